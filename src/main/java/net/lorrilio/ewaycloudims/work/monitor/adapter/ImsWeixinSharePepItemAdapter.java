/*
 * Lists the people a monitor is shared with, one row each showing a round avatar, the person's
 * name and a delete area. When a person has no head image, the row shows a short text badge taken
 * from the end of the name and loads the placeholder avatar instead. Tapping delete leaves the
 * list here untouched; it posts a BaseBean with the person's id on ManagedEventBus for whichever
 * subscriber handles it.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import core.forconvert.ImsCommonHttpSetting;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsShareMonitorPepListBean;

/**
 * 微信中共享人列表的条目
 */
public class ImsWeixinSharePepItemAdapter extends BaseAdapter {
    private FragmentActivity mContext;
    private List<ImsShareMonitorPepListBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private DisplayImageOptions mDisplayImageOptions2;

    public ImsWeixinSharePepItemAdapter(FragmentActivity context, List<ImsShareMonitorPepListBean.DataBean> mList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
        // Avatar options: ims_round_headbg is shown while loading, for an empty URI and on
        // failure, and RoundedBitmapDisplayer(180) draws the loaded bitmap with a 180-pixel corner
        // radius.
        mDisplayImageOptions2 = new DisplayImageOptions.Builder()   //创建显示配置 可以相同
                .showImageOnLoading(R.drawable.ims_round_headbg) //人员列表头像
                .showImageForEmptyUri(R.drawable.ims_round_headbg)
                .showImageOnFail(R.drawable.ims_round_headbg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(180))
                .build();


    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself; getView reads each person straight from mList.
        return position;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            // A new row gets a holder stored in its tag; a recycled row takes its holder back from
            // that tag.
            convertView = mLayoutInflater.inflate(R.layout.ims_monitor_shared_pep_item, null);
            viewHodler = new ViewHodler(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        ImsShareMonitorPepListBean.DataBean tempbean = mList.get(position);
        viewHodler.setData(tempbean, position);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 列表持有类
     */
    public class ViewHodler {
        ImageView icon_iv;
        TextView tvName;
        TextView tvNameNickShort;
        LinearLayout lldelete;

        public ViewHodler(View view) {
            icon_iv = (ImageView) view.findViewById(R.id.icon_iv);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNameNickShort = (TextView) view.findViewById(R.id.tvNameNickShort);
            lldelete = (LinearLayout) view.findViewById(R.id.lldelete);
        }

        public void setData(final ImsShareMonitorPepListBean.DataBean dataBean, int position) {
            String nameTemp = dataBean.getName();
            tvName.setText(nameTemp);
            // With a head image, the badge is hidden and the image URL is used exactly as given,
            // with no photo prefix added.
            if (!TextUtils.isEmpty(dataBean.getHeadImg())) {
                tvNameNickShort.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(dataBean.getHeadImg(), icon_iv, mDisplayImageOptions2);
            } else {
                tvNameNickShort.setVisibility(View.VISIBLE);
                // Without a head image, the requested URL is the photo prefix followed by the text
                // "null". The options show the round background while it loads or if it fails.
                ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + "null", icon_iv, mDisplayImageOptions2);
                if (!TextUtils.isEmpty(nameTemp)) {
                    // Names of one or two characters appear whole in the badge; longer names show
                    // only their last two characters, so "abcde" gives "de".
                    if (nameTemp.length() == 2 || nameTemp.length() == 1) {
                        tvNameNickShort.setText(nameTemp);
                    } else if (nameTemp.length() > 2) {
                        tvNameNickShort.setText(nameTemp.substring(nameTemp.length() - 2, nameTemp.length()));
                    }

                } else {
                    // An empty or null name clears the badge, so a recycled row does not keep the
                    // previous person's text.
                    tvNameNickShort.setText("");
                }

            }

            // The listener is replaced on each bind, so the id it sends belongs to the person
            // currently shown in the row.
            lldelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBean baseBean = new BaseBean();
                    baseBean.setMsg(dataBean.getId());
                    // The event carries the person's id in msg and 0 in status; the subscriber
                    // reads both fields from it.
                    baseBean.setStatus(0);
                    ManagedEventBus.getInstance().post(baseBean);

                }
            });

        }

    }
}

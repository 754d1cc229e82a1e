/*
 * Lists inspection sites, one row each, with the site name, its location and a picture loaded from
 * IMS_PHOTO_IP plus the site URL. Each item's isChoseShaw flag picks how its row behaves. When the
 * flag is set, the row shows a checkbox, and tapping the row flips the item's mEnableState between
 * "1" and "0" and redraws. Otherwise the checkbox is hidden, and tapping the row opens the site
 * calendar with the site id and name, the entry type and the adapter's companyId. companyId is set
 * from outside and read when the row is tapped, so a later change also reaches rows already on
 * screen.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.activity.ImsSiteCalendarActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckSiteBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;

public class ImsCheckSiteListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<ImsCheckSiteBean.DataBean> mListdata;
    private Context context;
    private DisplayImageOptions mDisplayImageOptions;
    private CheckEntryType mCheckEntryType;
    /**
     * Starts as an empty string, which is what the calendar screen receives until setCompanyId is
     * called.
     */
    private String companyId = "";

    public ImsCheckSiteListAdapter(Context context, CheckEntryType mCheckEntryType, List<ImsCheckSiteBean.DataBean> mListdata) {
        this.context = context;
        this.mCheckEntryType = mCheckEntryType;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mListdata = mListdata;
        // One options object is shared by all rows: the default picture shows while loading, for
        // an empty URI and on failure, and loaded images are cached in memory and on disk.
        this.mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_default_pic) // 设置图片在加载期间显示的图片
                .showImageForEmptyUri(R.drawable.ims_default_pic)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ims_default_pic) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
    }

    public String getCompanyId() {
        return companyId;
    }

    /**
     * The click listeners read this field when tapped; the redraw rebinds the rows that are
     * showing.
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListdata == null ? 0 : mListdata.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; getView only calls it for positions below getCount.
        return mListdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // Inflates and scales a row only when no recycled view is given, and keeps the looked-up
        // views in the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_checksite__item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvSiteName = (TextView) convertView.findViewById(R.id.tvSiteName);
            mViewHolder.tvPosition = (TextView) convertView.findViewById(R.id.tvPosition);
            mViewHolder.ivImag = (ImageView) convertView.findViewById(R.id.ivImag);
            mViewHolder.llTop = (LinearLayout) convertView.findViewById(R.id.llTop);
            mViewHolder.llChosed = (LinearLayout) convertView.findViewById(R.id.llChosed);
            mViewHolder.ivChosed = (ImageView) convertView.findViewById(R.id.ivChosed);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final ImsCheckSiteBean.DataBean tempbean = (ImsCheckSiteBean.DataBean) getItem(position);
        mViewHolder.tvSiteName.setText(tempbean.getSiteName());
        mViewHolder.tvPosition.setText("" + tempbean.getSiteLocation());
        // The image URL is the photo host prefix followed directly by the item's siteUrl.
        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + tempbean.getSiteUrl(), mViewHolder.ivImag, mDisplayImageOptions);
        //设置内容区域的背景色
        String flag = tempbean.getInspectTaskFlag();
        if ("1".equals(flag)) {
            mViewHolder.llTop.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            mViewHolder.llTop.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Both values are read into finals at bind time, so the listener toggles from the state
        // shown. For example, with enableState "1" a tap stores "0", and the redraw shows the
        // unchecked box and installs a listener that will store "1" next time.
        final boolean isChoseShaw = tempbean.isChoseShaw();
        final String enableState = tempbean.getmEnableState();
        if (isChoseShaw) {//可见
            mViewHolder.llChosed.setVisibility(View.VISIBLE);
            if ("1".equals(enableState)) {
                mViewHolder.ivChosed.setImageResource(R.drawable.eway_checkbox_pressed);
            } else {
                mViewHolder.ivChosed.setImageResource(R.drawable.eway_checkbox_normal);
            }
            //切换选中状态
            mViewHolder.llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(enableState)) {
                        tempbean.setmEnableState("0");
                    } else {
                        tempbean.setmEnableState("1");
                    }
                    // A redraw is needed because the toggle only changes the bean; the checkbox
                    // image changes only when getView runs again.
                    notifyDataSetChanged();
                }
            });
        } else {//不可见
            mViewHolder.llChosed.setVisibility(View.GONE);
            //隐藏后的点击事件逻辑
            mViewHolder.llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImsSiteCalendarActivity.class);
                    intent.putExtra("siteId", tempbean.getSiteId());
                    intent.putExtra("CheckEntryType", mCheckEntryType);
                    intent.putExtra("companyId", companyId);
                    intent.putExtra("siteName", tempbean.getSiteName());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the six row views found on inflate.
     */
    static class ViewHolder {
        TextView tvSiteName;//站点名称
        TextView tvPosition;//站点位置
        ImageView ivImag;//站点图片
        LinearLayout llTop;//最顶部收缩起来的布局
        LinearLayout llChosed;//选择布局
        ImageView ivChosed;
    }
}

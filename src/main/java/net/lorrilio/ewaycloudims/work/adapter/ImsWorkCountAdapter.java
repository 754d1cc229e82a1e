/*
 * Fills a ListView with one row per region: the region name, the manager's name and avatar,
 * company and device counts, and a strip of count views built from the region's countData. Rows
 * follow the convertView recycling pattern, with a ViewHolder stored as the row tag. Avatars load
 * through Universal Image Loader with a single shared option set. Because rows are reused, every
 * dynamic part of a row is reset on each bind.
 */
package net.lorrilio.ewaycloudims.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.bean.ImsWorkCountAllBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.CircleImageView;
import net.lorrilio.ewaycloudims.work.view.ImsCountItemView;

public class ImsWorkCountAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Region rows. This may be null, in which case getCount reports 0 and getView is never asked
     * for a row.
     */
    List<ImsWorkCountAllBean.DataBean.RegionListBean> mList;
    private DisplayImageOptions mDisplayImageOptions;

    public ImsWorkCountAdapter(Context cx, List<ImsWorkCountAllBean.DataBean.RegionListBean> mList) {
        mLayoutInflater = LayoutInflater.from(cx);
        this.mContext = cx;
        this.mList = mList;
        // Built once and reused for every avatar load in this list.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ims_eway_useravatar_nav65)//设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.ims_eway_useravatar_nav65)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.ims_eway_useravatar_nav65)//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than the row's bean, so callers must read mList by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder ;
        // A row is inflated and scaled only when the ListView has none to recycle. A recycled row
        // gets its holder back from the tag.
        if (convertView == null) {
            // 获得View
            convertView =  mLayoutInflater.inflate(R.layout.ims_workcount_kanban_item, null);
            //屏幕适配
            SupportMultipleScreensUtil.scale(convertView);

            // 获得ViewHolder
            mViewHolder = new ViewHolder();
            mViewHolder.llContentInfo = (LinearLayout) convertView.findViewById(R.id.llContentInfo);
            mViewHolder.llImage = (LinearLayout) convertView.findViewById(R.id.llImage);
            mViewHolder.tvTopName = (TextView) convertView.findViewById(R.id.tvTopName);
            mViewHolder.tvStoreNum = (TextView) convertView.findViewById(R.id.tvStoreNum);
            mViewHolder.tvDeviceNum = (TextView) convertView.findViewById(R.id.tvDeviceNum);
            mViewHolder.tvPeppleName = (TextView) convertView.findViewById(R.id.tvPeppleName);
            mViewHolder.imageView = (CircleImageView) convertView.findViewById(R.id.icon_iv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ImsWorkCountAllBean.DataBean.RegionListBean regionListBean = mList.get(position);

        mViewHolder.tvTopName.setText(regionListBean.getRegionName());

        // The first row hides the manager avatar area and loads no image. Every other row loads
        // the avatar from IMS_PHOTO_IP joined with the manager icon path.
        if (position == 0){
            mViewHolder.llImage.setVisibility(View.GONE);
        }else {
            mViewHolder.llImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + regionListBean.getManagerIcon(), mViewHolder.imageView, mDisplayImageOptions);
        }
        mViewHolder.tvPeppleName.setText(regionListBean.getManagerName());
        // Appending an empty string turns the count into text, so setText never receives a bare
        // int, which it would read as a string resource id.
        mViewHolder.tvStoreNum.setText( regionListBean.getCompanyCount()+"");
        mViewHolder.tvDeviceNum.setText(regionListBean.getDeviceCount()+"");

        // Cleared first because a recycled row still holds the count views of the region it showed
        // before. Without this they would pile up.
        mViewHolder.llContentInfo.removeAllViews();

        // One ImsCountItemView is created per countData entry, built fresh on every bind and given
        // its index i, then scaled like the row itself.
        for (int i=0;i < regionListBean.getCountData().size();i++){
            ImsCountItemView view = new ImsCountItemView(mContext ,regionListBean.getCountData().get(i) ,i);
            SupportMultipleScreensUtil.scale(view);
            mViewHolder.llContentInfo.addView(view);
        }


        return convertView;
    }

    /**
     * Kept as the row's tag so a recycled row reuses these looked-up views.
     */
    static class ViewHolder {
        private LinearLayout llContentInfo; //头部内容
        private LinearLayout llImage; //负责人头像区域
        private TextView tvTopName; //头部（联合）名称
        private TextView tvStoreNum; //公司家数
        private TextView tvDeviceNum; //设备数
        private CircleImageView imageView; //负责人头像
        private TextView tvPeppleName; //负责人名称
    }
}

/*
 * Shows a read-only grid of photos from an inspection result, each loaded from the server and
 * opening ImsCheckShowResultPhotoActivity when tapped. It reuses the capture grid's cell layout
 * but always hides the take-photo prompt, so every cell is an image.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckShowResultPhotoActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskInspectResultBean;

public class ImsPhotoShowMutilAdapter extends BaseAdapter{
    private Activity context;
    private LayoutInflater mLayoutInflater;
    private  DisplayImageOptions mDisplayImageOptions;
    private List<ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean.ImgsBean> mList;


    public ImsPhotoShowMutilAdapter(Activity context,List<ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean.ImgsBean> mImgsList) {
        this.mList = mImgsList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Uses one placeholder for loading, empty and failed images, with memory and disk caching
        // and EXIF orientation applied.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_mutil_order_photo_item, null);
            // The cell is scaled only once, when it is first inflated, and recycled cells keep
            // that scaling.
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.imgDisplay = (ImageView) convertView.findViewById(R.id.imgDisplay);
            mViewHolder.llTakePhotoLayout = (LinearLayout) convertView.findViewById(R.id.llTakePhotoLayout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean.ImgsBean tempPhoto = this.mList.get(position);
        String mUrl=tempPhoto.getUrl();
        // The prompt is hidden on every bind, since this grid has no add-photo cell even when a
        // view is recycled.
        mViewHolder.llTakePhotoLayout.setVisibility(View.GONE);
        mViewHolder.imgDisplay.setVisibility(View.VISIBLE);
        // Server paths store '/' as '#', so "img#b.png" is requested as IMS_PHOTO_IP +
        // "img/b.png".
        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+mUrl.replace("#", "/"), mViewHolder.imgDisplay, mDisplayImageOptions);
        mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImsCheckShowResultPhotoActivity.class);
                // The whole image bean is serialised with fastjson and handed over as one "data"
                // string, which the receiving screen parses back into the bean.
                String info = JSON.toJSONString(mList.get(position));
                intent.putExtra("data",info);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Holds the cell's views, and llTakePhotoLayout is kept here only so it can be hidden.
     */
    static class ViewHolder {
        ImageView imgDisplay;
        LinearLayout llTakePhotoLayout;
    }
}

/*
 * Renders each knowledge-list row and opens its detail screen when tapped. getView reuses row
 * views through a tagged ViewHolder, fills the text fields from the row bean and loads the picture
 * asynchronously with one shared set of display options. A tap bundles the row's id, title,
 * description and image path for the detail fragment, then bumps the row's read count locally and
 * redraws the list. getItem and getCount both read the row list held by the base adapter.
 */
package net.lorrilio.ewaycloudims.work.knowledge.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.KnowLegeInfoListBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.knowledge.fragment.ImsKnowledgerDetailFramgent;

public class ImsKonwledgeListAdapter extends EWayBaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private DisplayImageOptions mDisplayImageOptions;

    /**
     * The image options are built once here and reused by every row, so each load shows the same
     * default picture while loading, on an empty path and on failure.
     */
    public ImsKonwledgeListAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_default_pic)            //加载的时候设置的图片
                .showImageForEmptyUri(R.drawable.ims_default_pic)          //空图片地址的时候设置的图
                .showImageOnFail(R.drawable.ims_default_pic)               //加载错误的情况下设置的图
                .cacheInMemory(true)                   //设置内存缓存
                .cacheOnDisk(true)                     //设置SD卡缓存
                .considerExifParams(true)              //考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A fresh row is inflated and scaled only when there is no recycled view; recycled views
        // already carry their holder in the tag, so the lookups and scaling are not repeated.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_knowledgelist_fragment_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.allView = convertView;
            mViewHolder.tvTittle = convertView.findViewById(R.id.tvTittle);
            mViewHolder.tvDigest = convertView.findViewById(R.id.tvDigest);
            mViewHolder.tvTime = convertView.findViewById(R.id.tvTime);
            mViewHolder.tvHaveRed = convertView.findViewById(R.id.tvHaveRed);
            mViewHolder.ivImag = convertView.findViewById(R.id.ivImag);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast assumes the base adapter's list holds only RowsBean items; any other type fails
        // here with a ClassCastException.
        final KnowLegeInfoListBean.DataBean.RowsBean tempbean = (KnowLegeInfoListBean.DataBean.RowsBean) getItem(position);
        mViewHolder.tvTittle.setText(tempbean.getTitle());
        mViewHolder.tvDigest.setText(tempbean.getDescs());
        mViewHolder.tvTime.setText(tempbean.getPublishDate());
        // The read count is followed by a fixed suffix, so a count of 12 is shown as "12已阅".
        mViewHolder.tvHaveRed.setText(tempbean.getReadTimes() + "已阅");

        // The URL is the fixed photo host prefix plus the row's image path, so a null path would
        // be joined as the text "null".
        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + tempbean.getImgPath(), mViewHolder.ivImag, mDisplayImageOptions); //显示图片

        // A new listener is attached on every bind so that it captures the bean for the current
        // position; a recycled row therefore never opens the item it showed before.
        mViewHolder.allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", tempbean.getId());
                bundle.putString("mTittle", tempbean.getTitle());
                bundle.putString("mDesc", tempbean.getDescs());
                bundle.putString("mDescPic", tempbean.getImgPath());
                ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsKnowledgerDetailFramgent.class, true, bundle);

                // The increment only changes the in-memory bean, and notifyDataSetChanged rebinds
                // the visible rows so the new count shows straight away without a reload.
                tempbean.setReadTimes(tempbean.getReadTimes() + 1);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }


    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not check for a null list, so it must only be called when
        // getCount has reported rows.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public int getCount() {
        return getDatas() == null ? 0 : getDatas().size();
    }

    static class ViewHolder {
        TextView tvTittle;
        TextView tvDigest;
        TextView tvTime;
        TextView tvHaveRed;
        ImageView ivImag;
        View allView;
    }

}

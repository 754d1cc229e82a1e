/*
 * Turns a list of stop-history records into rows that show each record's time, its remark and a
 * count of its photos. getView inflates the row layout only when no recycled view is offered,
 * caches the three TextViews in a ViewHolder stored as the view's tag, and then fills them from
 * the record at the given position. The list is kept by reference, not copied, so later changes to
 * it show up in later getView calls.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsStopHistListBean;

/**
 * The stop records of a project: when, why, and how many photos.
 */
public class ImsProjcetStophisOrderAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ImsStopHistListBean.DataBean> mList;

    public ImsProjcetStophisOrderAdapter(Activity activity, List<ImsStopHistListBean.DataBean> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and does not reach
        // getItem or getView with it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Position must be below getCount(); the list view asks only for such positions.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available to recycle. Otherwise, the tag set below
        // already holds the three views, which avoids repeating the findViewById lookups.
        if (convertView == null) {
            // Passing parent with attachToRoot set to false applies the row XML's layout params
            // while leaving the attaching to the list view.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ims_projcet_stophis_order_item, parent, false);
            holder = new ViewHolder();
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
            holder.tvPhotoCount = (TextView) convertView.findViewById(R.id.tvPhotoCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImsStopHistListBean.DataBean bean = mList.get(position);
        holder.tvTime.setText(bean.getCreatedDate());
        holder.tvRemark.setText(bean.getRemark());
        // A record with no images list shows 0 instead of failing; a record with three images
        // shows the text 照片3张.
        int count = bean.getImages() == null ? 0 : bean.getImages().size();
        holder.tvPhotoCount.setText("照片" + count + "张");
        return convertView;
    }

    /**
     * It is static, so it holds no reference to the adapter; each inflated row keeps one instance
     * in its tag.
     */
    private static class ViewHolder {
        TextView tvTime;
        TextView tvRemark;
        TextView tvPhotoCount;
    }
}

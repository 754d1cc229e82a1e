/*
 * Fills a ListView with finished inspection tasks. Rows come from the base adapter's getDatas()
 * list and are cast to RowsBean. Row views are reused through convertView, with a holder kept in
 * the view tag. Every row gets the same finished icon and "已完成" label, along with task number,
 * name, dates, company and inspector names.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckFinishedBean;

/**
 * 巡检已完成列表的适配器
 */
public class ImsCheckFinishedAdapter extends EWayBaseAdapter {
    private String type;
    private Context context;
    private LayoutInflater mLayoutInflater;

    public ImsCheckFinishedAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        // Cast in getView, so the base adapter's data must hold RowsBean items.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public int getCount() {
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Views are inflated and looked up only when nothing can be reused; a reused view gets its
        // holder back from the tag.
        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the item's root are not
            // applied.
            convertView = mLayoutInflater.inflate(R.layout.ims_check_listorder_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvPepple = (TextView) convertView.findViewById(R.id.tvPepple);
            mViewHolder.tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
            mViewHolder.tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
            mViewHolder.tvCheckName = (TextView) convertView.findViewById(R.id.tvCheckName);
            mViewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            mViewHolder.ivImag = (ImageView) convertView.findViewById(R.id.ivImag);
            mViewHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            mViewHolder.tvCompanyName = (TextView) convertView.findViewById(R.id.tvCompanyName);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, since a reused view carries the previous row's values.
        mViewHolder.ivImag.setImageResource(R.drawable.ims_yqr);
        mViewHolder.tvState.setText("已完成");

        ImsCheckFinishedBean.DataBean.RowsBean tempbean = (ImsCheckFinishedBean.DataBean.RowsBean) getItem(position);
        mViewHolder.tvNumber.setText("编号：" + tempbean.getTaskNo());
        mViewHolder.tvCheckName.setText(tempbean.getName());
        mViewHolder.tvStartTime.setText(tempbean.getStartDate());
        mViewHolder.tvEndTime.setText(tempbean.getEndDate());
        mViewHolder.tvCompanyName.setText(tempbean.getBelongCompanyName());

        StringBuilder sb = new StringBuilder();
        // Each inspector name is followed by a space, so "A" and "B" give "A B ", and an empty
        // list gives an empty string.
        for (int i = 0; i < tempbean.getInspectors().size(); i++) {
            sb.append(tempbean.getInspectors().get(i).getUserName() + " ");
        }
        mViewHolder.tvPepple.setText(sb.toString());
        return convertView;
    }

    static class ViewHolder {
        TextView tvCheckName;
        TextView tvNumber;
        TextView tvState;
        TextView tvCompanyName;
        TextView tvPepple;
        TextView tvStartTime;
        TextView tvEndTime;
        ImageView ivImag;
    }
}

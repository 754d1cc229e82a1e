/*
 * Binds unprocessed inspection tasks into list rows that all show the same status, using the same
 * item layout as the unconfirmed list. getView inflates a row or reuses one with its ViewHolder
 * and sets the "待接单" icon and label. It then fills the number, name, dates and company from the
 * ImsCheckUnprocessedOrderBean row at that position. The inspector field is always set to empty
 * rather than filled.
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
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckUnprocessedOrderBean;

public class ImsCheckUnprocessedAdapter extends EWayBaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private String type;
    public ImsCheckUnprocessedAdapter(Context context,String type) {
        this.context = context;
        this.type =type;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public Object getItem(int position) {
        // Positions handed in by the list view are bounded by getCount, so the index stays inside
        // the data list.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null data list counts as empty, so no rows are drawn before data has been set.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Views are inflated and looked up only for a new row; recycled rows reuse the ViewHolder
        // stored in their tag.
        if (convertView == null) {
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
        // The fixed icon and label are set on every bind, so recycled rows show them as well.
        mViewHolder.ivImag.setImageResource(R.drawable.ims_djd);
        mViewHolder.tvState.setText("待接单");


        // The cast expects ImsCheckUnprocessedOrderBean RowsBean items; any other type fails with
        // a ClassCastException.
        final ImsCheckUnprocessedOrderBean.DataBean.RowsBean tempbean = (ImsCheckUnprocessedOrderBean.DataBean.RowsBean) getItem(position);
        mViewHolder.tvNumber.setText("编号：" + tempbean.getTaskNo());
        mViewHolder.tvCheckName.setText(tempbean.getName());
        mViewHolder.tvStartTime.setText(tempbean.getStartDate());
        mViewHolder.tvEndTime.setText(tempbean.getEndDate());
        // This list never shows inspectors, so the field is set to empty on every bind.
        mViewHolder.tvPepple.setText("");
        // Joining with "" makes the value a String, so a null company name is shown as the text
        // "null".
        mViewHolder.tvCompanyName.setText(""+tempbean.getBelongCompanyName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvNumber;
        TextView tvCheckName;
        TextView tvStartTime;
        TextView tvEndTime;
        ImageView ivImag;
        TextView tvPepple;
        TextView tvState;
        TextView tvCompanyName;
    }
}

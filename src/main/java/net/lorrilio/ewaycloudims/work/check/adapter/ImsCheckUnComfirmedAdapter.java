/*
 * Binds unconfirmed inspection tasks into list rows that all show the same status. getView
 * inflates a row or reuses one and caches its child views in a ViewHolder. It then sets the "待确认"
 * icon and label and fills in the task number, name, dates and company from the
 * ImsCheckUnConfirmedBean row at that position. Last, it shows the inspector names joined by
 * spaces.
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
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckUnConfirmedBean;

public class ImsCheckUnComfirmedAdapter extends EWayBaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private String type;
    public ImsCheckUnComfirmedAdapter(Context context,String type) {
        this.context = context;
        this.type =type;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public Object getItem(int position) {
        // The list view asks only for positions below getCount, so the index stays inside the data
        // list.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is also the id, so ids move when the list changes.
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
        // A new row is inflated only when there is no view to recycle; a reused view gives back
        // its ViewHolder through getTag.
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
        // The fixed icon and label are set on every bind rather than only at inflation, so
        // recycled rows show them too.
        mViewHolder.ivImag.setImageResource(R.drawable.ims_dqr);
        mViewHolder.tvState.setText("待确认");
        // The cast expects ImsCheckUnConfirmedBean RowsBean items in the data list; any other type
        // fails with a ClassCastException.
        final ImsCheckUnConfirmedBean.DataBean.RowsBean tempbean = (ImsCheckUnConfirmedBean.DataBean.RowsBean) getItem(position);
        mViewHolder.tvNumber.setText("编号：" + tempbean.getTaskNo());
        mViewHolder.tvCheckName.setText(tempbean.getName());
        mViewHolder.tvStartTime.setText(tempbean.getStartDate());
        mViewHolder.tvEndTime.setText(tempbean.getEndDate());
        mViewHolder.tvCompanyName.setText(tempbean.getBelongCompanyName());
        StringBuilder sb = new StringBuilder();
        // Each user name is followed by one space, so the names "A" and "B" show as "A B ", and no
        // inspectors leaves the field empty.
        for (int i = 0; i < tempbean.getInspectors().size(); i++) {
            sb.append(tempbean.getInspectors().get(i).getUserName() + " ");

        }
           mViewHolder.tvPepple.setText(sb.toString());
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

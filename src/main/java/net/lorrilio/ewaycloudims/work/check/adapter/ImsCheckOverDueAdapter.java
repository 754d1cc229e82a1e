/*
 * Lists overdue check tasks from the data held by EWayBaseAdapter. Each row shows the task number,
 * name, dates, company and inspector names. Every row gets the same expired icon and "已过期" label.
 * getView casts every element to ImsCheckOverDueBean.DataBean.RowsBean, so the list set on the
 * base adapter must hold only that type.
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
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckOverDueBean;

public class ImsCheckOverDueAdapter extends EWayBaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private String type;

    public ImsCheckOverDueAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public Object getItem(int position) {

        // Returns the element at the given position of the base adapter's list; getView relies on
        // this for its cast.
        return  getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // Null data from the base adapter is treated as an empty list.
        return getDatas() == null? 0:getDatas().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        if (convertView == null) {
            // With a null parent, the layout's root layout parameters are not applied, and the row
            // takes the sizing the list view gives it.
            convertView = mLayoutInflater.inflate(R.layout.ims_check_listorder_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvPepple = (TextView) convertView.findViewById(R.id.tvPepple);
            mViewHolder.tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
            mViewHolder.tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
            mViewHolder.tvCheckName = (TextView) convertView.findViewById(R.id.tvCheckName);
            mViewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            mViewHolder.ivImag = (ImageView) convertView.findViewById(R.id.ivImag);
            mViewHolder.tvState =(TextView)convertView.findViewById(R.id.tvState);
            mViewHolder.tvCompanyName =(TextView)convertView.findViewById(R.id.tvCompanyName);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Icon and state are set on every bind, because a recycled row must show the same fixed
        // overdue state as a new one.
        mViewHolder.ivImag.setImageResource(R.drawable.ims_ygq);
        mViewHolder.tvState.setText("已过期");
        // An element of any other type throws ClassCastException here.
        ImsCheckOverDueBean.DataBean.RowsBean tempbean = (ImsCheckOverDueBean.DataBean.RowsBean)getItem(position);
        mViewHolder.tvNumber.setText("编号："+tempbean.getTaskNo());//任务编号
        mViewHolder.tvCheckName.setText(tempbean.getName());//任务名称

        mViewHolder.tvStartTime.setText(tempbean.getStartDate());//任务开始日期
        mViewHolder.tvEndTime.setText(tempbean.getEndDate());//任务结束日期

        mViewHolder.tvCompanyName.setText(tempbean.getBelongCompanyName());//所属公司名称
        // Each inspector name is followed by a space, so ["A","B"] shows "A B " and an empty
        // inspector list shows empty text.
        StringBuilder sb = new StringBuilder();
        for(int i = 0;i<tempbean.getInspectors().size();i++){
            sb.append(tempbean.getInspectors().get(i).getUserName()+" ");//人员
        }
        mViewHolder.tvPepple.setText(sb.toString());

        return convertView;
    }

    static class ViewHolder {

        TextView tvPepple;
        TextView tvEndTime;
        TextView tvStartTime;
        TextView tvCheckName;
        TextView tvNumber; //编号
        ImageView ivImag;
        TextView tvState;
        TextView tvCompanyName;
    }

}

/*
 * Renders one row per inspection task, reading each row's RowsBean from the data held by the base
 * adapter and reusing inflated rows through a ViewHolder stored in the view's tag. getCount
 * reports zero when no data is set. getView turns the task's flow status code into a status icon
 * and label. It then fills in the task number, name, dates, company and the space-joined inspector
 * names. The base adapter's data must hold RowsBean objects, because getView casts the result of
 * getItem to that type.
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
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckAllTaskBean;

/**
 * 巡检-巡检点-任务适配器
 */
public class ImsCheckAllTaskAdapter extends EWayBaseAdapter {

    /**
     * Used only to build the inflater in the constructor.
     */
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Stored by the constructor but not read by any method here.
     */
    private String type;

    public ImsCheckAllTaskAdapter(Context mContext, String type) {
        this.context = mContext;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }


    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an item's id changes whenever the data list is
        // reordered.
        return position;
    }


    @Override
    public int getCount() {
        // A null data list counts as empty, so the list shows no rows instead of failing.
        return getDatas() == null ? 0 : getDatas().size();
    }


    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        TextView tvPepple;
        TextView tvEndTime;
        TextView tvStartTime;
        TextView tvCheckName;
        TextView tvNumber;
        ImageView ivImag;
        TextView tvState;
        TextView tvCompanyName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's XML layout params are not applied; the
            // row is scaled for the screen before its children are looked up.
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
            // Storing the holder as the tag lets the else branch recover it from a recycled
            // convertView.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast assumes every data item is a RowsBean; any other type throws ClassCastException
        // here.
        ImsCheckAllTaskBean.DataBean.RowsBean tempbean = (ImsCheckAllTaskBean.DataBean.RowsBean) getItem(position);

        //已过期  2002   已取消2001  已完成2010  待确认2009   待接单2003、2005  已接单2006

        if (2003 == tempbean.getFlowStatus() || 2005 == tempbean.getFlowStatus()) {

            // Codes 2003 and 2005 both mean awaiting acceptance. Every branch sets both the icon
            // and the label, because a recycled row still shows the previous task's values until
            // they are overwritten.
            mViewHolder.ivImag.setImageResource(R.drawable.ims_djd);
            mViewHolder.tvState.setText("待接单");

        } else if (2006 == tempbean.getFlowStatus()) {

            mViewHolder.ivImag.setImageResource(R.drawable.ims_yjd);
            mViewHolder.tvState.setText("已接单");

        } else if (2009 == tempbean.getFlowStatus()) {

            mViewHolder.ivImag.setImageResource(R.drawable.ims_dqr);
            mViewHolder.tvState.setText("待确认");

        } else if (2010 == tempbean.getFlowStatus()) {

            mViewHolder.ivImag.setImageResource(R.drawable.ims_yqr);
            mViewHolder.tvState.setText("已完成");

        } else if (2002 == tempbean.getFlowStatus()) {

            mViewHolder.ivImag.setImageResource(R.drawable.ims_ygq);
            mViewHolder.tvState.setText("已过期");

        } else if (2001 == tempbean.getFlowStatus()) {

            mViewHolder.ivImag.setImageResource(R.drawable.ims_ygq);
            mViewHolder.tvState.setText("已取消");

        } else {
            // Any code not listed above lands here. Expired, cancelled and unknown statuses all
            // share the ims_ygq icon and differ only in the label.
            mViewHolder.ivImag.setImageResource(R.drawable.ims_ygq);
            mViewHolder.tvState.setText("未知状态");
        }

        // The task number is shown with a fixed prefix, e.g. task number 15 shows as "编号：15".
        mViewHolder.tvNumber.setText("编号：" + tempbean.getTaskNo());

        mViewHolder.tvCheckName.setText(tempbean.getName());

        mViewHolder.tvStartTime.setText(tempbean.getStartDate());

        mViewHolder.tvEndTime.setText(tempbean.getEndDate());

        mViewHolder.tvCompanyName.setText(tempbean.getBelongCompanyName());

        // Each inspector's user name is followed by one space, so inspectors "A" and "B" give "A B
        // " with a trailing space, and an empty list leaves the label blank.
        StringBuilder sb = new StringBuilder();

        // getInspectors() is called again on every iteration and must return a non-null list.
        for (int i = 0; i < tempbean.getInspectors().size(); i++) {

            sb.append(tempbean.getInspectors().get(i).getUserName() + " ");
        }
        mViewHolder.tvPepple.setText(sb.toString());

        return convertView;
    }
}

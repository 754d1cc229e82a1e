/*
 * Fills a maintenance task list where each row shows a task's number, name, start and end dates,
 * owning company and inspector names. Each row also shows a status icon and label chosen from the
 * task's flowStatus code. Rows are read from the data list held by EWayBaseAdapter through
 * getDatas(), and the context and type passed in are stored as given.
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
 * 维保 全部 适配器
 */

public class ImsWeiBaoAllTaskAdapter extends EWayBaseAdapter{
	private Context context;
	private LayoutInflater mLayoutInflater;
	private String type;

	public ImsWeiBaoAllTaskAdapter(Context context, String type) {
		this.context = context;
		this.type = type;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public Object getItem(int position) {
		// Entries must be ImsCheckAllTaskBean.DataBean.RowsBean, because getView casts the result
		// to that type.
		return getDatas().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// With no data list yet, the list view is simply empty.
		return getDatas() == null ? 0 : getDatas().size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.ims_check_listorder_item,null);
			// A row is scaled only on first inflation, and reused rows keep that scaling.
			SupportMultipleScreensUtil.scale(convertView);
			mViewHolder = new ViewHolder();

			mViewHolder.tvPepple = (TextView) convertView.findViewById(R.id.tvPepple);
			mViewHolder.tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
			mViewHolder.tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
			mViewHolder.tvCheckName = (TextView) convertView.findViewById(R.id.tvCheckName);
			mViewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
			mViewHolder.ivImag = (ImageView) convertView
					.findViewById(R.id.ivImag);
			mViewHolder.tvState = (TextView)  convertView
					.findViewById(R.id.tvState);
			mViewHolder.tvCompanyName = (TextView)  convertView
					.findViewById(R.id.tvCompanyName);
			mViewHolder.tvPeppleNameName = (TextView)  convertView
					.findViewById(R.id.tvPeppleNameName);
			mViewHolder.tvCheckNameName = (TextView)  convertView
					.findViewById(R.id.tvCheckNameName);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		ImsCheckAllTaskBean.DataBean.RowsBean tempbean = (ImsCheckAllTaskBean.DataBean.RowsBean) getItem(position);

		// The two caption labels are fixed text, set again on every bind.
		mViewHolder.tvPeppleNameName.setText("维保人员");
		mViewHolder.tvCheckNameName.setText("维保名称");
		//工单状态
//		待接单 2003；已接单 2006； 待确认 2009；已完成 2010；已过期 2002；已取消 2001
		if (2003 == tempbean.getFlowStatus() || 2005 == tempbean.getFlowStatus()) {
//				2003 2005 待接单
			mViewHolder.ivImag.setImageResource(R.drawable.ims_djd);
			// Both 2003 and 2005 reach this branch and show the same icon and label.
			mViewHolder.tvState.setText("待接单");
		} else if (2006 == tempbean.getFlowStatus()){
			mViewHolder.ivImag.setImageResource(R.drawable.ims_yjd);
			mViewHolder.tvState.setText("已接单");
		} else if(2009 == tempbean.getFlowStatus()){
			mViewHolder.ivImag.setImageResource(R.drawable.ims_dqr);
			mViewHolder.tvState.setText("待确认");
		} else if(2010 == tempbean.getFlowStatus()){
			mViewHolder.ivImag.setImageResource(R.drawable.ims_yqr);
			mViewHolder.tvState.setText("已完成");
		} else if(2002 == tempbean.getFlowStatus()){
			mViewHolder.ivImag.setImageResource(R.drawable.ims_ygq);
			mViewHolder.tvState.setText("已过期");
		} else if(2001 == tempbean.getFlowStatus()){
			mViewHolder.ivImag.setImageResource(R.drawable.ims_ygq);
			mViewHolder.tvState.setText("已取消");
		} else {
			// Any code not matched above lands here and reuses the ims_ygq icon, which is also
			// used for 2002 and 2001.
			mViewHolder.ivImag.setImageResource(R.drawable.ims_ygq);
			mViewHolder.tvState.setText("未知状态");
		}

		// The task number is shown after a fixed prefix, while the dates are shown as the bean's
		// strings without reformatting.
		mViewHolder.tvNumber.setText("编号：" + tempbean.getTaskNo());
		mViewHolder.tvCheckName.setText(tempbean.getName());
		mViewHolder.tvStartTime.setText(tempbean.getStartDate());
		mViewHolder.tvEndTime.setText(tempbean.getEndDate());
		mViewHolder.tvCompanyName.setText(tempbean.getBelongCompanyName());
		StringBuilder sb=new StringBuilder();
		// Each inspector's name is followed by a space, so two inspectors give "A B " with a
		// trailing space and an empty list gives empty text.
		for(int i=0;i<tempbean.getInspectors().size();i++){
			sb.append(tempbean.getInspectors().get(i).getUserName() + " ");
		}
		mViewHolder.tvPepple.setText(sb.toString());

		return convertView;
	}

	/**
	 * Holds every child view of a row so findViewById runs only when the row is first inflated.
	 */
	static class ViewHolder {
		TextView tvPepple;
		TextView tvEndTime;
		TextView tvStartTime;
		TextView tvCheckName;
		TextView tvNumber;
		ImageView ivImag;
		TextView tvState;
		TextView tvCompanyName ;
		TextView tvPeppleNameName;
		TextView tvCheckNameName;
	}

}

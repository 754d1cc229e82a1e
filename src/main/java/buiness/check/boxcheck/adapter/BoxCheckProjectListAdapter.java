/*
 * Shows one collapsible row per device part, each expanding to a BoxCheckPositionView for every
 * check position the part holds. Whether a row is collapsed lives on the bean's isclose flag.
 * Tapping the header flips that flag and calls notifyDataSetChanged, so getView redraws the detail
 * area and the arrow icon. The first row's title can be replaced by a given device name. For task
 * type "2" the header is hidden, so rows cannot be toggled.
 */
package buiness.check.boxcheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.boxcheck.bean.BoxPartsRBean;
import buiness.check.boxcheck.view.BoxCheckPositionView;

import com.ewaycloudapp.R;

import java.util.List;

public class BoxCheckProjectListAdapter extends BaseAdapter {

	private Context context;// 上下文
	private List<BoxPartsRBean> mList;// 数据集合
	private LayoutInflater mLayoutInflater;
	/**
	 * 任务类型
	 */
	private String tasktype;
	/**
	 * Used only for the first row's title.
	 */
	private String devicename;

	public BoxCheckProjectListAdapter(Context context, String type,
			List<BoxPartsRBean> beanList, String devicename) {
		this.context = context;
		this.mList = beanList;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.tasktype = type;
		this.devicename = devicename;
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.eway_adapter_item_checkproject, null);
			viewHodler = new ViewHodler();
			viewHodler.mTvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			viewHodler.mImgOpen = (ImageView) convertView
					.findViewById(R.id.imgOpen);
			viewHodler.mLlDetail = (LinearLayout) convertView
					.findViewById(R.id.llDetail);
			viewHodler.mRlOpen = (RelativeLayout) convertView
					.findViewById(R.id.rlOpen);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		
		// isclose is read at bind time; the click handler relies on notifyDataSetChanged rebinding
		// the row to pick up the new value.
		final BoxPartsRBean tempbean = mList.get(position);
		final boolean isclose = tempbean.isclose;

		// First row: devicename if it is not the empty string, else the parts name, with the model
		// in parentheses when present, such as "Pump(A1)".
		if(position==0)
		{
			// Only the exact empty string falls through to the parts name; a null devicename takes
			// this branch.
			if(!"".equalsIgnoreCase(devicename))
			{
				viewHodler.mTvTitle.setText(devicename);
			}
			else
			{
				// 判断是否包含型号
				if (TextUtils.isEmpty(((BoxPartsRBean)mList.get(position)).devicepartsmodel)) {
					viewHodler.mTvTitle.setText(((BoxPartsRBean)mList.get(position)).devicepartsname);
				}
				else
				{
					viewHodler.mTvTitle.setText(((BoxPartsRBean) mList.get(position)).devicepartsname + "("	+ ((BoxPartsRBean)mList.get(position)).devicepartsmodel + ")");
				}
				
			}
		}
		else
		{
			// Other rows always show name(model/code), such as "Valve(B2/0007)".
			viewHodler.mTvTitle.setText(((BoxPartsRBean)mList.get(position)).devicepartsname + "("	+ ((BoxPartsRBean)mList.get(position)).devicepartsmodel +"/" + ((BoxPartsRBean)mList.get(position)).devicecode +")");
		}
		
		// Recycled rows still hold the previous row's position views, so they are cleared before
		// rebuilding.
		viewHodler.mLlDetail.removeAllViews();
		if (tempbean.position != null && tempbean.position.size()>0) {
			for (int i = 0; i < tempbean.position.size(); i++) {
				// The context must be an Activity, because it is cast here for each position view.
				BoxCheckPositionView checkDetailView = new BoxCheckPositionView((Activity) context, 
						tempbean.position.get(i), tasktype, tempbean.partsid);
				viewHodler.mLlDetail.addView(checkDetailView);
			}
		}
		
		viewHodler.mImgOpen.setBackgroundResource(R.drawable.eway_list_open);

		// For example, an open row (isclose false) becomes closed on click; the rebind then hides
		// the detail and shows eway_list_take.
		viewHodler.mRlOpen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 改变闭合状态

				if (isclose) {
					tempbean.isclose = false;
					notifyDataSetChanged();
				} else {
					tempbean.isclose = true;
					notifyDataSetChanged();
				}

			}
		});

		// 设置详情的展开和隐藏
		if (!isclose) {
			// The icon set above is replaced here to match the state.
			viewHodler.mLlDetail.setVisibility(View.VISIBLE);
			viewHodler.mImgOpen.setBackgroundResource(R.drawable.eway_list_open);
		} else {
			viewHodler.mLlDetail.setVisibility(View.GONE);
			viewHodler.mImgOpen.setBackgroundResource(R.drawable.eway_list_take);
		}

		// 二级列表不可点击
		if (tasktype != null && tasktype.equals("2")) {
			// With type "2" the header is gone, so the detail stays in whatever state isclose
			// already holds.
			viewHodler.mRlOpen.setVisibility(View.GONE);
		} else {
			viewHodler.mRlOpen.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Holds the header and detail views found once per inflated row.
	 */
	static class ViewHodler {
		public TextView mTvTitle;
		public ImageView mImgOpen;
		public RelativeLayout mRlOpen;
		public LinearLayout mLlDetail;
	}
}

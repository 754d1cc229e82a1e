/*
 * Lists the user's submitted repair orders, one row per `ReportOrderDetailBean`. `getView` reuses
 * a `ViewHodler` per row and calls its `setData`, which fills the text fields and picks a trade
 * badge by keyword and a status icon by `flag`. It also wires three taps: the row opens
 * `RepairFaultFillFragment` with the order's ids, the complaint button opens
 * `UserComplainFragment`, and the reactivate button opens a `HintDialog` via `showOkDialog`. That
 * dialog posts an `OnEventCallReBack` on `ManagedEventBus` only when it was opened without a date
 * range. Otherwise it just states the day limit and closes.
 */
package net.lorrilio.ewaycloudims.flow.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.repair.frament.RepairFaultFillFragment;
import buiness.system.activity.CommonFragmentActivity;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import buiness.user.repair.fragment.UserComplainFragment;
import buiness.user.repair.model.bean.ReportOrderDetailBean;
import buiness.user.repair.model.callback.OnEventCallReBack;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;

public class UserRepairHadAdapter extends BaseAdapter{
	private LayoutInflater mLayoutInflater;
	private List<ReportOrderDetailBean> mOrderList;
	private FragmentActivity mContext;
	
	public UserRepairHadAdapter(FragmentActivity ctx, List<ReportOrderDetailBean> mOrderList) {
		this.mContext = ctx;
		this.mLayoutInflater = LayoutInflater.from(ctx);
		this.mOrderList = mOrderList;
	}

	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		int count = (mOrderList == null ? 0 : mOrderList.size());
		return count;
		
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds check here; `getView` calls this only after confirming the position
		// is inside the list.
		return mOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		if (convertView == null) {
			// The row layout is inflated with no parent, and its holder is stored as the tag so
			// later rebinds skip the view lookups.
			convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_user_repairlist,null);
			viewHodler = new ViewHodler(convertView);
			convertView.setTag(viewHodler);
		}else{
			viewHodler = (ViewHodler) convertView.getTag();
		}
		
		// `setData` runs only for positions that exist in the current list.
		if (mOrderList != null && mOrderList.size() > 0 && mOrderList.size() > position) {
			viewHodler.setData((ReportOrderDetailBean) getItem(position),position);
		}
		
		
		return convertView;
	}

	/**
	 * A non-static inner class, so `setData` can read the adapter's `mOrderList` and `mContext`
	 * and call `showOkDialog`.
	 */
	public class ViewHodler{
		// 维修工程名
		private TextView mTvContent;
		// 维修工单号
		private TextView mTvOrder;
		// 时间
		private TextView mTvTime;
		// 维修单位名称
		private TextView mTvTradeType;
		//报修单位名称
		private TextView tvCreateRepairUnit;
		
		// 流程状态标签
		private ImageView mImgFlag;
		//投诉按钮
		private TextView tvComplain;
		//重新激活按钮
		private TextView tvReBack;

		private LinearLayout llTop;
		private Button btDay;
		private Button btMonth;
		private Button btWeek;
		private ViewPager view_pager;
		private LinearLayout llindicator;
		private RelativeLayout releft;
		private RelativeLayout reright;
		private TextView leftinfo;
		private TextView rightinfo;
		private TextView tvdevide;
		private TextView tvTypeMajor;
		private RelativeLayout llContent;
		private View viewTakePos;
		private LinearLayout llDateHeader;
		private TextView tvHintDateRange;
		
		/**
		 * Resolves every row view once, when the row is first inflated.
		 */
		public ViewHodler(View view){
			mTvOrder = (TextView) view.findViewById(R.id.tvOrder);
			mTvContent = (TextView) view.findViewById(R.id.tvOrderContent);
			mTvTime = (TextView) view.findViewById(R.id.tvTime);
			mTvTradeType = (TextView) view.findViewById(R.id.tvTradeType);
			tvCreateRepairUnit = (TextView) view.findViewById(R.id.tvCreateRepairUnit);
			mImgFlag = (ImageView) view.findViewById(R.id.imgFlag);
			tvComplain = (TextView) view.findViewById(R.id.tvComplain);
			tvReBack = (TextView) view.findViewById(R.id.tvReBack);
			llTop = (LinearLayout) view.findViewById(R.id.llTop);
			btDay = (Button) view.findViewById(R.id.btDay);
			btMonth = (Button) view.findViewById(R.id.btMonth);
			btWeek = (Button) view.findViewById(R.id.btWeek);
			view_pager = (ViewPager) view.findViewById(R.id.view_pager);
			llindicator = (LinearLayout) view.findViewById(R.id.llindicator);
			releft = (RelativeLayout) view.findViewById(R.id.releft);
			reright = (RelativeLayout) view.findViewById(R.id.reright);
			leftinfo = (TextView) view.findViewById(R.id.leftinfo);
			rightinfo = (TextView) view.findViewById(R.id.rightinfo);
			tvdevide = (TextView) view.findViewById(R.id.tvdevide);
			tvTypeMajor = (TextView) view.findViewById(R.id.tvTypeMajor);
			llContent = (RelativeLayout) view.findViewById(R.id.llContent);
			viewTakePos =  view.findViewById(R.id.viewTakePos);
			llDateHeader =  (LinearLayout) view.findViewById(R.id.llDateHeader);
			tvHintDateRange = (TextView) view.findViewById(R.id.tvHintDateRange);

		}
		
		public void setData (final ReportOrderDetailBean Order, final int position){

				// The top block of the row layout is always hidden in this list.
				llTop.setVisibility(View.GONE);

					// The spacer appears only under the last row, and only when there are at least
					// two rows: with 3 orders, position 2 gets it; with 1 order, none does.
					if (position == mOrderList.size() - 1) {
						if(mOrderList.size()>=2){
							viewTakePos.setVisibility(View.VISIBLE);
						}else{
							viewTakePos.setVisibility(View.GONE);
						}
					} else {
						viewTakePos.setVisibility(View.GONE);
					}
					llContent.setVisibility(View.VISIBLE);
				// A null trade name hides the badge. Otherwise the keywords are tested in order
				// and the first match sets the background; a name matching none gets the same
				// background as the first keyword.
				if (Order.getTradetypename() != null) {//设置专业类型标签
					String strn = Order.getTradetypename();
						tvTypeMajor.setVisibility(View.VISIBLE);
						tvTypeMajor.setText(strn);
						if (strn.contains("冷链")){
							tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_lenglian);
						}
						else if (strn.contains("电梯")){
							tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_dianti);
						}
						else if (strn.contains("空调")){
							tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_kongtiao);
						}
						else if (strn.contains("电力")){
							tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_dianli);
						}
						else if (strn.contains("水")){
							tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_shui);
						}
						else if (strn.contains("消防")){
							tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_xiaofang);
						}
						else if (strn.contains("弱电")){
							tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_ruodian);
						}
						else {
							tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_lenglian);
						}
				}else {
					tvTypeMajor.setVisibility(View.GONE);
				}
					// A new listener is set on each bind, so a recycled row always opens the order
					// it currently shows.
					llContent.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							// The repair id is sent under both `jobid` and `EwayHistoryjobid`, and
							// the group id goes as `touserId`.
							bundle.putString("jobid", Order.getRepairid());
							bundle.putInt("jobFlag", Order.getFlag());
							bundle.putString("canoperOrder", Order.getCanoper());
							bundle.putString("jobCode", Order.getRepairno());
							bundle.putString("EwayHistoryjobid",Order.getRepairid());
							bundle.putString("touserId",Order.getGroupid());
							CommonFragmentActivity.startCommonActivity(mContext,
									RepairFaultFillFragment.class, true, bundle);
						}
					});
					//工单号为空或含“单号”“失败”时 不显示投诉按钮
					if (Order.getRepairno() == null || Order.getRepairno().contains("单号")||Order.getRepairno().contains("失败")){
						// Any other order number shows the button, which the listener below wires
						// to the complaint screen.
						tvComplain.setVisibility(View.GONE);
					} else {
						tvComplain.setVisibility(View.VISIBLE);
					}

					// These values are copied into finals so the reactivate listener can use them
					// after `setData` returns.
					final int flag = Order.getFlag();//流程状态
					final String active =Order.getActive();
					final String daterange = Order.getDaterange();
					final String repairid = Order.getRepairid();
					mTvOrder.setText(Order.getRepairno());
					mTvTradeType.setText(Order.getRepaircompanyname());
					tvCreateRepairUnit.setText(Order.getCompanyname());
					mTvTime.setText(Order.getCreatedate());

					// A null or empty repair name shows a placeholder text instead.
					if (Order.getRepairname() != null && !Order.getRepairname().equals(""))
						mTvContent.setText(Order.getRepairname());
					else mTvContent.setText("空");

					// A flag outside the listed codes leaves the icon background unchanged.
					if (flag == 2003)// 待处理
						mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_7);
					else if (flag == 2005)// 转单
						mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_2);
					else if (flag == 2006)// 挂起
						mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_3);
					else if (flag == 2007)// 跟踪
						mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_4);
					else if (flag == 2009)// 反馈
						mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_6);
					else if (flag == 2010)// 完成
						mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_1);
					else if (flag == 2008)// 委外确认
						mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_5);
					else if (flag == 2001)// 新建
						mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_8);
					else if (flag == 2004)// 申请转单
						mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_9);
					else if (flag == 2012)
						mImgFlag.setBackgroundResource(R.drawable.app);

				//投诉按钮
				tvComplain.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							// The complaint screen gets the repair id, the order number and the
							// fixed type "repair".
							Bundle tempBundle = new Bundle();

							tempBundle.putString("id", Order.getRepairid());

							tempBundle.putString("number", Order.getRepairno());

							tempBundle.putString("type", "repair");

							CommonFragmentActivity.startCommonActivity(mContext,
									UserComplainFragment.class, true, tempBundle);
					}
				});

				//重新激活 电梯不显示
				if (2010 == flag
						&& Order.getTradetypename() != null
						&& !Order.getTradetypename().contains("电梯")
						) {
					// The button is offered only for flag 2010. Besides the keyword in the comment
					// above, a null trade name also hides it.
					tvReBack.setVisibility(View.VISIBLE);
					tvReBack.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// An `active` of "1" opens the dialog with no range, so it asks for
							// confirmation. "0" passes `daterange`, so the dialog only reports the
							// limit. Any other value does nothing.
							if ("1".equals(active)) {
								showOkDialog(null,repairid);
							} else if ("0".equals(active)) {
									showOkDialog(daterange,repairid);
							}
						}
					});
				} else {
					tvReBack.setVisibility(View.GONE);
				}

		}

	}

	//重新激活内容
	private void showOkDialog(final String range, final String repairid) {
		// The dialog is shown first, and its texts and listeners are set on the visible dialog.
		final HintDialog hintDialog = new HintDialog(mContext, R.style.HintDialog);
		hintDialog.show();//设置提示内容
		// An empty or null range selects the confirmation text. Otherwise the range is placed
		// inside the message, e.g. range "7" reports a 7-day limit.
		if (TextUtils.isEmpty(range)) {
			hintDialog.setDialogHint("激活后工单变为变为待确认状态，可以二次修改，如需继续请确认，否则请取消。");
		} else {
			hintDialog.setDialogHint("工单已超出激活时间" + range + "天范围，无法激活。");
		}
		hintDialog.setLeftText("退出");
		hintDialog.setRightText("确定");
		hintDialog.setLeftOnClickListener (new View.OnClickListener() {   //设置退出
			@Override
			public void onClick(View arg0) {
				hintDialog.dismiss();
			}
		});
		hintDialog.setRightOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick (View arg0) {
				// Uses the same test as the message choice, so the save event is posted only in
				// the confirmation case; both cases then close the dialog.
				if (TextUtils.isEmpty(range)) {
					ManagedEventBus    //重新激活进行保存
							.getInstance()
							.post(new OnEventCallReBack(repairid, true));
				}
				hintDialog.dismiss();
			}
		});
	}
	
}

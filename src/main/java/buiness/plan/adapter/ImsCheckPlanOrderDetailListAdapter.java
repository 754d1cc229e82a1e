/*
 * Binds check-plan detail rows into a list and, when a row is tapped, shows a hint dialog whose
 * message and left button come from validateJob. getView fills each row from an
 * EwayCheckPlanDetailListBean.DataBean, choosing the status icon, specialty background and company
 * lines, and wires the tap to showDialog. showDialog turns the row's enabled flag, record flag,
 * check date and accept-day window into one hint string, then switches on that exact string to set
 * the left button. Tapping that button posts either an EwayCustomMessageClickBean or an
 * EwayCheckPlanDateCheckUpBean on ManagedEventBus. The date event carries mChosedDay, which only
 * the setter fills in.
 */
package buiness.plan.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.plan.bean.EwayCheckPlanDateCheckUpBean;
import buiness.plan.bean.EwayCheckPlanDetailListBean;

import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.manager.UserManager;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.HintDialogCheckPlan;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

import org.joda.time.LocalDate;

public class ImsCheckPlanOrderDetailListAdapter extends EWayBaseAdapter {

	private LayoutInflater mLayoutInflater;
	private FragmentActivity context;
	/**
	 * Set once in the constructor; 0 shows the llPlanTime row in every item, any other value hides
	 * it.
	 */
	private int mType=0;		//判断界面的值

	/**
	 * Read only when the left dialog button posts a date check-up event; it stays null until
	 * setmChosedDay is called.
	 */
	private String mChosedDay; //由日历选择的确定是之前那个天数

	public ImsCheckPlanOrderDetailListAdapter(FragmentActivity context,int type) {
		this.context = context;
		mLayoutInflater = LayoutInflater.from(context);
		mType=type;
	}



	public String getmChosedDay() {
		return mChosedDay;
	}

	public void setmChosedDay(String mChosedDay) {
		this.mChosedDay = mChosedDay;
	}

	@Override
	public Object getItem(int position) {
		return getDatas().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// A null data list counts as empty, so the list shows no rows.
		return getDatas() == null ? 0 : getDatas().size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// Rows are recycled: the holder is built and tagged once per inflated view and reused on
		// later binds, so values set below stay on the view until the next bind rewrites them.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.eway_plan_listorder_detail_item, null);
			mViewHolder = new ViewHolder();
			mViewHolder.llPlanTime = (LinearLayout) convertView.findViewById(com.ewaycloudapp.R.id.llPlanTime);
			mViewHolder.mImgFlag= (ImageView) convertView.findViewById(com.ewaycloudapp.R.id.imgFlag);
			mViewHolder.tvTypeMajor= (TextView) convertView.findViewById(com.ewaycloudapp.R.id.tvTypeMajor);
			mViewHolder.tvOrder= (TextView) convertView.findViewById(com.ewaycloudapp.R.id.tvOrder);
			mViewHolder.tvCustomerName= (TextView) convertView.findViewById(R.id.tvCustomerName);
			mViewHolder.tvLowCompanyName= (TextView) convertView.findViewById(R.id.tvLowCompanyName);
			mViewHolder.tvTypeTime= (TextView) convertView.findViewById(R.id.tvTypeTime);
			mViewHolder.tvPlanTaskTime= (TextView) convertView.findViewById(R.id.tvPlanTaskTime);
			mViewHolder.tvOverTime= (TextView) convertView.findViewById(R.id.tvOverTime);
			mViewHolder.tvFisrtLine= (TextView) convertView.findViewById(R.id.tvFisrtLine);
			mViewHolder.tvSecondLine= (TextView) convertView.findViewById(R.id.tvSecondLine);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		if (mType==0){
			mViewHolder.llPlanTime.setVisibility(View.VISIBLE);
		}else {
			mViewHolder.llPlanTime.setVisibility(View.GONE);
		}
		final EwayCheckPlanDetailListBean.DataBean tempdata= (EwayCheckPlanDetailListBean.DataBean) getDatas().get(position);
		int flag=tempdata.getRecordFlag();
		// Record flag 2010, which validateJob maps to the completed hint, gets one status icon;
		// every other flag gets the other icon.
		if (flag==2010){
			mViewHolder.mImgFlag.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_state_icon_11);
		}else {
			mViewHolder.mImgFlag.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_state_icon_12);
		}

		if (TextUtils.isEmpty(""+flag)){
			mViewHolder.mImgFlag.setVisibility(View.INVISIBLE);
		}else {
			mViewHolder.mImgFlag.setVisibility(View.VISIBLE);

		}

		String specialty =tempdata.getSpecialtyName();
		mViewHolder.tvTypeMajor.setText(specialty);
			// Checks run in order and the first match wins, so a name containing both 冷链 and 空调
			// gets the 冷链 background; a name matching none also falls back to the 冷链 background.
			if (specialty.contains("冷链")){
				mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_lenglian);
			}else if (specialty.contains("电梯")){
				mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_dianti);
			}else if (specialty.contains("空调")){
				mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_kongtiao);
			}else if (specialty.contains("电力")){
				mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_dianli);
			}else if (specialty.contains("水")){
				mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_shui);
			}else if (specialty.contains("消防")){
				mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_xiaofang);
			}else if (specialty.contains("弱电")){
				mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_ruodian);
			}else {
				mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_lenglian);
			}



		mViewHolder.tvOrder.setText(tempdata.getCheckNo());
		int type=UserManager.getInstance(context).getUserInfo().getUsertype();
		// User type 1401 shows the belonging company and the plan's company under the layout's own
		// labels; any other type relabels both lines and shows the check company on the first.
		if (1401==type){
			mViewHolder.tvCustomerName.setText(tempdata.getBelongCompanyName());
			mViewHolder.tvLowCompanyName.setText(tempdata.getCompanyName());
		}else {
			mViewHolder.tvFisrtLine.setText("维保单位：  ");
			mViewHolder.tvSecondLine.setText("门店名称：  ");
			mViewHolder.tvCustomerName.setText(tempdata.getCheckCompanyName());
			mViewHolder.tvLowCompanyName.setText(tempdata.getCompanyName());
		}


		mViewHolder.tvTypeTime.setText(tempdata.getCycTypeName());
		mViewHolder.tvPlanTaskTime.setText(tempdata.getCheckDate());
		mViewHolder.tvOverTime.setText(tempdata.getFinishDate());

		// The listener is set again on each bind, so a recycled view opens the dialog for the bean
		// it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(tempdata);
			}
		});
		return convertView;
	}




	/**
	 * The dialog is shown first; the check date is then read by Joda's ISO local-date parser and
	 * both accept-day fields by Integer.parseInt, which throw on text they cannot read.
	 */
	public  void showDialog(final EwayCheckPlanDetailListBean.DataBean tempdata){

		final HintDialogCheckPlan hintDialog = new HintDialogCheckPlan(context,com.ewaycloudapp.R.style.HintDialog);
		hintDialog.show();

		int recordFlag=tempdata.getRecordFlag();
		int enable=tempdata.getEnabled();
		LocalDate checkdate=LocalDate.parse(tempdata.getCheckDate());
		int days=Integer.parseInt(tempdata.getBeforeAcceptDay());
		int afterDays=Integer.parseInt(tempdata.getAfterAcceptDay());
		final String hint=validateJob(enable,recordFlag,checkdate,days,afterDays);
		hintDialog.mTvDialogHint.setText(hint);
		// The cases must match validateJob's strings exactly: the accept hint offers a
		// go-to-maintenance button, the proceed and completed hints a view-work-order button, and
		// the invalid, too-early and expired hints hide the button.
		switch (hint){
			case "该计划可以接单进行保养作业。":
				hintDialog.tvDialogLeft.setVisibility(View.VISIBLE);
				hintDialog.tvDialogLeft.setText("去保养");
				break;
			case "该计划可以进行保养作业。":
			case "保养已完成。":
				hintDialog.tvDialogLeft.setVisibility(View.VISIBLE);
				hintDialog.tvDialogLeft.setText("查看工单");
				break;
			case "计划无效！":
			case "该计划未到接单时间，请在规定时间内进行接单操作。":
			case "该计划已过期，不能进行作业。":
				hintDialog.tvDialogLeft.setVisibility(View.GONE);
				break;
			default:
				break;
		}

		hintDialog.tvDialogLeft.setOnClickListener(v ->{
				// An existing work order is opened by posting its checkId with type EWAY_CHECK;
				// the else branch posts the same event when the accept hint comes with a checkId
				// already set.
				if ("保养已完成。".equals(hint)||"该计划可以进行保养作业。".equals(hint)) {
					String createrid=tempdata.getCheckId();
					EwayCustomMessageClickBean imsCustomMessage = new EwayCustomMessageClickBean();
					imsCustomMessage.setId(createrid);
					imsCustomMessage.setType("EWAY_CHECK");
					LogCatUtil.ewayLog("发出请求1");
					ManagedEventBus.getInstance().post(imsCustomMessage);

				} else {

					//无作业时按计划日期重新查询，有作业时直接打开作业
					if (TextUtils.isEmpty(tempdata.getCheckId())) {
						EwayCheckPlanDateCheckUpBean imsCustomMessage = new EwayCheckPlanDateCheckUpBean();
						imsCustomMessage.setPlanId(tempdata.getPlanId());
						imsCustomMessage.setCheckDate(tempdata.getCheckDate());
						// mChosedDay is passed as it stands and is null if the setter was never
						// called.
						imsCustomMessage.setChosedDate(mChosedDay);
						ManagedEventBus.getInstance().post(imsCustomMessage);
					}else {
						String createrid=tempdata.getCheckId();
						EwayCustomMessageClickBean imsCustomMessage = new EwayCustomMessageClickBean();
						imsCustomMessage.setId(createrid);
						imsCustomMessage.setType("EWAY_CHECK");
						LogCatUtil.ewayLog("发出请求2");
						ManagedEventBus.getInstance().post(imsCustomMessage);
					}
				}

			// Reached on every path through the handler, so the dialog always closes after an
			// event is posted.
			hintDialog.dismiss();
		});

		hintDialog.tvDialogRight.setOnClickListener(v ->{
			hintDialog.dismiss();
		});
	}


	/**
	 * 判断计划的有效性。
	 */
	public String validateJob( int enable, int recordFlag, LocalDate plantime, int days, int afterdays){
		String text = "";
		// enable 0 overrides every record flag. Flags 0 and 2003 are judged by date: with check
		// date D, days 3 and afterdays 2, today before D-3 gives the too-early hint, today after
		// D+2 the expired hint, and D-3 through D+2 inclusive the accept hint.
		if (enable == 0) {
			text = "计划无效！";
		} else if (recordFlag == 0 || 2003 ==recordFlag) {
			// Joda's LocalDate.now() uses the device's default time zone, so the window edges
			// follow it.
			LocalDate currentDay = LocalDate.now();
			if (plantime.minusDays(days).isAfter(currentDay)){
				text =  "该计划未到接单时间，请在规定时间内进行接单操作。";
			}else if (plantime.plusDays(afterdays).isBefore(currentDay)){
				text ="该计划已过期，不能进行作业。";
			}else {
				text="该计划可以接单进行保养作业。";
			}
		} else {
			// Other flags ignore the date: 2010 gives the completed hint, 2013 the expired hint,
			// and any other value the proceed hint.
			switch (recordFlag) {
				case 2010:
					text ="保养已完成。";
					break;
				case 2013:
					text =  "该计划已过期，不能进行作业。";
					break;
				default:
					text =  "该计划可以进行保养作业。";
					break;
			}
		}
		return text;
	}



	/**
	 * Caches the row's child views on the inflated view's tag so findViewById runs once per
	 * inflation.
	 */
	static class ViewHolder {
		LinearLayout llPlanTime;
		ImageView mImgFlag;
		TextView tvTypeMajor,tvOrder,tvCustomerName,tvLowCompanyName,tvTypeTime,tvPlanTaskTime,tvOverTime,tvFisrtLine,tvSecondLine;
	}
}

/*
 * Shows the detail screen for one maintenance order passed in through the fragment arguments, and
 * lets the user act on it. initViews reads the CheckOrderBean and calls initUI, which chooses
 * button labels, visibility and click listeners from the order's recordflag, ismanager and canoper
 * and from the user type. It then loads the device and check-content lists from the server and
 * inserts them as CheckDetailView groups. Clicks go through onClick to accepting (changeOrder),
 * dispatching (sendOrder), editing the planned time, opening outlet or flow screens, or requesting
 * a sign code. A scanned code comes back through onActivityResult to requestIsSignCodeOk, and bus
 * events registered in initViews close the screen.
 */
package buiness.check.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.boxcheck.activity.BoxCheckJobMainActivity;
import buiness.check.model.bean.CheckContentDetail;
import buiness.check.model.bean.CheckDetailBean;
import buiness.check.model.bean.CheckDetailPartsBean;
import buiness.check.model.bean.CheckDetailViewBean;
import buiness.check.model.bean.CheckDeviceDetail;
import buiness.check.model.bean.CheckFinishDetailEvent;
import buiness.check.model.bean.CheckOrderBean;
import buiness.check.model.bean.CheckTeamBean;
import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.check.net.CheckHttpApi;
import buiness.check.widget.CheckDetailView;
import buiness.flow.fragment.DynamicQueryOrFlowMainFragment;
import buiness.my.helper.SignHelper;
import buiness.repair.frament.RepairAcceptOrderFragment;
import buiness.repair.frament.RepairPeoplesFragment;
import buiness.repair.frament.RepairStoreDetailFragment;
import buiness.repair.model.bean.RepairOrderDetailBean;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.activity.EwaySignActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import common.util.AllCommonSpUtil;
import common.util.DateTimePickDialogUtil;
import common.util.TimeUtil;

import core.bean.BaseBeans;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class CheckDetailFragment extends EWayBaseFragment implements View.OnClickListener{
	private Button mBtnOrder;
	private Button mBtnChange;
	/**
	 * Order shown by this screen, taken from the "orderDetail" argument; almost every method reads
	 * it, and getCheckTeam writes its groupid.
	 */
	private CheckOrderBean mCheckOrderBean;
	private LinearLayout mLlRepairContent;
	private TextView mTvCheckShop;
	private RelativeLayout mRlStartTime;
	private RelativeLayout mRlNetPoin;
	private ImageView mImgNetPoin;
	private TextView mTvToolBarRight;
	private RelativeLayout mRlHeader;
	private Button btnReportCode;
	/**
	 * Set from the "needShowSignDialog" argument; when true, initViews hides the button bar and
	 * onResume may open the sign-code hint dialog.
	 */
	private boolean needShowSignDialog = false;
	private LinearLayout llBtn;
	private TextView mTvCheckNum;
	private TextView mTvStartTime;
	private TextView mTvEndTime;
	/**
	 * Replaced in initViews by the stored "doFlow" value and only forwarded to SignHelper in
	 * onResume.
	 */
	private String  doFlow = "false";
	/**
	 * Copy of the order's canoper; onResume opens the sign dialog only when it is "1".
	 */
	private String mCanoper = "";

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_checkdetail;
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		// Registration here is paired with unregister in onDestroy; while registered,
		// CheckFinishDetailEvent posts reach onEventMainThread.
		ManagedEventBus.getInstance().register(this);
		// The arguments must hold a CheckOrderBean under "orderDetail"; the cast and the
		// getCanoper call run before the null test below.
		mCheckOrderBean = (CheckOrderBean) getArguments().get("orderDetail");
		needShowSignDialog = getArguments().getBoolean("needShowSignDialog");//是否显示扫码流程框
		mCanoper =  mCheckOrderBean.getCanoper();//CanOper 能否操作;0 已派单,1 未派单，
		doFlow = AllCommonSpUtil.getJobFlowProcessInfo(getActivity(),"doFlow");//是否按模式流转工单
		if("".equals(mCheckOrderBean)||mCheckOrderBean==null){
			showToast("获取订单详情失败");
			return;
		}
		// initUI has to run before addContent, because the server callback adds its views to
		// mLlRepairContent, which initUI looks up.
		initUI(view);//初始化布局控件
		addContent();
		if(mCheckOrderBean.getGroupid()!=null && "".equals(mCheckOrderBean.getGroupid())){
		}
		// With the accept and dispatch buttons gone, the only way forward is the scan flow that
		// onResume opens.
		if(needShowSignDialog){
			llBtn.setVisibility(View.GONE);//如果需要显示签到码框则隐藏接单按钮
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 需要显示扫码提示框且未派单时，弹出签到码提示框
		if(needShowSignDialog && "1".equals(mCanoper)){
			String tittleDilog = "";
			// Same title rule as getHeaderTitle: user type 1402 gets the detail title, every other
			// type gets the accept title.
			if(UserManager.getInstance(getActivity()).getUserInfo().getUsertype()==1402)
				tittleDilog = "保养详情";
			else
				tittleDilog = "保养接单";
			LogCatUtil.ewayLog("--onResume-check--新增弹窗---");
			SignHelper helper = new SignHelper(getActivity());
			// Request code 2001 must match the value onActivityResult checks, or the scanned
			// result is ignored.
			helper.showSignCodeHintDialog(2001,
					mCheckOrderBean.getCheckid(), tittleDilog,mCheckOrderBean,doFlow);
		}
	}

	@Override
	public void onDestroy() {
		ManagedEventBus.getInstance().unregister(this);
		super.onDestroy();
	}

	/**
	 * @desc Fragment界面回调方法, 接收扫码框关闭后的结果， → 请求验证签到码接口
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result is handled only when both the request code and the result code are 2001 and an
		// Intent came back; anything else falls through silently.
		if(requestCode == 2001 && resultCode ==
				2001 && data!=null){
			LogCatUtil.ewayLog(requestCode+requestCode+data.toString());
		 	// The scanned text arrives under "qrcodeData"; if it is null or empty, the user is
		 	// asked to type the code by hand.
		 	String result = data.getStringExtra("qrcodeData");
			if(!TextUtils.isEmpty(result)){
				requestIsSignCodeOk(result);
			}else{
				showToast("扫码失败，请尝试手动输入！");
			}
		}
	}

	/**
	 * 扫码→ 请求保养工单确认签到码是否正确接口
	 * @param result
	 */
	public void requestIsSignCodeOk(String result) {
		String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
		String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
		// Sends the business type "check", the order id and the scanned code to the server for
		// checking.
		EWayCommonHttpApi.requestComfirmReportCode(getActivity(),ewayToken, loginid,
				"check",mCheckOrderBean.getCheckid(), result,
		                     new OnCommonCallBack<BaseBeans>() {

			@Override
			public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
				// optag true means the code was accepted; the bundle copies the order's type,
				// number, id, flag, canoper, company, group and confirm type for the execution
				// screen.
				if(baseBeans.isOptag()){
					/*跳到执行界面*/
					CheckOrderBean upkeepOrder = mCheckOrderBean;
					Bundle bundle = new Bundle();
					bundle.putString("ewaytasktype",  upkeepOrder.getTasktype());
					bundle.putString("checkno",  upkeepOrder.getCheckno());
					bundle.putString("jobid", upkeepOrder.getCheckid());
					bundle.putInt("jobFlag", upkeepOrder.getRecordflag());
					bundle.putString("canoperOrder",  upkeepOrder.getCanoper()); //订单是否能操作
					bundle.putString("netpointid", upkeepOrder.getCompanyid());//网点ID
					bundle.putString("touserId", upkeepOrder.getGroupid());
					bundle.putSerializable("orderDetail",  upkeepOrder);
					bundle.putString("confirmtype",  upkeepOrder.getConfirmtype());//确认方式
					Intent intent = new Intent(getActivity(), BoxCheckJobMainActivity.class);
					intent.putExtras(bundle);
					intent.putExtra("isSwipeBack",true);
					getActivity().startActivity(intent);
					// Posting OnEventCheckRefresh tells any registered listener to reload the
					// order data.
					ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
				}else{
					showToast(baseBeans.getOpmsg());
				}
			}

			@Override
			public void onFinsh() {
   		     // 销毁当前界面
				if(getActivity() == null){
					return;
				}
				// onFinsh closes the host activity; the null check covers a fragment that is
				// already detached when the callback arrives.
				getActivity().finish();
			}

			@Override
			public void onFail(int statusCode, String msg) {
				showToast(msg);
			}
		});
	}


	//接收事件回调
	public void onEventMainThread(CheckFinishDetailEvent event) {
		// Called for CheckFinishDetailEvent posts on the bus registered in initViews; it finishes
		// the host activity unless the event is null or the fragment is detached.
		if (event == null) {
			return;
		}
		if(getActivity() == null){
			return;
		}
		/*完成时关闭当前页面*/
		getActivity().finish();
	}

	/**
	 * Asks the server for this order's team and stores a non-empty tid as the order's groupid,
	 * which the popup's chat row later uses. Failures are ignored and leave groupid as it was.
	 */
	private void getCheckTeam() {
        String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();

        CheckHttpApi.requestCheckTeamtid(getActivity(), ewaytoken,loginid,
                mCheckOrderBean.getCheckid(), new OnCommonCallBack<CheckTeamBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckTeamBean checkTeamBean) {
                if (checkTeamBean != null) {
                    if(checkTeamBean.getOpjson()!=null){
                        // A null or empty tid keeps any groupid already on the order.
                        if(checkTeamBean.getOpjson().getTid()!=null&&!"".equals(checkTeamBean.getOpjson().getTid())){
                        	mCheckOrderBean.setGroupid(checkTeamBean.getOpjson().getTid());
                        }
                    }
                }
            }
            @Override
            public void onFinsh() {
            }
			@Override
			public void onFail(int statusCode, String msg) {

			}
        });
    }

	@Override
	public String getHeaderTitle() {
		// Title depends only on the user type: 1402 shows "保养详情" (maintenance detail), every other
		// type shows "保养接单" (accept maintenance).
		if(UserManager.getInstance(getActivity()).getUserInfo().getUsertype()==1402)
		    return "保养详情";
		else
		    return "保养接单";
	}



	@Override
	public void onClick(View view) {
		// One bundle holding the order id is built up front and shared by the branches that need
		// it.
		Bundle bundle = new Bundle();
		bundle.putString("jobid", mCheckOrderBean.getCheckid());
		int id = view.getId();
		if (id == R.id.btnOrder) {
			// For user type 1402 the order button, labelled "确认" in initUI, only closes the
			// screen.
			if(UserManager.getInstance(getActivity()).getUserInfo().getUsertype()==1402){
				if(getActivity() == null){
				return;}
				getActivity().finish();
			}else{
				// Any exception from changeOrder, for example a limit string without "_" or a date
				// that fails to parse, is only logged.
				try {
					changeOrder(bundle);
				} catch (Exception e) {
					LogCatUtil.ewayLog(e.toString());
				}
			}
		} else if (id == R.id.btnChange) {
			sendOrder(bundle);
		} else if (id == R.id.rlStartTime) {
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(getActivity(),"");
			String ismanager = mCheckOrderBean.getIsmanager();
			

			// The time picker opens only for user type 1401 with canoper "1": managers always,
			// non-managers only when recordflag is above 2003. Other cases show a toast or do
			// nothing.
			int usertype =UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
			String canoper =  mCheckOrderBean.getCanoper();
			if(usertype == 1401 && "1".equals(ismanager)&&"1".equals(canoper)){
				dateTimePicKDialog.dateTimePicKDialog(mTvStartTime,mCheckOrderBean.getCheckid(), this);
			}else if(usertype == 1401 && "0".equals(ismanager)&&"1".equals(canoper)){//已经接单
				if(mCheckOrderBean.getRecordflag()>2003){
					dateTimePicKDialog.dateTimePicKDialog(mTvStartTime,mCheckOrderBean.getCheckid(), this);
				}else{
					showToast("接单后,才可以修改时间");
				}
			}else if(usertype == 1401&&"0".equals(canoper)){
				showToast("已指派给其他维修员处理,无法操作");
			}
		} else if (id == R.id.rlNetPoin) {
			toNetPoint(bundle);
		} else if (id == com.ec.R.id.tvToolBarRight) {
			Bundle bundle1 = new Bundle();
			bundle1.putInt("orderDetail", 1171);
			bundle1.putString("jobCode", mCheckOrderBean.getCheckno());
			bundle1.putString("jobid", mCheckOrderBean.getCheckid());
			CommonFragmentActivity.startCommonActivity(getActivity(),
					DynamicQueryOrFlowMainFragment.class, true, bundle1);
		} else if (id == R.id.btnReportCode) {
			requestSignCode();//请求签到码接口
		}
	}
	/**
	 * 请求接口获取保养签到码
	 */
	private void requestSignCode() {
		// showLoading is paired with stopLoading in onFinsh.
		showLoading();
		String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
		String loginid = UserManager.getInstance(getActivity()).getLoginid();

		EWayCommonHttpApi.requestGetReportCode(getActivity(), ewaytoken, loginid,
				mCheckOrderBean.getCheckid(), "1", new OnCommonCallBack<BaseBeans>() {

			@Override
			public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
				if (baseBeans != null && baseBeans.isOptag()) {
					SignHelper helper = new SignHelper(getActivity());
					// On success the string form of opjson is shown as the sign code.
					helper.showSignCodeDialog(baseBeans.getOpjson().toString());
				} else {
					showToast(baseBeans.getOpmsg());
				}
			}

			@Override
			public void onFinsh() {
				stopLoading();
			}

			@Override
			public void onFail(int statusCode, String msg) {
				showToast(msg);
			}
		});
	}

	private void initUI(View view) {
		mBtnOrder = (Button) view.findViewById(R.id.btnOrder);//初始化接单控件
		mBtnChange = (Button) view.findViewById(R.id.btnChange);//初始化派单控件
		llBtn = (LinearLayout) view.findViewById(R.id.llBtn);//初始化按钮布局
		btnReportCode = (Button) view.findViewById(R.id.btnReportCode);//初始化请求签到码控件
		mLlRepairContent = (LinearLayout) view.findViewById(R.id.llRepairContent);
		mTvCheckShop = (TextView) view.findViewById(R.id.tvCheckShop);
		mTvCheckNum = (TextView) view.findViewById(R.id.tvCheckNum);
		mTvStartTime = (TextView) view.findViewById(R.id.tvStartTime);
		mTvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
		mRlStartTime = (RelativeLayout) view.findViewById(R.id.rlStartTime);
		mRlNetPoin = (RelativeLayout) view.findViewById(R.id.rlNetPoin);
		mImgNetPoin = (ImageView) view.findViewById(R.id.imgNetPoin);
		mTvToolBarRight = (TextView) view.findViewById(com.ec.R.id.tvToolBarRight);
		mRlHeader = (RelativeLayout) view.findViewById(R.id.rlHeader);
		// Puts the "more" icon on the toolbar's right text; this fragment handles its click in
		// onClick.
		mTvToolBarRight
		.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.eway_nav_icon_more, 0, 0, 0);
		mTvToolBarRight.setOnClickListener(this);
		// recordflag and ismanager drive both the labels and the visibility below.
		int flag = mCheckOrderBean.getRecordflag();
		String ismanager = mCheckOrderBean.getIsmanager();//是否管理员,0,否，1是

		// Flag 2003 for a manager gives "接单" (accept) and "派单" (dispatch); 2006 gives "签到" (sign
		// in) and "改派单" (reassign); every other flag only sets "接单".
		if(flag == 2003&&"1".equals(ismanager)){//未接单
			mBtnOrder.setText("接单");
			mBtnChange.setText("派单");
		}else if(flag == 2006){
			mBtnOrder.setText("签到");
			mBtnChange.setText("改派单");
		}else if(flag == 2005){
			mBtnOrder.setText("接单");
		}else{
			mBtnOrder.setText("接单");
		}

		// User type 1402 or flag 2005 hides dispatch and shows the report-code button. Otherwise
		// flags 2004 and 2001 hide both buttons, and 2003 for a non-manager hides only dispatch.
		int usertype = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
		if(usertype == 1402||
				flag == 2005){
			mBtnChange.setVisibility(View.GONE);
			btnReportCode.setVisibility(View.VISIBLE);
		}else{
			if(flag == 2004||flag == 2001){
				mBtnOrder.setVisibility(View.GONE);
				mBtnChange.setVisibility(View.GONE);
			}else if(flag ==2003&&ismanager.equals("0")){
				mBtnChange.setVisibility(View.GONE);
			}else{
				mBtnChange.setVisibility(View.VISIBLE);
			}
		}
		// For 1402 the start-time and outlet rows get no click listeners, so tapping them does
		// nothing.
		if(UserManager.getInstance(getActivity()).getUserInfo().getUsertype()==1402){
			mBtnOrder.setText("确认");
			mRlNetPoin.setVisibility(View.GONE);
			mImgNetPoin.setVisibility(View.GONE);

		}else{
			mRlStartTime.setOnClickListener(this);
			mRlNetPoin.setOnClickListener(this);
		}
		mBtnChange.setOnClickListener(this);
		mBtnOrder.setOnClickListener(this);
		btnReportCode.setOnClickListener(this);

		// Blank fields show "空" (empty); sendOrder and changeOrder treat that placeholder in the
		// start-time view as "no planned time".
		final String shop = mCheckOrderBean.getCompanyname();
		if (shop != null && (!"".equals(shop))) {
			mTvCheckShop.setText(shop);
		} else {
			mTvCheckShop.setText("空");
		}

		final String num = mCheckOrderBean.getCheckname();
		if (num != null && (!"".equals(num))) {
			mTvCheckNum.setText(num);
		} else {
			mTvCheckNum.setText("空");
		}

		final String endTime = mCheckOrderBean.getBegindate();
		if (endTime != null && (!"".equals(endTime))) {
			mTvEndTime.setText(endTime);
		} else {
			mTvEndTime.setText("空");
		}

		// The order's dodate fills the start-time view, which the date picker edits and the
		// planned-time checks read.
		final String dodate = mCheckOrderBean.getDodate();
		if (dodate != null && (!"".equals(dodate))) {
			mTvStartTime.setText(dodate);
		} else {
			mTvStartTime.setText("空");
		}

		// 加上此字段并隐藏计划时间控件，只留保养时间，使计划时间作废
	}




	private void toNetPoint(Bundle bundle) {
		// Copies the check order's outlet, contact, position and device-type fields into a
		// RepairOrderDetailBean, so RepairStoreDetailFragment can show the outlet from the
		// "orderdetail" key.
		RepairOrderDetailBean orderDetail = new RepairOrderDetailBean();
		orderDetail.setNetpointaddr(mCheckOrderBean.getNetpointaddr()); //地址
		orderDetail.setNetpoint(mCheckOrderBean.getCompanyname());  //网点名称
		orderDetail.setCustomername(mCheckOrderBean.getCustomername()); //联系人
		orderDetail.setCallmanname(mCheckOrderBean.getEmployeename());//操作人
		orderDetail.setTel(mCheckOrderBean.getEmployeetel()); //电话
		orderDetail.setJobid(mCheckOrderBean.getCheckid());
		orderDetail.setCallmanewaytoken(mCheckOrderBean.getEmployeeewaytoken());
		orderDetail.setCallmanloginid(mCheckOrderBean.getEmployeeloginid());
		orderDetail.setRepairareaname(mCheckOrderBean.getAreaname());  //地区名称
		orderDetail.setPosx(mCheckOrderBean.getPosx());
		orderDetail.setPosy(mCheckOrderBean.getPosy());
		// companyid is used both as the outlet id and as the owning company id.
		orderDetail.setNetpointid(mCheckOrderBean.getCompanyid());
		orderDetail.setBelongcompanyid(mCheckOrderBean.getCompanyid()); //归属公司
		orderDetail.setDevicetypecode(mCheckOrderBean.getTypecode());
		orderDetail.setTradetypename(mCheckOrderBean.getTypename());
		bundle.putSerializable("orderdetail", orderDetail);
		CommonFragmentActivity.startCommonActivity(getActivity(), RepairStoreDetailFragment.class, true, bundle);
	}

	private void sendOrder(Bundle bundle) {
		LogCatUtil.ewayLog("保养派单-------------------");

		//CanOper 能否操作;0 已派单,1 未派单，  如果已经被派单则不能进行操作
		int flag = mCheckOrderBean.getRecordflag();
		// Only canoper "1" may dispatch; any other value only shows a toast.
		if("1".equals(mCheckOrderBean.getCanoper())) {
			// Flag 2006 sends repairType 1127 and 2003 sends 1126; other flags open
			// RepairPeoplesFragment without a repairType.
			if (flag == 2006) {
				bundle.putInt("repairType", 1127);
			}
			if (flag == 2003) {
				if (UserManager.getInstance(getActivity()).getUserInfo()
						.getUsertype() == 1401) {
					if (mCheckOrderBean.getIsmanager().equals("1")) {
						// At flag 2003, a 1401 manager must first pick a planned time; an empty or
						// "空" start-time view stops the dispatch.
						if ("空".equals(mTvStartTime.getText().toString()) || "".equals(mTvStartTime.getText().toString())) {
							showToast("请选择计划时间");
							return;
						}
					}
				}
				bundle.putInt("repairType", 1126);
			}
			CommonFragmentActivity.startCommonActivity(getActivity(),
					RepairPeoplesFragment.class, true, bundle);
			// The detail screen is closed after the people picker starts.
			if (getActivity() == null) {
				return;
			}
			/* 跳转后finish当前界面 */
			getActivity().finish();
		}else{
			showToast("已派单，不能再接单！");
		}
	}

	private void changeOrder(Bundle bundle) throws Exception{
			int flag = mCheckOrderBean.getRecordflag();

		if("1".equals(mCheckOrderBean.getCanoper())) {
				// Flag 2006 goes to EwaySignActivity with signtype 2 and the order's position;
				// other flags run the date-window check before opening the accept screen.
				if (flag == 2006) {
					Intent intent =  new Intent(getActivity(), EwaySignActivity.class);
					intent.putExtra("isSwipeBack",true);
					intent.putExtra("signtype", 2);
					intent.putExtra("checkid", mCheckOrderBean.getCheckid());
					intent.putExtra("posx", mCheckOrderBean.getPosx());
					intent.putExtra("posy", mCheckOrderBean.getPosy());
					startActivity(intent);
					if(getActivity() == null)
						return;
					getActivity().finish();
				}
				else {
					if (UserManager.getInstance(getActivity()).getUserInfo().getUsertype() == 1401) {
						if (mCheckOrderBean.getIsmanager().equals("1")) {
							if ("空".equals(mTvStartTime.getText().toString()) || "".equals(mTvStartTime.getText().toString())) {
								showToast("请选择计划时间");
								return;
							}
						}
					}

					// 格式：限制标志_天数，限制标志 0不限制 1限制
					String beforeAccept = mCheckOrderBean.getBeforeAccept();
					String afterAccept = mCheckOrderBean.getAfterAccept();

					// Each limit has the form "flag_days". Without "_" the [1] index throws, and a
					// non-numeric day count makes parseInt throw; either exception reaches
					// onClick's catch.
					String bas[] = beforeAccept.split("_");
					String aas[] = afterAccept.split("_");

					final int tempBnum = Integer.parseInt(bas[1]);
					final int tempAnum = Integer.parseInt(aas[1]);

					// These toasts only warn; the code goes on and reads the dates anyway.
					if(TextUtils.isEmpty(mCheckOrderBean.getBegindate())){
						showToast("计划开始时间为空");
					}

					if(TextUtils.isEmpty(mCheckOrderBean.getEnddate())){
						showToast("计划结束时间为空");
					}
					// The first ten characters must be a yyyy-MM-dd date for LocalDate.parse to
					// accept them.
					String begindate = mCheckOrderBean.getBegindate().substring(0, 10);//只取日期部分
					String enddate = mCheckOrderBean.getEnddate().substring(0, 10);//只取日期部分

					LocalDate Locbegindate = LocalDate.parse(begindate);
					LocalDate Locenddate = LocalDate.parse(enddate);
					TimeUtil.getSSNowDayTime();

					boolean canCountine1 = false;//前面是否可以操作
					boolean canCountine2 = false;//后面是否可以操作

					String canNotHintstr = "";//不可以操作时的提示信息

					// When both flags are "0" there is no window. A flag pair not covered by the
					// branches below leaves both booleans false, so acceptance is refused with an
					// empty message.
					if("0".equals(bas[0]) && "0".equals(aas[0])){//前后都不限制
						canCountine1 = true;
						canCountine2 = true;
					}else if("1".equals(bas[0]) && "0".equals(aas[0])){ // 前限制 后不限制
						LocalDate now = LocalDate.now();
						if(Locbegindate.minusDays(tempBnum).isAfter(now)){
							canCountine1 = false;
							canCountine2 = true;
							canNotHintstr = "未到接单时间，无法接单。";
						}else{
							canCountine1 = true;
							canCountine2 = true;
						}
					}else if("0".equals(bas[0]) && "1".equals(aas[0])){ //前不限制 后限制
						LocalDate now = LocalDate.now();
						if(Locenddate.plusDays(tempAnum).isBefore(now)){
							canCountine1 = true;
							canCountine2 = false;
							canNotHintstr = "工单已过期，无法接单。";
						}else{
							canCountine1 = true;
							canCountine2 = true;
						}
					}else if("1".equals(bas[0]) && "1".equals(aas[0])){ //前后都限制
						LocalDate now = LocalDate.now();
						if(Locbegindate.minusDays(tempBnum).isAfter(now)){
							canCountine1 = false;
						}else{
							canCountine1 = true;
						}
						LogCatUtil.ewayLog(Locenddate.toString() + "----------"
								+tempAnum+"------"+now.toString());
						if(Locenddate.plusDays(tempAnum).isBefore(now)){
							canCountine2 = false;
						}else{
							canCountine2 = true;
						}
						if(!canCountine1||!canCountine2){
							if(!canCountine1){
								canNotHintstr = "未到接单时间，无法接单。";
							} if(!canCountine2){
								canNotHintstr = "工单已过期，无法接单。";
							}
						}
						LogCatUtil.ewayLog(canCountine1+"--前后都限制时间且前后分为--"+canCountine2+"--"+canNotHintstr);
					}

					// jobType 1171 tells RepairAcceptOrderFragment that this is a maintenance job;
					// the detail screen then closes.
					if(canCountine1&&canCountine2) {
						bundle.putInt("jobType", 1171);
						CommonFragmentActivity.startCommonActivity(getActivity(), RepairAcceptOrderFragment.class, true, bundle);
						if(getActivity() == null){
							return;
						}
						getActivity().finish();
					}else{
						showToast(canNotHintstr);
					}
				}
			} else	{
			showToast("已派单！");
		}
	}

	private void addContent() {
			getShowDetailData();
	}

	/**
	 * 设置各部件下的点检内容
	 */
	public void getShowDetailData() {
		// showLoading is ended by stopLoading in both onFail and onFinsh.
		showLoading();
		String ewayToken =  UserManager.getInstance(getActivity())
				.getUserToken();

		String loginid = UserManager.getInstance(getActivity()).getUserInfo()
				.getLoginid();

		CheckHttpApi.requestCheckDetailNumData(getActivity(),
				ewayToken, loginid ,
				mCheckOrderBean.getCheckid(),
				new OnCommonCallBack<CheckDetailPartsBean>() {
					@Override
					public void onSuccess(int statusCode, String msg,
						CheckDetailPartsBean checkDetailPartsBean) {
						if(checkDetailPartsBean != null && checkDetailPartsBean.isOptag()){
							List<CheckDeviceDetail> devicelist = checkDetailPartsBean.getOpjson().getDevicelist();//点检设备
							List<CheckContentDetail> checkcontentlist = checkDetailPartsBean.getOpjson().getCheckcontentlist();//点检内容

							// Each non-empty list becomes one CheckDetailBean group whose rows
							// come from the list items; an empty or null list adds no group.
							if(devicelist!= null&&devicelist.size() >0){
								//加载点检设备
								List<CheckDetailViewBean> project = new ArrayList<>();
								CheckDetailBean checkDetailBean = new CheckDetailBean();
								// The group header count comes from the order's devicecnt, while
								// each row's count comes from the device entry.
								checkDetailBean.setCcnt(mCheckOrderBean.getDevicecnt());
								checkDetailBean.setCheckpositionname("点检设备");
								for (int i = 0; i < devicelist.size(); i++) {
									CheckDetailViewBean checkDetailViewBean = new CheckDetailViewBean();
									checkDetailViewBean.setCcnt(devicelist.get(i).getDcnt());
									checkDetailViewBean.setCheckprojectname(devicelist.get(i).getDevicetypename());
									checkDetailViewBean.setProjectid(devicelist.get(i).getDevicetypeid());
									project.add(checkDetailViewBean);
								}
								checkDetailBean.setProject(project);
								CheckDetailView checkDetailView = new CheckDetailView(getActivity(), checkDetailBean, false,null);
								// The device group is inserted at index 0, ahead of the layout's
								// existing children.
								mLlRepairContent.addView(checkDetailView, 0);
							}

							if(checkcontentlist!= null&&checkcontentlist.size() >0){
								//加载点检内容
								List<CheckDetailViewBean> project1 = new ArrayList<>();
								CheckDetailBean checkDetailBean1 = new CheckDetailBean();
								checkDetailBean1.setCcnt(mCheckOrderBean.getCheckcontentcnt());
								checkDetailBean1.setCheckpositionname("点检内容");
								for (int j = 0; j < checkcontentlist.size(); j++) {
									CheckDetailViewBean checkDetailViewBean1 = new CheckDetailViewBean();
									checkDetailViewBean1.setCcnt(checkcontentlist.get(j).getCcnt());
									checkDetailViewBean1.setCheckprojectname(checkcontentlist.get(j).getCheckprojectname());
									checkDetailViewBean1.setProjectid(checkcontentlist.get(j).getContentid());
									project1.add(checkDetailViewBean1);
								}
								checkDetailBean1.setProject(project1);
								CheckDetailView checkDetailView1 = new CheckDetailView(getActivity(), checkDetailBean1, false,null);
								// The content group goes to index 1, right after the device group
								// when that one was added.
								mLlRepairContent.addView(checkDetailView1, 1);
							}

						}

					}
					@Override
					public void onFail(int statusCode, String msg) {
						// onFail also calls stopLoading, so a failed request clears the loading
						// indicator.
						stopLoading();
						showToast("请求失败，请稍后重试");
					}
					@Override
					public void onFinsh() {
						stopLoading();
					}
				});
	}

	/**
	 * @desc 请求服务器，确定设置计划时间
	 * @param dateTime
	 * 
	 */
	public void requestDoTime(String dateTime, String checkId) {
		LogCatUtil.ewayLog(dateToStamp(dateTime)+"------------"+dateToStamp(mCheckOrderBean.getEnddate()+" 23:59:59"));
		//验证计划时间是否大于到期时间
		long tempdateTime = dateToStamp(dateTime);
		// The end date gets " 23:59:59" appended, so a planned time anywhere on the last day still
		// passes the comparison.
		long tempenddate = dateToStamp(mCheckOrderBean.getEnddate()+" 23:59:59");
		// dateToStamp returns 0 when parsing fails; in that case the time is sent without the
		// range check.
		if(tempdateTime == 0 || tempenddate == 0){
			CheckHttpApi.requestSetDoTime(getActivity(), UserManager.getInstance(getActivity()).getUserToken(),
					UserManager.getInstance(getActivity()).getLoginid(),
					checkId, dateTime, new OnCommonCallBack<BaseBeans>() {
				@Override
				public void onFinsh() {
				}
				@Override
				public void onSuccess(int statusCode, String msg, BaseBeans t) {
					showToast(t.getOpmsg());
				}
				@Override
				public void onFail(int statusCode, String msg) {
					showToast(msg);
				}
			});
		}else{
			// The time is sent only if it is no later than the end of the end date.
			if (tempdateTime <= tempenddate) {
				CheckHttpApi.requestSetDoTime(getActivity(), UserManager.getInstance(getActivity()).getUserToken(),
						UserManager.getInstance(getActivity()).getLoginid(),
						checkId, dateTime, new OnCommonCallBack<BaseBeans>() {
							@Override
							public void onFinsh() {
							}

							@Override
							public void onSuccess(int statusCode, String msg, BaseBeans t) {
								showToast(t.getOpmsg());
							}

							@Override
							public void onFail(int statusCode, String msg) {
								showToast(msg);
							}
						});
			} else {
				// A rejected time clears the start-time view, so a later dispatch or accept asks
				// for a time again.
				mTvStartTime.setText("");
				showToast("不能大于到期时间，请重填！");
			}
		}
	}

	/**
	 * 将时间转换为时间戳
	 */
	public static long dateToStamp(String s) {
		// Parses "yyyy-MM-dd HH:mm:ss" in the default time zone into epoch milliseconds; a null or
		// non-matching string throws, the exception is swallowed, and the result is 0.
		long res = 0;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date  date= simpleDateFormat.parse(s);
			long ts = date.getTime();
			res = ts;
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * 判断两个日期相差的毫秒数
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int differentDaysByMillisecond(Date date1,Date date2)
	{
		//long 需要强转为 int
		int times = (int) (date2.getTime()-date1.getTime());
		// Returns date2 minus date1 in milliseconds, negative when date2 is earlier; the int cast
		// wraps for spans beyond 2,147,483,647 ms, about 24.8 days.
		return times;
	}
	private void showPopupWindow() {
		// Builds a full-screen focusable popup menu from eway_widget_dialog_morepick, with rows
		// for the outlet, team chat and dynamic flow.
		View viewPopWindow = ((LayoutInflater) getActivity().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE)).inflate(
								R.layout.eway_widget_dialog_morepick, null);
		final PopupWindow popupWindow = new PopupWindow(viewPopWindow,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		RelativeLayout rlDynamic = (RelativeLayout) viewPopWindow
				.findViewById(R.id.rlDynamic);
		RelativeLayout rlIm = (RelativeLayout) viewPopWindow
				.findViewById(R.id.rlIm);
		RelativeLayout rlNetPoint = (RelativeLayout) viewPopWindow
				.findViewById(R.id.rlNetPoint);
		int userType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
		// The outlet row is shown for 1401 and hidden for 1402; other user types keep the layout's
		// own visibility.
		if(userType == 1401){
			rlNetPoint.setVisibility(View.VISIBLE);
		}else if(userType == 1402){
			rlNetPoint.setVisibility(View.GONE);
		}

		ImageView imgAnimationBg = (ImageView) viewPopWindow
				.findViewById(R.id.imgAnimtion);
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.eway_anim_alpha);
		// setFillAfter keeps the background at the animation's end state once it finishes.
		animation.setFillAfter(true);
		imgAnimationBg.startAnimation(animation);
		rlNetPoint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("jobid", mCheckOrderBean.getCheckid());
				toNetPoint(bundle);
				popupWindow.dismiss();
			}
		});
		rlIm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String mTouseridtemp = mCheckOrderBean.getGroupid();
				// Chat opens only when the NIM client status string is "LOGINED" and the order has
				// a non-empty groupid; otherwise a toast explains why.
				StatusCode status = NIMClient.getStatus();
				Log.v("EWayHttp", status.toString());
				if("LOGINED".equals(status.toString())){
					if(mTouseridtemp == null||"".equals(mTouseridtemp)){
						showToast(R.string.eway_cannot_findteam);
					}else{
						SessionHelper.startTeamSession(getActivity(), mTouseridtemp);
					}
				}else{
					showToast("帐号异常，请重新登录尝试！");
				}
				popupWindow.dismiss();
			}
		});
		rlDynamic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("orderDetail", 1171);
				bundle.putString("jobCode", mCheckOrderBean.getCheckno());
				bundle.putString("jobid", mCheckOrderBean.getCheckid());
				CommonFragmentActivity.startCommonActivity(getActivity(),
						DynamicQueryOrFlowMainFragment.class, true, bundle);
				popupWindow.dismiss();
			}
		});
		// Tapping the animated background dismisses the menu.
		imgAnimationBg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// 这个是为了点击"返回Back"也能使其消失，并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Shown under the header with no offset; the background drawable set above lets the Back
		// key and outside touches close it.
		popupWindow.showAsDropDown(mRlHeader, 0, 0);

	}
}

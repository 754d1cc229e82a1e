/*
 * Shows the current user's paged maintenance order list, with keyword search, filter screens and
 * an opening from the main page's day or month tips. initViews resets the filter values kept in
 * shared preferences, seeds the time scope and calls requestTotalNum(1). That method settles
 * beginDate and endDate, fetches the order counts and stores them, and only then calls
 * requestCheckOrderListV2 for the actual rows. Search, pull-to-refresh, load-more and the EventBus
 * filter and refresh events all go back through requestTotalNum. A click on an order posts an
 * event that fetches its flow status before opening the matching detail screen.
 */
package buiness.user.check.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.check.boxcheck.activity.BoxCheckJobMainActivity;
import buiness.check.fragment.CheckDetailFragment;
import buiness.check.fragment.CheckFilterFragment;
import buiness.check.model.bean.CheckFlowDetailsInfoBean;
import buiness.check.model.bean.CheckOrderBean;
import buiness.check.model.bean.CheckOrderListBean;
import buiness.check.model.callback.CheckFilterEvent;
import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.check.model.callback.OnEventClickContent;
import buiness.check.net.CheckHttpApi;
import buiness.repair.net.RepairHttpApi;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.check.adapter.UserCheckOrderAdapter;
import buiness.user.check.bean.EwayCheckRepari;
import buiness.user.check.bean.EwayCountCheckBean;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;
import common.util.TimeUtil;

import core.bean.EmptyOrderFilterEvent;
import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养单列表
 */
public class UserCheckOrderListFragment extends EWayProgressFragment implements View.OnClickListener{
	/**
	 * Set up in initViews; its listener turns pull and load-more gestures into page requests.
	 */
	public LGListView mLGListView;
	String ewayToken;
    String loginid;
    private ImageView mImgSerch;
    private EditText mEtSearch;
	private TextView tvToolBarTitle;
	/**
	 * Keyword sent to both the count and the list requests; empty means no keyword.
	 */
	private String searchname = "";//关键字
    /**
     * Replaced with the list view's data after each load, so event positions index the rows as
     * shown.
     */
    public List<CheckOrderBean> mCheckOrderList = new ArrayList<CheckOrderBean>();
    public UserCheckOrderAdapter mCheckOrderAdapter;
    private TextView tvToolBarRight;
	/**
	 * faulttypeid, typeid and mCompanyids are empty until a CheckFilterEvent fills them, and are
	 * emptied again when filters are cleared.
	 */
	private String faulttypeid ="";//故障类型id
	private String typeid = "";//机型id
	private String mCompanyids = "";//所属单位id
	/**
	 * Preferences file "ewaycompanyid", emptied in initViews and handed to the adapter.
	 */
	private SharedPreferences companyid;
	/**
	 * True only when the arguments carry a non-empty "WorkMainTips"; it picks the default time
	 * range used from then on.
	 */
	private boolean isComeFromMainTips = false;
	/**
	 * "1" means today's orders; requestTotalNum treats "2" as the current month.
	 */
	private String comFromMainTipsTodayOrMonth = "";//区分是今日还是当月的数据类型
	/**
	 * Worked out in requestTotalNum and read again by requestCheckOrderListV2, so the count call
	 * must run before the list call.
	 */
	String beginDate,endDate;

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_checkorderlist;
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		// 点开页面就要清除掉点击筛选时填的所有信息
		AllCommonSpUtil.clearCheckListFilterInfo(getActivity());
		isComeFromMainTips = (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("WorkMainTips")));
		if (isComeFromMainTips) {
			comFromMainTipsTodayOrMonth = getArguments().getString("comFromMainTipsTodayOrMonth");
			// Today gives time "day" and first "-1"; any other tip value gives "month" and "-2"; a
			// normal opening below gives "month" and "0".
			if ("1".equals(comFromMainTipsTodayOrMonth)) {
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"time","day");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"moudle","1");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"first","-1");
			} else {
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"time","month");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"moudle","1");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"first","-2");
			}
		} else {
			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"time","month");
			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"moudle","1");
			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"first","0");
		}

		companyid = getApplicationContext().getSharedPreferences("ewaycompanyid", Context.MODE_PRIVATE);
		// commit writes at once, so the adapter built next never reads a stale company id.
		companyid.edit().clear().commit();
		
		if (mCheckOrderAdapter == null) {
			mCheckOrderAdapter = new UserCheckOrderAdapter(getActivity(),companyid);
		}

		tvToolBarTitle = (TextView) view.findViewById(com.ec.R.id.tvToolBarTitle);
		
		mImgSerch = (ImageView) view.findViewById(R.id.ivSerch);
		mEtSearch = (EditText) view.findViewById(R.id.etSearch);
		mEtSearch.setHint("请输入单号|下级单位");
		mImgSerch.setOnClickListener(this);
		mLGListView = (LGListView) view.findViewById(R.id.lgListView);
		// 是否允许刷新，加载更多
		mLGListView.setPullLoadEnable(true);
		mLGListView.setPullRefreshEnable(true);
		// 这里决定是本地分页还是远程分页
		mLGListView.setXListViewListener(mOnLGListViewListener);
		// Lets the error view's retry button reload page 1.
		setRefresh();
		// Paired with unregister in onDestroy; the onEventMainThread methods get no events before
		// this point.
		ManagedEventBus.getInstance().register(this);

		//软键盘搜索键触发搜索
		mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH){
					requestFilterResult();
				}
				// Returning false leaves the keyboard's own handling of the action in place.
				return false;
			}
		});
		mEtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text only waits for the search key or icon; clearing the box reloads
				// at once with an empty keyword.
				if (!TextUtils.isEmpty(s.toString().trim())) {

				} else {
					searchname = s.toString().trim();
					stopLoading();
					showLoading();
					LogCatUtil.ewayLog("===========================开启动画-------------");
					mLGListView.setPullLoadEnable(true);
					mLGListView.setPullRefreshEnable(true);
					// 这里决定是本地分页还是远程分页
					mLGListView.initPageInfo(1, 10);
					mCheckOrderList.clear();
					mCheckOrderAdapter.notifyDataSetChanged();
					requestTotalNum(1);
				}
			}
		});
		// Token and login id are read after the listeners are wired but before the first request,
		// which needs both.
		ewayToken = UserManager.getInstance(getActivity()).getUserToken();
		loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

		requestTotalNum(1);
	}

	@Override
	public void initHeader(View view) {
		super.initHeader(view);
		tvToolBarRight = (TextView) view.findViewById(com.ec.R.id.tvToolBarRight);
		tvToolBarRight.setText("筛选");
		tvToolBarRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ivSerch) {
			requestFilterResult();
		} else if (id == com.ec.R.id.tvToolBarRight) {
			// The toolbar text stands for the state: "筛选" or "重新筛选" opens the filter screen,
			// "清除筛选" resets filters.
			if ("筛选".equals(tvToolBarRight.getText()) || "重新筛选".equals(tvToolBarRight.getText())) {
				CommonFragmentActivity.startCommonActivity(getActivity(), CheckFilterFragment.class, true, null);
			} else if ("清除筛选".equals(tvToolBarRight.getText())) {
				tvToolBarTitle.setText("保养单");
				tvToolBarRight.setText("筛选");
				AllCommonSpUtil.clearCheckListFilterInfo(getActivity());
				// Puts back the same default time scope that initViews chose for this way of
				// opening.
				if (isComeFromMainTips) {
					comFromMainTipsTodayOrMonth = getArguments().getString("comFromMainTipsTodayOrMonth");
					if ("1".equals(comFromMainTipsTodayOrMonth)) {
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"time","day");
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"moudle","1");
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"first","-1");
					} else {
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"time","month");
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"moudle","1");
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"first","-2");
					}
				} else {
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"time","month");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"moudle","1");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"first","0");
				}
				faulttypeid = "";
				typeid = "";
				mCompanyids = "";

				stopLoading();
				showLoading();
				LogCatUtil.ewayLog("===========================开启动画-------------");
				mLGListView.setPullLoadEnable(true);
				mLGListView.setPullRefreshEnable(true);
				// 这里决定是本地分页还是远程分页
				mLGListView.initPageInfo(1, 10);
				mCheckOrderList.clear();
				mCheckOrderAdapter.notifyDataSetChanged();
				requestTotalNum(1);
			}
		}
	}

	@Override
	public String getHeaderTitle() {
		return "保养单";
	}

	private void requestFilterResult() {
		try {
			// Reads the keyword only here, so editing the box without searching leaves the last
			// searched keyword in use.
			searchname = mEtSearch.getText().toString().trim();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Resets the pager to page 1, enables both gestures and empties the adapter, then restarts
		// the count-then-list chain.
		stopLoading();
		showLoading();
		LogCatUtil.ewayLog("===========================开启动画-------------");
		mLGListView.setPullLoadEnable(true);
		mLGListView.setPullRefreshEnable(true);
		// 这里决定是本地分页还是远程分页
		mLGListView.initPageInfo(1, 10);
		mCheckOrderList.clear();
		mCheckOrderAdapter.notifyDataSetChanged();
		requestTotalNum(1);
	}
	
	
    /**
     * 点击工单后查询流程状态并打开详情
     */
    public void onEventMainThread(OnEventClickContent event) {
        // Position comes from the adapter row that was clicked and indexes mCheckOrderList.
        if (null != event) {
        	requestGetFlowsInfoData(event.getPosition());
        }
    }
	
	 /** EventBus */
    public void onEventMainThread(OnEventCheckRefresh event) {
		// Reloads from page 1 with the filters and keyword in use now; no filter value changes.
		if (null != event) {
			stopLoading();
			showLoading();
			LogCatUtil.ewayLog("===========================开启动画-------------");
			mLGListView.setPullLoadEnable(true);
			mLGListView.setPullRefreshEnable(true);
			// 这里决定是本地分页还是远程分页
			mLGListView.initPageInfo(1, 10);
			mCheckOrderList.clear();
			mCheckOrderAdapter.notifyDataSetChanged();
			requestTotalNum(1);
		}
    }

    /** EventBus 更新筛选内容 */
    public void onEventMainThread(CheckFilterEvent event) {
        if (null != event) {
			// Title and button text switch to the result state; "重新筛选" still opens the filter
			// screen.
			tvToolBarTitle.setText("筛选结果");
			tvToolBarRight.setText("重新筛选");
			faulttypeid = event.getFaulttypeid();
			typeid = event.getTypeid();
			// These ids are held in fields, so later page loads keep sending them until they are
			// cleared.
			mCompanyids = event.getCompanyids();
			stopLoading();
			showLoading();
			LogCatUtil.ewayLog("===========================开启动画-------------");
			mLGListView.setPullLoadEnable(true);
			mLGListView.setPullRefreshEnable(true);
			// 这里决定是本地分页还是远程分页
			mLGListView.initPageInfo(1, 10);
			mCheckOrderList.clear();
			mCheckOrderAdapter.notifyDataSetChanged();
			requestTotalNum(1);
        }
    }


	/** 清理筛选条件，刷新数据时使用 */
	public void onEventMainThread(EmptyOrderFilterEvent event) {
		if (null != event) {
			tvToolBarTitle.setText("保养单");
			tvToolBarRight.setText("筛选");
			// Does the same reset as the clear-filter button: stored filters, default time scope
			// and the three filter ids.
			AllCommonSpUtil.clearCheckListFilterInfo(getActivity());
			if (isComeFromMainTips) {
				comFromMainTipsTodayOrMonth = getArguments().getString("comFromMainTipsTodayOrMonth");
				if ("1".equals(comFromMainTipsTodayOrMonth)) {
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"time","day");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"moudle","1");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"first","-1");
				} else {
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"time","month");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"moudle","1");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"first","-2");
				}
			} else {
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"time","month");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"moudle","1");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(),"first","0");
			}
			faulttypeid = "";
			typeid = "";
			mCompanyids = "";
			stopLoading();
			showLoading();
			LogCatUtil.ewayLog("===========================开启动画-------------");
			mLGListView.setPullLoadEnable(true);
			mLGListView.setPullRefreshEnable(true);
			// 这里决定是本地分页还是远程分页
			mLGListView.initPageInfo(1, 10);
			mCheckOrderList.clear();
			mCheckOrderAdapter.notifyDataSetChanged();
			requestTotalNum(1);
		}
	}

    /** 查询工单流程状态*/
    public void requestGetFlowsInfoData(final int position){
    	// Fetches the flow state of the clicked order under type "check" before deciding which
    	// screen to open.
    	CheckHttpApi.requestGetCheckFlowStatus(getActivity(), ewayToken, loginid, mCheckOrderList.get(position).getCheckid(), "check", new OnCommonCallBack<CheckFlowDetailsInfoBean>() {
			
			@Override
			public void onSuccess(int statusCode, String msg, CheckFlowDetailsInfoBean checkFlowDetailsInfoBean) {
				// When optag is false nothing opens and no message is shown.
				if(null != checkFlowDetailsInfoBean && checkFlowDetailsInfoBean.isOptag()){
					CheckOrderBean upkeepOrder = mCheckOrderList.get(position);
					upkeepOrder.setDoFlow(checkFlowDetailsInfoBean.getOpjson().isDoFlow());
					upkeepOrder.setIsChecking(checkFlowDetailsInfoBean.getOpjson().getIsChecking());
					upkeepOrder.setUserDefined(checkFlowDetailsInfoBean.getOpjson().isUserDefined());
					upkeepOrder.setIsedit(checkFlowDetailsInfoBean.getOpjson().getIsedit());
					// The old flow flags are cleared before the four new ones are saved as
					// strings, such as "true" or "false".
					AllCommonSpUtil.clearJobFloewProcessInfo(getActivity());
					AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "doFlow", checkFlowDetailsInfoBean.getOpjson().isDoFlow()+"");
					AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "isChecking", checkFlowDetailsInfoBean.getOpjson().getIsChecking()+"");
					AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "isUserDefined", checkFlowDetailsInfoBean.getOpjson().isUserDefined()+"");
					AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "isedit", checkFlowDetailsInfoBean.getOpjson().getIsedit()+"");

					int flag = upkeepOrder.getRecordflag();
					String planflag =upkeepOrder.getPlanflag();
					// For example planflag "1" is refused whatever the recordflag; planflag "0"
					// with recordflag 2006 goes on to the switch.
					if("1".equals(planflag)||flag==2013){ // planflag为1或状态2013时不可查看
						showToast("本工单状态不可查看");
						return;
					}
					Bundle bundle = new Bundle();

					switch(flag){
						// 2003 and 2005 to 2007 open the detail fragment with the whole bean.
						case 2003:
						case 2005:
						case 2006:
						case 2007:
							bundle.putSerializable("orderDetail", upkeepOrder);
							CommonFragmentActivity.startCommonActivity(getActivity(), CheckDetailFragment.class, true,bundle);
							break;
						// 2008 to 2010 open the box check job screen with the order's ids, flag
						// and task details as extras.
						case 2008:
						case 2009:
						case 2010:
							bundle.putString("jobid", upkeepOrder.getCheckid());
							bundle.putString("checkno",upkeepOrder.getCheckno());
							bundle.putInt("jobFlag", flag);
							bundle.putString("ewaytasktype", upkeepOrder.getTasktype());
							bundle.putString("confirmtype", upkeepOrder.getConfirmtype());
							// User type 1401 addresses the employee on the order; other types
							// address the getman.
							if (UserManager.getInstance(getActivity()).getUserInfo().getUsertype() == 1401) {
								bundle.putString("touserId",upkeepOrder.getEmployeeid());
							} else {
								bundle.putString("touserId",upkeepOrder.getGetman());
							}
							bundle.putSerializable("orderDetail", upkeepOrder);
							bundle.putString("touserId",upkeepOrder.getGroupid());
							Intent intent = new Intent(getActivity(), BoxCheckJobMainActivity.class);
							intent.putExtras(bundle);
							intent.putExtra("isSwipeBack", true);
							getActivity().startActivity(intent);
							break;
						default:
							showToast("本工单状态不可查看");
							break;
					}

				}
			}
			
			@Override
			public void onFinsh() {
				
			}
			
			@Override
			public void onFail(int statusCode, String msg) {
				// A failed status call leaves the list as it was and only shows a toast.
				showToast("请求失败，请稍后重试");
			}
		});
    
    }
    
    // 工单总数统计
    public void requestTotalNum(final int pageIndex){
		// A stored "timerange" is split on "=", so "start=end" gives beginDate "start" and endDate
		// "end"; without it the separate beginDate and endDate values are used.
		String strTemptime = AllCommonSpUtil.getCheckListFilterInfo(getActivity(), "timerange");
		if(!TextUtils.isEmpty(strTemptime)){
			String[] times = strTemptime.split("=");
			beginDate =times[0];
			endDate = times[1];
		}else{
			beginDate = AllCommonSpUtil.getCheckListFilterInfo(getActivity(),"beginDate");
			endDate = AllCommonSpUtil.getCheckListFilterInfo(getActivity(),"endDate");
		}
		// Only when both dates are empty is a default filled in: today from 00:00:00 to 23:59:59,
		// or the current month.
		if (TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
			if (isComeFromMainTips) {
				if ("1".equals(comFromMainTipsTodayOrMonth)) {
					beginDate = TimeUtil.getDayNumV2(0) + " 00:00:00";
					endDate = TimeUtil.getDayNumV2(0)+" 23:59:59";
				} else if ("2".equals(comFromMainTipsTodayOrMonth)) {
					beginDate = TimeUtil.getMonthNumV2(0,0)+" 00:00:00";
					endDate = TimeUtil.getMonthNumV2(0, 1)+" 23:59:59";
				}
			} else {
				beginDate = TimeUtil.getMonthNumV2(0,0)+" 00:00:00";
				endDate = TimeUtil.getMonthNumV2(0, 1)+" 23:59:59";
			}
		}

    	// Each page load, page 1 or later, fetches the counts again before the rows.
    	RepairHttpApi.requestChekcCountNum(getActivity(), ewayToken, loginid, searchname, beginDate, endDate, faulttypeid, typeid, mCompanyids, new OnCommonCallBack<EwayCountCheckBean>() {
			
			@Override
			public void onSuccess(int statusCode, String msg, EwayCountCheckBean mEwayCountRepariBean) {
					// Returns when the fragment has been detached or the activity is finishing, as
					// getActivity would no longer give a live screen.
					if(!isAdded() || getActivity().isFinishing()){
						return;
					}
					if(mEwayCountRepariBean.isOptag()){
						if(mEwayCountRepariBean.getOpjson().size()>0){
							// Only the first element of opjson is read; it is cast to
							// EwayCheckRepari.
							EwayCheckRepari mEwayCountRepari = (EwayCheckRepari) mEwayCountRepariBean.getOpjson().get(0);
			    			// The seven counts go into the same filter preferences store and
			    			// overwrite the values from the last call.
			    			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "allcount", mEwayCountRepari.getAllcount());
			    			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "dbycount", mEwayCountRepari.getDbycount());
			    			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "byzcount", mEwayCountRepari.getByzcount());
			    			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "ybycount", mEwayCountRepari.getYbycount());
			    			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "cancel", mEwayCountRepari.getCancel());
			    			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "dqrcount", mEwayCountRepari.getDqrcount());
							AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "ygqcount", mEwayCountRepari.getYgqcount());

			    			LogCatUtil.ewayLog(mEwayCountRepari.getYgqcount()+"----存入已过期的值----");
			    			LogCatUtil.ewayLog(AllCommonSpUtil.getCheckListFilterInfo(getActivity(), "ygqcount")+"----取出已过期的值----");
			    			// The row request starts only after the counts are saved; an empty
			    			// opjson or a false optag stops the chain here.
			    			requestCheckOrderListV2(pageIndex);
			    			}else{
			    				stopLoading();
			    				showToast("数据异常！");
			    			}
			    		}else{
			    			stopLoading();
			    			showError(msg);
			    		}
			}
			
			@Override
			public void onFinsh() {
				
			}
			
			@Override
			public void onFail(int statusCode, String msg) {
				// A failed count call shows both a toast and the error view, and the rows are
				// never requested.
				stopLoading();
				showToast(msg);
				showError(msg);
			}
		});
    }
	/**
	 * 获取保养单列表
	 * @param pagenum
     */
	private void requestCheckOrderListV2(final int pagenum) {
		// "moudle" is set to "1" by every reset in this class.
		String moudle = AllCommonSpUtil.getCheckListFilterInfo(getActivity(), "moudle");
		// The fixed "0" argument is sent on every call, next to the keyword and the dates held by
		// requestTotalNum.
		CheckHttpApi.requestCheckOrderListV2(getActivity(), ewayToken, loginid, pagenum, searchname, "0", beginDate, endDate, moudle, faulttypeid, typeid, mCompanyids, new OnCommonCallBack<CheckOrderListBean>(){
			@Override
			public void onSuccess(int statusCode, String msg, CheckOrderListBean orderListBean) {
				if(isAdded() && !getActivity().isFinishing()){
					stopLoading();
					if(orderListBean.isOptag()){
						if(orderListBean.getOpjson() != null){
							showContent();
							if(orderListBean.getOpjson().size()==0){
								// An empty page gets one placeholder row whose checkno is
								// "takeposition", so refreshListDatas always receives at least one
								// row.
								CheckOrderBean temb = new CheckOrderBean();
								temb.setCheckno("takeposition");
								orderListBean.getOpjson().add(temb);
							}
                            // The list view takes the page's rows into its own data; after this,
                            // mCheckOrderList is read back from that data.
                            mLGListView.refreshListDatas(orderListBean.getOpjson(), mCheckOrderAdapter);
							mCheckOrderList = mLGListView.getData();
						}else{
							// A null opjson is handled like a false optag.
							setErrorToast(msg, pagenum);
						}
					}else{
						setErrorToast(msg, pagenum);
					}
				}
			}
			
			@Override
			public void onFinsh() {
				// Ends the pull and load-more spinners when the request finishes.
				if(isAdded() && !getActivity().isFinishing()){
					mLGListView.stopRefresh();
					mLGListView.stopLoadMore();
				}
			}
			
			@Override
			public void onFail(int statusCode, String msg) {
				if(isAdded() && !getActivity().isFinishing()){
					stopLoading();
					setErrorToast(msg, pagenum);
				}
			}
		});
	}
	
	
	 /**
	  * Page 1 replaces the screen with the error view; a later page shows a toast and keeps the
	  * rows already loaded, for example on page 3.
	  */
	 private void setErrorToast(String msg, int pageIndex) {
	        if (pageIndex == 1) {
	            showError(msg);
	        } else {
	            showToast(msg);
	        }
	    }
	 
		/**
		 * Gestures send the list view's own page index, so load-more asks for pages 2, 3 and on
		 * through the same count-then-list chain.
		 */
		public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

	        @Override
	        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
	        	requestTotalNum(pageIndex);
	        }

	        @Override
	        public void onDataEmptyCallback(boolean isLoadMore) {
	            // An empty load-more leaves the current rows alone; only a first load shows the
	            // "没有数据" error view.
	            if (!isLoadMore) {
	                showError("没有数据");
	            }
	        }
	    };
	    
	    private void setRefresh() {
			setErrorButtonClick(new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	            	// The retry button always goes back to page 1 with the keyword and filters in
	            	// use now.
	            	showProgress();
	            	requestTotalNum(1);
	            }
	        });
		}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops event delivery to this fragment, matching the register call in initViews.
		ManagedEventBus.getInstance().unregister(this);
	}
}

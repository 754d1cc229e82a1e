/*
 * Shows a paged, searchable and filterable list of maintenance orders, and opens the matching
 * screen when a row is tapped. Every reload resets the list to page 1 and calls requestTotalNum.
 * That method resolves the date range from the AllCommonSpUtil check-list filter store, fetches
 * per-status counts, and only on success calls requestCheckOrderListV2 for the page itself. The
 * filter store is reset to entry-dependent defaults on entry and whenever the filter is cleared.
 * Event bus messages drive refreshes, filter changes and taps. A tap first fetches the order's
 * flow status, then chooses between CheckDetailFragment, BoxCheckJobMainActivity and a toast.
 */
package buiness.check.fragment;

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

import buiness.check.adapter.CheckOrderAdapter;
import buiness.check.boxcheck.activity.BoxCheckJobMainActivity;
import buiness.check.boxcheck.bean.AddOrCancelDeviceSucessEvent2;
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
 *维保单列表页面
 */
public class CheckOrderListFragment extends EWayProgressFragment implements View.OnClickListener {

	private ImageView mImgSerch;
	private EditText mEtSearch;
	/**
	 * Search keyword sent with both the count and the list request; empty means no keyword. Only
	 * requestFilterResult sets it, and clearing the search box empties it.
	 */
	private String searchname = "";
	private TextView tvToolBarTitle, tvToolBarRight;
	/**
	 * beginDate and endDate are resolved in requestTotalNum and reused by requestCheckOrderListV2,
	 * so the list request must follow a count request to use the current range.
	 */
	String ewayToken, beginDate, endDate;
	String loginid;
	/**
	 * After each successful load this is rebound to the list view's own data, and
	 * requestGetFlowsInfoData indexes it by the tapped position, so it has to match the rows on
	 * screen.
	 */
	public List<CheckOrderBean> mCheckOrderList = new ArrayList<>();
	public CheckOrderAdapter mCheckOrderAdapter;
	public LGListView mLGListView;
	/**
	 * customerinfo and companyid are wiped in initViews before they are handed to the adapter.
	 * mCheckOrderListData holds the joined check ids written after each load.
	 */
	private SharedPreferences mCheckOrderListData, companyid, customerinfo;


	/**
	 * True only when the arguments carry a non-empty WorkMainTips string. Together with
	 * comFromMainTipsTodayOrMonth it picks the default filter values and date range.
	 */
	private boolean isComeFromMainTips;
	private String comFromMainTipsTodayOrMonth = "";//1表示从今天进来，2表示从本月进来
	/**
	 * Single-value filter ids taken from CheckFilterEvent and sent with both requests; emptied
	 * whenever the filter is cleared.
	 */
	private String faulttypeid = "";
	private String typeid = "";

	/**
	 * Row last tapped through OnEventClickContent, kept so that AddOrCancelDeviceSucessEvent2 can
	 * reload the flow status of that same row.
	 */
	public int mClickPosition;

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_checkorderlist;
	}

	@Override
	protected void initViews(View paramView) {
		super.initViews(paramView);
		//刚进页面将筛选条件信息清除
		AllCommonSpUtil.clearCheckListFilterInfo(getActivity());
		// Arguments may be absent, which counts as normal entry. If the flag is true but
		// comFromMainTipsTodayOrMonth is neither 1 nor 2, neither branch below writes defaults.
		isComeFromMainTips = (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("WorkMainTips")));
		//默认查询本月的数据
		if (isComeFromMainTips) {
			// moudle written here is later sent with the list request, while time and first are
			// not read anywhere in this file; the value of first depends on the entry source.
			comFromMainTipsTodayOrMonth = getArguments().getString("comFromMainTipsTodayOrMonth");
			if ("1".equals(comFromMainTipsTodayOrMonth)) {
				//如果是从首页今日进来的-
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "time", "day");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "moudle", "1");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "first", "-1");
			} else if ("2".equals(comFromMainTipsTodayOrMonth)) {
				//如果是从首页本月进来的-
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "time", "month");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "moudle", "1");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "first", "-2");
			}

		} else {
			//如果不是从首页今日进来的-
			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "time", "month");
			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "moudle", "1");
			AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "first", "0");
		}

		//存放状态为2007或2009的维保单的checkid
		mCheckOrderListData = getApplicationContext().getSharedPreferences("mCheckOrderListData", Context.MODE_PRIVATE);
		// Both stores are cleared on every entry, with commit writing synchronously, so the
		// adapter built next starts from empty stores.
		customerinfo = getApplicationContext().getSharedPreferences("customerinfo", Context.MODE_PRIVATE);
		customerinfo.edit().clear().commit();
		companyid = getApplicationContext().getSharedPreferences("ewaycompanyid", Context.MODE_PRIVATE);
		companyid.edit().clear().commit();
		// The adapter is created once and kept if the views are built again.
		if (mCheckOrderAdapter == null)
			mCheckOrderAdapter = new CheckOrderAdapter(getActivity(), companyid, customerinfo);
		tvToolBarTitle = (TextView) paramView.findViewById(com.ec.R.id.tvToolBarTitle);
		mImgSerch = (ImageView) paramView.findViewById(R.id.ivSerch);
		mEtSearch = (EditText) paramView.findViewById(R.id.etSearch);
		mImgSerch.setOnClickListener(this);
		mLGListView = (LGListView) paramView.findViewById(R.id.lgListView);
		// Pull to refresh and load more both go to mOnLGListViewListener, which restarts at
		// requestTotalNum with the page index.
		mLGListView.setPullLoadEnable(true);
		mLGListView.setPullRefreshEnable(true);
		mLGListView.setXListViewListener(mOnLGListViewListener);
		// Wires the error view's retry button to reload page 1.
		setRefresh();
		// Registered before any request is sent and unregistered in onDestroy; the
		// onEventMainThread methods below are the receivers.
		ManagedEventBus.getInstance().register(this);
		mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					//搜索功能
					requestFilterResult();
				}
				// Returning false leaves the editor's default handling of the action in place.
				return false;
			}
		});
		//当输入框内容为空 自动查回所有结果
		mEtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A blank box drops the keyword and reloads page 1 with the filter untouched.
				// Non-empty edits do nothing until search is pressed.
				if (TextUtils.isEmpty(s.toString().trim())) {
					//搜索框内容为空+当是从首页跳转件进来不清空筛选条件
					searchname = "";
					stopLoading();
					showLoading();
					LogCatUtil.ewayLog("===========================开启动画-------------");
					mLGListView.setPullLoadEnable(true);
					mLGListView.setPullRefreshEnable(true);
					// Resets paging to page 1 with 10 rows and clears the old rows, so the reload
					// starts from the first page.
					mLGListView.initPageInfo(1, 10);
					mCheckOrderList.clear();
					mCheckOrderAdapter.notifyDataSetChanged();
					requestTotalNum(1);

				}

			}
		});
		// Token and login id are read before the first request because every request below sends
		// them.
		ewayToken = UserManager.getInstance(getActivity()).getUserToken();
		loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
		requestTotalNum(1);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both the search icon and the keyboard search action end in requestFilterResult.
		if (id == R.id.ivSerch) {
			requestFilterResult();
		} else if (id == com.ec.R.id.tvToolBarRight) {
			// The right toolbar button's text acts as its state. 筛选 or 重新筛选 opens
			// CheckFilterFragment, 清除筛选 resets the filter to defaults, and any other text does
			// nothing.
			if ("筛选".equals(tvToolBarRight.getText()) || "重新筛选".equals(tvToolBarRight.getText())) {
				CommonFragmentActivity.startCommonActivity(getActivity(), CheckFilterFragment.class, true, null);
			} else if ("清除筛选".equals(tvToolBarRight.getText())) {
				//清除月报表状态下的筛选
				tvToolBarTitle.setText("保养单");
				tvToolBarRight.setText("筛选");
				//清空筛选条件+菜单下的
				AllCommonSpUtil.clearCheckListFilterInfo(getActivity());
				// Writes the same entry-dependent defaults as initViews, because the clear call
				// above removed them.
				if (isComeFromMainTips) {
					comFromMainTipsTodayOrMonth = getArguments().getString("comFromMainTipsTodayOrMonth");
					if ("1".equals(comFromMainTipsTodayOrMonth)) {
						//如果是从首页今日进来的-
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "time", "day");
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "moudle", "1");
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "first", "-1");
					} else if ("2".equals(comFromMainTipsTodayOrMonth)) {
						//如果是从首页本月进来的-
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "time", "month");
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "moudle", "1");
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "first", "-2");
					}

				} else {
					//不是从首页进来的-
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "time", "month");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "moudle", "1");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "first", "0");
				}
				// The filter ids are emptied too, so the next requests go out unfiltered.
				faulttypeid = "";
				typeid = "";
				// Same reset-and-reload sequence as the search path: show loading, re-enable both
				// pulls, go back to page 1, clear rows, then count and list.
				stopLoading();
				showLoading();
				LogCatUtil.ewayLog("===========================开启动画-------------");
				mLGListView.setPullLoadEnable(true);
				mLGListView.setPullRefreshEnable(true);
				mLGListView.initPageInfo(1, 10);
				mCheckOrderList.clear();
				mCheckOrderAdapter.notifyDataSetChanged();
				requestTotalNum(1);

			}
		}
	}

	@Override
	public void initHeader(View paramView) {
		super.initHeader(paramView);
		// The right toolbar button is bound here; onClick and the event handlers read and change
		// its text.
		tvToolBarRight = (TextView) paramView.findViewById(com.ec.R.id.tvToolBarRight);
		tvToolBarRight.setText("筛选");
		tvToolBarRight.setOnClickListener(this);
	}

	@Override
	public String getHeaderTitle() {
		return "保养单";
	}

	/**
	 * Resolves the date range, requests per-status counts and stores them, then loads the given
	 * page. The list request is only made after a successful count response.
	 */
	public void requestTotalNum(final int pageIndex) {
		String strTemptime = AllCommonSpUtil.getCheckListFilterInfo(getActivity(), "timerange");
		// A stored timerange of the form A=B takes priority: it is split on '=' into beginDate A
		// and endDate B. Otherwise the separate beginDate and endDate entries are read.
		if(!TextUtils.isEmpty(strTemptime)){
			String[] times = strTemptime.split("=");
			beginDate = times[0];
			endDate = times[1];
		}else{
			beginDate = AllCommonSpUtil.getCheckListFilterInfo(getActivity(), "beginDate");
			endDate = AllCommonSpUtil.getCheckListFilterInfo(getActivity(), "endDate");
		}

		// Only when both dates are still empty does it fall back by entry source, using TimeUtil
		// day or month strings with 00:00:00 and 23:59:59 appended so the range covers whole days.
		if (TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
			if (isComeFromMainTips) {
				if ("1".equals(comFromMainTipsTodayOrMonth)) {
					//如果是从首页今日进来的
					beginDate = TimeUtil.getDayNumV2(0) + " 00:00:00";
					endDate = TimeUtil.getDayNumV2(0) + " 23:59:59";

				} else if ("2".equals(comFromMainTipsTodayOrMonth)) {
					//如果是从首页本月进来的
					beginDate = TimeUtil.getMonthNumV2(0, 0) + " 00:00:00";
					endDate = TimeUtil.getMonthNumV2(0, 1) + " 23:59:59";
				}

			} else {
				//不是从首页进来的,默认查询本月
				beginDate = TimeUtil.getMonthNumV2(0, 0) + " 00:00:00";
				endDate = TimeUtil.getMonthNumV2(0, 1) + " 23:59:59";
			}
		}
		RepairHttpApi.requestChekcCountNum(getActivity(), ewayToken, loginid, searchname, beginDate, endDate, faulttypeid, typeid, "", new OnCommonCallBack<EwayCountCheckBean>() {
			@Override
			public void onSuccess(int statusCode, String msg,
			                      EwayCountCheckBean mEwayCountRepariBean) {
				// Callbacks can arrive after the fragment is detached or its activity is
				// finishing; returning early avoids touching views or a missing activity.
				if (!isAdded() || getActivity().isFinishing()) return;
				if (mEwayCountRepariBean != null && mEwayCountRepariBean.isOptag()) {
					// Counts come from the first opjson element only. An empty opjson, or optag
					// false, ends loading with a toast and sends no list request.
					if (mEwayCountRepariBean != null && mEwayCountRepariBean.getOpjson().size() > 0) {
						EwayCheckRepari mEwayCountRepari = (EwayCheckRepari) mEwayCountRepariBean.getOpjson().get(0);
						// The seven counts are saved under fixed keys in the filter store.
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "allcount", mEwayCountRepari.getAllcount());
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "dbycount", mEwayCountRepari.getDbycount());
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "byzcount", mEwayCountRepari.getByzcount());
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "ybycount", mEwayCountRepari.getYbycount());
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "cancel", mEwayCountRepari.getCancel());
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "dqrcount", mEwayCountRepari.getDqrcount());
						AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "ygqcount", mEwayCountRepari.getYgqcount());
						LogCatUtil.ewayLog(mEwayCountRepari.toString() + "--------");
						// The list request starts only from here and reuses the dates resolved
						// above.
						requestCheckOrderListV2(pageIndex);

					} else {
						stopLoading();
						showToast("数据异常！");
					}

				} else {
					stopLoading();
					showToast(msg);
				}
			}

			@Override
			public void onFail(int statusCode, String msg) {
				// On failure both a toast and the error view are shown, and the list is not
				// requested.
				stopLoading();
				showToast(msg);
				showError(msg);
			}

			@Override
			public void onFinsh() {

			}
		});

	}

	private void requestCheckOrderListV2(final int pagenum) {
		// status1 is always sent as 0; moudle comes from the filter store.
		String moudle, status1 = "0";
		moudle = AllCommonSpUtil.getCheckListFilterInfo(getActivity(), "moudle");
		CheckHttpApi.requestCheckOrderListV2(getActivity(),
				ewayToken, loginid, pagenum, searchname,
				status1, beginDate, endDate, moudle, faulttypeid, typeid, "", new OnCommonCallBack<CheckOrderListBean>() {

					@Override
					public void onSuccess(int statusCode, String msg, CheckOrderListBean orderListBean) {
						if (!isAdded() || getActivity().isFinishing()) return;
						stopLoading();
						if (orderListBean.isOptag()) {

							if (orderListBean.getOpjson() != null) {
								showContent();
								// An empty page gets one placeholder bean whose checkno is
								// takeposition, so the list view receives a non-empty list and the
								// content view stays shown.
								if (orderListBean.getOpjson().size() == 0) {
									CheckOrderBean temb = new CheckOrderBean();
									temb.setCheckno("takeposition");
									orderListBean.getOpjson().add(temb);
								}
								mLGListView.refreshListDatas(orderListBean.getOpjson(), mCheckOrderAdapter);
								// Rebinds the field to the list view's data so that later position
								// lookups hit the rows being displayed.
								mCheckOrderList = mLGListView.getData();
								// Builds a dash-joined id string that starts with 0. Rows with
								// checkid 12 (flag 2007) and 15 (flag 2009) give 0-12-15; with no
								// matching rows it stays 0.
								String mcheckorderdata = "0";
								for (int i = 0; i < mCheckOrderList.size(); i++) {
									if (mCheckOrderList.get(i) != null && ((mCheckOrderList.get(i).getRecordflag() == 2007) || (mCheckOrderList.get(i).getRecordflag() == 2009))) {
										mcheckorderdata = mcheckorderdata + "-" + mCheckOrderList.get(i).getCheckid();
									}
								}

								mCheckOrderListData.edit().putString("mCheckOrderListData", mcheckorderdata).commit();

							} else {

								// A null opjson with optag true is handled like a failure.
								setErrorToast(msg, pagenum);

							}

						} else {

							setErrorToast(msg, pagenum);

						}
					}

					@Override
					public void onFinsh() {
						// Ends the refresh and load-more indicators whatever the outcome, unless
						// the fragment is gone.
						if (!isAdded() || getActivity().isFinishing()) return;
						mLGListView.stopRefresh();
						mLGListView.stopLoadMore();

					}

					@Override
					public void onFail(int statusCode, String msg) {
						if (!isAdded() || getActivity().isFinishing()) return;
						stopLoading();
						setErrorToast(msg, pagenum);
					}
				});

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Reads the trimmed keyword, then runs the shared reset-and-reload from page 1; the try block
	 * only guards reading the text.
	 */
	private void requestFilterResult() {
		try {
			searchname = mEtSearch.getText().toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//搜索
		stopLoading();
		showLoading();
		LogCatUtil.ewayLog("===========================开启动画-------------");
		mLGListView.setPullLoadEnable(true);
		mLGListView.setPullRefreshEnable(true);
		mLGListView.initPageInfo(1, 10);
		mCheckOrderList.clear();
		mCheckOrderAdapter.notifyDataSetChanged();
		requestTotalNum(1);
	}

	private void setErrorToast(String msg, int pagenum) {
		// A failed first page leaves nothing to show, so the full error view replaces the list.
		// Later pages only toast, so the rows already loaded stay visible.
		if (pagenum == 1) {
			showError(msg);
		} else {
			showToast(msg);
		}
	}

	/**
	 * Every page request, load-more included, repeats the count request before fetching the page.
	 */
	public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
		@Override
		public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
			requestTotalNum(pageIndex);
		}

		@Override
		public void onDataEmptyCallback(boolean isLoadMore) {
			// An empty first page shows the error view with 没有数据; an empty load-more is ignored.
			if (!isLoadMore) {
				showError("没有数据");
			}
		}
	};

	private void setRefresh() {
		setErrorButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Retry always restarts from page 1 with the current filter and keyword.
				showProgress();
				requestTotalNum(1);
			}
		});

	}

	/**
	 * 接受更新维保单列表刷新事件
	 */
	public void onEventMainThread(OnEventCheckRefresh event) {
		// Reloads page 1 with the current keyword, filter ids and stored filter, unchanged.
		if (event != null) {
			stopLoading();
			showLoading();
			LogCatUtil.ewayLog("===========================开启动画-------------");
			mLGListView.setPullLoadEnable(true);
			mLGListView.setPullRefreshEnable(true);
			mLGListView.initPageInfo(1, 10);
			mCheckOrderList.clear();
			mCheckOrderAdapter.notifyDataSetChanged();
			requestTotalNum(1);
		}
	}

	public void onEventMainThread(CheckFilterEvent event) {
		if (event != null) {
			// The title and button change so that the next tap reopens the filter screen instead
			// of clearing it.
			tvToolBarTitle.setText("筛选结果");
			tvToolBarRight.setText("重新筛选");
			//单值筛选
			faulttypeid = event.getFaulttypeid();
			typeid = event.getTypeid();
			stopLoading();
			showLoading();
			LogCatUtil.ewayLog("===========================开启动画-------------");
			mLGListView.setPullLoadEnable(true);
			mLGListView.setPullRefreshEnable(true);
			mLGListView.initPageInfo(1, 10);
			mCheckOrderList.clear();
			mCheckOrderAdapter.notifyDataSetChanged();
			requestTotalNum(1);
		}
	}


	public void onEventMainThread(OnEventClickContent event) {
		if (event != null) {
			// The position is stored before the request, so a later device event refreshes the
			// same row.
			mClickPosition = event.getPosition();
			requestGetFlowsInfoData(event.getPosition());
		}
	}

	/**
	 * 接受绑定设备成功回调通知刷新维保单用户提交的流程
	 */
	public void onEventMainThread(AddOrCancelDeviceSucessEvent2 event) {
		if (event != null) {
			// Reloads flow status for the last tapped row; mClickPosition keeps its initial 0
			// until a row is tapped.
			requestGetFlowsInfoData(mClickPosition);
		}
	}

	/**
	 * 接受清空筛选条件事件
	 */
	public void onEventMainThread(EmptyOrderFilterEvent event) {
		// Same reset as the 清除筛选 button: default title and button text, entry-dependent defaults,
		// emptied ids, and a page 1 reload.
		if (event != null) {
			tvToolBarTitle.setText("保养单");
			tvToolBarRight.setText("筛选");
			//清空筛选条件+菜单下的
			AllCommonSpUtil.clearCheckListFilterInfo(getActivity());
			if (isComeFromMainTips) {
				comFromMainTipsTodayOrMonth = getArguments().getString("comFromMainTipsTodayOrMonth");
				if ("1".equals(comFromMainTipsTodayOrMonth)) {
					//如果是从首页今日进来的-
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "time", "day");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "moudle", "1");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "first", "-1");
				} else if ("2".equals(comFromMainTipsTodayOrMonth)) {
					//如果是从首页本月进来的-
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "time", "month");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "moudle", "1");
					AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "first", "-2");
				}

			} else {
				//不是从首页进来的-
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "time", "month");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "moudle", "1");
				AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "first", "0");
			}
			faulttypeid = "";
			typeid = "";
			stopLoading();
			showLoading();
			LogCatUtil.ewayLog("===========================开启动画-------------");
			mLGListView.setPullLoadEnable(true);
			mLGListView.setPullRefreshEnable(true);
			mLGListView.initPageInfo(1, 10);
			mCheckOrderList.clear();
			mCheckOrderAdapter.notifyDataSetChanged();
			requestTotalNum(1);

		}
	}


	/**
	 * Fetches the flow status of the order at position, copies its four flags onto that bean and
	 * into the job flow store, then routes by planflag and recordflag. position must be a valid
	 * index into mCheckOrderList.
	 */
	public void requestGetFlowsInfoData(final int position) {
		showLoading();
		CheckHttpApi.requestGetCheckFlowStatus(getActivity(), ewayToken, loginid, mCheckOrderList.get(position).getCheckid(), "check", new OnCommonCallBack<CheckFlowDetailsInfoBean>() {
			@Override
			public void onSuccess(int statusCode, String msg, CheckFlowDetailsInfoBean checkFlowDetailsInfoBean) {
				stopLoading();
				// A null bean or optag false only stops loading; nothing opens and no toast is
				// shown.
				if (checkFlowDetailsInfoBean != null && checkFlowDetailsInfoBean.isOptag()) {
					CheckOrderBean upkeepOrder = mCheckOrderList.get(position);
					upkeepOrder.setDoFlow(checkFlowDetailsInfoBean.getOpjson().isDoFlow());
					upkeepOrder.setIsChecking(checkFlowDetailsInfoBean.getOpjson().getIsChecking());
					upkeepOrder.setUserDefined(checkFlowDetailsInfoBean.getOpjson().isUserDefined());
					upkeepOrder.setIsedit(checkFlowDetailsInfoBean.getOpjson().getIsedit());
					// The job flow store is cleared first, so the four values saved next belong to
					// this order.
					AllCommonSpUtil.clearJobFloewProcessInfo(getActivity());
					AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "doFlow", checkFlowDetailsInfoBean.getOpjson().isDoFlow() + "");
					AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "isChecking", checkFlowDetailsInfoBean.getOpjson().getIsChecking() + "");
					AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "isUserDefined", checkFlowDetailsInfoBean.getOpjson().isUserDefined() + "");
					AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "isedit", checkFlowDetailsInfoBean.getOpjson().getIsedit() + "");

					int flag = upkeepOrder.getRecordflag();
					String planflag = upkeepOrder.getPlanflag();
					// planflag 1 or flag 2013 blocks viewing and is checked before any other flag;
					// for example, a 2003 order with planflag 1 still toasts.
					if ("1".equals(planflag) || flag == 2013) {
						showToast("本工单状态不可查看");

					} else if (flag == 2003 || flag == 2006 || flag == 2005) {
						// Flags 2003, 2005 and 2006 open CheckDetailFragment with the bean and its
						// group id.
						Bundle bundle = new Bundle();
						bundle.putSerializable("orderDetail", upkeepOrder);
						bundle.putString("touserId", upkeepOrder.getGroupid());
						CommonFragmentActivity.startCommonActivity(getActivity(), CheckDetailFragment.class, true, bundle);
					} else if (flag == 2007 || flag == 2008 || flag == 2009 || flag == 2010) {
						// The joined customer-company text and the sign address are saved through
						// AllCommonSpUtil before either target below opens.
						String waterstr = upkeepOrder.getCustomername() + "-" + upkeepOrder.getCompanyname();
						AllCommonSpUtil.saveSignAddrkWaterInfo(getActivity(), upkeepOrder.getSignAddr());
						AllCommonSpUtil.saveCheckWaterInfo(getActivity(), waterstr);
						// Flags 2008, 2009 and 2010 always open BoxCheckJobMainActivity; 2007
						// opens it only when isSignConfirm is 1. A 2007 with isSignConfirm 0 opens
						// CheckDetailFragment with needShowSignDialog, and any other isSignConfirm
						// value on 2007 opens nothing.
						if ("1".equals(upkeepOrder.getIsSignConfirm()) || flag == 2008 || flag == 2009 || flag == 2010) {
							Bundle bundle = new Bundle();
							bundle.putString("checkno", upkeepOrder.getCheckno());
							bundle.putString("ewaytasktype", upkeepOrder.getTasktype());
							bundle.putString("jobid", upkeepOrder.getCheckid());
							bundle.putInt("jobFlag", upkeepOrder.getRecordflag());
							bundle.putString("canoperOrder", upkeepOrder.getCanoper());
							bundle.putString("netpointid", upkeepOrder.getCompanyid());
							bundle.putString("touserId", upkeepOrder.getGroupid());
							bundle.putSerializable("orderDetail", upkeepOrder);
							bundle.putString("confirmtype", upkeepOrder.getConfirmtype());
							Intent intent = new Intent(getActivity(),
									BoxCheckJobMainActivity.class);
							intent.putExtras(bundle);
							intent.putExtra("isSwipeBack", true);
							getActivity().startActivity(intent);
						} else if ("0".equals(upkeepOrder.getIsSignConfirm()) && flag == 2007) {
							//当未签到+当只需要签拍照工单人待确认时,可去填写签到信息,然后先强制签到,再审核通过/拒绝
							Bundle bundle = new Bundle();
							bundle.putSerializable("orderDetail", upkeepOrder);
							bundle.putBoolean("needShowSignDialog", true);
							bundle.putString("checkno", upkeepOrder.getCheckno());
							bundle.putString("touserId", upkeepOrder.getGroupid());
							CommonFragmentActivity.startCommonActivity(getActivity(), CheckDetailFragment.class, true, bundle);
						}
					} else {
						// Any other flag, such as 2001, only toasts.
						showToast("本工单状态不可查看");
					}
				}

			}

			@Override
			public void onFail(int statusCode, String msg) {
				stopLoading();
				// A failed request shows a fixed retry message rather than the server's msg.
				showToast("请求失败，请稍后重试");
			}

			@Override
			public void onFinsh() {

			}
		});

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here stops events from reaching this fragment after it is destroyed.
		ManagedEventBus.getInstance().unregister(this);
	}


}

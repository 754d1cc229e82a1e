/*
 * Shows a paged list of meter exception records from ReadDataNetService, filtered by meter type,
 * fee type, month, meter number range, object type and company taken from the fragment arguments.
 * When comeFrom is "1", a right-side sliding menu hosting InstrumentFilterEXFragment is attached
 * and a month picker opens before any load. The filter choices come back as an
 * InstrumentChosedClassExDataEvent through ManagedEventBus, which rewrites the filter fields and
 * reloads page one. Every list load goes through the LGListView listener into requetGetList, which
 * copies the current filter fields into the request bean.
 */
package buiness.readdata.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import buiness.readdata.adapter.InstrumentEXListAdapter;
import buiness.readdata.bean.InstrumentChosedClassExDataEvent;
import buiness.readdata.bean.InstrumentExListItem;
import buiness.readdata.fragment.ChoseCompanyExTreeFragment.InstrumentSearchUpBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayProgressFragment;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.sys.widget.SlidingMenu;

import common.util.TimeUtil;

import core.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 表具异常
 * 
 */
public class InstrumentEXListFragment extends EWayProgressFragment implements OnClickListener {

	private ProgressLayout mProgressLayout;
	private LGListView lgListView;
	/**
	 * Only the value "1" turns on the filter menu, the bottom bar and the month picker; anything
	 * else, including null, loads the list directly.
	 */
	private String mComeFrom = "";
	private InstrumentEXListAdapter mAdapter;

	private LinearLayout llbootom;
	private SlidingMenu mMenu;
	private InstrumentFilterEXFragment mInstrumentFilterEXFragment;

	private String meterType;// 表计类型,多个","分割
	private String feeType;// 缴费方式,多个","分割
	private String month;// 读数年月,yyyy-MM
	private String beginNumber;// 表号始
	private String endNumber;// 表号止
	private String objType;// 对象类型
	private String companyId;// 客户ID

	private String ewayToken;
	private String loginid;

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_ex_instrument;
	}

	@Override
	public String getHeaderTitle() {
		return "异常列表";
	}

	@Override
	protected void initViews(View view) {
		// Without arguments no view is set up and no request is made.
		if (getArguments() != null) {
			mComeFrom = getArguments().getString("comeFrom");
			meterType = getArguments().getString("meterType");
			feeType = getArguments().getString("feeType");
			month = getArguments().getString("month");
			beginNumber = getArguments().getString("beginNumber");
			endNumber = getArguments().getString("endNumber");
			objType = getArguments().getString("objType");
			companyId = getArguments().getString("companyId");

			ewayToken = UserManager.getInstance(getActivity()).getUserToken();
			loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
			// The adapter holds its own copy of the month, so every later change to month is also
			// passed to setMonth.
			mAdapter = new InstrumentEXListAdapter(getActivity(), month);
			llbootom = (LinearLayout) view.findViewById(com.ewaycloudapp.R.id.llbootom);
			mProgressLayout = (ProgressLayout) view.findViewById(com.ewaycloudapp.R.id.progressLayout);

			lgListView = (LGListView) view.findViewById(com.ewaycloudapp.R.id.lgListView);
			lgListView.setPullLoadEnable(true);
			lgListView.setPullRefreshEnable(true);
			lgListView.setXListViewListener(mOnLGListViewListener);
			lgListView.setOnItemClickListener(null);
			lgListView.setAdapter(mAdapter);
			// Must run after mProgressLayout is assigned, since it installs the retry handler on
			// it.
			setRefresh();
			// Registered before either branch so filter events are received in both modes;
			// onDestroy unregisters it.
			ManagedEventBus.getInstance().register(this);
			if ("1".equals(mComeFrom)) {
				initMenu();
				llbootom.setVisibility(View.VISIBLE);
				llbootom.setOnClickListener(this);

				// No first page is requested here; loading waits until the month is confirmed or
				// cancelled in the picker.
				showDateChose();
			} else {
				llbootom.setVisibility(View.GONE);
				lgListView.requestFristPage();
			}
		}
	}

	/**
	 * Kept in a field so the cancel handler can dismiss the dialog; each call to showDateChose
	 * replaces it.
	 */
	private DatePickDialog dialog;

	public void showDateChose() {
		dialog = new DatePickDialog(getActivity(), true, new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The filter fragment exists only after initMenu, so without it this handler does
				// nothing.
				if (mInstrumentFilterEXFragment != null) {
					showToast("取消将默认选择当前月份查看");

					// Falls back to the current month and pushes it to the filter fragment and the
					// adapter, so all three show the same month.
					month = TimeUtil.getSSNowMonthTime();
					mInstrumentFilterEXFragment.setMonthData(month);
					mAdapter.setMonth(month);
					mProgressLayout.showProgress();
					lgListView.requestFristPage();
					dialog.dismiss();
				}
			}
		});
		dialog.setYearLimt(30);
		dialog.setTitle("选择查看月份");
		dialog.setType(DateType.TYPE_YM);
		dialog.setMessageFormat("yyyy-MM");
		dialog.setOnChangeLisener(null);
		dialog.setOnSureLisener(new OnSureLisener() {

			@Override
			public void onSure(Date date) {
				// The yyyy-MM pattern always gives a four-digit year, a dash and a two-digit
				// month, so split yields exactly two parts.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
				String timeTemp = format.format(date);
				if (mInstrumentFilterEXFragment != null) {
					String[] strs = timeTemp.split("-");
					showHintMonthDialog(strs[0], strs[1]);
				}
			}
		});
		dialog.show();
	}

	/**
	 * The left button opens a fresh picker to choose again; only the right button commits the
	 * month and reloads.
	 */
	private void showHintMonthDialog(final String yearTemp, final String monthTemp) {
		final HintDialog hintDialog = new HintDialog(getActivity(), com.ewaycloudapp.R.style.HintDialog);
		hintDialog.show();
		hintDialog.setDialogHint("本次查看月份为" + yearTemp + "年" + monthTemp + "月，无误请确认选择，否则请取消重新选择");
		hintDialog.setLeftText("取消重选");
		hintDialog.setRightText("确定");
		hintDialog.setLeftOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDateChose();
				hintDialog.dismiss();
			}
		});
		hintDialog.setRightOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rebuilds the same yyyy-MM form the month field uses elsewhere.
				String monthchosed = yearTemp + "-" + monthTemp;
				if (mInstrumentFilterEXFragment != null) {
					month = monthchosed;
					mInstrumentFilterEXFragment.setMonthData(month);
					mAdapter.setMonth(month);
					mProgressLayout.showProgress();
					lgListView.requestFristPage();
				}
				hintDialog.dismiss();
			}
		});
	}

	/**
	 * Called through ManagedEventBus when the filter fragment posts its choices; toggling the menu
	 * hides it again.
	 */
	public void onEventMainThread(InstrumentChosedClassExDataEvent event) {
		if (event != null) {
			mMenu.toggle();

			List<String> tempSetMeter = new ArrayList<String>();
			List<String> tempSetFee = new ArrayList<String>();
			Set<String> mConditions = event.getSet();
			Iterator iterator = mConditions.iterator();
			while (iterator.hasNext()) {
				String tempva = iterator.next().toString();
				if (!TextUtils.isEmpty(tempva)) {
					// Values longer than two characters count as meter types and shorter ones as
					// fee types, so "ab" goes to fee and "abc" to meter; empty values are dropped.
					if (tempva.length() > 2) {
						tempSetMeter.add(tempva);
					} else {
						tempSetFee.add(tempva);
					}
				}
			}
			// Joins each list with commas and no trailing comma, so ["A","B"] gives "A,B" and an
			// empty list gives "".
			StringBuilder sbMeter = new StringBuilder();
			StringBuilder sbFee = new StringBuilder();
			int i = 0;
			for (i = 0; i < tempSetMeter.size(); i++) {
				if (i == tempSetMeter.size() - 1) {
					sbMeter.append(tempSetMeter.get(i));
				} else {
					sbMeter.append(tempSetMeter.get(i) + ",");
				}
			}
			for (i = 0; i < tempSetFee.size(); i++) {
				if (i == tempSetFee.size() - 1) {
					sbFee.append(tempSetFee.get(i));
				} else {
					sbFee.append(tempSetFee.get(i) + ",");
				}
			}

			meterType = sbMeter.toString();
			feeType = sbFee.toString();

			// objType and companyId keep their argument values; only month and the number range
			// come from the event.
			month = event.getMonth();
			mAdapter.setMonth(month);
			beginNumber = event.getBeginNumber();
			endNumber = event.getEndNumber();

			lgListView.requestFristPage();
		}
	}

	@Override
	public void onDestroy() {
		ManagedEventBus.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the bottom bar, visible in filter mode, opens the menu.
		case com.ewaycloudapp.R.id.llbootom:
			mMenu.showMenu();
			break;
		default:
			break;
		}
	}

	/**
	 * Must run before showDateChose so the dialog handlers find the filter fragment. setMenu
	 * inflates the layout holding menu_frame before the transaction places the filter fragment in
	 * it.
	 */
	private void initMenu() {
		mInstrumentFilterEXFragment = new InstrumentFilterEXFragment();
		mMenu = new SlidingMenu(getActivity());
		mMenu.setOffsetFadeDegree(0.3f);

		mMenu.setMode(SlidingMenu.RIGHT);
		mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		mMenu.setShadowWidthRes(com.ewaycloudapp.R.dimen.shadow_width);
		mMenu.setShadowDrawable(com.ewaycloudapp.R.drawable.shadow);

		mMenu.setBehindOffsetRes(com.ewaycloudapp.R.dimen.slidingmenu_offset);

		mMenu.setFadeEnabled(true);
		mMenu.setFadeDegree(0.35f);
		mMenu.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);

		mMenu.setMenu(com.ewaycloudapp.R.layout.sliding_menu_menu);
		getActivity().getSupportFragmentManager().beginTransaction().replace(com.ewaycloudapp.R.id.menu_frame, mInstrumentFilterEXFragment).commit();
	}

	public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

		@Override
		public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
			// LGListView pages start at 1 while the server expects a zero-based page, so page 1 is
			// sent as "0"; pageSize is not sent.
			requetGetList((pageIndex - 1) + "");
		}

		@Override
		public void onDataEmptyCallback(boolean isLoadMore) {
			// An empty load-more page keeps the rows already shown; only an empty first page shows
			// the message.
			if (!isLoadMore) {
				mProgressLayout.showErrorText("没有数据");
			}
		}
	};

	private void setRefresh() {
		mProgressLayout.setErrorButtonClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mProgressLayout.showProgress();
				// Retry reloads from page one with the current filter fields.
				lgListView.requestFristPage();
			}
		});
	}

	/**
	 * Reads the filter fields at call time, so a reload always uses the latest month and filter
	 * choices.
	 */
	public void requetGetList(String curpage) {
		InstrumentSearchUpBean bean = new InstrumentSearchUpBean();
		bean.setMeterType(meterType);
		bean.setFeeType(feeType);
		bean.setMonth(month);
		bean.setBeginNumber(beginNumber);
		bean.setEndNumber(endNumber);
		bean.setObjType(objType);
		bean.setCompanyId(companyId);
		Call<InstrumentExListItem> call = ReadDataNetService.getRequestGetMeterExecptionListAPI().getData(ewayToken, loginid, curpage, mBasecompanyid, mBaseversionname, bean);
		call.enqueue(new Callback<InstrumentExListItem>() {

			@Override
			public void onResponse(Call<InstrumentExListItem> call, Response<InstrumentExListItem> response) {

				// A null body leaves the layout in its current state.
				InstrumentExListItem tempbean = response.body();
				if (tempbean != null) {
					// Status 0 means success; any other status shows the server message instead of
					// the rows.
					if (tempbean.getStatus() == 0) {
						mProgressLayout.showContent();
						lgListView.refreshListDatas(tempbean.getData().getRows(), mAdapter);
					} else {
						mProgressLayout.showErrorText(tempbean.getMsg());
					}
				}
			}

			@Override
			public void onFailure(Call<InstrumentExListItem> call, Throwable t) {
				mProgressLayout.showErrorText("请检查网络");
			}
		});
	}
}

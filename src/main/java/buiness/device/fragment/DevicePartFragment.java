/*
 * Shows a paged, searchable list of spare parts loaded from the server and opens a detail screen
 * for a tapped part. Each page request rereads the filter values from the "PartFilter" preferences
 * and the trimmed search box text, then fills the list view through the shared adapter. When an
 * "orderKey" argument is present, the fragment is in order mode: it shows the report button,
 * closes its activity on a "finishPart" broadcast, and passes the order context on to the detail
 * and report screens. A reload starts on setup, on a search action, when the search text is
 * cleared, from the error button, and on a "StartRefresh" event.
 */
package buiness.device.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.device.activity.PartsFilterFragment;
import buiness.device.adapter.DevicePartAdapter;
import buiness.device.event.FreshEvent;
import buiness.device.model.DevicePartBean;
import buiness.device.model.DevicePartListBean;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import net.lorrilio.ewaycloudims.sys.widget.Header;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;

public class DevicePartFragment extends EWayProgressFragment implements
		View.OnClickListener {
	private ImageView ivSerch, return_iv;
	private TextView tvFilter, msg_tv;
	public LGListView mLGListView;
	/**
	 * Replaced by the list view's data after each successful load, so item clicks index the rows
	 * that are actually displayed.
	 */
	public List<DevicePartBean> mDevicePartList = new ArrayList<DevicePartBean>();
	public DevicePartAdapter mDevicePartAdapter;
	private Header header;
	private DisplayImageOptions mDisplayImageOptions;
	private String serchstr = "";
	private EditText edSearchBox;
	private SharedPreferences partFilter;
	private LinearLayout headBar;
	/**
	 * Null means plain browsing. Non-null enables order mode and also decides whether onDestroy
	 * must unregister the broadcast receiver.
	 */
	private String orderKey = null;
	private String partstypeid = "";
	private String brand = "";
	private String typeid = "";
	private String mDeviceid = "";
	private String mBelongcompanyid;
	private Button btnReport;
	private int mFlag = 0;
	private int mTag = 0;
	private boolean mIsCheck = false;
	private View mView;
	private String devicetypecode;

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_devicepartlist;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void initViews(View rootView) {
		super.initViews(rootView);
		ManagedEventBus.getInstance().register(this);
		btnReport = (Button) rootView.findViewById(R.id.btnReport);
		btnReport.setOnClickListener(this);
		headBar = (LinearLayout) rootView.findViewById(R.id.headBar);
		return_iv = (ImageView) rootView.findViewById(R.id.return_iv);
		msg_tv = (TextView) rootView.findViewById(R.id.msg_tv);
		tvFilter = (TextView) rootView.findViewById(R.id.tvFilter);
		msg_tv.setText("配件库");
		return_iv.setOnClickListener(this);
		tvFilter.setOnClickListener(this);
		tvFilter.setVisibility(View.GONE);

		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.eway_accessories_img)
				.showImageForEmptyUri(R.drawable.eway_accessories_img)
				.showImageOnFail(R.drawable.eway_accessories_img)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		// Created only once, so the same adapter is reused if the view is rebuilt.
		if (mDevicePartAdapter == null)
			mDevicePartAdapter = new DevicePartAdapter(getActivity(),
					mDisplayImageOptions);
		if (getArguments() != null)
			if (getArguments().getString("orderKey") != null) // 判断是否是维修过程中的选配件，如果符合这个条件就显示底下的上报按钮
			{
				btnReport.setVisibility(View.VISIBLE);
				mIsCheck = getArguments().getBoolean("ischeck", false); // 是否用到合同
				mBelongcompanyid = getArguments().getString(
						"mBelongcompanyid");
				devicetypecode = getArguments().getString("devicetypecode");
				LogCatUtil.ewayLog("拿到的devicetypecode:"+devicetypecode);
				orderKey = getArguments().getString("orderKey"); // 绑定的orderKey
				mFlag = getArguments().getInt("jobFlag");
				mTag = getArguments().getInt("partsTag");
				if (getArguments().getString("deviceID", "") != null) {
					mDeviceid = getArguments().getString("deviceID", "");
				}

				// 注册接受到finishpart改变状态的广播
				IntentFilter filter = new IntentFilter();
				filter.addAction("finishPart");
				getActivity().registerReceiver(broadcastReceiver, filter);

			}
		edSearchBox = (EditText) rootView.findViewById(R.id.edSearchBox);
		ivSerch = (ImageView) rootView.findViewById(R.id.ivSerch);
		ivSerch.setOnClickListener(this);
		edSearchBox
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// IME actions can arrive with a null event, so the key code is checked
						// only when an event exists. Returning false leaves the default editor
						// handling in place.
						if (actionId == EditorInfo.IME_ACTION_SEND
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							requestFilterResult();
						}
						return false;
					}
				});
		// Only the preferences handle is kept here. The filter values are read in onRequest, so
		// changes saved elsewhere apply at the next page request.
		partFilter = getActivity().getSharedPreferences("PartFilter",
				Activity.MODE_PRIVATE);
		edSearchBox.addTextChangedListener(mTextWatcher);
		mLGListView = (LGListView) rootView.findViewById(R.id.lgListView);
		mLGListView.setPullLoadEnable(true);
		mLGListView.setPullRefreshEnable(true);
		mLGListView.setXListViewListener(mOnLGListViewListener);
		mLGListView.setOnItemClickListener(mOnItemClickListener);
		// Starts the first load through the listener set just above, so that listener must be
		// attached before this call.
		mLGListView.requestFristPage();
		setRefresh();
	}

	private void setRefresh() {
		setErrorButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgress();
				mLGListView.requestFristPage();
			}
		});
	}

	/**
	 * Callers pass the page number as the flag. A failure or empty result on page 1 replaces the
	 * content with the error view, while on page 3, for example, only a toast appears and the rows
	 * already loaded stay visible.
	 */
	private void setErrorToast(String msg, int flag) {
		if (flag == 1) {
			showError(msg);
		} else {
			showToast(msg);
		}
	}

	public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
		@Override
		public void onRequest(final int page, int pageSize, boolean isFLush) {
			// The "Major" preference becomes typeid and "Type" becomes partstypeid. Both go to the
			// request together with brand, the search text, the page as a string and
			// mBelongcompanyid.
			partstypeid = partFilter.getString("Type", "");
			brand = partFilter.getString("Brand", "");
			typeid = partFilter.getString("Major", "");

			serchstr = edSearchBox.getText().toString().trim();

			String ewayToken = UserManager.getInstance(getActivity())
					.getUserToken();
			String mLoginid = UserManager.getInstance(getActivity())
					.getUserInfo().getLoginid();

			EWayCommonHttpApi.requestDeviceParts(getActivity(), ewayToken,
					mLoginid, typeid, null, serchstr, partstypeid, brand, page
							+ "", mBelongcompanyid, new OnCommonCallBack<DevicePartListBean>() {
								@Override
								public void onSuccess(int statusCode, String msg,
										DevicePartListBean t) {
									// Guards against responses that arrive after the fragment is
									// detached or its activity is finishing.
									if (isAdded() && !getActivity().isFinishing()) {
										// A successful response with a null or empty list is
										// handled like a failure, so page 1 shows "没有数据" in the
										// error view.
										if (null != t.getList()
												&& t.getList().size() != 0) {
											showContent();
											mLGListView.refreshListDatas(t.getList(),
													mDevicePartAdapter);
											mDevicePartList = mLGListView.getData();
										} else {
											setErrorToast("没有数据", page);
										}
									}
								}

								@Override
								public void onFail(int statusCode, String msg) {
									if (isAdded() && !getActivity().isFinishing()) {
										setErrorToast(msg, page);
										stopLoading();
									}
								}

								@Override
								public void onFinsh() {
									if (isAdded() && !getActivity().isFinishing()) {
										mLGListView.stopRefresh();
										mLGListView.stopLoadMore();
										stopLoading();
									}
								}
							});
		}

		@Override
		public void onDataEmptyCallback(boolean isFlush) {
			// The loading state is cleared in every case, but the error view is shown only when
			// isFlush is false.
			stopLoading();
			if (!isFlush) {
				showError("没有数据");
			}
		}
	};
	public AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The click position is shifted down by one. A tap at position 3 sends element 2 of
			// mDevicePartList and location 2, and position 0 would give index -1.
			Bundle mbundle = new Bundle();
			mbundle.putSerializable("DevicePartBean",
					mDevicePartList.get(position - 1));
			 mbundle.putInt("location", position-1);//位置
			 mbundle.putString("orderKey", orderKey);//项目编号
			 mbundle.putString("devicetypecode", devicetypecode);
			 mbundle.putInt("jobFlag", mFlag);
			 mbundle.putInt("partsTag", mTag);
			 mbundle.putBoolean("ischeck", mIsCheck);//判断有没有用合同
			 mbundle.putString("mBelongcompanyid", mBelongcompanyid); //项目所属单位
			CommonFragmentActivity
					.startCommonActivity(getActivity(),
							PartDetailFragment.class, false, mbundle);
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ivSerch) {
			requestFilterResult();
		} else if (id == R.id.return_iv) {
			// Pops this fragment if the back stack has entries, and otherwise closes the hosting
			// activity.
			if (getFragmentManager().getBackStackEntryCount() > 0)
				getFragmentManager().popBackStackImmediate();
			else
				getActivity().finish();
		} else if (id == R.id.tvFilter) {
			// Although tvFilter is hidden in initViews, this branch still passes the current
			// search text to the filter screen.
			try {
				serchstr = edSearchBox.getText().toString().trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Bundle mbundle = new Bundle();
			mbundle.putString("SearchName", serchstr);
			CommonFragmentActivity.startCommonActivity(getActivity(),
					PartsFilterFragment.class, true, mbundle);
		} else if (id == R.id.btnReport) {// 上报处理
			// The report screen receives the order context, but not mBelongcompanyid or the device
			// id.
			Bundle bReportundle = new Bundle();
			bReportundle.putString("orderKey", orderKey); //项目编号
			bReportundle.putInt("jobFlag", mFlag);
			bReportundle.putInt("partsTag", mTag);
			bReportundle.putBoolean("ischeck", mIsCheck);//判断有没有用合同
			bReportundle.putString("devicetypecode", devicetypecode);
			CommonFragmentActivity.startCommonActivity(getActivity(), AddDevicePartFragment.class, true, bReportundle);
		}
	}

	/**
	 * 请求过滤过后的结果
	 */
	private void requestFilterResult() {
		try {
			// Updates serchstr before reloading, although onRequest reads the box again itself.
			serchstr = edSearchBox.getText().toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mLGListView.requestFristPage();
	}

	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only clearing the box reloads the list automatically. Any other edit waits for an
			// explicit search action.
			if ("".equals(s.toString())) {
				serchstr = "";
				mLGListView.requestFristPage();
			}
		}

	};

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Closes the hosting activity once a "finishPart" broadcast arrives while in order
			// mode.
			getActivity().finish(); // 关闭当前绑定的配件列表
		}
	};

	/**
	 * Delivered by the event bus registered in initViews. Only the "StartRefresh" message reloads
	 * the first page, and other messages are ignored.
	 */
	public void onEventMainThread(FreshEvent freshevent) {
		if ("StartRefresh".equals(freshevent.getMsg())) { // 刷新请求
			mLGListView.requestFristPage();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Mirrors the registrations in initViews, and the receiver is removed only under the same
		// orderKey condition that registered it.
		ManagedEventBus.getInstance().unregister(this);
		if (orderKey != null && getActivity() != null) {
			getActivity().unregisterReceiver(broadcastReceiver);
		}
	}

}

/*
 * Shows a device filter screen in which five rows (major category, subcategory, brand, label,
 * address) each load their options from the server into one shared list shown by a single adapter.
 * initViews resolves the company id and caller arguments, binds views, then calls initData, which
 * reads the user token and login id and loads major categories. Each row click sets flag, type2
 * and typecode, clears the adapter's check map and re-requests. The chosen filters live in the
 * "UserDeviceFilter" preferences file, which this class reads, clears on reset and clears again in
 * onDestroy. OK posts a refresh event, may open the result screen, and then leaves.
 */
package buiness.user.device.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.adapter.UserDeviceFilterAdapter;
import buiness.user.device.event.OnEventUserDeviceRefresh;
import buiness.user.device.model.DeviceBrandAndsBean;
import buiness.user.device.model.DeviceBrandAndsListBean;
import buiness.user.device.model.UserDeviceTypeBean;
import buiness.user.device.model.UserDeviceTypeListBean;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import net.lorrilio.ewaycloudims.sys.util.ResUtils;
import com.ewaycloudapp.R;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceFilterFragment extends EWayBaseFragment implements
		View.OnClickListener {

	private RelativeLayout relative1, relative2, relative3, relative4, relative5;
	private ImageView ivRight1, ivRight2, ivRight3, ivRight4, ivRight5;
	private Button btOK;
	private TextView tvToolBarRight;
	private ListView listview;
	private UserDeviceFilterAdapter mUserDeviceFilterAdapter;
	private SharedPreferences mUserDeviceFilter;
	private SharedPreferences mUserDeviceMajorFilter;
	private SharedPreferences companyid;
	/**
	 * ewayToken and loginid stay null until initData fills them; ewaycompanyid stays empty unless
	 * initViews finds a company id.
	 */
	private String ewayToken, loginid, ewaycompanyid = "";
	private String typecode = "";
	/**
	 * Marks the active row, "1" to "5", and is passed to the adapter; it starts at "1" to match
	 * the major category list loaded at startup.
	 */
	private String flag = "1";
	/**
	 * The one list the adapter displays; every request clears and refills this same instance, so
	 * the adapter always sees the current contents.
	 */
	private List<String> mList = new ArrayList<String>();
	/**
	 * Chooses which field of the brand/label/address response is listed: "1" brand, "2" device
	 * label, "3" place address.
	 */
	private String type2 = "1";
	private String choseDeviceStr = null;
	/**
	 * Stays -1 only when there are no arguments; with arguments, getInt gives 0 if the key is
	 * missing.
	 */
	private int mPositionTag = -1;

	@Override
	protected int getContainerView() {
		return R.layout.eway_userdevice_filter;
	}

	@Override
	public void initHeader(View container) {
		TextView mTvTitle = (TextView) container.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "tvToolBarTitle"));
		TextView mTvLeft = (TextView) container.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "tvToolBarLeft"));
		if (mTvTitle != null) {
			mTvTitle.setText(getHeaderTitle());
		}
		if (mTvLeft != null) {
			mTvLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The same leave rule as the OK button: pop the back stack if it has entries,
					// otherwise finish the host activity.
					if (getFragmentManager().getBackStackEntryCount() > 0) {
						getFragmentManager().popBackStackImmediate();
					} else {
						getActivity().finish();
					}
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		SharedPreferences mUserDeviceFilterSP = getApplicationContext()
				.getSharedPreferences("UserDeviceFilter", 0);
		// commit writes synchronously before super.onDestroy, so the next opening of this screen
		// starts with no filters.
		mUserDeviceFilterSP.edit().clear().commit();
		super.onDestroy();
	}

	@Override
	protected void initViews(View paramView) {
		mUserDeviceMajorFilter = getApplicationContext()
				.getSharedPreferences("UserDeviceMajorFilter", 0);
		companyid = getApplicationContext().getSharedPreferences(
				"ewaycompanyid", 0);
		// Where the company id comes from depends on the user type: saved preferences for 1401,
		// fragment arguments for 1402; any other type keeps "".
		if (UserManager.getInstance(getActivity()).getUserInfo().getUsertype() == 1401)
			this.ewaycompanyid = companyid.getString("ewaycompanyid", "");
		else if ((UserManager.getInstance(getActivity()).getUserInfo()
				.getUsertype() == 1402) && (getArguments() != null)) {
			this.ewaycompanyid = getArguments().getString("companyid", "");
		}

		if (getArguments() != null) {
			choseDeviceStr = getArguments().getString("choseDeviceStr");
			mPositionTag = getArguments().getInt("mPositionTag");
		}

		tvToolBarRight = (TextView) paramView
				.findViewById(com.ec.R.id.tvToolBarRight);
		tvToolBarRight.setTextColor(getResources().getColor(
				R.color.eway_filter_default));
		// The right toolbar text acts as the reset button handled in onClick.
		tvToolBarRight.setText("恢复默认");
		relative1 = (RelativeLayout) paramView.findViewById(R.id.relative1);
		relative2 = (RelativeLayout) paramView.findViewById(R.id.relative2);
		relative3 = (RelativeLayout) paramView.findViewById(R.id.relative3);
		relative4 = (RelativeLayout) paramView.findViewById(R.id.relative4);
		relative5 = (RelativeLayout) paramView.findViewById(R.id.relative5);
		ivRight1 = (ImageView) paramView.findViewById(R.id.ivRight1);
		ivRight2 = (ImageView) paramView.findViewById(R.id.ivRight2);
		ivRight3 = (ImageView) paramView.findViewById(R.id.ivRight3);
		ivRight4 = (ImageView) paramView.findViewById(R.id.ivRight4);
		ivRight5 = (ImageView) paramView.findViewById(R.id.ivRight5);
		btOK = (Button) paramView.findViewById(R.id.btOK);
		listview = (ListView) paramView.findViewById(R.id.listview);

		// The adapter is built only once and holds mList, so later in-place changes to mList show
		// after notifyDataSetChanged.
		if (mUserDeviceFilterAdapter == null) {
			mUserDeviceFilterAdapter = new UserDeviceFilterAdapter(
					getActivity(), flag, mList);
			listview.setAdapter(mUserDeviceFilterAdapter);
		}
		relative1.setOnClickListener(this);
		relative2.setOnClickListener(this);
		relative3.setOnClickListener(this);
		relative4.setOnClickListener(this);
		relative5.setOnClickListener(this);
		tvToolBarRight.setOnClickListener(this);
		btOK.setOnClickListener(this);

		// Runs last because initData reads mUserDeviceMajorFilter, which is assigned at the top of
		// this method.
		initData();
	}

	public void initData() {
		this.ewayToken = UserManager.getInstance(getActivity()).getUserToken();
		this.loginid = UserManager.getInstance(getActivity()).getUserInfo()
				.getLoginid();
		mUserDeviceFilter = getApplicationContext().getSharedPreferences(
				"UserDeviceFilter", 0);
		// Starts from the saved major type code; this is an empty string when nothing is saved.
		this.typecode = mUserDeviceMajorFilter.getString("devicetypdecode", "");
		requestDeviceType();
	}

	/**
	 * 设备类型接口
	 */
	public void requestDeviceType() {
		// Paired with stopLoading in onFinsh.
		showLoading();
		EWayCommonHttpApi.requestUserDeviceType(getActivity(), ewayToken,
				loginid, typecode, ewaycompanyid,
				new OnCommonCallBack<UserDeviceTypeListBean>() {

					@Override
					public void onSuccess(int statusCode, String msg,
							UserDeviceTypeListBean t) {
						// Drops responses that arrive after the fragment is detached or its
						// activity is finishing, when getActivity could no longer be used.
						if (isAdded() && !getActivity().isFinishing()) {
							if (t.isOptag()) {
								// Emptying the list first means a null opjson leaves an empty list
								// with a toast instead of stale rows.
								mList.clear();
								mUserDeviceFilterAdapter.notifyDataSetChanged();
								if (t.getOpjson() != null) {
									// "全部" (all) is always the first entry, then each type as
									// "name=code". For example, name Pump with code P01 becomes
									// "Pump=P01", the shape the subcategory branch of onClick
									// splits on "=".
									mList.add("全部");
									for (int i = 0; i < t.getOpjson().size(); i++) {
										mList.add(t.getOpjson().get(i)
												.getTypename()
												+ "="
												+ t.getOpjson().get(i)
														.getTypecode());
									}
									mUserDeviceFilterAdapter.setMlist(mList);
									mUserDeviceFilterAdapter
											.notifyDataSetChanged();
								} else {
									showToast(t.getOpmsg());
								}
							} else {
								showToast(t.getOpmsg());
							}
						}

					}

					// Failures change nothing and show no message, so the list keeps its previous
					// contents.
					@Override
					public void onFail(int statusCode, String msg) {
					}

					@Override
					public void onFinsh() {
						stopLoading();
					}
				});
	}

	/**
	 * 筛选接口
	 */
	public void requestDeviceBrandAnds() {
		showLoading();
		// Re-reads the saved major code, so brand, label and address lists are scoped by it and
		// not by a subcategory code set earlier in onClick.
		this.typecode = mUserDeviceMajorFilter.getString("devicetypdecode", "");
		EWayCommonHttpApi.requestUserDeviceBrandAnds(getActivity(), ewayToken,
				loginid, type2, typecode, ewaycompanyid,
				new OnCommonCallBack<DeviceBrandAndsListBean>() {

					@Override
					public void onSuccess(int statusCode, String msg,
							DeviceBrandAndsListBean t) {
						if (isAdded() && !getActivity().isFinishing()) {
							if (t.isOptag()) {
								mList.clear();
								mUserDeviceFilterAdapter.notifyDataSetChanged();
								if (t.getOpjson() != null) {
									mList.add("全部");
									// Only non-null, non-empty values are added, and duplicates
									// are kept. For example, brands A, empty, null, A give "全部",
									// A, A.
									if ("1".equals(type2)) {
										for (int i = 0; i < t.getOpjson()
												.size(); i++) {
											if (t.getOpjson().get(i).getBrand() != null
													&& !""
															.equals(t
																	.getOpjson()
																	.get(i)
																	.getBrand()))
												mList.add(t.getOpjson().get(i)
														.getBrand());
										}
										mUserDeviceFilterAdapter
												.setMlist(mList);
										mUserDeviceFilterAdapter
												.notifyDataSetChanged();
									}
									// Same filtering as for brands, applied to device labels.
									if ("2".equals(type2)) {
										for (int i = 0; i < t.getOpjson()
												.size(); i++) {
											if (t.getOpjson().get(i)
													.getDevicelabel() != null
													&& !""
															.equals(t
																	.getOpjson()
																	.get(i)
																	.getDevicelabel()))
												mList.add(t.getOpjson().get(i)
														.getDevicelabel());
										}
										mUserDeviceFilterAdapter
												.setMlist(mList);
										mUserDeviceFilterAdapter
												.notifyDataSetChanged();
									}
									// Same filtering, applied to place addresses.
									if ("3".equals(type2)) {
										for (int i = 0; i < t.getOpjson()
												.size(); i++) {
											if (t.getOpjson().get(i)
													.getPlaceaddr() != null
													&& !""
															.equals(t
																	.getOpjson()
																	.get(i)
																	.getPlaceaddr()))
												mList.add(t.getOpjson().get(i)
														.getPlaceaddr());
										}
										mUserDeviceFilterAdapter
												.setMlist(mList);
										mUserDeviceFilterAdapter
												.notifyDataSetChanged();
									}

								} else {
									showToast(t.getOpmsg());
								}
							} else {
								showToast(t.getOpmsg());
							}
						}
					}

					@Override
					public void onFail(int statusCode, String msg) {
					}

					@Override
					public void onFinsh() {
						stopLoading();
					}
				});
	}

	@Override
	public String getHeaderTitle() {
		return "筛选";
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		// 清空筛选条件
		if (i == com.ec.R.id.tvToolBarRight) {
			// Clears only the chosen filters; the major-type preferences and the list now on
			// screen are left as they are.
			mUserDeviceFilter.edit().clear().commit();
			Toast.makeText(getActivity(), "已清空筛选条件！", 0).show();
		}
		// 设备大类
		else if (i == R.id.relative1) {
			ivRight1.setVisibility(View.VISIBLE);
			ivRight2.setVisibility(View.GONE);
			ivRight3.setVisibility(View.GONE);
			ivRight4.setVisibility(View.GONE);
			ivRight5.setVisibility(View.GONE);
			// Resets typecode to the saved major code, which undoes a subcategory code set by the
			// relative2 branch.
			typecode = mUserDeviceMajorFilter
					.getString("devicetypdecode", "");
			flag = "1";
			// Clearing the check map stops checks from the previous list from appearing on rows of
			// the new one.
			mUserDeviceFilterAdapter.getIsCheckMap().clear();
			mUserDeviceFilterAdapter.setFlag(flag);
			requestDeviceType();
		}
		// 设备小类
		else if (i == R.id.relative2) {
			ivRight1.setVisibility(View.GONE);
			ivRight2.setVisibility(View.VISIBLE);
			ivRight3.setVisibility(View.GONE);
			ivRight4.setVisibility(View.GONE);
			ivRight5.setVisibility(View.GONE);
			String BigTypeFilter = mUserDeviceFilter.getString(
					"BigTypeFilter", null);
			// A subcategory needs a saved major category; without one, the list is emptied and the
			// user is told to pick a major category first.
			if ((BigTypeFilter == null) || ("".equals(BigTypeFilter))) {
				mList.clear();
				mUserDeviceFilterAdapter.setMlist(mList);
				mUserDeviceFilterAdapter.notifyDataSetChanged();
				Toast.makeText(getActivity(), "请先选择设备大类！", 0).show();
			} else {
				// "Pump=P01" splits into Pump and P01, and P01 becomes the typecode for the
				// subcategory request; a value with no "=" gives one part and only shows a toast.
				String[] str = BigTypeFilter.split("=");
				if (str.length <= 1) {
					Toast.makeText(getActivity(), "设备大类无编号！", 0).show();
				} else {
					flag = "2";
					typecode = str[1];
					mUserDeviceFilterAdapter.getIsCheckMap().clear();
					mUserDeviceFilterAdapter.setFlag(flag);
					requestDeviceType();
				}
			}
		}
		// 品牌
		else if (i == R.id.relative3) {
			ivRight1.setVisibility(View.GONE);
			ivRight2.setVisibility(View.GONE);
			ivRight3.setVisibility(View.VISIBLE);
			ivRight4.setVisibility(View.GONE);
			ivRight5.setVisibility(View.GONE);
			// Rows 3 to 5 map to type2 values 1 to 3 for the brand/label/address request.
			flag = "3";
			type2 = "1";
			mUserDeviceFilterAdapter.getIsCheckMap().clear();
			mUserDeviceFilterAdapter.setFlag(flag);
			requestDeviceBrandAnds();
		}
		// 设备标签
		else if (i == R.id.relative4) {
			ivRight1.setVisibility(View.GONE);
			ivRight2.setVisibility(View.GONE);
			ivRight3.setVisibility(View.GONE);
			ivRight4.setVisibility(View.VISIBLE);
			ivRight5.setVisibility(View.GONE);
			flag = "4";
			type2 = "2";
			mUserDeviceFilterAdapter.getIsCheckMap().clear();
			mUserDeviceFilterAdapter.setFlag(flag);
			requestDeviceBrandAnds();
		}
		// 具体地址
		else if (i == R.id.relative5) {
			ivRight1.setVisibility(View.GONE);
			ivRight2.setVisibility(View.GONE);
			ivRight3.setVisibility(View.GONE);
			ivRight4.setVisibility(View.GONE);
			ivRight5.setVisibility(View.VISIBLE);
			flag = "5";
			type2 = "3";
			mUserDeviceFilterAdapter.getIsCheckMap().clear();
			mUserDeviceFilterAdapter.setFlag(flag);
			requestDeviceBrandAnds();
		} else if (i == R.id.btOK) {
			// Any entry in the filter file counts as an active filter; true then opens the
			// filtered device list, false only tells listeners that there is no filter.
			if ((mUserDeviceFilter.getAll() != null)
					&& (mUserDeviceFilter.getAll().size() > 0)) {
				ManagedEventBus.getInstance().post(
						new OnEventUserDeviceRefresh(true));
				Bundle tempbundle = new Bundle();
				// Forwards the caller's choice arguments only when choseDeviceStr is non-empty, so
				// the result screen gets an empty bundle otherwise.
				if (choseDeviceStr != null && !TextUtils.isEmpty(choseDeviceStr)) {
					tempbundle.putString("choseDeviceStr", choseDeviceStr);
					tempbundle.putInt("mPositionTag", mPositionTag);
				}
				CommonFragmentActivity.startCommonActivity(getActivity(),
						UserFilterDeviceFragment.class, true, tempbundle);
			} else {
				ManagedEventBus.getInstance().post(
						new OnEventUserDeviceRefresh(false));
			}
			// Runs after either branch, so OK always leaves this screen.
			if (getFragmentManager().getBackStackEntryCount() > 0)
				getFragmentManager().popBackStackImmediate();
			else
				getActivity().finish();
		}
	}
}

/*
 * Shows the risk details of one check as an expandable list with every group opened, loaded
 * through CheckHttpApi. The request combines the user's token and login id from UserManager, the
 * checkid and risktype arguments, and a device-type filter read from the "CheckOrderResultFilter"
 * preferences. The toolbar's right button opens CheckResultDetialFilterFragment for the same
 * checkid. The fragment is registered on ManagedEventBus from initViews until onDestroy, and each
 * OnEventCheckResultRefresh runs the request again. Because requestData rereads the saved filter
 * on every call, a reload picks up any filter stored since the last load.
 */
package buiness.check.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import buiness.check.adapter.CheckDetailExamineAdapter;
import buiness.check.model.bean.CheckResultDetailBean;
import buiness.check.model.bean.CheckResultDetailListBean;
import buiness.check.model.callback.OnEventCheckResultRefresh;
import buiness.check.net.CheckHttpApi;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CheckRiskDetialFragment extends EWayProgressFragment implements View.OnClickListener{
	/**
	 * checkid and risktype stay null when no arguments are passed; ewayToken and loginid are
	 * filled from UserManager.
	 */
	private String ewayToken,loginid,checkid,risktype;
	private ExpandableListView expandableListView;
	private CheckDetailExamineAdapter mCheckDetailExamineAdapter;
	/**
	 * Starts empty so the adapter has a list before the first response arrives; a successful load
	 * replaces the reference and hands the new list to the adapter.
	 */
	private List<CheckResultDetailBean> mList = new ArrayList<CheckResultDetailBean>();
	/**
	 * Read on every request rather than cached, so a filter saved while this screen is open
	 * applies to the next reload.
	 */
	private SharedPreferences chekcResultFilter;
	private TextView tvToolBarRight;

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_checkriskdetial;
	}

	@Override
	protected void initViews(View paramView) {
		super.initViews(paramView);
		// Paired with the unregister in onDestroy; registering here lets refresh events reach
		// requestData while the fragment exists.
		ManagedEventBus.getInstance().register(this);
		chekcResultFilter = getApplicationContext().getSharedPreferences("CheckOrderResultFilter", Context.MODE_PRIVATE);
		expandableListView = (ExpandableListView)paramView.findViewById(R.id.expandableListView);
		// Passing null removes the default expand/collapse arrow for each group.
		expandableListView.setGroupIndicator(null);

		if(getArguments()!=null){
			risktype = getArguments().getString("risktype",null);
			checkid = getArguments().getString("checkid",null);
		}

		ewayToken = UserManager.getInstance(getActivity()).getUserToken();
		loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

		// The adapter starts out sharing the mList reference, so both see the same empty list
		// until setmList swaps it.
		mCheckDetailExamineAdapter = new CheckDetailExamineAdapter(getActivity(),mList);
		expandableListView.setAdapter(mCheckDetailExamineAdapter);

		// The toolbar id comes from com.ec.R rather than the app's R; onClick compares against the
		// same id, so the two must match.
		tvToolBarRight = (TextView)paramView.findViewById(com.ec.R.id.tvToolBarRight);
		tvToolBarRight.setVisibility(View.VISIBLE);
		tvToolBarRight.setText("筛选");
		tvToolBarRight.setOnClickListener(this);
		// The first load runs only after the arguments, the user values, the preferences and the
		// adapter are all set, because the request reads each of them.
		requestData();
	}

	@Override
	public String getHeaderTitle() {
		return "风险明细";
	}

	/**
	 * showLoading here is balanced by stopLoading in onFinsh.
	 */
	private void requestData(){
		showLoading();
		// When no filter has been saved, an empty string is sent as devicetypeid.
		String devicetypeid = chekcResultFilter.getString("isCheck", "");
		//风险明细
		CheckHttpApi.requestCheckResultDetail(getActivity(),ewayToken,loginid,checkid,risktype,devicetypeid, new OnCommonCallBack<CheckResultDetailListBean>() {

			@Override
			public void onSuccess(int statusCode, String msg,CheckResultDetailListBean t) {
				// The callback can arrive after the user leaves, so views are touched only while
				// the fragment is attached and its activity is not finishing.
				if(CheckRiskDetialFragment.this.isAdded()&&!getActivity().isFinishing()){
					// Only a non-empty list replaces the data; on an empty answer the toast is
					// shown and the rows from the previous load stay on screen.
					if(t!=null&&t.getOpjson().size()>0){
						mList = t.getOpjson();
						mCheckDetailExamineAdapter.setmList(mList);
						//设置item可以展开
						for(int i = 0;i<mCheckDetailExamineAdapter.getGroupCount();i++){
							expandableListView.expandGroup(i);
						}
					}else{
						showToast("没有数据！");
					}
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

	@Override
	public void onClick(View v) {
		if(v.getId()==com.ec.R.id.tvToolBarRight){
			Bundle bundle = new Bundle();
			bundle.putString("checkid", checkid);
			// checkid is passed on so the filter screen works on the same check as this list.
			CommonFragmentActivity.startCommonActivity(getActivity(), CheckResultDetialFilterFragment.class, true, bundle);
		}
	}

	/**
	 * The event bus delivers OnEventCheckResultRefresh here; any non-null event triggers a full
	 * reload with the current saved filter.
	 */
	public void onEventMainThread(OnEventCheckResultRefresh event) {
		if(event!=null){
			requestData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ManagedEventBus.getInstance().unregister(this);
	}
}

/*
 * Shows a paged list of the child devices that belong to the parent device whose id arrives in the
 * "superdeviceid" argument. initViews reads the company id from shared preferences and the parent
 * id from the arguments, wires the LGListView, and then asks for the first page. From then on the
 * list view drives each page request through mOnLGListViewListener. Every successful page replaces
 * mUserDeviceList with the list view's data, so a tapped row can be mapped to its bean and opened
 * in MainUserDetailDeviceFragment. The fragment listens on ManagedEventBus from initViews until
 * onDestroy, and a "StartRefresh" event reloads page one.
 */
package buiness.user.device.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.activity.CommonFragmentActivity;
import buiness.user.device.adapter.UserDeviceAdapter;
import buiness.user.device.event.OnEventDeviceListRefresh;
import buiness.user.device.model.UserDeviceBean;
import buiness.user.device.model.UserDeviceListBean;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import net.lorrilio.ewaycloudims.sys.util.ResUtils;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;

public class UserChildDeviceFragment extends EWayProgressFragment
{
	private LinearLayout lllayout;
	
	private DisplayImageOptions mDisplayImageOptions;
	
	private SharedPreferences ewaycompanyid;

	/**
	 * Filled by initData. A null or empty value only raises a toast, and the request is still sent
	 * with it.
	 */
	private String superdeviceid;
	
	/**
	 * Replaced after each successful page with the list view's full data, so click positions index
	 * the same rows the adapter shows.
	 */
	public List<UserDeviceBean> mUserDeviceList = new ArrayList<UserDeviceBean>();
	
	private LinearLayout headBar;
	private UserDeviceAdapter mUserDeviceAdapter;
	 private LGListView mLGListView;
	 /**
	  * Starts empty and stays empty when the "ewaycompanyid" preference has no value.
	  */
	 private String companyid = "";
	 
	 private LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() 
	 {
		 @Override
		 public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) 
		 {
			 String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
			 String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
			 // The page number is sent as a string, and pageSize is not passed on. The empty
			 // strings are positional filters left blank, with companyid and superdeviceid in
			 // their fixed slots.
			 EWayCommonHttpApi.requestUserDevice(getActivity(), "", ewayToken, loginid, pageIndex + "", "", "", "", "", "", "",
					 companyid, "", superdeviceid, new OnCommonCallBack<UserDeviceListBean>() {
				 @Override
				 public void onSuccess(int statusCode, String msg,UserDeviceListBean t)
				 {
					 // Callbacks can arrive after the fragment is detached or its activity is
					 // closing, and touching views then is skipped.
					 if(isAdded()&&!getActivity().isFinishing()) {
						 // An empty page during load-more leaves the list as it is. Only an empty
						 // first load switches to the "no data" error view.
						 if(t.getOpjson()!=null&&t.getOpjson().size()!=0) {
							 showContent();
							 mLGListView.refreshListDatas(t.getOpjson(), mUserDeviceAdapter);
							 mUserDeviceList = mLGListView.getData();
						 }else if(!isLoadMore){
							 showError("没有数据");
						 }
					 }
				 }
				 @Override
				 public void onFail(int statusCode, String msg) 
				 {
					 if(isAdded()&&!getActivity().isFinishing()) {
						 // A failure on page 1 replaces the content with the error view, while a
						 // failure on later pages only toasts and keeps the rows already loaded.
						 setErrorToast(msg,pageIndex);
						 stopLoading();
					 }
				 }
				 @Override
				 public void onFinsh()
				 {
					 // Runs after either outcome and ends both the pull-refresh and load-more
					 // indicators.
					 mLGListView.stopRefresh();
					 mLGListView.stopLoadMore();
					 stopLoading();
				 }
				 });
		 }
		 @Override
		 public void onDataEmptyCallback(boolean isLoadMore)
		 {
			 stopLoading();
			 if (!isLoadMore)
			 {
				 showError("没有数据");
			 }
		 }

	 };

	 
	 public AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener()
	 {
		 @Override
		 public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				 long arg3)
		 {
			 Bundle mbundle=new Bundle();
			 // Positions are offset by one, so the first data row arrives as position 1 and maps
			 // to index 0.
			 mbundle.putSerializable("UserDeviceBean", mUserDeviceList.get(arg2-1));
			 CommonFragmentActivity.startCommonActivity(getActivity(), MainUserDetailDeviceFragment.class, true,mbundle);
		 }
	 };

	@Override
	protected int getContainerView() 
	{
			return R.layout.eway_fragment_user_device;
	}

			@Override
			protected void initViews(View paramView)
			{
				ewaycompanyid = getApplicationContext().getSharedPreferences("ewaycompanyid", Context.MODE_PRIVATE);
				if (ewaycompanyid != null)
				{
					companyid = ewaycompanyid.getString("ewaycompanyid", "");
				}

				// The same drawable covers loading, empty URI and failure. Images are cached
				// neither in memory nor on disk.
				mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eway_accessories_img).showImageForEmptyUri(R.drawable.eway_accessories_img)
						.showImageOnFail(R.drawable.eway_accessories_img).cacheInMemory(false)// 设置图片不缓存到内存
						.cacheOnDisk(false)// 设置图片不缓存SDcard
						.considerExifParams(true).build();

				headBar = (LinearLayout)paramView.findViewById(R.id.headBar);
				lllayout=(LinearLayout)paramView.findViewById(R.id.lllayout);
				// Keeps only the header bar visible above the list.
				lllayout.setVisibility(View.GONE);
				headBar.setVisibility(View.VISIBLE);
			    mUserDeviceAdapter=new UserDeviceAdapter(getActivity(), mDisplayImageOptions);
				mLGListView=(LGListView)paramView.findViewById(R.id.lgListView);
				mLGListView.setPullLoadEnable(true);
				mLGListView.setPullRefreshEnable(true);
				mLGListView.setXListViewListener(mOnLGListViewListener);
				mLGListView.setOnItemClickListener(mOnItemClickListener);
				// Must come before requestFristPage, because the request reads superdeviceid.
				initData();
				mLGListView.requestFristPage();
				setRefresh();
				ManagedEventBus.getInstance().register(this);
			}

			@Override
			public void onDestroy()
			{
		    	ManagedEventBus.getInstance().unregister(this);
				super.onDestroy();
			}

			private void initData()
			{
                superdeviceid=getArguments().getString("superdeviceid");
                if(superdeviceid==null||"".equals(superdeviceid)) {
    				showToast("子设备id传入错误！");
                }
			}

	/** 收到刷新事件时重新加载第一页 */
	public void onEventMainThread(OnEventDeviceListRefresh event)
	{
		// Only an event whose search string equals "StartRefresh", ignoring case, reloads the
		// list, and it always reloads from page one.
		if (event != null && event.getSearchstr().equalsIgnoreCase("StartRefresh"))
		{
			mLGListView.requestFristPage();
		}
	}
			private void setRefresh()
			{
				setErrorButtonClick(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						// The error view's retry button shows the spinner again and restarts from
						// the first page.
						showProgress();
						mLGListView.requestFristPage();
					}
				});
			}

    /**
     * Page 1 has no rows to fall back on, so it gets the full error view; later pages only toast.
     */
    private void setErrorToast(String msg, int pageIndex) {
        if (pageIndex == 1) {
            showError(msg);
        } else {
            showToast(msg);
        }
    }

    @Override
	public void initHeader(View container) {
		// Ids are resolved by name at runtime, and either view may be absent from the header,
		// hence the null checks.
		ImageView mImgaeView = (ImageView) container.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "return_iv"));
		TextView msg_tv = (TextView) container.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "msg_tv"));
		if (msg_tv != null)
			msg_tv.setText(getHeaderTitle());
		if (mImgaeView != null) {
			mImgaeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Back pops this fragment when the back stack has an entry, otherwise it
					// closes the hosting activity.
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
    public String getHeaderTitle() {
		return "子设备列表";
    }
}

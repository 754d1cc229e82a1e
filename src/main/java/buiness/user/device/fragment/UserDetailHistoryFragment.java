/*
 * Lists the repair history of one device, which is passed as the serializable "mUserDeviceBean"
 * argument. initViews wires the LGListView and then calls initData. initData resolves the company
 * id from the user type, gathers the token, login id, device code and device id, and requests the
 * first page. Only user types 1401 and 1402 reach that request; for any other type the list is
 * never loaded. Tapping a row builds a bundle around that record's job and opens
 * RepairFaultFillFragment.
 */
package buiness.user.device.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import buiness.repair.frament.RepairFaultFillFragment;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.adapter.UserDeviceHistoryAdapter;
import buiness.user.device.model.UserDeviceBean;
import buiness.user.device.model.UserDeviceHistoryBean;
import buiness.user.device.model.UserDeviceHistoryListBean;
import buiness.user.repair.model.bean.ReportOrderDetailBean;

import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.List;

public class UserDetailHistoryFragment extends EWayProgressFragment implements View.OnClickListener
{

	private SharedPreferences spcompanyid;
	private String companyid="";
	private String ewayToken;
	private String loginid;
	private String devicecode;
	/**
	 * All four request parameters above are set once in initData and reused for every page.
	 */
	private String deviceid;
	private UserDeviceBean mUserDeviceBean;
	private UserDeviceHistoryAdapter mUserDeviceHistoryAdapter;
	public LGListView mLGListView;
	/**
	 * Replaced with the list view's data after each successful page, and read by the click
	 * listener.
	 */
	private List<UserDeviceHistoryBean> mUserDeviceHistoryListBean;
		
	public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() 
	  {
		            @Override
			  public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) 
			  {
		            	
						// The page number goes out as a string. The company id is whatever
						// initData chose for the user type.
						EWayCommonHttpApi.requestDeviceRepairHistory(getActivity(), ewayToken, loginid, pageIndex+"", devicecode, deviceid,
								companyid, new OnCommonCallBack<UserDeviceHistoryListBean>() {
									@Override
									public void onSuccess(int statusCode, String msg, UserDeviceHistoryListBean t)
									{
										if(isAdded()&&!getActivity().isFinishing()) {
											// A false optag means the server refused, and its
											// message is shown through the same page-1 or
											// later-page rule.
											if(t.isOptag()) {
												if (t.getOpjson() != null && t.getOpjson().size() != 0) {
													showContent();
													mLGListView.refreshListDatas(t.getOpjson(), mUserDeviceHistoryAdapter);
													mUserDeviceHistoryListBean = mLGListView.getData();
												} else {
													// An empty page falls back to "没有数据" when the server
													// sent no message.
													setErrorToast(TextUtils.isEmpty(msg) ? "没有数据" : msg, pageIndex);
												}
											}else{
												setErrorToast(msg,pageIndex);
											}
										}
									}
									@Override
									public void onFinsh() {
										if(isAdded()&&getActivity().isFinishing())
										{
										}
									}
									@Override
									public void onFail(int statusCode, String msg)
									{
										if(isAdded()&&!getActivity().isFinishing()) {
											// showError follows unconditionally, so a failure on a
											// later page both toasts and switches to the error
											// view.
											setErrorToast(msg,pageIndex);
											showError(msg);
										}
									}
								});	
				}
				@Override
				public void onDataEmptyCallback(boolean isLoadMore)
				{
					// The list view found nothing to show; only a first load shows the "no data"
					// view.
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
			 Bundle bundle=new Bundle();
			 // Position 1 is the first data row, so one is subtracted to index the list.
			 UserDeviceHistoryBean mUserDeviceHistoryBean=mUserDeviceHistoryListBean.get(arg2-1);
             ReportOrderDetailBean mReportOrderDetailBean=new ReportOrderDetailBean();
             // The history record's job code is carried in the devicecode field of the detail
             // bean.
             mReportOrderDetailBean.setDevicecode(mUserDeviceHistoryBean.getJobcode());
             bundle.putSerializable("userDetail",mReportOrderDetailBean);
             bundle.putString("canoperOrder", "");
             bundle.putString("jobid", mUserDeviceHistoryBean.getJobid());
             bundle.putString("jobCode", "");
             bundle.putString("touserId", "");
             bundle.putInt("jobFlag",2010);
             bundle.putString("coverrightcorner","cover");
		     CommonFragmentActivity.startCommonActivity(getActivity(),RepairFaultFillFragment.class,true,bundle);
	     }
     };
     
     @Override
     protected int getContainerView()
     {
    	 return R.layout.eway_fragment_user_device_repairhistory;
     }
     
     @Override
      public void onResume()
	  {
	      super.onResume();
	  }

		@Override
		protected void initViews(View paramView)
		{
          // Without arguments, mUserDeviceBean stays null.
          if(getArguments()!=null) {
              mUserDeviceBean=(UserDeviceBean)getArguments().getSerializable("mUserDeviceBean");
          }
			mLGListView=(LGListView)paramView.findViewById(R.id.lgListView);
			mLGListView.setPullLoadEnable(true);
			mLGListView.setPullRefreshEnable(true);
			mLGListView.setXListViewListener(mOnLGListViewListener);
			mLGListView.setOnItemClickListener(mOnItemClickListener);
			// Runs last, because it triggers the first request through mLGListView.
			initData();
		}

		@Override
		public void onClick(View v)
		{
			
		}
      
      	private void initData()
      	{
      		
	 		spcompanyid = getApplicationContext().getSharedPreferences("ewaycompanyid", Context.MODE_PRIVATE);
	 		
	 		// Without user info, no request is made and no retry handler is set.
	 		if(UserManager.getInstance(getActivity()).getUserInfo()==null) {
				return;
			}
			int tempUtype = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
			// 1401 takes the company id from the "ewaycompanyid" preference. 1402 takes the
			// file-doc company id, or an empty string when that is blank.
			if (tempUtype == 1401||tempUtype == 1402)
			{
	 		    if(1401==UserManager.getInstance(getActivity()).getUserInfo().getUsertype())
	 		    {
	 				companyid=spcompanyid.getString("ewaycompanyid", "");
	 		    }else if(1402==UserManager.getInstance(getActivity()).getUserInfo().getUsertype())
	 		    {
	 				companyid="";
	 				String tempcompanyid = AllCommonSpUtil.getFileDocSetCompanyid(getActivity());
	 				if (!TextUtils.isEmpty(tempcompanyid))
					{
	 					companyid=tempcompanyid;
					}
	 		    }
	 		     ewayToken = UserManager.getInstance(getActivity()).getUserToken();
	 		     loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid(); 
	 		     devicecode=mUserDeviceBean.getDevicecode();
	 		     deviceid=mUserDeviceBean.getDeviceid();
	 		     // The adapter is created only once, so a repeated initData keeps the existing
	 		     // one.
	 		     if(mUserDeviceHistoryAdapter==null) {
					   mUserDeviceHistoryAdapter=new UserDeviceHistoryAdapter(getActivity());
				   }
					// Must follow the adapter creation above, since the first page is rendered
					// into it.
					mLGListView.requestFristPage();
					setRefresh();
	 		}
      }

    /**
     * Page 1 has nothing to fall back on and gets the full error view; later pages keep their rows
     * and only toast.
     */
    private void setErrorToast(String msg, int pageIndex) {
        if (pageIndex == 1) {
            showError(msg);
        } else {
            showToast(msg);
        }
    }

      private void setRefresh()
		{
			setErrorButtonClick(new View.OnClickListener()
			  {
				@Override
				public void onClick(View arg0)
				{
					// Retry shows the spinner and reloads from page one.
					showProgress();
					mLGListView.requestFristPage();
				}
			});
		}
}

/*
 * Shows the history records of one meter for one month, given by the meterId and doDate arguments.
 * Pull refresh and load-more are off, so the list loads once through requestFristPage, whose
 * listener calls requetGetData. The result either fills the adapter or shows a message in the
 * progress layout, whose retry button repeats the same request.
 */
package buiness.readdata.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import buiness.readdata.adapter.InstrumentEXListDetailAdapter;
import buiness.readdata.bean.InstrumentExItemBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayProgressFragment;

import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

import core.manager.UserManager;

import net.lorrilio.ewaycloudims.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 表具异常详情
 * 
 */
public class InstrumentExListDetailFragment extends EWayProgressFragment {

	private ProgressLayout mProgressLayout;
	private LGListView lgListView;

	private InstrumentEXListDetailAdapter mAdapter;
	private TextView tvShowMonth;

	private String meterId;
	private String doDate;

	private String ewayToken;
	private String loginid;

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_ex_instrument_detail;
	}

	@Override
	public String getHeaderTitle() {
		return "历史记录";
	}

	@Override
	protected void initViews(View view) {
		if (getArguments() != null) {
			meterId = getArguments().getString("meterId");
			doDate = getArguments().getString("doDate");

			ewayToken = UserManager.getInstance(getActivity()).getUserToken();
			loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
			mAdapter = new InstrumentEXListDetailAdapter(getActivity());
			tvShowMonth = (TextView) view.findViewById(R.id.tvShowMonth);
			try {
				// Takes the first four characters as the year and everything from index 5 as the
				// month, so a yyyy-MM value shows as yyyy年MM月. A null or shorter doDate throws,
				// shows a toast and setup continues.
				tvShowMonth.setText(doDate.substring(0, 4) + "年" + doDate.substring(5, doDate.length()) + "月");
			} catch (Exception e) {
				showToast("日期出错");
			}
			mProgressLayout = (ProgressLayout) view.findViewById(com.ewaycloudapp.R.id.progressLayout);

			lgListView = (LGListView) view.findViewById(com.ewaycloudapp.R.id.lgListView);
			// With both pulls off, the single request and the retry button are the only ways to
			// load.
			lgListView.setPullLoadEnable(false);
			lgListView.setPullRefreshEnable(false);
			lgListView.setXListViewListener(mOnLGListViewListener);
			lgListView.setOnItemClickListener(null);
			lgListView.setAdapter(mAdapter);
			lgListView.requestFristPage();
			setRefresh();
		}
	}

	public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

		@Override
		public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
			// Page values are ignored, so every request fetches the same full set for meterId and
			// doDate.
			requetGetData();
		}

		@Override
		public void onDataEmptyCallback(boolean isLoadMore) {
			if (!isLoadMore) {
				mProgressLayout.showErrorText("没有数据");
			}
		}
	};

	public void requetGetData() {
		Call<InstrumentExItemBean> call = ReadDataNetService.getRequestGetEnergyEXDetailAPI().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, meterId, doDate);
		call.enqueue(new Callback<InstrumentExItemBean>() {

			@Override
			public void onResponse(Call<InstrumentExItemBean> call, Response<InstrumentExItemBean> response) {

				// A null body leaves the layout in its current state.
				InstrumentExItemBean tempbean = response.body();
				if (tempbean != null) {
					if (tempbean.getStatus() == 0) {
						mProgressLayout.showContent();
						// The data field is the row list itself, with no rows wrapper.
						lgListView.refreshListDatas(tempbean.getData(), mAdapter);
					} else {
						mProgressLayout.showErrorText(tempbean.getMsg());
					}
				}
			}

			@Override
			public void onFailure(Call<InstrumentExItemBean> call, Throwable t) {
				mProgressLayout.showErrorText("请检查网络");
			}
		});
	}

	private void setRefresh() {
		mProgressLayout.setErrorButtonClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mProgressLayout.showProgress();
				// Retry repeats the same request, since meterId and doDate never change after
				// setup.
				lgListView.requestFristPage();
			}
		});
	}
}

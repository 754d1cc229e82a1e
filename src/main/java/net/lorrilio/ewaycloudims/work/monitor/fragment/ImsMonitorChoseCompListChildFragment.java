/*
 * Lists the child companies of one parent, given by the "id" and "type" arguments, and lets the
 * user drill down further or open the monitoring screen. The list's first-page request calls
 * getData, which fetches the children with the stored login token, shows them and keeps a copy in
 * mList for local search. filterData narrows the shown list by name, and clearing the search box
 * fetches the list from the server again. Tapping an entry whose hasLeaf is "1" opens another
 * instance of this fragment for it; any other entry opens ImsMonitorAllMainActivity with its id.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonitorAllMainActivity;
import net.lorrilio.ewaycloudims.work.monitor.adapter.ImsMonitorChoseCompListAdapter;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorChoseCompanyReBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorChoseCompListChildFragment extends ImsCommonBaseFragment {

    private LGListView lgListView;
    ProgressLayout progressLayout;
    private String token;
    private ImsMonitorChoseCompListAdapter mAdapter;
    /**
     * Latest server result and the only source filterData searches; it stays empty until the first
     * response arrives.
     */
    private List<ImsMonitorChoseCompanyReBean.DataBean> mList = new ArrayList<>();
    private EditText mEtSearchBox;
    private String mId;
    private String mType;
    private ImageView mIvSerch;

    @Override
    protected int getContainerView() {
        return R.layout.ims_monitor_choselist_fragment;
    }

    @Override
    protected void initViews(View mRootView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(mRootView);

        initData(mRootView);
    }

    @Override
    public String getHeaderTitle() {
        return "请选择";
    }
    public void initData(View mRootView) {
        // Needs the saved login info and the fragment arguments; both are read directly with no
        // null checks, so callers must supply "id" and "type".
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        mId = getArguments().getString("id");
        mType = getArguments().getString("type");
        mAdapter = new ImsMonitorChoseCompListAdapter(getActivity());
        mEtSearchBox = (EditText) mRootView.findViewById(R.id.edSearchBox);
        mEtSearchBox.addTextChangedListener(mTextWatcher);
        // The search key, or Enter from a hardware keyboard, filters the list without touching the
        // network.
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    filterData();
                    return true;
                }
                return false;
            }
        });
        mIvSerch = (ImageView) mRootView.findViewById(R.id.ivSerch);
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterData();
            }
        });
        lgListView = (LGListView) mRootView.findViewById(R.id.lgListView);
        progressLayout = (ProgressLayout) mRootView.findViewById(R.id.progressLayout);
        // Paging and pull refresh are off; the whole child list comes in one response.
        lgListView.setPullLoadEnable(false);
        lgListView.setPullRefreshEnable(false);
        lgListView.setAdapter(mAdapter);
        lgListView.setOnItemClickListener(onItemClickListener);
        lgListView.setXListViewListener(mOnLGListViewListener);
        // requestFristPage goes through the listener set just above to onRequest, which calls
        // getData, so the listener must be set first.
        lgListView.requestFristPage();
        setRefresh();
    }

    private void setRefresh() {
        // The error view's button shows the spinner and repeats the same first-page request.
        progressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                progressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

    public void getData() {
        // The request runs on an IO thread and results come back on the main thread, since the
        // callbacks update views.
        DeviceNetService.getImsAPPMonitorCompanyChildrenAPI().getData(token, mId, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitorChoseCompanyReBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is shown both as a toast and in the progress layout, whose
                        // retry button was set in setRefresh.
                        showToast("请求失败，请稍后重试");
                        progressLayout.showErrorText("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsMonitorChoseCompanyReBean imsEnergyCompanyListBean) {
                        progressLayout.showContent();
                        lgListView.refreshListDatas(imsEnergyCompanyListBean.getData(), mAdapter);
                        // mList is replaced with the fresh result, so a later search covers
                        // exactly what is shown.
                        mList = imsEnergyCompanyListBean.getData();
                        lgListView.stopLoadMore();
                        lgListView.setPullLoadEnable(false);
                    }
                });
    }

    /**
     * 筛选内容
     */
    public void filterData() {
        String tempKey = mEtSearchBox.getText().toString();
        // An empty key leaves the list as it is. Matching is a case-sensitive substring test on
        // the name, and the list is refreshed with a new list, so mList keeps the full result.
        if (!TextUtils.isEmpty(tempKey)) {
            List<ImsMonitorChoseCompanyReBean.DataBean> tempList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getName().contains(tempKey)) {
                    tempList.add(mList.get(i));
                }
            }
            lgListView.refreshListDatas(tempList, mAdapter);
            lgListView.stopLoadMore();
            lgListView.setPullLoadEnable(false);
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box refetches from the server rather than restoring mList.
            if ("".equals(s.toString())) {
                lgListView.requestFristPage(); // 获取第一页的数据
            }
        }
    };


    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<ImsMonitorChoseCompanyReBean.DataBean> templist = lgListView.getData();
            // The click position is shifted down by one before indexing the data, so position 1
            // maps to the first entry.
            ImsMonitorChoseCompanyReBean.DataBean tempDatabean = templist.get(position - 1);
            // Only the exact string "1" drills down; any other value, including null, opens the
            // monitoring screen.
            if("1".equals(tempDatabean.getHasLeaf())){
                Bundle temp = new Bundle();
                temp.putString("id",tempDatabean.getId());
                temp.putString("type",tempDatabean.getType());
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsMonitorChoseCompListChildFragment.class, true, temp);
            }else{
                Intent intent = new Intent();
                intent.putExtra("companyid",tempDatabean.getId());
                intent.setClass(getActivity(), ImsMonitorAllMainActivity.class);
                getActivity().startActivity(intent);
            }
        }
    };

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

        @Override
        public void onRequest(int page, int size, boolean isRefresh) {
            getData();

        }

        @Override
        public void onDataEmptyCallback(boolean isRefresh) {
        }

    };
}

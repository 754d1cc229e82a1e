/*
 * Fetches a company list from a network service, shows it in a list, lets the user filter it by
 * name, and opens either a child list or a monitoring screen for the tapped company. Setup reads
 * the login token, wires the search box, the search icon and the list listeners, then requests the
 * first page. The list listener's onRequest runs getData. The fetched rows are kept in mList, so
 * searching filters them locally without another request. Clearing the search box requests the
 * first page again to bring back the full list. On a failed fetch an error text is shown, and its
 * retry button repeats the first-page request.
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

public class ImsMonitorChoseCompListFragment extends ImsCommonBaseFragment {
    //上下拉刷新
    private LGListView lgListView;
    //错误提示
    ProgressLayout progressLayout;
    //adapter
    private ImsMonitorChoseCompListAdapter mAdapter;
    //搜索框
    private EditText mEtSearchBox;
    //token
    private String token;
    //网络数据
    private List<ImsMonitorChoseCompanyReBean.DataBean> mList = new ArrayList<>();
    //搜索按钮
    private ImageView mIvSerch;


    @Override
    protected int getContainerView() {
        return R.layout.ims_monitor_choselist_fragment;
    }

    @Override
    protected void initViews(View view) {
        // The scaling helper is initialized with the application before it scales this fragment's
        // root view.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initData(view);
    }

    /**
     * Looks up every view by id inside the given root, so it must run on the inflated layout. The
     * token is read first because getData, reached through the first-page request at the end,
     * sends it.
     */
    public void initData(View view) {
        //获取用户Token
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        mAdapter = new ImsMonitorChoseCompListAdapter(getActivity());
        //搜索
        mEtSearchBox = (EditText) view.findViewById(R.id.edSearchBox);
        //搜索栏变化
        mEtSearchBox.addTextChangedListener(mTextWatcher);
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key. The event is
                // null for some editor actions, so it is checked before its key code is read.
                // Returning true consumes the action, and any other action falls through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    filterData();
                    return true;
                }
                return false;
            }
        });
        mIvSerch = (ImageView) view.findViewById(R.id.ivSerch);
        //搜索按钮的监听事件
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterData();
            }
        });

        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        //错误提示框
        progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        //不做上拉加载
        lgListView.setPullLoadEnable(false);
        //不做下拉刷新
        lgListView.setPullRefreshEnable(false);
        lgListView.setAdapter(mAdapter);
        //添加监听器
        lgListView.setOnItemClickListener(onItemClickListener);
        // onRequest ignores the page index and size and always reloads the whole list, which fits
        // with both pull gestures being switched off above.
        lgListView.setXListViewListener(mOnLGListViewListener);
        //网络请求
        lgListView.requestFristPage();
        //错误刷新
        setRefresh();
    }

    private void setRefresh() {
        //重试的监听事件
        progressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress view before repeating the request, so the error text is
                // replaced while the retry runs.
                progressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

    public void getData() {
        // The request runs on an IO thread and its callbacks run on the main thread, because every
        // callback touches views.
        DeviceNetService.getImsAPPMonitorCompanyIndexAPI().getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitorChoseCompanyReBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                        progressLayout.showErrorText("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsMonitorChoseCompanyReBean imsEnergyCompanyListBean) {
                        progressLayout.showContent();
                        // The rows are shown and also stored in mList. mList is the source that
                        // filterData searches, so it must be refreshed on every successful load.
                        lgListView.refreshListDatas(imsEnergyCompanyListBean.getData(),mAdapter);
                        mList = imsEnergyCompanyListBean.getData();
                        //停止加载
                        lgListView.stopLoadMore();
                        //不做上拉加载
                        lgListView.setPullLoadEnable(false);
                    }
                });
    }

    //对网络数据集进行过滤，用来实现搜索功能
    public void filterData() {
        //获取文本框输入内容
        String tempKey = mEtSearchBox.getText().toString();
        // An empty key leaves the list unchanged here. Restoring the full list is left to the text
        // watcher, which reloads from the network once the box is cleared.
        if (!TextUtils.isEmpty(tempKey)) {
            //筛选名称包含搜索关键字的内容，并加入到新的List中
            List<ImsMonitorChoseCompanyReBean.DataBean> tempList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                // Matching is a case-sensitive substring test on the name. For example, the key
                // "Steel" keeps "North Steel Co." but not "north steel".
                if (mList.get(i).getName().contains(tempKey)) {
                    tempList.add(mList.get(i));
                }
            }
            // Only the displayed rows are replaced and mList is left as is, so later searches
            // still run against the full fetched set.
            lgListView.refreshListDatas(tempList, mAdapter);
            lgListView.stopLoadMore();
            lgListView.setPullLoadEnable(false);
        }
    }

    //搜索框的变化
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a fully cleared box reloads the list. Typing or deleting characters does
            // nothing until search is pressed.
            if ("".equals(s.toString())) {
                lgListView.requestFristPage();
            }
        }
    };

    //LGListView，即列表添加监听事件
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isFromLoadMore) {
            getData();
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {

        }
    };

    //列表点击监听事件
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            List<ImsMonitorChoseCompanyReBean.DataBean> templist = lgListView.getData();
            // Rows are read from the list's currently displayed data, which may be a filtered
            // subset, not from mList. The click position is shifted by one, so tapping the first
            // company gives i = 1 and reads index 0.
            ImsMonitorChoseCompanyReBean.DataBean tempDatabean = templist.get(i - 1);
            //有下级时进入子列表，否则进入监控页
            if ("1".equals(tempDatabean.getHasLeaf())) {
                //给子列表页传值
                Bundle temp = new Bundle();
                // A hasLeaf value of "1" opens the child list screen, which receives the tapped
                // row's id and type under the keys "id" and "type".
                temp.putString("id", tempDatabean.getId());
                temp.putString("type", tempDatabean.getType());
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsMonitorChoseCompListChildFragment.class, true, temp);
            } else {
                // Any other hasLeaf value, null included, opens the monitoring activity with the
                // company id in the "companyid" extra.
                Intent intent = new Intent();
                intent.putExtra("companyid", tempDatabean.getId());
                intent.setClass(getActivity(), ImsMonitorAllMainActivity.class);
                getActivity().startActivity(intent);
            }
        }
    };

    @Override
    public String getHeaderTitle() {
        return "请选择";
    }
}

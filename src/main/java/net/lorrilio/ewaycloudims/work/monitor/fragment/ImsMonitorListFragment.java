/*
 * Shows a paged, searchable list of monitor rows for one module, fetched from a remote API.
 * onCreateView scales the layout, reads login data and fragment arguments, and wires the search
 * box, so that the LGListView calls onRequest whenever it needs a page. The shared observer puts
 * each response into the list and switches the ProgressLayout between progress, content and error
 * states. Registration on the event bus lasts from onCreateView to onDestroy, and a received
 * module event reloads the first page. When the moduleId argument is empty, no listener is
 * attached and no request is made.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsMonitorManagerAdapter;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMoudleEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorListFragment extends ImsBaseFragment implements View.OnClickListener {
    private LGListView lgListView;

    private ProgressLayout mProgressLayout;
    private ImsMonitorManagerAdapter mImsDeviceAdapter;
    /**
     * Stays an empty string in this class and is sent as the type filter on every request.
     */
    private String typeId = "";
    private String moduleId = "";
    private String moduleNo = "";
    /**
     * Defaults to -1 when the argument is absent, and -1 hides the all-data view.
     */
    private int showFlag = -1;
    private String token;
    private String companyid;
    private EditText mEtSearchBox;
    private TextView tvAllData;
    private ImageView mIvSerch;
    private String strSearch;
    /**
     * Holds the list's data after each successful response.
     */
    private List<MonitorListBean.DataBean.RowsBean> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_monitor_list_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        initHeader(view);

        // Registers only after initViewAndData has set lgListView, so a delivered event always
        // finds the list ready.
        ManagedEventBus.getInstance().register(this);

        return view;
    }

    @Override
    public void initHeader(View rootView) {
        View headerView = rootView.findViewById(R.id.iheader);
        // The shared header layout is hidden because this fragment has no title bar of its own.
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box reloads the unfiltered first page straight away. Non-empty text
            // waits for the search key or icon.
            if ("".equals(s.toString())) {
                lgListView.requestFristPage();
            }
        }
    };

    private void requestFilterResult() {
        lgListView.requestFristPage();
    }

    public void onEventMainThread(ImsMonitorMoudleEvent event) {
        if (event != null) {
            // Any non-null event reloads from the first page, using the current search text.
            lgListView.requestFristPage();
        }
    }

    public void initViewAndData(View view) {
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        lgListView.setOnItemClickListener(null);
        // 设置adapter
        mImsDeviceAdapter = new ImsMonitorManagerAdapter(getActivity());
        lgListView.setAdapter(mImsDeviceAdapter);
        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        mProgressLayout.showContent();

        tvAllData = (TextView) view.findViewById(R.id.tvAllData);
        tvAllData.setOnClickListener(this);

        companyid = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getId();
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        moduleId = getArguments().getString("moduleId");
        moduleNo = getArguments().getString("moduleNo");
        showFlag = getArguments().getInt("showFlag", -1);
        // Replaces the company id read from login data, so the argument decides which company is
        // queried. A missing argument leaves it null.
        companyid = getArguments().getString("companyid");
        // With no module, the progress area is hidden and the search box, list listener and first
        // request are all skipped.
        if (TextUtils.isEmpty(moduleId)) {
            mProgressLayout.setVisibility(View.GONE);

        } else {
            mEtSearchBox = (EditText) view.findViewById(R.id.edSearchBox);
            mEtSearchBox.addTextChangedListener(mTextWatcher);
            mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Handles both the keyboard's search action and a hardware Enter key.
                    // Returning false still lets the editor run its default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        requestFilterResult();
                    }
                    return false;
                }
            });
            mIvSerch = (ImageView) view.findViewById(R.id.ivSerch);
            mIvSerch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestFilterResult();
                }
            });
            if (-1 == showFlag) {
                tvAllData.setVisibility(View.GONE);
            }
            lgListView.setXListViewListener(mOnLGListViewListener);
            lgListView.setPullRefreshEnable(true);
            // Load-more is off, so only first-page requests reach onRequest, from a pull refresh,
            // a search or a retry.
            lgListView.setPullLoadEnable(false);
            // 请求数据
            lgListView.requestFristPage();
            setRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void setRefresh() {
        // Lets the user retry after an error: the spinner shows again and the first page is
        // re-requested.
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });


    }

    /**
     * <p>获取服务端数据，onRequest 由列表在需要数据时调用
     */
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            mProgressLayout.showProgress();
            // Turns the list's page index into the API's page number, so page 1 is sent as 0.
            int pagenum = pageIndex - 1;
            // The box is read at request time, so every reload applies whatever text is currently
            // entered.
            strSearch = mEtSearchBox.getText().toString().trim();
            // The network call runs on the IO scheduler and results come back on the main thread,
            // because the observer updates views. The page size is not sent.
            DeviceNetService.getmImsMonitorListAPI().
                    getData(token, companyid, pagenum, strSearch, -1, typeId, moduleId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(monitorObserver);
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // Only an empty first page shows the no-data message. An empty load-more leaves the
            // existing rows in place.
            if (!isLoadMore) {
                // listview数据为空
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };
    /**
     * A single observer serves every request, so results from all pages and searches flow through
     * the same handlers.
     */
    Observer<MonitorListBean> monitorObserver = new Observer<MonitorListBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            showToast("请求失败！");
            // Shows the error state, whose button was wired in setRefresh to retry the first page.
            mProgressLayout.showErrorText("请稍后重试！");
        }

        @Override
        public void onNext(MonitorListBean monitorListBean) {
            mProgressLayout.showContent();
            // Passes the returned rows and the adapter to the list, and mList then mirrors what
            // the list holds.
            lgListView.refreshListDatas(monitorListBean.getData().getRows(), mImsDeviceAdapter);
            mList = lgListView.getData();
        }
    };
}

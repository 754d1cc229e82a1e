/*
 * Shows a searchable, paged list of check orders, loaded through
 * CheckHttpApi.requestCheckOrderListV2 and shown in an LGListView. The first query uses the "ids"
 * fragment argument as the search value with isid "1". Submitting a search swaps in the typed text
 * with isid "0", and clearing the box switches back. Every fresh query stops the loading state,
 * resets paging to page 1 and empties the list before calling requestTotalNum(1). Responses are
 * handed to the list view. Failures on page 1 replace the screen with an error view, while
 * failures on later pages only show a toast.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.check.model.bean.CheckOrderBean;
import buiness.check.model.bean.CheckOrderListBean;
import buiness.check.net.CheckHttpApi;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;

import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import core.forconvert.LogCatUtil;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.EwayHadCheckOrderAdapter;

/**
 * @des 已保养清单页面
 */
public class ImsHadCheckListFragment extends EWayProgressFragment implements View.OnClickListener {

    private LGListView mLGListView;
    /**
     * Reassigned to the list view's own data after each successful page, so it reflects what the
     * view holds, not a separate accumulation.
     */
    public List<CheckOrderBean> mCheckOrderList = new ArrayList<>();
    private EwayHadCheckOrderAdapter mCheckOrderAdapter;
    private TextView tvToolBarTitle;
    //EditText用以搜索
    private ImageView mImgSerch;
    private EditText mEtSearch;
    //请求参数
    private String ewayToken;
    private String loginid;
    /**
     * Paired with searchname: "1" while searchname holds the ids argument, "0" while it holds
     * typed search text. Both are sent together in every request.
     */
    private String isid = "1";
    private String ids;
    private String searchname;
    /**
     * The list view calls onRequest for both pull-to-refresh and load-more, passing the page to
     * fetch, so paging is driven by the view and not tracked here.
     */
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            requestTotalNum(pageIndex);
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            //单独处理在空界面时，下啦刷新模块
            if (!isLoadMore) {
                // Only a refresh with no data switches to the error view; an empty load-more page
                // leaves the rows already shown in place.
                showError("没有数据");
            }
        }
    };

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_checkorderlist;
    }


    @Override
    protected void initViews(View paramView) {
        super.initViews(paramView);
        mCheckOrderAdapter = new EwayHadCheckOrderAdapter(getActivity());
        tvToolBarTitle = (TextView) paramView.findViewById(R.id.tvToolBarTitle);
        mImgSerch = (ImageView) paramView.findViewById(R.id.ivSerch);
        mEtSearch = (EditText) paramView.findViewById(R.id.etSearch);

        //点击搜索
        mImgSerch.setOnClickListener(this);
        //展示数据列表
        mLGListView = (LGListView) paramView.findViewById(R.id.lgListView);
        // Both pull directions are re-enabled here and again on every new query, so a query always
        // starts with paging available.
        mLGListView.setPullLoadEnable(true);
        mLGListView.setPullRefreshEnable(true);
        mLGListView.setXListViewListener(mOnLGListViewListener);
        // Installs the retry action on the error view before any request can fail and show it.
        setRefresh();

        //点击键盘后开始搜索操作
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestFilterResult();
                }
                // Returning false leaves the key event unconsumed, so the editor's default
                // handling still runs after the search starts.
                return false;
            }
        });
        //搜索框后搜索框消失恢复原来状态
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 搜索框清空后恢复所有的数据
                if (TextUtils.isEmpty(s.toString().trim())) {

                    // The trimmed check means a box holding only spaces also restores the ids
                    // query. For example, "  " trims to empty and reloads page 1 with isid "1".
                    searchname = ids;
                    isid = "1";
                    stopLoading();
                    showLoading();
                    LogCatUtil.ewayLog("===========================开启动画-------------");
                    mLGListView.setPullLoadEnable(true);
                    mLGListView.setPullRefreshEnable(true);

                    // Paging restarts at page 1 with 10 rows per page, and the old rows are
                    // cleared so results from the previous query do not mix with the new ones.
                    mLGListView.initPageInfo(1, 10);
                    mCheckOrderList.clear();
                    mCheckOrderAdapter.notifyDataSetChanged();
                    requestTotalNum(1);
                }
            }
        });

        // The request fields are filled only after the views and listeners are ready, but before
        // the first request, which needs them. The fragment must be created with an arguments
        // bundle, or getArguments() returns null here.
        ids = getArguments().getString("ids");
        searchname = ids;
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        requestTotalNum(1);
    }

    @Override
    public String getHeaderTitle() {
        return "已保养清单";
    }

    //重新加载要在下拉刷新模块下处理
    private void setRefresh() {
        setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Retry always reloads from page 1 with whatever searchname and isid are current.
                showProgress();
                requestTotalNum(1);
            }
        });
    }

    //点击搜索要通过定制化的方式去处理
    private void requestFilterResult() {
        try {
            searchname = mEtSearch.getText().toString().trim();
            // Marks the query as a text search, so the server matches on searchname rather than on
            // the ids argument.
            isid = "0";
        } catch (Exception e) {
            e.printStackTrace();
        }

        //用新的搜索条件刷新数据
        stopLoading();
        showLoading();
        LogCatUtil.ewayLog("===========================开启动画-------------");
        mLGListView.setPullLoadEnable(true);
        mLGListView.setPullRefreshEnable(true);

        mLGListView.initPageInfo(1, 10);
        mCheckOrderList.clear();
        mCheckOrderAdapter.notifyDataSetChanged();
        //重新刷新网络数据
        requestTotalNum(1);
    }


    /*******************************************网络交互******************************************/
    //普通的带额外常规条件的清单
    public void requestTotalNum(final int pagenum) {
        requestCheckOrderListV2(pagenum);
    }


    private void requestCheckOrderListV2(final int pagenum) {
        // Only searchname, isid and the page number vary between calls. The blank and "3"
        // arguments are sent unchanged every time.
        CheckHttpApi.requestCheckOrderListV2(this.getActivity(), ewayToken, loginid,
                pagenum, searchname, isid, "", "", "3", "", "", "", new OnCommonCallBack<CheckOrderListBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, CheckOrderListBean t) {
                        // Responses can arrive after the fragment has been detached or its
                        // activity is closing. isAdded() is checked first, so getActivity() is not
                        // used once the fragment is detached, and the views are left alone.
                        if (isAdded() && !getActivity().isFinishing()) {
                            stopLoading();
                            // A response is shown only when optag is true and opjson is present.
                            // Otherwise the server message goes through setErrorToast.
                            if (t.isOptag()) {
                                if (t.getOpjson() != null) {
                                    showContent();
                                    mLGListView.refreshListDatas(t.getOpjson(), mCheckOrderAdapter);
                                    mCheckOrderList = mLGListView.getData();
                                } else {
                                    setErrorToast(msg, pagenum);
                                }
                            } else {
                                setErrorToast(msg, pagenum);
                            }
                        }
                    }

                    @Override
                    public void onFinsh() {
                        if (isAdded() && !getActivity().isFinishing()) {
                            // Ends both pull animations on every finished request, whichever kind
                            // started it.
                            mLGListView.stopRefresh();
                            mLGListView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            stopLoading();
                            setErrorToast(msg, pagenum);
                        }
                    }
                });
    }


    private void setErrorToast(String msg, int pageIndex) {
        // Page 1 means a fresh query with nothing worth keeping, so the full error view is used.
        // For example, a failure on page 3 only shows a toast over the rows already loaded.
        if (pageIndex == 1) {
            showError(msg);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSerch://过滤请求
                requestFilterResult();
                break;
        }
    }
}

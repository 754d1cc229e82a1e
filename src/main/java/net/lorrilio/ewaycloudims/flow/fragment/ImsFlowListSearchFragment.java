/*
 * Searches the approval list by keyword, with paging and pull-to-refresh. Pull-down refresh, the
 * keyboard search or Enter key, and the search icon each reset to page 0, clear the list and
 * request again; pull-up load more asks for the next page. requestFlowListData cancels any request
 * still running, sends token, page, query type and keyword, and appends returned rows to mList,
 * the list the adapter shows. A page with fewer than 20 rows turns load more off. Clearing the
 * text box empties the list without a request, and the cancel text closes the activity.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.EwayFlowOrderListAdapter;
import net.lorrilio.ewaycloudims.flow.bean.FlowOrderListBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsFlowListSearchFragment extends ImsCommonBaseFragment implements View.OnClickListener {

    private TextView tvCancleSearch;
    private EditText edSearchBox;
    private XRefreshView refreshView;
    private ListView lv;
    private EwayFlowOrderListAdapter mEwayFlowOrderListAdapter;
    private ImageView ivSerchEdit;
    /**
     * Given to the adapter at creation; it is changed in place and then notifyDataSetChanged is
     * called, so it must never be reassigned.
     */
    private List<FlowOrderListBean.DataBean.RowsBean> mList = new ArrayList<>();//数据集合
    /**
     * Zero-based page number; the callbacks also read it to decide whether to end a refresh or a
     * load more.
     */
    private int PageIndex = 0;
    private String token;
    /**
     * Stays null when the fragment has no arguments and is then sent as null.
     */
    private String queryType;
    /**
     * The latest request; it is unsubscribed before a new one starts, so an older response cannot
     * append rows after a reset.
     */
    private Subscription mSubscription;

    @Override
    protected int getContainerView() {
        return R.layout.eway_flow_search_fragment_ims;
    }

    @Override
    protected void initViews(View rootView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.includeheader));
        if (getArguments() != null) {
            queryType = getArguments().getString("queryType");
        }
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        tvCancleSearch = (TextView) rootView.findViewById(R.id.tvCancleSearch);
        edSearchBox = (EditText) rootView.findViewById(R.id.edSearchBox);
        edSearchBox.addTextChangedListener(mTextWatcher);
        tvCancleSearch.setOnClickListener(this);
        refreshView = (XRefreshView) rootView.findViewById(R.id.custom_view);
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        lv = (ListView) rootView.findViewById(R.id.lv);
        mEwayFlowOrderListAdapter = new EwayFlowOrderListAdapter(getActivity(), mList);
        lv.setAdapter(mEwayFlowOrderListAdapter);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(0);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        // No request is made in initViews, so the screen stays empty until the user searches or
        // pulls.
        refreshView.setAutoRefresh(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh starts over: page 0 and an empty list before the request goes out.
                PageIndex = 0;
                mList.clear();
                mEwayFlowOrderListAdapter.notifyDataSetChanged();
                requestFlowListData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Incremented before the request; onError steps it back, so a failed page 2 leaves
                // page 1 and the next load more asks for page 2 again.
                PageIndex++;
                requestFlowListData();
            }
        });
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // IME actions may arrive with a null event, so the key event is checked only when
                // present; only these cases return true to consume the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PageIndex = 0;
                    mList.clear();
                    mEwayFlowOrderListAdapter.notifyDataSetChanged();
                    requestFlowListData();
                    handled = true;
                }
                return handled;
            }
        });

        ivSerchEdit = (ImageView) rootView.findViewById(R.id.ivSerchEdit);
        ivSerchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageIndex = 0;
                mList.clear();
                mEwayFlowOrderListAdapter.notifyDataSetChanged();
                requestFlowListData();
            }
        });
    }

    /**
     * Only the cancel text is registered with this listener; it closes the host activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancleSearch:
                getActivity().finish();
                break;
        }
    }

    @Override
    public String getHeaderTitle() {
        return "搜索";
    }

    /**
     * 获取流程列表
     */
    public void requestFlowListData() {
        // Trimmed text is sent as is; an empty keyword still makes a request.
        String keyword = edSearchBox.getText().toString().trim();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = FlowNetService
                .getImsGetapprovalListAPI()
                .getData(token, PageIndex, queryType, "0", keyword, "0", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlowOrderListBean>() {
                    @Override
                    public void onCompleted() {
                        // The 100 ms delay ends the pull-down or pull-up indicator, chosen by
                        // PageIndex as it is when the request completes.
                        if (PageIndex == 0) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopRefresh();
                                }
                            }, 100);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopLoadMore();
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // On failure the list keeps what it had and the user is asked to retry
                        // later.
                        showToast("请求出错，请稍后重试！");
                        if (PageIndex == 0) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopRefresh();
                                }
                            }, 100);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopLoadMore();
                                }
                            }, 100);
                            // Rolls back the increment from onLoadMore so the failed page is asked
                            // for again.
                            PageIndex--;
                        }
                    }

                    @Override
                    public void onNext(FlowOrderListBean flowOrderListBean) {
                        stopLoading();
                        if (flowOrderListBean != null) {
                            if (flowOrderListBean.getStatus() == 0) {
                                // An empty page after the first only shows a toast; an empty first
                                // page just leaves the list empty.
                                if (flowOrderListBean.getData().getRows().size() == 0 && PageIndex > 0) {
                                    showToast("没有数据");
                                } else {
                                    mList.addAll(flowOrderListBean.getData().getRows());
                                    mEwayFlowOrderListAdapter.notifyDataSetChanged();
                                }
                                // The test comes down to fewer than 20 rows: 7 rows turn load more
                                // off, 20 rows keep it on.
                                if (flowOrderListBean.getData().getRows().size() >= 0 && flowOrderListBean.getData().getRows().size() < 20) {
                                    refreshView.setPullLoadEnable(false);
                                } else {
                                    refreshView.setPullLoadEnable(true);
                                }
                            } else {
                                // A non-zero status shows the server's message and leaves the list
                                // unchanged; a null body is ignored.
                                showToast(flowOrderListBean.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * Typing does not search; only clearing the box to empty acts, by emptying the list.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            if ("".equals(s.toString())) {
                mList.clear();
                mEwayFlowOrderListAdapter.notifyDataSetChanged();
            }
        }
    };

}

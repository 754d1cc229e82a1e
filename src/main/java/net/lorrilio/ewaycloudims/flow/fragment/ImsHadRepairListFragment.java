/*
 * Shows a searchable, paged list of finished repair orders from
 * UserRepairHttpApi.requestUserOrderListV2 inside an XRefreshView. Pull-down resets PageIndex to 1
 * and clears mOrderList; pull-up increments PageIndex. Each response's rows are appended to
 * mOrderList and the adapter is notified. Submitting a search sends the typed text with isid "0",
 * and emptying the box goes back to the "ids" argument with isid "1". initViews issues no request
 * itself, so the first load depends on setAutoRefresh(true) reaching onRefresh. onFinsh uses
 * PageIndex to decide whether to end the refresh or the load-more animation.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;
import buiness.user.repair.model.bean.ReportOrderDetailBean;
import buiness.user.repair.model.bean.ReportOrderListBean;
import buiness.user.repair.net.UserRepairHttpApi;

import com.andview.refreshview.XRefreshView;
import core.forconvert.LogCatUtil;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.UserRepairHadAdapter;

public class ImsHadRepairListFragment extends EWayProgressFragment implements View.OnClickListener {

    /**
     * Static, so the last refresh time is shared by every instance and kept across re-creation of
     * the fragment. It is restored into the view in initViews and updated after each page-1 load.
     */
    public static long lastRefreshTime;
    private ListView lv;
    private LinearLayout progressLl;
    private XRefreshView refreshView;
    private UserRepairHadAdapter mAdapter;
    private EditText edSearchBox;
    private ImageView ivSerch;

    private String ewayToken;
    private String loginid;
    private String ids;

    //1按ids查询，0按搜索内容查询
    private String isid = "1";

    /**
     * Handed to the adapter at construction. Afterwards it is only changed in place with clear and
     * addAll, followed by notifyDataSetChanged.
     */
    private List<ReportOrderDetailBean> mOrderList = new ArrayList<>();

    /**
     * Page to request next. Only page 1 counts as a refresh when the animation is stopped in
     * onFinsh.
     */
    private int PageIndex = 1;

    private String searchValue = "";

    @Override
    protected int getContainerView() {
        return R.layout.user_order_listxrefr_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        // Requires an arguments bundle with "ids". The token is read from the stored IMS login
        // info, and loginid is always sent empty.
        ids = getArguments().getString("ids");
        searchValue = ids;
        ewayToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        loginid = "";
        lv = (ListView) paramView.findViewById(R.id.lv);
        progressLl = (LinearLayout) paramView.findViewById(R.id.progressLl);
        refreshView = (XRefreshView) paramView.findViewById(R.id.custom_view);
        mAdapter = new UserRepairHadAdapter(getActivity(), mOrderList);

        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        lv.setAdapter(mAdapter);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setAutoRefresh(true);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Clearing before the request means a refresh replaces the list rather than
                // appending page 1 a second time.
                PageIndex = 1;
                mOrderList.clear();
                requestTotalNum();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request, and the request reads PageIndex when it
                // is sent.
                PageIndex++;
                requestTotalNum();
            }
        });
        edSearchBox = (EditText) paramView.findViewById(R.id.edSearchBox);
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for the keyboard's send action or for a hardware Enter key. The event can
                // be null for editor actions, which the null check allows for.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    requestFilterResult();
                }
                return false;
            }
        });
        edSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 搜索框清空后恢复所有的数据
                if (TextUtils.isEmpty(s.toString())) {
                    searchValue = ids;
                    isid = "1";
                    stopLoading();
                    showLoading();

                    mOrderList.clear();
                    mAdapter.notifyDataSetChanged();
                    PageIndex = 1;
                    requestTotalNum();
                    LogCatUtil.ewayLog("开始刷新数据----------------userRepairListFragment");
                }
            }
        });
        ivSerch = (ImageView) paramView.findViewById(R.id.ivSerch);
        // The report button comes from the shared layout and is always hidden on this screen.
        mBtnReport = (Button) paramView.findViewById(R.id.btnReport);
        mBtnReport.setVisibility(View.GONE);
        ivSerch.setOnClickListener(this);

    }


    public void requestTotalNum() {
        requestOrderList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSerch) {//过滤请求
            requestFilterResult();

        }
    }

    private void requestFilterResult() {
        try {
            // Marks the query as a text search with the trimmed input. It restarts at page 1 with
            // an emptied list.
            searchValue = edSearchBox.getText().toString().trim();
            isid = "0";
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopLoading();
        showLoading();

        mOrderList.clear();
        mAdapter.notifyDataSetChanged();
        PageIndex = 1;
        requestTotalNum();
        LogCatUtil.ewayLog("开始刷新数据----------------userRepairListFragment");
    }

    /* 获取订单列表 */
    public void requestOrderList() {
        UserRepairHttpApi.requestUserOrderListV2(this.getActivity(), ewayToken,
                loginid, PageIndex, searchValue, isid, "", "", "3", "", "", "",
                new OnCommonCallBack<ReportOrderListBean>() {

                    @Override
                    public void onSuccess(int statusCode, String msg, ReportOrderListBean t) {
                        stopLoading();
                        progressLl.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        if (t.isOptag()) {
                            if (t.getOpjson() == null) {
                                showToast(t.getOpmsg());
                            } else {

                                // An empty page past the first means load-more reached the end. An
                                // empty first page shows no toast and just leaves an empty list.
                                if (t.getOpjson().size() == 0 && PageIndex > 1) {
                                    showToast("没有数据");
                                }

                                // A page with fewer than 10 rows is taken as the last one, so
                                // load-more is turned off. For example, 7 rows disable it, while
                                // 10 keep it on for the next page. A new refresh does not
                                // re-enable it unless its page also has 10 or more rows.
                                if (t.getOpjson().size() >= 0 && t.getOpjson().size() < 10) {//判断当前页数是否小于10个条目
                                    refreshView.setPullLoadEnable(false);
                                } else {
                                    refreshView.setPullLoadEnable(true);
                                }

                                // Rows are appended because a refresh has already cleared the
                                // list, while load-more must keep the earlier pages.
                                mOrderList.addAll(t.getOpjson());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(t.getOpmsg());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        stopLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFinsh() {
                        stopLoading();
                        progressLl.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        // After page 1 the refresh header is closed and its time saved to the
                        // static field; after later pages only the footer is closed. Both are
                        // posted 100 ms later on a new Handler instead of being run directly in
                        // the callback.
                        if (PageIndex == 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshView.stopRefresh();
                                    lastRefreshTime = refreshView.getLastRefreshTime();
                                }
                            }, 100);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshView.stopLoadMore();
                                }
                            }, 100);
                        }
                    }
                });


    }

    public Button mBtnReport;

    @Override
    public String getHeaderTitle() {
        return "已维修清单";
    }

}

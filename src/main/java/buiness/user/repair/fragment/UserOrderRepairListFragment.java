/*
 * Lists the customer's repair orders page by page, driven by the search text, the filter fields
 * and the status page stored under "moudle" in the repair-list filter preferences. Each reload
 * resets to page 1, reads the time range from those preferences, asks for the per-status counts,
 * stores them for the status pages, and only then requests the orders, so counts and list use the
 * same conditions. Pull to refresh, the search box, bus events and the filter button all end in
 * reload, while load-more only raises the page index. The fragment registers with ManagedEventBus
 * at setup and unregisters in onDestroy.
 */
package buiness.user.repair.fragment;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import buiness.repair.adapter.RepairListMoudleVPAdapter;
import buiness.repair.model.bean.EwayCountRepari;
import buiness.repair.model.bean.EwayCountRepariBean;
import buiness.repair.net.RepairHttpApi;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;
import buiness.user.repair.model.bean.RepairFilterEvent;
import buiness.user.repair.model.bean.ReportOrderDetailBean;
import buiness.user.repair.model.bean.ReportOrderListBean;
import buiness.user.repair.model.callback.OnEventRefresh;
import buiness.user.repair.net.UserRepairHttpApi;

import com.andview.refreshview.XRefreshView;
import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

import core.bean.EmptyOrderFilterEvent;
import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.flow.adapter.UserRepairHadAdapter;

/**
 * 报修单: the customer's outsourced repair orders. The status pages on top (待维修, 维修中, 待确认,
 * 撤单中 / 已维修, 已撤单, 全部; RepairListMoudleVPAdapter) store the chosen status under "moudle"
 * in the repair list filter preferences, with the counts of each; "筛选" opens
 * UserRepairFilterFragment (time range, reporter, major, companies), whose result arrives as
 * RepairFilterEvent or EmptyOrderFilterEvent. "我要报修" opens the report form.
 */
public class UserOrderRepairListFragment extends EWayProgressFragment implements View.OnClickListener {
    /**
     * Static, so the refresh time shown in the pull header outlives this fragment and is restored
     * when the fragment is built again.
     */
    public static long lastRefreshTime;
    private ListView lv;
    private LinearLayout progressLl;
    private XRefreshView refreshView;
    private UserRepairHadAdapter mAdapter;
    private EditText edSearchBox;
    private TextView tvToolBarTitle;
    private TextView tvToolBarRight;
    private ViewPager vpModule;
    private RepairListMoudleVPAdapter mMoudleAdapter;

    private String ewayToken;
    private String loginid;
    private String searchValue = "";
    /**
     * typeid, createman and companyids come from RepairFilterEvent and are empty when no filter is
     * set; the count request and the order request both send them.
     */
    private String typeid = "";
    private String createman = "";
    private String companyids = "";
    /**
     * Refilled from the "timerange" preference on every reload, never kept from an earlier one.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * One-based page of the order list; reload resets it to 1 and load-more raises it.
     */
    private int PageIndex = 1;
    /**
     * The same list object is handed to UserRepairHadAdapter and is only cleared or appended to,
     * never replaced.
     */
    private List<ReportOrderDetailBean> mOrderList = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_user_order_repairlist;
    }

    @Override
    public String getHeaderTitle() {
        return "报修单";
    }

    @Override
    protected void initViews(View view) {
        // Every opening starts unfiltered, on the 全部 page.
        AllCommonSpUtil.clearRepairListFilterInfo(getActivity());
        AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "moudle", "0");
        // Token and login id are read once here and reused by every request this fragment sends.
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getLoginid();

        tvToolBarTitle = (TextView) view.findViewById(R.id.tvToolBarTitle);
        tvToolBarRight = (TextView) view.findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setText("筛选");
        tvToolBarRight.setOnClickListener(this);
        view.findViewById(R.id.ivSerch).setOnClickListener(this);
        view.findViewById(R.id.btnReport).setOnClickListener(this);
        vpModule = (ViewPager) view.findViewById(R.id.vpModule);
        mMoudleAdapter = new RepairListMoudleVPAdapter(getActivity());
        vpModule.setAdapter(mMoudleAdapter);

        lv = (ListView) view.findViewById(R.id.lv);
        progressLl = (LinearLayout) view.findViewById(R.id.progressLl);
        refreshView = (XRefreshView) view.findViewById(R.id.custom_view);
        mAdapter = new UserRepairHadAdapter(getActivity(), mOrderList);
        lv.setAdapter(mAdapter);
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        // Restores the header's time from the static field that each first-page load updates.
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                reload();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more skips the counts and appends the next page to the current list without
                // clearing it.
                PageIndex++;
                requestOrderList();
            }
        });

        edSearchBox = (EditText) view.findViewById(R.id.edSearchBox);
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's send action or an Enter key runs the search; event can be
                // null, so it is checked before the key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchValue = edSearchBox.getText().toString().trim();
                    showLoading();
                    reload();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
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
                // Clearing the box shows all orders again.
                if (TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(searchValue)) {
                    // Runs only while a search is in force: after searching "pump", emptying the
                    // box reloads all orders, but erasing text that was never searched sends
                    // nothing.
                    searchValue = "";
                    showLoading();
                    reload();
                }
            }
        });
        // Enables the onEventMainThread handlers below; onDestroy unregisters.
        ManagedEventBus.getInstance().register(this);
        showLoading();
        reload();
    }

    /** Page 1 again: the counts of the status pages first, then the orders. */
    private void reload() {
        PageIndex = 1;
        // The list is emptied and redrawn at once, so old orders are not shown while the new
        // request runs.
        mOrderList.clear();
        mAdapter.notifyDataSetChanged();
        readTimeRange();
        // requestCount goes on to requestOrderList on success and on failure, so this one call
        // fetches both.
        requestCount();
    }

    private void readTimeRange() {
        String timerange = AllCommonSpUtil.getRepairListFilterInfo(getActivity(), "timerange");
        // The preference holds "begin=end": "a=b" gives begin "a" and end "b", "a=" gives begin
        // "a" and an empty end, and a value without '=' clears both.
        if (!TextUtils.isEmpty(timerange) && timerange.contains("=")) {
            String[] times = timerange.split("=");
            beginDate = times[0];
            endDate = times.length > 1 ? times[1] : "";
        } else {
            beginDate = "";
            endDate = "";
        }
    }

    private void requestCount() {
        // Sends the same search, dates and filter fields as the order request, so the counts
        // describe the orders being listed.
        RepairHttpApi.requestRepaiCountNum(getActivity(), ewayToken, loginid, searchValue, beginDate, endDate, 0,
                typeid, createman, companyids, new OnCommonCallBack<EwayCountRepariBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, EwayCountRepariBean t) {
                        // A reply that arrives after the fragment is detached is dropped, since
                        // getActivity would then return null.
                        if (!isAdded()) {
                            return;
                        }
                        // Counts are stored only when a first opjson entry exists; otherwise the
                        // stored counts stay and the pages keep showing them.
                        if (t != null && t.isOptag() && t.getOpjson() != null && t.getOpjson().size() > 0) {
                            EwayCountRepari count = t.getOpjson().get(0);
                            AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "dwxcount", count.getDwxcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "wxzcount", count.getWxzcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "dqrcount", count.getDqrcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "cdzcount", count.getCdzcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "ywxcount", count.getYwxcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "ycdcount", count.getYcdcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "allcount", count.getAllcount());
                            // The pages are inflated again so that they show the new counts.
                            int current = vpModule.getCurrentItem();
                            vpModule.setAdapter(mMoudleAdapter);
                            // The page is set back because setAdapter returns a ViewPager that
                            // already had an adapter to its first page.
                            vpModule.setCurrentItem(current);
                        }
                        // The orders are requested only after the counts answer, so the two
                        // requests of one reload never overlap.
                        requestOrderList();
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        if (isAdded()) {
                            // The orders are still listed without the counts.
                            requestOrderList();
                        }
                    }

                    @Override
                    public void onFinsh() {
                    }
                });
    }

    public void requestOrderList() {
        // The status page saved by the pages is read on every request; a missing value falls back
        // to "0".
        String moudle = AllCommonSpUtil.getRepairListFilterInfo(getActivity(), "moudle");
        UserRepairHttpApi.requestUserOrderListV2(getActivity(), ewayToken, loginid, PageIndex, searchValue, "0",
                beginDate, endDate, moudle == null ? "0" : moudle, typeid, createman, companyids,
                new OnCommonCallBack<ReportOrderListBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, ReportOrderListBean t) {
                        if (!isAdded()) {
                            return;
                        }
                        stopLoading();
                        progressLl.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        // Orders are appended, so page 1 relies on reload having cleared the list
                        // first.
                        if (t.isOptag() && t.getOpjson() != null) {
                            // An empty later page means the end was passed; an empty first page
                            // shows no toast.
                            if (t.getOpjson().size() == 0 && PageIndex > 1) {
                                showToast("没有更多数据");
                            }
                            // A page of fewer than 10 orders is the last one.
                            refreshView.setPullLoadEnable(t.getOpjson().size() >= 10);
                            // With 10 orders on a page load-more stays on; a page of 7 turns it
                            // off until a later reply brings 10 or more.
                            mOrderList.addAll(t.getOpjson());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(t.getOpmsg());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        if (isAdded()) {
                            stopLoading();
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFinsh() {
                        if (!isAdded()) {
                            return;
                        }
                        stopLoading();
                        progressLl.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        // The page is captured now because a load-more could raise PageIndex
                        // before the delayed stop runs.
                        final boolean firstPage = PageIndex == 1;
                        // After 100 ms a first-page load ends the pull-down and saves its time to
                        // the static field, and a later page ends the load-more footer.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (firstPage) {
                                    refreshView.stopRefresh();
                                    lastRefreshTime = refreshView.getLastRefreshTime();
                                } else {
                                    refreshView.stopLoadMore();
                                }
                            }
                        }, 100);
                    }
                });
    }

    /** A status page was chosen. */
    public void onEventMainThread(OnEventRefresh event) {
        if (event != null) {
            // Only reloads: the chosen status is already in the preferences, where
            // requestOrderList reads it.
            showLoading();
            reload();
        }
    }

    /** The filter came back with at least one condition. */
    public void onEventMainThread(RepairFilterEvent event) {
        if (event != null) {
            // The title and button texts mark the filtered state, and onClick tests this exact
            // button text to choose between clearing and opening the filter, so the two must
            // match.
            tvToolBarTitle.setText("筛选结果");
            tvToolBarRight.setText("清除筛选");
            // Null fields become empty strings; the time range is not carried here and is read
            // from the preferences on reload.
            typeid = event.getTypeid() == null ? "" : event.getTypeid();
            createman = event.getCreateman() == null ? "" : event.getCreateman();
            companyids = event.getCompanyids() == null ? "" : event.getCompanyids();
            showLoading();
            reload();
        }
    }

    /** The filter came back empty: all orders again. */
    public void onEventMainThread(EmptyOrderFilterEvent event) {
        if (event != null) {
            clearFilter();
        }
    }

    private void clearFilter() {
        tvToolBarTitle.setText(getHeaderTitle());
        tvToolBarRight.setText("筛选");
        typeid = "";
        createman = "";
        companyids = "";
        // The time range is kept only in the preferences, so it is blanked there, while the other
        // three conditions are plain fields.
        AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "timerange", "");
        showLoading();
        reload();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSerch) {
            // The search button reloads with the box text even when it has not changed.
            searchValue = edSearchBox.getText().toString().trim();
            showLoading();
            reload();
        } else if (id == R.id.tvToolBarRight) {
            if ("清除筛选".equals(tvToolBarRight.getText().toString())) {
                clearFilter();
            } else {
                // The filter screen answers through the bus events handled above, not through an
                // activity result.
                CommonFragmentActivity.startCommonActivity(getActivity(), UserRepairFilterFragment.class, true, null);
            }
        } else if (id == R.id.btnReport) {
            CommonFragmentActivity.startCommonActivity(getActivity(), UserOrderBaseFragment.class, true, null);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super, so no event reaches a fragment that is being destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}

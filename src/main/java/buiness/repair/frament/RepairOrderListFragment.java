/*
 * Shows a paged, searchable, filterable list of repair orders, with per-status counts in a header
 * pager, and opens the right screen for a tapped order. Every load goes through requestTotalNum,
 * whether it is a first page from reload or a later page from the list's pull gestures. That
 * method reads the date range from the repair-list preferences and stores the counts there for the
 * pager. Only on success does it call requestOrderList with the same page. The keyword and the
 * filter's typeid and createman are fields shared by both calls, while the tab ("moudle") and the
 * date range live in preferences written by other screens. Event-bus messages trigger reload
 * between registration in initViews and onDestroy.
 */
package buiness.repair.frament;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.check.model.bean.CheckFlowDetailsInfoBean;
import buiness.check.net.CheckHttpApi;
import buiness.repair.adapter.RepairListMoudleVPAdapter;
import buiness.repair.model.bean.EwayCountRepari;
import buiness.repair.model.bean.EwayCountRepariBean;
import buiness.repair.model.bean.RepairOrderDetailBean;
import buiness.repair.model.bean.RepairOrderListBean;
import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.repair.net.RepairHttpApi;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.repair.model.bean.RepairFilterEvent;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;
import core.bean.EmptyOrderFilterEvent;
import core.forconvert.LogCatUtil;
import core.manager.UserManager;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

/**
 * 报修单: the outsourced repair orders of the service provider (user type 1401). The header pager
 * (RepairListMoudleVPAdapter) holds the flow-status tabs with their counts; the tab picked is kept
 * under "moudle" in the repair-list preferences and is sent as the list's flowFlag (1 待维修,
 * 2 维修中, 5 待确认, 6 撤单中, 3 已完成, 4 已撤单, 0 全部). A search text, the filter of
 * RepairFilterFragment (repairman, device main type; its date range comes through the
 * preferences as "timerange") and every page go through the count call first, then the list
 * call. A tap loads the order's flow state and opens the screen its flag needs.
 */
public class RepairOrderListFragment extends EWayProgressFragment implements View.OnClickListener {
    private TextView tvToolBarTitle;
    private TextView tvToolBarRight;
    private ViewPager mVpMoudle;
    private ImageView mImgSerch;
    private EditText mEtSearch;
    private LGListView mLGListView;
    /**
     * Row adapter. LGListView.refreshListDatas fills it with RepairOrderDetailBean rows, and the
     * item click reads the same rows back through mLGListView.getData().
     */
    private RepairOrderAdapter mAdapter;

    /**
     * Read once in initViews from UserManager and sent with every count, list and flow-state
     * request of this screen.
     */
    private String ewayToken;
    private String loginid;
    /**
     * Keyword sent to both the count call and the list call. Only requestFilterResult sets it,
     * from the trimmed box text, and the text watcher empties it, so typing alone never changes
     * the query.
     */
    private String searchname = "";
    /**
     * Rebuilt from the "timerange" preference at the start of each requestTotalNum and then reused
     * unchanged by the requestOrderList that follows, so both calls see the same range.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * Filter values from RepairFilterEvent, empty when no filter is set. Null values from the
     * event become empty strings, so the requests never carry null here.
     */
    private String typeid = "";
    private String createman = "";

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repairorderlist;
    }

    @Override
    public String getHeaderTitle() {
        return "报修单";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // A new visit starts without filters, on the first tab.
        AllCommonSpUtil.clearRepairListFilterInfo(getActivity());
        // Written after the clear so the very first request already has a tab value.
        // requestOrderList reads "moudle" back before every list call.
        AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "moudle", "1");
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getLoginid();

        tvToolBarTitle = (TextView) view.findViewById(com.ec.R.id.tvToolBarTitle);
        mVpMoudle = (ViewPager) view.findViewById(R.id.vpMoudle);
        mImgSerch = (ImageView) view.findViewById(R.id.ivSerch);
        mEtSearch = (EditText) view.findViewById(R.id.etSearch);
        mLGListView = (LGListView) view.findViewById(R.id.lgListView);

        // The pager is built before any counts exist. requestTotalNum rebuilds it after each
        // successful count call so the stored numbers appear.
        mVpMoudle.setAdapter(new RepairListMoudleVPAdapter(getActivity()));
        mAdapter = new RepairOrderAdapter(getActivity());
        mLGListView.setAdapter(mAdapter);
        mLGListView.setPullLoadEnable(true);
        mLGListView.setPullRefreshEnable(true);
        // Page numbering starts at 1 with 10 rows per page. setErrorToast relies on page 1 being
        // the first page.
        mLGListView.initPageInfo(1, 10);
        mLGListView.setXListViewListener(mOnLGListViewListener);
        mLGListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // List positions include header views, so these are subtracted. A tap on a header
                // or footer then gives an index outside the data and is ignored.
                position -= mLGListView.getHeaderViewsCount();
                if (position >= 0 && position < mLGListView.getData().size()) {
                    requestGetFlowsInfoData((RepairOrderDetailBean) mLGListView.getData().get(position));
                }
            }
        });
        mImgSerch.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action applies the text. Returning false leaves the
                // editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestFilterResult();
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box drops the keyword and reloads; other text waits for search.
                if (TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(searchname)) {
                    // Because of the searchable check, a box emptied while no keyword was applied
                    // causes no reload. For example, typing "ab" and deleting it before searching
                    // sends nothing.
                    searchname = "";
                    reload();
                }
            }
        });
        setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view starts again from page 1, counts included, like any
                // other reload.
                showProgress();
                reload();
            }
        });
        // From here until onDestroy the three onEventMainThread handlers below receive the tab,
        // refresh and filter events.
        ManagedEventBus.getInstance().register(this);
        reload();
    }

    @Override
    public void initHeader(View view) {
        super.initHeader(view);
        // The right-hand toolbar text opens the filter screen. The filter events switch its label
        // between 筛选 and 重新筛选.
        tvToolBarRight = (TextView) view.findViewById(com.ec.R.id.tvToolBarRight);
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setText("筛选");
        tvToolBarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSerch) {
            requestFilterResult();
        } else if (id == com.ec.R.id.tvToolBarRight) {
            // The filter screen answers later with RepairFilterEvent or EmptyOrderFilterEvent,
            // which this fragment handles below.
            CommonFragmentActivity.startCommonActivity(getActivity(), RepairFilterFragment.class, true, null);
        }
    }

    private void requestFilterResult() {
        // The trimmed text becomes the keyword even when it is empty, so searching with a blank
        // box reloads without a keyword.
        searchname = mEtSearch.getText().toString().trim();
        reload();
    }

    /**
     * Starts again from page 1, counts included.
     */
    private void reload() {
        // Any loading indicator still shown is stopped before a new one starts. requestFristPage
        // then leads to onRequest with page 1 and so to requestTotalNum.
        stopLoading();
        showLoading();
        mLGListView.setPullLoadEnable(true);
        mLGListView.setPullRefreshEnable(true);
        mLGListView.requestFristPage();
    }

    private LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int page, int size, boolean isLoadMoreAction) {
            // The size is not used, because the page size is fixed by initPageInfo. The page index
            // is carried through requestTotalNum into requestOrderList, so the tab counts are
            // refreshed on every load-more as well.
            requestTotalNum(page);
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMoreAction) {
            // Only an empty first load shows the error view. An empty load-more keeps the rows
            // already shown.
            if (!isLoadMoreAction) {
                showError("没有数据");
            }
        }
    };

    /**
     * Counts of every tab under the current filters; they are stored where the header pager reads
     * them, the pager is rebuilt on the same tab, and then the page is asked for.
     */
    private void requestTotalNum(final int pageIndex) {
        String timerange = AllCommonSpUtil.getRepairListFilterInfo(getActivity(), "timerange");
        // A value "A=B" gives beginDate A and endDate B. "A=" gives only ["A"] from split, because
        // trailing empty strings are dropped; hence the length check and an empty end. A value
        // without "=", or an empty one, clears both dates.
        if (!TextUtils.isEmpty(timerange) && timerange.contains("=")) {
            String[] times = timerange.split("=");
            beginDate = times[0];
            endDate = times.length > 1 ? times[1] : "";
        } else {
            beginDate = "";
            endDate = "";
        }
        // The count call takes the keyword, the dates, typeid and createman, but a fixed 0, an
        // empty last argument and no tab value. The counts therefore cover every tab under the
        // same filters.
        RepairHttpApi.requestRepaiCountNum(getActivity(), ewayToken, loginid, searchname, beginDate, endDate, 0, typeid,
                createman, "", new OnCommonCallBack<EwayCountRepariBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, EwayCountRepariBean countBean) {
                        // The answer may arrive after the fragment was detached or its activity
                        // began finishing. In that case views and preferences are left untouched.
                        if (!isAdded() || getActivity().isFinishing()) {
                            return;
                        }
                        // Counts come from the first element only. A missing or empty opjson
                        // counts as a failure and stops the page from loading at all.
                        if (countBean != null && countBean.isOptag() && countBean.getOpjson() != null
                                && countBean.getOpjson().size() > 0) {
                            EwayCountRepari count = countBean.getOpjson().get(0);
                            Context context = getActivity();
                            AllCommonSpUtil.saveRepairListFilterInfo(context, "dwxcount", count.getDwxcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(context, "wxzcount", count.getWxzcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(context, "dqrcount", count.getDqrcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(context, "cdzcount", count.getCdzcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(context, "ywxcount", count.getYwxcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(context, "ycdcount", count.getYcdcount());
                            AllCommonSpUtil.saveRepairListFilterInfo(context, "allcount", count.getAllcount());
                            // Setting a new adapter resets the ViewPager to its first page. The
                            // current tab is therefore remembered and restored without animation
                            // after the rebuild.
                            int item = mVpMoudle.getCurrentItem();
                            mVpMoudle.setAdapter(new RepairListMoudleVPAdapter(getActivity()));
                            mVpMoudle.setCurrentItem(item, false);
                            // The list is asked for only after the counts arrived. A count failure
                            // leaves the rows already shown in place and goes to setErrorToast
                            // instead.
                            requestOrderList(pageIndex);
                        } else {
                            // The list call, whose onFinsh would stop the pull indicators, is
                            // never made on this path, so they are stopped here.
                            stopLoading();
                            mLGListView.stopRefresh();
                            mLGListView.stopLoadMore();
                            setErrorToast(countBean == null || TextUtils.isEmpty(countBean.getOpmsg()) ? "数据异常！"
                                    : countBean.getOpmsg(), pageIndex);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        if (!isAdded() || getActivity().isFinishing()) {
                            return;
                        }
                        // A transport failure of the count call likewise ends every indicator and
                        // skips the list call for this page.
                        stopLoading();
                        mLGListView.stopRefresh();
                        mLGListView.stopLoadMore();
                        setErrorToast(msg, pageIndex);
                    }

                    @Override
                    public void onFinsh() {
                    }
                });
    }

    private void requestOrderList(final int pagenum) {
        // The stored tab is sent as the flow flag. This is the pager's choice, or the "1" written
        // in initViews.
        String moudle = AllCommonSpUtil.getRepairListFilterInfo(getActivity(), "moudle");
        RepairHttpApi.requestRepairOrderListV2(getActivity(), ewayToken, loginid, pagenum, searchname, beginDate, endDate,
                moudle, "0", typeid, createman, new OnCommonCallBack<RepairOrderListBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, RepairOrderListBean listBean) {
                        if (!isAdded() || getActivity().isFinishing()) {
                            return;
                        }
                        // Progress stops on either kind of answer. The pull indicators are stopped
                        // in onFinsh.
                        stopLoading();
                        // Unlike the count call, an accepted answer is passed on even when opjson
                        // is an empty list.
                        if (listBean != null && listBean.isOptag() && listBean.getOpjson() != null) {
                            showContent();
                            mLGListView.refreshListDatas(listBean.getOpjson(), mAdapter);
                        } else {
                            // A null body falls back to the transport message. Otherwise the
                            // server's opmsg is shown.
                            setErrorToast(listBean == null ? msg : listBean.getOpmsg(), pagenum);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        if (!isAdded() || getActivity().isFinishing()) {
                            return;
                        }
                        stopLoading();
                        setErrorToast(msg, pagenum);
                    }

                    @Override
                    public void onFinsh() {
                        // Guarded like the other callbacks, because the list view belongs to a
                        // fragment that may already be gone.
                        if (isAdded() && !getActivity().isFinishing()) {
                            mLGListView.stopRefresh();
                            mLGListView.stopLoadMore();
                        }
                    }
                });
    }

    /**
     * A failed first page shows the error view; a failed later page only a toast.
     */
    private void setErrorToast(String msg, int pagenum) {
        // For example, a failed page 3 keeps pages 1 and 2 on screen and only shows a toast,
        // whereas a failed page 1 replaces the content with the error view.
        if (pagenum == 1) {
            showError(msg);
        } else {
            showToast(msg);
        }
    }

    /**
     * Loads the order's flow state, keeps it for the screens that follow and opens the order:
     * 2003, 2005, 2006 (to take or dispatch), 2001 and 2004 (cancelled, cancelling) the detail;
     * 2007 to 2010 and 2012 the repair form once signed in (2007 unsigned: the detail with the
     * sign dialog).
     */
    private void requestGetFlowsInfoData(final RepairOrderDetailBean order) {
        showLoading();
        // The flow state is fetched through the check module's API for this order's jobid, with
        // the type "repair".
        CheckHttpApi.requestGetCheckFlowStatus(getActivity(), ewayToken, loginid, order.getJobid(), "repair",
                new OnCommonCallBack<CheckFlowDetailsInfoBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, CheckFlowDetailsInfoBean flowBean) {
                        if (!isAdded() || getActivity().isFinishing()) {
                            return;
                        }
                        stopLoading();
                        // Without a usable state the order is not opened. A null body gets a
                        // generic message; a rejected one shows its opmsg.
                        if (flowBean == null || !flowBean.isOptag() || flowBean.getOpjson() == null) {
                            showToast(flowBean == null ? "请求失败，请稍后重试" : flowBean.getOpmsg());
                            return;
                        }
                        CheckFlowDetailsInfoBean.OpjsonBean state = flowBean.getOpjson();
                        // The state is written both onto the order, which travels in the bundle as
                        // "orderdetail", and into the job-flow preferences.
                        order.setDoFlow(state.isDoFlow());
                        order.setIsChecking(state.getIsChecking());
                        order.setUserDefined(state.isUserDefined());
                        order.setIsedit(state.getIsedit());
                        // The preferences are cleared first so that values from a previously
                        // opened order cannot remain.
                        AllCommonSpUtil.clearJobFloewProcessInfo(getActivity());
                        // Values are stored in their string form through concatenation with "", so
                        // a true doFlow is stored as "true".
                        AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "doFlow", state.isDoFlow() + "");
                        AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "isChecking", state.getIsChecking() + "");
                        AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "isUserDefined", state.isUserDefined() + "");
                        AllCommonSpUtil.saveJobFlowProcessInfo(getActivity(), "isedit", state.getIsedit() + "");
                        openOrder(order);
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            stopLoading();
                            showToast("请求失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFinsh() {
                    }
                });
    }

    private void openOrder(RepairOrderDetailBean order) {
        int flag = order.getFlag();
        Bundle bundle = new Bundle();
        // Every screen opened below gets jobFlag, so each can tell which state it was opened in.
        bundle.putInt("jobFlag", flag);
        if (flag == 2003 || flag == 2005 || flag == 2006 || flag == 2001 || flag == 2004) {
            bundle.putSerializable("orderdetail", order);
            CommonFragmentActivity.startCommonActivity(getActivity(), RepairOrderDetailFragment.class, true, bundle);
        } else if (flag == 2007 || flag == 2008 || flag == 2009 || flag == 2010 || flag == 2012) {
            // The sign address is stored for every flag in this branch before either screen opens.
            AllCommonSpUtil.saveSignAddrkWaterInfo(getActivity(), order.getSignAddr());
            // For example, flag 2008 opens the form whatever isSignConfirm holds, while flag 2007
            // opens it only when isSignConfirm is "1".
            if ("1".equals(order.getIsSignConfirm()) || flag != 2007) {
                bundle.putString("canoperOrder", order.getCanoper());
                bundle.putString("jobid", order.getJobid());
                bundle.putString("jobCode", order.getJobcode());
                bundle.putString("origin", order.getWltypename());
                bundle.putString("mBelongcompanyid", order.getBelongcompanyid());
                bundle.putString("customername", order.getCustomername());
                bundle.putString("netpoint", order.getNetpoint());
                bundle.putString("callmanname", order.getCallmanname());
                bundle.putString("signdatetime", order.getSigndatetime());
                bundle.putString("tel", order.getTel());
                bundle.putString("confirmtype", order.getConfirmtype());
                // The order's groupid is passed under the key touserId.
                bundle.putString("touserId", order.getGroupid());
                bundle.putSerializable("orderdetail", order);
                // The form of a freshly signed order cannot be swiped away.
                CommonFragmentActivity.startCommonActivity(getActivity(), RepairFaultFillFragment.class, flag != 2007, bundle);
            } else {
                bundle.putSerializable("orderdetail", order);
                bundle.putBoolean("needShowSignDialog", true);
                CommonFragmentActivity.startCommonActivity(getActivity(), RepairOrderDetailFragment.class, true, bundle);
            }
        } else {
            // Any flag outside the two lists, for example 2002 or 2011, opens nothing and only
            // shows this toast.
            showToast("本工单状态不可查看");
        }
    }

    /**
     * A tab was picked, or an order changed somewhere: load again.
     */
    public void onEventMainThread(OnEventRepairRefresh event) {
        if (event != null) {
            LogCatUtil.ewayLog("报修单列表刷新");
            // Reload starts from page 1, so both the counts and the current tab's rows are fetched
            // again.
            reload();
        }
    }

    public void onEventMainThread(RepairFilterEvent event) {
        if (event != null) {
            // The title and button labels show that a filter is in force until
            // EmptyOrderFilterEvent restores them.
            tvToolBarTitle.setText("筛选结果");
            tvToolBarRight.setText("重新筛选");
            typeid = event.getTypeid() == null ? "" : event.getTypeid();
            createman = event.getCreateman() == null ? "" : event.getCreateman();
            reload();
        }
    }

    public void onEventMainThread(EmptyOrderFilterEvent event) {
        if (event != null) {
            tvToolBarTitle.setText(getHeaderTitle());
            tvToolBarRight.setText("筛选");
            typeid = "";
            createman = "";
            // The stored date range is emptied as well, so the next requestTotalNum takes the
            // no-range path and sends empty dates.
            AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "timerange", "");
            reload();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * One row of the list: code, state, device, content, service point and report time.
     */
    private static class RepairOrderAdapter extends EWayBaseAdapter {
        private final LayoutInflater mInflater;

        RepairOrderAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // An adapter that has no data yet reports zero rows rather than failing.
            return getDatas() == null ? 0 : getDatas().size();
        }

        @Override
        public Object getItem(int position) {
            // Relies on the list asking only for positions below getCount.
            return getDatas().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled: a new row is inflated and its views are looked up once, and
            // later uses find them again through the tag.
            if (convertView == null) {
                // Inflated without a parent, so the list applies its own default layout parameters
                // instead of the root's from the item layout.
                convertView = mInflater.inflate(R.layout.eway_adapter_repair_order_item, null);
                holder = new ViewHolder();
                holder.tvJobcode = (TextView) convertView.findViewById(R.id.tvJobcode);
                holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
                holder.tvMajor = (TextView) convertView.findViewById(R.id.tvMajor);
                holder.tvDeviceName = (TextView) convertView.findViewById(R.id.tvDeviceName);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
                holder.tvNetpoint = (TextView) convertView.findViewById(R.id.tvNetpoint);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            RepairOrderDetailBean order = (RepairOrderDetailBean) getItem(position);
            holder.tvJobcode.setText(text(order.getJobcode()));
            holder.tvState.setText(text(order.getFlagname()));
            holder.tvMajor.setText(text(order.getTradetypename()));
            holder.tvDeviceName.setText(text(order.getDevicename()));
            // Shows the repair description when present, otherwise the job name.
            holder.tvContent.setText(TextUtils.isEmpty(order.getRepairdesc()) ? text(order.getJobname()) : order.getRepairdesc());
            // For example, customer "A" at point "B" shows "A-B". When the customer is empty or
            // equals the point, only the point is shown.
            String place = text(order.getNetpoint());
            if (!TextUtils.isEmpty(order.getCustomername()) && !order.getCustomername().equals(place)) {
                place = order.getCustomername() + "-" + place;
            }
            holder.tvNetpoint.setText(place);
            holder.tvTime.setText(text(order.getRepaircreatedate()));
            return convertView;
        }

        private static String text(String value) {
            // Turns null into "", so setText and the comparison above never receive null.
            return TextUtils.isEmpty(value) ? "" : value;
        }

        private static class ViewHolder {
            TextView tvJobcode;
            TextView tvState;
            TextView tvMajor;
            TextView tvDeviceName;
            TextView tvContent;
            TextView tvNetpoint;
            TextView tvTime;
        }
    }
}

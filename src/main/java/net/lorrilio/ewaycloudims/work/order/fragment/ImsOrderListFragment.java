/*
 * Shows one tab of a paged order list and opens the right screen when a row is tapped. The tab
 * label passed in the arguments is mapped to a numeric flowStatus; that value, the login token,
 * search text, company id and date range make up each page request. Event-bus messages change
 * these filters and reload page one. A row tap picks its screen from the tab label. On the "全部"
 * and "搜索" tabs it uses the row's own status instead, and statuses 2011/2012 go through a flow-id
 * lookup. Views are looked up in initViewAndData before the fragment registers for events.
 */
package net.lorrilio.ewaycloudims.work.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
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

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.FlowGetDoIdBean;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowItemDetailFragment;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckSearchBean;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAcctEmergencyOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAcctOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsFillOrderActivityNew;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsOrderListAdapter;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderRefreshTime;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsOrderListFragment extends ImsBaseFragment {

    private ProgressLayout mProgressLayout;
    private LGListView lgListView;
    private ImsOrderListAdapter mImsOrderListAdapter;
    private String token;

    private ImageView mIvSerch;
    private EditText mEtSearchBox;
    private String type;
    /**
     * Stays -1 until initViewAndData matches a tab label. It is sent as the status filter on every
     * request and compared with the ImsOrderListRefresh flag.
     */
    private int flowStatus = -1;
    /**
     * Search text sent with every page request; "" means no text filter.
     */
    private String strSearch = "";
    /**
     * beginDate and endDate come from the arguments and are later replaced together by
     * ImsOrderRefreshTime events.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * Set to "" for every tab except "搜索", which reads it from the arguments;
     * ImsCheckRefreshCompanyid events can replace it.
     */
    private String companyid;
    /**
     * Copy of the rows the list holds after the latest response; row taps index into it.
     */
    private List<ImsOrderListBean.DataBean.RowsBean> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_order_listorder_fragment, null);
        // The helper is initialised with the application before it scales the freshly inflated
        // view tree.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        // Registration comes after initViewAndData, so on the normal path the handlers below find
        // the list and progress views already bound.
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the tab whose status equals the event flag reloads. For example, flag 2006 reloads the
     * "处理中" tab, and the "全部" tab (status 0) reloads only for flag 0.
     */
    public void onEventMainThread(ImsOrderListRefresh mImsOrderListRefresh) {
        if (mImsOrderListRefresh != null && flowStatus == mImsOrderListRefresh.getFlag()) {
            lgListView.requestFristPage();
        }
    }

    /**
     * Accepts only events whose data type is "ImsOrderMainActivity". It casts the first list
     * element to the new company id, then reloads page one with that filter.
     */
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        if (event != null && "ImsOrderMainActivity".equals(event.getDataType())) {
            companyid = (String) event.getListstr().get(0);
            lgListView.requestFristPage();
        }
    }

    /**
     * Both date bounds are replaced before the first page is requested again.
     */
    public void onEventMainThread(ImsOrderRefreshTime event) {
        if (event != null) {
            beginDate = event.getBeginDate();
            endDate = event.getEndDate();
            lgListView.requestFristPage();
            lgListView.requestFristPage();
        }
    }

    /**
     * Only the "搜索" tab takes search text from the bus. Its progress layout is shown here because
     * initViewAndData hides it for that tab.
     */
    public void onEventMainThread(ImsCheckSearchBean bean) {
        if (bean != null && "搜索".equals(type)) {
            strSearch = bean.getValue();
            mProgressLayout.setVisibility(View.VISIBLE);
            lgListView.requestFristPage();
        }
    }

    /**
     * Reads the tab label and its filters from the arguments, binds views and listeners, and loads
     * page one except on the search tab. If there is no "type" argument, nothing is bound and only
     * a toast is shown.
     */
    public void initViewAndData(View view) {
        if (getArguments() != null && getArguments().getString("type") != null) {
            type = getArguments().getString("type");
            beginDate = getArguments().getString("beginDate");
            endDate = getArguments().getString("endDate");
            // Each tab label maps to a server status; "全部" and "搜索" send 0 and an unmatched label
            // keeps -1. For example, "已过期" sends 2002.
            if ("待处理".equals(type)) {
                flowStatus = 2003;
            } else if ("处理中".equals(type)) {
                flowStatus = 2006;
            } else if ("待确认".equals(type)) {
                flowStatus = 2009;
            } else if ("已过期".equals(type)) {
                flowStatus = 2002;
            } else if ("已完成".equals(type)) {
                flowStatus = 2010;
            } else if ("全部".equals(type) || "搜索".equals(type)) {
                flowStatus = 0;
            }
            // The stored login token is used by both the order-list and flow-id requests.
            token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
            companyid = "";
            // Bundle.getString returns null when "companyid" is missing, so the search tab can
            // send null here.
            if ("搜索".equals(type) && getArguments() != null) {
                companyid = getArguments().getString("companyid");
            }
            mEtSearchBox = (EditText) view.findViewById(R.id.edSearchBox);
            mEtSearchBox.addTextChangedListener(mTextWatcher);
            mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Both the IME search action and the Enter key apply the filter; returning
                    // true consumes the event so nothing else handles it.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                        requestFilterResult();
                        return true;
                    }
                    return false;
                }
            });
            // Tapping the search icon applies the same filter as the keyboard action.
            mIvSerch = (ImageView) view.findViewById(R.id.ivSerch);
            mIvSerch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestFilterResult();
                }
            });
            mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
            lgListView = (LGListView) view.findViewById(R.id.lgListView);
            lgListView.setOnItemClickListener(onItemClickListener);
            lgListView.setXListViewListener(mOnLGListViewListener);
            ViewCompat.setNestedScrollingEnabled(lgListView, true);
            mImsOrderListAdapter = new ImsOrderListAdapter(getActivity());
            lgListView.setAdapter(mImsOrderListAdapter);
            // Pull-to-refresh is on and load-more is off, so requests are normally for the first
            // page.
            lgListView.setPullRefreshEnable(true);
            lgListView.setPullLoadEnable(false);
            // The search tab issues no request until a query arrives, and its progress layout is
            // hidden so nothing shows before then.
            if (!"搜索".equals(type))
                lgListView.requestFristPage();
            else
                mProgressLayout.setVisibility(View.GONE);
            // Wires the error-view retry button; needed because both failures and empty results
            // end on the error view.
            setRefresh();
        } else {
            showToast("请重新打开界面！");
        }
    }

    /**
     * LGListView calls onRequest with a page number and onDataEmptyCallback when a page brings no
     * rows.
     */
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int page, int pageSize, boolean isLoadMore) {
            LogCatUtil.ewayLog(page + "---------" + pageSize);
            // The list's page numbers are shifted down by one before sending; for example, the
            // first page 1 goes out as 0. The network call runs on the io scheduler and results
            // arrive on the main thread.
            OrderNetService.getmImsOrderListAPI().getData(token, strSearch, companyid, flowStatus, page - 1, beginDate, endDate).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsOrderListBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // The error text view exposes the retry button set in setRefresh.
                    mProgressLayout.showErrorText("请求失败！");
                }

                @Override
                public void onNext(ImsOrderListBean baseBean) {
                    mProgressLayout.showContent();
                    // Rows go to the list through refreshListDatas, then mList is re-read from the
                    // list so taps index the data actually on screen.
                    lgListView.refreshListDatas(baseBean.getData().getRows(), mImsOrderListAdapter);
                    mList = lgListView.getData();
                }
            });
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            if (!isLoadMore){
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };

    private void requestFilterResult() {
        // The text is trimmed, so "  abc " is sent as "abc" and a box of spaces sends "".
        strSearch = mEtSearchBox.getText().toString().trim();
        lgListView.requestFristPage();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying the box clears the filter and reloads, so deleting the text restores the
            // full list without pressing search; typing otherwise triggers nothing.
            if ("".equals(s.toString())) {
                strSearch = "";
                lgListView.requestFristPage();
            }
        }
    };


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click position is shifted down by one before indexing mList, so position 1 reads
            // mList index 0.
            ImsOrderListBean.DataBean.RowsBean tempb = mList.get(position - 1);
            // Order number and company name are saved on every tap before routing, including taps
            // that only show a toast.
            SysSpUtil.saveOrderInfo(getActivity(), "orderNo", tempb.getOrderNo());
            SysSpUtil.saveOrderInfo(getActivity(), "companyName", tempb.getBelongCompanyName());
            // On the pending tab the "AcceptOrSend" screen opens: the normal order activity when
            // isUrgent is "0", the emergency one when it is "1".
            if ("待处理".equals(type)) {
                Intent intent = new Intent();
                intent.putExtra("type", "AcceptOrSend");// 接单转单
                intent.putExtra("id", tempb.getId());
                intent.putExtra("sourceDesc", tempb.getSourceDesc());
                intent.putExtra("sourceId", tempb.getSourceId());
                intent.putExtra("deviceId", tempb.getDeviceId());
                if ("0".equals(tempb.getIsUrgent())) {
                    intent.setClass(getActivity(), ImsAcctOrderActivity.class);
                } else if ("1".equals(tempb.getIsUrgent())) {
                    intent.setClass(getActivity(), ImsAcctEmergencyOrderActivity.class);
                }
                getActivity().startActivity(intent);
            } else if ("处理中".equals(type)) {
                Intent intent = new Intent();
                intent.putExtra("id", tempb.getId());
                intent.putExtra("type", type);
                intent.putExtra("sourceDesc", tempb.getSourceDesc());
                intent.putExtra("sourceId", tempb.getSourceId());
                intent.putExtra("deviceId", tempb.getDeviceId());
                intent.putExtra("accepter", tempb.getAccepter().getUserId());
                intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                getActivity().startActivity(intent);
            } else if ("已完成".equals(type)) {
                Intent intent = new Intent();
                intent.putExtra("id", tempb.getId());
                intent.putExtra("type", type);
                intent.putExtra("sourceDesc", tempb.getSourceDesc());
                intent.putExtra("sourceId", tempb.getSourceId());
                intent.putExtra("deviceId", tempb.getDeviceId());
                intent.putExtra("accepter", tempb.getAccepter().getUserId());
                intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                getActivity().startActivity(intent);
            } else if ("待确认".equals(type)) {
                Intent intent = new Intent();
                intent.putExtra("id", tempb.getId());
                intent.putExtra("type", type);
                intent.putExtra("sourceDesc", tempb.getSourceDesc());
                intent.putExtra("sourceId", tempb.getSourceId());
                intent.putExtra("deviceId", tempb.getDeviceId());
                intent.putExtra("accepter", tempb.getAccepter().getUserId());
                intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                getActivity().startActivity(intent);
            } else if ("已过期".equals(type)) {
                showToast("已过期不可操作！");
            } else if ("全部".equals(type) || "搜索".equals(type)) {
                int flowStatusTemp = tempb.getFlowStatus();
                String typetemp = "";
                if (2003 == flowStatusTemp) {
                    typetemp = "待处理";
                } else if (2006 == flowStatusTemp) {
                    typetemp = "处理中";
                } else if (2009 == flowStatusTemp) {
                    typetemp = "待确认";
                } else if (2010 == flowStatusTemp) {
                    typetemp = "已完成";
                } else if (2002 == flowStatusTemp) {
                    typetemp = "已过期";
                } else if (2001 == flowStatusTemp) {
                    typetemp = "已取消";
                }
                // Statuses 2011 and 2012 have no label. If the logged-in user is not the row's
                // applier, the accept screen opens in "JustShow" mode; otherwise requestGetFlowId
                // decides the screen.
                if (2011 == flowStatusTemp || 2012 == flowStatusTemp) {
                    String tempuserid = SysSpUtil.getImsLoginInfoBean(getContext()).getData().getId();
                    String tempapplier = tempb.getApplier();
                    if (!tempuserid.equals(tempapplier)) {
                        Intent intent = new Intent();
                        intent.putExtra("type", "JustShow");
                        intent.putExtra("id", tempb.getId());
                        intent.putExtra("sourceDesc", tempb.getSourceDesc());
                        intent.putExtra("sourceId", tempb.getSourceId());
                        intent.putExtra("deviceId", tempb.getDeviceId());
                        if ("0".equals(tempb.getIsUrgent())) {
                            intent.setClass(getActivity(), ImsAcctOrderActivity.class);
                        } else if ("1".equals(tempb.getIsUrgent())) {
                            intent.setClass(getActivity(), ImsAcctEmergencyOrderActivity.class);
                        }
                        getActivity().startActivity(intent);
                    } else {
                        requestGetFlowId(tempb.getId());
                    }
                }

                // For 2011, 2012 and any unmatched status typetemp stays "", so none of the
                // branches below fire.
                if ("待处理".equals(typetemp)) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "AcceptOrSend");// 接单转单
                    intent.putExtra("id", tempb.getId());
                    intent.putExtra("sourceDesc", tempb.getSourceDesc());
                    intent.putExtra("sourceId", tempb.getSourceId());
                    intent.putExtra("deviceId", tempb.getDeviceId());

                    if ("0".equals(tempb.getIsUrgent())) {
                        intent.setClass(getActivity(), ImsAcctOrderActivity.class);
                    } else if ("1".equals(tempb.getIsUrgent())) {
                        intent.setClass(getActivity(), ImsAcctEmergencyOrderActivity.class);
                    }
                    getActivity().startActivity(intent);
                } else if ("处理中".equals(typetemp)) {
                    Intent intent = new Intent();
                    intent.putExtra("id", tempb.getId());
                    intent.putExtra("type", typetemp);
                    intent.putExtra("sourceDesc", tempb.getSourceDesc());
                    intent.putExtra("sourceId", tempb.getSourceId());
                    intent.putExtra("deviceId", tempb.getDeviceId());
                    intent.putExtra("accepter", tempb.getAccepter().getUserId());
                    intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                    getActivity().startActivity(intent);

                } else if ("已完成".equals(typetemp)) {
                    Intent intent = new Intent();
                    intent.putExtra("id", tempb.getId());
                    intent.putExtra("type", typetemp);
                    intent.putExtra("sourceDesc", tempb.getSourceDesc());
                    intent.putExtra("sourceId", tempb.getSourceId());
                    intent.putExtra("deviceId", tempb.getDeviceId());
                    intent.putExtra("accepter", tempb.getAccepter().getUserId());
                    intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                    getActivity().startActivity(intent);
                } else if ("待确认".equals(typetemp)) {
                    Intent intent = new Intent();
                    intent.putExtra("id", tempb.getId());
                    intent.putExtra("type", typetemp);
                    intent.putExtra("sourceDesc", tempb.getSourceDesc());
                    intent.putExtra("sourceId", tempb.getSourceId());
                    intent.putExtra("deviceId", tempb.getDeviceId());
                    intent.putExtra("accepter", tempb.getAccepter().getUserId());
                    intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                    getActivity().startActivity(intent);
                } else if ("已过期".equals(typetemp)) {
                    showToast("已过期不可操作！");
                } else if ("已取消".equals(typetemp)) {
                    showToast("已取消不可操作！");
                }
            }
        }
    };


    /**
     * Shows a loading indicator and asks for the do-id of the given job. An empty do-id opens the
     * flow-create screen with flowType "4" and an empty price. Otherwise the flow-detail screen
     * opens with that doId and isread "1".
     */
    private void requestGetFlowId(final String jobId) {
        showLoading();
        FlowNetService.getImsGetDoFlowIdAPI()
                .getData(token, jobId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlowGetDoIdBean>() {
                    @Override
                    public void onCompleted() {
                        // stopLoading is called in every callback, so the indicator ends whether
                        // the request completes, fails or delivers a result.
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onNext(FlowGetDoIdBean imsHistoryHolidayBean) {
                        stopLoading();
                        // A null response or null data shows a toast instead of navigating.
                        if (imsHistoryHolidayBean != null && imsHistoryHolidayBean.getData() != null) {
                            String doFlowId = imsHistoryHolidayBean.getData().getDoId();
                            // TextUtils.isEmpty treats both null and "" as no existing flow, which
                            // leads to the create screen.
                            if (TextUtils.isEmpty(doFlowId)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("jobId", jobId);
                                bundle.putString("flowType", "4");
                                bundle.putString("price", "");
                                ImsCommonFragmentBaseActivity.startCommonActivity(
                                        getActivity(),
                                        ImsFlowCreateFragment.class,
                                        true, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("tittle", "");
                                bundle.putString("doId", doFlowId);
                                bundle.putString("isread", "1");
                                ImsCommonFragmentBaseActivity.startCommonActivity(
                                        getActivity(),
                                        ImsFlowItemDetailFragment.class,
                                        true, bundle);
                            }
                        } else {
                            showToast("请求失败");
                        }
                    }
                });
    }


    private void setRefresh() {
        // The retry button shows the progress state and requests page one again with the current
        // filters.
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

}

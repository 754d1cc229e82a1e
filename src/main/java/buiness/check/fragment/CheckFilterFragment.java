/*
 * Builds a filter screen for the check list, where the user picks a maintenance type, a device
 * specialty, a date range and, for unit accounts, a set of companies. initViews binds the views,
 * registers listeners, creates one shared list adapter and starts the requests that fill the type
 * list, the specialty list and, for user type 1402, the company tree. The type and specialty tabs
 * reuse that adapter by swapping its flag and list. The adapter's check maps are keyed by row
 * position, and those positions index into mlistType and mlistMajor, whose rows are "name=value"
 * strings. Company ids arrive later through the event bus from the company tree screen. On
 * confirm, the date range is saved through AllCommonSpUtil, the other choices are posted as an
 * event, and the hosting activity is finished.
 */
package buiness.check.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.adapter.CheckFilterAdapter;
import buiness.check.model.bean.CheckTypeDataBean;
import buiness.check.model.bean.CheckTypeDataListBean;
import buiness.check.model.callback.CheckFilterEvent;
import buiness.check.net.CheckHttpApi;
import buiness.someassist.bean.CompanyNodeTreeBean;
import buiness.someassist.bean.InstrumentChosedCompanyOrRegionEvent;
import buiness.someassist.fragment.ChoseCompanyTreeFragment;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;
import buiness.user.repair.model.bean.DeviceSupertypeBean;
import buiness.user.repair.model.bean.DeviceSupertypeListBean;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

import core.bean.EmptyOrderFilterEvent;
import core.forconvert.net.repair.ImsEwayCVRepairService;
import core.forconvert.net.repair.bean.EwayCompanyTreeBean;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckFilterFragment extends EWayBaseFragment implements View.OnClickListener {

    private Button mbtReset, btOK;
    private TextView clearFilter, tvNumTotal;
    /**
     * Tab markers: each tab click makes exactly one of these three visible.
     */
    private ImageView ivRight2, ivRight3, ivRightTime;//选中
    private ListView listview;
    private RelativeLayout relative2, relative3, relativeTime;
    /**
     * Type rows as "codename=codevalue", with "全部=" at position 0. Row positions must match the
     * keys of the adapter's getIsCheckMap2.
     */
    private List<String> mlistType = new ArrayList<>();
    /**
     * Specialty rows as "typename=devicetypeid", with "全部=" at position 0. Row positions are read
     * back through the adapter's getIsCheckMap3.
     */
    private List<String> mlistMajor = new ArrayList<>();
    private CheckFilterAdapter mCheckFilterAdapter;
    /**
     * Used only when the adapter is built. Later tab clicks call setFlag on the adapter directly
     * and do not update this field.
     */
    private String mFlag = "2";// 2:类型；3：专业

    private LinearLayout llChoseUnit;
    /**
     * Comma-joined company ids from the last selection event. An empty string means no company
     * restriction, and the reset and clear actions set it back to empty.
     */
    private String companyids = "";
    private String totalUnitNum;
    private int userType;
    /**
     * Stays null until the company tree request succeeds with status 0. The unit row's click
     * handler checks this before opening the tree screen.
     */
    private CompanyNodeTreeBean mCompanyNodeTreeBean;
    private String ewayToken;
    private  String loginid;

    private LinearLayout llChoseDate;
    private Button btChoseStartTime, btChoseEndTime;
    private TextView tvClearTime;
    private ImageView return_iv;
    private TextView msg_tv;

    @Override
    protected int getContainerView() {
        return R.layout.eway_check_filter;
    }

    @Override
    protected void initViews(View view) {
        // Views must be bound first, because every later step, including the visibility changes
        // below, uses these fields.
        findViewById(view);
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        userType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
        // Personal users get no unit row and no tree request. User types other than 1401 and 1402
        // keep the layout's visibility and also skip the request.
        if (1401 == userType) {//个人用户
            llChoseUnit.setVisibility(View.GONE);
        } else if (1402 == userType) {//单位
            llChoseUnit.setVisibility(View.VISIBLE);
            RequestGetCompanyTree();
        }
        clearFilter.setVisibility(View.VISIBLE);
        relative2.setOnClickListener(this);
        relative3.setOnClickListener(this);
        clearFilter.setOnClickListener(this);
        return_iv.setOnClickListener(this);
        relativeTime.setOnClickListener(this);
        mbtReset.setOnClickListener(this);
        btOK.setOnClickListener(this);
        llChoseUnit.setOnClickListener(this);
        btChoseStartTime.setOnClickListener(this);
        btChoseEndTime.setOnClickListener(this);
        tvClearTime.setOnClickListener(this);
        // initData creates mCheckFilterAdapter, which the success callback of requestCheckTypeData
        // fills, so it runs first.
        initData();
        requestCheckTypeData();

        // Registration lets onEventMainThread receive the company selection; onDestroy undoes it.
        ManagedEventBus.getInstance().register(this);
    }

    /**
     * 功能描述: 获取单位树
     */
    void RequestGetCompanyTree() {
        // Fetches on the io scheduler and delivers on the main thread. Errors are dropped, so
        // mCompanyNodeTreeBean stays null and the unit row shows a retry toast.
        ImsEwayCVRepairService.getEwayAppCompanyTree()
                .getData(ewayToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCompanyTreeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(EwayCompanyTreeBean ewayCompanyTreeBean) {
                        if (null != ewayCompanyTreeBean && ewayCompanyTreeBean.getStatus() == 0) {
                            mCompanyNodeTreeBean = new CompanyNodeTreeBean();
                            mCompanyNodeTreeBean.setOpmsg(ewayCompanyTreeBean.getMsg());
                            mCompanyNodeTreeBean.setOptag(true);
                            CompanyNodeTreeBean.OpjsonBean opjson = new CompanyNodeTreeBean.OpjsonBean();
                            opjson.setTotal("");
                            // Re-serialises the tree data so its keys can be renamed before
                            // parsing it into the DataBean shape.
                            String tempstr = JSON.toJSONString(ewayCompanyTreeBean.getData());
                            // String.replace works on plain text, so every occurrence of "type" in
                            // the JSON, in keys and values alike, becomes "areaFlag".
                            tempstr = tempstr.replace("type", "areaFlag");
                            CompanyNodeTreeBean.OpjsonBean.DataBean dataBean = JSON.parseObject(tempstr, CompanyNodeTreeBean.OpjsonBean.DataBean.class);
                            opjson.setData(dataBean);
                            mCompanyNodeTreeBean.setOpjson(opjson);
                        }
                    }
                });
    }

    public void findViewById(View view) {
        mbtReset = (Button) view.findViewById(R.id.mbtReset);
        btOK = (Button) view.findViewById(R.id.btOK);
        clearFilter = (TextView) view.findViewById(R.id.clearFilter);
        ivRight2 = (ImageView) view.findViewById(R.id.ivRight2);
        ivRight3 = (ImageView) view.findViewById(R.id.ivRight3);
        ivRightTime = (ImageView) view.findViewById(R.id.ivRightTime);
        relative2 = (RelativeLayout) view.findViewById(R.id.relative2);
        relative3 = (RelativeLayout) view.findViewById(R.id.relative3);
        relativeTime = (RelativeLayout) view.findViewById(R.id.relativeTime);

        listview = (ListView) view.findViewById(R.id.listview);

        llChoseUnit = (LinearLayout) view.findViewById(R.id.llChoseUnit);
        tvNumTotal = (TextView) view.findViewById(R.id.tvNumTotal);

        btChoseStartTime = (Button) view.findViewById(R.id.btChoseStartTime);
        btChoseEndTime = (Button) view.findViewById(R.id.btChoseEndTime);
        tvClearTime = (TextView) view.findViewById(R.id.tvClearTime);
        llChoseDate = (LinearLayout) view.findViewById(R.id.llChoseDate);
        return_iv = (ImageView) view.findViewById(R.id.return_iv);
        msg_tv = (TextView) view.findViewById(R.id.msg_tv);
        // The header text is set here because this layout draws its own title bar with a return
        // icon.
        msg_tv.setText("筛选");
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the chosen company ids on the main thread. For example, ids ["12","30"] show "2"
     * and store "12,30". A null list shows "0" and stores "", and an empty list does the same.
     */
    public void onEventMainThread(InstrumentChosedCompanyOrRegionEvent event) {
        if (null != event) {
            tvNumTotal.setText("" + (event.getChosedids() == null ? 0 : event.getChosedids().size()));
            StringBuilder sb = new StringBuilder();
            if (event.getChosedids() != null && event.getChosedids().size() > 0) {
                List<String> dataTemp = event.getChosedids();
                // The comma is appended after every id except the last, so there is no trailing
                // separator.
                for (int i = 0; i < dataTemp.size(); i++) {
                    if (i == dataTemp.size() - 1) {
                        sb.append(dataTemp.get(i));
                    } else {
                        sb.append(dataTemp.get(i) + ",");
                    }
                }
            }
            companyids = sb.toString();
        }
    }

    private void requestCheckTypeData() {
        showLoading();
        CheckHttpApi.requestCheckTypeDataList(getActivity(), ewayToken, loginid, "39", new OnCommonCallBack<CheckTypeDataListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckTypeDataListBean t) {
                // Drops the response if the fragment is detached or its activity is closing, so no
                // views or toasts are touched on a dead screen.
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                // On a null or empty list the type rows keep their previous content (empty on
                // first load) and only a toast appears.
                if (t.getOpjson() != null && t.getOpjson().size() != 0) {
                    mlistType.clear();
                    // The "全部" row has nothing after '=', so choosing it later yields an empty
                    // type, which means no type filter.
                    mlistType.add("全部=");
                    for (int i = 0; i < t.getOpjson().size(); i++) {
                        mlistType.add(t.getOpjson().get(i).getCodename() + "=" + t.getOpjson().get(i).getCodevalue());
                    }
                    // Shows the type list as soon as it arrives, since type is the adapter's
                    // starting tab.
                    mCheckFilterAdapter.setMlist(mlistType);
                    mCheckFilterAdapter.notifyDataSetChanged();
                } else {
                    showToast("保养类型没有数据");
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinsh() {
                stopLoading();
            }
        });
    }

    private void initData() {
        mCheckFilterAdapter = new CheckFilterAdapter(getActivity(), mFlag, null);
        listview.setAdapter(mCheckFilterAdapter);
        getdevicesupertype();
    }

    private void getdevicesupertype() {
        // The "all" row is added before the request, so position 0 exists even when the request
        // fails. The list is not cleared, so each call appends another set of rows.
        mlistMajor.add("全部=");
        // Results are only stored. The list becomes visible when the specialty tab swaps it into
        // the adapter.
        EWayCommonHttpApi.getdevicesupertype(getActivity(), ewayToken,loginid, new OnCommonCallBack<DeviceSupertypeListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, DeviceSupertypeListBean t) {
                if (t.getOpjson() != null && t.getOpjson().size() > 0) {
                    for (int i = 0; i < t.getOpjson().size(); i++) {
                        mlistMajor.add(t.getOpjson().get(i).getTypename() + "=" + t.getOpjson().get(i).getDevicetypeid());
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {

            }

            @Override
            public void onFinsh() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dates are all-or-nothing: with exactly one date set, a toast appears and the screen
            // stays open. With both set, "start 00:00:00=end 23:59:59" is saved under "timerange"
            // to cover whole days, and with neither set an empty string is saved.
            case R.id.btOK:// 确定
                String tempbegindate = "";
                String tempenddate = "";
                if (!TextUtils.isEmpty(btChoseStartTime.getText().toString())) {
                    tempbegindate = btChoseStartTime.getText().toString();
                }
                if (!TextUtils.isEmpty(btChoseEndTime.getText().toString())) {
                    tempenddate = btChoseEndTime.getText().toString();
                }
                if (!TextUtils.isEmpty(tempbegindate) && TextUtils.isEmpty(tempenddate)) {
                    showToast("请选择结束时间");
                    return;
                } else if (!TextUtils.isEmpty(tempenddate) && TextUtils.isEmpty(tempbegindate)) {
                    showToast("请选择开始时间");
                    return;
                } else if (!TextUtils.isEmpty(tempbegindate) && !TextUtils.isEmpty(tempenddate)) {
                    AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "timerange", tempbegindate + " 00:00:00" + "=" + tempenddate + " 23:59:59");
                } else {
                    AllCommonSpUtil.saveCheckListFilterInfo(getActivity(), "timerange", "");
                }

                String tempType = "";
                String tempTypeid = "";
                Map<Integer, Boolean> temp2 = mCheckFilterAdapter.getIsCheckMap2();
                Map<Integer, Boolean> temp3 = mCheckFilterAdapter.getIsCheckMap3();
                // A row is taken only when the map holds exactly one entry. With no entries or
                // several, the type stays empty. Only the key (row position) is read, not the
                // Boolean value.
                if (temp2.size() > 0 && temp2.size() == 1) {//保养类型
                    for (Map.Entry<Integer, Boolean> entry : temp2.entrySet()) {
                        int temposition = entry.getKey();
                        tempType = mlistType.get(temposition);
                    }
                }
                // Same rule as the type map, with row positions indexing into mlistMajor.
                if (temp3.size() > 0 && temp3.size() == 1) {//专业
                    for (Map.Entry<Integer, Boolean> entry : temp3.entrySet()) {
                        int temposition = entry.getKey();
                        tempTypeid = mlistMajor.get(temposition);
                    }
                }

                // Keeps the part after '='. For example, "Name=7" becomes "7", while "全部=" splits
                // into one part and becomes "", so "all" means no filter.
                if (!TextUtils.isEmpty(tempType)) {
                    String[] temparr = tempType.split("=");
                    if (temparr.length == 2) {
                        tempType = temparr[1];
                    } else {
                        tempType = "";
                    }
                }

                if (!TextUtils.isEmpty(tempTypeid)) {
                    String[] temparr = tempTypeid.split("=");
                    if (temparr.length == 2) {
                        tempTypeid = temparr[1];
                    } else {
                        tempTypeid = "";
                    }
                }

                // After the checks above, the dates are either both set or both empty, so this
                // flag is true only when no range was chosen.
                boolean isEmptyTime = false;
                if (TextUtils.isEmpty(tempbegindate) || TextUtils.isEmpty(tempenddate)) {
                    isEmptyTime = true;
                }
                // With nothing chosen, an EmptyOrderFilterEvent is posted. Otherwise a
                // CheckFilterEvent carries the company ids, the type value as faulttypeid and the
                // specialty id as typeid. The date range does not travel in the event; it is read
                // back from the saved "timerange" entry.
                if (TextUtils.isEmpty(tempType) && TextUtils.isEmpty(tempTypeid) && TextUtils.isEmpty(companyids) && isEmptyTime) {
                    ManagedEventBus.getInstance().post(new EmptyOrderFilterEvent());
                } else {
                    CheckFilterEvent tempevent = new CheckFilterEvent();
                    tempevent.setCompanyids(companyids);
                    tempevent.setFaulttypeid(tempType);
                    tempevent.setTypeid(tempTypeid);
                    ManagedEventBus.getInstance().post(tempevent);
                }
                // The screen closes only after the time range is saved and the event is posted, so
                // receivers get both before this screen goes away.
                getActivity().finish();
                break;
            // Clears the company ids, both dates and both check maps, then redraws the list. The
            // saved "timerange" is only rewritten on confirm.
            case R.id.mbtReset:// 重置
                this.companyids = "";
                tvNumTotal.setText(totalUnitNum);
                btChoseStartTime.setText("");
                btChoseEndTime.setText("");
                mCheckFilterAdapter.getIsCheckMap2().clear();
                mCheckFilterAdapter.getIsCheckMap3().clear();
                mCheckFilterAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "已清除筛选数据", Toast.LENGTH_SHORT).show();
                break;
            // Performs the same steps as the reset button.
            case R.id.clearFilter:// 清除筛选
                this.companyids = "";
                tvNumTotal.setText(totalUnitNum);
                btChoseStartTime.setText("");
                btChoseEndTime.setText("");
                mCheckFilterAdapter.getIsCheckMap2().clear();
                mCheckFilterAdapter.getIsCheckMap3().clear();
                mCheckFilterAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "已清除筛选数据", Toast.LENGTH_SHORT).show();
                break;
            case R.id.return_iv:
                // Pops this fragment if it sits on a back stack; otherwise it closes the hosting
                // activity.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStackImmediate();
                } else {
                    getActivity().finish();
                }
                break;
            // Switches the shared adapter to the type rows under flag "2" and hides the date
            // panel.
            case R.id.relative2:// 类型
                ivRight3.setVisibility(View.GONE);
                ivRight2.setVisibility(View.VISIBLE);
                ivRightTime.setVisibility(View.GONE);
                mCheckFilterAdapter.setFlag("2");
                mCheckFilterAdapter.setMlist(mlistType);
                mCheckFilterAdapter.notifyDataSetChanged();
                llChoseDate.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                break;
            // The date tab only toggles panels. The list and the adapter's flag keep their last
            // state.
            case R.id.relativeTime:// 时间
                ivRightTime.setVisibility(View.VISIBLE);
                ivRight3.setVisibility(View.GONE);
                ivRight2.setVisibility(View.GONE);
                llChoseDate.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                break;
            // Switches the shared adapter to the specialty rows under flag "3". The mlistMajor
            // rows that exist at this moment are what the list shows.
            case R.id.relative3:// 专业
                ivRight3.setVisibility(View.VISIBLE);
                ivRight2.setVisibility(View.GONE);
                ivRightTime.setVisibility(View.GONE);
                llChoseDate.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                mCheckFilterAdapter.setFlag("3");
                mCheckFilterAdapter.setMlist(mlistMajor);
                mCheckFilterAdapter.notifyDataSetChanged();
                break;
            case R.id.llChoseUnit:
                // The tree is null while its request is pending, after a failure or a non-zero
                // status, or when the user is not a unit user.
                if (mCompanyNodeTreeBean == null) {
                    showToast("无数据，请稍后重新打开本界面重试");
                } else {
                    // Passes the tree as JSON to the chooser screen. The selection comes back
                    // asynchronously as an InstrumentChosedCompanyOrRegionEvent.
                    Bundle bundle = new Bundle();
                    bundle.putString("mInstrumentCountCompanyNodeTreeBean", JSON.toJSONString(mCompanyNodeTreeBean));
                    bundle.putString("objType", "2");
                    bundle.putString("pageType","");
                    CommonFragmentActivity.startCommonActivity(getActivity(), ChoseCompanyTreeFragment.class, false, bundle);
                }
                break;
            // Flag 0 targets the start button and flag 1 targets the end button.
            case R.id.btChoseStartTime:
                showPicTimeDialog(0);
                break;
            case R.id.btChoseEndTime:
                showPicTimeDialog(1);
                break;
            case R.id.tvClearTime:
                btChoseStartTime.setText("");
                btChoseEndTime.setText("");
                break;
        }
    }

    /**
     * Opens a year-month-day picker limited to 30 years and writes the picked date as "yyyy-MM-dd"
     * into the start or end button.
     */
    public void showPicTimeDialog(final int flag) {
        DatePickDialog dialog = new DatePickDialog(getActivity());
        dialog.setYearLimt(30);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String timeTemp = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // An end date needs a start date first and must be later than the start parsed at
                // midnight. A picked date equal to that midnight instant is rejected. Picking a
                // start date does not compare it against an existing end date.
                if (1 == flag) {
                    if (TextUtils.isEmpty(btChoseStartTime.getText())) {
                        showToast("请先选择开始时间");
                        return;
                    } else {
                        // If the start text cannot be parsed, the exception is swallowed and the
                        // end date is set without comparison.
                        try {
                            SimpleDateFormat dateForma = new SimpleDateFormat("yyyy-MM-dd");
                            String timebegin = btChoseStartTime.getText().toString();
                            Date dateStartTemp = dateForma.parse(timebegin);
                            long startTemp = dateStartTemp.getTime();
                            if (date.getTime() <= startTemp) {
                                showToast("结束时间应大于开始时间");
                                return;
                            }
                        } catch (ParseException e) {

                        }
                    }
                }
                // Any flag other than 0 writes the end button.
                if (flag == 0) {
                    btChoseStartTime.setText(timeTemp);
                } else {
                    btChoseEndTime.setText(timeTemp);
                }
            }
        });
        dialog.show();
    }

    @Override
    public String getHeaderTitle() {
        // Header title used by the base fragment.
        return "筛选";
    }


}

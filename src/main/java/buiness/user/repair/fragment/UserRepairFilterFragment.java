/*
 * Builds the filter screen for the user repair list: a time range, a company or region selection,
 * one repair person and one device major. initViews binds the views, registers on ManagedEventBus
 * and starts three requests: device majors, people and the company tree. Their results fill
 * mListMajor, mlistMan and mCompanyNodeTreeBean. Rows in those lists are "name=id" strings. A
 * company selection event fills companyids. When the user confirms, the time range is saved to
 * shared preferences and either an EmptyOrderFilterEvent or a RepairFilterEvent is posted before
 * the activity finishes.
 */
package buiness.user.repair.fragment;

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

import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.repair.model.bean.RepairPeoplesDetailBean;
import buiness.someassist.bean.CompanyNodeTreeBean;
import buiness.someassist.bean.InstrumentChosedCompanyOrRegionEvent;
import buiness.someassist.fragment.ChoseCompanyTreeFragment;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;
import buiness.user.repair.adapter.UserRepairFilterAdapter;
import buiness.user.repair.model.bean.DeviceSupertypeBean;
import buiness.user.repair.model.bean.DeviceSupertypeListBean;
import buiness.user.repair.model.bean.RepairFilterEvent;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

import core.bean.EmptyOrderFilterEvent;
import core.forconvert.SysSpUtil;
import core.forconvert.net.repair.ImsEwayCVRepairService;
import core.forconvert.net.repair.bean.EwayCompanyTreeBean;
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

public class UserRepairFilterFragment extends EWayBaseFragment implements View.OnClickListener {


    private ImageView return_iv;
    private TextView msg_tv;
    private Button btReset, btOK;
    private TextView clearFilter;
    private ImageView ivRight2, ivRight3, ivRight4;
    private RelativeLayout relative2, relative3, relative4;
    private ListView listview;
    private UserRepairFilterAdapter mUserRepairFilterAdapter;
    /**
     * Unused row source: the adapter is built on this empty list, and the relative3 and relative4
     * tabs later swap in mlistMan or mListMajor.
     */
    private List<String> mlist = new ArrayList<>();
    /**
     * Repair people as "name=id" rows, with "全部=" first; it stays empty if the people request
     * returns nothing.
     */
    private List<String> mlistMan = new ArrayList<>();
    /**
     * Device majors as "name=id" rows; "全部=" is added before the request, so the list is never
     * empty.
     */
    private List<String> mListMajor = new ArrayList<>();
    private TextView tvNumTotal;
    /**
     * Selected company ids joined with commas; an empty string means no company filter.
     */
    private String companyids =  "";
    private LinearLayout llChoseUnit, llChoseDate;
    /**
     * Stays null until the company tree request succeeds, and the unit picker refuses to open
     * while it is null.
     */
    private CompanyNodeTreeBean mCompanyNodeTreeBean;
    /**
     * Initial adapter flag; the relative3 and relative4 tabs later replace it with "3" and "4".
     */
    private String mFlag = "-1";
    private String ewayToken;
    private String loginid;
    /**
     * Text restored into tvNumTotal on reset; nothing in this class changes it.
     */
    private String totalUnitNum = "";
    private TextView tvClearTime;
    private Button btChoseStartTime, btChoseEndTime;

    @Override
    protected int getContainerView() {
        return R.layout.eway_user_repair_filter;
    }

    @Override
    protected void initViews(View contentView) {
        // The token is read once here and reused by all three requests below, so a missing login
        // info bean fails before any view is bound.
        ewayToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        loginid = "";
        return_iv = contentView.findViewById(R.id.return_iv);
        msg_tv = contentView.findViewById(R.id.msg_tv);
        btReset = contentView.findViewById(R.id.mbtReset);
        btOK = contentView.findViewById(R.id.btOK);
        clearFilter = contentView.findViewById(R.id.clearFilter);
        ivRight2 = contentView.findViewById(R.id.ivRight2);
        ivRight3 = contentView.findViewById(R.id.ivRight3);
        ivRight4 = contentView.findViewById(R.id.ivRight4);
        relative2 = contentView.findViewById(R.id.relative2);
        relative3 = contentView.findViewById(R.id.relative3);
        relative4 = contentView.findViewById(R.id.relative4);
        listview = contentView.findViewById(R.id.listview);
        llChoseUnit = contentView.findViewById(R.id.llChoseUnit);
        tvNumTotal = contentView.findViewById(R.id.tvNumTotal);

        btChoseStartTime = contentView.findViewById(R.id.btChoseStartTime);
        btChoseEndTime = contentView.findViewById(R.id.btChoseEndTime);
        tvClearTime = contentView.findViewById(R.id.tvClearTime);
        llChoseDate = contentView.findViewById(R.id.llChoseDate);

        // One adapter is shared by the people and major tabs; setFlag and setMlist swap its mode
        // and rows in place.
        mUserRepairFilterAdapter = new UserRepairFilterAdapter(getActivity(), mFlag, mlist);
        listview.setAdapter(mUserRepairFilterAdapter);
        msg_tv.setText("筛选");
        clearFilter.setVisibility(View.VISIBLE);
        relative2.setOnClickListener(this);
        relative3.setOnClickListener(this);
        relative4.setOnClickListener(this);
        return_iv.setOnClickListener(this);
        clearFilter.setOnClickListener(this);
        llChoseUnit.setOnClickListener(this);
        btOK.setOnClickListener(this);
        btReset.setOnClickListener(this);
        btChoseStartTime.setOnClickListener(this);
        btChoseEndTime.setOnClickListener(this);
        tvClearTime.setOnClickListener(this);
        // Registration must happen before any selection event can arrive; onDestroy undoes it.
        ManagedEventBus.getInstance().register(this);
        getdevicesupertype();
        requestPeoples();
        RequestGetCompanyTree();
    }

    /**
     * Adds the "全部=" row before the request, so the major list starts with "all" even when the
     * request fails.
     */
    private void getdevicesupertype() {
        mListMajor.add("全部=");
        EWayCommonHttpApi.getdevicesupertype(getActivity(), ewayToken, loginid, new OnCommonCallBack<DeviceSupertypeListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, DeviceSupertypeListBean t) {
                // Each DeviceSupertypeBean becomes "typename=devicetypeid". The list is only
                // refreshed when at least one type came back.
                if (t.getOpjson() != null && t.getOpjson().size() > 0) {
                    for (int i = 0; i < t.getOpjson().size(); i++) {
                        mListMajor.add(
                                ((DeviceSupertypeBean) t.getOpjson().get(i)).getTypename()
                                        + "=" + ((DeviceSupertypeBean) t.getOpjson().get(i)).getDevicetypeid());
                    }
                    mUserRepairFilterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinsh() {
            }

            @Override
            public void onFail(int statusCode, String msg) {
            }
        });


    }

    /**
     * Converts the company tree response into the CompanyNodeTreeBean shape that the unit picker
     * reads; errors are ignored, so the tree simply stays null.
     */
    void RequestGetCompanyTree() {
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
                        //转换CompanyNodeTreeBean
                        if (ewayCompanyTreeBean != null && ewayCompanyTreeBean.getStatus() == 0) {
                            // Built only when the status is 0; any other status leaves
                            // mCompanyNodeTreeBean unchanged.
                            mCompanyNodeTreeBean = new CompanyNodeTreeBean();
                            mCompanyNodeTreeBean.setOpmsg(ewayCompanyTreeBean.getMsg());
                            //返回无错误
                            mCompanyNodeTreeBean.setOptag(true);
                            CompanyNodeTreeBean.OpjsonBean opjson = new CompanyNodeTreeBean.OpjsonBean();
                            opjson.setTotal("");
                            // Every occurrence of "type" in the serialized data is replaced with
                            // "areaFlag", so the JSON parses into DataBean's field names.
                            String tempstr = JSON.toJSONString(ewayCompanyTreeBean.getData()).replace("type", "areaFlag");
                            CompanyNodeTreeBean.OpjsonBean.DataBean dataBean = JSON.parseObject(tempstr, CompanyNodeTreeBean.OpjsonBean.DataBean.class);
                            opjson.setData(dataBean);
                            mCompanyNodeTreeBean.setOpjson(opjson);

                        }
                    }
                });



    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from delivering events to a destroyed
        // fragment.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the chosen company or region ids, shows how many were chosen, and keeps the ids for
     * the next confirm.
     */
    public void onEventMainThread(InstrumentChosedCompanyOrRegionEvent event) {
        if (event != null) {
            String tempnum;
            // Zero ids leave the count text empty instead of showing "0".
            if (event.getChosedids().size() == 0) {
                tempnum = "";
            } else {
                tempnum = "" + event.getChosedids().size();
            }
            tvNumTotal.setText(tempnum);
            // Joins the ids with commas and no trailing comma, for example ["a","b","c"] becomes
            // "a,b,c".
            StringBuilder sb = new StringBuilder();
            if (event.getChosedids() != null && event.getChosedids().size() > 0) {
                List<String> dataTemp = event.getChosedids();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                // Pops the fragment back stack if there is one; otherwise the whole activity
                // closes.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStackImmediate();
                } else {
                    getActivity().finish();
                }
                break;
            // Time tab: shows the date pickers and hides the list; the adapter is left unchanged.
            case R.id.relative2: {
                ivRight2.setVisibility(View.VISIBLE);
                ivRight3.setVisibility(View.GONE);
                ivRight4.setVisibility(View.GONE);
                llChoseDate.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }

            break;
            // People tab: the adapter switches to flag "3" with mlistMan, so its checks are kept
            // in isCheckMap3.
            case R.id.relative3: {
                ivRight3.setVisibility(View.VISIBLE);
                ivRight2.setVisibility(View.GONE);
                ivRight4.setVisibility(View.GONE);
                mUserRepairFilterAdapter.setFlag("3");
                mUserRepairFilterAdapter.setMlist(mlistMan);
                mUserRepairFilterAdapter.notifyDataSetChanged();
                llChoseDate.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }

            break;
            // Major tab: flag "4" with mListMajor, whose checks are kept in isCheckMap4.
            case R.id.relative4: {
                ivRight3.setVisibility(View.GONE);
                ivRight2.setVisibility(View.GONE);
                ivRight4.setVisibility(View.VISIBLE);
                mUserRepairFilterAdapter.setFlag("4");
                mUserRepairFilterAdapter.setMlist(mListMajor);
                mUserRepairFilterAdapter.notifyDataSetChanged();
                llChoseDate.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }

            break;
            case R.id.llChoseUnit: {
                // The tree may still be loading or may have failed, so the user is asked to reopen
                // the screen instead of opening an empty picker.
                if (mCompanyNodeTreeBean == null) {
                    showToast("无数据，请稍后重新打开本界面重试");
                } else {
                    Bundle bundle = new Bundle();
                    // The tree is passed as a JSON string in the bundle, because Bundle has no
                    // CompanyNodeTreeBean type.
                    bundle.putString("mInstrumentCountCompanyNodeTreeBean", JSON.toJSONString(mCompanyNodeTreeBean));
                    bundle.putString("objType", "2");
                    bundle.putString("pageType", "");
                    CommonFragmentActivity.startCommonActivity(getActivity(), ChoseCompanyTreeFragment.class, false, bundle);
                }
            }
            break;
            case R.id.clearFilter:
            // The clear link and the reset button share this branch. It resets the dates, the
            // company count, companyids and both check maps, but leaves the saved preference alone
            // until the next confirm.
            case R.id.mbtReset: {
                //重置、清除筛选
                btChoseStartTime.setText("");
                btChoseEndTime.setText("");

                tvNumTotal.setText(totalUnitNum);
                companyids = "";
                //清空人员和专业筛选
                mUserRepairFilterAdapter.getIsCheckMap3().clear();
                mUserRepairFilterAdapter.getIsCheckMap4().clear();
                mUserRepairFilterAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "已清除筛选数据", Toast.LENGTH_SHORT).show();
            }

            break;
            case R.id.btOK: {

                String tempbegindate = "";
                String tempenddate = "";
                // The date buttons hold "yyyy-MM-dd" text written by showPicTimeDialog, or empty
                // text after a reset.
                if (!TextUtils.isEmpty(btChoseStartTime.getText().toString())) {
                    tempbegindate = btChoseStartTime.getText().toString();
                }
                if (!TextUtils.isEmpty(btChoseEndTime.getText().toString())) {
                    tempenddate = btChoseEndTime.getText().toString();
                }
                //出现其中一项未填。重要
                if (!TextUtils.isEmpty(tempbegindate) && TextUtils.isEmpty(tempenddate)) {
                    showToast("请选择结束时间");
                    return;
                }
                if (!TextUtils.isEmpty(tempenddate) && TextUtils.isEmpty(tempbegindate)) {
                    showToast("请选择开始时间");
                    return;
                }
                //时间
                if (!TextUtils.isEmpty(tempbegindate) && !TextUtils.isEmpty(tempenddate)) {
                    // Widens the dates to whole days, for example "2020-01-01 00:00:00=2020-01-05
                    // 23:59:59". The range is only saved to preferences and never put into the
                    // event.
                    AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "timerange", tempbegindate + " 00:00:00" + "=" + tempenddate + " 23:59:59");

                } else {
                    // With no range, an empty string overwrites any earlier saved range.
                    AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "timerange", "");

                }

                //人员和专业
                String tempCreateman = "";//格式为 名称=id
                String tempTypeid = "";//格式为 名称=id

                // Keys are row positions in mlistMan and mListMajor; the values are not read here.
                Map<Integer, Boolean> temp3 = mUserRepairFilterAdapter.getIsCheckMap3();
                Map<Integer, Boolean> temp4 = mUserRepairFilterAdapter.getIsCheckMap4();
                // Only exactly one checked row yields a filter; an empty map or several checked
                // rows leave it empty.
                if (temp3.size() > 0 && temp3.size() == 1) {
                    for (Map.Entry<Integer, Boolean> entry : temp3.entrySet()) {
                        int temposition = entry.getKey();
                        //选中了全部，那么给空 不包括在过滤条件内
                        tempCreateman = mlistMan.get(temposition);

                    }
                }
                if (temp4.size() > 0 && temp4.size() == 1) {
                    for (Map.Entry<Integer, Boolean> entry : temp4.entrySet()) {
                        int temposition = entry.getKey();
                        //选中了全部，那么给空 不包括在过滤条件内
                        tempTypeid = mListMajor.get(temposition);
                    }
                }
                //筛选项中人员专业 拆分
                if (!TextUtils.isEmpty(tempCreateman)) {
                    // "X=42" splits into ["X","42"] and gives "42". "全部=" splits into just ["全部"]
                    // because split drops the trailing empty string, so its length is 1 and "all"
                    // clears the filter.
                    String[] temparr = tempCreateman.split("=");
                    if (temparr.length == 2) {
                        //0是姓名和全部

                        tempCreateman = temparr[1];
                    } else {
                        tempCreateman = "";
                    }

                }
                if (!TextUtils.isEmpty(tempTypeid)) {
                    String[] temparr = tempTypeid.split("=");
                    if (temparr.length == 2) {
                        //0是专业名称和全部

                        tempTypeid = temparr[1];
                    } else {
                        tempTypeid = "";
                    }

                }

                // The range counts as set only when both dates are filled; the half-filled cases
                // have already returned above.
                boolean isEmptyTime = true;
                if (!TextUtils.isEmpty(tempbegindate) && !TextUtils.isEmpty(tempenddate)) {
                    isEmptyTime = false;


                }

                //四个条件都为空。此时为空逻辑。
                if (TextUtils.isEmpty(tempCreateman)
                        && TextUtils.isEmpty(tempTypeid)
                        && TextUtils.isEmpty(companyids)
                        && isEmptyTime) {
                    // With no person, major, company or time, a distinct empty event is posted
                    // instead of a RepairFilterEvent full of blanks.
                    ManagedEventBus.getInstance().post(new EmptyOrderFilterEvent());

                } else {
                    //四个条件有一个有值 非空
                    RepairFilterEvent tempevent = new RepairFilterEvent();
                    // Person and type hold only the id part, companyids is comma-joined, and the
                    // time range travels only through preferences.
                    tempevent.setCompanyids(companyids);
                    tempevent.setCreateman(tempCreateman);
                    tempevent.setTypeid(tempTypeid);
                    ManagedEventBus.getInstance().post(tempevent);

                }
                // The activity finishes on both paths, so it must not close before the event has
                // been posted.
                getActivity().finish();
            }
            break;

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

            default:
                break;
        }


    }


    /**
     * Fills mlistMan from the people request. The adapter is not refreshed here, because the list
     * is only shown after the relative3 tab resets it.
     */
    private void requestPeoples() {
        EWayCommonHttpApi.requestNetpointerList(getActivity(), ewayToken, loginid, new OnCommonCallBack<RepairPeoplesDetailBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, RepairPeoplesDetailBean t) {
                stopLoading();

                // Rows are added only while the fragment is attached and its activity is live, and
                // only when people came back, so "全部=" is never added by itself.
                if (isAdded() && !getActivity().isFinishing() && t.getOpjson() != null
                        && t.getOpjson().size() != 0) {

                    mlistMan.add("全部=");
                    for (int i = 0; i < t.getOpjson().size(); i++) {
                        mlistMan.add(
                                ((RepairPeoplesBean) t.getOpjson().get(i)).getEmployeename()
                                        +
                                        "="
                                        +
                                        ((RepairPeoplesBean) t.getOpjson().get(i)).getEmployeeid());
                    }
                }

            }

            @Override
            public void onFinsh() {
                stopLoading();

            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();

            }
        });
    }

    /**
     * flag 0 sets the start button and flag 1 sets the end button, after checking order against
     * the other date.
     */
    public void showPicTimeDialog(final int flag) {

        DatePickDialog dialog = new DatePickDialog(getActivity());
        //设置上下年分限制
        dialog.setYearLimt(30);
        //设置标题
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String timeTemp = formatter.format(date);

                // An end date needs a start date first, and a start date that can't be parsed
                // skips the check.
                if (1 == flag) {
                    //结束时间验证
                    if (TextUtils.isEmpty(btChoseStartTime.getText())) {
                        showToast("请先选择开始时间");
                        return;
                    }
                    try {
                        SimpleDateFormat dateForma = new SimpleDateFormat("yyyy-MM-dd");
                        String timebegin = btChoseStartTime.getText().toString();
                        Date dateStartTemp = dateForma.parse(timebegin);
                        long startTemp = dateStartTemp.getTime();
                        // The end must be strictly after the start's midnight, so with a start of
                        // 2020-01-05 an end of 2020-01-05 is refused.
                        if (date.getTime() <= startTemp) {

                            showToast("结束时间应大于开始时间");
                            return;
                        }
                    } catch (ParseException e) {
                        //开始时间无法解析时不做校验
                    }
                }
                if (flag == 0) {
                    if (!TextUtils.isEmpty(btChoseEndTime.getText())) {
                        try {
                            Date dateEndTemp = formatter.parse(btChoseEndTime.getText().toString());
                            // A start on or after the end date is refused; an empty end or one
                            // that can't be parsed skips the check.
                            if (date.getTime() >= dateEndTemp.getTime()) {
                                showToast("开始时间应小于结束时间");
                                return;
                            }
                        } catch (ParseException e) {
                            //结束时间无法解析时不做校验
                        }
                    }
                    // Only the chosen button's text is changed; the other date stays as it was.
                    btChoseStartTime.setText(timeTemp);
                } else {

                    btChoseEndTime.setText(timeTemp);
                }

            }
        });
        dialog.show();
    }
}

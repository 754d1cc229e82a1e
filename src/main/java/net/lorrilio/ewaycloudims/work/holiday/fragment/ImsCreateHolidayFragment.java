/*
 * Collects a leave request (type, begin and end time, hours, days and reason) and submits it with
 * an approval flow. When the views are built, a chain of requests starts: the leave already taken
 * this month and the limit are loaded, then the default approval flow. That flow decides whether
 * approvers and copy recipients come from the server or are picked by the user. Approver and
 * copier choices arrive as bus events that edit the same lists the grid adapters display. On
 * submit, the form is validated, a result code is chosen from the limit check, and the request
 * body is built from the view texts and those lists.
 */
package net.lorrilio.ewaycloudims.work.holiday.fragment;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.NestedGridViewProceAdapter;
import net.lorrilio.ewaycloudims.flow.bean.FlowCopierBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowFlowPartOrNextDataBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowNodeBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsFlowDefautlBean;
import net.lorrilio.ewaycloudims.flow.bean.OnEventAddPeporCopyBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsHaveHolidayBean;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.holiday.adapter.DayTypeChoseAdapter;
import net.lorrilio.ewaycloudims.work.holiday.bean.AddHolidayInfoBean;
import net.lorrilio.ewaycloudims.work.holiday.bean.ChoseTypeBean;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class ImsCreateHolidayFragment extends ImsCommonBaseFragment implements View.OnClickListener{
    private String token;
    private TextView tvHolidayType;
    private LinearLayout llHolidayType;
    private LinearLayout llBegintime;
    private LinearLayout llEndTime;
    private TextView tvBeginTime;
    private TextView tvEndTime;
    private EditText tvCostTimeDay;
    private EditText edCostTime;
    private EditText edDetailDesc;
    private TextView tvTotalThisMonthDay;
    private NestedGridView gridViewProcess;
    private NestedGridView gridViewProcessCopy;
    private LinearLayout llProcessPep;
    private Button btnSubmit;
    private NestedGridViewProceAdapter mNestedGridViewProceAdapter;
    private NestedGridViewProceAdapter mNestedGridViewProceAdapterCopy;
    private LinearLayout llProcessCopyPep;
    private Dialog mDialog;
    /**
     * Leave type chosen in the type dialog; stays empty until a ChoseTypeBean event arrives, and
     * an empty value blocks submission.
     */
    private String mHolidayType = "";
    /**
     * Fixed set of leave type labels filled in initData and shown by the type dialog's adapter.
     */
    List<String> mTypelist;
    private String mName;
    /**
     * Result code sent with the request; "2003" makes requestUpData attach the approval flow,
     * while "2010" sends an empty flow. In user-defined mode, submintHoliday resets it on every
     * attempt.
     */
    private String result = "2003";
    /**
     * Stays 0 until requestGetDefault answers, so the day-count watcher does nothing before the
     * flow and limit are known; 1 means approvers are picked by the user.
     */
    private int isUserDefined = 0;
    /**
     * Monthly limit as text, set by getHadSum before requestGetDefault runs and "0" when the
     * server sends none; every limit check parses it with Double.parseDouble.
     */
    private String limitTimes;
    /**
     * Status of the default-flow response as text; "20412" turns off the limit checks in the
     * watcher and in submintHoliday.
     */
    private String status = "";
    private String flowName = "";
    private String flowId;
    /**
     * Approval nodes shown by the process grid; in user-defined mode it ends with a placeholder
     * whose approver is "takepos", and inserts go before the last entry.
     */
    private List<FlowNodeBean> mProcessList = new ArrayList<>();
    /**
     * Allowed first approvers from a server-defined flow; when it is not empty, the first node
     * must be one of them at submit.
     */
    private List<FlowNodeBean> mFirstApproverList = new ArrayList<>();
    /**
     * Copy recipients shown by the copy grid; a "takepos" placeholder is appended in both flow
     * modes and new copiers are inserted before the last entry.
     */
    private List<FlowCopierBean> mProcessListCopy = new ArrayList<>();
    @Override
    protected int getContainerView() {
        return R.layout.ims_holiday_create_fragment;
    }

    /**
     * Header scaling and bus registration happen before initData, because initData starts the
     * network chain whose results later drive the event handlers.
     */
    @Override
    protected void initViews(View containverView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(containverView.findViewById(R.id.includeheader));
        ManagedEventBus.getInstance().register(this);
        initData(containverView);
    }

    @Override
    public void initHeader(View rootView) {
        super.initHeader(rootView);
        // The right toolbar text opens the leave history list in a common container activity.
        TextView tvToolBarRight = (TextView) rootView.findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setText("历史记录");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsHolidayHistoryListFragment.class, true, null);
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Routes clicks from the four views that initData registers with this listener: submit,
        // type row, begin-time row and end-time row.
        switch (view.getId()){
            case R.id.btnSubmit:
                submintHoliday();
                break;
            case R.id.llHolidayType:
                showTypeHintDialog();
                break;
            case R.id.llBegintime:
                showPicTimeDialog(0);
                break;
            case R.id.llEndTime:
                showPicTimeDialog(1);
                break;
        }
    }

    /**
     * Applies the chosen leave type to the field and closes the type dialog saved in mDialog, if
     * it is still showing.
     */
    public void onEventMainThread(ChoseTypeBean event){
        if(event !=null){
            mHolidayType = event.getmType();
            tvHolidayType.setText(mHolidayType);
            if(mDialog !=null && mDialog.isShowing()){
                mDialog.dismiss();
            }
        }
    }

    /**
     * Handles approver picks by type: "0" is ignored, "1" replaces the first node and "2" inserts
     * a new node.
     */
    public void onEventMainThread(FlowFlowPartOrNextDataBean event){
        if (event != null){
            if (!"0".equals(event.getType()) ){
                if("1".equals(event.getType())){
                    FlowNodeBean tempbeannew = new FlowNodeBean();
                    tempbeannew.setAccessType("ONE");
                    tempbeannew.setApprover(event.getEmployeId());
                    tempbeannew.setApproverName(event.getName());
                    tempbeannew.setApproverType("USER");
                    tempbeannew.setHeadImage(event.getHeadImage());
                    // Removing index 0 needs a non-empty mProcessList, which is only filled after
                    // requestGetDefault succeeds.
                    mProcessList.remove(0);
                    mProcessList.add(0,tempbeannew);
                    mNestedGridViewProceAdapter.notifyDataSetChanged();
                }else if ("2".equals(event.getType())){
                // Only the entry just before the last one is compared, so only picking the same
                // person as that entry is refused; with one entry or none, no check is made.
                if (mProcessList.size()>1){
                    FlowNodeBean tempbean = mProcessList.get(mProcessList.size()-2);
                    String tempid = tempbean.getApprover();
                    if (tempid.equals(event.getEmployeId())){
                        showToast("所选审批人已在最前");
                        return;
                    }
                }
                FlowNodeBean tempbeannew = new FlowNodeBean();
                tempbeannew.setAccessType("ONE");
                tempbeannew.setApprover(event.getEmployeId());
                tempbeannew.setApproverName(event.getName());
                tempbeannew.setApproverType("USER");
                tempbeannew.setHeadImage(event.getHeadImage());
                // Inserting at size-1 keeps the last entry at the end; for example, with [A,
                // takepos] the new node B gives [A, B, takepos].
                mProcessList.add(mProcessList.size()-1,tempbeannew);
                mNestedGridViewProceAdapter.notifyDataSetChanged();
            }
            }
        }
    }

    /**
     * Adds an approver (type "0") or a copy recipient (type "1") from the add-person screen, using
     * the same insert-before-last rule as the flow event.
     */
    public void onEventMainThread(OnEventAddPeporCopyBean event){
        if(event !=null){
            LogCatUtil.ewayLog(event.toString());
            if("0".equals(event.getType())){
                // Same check as the flow event: a pick that matches the entry just before the last
                // one is refused with a toast and the list is left unchanged.
                if (mProcessList.size()>1){
                    FlowNodeBean tempbean = mProcessList.get(mProcessList.size()-2);
                    String tempid = tempbean.getApprover();
                    if (tempid.equals(event.getId())){
                        showToast("所选审批人已在最前");
                        return;
                    }
                }
                FlowNodeBean tempbeannew = new FlowNodeBean();
                tempbeannew.setAccessType("ONE");
                tempbeannew.setApprover(event.getId());
                tempbeannew.setApproverName(event.getName());
                tempbeannew.setApproverType("USER");
                tempbeannew.setHeadImage(event.getPicUrl());
                mProcessList.add(mProcessList.size()-1,tempbeannew);
                mNestedGridViewProceAdapter.notifyDataSetChanged();
            }else if ("1".equals(event.getType())){
                // Copiers are checked against the whole list, so a person who already appears
                // anywhere in it is refused.
                for (int i = 0; i < mProcessListCopy.size(); i++) {
                    FlowCopierBean tempbean = mProcessListCopy.get(i);
                    String tempid = tempbean.getEmployeId();
                    if (event.getId().equals(tempid)) {
                        showToast("抄送人已存在");
                        return;
                    }
                }
                FlowCopierBean temp = new FlowCopierBean();
                temp.setEmployeId(event.getId());
                temp.setName(event.getName());
                temp.setHeadImage(event.getPicUrl());
                // Inserting at size-1 needs the copy placeholder added by requestGetDefault; on an
                // empty list the index would be -1.
                mProcessListCopy.add(mProcessListCopy.size() - 1, temp);
                mNestedGridViewProceAdapterCopy.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initViews, so bus events stop reaching
        // a destroyed fragment.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds a new dialog on each call and keeps it in mDialog so the ChoseTypeBean handler can
     * dismiss it after a pick.
     */
    void showTypeHintDialog(){
        mDialog = new Dialog(getActivity(), R.style.request_holiday_dialog);
        Window window = mDialog.getWindow();
        mDialog.setContentView(R.layout.ims_request_holidaytype_chose);
        ListView listView = (ListView) mDialog.findViewById(R.id.listview);
        DayTypeChoseAdapter tempadapter = new DayTypeChoseAdapter(getActivity(),mTypelist);
        listView.setAdapter(tempadapter);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen_w = dm.widthPixels;
        int screen_h = dm.heightPixels;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog is sized from the display: on a 1080×1920 screen it becomes 648×1344 pixels.
        layoutParams.width = (int) (screen_w * 0.6);
        layoutParams.height = (int) (screen_h * 0.7);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        mDialog.show();
    }

    /**
     * timetype 0 sets the begin time and 1 sets the end time; when both are set, each accepted
     * pick recomputes the hours in edCostTime.
     */
    public void showPicTimeDialog(final int timetype){
        DatePickDialog dialog = new DatePickDialog(getActivity());
        dialog.setYearLimt(30);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMDHM);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The text is stored with seconds, while compareTime and getBetweenTime parse only
                // up to the minutes; DateFormat.parse(String) ignores the trailing text, so the
                // seconds never count.
                String timeTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                    if (timetype == 0){
                        String tempendold = tvEndTime.getText().toString();
                        // A new begin time is refused when an end time exists and the begin is not
                        // strictly before it; the field keeps its old value.
                        if (!TextUtils.isEmpty(tempendold) && !compareTime(timeTemp,tempendold)){
                            showToast("请输入正确的时间");
                        }else {
                            tvBeginTime.setText(timeTemp);
                            if (!TextUtils.isEmpty(tempendold)){
                                edCostTime.setText(getBetweenTime(timeTemp,tempendold));
                            }
                        }
                    }else {
                        // An end time can only be set after a begin time, and it must be strictly
                        // later than the begin time.
                        if (!TextUtils.isEmpty(tvBeginTime.getText().toString())){
                            String tempbegin = tvBeginTime.getText().toString();
                            String tempend = timeTemp;
                            boolean isRight = compareTime(tempbegin,tempend);
                            if (isRight){
                                tvEndTime.setText(timeTemp);
                                edCostTime.setText(getBetweenTime(tempbegin,tempend));
                            }else {
                                showToast("请输入正确的时间");
                            }
                        }else {
                            showToast("请先选择开始时间");
                        }
                    }

            }
        });
        dialog.show();
    }

    /**
     * Returns true only when timeEnd is strictly after timeBegin; equal times and text that cannot
     * be parsed both give false, and a parse error is only logged.
     */
    public boolean compareTime(String timeBegin, String timeEnd) {
        boolean isRight = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date begin = sdf.parse(timeBegin);
            Date end = sdf.parse(timeEnd);
            // For example, begin 09:00 and end 09:00 give a difference of 0, which counts as not
            // valid.
            if (end.getTime() - begin.getTime() <= 0) {
                isRight = false;
            } else {
                isRight = true;
            }
        } catch (ParseException execption) {
            LogCatUtil.ewayLog(execption.toString());
        }
        return isRight;
    }

    /**
     * Returns the hours between the two times with two decimals, or an empty string when either
     * text cannot be parsed; it does not check order, so a reversed pair would give a negative
     * value.
     */
    public String getBetweenTime(String timeBegin,String timeEnd){
        String hours = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date begin = sdf.parse(timeBegin);
            Date end = sdf.parse(timeEnd);
            long timetemp = end.getTime() - begin.getTime();
            LogCatUtil.ewayLog("" + timetemp);
            double timebetweendouble = timetemp;
            DecimalFormat df = new DecimalFormat("##0.00");
            // For example, 09:00 to 17:30 is 30,600,000 ms, which gives 8.50; 10 minutes gives
            // 0.1666…, which prints as 0.17.
            hours = df.format(timebetweendouble/3600000);
        } catch (ParseException execption) {

        }
        return hours;
    }
    void initData(View containverView){
        tvHolidayType = (TextView)containverView.findViewById(R.id.tvHolidayType);
        llHolidayType = (LinearLayout)containverView.findViewById(R.id.llHolidayType);
        llBegintime = (LinearLayout)containverView.findViewById(R.id.llBegintime);
        llEndTime = (LinearLayout)containverView.findViewById(R.id.llEndTime);
        tvBeginTime = (TextView)containverView.findViewById(R.id.tvBeginTime);
        tvEndTime = (TextView)containverView.findViewById(R.id.tvEndTime);
        edCostTime = (EditText)containverView.findViewById(R.id.edCostTime);
        tvCostTimeDay=(EditText)containverView.findViewById(R.id.tvCostTimeDay);
        edDetailDesc = (EditText)containverView.findViewById(R.id.edDetailDesc);
        tvTotalThisMonthDay = (TextView)containverView.findViewById(R.id.tvTotalThisMonthDay);
        gridViewProcess = (NestedGridView)containverView.findViewById(R.id.gridViewProcess);
        llProcessPep = (LinearLayout)containverView.findViewById(R.id.llProcessPep);
        llProcessPep.setVisibility(View.GONE);
        gridViewProcessCopy = (NestedGridView)containverView.findViewById(R.id.gridViewProcessCopy);
        llProcessCopyPep = (LinearLayout)containverView.findViewById(R.id.llProcessCopyPep);
        btnSubmit = (Button)containverView.findViewById(R.id.btnSubmit);

        llHolidayType.setOnClickListener(this);
        llBegintime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Token and name come from the stored login info and are used by every request and by the
        // request title.
        token =   SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        mName = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getName();
        // Display order here is the order of the rows in the type dialog.
        mTypelist = new ArrayList<>();
        mTypelist.add("事假");
        mTypelist.add("病假");
        mTypelist.add("年假");
        mTypelist.add("调休");
        mTypelist.add("婚假");
        mTypelist.add("产假");
        mTypelist.add("陪产假");
        mTypelist.add("路途");
        mTypelist.add("其他");
        // Starts the request chain; getHadSum calls requestGetDefault only when the monthly sum
        // request succeeds.
        getHadSum();
        tvCostTimeDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes whether the approver section must show: this month's total plus the
                // typed days is compared with limitTimes. Empty text counts as 0 days.
                if (1 == isUserDefined) {
                    if (!"20412".equals(status)) {
                        if (!TextUtils.isEmpty(editable.toString().trim())) {
                            // Text that is not a number, such as a lone decimal point, counts as 0.
                            double tempnowDay;
                            try {
                                tempnowDay = Double.parseDouble(tvCostTimeDay.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                tempnowDay = 0;
                            }
                            double tempthismonth = Double.parseDouble(tvTotalThisMonthDay.getText().toString());
                            double tempselfvalue = Double.parseDouble(limitTimes);
                            // For example, 2 days this month plus 1.5 typed, against a limit of 3,
                            // gives 3.5 > 3, so the approver section is shown; at 1 typed day, 3
                            // is not above 3, so it is hidden.
                            if ((tempthismonth + tempnowDay) > tempselfvalue) {
                                llProcessPep.setVisibility(View.VISIBLE);
                            } else {
                                llProcessPep.setVisibility(View.GONE);
                            }
                        } else {
                            double tempnowDay = 0;
                            double tempthismonth = Double.parseDouble(tvTotalThisMonthDay.getText().toString());
                            double tempselfvalue = Double.parseDouble(limitTimes);
                            if ((tempthismonth + tempnowDay) > tempselfvalue) {
                                llProcessPep.setVisibility(View.VISIBLE);
                            } else {
                                llProcessPep.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }
        });


    }


    @Override
    public String getHeaderTitle() {
        return "请假申请";
    }

    /**
     * Loads this month's leave total and the limit; on an error, or a response with a non-zero
     * status, only the error branch toasts and the flow is never loaded.
     */
    void getHadSum(){
        SysNetService.getImsGetHadHolidaySum().getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsHaveHolidayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求出错，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsHaveHolidayBean imsHaveHolidayBean) {
                        if (imsHaveHolidayBean != null){
                            if (imsHaveHolidayBean.getStatus() == 0){
                                // Empty sum or limit texts are replaced with "0", so the later
                                // Double.parseDouble calls on the total field and on limitTimes
                                // get a number.
                                if (TextUtils.isEmpty(imsHaveHolidayBean.getData().getSumTimes())){
                                    imsHaveHolidayBean.getData().setSumTimes("0");
                                }
                                if (TextUtils.isEmpty(imsHaveHolidayBean.getData().getLimitTimes())){
                                    imsHaveHolidayBean.getData().setLimitTimes("0");
                                }
                                tvTotalThisMonthDay.setText(imsHaveHolidayBean.getData().getSumTimes()+"");
                                limitTimes = imsHaveHolidayBean.getData().getLimitTimes();
                                // Called only after the total and limitTimes are set, because the
                                // user-defined branch of requestGetDefault parses both.
                                requestGetDefault();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the default approval flow for flow type "3" and sets up the approver and copier grids.
     * It shows the loading indicator and stops it on both success and error.
     */
    public void requestGetDefault() {
        showLoading();
        // The "3" here matches the flow type that requestUpData sets on the flow it submits.
        FlowNetService.getImsGetFlowDefaultAPI().getData(token,"3","")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsFlowDefautlBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错,请稍后重试！");
                    }
                    @Override
                    public void onNext(ImsFlowDefautlBean imsFlowDefautlBean) {
                        stopLoading();
                        if (imsFlowDefautlBean != null){
                            status = imsFlowDefautlBean.getStatus()+"";
                            // With this status, isUserDefined is set to 1 but no adapters are
                            // created and the lists stay empty, and later checks skip the limit
                            // because of the stored status.
                            if ("20412".equals(status)){
                                isUserDefined = 1;
                                llProcessPep.setVisibility(View.GONE);
                            }else {
                                isUserDefined = imsFlowDefautlBean.getData().getIsUserDefined();
                                flowName = imsFlowDefautlBean.getData().getName();
                                // In a server-defined flow, the approver section is always shown
                                // and the nodes, copiers and allowed first approvers come from the
                                // response. Only the copy list gets a placeholder, so its inserts
                                // go before it.
                                if (isUserDefined == 0) {
                                    llProcessPep.setVisibility(View.VISIBLE);
                                    flowId = imsFlowDefautlBean.getData().getFlowId();
                                    mProcessList.addAll(imsFlowDefautlBean.getData().getNode());
                                    mProcessListCopy.addAll(imsFlowDefautlBean.getData().getCopier());
                                    mFirstApproverList.addAll(imsFlowDefautlBean.getData().getFirstApproverList());
                                    // This placeholder stays last in the copy list; inserts at
                                    // size-1 keep it there, and requestUpData filters it out by
                                    // its "takepos" id.
                                    FlowCopierBean tempTakeposCopy = new FlowCopierBean();
                                    tempTakeposCopy.setEmployeId("takepos");
                                    mProcessListCopy.add(tempTakeposCopy);
                                    mNestedGridViewProceAdapter = new NestedGridViewProceAdapter(getActivity(),0, "3","",0,mProcessList,null,mFirstApproverList);
                                    mNestedGridViewProceAdapterCopy = new NestedGridViewProceAdapter(getActivity(),1,"3","",0,null,mProcessListCopy,null);
                                    gridViewProcess.setAdapter(mNestedGridViewProceAdapter);
                                    gridViewProcessCopy.setAdapter(mNestedGridViewProceAdapterCopy);
                                } else if (1 == isUserDefined) {
                                    FlowNodeBean tempTakepos = new FlowNodeBean();
                                    tempTakepos.setApprover("takepos");
                                    mProcessList.add(tempTakepos);
                                    FlowCopierBean tempTakeposCopy = new FlowCopierBean();
                                    tempTakeposCopy.setEmployeId("takepos");
                                    mProcessListCopy.add(tempTakeposCopy);
                                    mNestedGridViewProceAdapter = new NestedGridViewProceAdapter(getActivity(),0,"3","",1, mProcessList,null,null);
                                    mNestedGridViewProceAdapterCopy = new NestedGridViewProceAdapter(getActivity(),1,"3","",1, null,mProcessListCopy,null);
                                    gridViewProcess.setAdapter(mNestedGridViewProceAdapter);
                                    gridViewProcessCopy.setAdapter(mNestedGridViewProceAdapterCopy);
                                    // Zero typed days is assumed here; the approver section shows
                                    // only when this month's total alone already exceeds the
                                    // limit, and the day-count watcher updates it later.
                                    double tempnowDay = 0;
                                    double tempthismonth = Double.parseDouble(tvTotalThisMonthDay.getText().toString());
                                    double tempselfvalue = Double.parseDouble(limitTimes);
                                    if ((tempthismonth+tempnowDay)>tempselfvalue){
                                        llProcessPep.setVisibility(View.VISIBLE);
                                    }else {
                                        llProcessPep.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }else {
                            showToast("返回数据错误");
                        }
                    }
                });
    }
    /**
     * Checks the fields in a fixed order and toasts only the first one that is empty. After that,
     * it applies the flow rules and calls requestUpData only when every check passes.
     */
    void submintHoliday(){
        if (TextUtils.isEmpty(mHolidayType)){
            showToast("请选择请假类型");
        }else if (TextUtils.isEmpty(tvBeginTime.getText().toString())){
            showToast("请选择开始时间");
        }else if (TextUtils.isEmpty(tvEndTime.getText().toString())){
            showToast("请选择结束时间");
        }else if (TextUtils.isEmpty(edCostTime.getText().toString())){
            showToast("请输入请假时长");
        }else if (TextUtils.isEmpty(tvCostTimeDay.getText().toString())){
            showToast("请输入请假天数");
        }else if (TextUtils.isEmpty(edDetailDesc.getText().toString())){
            showToast("请输入请假事由");
        }else {
            // Day text that does not parse as a number blocks submission here, while the watcher
            // treats the same text as 0.
            if (1 == isUserDefined) {
                double tempnowDay;
                try {
                    tempnowDay = Double.parseDouble(tvCostTimeDay.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showToast("请输入请假天数");
                    return;
                }
                double tempthismonth = Double.parseDouble(tvTotalThisMonthDay.getText().toString());
                double tempselfvalue = Double.parseDouble(limitTimes);
                // Over the limit (and status not "20412"), the request goes with its flow as
                // "2003"; at or below the limit it is sent as "2010" without a flow.
                if (!((tempthismonth + tempnowDay) <= tempselfvalue) && !"20412".equals(status)) {
                    result = "2003";
                    // A size of 1 means only the placeholder is present, so no approver was
                    // picked.
                    if (mProcessList.size() == 1) {
                        showToast("请选择审批人再提交");
                        return;
                    }
                } else {
                    result = "2010";
                }
            }
            // For a server-defined flow, result keeps its value ("2003" unless set before), and
            // the first node must name one of the allowed first approvers.
            if (isUserDefined == 0) {
                if(mFirstApproverList.size()>0){
                    FlowNodeBean tempbe = mProcessList.get(0);
                    String tempbeid = tempbe.getApprover();
                    if (TextUtils.isEmpty(tempbeid)){
                        showToast("请选择第一个审批人再提交");
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i <mFirstApproverList.size() ; i++) {
                        sb.append(mFirstApproverList.get(i).getApprover());
                    }
                    String allid = sb.toString();
                    // The ids are joined without a separator, and the first node's id must appear
                    // as a substring of that joined text.
                    if (!allid.contains(tempbeid)){
                        showToast("请选择第一个审批人再提交");
                        return;
                    }
                }
            }
            // A flow request needs a department for the initiator, so a login without departments
            // is refused before sending.
            if ("2003".equals(result)){
                List<ImsLoginInfoBean.DataBean.DeptBean> tempdepts = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getDept();
                if (tempdepts ==null || tempdepts.size() == 0){
                    showToast("尚未分配部门请联系管理员分配部门");
                    return;
                }
            }
            requestUpData();
        }
    }

    /**
     * Builds the request from the current view texts and lists and posts it. When the server
     * returns a status of 0, the hosting activity is closed.
     */
    void requestUpData(){
        AddHolidayInfoBean tempupbean = new AddHolidayInfoBean();
        AddHolidayInfoBean.HolidayBean holiday = new AddHolidayInfoBean.HolidayBean();
        holiday.setTitle(mName+"的请假");
        holiday.setResult(result);
        holiday.setType(mHolidayType);
        holiday.setBeginTime(tvBeginTime.getText().toString());
        holiday.setEndTime(tvEndTime.getText().toString());
        holiday.setHourCount(edCostTime.getText().toString());
        holiday.setDayCount(tvCostTimeDay.getText().toString());
        // Only the first department is used; without one, empty strings are sent for both the id
        // and the name.
        List<ImsLoginInfoBean.DataBean.DeptBean> tempdepts = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getDept();
        if(tempdepts != null && tempdepts.size()>0){
            holiday.setDeptId(tempdepts.get(0).getId());
            holiday.setDeptName(tempdepts.get(0).getName());
        }else {
            holiday.setDeptId("");
            holiday.setDeptName("");
        }
        holiday.setReason(edDetailDesc.getText().toString());
        tempupbean.setHoliday(holiday);

        AddHolidayInfoBean.FlowBean tempflow = new AddHolidayInfoBean.FlowBean();
        // The flow is filled only for "2003"; for "2010" an empty FlowBean is sent.
        if ("2003".equals(result)){
            List<FlowNodeBean> mProcessListTemp = new ArrayList<>();
            List<FlowCopierBean> mProcessListCopyTemp = new ArrayList<>();
            // Copies are built without the "takepos" placeholders, so the shown lists keep them if
            // the submission fails and is retried.
            for (int i = 0; i < mProcessList.size(); i++) {
                if (!"takepos".equals(mProcessList.get(i).getApprover())){
                    mProcessListTemp.add(mProcessList.get(i));
                }
            }
            for (int i = 0; i < mProcessListCopy.size(); i++) {
                if (!"takepos".equals(mProcessListCopy.get(i).getEmployeId())){
                    mProcessListCopyTemp.add(mProcessListCopy.get(i));
                }
            }
            tempflow.setCopier(mProcessListCopyTemp);
            tempflow.setNode(mProcessListTemp);
            tempflow.setFlowId(flowId);
            tempflow.setFlowType(3);
            // tempdepts is not null here, because submintHoliday refuses "2003" without
            // departments before calling this method.
            if(tempdepts.size()>0){
                tempflow.setInitiatorDeptId(tempdepts.get(0).getId());
            }
            // The server's flow name is used when present; otherwise the title "<name>的请假" is used
            // again.
            if (!TextUtils.isEmpty(flowName)){
                tempflow.setName(flowName);
            }else {
                tempflow.setName(mName+"的请假");
            }

        }
        tempupbean.setFlow(tempflow);
        showLoading();
        SysNetService.getImsInsertHoliday().
                getData(token,tempupbean )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // The loading indicator is stopped on completion and on error.
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错,请稍后重试！");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Both outcomes show the server message; only status 0 closes the
                        // activity, so the form stays filled for another try after a failure.
                        if (baseBean.getStatus() == 0){
                            showToast(baseBean.getMsg());
                            getActivity().finish();
                        }else {
                            showToast(baseBean.getMsg());
                        }

                    }
                });
    }
}

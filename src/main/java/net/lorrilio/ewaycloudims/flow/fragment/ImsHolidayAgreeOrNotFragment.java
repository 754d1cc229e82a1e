/*
 * Shows one leave request and, when an approval id is given, lets the approver agree to it or send
 * it back. The arguments choose the mode: without "doId" the form is filled only from a JSON row
 * passed in and the step list is hidden. With a "doId" the item may first be marked read, then the
 * approval detail (applicant, state, buttons, step history) is loaded, then the leave fields come
 * from the passed row or from a second request keyed by the detail's jobId. Every request runs on
 * the io scheduler and updates views on the main thread. Agree and back both open the same
 * approval screen and close this one.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.leaking.slideswitch.SlideSwitch;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.FlowListStepAdapter;
import net.lorrilio.ewaycloudims.flow.bean.FlowOrderListFreshBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsFlowApprovalDetailBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsHistoryHolidayBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsHaveHolidayBean;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件描述：流程  请假  同意 退回
 */

public class ImsHolidayAgreeOrNotFragment extends ImsCommonBaseFragment {
    /**
     * Parsed with fastjson in initDataAndView from the "dataBean" argument. When present it
     * supplies the leave fields in both modes, and in approval mode it replaces the jobId lookup.
     */
    private ImsHistoryHolidayBean.DataBean.RowsBean mDataBean;//从历史中点击进来才有值 否则为null

    private TextView tvUserPartName, tvHolidayType, tvBeginDate, tvEndDate, tvHolidayDayNum, tvReason;//部门名称、请假类型、开始时间
    private TextView tvName;//申请人名称
    private ImageView icon_iv;
    private TextView tvNameNickShort, tvState;
    private DisplayImageOptions mDisplayImageOptions;
    private DisplayImageOptions mDisplayImageOptions2;
    private LinearLayout llThisMonthDay;//本月请假天数信息（头）
    private TextView tvTotalThisMonthDay;
    /**
     * The switch listener is attached only in approval mode; it writes isNeedCloseCheck.
     */
    private SlideSwitch mSlideSwitch;//继续检测开关
    private ListViewForScrollView lvlist;//流程

    /**
     * Click listeners are set only when a doId is present, and operateFlag from the detail
     * response decides their visibility.
     */
    private Button btnReback, btnAgree;//退回 同意
    private String token;
    private String doId;//流程审批id
    /**
     * Overwritten from the arguments in initDataAndView, so it becomes null if the key is absent;
     * it is sent only with the mark-read request.
     */
    private String queryType = "";
    /**
     * Read when a button is tapped, not when the switch moves, so the switch position at tap time
     * is what goes into the bundle.
     */
    private boolean isNeedCloseCheck = true;//是否继续检测 true为继续检测（默认）
    /**
     * Set from the passed row or from the single fetched row. If neither has arrived when a button
     * is tapped, the empty default is sent as "mHolidayId".
     */
    private String mHolidayId = "";
    /**
     * Only the exact string "0" triggers the mark-read request; null or any other value skips it.
     */
    private String isread;//0 未读
    private TextView tvHour;
    private LinearLayout lllist, llShowChose;

    @Override
    protected int getContainerView() {
        return R.layout.ims_askfor_holiday_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "请假审批";
    }


    @Override
    protected void initViews(View view) {
        //界面适配
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        // The screen util is initialised with the application first, then only the header and the
        // top info block are scaled; other views keep their layout sizes.
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.llTopMessinfo));

        initDataAndView(view);
    }

    /**
     * 初始化数据和控件
     */
    void initDataAndView(View view) {
        llThisMonthDay = (LinearLayout) view.findViewById(R.id.llThisMonthDay);
        lllist = (LinearLayout) view.findViewById(R.id.lllist);
        llShowChose = (LinearLayout)view.findViewById(R.id.llShowChose);
        icon_iv = (ImageView) view.findViewById(R.id.icon_iv);
        tvNameNickShort = (TextView) view.findViewById(R.id.tvNameNickShort);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvState = (TextView) view.findViewById(R.id.tvState);

        tvUserPartName = (TextView) view.findViewById(R.id.tvUserPartName);
        tvHolidayType = (TextView) view.findViewById(R.id.tvHolidayType);
        tvBeginDate = (TextView) view.findViewById(R.id.tvBeginDate);
        tvEndDate = (TextView) view.findViewById(R.id.tvEndDate);
        tvHour = (TextView) view.findViewById(R.id.tvHour);
        tvHolidayDayNum = (TextView) view.findViewById(R.id.tvHolidayDayNum);
        tvReason = (TextView) view.findViewById(R.id.tvReason);
        tvTotalThisMonthDay = (TextView) view.findViewById(R.id.tvTotalThisMonthDay);
        mSlideSwitch = (SlideSwitch) view.findViewById(R.id.mSlideSwitch);
        lvlist = (ListViewForScrollView) view.findViewById(R.id.lvlist);

        btnReback = (Button) view.findViewById(R.id.btnReback);
        btnAgree = (Button) view.findViewById(R.id.btnAgree);

        //需要显示的人像
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_round_headbg).showImageForEmptyUri(R.drawable.ims_round_headbg).showImageOnFail(R.drawable.ims_round_headbg)//设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();

        mDisplayImageOptions2 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_default_pic).showImageForEmptyUri(R.drawable.ims_default_pic).showImageOnFail(R.drawable.ims_default_pic)//设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();

        //获取当前用户的token
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // Bundle.getString returns null for a missing key, and TextUtils.isEmpty treats null and
        // "" alike, so both lead to display-only mode.
        doId = getArguments().getString("doId");
        String tempmDataBeanStr = getArguments().getString("dataBean");
        // An empty or missing "dataBean" string leaves mDataBean null, which later makes the
        // approval path fetch the leave data by jobId.
        if (!TextUtils.isEmpty(tempmDataBeanStr)) {
            mDataBean = JSON.parseObject(tempmDataBeanStr, ImsHistoryHolidayBean.DataBean.RowsBean.class);
        }
        isread = getArguments().getString("isread");
        queryType = getArguments().getString("queryType");
        // The monthly leave total is requested in both modes, before the branch, and fills the
        // header independently of the other requests.
        requestGetTotalNum();
        // Display-only mode makes no network call except the monthly total. If mDataBean is also
        // null, every field keeps its layout default.
        if (TextUtils.isEmpty(doId)) {//没有流程审批id 只显示传入的请假数据
            lllist.setVisibility(View.GONE);
            if (mDataBean != null) {
                mHolidayId = mDataBean.getId();
                tvUserPartName.setText(mDataBean.getDeptName());
                tvHolidayType.setText(mDataBean.getType());
                tvBeginDate.setText(mDataBean.getBeginTime());
                tvEndDate.setText(mDataBean.getEndTime());
                // Concatenating with "" turns the count into text. A numeric value passed straight
                // to setText(int) would be looked up as a string resource id.
                tvHour.setText(mDataBean.getHourCount() + "");
                tvHolidayDayNum.setText(mDataBean.getDayCount() + "");
                tvReason.setText(mDataBean.getReason());
                tvName.setText(mDataBean.getEmployeeName());
                int tempResult = mDataBean.getResult();
                // Three known result codes map to fixed labels, and any other code is shown as its
                // number; for example 2005 displays "2005".
                if (tempResult == 2009) {
                    tvState.setText("审批中");
                } else if (tempResult == 2010){
                    tvState.setText("同意");
                } else if (tempResult == 2001){
                    tvState.setText("拒绝");
                }else {
                    tvState.setText(tempResult + "");
                }
            }
        } else {//我的审批
            // Errors from the mark-read call are ignored. A successful response posts a refresh
            // event so the approval list reloads and drops the unread state.
            if ("0".equals(isread)) {
                FlowNetService.getImsFlowHadReadStartAPI().getData(token, queryType, doId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        //完成标为已读后通知审批列表进行刷新
                        ManagedEventBus.getInstance().post(new FlowOrderListFreshBean());
                    }
                });
            }
            // In this mode the leave fields wait for the detail response, because the jobId needed
            // for the fallback lookup comes from it.
            requestDetailFlow();

            // Sends doId, flow type "3", result "BACK", the switch state and the holiday id to the
            // shared agree/back screen. It then finishes this activity, so going back from that
            // screen does not return here.
            btnReback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("doId", doId);
                    bundle.putString("flowType", "3");//3为请假
                    bundle.putString("approvalResult", "BACK");//ACCEPT同意   BACK退回
                    bundle.putString("selectFlag", "0");//选人按钮是否显示
                    bundle.putBoolean("isNeedCloseCheck", isNeedCloseCheck);
                    bundle.putString("mHolidayId", mHolidayId);
                    ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowAgreeOrRebackFragment.class, true, bundle);
                    getActivity().finish();
                }
            });

            // Identical to the back handler except that approvalResult is "ACCEPT"; a change to
            // the bundle keys must be made in both handlers.
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("doId", doId);
                    bundle.putString("flowType", "3");//3为请假
                    bundle.putString("approvalResult", "ACCEPT");//ACCEPT同意   BACK退回
                    bundle.putString("selectFlag", "0");//选人按钮是否显示
                    bundle.putBoolean("isNeedCloseCheck", isNeedCloseCheck);
                    bundle.putString("mHolidayId", mHolidayId);
                    ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowAgreeOrRebackFragment.class, true, bundle);
                    getActivity().finish();
                }
            });

            mSlideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void open() {//继续检测
                    isNeedCloseCheck = true;
                }

                @Override
                public void close() {//不继续检测
                    isNeedCloseCheck = false;
                }
            });
        }
    }

    /**
     * 获取本月已请假天数
     */
    void requestGetTotalNum() {
        // onError is empty and only status 0 updates the text, so a failed or rejected request
        // leaves the header total as laid out, with no message.
        SysNetService.getImsGetHadHolidaySum().getData(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsHaveHolidayBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ImsHaveHolidayBean imsHaveHolidayBean) {
                if (imsHaveHolidayBean != null) {
                    // The status is compared with 0.0. A null bean or any other status leaves the
                    // text untouched.
                    if (imsHaveHolidayBean.getStatus() == 0.0) {//status为0表示成功
                        tvTotalThisMonthDay.setText(imsHaveHolidayBean.getData().getSumTimes());
                    }
                }
            }
        });
    }

    /**
     * 获取流程详情 包含申请人头像和流程
     */
    void requestDetailFlow() {
        // A transport failure shows a generic toast, while a nonzero status shows the server's
        // msg. Either way the buttons, step list and leave fields stay unfilled.
        FlowNetService.getImsGetApprovalDetailAPI().getData(token, doId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsFlowApprovalDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast("请求出错，请稍后重试！");
            }

            @Override
            public void onNext(ImsFlowApprovalDetailBean imsFlowApprovalDetailBean) {
                if (imsFlowApprovalDetailBean != null) {
                    if (imsFlowApprovalDetailBean.getStatus() == 0) {
                        // Kept only to pass to requestGetHolidayHistory when no row was passed in.
                        String jobId = imsFlowApprovalDetailBean.getData().getJobId();//用来获取请假申请信息

                        tvName.setText(imsFlowApprovalDetailBean.getData().getInitiatorName());
                        tvState.setText(imsFlowApprovalDetailBean.getData().getCheckDesc());

                        String imgHeadTemp = imsFlowApprovalDetailBean.getData().getInitiatorHeadImage();
                        // With a head image path, the avatar is loaded from the photo base URL
                        // plus that path and the initials overlay is hidden. Otherwise the overlay
                        // shows a short form of the name.
                        if (!TextUtils.isEmpty(imgHeadTemp)) {//有头像
                            tvNameNickShort.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + imgHeadTemp, icon_iv, mDisplayImageOptions);
                        } else {//用 申请人姓名的后2位 作为昵称 来显示
                            tvNameNickShort.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + "null", icon_iv, mDisplayImageOptions);
                            String nameTemp = imsFlowApprovalDetailBean.getData().getInitiatorName();
                            if (!TextUtils.isEmpty(nameTemp)) {
                                // Names of one or two characters are shown whole; longer names
                                // show their last two, so a four-character name "ABCD" gives
                                // substring(2, 4) = "CD". An empty or null name clears the
                                // overlay.
                                if (nameTemp.length() == 2 || nameTemp.length() == 1) {//长度为1或2时直接显示
                                    tvNameNickShort.setText(nameTemp);
                                } else if (nameTemp.length() > 2) {//长度大于2取后两位
                                    tvNameNickShort.setText(nameTemp.substring(nameTemp.length() - 2, nameTemp.length()));
                                }
                            } else {
                                tvNameNickShort.setText("");
                            }
                        }
                        // Flag 0 hides both buttons. Flag 1 shows them and the switch row. Any
                        // other value leaves visibility as the layout sets it.
                        int operateFlag = imsFlowApprovalDetailBean.getData().getOperateFlag();
                        if (operateFlag == 0) {//不可操作
                            btnAgree.setVisibility(View.GONE);
                            btnReback.setVisibility(View.GONE);
                        } else if (1 == operateFlag){
                            btnAgree.setVisibility(View.VISIBLE);
                            btnReback.setVisibility(View.VISIBLE);
                            llShowChose.setVisibility(View.VISIBLE);//继续检测开关
                        }

                        //流程
                        if (imsFlowApprovalDetailBean.getData().getHistory() != null && imsFlowApprovalDetailBean.getData().getHistory().size() > 0) {
                            FlowListStepAdapter mFlowListStepAdapter = new FlowListStepAdapter(getActivity(), imsFlowApprovalDetailBean.getData().getHistory());
                            lvlist.setAdapter(mFlowListStepAdapter);
                        }

                        // The passed row takes priority over a network lookup. Unlike display-only
                        // mode, this branch leaves the name and state as the detail response set
                        // them.
                        if (mDataBean == null) {
                            requestGetHolidayHistory(jobId);//jobId用来获取请假申请信息
                        } else {//使用历史传过来的数据
                            mHolidayId = mDataBean.getId();
                            tvUserPartName.setText(mDataBean.getDeptName());
                            tvHolidayType.setText(mDataBean.getType());
                            tvBeginDate.setText(mDataBean.getBeginTime());
                            tvEndDate.setText(mDataBean.getEndTime());
                            tvHour.setText(mDataBean.getHourCount() + "");
                            tvHolidayDayNum.setText(mDataBean.getDayCount() + "");
                            tvReason.setText(mDataBean.getReason());
                        }
                    } else {
                        showToast(imsFlowApprovalDetailBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 根据jobId获取请假信息
     */
    void requestGetHolidayHistory(String jobId) {
        // The loading indicator covers only this lookup; the detail and total requests show none.
        showLoading();
        // Only the jobId and the token vary here; the other three arguments are fixed.
        FlowNetService.getImsGetHolidayAPI().getData(token, "", "", 0, jobId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsHistoryHolidayBean>() {
            @Override
            public void onCompleted() {
                // The loading indicator is stopped when the stream completes or fails.
                stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求出错，请稍后重试！");
            }

            @Override
            public void onNext(ImsHistoryHolidayBean imsHistoryHolidayBean) {
                if (imsHistoryHolidayBean != null && imsHistoryHolidayBean.getStatus() == 0) {
                    //只处理返回单条数据的情况
                    if (imsHistoryHolidayBean.getData().getRows().size() == 1) {
                        ImsHistoryHolidayBean.DataBean.RowsBean tempbean = imsHistoryHolidayBean.getData().getRows().get(0);
                        mHolidayId = tempbean.getId();
                        tvUserPartName.setText(tempbean.getDeptName());
                        tvHolidayType.setText(tempbean.getType());
                        tvBeginDate.setText(tempbean.getBeginTime());
                        tvEndDate.setText(tempbean.getEndTime());
                        tvHour.setText(tempbean.getHourCount() + "");
                        tvHolidayDayNum.setText(tempbean.getDayCount() + "");
                        tvReason.setText(tempbean.getReason());
                    }
                } else {
                    showToast(imsHistoryHolidayBean.getMsg());
                }
            }
        });
    }
}

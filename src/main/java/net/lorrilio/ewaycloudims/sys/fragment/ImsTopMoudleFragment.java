/*
 * Shows a header of work counts in one of two modes, picked by the "mType" argument: "ims", or any
 * other value, which is treated as eway. initData reads the arguments and the user type, then
 * labels the tiles, asks the server for the counts, and wires the click listener. Each count
 * response fills the value views by matching the names it returns against the same labels initData
 * wrote. The fragment registers on ManagedEventBus in onCreateView and unregisters in onDestroy; a
 * FreshWorkFragmentBean event repeats the count request for the current mode. Clicks open screens
 * chosen by the mode and by user types 1401 and 1402.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.fragment.CheckOrderListFragment;
import buiness.repair.frament.RepairOrderListFragment;
import buiness.someassist.bean.EwayTopMoudleData;
import buiness.someassist.net.ReadDataNetService;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.model.callback.FreshWorkFragmentBean;
import buiness.user.check.fragment.UserCheckOrderListFragment;
import buiness.user.repair.fragment.UserOrderRepairListFragment;

import com.alibaba.fastjson.JSON;
import com.ec.util.AllLibCacheUtil;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsWorkTopMoudleBean;
import core.manager.UserManager;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsGetWarnCompanyUpBean;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMainActivity;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.device.bean.ImsWarnCompnayListBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.order.activity.ImsOrderMainActivity;
import net.lorrilio.ewaycloudims.work.warn.activity.WarnMainActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsTopMoudleFragment extends Fragment implements View.OnClickListener {

    /**
     * Set from UserManager in initData. Only 1401 and 1402 change what eway-mode clicks do; with
     * any other value those clicks open nothing.
     */
    private int mUserType = 0;

    /**
     * Only the exact value "ims" selects ims behaviour in initData, onClick and the refresh
     * handler. Null, which is what a missing argument gives, takes the eway branches.
     */
    private String mType = "";
    /**
     * Read only in ims mode: "1" shows the title, and any other value, null included, hides it.
     */
    private String hasyiweiyun = "";
    /**
     * getBoolean gives false when the argument is absent, and false hides the store-patrol tile.
     */
    private boolean hasXunDian = false;

    private TextView tvTittle;

    private TextView tvOneMsg;
    private TextView tvTwoMsg;
    private TextView tvThreeMsg;
    private TextView tvFourMsg;

    private TextView tvXunDian;
    private TextView tvXunDianValue;
    private LinearLayout llXunDian;
    private View viewXunDianLine;

    private TextView tvOneMsgValue;
    private TextView tvTwoMsgValue;
    private TextView tvThreeMsgValue;
    private TextView tvFourMsgValue;

    private LinearLayout llOne;
    private LinearLayout llTwo;
    private LinearLayout llThree;
    private LinearLayout llFour;

    /**
     * Replaced by each showLoading call and dismissed by stopLoading; it stays null until the
     * first showLoading.
     */
    public Dialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null parent means the root layout parameters in the XML are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.ims_work_top_module, null);
        // initData dereferences getArguments() directly, so the fragment must be created with an
        // arguments bundle.
        initData(view);
        // Registration happens after initData has set mType, so a refresh event always finds the
        // mode already known.
        ManagedEventBus.getInstance().register(this);

        return view;
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    /**
     * Handler for FreshWorkFragmentBean events delivered through the bus registration. It
     * re-requests the counts for the current mode, and a null event does nothing.
     */
    public void onEventMainThread(FreshWorkFragmentBean event) {
        if (event != null) {
            //用来判断布局是ims还是eway
            if ("ims".equals(mType)) {          //  ims
                requestWorkTopMoudle();
            } else {                            // eway
                requestGetEwayWorkTopNum();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // llXunDian only receives clicks in ims mode, because initData attaches its listener only
        // in that branch and eway mode hides it when mType is exactly "eway".
        switch (v.getId()) {
            case R.id.llOne:
                if ("ims".equals(mType)) {//跳转到巡检
                    Intent intent2 = new Intent();
                    // The same activity serves both check tiles; the CheckEntryType extra, CHECK
                    // here and CHECK_REGION for the store-patrol tile, tells it which list to
                    // show.
                    intent2.putExtra("CheckEntryType", CheckEntryType.CHECK);
                    intent2.setClass(getActivity(), ImsCheckMainActivity.class);
                    getActivity().startActivity(intent2);
                } else if (1401 == mUserType) {
                    Bundle mbundle = new Bundle();
                    mbundle.putString("WorkMainTips", "repair");
                    //跳转到业主维修列表页面
                    CommonFragmentActivity.startCommonActivity(getActivity(), RepairOrderListFragment.class, true, null);
                } else if (1402 == mUserType) {
                    Bundle mbundle = new Bundle();
                    mbundle.putString("WorkMainTips", "repair");
                    //跳转到客户维修列表页面
                    CommonFragmentActivity.startCommonActivity(getActivity(), UserOrderRepairListFragment.class, true, null);
                }

                break;
            case R.id.llXunDian:
                if ("ims".equals(mType)) {//跳转到巡检
                    Intent intent3 = new Intent();
                    intent3.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                    intent3.setClass(getActivity(), ImsCheckMainActivity.class);
                    getActivity().startActivity(intent3);
                }
                break;
            case R.id.llTwo:
                if ("ims".equals(mType)) {//跳转到工单
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), ImsOrderMainActivity.class);
                    getActivity().startActivity(intent1);
                } else if (1401 == mUserType) {
                    Bundle mbundle = new Bundle();
                    mbundle.putString("WorkMainTips", "repair");
                    //跳转到业主维修列表页面
                    CommonFragmentActivity.startCommonActivity(getActivity(), RepairOrderListFragment.class, true, null);
                } else if (1402 == mUserType) {
                    Bundle mbundle = new Bundle();
                    mbundle.putString("WorkMainTips", "repair");
                    //跳转到客户维修列表页面
                    CommonFragmentActivity.startCommonActivity(getActivity(), UserOrderRepairListFragment.class, true, null);
                }

                break;
            case R.id.llThree:

                // In ims mode this tile has a listener but the click opens nothing.
                if ("ims".equals(mType)) {
                    //ims 不做处理
                } else if (1401 == mUserType) {
                    Bundle b;
                    //跳转到业主检查列表页面
                    b = new Bundle();
                    b.putString("WorkMainTips", "check");
                    b.putString("comFromMainTipsTodayOrMonth", "1");
                    CommonFragmentActivity.startCommonActivity(getActivity(), CheckOrderListFragment.class, true, null);
                } else if (1402 == mUserType) {
                    Bundle b;
                    //跳转到客户检查列表页面
                    b = new Bundle();
                    b.putString("WorkMainTips", "check");
                    b.putString("comFromMainTipsTodayOrMonth", "1");
                    CommonFragmentActivity.startCommonActivity(getActivity(), UserCheckOrderListFragment.class, true, null);
                }
                break;
            case R.id.llFour:

                if ("ims".equals(mType)) { //获取公司信息以判断进入哪个告警页面
                    // Navigation happens later in the response callback. The target screen depends
                    // on how many companies the server returns.
                    requestGetCompanyData();
                } else if (1401 == mUserType) {
                    Bundle b;
                    //跳转到业主检查列表页面
                    b = new Bundle();
                    b.putString("WorkMainTips", "check");
                    b.putString("comFromMainTipsTodayOrMonth", "1");
                    CommonFragmentActivity.startCommonActivity(getActivity(), CheckOrderListFragment.class, true, null);
                } else if (1402 == mUserType) {
                    Bundle b;
                    //跳转到客户检查列表页面
                    b = new Bundle();
                    b.putString("WorkMainTips", "check");
                    b.putString("comFromMainTipsTodayOrMonth", "1");
                    CommonFragmentActivity.startCommonActivity(getActivity(), UserCheckOrderListFragment.class, true, null);
                }

                break;
        }
    }

    /**
     * 获取公司数据
     */
    public void requestGetCompanyData() {
        // The token comes from the stored ims login data, so this needs a prior ims login.
        String mToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // The dialog goes up before the request; both onError and onNext call stopLoading, so
        // either outcome takes it down.
        showLoading("加载中...");
        ImsGetWarnCompanyUpBean mBean = new ImsGetWarnCompanyUpBean();
        // The request runs on the io scheduler and its callbacks run on the main thread, which is
        // what lets them touch views and start activities.
        DeviceNetService.getImsAlarmCompanyListAPI().getData(mToken, mBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsWarnCompnayListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(ImsWarnCompnayListBean tempbean) {
                stopLoading();
                // The dialog is stopped first; after that, a fragment no longer attached to an
                // activity skips navigation entirely.
                if (getActivity() == null) {
                    return;
                }
                // Status 0 is treated as success. Any other status shows the server's message as a
                // toast.
                if (tempbean.getStatus() == 0) {
                    // Example: 0 companies opens WarnMainActivity with companyId "", 1 company
                    // passes that company's id, and 2 or more open ImsWarnCompanyListFragment so
                    // the user can pick one.
                    if (tempbean.getData().size() == 0) {//如果公司列表为0，则跳转到告警页，传入公司id为 “”
                        Intent intent1 = new Intent();
                        intent1.setClass(getActivity(), WarnMainActivity.class);
                        intent1.putExtra("companyId", "");
                        getActivity().startActivity(intent1);
                    } else if (tempbean.getData().size() == 1) {//当公司列表等于1时，跳转到告警页，传入唯一公司的id
                        Intent intent1 = new Intent();
                        intent1.setClass(getActivity(), WarnMainActivity.class);
                        intent1.putExtra("companyId", tempbean.getData().get(0).getId());
                        getActivity().startActivity(intent1);
                    } else {
                        Bundle mBundle = new Bundle();
                        // The whole response, status and msg included, is serialized to JSON under
                        // the "data" key for the list fragment to read.
                        mBundle.putString("data", JSON.toJSONString(tempbean));
                        ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsWarnCompanyListFragment.class, true, mBundle);
                    }
                } else {
                    showToast(tempbean.getMsg());
                }
            }
        });
    }

    public void showToast(String msg) {
        // The toast is skipped when the fragment has no activity or the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                Toast mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
                mToast.show();
            } catch (Exception e) {
                // If building or showing the toast throws, the same toast is posted to the UI
                // thread through the activity captured here.
                final Activity activity = getActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * 显示自定义LoadingDialog
     *
     * @param text 显示的提示语
     */
    public void showLoading(String text) {
        // Each call closes any dialog still shown and builds a new one into mLoadingDialog, which
        // stopLoading closes. Any failure while building the dialog is only printed, and no dialog
        // is shown.
        if (getActivity() != null) {
            try {
                // 设置加载对话框
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.ims_eway_diaglog_loading, null);
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.lldialog);
                final ImageView spaceshipImage = (ImageView) v.findViewById(R.id.imgLoading);
                TextView tipTextView = (TextView) v.findViewById(R.id.tvLoadingText);
                // The cast requires the animation resource to have a rotate root. Any failure here
                // lands in the catch below, and then no dialog is shown.
                final RotateAnimation hyperspaceJumpAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.ims_eway_linear_interpolator);
                hyperspaceJumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The listener restarts the rotation each time it ends, so the spinner
                        // keeps turning for as long as the dialog is shown.
                        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
                    }
                });
                spaceshipImage.startAnimation(hyperspaceJumpAnimation);
                tipTextView.setText(text);
                // The dialog still showing is dismissed before the field is overwritten; otherwise
                // it could no longer be reached by stopLoading.
                stopLoading();
                mLoadingDialog = new Dialog(getActivity(), R.style.ims_loading_dialog);
                // Not cancelable, so back presses and outside taps leave it up; only stopLoading
                // removes it.
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                mLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 结束LoadingDialog
     */
    public void stopLoading() {
        // Does nothing when no dialog was ever built or the current one is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    public void initData(View view) {

        //读取传入参数及用户类型
        mType = getArguments().getString("mType");
        hasXunDian = getArguments().getBoolean("hasXunDian");
        hasyiweiyun = getArguments().getString("hasyiweiyun");
        // The user type is read each time initData runs and drives the eway click routing in
        // onClick.
        mUserType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();

        //标题
        tvTittle = (TextView) view.findViewById(R.id.tvTittle);

        //项目名称
        tvOneMsg = (TextView) view.findViewById(R.id.tvOneMsg);
        tvTwoMsg = (TextView) view.findViewById(R.id.tvTwoMsg);
        tvThreeMsg = (TextView) view.findViewById(R.id.tvThreeMsg);
        tvFourMsg = (TextView) view.findViewById(R.id.tvFourMsg);

        //项目
        tvOneMsgValue = (TextView) view.findViewById(R.id.tvOneMsgValue);
        tvTwoMsgValue = (TextView) view.findViewById(R.id.tvTwoMsgValue);
        tvThreeMsgValue = (TextView) view.findViewById(R.id.tvThreeMsgValue);
        tvFourMsgValue = (TextView) view.findViewById(R.id.tvFourMsgValue);

        //布局
        llOne = (LinearLayout) view.findViewById(R.id.llOne);
        llTwo = (LinearLayout) view.findViewById(R.id.llTwo);
        llThree = (LinearLayout) view.findViewById(R.id.llThree);
        llFour = (LinearLayout) view.findViewById(R.id.llFour);

        //巡点布局相关
        tvXunDian = (TextView) view.findViewById(R.id.tvXunDian);
        tvXunDianValue = (TextView) view.findViewById(R.id.tvXunDianValue);
        llXunDian = (LinearLayout) view.findViewById(R.id.llXunDian);
        viewXunDianLine = (View) view.findViewById(R.id.viewXunDianLine);
        // The store-patrol tile, its value and its divider line are hidden together, either when
        // the flag is false or when the mode is exactly "eway".
        if (!hasXunDian || "eway".equals(mType)) {
            tvXunDian.setVisibility(View.GONE);
            tvXunDianValue.setVisibility(View.GONE);
            llXunDian.setVisibility(View.GONE);
            viewXunDianLine.setVisibility(View.GONE);
        }

        // These labels must stay identical to the names requestWorkTopMoudle compares against,
        // because values are placed by name rather than by position.
        if ("ims".equals(mType)) {
            tvOneMsg.setText("今日巡检");
            tvXunDian.setText("今日巡店");
            tvTwoMsg.setText("今日工单");
            tvThreeMsg.setText("待处理");
            tvFourMsg.setText("报警数");
            if (!"1".equals(hasyiweiyun)) {
                tvTittle.setVisibility(View.GONE);
            } else {
                tvTittle.setVisibility(View.VISIBLE);
                tvTittle.setText("内部工单");
            }
            // The colour is applied even when the title is hidden, so it is already set if the
            // title is shown later.
            tvTittle.setTextColor(Color.parseColor("#169BD5"));
            //ims 请求网络获取工单计数
            requestWorkTopMoudle();

            //ims 设置点击事件
            llOne.setOnClickListener(this);
            // The listener is attached even when the tile is hidden, and a view set to GONE
            // receives no clicks.
            llXunDian.setOnClickListener(this);
            llTwo.setOnClickListener(this);
            llThree.setOnClickListener(this);
            llFour.setOnClickListener(this);


        } else {//eway 的项目文字
            // These labels must stay identical to the names requestGetEwayWorkTopNum compares
            // against.
            tvOneMsg.setText("今日报修");
            tvTwoMsg.setText("今日待处理");
            tvThreeMsg.setText("今日保养");
            tvFourMsg.setText("本月待处理");
            tvTittle.setVisibility(View.VISIBLE);
            tvTittle.setText("委外工单");
            tvTittle.setTextColor(Color.parseColor("#FF9900"));
            //eway请求网络获取工单计数
            requestGetEwayWorkTopNum();

            //eway 设置点击事件
            llOne.setOnClickListener(this);
            llTwo.setOnClickListener(this);
            llThree.setOnClickListener(this);
            llFour.setOnClickListener(this);
        }

    }


    /**
     * ims http获取顶部页面
     */
    public void requestWorkTopMoudle() {
        // Uses the ims login token, just as requestGetCompanyData does.
        String mToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        SysNetService.getmImsWorktopMoudleAPI().getData(mToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsWorkTopMoudleBean>() {
            @Override
            public void onCompleted() {

            }

            // A failed request changes nothing, so the tiles keep whatever text they showed
            // before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ImsWorkTopMoudleBean imsWorkTopMoudleBean) {
                if (null != imsWorkTopMoudleBean) {
                    // Each item is matched to a tile by its name, and names that match no tile are
                    // skipped. Example: an item named "今日工单" with value 3 sets tvTwoMsgValue to
                    // "3".
                    if (imsWorkTopMoudleBean.getData().size() > 0) {
                        List<ImsWorkTopMoudleBean.DataBean> list = imsWorkTopMoudleBean.getData();
                        for (int i = 0; i < list.size(); i++) {
                            if ("今日巡检".equals(list.get(i).getName())) {
                                // Concatenating with "" passes the value to setText as text,
                                // whatever type getValue returns.
                                tvOneMsgValue.setText("" + list.get(i).getValue());
                            } else if ("今日巡店".equals(list.get(i).getName())) {
                                tvXunDianValue.setText("" + list.get(i).getValue());
                            } else if ("今日工单".equals(list.get(i).getName())) {
                                tvTwoMsgValue.setText("" + list.get(i).getValue());
                            } else if ("待处理".equals(list.get(i).getName())) {
                                tvThreeMsgValue.setText("" + list.get(i).getValue());
                            } else if ("报警数".equals(list.get(i).getName())) {
                                tvFourMsgValue.setText("" + list.get(i).getValue());
                            }
                        }
                    }
                }
            }
        });

    }


    /**
     * eway http获取顶部工单计数
     */
    public void requestGetEwayWorkTopNum() {
        // The eway token comes from UserManager, not from the stored ims login.
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        UserManager.getInstance(getActivity()).getLoginid();
        AllLibCacheUtil.getLocCompanyidInfo(getActivity());
        ReadDataNetService.RequestgetTopNumberAPI mRequestgetTopNumberAPI = ReadDataNetService.getRequestgetTopNumberAPI();
        mRequestgetTopNumberAPI.getData(ewayToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EwayTopMoudleData>() {
            @Override
            public void onCompleted() {

            }

            // As in the ims request, an error leaves the shown counts unchanged.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(EwayTopMoudleData ewayTopMoudleData) {

                // Each level is checked for null, and an empty list leaves every tile as it was.
                if (null != ewayTopMoudleData) {
                    if (null != ewayTopMoudleData.getData()) {
                        if (ewayTopMoudleData.getData().size() > 0) {
                            List<EwayTopMoudleData.Data> list = ewayTopMoudleData.getData();
                            // If a name appears more than once, the later item's value wins,
                            // because each match overwrites the same view.
                            for (int i = 0; i < list.size(); i++) {
                                if ("今日报修".equals(list.get(i).getName())) {
                                    tvOneMsgValue.setText("" + list.get(i).getValue());
                                } else if ("今日待处理".equals(list.get(i).getName())) {
                                    tvTwoMsgValue.setText("" + list.get(i).getValue());
                                } else if ("今日保养".equals(list.get(i).getName())) {
                                    tvThreeMsgValue.setText("" + list.get(i).getValue());
                                } else if ("本月待处理".equals(list.get(i).getName())) {
                                    tvFourMsgValue.setText("" + list.get(i).getValue());
                                }
                            }
                        }
                    }
                }
            }
        });


    }

}

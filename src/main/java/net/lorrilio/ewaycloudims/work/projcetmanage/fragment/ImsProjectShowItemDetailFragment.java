/*
 * Shows one project's board. initData parses the "data" argument JSON into a row bean, fills the
 * header texts and the progress view, and then requests the procedure list into a grid whose
 * adapter shares mList. The toolbar action is wired only when the logged-in employee is a member
 * with managerFlag 1. The status taken from the arguments then decides whether that action opens
 * the stop screen or asks to restart work. A successful restart posts ImsPromanRefreshEvent, which
 * this same fragment receives through the event bus to finish its activity. Registration made in
 * initViews is undone in onDestroy, which also cancels the procedure request.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.sys.widget.HintDialog;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.NestGridViewProcedureAdapter;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureItemBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsPromanRefreshEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsStopOrNotUpdata;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.net.ProjetManNetService;
import net.lorrilio.ewaycloudims.work.projcetmanage.view.ImsProgressKanBanView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*工序详情item*/
public class ImsProjectShowItemDetailFragment extends ImsCommonBaseFragment implements View.OnClickListener {
    private LinearLayout llTopInfo;
    private LinearLayout llMoreInfo;
    private LinearLayout llMore;
    private TextView tvName;
    private TextView tvtotalWorkDay;
    private LinearLayout llProgress;
    private TextView tvcompanyName;
    private TextView tvaddress;
    private TextView tvstartDate;
    private TextView tvendDate;
    private TextView tvTotalStopCount;
    private LinearLayout llTotalStopCount;
    private TextView tvLastTime;
    private TextView tvmanagerName;
    private ImageView ivPromanArrowMore;
    private TextView tvPromanArrowMore;
    /**
     * True while llMoreInfo is shown; each tap on llMore flips it and drives both the label text
     * and the arrow rotation.
     */
    private boolean mNeedShowMore = false;
    /**
     * Progress value copied from the row bean; it is passed to the progress view and the adapter,
     * and compared with 100 after the procedure list loads.
     */
    float progress = 0;//进度
    private TextView tvToolBarRight;
    private NestedGridView gridViewProcess;

    /**
     * Row parsed in initData; later clicks and requests read its id and name, so it must be set
     * before any of them run.
     */
    private ItemPageListBean.DataBean.RowsBean mDataBean;

    /**
     * Same list instance handed to the adapter, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the grid.
     */
    private List<ImsProcedureItemBean.DataBean> mList = new ArrayList<>();
    private NestGridViewProcedureAdapter mAdapter;
    /**
     * Kept so onDestroy can cancel a pending procedure request.
     */
    private Subscription mProcedureSubscription;
    /**
     * Project status from the "status" argument, 0 when absent; 2008 is marked in the code as
     * stopped, and 2006 or 2009 allow stopping.
     */
    private int status;

    @Override
    protected int getContainerView() {
        return R.layout.ims_proman_showitem_process_detail_fragment;
    }

    @Override
    protected void initViews(View view) {
        // The header and top info block are scaled for the screen before their children are looked
        // up.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.llTopInfo));

        tvToolBarRight = (TextView) view.findViewById(R.id.tvToolBarRight);
        gridViewProcess = (NestedGridView) view.findViewById(R.id.gridViewProcess);
        llTopInfo = (LinearLayout) view.findViewById(R.id.llTopInfo);
        llMoreInfo = (LinearLayout) view.findViewById(R.id.llMoreInfo);

        llMore = (LinearLayout) view.findViewById(R.id.llMore);

        tvName = (TextView) view.findViewById(R.id.tvName);
        tvtotalWorkDay = (TextView) view.findViewById(R.id.tvtotalWorkDay);
        llProgress = (LinearLayout) view.findViewById(R.id.llProgress);
        tvcompanyName = (TextView) view.findViewById(R.id.tvcompanyName);
        tvaddress = (TextView) view.findViewById(R.id.tvaddress);
        tvstartDate = (TextView) view.findViewById(R.id.tvstartDate);
        tvendDate = (TextView) view.findViewById(R.id.tvendDate);
        llTotalStopCount = (LinearLayout) view.findViewById(R.id.llTotalStopCount);
        tvTotalStopCount = (TextView) view.findViewById(R.id.tvTotalStopCount);
        tvLastTime = (TextView) view.findViewById(R.id.tvLastTime);
        tvmanagerName = (TextView) view.findViewById(R.id.tvmanagerName);

        ivPromanArrowMore = (ImageView) view.findViewById(R.id.ivPromanArrowMore);
        tvPromanArrowMore = (TextView) view.findViewById(R.id.tvPromanArrowMore);

        llMore.setOnClickListener(this);
        llTotalStopCount.setOnClickListener(this);
        // initData reads the view fields above, so it must run after they are assigned.
        initData();
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        // Cancels the procedure request so its callbacks no longer run against this fragment's
        // views after destruction.
        if (mProcedureSubscription != null) {
            mProcedureSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /*项目看板停工或开工操作完成后，关闭当前界面*/
    public void onEventMainThread(ImsPromanRefreshEvent event) {
        // Any refresh event, including the one requestData posts on success, closes the hosting
        // activity.
        if (event != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llMore://更多信息

                // The flag decides both the visibility of llMoreInfo and the text of the toggle
                // label.
                if (mNeedShowMore == false) {
                    //展开
                    mNeedShowMore = true;
                    llMoreInfo.setVisibility(View.VISIBLE);
                    tvPromanArrowMore.setText("收起");
                } else {
                    //收起
                    mNeedShowMore = false;
                    llMoreInfo.setVisibility(View.GONE);
                    tvPromanArrowMore.setText("展开");

                }

                // The arrow turns to 180 degrees when expanded and back to 0 when collapsed, over
                // 200 ms.
                if (mNeedShowMore) {
                    ivPromanArrowMore.animate().rotation(180).setDuration(200).start();
                } else {
                    ivPromanArrowMore.animate().rotation(0).setDuration(200).start();
                }
                break;

            case R.id.llTotalStopCount://停工详情

                // Passes the project's fields to the stop history list; members travel as a JSON
                // string, which that screen parses back into MemberBean objects.
                Bundle bundle = new Bundle();
                bundle.putInt("status", status);
                bundle.putString("id", mDataBean.getId());
                bundle.putString("name", mDataBean.getName());
                bundle.putString("managerName", mDataBean.getManagerName());
                bundle.putString("stopDayCount", mDataBean.getStopDayCount());
                bundle.putString("member", JSON.toJSONString(mDataBean.getMember()));

                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsProjectStopOrderListFragment.class, true, bundle);
                break;

            case R.id.tvToolBarRight://停工或开工

                // Reachable only after initData attached this listener for a manager. A stopped
                // project asks for confirmation and then calls requestData, while 2006 or 2009
                // opens the stop form.
                if (status == 2008) {//停工中
                    showDialog("是否重新开始施工？");
                } else if (status == 2006 || status == 2009) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", mDataBean.getId());
                    bundle1.putInt("status", status);
                    bundle1.putString("name", mDataBean.getName());
                    bundle1.putString("customerName", mDataBean.getCustomerName());
                    ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsProjectToStopFragment.class, true, bundle1);
                }

                break;
        }
    }

    /*显示开工确认框*/
    private void showDialog(String words) {

        // The dialog is shown first, then its hint and button texts are set; only the right button
        // triggers the restart request.
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();//显示对话框

        hintDialog.setDialogHint(words);
        hintDialog.mTvDialogLeft.setText("否");
        hintDialog.mTvDialogRight.setText("是");

        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintDialog.dismiss();//关闭对话框

            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();//开工
                hintDialog.dismiss();//关闭对话框

            }
        });
    }

    /*开工*/
    public void requestData() {

        // The token comes from the saved login info; the request body carries only the project id.
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        final ImsStopOrNotUpdata json = new ImsStopOrNotUpdata();
        json.setProjectId(mDataBean.getId());

        showLoading();
        ProjetManNetService.getImsStopOrNotAPI()
                .getData(token, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        // Status 0 means success: the posted refresh event reaches
                        // onEventMainThread here and closes the screen; any other status shows the
                        // server message.
                        if (baseBean.getStatus() == 0) {
                            ManagedEventBus.getInstance().post(new ImsPromanRefreshEvent());
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });

    }


    //向当前界面赋值
    public void initData() {

        if (getArguments() != null) {
            // The "data" argument is the row bean as JSON; status defaults to 0, which matches no
            // toolbar branch below.
            mDataBean = JSON.parseObject(getArguments().getString("data"), ItemPageListBean.DataBean.RowsBean.class);
            status = getArguments().getInt("status", 0);
            tvName.setText("" + mDataBean.getName());
            tvtotalWorkDay.setText("" + mDataBean.getTotalWorkDay());

            progress = mDataBean.getProgress();
            // A new progress view is added to llProgress on each call of initData.
            ImsProgressKanBanView progressKanBanView = new ImsProgressKanBanView(getActivity(), progress);
            llProgress.addView(progressKanBanView);

            tvcompanyName.setText(mDataBean.getCompanyName());
            tvaddress.setText(mDataBean.getAddress());
            tvstartDate.setText("" + mDataBean.getStartDate());
            tvendDate.setText(mDataBean.getEndDate());
            tvTotalStopCount.setText(mDataBean.getStopDayCount() + "天");
            // Remaining days are total minus finished; e.g. total 30 and finished 12 gives "18天",
            // and a finished count above the total shows a negative number.
            int total = mDataBean.getTotalWorkDay();
            int use = mDataBean.getFinishWorkDay();
            tvLastTime.setText((total - use) + "天");
            tvmanagerName.setText(mDataBean.getManagerName());

            // The adapter receives mList while it is still empty; it is filled when the procedure
            // request returns.
            mAdapter = new NestGridViewProcedureAdapter(getActivity(), mList, mDataBean.getName(), mDataBean.getId(), mDataBean.getMember(), status, progress);
            gridViewProcess.setAdapter(mAdapter);
            String useremployid = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getEmployeeId();
            // Scans every member, skipping null entries and null ids; a match needs the current
            // employee id plus managerFlag 1. The member list must be non-null here.
            for (int i = 0; i < mDataBean.getMember().size(); i++) {
                if (useremployid == null || mDataBean.getMember().get(i) == null || mDataBean.getMember().get(i).getEmployeId() == null) {
                    continue;
                }
                if (useremployid.equals(mDataBean.getMember().get(i).getEmployeId()) && mDataBean.getMember().get(i).getManagerFlag() == 1) {//只有经理才能看到停工或开工
                    // 2006 or 2009 shows a stop button and 2008 a start button; any other status
                    // leaves tvToolBarRight without a click listener.
                    if (status == 2009 || status == 2006) {
                        tvToolBarRight.setText("停工");
                        tvToolBarRight.setTextSize(12);
                        tvToolBarRight.setTextColor(Color.parseColor("#000000"));
                        tvToolBarRight.setBackgroundResource(R.drawable.bg_white_black_tinggong);
                        tvToolBarRight.setOnClickListener(this);
                    } else if (status == 2008) {
                        tvToolBarRight.setText("开始施工");
                        tvToolBarRight.setTextSize(12);
                        tvToolBarRight.setTextColor(Color.parseColor("#000000"));
                        tvToolBarRight.setBackgroundResource(R.drawable.bg_white_black_tinggong);
                        tvToolBarRight.setOnClickListener(this);
                    }
                }
            }

            /*请求工序数据*/
            requestGetProseeData();
        } else {
            showToast("参数错误");
        }
    }

    /*弹出提交审批提示框*/
    private void showDialogToShenpi(String words) {

        // Confirming opens the approval flow creation screen with this project's id and name,
        // flowType "10" and an empty price.
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();//显示对话框

        hintDialog.setDialogHint(words);
        hintDialog.mTvDialogLeft.setText("取消");
        hintDialog.mTvDialogRight.setText("确认");

        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintDialog.dismiss();//关闭对话框
            }
        });

        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle extras = new Bundle();
                extras.putString("jobId", mDataBean.getId());
                extras.putString("flowType", "10");
                extras.putString("price", "");
                extras.putString("jobName", "" + mDataBean.getName());
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowCreateFragment.class, true, extras);
                hintDialog.dismiss();

            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return "项目看板";
    }


    public void requestGetProseeData() {
        // Loading is stopped again in either onNext or onError.
        showLoading();
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        mProcedureSubscription = ProjetManNetService.getImsProjectItemProcedureListAPI()
                .getData(token, mDataBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsProcedureItemBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsProcedureItemBean bean) {
                        stopLoading();

                        // The list is cleared before the response is checked, so a failed status
                        // or null data leaves the grid empty instead of stale.
                        mList.clear();

                        if (bean != null && bean.getStatus() == 0 && bean.getData() != null) {
                            mList.addAll(bean.getData());
                        }

                        mAdapter.notifyDataSetChanged();
                        // The approval prompt appears only when status is 2006 and progress is
                        // exactly 100 once the list has loaded.
                        if (status == 2006 && progress == 100) {
                            //进度100%，弹出对话框，提示提交申请审批
                            showDialogToShenpi("该工程已全部完成，请提交审批。");
                        }
                    }
                });
    }

}

/*
 * Shows the construction records of one procedure within a project item. On view creation,
 * initData reads the fragment arguments, stores the member list under the "pepchoseinfo"
 * preference key, sets the header widgets and the button visibility, then calls requestGetData to
 * fill mList, which the adapter displays. Tapping a record fetches its detail rows and saves them
 * as JSON under a freshly generated key. It then opens ImsFillProcedureDetailActivity with that
 * key. The check button either opens the same activity directly or first asks the server whether a
 * new task may be done. The activate button calls the server and then posts ImsPromanRefreshEvent,
 * which makes registered pages finish.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.sys.widget.HintDialog;

import com.alibaba.fastjson.JSON;
import com.android.tu.circlelibrary.CirclePercentBar;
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
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialogTwo;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.activity.ImsFillProcedureDetailActivity;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.ImsProjcetProcedureOrderAdapter;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsCandoTaskResultBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsChosePeppleResultEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureSubmintDetailsBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureSubmitBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProjectTaskDetailFindByTaskIdBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProjectTaskFindByItemProcedureBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsPromanRefreshEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.net.ProjetManNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 施工记录
 */
public class ImsProjectProcedureOrderListFragment extends ImsCommonBaseFragment implements View.OnClickListener {
    private CirclePercentBar circle_bar;
    private ListViewForScrollView lvlist;
    private TextView tvItemName;
    private TextView tvJihuo;
    private TextView tvDay;
    private TextView tvPeppleNum;
    private FrameLayout frlayoutCheck;
    private LinearLayout llChoseOrShawPepple;
    /**
     * Built over mList itself, so clearing and refilling mList followed by notifyDataSetChanged is
     * how the visible list gets updated.
     */
    private ImsProjcetProcedureOrderAdapter mAdapter;

    /**
     * These fields are filled from the fragment arguments in initData and are later copied into
     * intents and request parameters.
     */
    private String itemId;
    private String itemName;
    private String procedureName;
    private float progress;
    private String itemProcedureId;
    private TextView tv_ValueProgress;
    private String workDay;
    /**
     * Decides the check button path: 0 means a server check through requetGetDocheck, any other
     * value opens the fill page directly; 0 is also required for the activate button.
     */
    private int forceFlag;
    private float totalprogress;
    private String procedureId;
    private String token;
    private int status;
    /**
     * Starts empty; initData adds the parsed "member" argument and marks every entry as chosen
     * before saving it.
     */
    private List<ItemPageListBean.DataBean.RowsBean.MemberBean> member = new ArrayList<>();
    List<ImsProjectTaskFindByItemProcedureBean.DataBean> mList = new ArrayList<>();
    /**
     * Passed through to the fill page in every intent; the value 2 also gates the activate button
     * and, at 100 progress, hides the check button.
     */
    private int mProCerstatus;

    @Override
    protected int getContainerView() {
        return R.layout.ims_project_procedureorder_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "施工记录";
    }

    @Override
    protected void initViews(View view) {
        // Scales only the included header view for the current screen.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));

        TextView tvToolBarRight = (TextView) view.findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setText("");

        tvItemName = (TextView) view.findViewById(R.id.tvItemName);
        tvJihuo = (TextView) view.findViewById(R.id.tvJihuo);
        tvDay = (TextView) view.findViewById(R.id.tvDay);
        tvPeppleNum = (TextView) view.findViewById(R.id.tvPeppleNum);
        circle_bar = (CirclePercentBar) view.findViewById(R.id.circle_bar);
        frlayoutCheck = (FrameLayout) view.findViewById(R.id.frlayoutCheck);
        llChoseOrShawPepple = (LinearLayout) view.findViewById(R.id.llChoseOrShawPepple);
        lvlist = (ListViewForScrollView) view.findViewById(R.id.lvlist);
        mAdapter = new ImsProjcetProcedureOrderAdapter(getActivity(), mList);
        lvlist.setAdapter(mAdapter);
        lvlist.setOnItemClickListener(onItemClickListener);
        frlayoutCheck.setOnClickListener(this);
        tvJihuo.setOnClickListener(this);
        llChoseOrShawPepple.setOnClickListener(this);
        // Registration happens before initData, so events posted while the first request is in
        // flight already reach the onEventMainThread handlers; onDestroy removes it.
        ManagedEventBus.getInstance().register(this);
        initData();
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    //选择或者查看人员结束之后回调的事件
    public void onEventMainThread(ImsChosePeppleResultEvent event) {
        // Recounts the people label from the list stored under "pepchoseinfo", counting only
        // entries whose chosen flag is set. For example, a stored list of three members with two
        // chosen shows "2人". If nothing is stored, the label keeps its old value.
        if (event != null) {
            String tempmember = SysSpUtil.getPromanInfo(getActivity(), "pepchoseinfo");
            if (!TextUtils.isEmpty(tempmember)) {
                List<ItemPageListBean.DataBean.RowsBean.MemberBean> tempmemberlist = JSON.parseArray(tempmember, ItemPageListBean.DataBean.RowsBean.MemberBean.class);
                if (tempmemberlist != null) {
                    int totaltemp = 0;
                    for (int i = 0; i < tempmemberlist.size(); i++) {
                        if (tempmemberlist.get(i).isChosed()) {
                            totaltemp++;
                        }
                    }
                    tvPeppleNum.setText(totaltemp + "人");
                } else {
                    tvPeppleNum.setText("0人");
                }
            }
        }
    }

    //收到刷新事件时关闭页面
    public void onEventMainThread(ImsPromanRefreshEvent event) {
        // Any refresh event closes the host activity, including the one that requestJihuo posts
        // itself after a successful activation.
        if (event != null) {
            getActivity().finish();
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes straight into mList, the same list the adapter shows, so the
            // tapped row and the bean match.
            ImsProjectTaskFindByItemProcedureBean.DataBean tempbean = mList.get(position);
            requetGetDetailData(tempbean);
        }
    };

    //获取任务对应工序详情
    public void requetGetDetailData(final ImsProjectTaskFindByItemProcedureBean.DataBean tempbean) {
        showLoading();
        // Loads the detail rows of the tapped task by its id; both onError and onNext clear the
        // loading indicator, and onCompleted does nothing.
        ProjetManNetService.getImsProjectTaskDetailFindByTaskidAPI().getData(token, tempbean.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsProjectTaskDetailFindByTaskIdBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("网络错误，请稍后重试");
            }

            @Override
            public void onNext(ImsProjectTaskDetailFindByTaskIdBean imsProjectTaskDetailFindByTaskIdBean) {
                stopLoading();
                if (imsProjectTaskDetailFindByTaskIdBean.getStatus() == 0) {
                    // The current time in milliseconds serves as a new key on every tap, so each
                    // opening of a record writes its own preference entry instead of reusing the
                    // procedure id.
                    String tempItemporocedureId = System.currentTimeMillis() + "";
                    ImsProcedureSubmitBean tempsubmit = new ImsProcedureSubmitBean();
                    tempsubmit.setProgress(tempbean.getProgress());
                    tempsubmit.setRemark(tempbean.getRemark());
                    tempsubmit.setRemarkPhoto(tempbean.getRemarkPhoto());
                    // The remark photo string is split on commas, so "a.jpg,b.jpg" yields two
                    // PhotoNoteBean entries; an empty or null string yields none.
                    String[] tempstrs = TextUtils.isEmpty(tempbean.getRemarkPhoto()) ? new String[0] : tempbean.getRemarkPhoto().split(",");
                    List<PhotoNoteBean> mPhotoList = new ArrayList<>();
                    for (int i = 0; i < tempstrs.length; i++) {
                        PhotoNoteBean tempPhotoNoteBean = new PhotoNoteBean();
                        tempPhotoNoteBean.setUrlpath(tempstrs[i]);
                        mPhotoList.add(tempPhotoNoteBean);
                    }
                    tempsubmit.setmPhotoList(mPhotoList);
                    tempsubmit.setTaskRemark(tempbean.getTaskRemark());
                    tempsubmit.setItemProcedureId(tempItemporocedureId);
                    tempsubmit.setDoManList(tempbean.getDoManList());

                    tempsubmit.setExceptions(tempbean.getExceptions());
                    // Each server detail row is edited in place: its risk, content and start and
                    // end values are copied into the fields used by the submit bean. The same list
                    // is then attached to the submit bean through setDetails.
                    for (int i = 0; i < imsProjectTaskDetailFindByTaskIdBean.getData().size(); i++) {
                        ImsProcedureSubmintDetailsBean temptempdetail = imsProjectTaskDetailFindByTaskIdBean.getData().get(i);
                        temptempdetail.setRiskWeightId(temptempdetail.getRiskId());
                        temptempdetail.setRiskFlag(temptempdetail.getRiskValue());
                        temptempdetail.setId(temptempdetail.getContentId());
                        temptempdetail.setContent(temptempdetail.getContentName());
                        temptempdetail.setStartingValue(temptempdetail.getStartValue());
                        temptempdetail.setEndingValue(temptempdetail.getEndValue());
                    }
                    tempsubmit.setDetails(imsProjectTaskDetailFindByTaskIdBean.getData());
                    // The whole submit bean is saved as JSON under the generated key. That key
                    // goes in the intent as "itemProcedureId", so the opened page can look it up.
                    SysSpUtil.savePromanInfo(getActivity(), tempItemporocedureId, JSON.toJSONString(tempsubmit));
                    //请求到了数据之后，把异常情况集合也存一下
                    SysSpUtil.saveExceptionInfo(getActivity(),"itemProcedureId", tempItemporocedureId, JSON.toJSONString(tempbean.getExceptions()));

                    Intent intent = new Intent(getActivity(), ImsFillProcedureDetailActivity.class);
                    intent.putExtra("progress", tempbean.getProgress());                        //进度
                    intent.putExtra("itemProcedureId", tempItemporocedureId);                   //每次都重新生成一个ID
                    intent.putExtra("forceFlag", forceFlag);
                    // "已完成" marks this launch as opening an existing record, while the check
                    // button paths pass "需要做".
                    intent.putExtra("mFlag", "已完成");
                    intent.putExtra("mProCerstatus", mProCerstatus);
                    getActivity().startActivity(intent);
                } else {
                    showToast(imsProjectTaskDetailFindByTaskIdBean.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvJihuo:  //激活
                requestJihuo();
                break;

            case R.id.llChoseOrShawPepple:
                Bundle bundle = new Bundle();
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsChoseCheckPeppleFragment.class, true, bundle);
                break;
            case R.id.frlayoutCheck:
                // With forceFlag 0 the fill page opens only after the server allows a new task;
                // any other value opens it directly with the current arguments.
                if (forceFlag == 0) {
                    requetGetDocheck();
                } else {
                    Intent intent = new Intent(getActivity(), ImsFillProcedureDetailActivity.class);
                    intent.putExtra("itemId", itemId);
                    intent.putExtra("progress", progress);
                    intent.putExtra("itemProcedureId", itemProcedureId);
                    intent.putExtra("forceFlag", forceFlag);
                    intent.putExtra("mFlag", "需要做");
                    intent.putExtra("mProCerstatus", mProCerstatus);
                    getActivity().startActivity(intent);
                }

                break;
        }
    }

    /**
     * It needs the fragment arguments and stored login info to be present; the token read here is
     * reused by every request in this fragment.
     */
    public void initData() {
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        itemId = getArguments().getString("itemId");
        itemName = getArguments().getString("itemName");
        procedureName = getArguments().getString("procedureName");
        progress = getArguments().getFloat("progress");
        totalprogress = getArguments().getFloat("totalprogress");
        procedureId = getArguments().getString("procedureId");
        itemProcedureId = getArguments().getString("itemProcedureId");
        workDay = getArguments().getString("workDay");
        forceFlag = getArguments().getInt("forceFlag");
        // When absent, status and mProCerstatus default to 0, which keeps the activate button
        // hidden. For status, it also skips the 2008, 2009 and 2010 branches.
        status = getArguments().getInt("status", 0);
        mProCerstatus = getArguments().getInt("mProCerstatus", 0);
        String tempmember = getArguments().getString("member");
        // The members passed in are treated as all chosen. For example, a JSON array of two
        // members becomes two entries with chosen set to true.
        if (!TextUtils.isEmpty(tempmember)) {
            List<ItemPageListBean.DataBean.RowsBean.MemberBean> tempmemberlist = JSON.parseArray(tempmember, ItemPageListBean.DataBean.RowsBean.MemberBean.class);
            if (tempmemberlist != null) {
                member.addAll(tempmemberlist);
            }
            for (int i = 0; i < member.size(); i++) {
                member.get(i).setChosed(true);
            }
        }
        // The save runs even with no members, storing an empty JSON array. Later chosen-count
        // events then read this list.
        SysSpUtil.savePromanInfo(getActivity(), "pepchoseinfo", JSON.toJSONString(member));
        tvItemName.setText(procedureName);

        //判断当前员工是不是管理者
        boolean isImManager = false;
        // The current user counts as a manager only if some member has managerFlag 1 and an
        // employee id equal to the logged-in employee id.
        String tempid = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getEmployeeId();
        for (int i = 0; i < member.size(); i++) {
            if (1 == member.get(i).getManagerFlag() && tempid.equals(member.get(i).getEmployeId())) {
                isImManager = true;
            }
        }
        //forceFlag为0、员工是管理者且mProCerstatus为2时显示激活按钮
        if (forceFlag == 0 && isImManager&&2==mProCerstatus) {
            tvJihuo.setVisibility(View.VISIBLE);
        } else {
            tvJihuo.setVisibility(View.GONE);
        }

        tvDay.setText(workDay);
        circle_bar.setPercentData(progress, null);
        // At start every member is chosen, so the count equals the list size; later events may
        // change it through the chosen flags.
        tvPeppleNum.setText(member.size() + "人");
        // Status 2008, 2009 or 2010 always hides the check button. Otherwise forceFlag 1 shows it.
        // With forceFlag 0 it is hidden only when progress is 100 and mProCerstatus is 2. For
        // example, status 0, forceFlag 0, progress 100 and mProCerstatus 1 leave it visible.
        if (status == 2008 || status == 2009 || status == 2010) {
            frlayoutCheck.setVisibility(View.GONE);
        } else {
            if (forceFlag == 1) {
                frlayoutCheck.setVisibility(View.VISIBLE);
            } else {
                if (progress == 100) {
                    if(2==mProCerstatus){
                        frlayoutCheck.setVisibility(View.GONE);
                    }else{
                        frlayoutCheck.setVisibility(View.VISIBLE);
                    }
                } else {
                    frlayoutCheck.setVisibility(View.VISIBLE);
                }
            }
        }
        if (status == 2006 && totalprogress == 100) {
        }
        // The dialog tells the user to start construction from the previous page first. Its left
        // button finishes the activity, while requestGetData below still runs.
        if (status == 2008) {
            showDialog("该项目停工中，点击上个页面的开始施工按钮，启动项目后再获取项目");
        }
        // The record list is loaded last, after all arguments are read, because the request uses
        // itemId and procedureId.
        requestGetData();
    }

    /**
     * The left button closes the host activity. The right button opens ImsFlowCreateFragment with
     * jobId set to itemId, flowType "10", an empty price and the item name.
     */
    private void showDialogToShenpi(String text) {
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.mTvDialogLeft.setText("返回");
        hintDialog.mTvDialogRight.setText("确认");

        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("jobId", itemId);
                bundle.putString("flowType", "10");
                bundle.putString("price", "");
                bundle.putString("itemName", itemName);
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowCreateFragment.class, true, bundle);

                hintDialog.dismiss();
            }
        });
    }

    /**
     * The left button finishes the host activity, while the right button only closes the dialog
     * and leaves the page open.
     */
    private void showDialog(String text) {
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.mTvDialogLeft.setText("返回");
        hintDialog.mTvDialogRight.setText("确认");

        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
    }

    //forceFlag为0时，先判断能否新建任务
    public void requetGetDocheck() {
        showLoading();
        // Asks the server, with the token and itemId, whether a new task may be created for this
        // item before the fill page opens.
        ProjetManNetService.getImsProjectTaskCanDoTaskAPI().getData(token, itemId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsCandoTaskResultBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(final ImsCandoTaskResultBean imsCandoTaskResultBean) {
                stopLoading();
                if (imsCandoTaskResultBean.getStatus() == 0) {
                    // The flag is turned into a string before comparison, so a numeric 1 and a
                    // string "1" both pass. A null flag becomes "null" and falls to the hint
                    // dialog.
                    if ("1".equals(imsCandoTaskResultBean.getData().getDoNewTaskFlag() + "")) {
                        Intent intent = new Intent(getActivity(), ImsFillProcedureDetailActivity.class);
                        intent.putExtra("itemId", itemId);
                        intent.putExtra("progress", progress);
                        intent.putExtra("itemProcedureId", itemProcedureId);
                        intent.putExtra("mFlag", "需要做");
                        intent.putExtra("mProCerstatus", mProCerstatus);
                        intent.putExtra("itemName", itemName);
                        getActivity().startActivity(intent);
                    } else {
                        showHintDialog();
                    }
                } else {
                    showToast(imsCandoTaskResultBean.getMsg());
                }
            }
        });
    }

    /**
     * It tells the user that the required procedures must be done before others are chosen; its
     * right button only dismisses it.
     */
    public void showHintDialog() {
        final HintKnowDialogTwo hintDialog = new HintKnowDialogTwo(getActivity(), R.style.HintDialog);
        hintDialog.show();

        hintDialog.mTvDialogHint.setText("须先完成必填工序后再选择其他工序操作。");
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
    }

    public void requestJihuo() {
        showLoading();
        // Activates this item procedure by itemProcedureId and uses the shared token.
        ProjetManNetService.getImsAppProjcetItemProcedureAcAPI().getData(token, itemProcedureId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                stopLoading();
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(final BaseBean mBaseBean) {
                stopLoading();
                if (mBaseBean.getStatus() == 0) {
                    // On success the user is asked to reopen the page. The refresh event reaches
                    // the registered pages, and then this activity finishes.
                    showToastLong("激活成功，请重新进入本页面");
                    ManagedEventBus.getInstance().post(new ImsPromanRefreshEvent());
                    getActivity().finish();
                } else {
                    showToast(mBaseBean.getMsg());
                }
            }
        });
    }

    public void requestGetData() {
        showLoading();
        // Fetches the task records for this item and procedure. The same list is filled again only
        // through this call.
        ProjetManNetService.getImsProjectTaskFindByItemProcedureAPI().getData(token, itemId, procedureId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsProjectTaskFindByItemProcedureBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(final ImsProjectTaskFindByItemProcedureBean imsProjectTaskFindByItemProcedureBean) {
                stopLoading();
                if (imsProjectTaskFindByItemProcedureBean.getStatus() == 0) {
                    // The list is replaced only when data is non-null and non-empty, so an empty
                    // reply leaves the rows already shown in place.
                    if (imsProjectTaskFindByItemProcedureBean.getData() != null && imsProjectTaskFindByItemProcedureBean.getData().size() > 0) {
                        mList.clear();
                        mList.addAll(imsProjectTaskFindByItemProcedureBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(imsProjectTaskFindByItemProcedureBean.getMsg());
                }
            }
        });
    }
}

/*
 * Lets a user start an approval flow for a finished job: it reads the job details from the
 * fragment arguments and fetches the default flow from the server. The user can then change the
 * department, approvers and copiers before submitting the flow. initViews wires the views and
 * calls initData to load the arguments and the login token, then calls requestGetDefault. That
 * response fills mProcessList, mFirstApproverList and mProcessListCopy and creates the two grid
 * adapters. Choices from the selection screens come back as event-bus events; the two
 * onEventMainThread handlers edit those lists in place and notify the adapters, so they rely on
 * the default request having finished. Submit validates the form, and requestUpData sends the
 * lists without their takepos marker entries, then posts refresh events and closes the activity on
 * success.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.bean.UploadingBean;
import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.net.repair.bean.EwayUpFlowEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.NestedGridViewProceAdapter;
import net.lorrilio.ewaycloudims.flow.bean.FlowCopierBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowFlowPartOrNextDataBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowNodeBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowUpStartBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsFlowDefautlBean;
import net.lorrilio.ewaycloudims.flow.bean.OnEventAddPeporCopyBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.OkHttpDownUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshList;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment handles clicks for three of its views itself, and it stays registered on the event
 * bus from initViews until onDestroy.
 */
public class ImsFlowCreateFragment extends ImsCommonBaseFragment implements View.OnClickListener{
    private String jobId;
    private String flowType;
    /**
     * Defaults to empty and is sent with flowType as an argument of the default-flow request.
     */
    private String price="";
    private String initiatorDept="";
    /**
     * Required before submit; set by the default-flow response or by a type "0"
     * FlowFlowPartOrNextDataBean event.
     */
    private String initiatorDeptId="";
    private String token;
    /**
     * Raw JSON from the arguments; parsed into mUploadingBean when non-empty and handed back
     * unchanged in the EwayUpFlowEvent posted after a successful submit for flow types 5 and 6.
     */
    private String mdataJson="";
    /**
     * Built in initData only for flow types 1, 2, 5 and 6; for any other type it stays null, and
     * downAndOpenFile then shows its error toast.
     */
    private String reportFileUrl;
    private NestedGridView gridViewProcess;
    private NestedGridView gridViewProcessCopy;
    private NestedGridViewProceAdapter mNestedGridViewProceAdapter;
    private NestedGridViewProceAdapter mNestedGridViewProceAdapterCopy;
    private TextView tvPartsName;
    private EditText edDetail;
    private LinearLayout llattach;
    private LinearLayout llCheckFilePDF;
    private LinearLayout llPart;
    private Button btnSubmit;
    private UploadingBean mUploadingBean=null;
    private TextView tvFileName;
    /**
     * Ordered approver nodes shown in gridViewProcess; in user-defined mode the last element is a
     * takepos marker node, and new approvers are always inserted just before the last element.
     */
    private List<FlowNodeBean> mProcessList=new ArrayList<>();
    /**
     * First-approver candidates copied from the default-flow response; when non-empty, submit
     * requires the first node of mProcessList to name one of them.
     */
    private List<FlowNodeBean> mFirstApproverList=new ArrayList<>();
    /**
     * Copier list shown in gridViewProcessCopy; both default-flow branches append a takepos marker
     * after the server copiers, and new copiers go in front of the last element.
     */
    private List<FlowCopierBean> mProcessListCopy=new ArrayList<>();
    /**
     * Set from the default-flow response and 0 until then; 0 uses the server-defined approver
     * chain and 1 a user-built one, which changes the submit checks and the adapter mode.
     */
    private int isUserDefined;
    /**
     * Only assigned when isUserDefined is 0; sent as is on submit, so it is null in user-defined
     * mode.
     */
    private String flowId;
    private String enDetailDefault;




    @Override
    protected void initViews(final View paramView) {
        //分辨率适配
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(paramView.findViewById(R.id.includeheader));
        gridViewProcess=(NestedGridView)paramView.findViewById(R.id.gridViewProcess);
        gridViewProcessCopy=(NestedGridView)paramView.findViewById(R.id.gridViewProcessCopy);
        tvPartsName=(TextView)paramView.findViewById(R.id.tvPartsName);
        llCheckFilePDF=(LinearLayout)paramView.findViewById(R.id.llCheckFilePDF);
        tvFileName=(TextView)paramView.findViewById(R.id.tvFileName);
        llPart=(LinearLayout)paramView.findViewById(R.id.llPart);
        edDetail=(EditText)paramView.findViewById(R.id.edDetail);
        btnSubmit=(Button)paramView.findViewById(R.id.btnSubmit);
        llattach=(LinearLayout) paramView.findViewById(R.id.llattach);



        llPart.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        llCheckFilePDF.setOnClickListener(this);

        // initData must run first because the default-flow request reads token, flowType and
        // price, and setAttachView reads flowType.
        initData();
        requestGetDefault() ;
        setAttachView();
        // Registering lets selection results reach the onEventMainThread handlers; the matching
        // unregister is in onDestroy.
        ManagedEventBus.getInstance().register(this);

    }

    public void setAttachView(){
        // Flow types 4 and 10 hide the attachment row; other types keep the visibility set in the
        // layout.
        if("4".equals(flowType) || "10".equals(flowType) ){
            llattach.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_flow_common_process_fragment;
    }

    /**
     * Type "0" sets the department, "1" replaces the first approver and "2" adds an approver;
     * other types and null events are ignored.
     */
    public void onEventMainThread(FlowFlowPartOrNextDataBean event){
        if(event!=null){
            if("0".equals(event.getType())){
                //部门
                initiatorDept=event.getName();
                initiatorDeptId=event.getId();
                tvPartsName.setText(initiatorDept);
            }else if("1".equals(event.getType())){
                //更换第一个
                FlowNodeBean tempbeannew=new FlowNodeBean();
                tempbeannew.setAccessType("ONE");
                tempbeannew.setApprover(event.getEmployeId());
                tempbeannew.setApproverName(event.getName());
                tempbeannew.setApproverType("USER");
                tempbeannew.setHeadImage(event.getHeadImage());
                // Removing and re-inserting at index 0 overrides the default first approver; the
                // new node is always built as a single USER approver with access type ONE.
                mProcessList.remove(0);
                mProcessList.add(0,tempbeannew);
                mNestedGridViewProceAdapter.notifyDataSetChanged();
            }else if("2".equals(event.getType())){
                //添加
                if(mProcessList.size()>1){
                    // size-2 is the element just before the last one, which is the takepos marker
                    // in user-defined mode. For [A, B, takepos] this checks B, so picking B again
                    // is refused while picking A again is allowed.
                    FlowNodeBean tempbean=mProcessList.get(mProcessList.size()-2);
                    String tempid=tempbean.getApprover();
                    if(tempid.equals(event.getEmployeId())){
                        showToast("所选审批人已在最前");
                        return;
                    }
                }
                FlowNodeBean tempbeannew=new FlowNodeBean();
                tempbeannew.setAccessType("ONE");
                tempbeannew.setApprover(event.getEmployeId());
                tempbeannew.setApproverName(event.getName());
                tempbeannew.setApproverType("USER");
                tempbeannew.setHeadImage(event.getHeadImage());
                // Inserting at size-1 keeps the last element at the end; [A, takepos] becomes [A,
                // C, takepos].
                mProcessList.add(mProcessList.size()-1,tempbeannew);
                mNestedGridViewProceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Type "0" repeats the approver-append logic of the type "2" branch above, but reads getId and
     * getPicUrl; type "1" adds a copier instead.
     */
    public void onEventMainThread(OnEventAddPeporCopyBean event){
        if(event!=null){
            LogCatUtil.ewayLog(event.toString());
            if("0".equals(event.getType())){
                if(mProcessList.size()>1){
                    FlowNodeBean tempbean=mProcessList.get(mProcessList.size()-2);
                    String tempid=tempbean.getApprover();
                    if(tempid.equals(event.getId())){
                        showToast("所选审批人已在最前");
                        return;
                    }
                }
                FlowNodeBean tempbeannew=new FlowNodeBean();
                tempbeannew.setAccessType("ONE");
                tempbeannew.setApprover(event.getId());
                tempbeannew.setApproverName(event.getName());
                tempbeannew.setApproverType("USER");
                tempbeannew.setHeadImage(event.getPicUrl());
                mProcessList.add(mProcessList.size()-1,tempbeannew);
                mNestedGridViewProceAdapter.notifyDataSetChanged();
            }else if("1".equals(event.getType())){
                // Copiers are checked against every entry, not just the last one, so any duplicate
                // id is refused; the takepos marker's id is part of this scan too.
                for(int i=0;i<mProcessListCopy.size();i++){
                    FlowCopierBean tempbean=mProcessListCopy.get(i);
                    String tempid=tempbean.getEmployeId();
                    if(event.getId().equals(tempid)){
                        showToast("抄送人已存在");
                        return;
                    }
                }
                FlowCopierBean temp=new FlowCopierBean();
                temp.setEmployeId(event.getId());
                temp.setName(event.getName());
                temp.setHeadImage(event.getPicUrl());
                // Inserts before the trailing takepos marker; [X, takepos] becomes [X, Y,
                // takepos].
                mProcessListCopy.add(mProcessListCopy.size()-1,temp);
                mNestedGridViewProceAdapterCopy.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews so that events stop reaching this fragment
        // once it is destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void initData(){
        // The arguments Bundle must be set by the caller; flowType and jobId have no defaults, so
        // they are null when absent.
        flowType=getArguments().getString("flowType");
        jobId=getArguments().getString("jobId");
        price=getArguments().getString("price","");
        // The token from the saved login info is embedded in the report URLs and passed as the
        // first argument of both network requests.
        token= SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        mdataJson=getArguments().getString("dataJson","");
        // Provisional text; a successful requestGetDefault replaces it with jobName followed by
        // the server's flow name.
        enDetailDefault=getArguments().getString("jobName","")+" 已完成";
        edDetail.setText(enDetailDefault);
        if(!TextUtils.isEmpty(mdataJson)){
            mUploadingBean= JSON.parseObject(mdataJson, UploadingBean.class);
        }
        if("1".equals(flowType)){
            //1:巡检
            tvFileName.setText("巡检报告查看");
            // Each report URL carries jobId and token as query parameters; for example, jobId 42
            // gives IMS_PATH + "app/inspect/task/export?id=42&token=" + token.
            reportFileUrl = ImsCommonHttpSetting.IMS_PATH + "app/inspect/task/export?id="+jobId +"&token=" + token;
        }else  if("2".equals(flowType)){
            //2:维修
            tvFileName.setText("维修报告查看");
            reportFileUrl = ImsCommonHttpSetting.IMS_PATH + "app/repair/order/export?id="+jobId +"&token=" + token;
        }else  if("5".equals(flowType)){
            //5:保养
            tvFileName.setText("保养报告查看");
            reportFileUrl = ImsCommonHttpSetting.IMS_PATH + "app/outercheck/previewpdf?checkid="+jobId +"&token=" + token;
        }else  if("6".equals(flowType)){
            //6:委外
            tvFileName.setText("委外维修报告查看");
            reportFileUrl = ImsCommonHttpSetting.IMS_PATH + "app/repair/outer/previewpdf?jobid="+jobId +"&token=" + token;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.llCheckFilePDF:
                downAndOpenFile();
                break;
            case R.id.llPart:
                // Opens ImsFlowGetPartsOrNextFragment with type "chosePart"; the type "0" branch
                // of the FlowFlowPartOrNextDataBean handler is what updates the department fields.
                Bundle bundle=new Bundle();
                //设置标识
                bundle.putString("type","chosePart");
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity()
                        , ImsFlowGetPartsOrNextFragment.class, true, bundle);
                break;
            case R.id.btnSubmit:
                // Checks run in order (content, department, then approvers), and the first failure
                // shows a toast and stops the submit.
                String content=edDetail.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    showToast("审批内容不能为空");
                    return;
                }
                if(TextUtils.isEmpty(initiatorDeptId)){
                    showToast("所在部门不能为空，若没有部门，请后台分配");
                    return;
                }
                // In user-defined mode a size of 1 means only the takepos marker is present, so no
                // approver was chosen.
                if(1==isUserDefined && mProcessList.size()==1){
                    showToast("请选择审批人再提交");
                    return;
                }
                //判断审批人列表是否完整
                if(isUserDefined==0){
                    // Runs only when the server supplied first-approver candidates: the first
                    // node's approver id must be set and must appear among them.
                    if(mFirstApproverList.size()>0){
                        FlowNodeBean tempbe=mProcessList.get(0);
                        String tempbeid=tempbe.getApprover();
                        if(TextUtils.isEmpty(tempbeid)){
                            showToast("请选择第一个审批人再提交");
                            return;
                        }
                        StringBuilder sb=new StringBuilder();
                        // Membership is tested by a substring search over all candidate ids joined
                        // with no separator; candidates 12 and 34 give 1234, so first approver 34
                        // passes.
                        for(int i=0;i<mFirstApproverList.size();i++){
                            sb.append(mFirstApproverList.get(i).getApprover());
                        }
                        String allid=sb.toString();
                        if(allid.contains(tempbeid)){
                            //正确
                        }else{
                            showToast("请选择第一个审批人再提交");
                            return;
                        }
                    }
                }
                requestUpData();
                break;
        }
    }

    /**
     * Downloads this job's report PDF to external storage and opens it with whatever app handles
     * application/pdf.
     */
    private void downAndOpenFile(){
        if (TextUtils.isEmpty(reportFileUrl)) {
            showToast("下载地址错误");
        }else{
            // The path is built from the same folder ewaycloudims and file name jobId.pdf that are
            // passed to download below, so the success callback can check the result.
            final File tempfile=new File(Environment.getExternalStorageDirectory() + "/ewaycloudims/"+jobId +".pdf");
            showLoading();
            OkHttpDownUtil.get().download(reportFileUrl, jobId +".pdf", "ewaycloudims", new OkHttpDownUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    stopLoading();
                    // A success callback with a missing or empty file is treated as a failure.
                    if (tempfile.exists() && tempfile.length() > 0) {
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.addCategory("android.intent.category.DEFAULT");
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromFile(tempfile);
                        i.setDataAndType(uri, "application/pdf");

                        getActivity().startActivity(i);
                    } else {
                        // Toasts go through runOnUiThread, so they reach the UI thread whichever
                        // thread the callback runs on.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("下载失败！");
                            }
                        });
                    }
                }
                @Override
                public void onDownloading(int progress) {
                }
                @Override
                public void onDownloadFailed() {
                    stopLoading();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("下载失败！");
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the start-flow request from the current form state and sends it; it is called only
     * after onClick's checks pass.
     */
    public void requestUpData() {
        FlowUpStartBean tempupbean=new FlowUpStartBean();
        tempupbean.setFlowId(flowId);
        tempupbean.setJobId(jobId);
        tempupbean.setFlowType(flowType);
        tempupbean.setInitiatorDeptId(initiatorDeptId);
        tempupbean.setName(edDetail.getText().toString().trim());
        List<FlowNodeBean> mProcessListTemp=new ArrayList<>();
        List<FlowCopierBean> mProcessListCopyTemp=new ArrayList<>();
        // takepos marker entries are dropped so only real approvers and copiers are sent; the
        // lists on screen are left unchanged.
        for(int i=0;i<mProcessList.size();i++){
            if("takepos".equals(mProcessList.get(i).getApprover())){

            }else{
                mProcessListTemp.add(mProcessList.get(i));
            }
        }
        for(int i=0;i<mProcessListCopy.size();i++){
            if("takepos".equals(mProcessListCopy.get(i).getEmployeId())){

            }else{
                mProcessListCopyTemp.add(mProcessListCopy.get(i));
            }
        }
        tempupbean.setNode(mProcessListTemp);
        tempupbean.setCopier(mProcessListCopyTemp);
        showLoading();
        // The call runs on the io scheduler and delivers on the main thread, so the callbacks can
        // touch views directly.
        FlowNetService.getImsUpFlowStartAPI()
                .getData(token, tempupbean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors and non-zero statuses keep the screen open so the user can submit
                        // again.
                        stopLoading();
                        showToast("请稍后重试！");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean != null) {
                            // Status 0 is success: refresh events are posted according to
                            // flowType, then the hosting activity closes.
                            if (baseBean.getStatus() == 0) {
                                //订单列表刷新
                                if("1".equals(flowType)){
                                    //1:巡检
                                    ManagedEventBus.getInstance().post(new ImsCheckRefreshList());
                                }else  if("2".equals(flowType)){
                                    //2:维修
                                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2003));
                                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2006));
                                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));
                                }else  if("4".equals(flowType)){
                                    // Flow type 4 posts the same three refresh codes as type 2.
                                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2003));
                                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2006));
                                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));
                                }else  if("5".equals(flowType)){
                                    //5:保养
                                    com.netease.nim.uikit.imscontent.event.ManagedEventBus.getInstance().post(new EwayUpFlowEvent(flowType,mdataJson));
                                }else  if("6".equals(flowType)){
                                    //6:委外维修
                                    com.netease.nim.uikit.imscontent.event.ManagedEventBus.getInstance().post(new EwayUpFlowEvent(flowType,mdataJson));
                                }
                                // Finishes on status 0 for every flowType, including types that
                                // post no refresh event.
                                getActivity().finish();
                            } else {
                                // A null body only clears the loading indicator and shows nothing.
                                showToast(baseBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the default flow for flowType and price, then builds the approver and copier lists and
     * both adapters; the event handlers and the submit checks depend on this having succeeded.
     */
    public void requestGetDefault() {
        showLoading();
        FlowNetService.getImsGetFlowDefaultAPI()
                .getData(token,flowType, price)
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
                        if (imsFlowDefautlBean != null&&imsFlowDefautlBean.getStatus() == 0) {
                            isUserDefined=imsFlowDefautlBean.getData().getIsUserDefined();
                            // Replaces the provisional text from initData with jobName followed by
                            // the flow name from the server.
                            edDetail.setText(getArguments().getString("jobName","")+imsFlowDefautlBean.getData().getName());
                            initiatorDept=imsFlowDefautlBean.getData().getInitiatorDept();
                            initiatorDeptId=imsFlowDefautlBean.getData().getInitiatorDeptId();
                            // An empty department leaves the TextView unchanged, but
                            // initiatorDeptId is still overwritten, so submit stays blocked until
                            // a department is picked.
                            if(!TextUtils.isEmpty(initiatorDept)){
                                tvPartsName.setText(initiatorDept);
                            }
                            if(isUserDefined==0){
                                // With exactly one first-approver candidate the chain starts with
                                // just that person; otherwise the server's node list is used as
                                // is.
                                if(imsFlowDefautlBean.getData().getFirstApproverList()!=null&&imsFlowDefautlBean.getData().getFirstApproverList().size()==1){
                                    FlowNodeBean tempbeannewTemp=new FlowNodeBean();
                                    tempbeannewTemp.setAccessType("ONE");
                                    tempbeannewTemp.setApprover(imsFlowDefautlBean.getData().getFirstApproverList().get(0).getApprover());
                                    tempbeannewTemp.setApproverName(imsFlowDefautlBean.getData().getFirstApproverList().get(0).getApproverName());
                                    tempbeannewTemp.setApproverType("USER");
                                    tempbeannewTemp.setHeadImage(imsFlowDefautlBean.getData().getFirstApproverList().get(0).getHeadImage());
                                    mProcessList.add(tempbeannewTemp);
                                }else{
                                    mProcessList.addAll(imsFlowDefautlBean.getData().getNode());
                                }
                                flowId=imsFlowDefautlBean.getData().getFlowId();
                                mProcessListCopy.addAll(imsFlowDefautlBean.getData().getCopier());
                                if(imsFlowDefautlBean.getData().getFirstApproverList()!=null){
                                    mFirstApproverList.addAll(imsFlowDefautlBean.getData().getFirstApproverList());
                                }
                                // In this mode only the copier list gets a trailing takepos
                                // marker; the approver list does not.
                                FlowCopierBean tempTakeposCopy=new FlowCopierBean();
                                tempTakeposCopy.setEmployeId("takepos");
                                mProcessListCopy.add(tempTakeposCopy);
                                // The fifth adapter argument carries the isUserDefined value, and
                                // only mode 0 passes mFirstApproverList.
                                mNestedGridViewProceAdapter=new NestedGridViewProceAdapter(getActivity()
                                        , 0
                                        ,flowType
                                        ,jobId
                                        ,0
                                        ,mProcessList
                                        ,null
                                        ,mFirstApproverList);
                                mNestedGridViewProceAdapterCopy=new NestedGridViewProceAdapter(getActivity()
                                        , 1
                                        ,flowType
                                        ,jobId
                                        ,0
                                        ,null
                                        ,mProcessListCopy
                                        ,null);
                                gridViewProcess.setAdapter(mNestedGridViewProceAdapter);
                                gridViewProcessCopy.setAdapter(mNestedGridViewProceAdapterCopy);
                            }else if(1==isUserDefined){
                                // User-defined mode starts with only the takepos marker, which is
                                // why mProcessList.size()==1 means nothing has been chosen yet.
                                FlowNodeBean tempTakepos=new FlowNodeBean();
                                tempTakepos.setApprover("takepos");
                                mProcessList.add(tempTakepos);
                                FlowCopierBean tempTakeposCopy=new FlowCopierBean();
                                tempTakeposCopy.setEmployeId("takepos");
                                mProcessListCopy.add(tempTakeposCopy);
                                mNestedGridViewProceAdapter=new NestedGridViewProceAdapter(getActivity()
                                        , 0
                                        ,flowType
                                        ,jobId
                                        ,1
                                        ,mProcessList
                                        ,null
                                        ,null);
                                mNestedGridViewProceAdapterCopy=new NestedGridViewProceAdapter(getActivity()
                                        , 1
                                        ,flowType
                                        ,jobId
                                        ,1
                                        ,null
                                        ,mProcessListCopy
                                        ,null);
                                gridViewProcess.setAdapter(mNestedGridViewProceAdapter);
                                gridViewProcessCopy.setAdapter(mNestedGridViewProceAdapterCopy);
                            }
                        } else if(imsFlowDefautlBean != null && imsFlowDefautlBean.getStatus() == 20412){
                            showToast(imsFlowDefautlBean.getMsg());
                        }else{
                            showToast("返回数据错误");
                        }
                    }
                });
    }

    @Override
    public String getHeaderTitle() {
        return "提交审批";
    }
}

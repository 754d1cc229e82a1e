/*
 * Shows one approval-flow item and lets the user act on it. requestGetDetail loads the item by the
 * flowId argument and fills the header, the copier grid and the step history. It also stores
 * jobId, jobType and selectFlag, then chains requsetReportFile to get a report link. The agree and
 * reject buttons open FlowAgreeOrRebackFragment; the outcome arrives later as a
 * FlowApproresultCallBack on ManagedEventBus, and requestAgree sends it using the stored jobId and
 * jobType. Until the detail request succeeds those fields are empty strings, so every click
 * handler and request that reads them sends empty values.
 */
package buiness.flow.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import buiness.contact.bean.DeptCommListBean;
import buiness.flow.adapter.FlowListStepAdapter;
import buiness.flow.adapter.NestedGridViewProceAdapter;
import buiness.flow.bean.FlowApproresultCallBack;
import buiness.flow.bean.FlowItemDetailBean;
import buiness.flow.bean.FlowRefreshTopCallBack;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import buiness.repair.net.RepairHttpApi;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.asynchttp.EWayHttp;
import com.ec.model.EwayNimMsgBean;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.util.OkHttpDownUtil;

import core.bean.BaseBeans;
import core.manager.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers on ManagedEventBus in initViews and unregisters in onDestroy, so approval results are
 * only handled while the fragment exists.
 */
public class FlowItemDetailFragment extends EWayBaseFragment implements View.OnClickListener {
    private String ewaytoken;
    private String loginid;
    private Button btnAgree;
    private Button btnReback;
    private Button btnDetailOrder;
    private TextView tvPartName;
    private TextView tvContent;

    private TextView tvDetail;
    private TextView tvNetPoint;
    private LinearLayout llbottom;

    private NestedGridView gridViewProcessCopy;
    private NestedGridViewProceAdapter gridViewProcessCopyAdapter;
    /**
     * Backing list for gridViewProcessCopyAdapter; it is filled by appending copiers in
     * requestGetDetail and is never cleared there.
     */
    private List<DeptCommListBean.OpjsonBean> mProcessListCopy;

    private ImageView imgHead;
    private TextView tvName;
    private TextView tvDesc;
    private ListViewForScrollView lvlist;
    public FlowListStepAdapter mDynamicQueryAdapter;

    private DisplayImageOptions mDisplayImageOptions;

    /**
     * Set by requsetReportFile to the file server prefix plus the returned path; downAndOpenFile
     * reads it for job types 0, 1, 3 and 4, and it stays empty until that callback succeeds.
     */
    private String reportFileUrl = "";
    private TextView tvReport;
    /**
     * Shared with mDynamicQueryAdapter, so adding to it and calling notifyDataSetChanged is how
     * new steps reach the list view.
     */
    private List<FlowItemDetailBean.OpjsonBean.RecordStepListBean> recordStepList = new ArrayList<>();
    private String flowId = "";
    private String jobType = "";
    /**
     * jobType, jobId and selectFlag are only assigned inside the successful branch of
     * requestGetDetail.
     */
    private String jobId = "";
    private String selectFlag = "";
    /**
     * -1 means the argument was absent; only 0 triggers requsetHasRead.
     */
    private int isread = -1;

    /**
     * The value "yanshoudan" makes the approve and reject buttons close the host activity right
     * after opening the next screen.
     */
    private String mComeFrom="";

    private ScrollView scroll;

    @Override
    protected int getContainerView() {
        return R.layout.flow_item_detail_fragment;
    }

    @Override
    protected void initViews(View view) {
        ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getLoginid();

        btnAgree = (Button) view.findViewById(R.id.btnAgree);
        btnReback = (Button) view.findViewById(R.id.btnReback);
        btnDetailOrder = (Button) view.findViewById(R.id.btnDetailOrder);

        tvPartName = (TextView) view.findViewById(R.id.tvPartName);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvDetail = (TextView) view.findViewById(R.id.tvDetail);
        tvNetPoint = (TextView) view.findViewById(R.id.tvNetPoint);
        llbottom = (LinearLayout) view.findViewById(R.id.llbottom);
        tvReport = (TextView) view.findViewById(R.id.tvReport);

        scroll=(ScrollView) view.findViewById(com.ec.R.id.scroll);

        mProcessListCopy = new ArrayList<>();
        gridViewProcessCopy = (NestedGridView) view.findViewById(R.id.gridViewProcessCopy);
        gridViewProcessCopyAdapter = new NestedGridViewProceAdapter(getActivity(), 2, null, mProcessListCopy, "1");
        // jobId is still its initial empty string at this point, because requestGetDetail assigns
        // it later.
        gridViewProcessCopyAdapter.setJobId(jobId);
        gridViewProcessCopy.setAdapter(gridViewProcessCopyAdapter);

        imgHead = (ImageView) view.findViewById(R.id.imgHead);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        lvlist = (ListViewForScrollView) view.findViewById(R.id.lvlist);

        // Creating the adapter only when the field is null keeps an existing adapter and its
        // recordStepList binding if initViews runs again.
        if (mDynamicQueryAdapter == null) {
            mDynamicQueryAdapter = new FlowListStepAdapter(getActivity(), recordStepList);
        }
        lvlist.setAdapter(mDynamicQueryAdapter);

        // These reads assume arguments were supplied; flowId is what requestGetDetail and
        // requsetHasRead send to the server.
        flowId = getArguments().getString("flowId", "");
        isread = getArguments().getInt("isread", -1);
        mComeFrom = getArguments().getString("mComeFrom", "");

        btnAgree.setOnClickListener(this);
        btnReback.setOnClickListener(this);
        btnDetailOrder.setOnClickListener(this);
        tvReport.setOnClickListener(this);

        //显示头像图片
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_useravatar_maillist_82)
                .showImageForEmptyUri(R.drawable.eway_useravatar_maillist_82)
                .showImageOnFail(R.drawable.eway_useravatar_maillist_82).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .build();

        // The detail request starts before bus registration; its callbacks update views
        // asynchronously.
        requestGetDetail();

        // Marking as read happens only for items flagged unread, and its completion posts a
        // FlowRefreshTopCallBack so other screens can refresh.
        if (isread == 0) {
            requsetHasRead();
        }
        // Needed for onEventMainThread to receive FlowApproresultCallBack events posted from other
        // screens.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Forwards the approval result, comment text and id from the event to requestAgree; a null
     * event is ignored.
     */
    public void onEventMainThread(FlowApproresultCallBack event) {
        if (event != null) {
            requestAgree(event.getApproveResult(), event.getDesc(), event.getId());
        }
    }

    @Override
    public String getHeaderTitle() {
        // Title comes from the "tittle" argument key, defaulting to an empty string.
        return getArguments().getString("tittle","");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAgree) {//同意
            Bundle bundle1 = new Bundle();
            // "0" marks the agree screen and "2" marks the reject screen; only the agree path also
            // passes selectFlag.
            bundle1.putString("agreeorbeback", "0");
            bundle1.putString("jobId", jobId);
            bundle1.putString("selectFlag", selectFlag);
            CommonFragmentActivity.startCommonActivity(getActivity(), FlowAgreeOrRebackFragment.class, true, bundle1);
            if("yanshoudan".equals(mComeFrom)){
                getActivity().finish();
            }
        } else if (id == R.id.btnReback) {//拒绝
            Bundle bundle2 = new Bundle();
            bundle2.putString("jobId", jobId);
            bundle2.putString("agreeorbeback", "2");
            CommonFragmentActivity.startCommonActivity(getActivity(), FlowAgreeOrRebackFragment.class, true, bundle2);
            if("yanshoudan".equals(mComeFrom)){
                getActivity().finish();
            }
        } else if (id == R.id.btnDetailOrder) {//查看工单
            // Maps jobType to a message type: 0 becomes "1", 1 becomes "2". Type 2 downloads the
            // quote and returns, types 3 and 4 download the report and leave typestr empty so no
            // event is posted, and any other value shows a toast.
            String typestr = "";
            if ("0".equals(jobType)) {
                typestr = "1";
            } else if ("1".equals(jobType)) {
                typestr = "2";
            } else if ("2".equals(jobType)) {
                downAndOpenBjdFile();
                return;
            } else if ("3".equals(jobType)) {
                downAndOpenFile(jobType);
            } else if ("4".equals(jobType)) {
                downAndOpenFile(jobType);
            } else {
                showToast("暂未支持的工单类型");
                return;
            }
            if (!TextUtils.isEmpty(typestr)) {
                showLoading();
                // The loading indicator is cleared after a fixed 2000 ms, not when anything
                // handles the posted EwayNimMsgBean.
                ManagedEventBus.getInstance().post(new EwayNimMsgBean(jobId, "", typestr, "", ""));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                    }
                }, 2000);
            }
        } else if (id == R.id.tvReport) {//查看报告
            // Report links for types 0, 1, 3 and 4 all use reportFileUrl through downAndOpenFile,
            // while type 2 builds the quote export URL instead.
            if ("0".equals(jobType)) {
                downAndOpenFile(jobType);
            } else if ("1".equals(jobType)) {
                downAndOpenFile(jobType);
            }else if ("2".equals(jobType)) {
                downAndOpenBjdFile();
            } else if ("3".equals(jobType)) {
                downAndOpenFile(jobType);
            } else if ("4".equals(jobType)) {
                downAndOpenFile(jobType);
            } else {
                showToast("暂未支持的工单类型");
            }
        }
    }

    public void downAndOpenBjdFile() {
        // The JSON holds the token, login id and job id and is appended to the export query string
        // as is. The resulting full URL makes downAndOpenFile take its non-code branch.
        JSONObject object = new JSONObject();
        object.put("ewaytoken",ewaytoken);
        object.put("loginid",loginid);
        object.put("id",jobId);
        String urlTemp = EWayHttp.toServer("http://203.0.113.10:8082/eway_server/parts/price/export?param="+object.toString());
        downAndOpenFile(urlTemp);
    }

    public void requsetReportFile() {
        // Reads the token and login id fresh from UserManager instead of the fields set in
        // initViews.
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        RepairHttpApi.requestAssessmentReportFile(getActivity(), ewayToken, loginid, jobId, jobType,
                new OnCommonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
                        // A null response or optag false both count as failure, with the toast
                        // posted to the UI thread.
                        if (baseBeans == null || !baseBeans.isOptag()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("下载失败！");
                                }
                            });
                            return;
                        }
                        // For an opjson path like "a/b/report" the stored URL is the file server
                        // plus "a/b/report", and the label shows just "report".
                        String str = baseBeans.getOpjson().toString();
                        reportFileUrl = UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + str;
                        str = str.substring(str.lastIndexOf("/") + 1);
                        tvReport.setText(str);
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("下载失败！");
                            }
                        });
                    }

                    @Override
                    public void onFinsh() {
                    }
                });
    }

    /**
     * The argument is overloaded: a jobType code "0", "1", "3" or "4" means use reportFileUrl, and
     * anything else is treated as a full download URL.
     */
    private void downAndOpenFile(String url) {//下载并打开文件
        if (TextUtils.isEmpty(url)) {
            showToast("下载地址错误");
        } else {
            String tempFileName = "";
            if ("0".equals(url) || "1".equals(url)|| "3".equals(url)|| "4".equals(url)) {
                url =  reportFileUrl;
                // For a report URL ending in "/abc" the saved file is "abc.pdf". If reportFileUrl
                // is still empty, both the URL and the base name are empty.
                tempFileName = url.substring(url.lastIndexOf("/") + 1)+".pdf";
            } else {

                // Quote files are named after the net point text shown on screen, or just the
                // fixed quote name when that text is empty.
                String tempNet=tvNetPoint.getText().toString();
                if(!TextUtils.isEmpty(tempNet)){
                    tempFileName=tempNet+"报价单.pdf";
                }else {
                    tempFileName = "报价单.pdf";
                }
            }

            // The existence check below assumes the download lands at this path, built from the
            // same "ewaycloud" folder and file name passed to download.
            final File tempfile = new File(Environment.getExternalStorageDirectory() + "/ewaycloud/" + tempFileName);
            showLoading();
            OkHttpDownUtil.get().download(url, "ewaycloud", tempFileName, new OkHttpDownUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    stopLoading();
                    // A missing or zero-length file is treated as a failed download even when the
                    // success callback fires.
                    if (tempfile.exists() && tempfile.length() > 0) {//文件存在并且大小大于零
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The file URI is handed to whatever activity views PDFs;
                        // FLAG_ACTIVITY_NEW_TASK allows starting it from this callback.
                        Uri uri = Uri.fromFile(tempfile);

                        i.setDataAndType(uri, "application/pdf");
                        getActivity().startActivity(i);
                    } else {
                        showToast("下载失败！请稍后重试");
                    }
                }

                @Override
                public void onDownloading(int progress) {
                }

                // On failure the loading indicator is cleared and no message is shown.
                @Override
                public void onDownloadFailed() {
                    stopLoading();
                }
            });
        }
    }

    public void requestGetDetail() {
        showLoading();
        RepairHttpApi.requestGetFlowItemDetailInfo(getActivity(), ewaytoken, loginid, flowId, new OnCommonCallBack<FlowItemDetailBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, FlowItemDetailBean flowItemDetailBean) {
                if (flowItemDetailBean.isOptag()) {
                    tvPartName.setText(flowItemDetailBean.getOpjson().getSubmitterDept());
                    tvContent.setText(flowItemDetailBean.getOpjson().getName());
                    btnDetailOrder.setText(flowItemDetailBean.getOpjson().getName());
                    tvDetail.setText(flowItemDetailBean.getOpjson().getDesc());
                    tvNetPoint.setText(flowItemDetailBean.getOpjson().getNetPoint());
                    jobType = flowItemDetailBean.getOpjson().getJobType();
                    jobId = flowItemDetailBean.getOpjson().getJobId();
                    selectFlag = flowItemDetailBean.getOpjson().getSelectFlag();
                    // A doOperate of "0" hides the agree and reject bar, so the user can only view
                    // the item.
                    if ("0".equals(flowItemDetailBean.getOpjson().getDoOperate())) {
                        llbottom.setVisibility(View.GONE);
                    }
                    // For quotes the report label is fixed here; other types get their label from
                    // requsetReportFile.
                    if ("2".equals(jobType)) {
                        tvReport.setText("报价单.pdf");
                    }
                    tvName.setText(flowItemDetailBean.getOpjson().getSubmitterName());
                    ImageLoader.getInstance().displayImage(UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + flowItemDetailBean.getOpjson().getSubmitterUrl(), imgHead, mDisplayImageOptions);

                    // Copiers are converted into DeptCommListBean.OpjsonBean so the shared grid
                    // adapter can show their name, picture and id.
                    List<FlowItemDetailBean.OpjsonBean.CopierBean> templist = flowItemDetailBean.getOpjson().getCopier();
                    if (templist != null) {
                        for (int i = 0; i < templist.size(); i++) {
                            FlowItemDetailBean.OpjsonBean.CopierBean tempb = templist.get(i);
                            DeptCommListBean.OpjsonBean temp = new DeptCommListBean.OpjsonBean();
                            temp.setName(tempb.getText());
                            temp.setPicUrl(tempb.getPicUrl());
                            temp.setId(tempb.getId());
                            mProcessListCopy.add(temp);
                        }
                    }

                    gridViewProcessCopyAdapter.notifyDataSetChanged();

                    // The last step in the list is treated as the newest, and its desc is shown as
                    // the latest comment. Scrolling to the top keeps the header in view after the
                    // list grows.
                    if (flowItemDetailBean.getOpjson().getRecordStepList() != null && flowItemDetailBean.getOpjson().getRecordStepList().size() > 0) {
                        recordStepList.addAll(flowItemDetailBean.getOpjson().getRecordStepList());
                        mDynamicQueryAdapter.notifyDataSetChanged();
                        scroll.smoothScrollTo(0,0);
                        tvDesc.setText(recordStepList.get(recordStepList.size() - 1).getDesc());//最新的评论
                    }
                    // Chained here because the report request needs the jobId and jobType that
                    // this response just supplied.
                    requsetReportFile();
                } else {
                    showToast(flowItemDetailBean.getOpmsg());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinsh() {
                // Loading is cleared in onFinsh rather than separately in onSuccess and onFail.
                stopLoading();
            }
        });
    }

    public void requsetHasRead() {
        // The server's answer is ignored; only completion matters, since it triggers the refresh
        // event.
        RepairHttpApi.requestFlowHasRead(getActivity(), ewaytoken, loginid, flowId, new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
            }

            @Override
            public void onFail(int statusCode, String msg) {
            }

            @Override
            public void onFinsh() {
                ManagedEventBus.getInstance().post(new FlowRefreshTopCallBack());
            }
        });
    }

    public void requestAgree(String approveResult, String desc, String id) {
        showLoading();
        // Sends the jobId and jobType loaded by requestGetDetail together with the approval values
        // from the event. On success it posts a refresh event and closes the activity, and on
        // failure it shows the server message.
        RepairHttpApi.requestAgreeorReBack(getActivity(), ewaytoken, loginid, jobId, jobType, approveResult, desc, id, new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
                if (!baseBeans.isOptag()) {
                    showToast(baseBeans.getOpmsg());
                } else {
                    if (baseBeans.isOptag()) {
                        ManagedEventBus.getInstance().post(new FlowRefreshTopCallBack());
                        getActivity().finish();
                    }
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
}

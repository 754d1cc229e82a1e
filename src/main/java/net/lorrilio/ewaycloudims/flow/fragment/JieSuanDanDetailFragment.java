/*
 * Shows one settlement document: it reads flowDoId and jobId from the fragment arguments and the
 * token from the stored login, then requests the document's details. The response comes back on
 * the main thread and fills one of three layout sections, chosen by the document type "1", "2" or
 * "3". The jobs in the response are kept in mJobs, and the click handlers join their ids into a
 * comma-separated string for follow-up screens or events. The report entry downloads a PDF to
 * external storage and hands it to an external viewer. Views must be bound before requestData
 * runs, because its callback writes straight into them.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;

import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.EwayAccepCheckOrderAdapter;
import net.lorrilio.ewaycloudims.flow.bean.JiesuanDanDetailBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.util.OkHttpDownUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener for the report link, both actual-count fields and the
 * linked-order field; the other views get no click handling here.
 */
public class JieSuanDanDetailFragment extends EWayBaseFragment implements View.OnClickListener {
    private NestedGridView gridViewOrder;
    private TextView code;
    private TextView projectname;
    private TextView companyname;
    private TextView checkcompanyname;
    private TextView tvWeiXiuOrBaoyangCompany;

    private TextView submitmanname;
    private TextView submitdate;
    private TextView quarter;
    private TextView begindateenddate;
    private TextView planOrderCount;
    private TextView actualOrderCount;
    private TextView planPrice;
    private TextView acquiredPrice;
    private TextView price;
    private TextView desc;
    private TextView report;
    private LinearLayout llCheck, llRepair, llSmallOrder;
    private TextView quarter1;
    private TextView begindateenddate1;
    private TextView planOrderCount1;
    private TextView actualOrderCount1;
    private TextView planPrice1;
    private TextView price1;
    private TextView desc1;
    private TextView hetongprice;
    private TextView hadprice;
    private TextView thisNode;
    private TextView contactOrder;
    private TextView price3;
    private TextView desc3;
    private LinearLayout llbottom;
    private Button btnReback, btnUp;
    private TextView tvToolBarTitle;
    private LinearLayout llResult;
    private TextView tvResult;

    /**
     * Passed in through the arguments bundle under "flowDoId", and sent with every detail request.
     */
    private String flowDoId;
    /**
     * Passed in under "jobId"; it is used for the detail request, the PDF query parameter and the
     * local PDF file name.
     */
    private String jobId;
    private String token;
    /**
     * Rebuilt on every download, so the empty initial value is never requested.
     */
    private String reportFileUrl = "";
    /**
     * Filled only by a successful detail response; until then every click handler sees an empty
     * list and shows the no-data toast.
     */
    private List<JiesuanDanDetailBean.DataBean.JobsBean> mJobs = new ArrayList<>();
    /**
     * The response's type turned into a String so it can drive the string switch in onNext and the
     * unit label.
     */
    private String mType;
    private EwayAccepCheckOrderAdapter mAdapter;

    @Override
    protected int getContainerView() {
        // Layout holding all three type-specific sections; the sections only become visible when a
        // matching type arrives.
        return R.layout.ims_jiesuan_detail_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // getArguments() returns null when the fragment was started without a bundle, so callers
        // must always supply one with these keys.
        flowDoId = getArguments().getString("flowDoId");
        jobId = getArguments().getString("jobId");
        // Assumes login info has already been saved; the chained getters give no fallback when it
        // is absent.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        gridViewOrder = (NestedGridView) rootView.findViewById(R.id.gridViewOrder);

        code = (TextView) rootView.findViewById(R.id.code);
        projectname = (TextView) rootView.findViewById(R.id.projectname);
        companyname = (TextView) rootView.findViewById(R.id.companyname);
        checkcompanyname = (TextView) rootView.findViewById(R.id.checkcompanyname);
        tvWeiXiuOrBaoyangCompany = (TextView) rootView.findViewById(R.id.tvWeiXiuOrBaoyangCompany);
        tvToolBarTitle = (TextView) rootView.findViewById(R.id.tvToolBarTitle);
        submitmanname = (TextView) rootView.findViewById(R.id.submitmanname);
        submitdate = (TextView) rootView.findViewById(R.id.submitdate);
        quarter1 = (TextView) rootView.findViewById(R.id.quarter1);
        begindateenddate1 = (TextView) rootView.findViewById(R.id.begindateenddate1);
        planOrderCount1 = (TextView) rootView.findViewById(R.id.planOrderCount1);
        actualOrderCount1 = (TextView) rootView.findViewById(R.id.actualOrderCount1);
        planPrice1 = (TextView) rootView.findViewById(R.id.planPrice1);
        price1 = (TextView) rootView.findViewById(R.id.price1);
        desc1 = (TextView) rootView.findViewById(R.id.desc1);
        hetongprice = (TextView) rootView.findViewById(R.id.hetongprice);
        hadprice = (TextView) rootView.findViewById(R.id.hadprice);
        thisNode = (TextView) rootView.findViewById(R.id.thisNode);
        contactOrder = (TextView) rootView.findViewById(R.id.contactOrder);
        price3 = (TextView) rootView.findViewById(R.id.price3);
        desc3 = (TextView) rootView.findViewById(R.id.desc3);
        quarter = (TextView) rootView.findViewById(R.id.quarter);

        begindateenddate = (TextView) rootView.findViewById(R.id.begindateenddate);
        planPrice = (TextView) rootView.findViewById(R.id.planPrice);
        acquiredPrice = (TextView) rootView.findViewById(R.id.acquiredPrice);
        planOrderCount = (TextView) rootView.findViewById(R.id.planOrderCount);
        actualOrderCount = (TextView) rootView.findViewById(R.id.actualOrderCount);
        price = (TextView) rootView.findViewById(R.id.price);
        desc = (TextView) rootView.findViewById(R.id.desc);

        report = (TextView) rootView.findViewById(R.id.report);
        llCheck = (LinearLayout) rootView.findViewById(R.id.llCheck);
        llRepair = (LinearLayout) rootView.findViewById(R.id.llRepair);
        llSmallOrder = (LinearLayout) rootView.findViewById(R.id.llSmallOrder);
        llbottom = (LinearLayout) rootView.findViewById(R.id.llbottom);
        btnReback = (Button) rootView.findViewById(R.id.btnReback);
        btnUp = (Button) rootView.findViewById(R.id.btnUp);
        llResult = (LinearLayout) rootView.findViewById(R.id.llResult);
        tvResult = (TextView) rootView.findViewById(R.id.tvResult);

        report.setOnClickListener(this);
        actualOrderCount.setOnClickListener(this);
        actualOrderCount1.setOnClickListener(this);
        contactOrder.setOnClickListener(this);

        // Called last so that every TextView and section referenced in the response callback is
        // already bound.
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report:
                downAndOpenFile();
                break;
            case R.id.actualOrderCount:
                // The guard matters because joining and trimming an empty list would call
                // substring(0, -1) and throw. With job ids 12 and 34, the loop builds "12,34," and
                // the substring drops the trailing comma, leaving "12,34".
                if (mJobs.size() > 0) {
                    String ids = "";
                    for (int i = 0; i < mJobs.size(); i++) {
                        ids += mJobs.get(i).getId() + ",";
                    }
                    ids = ids.substring(0, ids.length() - 1);

                    Bundle databundle = new Bundle();
                    databundle.putString("ids", ids);
                    // Opens the checked-orders list in a common container activity and passes the
                    // joined ids under "ids".
                    CommonFragmentActivity.startCommonActivity(getActivity(), ImsHadCheckListFragment.class, true, databundle);
                } else {
                    showToast("无数据");
                }
                break;
            // Runs the same id joining as the case above but opens the repair list; this field is
            // only filled for type "1".
            case R.id.actualOrderCount1:
                if (mJobs.size() > 0) {
                    String ids = "";
                    for (int i = 0; i < mJobs.size(); i++) {
                        ids += mJobs.get(i).getId() + ",";
                    }
                    ids = ids.substring(0, ids.length() - 1);

                    Bundle databundle = new Bundle();
                    databundle.putString("ids", ids);
                    CommonFragmentActivity.startCommonActivity(getActivity(), ImsHadRepairListFragment.class, true, databundle);
                } else {
                    showToast("无数据");
                }
                break;
            // Instead of navigating, this posts an EWAY_REPAIR click bean carrying all job ids to
            // the shared event bus, and whichever subscriber listens there decides what opens.
            case R.id.contactOrder:
                if (mJobs.size() > 0) {
                    String ids = "";
                    for (int i = 0; i < mJobs.size(); i++) {
                        ids += mJobs.get(i).getId() + ",";
                    }
                    ids = ids.substring(0, ids.length() - 1);

                    EwayCustomMessageClickBean tempbean = new EwayCustomMessageClickBean();
                    tempbean.setType("EWAY_REPAIR");
                    tempbean.setId(ids);
                    ManagedEventBus.getInstance().post(tempbean);
                } else {
                    showToast("无数据");
                }
                break;
        }

    }

    /**
     * The loading indicator starts here and is stopped in both onNext and onError. onCompleted
     * does nothing, so a stream that completes without emitting would leave the indicator running.
     */
    public void requestData() {
        showLoading();
        // The network call runs on the io scheduler and the results are observed on the Android
        // main thread, so the callbacks below can touch views directly.
        FlowNetService.getImsAppCustomerSetlemetnInfoAPI().getData(token, jobId, flowDoId).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JiesuanDanDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                        // Only logs the throwable's message; when that message is null, the logged
                        // text becomes "null---------".
                        LogCatUtil.ewayLog(throwable.getMessage() + "---------");
                    }

                    @Override
                    public void onNext(JiesuanDanDetailBean jiesuanDanDetailBean) {
                        stopLoading();
                        // Status 0 means success; any other status shows the server's msg text and
                        // leaves every section hidden.
                        if (jiesuanDanDetailBean.getStatus() == 0) {
                            String temptypename = "";
                            // Appending "" turns the type into its decimal string, for example 2
                            // becomes "2". A value other than 1, 2 or 3 matches no case, so no
                            // section is shown and the toolbar title is set to an empty string.
                            mType = jiesuanDanDetailBean.getData().getType() + "";
                            // Appends rather than replaces; each successful response adds its jobs
                            // to whatever is already in mJobs.
                            mJobs.addAll(jiesuanDanDetailBean.getData().getJobs());

                            switch (mType) {
                                case "1":
                                    // Type "1" (repair settlement) fills the shared header fields
                                    // plus the widgets whose names end in 1, and only this section
                                    // has the count field that opens the repair list.
                                    llRepair.setVisibility(View.VISIBLE);
                                    code.setText(jiesuanDanDetailBean.getData().getCode());
                                    projectname.setText(jiesuanDanDetailBean.getData().getName());

                                    planOrderCount.setText(jiesuanDanDetailBean.getData().getPlanJobCount() + "");
                                    actualOrderCount.setText(jiesuanDanDetailBean.getData().getActualJobCount() + "");
                                    companyname.setText(jiesuanDanDetailBean.getData().getCompanyName());
                                    checkcompanyname.setText(jiesuanDanDetailBean.getData().getRepairCompanyName());

                                    submitmanname.setText(jiesuanDanDetailBean.getData().getApplicantManName());
                                    submitdate.setText(jiesuanDanDetailBean.getData().getApplicantDate());
                                    quarter1.setText(jiesuanDanDetailBean.getData().getCycType());
                                    begindateenddate1.setText(jiesuanDanDetailBean.getData().getCycMonth());
                                    planOrderCount1.setText(jiesuanDanDetailBean.getData().getPlanJobCount() + "");
                                    actualOrderCount1.setText(jiesuanDanDetailBean.getData().getActualJobCount() + "");
                                    planPrice1.setText(jiesuanDanDetailBean.getData().getPlanPrice() + "");
                                    price1.setText(jiesuanDanDetailBean.getData().getPrice() + "");
                                    desc1.setText(jiesuanDanDetailBean.getData().getProjectName());
                                    temptypename = "维修结算单";
                                    break;
                                case "2":
                                    // Type "2" (maintenance settlement) uses the unsuffixed
                                    // widgets and is the only type that shows the acquired price.
                                    llCheck.setVisibility(View.VISIBLE);
                                    code.setText(jiesuanDanDetailBean.getData().getCode());
                                    projectname.setText(jiesuanDanDetailBean.getData().getName());

                                    planOrderCount.setText(jiesuanDanDetailBean.getData().getPlanJobCount() + "");
                                    actualOrderCount.setText(jiesuanDanDetailBean.getData().getActualJobCount() + "");
                                    companyname.setText(jiesuanDanDetailBean.getData().getCompanyName());
                                    checkcompanyname.setText(jiesuanDanDetailBean.getData().getRepairCompanyName());

                                    submitmanname.setText(jiesuanDanDetailBean.getData().getApplicantManName());
                                    submitdate.setText(jiesuanDanDetailBean.getData().getApplicantDate());
                                    quarter.setText(jiesuanDanDetailBean.getData().getCycType());
                                    begindateenddate.setText(jiesuanDanDetailBean.getData().getCycMonth());
                                    planPrice.setText(jiesuanDanDetailBean.getData().getPlanPrice() + "");
                                    acquiredPrice.setText(jiesuanDanDetailBean.getData().getAcquiredPrice() + "");
                                    price.setText(jiesuanDanDetailBean.getData().getPrice() + "");
                                    desc.setText(jiesuanDanDetailBean.getData().getProjectName());
                                    temptypename = "保养结算单";
                                    break;
                                case "3":
                                    // Type "3" (small project settlement) shows contract price,
                                    // paid price and the current cycle node instead of the period
                                    // and count fields.
                                    llSmallOrder.setVisibility(View.VISIBLE);
                                    code.setText(jiesuanDanDetailBean.getData().getCode());
                                    projectname.setText(jiesuanDanDetailBean.getData().getName());

                                    planOrderCount.setText(jiesuanDanDetailBean.getData().getPlanJobCount() + "");
                                    actualOrderCount.setText(jiesuanDanDetailBean.getData().getActualJobCount() + "");
                                    companyname.setText(jiesuanDanDetailBean.getData().getCompanyName());
                                    checkcompanyname.setText(jiesuanDanDetailBean.getData().getRepairCompanyName());

                                    submitmanname.setText(jiesuanDanDetailBean.getData().getApplicantManName());
                                    submitdate.setText(jiesuanDanDetailBean.getData().getApplicantDate());
                                    hetongprice.setText(jiesuanDanDetailBean.getData().getContractPrice() + "");
                                    hadprice.setText(jiesuanDanDetailBean.getData().getPayPrice() + "");
                                    thisNode.setText(jiesuanDanDetailBean.getData().getCycNodeName() + "");
                                    // Reads the first job's code, so a type "3" response is
                                    // expected to carry at least one job. The field shows only
                                    // that first code, but clicking it sends the ids of every job.
                                    contactOrder.setText(jiesuanDanDetailBean.getData().getJobs().get(0).getCode() + "");
                                    price3.setText(jiesuanDanDetailBean.getData().getPrice() + "");
                                    desc3.setText(jiesuanDanDetailBean.getData().getProjectName() + "");
                                    temptypename = "小型工程结算单";
                                    break;
                            }

                            tvToolBarTitle.setText(temptypename);
                            // Types "1" and "3" get the repair-unit label; every other value,
                            // including unmatched ones, falls through to the maintenance-unit
                            // label.
                            tvWeiXiuOrBaoyangCompany.setText(mType.equals("1") || mType.equals("3") ? "维修单位" : "保养单位");
                            // The displayed name uses the document code, while the file actually
                            // downloaded is named after jobId.
                            report.setText(jiesuanDanDetailBean.getData().getCode() + ".pdf");
                        } else {
                            showToast(jiesuanDanDetailBean.getMsg());
                        }
                    }
                });
    }

    private void downAndOpenFile() {
        // The URL is the preview endpoint constant followed by the query; token "abc" and jobId
        // "42" give "?token=abc&jobId=42". The values are appended unencoded.
        reportFileUrl = ImsCommonHttpSetting.PARAMS_CUSTOMER_SETLEMENT_PREVIEWPDF + "?token=" + token + "&jobId=" + jobId;
        // Any earlier copy at <external storage>/ewaycloudims/<jobId>.pdf is deleted first, so the
        // existence and size checks after the download only pass for a freshly written file.
        final File tempfile = new File(Environment.getExternalStorageDirectory() + "/ewaycloudims/" + jobId + ".pdf");
        if (tempfile.exists()) {
            tempfile.delete();
        }

        showLoading();
        // The file name and folder passed here must match tempfile's path, because the success
        // callback checks tempfile rather than anything the downloader reports. Failure toasts go
        // through runOnUiThread so they reach the UI thread whichever thread calls the listener.
        OkHttpDownUtil.get().download(reportFileUrl, jobId + ".pdf", "ewaycloudims", new OkHttpDownUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                stopLoading();
                final Activity activity = getActivity();
                // The fragment may have been detached while the download ran; with no activity
                // there is nothing to start an intent or post a toast from, so the result is
                // dropped.
                if (activity == null) {
                    return;
                }
                // A missing or zero-byte file counts as a failure even when the downloader
                // reported success.
                if (tempfile.exists() && tempfile.length() > 0) {
                    //需要用PDF阅读器
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 加上这一句，跳转到其它Activity时，其它Activity就不会和加载它的Activity处于同一个Task中
                    // Builds a file-scheme Uri straight from the local path and marks it as
                    // application/pdf, leaving the choice of viewer to the system.
                    Uri uri = Uri.fromFile(tempfile);
                    intent.setDataAndType(uri, "application/pdf");
                    activity.startActivity(intent);
                } else {
                    activity.runOnUiThread(new Runnable() {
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
                // Stops the loading indicator before the activity check, so it is cleared even
                // when the fragment is already gone.
                stopLoading();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("下载失败！");
                    }
                });
            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return "结算单";
    }
}

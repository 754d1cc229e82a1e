/*
 * Loads the check report summary for one task and shows its score, a coloured ring with a band
 * digit, and several totals. It also lets the user download the task's PDF report and open it in
 * another app. requestGetData runs from initViews and reads the login token and the "taskId"
 * argument. The download handler is attached only after a successful response, and it reuses that
 * token and task id. Download failures are posted on ManagedEventBus as an empty showToast event,
 * and this fragment receives that event in onEventMainThread, so it registers in initViews and
 * unregisters in onDestroy.
 */
package net.lorrilio.ewaycloudims.work.check.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import java.io.File;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.OkHttpDownUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckResultInfoViewBean;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检查详情 报告 fragment
 */

public class ImsCheckReportDetailFragment extends ImsCommonBaseFragment {
    /**
     * Gets its click listener only after a response with status 0, so tapping it before the data
     * loads, or after a failed load, does nothing.
     */
    private View llDownLoadCheckPdf;
    private ImageView ivResultRing;
    private TextView tvResultScore,tvResultNum, tvBudgetNum, tvExecptionNum, tvContentNum, tvProjectNum,tvPepple,tvTime;
    @Override
    public String getHeaderTitle() {
        return "报告总览";
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_check_reportdetail_fragment;    }

    @Override
    protected void initViews(View paramView) {

        //屏幕适配
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        // Only the included header is scaled here, not the whole fragment view.
        SupportMultipleScreensUtil.scale(paramView.findViewById(R.id.includeheader));

        llDownLoadCheckPdf = paramView.findViewById(R.id.llDownLoadCheckPdf);

        ivResultRing = (ImageView)paramView. findViewById(R.id.ivResultRing);
        tvResultScore =  (TextView)paramView.findViewById(R.id.tvResultScore);
        tvResultNum=  (TextView)paramView.findViewById(R.id.tvResultNum);
        tvBudgetNum =(TextView)paramView. findViewById(R.id.tvBudgetNum);
        tvExecptionNum=(TextView)paramView.  findViewById(R.id.tvExecptionNum);
        tvContentNum = (TextView)paramView.findViewById(R.id.tvContentNum);
        tvProjectNum = (TextView)paramView.findViewById(R.id.tvProjectNum);
        tvPepple=(TextView)paramView.findViewById(R.id.tvPepple);
        tvTime=(TextView)paramView.findViewById(R.id.tvTime);

        // Registration must happen before any download starts, because the download failure
        // callbacks post a showToast event instead of showing the message directly; onDestroy
        // removes the registration.
        ManagedEventBus.getInstance().register(this);

        requestGetData();
    }
    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the empty marker event posted by downAndOpenFile; any non-null event shows the same
     * download-failure message, whatever the cause.
     */
    public void onEventMainThread(showToast event){
        if (event!=null){
            showToast("下载失败！请稍后重试");
                       }
    }
    /**
     * Shows the loading indicator, runs the request on the io scheduler and handles the result on
     * the main thread. onNext and onError both stop the indicator, and onCompleted does nothing.
     */
    public void requestGetData() {
        final String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // The fragment must be created with an arguments bundle holding "taskId"; the same value
        // later becomes the report's file name and its export id.
        final String  taskId= getArguments().getString("taskId");
        showLoading();
        CheckNetService.getImsGetCheckResultInfoViewAPI()
                .getData(token,taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsCheckResultInfoViewBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsCheckResultInfoViewBean imsCheckResultInfoViewBean) {
                        stopLoading();
                        // Only status 0 fills the views; any other status shows the message
                        // returned by the server and leaves the download control inactive.
                        if (imsCheckResultInfoViewBean.getStatus()==0) {
                            String tempScore=imsCheckResultInfoViewBean.getData().getScore();
                                tvResultScore.setText(""+tempScore);
                                // A null or empty score hides the ring with INVISIBLE, which keeps
                                // its layout space, and blanks the band digit.
                                if (TextUtils.isEmpty(tempScore)){
                                    ivResultRing.setVisibility(View.INVISIBLE);
                                    tvResultNum.setText("");
                                }else {
                                    ivResultRing.setVisibility(View.VISIBLE);
                                    double tempScoredouble = Double.parseDouble(tempScore);
                                    // Bands: above 95 gives 5 (green), 90 to 95 gives 4, 80 to under
                                    // 90 gives 3 (yellow), 71 to under 80 gives 2 (red). Anything else,
                                    // such as 70, gives 1. For example, 92.0 shows 4 with a yellow
                                    // ring.
                                    if (tempScoredouble > 95) {
                                        ivResultRing.setImageResource(R.mipmap.ims_icon_greenring);
                                        tvResultNum.setText("5");
                                    } else if (tempScoredouble >= 90 && tempScoredouble <= 95) {
                                        ivResultRing.setImageResource(R.mipmap.ims_icon_yellowring);
                                        tvResultNum.setText("4");
                                    } else if (tempScoredouble >= 80 && tempScoredouble < 90) {
                                        ivResultRing.setImageResource(R.mipmap.ims_icon_yellowring);
                                        tvResultNum.setText("3");
                                    } else if (tempScoredouble >= 71 && tempScoredouble < 80) {
                                        ivResultRing.setImageResource(R.mipmap.ims_icon_redring);
                                        tvResultNum.setText("2");
                                    } else {
                                        ivResultRing.setImageResource(R.mipmap.ims_icon_redring);
                                        tvResultNum.setText("1");
                                    }
                                }
                            // Concatenating with an empty string turns each value, numeric or not,
                            // into display text.
                            tvBudgetNum.setText(""+imsCheckResultInfoViewBean.getData().getBudget());
                            tvExecptionNum.setText(""+imsCheckResultInfoViewBean.getData().getExceptionContentTotal());
                            tvContentNum.setText(""+imsCheckResultInfoViewBean.getData().getContentTotal());
                            tvProjectNum.setText(""+imsCheckResultInfoViewBean.getData().getProjectTotal());
                            tvPepple.setText(""+imsCheckResultInfoViewBean.getData().getInspector());
                            tvTime.setText(imsCheckResultInfoViewBean.getData().getFinishDate());

                            // The listener captures the token and taskId of this request, so each
                            // later tap downloads the report for the same task.
                            llDownLoadCheckPdf.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    downAndOpenFile(token,taskId);
                                }
                            });
                        } else {
                            showToast(imsCheckResultInfoViewBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the export URL, removes any earlier copy of the report, shows the loading indicator
     * and starts the download. On success it opens the file with ACTION_VIEW as application/pdf.
     */
    private void downAndOpenFile(final String token, final String jobId) {
            // For example, jobId "12" with token "abc" gives IMS_PATH followed by
            // "app/inspect/task/export?id=12&token=abc".
            String reportFileUrl = ImsCommonHttpSetting.IMS_PATH+"app/inspect/task/export?id="+jobId+"&token="+ token;
             if (TextUtils.isEmpty(reportFileUrl)){
            showToast("下载地址错误");
        }else {
            // The success check reads this path, so it is expected to match the directory
            // "ewaycloudims" and the name jobId + ".pdf" passed to the download call below.
            final File tempfile = new File(Environment.getExternalStorageDirectory() + "/ewaycloudims/" + jobId+".pdf");
            if (tempfile.exists()) {
                // Deleting the old copy first means a file found after success can only come from
                // this download.
                tempfile.delete();
             }
            showLoading();
            OkHttpDownUtil.get().download(reportFileUrl,jobId+".pdf", "ewaycloudims",new OkHttpDownUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    stopLoading();

                    // A missing file or a zero-length file counts as a failure, even when the
                    // downloader reported success.
                    if (tempfile.exists()&&tempfile.length()>0) {
                        //打开pdf
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        // NEW_TASK lets the viewer start as its own task, outside this activity's
                        // back stack.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromFile(tempfile);
                        i.setDataAndType(uri, "application/pdf");
                        // The download can finish after the fragment is detached; getActivity then
                        // returns null and the file is not opened.
                        android.app.Activity activity = getActivity();
                        if (activity != null) {
                            activity.startActivity(i);
                        }
                    }else {
                        ManagedEventBus.getInstance().post(new showToast());
                    }
                }

                @Override
                public void onDownloading(int progress) {
                  }

                @Override
                public void onDownloadFailed() {
                     stopLoading();
                    // The failure is delivered through the event bus, and onEventMainThread turns
                    // it into a toast.
                    ManagedEventBus.getInstance().post(new showToast());
                       }
            });
        }
    }

    /**
     * An empty marker type used only as an event; it carries no data.
     */
    class showToast{}
}

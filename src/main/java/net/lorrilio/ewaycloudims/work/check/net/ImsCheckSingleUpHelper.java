/*
 * Submits one filled-in inspection item to the server after uploading its local photos.
 * requestUpPhoto gathers every existing local file from item images, remark images and exception
 * images, pairing each file with its upload name in mFiles and mFilesName.
 * requestfinalUpSinglePhoto sends the head of that queue, drops it on success and calls itself
 * until the queue is empty, then collectAndRequest builds an ImsUpCheckSingleBean that
 * requestUpSingleBean posts. A successful submit marks the matching TDeviceRBean as uploaded,
 * while a failed photo upload or a failed submit call marks it not uploaded. Every reply path ends
 * by finishing the activity.
 */
package net.lorrilio.ewaycloudims.work.check.net;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;

import dorlanix.TDeviceRBean;
import dorlanix.TDeviceRBean_;

import io.objectbox.Box;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.bean.PhotoSelfNamePathResultBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckItemRefreshEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerDetailData;
import net.lorrilio.ewaycloudims.work.check.bean.ImsUpCheckSingleBean;
import net.lorrilio.ewaycloudims.work.check.bean.OnEventDeviceListFresh;
import net.lorrilio.ewaycloudims.work.check.boxactivitynoreuse.ImsCheckFillOrderNoReuseActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsCheckSingleUpHelper {
    /**
     * Finished at the end of every reply path; if it is an ImsCheckFillOrderNoReuseActivity, its
     * loading indicator is also stopped through stopLoading.
     */
    public Activity context;
    public String token;
    /**
     * itemid, projectId, deviceId and taskid together select the TDeviceRBean row whose hadup flag
     * records upload state; itemid and taskid are also sent as the ids of the submitted item.
     */
    public String itemid;
    public String projectId;
    public String deviceId;
    public String taskid;
    private String remark;
    private String score;
    /**
     * Detail rows of the item; they supply the item images, the remark images and the details list
     * of the payload.
     */
    public List<ImsServerDetailData.DataBean.DetailBean> mList;
    public List<ImsExceptionBean.DataBean> mExceptionList;
    /**
     * Parallel queues: the file at index k is uploaded under the name at index k, so entries are
     * always added and removed in pairs.
     */
    List<File> mFiles = new ArrayList<>();
    List<String> mFilesName = new ArrayList<>();

    /**
     * Local store that keeps the upload state of each device item.
     */
    private Box<TDeviceRBean> mTDeviceBeanBox;

    public ImsCheckSingleUpHelper(Activity context, String token,
                                  String itemid,
                                  String projectId,
                                  String deviceId,
                                  String taskid,
                                  String remark,
                                  String score,
                                  List<ImsServerDetailData.DataBean.DetailBean> mList,
                                  List<ImsExceptionBean.DataBean> mExceptionList,
                                  Box<TDeviceRBean> mTDeviceBeanBox) {
        this.context = context;
        this.token = token;
        this.itemid = itemid;
        this.projectId = projectId;
        this.deviceId = deviceId;
        this.taskid = taskid;
        this.remark = remark;
        this.score = score;
        this.mList = mList;
        this.mExceptionList = mExceptionList;
        this.mTDeviceBeanBox = mTDeviceBeanBox;
    }

    /**
     * 收集本地待上传的图片，再逐张上传或直接提交
     */
    public void requestUpPhoto() {
        // The first pass over the rows only fills the upload queues; the payload itself is built
        // later in collectAndRequest.
        for (int i = 0; i < mList.size(); i++) {

            if (mList.get(i).getImgs() != null && mList.get(i).getImgs().size() > 0) {
                for (int j = 0; j < mList.get(i).getImgs().size(); j++) {

                    // The local path is where the photo sits on the device, and the url is the
                    // name it is uploaded under; the same url later goes into the payload.
                    String localtemp = mList.get(i).getImgs().get(j).getLocalPath();
                    String tempname = mList.get(i).getImgs().get(j).getUrl();

                    // Images with no local path, or whose file no longer exists, are not queued,
                    // but their url is still sent in the payload.
                    if (!TextUtils.isEmpty(localtemp)) {
                        File tempfile = new File(localtemp);
                        if (tempfile.exists()) {
                            mFiles.add(tempfile);
                            mFilesName.add(tempname);
                        }
                    }
                }
            }

            String remarkImgTemp = mList.get(i).getRemarkImg();
            String remarkImgLocalTemp = mList.get(i).getRemarkImgLocal();

            // Remark images are stored as two comma-separated strings, server names and local
            // paths, that line up by position.
            if (!TextUtils.isEmpty(remarkImgTemp) && !TextUtils.isEmpty(remarkImgLocalTemp)) {
                String[] remarkImgTemps = remarkImgTemp.split(",");
                String[] remarkImgLocalTemps = remarkImgLocalTemp.split(",");

                // The lengths must match so that index j pairs a name with its path; if they
                // differ, none of this row's remark images are queued. For example, names "a,b"
                // with paths "p1,takepos" queue only p1 under the name a.
                if (remarkImgTemps.length != 0 && remarkImgLocalTemps.length != 0
                        && remarkImgTemps.length == remarkImgLocalTemps.length
                        ) {

                    for (int j = 0; j < remarkImgLocalTemps.length; j++) {

                        // A "takepos" entry marks a slot with no local file, so it is skipped.
                        if (!"takepos".equals(remarkImgLocalTemps[j])) {
                            File tempnotefile = new File(remarkImgLocalTemps[j]);
                            if (tempnotefile.exists()) {
                                mFiles.add(tempnotefile);
                                mFilesName.add(remarkImgTemps[j]);
                            }
                        }
                    }
                }

            }

        }

        // Exception images use ';' as separator, and the j-th local path is paired with the j-th
        // name taken from getImg.
        if (mExceptionList != null && mExceptionList.size() > 0) {
            for (int i = 0; i < mExceptionList.size(); i++) {
                String localexecptionstr = mExceptionList.get(i).getLocalPath();

                String upurlstr = mExceptionList.get(i).getImg();


                if (!TextUtils.isEmpty(localexecptionstr)) {

                    String[] localext = localexecptionstr.split(";");
                    String[] upurlname = upurlstr.split(";");

                    for (int j = 0; j < localext.length; j++) {
                        File tempfile = new File(localext[j]);

                        String tempname = upurlname[j];
                        if (tempfile.exists()) {
                            mFiles.add(tempfile);
                            mFilesName.add(tempname);
                        }
                    }
                }

            }
        }

        // With nothing queued, the payload is submitted straight away without any upload.
        if (mFiles.size() > 0) {
            requestfinalUpSinglePhoto();
        } else {
            collectAndRequest();
        }
    }


    /**
     * 全部上传的图片，单张上传
     */
    public void requestfinalUpSinglePhoto() {
        // When the queue is empty the recursion ends by handing over to collectAndRequest, so the
        // submit happens only after every queued photo has been accepted.
        if (mFiles.size() > 0) {
            // Only the head of the queue is sent, so each upload request carries exactly one part.
            List<File> mFilesTemp = new ArrayList<>();
            List<String> mFilesNameTemp = new ArrayList<>();
            mFilesTemp.add(mFiles.get(0));
            mFilesNameTemp.add(mFilesName.get(0));

            // The part array is sized from the one-element temp list, so the loop below builds a
            // single form part named "pic" whose filename is the server name.
            MultipartBody.Part[] tempPhoto = new MultipartBody.Part[mFilesTemp.size()];

            for (int i = 0; i < mFilesTemp.size(); i++) {
                // 生成图片请求Http body
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFilesTemp.get(i));
                // 设置图片参数名为pic
                tempPhoto[i] = MultipartBody.Part.createFormData("pic", mFilesNameTemp.get(i), imageRequestBody);
            }

            // Logs the name being uploaded before the request is sent.
            LogCatUtil.ewayLog("0216打印上传的图片名：" + JSON.toJSONString(mFilesNameTemp));

            SysNetService.getImsUpPhotoNameAPI().getImsPhotoUrlInfo(token, tempPhoto).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new rx.Observer<PhotoSelfNamePathResultBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            stopLoading();


                            // On an upload failure the row is marked not uploaded, the item and
                            // device screens are told to refresh, and the activity closes; files
                            // still in the queue are left on disk.
                            List<TDeviceRBean> templist = mTDeviceBeanBox.query().equal(TDeviceRBean_.taskId, ImsCheckSingleUpHelper.this.taskid).equal(TDeviceRBean_.taskItemId, ImsCheckSingleUpHelper.this.itemid).equal(TDeviceRBean_.projectId, ImsCheckSingleUpHelper.this.projectId).equal(TDeviceRBean_.deviceId, ImsCheckSingleUpHelper.this.deviceId).build().find();
                            TDeviceRBean temp = templist.get(0);
                            temp.hadup = false;
                            mTDeviceBeanBox.put(temp);
                            ManagedEventBus.getInstance().post(new ImsCheckItemRefreshEvent("ImsCheckFillOrderActivityNew", "refresh"));
                            ManagedEventBus.getInstance().post(new OnEventDeviceListFresh());
                            ((Activity) context).finish();
                        }

                        @Override
                        public void onNext(PhotoSelfNamePathResultBean photoResultBean) {


                            if (photoResultBean != null) {

                                if (photoResultBean.getStatus() == 0) {

                                    // The local copy is deleted only after the server accepts it
                                    // with status 0; the head is then dropped from both queues
                                    // before the next recursive call.
                                    mFiles.get(0).delete();

                                    mFiles.remove(0);
                                    mFilesName.remove(0);
                                    requestfinalUpSinglePhoto();//递归上传图片
                                    return;
                                }
                            }
                            // A null reply or a non-zero status is sent down the same failure path
                            // as a network error.
                            onError(new Throwable("photo upload not accepted"));
                        }
                    });
        } else {
            collectAndRequest();
        }
    }


    /**
     * 汇总然后上传
     */
    public void collectAndRequest() {
        // Payload layout: one item holding one project, whose details mirror mList and whose
        // exceptions mirror mExceptionList.
        ImsUpCheckSingleBean tempsingle = new ImsUpCheckSingleBean();
        tempsingle.setId(itemid);
        tempsingle.setTaskId(taskid);

        List<ImsUpCheckSingleBean.ProjectBean> project = new ArrayList<>();
        ImsUpCheckSingleBean.ProjectBean tempProjectBean = new ImsUpCheckSingleBean.ProjectBean();
        tempProjectBean.setId(projectId);
        tempProjectBean.setRemark(remark);
        tempProjectBean.setScore(score);


        List<ImsUpCheckSingleBean.ProjectBean.DetailsBean> details = new ArrayList<>();


        for (int i = 0; i < mList.size(); i++) {
            ImsUpCheckSingleBean.ProjectBean.DetailsBean tempDetailsBean = new ImsUpCheckSingleBean.ProjectBean.DetailsBean();
            tempDetailsBean.setId(mList.get(i).getId());
            tempDetailsBean.setInspectResult(mList.get(i).getInspectResult());
            tempDetailsBean.setStatus(mList.get(i).getStatus());
            tempDetailsBean.setProcessStatus(mList.get(i).getProcessStatus());

            tempDetailsBean.setRemark(mList.get(i).getRemark());

            String tempbudget = mList.get(i).getBudget();
            // An empty budget is sent as "0".
            if (TextUtils.isEmpty(tempbudget)) {
                tempbudget = "0";
            }

            tempDetailsBean.setBudget(tempbudget);
            tempDetailsBean.setEnabled(mList.get(i).getEnabled());

            //本地替换
            if (!TextUtils.isEmpty(mList.get(i).getRemarkImg())) {
                // Any '#' in stored names is turned into '/' before submission, so for example
                // "a#b.png" is sent as "a/b.png"; an empty remark image is sent as an empty
                // string.
                tempDetailsBean.setRemarkImg(mList.get(i).getRemarkImg().replace("#", "/"));
            } else {
                tempDetailsBean.setRemarkImg("");
            }


            // Every image of the row goes into the payload, whether or not it was uploaded in this
            // run.
            List<ImsUpCheckSingleBean.ProjectBean.DetailsBean.ImgsBean> imgs = new ArrayList<>();
            if (mList.get(i).getImgs() != null && mList.get(i).getImgs().size() > 0) {
                for (int j = 0; j < mList.get(i).getImgs().size(); j++) {
                    ImsUpCheckSingleBean.ProjectBean.DetailsBean.ImgsBean tempimsg = new ImsUpCheckSingleBean.ProjectBean.DetailsBean.ImgsBean();
                    tempimsg.setRemark(mList.get(i).getImgs().get(j).getRemark());
                    tempimsg.setCreatedDate(mList.get(i).getImgs().get(j).getCreatedDate());

                    String tempurl = "";
                    if (!TextUtils.isEmpty(mList.get(i).getImgs().get(j).getUrl())) {
                        tempurl = mList.get(i).getImgs().get(j).getUrl().replace("#", "/");
                    }


                    tempimsg.setUrl(tempurl);

                    imgs.add(tempimsg);
                }
            }
            tempDetailsBean.setImgs(imgs);

            details.add(tempDetailsBean);
        }

        tempProjectBean.setDetails(details);

        List<ImsUpCheckSingleBean.ProjectBean.ExceptionsBean> exceptions = new ArrayList<>();
        // A null exception list produces an empty exceptions array rather than a missing one.
        if (mExceptionList != null) {
            for (int i = 0; i < mExceptionList.size(); i++) {

                ImsUpCheckSingleBean.ProjectBean.ExceptionsBean tempex = new ImsUpCheckSingleBean.ProjectBean.ExceptionsBean();
                tempex.setCreatedDate(mExceptionList.get(i).getCreatedDate());
                tempex.setProcessStatus(mExceptionList.get(i).getProcessStatus());
                tempex.setAdvise(mExceptionList.get(i).getAdvise());
                tempex.setContent(mExceptionList.get(i).getContent());
                tempex.setLocation(mExceptionList.get(i).getLocation());
                tempex.setRiskName(mExceptionList.get(i).getRiskName());
                tempex.setRiskLevel(mExceptionList.get(i).getRiskLevel());
                tempex.setRiskId(mExceptionList.get(i).getRiskId());

                String tempurl = "";
                if (!TextUtils.isEmpty(mExceptionList.get(i).getImg())) {
                    tempurl = mExceptionList.get(i).getImg().replace("#", "/");
                }

                tempex.setImg(tempurl);//本地存储替换。

                exceptions.add(tempex);
            }
        }


        tempProjectBean.setExceptions(exceptions);

        project.add(tempProjectBean);
        tempsingle.setProject(project);

        // Logs the full payload as JSON before it is sent.
        LogCatUtil.ewayLog("0216打印上传的json：" + JSON.toJSONString(tempsingle));
        requestUpSingleBean(tempsingle);
    }

    /**
     * 向服务器请求提交任务
     */
    public void requestUpSingleBean(ImsUpCheckSingleBean json) {
        // Posts the assembled item; each reply path updates local state and then finishes the
        // activity.
        CheckNetService.getImsTaskItemFinishedAPI().getData(token, json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
                stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                // A failed call marks the row not uploaded, posts the same two refresh events as
                // the photo failure path and closes the activity.
                List<TDeviceRBean> templist = mTDeviceBeanBox.query().equal(TDeviceRBean_.taskId, ImsCheckSingleUpHelper.this.taskid).equal(TDeviceRBean_.taskItemId, ImsCheckSingleUpHelper.this.itemid).equal(TDeviceRBean_.projectId, ImsCheckSingleUpHelper.this.projectId).equal(TDeviceRBean_.deviceId, ImsCheckSingleUpHelper.this.deviceId).build().find();
                TDeviceRBean temp = templist.get(0);
                temp.hadup = false;
                mTDeviceBeanBox.put(temp);
                ManagedEventBus.getInstance().post(new ImsCheckItemRefreshEvent("ImsCheckFillOrderActivityNew", "refresh"));
                ManagedEventBus.getInstance().post(new OnEventDeviceListFresh());
                ((Activity) context).finish();

            }

            @Override
            public void onNext(BaseBean baseBean) {
                stopLoading();
                // Status 0 means the server accepted the item.
                if (baseBean.getStatus() == 0) {

                    // The row matched by task, item, project and device is marked uploaded so the
                    // list screens can show it as done once they refresh.
                    List<TDeviceRBean> templist = mTDeviceBeanBox.query().equal(TDeviceRBean_.taskId, ImsCheckSingleUpHelper.this.taskid).equal(TDeviceRBean_.taskItemId, ImsCheckSingleUpHelper.this.itemid).equal(TDeviceRBean_.projectId, ImsCheckSingleUpHelper.this.projectId).equal(TDeviceRBean_.deviceId, ImsCheckSingleUpHelper.this.deviceId).build().find();
                    TDeviceRBean temp = templist.get(0);
                    temp.hadup = true;
                    mTDeviceBeanBox.put(temp);

                    for (int i = 0; i < mFiles.size(); i++) {
                        File tempfile = mFiles.get(i);
                        if (tempfile.exists()) {
                            tempfile.delete();//删除照片，省空间
                        }

                    }

                    ManagedEventBus.getInstance().post(new ImsCheckItemRefreshEvent("ImsCheckFillOrderActivityNew", "refresh"));
                    ManagedEventBus.getInstance().post(new OnEventDeviceListFresh());
                    ((Activity) context).finish();
                } else {

                    // For a non-zero status the server's message is shown and the activity closes,
                    // leaving hadup unchanged.
                    Toast.makeText(context, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    ((Activity) context).finish();
                }

            }
        });
    }



    public void stopLoading() {
        // The instanceof check means other activity types get no loading callback.
        if (context != null && (context instanceof ImsCheckFillOrderNoReuseActivity)) {
            ((ImsCheckFillOrderNoReuseActivity) context).stopLoading();

        }
    }


}

/*
 * Submits a filled-in procedure form in two phases, with a loading indicator shown on the activity
 * throughout. First, local image files referenced by the bean's detail entries, detail remark
 * images and exception entries are collected. They are uploaded one per request, each local file
 * being deleted after its upload succeeds. Once no files remain, the bean's image paths are
 * rewritten, disabled details are dropped, and the bean is posted to the task-submit endpoint. The
 * response either clears the saved draft and closes the activity, shows a message, or opens an
 * approval-flow screen. The helper edits the bean in place, and the two file lists are shared
 * state across the chain of upload callbacks.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoSelfNamePathResultBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.activity.ImsFillProcedureDetailActivity;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureSubmintDetailsBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureSubmitBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsPromanRefreshEvent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjetManSubmitHelper{

    /**
     * Used for the loading indicator, toasts, saved-preference writes, launching the flow screen
     * and finishing.
     */
    private ImsFillProcedureDetailActivity activity;
    /**
     * Mutated in place by `collectAndRequest` before it is sent.
     */
    private ImsProcedureSubmitBean bean;
    private String token;

    /**
     * Set only by the six-argument constructor. Otherwise it stays null and is passed as `jobName`
     * when the approval flow opens.
     */
    private String projetName;

    private String itemId;
    private String itemProcedureId;

    /**
     * Parallel to `mFilesName`: index i of each list describes the same upload. Both lists are
     * only ever appended to or trimmed from the front together.
     */
    List<File> mFiles = new ArrayList<>();

    List<String> mFilesName = new ArrayList<>();

    /**
     * Leaves `projetName` null.
     */
    public ProjetManSubmitHelper(ImsFillProcedureDetailActivity activity, String token, String itemProcedureId, String itemId, ImsProcedureSubmitBean bean) {
        this.token = token;
        this.activity = activity;
        this.bean = bean;
        this.itemProcedureId = itemProcedureId;
        this.itemId = itemId;
    }

    public ProjetManSubmitHelper(ImsFillProcedureDetailActivity activity, String token,
                                 String itemProcedureId, String itemId, ImsProcedureSubmitBean bean, String projetName) {
        this.token = token;
        this.activity = activity;
        this.bean = bean;
        this.itemProcedureId = itemProcedureId;
        this.itemId = itemId;
        this.projetName = projetName;
    }

    /**
     * Entry point. It gathers every existing local image file, paired with the name it will be
     * uploaded under, then starts the upload chain, or submits straight away when there is nothing
     * to upload.
     */
    public void upData() {
        activity.showLoading("提交中，请稍后");
        List<ImsProcedureSubmintDetailsBean> mList = bean.getDetails();
        for (int i = 0; i < mList.size(); i++) {
            // A detail image counts only when its local path is non-empty and the file still
            // exists. Its `url` becomes the upload name.
            if(mList.get(i).getImgs()!=null && mList.get(i).getImgs().size()>0){
                for(int j=0;j<mList.get(i).getImgs().size();j++){
                    String localtemp = mList.get(i).getImgs().get(j).getLocalPath();
                    String tempname = mList.get(i).getImgs().get(j).getUrl();
                    if (!TextUtils.isEmpty(localtemp)) {
                        File tempfile = new File(localtemp);
                        if(tempfile.exists()){
                            mFiles.add(tempfile);
                            mFilesName.add(tempname);
                        }
                    }
                }
            }

            // Remark images are two comma-separated lists, names and local paths, matched by
            // position.
            String remarkImgTemp = mList.get(i).getRemarkImg();
            String remarkImgLocalTemp = mList.get(i).getRemarkImgLocal();

            if (!TextUtils.isEmpty(remarkImgTemp) && !TextUtils.isEmpty(remarkImgLocalTemp)) {
                String[] remarkImgTemps = mList.get(i).getRemarkImg().split(",");
                String[] remarkImgLocalTemps = mList.get(i).getRemarkImgLocal().split(",");
                // The two lists are paired only when they have the same count. For example, names
                // "a.png,b.png," and locals "/x/a.png,takepos," both split to 2 entries, because
                // `split` drops trailing empty strings. The second entry is then skipped because
                // it equals "takepos".
                if (remarkImgTemps.length != 0 && remarkImgLocalTemps.length != 0 && remarkImgTemps.length == remarkImgLocalTemps.length) {
                    for (int j = 0; j < remarkImgLocalTemps.length; j++) {
                        if(!"takepos".equals(remarkImgLocalTemps[j])){
                            File tempnotefile = new File(remarkImgLocalTemps[j]);
                            if(tempnotefile.exists()){
                                mFiles.add(tempnotefile);
                                mFilesName.add(remarkImgTemps[j]);
                            }
                        }
                    }
                }
            }
        }

        // Exception images are semicolon-separated, with local path j paired with upload name j
        // from `img`.
        List<ImsExceptionBean.DataBean> mExceptionList  = bean.getExceptions();
        if(mExceptionList!=null && mExceptionList.size()>0){
            for(int i=0;i<mExceptionList.size();i++){
                String localexecptionstr = mExceptionList.get(i).getLocalPath();
                String upurlstr = mExceptionList.get(i).getImg();

                if (!TextUtils.isEmpty(localexecptionstr)) {
                    String[] localext = localexecptionstr.split(";");
                    String[] upurlname = upurlstr.split(";");
                    for(int j=0;j<localext.length;j++){
                        File tempfile = new File(localext[j]);
                        String tempname = upurlname[j];
                        if(tempfile.exists()){
                            mFiles.add(tempfile);
                            mFilesName.add(tempname);
                        }
                    }
                }
            }
        }

        // Upload first when files were found, so the submit below only happens once every file has
        // been sent.
        if (mFiles.size() > 0) {
            requestfinalUpSinglePhoto();
        } else {
            collectAndRequest();
        }
    }

    /**
     * Uploads only the head of `mFiles`, then calls itself from the success callback. As a result,
     * files go one request at a time in list order, and the submit starts only after the last one
     * succeeds.
     */
    public void requestfinalUpSinglePhoto() {
        if (mFiles.size() > 0) {
            List<File> mFilesTemp = new ArrayList<>();
            List<String> mFilesNameTemp = new ArrayList<>();
            mFilesTemp.add(mFiles.get(0));
            mFilesNameTemp.add(mFilesName.get(0));
            // Always a one-element array, since only the head file is copied into the temporary
            // lists.
            MultipartBody.Part[] tempPhoto = new MultipartBody.Part[mFilesTemp.size()];
            for (int i = 0; i < mFilesTemp.size(); i++) {
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFilesTemp.get(i));
                // Sent as form field "pic" with the paired name as its filename. That name may
                // still contain '#', which is only replaced later in the submitted bean.
                tempPhoto[i] = MultipartBody.Part.createFormData("pic", mFilesNameTemp.get(i), imageRequestBody);
            }
            SysNetService.getImsUpPhotoNameAPI().getImsPhotoUrlInfo(token, tempPhoto)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoSelfNamePathResultBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a network error the chain stops. Unsent files stay in both lists,
                            // so calling this method again resumes from the first remaining file.
                            activity.stopLoading();
                            activity.showToast("网络错误，图片已保存本地，请稍后重试");
                        }

                        @Override
                        public void onNext(PhotoSelfNamePathResultBean photoResultBean) {
                            // Status 0 means success. Any other status, or a null result, stops
                            // the chain just like a network error.
                            if (photoResultBean != null && photoResultBean.getStatus() == 0) {
                                if (mFiles.get(0).exists()) {
                                    mFiles.get(0).delete();
                                }
                                // Both lists must drop their head together to keep names aligned
                                // with files.
                                mFiles.remove(0);
                                mFilesName.remove(0);
                                requestfinalUpSinglePhoto();
                            } else {
                                activity.stopLoading();
                                activity.showToast("图片上传失败，图片已保存本地，请稍后重试");
                            }
                        }
                    });
        } else {
            collectAndRequest();
        }
    }

    /**
     * Normalizes the bean and posts it. Every '#' in an image path becomes '/', and a single
     * trailing separator is stripped from the joined lists.
     */
    public void collectAndRequest() {
        // remark
        if (!TextUtils.isEmpty(bean.getRemarkPhoto())) {
            String tempremark = bean.getRemarkPhoto().replace("#", "/");
            // The `isEmpty` check above guarantees at least one character, so `substring` is safe.
            // For example, "p#1.png," becomes "p/1.png", while a lone "," has length 1 and is kept
            // as is.
            if (",".equals(tempremark.substring(tempremark.length() - 1, tempremark.length()))
                    && tempremark.length() >= 2) { // 去掉最后的逗号
                bean.setRemarkPhoto(tempremark.substring(0, tempremark.length() - 1));
            } else {
                bean.setRemarkPhoto(tempremark);
            }
        } else {
            bean.setRemarkPhoto("");
        }

        for (int i = 0; i < bean.getExceptions().size(); i++) {
            if (!TextUtils.isEmpty(bean.getExceptions().get(i).getImg())) {
                String temp = bean.getExceptions().get(i).getImg().replace("#", "/");
                // Same trimming for exception images, but with ';' as the separator. For example,
                // "e#1.png;e#2.png;" becomes "e/1.png;e/2.png".
                if (";".equals(temp.substring(temp.length() - 1, temp.length()))
                        && temp.length() >= 2) { // 去掉最后的分号
                    bean.getExceptions().get(i).setImg(temp.substring(0, temp.length() - 1));
                } else {
                    bean.getExceptions().get(i).setImg(temp);
                }
            } else {
                bean.getExceptions().get(i).setImg("");
            }
        }


        // url # ==> /
        for (int i = 0; i < bean.getDetails().size(); i++) {
            ImsProcedureSubmintDetailsBean tempdetailbean = bean.getDetails().get(i);
            List<ImsProcedureSubmintDetailsBean.ImgsBean> tempimgs = tempdetailbean.getImgs();
            if(tempimgs!=null){
                for(int j=0;j<tempimgs.size();j++){
                    // Per-image URLs get '#' replaced too, but have no separator to trim.
                    String temp = tempimgs.get(j).getUrl().replace("#", "/") ;
                    bean.getDetails().get(i).getImgs().get(j).setUrl(temp);
                }
            }

            String tempremarkimg = tempdetailbean.getRemarkImg();
            if (!TextUtils.isEmpty(tempremarkimg)) {
                String tempremark = tempremarkimg.replace("#", "/");
                if (",".equals(tempremark.substring(tempremark.length() - 1, tempremark.length()))
                        && tempremark.length() >= 2) { // 去掉最后的逗号
                    bean.getDetails().get(i).setRemarkImg(tempremark.substring(0, tempremark.length() - 1));
                } else {
                    bean.getDetails().get(i).setRemarkImg(tempremark);
                }
            } else {
                bean.getDetails().get(i).setRemarkImg("");
            }

            // Both the id and the content id are taken from `getIdTempCache`.
            bean.getDetails().get(i).setId(bean.getDetails().get(i).getIdTempCache());
            bean.getDetails().get(i).setContentId(bean.getDetails().get(i).getIdTempCache());
        }

        List<ImsProcedureSubmintDetailsBean> tempdetails = new ArrayList<>();
        // Details whose `enabled` equals "0" are dropped from the submission. Any other value,
        // including null, is kept. The rewriting above has already run on all details, dropped
        // ones included.
        for (int i = 0; i < bean.getDetails().size(); i++) {
            if (!"0".equals(bean.getDetails().get(i).getEnabled())) {
                ImsProcedureSubmintDetailsBean tempImsProcedureSubmintDetailsBean = bean.getDetails().get(i);
                tempdetails.add(tempImsProcedureSubmintDetailsBean);
            }
        }

        // advise --> advice
        for (int i = 0; i < bean.getExceptions().size(); i++) {
            // The value read through `getAdvise` is copied into `setAdvice` on every exception
            // entry.
            bean.getExceptions().get(i).setAdvice(bean.getExceptions().get(i).getAdvise());
        }

        bean.setDetails(tempdetails);

        // The photo list is set to null before sending.
        bean.setmPhotoList(null);

        ProjetManNetService.getImsProjectTaskSubmitAPI().getData(token, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        activity.stopLoading();
                        activity.showToast("网络错误，数据已保存本地，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean	baseBean) {
                        activity.stopLoading();
                        // The loading indicator is already hidden above, so every branch only
                        // reports or navigates.
                        if (baseBean.getStatus() == 0) {
                            // On success the locally saved draft and exception data for this item
                            // procedure are overwritten with empty strings, and a refresh event is
                            // posted before the activity finishes.
                            SysSpUtil.savePromanInfo(activity, itemProcedureId, "");
                            SysSpUtil.saveExceptionInfo(activity, "itemProcedureId", itemProcedureId, "");

                            ManagedEventBus.getInstance().post(new ImsPromanRefreshEvent());//刷新事件
                            activity.finish();
                        } else if (baseBean.getStatus() == 10002) {
                            String tempshow = "当前进度更新为" + baseBean.getData() + "进度填写不能不小于" + baseBean.getData() + "且不能大于100";
                            activity.showToast(tempshow);
                        }else if (baseBean.getStatus() == 21402) {
                            activity.showToast("已提交，需要审批");
                            Bundle bundle = new Bundle();
                            bundle.putString("jobId", itemId);
                            bundle.putString("flowType", "10");
                            bundle.putString("price", "");
                            bundle.putString("jobName", projetName);
                            ImsCommonFragmentBaseActivity.startCommonActivity(activity, ImsFlowCreateFragment.class, true, bundle);
                        }else {
                            activity.showToast(baseBean.getMsg());
                        }
                    }
                });
    }
}

/*
 * Shows one inspection item's checklist for a task and keeps the user's edits in local storage
 * until they are uploaded. initDataAndView fills the rows from the local cache when a cached copy
 * exists and the item is not completed. For a completed item it asks the server for the exception
 * list instead. Taking a photo runs through onActivityResult, Luban compression to a fixed file
 * per row, ImsCheckPhotoActivity, and then an ImsCheckPhotoBeanEvent posted back on the event bus.
 * The back key and the toolbar both call saveData, which writes the rows and exceptions back to
 * the cache. The event bus registration made in onCreate is released in onDestroy.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.BadgeView;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckFillOrderAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckPhotoBeanEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsInspectTaskDetailBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRefreshExceptionNumEvent;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Handles clicks for the toolbar back area and the three bottom buttons itself.
 */
public class ImsCheckFillOrderActivity extends ImsBaseActivity implements View.OnClickListener {

    RecyclerView recyclerview;
    private BadgeView badgeView;
    /**
     * The same list instance is passed to the adapter, so row edits made through the adapter show
     * up here and are what saveData serialises.
     */
    private List<ImsInspectTaskDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    /**
     * Keyed by row position; holds each row's inspectResult, or "" when it has none, and is shared
     * with the adapter.
     */
    private SparseArray<String> etTextAry = new SparseArray<>();
    private ImsCheckFillOrderAdapter mImsCheckFillOrderAdapter;
    private String itemid;
    private String taskid;
    private String token;
    private String projectId;
    private String mitemIdProjectId;
    TextView addRecord;
    TextView saveData;
    TextView addNote;
    /**
     * Refilled from the stored exception info each time saveData or the save button runs.
     */
    public List<ImsExceptionBean.DataBean> mExceptionList = new ArrayList<>();
    /**
     * Count shown on the badge; onClick uses it to choose between the exception list screen and
     * the add screen.
     */
    private int mExceptionSize = 0;
    /**
     * Comes from the intent; the value 已完成 makes the screen read-only.
     */
    private String mFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_fillorder_activity);
        setSwipeBackEnable(false);
        // Scales the whole content view so the layout fits the screen size.
        final View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // Must run before the clicked-id caching below, because it is what sets taskid and itemid.
        initDataAndView();
        initHeader();
        ManagedEventBus.getInstance().register(this);
        String cachedDataa = SysSpUtil.getClickedTaskid(this);
        // contains is a substring test, so the id is saved only when the cached text does not
        // already include it.
        if (!cachedDataa.contains(taskid)) {
            SysSpUtil.saveClickedTaskid(this, taskid);
        }
        String cachedDatab = SysSpUtil.getClickedItemid(this);
        if (!cachedDatab.contains(itemid)) {
            SysSpUtil.saveClickedItemid(this, itemid);
        }
    }

    @Override
    public void initHeader() {
        super.initHeader();
        RelativeLayout mTvBlack = (RelativeLayout) this.findViewById(R.id.rlToolBarLeft);
        mTvBlack.setOnClickListener(this);
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread; the loading indicator stops on
     * both completion and error.
     */
    public void requestExceptionData() {
        showLoading();
        CheckNetService.getImsInspectTaskExceptionListAPI()
                .getData(token, itemid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsExceptionBean>() {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onNext(ImsExceptionBean imsExceptionBean) {
                        mExceptionSize = imsExceptionBean.getData().size();
                        // The badge and the cached exception info are touched only when there is
                        // at least one exception; an empty result leaves both as they were.
                        if (mExceptionSize > 0) {
                            badgeView.setText("" + mExceptionSize);
                            badgeView.show();
                            SysSpUtil.saveExceptionInfo(ImsCheckFillOrderActivity.this,
                                    taskid, itemid, JSON.toJSONString(imsExceptionBean.getData()));
                        }
                    }
                });
    }

    public void requestCheckDetailData() {

    }

    /**
     * Binds the views and reads the token from the stored login info. The ids and flag come from
     * intent extras; note the task id key is "taskId" here but "taskid" in the extras this screen
     * sends out.
     */
    public void initDataAndView() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        addRecord = (TextView) findViewById(R.id.addRecord);
        saveData = (TextView) findViewById(R.id.saveData);
        addNote = (TextView) findViewById(R.id.addNote);
        addRecord.setOnClickListener(this);
        saveData.setOnClickListener(this);
        addNote.setOnClickListener(this);
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        itemid = getIntent().getStringExtra("itemid");
        taskid = getIntent().getStringExtra("taskId");
        mFlag = getIntent().getStringExtra("mFlag");
        projectId = getIntent().getStringExtra("projectId");
        mitemIdProjectId = getIntent().getStringExtra("mitemIdProjectId");
        // For a completed item the save button is hidden and the other two buttons become
        // view-only actions.
        if ("已完成".equals(mFlag)) {
            saveData.setVisibility(View.INVISIBLE);
            addRecord.setText("查看异常");
            addNote.setText("查看备注");
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The badge is attached to the exception button, so the count sits on that button.
        badgeView = new BadgeView(this, addRecord);
        // 判断缓存，进入此页面之前判断是否有缓存写操作没有上传
        String tempCacheDetail = SysSpUtil.getCheckSingleDetailBean(this, taskid, itemid, "0");
        // Kind "0" holds the detail rows and kind "1" holds the exception list, the same kinds
        // saveData writes.
        String tempCacheException = SysSpUtil.getCheckSingleDetailBean(this, taskid, itemid, "1");
        // The cache is used only when it is non-empty and the item is not completed; completed
        // items always take the else branch.
        if (!TextUtils.isEmpty(tempCacheDetail) && !"已完成".equals(mFlag)) {
            mList.clear();
            etTextAry.clear();
            mList.addAll(JSON.parseArray(tempCacheDetail, ImsInspectTaskDetailBean.DataBean.DetailBean.class));
            // Example: cached results "5", "" and null give etTextAry {0:"5", 1:"", 2:""}.
            for (int i = 0; i < mList.size(); i++) {
                if (!TextUtils.isEmpty(mList.get(i).getInspectResult())) {
                    etTextAry.put(i, mList.get(i).getInspectResult());
                } else {
                    etTextAry.put(i, "");
                }
            }
            mImsCheckFillOrderAdapter = new ImsCheckFillOrderAdapter(this, mList, etTextAry, taskid, itemid, mFlag);
            recyclerview.setAdapter(mImsCheckFillOrderAdapter);
            List<ImsExceptionBean.DataBean> tempCacheExceptionList = JSON.parseArray(tempCacheException, ImsExceptionBean.DataBean.class);
            // The parsed exception list is checked for null before use, so a missing exception
            // cache just leaves the badge hidden.
            if (tempCacheExceptionList != null && tempCacheExceptionList.size() > 0) {
                // Copies the cached exceptions into the exception info store, which is the store
                // the save button and saveData read from.
                SysSpUtil.saveExceptionInfo(this, taskid, itemid, JSON.toJSONString(tempCacheExceptionList));
                badgeView.setText("" + tempCacheExceptionList.size());
                mExceptionSize = tempCacheExceptionList.size();
                badgeView.show();
            }
        } else {
            requestCheckDetailData();
            if ("已完成".equals(mFlag)) {
                requestExceptionData();
            }
        }
    }

    // 拍照的图片传来
    public void onEventMainThread(ImsCheckPhotoBeanEvent event) {
        if (event != null) {
            if ("ImsCheckFillOrderActivity".equals(event.getFlag())) {
                int temppo = event.getmPosition();
                String tempurl = event.getUrl();
                String tempdesc = event.getStrDesc();
                String temptime = event.getStrTime();
                String imageid = event.getImageid();
                String localPath = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectDetailId" + mList.get(temppo).getId() + ".png";
                ImsInspectTaskDetailBean.DataBean.DetailBean.ImgsBean temimagebean = new ImsInspectTaskDetailBean.DataBean.DetailBean.ImgsBean();
                temimagebean.setCreatedDate(temptime);
                temimagebean.setRemark(tempdesc);
                temimagebean.setId(imageid);
                temimagebean.setUrl(tempurl);
                temimagebean.setLocalPath(localPath);
                if (mList.get(temppo).getImgs() == null || mList.get(temppo).getImgs().size() == 0) {
                    List<ImsInspectTaskDetailBean.DataBean.DetailBean.ImgsBean> templist = new ArrayList<ImsInspectTaskDetailBean.DataBean.DetailBean.ImgsBean>();
                    templist.add(temimagebean);
                    mList.get(temppo).setImgs(templist);
                } else {
                    mList.get(temppo).getImgs().get(0).setCreatedDate(temptime);
                    mList.get(temppo).getImgs().get(0).setRemark(tempdesc);
                    mList.get(temppo).getImgs().get(0).setId(imageid);
                    mList.get(temppo).getImgs().get(0).setUrl(tempurl);
                    mList.get(temppo).getImgs().get(0).setLocalPath(localPath);
                }
                File tempfile = new File(localPath);
                // When the compressed file is on disk, the URL is replaced with the photo prefix,
                // a time string, "#" and the file name. This marks the image as local, waiting to
                // be uploaded.
                if(tempfile.exists()){
                    String nettempurl = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#" + "inspectDetailId" + mList.get(temppo).getId() + ".png";
                    mList.get(temppo).getImgs().get(0).setUrl(nettempurl);
                }
                // Redraws every row, because the changed row is not passed to the adapter.
                mImsCheckFillOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    // 添加异常刷新数字
    public void onEventMainThread(ImsRefreshExceptionNumEvent event) {
        if (event != null) {
            if ("ImsCheckFillOrderActivity".equals(event.getFlag())) {
                mExceptionSize = event.getSize();
                badgeView.setText("" + mExceptionSize);
                badgeView.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(ImsCheckFillOrderActivity.this, ImsCheckPhotoActivity.class);
            intent.putExtra("position", requestCode);
            intent.putExtra("imageid", "");
            intent.putExtra("url", "");
            intent.putExtra("description", "");
            intent.putExtra("createdDate", ImsTimeUtil.getTime(0));
            intent.putExtra("id", mList.get(requestCode).getId());
            String localpath = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectDetailId" + mList.get(requestCode).getId() + ".png";
            intent.putExtra("localPath", localpath);
            File file = new File(localpath);
            compressPicWithLuBan(file, mList.get(requestCode).getId(), intent);
        }
    }

    // 压缩图片函数
    public String compressPic(File filepath, String id) {
        String filePath;
        try {
            filePath = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectDetailId" + id + ".png";
            File file = new File(filePath);
            FileInputStream is = new FileInputStream(filepath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 5;
            Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            filePath = "";
        }
        return filePath;
    }

    // 压缩图片
    public void compressPicWithLuBan(File fileOldpath, String id, Intent intent) {
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectDetailId" + id + ".png";
        Luban.with(this)
                .load(fileOldpath)
                .ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        String newFileName = file.getName();
                        // Luban picks its own output name, so the file is renamed to the fixed
                        // name that the event handler and validation look for.
                        if (!newFileName.equals("inspectDetailId" + id + ".png")) {
                            file.renameTo(new File(path));
                        }
                        startActivity(intent);
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // On failure the exception text is shown and the photo screen is not
                        // opened.
                        showToast(e.toString());
                    }
                }).launch();
    }

    @Override
    public String getHeaderTitle() {
        return "巡检填单";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addRecord:
                // 添加异常
                if ("已完成".equals(mFlag) && mExceptionSize == 0) {
                    showToast("没有添加异常");
                    return;
                }
                // With exceptions the list screen opens; otherwise the add screen opens directly
                // for position 0. The add path is reached only for items that are not completed.
                if (mExceptionSize > 0) {
                    Intent intent = new Intent(ImsCheckFillOrderActivity.this, ImsCheckRecordListActivity.class);
                    intent.putExtra("mFlag", mFlag);
                    intent.putExtra("itemid", itemid);
                    intent.putExtra("taskid", taskid);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ImsCheckFillOrderActivity.this, ImsCheckRecordAddActivity.class);
                    intent.putExtra("itemid", itemid);
                    intent.putExtra("position", 0);
                    intent.putExtra("taskid", taskid);
                    startActivity(intent);
                }
                break;
            case R.id.addNote:    // 添加备注
                // For completed items the note screen opens only if a note is stored; for other
                // items it always opens so a note can be written.
                if ("已完成".equals(mFlag)) {
                    String mNOteStringTemp = SysSpUtil.getCheckItemNoteInfo(this, taskid, itemid);
                    if (TextUtils.isEmpty(mNOteStringTemp)) {
                        showToast("没有备注");
                        return;
                    }
                }
                Intent intent2 = new Intent(ImsCheckFillOrderActivity.this, ImsCheckNoteActivity.class);
                intent2.putExtra("taskid", taskid);
                intent2.putExtra("itemid", itemid);
                startActivity(intent2);
                break;
            case R.id.saveData:    // 检查填写的数据
                String tempexception = SysSpUtil.getExceptionInfo(ImsCheckFillOrderActivity.this, taskid, itemid);
                mExceptionList.clear();
                // The same text is parsed up to three times; a null parse result means nothing is
                // added.
                if (JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class) != null &&
                        JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class).size() > 0) {
                    mExceptionList.addAll(JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class));
                }
                // This branch only runs validation, which shows a toast naming the first
                // incomplete row; nothing is saved or uploaded here.
                checkDetailData();
                break;
            case R.id.rlToolBarLeft:
                // The toolbar back area saves and closes, the same as the hardware back key.
                saveData();
                break;
        }
    }

    /**
     * Writes the rows under kind "0" and the exceptions under kind "1", then marks the item as not
     * uploaded and finishes. This is the copy that initDataAndView restores on the next visit.
     */
    public void saveData() {
        String tempexception = SysSpUtil.getExceptionInfo(ImsCheckFillOrderActivity.this, taskid, itemid);
        mExceptionList.clear();
        if (JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class) != null &&
                JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class).size() > 0) {
            mExceptionList.addAll(JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class));
        }
        SysSpUtil.saveCheckSingleDetailBean(ImsCheckFillOrderActivity.this, taskid, itemid, JSON.toJSONString(mList), "0");
        SysSpUtil.saveCheckSingleDetailBean(ImsCheckFillOrderActivity.this, taskid, itemid, JSON.toJSONString(mExceptionList), "1");
        SysSpUtil.saveCheckItemHadUpInfo(ImsCheckFillOrderActivity.this, taskid, itemid, false);
        finish();
    }

    // 后退键保存
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveData();
        }
        return true;
    }

    /**
     * Checks rows in list order and stops at the first failing row, returning false after its
     * toast. A row with takePhoto 1 needs image slot 0 to have a URL or local path. Standard types
     * "1" and "2" need inspectResult, type "3" needs status, and other types need nothing.
     * Example: a type "3" row with an empty status shows "<content>，尚未完成作业！" and returns false.
     */
    public boolean checkDetailData() {
        boolean iscoun = true;
        for (int i = 0; i < mList.size(); i++) {
            int takephtemp = mList.get(i).getTakePhoto();
            String imageTemp = "";
            if (mList.get(i) != null && mList.get(i).getImgs() != null && mList.get(i).getImgs().size() > 0 && mList.get(i).getImgs().get(0) != null) {
                // URL and local path are joined so that either one alone counts as a taken photo.
                imageTemp = mList.get(i).getImgs().get(0).getUrl() + mList.get(i).getImgs().get(0).getLocalPath();
            }
            String typestrtemp = mList.get(i).getStandardType();
            String resultTemp = mList.get(i).getInspectResult();
            String statetemp = mList.get(i).getStatus();
            if (takephtemp == 1 && TextUtils.isEmpty(imageTemp)) {
                showToast(mList.get(i).getContent().getContent() + "，尚未完成拍照！");
                iscoun = false;
                return iscoun;
            }
            if ("1".equals(typestrtemp) || "2".equals(typestrtemp)) {
                if (TextUtils.isEmpty(resultTemp)) {
                    showToast(mList.get(i).getContent().getContent() + "，尚未完成作业！");
                    iscoun = false;
                    return iscoun;
                }
            } else if ("3".equals(typestrtemp)) {
                if (TextUtils.isEmpty(statetemp)) {
                    showToast(mList.get(i).getContent().getContent() + "，尚未完成作业！");
                    iscoun = false;
                    return iscoun;
                }
            }
        }
        return iscoun;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so bus events stop reaching an activity that is
        // being destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}

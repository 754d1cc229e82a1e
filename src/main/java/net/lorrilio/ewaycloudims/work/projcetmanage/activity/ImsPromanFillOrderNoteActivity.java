/*
 * An Android screen for editing the note of one item: a remark, a signed decimal budget, a
 * processed or unprocessed result and a grid of photos. initDataView fills the form from the
 * launching Intent, then either locks it for the completed and pending-confirmation flags or wires
 * the buttons and appends an empty photo slot. A captured photo comes back through
 * onActivityResult, whose request code is used as the grid position; compressPicWithLuBan shrinks
 * it, stamps three text lines on it, saves it and updates that slot. Confirming posts an
 * ImsCheckNotePageResultEvent on ManagedEventBus carrying the edited values and the photo list,
 * then closes the screen.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.ImsImageUtil;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MtitleListPopupWindow;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckNotePageResultEvent;
import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.ImsPromanFillNotePhotoAdapter;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 备注填写
 */

public class ImsPromanFillOrderNoteActivity extends ImsBaseActivity implements View.OnClickListener {

    /**
     * Goes into the name of the extra detail photo copy, so every shot for one slot of one detail
     * lands on the same file.
     */
    private String detailId = "";
    /**
     * "已完成" or "待确认" make the screen read-only; the value is also handed to the photo adapter.
     */
    private String mFlag = "";
    /**
     * Not shown or edited here; it is echoed back in the result event.
     */
    private int mPosition = 0;
    /**
     * "0" shows 未处理 and "1" shows 已处理; any other value leaves the result label as the layout has
     * it.
     */
    private String mProcessstatus = "";
    private String mRemark = "";
    /**
     * Comma-separated uploaded photo paths, read in parallel with the comma-separated local paths
     * in the next field.
     */
    private String mRemarkImg = "";
    private String mRemarkImagLocal = "";
    private String mBudget = "";
    /**
     * When this is "0", each stamped photo is written a second time under the detail-based file
     * name.
     */
    private String mDetailStatus = "";

    TextView tvCancle, tvOK, tvResult;
    EditText edInPutBox,edBudget;
    LinearLayout llResult, llbootom;
    NestedGridView gridView;
    RelativeLayout rlResult;
    /**
     * Shared with the adapter. An entry with empty URL and local paths is the placeholder slot for
     * taking a new photo.
     */
    private List<PhotoNoteBean> mPhotoList = new ArrayList<PhotoNoteBean>();
    private ImsPromanFillNotePhotoAdapter mAdapter;

    private List<String> mListHandle;
    private MtitleListPopupWindow mSpinerPopWindow;
    /**
     * Set when a photo result arrives and read later in the asynchronous compression callback to
     * find the slot to update.
     */
    int gridviewposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_fillorder_note_activity);
        //禁掉滑动退出功能
        setSwipeBackEnable(false);
        View rootView = findViewById(android.R.id.content); // 获取根布局
        // The screen-scaling helper is initialised before the root view is scaled.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initDataView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);
        // The request code doubles as the grid slot index, so the camera file and the slot to
        // update are both found from it.
        gridviewposition = requestCode;
        long currentTime = System.currentTimeMillis();

        String crateteTemp = getTime();
        // The capture time goes into preferences under "time"; the compression callback reads it
        // back as the third stamp line and as the photo time.
        SysSpUtil.saveCheckTakePhotoFlag(this, "time", crateteTemp);
        String timeFiletoSave = ImsTimeUtil.getTime(1);
        // The display copy is named from the current milliseconds, so each capture gets a new
        // local file.
        String path = Environment.getExternalStorageDirectory()
                + "/ewaycloudims/notePic" + currentTime + ".png";
        // The upload path joins the photo path prefix, a formatted time, a "#" and the same
        // notePic file name as the local copy.
        String uppath = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + timeFiletoSave + "#notePic" + currentTime + ".png";

        // Built from detailId plus the slot index, for example detail 7 and slot 2 give
        // inspectDetailId72.png, so a retake overwrites the previous copy.
        String pathDetail = Environment.getExternalStorageDirectory()
                + "/ewaycloudims/inspectDetailId" + detailId + gridviewposition + ".png";
        String uppathDetail = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + timeFiletoSave + "#inspectDetailId" + detailId + gridviewposition + ".png";

        // All the paths are built first, but nothing is read or changed unless the camera reported
        // success.
        if (resultCode == Activity.RESULT_OK) {
            LogCatUtil.ewayLog("onActivityResult=拍照=" + requestCode);
            // The source image is expected under the request code, for example slot 2 reads
            // /ewaycloudims/2.png.
            String pathTemp = Environment.getExternalStorageDirectory()
                    + "/ewaycloudims/" + requestCode + ".png";
            File file = new File(pathTemp);
            compressPicWithLuBan(file, path, uppath, pathDetail, uppathDetail);
        }

    }

    //压缩图片
    public void compressPicWithLuBan(File fileOldpath,
                                     final String path,
                                     final String uppath, final String pathDetail, final String uppathDetail) {
        // The loading indicator is cleared on success, on a write failure and in onError.
        showLoading();
        String pathDir = Environment.getExternalStorageDirectory()
                + "/ewaycloudims";
        // Luban leaves files under 100 KB uncompressed and writes its output into the app folder.
        Luban.with(this)
                .load(fileOldpath)
                .ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());

                        // First stamp line is the logged-in user's name and the item name; the
                        // second is the procedure and detail names; the third is the capture time.
                        String strline1 = SysSpUtil.getImsLoginInfoBean(ImsPromanFillOrderNoteActivity.this).
                                getData().getInfo().getName()
                                + "|"
                                + SysSpUtil.getCheckTakePhotoFlag(ImsPromanFillOrderNoteActivity.this, "promanItemname");

                        String strline2 = SysSpUtil.getCheckTakePhotoFlag(ImsPromanFillOrderNoteActivity.this, "promanProcedureName")
                                + "|"
                                + SysSpUtil.getCheckTakePhotoFlag(ImsPromanFillOrderNoteActivity.this, "detailname");

                        String strline3 = SysSpUtil.getCheckTakePhotoFlag(ImsPromanFillOrderNoteActivity.this, "time");

                        Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);
                        try {
                            File finalfile = new File(path);
                            // Any earlier file at this path is removed before the new bitmap is
                            // written.
                            if (finalfile.exists()) {
                                finalfile.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(finalfile);
                            // Written as JPEG at full quality, whatever the file extension says.
                            finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();

                            // The extra detail copy is made only when the detail status passed in
                            // is "0".
                            if ("0".equals(mDetailStatus)) {
                                File detailFile = new File(pathDetail);
                                if (detailFile.exists()) {
                                    detailFile.delete();
                                }
                                FileOutputStream fosDetail = new FileOutputStream(detailFile);
                                finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fosDetail);
                                fosDetail.flush();
                                fosDetail.close();
                            }
                        } catch (Exception e) {
                            LogCatUtil.ewayLog(e.toString());
                            stopLoading();
                            showToast(e.toString());
                            return;
                        }

                        // The slot gets both the local and upload paths, so it no longer counts as
                        // an empty placeholder.
                        mPhotoList.get(gridviewposition).setLocalpath(path);
                        mPhotoList.get(gridviewposition).setUrlpath(uppath);
                        mPhotoList.get(gridviewposition).setTakePhotoTime(strline3);
                        // A new empty slot is appended only when no placeholder remains and the
                        // list does not hold four entries; for example, filling the last empty
                        // slot of three gives four entries, while filling one of four adds
                        // nothing.
                        boolean isNeedAdd = true;
                        for(int i=0;i<mPhotoList.size();i++){
                            if(TextUtils.isEmpty(mPhotoList.get(i).getUrlpath())&&TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())){
                                isNeedAdd=false;
                            }
                        }
                        if(mPhotoList.size()==4){
                            isNeedAdd = false;
                        }
                        if(isNeedAdd){
                            PhotoNoteBean tempPhoto = new PhotoNoteBean();
                            tempPhoto.setUrlpath("");
                            tempPhoto.setLocalpath("");
                            mPhotoList.add(tempPhoto);
                        }
                        // The grid redraws only after the list is final.
                        mAdapter.notifyDataSetChanged();
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast(e.toString());
                    }
                }).launch();
    }

    //    刷新图片
    public void refreshGridPhoto(int gridPosition) {
        // Deletes the photo's local file, drops its entry and then restores a placeholder by the
        // same rule as after a capture.
        String localpahtstr = mPhotoList.get(gridPosition).getLocalpath();
        File tempfile = new File(localpahtstr);
        if (tempfile.exists()) {
            tempfile.delete();
        }
        mPhotoList.remove(gridPosition);
        boolean isNeedAdd = true;
        for(int i=0;i<mPhotoList.size();i++){
            if(TextUtils.isEmpty(mPhotoList.get(i).getUrlpath())&&TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())){
                isNeedAdd=false;
            }
        }
        // With four filled photos, removing one leaves three filled entries and no placeholder, so
        // an empty slot is appended.
        if(mPhotoList.size()==4){
            isNeedAdd = false;
        }
        if(isNeedAdd){
            PhotoNoteBean tempPhoto = new PhotoNoteBean();
            tempPhoto.setUrlpath("");
            tempPhoto.setLocalpath("");
            mPhotoList.add(tempPhoto);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getHeaderTitle() {
        return "备注说明";
    }

    public void initDataView() {
        // Values missing from the Intent come back as null; the budget is turned into an empty
        // string below.
        mDetailStatus = getIntent().getStringExtra("mDetailStatus");
        detailId = getIntent().getStringExtra("detailId");
        mFlag = getIntent().getStringExtra("mFlag");
        mPosition = getIntent().getIntExtra("position", 0);
        mProcessstatus = getIntent().getStringExtra("processstatus");
        mRemark = getIntent().getStringExtra("remark");
        mBudget = getIntent().getStringExtra("mBudget");
        mRemarkImg = getIntent().getStringExtra("remarkImg");
        mRemarkImagLocal = getIntent().getStringExtra("remarkImgLocal");

        LogCatUtil.ewayLog("传入note数据--mFlag:" + mFlag + "--mPositon" + mPosition + "mProcessstatus:"
                + mProcessstatus + "---mRemark:" + mRemark + "---mRemarkImg:" + mRemarkImg
                + "--mRemarkImgLocal:" + mRemarkImagLocal + "---mBudget:" + mBudget);
        tvCancle = (TextView) findViewById(R.id.tvCancle);
        tvOK = (TextView) findViewById(R.id.tvOK);
        tvResult = (TextView) findViewById(R.id.tvResult);
        edInPutBox = (EditText) findViewById(R.id.edInPutBox);
        edBudget = (EditText) findViewById(R.id.edBudget);
        edBudget.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL
                | EditorInfo.TYPE_NUMBER_FLAG_SIGNED);
        llResult = (LinearLayout) findViewById(R.id.llResult);
        llbootom = (LinearLayout) findViewById(R.id.llbootom);
        gridView = (NestedGridView) findViewById(R.id.gridView);
        rlResult = (RelativeLayout) findViewById(R.id.rlResult);
        // The adapter holds the same list object, so every later change to mPhotoList shows after
        // notifyDataSetChanged.
        mAdapter = new ImsPromanFillNotePhotoAdapter(this, mPhotoList, mFlag);
        gridView.setAdapter(mAdapter);

        edInPutBox.setText(mRemark);

        String tempbudget = TextUtils.isEmpty(mBudget)?"":mBudget;
        edBudget.setText(tempbudget);

        if ("0".equals(mProcessstatus)) {
            tvResult.setText("未处理");
        } else if ("1".equals(mProcessstatus)) {
            tvResult.setText("已处理");
        }

        // Without local paths, each uploaded photo gets the marker "takepos" as its local path
        // instead of an empty one, so it does not count as a placeholder.
        if (!TextUtils.isEmpty(mRemarkImg)) {
            String[] upimgs = mRemarkImg.split(",");
            if (upimgs.length > 0) {
                if (TextUtils.isEmpty(mRemarkImagLocal)) {
                    for (int i = 0; i < upimgs.length; i++) {
                        PhotoNoteBean tempPhoto = new PhotoNoteBean();
                        tempPhoto.setUrlpath(upimgs[i]);
                        tempPhoto.setLocalpath("takepos");
                        mPhotoList.add(tempPhoto);
                    }
                }

                if (!TextUtils.isEmpty(mRemarkImagLocal)) {
                    String[] imgslocal = mRemarkImagLocal.split(",");
                    // Local paths are used only when both lists have the same count; on a mismatch
                    // no photos are loaded.
                    if (upimgs.length != 0 && imgslocal.length != 0 && upimgs.length == imgslocal.length) {
                        for (int i = 0; i < upimgs.length; i++) {
                            PhotoNoteBean tempPhoto = new PhotoNoteBean();
                            tempPhoto.setUrlpath(upimgs[i]);
                            tempPhoto.setLocalpath(imgslocal[i]);
                            mPhotoList.add(tempPhoto);
                        }
                    }
                }

            }
        }

        //下拉列表
        mListHandle = new ArrayList<String>();
        // The order must match the popup handler, where position 0 means 未处理 and anything else
        // 已处理.
        mListHandle.add("未处理");
        mListHandle.add("已处理");

        mSpinerPopWindow = new MtitleListPopupWindow(this);
        mSpinerPopWindow.changeData(mListHandle);

        mSpinerPopWindow.setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(int pos) {
                if (pos == 0) {
                    tvResult.setText("未处理");
                } else {
                    tvResult.setText("已处理");
                }
            }
        });

        // In read-only mode the bottom bar is hidden, both inputs are disabled and only cancel
        // gets a listener, so confirming and changing the result are not possible.
        if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
            llbootom.setVisibility(View.GONE);
            edInPutBox.setEnabled(false);
            edBudget.setEnabled(false);
            tvCancle.setOnClickListener(this);
        } else {
            // Editable mode starts with one placeholder when fewer than four photos were loaded.
            if (mPhotoList.size() == 0 || mPhotoList.size() == 1 || mPhotoList.size() == 2
                    || mPhotoList.size() == 3) {
                PhotoNoteBean tempPhoto = new PhotoNoteBean();
                tempPhoto.setUrlpath("");
                tempPhoto.setLocalpath("");
                mPhotoList.add(tempPhoto);
            }
            rlResult.setOnClickListener(this);
            tvCancle.setOnClickListener(this);
            tvOK.setOnClickListener(this);

        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                finish();
                break;
            case R.id.tvOK:
                // A remark is required; the budget may be left empty.
                String inputstr = edInPutBox.getText().toString().trim();
                String inputBudget = edBudget.getText().toString().trim();
                if (TextUtils.isEmpty(inputstr)) {
                    showToast("请输入备注内容");
                    break;
                }
                // The label is turned back into "0" or "1"; any other text is passed on unchanged.
                String tempresult = tvResult.getText().toString().trim();
                if (TextUtils.isEmpty(tempresult)) {
                    showToast("请选择处理结果");
                    break;
                } else if ("未处理".equals(tempresult)) {
                    tempresult = "0";
                } else if ("已处理".equals(tempresult)) {
                    tempresult = "1";
                }

                //去掉没拍照的item
                for (int i = 0; i < mPhotoList.size(); i++) {
                    if (TextUtils.isEmpty(mPhotoList.get(i).getLocalpath()) && TextUtils.isEmpty(mPhotoList.get(i).getUrlpath())) {
                        mPhotoList.remove(i);
                        i--;
                    }
                }

                // Photos loaded from the Intent have no capture time, so they are given the
                // current time.
                for (int i = 0; i < mPhotoList.size(); i++) {
                    if(TextUtils.isEmpty(mPhotoList.get(i).getTakePhotoTime())){
                        mPhotoList.get(i).setTakePhotoTime(getTime());
                    }
                }
                // The event carries the list object the adapter also uses, after placeholders were
                // removed.
                ManagedEventBus.getInstance().post(new ImsCheckNotePageResultEvent(mPosition, tempresult, inputstr, inputBudget, mPhotoList));
                finish();
                break;
            case R.id.rlResult:
                showSpinWindow();
                break;
        }
    }

    /**
     * Formats the current moment as local 24-hour time with seconds, used for both stamps and
     * default photo times.
     */
    public String getTime() {
        String time = "";
        long l = System.currentTimeMillis();
        Date date = new Date(l);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time = dateFormat.format(date);
        return time;
    }

    /**
     * The dropdown is sized to the result label's current width and opens under it.
     */
    private void showSpinWindow() {
        mSpinerPopWindow.setWidth(tvResult.getWidth());
        mSpinerPopWindow.showAsDropDown(tvResult);
    }
}

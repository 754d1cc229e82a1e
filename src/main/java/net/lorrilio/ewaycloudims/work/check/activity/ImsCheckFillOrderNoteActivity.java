/*
 * Lets the user edit a remark, an optional budget, a processed/unprocessed result and a small set
 * of photos for one check item, then hands them back through an event. initDataView reads the
 * starting values from the Intent, fills mPhotoList (the same list the grid adapter shows) and
 * picks a read-only mode or an edit mode. In edit mode a camera result arrives in
 * onActivityResult, whose request code is used as the grid slot index. compressPicWithLuBan then
 * shrinks the picture, stamps three text lines on it, writes it to external storage and fills that
 * slot. Pressing OK strips the empty slots, posts an ImsCheckNotePageResultEvent and closes the
 * page.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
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
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckFillNotePhotoAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckNotePageResultEvent;
import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImsCheckFillOrderNoteActivity extends ImsBaseActivity implements
        View.OnClickListener {

    TextView tvCancle;
    TextView tvOK;
    EditText edInPutBox;
    EditText edBudget;
    TextView tvResult;
    LinearLayout llResult;
    LinearLayout llbootom;
    NestedGridView gridView;
    /**
     * Index of the photo slot being filled: set from the request code in onActivityResult and read
     * later in the asynchronous compression callback, so it must still be a valid mPhotoList index
     * at that point.
     */
    int gridviewposition;
    private MtitleListPopupWindow mSpinerPopWindow;
    private List<String> mListHandle;
    private ImsCheckFillNotePhotoAdapter mAdapter;
    RelativeLayout rlResult;
    private String detailId = "";
    /**
     * Status text from the Intent; the completed or awaiting-confirmation values ("已完成", "待确认")
     * make the page read-only, and it is also handed to the adapter.
     */
    private String mFlag = "";//类型
    /**
     * Index of the item this note belongs to; it is only read from the Intent and sent back
     * unchanged in the result event.
     */
    private int mPosition = 0;
    private String mProcessstatus = "";
    private String mRemark = "";
    private String mRemarkImg = "";
    private String mRemarkImagLocal = "";
    private String mBudget = "";
    /**
     * When "0", each stamped photo is also saved a second time under a detailId-based file name.
     */
    private String mDetailStatus = "";
    /**
     * Shared by reference with mAdapter, so every change must be followed by notifyDataSetChanged.
     * An entry whose url and local path are both empty is the add-photo placeholder.
     */
    private List<PhotoNoteBean> mPhotoList = new ArrayList<PhotoNoteBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_fillorder_note_activity);
        setSwipeBackEnable(false);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initDataView();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);
        /**
         * gridview的位置
         */
        gridviewposition = requestCode;
        // One clock value is used for both the local file name and its upload path, so the two
        // stay in step.
        long currentTime = System.currentTimeMillis();

        String timeFiletoSave = ImsTimeUtil.getTime(1);

        String crateteTemp = getTime();
        // The stamp time is stored in preferences under "time" before compression because
        // onSuccess reads it back from there, both as the third stamp line and as the photo time.
        SysSpUtil.saveCheckTakePhotoFlag(this, "time", crateteTemp);
        /**
         * 列表
         */
        String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/notePic" + currentTime + ".png";
        // Upload path: IMS_PHOTO_PATH_PRE, then the folder text from ImsTimeUtil.getTime(1), a '#'
        // separator and the same file name as the local path.
        String uppath = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + timeFiletoSave + "#notePic" + currentTime + ".png";

        /**
         * 详情
         */
        String pathDetail = Environment.getExternalStorageDirectory() + "/ewaycloudims/inspectDetailId" + detailId + gridviewposition + ".png";
        // The detail copy is named from detailId and the slot index, not the clock, so a retake
        // for the same slot overwrites the same file; e.g. detailId "12" and slot 1 give
        // inspectDetailId121.png.
        String uppathDetail = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + timeFiletoSave + "#inspectDetailId" + detailId + gridviewposition + ".png";
        // -1 is Activity.RESULT_OK; on any other result nothing is written and the slot keeps its
        // old content.
        if (resultCode == -1) {
            LogCatUtil.ewayLog("onActivityResult=拍照=" + requestCode);
            // The raw picture is read from <requestCode>.png in the app folder, the same number
            // that selects the slot.
            String pathTemp = Environment
                    .getExternalStorageDirectory()
                    + "/ewaycloudims/" + requestCode + ".png";
            File file = new File(pathTemp);
            compressPicWithLuBan(file, path, uppath, pathDetail, uppathDetail);
        }
    }

    /**
     * Compresses the raw picture, then on success stamps it, writes it to path (and also to
     * pathDetail when mDetailStatus is "0") and records path, uppath and the stamp time in the
     * current slot. The loader shown here is stopped on every outcome of the callback.
     */
    public void compressPicWithLuBan(File fileOldpath, final String path, final String uppath, final String pathDetail, final String uppathDetail) {
        showLoading();
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        // ignoreBy(100) is Luban's size threshold in KB, below which a file is not compressed;
        // output goes to the app folder.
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
                        // Decodes Luban's output, not the raw file, so the stamp is drawn on the
                        // smaller image.
                        Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        /*拍照人姓名加站点名称*/
                        String strline1 = SysSpUtil.getImsLoginInfoBean(ImsCheckFillOrderNoteActivity.this).getData().getInfo().getName() + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderNoteActivity.this, "sitename");
                        /*项目名称加明细名称*/
                        String strline2 = SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderNoteActivity.this, "projectname") + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderNoteActivity.this, "detailname");
                        /*时间*/
                        String strline3 = SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderNoteActivity.this, "time");
                        Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);
                        try {
                            File finalfile = new File(path);
                            if (finalfile.exists()) {
                                finalfile.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(finalfile);
                            finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                    /**
                     * 详情文件
                     */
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
                            // On any write failure the slot is left untouched and the method
                            // returns after hiding the loader.
                            LogCatUtil.ewayLog(e.toString());
                            stopLoading();
                            showToast(e.toString());
                            return;
                        }
                        // Filling the slot named by gridviewposition is what turns a placeholder
                        // into a real photo.
                        mPhotoList.get(gridviewposition).setLocalpath(path);
                        mPhotoList.get(gridviewposition).setUrlpath(uppath);
                        mPhotoList.get(gridviewposition).setTakePhotoTime(strline3);
                        // Adds a new placeholder only when no empty slot remains and the list is
                        // not at four; e.g. [A, empty] filled at index 1 gives [A, B], which has
                        // no empty slot and size 2, so a third, empty slot is appended.
                        boolean isNeedAdd = true;
                        for (int i = 0; i < mPhotoList.size(); i++) {
                            if (TextUtils.isEmpty(mPhotoList.get(i).getUrlpath()) && TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())) {
                                isNeedAdd = false;
                            }
                        }
                        // At size 4 no placeholder is added, so a grid of four full slots offers
                        // no further capture.
                        if (mPhotoList.size() == 4) {
                            isNeedAdd = false;
                        }
                        if (isNeedAdd) {
                            PhotoNoteBean tempPhoto = new PhotoNoteBean();
                            tempPhoto.setUrlpath("");
                            tempPhoto.setLocalpath("");
                            mPhotoList.add(tempPhoto);
                        }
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

    /**
     * Deletes the slot's local file and removes the slot, then applies the same placeholder rule
     * as after a capture; e.g. removing one of four full slots leaves three with no empty one, so
     * a placeholder is appended and the size is back to four.
     */
    public void refreshGridPhoto(int gridPosition) {
        String localpahtstr = mPhotoList.get(gridPosition).getLocalpath();
        File tempfile = new File(localpahtstr);
        if (tempfile.exists()) {
            tempfile.delete();
        }
        mPhotoList.remove(gridPosition);

        boolean isNeedAdd = true;
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (TextUtils.isEmpty(mPhotoList.get(i).getUrlpath()) && TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())) {
                isNeedAdd = false;
            }
        }
        if (mPhotoList.size() == 4) {
            isNeedAdd = false;
        }
        if (isNeedAdd) {
            PhotoNoteBean tempPhoto = new PhotoNoteBean();
            tempPhoto.setUrlpath("");
            tempPhoto.setLocalpath("");
            mPhotoList.add(tempPhoto);
        }
        mAdapter.notifyDataSetChanged();

    }


    /**
     * Reads every Intent extra first; a missing string extra is null, which the TextUtils checks
     * below treat as empty.
     */
    public void initDataView() {
        mDetailStatus = getIntent().getStringExtra("mDetailStatus");
        detailId = getIntent().getStringExtra("detailId");
        mFlag = getIntent().getStringExtra("mFlag");
        mPosition = getIntent().getIntExtra("position", 0);
        mProcessstatus = getIntent().getStringExtra("processstatus");
        mRemark = getIntent().getStringExtra("remark");
        mBudget = getIntent().getStringExtra("mBudget");
        mRemarkImg = getIntent().getStringExtra("remarkImg");
        mRemarkImagLocal = getIntent().getStringExtra("remarkImgLocal");
        LogCatUtil.ewayLog("传入note数据--mFlag:" + mFlag + "--mPositon" + mPosition + "mProcessstatus:" + mProcessstatus + "---mRemark:" + mRemark + "---mRemarkImg:" + mRemarkImg + "--mRemarkImgLocal:" + mRemarkImagLocal + "---mBudget:" + mBudget);


        tvCancle = (TextView) findViewById(R.id.tvCancle);
        tvOK = (TextView) findViewById(R.id.tvOK);
        tvResult = (TextView) findViewById(R.id.tvResult);
        edInPutBox = (EditText) findViewById(R.id.edInPutBox);
        edBudget = (EditText) findViewById(R.id.edBudget);
        // The budget field accepts signed decimal numbers.
        edBudget.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        llResult = (LinearLayout) findViewById(R.id.llResult);
        llbootom = (LinearLayout) findViewById(R.id.llbootom);
        gridView = (NestedGridView) this.findViewById(R.id.gridView);
        rlResult = (RelativeLayout) this.findViewById(R.id.rlResult);
        mAdapter = new ImsCheckFillNotePhotoAdapter(this, mPhotoList, mFlag);
        gridView.setAdapter(mAdapter);
        edInPutBox.setText(mRemark);
        edBudget.setText(TextUtils.isEmpty(mBudget) ? "" : mBudget);

        // A status other than "0" or "1" leaves tvResult with its layout text, which OK later
        // checks for emptiness.
        if ("0".equals(mProcessstatus)) {
            tvResult.setText("未处理");
        } else if ("1".equals(mProcessstatus)) {

            tvResult.setText("已处理");
        }
        // Uploaded images arrive comma separated. Without a local list, each entry gets the marker
        // "takepos" as its local path, so it never counts as an empty placeholder.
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
                    // Local and uploaded lists are paired by index only when their counts match;
                    // e.g. 3 urls and 2 local paths load no photos at all.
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
        mListHandle = new ArrayList<String>();
        mListHandle.add("未处理");
        mListHandle.add("已处理");
        mSpinerPopWindow = new MtitleListPopupWindow(ImsCheckFillOrderNoteActivity.this);
        mSpinerPopWindow.changeData(mListHandle);
        mSpinerPopWindow
                .setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int pos) {
                        // Position 0 means unprocessed; any other position selects processed.
                        if (pos == 0) {
                            tvResult.setText("未处理");
                        } else {
                            tvResult.setText("已处理");

                        }
                    }
                });
        // Completed or awaiting-confirmation items are read-only: the bottom bar is hidden, both
        // inputs are disabled, no placeholder is added and only Cancel responds.
        if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
            llbootom.setVisibility(View.GONE);
            edInPutBox.setEnabled(false);
            edBudget.setEnabled(false);
            tvCancle.setOnClickListener(this);
        } else {
            // With 0 to 3 loaded photos one empty slot is added for new captures; with four or
            // more none is added.
            if (mPhotoList.size() == 0 || mPhotoList.size() == 1 || mPhotoList.size() == 2 || mPhotoList.size() == 3) {
                PhotoNoteBean tempPhoto = new PhotoNoteBean();
                tempPhoto.setUrlpath("");
                tempPhoto.setLocalpath("");
                mPhotoList.add(tempPhoto);
            }
            rlResult.setOnClickListener(this);
            tvCancle.setOnClickListener(this);
            tvOK.setOnClickListener(this);
        }


        // Refreshes the grid once, after all entries above are in place.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                finish();
                break;
            // Requires remark text and a result text; the budget may be empty.
            case R.id.tvOK:
                String inputstr = edInPutBox.getText().toString().trim();
                String inputBudget = edBudget.getText().toString().trim();
                if (TextUtils.isEmpty(inputstr)) {
                    showToast("请输入备注内容");
                    return;
                }
                String tempresult = tvResult.getText().toString().trim();
                if (TextUtils.isEmpty(tempresult)) {
                    showToast("请选择处理结果");
                    return;
                }
                // Maps the two labels back to "0" and "1"; any other text is sent as it is.
                if ("未处理".equals(tempresult)) {
                    tempresult = "0";
                } else if ("已处理".equals(tempresult)) {
                    tempresult = "1";
                }
                // Drops placeholder slots before sending; i-- re-checks the index the next entry
                // shifts into, so two adjacent placeholders are both removed.
                for (int i = 0; i < mPhotoList.size(); i++) {
                    if (TextUtils.isEmpty(mPhotoList.get(i).getLocalpath()) && TextUtils.isEmpty(mPhotoList.get(i).getUrlpath())) {
                        mPhotoList.remove(i);
                        i--;
                    }
                }

                // Photos without a stamp time, such as those loaded from the Intent, get the
                // current time.
                for (int i = 0; i < mPhotoList.size(); i++) {
                    if (TextUtils.isEmpty(mPhotoList.get(i).getTakePhotoTime())) {
                        mPhotoList.get(i).setTakePhotoTime(getTime());
                    }
                }
                // mPhotoList itself is passed to the event constructor, after the cleanup above.
                ManagedEventBus.getInstance().post(new ImsCheckNotePageResultEvent(mPosition, tempresult, inputstr, inputBudget, mPhotoList));
                finish();
                break;
            case R.id.rlResult:
                showSpinWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss" with 24-hour hours, in the default time zone.
     */
    public String getTime() {
        long l = System.currentTimeMillis();
        Date date = new Date(l);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }


    private void showSpinWindow() {
        // The popup width follows tvResult so the list lines up under it.
        mSpinerPopWindow.setWidth(tvResult.getWidth());
        mSpinerPopWindow.showAsDropDown(tvResult);
    }

    @Override
    public String getHeaderTitle() {
        return "备注说明";
    }
}

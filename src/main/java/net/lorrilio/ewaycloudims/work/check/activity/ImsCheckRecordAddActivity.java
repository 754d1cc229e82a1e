/*
 * Screen for entering or editing one exception record of an inspection item: location,
 * description, advice, processing status, risk level and up to four photos. onCreate binds the
 * views and builds two dropdown popups, then initData loads the cached risk levels and calls
 * parseIntent, which fills the form from a JSON extra when editing and seeds the photo grid. Photo
 * slots in mPhotoList are filled by onActivityResult, which compresses the picked or captured
 * picture into a file named from itemid and currentTime and stores matching local and upload paths
 * in the slot. Pressing OK validates the fields, and addException rewrites the whole record list
 * for this taskid/itemid pair in preferences as JSON, posts a count event and opens the list
 * screen.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoSelfNamePathResultBean;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MtitleListPopupWindow;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckExceptionPhotoAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRefreshExceptionNumEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRiskLevelDataBean;
import net.lorrilio.ewaycloudims.work.order.bean.Photo;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Form state lives in fields because it is built across several callbacks: popup clicks, gallery
 * or camera results and the OK button.
 */
public class ImsCheckRecordAddActivity extends ImsBaseActivity {

    @BindView(R.id.gridView)
    NestedGridView gridView;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.llLevel)
    LinearLayout llLevel;
    @BindView(R.id.tvCancle)
    TextView tvCancle;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.llbootom)
    LinearLayout llbootom;
    @BindView(R.id.edPosition)
    EditText edPosition;
    @BindView(R.id.edDesc)
    EditText edDesc;
    @BindView(R.id.edAdvice)
    EditText edAdvice;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    /**
     * Session token read in onCreate; it is only used as the auth value of the photo upload
     * request.
     */
    private String token;
    private String taskid;
    private String itemid;
    /**
     * Backing list of the photo grid. An entry whose upload and local paths are both empty is the
     * placeholder "add" slot; the list is kept at four entries at most.
     */
    private List<Photo> mPhotoList = new ArrayList<>();
    /**
     * Taken from the request code in onActivityResult, so whatever starts the picker or camera
     * must pass the grid index of the tapped slot as the request code.
     */
    private int gridviewposition;

    private MtitleListPopupWindow mtitleListPopupWindow;
    private MtitleListPopupWindow mRiskListPopupWindow;

    private ImsCheckExceptionPhotoAdapter mAdapter;

    /**
     * Record status passed by the caller; "已完成" and "待确认" make the screen read-only, with no
     * placeholder slot and the bottom buttons hidden.
     */
    private String mFlag;
    /**
     * True when an existing record is edited; addException then replaces the entry at
     * inttentPosition instead of appending.
     */
    private boolean isChage;
    private int inttentPosition;
    /**
     * Set once per picker result and shared by compressPic's output file name and the paths stored
     * in the slot, so both name the same file.
     */
    private long currentTime;

    /**
     * Risk options parsed from preferences; the popup's name list is built from it in the same
     * order, so a popup position indexes both.
     */
    private List<ImsRiskLevelDataBean.DataBean> riskList = new ArrayList<>();
    /**
     * Stays null until the user picks a risk or an edited record supplies one; OK refuses to save
     * while it is null.
     */
    private ImsRiskLevelDataBean.DataBean mChosedRiskBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_checkrecord_activity);
        ButterKnife.bind(this);
        View rootView = this.findViewById(android.R.id.content);
        // 初始化适配工具类，并传入Application对象
        SupportMultipleScreensUtil.init(this.getApplication());
        // 调用适配方法，傳入View对象
        SupportMultipleScreensUtil.scale(rootView);

        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        mtitleListPopupWindow = new MtitleListPopupWindow(this);
        mRiskListPopupWindow = new MtitleListPopupWindow(this);
        // initData must run after the popups are created, because it attaches listeners and data
        // to them and ends by building the grid adapter through parseIntent.
        initHeader();
        initData();
    }

    @Override
    public String getHeaderTitle() {
        return "异常说明";
    }

    /**
     * Wires both dropdowns and then fills the form from the intent; the status popup has fixed
     * entries while the risk popup comes from cached data.
     */
    private void initData() {
        List<String> mList = new ArrayList<>();
        mList.add("已处理");
        mList.add("待处理");
        mtitleListPopupWindow.setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(int pos) {
                // Position 0 is the first added entry, "已处理" (processed); any other position maps
                // to "待处理" (pending).
                if (pos == 0) {
                    tvResult.setText("已处理");
                } else {
                    tvResult.setText("待处理");
                }

            }
        });
        mtitleListPopupWindow.changeData(mList);


        // Risk levels are cached as a JSON array string; when nothing is cached the list stays
        // empty and the risk popup shows no choices.
        String risklevelstr = SysSpUtil.getCheckRiskLevelData(this);
        if (!TextUtils.isEmpty(risklevelstr)) {
            riskList.addAll(JSON.parseArray(risklevelstr, ImsRiskLevelDataBean.DataBean.class));
        }
        final List<String> nlist = new ArrayList<>();
        for (int i = 0; i < riskList.size(); i++) {
            nlist.add(riskList.get(i).getName());
        }

        mRiskListPopupWindow.setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(int pos) {
                // The label and the chosen bean are taken from the same position, which holds
                // because nlist mirrors riskList in order.
                tvLevel.setText(nlist.get(pos));
                mChosedRiskBean = riskList.get(pos);


            }
        });
        mRiskListPopupWindow.changeData(nlist);

        parseIntent();
    }

    /**
     * Removes a photo slot and deletes its local file, then adds a placeholder only if none
     * remains and the list is below four. Example: three photos plus a placeholder, remove one,
     * leaves two photos and the placeholder, so nothing is added; four photos, remove one, leaves
     * three, so a placeholder is appended.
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
            Photo tempPhoto = new Photo();
            tempPhoto.setUrlpath("");
            tempPhoto.setLocalpath("");
            mPhotoList.add(tempPhoto);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Reads the caller's extras and prepares the form and photo list; the adapter is created here,
     * so other grid methods depend on this having run.
     */
    public void parseIntent() {
        mFlag = getIntent().getStringExtra("mFlag");
        inttentPosition = getIntent().getIntExtra("position", -1);
        itemid = getIntent().getStringExtra("itemid");
        taskid = getIntent().getStringExtra("taskid");
        isChage = getIntent().getBooleanExtra("isChage", false);
        String dataJson = getIntent().getStringExtra("jsondata");
        // The null check below skips all form filling when no bean is produced from the jsondata
        // extra.
        ImsExceptionBean.DataBean bean = JSON.parseObject(dataJson, ImsExceptionBean.DataBean.class);
        if (isChage) {
            if (bean != null) {
                edPosition.setText(bean.getLocation());
                edDesc.setText(bean.getContent());
                edAdvice.setText(bean.getAdvise());
                // Status code "0" shows pending and "1" processed, the same mapping onViewClicked
                // uses in reverse when saving.
                if ("0".equals(bean.getProcessStatus())) {
                    tvResult.setText("待处理");
                } else if ("1".equals(bean.getProcessStatus())) {
                    tvResult.setText("已处理");
                }


                // Records without a risk name fall back on the level codes 1 to 3 (low, medium,
                // high); any other code shows a prompt asking the user to pick again.
                if (TextUtils.isEmpty(bean.getRiskName())) {
                    if ("1".equals(bean.getRiskLevel())) {
                        tvLevel.setText("低风险");
                    } else if ("2".equals(bean.getRiskLevel())) {
                        tvLevel.setText("中风险");

                    } else if ("3".equals(bean.getRiskLevel())) {
                        tvLevel.setText("高风险");
                    } else {
                        tvLevel.setText("未知风险等级，请重选");
                    }
                } else {
                    tvLevel.setText(bean.getRiskName());
                }


                // Rebuilds the chosen risk from the stored record so saving without reopening the
                // risk popup keeps its id, level and name.
                ImsRiskLevelDataBean.DataBean tempriskdatabean = new ImsRiskLevelDataBean.DataBean();
                tempriskdatabean.setId(bean.getRiskId());
                tempriskdatabean.setLevel(bean.getRiskLevel());
                tempriskdatabean.setName(bean.getRiskName());
                mChosedRiskBean = tempriskdatabean;


                // Both path lists are stored as semicolon-joined strings, the format addException
                // writes.
                String localimagesStr = bean.getLocalPath();
                String[] localimges = null;
                if (!TextUtils.isEmpty(localimagesStr)) {
                    localimges = localimagesStr.split(";");
                }

                String uppathStr = bean.getImg();
                String[] uppathes = null;
                if (!TextUtils.isEmpty(uppathStr)) {
                    uppathes = uppathStr.split(";");
                }

                // Without local paths every upload path becomes a slot with an empty local path;
                // otherwise each upload path is paired with a local file by name.
                if (uppathes != null) {
                    if (localimges == null || localimges.length == 0) {
                        for (int i = 0; i < uppathes.length; i++) {
                            Photo tempPhoto = new Photo();
                            tempPhoto.setUrlpath(uppathes[i]);
                            tempPhoto.setLocalpath("");
                            mPhotoList.add(tempPhoto);
                        }
                    } else {

                        for (int i = 0; i < uppathes.length; i++) {
                            Photo tempPhoto = new Photo();

                            LogCatUtil.ewayLog("xiaotest", "======上传路径====" + Arrays.toString(uppathes));
                            // The upload name is the text after the last '#' and the local name
                            // the text after the last '/'. Example: with itemid "7" and
                            // currentTime 1000, both end in "inspectItemId71000.png" and are
                            // paired.
                            String[] tempuppathNameArr = uppathes[i].split("#");
                            String tempuppathName = tempuppathNameArr[tempuppathNameArr.length - 1];
                            String templocalpath = "";
                            // A later match overwrites an earlier one; with no match the slot
                            // keeps an empty local path.
                            for (int j = 0; j < localimges.length; j++) {
                                String[] templocalpathNameArr = localimges[j].split("/");
                                String templocalpathName = templocalpathNameArr[templocalpathNameArr.length - 1];
                                if (tempuppathName.equals(templocalpathName)) {
                                    templocalpath = localimges[j];
                                }
                            }
                            tempPhoto.setUrlpath(uppathes[i]);
                            tempPhoto.setLocalpath(templocalpath);
                            mPhotoList.add(tempPhoto);
                        }
                    }
                    // A placeholder is added only when a free slot remains and the record is
                    // editable.
                    if (mPhotoList.size() < 4) {
                        if (!"已完成".equals(mFlag) && !"待确认".equals(mFlag)) {
                            Photo tempPhoto = new Photo();
                            tempPhoto.setUrlpath("");
                            tempPhoto.setLocalpath("");
                            mPhotoList.add(tempPhoto);
                        }
                    }
                } else {
                    if (!"已完成".equals(mFlag) && !"待确认".equals(mFlag)) {
                        Photo tempPhoto = new Photo();
                        tempPhoto.setUrlpath("");
                        tempPhoto.setLocalpath("");
                        mPhotoList.add(tempPhoto);
                    }
                }

                LogCatUtil.ewayLog("xiaotest", "图片地址---" + mPhotoList.toString());
                // The adapter gets the same list object, so later changes to mPhotoList show after
                // notifyDataSetChanged.
                mAdapter = new ImsCheckExceptionPhotoAdapter(this, mPhotoList, itemid, inttentPosition, mFlag);
                gridView.setAdapter(mAdapter);
            }
        } else {
            if (!"已完成".equals(mFlag) && !"待确认".equals(mFlag)) {
                Photo tempPhoto = new Photo();
                tempPhoto.setUrlpath("");
                tempPhoto.setLocalpath("");
                mPhotoList.add(tempPhoto);
                mAdapter = new ImsCheckExceptionPhotoAdapter(this, mPhotoList, itemid, inttentPosition, mFlag);
                gridView.setAdapter(mAdapter);
            }
        }
        // Read-only records hide the bottom bar holding the cancel and OK buttons.
        if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
            llbootom.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new record from the form, the chosen risk and the photo paths, writes it into the
     * stored list for this task and item, then notifies listeners and moves to the list screen.
     */
    public void addException(String edPositionStr, String edDescStr, String edAdviceStr, String processStatus) {

        String str = SysSpUtil.getExceptionInfo(this, taskid, itemid);
        // Starts from the records already stored for this taskid/itemid pair, or a new list when
        // none exist.
        List<ImsExceptionBean.DataBean> mList = JSON.parseArray(str, ImsExceptionBean.DataBean.class);
        if (mList == null || mList.size() == 0) {
            mList = new ArrayList<>();
        }
        ImsExceptionBean.DataBean tempbean = new ImsExceptionBean.DataBean();
        tempbean.setId("");
        tempbean.setLocation(edPositionStr);
        tempbean.setContent(edDescStr);
        tempbean.setAdvise(edAdviceStr);
        tempbean.setProcessStatus(processStatus);
        tempbean.setRiskName(mChosedRiskBean.getName());
        tempbean.setRiskLevel(mChosedRiskBean.getLevel());
        tempbean.setRiskId(mChosedRiskBean.getId());
        // The record's id is left empty and its creation time is taken at save time.
        tempbean.setCreatedDate(ImsTimeUtil.getTime(0));

        String imgpath = "";
        String localpath = "";

        List<File> mFiles = new ArrayList<>();
        List<String> mFilesName = new ArrayList<>();
        if (mPhotoList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            StringBuilder builderlocal = new StringBuilder();
            for (int i = 0; i < mPhotoList.size(); i++) {
                // Only slots whose local file exists are gathered as upload candidates.
                if (new File(mPhotoList.get(i).getLocalpath()).exists()) {
                    mFilesName.add(mPhotoList.get(i).getUrlpath());
                    mFiles.add(new File(mPhotoList.get(i).getLocalpath()));
                }
                // Paths are joined with ';' and no trailing separator, but the placeholder adds an
                // empty segment. Example: two photos plus a placeholder give "a;b;", and
                // split(";") in parseIntent drops the trailing empty string, reading back two
                // photos.
                if (i == mPhotoList.size() - 1) {
                    builder.append(mPhotoList.get(i).getUrlpath());
                    builderlocal.append(mPhotoList.get(i).getLocalpath());
                } else {
                    builder.append(mPhotoList.get(i).getUrlpath() + ";");
                    builderlocal.append(mPhotoList.get(i).getLocalpath() + ";");
                }
            }
            imgpath = builder.toString();
            localpath = builderlocal.toString();

        }
        LogCatUtil.ewayLog("xiaotest", "保存时上传图片路径：" + imgpath);
        LogCatUtil.ewayLog("xiaotest", "保存时本地图片路径：" + localpath);
        tempbean.setImg(imgpath);
        tempbean.setLocalPath(localpath);
        // Editing removes and reinserts at the same index so the record keeps its place in the
        // list.
        if (isChage) {
            mList.remove(inttentPosition);
            mList.add(inttentPosition, tempbean);
        } else {
            mList.add(tempbean);
        }
        // Saving happens before the event is posted so the count it carries matches the stored
        // list.
        SysSpUtil.saveExceptionInfo(this, taskid, itemid, JSON.toJSONString(mList));
        ManagedEventBus.getInstance().post(new ImsRefreshExceptionNumEvent("ImsCheckFillOrderActivity", mList.size()));
        Intent intent = new Intent(this, ImsCheckRecordListActivity.class);
        intent.putExtra("itemid", itemid);
        intent.putExtra("taskid", taskid);
        startActivity(intent);
        finish();

    }

    /**
     * Each dropdown opens from both its row and its text view; the popups drop 10 pixels below the
     * text view.
     */
    @OnClick({R.id.llResult, R.id.tvCancle, R.id.tvOK, R.id.tvResult, R.id.llLevel, R.id.tvLevel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llResult:
            case R.id.tvResult:
                mtitleListPopupWindow.showAsDropDown(tvResult, 0, 10);
                break;
            case R.id.llLevel:
            case R.id.tvLevel:
                mRiskListPopupWindow.showAsDropDown(tvLevel, 0, 10);
                break;
            case R.id.tvCancle:
                finish();
                break;
            case R.id.tvOK:
                String edPositionStr = edPosition.getText().toString().trim();
                String edDescStr = edDesc.getText().toString().trim();
                String edAdviceStr = edAdvice.getText().toString().trim();
                String tvResultStr = tvResult.getText().toString().trim();
                // All three text fields and the status label must be non-blank after trimming
                // before risk selection is checked.
                if (TextUtils.isEmpty(edPositionStr) || TextUtils.isEmpty(edDescStr) || TextUtils.isEmpty(edAdviceStr) || TextUtils.isEmpty(tvResultStr)) {
                    showToast("请填完所有项目！");
                    return;
                }
                if (mChosedRiskBean == null) {
                    showToast("请选择风险");
                    return;
                }
                // Any status label other than "待处理" is saved as processed ("1").
                String status = "";
                if (tvResultStr.equals("待处理")) {
                    status = "0";
                } else {
                    status = "1";
                }
                addException(edPositionStr, edDescStr, edAdviceStr, status);

                break;
        }
    }

    /**
     * Uploads the given files as one multipart request with a "pic" part per file, using the
     * matching entry of mFilesName as the part's file name, so both lists must be index-aligned.
     */
    public void requetUpLoadSinglePic(final List<File> mFiles, List<String> mFilesName) {
        showLoading();
        if (mFiles.size() > 0) {
            MultipartBody.Part temp[] = new MultipartBody.Part[mFiles.size()];
            for (int i = 0; i < mFiles.size(); i++) {

                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFiles.get(i));
                temp[i] = MultipartBody.Part.createFormData("pic", mFilesName.get(i), imageRequestBody);
            }

            SysNetService.getImsUpPhotoNameAPI().getImsPhotoUrlInfo(token, temp).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoSelfNamePathResultBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            Intent intent = new Intent(ImsCheckRecordAddActivity.this, ImsCheckRecordListActivity.class);
                            intent.putExtra("itemid", itemid);
                            intent.putExtra("taskid", taskid);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onNext(PhotoSelfNamePathResultBean photoResultBean) {
                            stopLoading();
                            // Local files are deleted only on a status-0 response; an error still
                            // moves to the list screen but keeps the files.
                            if (photoResultBean != null && photoResultBean.getStatus() == 0) {
                                for (int i = 0; i < mFiles.size(); i++) {
                                    File file = mFiles.get(i);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                Intent intent = new Intent(ImsCheckRecordAddActivity.this, ImsCheckRecordListActivity.class);
                                intent.putExtra("itemid", itemid);
                                intent.putExtra("taskid", taskid);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * A result with a data URI not containing "ewaycloudims" is treated as a gallery pick;
     * otherwise a RESULT_OK result is treated as a camera shot saved as
     * ewaycloudims/<requestCode>.png, and any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);
        gridviewposition = requestCode;
        // currentTime must be set before compressPic runs, because the compressed file's name and
        // the paths stored below both use it.
        currentTime = System.currentTimeMillis();
        if (data != null && null != data.getData() && !data.getData().toString().contains("ewaycloudims")) {
            Log.e("onActivityResult", "=相册=" + requestCode);
            Uri uri = data.getData();
            String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(this, uri);
            File file = new File(currentFilePath);
            // A gallery path that does not resolve to an existing file shows a toast and leaves
            // the grid unchanged.
            if (!file.exists()) {
                showToast("没有找到文件，请选择其他文件尝试");
                return;
            } else {
                compressPic(file);
            }

        } else {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("onActivityResult", "=拍照=" + requestCode);
                String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + requestCode + ".png";
                File file = new File(path);
                compressPic(file);
            } else {
                return;
            }
        }

        // This local path is the file compressPic just wrote; the upload path puts the same file
        // name after '#', which the name matching in parseIntent relies on.
        String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectItemId" + itemid + currentTime + ".png";
        String uppath = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#" + "inspectItemId" + itemid + currentTime + ".png";
        mPhotoList.get(gridviewposition).setLocalpath(path);
        mPhotoList.get(gridviewposition).setUrlpath(uppath);
        boolean isNeedAdd = true;
        // Same rule as refreshGridPhoto: add a placeholder only when none remains and fewer than
        // four slots exist.
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (TextUtils.isEmpty(mPhotoList.get(i).getUrlpath()) && TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())) {
                isNeedAdd = false;
            }
        }

        if (mPhotoList.size() == 4) {
            isNeedAdd = false;
        }
        if (isNeedAdd) {
            Photo tempPhoto = new Photo();
            tempPhoto.setUrlpath("");
            tempPhoto.setLocalpath("");
            mPhotoList.add(tempPhoto);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Decodes the source image at reduced size and writes it to the item's timestamped file in
     * ewaycloudims, returning that path, or an empty string if any step throws.
     */
    public String compressPic(File filepath) {
        String s = "";
        try {
            s = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectItemId" + itemid + currentTime + ".png";
            File file = new File(s);
            FileInputStream is = new FileInputStream(filepath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A full decode, not a bounds-only pass; the decoder rounds a sample size of 5 down to
            // a power of two, so 4, turning 4000x3000 into about 1000x750.
            options.inJustDecodeBounds = false;
            options.inSampleSize = 5; // 图片的大小设置

            Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
            FileOutputStream fos = new FileOutputStream(file);
            // The bitmap is written as JPEG at quality 40 into the file opened above.
            bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
            fos.flush();
            fos.close();


        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;

    }
}

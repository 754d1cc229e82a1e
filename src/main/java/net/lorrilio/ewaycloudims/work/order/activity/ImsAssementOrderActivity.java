/*
 * The user rates a finished work order on three star bars, writes advice of up to 100 characters,
 * marks whether the problem was dealt with, attaches photos and submits the result. When the
 * activity is started with "justlook", it instead shows an existing rating read-only. mListPhoto
 * is the state shared by the grid adapter, the picker result, the upload and the submit: it holds
 * uploaded image URLs plus an optional "takepos" placeholder slot. A picked image goes through
 * onActivityResult, compressPicWithLuban and requestUpPhoto, which puts the returned URL into the
 * slot at the request-code position. onViewClicked then joins the real URLs with ";" and posts
 * them together with the scores.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MyRateingBarYellow;
import net.lorrilio.ewaycloudims.sys.widget.SlidingSwitch;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsOrderAssementPhotoAdapter;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderAssementListBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderUpDataBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImsAssementOrderActivity extends ImsBaseActivity {


    @BindView(R.id.gridPhoto)
    NestedGridView gridPhoto;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Entries are server image URLs or the literal "takepos" placeholder. The adapter is built on
     * this same list instance, so every change must be followed by notifyDataSetChanged().
     */
    private List<String> mListPhoto = new ArrayList<>();
    @BindView(R.id.rbTime)
    MyRateingBarYellow rbTime;
    @BindView(R.id.rbAttitude)
    MyRateingBarYellow rbAttitude;
    @BindView(R.id.rbLevel)
    MyRateingBarYellow rbLevel;
    @BindView(R.id.etSuggest)
    EditText etSuggest;
    @BindView(R.id.btnSwitch)
    SlidingSwitch btnSwitch;
    @BindView(R.id.tvHintNum)
    TextView tvHintNum;

    private ImsOrderAssementPhotoAdapter mImsOrderAssementPhotoAdapter;
    private String token;
    /**
     * Mirrors the sliding switch in edit mode and is sent as isDeal: 1 when true, 0 when false.
     */
    private boolean solved = false;
    /**
     * Taken from the "jobId" intent extra and sent as businessId on submit.
     */
    private String jobId = "";
    private boolean justlook = false;
    /**
     * Set only in read-only mode, from the JSON passed in the "data" extra.
     */
    private ImsOrderAssementListBean.DataBean.RowsBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_assement_fragment);
        // Must run before initData(), which reads and configures the bound views.
        ButterKnife.bind(this);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(findViewById(R.id.includeheader));
        initHeader();
        initData();

    }

    @Override
    public String getHeaderTitle() {
        return "评价";
    }

    public void initData() {
        // The login token is used both for the rating submit and for each photo upload.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        jobId = getIntent().getStringExtra("jobId");
        justlook = getIntent().getBooleanExtra("justlook", false);

        // Read-only mode: submit is hidden and every input is filled from the passed data and
        // locked.
        if (justlook) {
            tvSubmit.setVisibility(View.GONE);
            // If parsing yields null, the block below is skipped and the form stays empty, with
            // only submit hidden.
            mDataBean = JSON.parseObject(getIntent().getStringExtra("data"), ImsOrderAssementListBean.DataBean.RowsBean.class);
            if (mDataBean != null) {

                float a = mDataBean.getTimelinessScore();
                rbTime.setRating(a);
                // setIsIndicator(true) stops the user from changing the shown score.
                rbTime.setIsIndicator(true);

                float b = mDataBean.getAttitudeScore();
                rbAttitude.setRating(b);
                rbAttitude.setIsIndicator(true);

                float c = mDataBean.getTechnologyScore();
                rbLevel.setRating(c);
                rbLevel.setIsIndicator(true);

                etSuggest.setText(mDataBean.getAdvice());
                etSuggest.setEnabled(false);

                // Only 0 and 1 set the switch; any other isDeal value leaves it in its default
                // state.
                int isDeal = mDataBean.getIsDeal();

                if (isDeal == 0) {
                    btnSwitch.setCheck(false);

                } else if (1 == isDeal) {
                    btnSwitch.setCheck(true);

                }
                btnSwitch.setOnTouchListener(null);

                // Reverses the ";" join done on submit; empty pieces are skipped, so "u1;;u2"
                // yields [u1, u2].
                String[] strsphoto = mDataBean.getImgs().split(";");

                for (int i = 0; i < strsphoto.length; i++) {
                    if (!TextUtils.isEmpty(strsphoto[i])) {
                        mListPhoto.add(strsphoto[i]);
                    }
                }
                mImsOrderAssementPhotoAdapter = new ImsOrderAssementPhotoAdapter(this, mListPhoto, "1");
                gridPhoto.setAdapter(mImsOrderAssementPhotoAdapter);
                // The remaining-characters counter is hidden because the advice cannot be edited
                // here.
                tvHintNum.setVisibility(View.GONE);

            }
        } else {
            // Edit mode: switch changes update solved, and the grid starts with one placeholder
            // slot for adding a photo.
            btnSwitch.SetOnChangedListener(mOnChangedListener);

            String tempstr = "takepos";
            mListPhoto.add(tempstr);

            mImsOrderAssementPhotoAdapter = new ImsOrderAssementPhotoAdapter(this, mListPhoto, "0");
            gridPhoto.setAdapter(mImsOrderAssementPhotoAdapter);

            // The length limit and counter apply only in edit mode.
            etSuggest.addTextChangedListener(mTextWatcher);
        }
    }

    /**
     * Keeps the advice at most num characters and shows how many remain. temp is the text captured
     * in onTextChanged and is checked after each change.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;
        private int num = 100;//数量

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, 95 characters shows "5". Over the limit the value goes negative until
            // the trim below runs.
            int number = num - s.length();
            tvHintNum.setText("" + number);
            selectionStart = etSuggest.getSelectionStart();
            Log.e("tests", "selectionStart：" + selectionStart);
            selectionEnd = etSuggest.getSelectionEnd();
            Log.e("tests", "selectionEnd：" + selectionEnd);
            if (temp.length() > num) {
                // Removes the character just before the cursor, which is the one typed past the
                // limit when typing at the cursor.
                s.delete(selectionStart - 1, selectionEnd);
                // The cursor is saved before setText() because setText() resets the selection; it
                // is restored afterwards.
                int tempSelection = selectionEnd;
                etSuggest.setText(s);
                etSuggest.setSelection(tempSelection);
            }
        }
    };

    private SlidingSwitch.OnChangedListener mOnChangedListener = new SlidingSwitch.OnChangedListener() {
        @Override
        public void OnChanged(boolean CheckState) {
            if (CheckState) {
                solved = true;
            } else {
                solved = false;
            }

        }
    };


    /**
     * Removes the photo at listpositon and, if two or fewer entries remain and none is the
     * placeholder, adds a placeholder back. For example, [u1, u2, u3] minus index 1 gives [u1, u3,
     * takepos]. Removing the placeholder itself from [u1, takepos] leaves [u1], and the
     * placeholder is then added back.
     */
    public void refreshGridPhoto(int listpositon) {
        mListPhoto.remove(listpositon);

        if (mListPhoto.size() <= 2) {
            boolean isNeedTakepos = true;
            for (int i = 0; i < mListPhoto.size(); i++) {
                if ("takepos".equals(mListPhoto.get(i))) {
                    isNeedTakepos = false;
                }
            }

            if (isNeedTakepos) {
                mListPhoto.add("takepos");
            }

        }

        mImsOrderAssementPhotoAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        String suggestStr = etSuggest.getText().toString();
        StringBuilder sb = new StringBuilder();
        // Joins only real URLs. The last-index test uses list positions, so [u1, u2, takepos]
        // gives "u1;u2;" while [u1, u2, u3] gives "u1;u2;u3".
        for (int i = 0; i < mListPhoto.size(); i++) {

            if (!"takepos".equals(mListPhoto.get(i))) {
                if (i == mListPhoto.size() - 1) {
                    sb.append(mListPhoto.get(i));
                } else {
                    sb.append(mListPhoto.get(i) + ";");
                }
            }

        }
        String photoUrls = sb.toString();
        ImsOrderUpDataBean upbean = new ImsOrderUpDataBean();
        if (solved) {
            upbean.setIsDeal(1);
        } else {
            upbean.setIsDeal(0);
        }

        // All three ratings must be non-zero. The first one still at 0 gets a toast and nothing is
        // sent.
        if (0.0f == rbTime.getRating()) {
            showToast("请选择服务及时性星级");
        } else if (0.0f == rbAttitude.getRating()) {
            showToast("请选择服务态度星级");
        } else if (0.0f == rbLevel.getRating()) {
            showToast("请选择服务技术水平星级");
        } else {
            upbean.setTimelinessScore(rbTime.getRating());

            upbean.setAttitudeScore(rbAttitude.getRating());

            upbean.setTechnologyScore(rbLevel.getRating());

            upbean.setAdvice(suggestStr);

            upbean.setImgs(photoUrls);

            upbean.setBusinessType("1");

            upbean.setBusinessId(jobId);

            showLoading();
            // The request runs on the IO scheduler and its callbacks run on the main thread, so
            // they can touch views and finish the activity.
            OrderNetService.getImsOrderAssementAPI()
                    .getData(token, upbean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the activity stays open with its input intact, so the
                            // user can submit again.
                            stopLoading();
                            showToast("网络故障，请重试");
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            stopLoading();
                            // Status 0 counts as success: an ImsOrderListRefresh event is posted
                            // on the shared event bus before the activity closes.
                            if (baseBean.getStatus() == 0) {

                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2010));
                                finish();
                            } else {
                                showToast("提交失败，请重试");
                            }

                        }
                    });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);
        // The request code is used as the grid position of the slot the new image should fill.
        int listposition = requestCode;
        // A result whose URI does not contain "ewaycloudims" is treated as a gallery pick;
        // resultCode is not checked on this path.
        if (data != null && data.getData() != null && !data.getData().toString().contains("ewaycloudims")) {//相册返回
            Uri uri = data.getData();
            // The URI is resolved to a file path; if no file exists at that path, the user gets a
            // toast and nothing is uploaded.
            String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(this, uri);
            File file = new File(currentFilePath);
            if (!file.exists()) {
                showToast("没有找到文件，请选择其他文件尝试");
            } else {
                compressPicWithLuban(listposition, file);
            }


        } else if (resultCode == RESULT_OK) {
            // Otherwise, the image is expected at a camera file named after the request code: for
            // request code 1 that is <external storage>/ewaycloudims/1.png.
            String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + requestCode + ".png";
            File file = new File(path);
            compressPicWithLuban(listposition, file);
        }
    }

    /**
     * Luban leaves images under 100 KB uncompressed. A compressed output is renamed to a
     * timestamped name so that successive uploads don't reuse one file.
     */
    public void compressPicWithLuban(int listposition, File filepath) {
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        // The target name is fixed once per call, before compression starts, so the rename in
        // onSuccess uses the time of this call.
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/orderAssement" + System.currentTimeMillis() + ".png";
        Luban.with(this)
                .load(filepath)                     //传人要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(pathDir)                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        // An image left uncompressed is the picked file itself: it is uploaded
                        // from where it is, not moved.
                        if (file.equals(filepath)) {
                            requestUpPhoto(listposition, file.getAbsolutePath());
                            return;
                        }
                        file.renameTo(new File(path));
                        requestUpPhoto(listposition, path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        showToast(e.toString());
                    }

                }).launch();
    }

    /**
     * Uploads the file as the multipart part "pic" together with the token. On success it replaces
     * the list entry at listPosition with the first URL the server returns.
     */
    public void requestUpPhoto(int listPosition, String uppath) {
        showLoading();
        File tempfile = new File(uppath);
        // The part is always labelled image/png, whatever format the source file has.
        final RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        final MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);
        SysNetService.getImsUrlInfoAPI()
                .getImsPhotoUrlInfo(photPart, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoServerPathBean>() {
                    @Override
                    public void onCompleted() {
                        // On success the loading indicator is stopped here, after onNext, and on
                        // failure in onError.
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("网络故障，图片未上传，请重试！");
                    }

                    @Override
                    public void onNext(PhotoServerPathBean info) {
                        // With no URLs returned, the server message is shown and the list is left
                        // as it was, so the placeholder slot stays.
                        if (info == null || info.getData() == null || info.getData().size() <= 0) {
                            showToast(info.getMsg());
                            return;
                        }
                        LogCatUtil.ewayLog("图片地址-------" + info.getData().get(0));

                        String tempurl = info.getData().get(0);
                        // Removing and then adding at the same index replaces the slot in place.
                        // Starting from [takepos], uploads at 0, 1 and 2 give [u1, takepos], then
                        // [u1, u2, takepos], then [u1, u2, u3] with no placeholder, so the grid
                        // holds at most three photos.
                        mListPhoto.remove(listPosition);
                        mListPhoto.add(listPosition, tempurl);
                        if (mListPhoto.size() <= 2) {                            //不超过两项时追加拍照占位项
                            mListPhoto.add("takepos");
                        }
                        mImsOrderAssementPhotoAdapter.notifyDataSetChanged();
                    }
                });


    }
}

/*
 * Runs the screen that cancels a 400 repair order. It collects a contact name, a phone number, a
 * description of at most 200 characters and up to three photos, then submits the cancellation.
 * Each photo result goes from onActivityResult through Luban compression to an upload. The server
 * URL that comes back replaces that slot in mListPhoto, which also backs the grid adapter; the
 * "takepos" entry marks the add-photo cell. On confirm, the uploaded URLs are joined and sent with
 * the two ids from the fragment arguments, a refresh event chosen by user type is posted, and the
 * activity finishes.
 */
package buiness.repair.frament;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import buiness.repair.adapter.CancletemPhotoAdapter;
import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.repair.net.RepairHttpApi;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.repair.model.callback.OnEventRefresh;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import core.bean.BaseBeans;
import core.forconvert.LogCatUtil;
import core.manager.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class Repair400CancelOrderFragment extends EWayBaseFragment implements View.OnClickListener {
    private Button mBtnCancel;
    private Button mBtnComfirm;
    private String mId = null;
    //400维修订单id
    private String mRepairID = null;
    private EditText mEtDescstr, etContactMan, etContactPhone;
    private GridView gridView;
    /**
     * Holds uploaded image URLs plus at most one "takepos" placeholder, in grid order.
     * onActivityResult treats the request code as an index into this list, so positions must stay
     * aligned with the grid cells.
     */
    private List<String> mListPhoto = new ArrayList<>();
    private CancletemPhotoAdapter cancletemPhotoAdapter;
    private TextView tvHint;


    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repealorder_400;
    }

    @Override
    protected void initViews(View paramView) {
        super.initViews(paramView);
        // mId comes from the "id" argument and mRepairID from "repairId"; both are sent unchanged
        // in the cancel request.
        mId = getArguments().getString("id");
        mRepairID = getArguments().getString("repairId");
        mEtDescstr = (EditText) paramView.findViewById(R.id.mEtDescstr);
        etContactMan = (EditText) paramView.findViewById(R.id.etContactMan);
        etContactPhone = (EditText) paramView.findViewById(R.id.etContactPhone);
        gridView = (GridView) paramView.findViewById(R.id.gridView);
        tvHint = (TextView) paramView.findViewById(R.id.tvHint);//字数提示信息

        cancletemPhotoAdapter = new CancletemPhotoAdapter(this, mListPhoto);
        // The placeholder is appended before setAdapter, so the grid first shows a single
        // add-photo cell.
        mListPhoto.add("takepos");
        gridView.setAdapter(cancletemPhotoAdapter);

        mBtnCancel = (Button) paramView.findViewById(R.id.btnCancel);
        mBtnComfirm = (Button) paramView.findViewById(R.id.btnComfirm);
        mBtnCancel.setOnClickListener(this);
        mBtnComfirm.setOnClickListener(this);

        //计算字数
        mEtDescstr.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;
            // The limit here must match the "/200" written into tvHint below.
            private int num = 200;//设置最大限制位数

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int i1) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Keeps the full current text so afterTextChanged can compare its length with num.
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int number = editable.length();

                // The count is shown before any trimming. For example, typing a 201st character
                // shows "201/200", and the setText below fires this watcher again, which updates
                // the hint to "200/200".
                tvHint.setText(number + "/200");

                selectionStart = mEtDescstr.getSelectionStart();

                Log.e("tests", "selectionStart：" + selectionStart);
                selectionEnd = mEtDescstr.getSelectionEnd();

                Log.e("tests", "selectionEnd：" + selectionEnd);
                if (temp.length() > num) {
                    // Removes the character just before the cursor, together with any selected
                    // range, and then restores the caret to the old selection end.
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEtDescstr.setText(editable);

                    mEtDescstr.setSelection(tempSelection);//设置光标在最后

                }
            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return "确认撤单";
    }


    /**
     * 删除gridview 照片位置
     *
     * @param positon
     */
    public void deleteGridPhoto(int positon) {
        mListPhoto.remove(positon);
        // Re-adds the add-photo cell only when no placeholder is left. For example, a full list
        // [a,b,c] with index 0 removed becomes [b,c], which has size 2 and no placeholder, so it
        // becomes [b,c,takepos].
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
        cancletemPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                getActivity().finish();
                break;
            case R.id.btnComfirm:
                requestCancelOreder();
                break;
        }
    }

    /**
     * 取消订单
     */
    public void requestCancelOreder() {
        UserManager.getInstance(getActivity()).getLoginid();
        String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        int userType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
        String contactsManName = etContactMan.getText().toString();
        String contactsManPhone = etContactPhone.getText().toString();
        String descstr = mEtDescstr.getText().toString();
        String strimgs = "";
        // Joins every entry except the placeholder with commas and drops the trailing comma. For
        // example, [u1,u2,takepos] gives "u1,u2,", which becomes "u1,u2". A list holding only the
        // placeholder gives "".
        if (mListPhoto.size()>0){
            for (int i = 0; i < mListPhoto.size(); i++) {
                if (!"takepos".equals(mListPhoto.get(i))) {
                    strimgs = strimgs+mListPhoto.get(i)+",";
                }
            }
            if (!TextUtils.isEmpty(strimgs)){
                strimgs = strimgs.substring(0,strimgs.length()-1);
            }
        }
        // Contact name and phone are required, and the description and photos are optional. Both
        // checks run before showLoading, so a rejected form never leaves the loader visible.
        if (TextUtils.isEmpty(contactsManName)){
            showToast("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(contactsManPhone)){
            showToast("请输入联系电话");
            return;
        }
        showLoading();
        RepairHttpApi.requestCancelOrder400(getActivity(), ewaytoken, mId, mRepairID,contactsManName, contactsManPhone,
                descstr, strimgs, new OnCommonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, BaseBeans t) {
                        // Loading is stopped here and again in onFinsh, while onFail only shows
                        // the message.
                        stopLoading();
                        if (t.isOptag()) {
                            showToast(t.getOpmsg());
                            // The user type read before the request picks which list is told to
                            // refresh: 1402 posts OnEventRefresh and any other value posts
                            // OnEventRepairRefresh.
                            if (userType == 1402) {
                                //刷新【报修】--【我的维修】
                                ManagedEventBus.getInstance().post(new OnEventRefresh());
                            } else {
                                //刷新【维修】--【维修单】
                                ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
                            }
                            getActivity().finish();
                        } else {
                            showToast(t.getOpmsg());
                        }
                    }

                    @Override
                    public void onFinsh() {
                        stopLoading();
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        showToast(msg);
                    }
                });

    }


    /**
     * 选择图片回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);
        int listposition = 0;
        // The request code is used as the grid slot to fill, and listposition stays 0 on every
        // path.
        int gridviewposition = requestCode;
        //如果是相册的地址 选择相册回调
        if (data != null && data.getData() != null && !data.getData().toString().contains("ewaycloudims")) {
            Log.e("onActivityResult", "=相册=" + requestCode);
            Uri uri = data.getData();
            // The URI is resolved to a file path, and the file is checked for existence before
            // compression.
            String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(getActivity(), uri);
            File file = new File(currentFilePath);
            //没有找到文件
            if (!file.exists()) {
                showToast("没有找到文件，请选择其他文件尝试");
            } else {
                compressPicWithLuban(listposition, gridviewposition, file);
            }
            //相机的地址 已知
        } else if (resultCode == getActivity().RESULT_OK) {
            Log.e("onActivityResult", "=拍照=" + requestCode);
            // Slot 1, for example, reads its photo from <external storage>/ewaycloudims/1.png.
            String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + requestCode + ".png";
            File file = new File(path);
            compressPicWithLuban(listposition, gridviewposition, file);
        }
    }

    /**
     * 鲁班压缩图片
     *
     * @param import_filepath
     */
    public void compressPicWithLuban(final int listposition, final int gridviewposition, final File import_filepath) {
        //压缩图片
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        // Each compressed file gets a timestamped orderFill name, so repeated uploads do not
        // overwrite one another.
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/orderFill" + System.currentTimeMillis() + ".png";
        // ignoreBy(100) sets Luban's size threshold in kilobytes, and the output is written to the
        // ewaycloudims directory.
        Luban.with(getActivity()).load(import_filepath).ignoreBy(100).setTargetDir(pathDir).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            //压缩成功调用
            @Override
            public void onSuccess(File file) {
                // An uncompressed original is uploaded in place and left where it is.
                if (file.getAbsolutePath().equals(import_filepath.getAbsolutePath())) {
                    requestUpPhoto(listposition, gridviewposition, file.getAbsolutePath());
                    return;
                }
                // The compressed output is moved to the timestamped path, and that path is what
                // gets uploaded.
                file.renameTo(new File(path));
                requestUpPhoto(listposition, gridviewposition, path);
            }

            //压缩失败调用
            @Override
            public void onError(Throwable throwable) {
                // A compression failure shows the throwable's text and uploads nothing.
                showToast(throwable.toString());
            }
        }).launch();// 编码方法 压缩规则通过 上面的set方法设置
    }

    /**
     * 上传图片
     *
     * @param uppath 文件路径
     */
    public void requestUpPhoto(final int listPosition, final int gridPosition, String uppath) {
        final String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        showLoading();
        File tempfile = new File(uppath);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        // The file is sent as a multipart part named "pic" with its own file name, alongside the
        // user token.
        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);
        SysNetService.getImsUrlInfoAPI().getImsPhotoUrlInfo(photPart, ewaytoken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoServerPathBean>() {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("上传图片失败，请稍后重试");
                    }

                    @Override
                    public void onNext(PhotoServerPathBean info) {
                        if (info != null && info.getData() != null && info.getData().size() > 0) {
                            LogCatUtil.ewayLog("图片地址-------" + info.getData().get(0));
                            // The first returned URL replaces the slot's entry, which is the
                            // placeholder when a new cell was tapped. Slots 0 and 1 then append a
                            // fresh placeholder and slot 2 does not, which caps the grid at three
                            // photos. For example, filling slot 1 in [u1,takepos] gives
                            // [u1,u2,takepos].
                            mListPhoto.set(gridPosition, info.getData().get(0));
                            if (gridPosition < 2) {
                                mListPhoto.add("takepos");
                            }
                            cancletemPhotoAdapter.notifyDataSetChanged();
                        } else {
                            // When the response has no URLs, the server message is shown and the
                            // list is left unchanged.
                            showToast(info.getMsg());
                        }
                    }
                });
    }
}

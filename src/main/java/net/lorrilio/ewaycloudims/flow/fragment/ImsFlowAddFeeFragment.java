/*
 * Lets the user review and edit a list of fee deduction items for one job, then hands the edited
 * list back. initViews parses the "listdata" JSON argument into mList, turning each item's
 * comma-separated img string into a list of image slots that may end with a "takepos" placeholder.
 * mList is the state every handler edits, and refreshList rebuilds the rows and the total from it
 * after each change. Bus events add, replace or remove items; photo results pass through
 * onActivityResult, compressPicWithLuban and requestUpPhoto into a slot; confirm joins the slots
 * back into img and posts mList.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.AddFeeBean;
import net.lorrilio.ewaycloudims.flow.bean.AddOrEditFeeBeanEvent;
import net.lorrilio.ewaycloudims.flow.bean.DefeeDeleteEvent;
import net.lorrilio.ewaycloudims.flow.bean.ImsDefeeItemListBean;
import net.lorrilio.ewaycloudims.flow.view.DeFeeItemView;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImsFlowAddFeeFragment extends ImsCommonBaseFragment implements View.OnClickListener {

    /**
     * Holds one DeFeeItemView per mList entry, rebuilt by refreshList.
     */
    LinearLayout llContent;
    LinearLayout llbottom;
    Button btnFeeAdd;
    Button btnconfirm;
    TextView tvTotalMoney;

    /**
     * Read once from the stored login info in initViews and sent with every photo upload.
     */
    String token;
    /**
     * Passed to each row and to the item picker started by btnFeeAdd.
     */
    String jobId;

    /**
     * Positions in this list are the indices given to the rows and decoded from photo request
     * codes, so every change is followed by refreshList to keep them in step.
     */
    private List<AddFeeBean> mList = new ArrayList<>();
    /**
     * When false, the bottom add/confirm bar is hidden and no placeholder slot is added on load.
     */
    boolean canAddFee;

    @Override
    protected int getContainerView() {
        return R.layout.ims_flow_addfee_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "扣款列表";
    }

    @Override
    protected void initViews(View rootView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.includeheader));

        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        llContent = (LinearLayout) rootView.findViewById(R.id.llContentContent);
        llbottom = (LinearLayout) rootView.findViewById(R.id.llbottom);

        btnFeeAdd = (Button) rootView.findViewById(R.id.btnFeeAdd);
        btnconfirm = (Button) rootView.findViewById(R.id.btnconfirm);
        tvTotalMoney = (TextView) rootView.findViewById(R.id.tvTotalMoney);

        btnFeeAdd.setOnClickListener(this);
        btnconfirm.setOnClickListener(this);

        // The arguments must carry "listdata" as a JSON array of AddFeeBean, plus "jobId" and
        // "canAddFee".
        String tempdata = getArguments().getString("listdata");
        jobId = getArguments().getString("jobId");
        canAddFee = getArguments().getBoolean("canAddFee");


        List<AddFeeBean> mListTemp = JSON.parseArray(tempdata, AddFeeBean.class);
        if (mListTemp.size() > 0) {
            for (int i = 0; i < mListTemp.size(); i++) {
                AddFeeBean tempAddFeeBean = mListTemp.get(i);
                String tempstrimg = tempAddFeeBean.getImg();
                List<String> tempimgs = new ArrayList<>();
                // An empty img leaves the slot list empty, so an editable item then holds only the
                // placeholder.
                if (!TextUtils.isEmpty(tempstrimg)) {
                    String[] imgstempstrs = tempstrimg.split(",");
                    for (int j = 0; j < imgstempstrs.length; j++) {
                        tempimgs.add(imgstempstrs[j]);
                    }
                }
                // "takepos" marks a slot where a photo can still be added; for example, img
                // "a.png" with canAddFee gives [a.png, takepos], while "a.png,b.png" gives two
                // images and no placeholder.
                if (canAddFee && tempimgs.size() < 2) {
                    tempimgs.add("takepos");
                }
                tempAddFeeBean.setLocalimgs(tempimgs);
            }
            mList.addAll(mListTemp);
        }

        refreshList();
        if (canAddFee) {
            llbottom.setVisibility(View.VISIBLE);
        } else {
            llbottom.setVisibility(View.GONE);
        }

        // Paired with the unregister in onDestroy.
        ManagedEventBus.getInstance().register(this);
    }

    /**
     * 接收从扣款书选择中 返回的扣款信息
     *
     * @param eventBean
     */
    public void onEventMainThread(AddOrEditFeeBeanEvent eventBean) {

        // A null data bean means nothing was chosen, and the event is ignored.
        ImsDefeeItemListBean.DataBean dataBean = eventBean.getDataBean();
        if (dataBean != null) {

            String tempid = dataBean.getId();
            boolean canCountine = true;
            // Every item is compared, including the one being edited, so re-picking a row's
            // current protocol is rejected; the loop does not stop at a match, so the toast
            // appears once per matching item.
            for (int i = 0; i < mList.size(); i++) {
                if (tempid.equals(mList.get(i).getLinkDeductProtocolId())) {
                    showToast("已存在扣款条目，请重选");
                    canCountine = false;
                }
            }
            if (canCountine) {
                int tempindex = eventBean.getIndex();
                // -1 comes from btnFeeAdd and appends a new item; any other value is an mList
                // position whose sort number, money, protocol id and name are overwritten while
                // its images stay.
                if (-1 == tempindex) {
                    AddFeeBean temAddFeeBean = new AddFeeBean();
                    temAddFeeBean.setSortNo(dataBean.getSortNo());
                    temAddFeeBean.setMoney(dataBean.getMoney());
                    temAddFeeBean.setLinkDeductProtocolId(dataBean.getId());
                    temAddFeeBean.setName(dataBean.getName());

                    List<String> templocalimgs = new ArrayList<>();
                    // A new item starts with just the placeholder, so the user can attach its
                    // first photo.
                    templocalimgs.add("takepos");

                    temAddFeeBean.setLocalimgs(templocalimgs);

                    mList.add(temAddFeeBean);
                } else {
                    mList.get(tempindex).setSortNo(dataBean.getSortNo());
                    mList.get(tempindex).setMoney(dataBean.getMoney());
                    mList.get(tempindex).setLinkDeductProtocolId(dataBean.getId());
                    mList.get(tempindex).setName(dataBean.getName());
                }
                // Only reached when a change was applied; a rejected duplicate leaves the rows as
                // they were.
                refreshList();
            }
        }
    }

    /**
     * 子条目的删除
     *
     * @param event
     */
    public void onEventMainThread(DefeeDeleteEvent event) {
        if (event != null) {
            // After removal, later items move up one position, and refreshList rebuilds the rows
            // so their indices match again.
            mList.remove(event.getPosition());
            refreshList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class tears down.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnconfirm://保存
                // An empty list is not posted; the screen stays open with a hint.
                if (mList.size() == 0) {
                    showToast("请先添加再保存");
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        AddFeeBean tempAddFeeBean = mList.get(i);
                        String tempimsg = "";
                        List<String> tempStringImgs = tempAddFeeBean.getLocalimgs();
                        // Empty entries and the "takepos" placeholder are skipped; for example,
                        // [a.png, takepos] becomes "a.png", [a.png, b.png] becomes "a.png,b.png",
                        // and [takepos] becomes "".
                        for (int j = 0; j < tempStringImgs.size(); j++) {
                            if (!TextUtils.isEmpty(tempStringImgs.get(j)) && !"takepos".equals(tempStringImgs.get(j))) {
                                tempimsg += tempStringImgs.get(j) + ",";
                            }
                        }

                        if (!TextUtils.isEmpty(tempimsg)) {
                            // Drops the trailing comma left by the loop; skipped when no image was
                            // kept, so substring never runs on an empty string.
                            tempimsg = tempimsg.substring(0, tempimsg.length() - 1);
                        }
                        tempAddFeeBean.setImg(tempimsg);
                    }
                    // Posts mList itself, so subscribers receive this fragment's list object with
                    // img filled in; then the screen closes.
                    ManagedEventBus.getInstance().post(mList);
                    getActivity().finish();
                }
                break;
            case R.id.btnFeeAdd://任务中添加扣款条目
                // An index of -1 tells the AddOrEditFeeBeanEvent handler to append rather than
                // replace.
                Bundle bundletemp = new Bundle();
                bundletemp.putString("jobId", jobId);
                bundletemp.putInt("index", -1);
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowDefeeItemListFragment.class, true, bundletemp);
                break;
        }
    }

    /**
     * 刷新View
     */
    private void refreshList() {
        // All rows are removed and recreated, so each row gets its current position i.
        llContent.removeAllViews();
        float totalMtemp = 0;
        for (int i = 0; i < mList.size(); i++) {
            DeFeeItemView mtemp = new DeFeeItemView(this, i, mList.get(i), jobId, canAddFee);
            llContent.addView(mtemp);
            // Each money value must be a numeric string, since Float.parseFloat throws on null or
            // text; for example, "10" and "20.5" sum to 30.5 and show "30.5元", while "10" and "20"
            // show "30.0元".
            String tempitemm = mList.get(i).getMoney();
            float tempm = Float.parseFloat(tempitemm);
            totalMtemp += tempm;
        }
        tvTotalMoney.setText(totalMtemp + "元");
    }

    /**
     * 上传图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);
        // The request code packs two numbers: the last digit is the image slot and the digits
        // before it are the item position; for example, 31 gives item 3, slot 1, and 7 gives item
        // 0, slot 7, so slots above 9 cannot be expressed.
        final int gridviewposition = requestCode % 10; //处理成1-2位 从item的拍照位置+选择照片位置

        String temp = requestCode + "";
        final int listposition;
        if (temp.length() == 1) {
            listposition = 0;
        } else {
            listposition = (requestCode - requestCode % 10) / 10;
        }
        //先处理相册返回
        if (data != null && data.getData() != null && !data.getData().toString().contains("ewaycloudims")) {
            Log.e("onActivityResult", "=相册=" + requestCode);
            Uri uri = data.getData();
            // A path that does not resolve to an existing file ends here with a toast, and nothing
            // is uploaded.
            String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(getActivity(), uri);
            File file = new File(currentFilePath);
            if (!file.exists()) {
                showToast("没有找到文件，请选择其他文件尝试");
            } else {
                compressPicWithLuban(listposition, gridviewposition, file);
            }
        } else {
            // Otherwise the capture is read from a file named after the request code, for example
            // ewaycloudims/31.png on external storage for code 31; the file is not checked for
            // existence here.
            if (resultCode == Activity.RESULT_OK) {
                Log.e("onActivityResult", "=拍照=" + requestCode);
                //外存的公共图片文件夹路径
                String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + requestCode + ".png";
                File file = new File(path);
                compressPicWithLuban(listposition, gridviewposition, file);
            }

        }

    }

    /**
     * 使用luband进行文件压缩
     *
     * @param listposition
     * @param gridviewposition
     * @param filepath
     */
    public void compressPicWithLuban(final int listposition, final int gridviewposition, File filepath) {
        //外存的公共图片文件夹路径
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";

        //压缩后的文件重命名为此路径
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/orderFill" + System.currentTimeMillis() + ".png";
        // Files under the ignoreBy threshold (100 KB) are left uncompressed by Luban. A compressed
        // output is renamed with a timestamp so repeated shots don't overwrite each other.
        Luban.with(getActivity())
                .load(filepath)
                .ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // An image left uncompressed is the picked file itself: it is uploaded
                        // from where it is, not moved.
                        if (file.equals(filepath)) {
                            requestUpPhoto(listposition, gridviewposition, file.getAbsolutePath());
                            return;
                        }
                        //1、修改文件名称
                        file.renameTo(new File(path));

                        //2、上传图片
                        requestUpPhoto(listposition, gridviewposition, path);

                    }

                    // On failure, the exception text is shown and the slot keeps its placeholder.
                    @Override
                    public void onError(Throwable e) {
                        showToast(e.toString());
                    }
                }).launch();
    }

    /**
     * 上传图片
     *
     * @param listPosition
     * @param gridPosition
     * @param uppath
     */
    public void requestUpPhoto(final int listPosition, final int gridPosition, String uppath) {
        // The loading indicator is cleared in both onCompleted and onError.
        showLoading();
        File tempfile = new File(uppath);
        // The part is always named "pic" and typed image/png, whatever format the file has.
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);
        // The upload runs on an io thread, and results come back on the main thread, so onNext can
        // change mList and the views directly.
        SysNetService.getImsUrlInfoAPI()
                .getImsPhotoUrlInfo(photPart, token)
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
                        // Only the first returned path is used.
                        if (info != null && info.getData() != null && info.getData().size() > 0) {
                            LogCatUtil.ewayLog("图片地址-------" + info.getData().get(0));
                            // Replaces the entry at gridPosition, which must already exist in that
                            // item's slot list, typically the placeholder the row offered.
                            mList.get(listPosition).getLocalimgs().set(gridPosition, info.getData().get(0));
                            // Slots 0 and 1 get a fresh placeholder appended; for example,
                            // [takepos] with slot 0 becomes [url, takepos].
                            if (gridPosition < 2) {
                                mList.get(listPosition).getLocalimgs().add("takepos");
                            }
                            refreshList();
                        } else {
                            // Without a path, the server message is shown and the slot is left
                            // unchanged.
                            showToast(info.getMsg());
                        }
                    }
                });

    }

}

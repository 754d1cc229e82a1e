/*
 * Collects an approver's accept or reject decision on a flow item, with an optional description,
 * up to three uploaded photos and, for some flow types, a list of fee deductions, and sends it to
 * the server. initViews copies the fragment arguments into fields and into mResultBean, registers
 * on ManagedEventBus and seeds the photo grid. The fee editor and the next-approver picker report
 * back through the two onEventMainThread handlers. Photos go from onActivityResult through Luban
 * compression to requestUpPhoto, which stores the server URL in the grid slot chosen by the
 * request code. A confirm click chains requestAddFee, optionally requetToCloseCheck, and finally
 * requestResult, which posts refresh events and finishes the activity.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import net.lorrilio.ewaycloudims.flow.adapter.ImsFlowPhotoAdapter;
import net.lorrilio.ewaycloudims.flow.bean.AddFeeBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowFlowPartOrNextDataBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowHistoryBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowOrderListFreshBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowResultUpBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshList;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;
import net.lorrilio.ewaycloudims.work.order.bean.Photo;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImsFlowAgreeOrRebackFragment extends ImsCommonBaseFragment implements View.OnClickListener {
    /**
     * Holds the "approvalResult" argument, expected to be "ACCEPT" or "BACK"; it picks the button
     * text and fee-row visibility and is copied into mResultBean.
     */
    private String agreeorbeback = "";
    private NestedGridView gridView;
    /**
     * Index of the photo slot being filled. onActivityResult sets it from the request code, and
     * requestUpPhoto reads it when the upload returns, so the picker must be launched with the
     * slot index as its request code.
     */
    private int gridviewposition;
    private ImsFlowPhotoAdapter mImsFlowPhotoAdapter;
    private LinearLayout llFee;
    private EditText edDesc;
    private Button btnconfirm;
    /**
     * Sent by requetToCloseCheck together with the 0/1 close-check flag.
     */
    private String mHolidayId = "";
    /**
     * Passed to the fee editor. It becomes true only when accepting flowType "5" with at least two
     * history entries and operateFlag 1.
     */
    boolean canAddFee = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnconfirm:
                // A non-empty fee list is submitted first, and the approval itself only goes out
                // from requestAddFee once the server returns status 0, so deductions are always
                // recorded before the result. Once the fees are accepted, later clicks send only
                // the approval.
                if (mListFee.size() == 0 || mFeeSubmitted) {
                    confirmBtn();
                } else {
                    requestAddFee();
                }
                break;
            // Opens the fee editor with the current fee list serialized as JSON; the edited list
            // comes back through onEventMainThread(List<AddFeeBean>).
            case R.id.llFee:
                Bundle bundletempfee = new Bundle();
                bundletempfee.putString("listdata", JSON.toJSONString(mListFee));
                bundletempfee.putString("jobId", jobId);
                bundletempfee.putBoolean("canAddFee", canAddFee);
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowAddFeeFragment.class, true, bundletempfee);
                break;
            default:
                break;
        }
    }

    /**
     * Fills mResultBean with the description and photo URLs, then takes exactly one of three
     * paths: open the approver picker, close the check first, or send the result directly.
     */
    private void confirmBtn() {
        String desc = "";
        // A blank or whitespace-only description is sent as an empty string, not null.
        if (!TextUtils.isEmpty(edDesc.getText().toString().trim())) {
            desc = edDesc.getText().toString().trim();
        }
        mResultBean.setApprovalDesc(desc);
        // Entries with an empty URL, such as the trailing add placeholder, are skipped. The
        // remaining entries are joined with commas.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (!TextUtils.isEmpty(mPhotoList.get(i).getUrlpath())) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(mPhotoList.get(i).getUrlpath());
            }
        }
        String urlpath = sb.toString();
        mResultBean.setImagePath(urlpath);
        //同意:1:需要选择人员 chosePepple
        if ("1".equals(selectFlag) && TextUtils.isEmpty(nextApprover) && "ACCEPT".equals(agreeorbeback)) {
            // The request is not sent here. The picked person arrives in
            // onEventMainThread(FlowFlowPartOrNextDataBean), which stores nextApprover and calls
            // requestResult. Because nextApprover is then non-empty, a later click skips the
            // picker.
            Bundle bundle = new Bundle();
            bundle.putString("doId", doId);
            bundle.putString("type", "chosePepple");
            ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowGetPartsOrNextFragment.class, true, bundle);
        } else if ("3".equals(flowType)) {//请假审批通过时需要调用确认销假成功
            // requetToCloseCheck calls requestResult only after its own call returns status 0, so
            // the result is never sent if closing the check fails.
            requetToCloseCheck();
        }else{
            requestResult();
        }
    }

    /**
     * Fee summary labels, rewritten each time the fee editor posts a new list.
     */
    TextView tvTotalMoney, tvTianjiakoukuan, tvKoukantiaomu;

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        // The token is read once from the stored login info and reused by all four requests in
        // this fragment.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        agreeorbeback = getArguments().getString("approvalResult");
        selectFlag = getArguments().getString("selectFlag", "");
        doId = getArguments().getString("doId", "");
        jobId = getArguments().getString("jobId", "");
        flowType = getArguments().getString("flowType", "");
        String temphistory = getArguments().getString("history");
        // The parsed history is used only for its size, which helps decide canAddFee.
        history = JSON.parseArray(temphistory, FlowHistoryBean.class);
        operateFlag = getArguments().getInt("operateFlag", 0);
        isNeedCloseCheck = getArguments().getBoolean("isNeedCloseCheck", false);
        mHolidayId = getArguments().getString("mHolidayId", "");
        btnconfirm = (Button) view.findViewById(R.id.btnconfirm);
        edDesc = (EditText) view.findViewById(R.id.edDesc);
        llFee = (LinearLayout) view.findViewById(R.id.llFee);
        gridView = (NestedGridView) view.findViewById(R.id.gridView);
        tvTotalMoney = (TextView) view.findViewById(R.id.tvTotalMoney);
        tvTianjiakoukuan = (TextView) view.findViewById(R.id.tvTianjiakoukuan);
        tvKoukantiaomu = (TextView) view.findViewById(R.id.tvKoukantiaomu);
        btnconfirm.setOnClickListener(this);
        llFee.setOnClickListener(this);
        // Result, doId and flowType are fixed here. Description, image paths and next approver are
        // filled later, at send time.
        mResultBean.setApprovalResult(agreeorbeback);
        mResultBean.setDoId(doId);
        mResultBean.setFlowType(flowType);
        if ("ACCEPT".equals(agreeorbeback)) {
            btnconfirm.setText("确认同意");
            if ("5".equals(flowType)) {//扣款逻辑
                //局部加款
                llFee.setVisibility(View.VISIBLE);
                // For example, two history entries and operateFlag 1 enable adding fees. With one
                // entry the fee row is still shown and opens the editor, but canAddFee stays
                // false.
                if (history.size() >= 2 && 1 == operateFlag) {
                    canAddFee = true;
                }
            } else {
                llFee.setVisibility(View.GONE);
            }
        } else if ("BACK".equals(agreeorbeback)) {
            btnconfirm.setText("确认拒绝");
            llFee.setVisibility(View.GONE);
        }
        // Registration has to happen before the fee editor or picker can post back; onDestroy
        // unregisters.
        ManagedEventBus.getInstance().register(this);
        initData();

    }

    private String selectFlag = "0";//是否要下一节点审批人的flag
    private String nextApprover = "";
    private String doId = "";
    private List<FlowHistoryBean> history = new ArrayList<>();
    private String flowType = "";
    FlowResultUpBean mResultBean = new FlowResultUpBean();

    /**
     * The picker's answer triggers the submit at once, with no second click needed.
     */
    public void onEventMainThread(FlowFlowPartOrNextDataBean event) {
        if (event != null) {
            nextApprover = event.getEmployeId();
            mResultBean.setNextApprover(nextApprover);
            requestResult();
        }
    }


    /**
     * Replaces the whole fee list with the editor's list and recomputes the total. For example,
     * amounts "10" and "2.5" show "12.5元" and a count of 2.
     */
    public void onEventMainThread(List<AddFeeBean> mList) {
        if (mList != null) {
            mListFee.clear();
            mListFee.addAll(mList);
            float totalMtemp = 0;
            for (int i = 0; i < mListFee.size(); i++) {
                String tempitemm = mListFee.get(i).getMoney();
                totalMtemp = totalMtemp + Float.parseFloat(tempitemm);
            }
            tvTotalMoney.setText(totalMtemp + "元");
            tvTianjiakoukuan.setText("扣款条数");
            tvKoukantiaomu.setText("" + mListFee.size());
        }
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    private List<Photo> mPhotoList = new ArrayList<>();

    /**
     * Deletes the slot's local file and removes the slot. It then appends an empty placeholder
     * unless one already exists or three entries remain. For example, three uploaded photos minus
     * one leaves two with no placeholder, so one is added and the grid shows the add cell again.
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
        if (mPhotoList.size() == 3) {
            isNeedAdd = false;
        }
        if (isNeedAdd) {
            Photo tempPhoto = new Photo();
            tempPhoto.setUrlpath("");
            tempPhoto.setLocalpath("");
            mPhotoList.add(tempPhoto);
        }

        mImsFlowPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);
        // The request code doubles as the target slot index for the upload callback.
        gridviewposition = requestCode;
        //1:从相册重新选择
        if (null != data && null != data.getData() && !data.getData().toString().contains("ewaycloudims")) {
            Log.e("onActivityResult", "=相册=" + requestCode);
            Uri uri = data.getData();
            String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(getActivity(), uri);
            File file = new File(currentFilePath);
            if (!file.exists()) {
                showToast("没有找到文件，请选择其他文件尝试");
                return;
            }
            compressPicWithLuban(file);
            //2：拍照上传
        } else if (ImsCommonFragmentBaseActivity.RESULT_OK == resultCode) {
            Log.e("onActivityResult", "=拍照=" + requestCode);
            // For example, request code 1 reads "<external storage>/ewaycloudims/1.png".
            String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + requestCode + ".png";
            File file = new File(path);
            compressPicWithLuban(file);
        }
    }

    /**
     * Luban skips compressing files under 100 KB and writes its output to the same ewaycloudims
     * folder. Each successful result is uploaded, and errors only show a toast.
     */
    public void compressPicWithLuban(File fileOldpath) {
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        Luban.with(getActivity())
                .load(fileOldpath)
                .ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        requestUpPhoto(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.toString());
                    }
                }).launch();
    }

    /**
     * Sends the file as multipart field "pic" with type image/png, together with the token. The
     * loading indicator is cleared on both success and error.
     */
    public void requestUpPhoto(final String uppath) {
        showLoading();
        File tempfile = new File(uppath);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);
        SysNetService.getImsUrlInfoAPI()
                .getImsPhotoUrlInfo(photPart, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoServerPathBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请稍后重试！");
                    }

                    @Override
                    public void onNext(PhotoServerPathBean info) {
                        stopLoading();
                        // Only the first returned URL is used; an empty data list shows the server
                        // message instead.
                        if (info != null && info.getData() != null && info.getData().size() > 0) {
                            LogCatUtil.ewayLog("图片地址-------" + info.getData().get(0));
                            String pathurl = info.getData().get(0);
                            // Fills the slot the picker was opened for, normally the placeholder.
                            // A new placeholder is added unless an empty one remains or the list
                            // has reached three. For example, a list of one placeholder becomes
                            // one photo plus a new placeholder, size 2; filling the third slot
                            // leaves size 3 with no add cell.
                            mPhotoList.get(gridviewposition).setLocalpath(uppath);
                            mPhotoList.get(gridviewposition).setUrlpath(pathurl);
                            boolean isNeedAdd = true;
                            for (int i = 0; i < mPhotoList.size(); i++) {
                                if (TextUtils.isEmpty(mPhotoList.get(i).getUrlpath()) && TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())) {
                                    isNeedAdd = false;
                                }
                            }
                            if (mPhotoList.size() == 3) {
                                isNeedAdd = false;
                            }
                            if (isNeedAdd) {
                                Photo tempPhoto = new Photo();
                                tempPhoto.setUrlpath("");
                                tempPhoto.setLocalpath("");
                                mPhotoList.add(tempPhoto);
                            }
                            mImsFlowPhotoAdapter.notifyDataSetChanged();
                        } else {
                            showToast(info.getMsg());
                        }
                    }
                });
    }

    /**
     * Starts with one empty placeholder so the grid shows an add cell. The adapter gets this
     * fragment and the same list object, so later edits appear after notifyDataSetChanged.
     */
    public void initData() {
        Photo tempPhoto = new Photo();
        tempPhoto.setUrlpath("");
        tempPhoto.setLocalpath("");
        mPhotoList.add(tempPhoto);
        mImsFlowPhotoAdapter = new ImsFlowPhotoAdapter(this, mPhotoList);
        gridView.setAdapter(mImsFlowPhotoAdapter);
    }

    @Override
    public String getHeaderTitle() {
        return "审批意见";
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_flow_agree_orreback_fragment;
    }

    /**
     * Stamps every fee with this flow's doId and clears local images before sending. Only status 0
     * continues to confirmBtn; any other status does nothing visible, and the user must click
     * again.
     */
    void requestAddFee() {
        for (int i = 0; i < mListFee.size(); i++) {
            mListFee.get(i).setFlowDoId(doId);
            mListFee.get(i).setLocalimgs(null);
        }
        FlowNetService.getImsAppFlowSubmitCheckDeductAPI()
                .getData(token, mListFee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean imsDefeeItemListBean) {
                        if (imsDefeeItemListBean.getStatus() == 0) {
                            // Set before confirmBtn so that a retry after a failed result request
                            // does not send the fees a second time.
                            mFeeSubmitted = true;
                            confirmBtn();
                        }
                    }
                });
    }

    /**
     * On status 0, posts the general flow-list refresh plus type-specific refreshes for flowType
     * "1", "2" or "4", then closes the activity. A non-zero status keeps the screen open with the
     * server message.
     */
    void requestResult() {
        showLoading();
        FlowNetService.getImsGetApprovalResultAPI()
                .getData(token, mResultBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请稍后重试！");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean.getStatus() == 0) {
                            ManagedEventBus.getInstance().post(new FlowOrderListFreshBean());//流程列表刷新
                            if ("1".equals(flowType)) {
                                //下单审批管理
                                ManagedEventBus.getInstance().post(new ImsCheckRefreshList());//下单审批管理,订单预审列表刷新
                            } else if ("2".equals(flowType) || "4".equals(flowType)) {
                                //订单管理
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2003));
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2006));
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));
                            }
                            getActivity().finish();
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Turns the isNeedCloseCheck argument into the 0/1 value the API takes; success continues to
     * requestResult.
     */
    void requetToCloseCheck() {
        int needCoseCheck = 0;
        if (isNeedCloseCheck) {
            needCoseCheck = 1;
        }
        FlowNetService.getImsCloseCheckOrderAPI()
                .getData(token, mHolidayId, needCoseCheck)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBeanData) {
                        if (baseBeanData != null && baseBeanData.getStatus() == 0) {
                            requestResult();
                        } else {
                            showToast(baseBeanData.getMsg());
                        }
                    }
                });
    }


    /**
     * Shared with the fee editor: sent to it as JSON and replaced by its event. A non-empty list
     * sends the confirm click through requestAddFee first.
     */
    private List<AddFeeBean> mListFee = new ArrayList<>();
    private boolean mFeeSubmitted = false;
    /**
     * Login token, set in initViews and passed with every request.
     */
    private String token;
    private String jobId;
    /**
     * Read from arguments with default 0; only the value 1, together with at least two history
     * entries, enables adding fees.
     */
    private int operateFlag;
    /**
     * Argument defaulting to false, sent as 0 or 1 when closing the check.
     */
    private boolean isNeedCloseCheck;
}

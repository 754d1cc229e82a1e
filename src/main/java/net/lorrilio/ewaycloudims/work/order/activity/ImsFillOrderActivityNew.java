/*
 * Runs the repair-order filling screen: it loads an order's repair items into mList, either from a
 * locally cached draft or from the order-detail request, lets the adapter and event-bus messages
 * edit those items, and submits them. mList always ends with one footer entry that carries only
 * repairResult, isForward and remark; every entry before it is a repair item, and saveData,
 * setData and requestUpAllData all depend on that layout. Results from scanning and photo screens
 * come back through onActivityResult, where the request code picks the item, the target list and
 * the grid cell. Photos then go through compressPicWithLuban and requestUpPhoto, which write the
 * returned URL into the item's image list. Leaving the screen saves an in-progress draft, and a
 * successful submission clears the cached draft and opens the approval-flow creation screen.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.system.model.callback.FreshWorkFragmentBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.FlowGetDoIdBean;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowItemDetailFragment;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.OkHttpDownUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.sys.widget.SoftKeyboardStateHelper;
import net.lorrilio.ewaycloudims.work.activity.ImsDynamicQueryActivity;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsFillOrderAdapternew;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChoseDataBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsDataListBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsGetOrderPdfEvent;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderPartsListEvent;
import net.lorrilio.ewaycloudims.work.order.bean.InspectSiteIdBean;
import net.lorrilio.ewaycloudims.work.order.bean.MFillOrderSubmitBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImsFillOrderActivityNew extends ImsBaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvBottomLeft)
    TextView tvBottomLeft;
    @BindView(R.id.tvBottomRight)
    TextView tvBottomRight;
    /**
     * Created only in initData, and only when the intent carries an accepter. If it is absent the
     * field stays null, so onSoftKeyboardClosed and requestData check it before use.
     */
    private ImsFillOrderAdapternew mImsFillOrderAdapternew;
    /**
     * Login token from the stored login info. It is sent with every request in this screen and is
     * also placed in the query string of the PDF export URL.
     */
    private String token;
    /**
     * Set to true only when the logged-in user's id equals the intent's accepter. It is handed to
     * the adapter and gates the bottom-right submit button.
     */
    boolean isCanOperate = false;
    /**
     * id is the order id and keys both the draft cache and the per-item parts cache. type is the
     * order status string that initData and backToSavaData compare against fixed literals such as
     * "处理中", "待确认" and "已完成".
     */
    private String id, type, sourceDesc, sourceId;
    //保存视图的class，用来判断软键盘显示状态
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    private String mPasedeviceId = "";
    /**
     * Repair items first, then one footer entry holding repairResult, isForward and remark. For
     * example, two repair items give [item0, item1, footer], and the footer index is always size()
     * - 1.
     */
    private List<ImsOrderDetailBean.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * A single instance is reused for every submission, and requestUpAllData overwrites each of
     * its fields before sending.
     */
    private MFillOrderSubmitBean mSubmitBean = new MFillOrderSubmitBean();
    /**
     * Filled by requestGetDoFlowId. The right button of the two-button dialog reads it to open the
     * flow detail, so it stays empty until that request succeeds.
     */
    private String doFlowId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_fill_order_activity_new);
        setSwipeBackEnable(false);
        // Binding must run before initData, because initData writes to tvBottomLeft, tvBottomRight
        // and recyclerview.
        ButterKnife.bind(this);
        //////软键盘控制相关////////////
        View rootView = findViewById(android.R.id.content); //获取rootView
        SupportMultipleScreensUtil.init(getApplication());
        // Scales the whole content view tree once, before the keyboard helper attaches to the same
        // root view.
        SupportMultipleScreensUtil.scale(rootView);
        softKeyboardStateHelper = new SoftKeyboardStateHelper(rootView);
        ///////////////////////////////////////////
        initData();
        initHeader();
        // From here on, the onEventMainThread methods below receive choice, parts and PDF events.
        // onDestroy undoes this registration.
        ManagedEventBus.getInstance().register(this);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Redraws every row when the keyboard closes, so that values typed into the rows
                // show their committed state. The null check covers the case where initData
                // returned early without creating the adapter.
                if (mImsFillOrderAdapternew != null) {
                    mImsFillOrderAdapternew.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Removes one "before" photo from item listPosition and restores the "takepos" placeholder
     * cell when there is room. Example: [a, b, c] minus index 1 gives [a, c]; size 2 has no
     * placeholder, so the list becomes [a, c, takepos]. Removing index 0 from [a, takepos] leaves
     * [takepos], which already holds the placeholder, so nothing is added.
     */
    public void delRefreshGridPhotoBefore(int listPosition, int gridPosition) {
        // gridPosition must be a valid index into the item's beforeImgs, or the remove throws.
        mList.get(listPosition).getBeforeImgs().remove(gridPosition);
        int size = mList.get(listPosition).getBeforeImgs().size();
        // A size of 3 is the full grid and is left untouched. Only a partly filled grid gets the
        // placeholder check.
        if (size != 0 && size < 3) {
            boolean havetakepos = false;
            for (int i = 0; i < size; i++) {
                if ("takepos".equals(mList.get(listPosition).getBeforeImgs().get(i).getUrl())) {
                    havetakepos = true;
                }
            }
            if (!havetakepos) {
                ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempphoto = new ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX();
                tempphoto.setUrl("takepos");
                mList.get(listPosition).getBeforeImgs().add(tempphoto);
            }
        } else {
            if (size == 0) {
                ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempphoto = new ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX();
                tempphoto.setUrl("takepos");
            }
        }
        // Must run after the list change so the grid shows the new cells. It relies on the adapter
        // having been created in initData.
        mImsFillOrderAdapternew.notifyDataSetChanged();
    }

    /**
     * Same as delRefreshGridPhotoBefore, but for the item's "after" photo list (getImgs). For
     * example, [a, b, takepos] minus index 0 gives [b, takepos], which already has its
     * placeholder.
     */
    public void delRefreshGridPhotoAfter(int listPosition, int gridPosition) {
        mList.get(listPosition).getImgs().remove(gridPosition);
        int size = mList.get(listPosition).getImgs().size();
        if (size != 0 && size < 3) {
            boolean havetakepos = false;
            for (int i = 0; i < size; i++) {
                if ("takepos".equals(mList.get(listPosition).getImgs().get(i).getUrl())) {
                    havetakepos = true;
                }
            }
            if (!havetakepos) {
                ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempphoto = new ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX();
                tempphoto.setUrl("takepos");
                mList.get(listPosition).getImgs().add(tempphoto);
            }
        } else {
            if (size == 0) {
                ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempphoto = new ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX();
                tempphoto.setUrl("takepos");
            }
        }
        mImsFillOrderAdapternew.notifyDataSetChanged();
    }

    /**
     * Shows a message with only the right button visible. Both buttons just dismiss the dialog.
     */
    public void showOkDialog(String text) {
        final HintDialog hintDialog = new HintDialog(ImsFillOrderActivityNew.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        hintDialog.getmTvDialogLeft().setVisibility(View.GONE);
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Dismissing is skipped once the activity is finishing, so the dialog is never
                // touched while its window is being torn down.
                if (!ImsFillOrderActivityNew.this.isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!ImsFillOrderActivityNew.this.isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Two-button version. The left button dismisses, and the right button opens
     * ImsFlowItemDetailFragment for the flow id held in doFlowId, passing "1" as isread and empty
     * title and queryType.
     */
    public void showOkDialog(String text, String flag) {
        final HintDialog hintDialog = new HintDialog(ImsFillOrderActivityNew.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        hintDialog.getmTvDialogLeft().setVisibility(View.VISIBLE);
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!ImsFillOrderActivityNew.this.isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!ImsFillOrderActivityNew.this.isFinishing()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tittle", "");
                    // doFlowId is read when the button is tapped, not when the dialog is built.
                    // The dialog is only shown after requestGetDoFlowId has set it.
                    bundle.putString("doId", doFlowId);
                    bundle.putString("isread", "1");
                    bundle.putString("queryType", "");
                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsFillOrderActivityNew.this,
                            ImsFlowItemDetailFragment.class, true, bundle);
                    hintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sets up permissions, bottom buttons and the adapter from the intent extras and stored login,
     * then fills mList from the cached draft if it has items, or from the server otherwise.
     */
    public void initData() {
        String accepter = getIntent().getStringExtra("accepter");
        // The stored login info is read before the accepter check, so it must already be present
        // when this screen opens.
        String userid = SysSpUtil.getImsLoginInfoBean(this).getData().getId();
        // With no accepter, only a toast is shown: no token, no adapter and no request, so the
        // list stays empty.
        if (TextUtils.isEmpty(accepter)) {
            showToast("接单人数据错误");
        } else {
            token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
            id = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
            sourceDesc = getIntent().getStringExtra("sourceDesc");
            sourceId = getIntent().getStringExtra("sourceId");
            // The accepter is the current user, so editing is allowed. A "待确认" order still fetches
            // its flow id so the dialog can point the user to the approval list.
            if (userid != null && accepter.equals(userid)) {
                isCanOperate = true;
                if ("待确认".equals(type)) {
                    requestGetDoFlowId();
                }
            } else if (userid != null && !accepter.equals(userid)) {
                isCanOperate = false;
                if ("待确认".equals(type)) {
                    requestGetDoFlowId();
                } else if (!"已完成".equals(type)) {
                    showOkDialog("该单已指派给其他人员处理。");
                }
            }
            // "已完成" turns the left button into a plain "返回" and hides submit, and "待确认" only hides
            // submit. "处理中" and any other status keep both buttons as laid out.
            if (!"处理中".equals(type)) {
                if ("已完成".equals(type)) {
                    tvBottomLeft.setText("返回");
                    tvBottomRight.setVisibility(View.GONE);
                } else if ("待确认".equals(type)) {
                    tvBottomRight.setVisibility(View.GONE);
                }
            }
            // The adapter receives mList itself along with the order id, status, source and
            // permission. Later changes to mList reach the screen through notifyDataSetChanged.
            mImsFillOrderAdapternew = new ImsFillOrderAdapternew(this, mList, id, type, sourceDesc, sourceId,
                    isCanOperate);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(mImsFillOrderAdapternew);
            // Cached draft JSON is keyed by order id. If it parses to at least one item, it wins
            // over the server copy. Null, empty, or zero items all fall through to requestData.
            String cachejons = SysSpUtil.getOrderFillInfo(this, id);
            if (!TextUtils.isEmpty(cachejons)) {
                ImsOrderDetailBean cacheImsOrderDetailBean = JSON.parseObject(cachejons, ImsOrderDetailBean.class);
                if (cacheImsOrderDetailBean != null && cacheImsOrderDetailBean.getData() != null && cacheImsOrderDetailBean.getData()
                        .getItems() != null && cacheImsOrderDetailBean.getData().getItems().size() != 0) {
                    setData(cacheImsOrderDetailBean);
                } else {
                    requestData();
                }
            } else {
                requestData();
            }
        }
    }

    /**
     * Asks the flow service for the approval-flow id of this order. Errors are ignored and produce
     * no message.
     */
    public void requestGetDoFlowId() {
        FlowNetService.getImsGetDoFlowIdAPI().getData(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FlowGetDoIdBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(FlowGetDoIdBean imsHistoryHolidayBean) {
                // A non-null response is assumed to carry a non-null data object. Only a non-empty
                // doId is kept and triggers the two-button dialog.
                if (imsHistoryHolidayBean != null && !TextUtils.isEmpty(imsHistoryHolidayBean.getData().getDoId())) {
                    doFlowId = imsHistoryHolidayBean.getData().getDoId();

                    if (!TextUtils.isEmpty(doFlowId)) {
                        showOkDialog("待确认的单可在审批人的审批列表确认。去查看？", null);

                    }
                }
            }
        });


    }

    /**
     * Applies a choice from a selection list to repair item groupPosition, which must be a valid
     * index into mList. The mType value picks the field pair: "现象" sets fault type, "原因" fault
     * reason, "措施" fault process and "分类" order type, each as a description and an id.
     */
    public void onEventMainThread(ImsChoseDataBean bean) {
        if (bean != null) {
            ImsDataListBean.DataBean tempdata = bean.getmDataBean();
            int groupPosition = bean.getGroupPosition();
            String mtype = bean.getmType();
            if ("现象".equals(mtype)) {
                mList.get(groupPosition).setFaultTypeDesc(tempdata.getMsg());
                mList.get(groupPosition).setFaultTypeId(tempdata.getId());
            } else if ("原因".equals(mtype)) {
                mList.get(groupPosition).setFaultReasonDesc(tempdata.getMsg());
                mList.get(groupPosition).setFaultReasonId(tempdata.getId());
            } else if ("措施".equals(mtype)) {
                LogCatUtil.ewayLog(tempdata.toString());
                mList.get(groupPosition).setFaultProcessDesc(tempdata.getMsg());
                mList.get(groupPosition).setFaultProcessId(tempdata.getId());
            } else if ("分类".equals(mtype)) {
                // Unlike the other three, the category takes its text from getName rather than
                // getMsg.
                mList.get(groupPosition).setOrderTypeDesc(tempdata.getName());
                mList.get(groupPosition).setOrderTypeId(tempdata.getId());
            }
            // Any other mType value changes nothing, but the list is still redrawn.
            mImsFillOrderAdapternew.notifyDataSetChanged();
        }
    }

    /**
     * Any non-null PDF event triggers a fresh download of the order's exported PDF, which is then
     * opened.
     */
    public void onEventMainThread(ImsGetOrderPdfEvent event) {
        if (event != null) {
            downAndOpenFile();
        }
    }

    /**
     * Replaces the parts of one repair item with the picked parts and recomputes its part price
     * and sum price. The position arrives as a string; if it cannot be parsed it stays -1, and
     * only a toast is shown. An event with no parts is ignored, so an item's parts are never
     * cleared this way.
     */
    public void onEventMainThread(ImsOrderPartsListEvent bean) {
        if (bean != null && bean.getmLocalList() != null && bean.getmLocalList().size() > 0) {
            String posstr = bean.getPosition();
            int position = -1;
            try {
                position = Integer.parseInt(posstr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (position == -1) {
                showToast("数据出错！");
            } else {
                List<ImsPartsListBean.DataBean.RowsBean> mLocalListparts = bean.getmLocalList();
                List<ImsOrderDetailBean.DataBean.ItemsBean.PartsBean> parts = new ArrayList<>();
                float itempartssum = 0;
                // Each picked row becomes a PartsBean with quantity taken from localnum, and price
                // × localnum is added to the running part total.
                for (int i = 0; i < mLocalListparts.size(); i++) {
                    ImsOrderDetailBean.DataBean.ItemsBean.PartsBean tempb = new ImsOrderDetailBean.DataBean.ItemsBean
                            .PartsBean();
                    tempb.setQuantity(mLocalListparts.get(i).getLocalnum());
                    tempb.setUseScope(mLocalListparts.get(i).getUseScope());
                    tempb.setUnitType(mLocalListparts.get(i).getUnitType());
                    tempb.setParamDesc(mLocalListparts.get(i).getParamDesc());
                    tempb.setBrand(mLocalListparts.get(i).getBrand());
                    tempb.setId(mLocalListparts.get(i).getId());
                    tempb.setModelCode(mLocalListparts.get(i).getModelCode());
                    tempb.setImg(mLocalListparts.get(i).getImg());
                    tempb.setName(mLocalListparts.get(i).getName());
                    tempb.setPrice(mLocalListparts.get(i).getPrice());
                    float localnum = mLocalListparts.get(i).getLocalnum();
                    // Example: price 12.5 × 3 plus price 0.333 × 1 gives 37.833 before rounding.
                    itempartssum += mLocalListparts.get(i).getPrice() * localnum;//当前配件总价
                    parts.add(tempb);
                }
                mList.get(position).setParts(parts);
                // Locale.US symbols keep the decimal separator a dot, so Float.parseFloat can read
                // the formatted text back whatever the device locale.
                DecimalFormat df = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));

                // Rounds the total to two decimals by formatting and parsing again, so 37.833
                // becomes 37.83. If parsing fails, the part price is stored as 0.
                double d = itempartssum;
                itempartssum = 0;
                try {
                    itempartssum = Float.parseFloat(df.format(d));
                } catch (Exception e) {
                }

                mList.get(position).setPartPrice(itempartssum);
                // Item sum is part + out + other price, rounded the same way. For example, 37.83 +
                // 20 + 5 gives 62.83.
                float itemtotalSum = (float) (mList.get(position).getPartPrice() + mList.get(position)
                        .getOutPrice() + mList.get(position).getOtherPrice());
                itemtotalSum = Float.parseFloat(df.format(itemtotalSum));
                mList.get(position).setSumPrice(itemtotalSum);
                mImsFillOrderAdapternew.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the order detail from the server. An order that already has items goes through
     * setData. An order with none gets one blank repair item plus the footer entry, so the list
     * always has the shape the rest of the screen expects.
     */
    public void requestData() {
        showLoading();
        OrderNetService.getmImsOrderDetailAPI().getData(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsOrderDetailBean>() {
            @Override
            public void onCompleted() {
                // The loading indicator is stopped both on normal completion and on error.
                stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求出错！");
            }

            @Override
            public void onNext(ImsOrderDetailBean imsOrderDetailBean) {
                if (imsOrderDetailBean != null) {
                    if (imsOrderDetailBean.getData() != null && imsOrderDetailBean.getData()
                            .getItems() != null && imsOrderDetailBean.getData().getItems().size() != 0) {
                        setData(imsOrderDetailBean);
                    } else {
                        //初始化数据
                        ImsOrderDetailBean.DataBean.ItemsBean temp1 = new ImsOrderDetailBean.DataBean.ItemsBean();
                        List<ImsOrderDetailBean.DataBean.ItemsBean.PartsBean> Parts = new ArrayList<>();
                        List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> photosbefore = new ArrayList<>();
                        List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> photos = new ArrayList<>();
                        ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX temptake = new ImsOrderDetailBean.DataBean
                                .ItemsBean.ImgsBeanX();
                        temptake.setUrl("takepos");
                        temp1.setBeforeImgs(photosbefore);
                        temp1.setImgs(photos);
                        temp1.setParts(Parts);
                        temp1.setSourceDesc(sourceDesc);
                        temp1.setSourceId(sourceId);
                        temp1.setDeviceId("");
                        mList.add(temp1);
                        // Footer entry for a fresh order: not forwarded (0), with empty repair
                        // result and remark.
                        ImsOrderDetailBean.DataBean.ItemsBean temp2 = new ImsOrderDetailBean.DataBean.ItemsBean();
                        temp2.setIsForward(0);
                        temp2.setRepairResult("");
                        temp2.setRemark("");
                        mList.add(temp2);
                    }
                    if (mImsFillOrderAdapternew != null) {
                        mImsFillOrderAdapternew.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Back saves the draft first, then finishes. The method returns true for every key, so no key
     * event is passed on to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToSavaData();
            finish();
        }
        return true;
    }

    /**
     * Only a "处理中" order with a non-empty list is saved. The footer's three values are taken out
     * here because saveData removes that footer from mList.
     */
    public void backToSavaData() {
        if ("处理中".equals(type) && !mList.isEmpty()) {
            ImsOrderDetailBean.DataBean.ItemsBean templastbean = mList.get(mList.size() - 1);
            String repairResultTemp = templastbean.getRepairResult();
            int isForwardTemp = templastbean.getIsForward();
            String remarkTemp = templastbean.getRemark();
            saveData(repairResultTemp, isForwardTemp, remarkTemp);
        }

    }

    /**
     * Stores the draft as an order detail: the footer entry is removed from mList, the remaining
     * repair items become data.items, and the footer values move to the data fields. Example:
     * [item0, item1, footer] is stored as items [item0, item1] with the repair result, forward
     * flag and remark set on data. Afterwards mList has no footer, so a caller that stays on the
     * screen must add one back, as the submit error path does.
     */
    public void saveData(String repairResultTemp, int isForwardTemp, String remarkTem) {
        ImsOrderDetailBean imsOrderDetailBean = new ImsOrderDetailBean();
        ImsOrderDetailBean.DataBean data = new ImsOrderDetailBean.DataBean();
        mList.remove(mList.size() - 1);
        data.setItems(mList);
        data.setRepairResult(repairResultTemp);
        data.setId(id);
        data.setIsForward(isForwardTemp);
        data.setRemark(remarkTem);
        imsOrderDetailBean.setData(data);
        // The JSON is saved under the order id, the same key initData reads back, where setData
        // rebuilds the footer from these fields.
        SysSpUtil.saveOrderFillInfo(this, id, JSON.toJSONString(imsOrderDetailBean));
    }

    /**
     * Normalises the items of a loaded order (image lists and the per-item parts cache), replaces
     * mList with them, and appends a footer built from the order-level repair result, forward flag
     * and remark.
     */
    public void setData(ImsOrderDetailBean imsOrderDetailBean) {
        List<ImsOrderDetailBean.DataBean.ItemsBean> tempitemList = imsOrderDetailBean.getData().getItems();
        for (int i = 0; i < tempitemList.size(); i++) {
            //若服务器不返回图片就自己初始化一个
            if (tempitemList.get(i).getBeforeImgs() == null || tempitemList.get(i).getBeforeImgs()
                    .size() == 0) {
                List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> photos = new ArrayList<>();
                ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX temptake = new ImsOrderDetailBean.DataBean
                        .ItemsBean.ImgsBeanX();
                temptake.setUrl("takepos");
                tempitemList.get(i).setBeforeImgs(photos);
            } else {
                // A list that is partly filled (under 3) and lacks the placeholder gets "takepos"
                // appended. For example, [url1] becomes [url1, takepos], while a list with 3
                // entries is left as it is.
                if (tempitemList.get(i).getBeforeImgs().size() < 3) {
                    int size = tempitemList.get(i).getBeforeImgs().size();
                    boolean havetakepos = false;
                    for (int j = 0; j < size; j++) {
                        if ("takepos".equals(tempitemList.get(i).getBeforeImgs().get(j).getUrl())) {
                            havetakepos = true;
                        }
                    }
                    if (!havetakepos) {
                        ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempphoto = new ImsOrderDetailBean
                                .DataBean.ItemsBean.ImgsBeanX();
                        tempphoto.setUrl("takepos");
                        tempitemList.get(i).getBeforeImgs().add(tempphoto);
                    }
                }
            }
            // The after-image list gets the same treatment as the before-image list above.
            if (tempitemList.get(i).getImgs() == null || tempitemList.get(i).getImgs().size() == 0) {
                List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> photos = new ArrayList<>();
                ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX temptake = new ImsOrderDetailBean.DataBean
                        .ItemsBean.ImgsBeanX();
                temptake.setUrl("takepos");
                tempitemList.get(i).setImgs(photos);
            } else {
                if (tempitemList.get(i).getImgs().size() < 3) {
                    int size = tempitemList.get(i).getImgs().size();
                    boolean havetakepos = false;
                    for (int j = 0; j < size; j++) {
                        if ("takepos".equals(tempitemList.get(i).getImgs().get(j).getUrl())) {
                            havetakepos = true;
                        }
                    }
                    if (!havetakepos) {
                        ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempphoto = new ImsOrderDetailBean
                                .DataBean.ItemsBean.ImgsBeanX();
                        tempphoto.setUrl("takepos");
                        tempitemList.get(i).getImgs().add(tempphoto);
                    }
                }
            }
        }
        // Each item that has parts gets its parts saved as picker rows under the key order id +
        // "ims" + item index. For example, order id 77 and item 2 give the key "77ims2". Items
        // without parts write nothing.
        for (int i = 0; i < tempitemList.size(); i++) {
            if (tempitemList.get(i).getParts() != null && tempitemList.get(i).getParts().size() > 0) {
                List<ImsPartsListBean.DataBean.RowsBean> mLocalList = new ArrayList<>();
                List<ImsOrderDetailBean.DataBean.ItemsBean.PartsBean> mNetParts = tempitemList.get(i).getParts();
                for (int j = 0; j < mNetParts.size(); j++) {
                    ImsPartsListBean.DataBean.RowsBean temppartlocabean = new ImsPartsListBean.DataBean.RowsBean();
                    // The server's quantity becomes the picker row's localnum, the reverse of the
                    // mapping in the parts event handler.
                    temppartlocabean.setLocalnum(mNetParts.get(j).getQuantity());
                    temppartlocabean.setName(mNetParts.get(j).getName());
                    temppartlocabean.setImg(mNetParts.get(j).getImg());
                    temppartlocabean.setModelCode(mNetParts.get(j).getModelCode());
                    temppartlocabean.setBrand(mNetParts.get(j).getBrand());
                    temppartlocabean.setId(mNetParts.get(j).getId());
                    temppartlocabean.setParamDesc(mNetParts.get(j).getParamDesc());
                    temppartlocabean.setUnitType(mNetParts.get(j).getUnitType());
                    temppartlocabean.setUseScope(mNetParts.get(j).getUseScope());
                    temppartlocabean.setPrice(mNetParts.get(j).getPrice());
                    mLocalList.add(temppartlocabean);
                }
                SysSpUtil.saveOrderPartsInfo(this, id + "ims" + i, JSON.toJSONString(mLocalList));
            }
        }
        // Items are copied into the existing mList object rather than assigning a new list.
        mList.clear();
        mList.addAll(tempitemList);
        String repairResultTemp = imsOrderDetailBean.getData().getRepairResult();
        int isForwardTemp = imsOrderDetailBean.getData().getIsForward();
        String remarkTemp = imsOrderDetailBean.getData().getRemark();
        // The footer is rebuilt from the order-level fields, so a draft stored by saveData comes
        // back with the same layout.
        ImsOrderDetailBean.DataBean.ItemsBean templastone = new ImsOrderDetailBean.DataBean.ItemsBean();
        templastone.setIsForward(isForwardTemp);
        templastone.setRepairResult(repairResultTemp);
        templastone.setRemark(remarkTemp);
        mList.add(templastone);
        mImsFillOrderAdapternew.notifyDataSetChanged();
    }

    @Override
    public void initHeader() {
        super.initHeader();
        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setText("进度");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the progress query screen with type "repair" and this order's id.
                Intent intent = new Intent(ImsFillOrderActivityNew.this, ImsDynamicQueryActivity.class);
                intent.putExtra("type","repair");
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        RelativeLayout rlToolBarLeft = (RelativeLayout) findViewById(R.id.rlToolBarLeft);
        rlToolBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as onKeyDown: save the draft, then finish.
                backToSavaData();
                finish();
            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return "工单填写";
    }

    @Override
    public void onDestroy() {
        softKeyboardStateHelper.removeLisen();
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tvBottomLeft, R.id.tvBottomRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBottomLeft:
                finish();
                break;
            case R.id.tvBottomRight:
                if (!isCanOperate) {
                    showOkDialog("该单已指派给其他人员处理。");
                } else {
                    requestUpAllData();
                }
                break;
        }
    }

    /**
     * Checks the footer's repair result and each repair item's required fields, builds mSubmitBean
     * from mList and sends it. The first missing value stops the submit with a toast naming it.
     */
    public void requestUpAllData() {
        //处理传过去的数据
        if (mList.isEmpty()) {
            return;
        }
        ImsOrderDetailBean.DataBean.ItemsBean templastbean = mList.get(mList.size() - 1);
        String repairResultTemp = templastbean.getRepairResult();
        int isForwardTemp = templastbean.getIsForward();
        String remarkTemp = templastbean.getRemark();
        if (TextUtils.isEmpty(repairResultTemp)) {
            showToast("请选择维修结果");
        } else {
            // Every entry except the footer must have source, fault type, fault reason, process
            // and category filled. The item number in the message is 1-based, so a gap in mList
            // index 1 reports "维修项目2".
            for (int i = 0; i < mList.size(); i++) {
                if (i != mList.size() - 1) {
                    ImsOrderDetailBean.DataBean.ItemsBean tempbean = mList.get(i);
                    if (TextUtils.isEmpty(tempbean.getSourceDesc())) {
                        showToast("维修项目" + (i + 1) + "-故障对象不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(tempbean.getFaultTypeDesc())) {
                        showToast("维修项目" + (i + 1) + "-故障现象不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(tempbean.getFaultReasonDesc())) {
                        showToast("维修项目" + (i + 1) + "-故障原因不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(tempbean.getFaultProcessDesc())) {
                        showToast("维修项目" + (i + 1) + "-处理措施不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(tempbean.getOrderTypeDesc())) {
                        showToast("维修项目" + (i + 1) + "-工单分类不能为空");
                        return;
                    }

                }
            }
            mSubmitBean.setToken(token);
            mSubmitBean.setId(id);
            mSubmitBean.setIsForward(isForwardTemp);
            mSubmitBean.setRemark(remarkTemp);
            mSubmitBean.setRepairResult(repairResultTemp);
            MFillOrderSubmitBean.ConfirmerBean confirmer = new MFillOrderSubmitBean.ConfirmerBean();
            // The confirmer is sent with an empty user id.
            confirmer.setUserId("");
            mSubmitBean.setConfirmer(confirmer);
            List<MFillOrderSubmitBean.ItemsBean> itemstemp = new ArrayList<>();
            float totalFinalAllFee = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (i != mList.size() - 1) {
                    MFillOrderSubmitBean.ItemsBean tempitem = new MFillOrderSubmitBean.ItemsBean();
                    tempitem.setSourceDesc(mList.get(i).getSourceDesc());
                    tempitem.setSourceId(mList.get(i).getSourceId());
                    List<ImsOrderDetailBean.DataBean.BindDeviceBean> tempbindlist = mList
                            .get(i).getBindDevice();
                    // Joins the ids of bound devices whose chosed value is "0". For example,
                    // devices A, B, C marked "0", "1", "0" give "A,C". With no bound devices, the
                    // id is an empty string.
                    String tempdeviceids = "";
                    StringBuilder sb = new StringBuilder();
                    if (tempbindlist != null && tempbindlist.size() > 0) {
                        for (int j = 0; j < tempbindlist.size(); j++) {
                            if ("0".equals(tempbindlist.get(j).getChosed())) {
                                if (j == tempbindlist.size() - 1) {
                                    sb.append(tempbindlist.get(j).getId());
                                } else {
                                    sb.append(tempbindlist.get(j).getId() + ",");
                                }
                            }
                        }
                        tempdeviceids = sb.toString();
                    }
                    tempitem.setDeviceId(tempdeviceids);
                    tempitem.setFaultTypeDesc(mList.get(i).getFaultTypeDesc());
                    tempitem.setFaultTypeId(mList.get(i).getFaultTypeId());
                    tempitem.setFaultReasonDesc(mList.get(i).getFaultReasonDesc());
                    tempitem.setFaultReasonId(mList.get(i).getFaultReasonId());
                    tempitem.setFaultProcessDesc(mList.get(i).getFaultProcessDesc());
                    tempitem.setFaultProcessId(mList.get(i).getFaultProcessId());
                    tempitem.setOrderTypeDesc(mList.get(i).getOrderTypeDesc());
                    tempitem.setOrderTypeId(mList.get(i).getOrderTypeId());
                    // Prices are sent as text made by string concatenation of the float, for
                    // example 62.83f becomes "62.83".
                    tempitem.setPartPrice("" + mList.get(i).getPartPrice());
                    tempitem.setOutPrice("" + mList.get(i).getOutPrice());
                    tempitem.setOtherPrice("" + mList.get(i).getOtherPrice());
                    tempitem.setSumPrice("" + mList.get(i).getSumPrice());
                    // The order total is the float sum of every repair item's sum price, and the
                    // footer is skipped.
                    totalFinalAllFee = totalFinalAllFee + mList.get(i).getSumPrice();
                    List<MFillOrderSubmitBean.ItemsBean.ImgsBean> imgsbefore = new ArrayList<>();
                    if (mList.get(i) != null && mList.get(i).getBeforeImgs() != null) {
                        for (int j = 0; j < mList.get(i).getBeforeImgs().size(); j++) {
                            // Placeholder "takepos" cells are skipped, so only real uploaded URLs
                            // are sent.
                            if (!"takepos".equals(mList.get(i).getBeforeImgs().get(j).getUrl())) {
                                MFillOrderSubmitBean.ItemsBean.ImgsBean tempbean = new MFillOrderSubmitBean
                                        .ItemsBean.ImgsBean();
                                tempbean.setUrl(mList.get(i).getBeforeImgs().get(j).getUrl());
                                imgsbefore.add(tempbean);
                            }
                        }
                    }
                    tempitem.setBeforeImgs(imgsbefore);
                    List<MFillOrderSubmitBean.ItemsBean.ImgsBean> imgs = new ArrayList<>();
                    if (mList.get(i) != null && mList.get(i).getImgs() != null) {
                        for (int j = 0; j < mList.get(i).getImgs().size(); j++) {
                            if (!"takepos".equals(mList.get(i).getImgs().get(j).getUrl())) {
                                MFillOrderSubmitBean.ItemsBean.ImgsBean tempbean = new MFillOrderSubmitBean
                                        .ItemsBean.ImgsBean();
                                tempbean.setUrl(mList.get(i).getImgs().get(j).getUrl());
                                imgs.add(tempbean);
                            }
                        }
                    }
                    tempitem.setImgs(imgs);
                    List<MFillOrderSubmitBean.ItemsBean.PartsBean> parts = new ArrayList<>();
                    if (mList.get(i) != null && mList.get(i).getParts() != null) {
                        for (int j = 0; j < mList.get(i).getParts().size(); j++) {
                            // Only the part id, its quantity and its price as text go to the
                            // server.
                            MFillOrderSubmitBean.ItemsBean.PartsBean tempbean = new MFillOrderSubmitBean
                                    .ItemsBean.PartsBean();
                            tempbean.setId(mList.get(i).getParts().get(j).getId());
                            tempbean.setQuantity(mList.get(i).getParts().get(j).getQuantity());
                            tempbean.setPrice("" + mList.get(i).getParts().get(j).getPrice());
                            parts.add(tempbean);
                        }
                    }
                    tempitem.setParts(parts);
                    itemstemp.add(tempitem);
                }
            }
            mSubmitBean.setPrice("" + totalFinalAllFee);
            mSubmitBean.setItems(itemstemp);
            // A final copy of the total, for use inside the response callback when opening the
            // flow screen.
            final String fianlTotalFee = "" + totalFinalAllFee;
            showLoading();
            OrderNetService.getmImsOrderFillUpAllAPI().getData(token, mSubmitBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
                // Completion always posts a work-list refresh, whatever status the server
                // returned.
                @Override
                public void onCompleted() {
                    stopLoading();
                    //刷新列表
                    ManagedEventBus.getInstance().post(new FreshWorkFragmentBean());
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading();
                    showToast("操作失败！");
                    saveData(repairResultTemp, isForwardTemp, remarkTemp);
                    mList.add(templastbean);
                }

                @Override
                public void onNext(BaseBean baseBean) {
                    if (baseBean != null) {
                        showToast(baseBean.getMsg());
                        if (baseBean.getStatus() == 0) {
                            SysSpUtil.clearOrderPartsInfo(ImsFillOrderActivityNew.this);
                            SysSpUtil.clearOrderFillInfoWithId(ImsFillOrderActivityNew.this, id);
                            ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2003));
                            ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2006));
                            ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2009));
                            ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));
                            // The flow screen receives the order id as jobId, flow type "2" and
                            // the total computed above as text.
                            Bundle bundle = new Bundle();
                            bundle.putString("jobId", id);
                            bundle.putString("flowType", "2");
                            bundle.putString("price", fianlTotalFee);
                            ImsCommonFragmentBaseActivity.startCommonActivity(ImsFillOrderActivityNew.this,
                                    ImsFlowCreateFragment.class, true, bundle);
                            finish();
                        }
                        if (baseBean.getStatus() == 20412) {
                            SysSpUtil.clearOrderPartsInfo(ImsFillOrderActivityNew.this);
                            SysSpUtil.clearOrderFillInfoWithId(ImsFillOrderActivityNew.this, id);
                            ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2003));
                            ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2006));
                            ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2009));
                            ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));
                            finish();
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);
        // A result with no data and both codes at 0 is ignored.
        if (data != null || requestCode != 0 || resultCode != 0) {
            if (resultCode == ImsKeyConstants.KEY_ORDER_REPORT_POSITION && requestCode < 1000) {
                if (data != null) {
                    String qrcodeData = data.getStringExtra(ImsKeyConstants.KEY_QRCODE_RESULT);
                    if (qrcodeData != null) {
                        // Scanned text is split on "_". With two or more parts, the second part is
                        // a device id: "abc_42" looks up device 42 and sets it as the item's
                        // source. A single part is treated as an inspection point id.
                        String[] arr = qrcodeData.split("_");
                        if (arr.length >= 2) {
                            requestDetailData(requestCode, arr[1], "GuZhangDuiXiang");
                        } else if (arr.length == 1) {
                            //巡检点位id
                            requsetGetXunjianDianWei(requestCode, arr[0]);
                        } else {
                            showToast("解析失败！");
                        }
                    } else {
                        showToast("解析失败！");
                    }
                }
            } else if (resultCode == ImsKeyConstants.KEY_ORDER_REPORT_POSITION && requestCode >= 1000) {
                // Example: request code 1003 targets item 3, and the device is only added to the
                // bound list without changing the source.
                int tempRequestCode = requestCode % 1000;
                if (data != null) {
                    String qrcodeData = data.getStringExtra(ImsKeyConstants.KEY_QRCODE_RESULT);
                    if (qrcodeData != null) {
                        String[] arr = qrcodeData.split("_");
                        if (arr.length >= 2) {
                            requestDetailData(tempRequestCode, arr[1], "GuanLianSheBei");
                        } else {
                            showToast("解析失败！");
                        }
                    } else {
                        showToast("解析失败！");
                    }
                }
            } else {
                String temprequestCodeStr = "" + requestCode;
                // Before photo: the last digit is the grid cell and the remaining digits modulo
                // 1000 give the item. For example, 10032 gives cell 2 and 1003 % 1000 = item 3.
                if (requestCode >= 10000) {
                    int gridviewposition = Integer.parseInt(temprequestCodeStr.substring(temprequestCodeStr.length()
                            - 1));
                    String templistpositionTemp = temprequestCodeStr.substring(0, temprequestCodeStr.length() - 1);
                    int listposition = Integer.parseInt(templistpositionTemp) % 1000;
                    // A content URI that does not contain "ewaycloudims" is taken as an album
                    // pick. Its file path is resolved, and a missing file only shows a toast.
                    if (data != null && data.getData() != null && !data.getData().toString().contains
                            ("ewaycloudims")) {
                        Log.e("onActivityResult", "=相册=" + requestCode);
                        Uri uri = data.getData();
                        String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(this, uri);
                        File file = new File(currentFilePath);
                        if (!file.exists()) {
                            showToast("没有找到文件，请选择其他文件尝试");
                        } else {
                            compressPicWithLuban(listposition, gridviewposition, file, "before");
                        }
                    } else if (resultCode == RESULT_OK) {
                        Log.e("onActivityResult", "=拍照=" + requestCode);
                        // Otherwise a successful result means the camera wrote the photo to
                        // /ewaycloudims/<requestCode>.png on external storage, and that file is
                        // compressed.
                        String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + requestCode
                                + ".png";
                        File file = new File(path);
                        compressPicWithLuban(listposition, gridviewposition, file, "before");
                    }
                } else {
                    // After photo: same digit split, but the item is taken modulo 100. For
                    // example, 12 gives cell 2 and item 1. The code needs at least two digits, or
                    // the remaining prefix is empty.
                    int gridviewposition = Integer.parseInt(temprequestCodeStr.substring(temprequestCodeStr.length()
                            - 1));
                    String templistpositionTemp = temprequestCodeStr.substring(0, temprequestCodeStr.length() - 1);
                    int listposition = Integer.parseInt(templistpositionTemp) % 100;
                    if (data != null && data.getData() != null && !data.getData().toString().contains
                            ("ewaycloudims")) {
                        Log.e("onActivityResult", "=相册=" + requestCode);
                        Uri uri = data.getData();
                        String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(this, uri);
                        File file = new File(currentFilePath);
                        if (!file.exists()) {
                            showToast("没有找到文件，请选择其他文件尝试");
                        } else {
                            compressPicWithLuban(listposition, gridviewposition, file, "after");
                        }
                    } else if (resultCode == RESULT_OK) {
                        Log.e("onActivityResult", "=拍照=" + requestCode);
                        String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + requestCode
                                + ".png";
                        File file = new File(path);
                        compressPicWithLuban(listposition, gridviewposition, file, "after");
                    }
                }
            }
        }
    }

    /**
     * Fetches a scanned device's details and records it on repair item requestCode. The
     * "GuanLianSheBei" flag only binds the device. Any other flag also makes it the item's source
     * (name and id).
     */
    public void requestDetailData(final int requestCode, String tempDeviceId, final String flag) {
        showLoading();
        DeviceNetService.getmImsDeviceDetailAPI().getData(token, tempDeviceId).subscribeOn(Schedulers.io
                ()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsDeviceDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(ImsDeviceDetailBean imsDeviceDetailBean) {
                stopLoading();
                // Only status 0 changes the item. Any other status shows the server message.
                if (imsDeviceDetailBean.getStatus() == 0) {
                    if (!"GuanLianSheBei".equals(flag)) {
                        mList.get(requestCode).setSourceDesc(imsDeviceDetailBean.getData().getName());
                        mList.get(requestCode).setSourceId(imsDeviceDetailBean.getData().getId());
                    }
                    List<ImsOrderDetailBean.DataBean.BindDeviceBean> tempBinddes = mList.get(requestCode)
                            .getBindDevice();
                    // An item with no bound list gets a new one, which is assigned back to the
                    // item when the device is added.
                    if (tempBinddes == null) {
                        tempBinddes = new ArrayList<>();
                    }
                    // A device whose id is already bound is not added again. For example, scanning
                    // device 42 twice leaves one entry.
                    if (tempBinddes.size() > 0) {
                        boolean needAddDeviece = true;
                        for (int i = 0; i < tempBinddes.size(); i++) {
                            String tempdids = tempBinddes.get(i).getId();
                            if (imsDeviceDetailBean.getData().getId().equals(tempdids)) {
                                needAddDeviece = false;
                            }
                        }
                        if (needAddDeviece) {
                            ImsOrderDetailBean.DataBean.BindDeviceBean tmepB = new ImsOrderDetailBean.DataBean
                                    .BindDeviceBean();
                            tmepB.setBrand(imsDeviceDetailBean.getData().getBrand());
                            tmepB.setCode(imsDeviceDetailBean.getData().getCode());
                            tmepB.setCompanyId(imsDeviceDetailBean.getData().getCompanyId());
                            tmepB.setId(imsDeviceDetailBean.getData().getId());
                            tmepB.setImg(imsDeviceDetailBean.getData().getImg());
                            tmepB.setModelCode(imsDeviceDetailBean.getData().getModelCode());
                            tmepB.setName(imsDeviceDetailBean.getData().getName());
                            tempBinddes.add(tmepB);
                            mList.get(requestCode).setBindDevice(tempBinddes);
                        }
                    } else {
                        ImsOrderDetailBean.DataBean.BindDeviceBean tmepB = new ImsOrderDetailBean.DataBean
                                .BindDeviceBean();
                        tmepB.setBrand(imsDeviceDetailBean.getData().getBrand());
                        tmepB.setCode(imsDeviceDetailBean.getData().getCode());
                        tmepB.setCompanyId(imsDeviceDetailBean.getData().getCompanyId());
                        tmepB.setId(imsDeviceDetailBean.getData().getId());
                        tmepB.setImg(imsDeviceDetailBean.getData().getImg());
                        tmepB.setModelCode(imsDeviceDetailBean.getData().getModelCode());
                        tmepB.setName(imsDeviceDetailBean.getData().getName());
                        tempBinddes.add(tmepB);
                        mList.get(requestCode).setBindDevice(tempBinddes);
                    }
                    mImsFillOrderAdapternew.notifyDataSetChanged();
                } else {
                    showToast(imsDeviceDetailBean.getMsg());
                }
            }
        });
    }

    /**
     * Looks up a scanned inspection point and, if it has a name, makes it the source of repair
     * item requestCode. The id parameter here is the scanned point id and hides the order-id
     * field.
     */
    public void requsetGetXunjianDianWei(int requestCode, String id) {
        showLoading();
        OrderNetService.getImsGetCheckPointNameAPI().getData(token, id).subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InspectSiteIdBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("网络故障，请稍后重试！");
            }

            @Override
            public void onNext(InspectSiteIdBean inspectSiteIdBean) {
                stopLoading();
                // Status 0 with no data or an empty name shows "no data found" and leaves the item
                // unchanged.
                if (inspectSiteIdBean.getStatus() == 0) {
                    if (inspectSiteIdBean.getData() == null || TextUtils.isEmpty(inspectSiteIdBean
                            .getData().getName())) {
                        showToast("没有查到相应数据");
                    } else {
                        mList.get(requestCode).setSourceDesc(inspectSiteIdBean.getData().getName());
                        mList.get(requestCode).setSourceId(inspectSiteIdBean.getData().getId());
                        mImsFillOrderAdapternew.notifyDataSetChanged();
                    }
                } else {
                    showToast(inspectSiteIdBean.getMsg());
                }
            }
        });

    }

    /**
     * Uploads one image file as a multipart "pic" part, then writes the first returned URL into
     * the before or after image list of item listPosition at gridPosition.
     */
    public void requestUpPhoto(final int listPosition, final int gridPosition, String uppath, final String
            beforeOrAfter) {
        showLoading();
        File tempfile = new File(uppath);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(),
                imageRequestBody);
        SysNetService.getImsUrlInfoAPI().getImsPhotoUrlInfo(photPart, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                          Observer<PhotoServerPathBean>() {
                                                                                                              @Override
                                                                                                              public
                                                                                                              void
                                                                                                              onCompleted
                                                                                                                      () {
                                                                                                                  stopLoading();
                                                                                                              }

                                                                                                              @Override
                                                                                                              public
                                                                                                              void
                                                                                                              onError(
                                                                                                                      Throwable
                                                                                                                              e) {
                                                                                                                  stopLoading();
                                                                                                                  LogCatUtil
                                                                                                                          .ewayLog(e
                                                                                                                                  .toString
                                                                                                                                          ());
                                                                                                                  showToast
                                                                                                                          ("网络故障！");
                                                                                                              }

                                                                                                              @Override
                                                                                                              public
                                                                                                              void
                                                                                                              onNext(
                                                                                                                      PhotoServerPathBean
                                                                                                                              info) {
                                                                                                                  // Only the first URL in the response is used. An
                                                                                                                  // empty or missing list shows the server message
                                                                                                                  // instead.
                                                                                                                  if (info
                                                                                                                          != null && info
                                                                                                                          .getData() !=
                                                                                                                          null && info
                                                                                                                          .getData()
                                                                                                                          .size() >
                                                                                                                          0) {
                                                                                                                      LogCatUtil
                                                                                                                              .ewayLog
                                                                                                                                      (
                                                                                                                                              "图片地址-------" +
                                                                                                                                                      info
                                                                                                                                                              .getData
                                                                                                                                                                      ()
                                                                                                                                                              .get
                                                                                                                                                                      (
                                                                                                                                                                              0));
                                                                                                                      if ("before".equals(beforeOrAfter)) {
                                                                                                                          boolean
                                                                                                                                  isAlreadHadthisPos =
                                                                                                                                  false;
                                                                                                                          // If the grid cell already exists (usually the
                                                                                                                          // tapped "takepos" placeholder), its URL is
                                                                                                                          // replaced, and otherwise the photo is appended.
                                                                                                                          if (mList.get
                                                                                                                                  (listPosition)
                                                                                                                                  .getBeforeImgs
                                                                                                                                          ().size()
                                                                                                                                  - 1 >=
                                                                                                                                  gridPosition) {
                                                                                                                              isAlreadHadthisPos =
                                                                                                                                      true;
                                                                                                                          }
                                                                                                                          if (isAlreadHadthisPos) {
                                                                                                                              mList.get
                                                                                                                                      (listPosition)
                                                                                                                                      .getBeforeImgs
                                                                                                                                              ().get
                                                                                                                                              (gridPosition).setUrl
                                                                                                                                      (info.getData
                                                                                                                                              ().get(0));

                                                                                                                          } else {
                                                                                                                              ImsOrderDetailBean
                                                                                                                                      .DataBean
                                                                                                                                      .ItemsBean
                                                                                                                                      .ImgsBeanX
                                                                                                                                      tempphoto =
                                                                                                                                      new
                                                                                                                                              ImsOrderDetailBean
                                                                                                                                                      .DataBean
                                                                                                                                                      .ItemsBean
                                                                                                                                                      .ImgsBeanX();
                                                                                                                              tempphoto
                                                                                                                                      .setUrl
                                                                                                                                              (info
                                                                                                                                                      .getData
                                                                                                                                                              ()
                                                                                                                                                      .get
                                                                                                                                                              (0));
                                                                                                                              mList
                                                                                                                                      .get
                                                                                                                                              (listPosition)
                                                                                                                                      .getBeforeImgs
                                                                                                                                              ()
                                                                                                                                      .add
                                                                                                                                              (tempphoto);
                                                                                                                          }
                                                                                                                          // A new placeholder is added only while the filled
                                                                                                                          // cell is 0 or 1, which caps the grid at three
                                                                                                                          // photos. Example: [takepos] with cell 0 gives [url,
                                                                                                                          // takepos], then cell 1 gives [url, url2, takepos],
                                                                                                                          // and cell 2 gives three photos with no placeholder.
                                                                                                                          if (gridPosition < 2) {
                                                                                                                              ImsOrderDetailBean
                                                                                                                                      .DataBean
                                                                                                                                      .ItemsBean
                                                                                                                                      .ImgsBeanX
                                                                                                                                      tempphoto =
                                                                                                                                      new
                                                                                                                                              ImsOrderDetailBean
                                                                                                                                                      .DataBean
                                                                                                                                                      .ItemsBean
                                                                                                                                                      .ImgsBeanX();
                                                                                                                              tempphoto
                                                                                                                                      .setUrl
                                                                                                                                              ("takepos");
                                                                                                                              mList
                                                                                                                                      .get
                                                                                                                                              (listPosition)
                                                                                                                                      .getBeforeImgs
                                                                                                                                              ()
                                                                                                                                      .add
                                                                                                                                              (tempphoto);
                                                                                                                          }
                                                                                                                      } else if ("after".equals(beforeOrAfter)) {
                                                                                                                          // The after-photo list follows the same
                                                                                                                          // replace-or-append and placeholder rules.
                                                                                                                          boolean
                                                                                                                                  isAlreadHadthisPos =
                                                                                                                                  false;
                                                                                                                          if (mList.get
                                                                                                                                  (listPosition)
                                                                                                                                  .getImgs()
                                                                                                                                  .size()
                                                                                                                                  - 1 >=
                                                                                                                                  gridPosition) {
                                                                                                                              isAlreadHadthisPos =
                                                                                                                                      true;
                                                                                                                          }
                                                                                                                          if (isAlreadHadthisPos) {
                                                                                                                              mList.get
                                                                                                                                      (listPosition)
                                                                                                                                      .getImgs()
                                                                                                                                      .get
                                                                                                                                              (gridPosition)
                                                                                                                                      .setUrl
                                                                                                                                              (info
                                                                                                                                                      .getData
                                                                                                                                                              ()
                                                                                                                                                      .get
                                                                                                                                                              (0));

                                                                                                                          } else {
                                                                                                                              ImsOrderDetailBean
                                                                                                                                      .DataBean
                                                                                                                                      .ItemsBean
                                                                                                                                      .ImgsBeanX
                                                                                                                                      tempphoto =
                                                                                                                                      new
                                                                                                                                              ImsOrderDetailBean
                                                                                                                                                      .DataBean
                                                                                                                                                      .ItemsBean
                                                                                                                                                      .ImgsBeanX();
                                                                                                                              tempphoto
                                                                                                                                      .setUrl
                                                                                                                                              (info
                                                                                                                                                      .getData
                                                                                                                                                              ()
                                                                                                                                                      .get
                                                                                                                                                              (0));
                                                                                                                              mList
                                                                                                                                      .get
                                                                                                                                              (listPosition)
                                                                                                                                      .getImgs()
                                                                                                                                      .add
                                                                                                                                              (tempphoto);
                                                                                                                          }
                                                                                                                          if (gridPosition < 2) {
                                                                                                                              ImsOrderDetailBean
                                                                                                                                      .DataBean
                                                                                                                                      .ItemsBean
                                                                                                                                      .ImgsBeanX
                                                                                                                                      tempphoto =
                                                                                                                                      new
                                                                                                                                              ImsOrderDetailBean
                                                                                                                                                      .DataBean
                                                                                                                                                      .ItemsBean
                                                                                                                                                      .ImgsBeanX();
                                                                                                                              tempphoto
                                                                                                                                      .setUrl
                                                                                                                                              ("takepos");
                                                                                                                              mList
                                                                                                                                      .get
                                                                                                                                              (listPosition)
                                                                                                                                      .getImgs()
                                                                                                                                      .add
                                                                                                                                              (tempphoto);
                                                                                                                          }
                                                                                                                      }
                                                                                                                      mImsFillOrderAdapternew
                                                                                                                              .notifyDataSetChanged();
                                                                                                                  } else {
                                                                                                                      showToast
                                                                                                                              (info
                                                                                                                                      .getMsg());
                                                                                                                  }
                                                                                                              }
                                                                                                          });
    }

    /**
     * Compresses a picked or captured image with Luban into /ewaycloudims and then uploads it.
     * ignoreBy(100) leaves files under 100 KB uncompressed. A compressed result is renamed to
     * orderFill plus the current time in milliseconds so each upload gets a distinct name, and the
     * upload reads from that new path.
     */
    public void compressPicWithLuban(final int listposition, final int gridviewposition, File filepath, final
    String beforeOrAfter) {
        // Compressed output goes to the same /ewaycloudims folder the camera photos are read from.
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        // The final name is fixed before compression starts, using the time of this call.
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" +
                "orderFill" + System.currentTimeMillis() + ".png";
        // Compression runs through Luban's listener, and the upload only starts from onSuccess.
        Luban.with(this)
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
                            requestUpPhoto(listposition, gridviewposition, file.getAbsolutePath(), beforeOrAfter);
                            return;
                        }
                        file.renameTo(new File(path));
                        requestUpPhoto(listposition, gridviewposition, path, beforeOrAfter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error only shows the exception text, and nothing is
                        // uploaded.
                        showToast(e.toString());
                    }
                }).launch();
    }

    /**
     * Downloads this order's exported PDF to /ewaycloudims/<order id>.pdf on external storage and
     * opens it in a PDF viewer.
     */
    private void downAndOpenFile() {
        // The order id and login token travel as query parameters on the export URL.
        String reportFileUrl = ImsCommonHttpSetting.IMS_PATH + "app/repair/order/export"
                + "?id=" + id + "&token=" + token;
        final String saveFileName = "ewaycloudims";
        final String saveFileType = ".pdf";
        final File tempfile = new File(Environment.getExternalStorageDirectory() + "/ewaycloudims/" + id +
                saveFileType);
        // An older copy is deleted first, so the existence and size check after download only
        // passes for a newly written file.
        if (tempfile.exists()) {
            tempfile.delete();
        }
        showLoading();
        OkHttpDownUtil.get().download(reportFileUrl, (id + saveFileType), saveFileName, new OkHttpDownUtil
                .OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                stopLoading();
                // A missing or zero-length file counts as a failed download even when the listener
                // reports success.
                if (!tempfile.exists() || tempfile.length() <= 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("下载失败！");
                        }
                    });
                } else {
                    // The file is handed to whichever app handles application/pdf, as a file URI
                    // in a new task.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromFile(tempfile);
                    i.setDataAndType(uri, "application/pdf");
                    startActivity(i);
                }
            }

            @Override
            public void onDownloading(int progress) {


            }

            @Override
            public void onDownloadFailed() {
                stopLoading();
                // The toast is posted with runOnUiThread so it runs on the main thread whichever
                // thread calls the listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("下载失败！");
                    }
                });

            }
        });
    }
}

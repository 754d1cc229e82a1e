/*
 * Lets a worker fill in and submit a repair work order made of repair items, each with fault
 * details, photos, parts and prices, plus an overall repair result, a forward flag, a confirmer
 * and a remark. The items live in mList, which is handed to the expandable-list adapter. Every
 * edit, whether from a picker bus event, a photo upload or a button, writes into mList and then
 * calls notifyDataSetChanged. Startup restores a JSON draft kept per order id. requestUpAllData
 * turns mList into an MFillOrderSubmitBean and sends it. A failed request saves the draft again,
 * and a success clears the drafts and posts list-refresh events.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.system.model.callback.FreshWorkFragmentBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.bean.UserEntity;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MtitleListPopupWindow;
import net.lorrilio.ewaycloudims.sys.widget.SoftKeyboardStateHelper;
import net.lorrilio.ewaycloudims.work.activity.ImsDynamicQueryActivity;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsFillOrderExpandAdapter;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChoseDataBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosePepleEvent;
import net.lorrilio.ewaycloudims.work.order.bean.ImsDataListBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderPartsListEvent;
import net.lorrilio.ewaycloudims.work.order.bean.MFillOrderSubmitBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;
import net.lorrilio.ewaycloudims.work.order.widget.NestedExpandaleListView;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 工单填写-提交
 */

public class ImsFillOrderActivity extends ImsBaseActivity {


    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.mExpandList)
    NestedExpandaleListView mExpandList;
    @BindView(R.id.edNote)
    EditText edNote;
    @BindView(R.id.tvNumEdleft)
    TextView tvNumEdleft;
    @BindView(R.id.tvAcceptname)
    TextView tvAcceptname;
    @BindView(R.id.llConfirmPepple)
    LinearLayout llConfirmPepple;
    @BindView(R.id.tvEway)
    TextView tvEway;
    @BindView(R.id.llEway)
    LinearLayout llEway;
    @BindView(R.id.tvBottomLeft)
    TextView tvBottomLeft;
    @BindView(R.id.tvBottomRight)
    TextView tvBottomRight;
    @BindView(R.id.lladdItem)
    LinearLayout lladdItem;
    /**
     * Restored from a draft in setData and overwritten with the trimmed note text on each submit.
     */
    private String remark;
    /**
     * Repair result code, "1" or "0"; while it is empty, requestUpAllData refuses to submit.
     */
    private String repairResult;
    private String id;
    private String token;
    /**
     * Order status string from the intent; only the in-progress value "处理中" allows the result and
     * forward pickers and keeps submit and add-item visible.
     */
    private String type;
    public ImsFillOrderExpandAdapter imsFillOrderExpandAdapter;

    private SoftKeyboardStateHelper softKeyboardStateHelper;

    //报修来源描述
    private String sourceDesc;
    //报修来源id
    private String sourceId;
    //设备Id
    private String deviceId;
    //是否转派   是1   否0
    private int isForward = 0;

    //选择的确认人
    private UserEntity mChoseEntity;
    //确认人id
    private String confirmerUserId;
    //确认人姓名
    private String confirmerUserName;
    /**
     * Reused across submits; every field that is sent is reassigned in requestUpAllData before
     * each request.
     */
    private MFillOrderSubmitBean mSubmitBean = new MFillOrderSubmitBean();

    /**
     * Repair items shown as groups of the expandable list and indexed by position in events,
     * request codes and parts cache keys.
     */
    private List<ImsOrderDetailBean.DataBean.ItemsBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode shrinks the layout for the keyboard so the helper below can detect it
        // opening and closing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.ims_fill_order_activity);
        ButterKnife.bind(this);
        // The confirmer row starts hidden, but tvAcceptname is still filled from drafts and picker
        // events.
        llConfirmPepple.setVisibility(View.GONE);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        softKeyboardStateHelper = new SoftKeyboardStateHelper(rootView);
        // initData may fill the list from a draft before the bus is registered, so restoring
        // doesn't depend on events.
        initData();
        initHeader();
        // Registration is paired with unregister in onDestroy; the onEventMainThread methods
        // receive picker results only while registered.
        ManagedEventBus.getInstance().register(this);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {//键盘关闭  重新赋值给对应的item数据
                if (imsFillOrderExpandAdapter != null) {
                    // The null check covers a keyboard event arriving before initData has created
                    // the adapter.
                    imsFillOrderExpandAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initHeader() {
        super.initHeader();
        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setText("进度");
        // The progress button opens the dynamic query screen for this order; id is read when the
        // button is clicked, after initData has set it.
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImsFillOrderActivity.this, ImsDynamicQueryActivity.class);
                intent.putExtra("type","repair");
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    public void initData() {
        tvEway.setText("否");
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        sourceDesc = getIntent().getStringExtra("sourceDesc");
        sourceId = getIntent().getStringExtra("sourceId");
        deviceId = getIntent().getStringExtra("deviceId");
        // Completed orders turn the left button into "返回" (back) and hide submit and add-item;
        // pending-confirmation orders hide the same two but keep the left label; any other
        // non-in-progress value changes nothing.
        if (!"处理中".equals(type)) {
            if ("已完成".equals(type)) {
                tvBottomLeft.setText("返回");
                tvBottomRight.setVisibility(View.GONE);
                lladdItem.setVisibility(View.GONE);
            } else if ("待确认".equals(type)) {
                tvBottomRight.setVisibility(View.GONE);
                lladdItem.setVisibility(View.GONE);
            }
        }
        edNote.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;
            private int num = 60;//设置文字的最大个数为60

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;//将输入前的字符串给临时字符串变量 、
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of the 60 allowed characters remain; for a moment after typing
                // the 61st this reads -1 until the block below trims it.
                int number = num - s.length();
                tvNumEdleft.setText("剩余：" + number);
                selectionStart = edNote.getSelectionStart();
                Log.e("tests","selectionStart："+selectionStart);
                selectionEnd = edNote.getSelectionEnd();
                Log.e("tests","selectionEnd："+selectionEnd);
                // When the text exceeds 60, the character just before the cursor is deleted; for a
                // 61-character text with the cursor at 61, range 60 to 61 is removed. setText
                // re-enters this watcher, but the length is then 60, so no further deletion
                // happens.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    edNote.setText(s);
                    edNote.setSelection(tempSelection);
                }
            }
        });

        // The adapter is created before any data is loaded so setData can notify it right away.
        imsFillOrderExpandAdapter = new ImsFillOrderExpandAdapter(this, mList, id,type);
        mExpandList.setAdapter(imsFillOrderExpandAdapter);

        // Drafts are stored per order id; requestData is reached only when there is no draft or it
        // cannot be parsed.
        String cachejons = SysSpUtil.getOrderFillInfo(this, id);
        if (!TextUtils.isEmpty(cachejons)) {
            ImsOrderDetailBean cacheImsOrderDetailBean = JSON.parseObject(cachejons, ImsOrderDetailBean.class);
            if (cacheImsOrderDetailBean != null) {
                setData(cacheImsOrderDetailBean);
            } else {
                requestData();
            }
        } else {
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        // The keyboard listener and bus registration are removed before the base class tears down.
        softKeyboardStateHelper.removeLisen();
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(ImsChosePepleEvent event) {
        if (event != null) {
            // mChoseEntity follows every pick, but the confirmer id, name and label change only
            // for picks made from "confirOrderMan".
            mChoseEntity = event.getEntity();
            if ("confirOrderMan".equals(event.getmChosedFrom())) {
                if (mChoseEntity != null) {
                    confirmerUserId = mChoseEntity.getId();
                    confirmerUserName = mChoseEntity.getNick();
                    tvAcceptname.setText(confirmerUserName);
                }
            }
        }
    }

    /**
     * 选择数据后返回
     *
     * @param bean
     */
    public void onEventMainThread(ImsChoseDataBean bean) {
        if (bean != null) {
            // groupPosition indexes mList, and mType picks which description and id pair to set:
            // "现象" sets fault type, "原因" sets reason, "措施" sets measure, and "分类" sets order type
            // from getName rather than getMsg. Any other type only refreshes.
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
                mList.get(groupPosition).setOrderTypeDesc(tempdata.getName());
                mList.get(groupPosition).setOrderTypeId(tempdata.getId());
            }
            imsFillOrderExpandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 配件把配件信息返回
     *
     * @param bean
     */
    public void onEventMainThread(ImsOrderPartsListEvent bean) {
        // An empty or missing parts list is ignored, so an item's previous parts stay in place.
        if (bean != null && bean.getmLocalList() != null && bean.getmLocalList().size() > 0) {
            String posstr = bean.getPosition();
            // The position arrives as a string; a value that cannot be parsed stays -1 and ends in
            // an error toast.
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
                // Sums price times quantity; for parts of 12.5 × 2 and 3.333 × 3 this gives 25 +
                // 9.999 = 34.999.
                float itempartssum = 0;
                for (int i = 0; i < mLocalListparts.size(); i++) {
                    ImsOrderDetailBean.DataBean.ItemsBean.PartsBean tempb = new ImsOrderDetailBean.DataBean.ItemsBean.PartsBean();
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
                    itempartssum = itempartssum + mLocalListparts.get(i).getPrice() * localnum;
                    parts.add(tempb);
                }
                mList.get(position).setParts(parts);
                //本条item有关费用
                DecimalFormat df = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
                double d = itempartssum;
                try {
                    // Formatting and parsing rounds to two decimals, turning 34.999 into "35.00"
                    // and then 35.0; a parse failure leaves the parts price at 0.
                    itempartssum = Float.parseFloat(df.format(d));
                } catch (Exception e) {
                    itempartssum = 0;
                }
                mList.get(position).setPartPrice(itempartssum);
                // The item total adds parts, outside and other prices and is rounded the same way;
                // 35 + 10 + 2.5 gives 47.5.
                float itemtotalSum = mList.get(position).getPartPrice() + mList.get(position).getOutPrice() + mList.get(position).getOtherPrice();
                itemtotalSum = Float.parseFloat(df.format(itemtotalSum));
                mList.get(position).setSumPrice(itemtotalSum);

                imsFillOrderExpandAdapter.notifyDataSetChanged();
            }
        }
    }

    public void requestData() {
        showLoading();
    }

    /**
     * Writes a draft in the same shape that initData reads through setData, so reopening the order
     * restores items, result, forward flag, remark and confirmer. It is called from the submit
     * error handler.
     */
    public void saveData() {
            ImsOrderDetailBean imsOrderDetailBean = new ImsOrderDetailBean();
            ImsOrderDetailBean.DataBean data = new ImsOrderDetailBean.DataBean();
            data.setItems(mList);
            data.setRepairResult(repairResult);
            data.setId(id);
            ImsOrderDetailBean.DataBean.AccepterBean accept = new ImsOrderDetailBean.DataBean.AccepterBean();
            accept.setName(confirmerUserName);
            accept.setUserId(confirmerUserId);
            data.setAccepter(accept);
            data.setIsForward(isForward);
            data.setRemark(remark);
            imsOrderDetailBean.setData(data);
            SysSpUtil.saveOrderFillInfo(this, id, JSON.toJSONString(imsOrderDetailBean));
    }

    public void setData(ImsOrderDetailBean imsOrderDetailBean) {
        List<ImsOrderDetailBean.DataBean.ItemsBean> tempitemList = imsOrderDetailBean.getData().getItems();

        for (int i = 0; i < tempitemList.size(); i++) {
            // Items without images get one empty image entry; that empty entry is the slot that a
            // later photo upload fills.
            if (tempitemList.get(i).getImgs() == null || tempitemList.get(i).getImgs().size() == 0) {
                List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> photos = new ArrayList<>();
                ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempphoto = new ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX();
                photos.add(tempphoto);
                tempitemList.get(i).setImgs(photos);
            }
        }

        // Each item's parts are also cached as parts-picker rows under the key id + "ims" + index,
        // so item 2 of order "A1" uses "A1ims2". A successful submit clears these.
        for (int i = 0; i < tempitemList.size(); i++) {
            if (tempitemList.get(i).getParts() != null && tempitemList.get(i).getParts().size() > 0) {
                List<ImsPartsListBean.DataBean.RowsBean> mLocalList = new ArrayList<>();
                List<ImsOrderDetailBean.DataBean.ItemsBean.PartsBean> mNetParts = tempitemList.get(i).getParts();
                for (int j = 0; j < mNetParts.size(); j++) {
                    ImsPartsListBean.DataBean.RowsBean temppartlocabean = new ImsPartsListBean.DataBean.RowsBean();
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

        //重新赋值
        mList.clear();
        mList.addAll(tempitemList);
        imsFillOrderExpandAdapter.notifyDataSetChanged();

        String repairResultTemp = imsOrderDetailBean.getData().getRepairResult();
        int isForwardTemp = imsOrderDetailBean.getData().getIsForward();
        String remarkTemp = imsOrderDetailBean.getData().getRemark();
        // Drafts written by saveData always carry an accepter object, so getAccepter is not null
        // for them.
        String accepternameTemp = imsOrderDetailBean.getData().getAccepter().getName();
        if (!TextUtils.isEmpty(repairResultTemp)) {
            // "0" and "1" are shown here as "异常" and "正常", while the picker shows "未修复" and "已修复"
            // for the same codes. Any other value leaves repairResult empty, so the result must be
            // picked again before submitting.
            if ("0".equals(repairResultTemp)) {
                tvResult.setText("异常");
                repairResult = repairResultTemp;
            } else if ("1".equals(repairResultTemp)) {
                tvResult.setText("正常");
                repairResult = repairResultTemp;
            }
        }
        // Forward values other than 0 and 1 leave both the flag and its label unchanged.
        if (isForwardTemp==0) {
            tvEway.setText("否");
            isForward = isForwardTemp;
        } else if (1 == isForwardTemp) {
            tvEway.setText("是");
            isForward = isForwardTemp;
        }
        if (!TextUtils.isEmpty(remarkTemp)) {
            remark = remarkTemp;
            edNote.setText(remarkTemp);
        }
        // Only the confirmer's name label and user id are restored; confirmerUserName is left as
        // it was.
        if (!TextUtils.isEmpty(accepternameTemp)) {
            tvAcceptname.setText(accepternameTemp);
            confirmerUserId = imsOrderDetailBean.getData().getAccepter().getUserId();
        }
        // Every group is expanded so all restored items are open at once.
        for (int i = 0; i < imsFillOrderExpandAdapter.getGroupCount(); i++) {
            mExpandList.expandGroup(i);
        }
    }


    /**
     * 滑动删除 list刷新 gridview
     *
     * @param listPosition
     * @param gridPosition
     */
    public void delRefreshGridPhoto(int listPosition, int gridPosition) {
        // If removing the photo empties the list, an empty entry is added back so the item always
        // keeps a slot for adding a photo.
        mList.get(listPosition).getImgs().remove(gridPosition);
        int size = mList.get(listPosition).getImgs().size();
        if (size == 0) {
            ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempphoto = new ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX();
            mList.get(listPosition).getImgs().add(tempphoto);
        }
        imsFillOrderExpandAdapter.notifyDataSetChanged();
    }

    @Override
    public String getHeaderTitle() {
        return "工单填写";
    }

    /**
     * One handler serves all bound clicks; ids with no case, such as the confirmer row, fall to
     * default and do nothing.
     */
    @OnClick({R.id.llResult, R.id.tvBottomLeft, R.id.tvBottomRight, R.id.lladdItem, R.id.llEway, R.id.llConfirmPepple})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llResult://维修结果
                // The popup's first entry maps to "1" and the second to "0"; outside the
                // in-progress status a tap does nothing.
                if ("处理中".equals(type)) {
                    List<String> nList = new ArrayList<>();
                    nList.add("已修复");
                    nList.add("未修复");
                    MtitleListPopupWindow titleListPopupWindow = new MtitleListPopupWindow(this);
                    titleListPopupWindow.setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener() {
                        @Override
                        public void onPopupWindowItemClick(int pos) {
                            if (pos == 0) {
                                tvResult.setText("已修复");
                                repairResult = "1";
                            } else {
                                tvResult.setText("未修复");
                                repairResult = "0";
                            }
                        }
                    });
                    titleListPopupWindow.changeData(nList);
                    titleListPopupWindow.showAsDropDown(tvResult, 0, 3);
                }
                break;
            case R.id.tvBottomLeft:
                finish();
                break;
            case R.id.tvBottomRight://提交--数据上传
                requestUpAllData();
                break;
            case R.id.lladdItem://addItem
                // A new item starts with one empty photo slot and the source and device ids from
                // the intent, then every group is expanded so it shows open.
                ImsOrderDetailBean.DataBean.ItemsBean temp1 = new ImsOrderDetailBean.DataBean.ItemsBean();
                List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> photos = new ArrayList<>();
                ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempphoto = new ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX();
                photos.add(tempphoto);
                temp1.setImgs(photos);
                temp1.setSourceDesc(sourceDesc);
                temp1.setSourceId(sourceId);
                temp1.setDeviceId(deviceId);
                mList.add(temp1);
                imsFillOrderExpandAdapter.notifyDataSetChanged();
                for (int i = 0; i < imsFillOrderExpandAdapter.getGroupCount(); i++) {
                    mExpandList.expandGroup(i);
                }
                break;
            case R.id.llEway://是否转派
                if ("处理中".equals(type)) {
                    // This mList is a local list of popup labels and hides the item list field
                    // inside this case. The first entry "是" sets isForward to 1, and any other
                    // sets it to 0.
                    List<String> mList = new ArrayList<>();
                    mList.add("是");
                    mList.add("否");
                    MtitleListPopupWindow mtitleListPopupWindow = new MtitleListPopupWindow(this);
                    mtitleListPopupWindow.setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener() {
                        @Override
                        public void onPopupWindowItemClick(int pos) {
                            if (pos == 0) {
                                tvEway.setText("是");
                                isForward = 1;
                            } else {
                                tvEway.setText("否");
                                isForward = 0;
                            }
                        }
                    });
                    mtitleListPopupWindow.changeData(mList);
                    mtitleListPopupWindow.showAsDropDown(tvEway, 0, 2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the repair result is checked before sending; items, confirmer and remark may be empty.
     */
    public void requestUpAllData() {
        if (TextUtils.isEmpty(repairResult)) {
            showToast("请选择维修结果");
        } else {
            remark = edNote.getText().toString().trim();
            mSubmitBean.setToken(token);
            mSubmitBean.setId(id);
            mSubmitBean.setIsForward(isForward);
            mSubmitBean.setRemark(remark);
            mSubmitBean.setRepairResult(repairResult);
            MFillOrderSubmitBean.ConfirmerBean confirmer = new MFillOrderSubmitBean.ConfirmerBean();
            confirmer.setUserId(confirmerUserId);
            mSubmitBean.setConfirmer(confirmer);

            List<MFillOrderSubmitBean.ItemsBean> itemstemp = new ArrayList<>();
            // The order total sums each item's already rounded sumPrice and is not rounded again;
            // 47.5 plus 12.25 gives 59.75.
            float totalFinalAllFee = 0;
            for (int i = 0; i < mList.size(); i++) {
                MFillOrderSubmitBean.ItemsBean tempitem = new MFillOrderSubmitBean.ItemsBean();

                tempitem.setSourceDesc(mList.get(i).getSourceDesc());
                tempitem.setSourceId(mList.get(i).getSourceId());
                tempitem.setDeviceId(mList.get(i).getDeviceId());
                tempitem.setFaultTypeDesc(mList.get(i).getFaultTypeDesc());
                tempitem.setFaultTypeId(mList.get(i).getFaultTypeId());
                tempitem.setFaultReasonDesc(mList.get(i).getFaultReasonDesc());
                tempitem.setFaultReasonId(mList.get(i).getFaultReasonId());
                tempitem.setFaultProcessDesc(mList.get(i).getFaultProcessDesc());
                tempitem.setFaultProcessId(mList.get(i).getFaultProcessId());
                tempitem.setOrderTypeDesc(mList.get(i).getOrderTypeDesc());
                tempitem.setOrderTypeId(mList.get(i).getOrderTypeId());
                // Prices are sent as text made from floats, so 35.0f becomes "35.0".
                tempitem.setPartPrice(mList.get(i).getPartPrice() + "");
                tempitem.setOutPrice(mList.get(i).getOutPrice() + "");
                tempitem.setOtherPrice(mList.get(i).getOtherPrice() + "");
                tempitem.setSumPrice(mList.get(i).getSumPrice() + "");
                totalFinalAllFee = totalFinalAllFee + mList.get(i).getSumPrice();
                List<MFillOrderSubmitBean.ItemsBean.ImgsBean> imgs = new ArrayList<>();
                // Every image entry is sent, including the trailing empty slot, whose url may be
                // unset.
                for (int j = 0; j < mList.get(i).getImgs().size(); j++) {
                    MFillOrderSubmitBean.ItemsBean.ImgsBean tempbean = new MFillOrderSubmitBean.ItemsBean.ImgsBean();
                    tempbean.setUrl(mList.get(i).getImgs().get(j).getUrl());
                    imgs.add(tempbean);
                }
                tempitem.setImgs(imgs);

                List<MFillOrderSubmitBean.ItemsBean.PartsBean> parts = new ArrayList<>();
                for (int j = 0; j < mList.get(i).getParts().size(); j++) {
                    MFillOrderSubmitBean.ItemsBean.PartsBean tempbean = new MFillOrderSubmitBean.ItemsBean.PartsBean();
                    tempbean.setId(mList.get(i).getParts().get(j).getId());
                    tempbean.setQuantity(mList.get(i).getParts().get(j).getQuantity());
                    tempbean.setPrice(mList.get(i).getParts().get(j).getPrice() + "");
                    parts.add(tempbean);
                }
                tempitem.setParts(parts);
                itemstemp.add(tempitem);
            }
            mSubmitBean.setPrice(totalFinalAllFee + "");
            mSubmitBean.setItems(itemstemp);
            // A final copy lets the callback below pass the total to the next screen.
            final String fianlTotalFee = totalFinalAllFee + "";
            showLoading();
            // The request runs on the IO scheduler and its callbacks are delivered on the main
            // thread, where views and mList are touched.
            OrderNetService.getmImsOrderFillUpAllAPI().getData(token, mSubmitBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                            stopLoading();
                            // Posted on completion whatever status the server returned.
                            ManagedEventBus.getInstance().post(new FreshWorkFragmentBean());
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            showToast("操作失败！");
                            // Only a transport or parse error saves the draft; a server reply with
                            // a non-success status saves nothing.
                            saveData();
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (baseBean != null) {
                                showToast(baseBean.getMsg());
                                // Status 0 clears both caches, posts refresh events with codes
                                // 2003, 2006, 2009 and 0, opens the flow-create screen with jobId,
                                // flowType "2" and the total price, then closes this screen.
                                if (baseBean.getStatus() == 0) {//提交成功清除缓存数据
                                    SysSpUtil.clearOrderPartsInfo(ImsFillOrderActivity.this);
                                    SysSpUtil.clearOrderFillInfoWithId(ImsFillOrderActivity.this,id);
                                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2003));
                                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2006));
                                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2009));
                                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));
                                    Bundle bundle = new Bundle();
                                    bundle.putString("jobId",id);
                                    bundle.putString("flowType","2");
                                    bundle.putString("price",fianlTotalFee);
                                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsFillOrderActivity.this,
                                            ImsFlowCreateFragment.class,true,bundle);
                                    finish();
                                }
                                // Status 20412 does the same clearing and refreshing but closes
                                // without opening the flow-create screen; other statuses only show
                                // the message.
                                if (baseBean.getStatus() == 20412) {
                                    //同样清除缓存并刷新列表
                                    SysSpUtil.clearOrderPartsInfo(ImsFillOrderActivity.this);
                                    SysSpUtil.clearOrderFillInfoWithId(ImsFillOrderActivity.this,id);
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
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);
        // A result code equal to this key marks a QR scan, and requestCode is then the index of
        // the item to update. A missing intent is ignored silently.
        if (resultCode == ImsKeyConstants.KEY_ORDER_REPORT_POSITION) {//扫描二维码返回---设备信息
            if (data != null) {
                String qrcodeData = data.getStringExtra(ImsKeyConstants.KEY_QRCODE_RESULT);
                if (qrcodeData != null) {
                    // The code is split on "_", with the first part as source id and the second as
                    // description, so "S01_Pump" gives id "S01" and text "Pump". The device id is
                    // cleared because the source was rescanned.
                    String[] arr = qrcodeData.split("_");
                    if (arr.length >= 2) {
                        mList.get(requestCode).setSourceDesc(arr[1]);
                        mList.get(requestCode).setSourceId(arr[0]);
                        mList.get(requestCode).setDeviceId("");
                        imsFillOrderExpandAdapter.notifyDataSetChanged();
                    }else {
                        showToast("解析失败！");
                    }
                }else {
                    showToast("解析失败！");
                }
            }


        } else {//相机相册返回
            // For photo results, requestCode encodes list × 10 + slot; 23 means item 2, slot 3. A
            // single-digit code such as 7 means item 0, slot 7, the same value the formula would
            // give.
            final int gridviewposition = requestCode % 10;
            int listposition;
            String temp = requestCode + "";
            if (temp.length() == 1) {
                listposition = 0;
            } else {
                listposition = (requestCode - (requestCode % 10)) / 10;
            }

            // With no URI, or a URI inside the app folder, the result counts as a camera capture.
            // -1 is RESULT_OK, so a cancelled capture uploads nothing.
            if (data == null || data.getData() == null || data.getData().toString().contains("ewaycloudims")) {//相机
                if (resultCode == -1) {
                    Log.e("onActivityResult", "=拍照=" + requestCode);
                    // The capture is expected in the app folder under the request code, so item 1,
                    // slot 2 reads "12.png".
                    String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + requestCode + ".png";
                    File file = new File(path);
                    compressPicWithLuban(listposition, gridviewposition, file);
                }
            } else {//相册
                Log.e("onActivityResult", "=相册=" + requestCode);
                Uri uri = data.getData();
                // An album pick is resolved to a file path, and a file that cannot be found stops
                // with a toast.
                String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(this, uri);
                File file = new File(currentFilePath);
                if (!file.exists()) {
                    showToast("没有找到文件，请选择其他文件尝试");
                } else {
                    compressPicWithLuban(listposition, gridviewposition, file);
                }
            }
        }
    }

    /**
     * Uploads one image as the multipart field "pic" with the login token and stores the first
     * returned URL in image slot gridPosition of item listPosition.
     */
    public void requestUpPhoto(final int listPosition, final int gridPosition, String uppath) {
        showLoading();
        File tempfile = new File(uppath);//filePath
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);
        SysNetService.getImsUrlInfoAPI().getImsPhotoUrlInfo(photPart, token)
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
                        showToast("网络故障！");
                    }

                    @Override
                    public void onNext(PhotoServerPathBean info) {
                        if (info != null && info.getData() != null && info.getData().size() > 0) {
                            LogCatUtil.ewayLog("图片地址-------" + info.getData().get(0));
                            mList.get(listPosition).getImgs().get(gridPosition).setUrl(info.getData().get(0));
                            // After filling a slot below index 2, a new empty slot is added;
                            // filling slots 0 and 1 each adds a slot, and filling slot 2 adds
                            // none, so an item grows to at most three slots this way.
                            if (gridPosition < 2) {
                                ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempphoto = new ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX();
                                mList.get(listPosition).getImgs().add(tempphoto);
                            }
                            imsFillOrderExpandAdapter.notifyDataSetChanged();
                        } else {
                            // Shown when the reply has no URLs; the slot keeps its previous url.
                            showToast(info.getMsg());
                        }
                    }
                });
    }

    /**
     * 压缩图片
     *
     * @param filepath
     */
    public String compressPic(File filepath) {
        // Decodes at one fifth of the width and height (inSampleSize 5), writes JPEG data at
        // quality 40 to a timestamped .png path in the app folder, and returns that path. It
        // returns "" if any step throws.
        try {
            String s = Environment.getExternalStorageDirectory() + "/ewaycloudims/orderFill" + System.currentTimeMillis() + ".png";
            File file = new File(s);
            FileInputStream is = new FileInputStream(filepath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 5;
            Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
            fos.flush();
            fos.close();
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void compressPicWithLuban(final int listposition, final int gridviewposition, File filepath) {
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        // The target name is fixed with a timestamp when compression starts, not when it finishes.
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/orderFill" + System.currentTimeMillis() + ".png";
        // Luban writes its output into the app folder, leaving files under 100 KB uncompressed
        // because of ignoreBy(100); its success callback starts the upload, and on error nothing
        // is uploaded.
        Luban.with(this).load(filepath).ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A result in the app folder is renamed and uploaded from the timestamped
                        // path, whether or not the rename succeeds. A file left elsewhere is
                        // uploaded from its own path.
                        if (new File(pathDir).equals(file.getParentFile())) {
                            file.renameTo(new File(path));
                            requestUpPhoto(listposition, gridviewposition, path);
                        } else {
                            requestUpPhoto(listposition, gridviewposition, file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only shows the exception text; the photo slot
                        // stays empty.
                        showToast(e.toString());
                    }
                }).launch();
    }
}

/*
 * Shows one emergency work order fetched from the server by the "id" intent extra, and lets the
 * logged-in user either reassign it or accept it and move on to ImsFillOrderActivityNew. initData
 * reads the intent extras and login token, then requestData loads the order, fills the views,
 * rebuilds the device rows through refreshDevicelistInfo and records accepterUserId. The two
 * bottom buttons compare that accepter with the logged-in user before acting. Reassigning opens
 * ImsChoseContactActivity; the chosen contact comes back as an ImsChosePepleEvent on the event
 * bus, which triggers requsetDistribute and then a reload through requestData.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.system.model.callback.FreshWorkFragmentBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.activity.ImsChoseContactActivity;
import net.lorrilio.ewaycloudims.contact.bean.UserEntity;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import buiness.system.widget.rating.MyRatingBar;
import net.lorrilio.ewaycloudims.work.activity.ImsDynamicQueryActivity;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosePepleEvent;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;
import net.lorrilio.ewaycloudims.work.order.widget.LinearScanDeviceView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsAcctEmergencyOrderActivity extends ImsBaseActivity {

    @BindView(R.id.rbState)
    MyRatingBar rbState;
    @BindView(R.id.accepterName)
    TextView accepterName;
    @BindView(R.id.reLative1)
    RelativeLayout reLative1;
    @BindView(R.id.reLative2)
    RelativeLayout reLative2;
    @BindView(R.id.reLative3)
    RelativeLayout reLative3;
    @BindView(R.id.tvChoseEmergence)
    TextView tvChoseEmergence;
    @BindView(R.id.tvComany)
    TextView tvComany;
    @BindView(R.id.imgDisplay1)
    ImageView imgDisplay1;
    @BindView(R.id.imgDisplay2)
    ImageView imgDisplay2;
    @BindView(R.id.imgDisplay3)
    ImageView imgDisplay3;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPart)
    TextView tvPart;
    @BindView(R.id.tvPheno)
    TextView tvPheno;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.edNote)
    EditText edNote;
    @BindView(R.id.llAddDeviceListInfo)
    LinearLayout llAddDeviceListInfo;
    @BindView(R.id.llEmergenceEvent)
    LinearLayout llEmergenceEvent;
    @BindView(R.id.tvBottomLeft)
    TextView tvBottomLeft;
    @BindView(R.id.tvBottomRight)
    TextView tvBottomRight;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * token and userid come from the stored login info in initData; orderId comes from the "id"
     * intent extra and identifies the order in every request made here.
     */
    private String orderId, token, userid;
    /**
     * Null until the first successful requestData; the button handlers compare it with userid, so
     * taps before data arrives take the "assigned to someone else" branch.
     */
    private String accepterUserId;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Read from the intent only to be forwarded unchanged to ImsFillOrderActivityNew after the
     * order is accepted.
     */
    private String sourceDesc,sourceId,deviceId;

    /**
     * Set from each ImsChosePepleEvent, even one from another source; only events from source "4"
     * send it to the server.
     */
    private UserEntity mChoseEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_create_show_emergencyorder_activity);
        ButterKnife.bind(this);
        // Scaling is applied to the whole content view after ButterKnife binding, so the bound
        // views are already part of the tree it walks.
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // initData must run before anything that requests data, because it fills token and orderId
        // that requestData sends; the request itself finishes asynchronously.
        initData();
        initHeader();
        // Registration pairs with the unregister in onDestroy; while registered, onEventMainThread
        // receives contact choices made in ImsChoseContactActivity.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void initHeader() {
        super.initHeader();
        // Reuses the toolbar's right-hand text view as a "进度" entry that opens
        // ImsDynamicQueryActivity with type "repair" for this order.
        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setText("进度");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ImsAcctEmergencyOrderActivity.this, ImsDynamicQueryActivity.class);
                intent.putExtra("type", "repair");
                // orderId is read when the click happens, not when the listener is built, so it
                // always carries the value set in initData.
                intent.putExtra("id", orderId);
                startActivity(intent);
            }
        });
    }



    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no more bus events reach this finished activity.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
    /**
     * Holds the device rows currently on screen; refreshDevicelistInfo appends to it and rebuilds
     * all views from it.
     */
    private List<ImsDeviceDetailBean.DataBean> mAllDeviceList=new ArrayList<>();

    /**
     * Appends one device and rebuilds every row from mAllDeviceList, so rows keep their order. The
     * list is cleared at the start of each requestData pass before its bound devices are added. Only the first row
     * gets the title flag "0"; all later rows get "1".
     */
    public void refreshDevicelistInfo(ImsDeviceDetailBean.DataBean tempData){
        mAllDeviceList.add(tempData);
        // Each call discards every row and recreates all of them, so n devices loaded by one
        // requestData create 1+2+...+n views in total; for three devices that is six views
        // created, of which the last three remain.
        llAddDeviceListInfo.removeAllViews();
        for(int i=0;i<mAllDeviceList.size();i++){
            if(i==0){
                mAllDeviceList.get(i).setNeedShowTittle("0");
            }else{
                mAllDeviceList.get(i).setNeedShowTittle("1");
            }
            LinearScanDeviceView tempdevice = new LinearScanDeviceView(this, mAllDeviceList.get(i), false);
            llAddDeviceListInfo.addView(tempdevice, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Events from any chooser arrive here; only source "4", the value onViewClicked passes as
     * "chosefrom" when reassigning, leads to a distribute request, and only when a contact was
     * actually chosen.
     */
    public void onEventMainThread(ImsChosePepleEvent event) {
        if (event != null) {
            mChoseEntity = event.getEntity();
            if ("4".equals(event.getmChosedFrom())) {
                if (mChoseEntity != null) {
                    requsetDistribute();
                }
            }
        }
    }

    /**
     * Sends the order to the chosen contact's id; the caller guarantees mChoseEntity is non-null.
     * On status 0 it shows the server message and reloads the order, which updates the accepter
     * name and hides the bottom buttons if the new accepter is not the logged-in user.
     */
    public void requsetDistribute(){
        OrderNetService.getmImsOrderDistributeAPI().getData(token,orderId,mChoseEntity.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                        stopLoading();
                    }
            
                    @Override
                    public void onError(Throwable e) {

                    }
            
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if(baseBean!=null&&baseBean.getStatus()==0){
                            showToast(baseBean.getMsg());
                            requestData();
                        }
                    }
                });
    }


    /**
     * Sets the fixed bottom button labels and makes the rating bar display-only, then loads the
     * order once its id and token are known.
     */
    public void initData() {
        tvBottomLeft.setText("改派");
        tvBottomRight.setText("开始作业");
        rbState.setIsIndicator(true);
        orderId = getIntent().getStringExtra("id");
        sourceDesc=getIntent().getStringExtra("sourceDesc");
        sourceId=getIntent().getStringExtra("sourceId");
        deviceId=getIntent().getStringExtra("deviceId");
        // Loading, empty-URI and failed loads all show the same placeholder drawable; images are
        // cached on disk but not in memory.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_photo_take_position)
                .showImageForEmptyUri(R.drawable.ims_photo_take_position)
                .showImageOnFail(R.drawable.ims_photo_take_position)
                .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
                .build();
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        userid=SysSpUtil.getImsLoginInfoBean(this).getData().getId();
        requestData();
    }

    /**
     * The loading indicator shown here is hidden in onCompleted or onError. A reply with a nonzero
     * status only shows its message and leaves every view unchanged.
     */
    public void requestData() {
        showLoading();
        OrderNetService.getmImsOrderDetailAPI().getData(
                token,
                orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsOrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败");
                    }

                    @Override
                    public void onNext(ImsOrderDetailBean imsOrderDetailBean) {
                        if (imsOrderDetailBean != null) {
                            if (imsOrderDetailBean.getStatus() != 0) {
                                showToast(imsOrderDetailBean.getMsg());
                            }
                            if (imsOrderDetailBean.getStatus() == 0) {
                                // Both tvChoseEmergence and tvContent are filled from
                                // getContentDesc; the note field is filled and then disabled, so
                                // it stays read-only.
                                tvComany.setText(imsOrderDetailBean.getData().getBelongCompanyName());
                                tvChoseEmergence.setText(imsOrderDetailBean.getData().getContentDesc());
                                edNote.setText(imsOrderDetailBean.getData().getReportRemark());
                                edNote.setEnabled(false);
                                tvName.setText(imsOrderDetailBean.getData().getApplier().getName());
                                tvPhone.setText(imsOrderDetailBean.getData().getApplier().getPhone());
                                tvPart.setText(imsOrderDetailBean.getData().getApplier().getDepts());
                                tvPheno.setText(imsOrderDetailBean.getData().getSourceDesc());
                                tvContent.setText(imsOrderDetailBean.getData().getContentDesc());
                                tvTime.setText(imsOrderDetailBean.getData().getExpectFinishedDate());
                                accepterName.setText(imsOrderDetailBean.getData().getAccepter().getName());
                                accepterUserId=imsOrderDetailBean.getData().getAccepter().getUserId();
                                // Clearing the list and the row container before adding keeps
                                // devices from doubling when requestData runs again after a
                                // reassignment.
                                mAllDeviceList.clear();
                                llAddDeviceListInfo.removeAllViews();
                                for(int i=0;i<imsOrderDetailBean.getData().getBindDevice().size();i++){
                                    // Each bound device is copied into a new DataBean carrying
                                    // only id, model code, name and code, the fields the
                                    // scan-device row is built from here.
                                    ImsDeviceDetailBean.DataBean tempData= new ImsDeviceDetailBean.DataBean();
                                    tempData.setId(imsOrderDetailBean.getData().getBindDevice().get(i).getId());
                                    tempData.setModelCode(imsOrderDetailBean.getData().getBindDevice().get(i).getModelCode());
                                    tempData.setName(imsOrderDetailBean.getData().getBindDevice().get(i).getName());
                                    tempData.setCode(imsOrderDetailBean.getData().getBindDevice().get(i).getCode());
                                    refreshDevicelistInfo(tempData);
                                }
                                // The buttons are hidden only when an accepter is known and
                                // differs from the logged-in user; with no accepter they stay
                                // visible. Nothing in this class makes them visible again once
                                // hidden.
                                if(accepterUserId!=null) {
                                    if (!userid.equals(accepterUserId)) {
                                        tvBottomLeft.setVisibility(View.GONE);
                                        tvBottomRight.setVisibility(View.GONE);
                                    }
                                }

                                // Declared final so the click listeners below can capture it; each
                                // listener opens the full-size photo for its own index.
                                final List<ImsOrderDetailBean.DataBean.ImgsBean> templist=imsOrderDetailBean.getData().getImgs();
                                // Sizes one, two and three each have a branch that reveals that
                                // many image containers and sets that many images; any other size
                                // sets no image.
                                if (templist.size() > 0) {
                                    if (templist.size() == 1) {
                                        // Image URLs from the server are relative paths, so they
                                        // are prefixed with IMS_PHOTO_IP; openPhoto receives the
                                        // bare path and adds the same prefix.
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+templist.get(0).getUrl(), imgDisplay1,
                                                mDisplayImageOptions);
                                        imgDisplay1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openPhoto(templist.get(0).getUrl());
                                            }
                                        });
                                    } else if (templist.size() == 2 ) {
                                        reLative2.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+templist.get(0).getUrl(), imgDisplay1,
                                                mDisplayImageOptions);
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+templist.get(1).getUrl(), imgDisplay2,
                                                mDisplayImageOptions);
                                        imgDisplay1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openPhoto(templist.get(0).getUrl());
                                            }
                                        });
                                        imgDisplay2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openPhoto(templist.get(1).getUrl());
                                            }
                                        });
                                    } else if (templist.size() == 3) {
                                        reLative2.setVisibility(View.VISIBLE);
                                        reLative3.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+templist.get(0).getUrl(), imgDisplay1,
                                                mDisplayImageOptions);
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+templist.get(1).getUrl(), imgDisplay2,
                                                mDisplayImageOptions);
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+templist.get(2).getUrl(), imgDisplay3,
                                                mDisplayImageOptions);
                                        imgDisplay1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openPhoto(templist.get(0).getUrl());
                                            }
                                        });
                                        imgDisplay2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openPhoto(templist.get(1).getUrl());
                                            }
                                        });
                                        imgDisplay3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openPhoto(templist.get(2).getUrl());
                                            }
                                        });
                                    } 
                                }

                                // The level maps to a text label: below 3 gives "一般", 3 through 4
                                // inclusive gives "急", above 4 gives "紧急"; for example 2 gives
                                // "一般", 3.5 gives "急" and 4.5 gives "紧急".
                                float rating = imsOrderDetailBean.getData().getLevel();
                                rbState.setRating(rating);
                                if (rating < 3) {
                                    tvState.setText("一般");
                                } else if (rating >= 3 && rating <= 4) {
                                    tvState.setText("急");
                                } else if (rating > 4) {
                                    tvState.setText("紧急");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shows one photo full screen in a dialog using a black theme with no title bar; tapping the
     * image closes the dialog.
     */
    private void openPhoto(String path) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(this);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Unlike the thumbnail options, these cache in memory and decode as RGB_565, which uses
        // two bytes per pixel instead of four for ARGB_8888.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+path,
                imgView, displayImageOptions);
        dialog.setContentView(imgView);
        dialog.show();
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.tvBottomLeft, R.id.tvBottomRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBottomLeft: //改派
                // Checked again here because the buttons are still visible before the order loads
                // or when no accepter is set; with accepterUserId still null, equals returns false
                // and the message is shown.
                if(!userid.equals(accepterUserId)){
                    showToast("该单已指派给其他人员处理。");
                }else{
                    Intent intent0 = new Intent(this, ImsChoseContactActivity.class);
                    // "4" marks the choice as a reassignment; onEventMainThread acts only on
                    // events carrying this source.
                    intent0.putExtra("chosefrom", "4");
                    startActivity(intent0);
                }

                break;
            case R.id.tvBottomRight: //受理工单
                if(!userid.equals(accepterUserId)){
                    showToast("该单已指派给其他人员处理。");
                }else{
                    requestAcceptOrder();
                }

                break;
        }
    }

    /**
     * Asks the server to accept the order. Every non-null reply shows its message, but only status
     * 0 posts three order-list refresh events, opens ImsFillOrderActivityNew with the order id,
     * the extras read in initData and the accepter id, and closes this screen so Back does not
     * return here.
     */
    public void requestAcceptOrder() {
        showLoading();
        OrderNetService.getmImsOrderAccepterAPI().getData(
                token,
                orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                        // onCompleted runs after onNext whenever the request did not fail, so this
                        // refresh event is posted for both accepted and rejected replies, but not
                        // after onError.
                        ManagedEventBus.getInstance().post(new FreshWorkFragmentBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败！");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean != null) {
                            showToast(baseBean.getMsg());
                            if (baseBean.getStatus() == 0) {
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2003));
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2006));
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));
                                Intent intent1 = new Intent(ImsAcctEmergencyOrderActivity.this, ImsFillOrderActivityNew.class);
                                intent1.putExtra("id", orderId);
                                intent1.putExtra("type", "处理中");
                                intent1.putExtra("sourceDesc", sourceDesc);
                                intent1.putExtra("sourceId", sourceId);
                                intent1.putExtra("deviceId", deviceId);
                                intent1.putExtra("accepter", accepterUserId);
                                startActivity(intent1);
                                // Finishing right after starting the next screen removes this one
                                // from the back stack.
                                finish();
                            }
                        }
                    }
                });
    }
}

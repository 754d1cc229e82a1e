/*
 * Shows one repair order and lets the user assigned to it either hand it to someone else or accept
 * it and move to the fill-in screen. onCreate binds the views, reads the order id and other extras
 * from the launching Intent, then loads the order details from the server and fills the text,
 * photo and device sections. Both bottom actions are allowed only when the logged-in user's id
 * equals the order's accepter id. Reassigning goes through a contact picker whose choice returns
 * as an ImsChosePepleEvent on the event bus; accepting posts refresh events and then starts the
 * fill activity and finishes this one.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

/**
 *       接单界面
 */
public class ImsAcctOrderActivity extends ImsBaseActivity {


    @BindView(R.id.tvComany)
    TextView tvCompany;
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
    @BindView(R.id.edNote)
    EditText edNote;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.accepterName)
    TextView accepterName;
    @BindView(R.id.rbState)
    MyRatingBar rbState;
    @BindView(R.id.imgDisplay1)
    ImageView imgDisplay1;
    @BindView(R.id.reLative1)
    RelativeLayout reLative1;
    @BindView(R.id.imgDisplay2)
    ImageView imgDisplay2;
    @BindView(R.id.reLative2)
    RelativeLayout reLative2;
    @BindView(R.id.imgDisplay3)
    ImageView imgDisplay3;
    @BindView(R.id.reLative3)
    RelativeLayout reLative3;
    @BindView(R.id.tvBottomLeft)
    TextView tvBottomLeft;
    @BindView(R.id.tvBottomRight)
    TextView tvBottomRight;
    @BindView(R.id.llAddDeviceListInfo)
    LinearLayout llAddDeviceListInfo;
    private DisplayImageOptions mDisplayImageOptions;
    private String token;
    private String orderId;
    private String mType;
    /**
     * sourceDesc, sourceId and deviceId are never shown on this screen; they are copied from the
     * launching Intent and handed on unchanged to the fill activity after accepting.
     */
    private String sourceDesc;
    private String sourceId;
    private String deviceId;
    /**
     * Set from the loaded order details and compared against userid to decide whether the bottom
     * actions may be used; it stays null until the first successful load.
     */
    private String accepterUserId;
    /**
     * Id of the logged-in user, read from the stored login info in initData together with the
     * token.
     */
    private String userid;
    /**
     * Contact picked for reassignment; it is set by onEventMainThread and read by
     * requsetDistribute for the new accepter's id.
     */
    private UserEntity mChoseEntity;
    /**
     * Devices bound to the order, in server order; refreshDevicelistInfo appends to it and redraws
     * every row from it, so requestData clears it first to avoid duplicates on a reload.
     */
    private List<ImsDeviceDetailBean.DataBean> mAllDeviceList =new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_create_show_order_activity);
        // Binding must come before initData, because initData writes to the bound views straight
        // away.
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        // Scales the whole content tree once, after inflation, so the layout fits the current
        // screen size.
        SupportMultipleScreensUtil.scale(rootView);
        // initData runs before initHeader, so orderId is already set by the time the progress
        // button can be tapped.
        initData();
        initHeader();

        // Registered last, so pick results can only arrive once the token and orderId are known;
        // the matching unregister is in onDestroy.
        ManagedEventBus.getInstance().register(this);

    }



    @Override
    public void initHeader() {
        super.initHeader();
        // Uses the right-hand toolbar text as a "progress" button that opens the dynamic query
        // screen for this order, tagged as a repair.
        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setText("进度");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImsAcctOrderActivity.this, ImsDynamicQueryActivity.class);
                intent.putExtra("type","repair");
                intent.putExtra("id",orderId);
                startActivity(intent);
            }
        });
    }


    /**
     * 反注册
     */
    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering pick results to a
        // destroyed activity.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Called on the main thread for each ImsChosePepleEvent. Only events tagged "4" lead to a
     * reassignment request. That is the same chosefrom value this screen passes to the contact
     * picker, so picks made from other screens are ignored here. An event with a null entity still
     * overwrites mChoseEntity but sends no request.
     */
    public void onEventMainThread(ImsChosePepleEvent event) {
        if (event != null) {
            mChoseEntity = event.getEntity();
            if ("4".equals(event.getmChosedFrom()) && mChoseEntity != null) {
                requsetDistribute();
            }

        }

    }

    /**
     * Asks the server to give this order to mChoseEntity, so the caller must make sure it is not
     * null. On status 0 it shows the server message and reloads the whole order through
     * requestData, which updates the accepter and therefore which buttons are shown.
     */
    public void requsetDistribute() {

        OrderNetService.getmImsOrderDistributeAPI()
                .getData(token, orderId,mChoseEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                   @Override
                   public void onCompleted() {
                       // No showLoading is called in this method; the loading indicator that
                       // onCompleted clears is the one requestData shows during the reload.
                       stopLoading();
                   }

                   @Override
                   public void onError(Throwable e) {

                   }

                   @Override
                   public void onNext(BaseBean baseBean) {
                       if (baseBean != null){
                           if (baseBean.getStatus()==0){
                               showToast(baseBean.getMsg());
                               requestData();
                           }
                       }

                   }
               });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The labels are set here rather than in the layout, so the left button reads as reassign
        // and the right one as start work.
        tvBottomLeft.setText("改派");
        tvBottomRight.setText("开始作业");
        // Indicator mode makes the rating bar display-only; the value always comes from the
        // order's level.
        rbState.setIsIndicator(true);
        orderId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
        sourceDesc = getIntent().getStringExtra("sourceDesc");
        sourceId= getIntent().getStringExtra("sourceId");
        deviceId= getIntent().getStringExtra("deviceId");
        // Used for the three thumbnails: a placeholder while loading, for empty URIs and on
        // failure, cached on disk only, and rotated according to EXIF data.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_photo_take_position)
                .showImageForEmptyUri(R.drawable.ims_photo_take_position)
                .showImageOnFail(R.drawable.ims_photo_take_position)
                .cacheInMemory(false)
                .cacheOnDisk(true).considerExifParams(true)
                .build();
        // Assumes the login info is stored; both token and userid are read from the same stored
        // bean.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        userid = SysSpUtil.getImsLoginInfoBean(this).getData().getId();
        // A "JustShow" launch hides both actions up front, before any order data is loaded.
        if ("JustShow".equals(mType)){
            tvBottomLeft.setVisibility(View.GONE);
            tvBottomRight.setVisibility(View.GONE);
        }
        requestData();

    }

    public void requestData() {

        // Shows the loading indicator; it is cleared in either onCompleted or onError, whichever
        // ends the request.
        showLoading();
        OrderNetService.getmImsOrderDetailAPI().getData(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            // A non-zero status only shows the server message, and nothing on the
                            // screen changes.
                            if (imsOrderDetailBean.getStatus() != 0) {
                                showToast(imsOrderDetailBean.getMsg());
                            }

                            if (imsOrderDetailBean.getStatus() == 0) {
                                tvCompany.setText(imsOrderDetailBean.getData().getBelongCompanyName());
                                edNote.setText(imsOrderDetailBean.getData().getReportRemark());
                                // The remark is shown in an EditText but disabled, so it is
                                // read-only on this screen.
                                edNote.setEnabled(false);
                                tvName.setText(imsOrderDetailBean.getData().getApplier().getName());
                                tvPhone.setText(imsOrderDetailBean.getData().getApplier().getPhone());
                                tvPart.setText(imsOrderDetailBean.getData().getApplier().getDepts());
                                tvPheno.setText(imsOrderDetailBean.getData().getSourceDesc());
                                tvContent.setText(imsOrderDetailBean.getData().getContentDesc());
                                tvTime.setText(imsOrderDetailBean.getData().getExpectFinishedDate());
                                accepterName.setText(imsOrderDetailBean.getData().getAccepter().getName());
                                accepterUserId = imsOrderDetailBean.getData().getAccepter().getUserId();
                                // Marked final because the thumbnail click listeners below read it
                                // when they are tapped.
                                final List<ImsOrderDetailBean.DataBean.ImgsBean> templist = imsOrderDetailBean.getData().getImgs();

                                // 重新加载时清空已显示的设备
                                mAllDeviceList.clear();
                                // Clears the rows and the list before rebuilding, so calling
                                // requestData again (after a reassignment, for example) does not
                                // show devices twice.
                                llAddDeviceListInfo.removeAllViews();
                                // Copies only id, model code, name and code from each bound device
                                // into a device-detail bean, which is the type the row view takes.
                                for (int i = 0; i <imsOrderDetailBean.getData().getBindDevice().size() ; i++) {

                                    ImsDeviceDetailBean.DataBean tempData= new ImsDeviceDetailBean.DataBean();
                                    tempData.setId(imsOrderDetailBean.getData().getBindDevice().get(i).getId());
                                    tempData.setModelCode(imsOrderDetailBean.getData().getBindDevice().get(i).getModelCode());
                                    tempData.setName(imsOrderDetailBean.getData().getBindDevice().get(i).getName());
                                    tempData.setCode(imsOrderDetailBean.getData().getBindDevice().get(i).getCode());

                                    refreshDevicelistInfo(tempData);
                                }


                                // Hides both actions when the order belongs to another user. If
                                // accepterUserId is null the buttons stay visible, but
                                // onViewClicked still refuses, because userid.equals(null) is
                                // false.
                                if (accepterUserId != null && !userid.equals(accepterUserId)){
                                    tvBottomLeft.setVisibility(View.GONE);
                                    tvBottomRight.setVisibility(View.GONE);
                                }

                                // Only 1, 2 or 3 images fill the slots; an empty list or four or
                                // more images leaves them untouched. Slot 1 is always visible, and
                                // slots 2 and 3 are made visible only when their image exists.
                                // Each tap opens the full-size image for that index.
                                if (templist.size() > 0) {
                                    if (templist.size() == 1) {
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + templist.get(0).getUrl(), imgDisplay1, mDisplayImageOptions);
                                        imgDisplay1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openPhoto(templist.get(0).getUrl());
                                            }
                                        });
                                    } else if (templist.size() == 2) {
                                        reLative2.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + templist.get(0).getUrl(), imgDisplay1, mDisplayImageOptions);
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + templist.get(1).getUrl(), imgDisplay2, mDisplayImageOptions);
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
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + templist.get(0).getUrl(), imgDisplay1, mDisplayImageOptions);
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + templist.get(1).getUrl(), imgDisplay2, mDisplayImageOptions);
                                        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + templist.get(2).getUrl(), imgDisplay3, mDisplayImageOptions);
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
                                // Maps the order level to a text label: under 3.0 gives the first
                                // label, 3.0 up to and including 4.0 the second, and above 4.0 the
                                // third. For example, 2.5 gives the first, 4.0 the second and 4.5
                                // the third.
                                float rating = imsOrderDetailBean.getData().getLevel();
                                rbState.setRating(rating);
                                if (rating < 3.0) {
                                    tvState.setText("一般");
                                } else if (rating >= 3.0 && rating <= 4.0) {
                                    tvState.setText("急");
                                } else if (rating > 4.0) {
                                    tvState.setText("紧急");
                                }

                            }

                        }

                    }
                });


    }

    /**
     * Appends one device, then removes and rebuilds every row from mAllDeviceList. Only the first
     * row is flagged "0" and every later row "1". For example, after three calls the flags are
     * "0","1","1" and three rows are shown. This makes each call cost grow with the number of
     * devices already added.
     */
    public void refreshDevicelistInfo(ImsDeviceDetailBean.DataBean tempData) {
        mAllDeviceList.add(tempData);
        llAddDeviceListInfo.removeAllViews();
        for (int i = 0; i < mAllDeviceList.size(); i++) {

            if (i==0){
                mAllDeviceList.get(i).setNeedShowTittle("0");
            }else {
                mAllDeviceList.get(i).setNeedShowTittle("1");
            }

            // Row views take the device bean, and the false argument is passed the same way for
            // every row.
            LinearScanDeviceView tempdevice = new LinearScanDeviceView(this, mAllDeviceList.get(i), false);
            llAddDeviceListInfo.addView(tempdevice, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }


    /**
     * Opens a full-screen, title-less dialog that holds only the image at the photo server base
     * address plus path. Tapping the image closes the dialog.
     */
    private void openPhoto(String path) {
        // 首先 dialog全屏
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        // 新建一个屏幕大小的imageview
        ImageView imgView = new ImageView(this);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 设置图片loading 时的图片 和加载错误 时的图片
        DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + path, imgView, mDisplayImageOptions);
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
        // Both actions check again that the current user is the accepter, because the buttons can
        // still be visible when no accepter id was loaded.
        switch (view.getId()) {
            case R.id.tvBottomLeft:
                if (!userid.equals(accepterUserId)){
                    showToast("该单已指派给其他人员处理。");
                    return;
                }else {
                    // Opens the contact picker tagged "4". The chosen contact comes back through
                    // onEventMainThread, which then calls requsetDistribute.
                    Intent choseIntent = new Intent(this, ImsChoseContactActivity.class);
                    choseIntent.putExtra("chosefrom", "4");
                    startActivity(choseIntent);
                }


                break;
            case R.id.tvBottomRight:
                if (!userid.equals(accepterUserId)){
                    showToast("该单已指派给其他人员处理。");
                    return;
                }else {
                    requestAcceptOrder();
                }

                break;
        }
    }

    /**
     * Tells the server the current user accepts the order. On success it notifies other screens
     * and replaces this one with the fill activity.
     */
    public void requestAcceptOrder() {
        showLoading();
        OrderNetService.getmImsOrderAccepterAPI()
                .getData(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                        // Runs after onNext for every response, even a non-zero status, so the
                        // work fragment is told to refresh even when the accept failed.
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
                            // The server message is shown for every response, whether or not it
                            // succeeded.
                            showToast(baseBean.getMsg());
                            if (baseBean.getStatus() == 0) {

                                // Posts three list-refresh events with different codes, so that
                                // each list showing this order can reload.
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2003));
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2006));
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));
                                // Passes on the order id, a processing type label, the source and
                                // device values received at launch, and the accepter id. This
                                // activity then finishes, so going back does not return to the
                                // accept screen.
                                Intent fillIntent = new Intent(ImsAcctOrderActivity.this, ImsFillOrderActivityNew.class);
                                fillIntent.putExtra("id",orderId);
                                fillIntent.putExtra("type","处理中");
                                fillIntent.putExtra("sourceDesc",sourceDesc);
                                fillIntent.putExtra("sourceId",sourceId);
                                fillIntent.putExtra("deviceId",deviceId);
                                fillIntent.putExtra("accepter",accepterUserId);
                                startActivity(fillIntent);
                                finish();
                            }
                        }
                    }
                });

    }

}

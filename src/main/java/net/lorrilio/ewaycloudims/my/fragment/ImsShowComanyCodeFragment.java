/*
 * Shows the logged-in company's name and a code image, built one of two ways depending on the
 * "comfrom" argument. When "comfrom" equals "fromShareMonitor", requstGetInfo sends the stored
 * token plus the companyid and deviceTypeId arguments to the server, and ImageLoader draws the
 * returned image address into ivCode. Otherwise the image is made on the device from "ims"
 * followed by the stored company id. The company name and id both come from the saved login info,
 * so a login must already be stored when this screen opens.
 */
package net.lorrilio.ewaycloudims.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.CreateCodeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorShareDeviceQRBean;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:显示单位二维码
 */

public class ImsShowComanyCodeFragment extends ImsCommonBaseFragment {

    /**
     * Read from the arguments bundle in initViews. comfrom picks the branch; the other two are
     * only sent in the server request.
     */
    private String comfrom;
    private String deviceTypeId;
    private String companyid;
    private TextView tvComayName;
    private ImageView ivCode;
    private TextView tvDesc;


    @Override
    protected int getContainerView() {
        return R.layout.ims_showcompanycode_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Scaling is applied to the whole inflated layout before any text or image is set.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // getArguments() must return a bundle; a fragment created without one fails here with a
        // NullPointerException.
        comfrom = getArguments().getString("comfrom");
        deviceTypeId = getArguments().getString("deviceTypeId");
        companyid = getArguments().getString("companyid");
        tvComayName = view.findViewById(R.id.tvComayName);
        ivCode = view.findViewById(R.id.ivCode);
        tvDesc = view.findViewById(R.id.tvDesc);
        String companynamestr = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getName();
        tvComayName.setText(companynamestr);
        // The constant-first equals keeps a missing (null) comfrom on the local branch instead of
        // throwing.
        if ("fromShareMonitor".equals(comfrom)) {
            requstGetInfo();
            tvDesc.setText("扫码接收本单位微信告警信息");
        } else {
            String companyCodestr = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getId();
            CreateCodeUtil createCodeUtil = new CreateCodeUtil(getActivity());
            // For a company id of 42 the string handed over is "ims42"; Create2QR2 receives ivCode
            // as its target.
            createCodeUtil.Create2QR2("ims" + companyCodestr, ivCode);
            tvDesc.setText("扫描二维码绑定单位");
        }

    }

    @Override
    public String getHeaderTitle() {
        return "二维码";
    }

    /**
     * 获取二维码
     */
    public void requstGetInfo() {
        showLoading();
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        Observable<ImsMonitorShareDeviceQRBean> observable = DeviceNetService.getImsMonitorShareWeixinAPI().getData(token, companyid, deviceTypeId);
        // The request runs on the io scheduler and every callback arrives on the main thread, so
        // the callbacks below may touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitorShareDeviceQRBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsMonitorShareDeviceQRBean imsMonitorShareDeviceQRBean) {
                        stopLoading();
                        // Status 0 counts as success, and getData() holds the image address; any
                        // other status shows the server's message. The same placeholder drawable
                        // stands in while loading, for an empty address and on failure, and the
                        // image is cached in memory and on disk.
                        if (imsMonitorShareDeviceQRBean.getStatus() == 0) {
                            DisplayImageOptions mDisplayImageOptions2 = new DisplayImageOptions.Builder()
                                    .showImageOnLoading(R.drawable.ims_default_pic)
                                    .showImageForEmptyUri(R.drawable.ims_default_pic)
                                    .showImageOnFail(R.drawable.ims_default_pic)
                                    .cacheInMemory(true)
                                    .cacheOnDisk(true)
                                    .considerExifParams(true)
                                    .build();
                            ImageLoader.getInstance().displayImage(imsMonitorShareDeviceQRBean.getData(), ivCode, mDisplayImageOptions2);

                        } else {
                            showToast(imsMonitorShareDeviceQRBean.getMsg());
                        }
                    }
                });
    }
}

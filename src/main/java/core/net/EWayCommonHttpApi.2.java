package core.net;

import android.content.Context;
import android.text.TextUtils;
import buiness.device.model.DevicePartBean;
import buiness.device.model.DevicePartListBean;
import buiness.device.model.PartTypeSmallBean;
import buiness.sliding.model.DataCenterInfoBean;
import buiness.sliding.model.JobOrderCenterInfoBean;
import buiness.sliding.model.JobOrderCenterMonthList;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.repair.model.bean.DeviceSupertypeBean;
import buiness.user.repair.model.bean.DeviceSupertypeListBean;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import core.forconvert.net.repair.ImsEwayCVRepairService;
import core.forconvert.net.repair.bean.EwayRepairDeviceTypeSpecialtyBean;
import core.forconvert.net.repair.bean.EwayRepairPartsLibBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.bean.PhotoSelfNamePathResultBean;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.work.device.bean.PartsConditonBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.Header;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通用网络接口类
 */
public class EWayCommonHttpApi {
    /**
     * 请求用户数据中心信息
     */
    public static void requestDataCenterInfo(Context context, String ewaytoken, String loginid, final OnCommonCallBack<DataCenterInfoBean> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/datacenter", params, new EWayHttpJsonCallBack<DataCenterInfoBean>() {
            @Override
            protected DataCenterInfoBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                DataCenterInfoBean mDataCenterInfoBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, DataCenterInfoBean.class);
                return mDataCenterInfoBean;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, DataCenterInfoBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  String rawJsonData, DataCenterInfoBean errorResponse) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinsh();
                }
            }
        });
    }

    /**
     * 获取工单中心数据
     */
    public static void requestJobCenterInfo(Context context, String ewaytoken, String loginid, String years,
                                            String jobtype, final OnCommonCallBack<JobOrderCenterInfoBean> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("years", years);
            data.put("jobtype", jobtype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/job/jobcenter", params, new EWayHttpJsonCallBack<JobOrderCenterInfoBean>() {
            @Override
            protected JobOrderCenterInfoBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                JobOrderCenterInfoBean mJobOrderCenterInfoBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, JobOrderCenterInfoBean.class);
                return mJobOrderCenterInfoBean;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, JobOrderCenterInfoBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  String rawJsonData, JobOrderCenterInfoBean errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinsh();
                }
            }
        });
    }

    /**
     * 获取工单中心用户数据
     */
    public static void requestJobCenterUserInfo(Context context, String ewaytoken, String loginid, String years,
                                                final OnCommonCallBack<JobOrderCenterInfoBean> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("years", years);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/repair/jobcenter", params, new EWayHttpJsonCallBack<JobOrderCenterInfoBean>() {
            @Override
            protected JobOrderCenterInfoBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                JobOrderCenterInfoBean mJobOrderCenterInfoBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, JobOrderCenterInfoBean.class);
                return mJobOrderCenterInfoBean;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, JobOrderCenterInfoBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  String rawJsonData, JobOrderCenterInfoBean errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinsh();
                }
            }
        });
    }

    /**
     * 获取工单中心用户月数据
     */
    public static void requestJobCenterDetailUserInfo(Context context, String ewaytoken, String loginid, String years, String month,
                                                      final OnCommonCallBack<JobOrderCenterMonthList> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("years", years);
            data.put("months", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/repair/jobcenterdetails", params, new EWayHttpJsonCallBack<JobOrderCenterMonthList>() {
            @Override
            protected JobOrderCenterMonthList parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                JobOrderCenterMonthList mJobOrderCenterInfoBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, JobOrderCenterMonthList.class);
                return mJobOrderCenterInfoBean;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, JobOrderCenterMonthList response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  String rawJsonData, JobOrderCenterMonthList errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinsh();
                }
            }
        });
    }

    /**
     * 获取工单中心月数据
     */
    public static void requestJobCenterDetailInfo(Context context, String ewaytoken, String loginid, String years,
                                                  String jobtype, String month, final OnCommonCallBack<JobOrderCenterMonthList> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("years", years);
            data.put("jobtype", jobtype);
            data.put("months", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/job/jobcenterdetails", params, new EWayHttpJsonCallBack<JobOrderCenterMonthList>() {
            @Override
            protected JobOrderCenterMonthList parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                JobOrderCenterMonthList mJobOrderCenterInfoBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, JobOrderCenterMonthList.class);
                return mJobOrderCenterInfoBean;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, JobOrderCenterMonthList response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  String rawJsonData, JobOrderCenterMonthList errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinsh();
                }
            }
        });
    }

    /***
     * 获取设备超类
     */
    public static void getdevicesupertype(Context context, String ewayToken, String loginid,
                                          final OnCommonCallBack<DeviceSupertypeListBean> cb) {

        ImsEwayCVRepairService.getEwayRepairDeviceTypeSpecialtyAPI().getData(ewayToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairDeviceTypeSpecialtyBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0, "请求失败，请稍后重试");

                    }

                    @Override
                    public void onNext(EwayRepairDeviceTypeSpecialtyBean ewayRepairDeviceTypeSpecialtyBean) {
                        if (ewayRepairDeviceTypeSpecialtyBean.getStatus() == 0) {
                            List<EwayRepairDeviceTypeSpecialtyBean.DataBean> tempdata = ewayRepairDeviceTypeSpecialtyBean.getData();
                            DeviceSupertypeListBean tempresult = new DeviceSupertypeListBean();
                            tempresult.setOpmsg(ewayRepairDeviceTypeSpecialtyBean.getMsg());
                            tempresult.setOptag(true);
                            List<DeviceSupertypeBean> tempopjson = new ArrayList<>();
                            for (int x = 0; x < tempdata.size(); x++) {
                                EwayRepairDeviceTypeSpecialtyBean.DataBean dataBeantemp = tempdata.get(x);
                                if (dataBeantemp != null && !TextUtils.isEmpty(dataBeantemp.getTypecode())) {
                                    DeviceSupertypeBean tempsupertypebean = new DeviceSupertypeBean();
                                    tempsupertypebean.setDevicetypeid(dataBeantemp.getDevicetypeid());
                                    tempsupertypebean.setTypecode(dataBeantemp.getTypecode());
                                    tempsupertypebean.setTypename(dataBeantemp.getTypename());
                                    tempopjson.add(tempsupertypebean);
                                }
                            }
                            tempresult.setOpjson(tempopjson);
                            cb.onSuccess(0, null, tempresult);
                        } else {
                            onError(null);
                        }
                    }
                });


    }

    /**
     * 文件上传
     *
     * @param context   ---->上下文
     * @param ewayToken ---->ewayToken
     * @param path      ---->路径
     * @param ischeck   ---->上传类型：0 普通图片，sign 签名，1 不处理
     */
    public static void requestUpPhoto(Context context, String ewayToken, String loginid, String path,
                                      String ischeck, final OnCommonCallBack<BaseBeans> cb) {
        if ("0".equals(ischeck)) {

            File tempfile = new File(path);
            RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);

            MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);
            SysNetService.getImsUrlInfoAPI()
                    .getImsPhotoUrlInfo(photPart, ewayToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoServerPathBean>() {

                        @Override
                        public void onCompleted() {
                            cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cb.onFail(0, e.getMessage());
                            cb.onFinsh();
                        }

                        @Override
                        public void onNext(PhotoServerPathBean baseBean) {
                            if (baseBean.getStatus() == 0) {
                                BaseBeans tempResult = new BaseBeans();
                                tempResult.setOpmsg(baseBean.getMsg());
                                tempResult.setOptag(true);
                                tempResult.setOpjson(baseBean.getData().get(0));
                                cb.onSuccess(0, null, tempResult);
                            } else {
                                onError(new Exception(baseBean.getMsg()));
                            }
                        }
                    });
        } else if ("sign".equals(ischeck)) {
            File tempfile = new File(path);
            RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
            MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", "#ims_file#sign#" + tempfile.getName(), imageRequestBody);
            SysNetService.getImsUpPhotoNameAPI()
                    .getImsPhotoUrlInfo(ewayToken, photPart)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoSelfNamePathResultBean>() {
                        @Override
                        public void onCompleted() {
                            cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cb.onFail(0, e.getMessage());
                            cb.onFinsh();
                        }

                        @Override
                        public void onNext(PhotoSelfNamePathResultBean baseBean) {
                            if (baseBean.getStatus() == 0) {
                                BaseBeans tempResult = new BaseBeans();
                                tempResult.setOpmsg(baseBean.getMsg());
                                tempResult.setOptag(true);
                                tempResult.setOpjson(baseBean.getData());
                                cb.onSuccess(0, null, tempResult);
                            } else {
                                onError(new Exception(baseBean.getMsg()));
                            }
                        }
                    });
        } else if ("1".equals(ischeck)) {
        }
    }

    /**
     * 图片的批量上传
     *
     * @param context   ---->上下文
     * @param ewayToken ---->ewayToken
     * @param paths     ---->路径
     * @param ischeck   ---->未使用
     */
    public static void requestUpPhotosss(Context context, String ewayToken, String loginid, List<String> paths,
                                         String ischeck, final OnCommonCallBack<BaseBeans> cb) {

        List<File> mFilesTemp = new ArrayList<>();
        List<String> mFilesNameTemp = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            if (!TextUtils.isEmpty(paths.get(i))) {
                File tempFile = new File(paths.get(i));
                if (tempFile.exists()) {
                    String fileNameNeedTemp = paths.get(i).substring(paths.get(i).lastIndexOf("/") + 1);
                    String fileNameNeed = "#ims_file#image#" + ImsTimeUtil.getTime(1) + "#" + fileNameNeedTemp;
                    mFilesNameTemp.add(fileNameNeed);
                    mFilesTemp.add(tempFile);
                }
            }
        }
        MultipartBody.Part[] tempPhoto = new MultipartBody.Part[mFilesTemp.size()];
        for (int i = 0; i < mFilesTemp.size(); i++) {
            RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFilesTemp.get(i));
            MultipartBody.Part tempParStemp = MultipartBody.Part.createFormData("pic", mFilesNameTemp.get(i), imageRequestBody);
            tempPhoto[i] = tempParStemp;
        }

        SysNetService.getImsUpPhotoNameAPI()
                .getImsPhotoUrlInfo(ewayToken, tempPhoto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoSelfNamePathResultBean>() {

                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0, "请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(PhotoSelfNamePathResultBean baseBean) {
                        if (baseBean.getStatus() == 0) {
                            BaseBeans tempResult = new BaseBeans();
                            tempResult.setOpmsg(baseBean.getMsg());
                            tempResult.setOptag(true);
                            tempResult.setOpjson(baseBean.getData());
                            cb.onSuccess(0, null, tempResult);
                        } else {
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 获取设备明细数据
     *
     * @param context
     * @param typeid      超类ID
     * @param searchname  名称
     * @param partstypeid 配件种类
     * @param brand       品牌
     * @param pagenum     页数（从 1 开始）
     * @param cb          回调
     */
    public static void requestDeviceParts(Context context, String ewaytoken, String loginid, String typeid, String deviceid,
                                          String searchname, String partstypeid, String brand, String pagenum, String mBelongcompanyid,
                                          final OnCommonCallBack<DevicePartListBean> cb) {

        ImsEwayCVRepairService.getEwayAppBasedataOuterPartsAPI().getData(ewaytoken, (Integer.parseInt(pagenum) - 1) + "",
                null, searchname, typeid, partstypeid, brand)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairPartsLibBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0, "请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayRepairPartsLibBean ewayRepairPartsLibBean) {
                        if (ewayRepairPartsLibBean.getStatus() == 0) {
                            DevicePartListBean tempResult = new DevicePartListBean();
                            List<DevicePartBean> list = new ArrayList<>();
                            for (EwayRepairPartsLibBean.DataBean.RowsBean rowsBean : ewayRepairPartsLibBean.getData().getRows()) {
                                DevicePartBean tempDevicePartBean = new DevicePartBean();
                                tempDevicePartBean.setTypeid(rowsBean.getId());
                                tempDevicePartBean.setPartsname(rowsBean.getName());
                                tempDevicePartBean.setModel(rowsBean.getModelCode());
                                tempDevicePartBean.setUsecode(rowsBean.getUseCode());
                                tempDevicePartBean.setParamstr("");
                                tempDevicePartBean.setPictureurl(rowsBean.getImg());
                                tempDevicePartBean.setPartstypename(rowsBean.getPartTypeName());
                                tempDevicePartBean.setNeedcount("");
                                tempDevicePartBean.setBrand(rowsBean.getBrand());
                                tempDevicePartBean.setUnittype(rowsBean.getUnitType());
                                tempDevicePartBean.setUnittypename(rowsBean.getUnitType());
                                tempDevicePartBean.setFlag(true);
                                tempDevicePartBean.setPrice(rowsBean.getPrice() + "");
                                tempDevicePartBean.setPcastflag("");
                                tempDevicePartBean.setIsShowPrice(rowsBean.getIsShowPrice());
                                tempDevicePartBean.setCompanyId(rowsBean.getCompanyId());
                                tempDevicePartBean.setBaflag(rowsBean.getBaFlag());
                                tempDevicePartBean.setParttypeid("");

                                list.add(tempDevicePartBean);
                            }
                            tempResult.setList(list);
                            cb.onSuccess(0, null, tempResult);
                        } else {
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 获取配件分类小类
     */
    public static void requestDevicePartsType(Context context, String ewaytoken, String loginid, String devicetypecode, OnCommonCallBack<PartTypeSmallBean> cb) {

        SysNetService.getImsGetPartsConditionAPI().getData(ewaytoken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartsConditonBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0, "请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(PartsConditonBean partsConditonBean) {
                        if (partsConditonBean.getStatus() == 0) {
                            PartTypeSmallBean tempResult = new PartTypeSmallBean();
                            tempResult.setOpmsg(partsConditonBean.getMsg());
                            tempResult.setOptag(true);
                            List<PartTypeSmallBean.PartTypeSmall> opjson = new ArrayList<>();
                            for (PartsConditonBean.DataBean.PartTypeBean tempPartTypeBean : partsConditonBean.getData().getPartType()) {
                                PartTypeSmallBean.PartTypeSmall tempold = new PartTypeSmallBean.PartTypeSmall();
                                tempold.setPartId(tempPartTypeBean.getPartTypeId());
                                tempold.setPartName(tempPartTypeBean.getName());
                                opjson.add(tempold);
                            }
                            tempResult.setOpjson(opjson);
                            cb.onSuccess(0, null, tempResult);
                        } else {
                            onError(null);
                        }
                    }
                });
    }

}

package core.net;

import android.content.Context;
import android.widget.Toast;
import buiness.device.model.PartBrandBean;
import buiness.device.model.PartBrandBeanList;
import buiness.device.model.PartType0rBrandBean;
import buiness.device.model.PartType0rBrandBeanList;
import buiness.repair.model.bean.CodeNameValueBean;
import buiness.repair.model.bean.CodeNameValueListBean;
import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.repair.model.bean.RepairPeoplesDetailBean;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.model.DeviceBrandAndsListBean;
import buiness.user.device.model.RepairMajorListBean;
import buiness.user.device.model.UserDeviceTypeListBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;
import com.ec.asynchttp.log.Log;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import core.forconvert.net.repair.ImsEwayCVRepairService;
import core.forconvert.net.repair.bean.EwayEmployeeInfoBean;
import core.forconvert.net.repair.bean.ImsEwayAreaRepairListBean;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EWayCommonHttpApi {

    /**
     * 根据设备id 品牌名称 查询配件列表
     */
    public static void requestDevicePartsBrand(final Context context, String ewaytoken, String loginid, String deviceid, String searchname, String pagenum, final OnCommonCallBack<PartBrandBeanList> cb) {

        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);

            data.put("deviceid", deviceid);
            data.put("searchname", searchname);
            data.put("pagenum", pagenum);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/parts/getPartsBrand", params, new EWayHttpJsonCallBack<PartBrandBeanList>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PartBrandBeanList response) {
                if (null != cb) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PartBrandBeanList errorResponse) {
                if (null != cb) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected PartBrandBeanList parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                String opjson = JSON.parseObject(rawJsonData).getString("opjson");

                PartBrandBeanList mPartBrandBeanList = new PartBrandBeanList();
                mPartBrandBeanList.setList(JSON.parseArray(opjson, PartBrandBean.class));

                return mPartBrandBeanList;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != cb) {
                    cb.onFinsh();
                }
            }
        });
    }

    /**
     * 查询配件大类型或品牌
     */
    public static void requestPartsTypeOrBrand(final Context context, String ewayCommonHttpSettings, String ewaytoken, String loginid, String deviceid, String searchname, String pagenum, final OnCommonCallBack<PartType0rBrandBeanList> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);

            data.put("deviceid", deviceid);
            data.put("searchname", searchname);
            data.put("pagenum", pagenum);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, ewayCommonHttpSettings, params, new EWayHttpJsonCallBack<PartType0rBrandBeanList>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PartType0rBrandBeanList response) {
                if (null != cb) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PartType0rBrandBeanList errorResponse) {
                if (null != cb) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected PartType0rBrandBeanList parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                String opjson = JSON.parseObject(rawJsonData).getString("opjson");

                PartType0rBrandBeanList mPartType0rBrandBeanList = new PartType0rBrandBeanList();
                mPartType0rBrandBeanList.setList(JSON.parseArray(opjson, PartType0rBrandBean.class));

                // An empty list is reported as a failure
                if (mPartType0rBrandBeanList.getList().size() == 0) {
                    this.onFailure(0, null, rawJsonData, null);
                    mPartType0rBrandBeanList = null;
                }

                return mPartType0rBrandBeanList;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != cb) {
                    cb.onFinsh();
                }
            }
        });
    }

    //上传头像
    public static void requestUploadHeadPic(final Context context, String ewaytoken, String loginid, String pictureurl) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);

            data.put("pictureurl", pictureurl);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/edituserpictureurl", params, new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                Toast.makeText(context, rawJsonData + ".", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return mBaseBeans;
            }
        });

    }

    //请求枚举
    public static void requestBasedataCode(final Context context, String ewaytoken, String loginid, String suptypeid, final OnCommonCallBack<CodeNameValueListBean> cb) {

        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);

            data.put("suptypeid", suptypeid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/basedata/codedefine", params, new EWayHttpJsonCallBack<CodeNameValueListBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CodeNameValueListBean response) {
                if (null != cb) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CodeNameValueListBean errorResponse) {
                Toast.makeText(context, rawJsonData + ".", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected CodeNameValueListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                String opjson = JSON.parseObject(rawJsonData).getString("opjson");

                CodeNameValueListBean mCodeNameValueListBean = new CodeNameValueListBean();
                mCodeNameValueListBean.setList(JSON.parseArray(opjson, CodeNameValueBean.class));

                return mCodeNameValueListBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != cb) {
                    cb.onFinsh();
                }
            }
        });
    }


    /**
     * 获取维修人员列表
     */
    public static void requestPeoplesList(final Context context, String ewayToken, String loginid, String areaid, final OnCommonCallBack<RepairPeoplesDetailBean> cb) {
        Observable<ImsEwayAreaRepairListBean> observable = ImsEwayCVRepairService.getEwayRepairAreaMemberListAPI().getData(ewayToken, areaid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsEwayAreaRepairListBean>() {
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
            public void onNext(ImsEwayAreaRepairListBean imsEwayAreaRepairListBean) {

                if (imsEwayAreaRepairListBean.getStatus() == 0) {

                    RepairPeoplesDetailBean tempResult = new RepairPeoplesDetailBean();
                    tempResult.setOptag(true);
                    tempResult.setOpmsg(imsEwayAreaRepairListBean.getMsg());

                    List<RepairPeoplesBean> opjson = new ArrayList<RepairPeoplesBean>();

                    for (int i = 0; i < imsEwayAreaRepairListBean.getData().size(); i++) {
                        RepairPeoplesBean tempbean = new RepairPeoplesBean();
                        ImsEwayAreaRepairListBean.DataBean tempreturnbean = imsEwayAreaRepairListBean.getData().get(i);
                        tempbean.setEmployeeid(tempreturnbean.getEmployeeid());
                        tempbean.setEmployeename(tempreturnbean.getEmployeename());
                        tempbean.setTel(tempreturnbean.getTel());
                        tempbean.setPhotofile(tempreturnbean.getPhotofile());
                        tempbean.setAddr(tempreturnbean.getAddr());
                        tempbean.setBusyflag(tempreturnbean.getBusyflag());
                        tempbean.setAreaname(tempreturnbean.getAreaname());
                        tempbean.setSignurl(tempreturnbean.getSignurl());
                        tempbean.setIssystem("");
                        tempbean.setNetpointname("");
                        tempbean.setCustomercompanyname("");
                        tempbean.setPhoneno("");
                        tempbean.setEmail("");
                        tempbean.setPersionid(tempreturnbean.getUserid());
                        tempbean.setIsfriend("");

                        opjson.add(tempbean);

                    }

                    tempResult.setOpjson(opjson);
                    cb.onSuccess(0, null, tempResult);

                } else {
                    onError(null);
                }
            }
        });
    }

    /**
     * 获取网点信息
     */
    public static void requestNetpointerList(final Context context, String ewayToken, String loginid, final OnCommonCallBack<RepairPeoplesDetailBean> cb) {
        Observable<EwayEmployeeInfoBean> observable = ImsEwayCVRepairService.getEwayAppEmployeeListAPI().getData(ewayToken, "");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EwayEmployeeInfoBean>() {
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
            public void onNext(EwayEmployeeInfoBean ewayEmployeeInfoBean) {
                if (ewayEmployeeInfoBean.getStatus() == 0) {
                    RepairPeoplesDetailBean tempresult = new RepairPeoplesDetailBean();
                    tempresult.setOpmsg(ewayEmployeeInfoBean.getMsg());
                    tempresult.setOptag(true);
                    List<RepairPeoplesBean> opjson = new ArrayList<RepairPeoplesBean>();
                    for (int i = 0; i < ewayEmployeeInfoBean.getData().size(); i++) {
                        RepairPeoplesBean tempRepairPeoplesBean = new RepairPeoplesBean();
                        tempRepairPeoplesBean.setEmployeename(ewayEmployeeInfoBean.getData().get(i).getName());
                        tempRepairPeoplesBean.setEmployeeid(ewayEmployeeInfoBean.getData().get(i).getId());
                        opjson.add(tempRepairPeoplesBean);
                    }
                    tempresult.setOpjson(opjson);
                    cb.onSuccess(0, null, tempresult);
                } else {
                    onError(null);
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public static void requestLogout(final Context context, String ewayToken, String loginid, final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "system/logout", params, new EWayHttpJsonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                if (null != cb) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                if (null != cb) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return mBaseBeans;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != cb) {
                    cb.onFinsh();
                }
            }
        });
    }

    /**
     * 获取设备大类
     */
    public static void requestUserDeviceType(final Context context, String ewayToken, String loginid, String typecode, String companyid, final OnCommonCallBack<UserDeviceTypeListBean> cb) {

        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);

            data.put("typecode", typecode);
            data.put("companyid", companyid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        Log.e("NewEwayHttp", "请求设备大类类型：http://203.0.113.10:8082/eway_server/device/getdevicetype");
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/device/getdevicetype", params, new EWayHttpJsonCallBack<UserDeviceTypeListBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserDeviceTypeListBean response) {
                if (null != cb) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserDeviceTypeListBean errorResponse) {
                if (null != cb) {
                    if (rawJsonData != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (baseBeans != null) {
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        cb.onFail(statusCode, rawJsonData);
                    }
                }
            }

            @Override
            protected UserDeviceTypeListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                UserDeviceTypeListBean mUserDeviceListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, UserDeviceTypeListBean.class);
                return mUserDeviceListBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != cb) {
                    cb.onFinsh();
                }
            }
        });
    }

    /**
     * 获取设备大类
     */
    public static void requestRepairMajorType(final Context context, String ewayToken, String loginid, String companyid, final OnCommonCallBack<RepairMajorListBean> cb) {

        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);

            data.put("companyid", companyid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/device/getcustomerdevicetype", params, new EWayHttpJsonCallBack<RepairMajorListBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, RepairMajorListBean response) {
                if (null != cb) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, RepairMajorListBean errorResponse) {
                if (null != cb) {
                    if (rawJsonData != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (baseBeans != null) {
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        cb.onFail(statusCode, rawJsonData);
                    }
                }
            }

            @Override
            protected RepairMajorListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                RepairMajorListBean mRepairMajorListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, RepairMajorListBean.class);
                return mRepairMajorListBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != cb) {
                    cb.onFinsh();
                }
            }
        });
    }

    /**
     * 获取品牌和型号
     */
    public static void requestUserDeviceBrandAnds(final Context context, String ewayToken, String loginid, String type, String typecode, String companyid, final OnCommonCallBack<DeviceBrandAndsListBean> cb) {

        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);

            data.put("type", type);

            data.put("companyid", companyid);

            data.put("typecode", typecode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/device/getdevicesearcher", params, new EWayHttpJsonCallBack<DeviceBrandAndsListBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DeviceBrandAndsListBean response) {
                if (null != cb) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DeviceBrandAndsListBean errorResponse) {
                if (null != cb) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected DeviceBrandAndsListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                DeviceBrandAndsListBean mDeviceBrandAndsListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, DeviceBrandAndsListBean.class);
                return mDeviceBrandAndsListBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != cb) {
                    cb.onFinsh();
                }
            }
        });
    }
}

/*
 * Wraps the server calls for inspection (check) work orders and returns every result through
 * OnCommonCallBack, so screens get the same bean shapes whatever transport is used. Two request
 * styles exist side by side. In the first, fields are put into a JSONObject and sent as one
 * "param" form field through EWayHttp; the reply is parsed by parseResponse into the Check* bean.
 * In the second, ImsEwayCVCheckService or ImsEwayCVRepairService returns an RxJava observable that
 * runs on the io scheduler and reports on the Android main thread; its Eway* reply is then rebuilt
 * into the matching Check* bean. The class keeps no state, so every method stands alone, and
 * callers get onSuccess or onFail followed by onFinsh.
 */
package buiness.check.net;

import android.content.Context;
import android.text.TextUtils;

import buiness.check.boxcheck.bean.BoxCheckServerJobBean;
import buiness.check.model.bean.CheckContentBean;
import buiness.check.model.bean.CheckDetailPartsBean;
import buiness.check.model.bean.CheckDevicetypeBean;
import buiness.check.model.bean.CheckDevicetypeListBean;
import buiness.check.model.bean.CheckEmptyCheckdetailBean;
import buiness.check.model.bean.CheckFlowDetailsInfoBean;
import buiness.check.model.bean.CheckJobDetailListBean;
import buiness.check.model.bean.CheckOrderBean;
import buiness.check.model.bean.CheckOrderListBean;
import buiness.check.model.bean.CheckResultBeans;
import buiness.check.model.bean.CheckResultDetailListBean;
import buiness.check.model.bean.CheckResultDetailPhotoBean;
import buiness.check.model.bean.CheckSubmitResultBean;
import buiness.check.model.bean.CheckTeamBean;
import buiness.check.model.bean.CheckTypeDataBean;
import buiness.check.model.bean.CheckTypeDataListBean;
import buiness.check.model.bean.SubmitBean;
import buiness.check.model.bean.SubmitSingleBean;
import buiness.system.model.callback.OnCommonCallBack;

import com.alibaba.fastjson.JSON;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;
import core.forconvert.LogCatUtil;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import core.forconvert.net.check.ImsEwayCVCheckService;
import core.forconvert.net.check.bean.EwayCheckDeviceAndCountCount;
import core.forconvert.net.check.bean.EwayCheckDeviceTypeBean;
import core.forconvert.net.check.bean.EwayCheckFilterTypeBean;
import core.forconvert.net.check.bean.EwayCheckNeedUpData;
import core.forconvert.net.check.bean.EwayCheckOrderDetailBean;
import core.forconvert.net.check.bean.EwayCheckOrderListBean;
import core.forconvert.net.check.bean.EwayCheckOrderListUpBean;
import core.forconvert.net.check.bean.EwayCheckResultBean;
import core.forconvert.net.check.bean.EwayCheckResultDetailBean;
import core.forconvert.net.check.bean.EwayCheckUpAllDataBean;
import core.forconvert.net.check.bean.EwayCheckUpSingleData;
import core.forconvert.net.check.bean.EwaySubmitSingleBeanResult;
import core.forconvert.net.repair.ImsEwayCVRepairService;
import core.forconvert.net.repair.bean.EwayRepairOuterFlowStatusBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds only static request methods and constant keys, so it is never instantiated and two
 * requests never share anything.
 */
public class CheckHttpApi {
    // 参数信息
    private static final String PARAMS = "param";

    /**
     * Keys inside the JSON object sent under PARAMS. The server reads these exact strings, so
     * changing a constant's value changes what is sent. PARAMS_RECORDFLAG sends "flowflag" and
     * PARAMS_CHECKTYPE sends "suptypeid", so a constant's name does not always match its key.
     */
    private static final String PARAMS_EWAYTOKEN = "ewaytoken";
    private static final String PARAMS_LOGINID = "loginid";
    private static final String PARAMS_RECORDFLAG = "flowflag";
    private static final String PARAMS_CHECKTYPE = "suptypeid";
    private static final String PARAMS_TYPEID = "typeid";
    private static final String PARAMS_FAULTTYPEID = "faulttypeid";
    private static final String PARAMS_SEARCHNAME = "searchname";
    private static final String PARAMS_CHECKID = "checkid";
    private static final String PARAMS_RISKTYPE = "risktype";
    private static final String PARAMS_DEVICETYPEID = "devicetypeid";
    private static final String PARAMS_DOTIME = "dotime";
    private static final String PARAMS_CHECK = "check";
    private static final String PARAMS_RECORD = "record";
    private static final String PARAMS_PAGENUM = "pagenum";
    /**
     * 巡检订单列表
     *
     * @param loginid     登录id
     * @param ewaytoken   登录 token
     * @param pagenum     页数
     * @param recordflag  flag 阶段
     * @param faulttypeid 故障类型id
     * @param cb          回调
     */
    public static void requestCheckOrderList(Context context, final String ewaytoken, final String loginid, final int pagenum, final String searchname, final String isid, final String typeid, String faulttypeid, final String recordflag, String chosedCompanyids, String begindate, String enddate, final OnCommonCallBack<CheckOrderListBean> cb) {
        // Builds the filter object for the legacy list endpoint. With org.json, put with a null
        // value removes the key, so a null typeid, faulttypeid, searchname or date is left out of
        // the payload rather than sent as null.
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            // Page number is sent as a string as given, for example 3 becomes "3". The V2 method
            // below instead sends pagenum - 1.
            data.put(PARAMS_PAGENUM, String.valueOf(pagenum));
            data.put(PARAMS_TYPEID, typeid);
            data.put(PARAMS_FAULTTYPEID, faulttypeid);
            data.put(PARAMS_RECORDFLAG, recordflag);
            data.put(PARAMS_SEARCHNAME, searchname);
            data.put("begindate",begindate);
            data.put("enddate",enddate);
            data.put("isid",isid);
            // companyIds is forced to an empty string when null, so unlike the other optional
            // fields this key is always present in the payload.
            data.put("companyIds",chosedCompanyids == null?"":chosedCompanyids);
        } catch (JSONException e) {
            // JSONException here only comes from put. The stack trace is printed and the request
            // still goes out with whatever keys were put before the failure.
            e.printStackTrace();
        }

        // The whole filter object travels as one form field named by PARAMS. The server therefore
        // receives a JSON string, not separate form fields.
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        String checkOrderUrl = "http://203.0.113.1:8082/eway_server/check/checklist";
        // doPost returns at once. The callback below runs later, and onFinish is where the caller
        // is told the request is over.
        EWayHttp.getInstance().doPost(context,checkOrderUrl,params,new EWayHttpJsonCallBack<CheckOrderListBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg,
                                  CheckOrderListBean response) {
                // Passes the status code, the raw body string and the bean built by parseResponse.
                // A null callback is allowed and simply drops the result.
                if (cb != null) {
                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg,
                                  CheckOrderListBean errorResponse) {
                if (cb != null) {
                    if (msg != null) {
                        // Prefers the server's own message. The failure body is parsed as
                        // BaseBeans and its opmsg is forwarded. When parsing yields null the raw
                        // text is forwarded instead, and a null body is forwarded as null.
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if (baseBeans != null) {
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, msg);
                        }
                    } else {
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected CheckOrderListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Used for both success and failure bodies, because the isFailure flag is ignored.
                // errorResponse in onFailure is therefore built the same way as response in
                // onSuccess.
                CheckOrderListBean checkOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, CheckOrderListBean.class);
                return checkOrderListBean;
            }

            @Override
            public void onFinish() {
                // super.onFinish runs first and cb.onFinsh last, so callers can treat onFinsh as
                // the signal to hide progress after onSuccess or onFail.
                super.onFinish();
                if (cb != null) {
                    cb.onFinsh();
                }
            }
        });
    }
    /**
     * Fetches the device and content counts for one work order through the Rx service. Only
     * ewaytoken and checkid are passed to getData.
     */
    public static void requestCheckDetailNumData(Context context, String ewaytoken, String loginid, String checkid, final OnCommonCallBack<CheckDetailPartsBean> cb) {
        // The network call runs on the io scheduler and every Observer method runs on the Android
        // main thread, so the callback may touch views directly.
        ImsEwayCVCheckService.getEwayCheckGetDeviceandContentAPI().getData(ewaytoken,checkid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckDeviceAndCountCount>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows a successful onNext. It is where onFinsh is sent
                        // when the server status is 0.
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is never read here, so onNext can call onError(null) to
                        // report a non-zero status. The caller always gets status 0 and a fixed
                        // retry-later message.
                        cb.onFail(0,"请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayCheckDeviceAndCountCount ewayCheckDeviceAndCountCount) {
                        // A status of 0 means success. Any other status goes through onError, so
                        // the caller sees onFail rather than a bean with optag false.
                        if (ewayCheckDeviceAndCountCount.getStatus() == 0){
                            CheckDetailPartsBean tempResult = new CheckDetailPartsBean();
                            tempResult.setOpmsg(ewayCheckDeviceAndCountCount.getMsg());
                            tempResult.setOptag(true);
                            // Converts the new data object into the legacy OpjsonBean by
                            // serialising it with fastjson and parsing it back. Fields are copied
                            // by matching JSON names, and names missing from OpjsonBean are
                            // dropped.
                            String tempjson = JSON.toJSONString(ewayCheckDeviceAndCountCount.getData());
                            CheckDetailPartsBean.OpjsonBean opjson = JSON.parseObject(tempjson,CheckDetailPartsBean.OpjsonBean.class);
                            tempResult.setOpjson(opjson);
                            // Status code 0 and a null message are passed. The server's msg is
                            // only reachable through the bean's opmsg.
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(null);
                        }
                    }
                });
    }
    /**
     * Rx version of the order list. The same filters are placed in an EwayCheckOrderListUpBean
     * instead of a JSON form field.
     */
    public static void requestCheckOrderListV2(Context context, final String ewaytoken, final String loginid, final int pagenum,
                                             final String searchValue, final String isid, final String beginDate,
                                             final String endDate, final String flowFlag, final String faulttypeid,
                                              final String typeid,final String companyIds, final OnCommonCallBack<CheckOrderListBean> cb) {
        // Null filter values are copied as they are. Whether they are serialised depends on the
        // service layer.
        EwayCheckOrderListUpBean upBean = new EwayCheckOrderListUpBean();
        upBean.setBeginDate(beginDate);
        upBean.setEndDate(endDate);
        upBean.setCompanyIds(companyIds);
        upBean.setFaulttypeid(faulttypeid);
        upBean.setFlowFlag(flowFlag);
        upBean.setIsid(isid);
        upBean.setSearchValue(searchValue);
        upBean.setTypeid(typeid);
        // Converts the caller's page number by subtracting one, for example page 1 is requested as
        // 0. Callers must keep counting pages from 1 as with requestCheckOrderList.
        ImsEwayCVCheckService.getEwayCheckGetOrderListAPI().getData(ewaytoken,pagenum - 1,upBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckOrderListBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayCheckOrderListBean ewayCheckOrderListBean) {
                        // Only status 0 builds a result. Every other status is reported through
                        // onError with the fixed message.
                        if (ewayCheckOrderListBean.getStatus() == 0){
                            CheckOrderListBean tempResult = new CheckOrderListBean();
                            tempResult.setOpmsg(ewayCheckOrderListBean.getMsg());
                            tempResult.setOptag(true);
                            List<CheckOrderBean> opjson = new ArrayList<>();
                            // Each DataBean is turned into a CheckOrderBean by a fastjson round
                            // trip, so only fields whose JSON names match are carried over. An
                            // empty data list gives an empty opjson, and the caller still gets
                            // onSuccess.
                            for (int i=0;i<ewayCheckOrderListBean.getData().size();i++){
                                EwayCheckOrderListBean.DataBean tempnew = ewayCheckOrderListBean.getData().get(i);
                                String tempjson = JSON.toJSONString(tempnew);
                                CheckOrderBean tempold = JSON.parseObject(tempjson,CheckOrderBean.class);
                                opjson.add(tempold);
                            }
                            tempResult.setOpjson(opjson);
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(null);
                        }
                    }
                });

    }
    /**
     * 获取巡检工单流程详情
     *
     * @param ewaytoken token
     * @param loginid   登录id
     * @param jobid     工单 id
     * @param type      repair / check
     * @param cb        回调
     */
    public static void requestGetCheckFlowStatus(Context context, String ewaytoken, String loginid, String jobid, String type, final OnCommonCallBack<CheckFlowDetailsInfoBean> cb) {
        // type picks the endpoint. "check" uses the check flow-status API and "repair" uses the
        // repair one. Any other value, including null, sends no request and never calls cb, not
        // even onFinsh.
        if ("check".equals(type)){
            ImsEwayCVRepairService.getEwayAppCheckOuterGetFlowStatusAPI().getData(ewaytoken,jobid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EwayRepairOuterFlowStatusBean>() {
                        @Override
                        public void onCompleted() {
                            cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cb.onFail(0,"请求失败，请稍后重试");
                            cb.onFinsh();
                        }

                        @Override
                        public void onNext(EwayRepairOuterFlowStatusBean ewayRepairOuterFlowStatusBean) {
                            // Both branches map the reply in the same way, so a change to one
                            // mapping has to be made to the other as well.
                            if (ewayRepairOuterFlowStatusBean.getStatus() == 0){
                                CheckFlowDetailsInfoBean response = new CheckFlowDetailsInfoBean();
                                response.setOpmsg(ewayRepairOuterFlowStatusBean.getMsg());
                                response.setOptag(true);
                                CheckFlowDetailsInfoBean.OpjsonBean opjson = new CheckFlowDetailsInfoBean.OpjsonBean();
                                boolean doflow = false;
                                // doFlow becomes true only for the exact string "1". Null, "0" or
                                // any other text gives false.
                                if ("1".equals(ewayRepairOuterFlowStatusBean.getData().getDoFlow())){
                                    doflow = true;
                                }else {
                                    doflow = false;
                                }
                                // isUserDefined follows the same rule: only "1" gives true.
                                boolean equals = "1".equals(ewayRepairOuterFlowStatusBean.getData().getIsUserDefined());
                                opjson.setDoFlow(doflow);
                                opjson.setUserDefined(equals);
                                // isChecking and isedit are copied unchanged, with no conversion
                                // to boolean.
                                opjson.setIsChecking(ewayRepairOuterFlowStatusBean.getData().getIsChecking());
                                opjson.setIsedit(ewayRepairOuterFlowStatusBean.getData().getIsedit());
                                response.setOpjson(opjson);
                                cb.onSuccess(0,null,response);
                            }else {
                                onError(null);
                            }
                        }
                    });
        }else if ("repair".equals(type)){
            // Repair-order branch. It uses the repair flow-status API and then runs the same
            // mapping and callback order as the check branch above.
            ImsEwayCVRepairService.getEwayAppRepairOuterGetFlowStatusAPI().getData(ewaytoken,jobid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EwayRepairOuterFlowStatusBean>() {
                        @Override
                        public void onCompleted() {
                            cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cb.onFail(0,"请求失败，请稍后重试");
                            cb.onFinsh();
                        }

                        @Override
                        public void onNext(EwayRepairOuterFlowStatusBean ewayRepairOuterFlowStatusBean) {
                            if (ewayRepairOuterFlowStatusBean.getStatus() == 0){
                                CheckFlowDetailsInfoBean response = new CheckFlowDetailsInfoBean();
                                response.setOpmsg(ewayRepairOuterFlowStatusBean.getMsg());
                                response.setOptag(true);
                                CheckFlowDetailsInfoBean.OpjsonBean opjson = new CheckFlowDetailsInfoBean.OpjsonBean();
                                boolean doflow = false;
                                if ("1".equals(ewayRepairOuterFlowStatusBean.getData().getDoFlow())){
                                    doflow = true;
                                }else {
                                    doflow = false;
                                }
                                boolean equals = "1".equals(ewayRepairOuterFlowStatusBean.getData().getIsUserDefined());
                                opjson.setDoFlow(doflow);
                                opjson.setUserDefined(equals);
                                opjson.setIsChecking(ewayRepairOuterFlowStatusBean.getData().getIsChecking());
                                opjson.setIsedit(ewayRepairOuterFlowStatusBean.getData().getIsedit());
                                response.setOpjson(opjson);
                                cb.onSuccess(0,null,response);
                            }else {
                                onError(null);
                            }
                        }
                    });
        }

    }

    /**
     * 获取巡检类别搜索列表
     *
     * @param ewaytoken token
     * @param loginid   登录id
     * @param suptypeid 维保等级
     * @param cb        回调
     */
    public static void requestCheckTypeDataList(Context context, String ewaytoken, String loginid, String suptypeid, final OnCommonCallBack<CheckTypeDataListBean> cb) {
        // Loads the filter type list. Only ewaytoken goes to getData, so the suptypeid argument
        // does not change the reply.
        ImsEwayCVCheckService.getEwayCheckOuterCycTypeAPI().getData(ewaytoken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckFilterTypeBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayCheckFilterTypeBean ewayCheckFilterTypeBean) {
                        if (ewayCheckFilterTypeBean.getStatus() == 0){
                            CheckTypeDataListBean tempResult = new CheckTypeDataListBean();
                            tempResult.setOpmsg(ewayCheckFilterTypeBean.getMsg());
                            tempResult.setOptag(true);
                            List<CheckTypeDataBean> opjson = new ArrayList<>();
                            // Copies each codename and codevalue pair into a CheckTypeDataBean and
                            // keeps the server's order. A null data list would make
                            // getData().size() fail.
                            for (int i=0;i<ewayCheckFilterTypeBean.getData().size();i++){
                                CheckTypeDataBean tempnew = new CheckTypeDataBean();
                                tempnew.setCodename(ewayCheckFilterTypeBean.getData().get(i).getCodename());
                                tempnew.setCodevalue(ewayCheckFilterTypeBean.getData().get(i).getCodevalue());
                                opjson.add(tempnew);
                            }
                            tempResult.setOpjson(opjson);
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 获取巡检设备类型列表
     *
     * @param ewaytoken     token
     * @param loginid       登录id
     * @param checkid       工单id
     * @param cb            回调请求
     */
    public static void requestCheckDevicetype(Context context, String ewaytoken, String loginid, String checkid, final OnCommonCallBack<CheckDevicetypeListBean> cb) {
        // Lists the device types in one work order, keyed by checkid.
        ImsEwayCVCheckService.getEwayCheckOuterDetailGetCheckDeviceTypeAPI().getData(ewaytoken,checkid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckDeviceTypeBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayCheckDeviceTypeBean ewayCheckDeviceTypeBean) {
                        if (ewayCheckDeviceTypeBean.getStatus() == 0){
                            CheckDevicetypeListBean tempResult = new CheckDevicetypeListBean();
                            tempResult.setOpmsg(ewayCheckDeviceTypeBean.getMsg());
                            tempResult.setOptag(true);
                            List<CheckDevicetypeBean> opjson = new ArrayList<>();
                            // Copies id, name and dtcnt for each type in server order. The result
                            // has exactly as many entries as the data list.
                            for (int i = 0;i<ewayCheckDeviceTypeBean.getData().size();i++){
                                CheckDevicetypeBean tempCheckDevicetypeBean = new CheckDevicetypeBean();
                                tempCheckDevicetypeBean.setDevicetypeid(ewayCheckDeviceTypeBean.getData().get(i).getDevicetypeid());
                                tempCheckDevicetypeBean.setDevicetypename(ewayCheckDeviceTypeBean.getData().get(i).getDevicetypename());
                                tempCheckDevicetypeBean.setDtcnt(ewayCheckDeviceTypeBean.getData().get(i).getDtcnt());
                                opjson.add(tempCheckDevicetypeBean);
                            }
                            tempResult.setOpjson(opjson);
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 获取巡检设备列表
     *
     * @param ewaytoken     token
     * @param loginid       登录id
     * @param checkid       工单id
     * @param devicetypeid  设备类型
     * @param searchname    模糊查询
     * @param cb            回调请求
     */
    public static void requestCheckDeviceList(Context context, final String ewaytoken, final String loginid, final String checkid, final String devicetypeid, final String searchname, final OnCommonCallBack<CheckJobDetailListBean> cb) {
        // Legacy device-list query. showcompanion is always sent as "1". Null devicetypeid or
        // searchname values are left out of the payload by JSONObject.put.
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_CHECKID, checkid);
            data.put(PARAMS_DEVICETYPEID, devicetypeid);
            data.put(PARAMS_SEARCHNAME, searchname);
            data.put("showcompanion","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        String checkdetailUrl = "http://203.0.113.1:8082/eway_server/check/getcheck";
        EWayHttp.getInstance().doPost(context,checkdetailUrl,params,new EWayHttpJsonCallBack<CheckJobDetailListBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg,
                                  CheckJobDetailListBean response) {
                // onSuccess is forwarded only when the raw body is non-null and parses as
                // BaseBeans, and the message passed is its opmsg. If parsing yields null, the
                // caller gets no onSuccess and only onFinsh.
                if (cb != null && msg != null) {
                    BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                    if (baseBeans != null) {
                        cb.onSuccess(statusCode,baseBeans.getOpmsg(),response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg,
                                  CheckJobDetailListBean errorResponse) {
                if (cb != null) {
                    // Same failure rule as the order list: opmsg if the body parses, otherwise the
                    // raw text, or null.
                    if (msg != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if (baseBeans != null) {
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, msg);
                        }
                    } else {
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected CheckJobDetailListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // The parsed bean reaches the caller as the third argument of onSuccess, apart
                // from the opmsg parsed separately above.
                CheckJobDetailListBean mCheckDevicetypeListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, CheckJobDetailListBean.class);
                return mCheckDevicetypeListBean;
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
     * 获取巡检设备列表-盒子版
     * @param ewaytoken     token
     * @param loginid       登录id
     * @param checkid       工单id
     * @param devicetypeid  设备类型
     * @param searchname    模糊查询
     * @param cb            回调请求
     */
    public static void requestBoxCheckDeviceList(Context context,final String ewaytoken, final String loginid, final String checkid, final String devicetypeid, final String searchname, final OnCommonCallBack<BoxCheckServerJobBean> cb) {
        // Rx version of the device query for the box screen. The arguments go in the order token,
        // checkid, devicetypeid, searchname, and the fixed value "1" is passed last.
        ImsEwayCVCheckService.getEwayCheckOuterDetailGetCheckAPI()
                .getData(ewaytoken,checkid,devicetypeid,searchname,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckOrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike most Rx methods here, this one forwards e.getMessage(). From the
                        // non-zero-status path that is the server's msg, and for a transport error
                        // it is the exception's own message, which may be null.
                        cb.onFail(0,e.getMessage());
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayCheckOrderDetailBean ewayCheckOrderDetailBean) {
                        if (ewayCheckOrderDetailBean.getStatus() == 0){
                            BoxCheckServerJobBean tempResult = new BoxCheckServerJobBean();
                            tempResult.setOpmsg(ewayCheckOrderDetailBean.getMsg());
                            tempResult.setOptag(true);
                            List<BoxCheckServerJobBean.OpjsonBean> opjson = new ArrayList<>();
                            // Copies each device's fields into the legacy OpjsonBean, one output
                            // entry for each server entry.
                            for (int i=0;i<ewayCheckOrderDetailBean.getData().size();i++){
                                EwayCheckOrderDetailBean.DataBean tempnew = ewayCheckOrderDetailBean.getData().get(i);
                                BoxCheckServerJobBean.OpjsonBean tempold = new BoxCheckServerJobBean.OpjsonBean();
                                tempold.setCcnt(tempnew.getCcnt());
                                tempold.setDevicecode(tempnew.getDevicecode());
                                tempold.setDeviceid(tempnew.getDeviceid());
                                tempold.setDevicelabel(tempnew.getDevicelabel());
                                tempold.setDevicemodel(tempnew.getDevicemodel());
                                tempold.setDevicename(tempnew.getDevicename());
                                tempold.setDevicetypeid(tempnew.getDevicetypeid());
                                tempold.setDevicetypename(tempnew.getDevicetypename());
                                tempold.setIdencode(tempnew.getIdencode());
                                tempold.setPictureurl(tempnew.getPictureurl());
                                tempold.setPlacedate(tempnew.getPlacedate());
                                tempold.setProducecode(tempnew.getProducecode());
                                tempold.setRecordflag(tempnew.getRecordflag());
                                // Each device gets a parts list of exactly one entry built from
                                // the device itself. Devicecode is the literal "--", model, name
                                // and id come from the device, and position comes from the device
                                // record. Screens that walk parts therefore always see one part
                                // per device.
                                List<BoxCheckServerJobBean.OpjsonBean.PartsBean> parts = new ArrayList<>();
                                BoxCheckServerJobBean.OpjsonBean.PartsBean temppartsbean = new BoxCheckServerJobBean.OpjsonBean.PartsBean();
                                temppartsbean.setDevicecode("--");
                                temppartsbean.setDevicepartsmodel(tempnew.getDevicemodel());
                                temppartsbean.setDevicepartsname(tempnew.getDevicename());
                                temppartsbean.setPartsid(tempnew.getDeviceid());
                                temppartsbean.setPosition(tempnew.getPosition());
                                parts.add(temppartsbean);
                                tempold.setParts(parts);
                                opjson.add(tempold);
                            }
                            tempResult.setOpjson(opjson);
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            // Wraps the server's msg in an Exception so onError can forward that
                            // text to onFail instead of a fixed message.
                            onError(new Exception(ewayCheckOrderDetailBean.getMsg()));
                        }
                    }
                });
    }
    /**
     * 获取巡检结果列表
     *
     * @param ewaytoken token
     * @param loginid   登录id
     * @param mCheckid    巡检订单id
     * @param cb        回调
     */
    public static void requestCheckResult(Context context, String ewaytoken, String loginid, String mCheckid, final OnCommonCallBack<CheckResultBeans> cb) {
        // Fetches the result summary for one work order. Its data is handed over unchanged as the
        // opjson of CheckResultBeans.
        ImsEwayCVCheckService.getEwayCheckResultAPI().getData(ewaytoken,mCheckid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckResultBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayCheckResultBean ewayCheckResultBean) {
                        // Only status 0 produces a bean. Any other status gives onFail with the
                        // fixed retry-later text.
                        if (ewayCheckResultBean.getStatus() == 0){
                            CheckResultBeans tempResult = new CheckResultBeans();
                            tempResult.setOpmsg(ewayCheckResultBean.getMsg());
                            tempResult.setOptag(true);
                            tempResult.setOpjson(ewayCheckResultBean.getData());
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 巡检采集明细
     *
     * @param ewaytoken     token
     * @param loginid       登录id
     * @param mCheckid      巡检订单id
     * @param risktype      隐患类型
     * @param devicetypeid  设备类型
     * @param cb            回调
     */
    public static void requestCheckResultDetail(Context context, String ewaytoken, String loginid, String mCheckid, String risktype, String devicetypeid, final OnCommonCallBack<CheckResultDetailListBean> cb) {
        // risktype and devicetypeid are passed through as filters next to the order id. Their
        // accepted values are decided by the server.
        ImsEwayCVCheckService.getEwayCheckResultDetailAPI().getData(ewaytoken,mCheckid,risktype,devicetypeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckResultDetailBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayCheckResultDetailBean ewayCheckResultDetailBean) {
                        if (ewayCheckResultDetailBean.getStatus() == 0){
                            CheckResultDetailListBean tempResult = new CheckResultDetailListBean();
                            tempResult.setOpmsg(ewayCheckResultDetailBean.getMsg());
                            tempResult.setOptag(true);
                            // The data list is stored as opjson without copying or converting it,
                            // so the caller receives the service's own objects.
                            tempResult.setOpjson(ewayCheckResultDetailBean.getData());
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 设置巡检工单执行时间
     *
     * @param ewaytoken token
     * @param loginid   登录id
     * @param jobid     工单id
     * @param dotime    执行时间
     * @param cb        回调
     */
    public static void requestSetDoTime(Context context, String ewaytoken, String loginid, String jobid, String dotime, final OnCommonCallBack<BaseBeans> cb) {
        // The work order id given as jobid is sent under the checkid key, next to the new
        // execution time.
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_CHECKID, jobid);
            data.put(PARAMS_DOTIME, dotime);
        } catch (JSONException e) {
            // As in the other form requests, a put failure is only printed and the post still goes
            // out.
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        String urlSetDoTime = "http://203.0.113.1:8082/eway_server/check/setdotime";
        EWayHttp.getInstance().doPost(context,urlSetDoTime,params,new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                if (cb != null) {
                    // The raw JSON body is passed as the message together with the parsed
                    // BaseBeans, so callers can read optag and opmsg from either.
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                  BaseBeans errorResponse) {
                if (cb != null) {
                    // Extracts opmsg from the failure body when it parses. Otherwise the raw text
                    // is passed, or null when there is no body.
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
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Both success and failure bodies are parsed as plain BaseBeans, because this
                // endpoint returns no payload the caller reads.
                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return baseBeans;
            }

            @Override
            public void onFinish() {
                // Ends with onFinsh after onSuccess or onFail, in the same order as the other form
                // requests.
                super.onFinish();
                if (cb != null) {
                    cb.onFinsh();
                }
            }
        });
    }

    /**
     * data is a JSON string parsed into SubmitSingleBean. The token for the call is read from it,
     * not passed as a parameter. getCheck and getRecord are iterated without null checks, so both
     * lists must be present, even if empty.
     */
    public static void requestSingleSubmit(Context context,String data, final OnCommonCallBack<CheckSubmitResultBean> cb) {
        SubmitSingleBean tempold = JSON.parseObject(data,SubmitSingleBean.class);
        EwayCheckUpSingleData json = new EwayCheckUpSingleData();
        // Copies the identifiers of the single device being saved into the new upload bean.
        json.setCheckid(tempold.getCheckid());
        json.setDevicetypeid(tempold.getDevicetypeid());
        json.setDeviceid(tempold.getDeviceid());
        json.setPositionid(tempold.getPositionid());
        json.setProjectid(tempold.getProjectid());
        List<EwayCheckUpSingleData.CheckBean> check = new ArrayList<>();
        // Rebuilds every content item field by field. Its photo references are rewritten into
        // server-side paths before upload.
        for (int i=0;i<tempold.getCheck().size();i++){
            CheckContentBean tempoldcontent = tempold.getCheck().get(i);
            EwayCheckUpSingleData.CheckBean tempnewcontent = new EwayCheckUpSingleData.CheckBean();
            tempnewcontent.setCheckdetailid(tempoldcontent.getCheckdetailid());
            tempnewcontent.setRiskresult(tempoldcontent.getRiskresult());
            tempnewcontent.setCheckresult(tempoldcontent.getCheckresult());
            tempnewcontent.setDoresult(tempoldcontent.getDoresult());
            tempnewcontent.setDescstr(tempoldcontent.getDescstr());
            tempnewcontent.setStandardvalue(tempoldcontent.getStandardvalue());
            tempnewcontent.setStartingvalue(tempoldcontent.getStartingvalue());
            tempnewcontent.setEndingvalue(tempoldcontent.getEndingvalue());
            tempnewcontent.setDeviceflag(tempoldcontent.getDeviceflag());
            tempnewcontent.setEnabled(tempoldcontent.getEnabled());
            // Turns the comma-separated local remark photos into server paths. Each entry keeps
            // only the part after its last "/", and "/ims_file/image/", the result of
            // ImsTimeUtil.getTime(1) and "/" are put in front. For example "a/x.jpg,b/y.jpg"
            // becomes two such paths ending in x.jpg and y.jpg, joined by one comma with none
            // after the last. An entry with no "/" is kept whole because lastIndexOf returns -1. A
            // null or empty remark gives "".
            String tempstrneedup = "";
            LogCatUtil.ewayLog("--------tempoldcontent.getRemarkphoto()----------------" + tempoldcontent.getRemarkphoto());
            if (!TextUtils.isEmpty(tempoldcontent.getRemarkphoto())){
                String[] tempstrs = tempoldcontent.getRemarkphoto().split(",");
                for (int j=0;j<tempstrs.length;j++){
                    // Only the last entry is written without a trailing comma, so the joined
                    // string has exactly one comma between entries.
                    if (j == tempstrs.length - 1){
                        String fileNameNeedTemp = tempstrs[j].substring(tempstrs[j].lastIndexOf("/") + 1);
                        tempstrneedup = tempstrneedup + "/ims_file/image/" + ImsTimeUtil.getTime(1) + "/" + fileNameNeedTemp + "";
                    }else {
                        String fileNameNeedTemp = tempstrs[j].substring(tempstrs[j].lastIndexOf("/") + 1);
                        tempstrneedup = tempstrneedup + "/ims_file/image/" + ImsTimeUtil.getTime(1) + "/" + fileNameNeedTemp + ",";
                    }
                }
            }
            tempnewcontent.setRemarkphoto(tempstrneedup);
            List<EwayCheckUpSingleData.CheckBean.PhotoBean> photo = new ArrayList<>();
            // A null photo list is sent as an empty list, so the server always receives an array.
            if (tempoldcontent.getPhoto() != null){
                for (int j=0; j<tempoldcontent.getPhoto().size(); j++){
                    CheckResultDetailPhotoBean tempoldresultphoto = tempoldcontent.getPhoto().get(j);
                    EwayCheckUpSingleData.CheckBean.PhotoBean photoBean = new EwayCheckUpSingleData.CheckBean.PhotoBean();
                    photoBean.setDescstr(tempoldresultphoto.getDescstr());
                    photoBean.setDodate(tempoldresultphoto.getDodate());
                    // Uses the same file-name rewrite as the remark photos. getPhotofile must be
                    // non-null, because substring and lastIndexOf are called on it directly.
                    String fileNameNeedTemp = tempoldresultphoto.getPhotofile().substring(tempoldresultphoto.getPhotofile().lastIndexOf("/") + 1);
                    photoBean.setPhotofile("/ims_file/image/" + ImsTimeUtil.getTime(1) + "/" + fileNameNeedTemp);
                    photoBean.setPhotoname(tempoldresultphoto.getPhotoname());
                    photo.add(photoBean);
                }
            }
            tempnewcontent.setPhoto(photo);
            check.add(tempnewcontent);
        }
        json.setCheck(check);
        List<EwayCheckUpSingleData.RecordBean> record = new ArrayList<>();
        // Copies each record, apparently the hidden-danger entries (从 riskresult, doidea),
        // together with its device identity and its own photo list. The photo paths are rewritten
        // in the same way as for content photos.
        for (int i=0;i<tempold.getRecord().size();i++){
            EwayCheckUpSingleData.RecordBean tempnewrecord = new EwayCheckUpSingleData.RecordBean();
            tempnewrecord.setRiskresult(tempold.getRecord().get(i).getRiskresult());
            tempnewrecord.setDescstr(tempold.getRecord().get(i).getDescstr());
            tempnewrecord.setDoidea(tempold.getRecord().get(i).getDoidea());
            tempnewrecord.setDeviceid(tempold.getRecord().get(i).getDeviceid());
            tempnewrecord.setDevicecode(tempold.getRecord().get(i).getDevicecode());
            tempnewrecord.setDevicename(tempold.getRecord().get(i).getDevicename());
            tempnewrecord.setDevicemodel(tempold.getRecord().get(i).getDevicemodel());
            tempnewrecord.setPositionid(tempold.getRecord().get(i).getPositionid());
            tempnewrecord.setProjectid(tempold.getRecord().get(i).getProjectid());
            tempnewrecord.setCheckid(tempold.getRecord().get(i).getCheckid());
            List<EwayCheckUpSingleData.RecordBean.PhotoBeanX> photo = new ArrayList<>();
            // Records without photos are sent with an empty photo list rather than null.
            if (tempold.getRecord().get(i).getPhoto() != null){
                for (int j=0;j<tempold.getRecord().get(i).getPhoto().size();j++){
                    CheckResultDetailPhotoBean tempoldphtorecord = tempold.getRecord().get(i).getPhoto().get(j);
                    EwayCheckUpSingleData.RecordBean.PhotoBeanX tempnewphotorecord = new EwayCheckUpSingleData.RecordBean.PhotoBeanX();
                    tempnewphotorecord.setDescstr(tempoldphtorecord.getDescstr());
                    tempnewphotorecord.setDodate(tempoldphtorecord.getDodate());
                    String fileNameNeedTemp = tempoldphtorecord.getPhotofile().substring(tempoldphtorecord.getPhotofile().lastIndexOf("/") + 1);
                    tempnewphotorecord.setPhotofile("/ims_file/image/" + ImsTimeUtil.getTime(1) + "/" + fileNameNeedTemp);
                    tempnewphotorecord.setPhotoname(tempoldphtorecord.getPhotoname());
                    photo.add(tempnewphotorecord);
                }
            }
            tempnewrecord.setPhoto(photo);
            record.add(tempnewrecord);
        }
        json.setRecord(record);
        // Saves a single device through the Rx service, using the token that came inside data.
        ImsEwayCVCheckService.getEwayCheckSaveCheckSingleAPI().getData(tempold.getEwaytoken(),json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwaySubmitSingleBeanResult>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Forwards the exception message. For a non-zero status this is the
                        // server's msg, wrapped in onNext below.
                        cb.onFail(0, e.getMessage());
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwaySubmitSingleBeanResult baseBean) {
                        if (baseBean.getStatus() == 0){
                            CheckSubmitResultBean tempResult = new CheckSubmitResultBean();
                            tempResult.setOpmsg(baseBean.getMsg());
                            tempResult.setOptag(true);
                            // The data of EwaySubmitSingleBeanResult is stored as opjson of
                            // CheckSubmitResultBean without conversion.
                            tempResult.setOpjson(baseBean.getData());
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            // Routes the server's msg through onError, so the caller gets onFail
                            // followed by onFinsh.
                            onError(new Exception(baseBean.getMsg()));
                        }
                    }
                });
    }

    /**
     * 巡检确认提交
     */
    public static void requestSubmit(Context context,String data, final OnCommonCallBack<BaseBeans> cb) {
        // Final submit of the whole work order. SubmitBean adds descstr and confirmtype to the
        // check and record lists, and like the single submit it needs both lists to be non-null.
        SubmitBean tempold = JSON.parseObject(data,SubmitBean.class);
        EwayCheckUpAllDataBean json = new EwayCheckUpAllDataBean();
        json.setCheckid(tempold.getCheckid());
        json.setDescstr(tempold.getDescstr());
        json.setConfirmtype(tempold.getConfirmtype());
        List<EwayCheckUpSingleData.CheckBean> check = new ArrayList<>();
        for (int i=0;i<tempold.getCheck().size();i++){
            CheckContentBean tempoldcontent = tempold.getCheck().get(i);
            EwayCheckUpSingleData.CheckBean tempnewcontent = new EwayCheckUpSingleData.CheckBean();
            tempnewcontent.setCheckdetailid(tempoldcontent.getCheckdetailid());
            tempnewcontent.setRiskresult(tempoldcontent.getRiskresult());
            tempnewcontent.setCheckresult(tempoldcontent.getCheckresult());
            tempnewcontent.setDoresult(tempoldcontent.getDoresult());
            tempnewcontent.setDescstr(tempoldcontent.getDescstr());
            tempnewcontent.setStandardvalue(tempoldcontent.getStandardvalue());
            tempnewcontent.setStartingvalue(tempoldcontent.getStartingvalue());
            tempnewcontent.setEndingvalue(tempoldcontent.getEndingvalue());
            tempnewcontent.setDeviceflag(tempoldcontent.getDeviceflag());
            tempnewcontent.setEnabled(tempoldcontent.getEnabled());
            String tempstrneedup = "";
            // Remark photo rewrite that differs from the single submit. Empty segments are skipped
            // and every kept entry ends with a comma. For example "a/x.jpg,,b/y.jpg" gives two
            // "/ims_file/image/…/" paths, each followed by a comma. String.split drops trailing
            // empty strings, and the isEmpty check drops any empty strings in the middle.
            if (!TextUtils.isEmpty(tempoldcontent.getRemarkphoto())){
                String[] tempstrs = tempoldcontent.getRemarkphoto().split(",");
                for (int j=0;j<tempstrs.length;j++){
                    if (!TextUtils.isEmpty(tempstrs[j])){
                        String fileNameNeedTemp = tempstrs[j].substring(tempstrs[j].lastIndexOf("/") + 1);
                        tempstrneedup = tempstrneedup + "/ims_file/image/" + ImsTimeUtil.getTime(1) + "/" + fileNameNeedTemp + ",";
                    }
                }
            }
            tempnewcontent.setRemarkphoto(tempstrneedup);
            List<EwayCheckUpSingleData.CheckBean.PhotoBean> photo = new ArrayList<>();
            if (tempoldcontent.getPhoto() != null){
                for (int j=0; j<tempoldcontent.getPhoto().size(); j++){
                    CheckResultDetailPhotoBean tempoldresultphoto = tempoldcontent.getPhoto().get(j);
                    EwayCheckUpSingleData.CheckBean.PhotoBean photoBean = new EwayCheckUpSingleData.CheckBean.PhotoBean();
                    photoBean.setDescstr(tempoldresultphoto.getDescstr());
                    photoBean.setDodate(tempoldresultphoto.getDodate());
                    // Same rule as above: the file name comes after the last "/", and getPhotofile
                    // must not be null.
                    String fileNameNeedTemp = tempoldresultphoto.getPhotofile().substring(tempoldresultphoto.getPhotofile().lastIndexOf("/") + 1);
                    photoBean.setPhotofile("/ims_file/image/" + ImsTimeUtil.getTime(1) + "/" + fileNameNeedTemp);
                    photoBean.setPhotoname(tempoldresultphoto.getPhotoname());
                    photo.add(photoBean);
                }
            }
            tempnewcontent.setPhoto(photo);
            check.add(tempnewcontent);
        }
        json.setCheck(check);
        List<EwayCheckUpSingleData.RecordBean> record = new ArrayList<>();
        // Record copying matches requestSingleSubmit field for field, so the two loops must be
        // changed together.
        for (int i=0;i<tempold.getRecord().size();i++){
            EwayCheckUpSingleData.RecordBean tempnewrecord = new EwayCheckUpSingleData.RecordBean();
            tempnewrecord.setRiskresult(tempold.getRecord().get(i).getRiskresult());
            tempnewrecord.setDescstr(tempold.getRecord().get(i).getDescstr());
            tempnewrecord.setDoidea(tempold.getRecord().get(i).getDoidea());
            tempnewrecord.setDeviceid(tempold.getRecord().get(i).getDeviceid());
            tempnewrecord.setDevicecode(tempold.getRecord().get(i).getDevicecode());
            tempnewrecord.setDevicename(tempold.getRecord().get(i).getDevicename());
            tempnewrecord.setDevicemodel(tempold.getRecord().get(i).getDevicemodel());
            tempnewrecord.setPositionid(tempold.getRecord().get(i).getPositionid());
            tempnewrecord.setProjectid(tempold.getRecord().get(i).getProjectid());
            tempnewrecord.setCheckid(tempold.getRecord().get(i).getCheckid());
            List<EwayCheckUpSingleData.RecordBean.PhotoBeanX> photo = new ArrayList<>();
            if (tempold.getRecord().get(i).getPhoto() != null){
                for (int j=0;j<tempold.getRecord().get(i).getPhoto().size();j++){
                    CheckResultDetailPhotoBean tempoldphtorecord = tempold.getRecord().get(i).getPhoto().get(j);
                    EwayCheckUpSingleData.RecordBean.PhotoBeanX tempnewphotorecord = new EwayCheckUpSingleData.RecordBean.PhotoBeanX();
                    tempnewphotorecord.setDescstr(tempoldphtorecord.getDescstr());
                    tempnewphotorecord.setDodate(tempoldphtorecord.getDodate());
                    String fileNameNeedTemp = tempoldphtorecord.getPhotofile().substring(tempoldphtorecord.getPhotofile().lastIndexOf("/") + 1);
                    tempnewphotorecord.setPhotofile("/ims_file/image/" + ImsTimeUtil.getTime(1) + "/" + fileNameNeedTemp);
                    tempnewphotorecord.setPhotoname(tempoldphtorecord.getPhotoname());
                    photo.add(tempnewphotorecord);
                }
            }
            tempnewrecord.setPhoto(photo);
            record.add(tempnewrecord);
        }
        json.setRecord(record);
        // Posts the assembled order through the save-all API, using the token carried inside data.
        ImsEwayCVCheckService.getEwayCheckSaveCheckAllAPI().getData(tempold.getEwaytoken(),json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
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
                    public void onNext(BaseBean baseBean) {
                        // Status 0 gives a BaseBeans with optag true and the server's data as
                        // opjson. Any other status becomes onFail with the server's msg.
                        if (baseBean.getStatus() == 0){
                            BaseBeans tempResult = new BaseBeans();
                            tempResult.setOpmsg(baseBean.getMsg());
                            tempResult.setOptag(true);
                            tempResult.setOpjson(baseBean.getData());
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(new Exception(baseBean.getMsg()));
                        }
                    }
                });
    }
    /**
     * data is sent as the PARAMS field after URL encoding with UTF-8. Java always supports that
     * charset, so the catch branch is not reached in practice.
     */
    public static void requestCheckStandardSubmit( Context context,String data, final OnCommonCallBack<BaseBeans> cb) {
        RequestParams params = new RequestParams();
        try {
            params.put(PARAMS, URLEncoder.encode(data,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Posts to the same endpoint and uses the same handlers as requestCheckSingleSubmit, so
        // the two methods send identical requests for the same data.
        String checkurl = "http://203.0.113.1:8082/eway_server/check/updatestandardvalue";
        EWayHttp.getInstance().doPost(context,checkurl,params,new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                if (cb != null) {
                    // Passes both the raw body and the parsed BaseBeans, so the caller decides
                    // success from optag.
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                  BaseBeans errorResponse) {
                if (cb != null) {
                    // Failure message rule as in the other form requests: opmsg from the parsed
                    // body, or else the raw text or null.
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
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return baseBeans;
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
     * 请求结构化盒子检测标准值
     */
    public static void requestCheckSingleSubmit( Context context,String data, final OnCommonCallBack<BaseBeans> cb) {
        // Same URL-encoded post as requestCheckStandardSubmit. The caller supplies the complete
        // JSON string in data.
        RequestParams params = new RequestParams();
        try {
            params.put(PARAMS,URLEncoder.encode(data,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String checkurl = "http://203.0.113.1:8082/eway_server/check/updatestandardvalue";
        EWayHttp.getInstance().doPost(context,checkurl,params,new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                if (cb != null) {
                    // Forwards the raw body and the parsed bean unchanged. A null callback drops
                    // the result.
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                  BaseBeans errorResponse) {
                if (cb != null) {
                    // Uses the same opmsg, raw text or null order as the other failure handlers
                    // here.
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
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return baseBeans;
            }
            @Override
            public void onFinish() {
                // onFinsh follows super.onFinish, so it comes after onSuccess or onFail.
                super.onFinish();
                if (cb != null) {
                    cb.onFinsh();
                }
            }
        });
    }

    /**
     * 巡检-创建队长
     */
    public static void requestCheckTeamtid(Context context,String ewaytoken, String loginid,String checkid, final OnCommonCallBack<CheckTeamBean> cb){
        // Sends token, login id and order id to the team-creation endpoint. The reply is parsed
        // into CheckTeamBean.
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_CHECKID, checkid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        String checkurl = "http://203.0.113.1:8082/eway_server/check/checkCreateTeam";
        EWayHttp.getInstance().doPost(context,checkurl,params,new EWayHttpJsonCallBack<CheckTeamBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CheckTeamBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                  CheckTeamBean errorResponse) {
                if (cb != null) {
                    if (rawJsonData != null) {
                        // The failure body is parsed as CheckTeamBean but only read through its
                        // BaseBeans type. This compiles only because CheckTeamBean is a subtype of
                        // BaseBeans, and only opmsg is used.
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, CheckTeamBean.class);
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
            protected CheckTeamBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // The success body becomes the CheckTeamBean passed to onSuccess. The caller reads
                // team data from it after checking optag.
                CheckTeamBean baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, CheckTeamBean.class);
                return baseBeans;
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
     * 检查当前工单是否填写完整
     */
    public static void requestCheckGetEmptyCheckDetails(Context context,String ewaytoken, String loginid,String checkid, final OnCommonCallBack<CheckEmptyCheckdetailBean> cb) {
        // Asks the server which content items of the order are still empty, so the caller can
        // check completeness before requestSubmit.
        ImsEwayCVCheckService.getEwayCheckOuterCheckDetailGetEmptyCheckAPI().getData(ewaytoken,checkid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckNeedUpData>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayCheckNeedUpData ewayCheckOrderDetailBean) {
                        // Status 0 passes the server's data through unchanged as opjson. Any other
                        // status goes through onError as a fixed retry-later message.
                        if (ewayCheckOrderDetailBean.getStatus() == 0){
                            CheckEmptyCheckdetailBean tempResult = new CheckEmptyCheckdetailBean();
                            tempResult.setOpmsg(ewayCheckOrderDetailBean.getMsg());
                            tempResult.setOptag(true);
                            tempResult.setOpjson(ewayCheckOrderDetailBean.getData());
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(null);
                        }
                    }
                });
    }
}

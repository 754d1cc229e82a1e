package core.net;

import android.content.Context;
import buiness.contact.bean.ContactPersionInfoBean;
import buiness.contact.bean.ContactSearchBean;
import buiness.contact.bean.DeptCommListBean;
import buiness.execption.bean.ExecptionItemBean;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.model.UserCheckDeviceHisRiskDetailBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import core.forconvert.net.repair.ImsEwayCVRepairService;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsEwayAppOuterGetCheckExecption;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import org.apache.http.Header;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EWayCommonHttpApi {

    public static void requestDeviceHistoryRiskDetailList(Context context, String ewayToken, String loginid, String deviceid, String checkid, final OnCommonCallBack<UserCheckDeviceHisRiskDetailBean> cb) {
        DeviceNetService.getImsEwayAppOuterCheckGetCheckExceptionAPI().getData(ewayToken, checkid, deviceid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsEwayAppOuterGetCheckExecption>() {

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
                    public void onNext(ImsEwayAppOuterGetCheckExecption imsEwayAppOuterGetCheckExecption) {
                        if (imsEwayAppOuterGetCheckExecption.getStatus() == 0) {
                            UserCheckDeviceHisRiskDetailBean tempResult = new UserCheckDeviceHisRiskDetailBean();
                            tempResult.setOpmsg(imsEwayAppOuterGetCheckExecption.getMsg());
                            tempResult.setOptag(true);
                            tempResult.setOpjson(imsEwayAppOuterGetCheckExecption.getData());
                            cb.onSuccess(0, null, tempResult);
                        } else {
                            onError(new Exception(imsEwayAppOuterGetCheckExecption.getMsg()));
                        }
                    }
                });

    }


    public static void requestGetReportCode(Context context, String ewayToken, String loginid, String id, String type, final OnCommonCallBack<BaseBeans> cb) {
        if ("2".equals(type)) {//如果是维修
            ImsEwayCVRepairService.getEwayAppCheckOuterRepairGetSignCode().getData(ewayToken, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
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
                        public void onNext(BaseBean baseBean) {
                            if (baseBean.getStatus() == 0) {
                                BaseBeans tempResult = new BaseBeans();
                                tempResult.setOptag(true);
                                tempResult.setOpmsg(baseBean.getMsg());
                                tempResult.setOpjson(baseBean.getData());
                                cb.onSuccess(0, null, tempResult);
                            } else {
                                onError(null);
                            }
                        }
                    });

        } else {
            ImsEwayCVRepairService.getEwayAppCheckOuterGetSignCode().getData(ewayToken, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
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
                        public void onNext(BaseBean baseBean) {
                            if (baseBean.getStatus() == 0) {
                                BaseBeans tempResult = new BaseBeans();
                                tempResult.setOptag(true);
                                tempResult.setOpmsg(baseBean.getMsg());
                                tempResult.setOpjson(baseBean.getData());
                                cb.onSuccess(0, null, tempResult);
                            } else {
                                onError(null);
                            }
                        }
                    });
        }
    }

    public static void requestComfirmReportCode(Context context, String ewayToken, String loginid, String type, String id, String code, final OnCommonCallBack<BaseBeans> cb) {
        if ("repair".equals(type)) {
            ImsEwayCVRepairService.getEwayAppRepairOuterSignConfirmAPI().getData(ewayToken, id, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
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
                        public void onNext(BaseBean baseBean) {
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

        } else {
            ImsEwayCVRepairService.getEwayAppCheckSignCodeConfirmAPI().getData(ewayToken, id, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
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
                        public void onNext(BaseBean baseBean) {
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
    }

    public static void requestGetGroupAndPepList(Context context, String ewaytoken, String loginid, String companyid, String deptid, final OnCommonCallBack<DeptCommListBean> cb) {
        String url = "http://203.0.113.1:8082/eway_server/dept/getcommlist";
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);//String类型 令牌
            data.put("loginid", loginid);//String类型 登陆账号
            data.put("companyid", companyid);//String类型 公司id
            data.put("deptid", deptid);//String类型 部门id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, url, params, new EWayHttpJsonCallBack<DeptCommListBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DeptCommListBean response) {
                if (cb != null) cb.onSuccess(statusCode, rawJsonResponse, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DeptCommListBean errorResponse) {
                if (cb != null)
                    if (rawJsonData != null) {
                        BaseBeans beans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (beans != null) {
                            cb.onFail(statusCode, beans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        cb.onFail(statusCode, rawJsonData);
                    }

            }

            @Override
            protected DeptCommListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                DeptCommListBean mCompanyListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, DeptCommListBean.class);
                return mCompanyListBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) cb.onFinsh();
            }
        });
    }

    public static void requesGetPeppleDetailInfo(Context context, String ewaytoken, String loginid, String companyid, String id, final OnCommonCallBack<ContactPersionInfoBean> cb) {
        String url = "http://203.0.113.1:8082/eway_server/employee/getuserinfo";
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);//String类型 令牌
            data.put("loginid", loginid);//String类型 登陆账号
            data.put("companyid", companyid);//String类型 公司id
            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, url, params, new EWayHttpJsonCallBack<ContactPersionInfoBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ContactPersionInfoBean response) {
                if (cb != null) cb.onSuccess(statusCode, rawJsonResponse, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ContactPersionInfoBean errorResponse) {
                if (cb != null)
                    if (rawJsonData != null) {
                        BaseBeans beans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (beans != null) {
                            cb.onFail(statusCode, beans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        cb.onFail(statusCode, rawJsonData);
                    }

            }

            @Override
            protected ContactPersionInfoBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                ContactPersionInfoBean mContactPersionInfoBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ContactPersionInfoBean.class);
                return mContactPersionInfoBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) cb.onFinsh();
            }
        });
    }


    public static void requestGetGroupAndPepParentList(Context context, String ewaytoken, String loginid, String companyid, final OnCommonCallBack<BaseBeans> cb) {
        String url = "http://203.0.113.1:8082/eway_server/flow/getParent";
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);//String类型 令牌
            data.put("loginid", loginid);//String类型 登陆账号
            data.put("companyid", companyid);//String类型	公司id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, url, params, new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                if (cb != null) cb.onSuccess(statusCode, rawJsonResponse, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                if (cb != null)
                    if (rawJsonData != null) {
                        BaseBeans beans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (beans != null) {
                            cb.onFail(statusCode, beans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        cb.onFail(statusCode, rawJsonData);
                    }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                BaseBeans mBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return mBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) cb.onFinsh();
            }
        });
    }


    public static void requestGetisCheckingState(Context context, String ewaytoken, String loginid, String flag, String id, final OnCommonCallBack<BaseBeans> cb) {
        if ("repair".equals(flag)) {
            ImsEwayCVRepairService.getEwayAppRepairOuterHasFlowAPI().getData(ewaytoken, id)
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
        } else if ("check".equals(flag)) {
            ImsEwayCVRepairService.getEwayAppOuterCheckHasFlowAPI().getData(ewaytoken, id)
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
        }
    }


    public static void requestGetNextPepList(Context context, String ewaytoken, String loginid, String companyid, String jobId, final OnCommonCallBack<DeptCommListBean> cb) {
        String url = "http://203.0.113.1:8082/eway_server/flow/getnextapprover";
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);//String类型 令牌
            data.put("loginid", loginid);//String类型 登陆账号
            data.put("companyid", companyid);//String类型 公司id
            data.put("jobId", jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, url, params, new EWayHttpJsonCallBack<DeptCommListBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DeptCommListBean response) {
                if (cb != null) cb.onSuccess(statusCode, rawJsonResponse, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DeptCommListBean errorResponse) {
                if (cb != null)
                    if (rawJsonData != null) {
                        BaseBeans beans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (beans != null) {
                            cb.onFail(statusCode, beans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        cb.onFail(statusCode, rawJsonData);
                    }

            }

            @Override
            protected DeptCommListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                DeptCommListBean mCompanyListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, DeptCommListBean.class);
                return mCompanyListBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) cb.onFinsh();
            }
        });
    }

    public static void requestSearchPepList(Context context, String ewaytoken, String loginid, String companyid, String keyword, final OnCommonCallBack<ContactSearchBean> cb) {
        String url = "http://203.0.113.1:8082/eway_server/employee/search";
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);//String类型 令牌
            data.put("loginid", loginid);//String类型 登陆账号
            data.put("companyid", companyid);//String类型 公司id
            data.put("keyword", keyword);//String类型 搜索关键字
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, url, params, new EWayHttpJsonCallBack<ContactSearchBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ContactSearchBean response) {
                if (cb != null) cb.onSuccess(statusCode, rawJsonResponse, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ContactSearchBean errorResponse) {
                if (cb != null)
                    if (rawJsonData != null) {
                        BaseBeans beans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (beans != null) {
                            cb.onFail(statusCode, beans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        cb.onFail(statusCode, rawJsonData);
                    }

            }

            @Override
            protected ContactSearchBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                ContactSearchBean mContactSearchBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ContactSearchBean.class);
                return mContactSearchBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) cb.onFinsh();
            }
        });
    }

    public static void requestGetExecptionList(Context context, String ewaytoken, String loginid, String pagenum, String recordflag, String companyids, String risklevel, String begindate, String enddate, String companyid, final OnCommonCallBack<ExecptionItemBean> cb) {
        String url = "http://203.0.113.1:8082/eway_server/checkexception/page/list";
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);//String类型 令牌
            data.put("loginid", loginid);//String类型 登陆账号
            data.put("pagenum", pagenum);//String类型 页码
            data.put("recordflag", recordflag);
            data.put("companyids", companyids);
            data.put("risklevel", risklevel);
            data.put("begindate", begindate);
            data.put("enddate", enddate);
            data.put("companyid", companyid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, url, params, new EWayHttpJsonCallBack<ExecptionItemBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ExecptionItemBean response) {
                if (cb != null) cb.onSuccess(statusCode, rawJsonResponse, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ExecptionItemBean errorResponse) {
                if (cb != null)
                    if (rawJsonData != null) {
                        BaseBeans beans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (beans != null) {
                            cb.onFail(statusCode, beans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        cb.onFail(statusCode, rawJsonData);
                    }

            }

            @Override
            protected ExecptionItemBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                ExecptionItemBean mBean = JSON.parseObject(rawJsonData, ExecptionItemBean.class);
                return mBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) cb.onFinsh();
            }
        });
    }
}

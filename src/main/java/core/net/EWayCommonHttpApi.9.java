package core.net;

import android.content.Context;

import buiness.acceptance.YanShouDanListBean;
import buiness.execption.bean.EWayNoHandleBean;
import buiness.execption.bean.EwayDoStatusBean;
import buiness.execption.bean.EwayEXCompnayRankBean;
import buiness.execption.bean.EwayEXDistributBean;
import buiness.execption.bean.EwayRegionRankBean;
import buiness.system.model.callback.OnCommonCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import java.net.URLEncoder;

import org.apache.http.Header;

/**
 * 网络请求的公共方法
 */
public class EWayCommonHttpApi {


    /**
     * 未处理异常列表
     */
    public static void getExecptionNoHandleInfo(final Context context, final String ewaytoken,
                                                final String loginid, final String companyid,
                                                final OnCommonCallBack<EWayNoHandleBean> callBack) {


        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("companyid", companyid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("param", data.toString());

        EWayHttp.getInstance().doPost(context,
                "http://203.0.113.10:8082/eway_server/checkexception/undo/list",
                params, new EWayHttpJsonCallBack<EWayNoHandleBean>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EWayNoHandleBean response) {

                        if (callBack != null) {
                            callBack.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EWayNoHandleBean errorResponse) {
                        if (callBack != null) {

                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    callBack.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    callBack.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                callBack.onFail(statusCode, rawJsonData);
                            }

                        }
                    }

                    @Override
                    protected EWayNoHandleBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        EWayNoHandleBean mBean = JSON.parseObject(rawJsonData, EWayNoHandleBean.class);
                        return mBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (callBack != null) {
                            callBack.onFinsh();
                        }
                    }
                });

    }

    /**
     * 处理异常
     */
    public static void requestNoHandleExecption(final Context context, final String ewaytoken,
                                                final String loginid, final String companyid,
                                                final String exceptionid, final String undoremark,
                                                final String undoresult, final String undoassessment,
                                                final OnCommonCallBack<BaseBeans> callBack) {

        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("companyid", companyid);
            data.put("exceptionid", exceptionid);
            data.put("undoremark", undoremark);
            data.put("undoresult", undoresult);
            data.put("undoassessment", undoassessment);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("param", data.toString());

        EWayHttp.getInstance().doPost(context,
                "http://203.0.113.10:8082/eway_server/checkexception/undo",
                params, new EWayHttpJsonCallBack<BaseBeans>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {

                        if (callBack != null) {
                            callBack.onSuccess(statusCode, rawJsonResponse, response);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if (callBack != null) {

                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    callBack.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    callBack.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                callBack.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans mBean = JSON.parseObject(rawJsonData, BaseBeans.class);
                        return mBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (callBack != null) {
                            callBack.onFinsh();
                        }
                    }
                });

    }

    /**
     * 异常分布
     */
    public static void requestExceptionDistribute(final Context context, final String ewaytoken,
                                                  final String loginid, final String companyid,
                                                  final String companyids, final String begindate,
                                                  final String enddate,
                                                  final OnCommonCallBack<EwayEXDistributBean> callBack) {

        JSONObject data = new JSONObject();
        try {

            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("companyid", companyid);
            data.put("companyids", companyids);
            data.put("begindate", begindate);
            data.put("enddate", enddate);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("param", data.toString());

        EWayHttp.getInstance().doPost(context,
                "http://203.0.113.10:8082/eway_server/checkexception/distribute/status",
                params, new EWayHttpJsonCallBack<EwayEXDistributBean>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EwayEXDistributBean response) {

                        if (callBack != null) {
                            callBack.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EwayEXDistributBean errorResponse) {
                        if (callBack != null) {

                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    callBack.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    callBack.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                callBack.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected EwayEXDistributBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                        EwayEXDistributBean mBean = JSON.parseObject(rawJsonData, EwayEXDistributBean.class);
                        return mBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (callBack != null) {
                            callBack.onFinsh();
                        }
                    }
                });

    }


    /**
     * 异常处理情况
     */
    public static void requestExecptionDoStatus(final Context context, final String ewaytoken,
                                                final String loginid, final String companyid,
                                                final String companyids, final String begindate,
                                                final String enddate,
                                                final OnCommonCallBack<EwayDoStatusBean> callBack) {

        JSONObject data = new JSONObject();
        try {

            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("companyid", companyid);
            data.put("companyids", companyids);
            data.put("begindate", begindate);
            data.put("enddate", enddate);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("param", data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/checkexception/do/status", params, new EWayHttpJsonCallBack<EwayDoStatusBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EwayDoStatusBean response) {

                if (callBack != null) {
                    callBack.onSuccess(statusCode, rawJsonResponse, response);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EwayDoStatusBean errorResponse) {

                if (callBack != null) {

                    if (rawJsonData != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (baseBeans != null) {
                            callBack.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            callBack.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        callBack.onFail(statusCode, rawJsonData);
                    }
                }
            }

            @Override
            protected EwayDoStatusBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                EwayDoStatusBean mBean = JSON.parseObject(rawJsonData, EwayDoStatusBean.class);
                return mBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callBack != null) {
                    callBack.onFinsh();
                }
            }
        });

    }


    /**
     * 区域异常排名情况
     */
    public static void requestExecptionRegionRank(final Context context, final String ewaytoken,
                                                  final String loginid, final String companyid,
                                                  final String companyids, final String begindate,
                                                  final String enddate, final String orders,

                                                  final OnCommonCallBack<EwayRegionRankBean> callBack) {

        JSONObject data = new JSONObject();
        try {

            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("companyid", companyid);
            data.put("companyids", companyids);
            data.put("begindate", begindate);
            data.put("enddate", enddate);
            data.put("orders", orders);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("param", data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/checkexception/region/rank", params, new EWayHttpJsonCallBack<EwayRegionRankBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EwayRegionRankBean response) {

                if (callBack != null) {
                    callBack.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EwayRegionRankBean errorResponse) {

                if (callBack != null) {

                    if (rawJsonData != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (baseBeans != null) {
                            callBack.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            callBack.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        callBack.onFail(statusCode, rawJsonData);
                    }
                }
            }

            @Override
            protected EwayRegionRankBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                EwayRegionRankBean mBean = JSON.parseObject(rawJsonData, EwayRegionRankBean.class);
                return mBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callBack != null) {
                    callBack.onFinsh();
                }
            }
        });

    }


    /**
     * 公司异常排名情况
     */
    public static void requestExecptionCompanyRank(final Context context, final String ewaytoken,
                                                   final String loginid, final String companyid,
                                                   final String companyids, final String begindate,
                                                   final String enddate, final String orders,
                                                   final OnCommonCallBack<EwayEXCompnayRankBean> callBack) {

        JSONObject data = new JSONObject();
        try {

            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("companyid", companyid);
            data.put("companyids", companyids);
            data.put("begindate", begindate);
            data.put("enddate", enddate);
            data.put("orders", orders);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("param", data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/checkexception/company/rank", params, new EWayHttpJsonCallBack<EwayEXCompnayRankBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EwayEXCompnayRankBean response) {

                if (callBack != null) {
                    callBack.onSuccess(statusCode, rawJsonResponse, response);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EwayEXCompnayRankBean errorResponse) {

                if (callBack != null) {

                    if (rawJsonData != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (baseBeans != null) {
                            callBack.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            callBack.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        callBack.onFail(statusCode, rawJsonData);
                    }

                }
            }

            @Override
            protected EwayEXCompnayRankBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                EwayEXCompnayRankBean mBean = JSON.parseObject(rawJsonData, EwayEXCompnayRankBean.class);
                return mBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callBack != null) {
                    callBack.onFinsh();
                }
            }
        });
    }


    /**
     * 获取验收单列表
     */
    public static void requestGetAcceptanceList(final Context context, final String ewaytoken,
                                                final String loginid, final String pagenum,
                                                final String companyid, final String Id, final String status,
                                                final String keyword,
                                                final OnCommonCallBack<YanShouDanListBean> callBack) {

        JSONObject data = new JSONObject();
        try {

            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("pagenum", pagenum);
            data.put("companyid", companyid);

            data.put("Id", Id);
            data.put("status", status);
            data.put("keyword", URLEncoder.encode(keyword, "UTF-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("param", data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/check/acceptance/page/list", params, new EWayHttpJsonCallBack<YanShouDanListBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, YanShouDanListBean response) {
                if (callBack != null) {
                    callBack.onSuccess(statusCode, rawJsonResponse, response);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, YanShouDanListBean errorResponse) {

                if (callBack != null) {

                    if (rawJsonData != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (baseBeans != null) {
                            callBack.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            callBack.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        callBack.onFail(statusCode, rawJsonData);
                    }

                }

            }

            @Override
            protected YanShouDanListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                YanShouDanListBean mBean = JSON.parseObject(rawJsonData, YanShouDanListBean.class);
                return mBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callBack != null) {
                    callBack.onFinsh();
                }
            }
        });
    }

    /**
     * 打回验收单
     */
    public static void requestRebackAcceptance(final Context context, final String ewaytoken,
                                               final String loginid, final String companyid,
                                               final String id, final String opinion,
                                               final OnCommonCallBack<BaseBeans> callBack) {

        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("companyid", companyid);
            data.put("id", id);
            data.put("opinion", URLEncoder.encode(opinion, "UTF-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("param", data.toString());


        EWayHttp.getInstance().doPost(context,
                "http://203.0.113.10:8082/eway_server/check/acceptance/back",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {

                        if (callBack != null) {
                            callBack.onSuccess(statusCode, rawJsonResponse, response);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if (callBack != null) {

                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    callBack.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    callBack.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                callBack.onFail(statusCode, rawJsonData);
                            }
                        }

                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans mBean = JSON.parseObject(rawJsonData, BaseBeans.class);
                        return mBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (callBack != null) {
                            callBack.onFinsh();
                        }
                    }
                });

    }

    /**
     * 提交验收单
     */
    public static void requestUpAcceptance(final Context context, final String ewaytoken,
                                           final String loginid, final String companyid,
                                           final String id, final String opinion,
                                           final OnCommonCallBack<BaseBeans> callBack) {

        JSONObject data = new JSONObject();
        try {

            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("companyid", companyid);
            data.put("id", id);
            data.put("opinion", URLEncoder.encode(opinion, "UTF-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("param", data.toString());


        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/check/acceptance/qs/submit", params, new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {

                if (callBack != null) {
                    callBack.onSuccess(statusCode, rawJsonResponse, response);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                if (callBack != null) {

                    if (rawJsonData != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (baseBeans != null) {
                            callBack.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            callBack.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        callBack.onFail(statusCode, rawJsonData);
                    }
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                BaseBeans mBean = JSON.parseObject(rawJsonData, BaseBeans.class);
                return mBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callBack != null) {
                    callBack.onFinsh();
                }
            }
        });

    }

}

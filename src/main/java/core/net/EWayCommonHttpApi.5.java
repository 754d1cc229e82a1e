package core.net;

import android.content.Context;
import buiness.sliding.model.AcceptInfoListBean;
import buiness.sliding.model.MyMsgListBean;
import buiness.sliding.model.RebackListBean;
import buiness.system.model.callback.OnCommonCallBack;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;
import com.ec.asynchttp.log.Log;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import core.forconvert.net.check.ImsEwayCVCheckService;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;

import org.apache.http.Header;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static request methods that send messages, feedback, confirmations and
 * password or verification operations to the server, and pass the results
 * to callbacks.
 */
public class EWayCommonHttpApi {

    public static void requestHadReadMsg(Context context, String ewaytoken,
                                            String loginid,String msg,
                                            final OnCommonCallBack<BaseBeans> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "pushmsg/read", mRequestParams, new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
                if (cb != null) {

                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, msg);
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans  repairOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        BaseBeans.class);
                return repairOrderListBean;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null){
                    cb.onFinsh();
                }
            }

        });
    }

    public static void requestUpdateQuestiontImes(Context context, String ewaytoken,
                                         String loginid,String questionid,
                                         final OnCommonCallBack<BaseBeans> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("questionid",questionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "question/updatequestiontimes", mRequestParams, new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
                if (cb != null) {

                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, msg);
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans  repairOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        BaseBeans.class);
                return repairOrderListBean;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null){
                    cb.onFinsh();
                }
            }

        });
    }

    public static void requestCheckReback(Context context, String ewaytoken,
                                                      String loginid,String checkid,String remark,
                                                      final OnCommonCallBack<BaseBeans> cb) {
        ImsEwayCVCheckService.getEwayOuterCheckRebutAPI().getData(ewaytoken,
                checkid,remark).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseBean>() {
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
                            this.onError(null);
                        }
                    }
                });

            }

    public static void requestQuickAdvice(Context context, String ewaytoken,
                                     String loginid,String typeid,String operid,String ideacontent,
                                     final OnCommonCallBack<BaseBeans> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("typeid",typeid);
            params.put("operid",operid);
            params.put("ideacontent",ideacontent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "feedback/savefb", mRequestParams, new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
                if (cb != null) {

                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, msg);
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans  repairOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        BaseBeans.class);
                return repairOrderListBean;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null){
                    cb.onFinsh();
                }
            }

        });
    }

    public static void requestQuickAdviceList(Context context, String ewaytoken,
                                          String loginid,
                                          final OnCommonCallBack<RebackListBean> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "feedback/quickfb", mRequestParams, new EWayHttpJsonCallBack<RebackListBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, RebackListBean response) {
                if (cb != null) {

                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, RebackListBean errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, msg);
                }
            }

            @Override
            protected RebackListBean parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                RebackListBean  repairOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        RebackListBean.class);
                return repairOrderListBean;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null){
                    cb.onFinsh();
                }
            }

        });
    }

    public static void requestQuickAdviceDetailList(Context context, String ewaytoken,String loginid,String typeid,
                                              final OnCommonCallBack<RebackListBean> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("typeid",typeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "feedback/quickfboper", mRequestParams, new EWayHttpJsonCallBack<RebackListBean>() {
            @Override
        public void onSuccess(int statusCode, Header[] headers, String msg, RebackListBean response) {
            if (cb != null) {

                cb.onSuccess(statusCode, msg, response);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, RebackListBean errorResponse) {
            if (cb != null) {
                cb.onFail(statusCode, msg);
            }
        }

        @Override
        protected RebackListBean parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
            RebackListBean  repairOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                    RebackListBean.class);
            return repairOrderListBean;
        }
        @Override
        public void onFinish() {
            super.onFinish();
            if (cb != null){
                cb.onFinsh();
            }
        }

    });
    }

    public static void requestMyMsgList(Context context, String ewaytoken,String loginid,int pagenum,String searchname,
                                        final OnCommonCallBack<MyMsgListBean> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("pagenum",pagenum);
            params.put("searchname", URLEncoder.encode(searchname,"UTF-8"));
        }
        catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "pushmsg/mymsg", mRequestParams, new EWayHttpJsonCallBack<MyMsgListBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, MyMsgListBean response) {
                if (cb != null) {

                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, MyMsgListBean errorResponse) {
                if (cb != null) {
                    if (msg != null){
                        BaseBeans baseBeans =  JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if (baseBeans != null){
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        }else {
                            cb.onFail(statusCode, msg);
                        }
                    }else {
                        cb.onFail(statusCode, msg);
                    }

                }
            }

            @Override
            protected MyMsgListBean parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                MyMsgListBean  repairOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        MyMsgListBean.class);
                return repairOrderListBean;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null){
                    cb.onFinsh();
                }
            }

        });
    }


    //消息确认列表
    public static void requestAcceptList(Context context, String ewaytoken,String loginid,String searchname,
                                        final OnCommonCallBack<AcceptInfoListBean> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("searchname", URLEncoder.encode(searchname,"UTF-8"));
        }
        catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "communicate/confirmlist", mRequestParams, new EWayHttpJsonCallBack<AcceptInfoListBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, AcceptInfoListBean response) {
                if (cb != null) {

                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, AcceptInfoListBean errorResponse) {
                if (cb != null) {
                    if (msg != null){
                        BaseBeans baseBeans =  JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if (baseBeans != null){
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        }else {
                            cb.onFail(statusCode, msg);
                        }
                    }else {
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected AcceptInfoListBean parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                AcceptInfoListBean mAcceptInfoListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        AcceptInfoListBean.class);
                return mAcceptInfoListBean;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null){
                    cb.onFinsh();
                }
            }

        });
    }

    //消息确认 接受或者拒绝
    public static void requestAcceptorNo(Context context, String ewaytoken,String loginid,String listid,String isconfirm,
                                        final OnCommonCallBack<BaseBeans> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("listid",listid);
            params.put("isconfirm",isconfirm);
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "communicate/confirm", mRequestParams, new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
                if (cb != null) {

                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
                if (cb != null) {
                    if (msg != null){
                        BaseBeans baseBeans =  JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if (baseBeans != null){
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        }else {
                            cb.onFail(statusCode, msg);
                        }
                    }else {
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        BaseBeans.class);
                return mBaseBeans;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null){
                    cb.onFinsh();
                }
            }

        });
    }

    //重置密码  //获取验证码
    public static void requestGetresetpwdmsg(Context context, String ewaytoken,String loginid,String phone,
                                        final OnCommonCallBack<BaseBeans> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("confirmtel",phone);
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());
        Log.e("EwayHttp", "http://203.0.113.10:8082/eway_server/" +
                "msg/getresetpwdmsg");
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "msg/getresetpwdmsg", mRequestParams, new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
                if (cb != null) {

                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
                if (cb != null) {
                    if (msg != null){
                        BaseBeans baseBeans =  JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if (baseBeans != null){
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        }else {
                            cb.onFail(statusCode, msg);
                        }
                    }else {
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        BaseBeans.class);
                return mBaseBeans;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null){
                    cb.onFinsh();
                }
            }

        });
    }
    //重置密码  //重置接口
    public static void requestResetorigpwd(Context context, String ewaytoken,String loginid,String code,String password,
                                             final OnCommonCallBack<BaseBeans> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("vericode",code);
            params.put("password",password);
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "system/resetorigpwd", mRequestParams, new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
                if (cb != null) {

                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
                if (cb != null) {
                    if (msg != null){
                        BaseBeans baseBeans =  JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if (baseBeans != null){
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        }else {
                            cb.onFail(statusCode, msg);
                        }
                    }else {
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        BaseBeans.class);
                return mBaseBeans;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null){
                    cb.onFinsh();
                }
            }

        });
    }



    //通用获取验证码
    public static void requestCommonPhoneCode(Context context, String ewaytoken,String loginid,String phonenum,
                                           final OnCommonCallBack<BaseBeans> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("tel",phonenum);
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param", params.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/" +
                "system/getvalidatecode", mRequestParams, new EWayHttpJsonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
                if (cb != null) {

                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
                if (cb != null) {
                    if (msg != null){
                        BaseBeans baseBeans =  JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if (baseBeans != null){
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        }else {
                            cb.onFail(statusCode, msg);
                        }
                    }else {
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        BaseBeans.class);
                return mBaseBeans;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null){
                    cb.onFinsh();
                }
            }

        });
    }



}

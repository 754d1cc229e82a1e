package core.net;

import android.content.Context;
import android.widget.Toast;
import buiness.contact.bean.ContacGroupInfoBean;
import buiness.contact.bean.ContactGroupInfoReFreshBean;
import buiness.sliding.model.PersonMessInfoBean;
import buiness.sliding.model.UserInfo;
import buiness.system.model.callback.OnCommonCallBack;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;
import com.ec.asynchttp.log.Log;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import core.callback.EWayJsonCallBack;
import core.callback.OnLoginCallback;
import core.callback.OnPersonMessCallback;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;

/**
 * Static request helpers for the application's HTTP API, together with the
 * request parameter name constants they use.
 */
public class EWayCommonHttpApi {

    private final static String YEARS = "years";

    private final static String PARAMS_USERID = "userid";
    private final static String PARAMS_EWAYTOKEN = "ewaytoken";
    private final static String PARAMS_VERICODE = "vericode";
    private final static String PARAMS_LOGINTYPE = "logintype";
    private final static String PARAMS_LOGINID = "loginid";
    private final static String PARAMS_PASSWORD = "password";
    private final static String PARAMS_PERSONNAME = "personname";
    private final static String PARAMS_NEWPASSWORD = "newpassword";
    private final static String PARAMS_CONFIRMTEL = "confirmtel";
    private final static String PARAMS_COMPANYID = "companyid";
    private final static String PARAMS_TYPECODE = "typecode";
    private final static String PARAMS_JOBCODEORID = "jobcodeorid";
    private final static String PARAMS_TYPEID = "typeid";
    private final static String PARAMS_EMPLOYEEID = "employeeid";
    private final static String PARAMS_IDEACONTENT = "ideacontent";
    private final static String PARAMS_JOBTYE = "jobtype";
    private final static String PARAMS_ISHOT = "ishot";
    private final static String PARAMS_ISCONFIRM = "isconfirm";
    private final static String PARAMS_ONLINEFLAG = "onlineflag";
    private final static String PARAMS_REGISTRATIONID = "registrationid";
    private final static String PARAMS_NICKNAME = "nickname";

    private final static String PARAMS_GROUP_ID = "groupid";
    private final static String PARAMS_GROUP_NAME = "groupname";
    private final static String PARAMS_ORDER = "orderindex";
    private final static String PARAMS_LIST_ID = "listid";
    private final static String PARAMS_LISTFLAG = "listflag";
    private final static String PARAMS_MONTH = "months";

    private final static String PARAMS_DESCSTR = "descstr";
    private final static String PARAMS_PICTUREURL = "pictureurl";
    private final static String PARAMS_MOBILE = "mobile";
    private final static String PARAMS_EMAIL = "email";
    private final static String PARAMS_BORNDATE = "borndate";
    private final static String PARAMS_FILE = "file";
    private final static String PARAMS_SEARCHNAME = "searchname";
    private final static String PARAMS_TOUSER = "touser";
    private final static String PARAMS_TOUSERID = "touserid";
    private final static String PARAMS_DEVICECODE = "devicecode";
    private final static String PARAMS_QUESTIONTYPE = "questiontype";
    private final static String PARAMS_QUESTIONID = "questionid";
    private final static String PARAMS_TYPE = "type";
    private final static String PARAMS_CONTENT = "content";
    private final static String PARAMS_BRAND = "brand";
    private final static String PARAMS_SUPTYPEID = "suptypeid";
    private final static String PARAMS_DEVICEID = "deviceid";
    private final static String PARAMS_PARTSTYPENAME = "partstypename";


    private final static String PARAMS_POSITION = "position";
    private final static String PARAMS_JOBID = "jobid";
    private final static String PARAMS_DEVICEPLACEADDR = "placeaddr";
    private final static String PARAMS_DEVICELABEL = "devicelabel";
    private final static String PARAMS_PAGENUM = "pagenum";
    private final static String PARAMS_QQNUMBER = "qqnumber";
    private final static String PARAMS_MICMSG = "micmsg";
    private final static String PARAMS_OPERID = "operid";
    private final static String PARAMS_MAJOR_CODE = "code";
    private final static String PARAMS_MSG = "msg";

    private final static String PARAMS = "param";

    public static void requestLogin(final Context context, String ewayToken, String logintype, String loginid, String Password, String registrationid, final OnLoginCallback cb) {
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINTYPE, logintype);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_PASSWORD, Password);
            data.put(PARAMS_REGISTRATIONID, registrationid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
            params.put(PARAMS, data.toString());
            // The request parameters carry the token and password, so only the URL is logged
            Log.d("EWayHttp", "http://203.0.113.10:8082/eway_server/system/login/token");
            EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/login/token", params, new EWayJsonCallBack<UserInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserInfo response) {
                if (cb != null) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserInfo errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected UserInfo parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                UserInfo userInfoResult = null;
                if(rawJsonData != null && !rawJsonData.equals("")){
                    userInfoResult = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, UserInfo.class);
                }
                return userInfoResult;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinish();
                }
            }
        });

    }

    public static void requestPersonMess(final Context context, String ewaytoken, String loginid, final OnPersonMessCallback cb) {
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());


        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/showuser", params, new EWayHttpJsonCallBack<PersonMessInfoBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PersonMessInfoBean response) {
                if (cb != null) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PersonMessInfoBean errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected PersonMessInfoBean parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                PersonMessInfoBean personMessInfoResult = null;
                if(rawJsonData != null && !rawJsonData.equals("")){
                    personMessInfoResult = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, PersonMessInfoBean.class);
                }
                return personMessInfoResult;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinish();
                }
            }

        });
    }

    public static void requestPersonMessUpdate(final Context context, String ewaytoken, String loginid, String nickname, String pictureurl,
                                               String mobile, String email, String borndate, final OnPersonMessCallback cb) {
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_NICKNAME, nickname);
            data.put(PARAMS_PICTUREURL, pictureurl);
            data.put(PARAMS_MOBILE, mobile);
            data.put(PARAMS_EMAIL, email);
            data.put(PARAMS_BORNDATE, borndate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());


        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/edituser", params, new EWayHttpJsonCallBack<PersonMessInfoBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PersonMessInfoBean response) {
                if (cb != null) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PersonMessInfoBean errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected PersonMessInfoBean parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                PersonMessInfoBean personMessInfoResult = null;
                if(rawJsonData != null && !rawJsonData.equals("")){
                    personMessInfoResult = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, PersonMessInfoBean.class);
                }
                return personMessInfoResult;
            }
        });
    }

    // 通讯录分组信息接口
    public static void requestContactGroupList(final Context context, String ewaytoken, String loginid, String searchname, final OnCommonCallBack<ContacGroupInfoBean> cb) {
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_SEARCHNAME, searchname);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());


        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/communicate/querygrouplist", params, new EWayHttpJsonCallBack<ContacGroupInfoBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, ContacGroupInfoBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinsh();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, ContacGroupInfoBean errorResponse) {
                if (cb != null) {
                    if(msg != null){
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if(baseBeans != null){
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        }else{
                            cb.onFail(statusCode, msg);
                        }
                    }else{
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected ContacGroupInfoBean parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                ContacGroupInfoBean mContacGroupInfoBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ContacGroupInfoBean.class);
                return mContacGroupInfoBean;
            }
        });
    }

    //通讯录数据刷新分组接口
    public static void requestContactGroupRefreshList(final Context context, String ewaytoken, String loginid, String groupid, final OnCommonCallBack<ContactGroupInfoReFreshBean> cb) {
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put("groupId", groupid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());


        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/communicate/getgroupdata", params, new EWayHttpJsonCallBack<ContactGroupInfoReFreshBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, ContactGroupInfoReFreshBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinsh();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, ContactGroupInfoReFreshBean errorResponse) {
                if (cb != null) {
                    if(msg != null){
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if(baseBeans != null){
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        }else{
                            cb.onFail(statusCode, msg);
                        }
                    }else{
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected ContactGroupInfoReFreshBean parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                ContactGroupInfoReFreshBean mContacGroupInfoBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ContactGroupInfoReFreshBean.class);
                return mContacGroupInfoBean;
            }
        });
    }

    /**
     * @param groupid 组ID
     */
    public static void requestAddGroupContact(final Context context, String ewaytoken, String loginid, String groupid,
                                              String groupname, String orderindex, final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_GROUP_ID, groupid);
            data.put(PARAMS_GROUP_NAME, URLEncoder.encode(groupname, "UTF-8"));
            data.put(PARAMS_ORDER, orderindex);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/communicate/addoreditgroup", params, new EWayHttpJsonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                Toast.makeText(context, rawJsonData + ".", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return mBaseBeans;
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

    // 通讯录自定义分组删除接口
    public static void requestDeleteGroupContact(final Context context, String ewaytoken, String loginid, String groupid, final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_GROUP_ID, groupid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/communicate/deletegroup", params, new EWayHttpJsonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return mBaseBeans;
            }
        });
    }

    public static void requestEditGroupContact(final Context context, String ewaytoken, String loginid, String groupid,
                                               String groupName, String orderIndex, String userID) {
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_GROUP_ID, groupid);
            data.put(PARAMS_GROUP_NAME, groupName);
            data.put(PARAMS_ORDER, orderIndex);
            data.put(PARAMS_USERID, userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/editcommgroup", params, new EWayHttpJsonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                Toast.makeText(context, "\u64cd\u4f5c\u6210\u529f\uff0c\u6210\u529f\u4fee\u6539\u7ec4\u540d\uff01", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                Toast.makeText(context, rawJsonData + ".", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return mBaseBeans;
            }
        });
    }

    // 通讯录联系人删除接口
    public static void requestDeleContactPerson(final Context context, String ewaytoken, String loginid, String employeeid, final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_EMPLOYEEID, employeeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/communicate/deletelist", params, new EWayHttpJsonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return mBaseBeans;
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
     *  通讯录联系人接口
     */
    public static void requestEditContactPerson(final Context context, String ewayToken, String loginid,
                                                String listid, String groupid, String personname,
                                                String employeeid, final OnCommonCallBack<BaseBeans> cb) {

        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_LIST_ID, listid);
            data.put(PARAMS_GROUP_ID, groupid);
            data.put(PARAMS_PERSONNAME, URLEncoder.encode(personname, "UTF-8"));
            data.put(PARAMS_EMPLOYEEID, employeeid);
            data.put(PARAMS_DESCSTR, "");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/communicate/addoreditlist", params, new EWayHttpJsonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                if (cb != null) {
                    if(rawJsonData != null){
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if(baseBeans != null){
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        }else{
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }else{
                        cb.onFail(statusCode, rawJsonData);
                    }
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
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


}

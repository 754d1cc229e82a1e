/*
 * Wraps each server call the app makes in a static method that builds the request, sends it
 * asynchronously and forwards the outcome to a callback supplied by the caller. Most methods put
 * their arguments into a fastjson JSONObject and serialize it into the single form field "param".
 * They POST it through the EWayHttp singleton, and an anonymous EWayHttpJsonCallBack turns the raw
 * body into a typed bean in parseResponse, then relays success, failure and finish to the
 * callback. The remaining methods subscribe to RxJava service observables on the io scheduler and
 * observe on the Android main thread. They repackage each service bean into the opmsg/optag/opjson
 * shape that the EWayHttp callers already consume. The class holds only constant key names, so
 * calls share no state and may run in any order.
 */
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
import android.text.TextUtils;
import buiness.device.model.DevicePartBean;
import buiness.device.model.DevicePartListBean;
import buiness.device.model.PartTypeSmallBean;
import buiness.sliding.model.DataCenterInfoBean;
import buiness.sliding.model.JobOrderCenterInfoBean;
import buiness.sliding.model.JobOrderCenterMonthList;
import buiness.user.repair.model.bean.DeviceSupertypeBean;
import buiness.user.repair.model.bean.DeviceSupertypeListBean;
import core.forconvert.ImsCommonHttpSetting;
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
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import buiness.device.model.PartBrandBean;
import buiness.device.model.PartBrandBeanList;
import buiness.device.model.PartType0rBrandBean;
import buiness.device.model.PartType0rBrandBeanList;
import buiness.repair.model.bean.CodeNameValueBean;
import buiness.repair.model.bean.CodeNameValueListBean;
import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.repair.model.bean.RepairPeoplesDetailBean;
import buiness.user.device.model.DeviceBrandAndsListBean;
import buiness.user.device.model.RepairMajorListBean;
import buiness.user.device.model.UserDeviceTypeListBean;
import com.alibaba.fastjson.JSON;
import core.forconvert.net.repair.bean.EwayEmployeeInfoBean;
import core.forconvert.net.repair.bean.ImsEwayAreaRepairListBean;
import rx.Observable;
import buiness.knowledge.model.bean.KnowledgeListBean;
import buiness.knowledge.model.bean.KnowledgeTypeListBean;
import buiness.sliding.model.HelpTopicList;
import buiness.system.chat.ChatMsgListBean;
import buiness.user.device.model.DeviceExtendBean;
import buiness.user.device.model.UserDeviceHistoryListBean;
import buiness.user.device.model.UserDeviceListBean;
import buiness.user.repair.model.bean.UserDeviceUpdateMessBean;
import core.forconvert.net.repair.bean.EwayRepairHistorryBean;
import buiness.sliding.model.AcceptInfoListBean;
import buiness.sliding.model.MyMsgListBean;
import buiness.sliding.model.RebackListBean;
import core.forconvert.net.check.ImsEwayCVCheckService;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import buiness.knowledge.model.bean.KnowledgeRemarkListBean;
import buiness.knowledge.model.bean.KnowledgeReplyListBean;
import buiness.system.model.bean.CityChoseListBean;
import buiness.system.model.bean.EwaycompanyListBean;
import buiness.system.model.bean.TradetypeMListBean;
import buiness.sliding.model.CompanyListBean;
import buiness.sliding.model.ComplainDetailBean;
import buiness.sliding.model.MyComplainListBean;
import buiness.user.device.model.UpDeviceCheckHistroyBean;
import buiness.user.device.model.UserDeviceCheckHisCountBean;
import buiness.user.device.model.UserDeviceCheckHisListBean;
import com.netease.nim.demo.session.bean.NimCompanysBean;
import core.callback.OnComplainMessCallback;
import net.lorrilio.ewaycloudims.sys.model.ChangeCompanyListBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsEwayAppOuterCheckDateData;
import net.lorrilio.ewaycloudims.work.device.bean.ImsEwayAppOuterCheckHistoryData;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import buiness.contact.bean.ContactPersionInfoBean;
import buiness.contact.bean.ContactSearchBean;
import buiness.contact.bean.DeptCommListBean;
import buiness.execption.bean.ExecptionItemBean;
import buiness.user.device.model.UserCheckDeviceHisRiskDetailBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsEwayAppOuterGetCheckExecption;
import buiness.acceptance.YanShouDanListBean;
import buiness.execption.bean.EWayNoHandleBean;
import buiness.execption.bean.EwayDoStatusBean;
import buiness.execption.bean.EwayEXCompnayRankBean;
import buiness.execption.bean.EwayEXDistributBean;
import buiness.execption.bean.EwayRegionRankBean;

/**
 * Static request helpers for the application's HTTP API, together with the
 * request parameter name constants they use.
 */
public class EWayCommonHttpApi {

    /**
     * Key for the year value; the job-center methods write the same text as a literal instead of
     * using this constant, so renaming it would not change their requests.
     */
    private final static String YEARS = "years";

    /**
     * Names of the keys inside the JSON param object, used by requestLogin and the early person
     * and contact methods. Later methods spell identical keys as string literals, so editing a
     * constant here changes only the requests that reference it by name.
     */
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

    /**
     * Keys for contact groups and lists. requestContactGroupRefreshList sends its group id under
     * the literal "groupId" instead of PARAMS_GROUP_ID, so the two spellings reach different
     * endpoints and must not be swapped.
     */
    private final static String PARAMS_GROUP_ID = "groupid";
    private final static String PARAMS_GROUP_NAME = "groupname";
    private final static String PARAMS_ORDER = "orderindex";
    private final static String PARAMS_LIST_ID = "listid";
    private final static String PARAMS_LISTFLAG = "listflag";
    private final static String PARAMS_MONTH = "months";

    /**
     * Profile, search and device keys; PARAMS_BORNDATE, PARAMS_MOBILE and PARAMS_EMAIL feed
     * requestPersonMessUpdate directly, while most device methods write the same names as
     * literals.
     */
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


    /**
     * Keys for position, job, paging and message fields; PARAMS_POSITION matches the literal
     * "position" that requestUpdateLocation writes, and PARAMS_PAGENUM matches every literal
     * "pagenum".
     */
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

    /**
     * Name of the one form field every EWayHttp request here carries; its value is the whole JSON
     * object as text, so the server reads all arguments from this single field rather than from
     * separate form fields.
     */
    private final static String PARAMS = "param";

    /**
     * Sends the login credentials and push registration id and hands the parsed UserInfo to
     * cb.onSuccess; failures pass the HTTP status and raw body unchanged to cb.onFail. It is the
     * only method here built on EWayJsonCallBack; every other EWayHttp call uses
     * EWayHttpJsonCallBack. cb may be null, because every relay below checks it first.
     */
    public static void requestLogin(final Context context, String ewayToken, String logintype, String loginid, String Password, String registrationid, final OnLoginCallback cb) {
        JSONObject data = new JSONObject();
        try {
            // Each put adds one key; a JSONException is only printed, and execution still reaches
            // the post below with whatever keys were added before the failure.
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINTYPE, logintype);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_PASSWORD, Password);
            data.put(PARAMS_REGISTRATIONID, registrationid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is wrapped as a form field rather than sent as a raw body, so the server
        // must read the "param" field and parse it itself.
        RequestParams params = new RequestParams();
            params.put(PARAMS, data.toString());
            // The request parameters carry the token and password, so only the URL is logged
            Log.d("EWayHttp", "http://203.0.113.10:8082/eway_server/system/login/token");
            EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/login/token", params, new EWayJsonCallBack<UserInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserInfo response) {
                // With a null cb the login still goes out and its result is simply discarded; no
                // relay here throws on a missing callback.
                if (cb != null) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserInfo errorResponse) {
                if (cb != null) {
                    // Hands over the raw body without extracting opmsg, unlike the contact methods
                    // below, so the caller must parse any server message itself.
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected UserInfo parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                // Starts from null and parses only a non-null, non-empty body, so an empty reply
                // gives the callbacks a null UserInfo instead of handing "" to the parser.
                UserInfo userInfoResult = null;
                if(rawJsonData != null && !rawJsonData.equals("")){
                    userInfoResult = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, UserInfo.class);
                }
                return userInfoResult;
            }

            @Override
            public void onFinish() {
                // The base onFinish runs before cb.onFinish, so whatever the base class does on
                // finish is complete by the time the caller is told.
                super.onFinish();
                if (cb != null) {
                    cb.onFinish();
                }
            }
        });

    }

    /**
     * Fetches the profile of loginid and delivers a PersonMessInfoBean through
     * OnPersonMessCallback, whose onSuccess takes only the bean and whose onFail takes the status
     * plus raw body.
     */
    public static void requestPersonMess(final Context context, String ewaytoken, String loginid, final OnPersonMessCallback cb) {
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // Same single-field wrapping as requestLogin; only the token and login id are sent.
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
                // Same null/empty guard as requestLogin: an empty body yields a null bean rather
                // than a parse attempt.
                PersonMessInfoBean personMessInfoResult = null;
                if(rawJsonData != null && !rawJsonData.equals("")){
                    personMessInfoResult = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, PersonMessInfoBean.class);
                }
                return personMessInfoResult;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // cb.onFinish fires after either onSuccess or onFail, giving the caller one place
                // to end progress display.
                if (cb != null) {
                    cb.onFinish();
                }
            }

        });
    }

    /**
     * Posts the edited profile fields and returns the server's PersonMessInfoBean. This callback
     * overrides no onFinish, so cb.onFinish is never called for this request; a caller must end
     * any progress display in onSuccess or onFail instead.
     */
    public static void requestPersonMessUpdate(final Context context, String ewaytoken, String loginid, String nickname, String pictureurl,
                                               String mobile, String email, String borndate, final OnPersonMessCallback cb) {
        JSONObject data = new JSONObject();

        try {
            // All seven fields are sent as given, with no URL encoding, unlike the group and
            // contact names further down.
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
                // Guards against a null or empty body the same way requestPersonMess does, so
                // onSuccess may receive a null bean.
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
            // searchname is sent as plain text with no URL encoding; a null value is still put
            // into the object.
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
                    // OnCommonCallBack names its finish hook onFinsh, so the relay calls that
                    // spelling rather than onFinish.
                    cb.onFinsh();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, ContacGroupInfoBean errorResponse) {
                if (cb != null) {
                    // A null body skips the parse step entirely and null goes straight to onFail,
                    // so the parser is never handed null here.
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
                // No empty-body guard, unlike requestLogin, so an empty response goes straight to
                // JsonUtils and the result depends on how it treats empty text.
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
            // Literal key kept distinct from PARAMS_GROUP_ID on purpose of matching this
            // endpoint's spelling; the other group calls use the lowercase form.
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
                // Parses the whole body into ContactGroupInfoReFreshBean with no empty check.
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
        // Posts one group record to the add-or-edit group endpoint; groupid, the URL-encoded name
        // and orderindex travel together in the param object.
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_GROUP_ID, groupid);
            // The group name is URL-encoded inside the JSON, so the server receives, for example,
            // a space as "+" and each non-ASCII byte as %XX. A null groupname makes URLEncoder
            // throw NullPointerException, which neither catch clause handles, so it leaves this
            // method before any request is sent.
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
                    // Success is relayed with the raw body as the message argument, not the parsed
                    // opmsg.
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                Toast.makeText(context, rawJsonData + ".", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                // Parses the body as a plain BaseBeans envelope; no typed payload is expected from
                // this endpoint.
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return mBaseBeans;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    // The only notification a caller gets on failure, since onFailure above does
                    // not touch cb.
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
            // Only the token, login id and group id are sent; the group name is not needed to
            // delete.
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
                    // Raw body is passed through without opmsg extraction.
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure)  throws Throwable {
                // Plain BaseBeans parse; the caller reads the outcome from its fields.
                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return mBaseBeans;
            }
        });
    }

    /**
     * Renames a group and reports the outcome only by Toast; there is no callback parameter, so
     * the caller learns nothing about success or failure. Unlike requestAddGroupContact the group
     * name is sent without URL encoding, and a userid key is added.
     */
    public static void requestEditGroupContact(final Context context, String ewaytoken, String loginid, String groupid,
                                               String groupName, String orderIndex, String userID) {
        JSONObject data = new JSONObject();

        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_GROUP_ID, groupid);
            // groupName goes in as plain text here, while requestAddGroupContact encodes its name;
            // the two endpoints therefore receive names in different forms.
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
                // Shows a fixed success text written as Unicode escapes; the parsed response is
                // not inspected, so any 2xx the callback treats as success shows it.
                Toast.makeText(context, "\u64cd\u4f5c\u6210\u529f\uff0c\u6210\u529f\u4fee\u6539\u7ec4\u540d\uff01", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                // Failure text is the raw body plus ".", the same pattern as the other Toast-only
                // methods.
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
            // The employee id alone identifies the entry to remove; no group id is sent.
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
                // Plain BaseBeans parse with no empty check.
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

        // Adds or edits a contact entry: listid and groupid place it, personname is URL-encoded,
        // and descstr is always sent as an empty string whatever the caller holds.
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_LIST_ID, listid);
            data.put(PARAMS_GROUP_ID, groupid);
            // A null personname throws NullPointerException from URLEncoder, which is neither a
            // JSONException nor an UnsupportedEncodingException, so the call stops here before
            // posting.
            data.put(PARAMS_PERSONNAME, URLEncoder.encode(personname, "UTF-8"));
            data.put(PARAMS_EMPLOYEEID, employeeid);
            // The description is fixed to "", so this method cannot set a description even if the
            // endpoint accepts one.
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
        // "param" is written as a literal here; it has the same value as PARAMS.
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/datacenter", params, new EWayHttpJsonCallBack<DataCenterInfoBean>() {
            @Override
            protected DataCenterInfoBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Parses the whole body into DataCenterInfoBean with no empty check.
                DataCenterInfoBean mDataCenterInfoBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, DataCenterInfoBean.class);
                return mDataCenterInfoBean;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, DataCenterInfoBean response) {
                if (cb != null) {
                    // Success relays status, raw body and the parsed bean unchanged.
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
        // Requests yearly job-center figures for one job type from the job-side jobcenter
        // endpoint. requestJobCenterUserInfo posts the same shape without jobtype to the
        // repair-side endpoint, and both parse into JobOrderCenterInfoBean.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            // years and jobtype are forwarded exactly as the caller formats them; nothing here
            // validates or converts them.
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
                    // Raw body is relayed on failure without opmsg extraction.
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
        // Same as requestJobCenterInfo minus the jobtype key, posted to the repair-side jobcenter
        // endpoint; the result type is the same bean.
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
        // Different endpoint from requestJobCenterInfo, so the two methods are not interchangeable
        // even though they return the same type.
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
        // Per-month breakdown for the repair side: the month argument goes under the plural key
        // "months", matching PARAMS_MONTH, and the result parses into JobOrderCenterMonthList.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("years", years);
            // Singular parameter, plural key; the server reads "months".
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
        // Job-side counterpart of requestJobCenterDetailUserInfo: adds jobtype and posts to the
        // job-side jobcenterdetails endpoint; success, failure and finish map one-to-one onto cb.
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
                // Parses the month list with no empty check, the same as the repair-side variant.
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

        // Fetches device types from the repair service observable rather than through EWayHttp;
        // the request runs on the io scheduler and every observer method runs on the Android main
        // thread. Only ewayToken is passed to the service, and cb is called without a null check,
        // so it must be non-null.
        ImsEwayCVRepairService.getEwayRepairDeviceTypeSpecialtyAPI().getData(ewayToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairDeviceTypeSpecialtyBean>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted is the only place cb.onFinsh is called on this path.
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, whether from the network or from a non-zero status routed
                        // here by onNext, reaches cb as status 0 with a fixed retry message; the
                        // Throwable's own text is dropped, so e may be null.
                        cb.onFail(0, "请求失败，请稍后重试");

                    }

                    @Override
                    public void onNext(EwayRepairDeviceTypeSpecialtyBean ewayRepairDeviceTypeSpecialtyBean) {
                        // Status 0 means success; any other status is routed into onError so the
                        // caller sees a single failure path.
                        if (ewayRepairDeviceTypeSpecialtyBean.getStatus() == 0) {
                            List<EwayRepairDeviceTypeSpecialtyBean.DataBean> tempdata = ewayRepairDeviceTypeSpecialtyBean.getData();
                            // Repackages the service result into the opjson list shape the older
                            // EWayHttp callers expect, with optag forced true and the service msg
                            // copied into opmsg.
                            DeviceSupertypeListBean tempresult = new DeviceSupertypeListBean();
                            tempresult.setOpmsg(ewayRepairDeviceTypeSpecialtyBean.getMsg());
                            tempresult.setOptag(true);
                            List<DeviceSupertypeBean> tempopjson = new ArrayList<>();
                            // The loop calls tempdata.size(), so the service must return a
                            // non-null data list for status 0.
                            for (int x = 0; x < tempdata.size(); x++) {
                                EwayRepairDeviceTypeSpecialtyBean.DataBean dataBeantemp = tempdata.get(x);
                                // Skips null rows and rows with an empty typecode, so the output
                                // can be shorter than the input: three rows with typecodes "A", ""
                                // and "B" yield two supertypes.
                                if (dataBeantemp != null && !TextUtils.isEmpty(dataBeantemp.getTypecode())) {
                                    DeviceSupertypeBean tempsupertypebean = new DeviceSupertypeBean();
                                    // Only id, code and name are copied; any other fields of
                                    // DeviceSupertypeBean keep their defaults.
                                    tempsupertypebean.setDevicetypeid(dataBeantemp.getDevicetypeid());
                                    tempsupertypebean.setTypecode(dataBeantemp.getTypecode());
                                    tempsupertypebean.setTypename(dataBeantemp.getTypename());
                                    tempopjson.add(tempsupertypebean);
                                }
                            }
                            tempresult.setOpjson(tempopjson);
                            // Status 0 and a null raw body are passed because there is no HTTP
                            // response text on this path.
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
        // ischeck picks the upload path: "0" posts the file under its own name to the photo URL
        // service, and "sign" posts it under a prefixed name to the self-named upload service.
        if ("0".equals(ischeck)) {

            // The file at path is sent as the request body with image/png as its media type
            // whatever its real format; the file is read when the body is written, so a missing
            // file surfaces later through onError rather than here.
            File tempfile = new File(path);
            RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);

            // The multipart field is named "pic" and carries the file's own name, e.g. "b.png" for
            // a path ending in /b.png.
            MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);
            // This service takes the part first and the token second; the sign branch below uses
            // the reverse argument order on a different API.
            SysNetService.getImsUrlInfoAPI()
                    .getImsPhotoUrlInfo(photPart, ewayToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoServerPathBean>() {

                        @Override
                        public void onCompleted() {
                            // onCompleted ends the success path with cb.onFinsh.
                            cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Passes the Throwable's message, which can be null, and then calls
                            // onFinsh itself because onCompleted does not follow an upstream
                            // error.
                            cb.onFail(0, e.getMessage());
                            cb.onFinsh();
                        }

                        @Override
                        public void onNext(PhotoServerPathBean baseBean) {
                            // Status 0 requires at least one element in data: get(0) on an empty
                            // list throws IndexOutOfBoundsException, and only that first element
                            // becomes opjson.
                            if (baseBean.getStatus() == 0) {
                                BaseBeans tempResult = new BaseBeans();
                                tempResult.setOpmsg(baseBean.getMsg());
                                tempResult.setOptag(true);
                                tempResult.setOpjson(baseBean.getData().get(0));
                                cb.onSuccess(0, null, tempResult);
                            } else {
                                // A non-zero status becomes an Exception carrying the server msg,
                                // so cb.onFail receives that message rather than a fixed text.
                                onError(new Exception(baseBean.getMsg()));
                            }
                        }
                    });
        } else if ("sign".equals(ischeck)) {
            File tempfile = new File(path);
            RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
            // The uploaded name is IMS_PHOTO_PATH_PRE_SIGN followed by the file's own name; for a
            // file b.png the server sees that prefix immediately followed by b.png.
            MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE_SIGN + tempfile.getName(), imageRequestBody);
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
                                // Here the whole data object, not a first element, becomes opjson.
                                tempResult.setOpjson(baseBean.getData());
                                cb.onSuccess(0, null, tempResult);
                            } else {
                                // Same msg-carrying Exception as the plain branch.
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

        // Two parallel lists keep each existing file and its generated upload name at the same
        // index; the second loop relies on that pairing.
        List<File> mFilesTemp = new ArrayList<>();
        List<String> mFilesNameTemp = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            // Empty paths and paths whose file does not exist are skipped without notice, so the
            // upload count can be smaller than paths.size(); if none remain, an empty part array
            // is still posted.
            if (!TextUtils.isEmpty(paths.get(i))) {
                File tempFile = new File(paths.get(i));
                if (tempFile.exists()) {
                    // Takes the text after the last slash as the bare file name:
                    // "/sdcard/DCIM/a.png" gives "a.png", and a path with no slash keeps the whole
                    // string because lastIndexOf returns -1 and substring then starts at 0.
                    String fileNameNeedTemp = paths.get(i).substring(paths.get(i).lastIndexOf("/") + 1);
                    // Builds the server-side name as IMS_PHOTO_PATH_PRE, then
                    // ImsTimeUtil.getTime(1), then "#", then the bare name, so the generated part
                    // and the original name stay separable at the "#".
                    String fileNameNeed = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#" + fileNameNeedTemp;
                    mFilesNameTemp.add(fileNameNeed);
                    mFilesTemp.add(tempFile);
                }
            }
        }
        // The array is sized from the filtered files, so every index i has a matching name in
        // mFilesNameTemp.
        MultipartBody.Part[] tempPhoto = new MultipartBody.Part[mFilesTemp.size()];
        for (int i = 0; i < mFilesTemp.size(); i++) {
            RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFilesTemp.get(i));
            // Every part uses the field name "pic", so the server receives them as one repeated
            // field in list order.
            MultipartBody.Part tempParStemp = MultipartBody.Part.createFormData("pic", mFilesNameTemp.get(i), imageRequestBody);
            tempPhoto[i] = tempParStemp;
        }

        // All parts go in one request; the server answers once for the whole batch.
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
                        // Errors carry a fixed retry message; the Throwable is ignored, which is
                        // why onNext can pass null.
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
                            // opjson receives the whole data of the response, so the caller reads
                            // every uploaded path from it.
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

        // Converts the 1-based page number to the 0-based page the parts service takes: pagenum
        // "1" is sent as "0" and "3" as "2". A non-numeric or null pagenum throws
        // NumberFormatException here before any request. deviceid and mBelongcompanyid are not
        // forwarded, and the third service argument is always null.
        ImsEwayCVRepairService.getEwayAppBasedataOuterPartsAPI().getData(ewaytoken, (Integer.parseInt(pagenum) - 1) + "",
                null, searchname, typeid, partstypeid, brand)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairPartsLibBean>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted supplies the finish signal on success.
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors use the fixed retry message and then finish, matching the other
                        // repair-service calls.
                        cb.onFail(0, "请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayRepairPartsLibBean ewayRepairPartsLibBean) {
                        // Status 0 maps each row into a DevicePartBean; any other status goes to
                        // onError with the fixed message.
                        if (ewayRepairPartsLibBean.getStatus() == 0) {
                            DevicePartListBean tempResult = new DevicePartListBean();
                            List<DevicePartBean> list = new ArrayList<>();
                            // getData().getRows() must be non-null for status 0, since the
                            // for-each loop dereferences it.
                            for (EwayRepairPartsLibBean.DataBean.RowsBean rowsBean : ewayRepairPartsLibBean.getData().getRows()) {
                                DevicePartBean tempDevicePartBean = new DevicePartBean();
                                // The row id lands in typeid and the row name in partsname; fields
                                // the service does not supply (paramstr, needcount, pcastflag,
                                // parttypeid) are set to empty strings rather than left unset.
                                tempDevicePartBean.setTypeid(rowsBean.getId());
                                tempDevicePartBean.setPartsname(rowsBean.getName());
                                tempDevicePartBean.setModel(rowsBean.getModelCode());
                                tempDevicePartBean.setUsecode(rowsBean.getUseCode());
                                tempDevicePartBean.setParamstr("");
                                tempDevicePartBean.setPictureurl(rowsBean.getImg());
                                tempDevicePartBean.setPartstypename(rowsBean.getPartTypeName());
                                tempDevicePartBean.setNeedcount("");
                                tempDevicePartBean.setBrand(rowsBean.getBrand());
                                // unittype and unittypename both receive the same unit value, so
                                // code that shows the name shows the raw unit.
                                tempDevicePartBean.setUnittype(rowsBean.getUnitType());
                                tempDevicePartBean.setUnittypename(rowsBean.getUnitType());
                                tempDevicePartBean.setFlag(true);
                                // Price becomes text by string concatenation, so a value of 12.5
                                // is stored as "12.5".
                                tempDevicePartBean.setPrice(rowsBean.getPrice() + "");
                                tempDevicePartBean.setPcastflag("");
                                tempDevicePartBean.setIsShowPrice(rowsBean.getIsShowPrice());
                                tempDevicePartBean.setCompanyId(rowsBean.getCompanyId());
                                tempDevicePartBean.setBaflag(rowsBean.getBaFlag());
                                tempDevicePartBean.setParttypeid("");

                                list.add(tempDevicePartBean);
                            }
                            // Only the list is set on this result; opmsg and optag keep whatever
                            // defaults DevicePartListBean has.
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

        // Reads part categories from the parts-condition service using only the token;
        // devicetypecode and loginid are not sent. cb is not declared final but is captured by the
        // observer, which Java allows only while it stays effectively final, so reassigning it in
        // this method would not compile.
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
                        // Non-zero status goes to onError with the fixed message.
                        if (partsConditonBean.getStatus() == 0) {
                            PartTypeSmallBean tempResult = new PartTypeSmallBean();
                            tempResult.setOpmsg(partsConditonBean.getMsg());
                            tempResult.setOptag(true);
                            List<PartTypeSmallBean.PartTypeSmall> opjson = new ArrayList<>();
                            // Each partType entry becomes a PartTypeSmall with just its id and
                            // name; order follows the service list.
                            for (PartsConditonBean.DataBean.PartTypeBean tempPartTypeBean : partsConditonBean.getData().getPartType()) {
                                PartTypeSmallBean.PartTypeSmall tempold = new PartTypeSmallBean.PartTypeSmall();
                                tempold.setPartId(tempPartTypeBean.getPartTypeId());
                                tempold.setPartName(tempPartTypeBean.getName());
                                opjson.add(tempold);
                            }
                            tempResult.setOpjson(opjson);
                            // The caller gets opmsg and optag set, unlike requestDeviceParts.
                            cb.onSuccess(0, null, tempResult);
                        } else {
                            onError(null);
                        }
                    }
                });
    }


    /**
     * 根据设备id 品牌名称 查询配件列表
     */
    public static void requestDevicePartsBrand(final Context context, String ewaytoken, String loginid, String deviceid, String searchname, String pagenum, final OnCommonCallBack<PartBrandBeanList> cb) {

        // Posts a paged brand search for one device; pagenum is sent as given, unlike
        // requestDeviceParts, which converts it to 0-based.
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

                // Reads the opjson member as text and parses it as an array of PartBrandBean; the
                // other envelope fields are dropped, and a body that is not JSON throws from
                // parseObject inside parseResponse.
                String opjson = JSON.parseObject(rawJsonData).getString("opjson");

                PartBrandBeanList mPartBrandBeanList = new PartBrandBeanList();
                // The list is the only thing set on the result, so callers cannot read opmsg from
                // it.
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
        // Same request shape as requestDevicePartsBrand, but the endpoint URL comes from the
        // caller in ewayCommonHttpSettings, so one method serves whichever lookup URL is passed
        // in.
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
        // The second parameter is used as the full request URL; passing anything else sends the
        // request there.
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
                // Same opjson extraction as requestDevicePartsBrand, parsed into
                // PartType0rBrandBean.
                String opjson = JSON.parseObject(rawJsonData).getString("opjson");

                PartType0rBrandBeanList mPartType0rBrandBeanList = new PartType0rBrandBeanList();
                mPartType0rBrandBeanList.setList(JSON.parseArray(opjson, PartType0rBrandBean.class));

                // An empty list is reported as a failure
                if (mPartType0rBrandBeanList.getList().size() == 0) {
                    // Calls the four-argument onFailure on this callback with status 0 and the raw
                    // body, then clears the result so parseResponse returns null for an empty
                    // list.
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
        // Saves a new avatar URL for the user; there is no callback, success is ignored and
        // failure only shows a Toast of the raw body.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);

            // pictureurl is sent as given; it is expected to already be a server path, for example
            // one returned by requestUpPhoto.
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

        // Fetches code/name/value entries under one parent type id; failure shows a Toast instead
        // of calling cb.onFail, though cb.onFinsh still fires afterwards.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);

            // suptypeid selects which set of codes the server returns.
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
                // Keeps only the opjson array from the envelope, parsed as CodeNameValueBean
                // items.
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
        // Lists repair staff for one area from the repair service; only the token and areaid are
        // sent. cb is called without a null check, so it must be non-null.
        Observable<ImsEwayAreaRepairListBean> observable = ImsEwayCVRepairService.getEwayRepairAreaMemberListAPI().getData(ewayToken, areaid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsEwayAreaRepairListBean>() {
            @Override
            public void onCompleted() {
                cb.onFinsh();
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors and non-zero statuses both end here with the fixed retry
                // message followed by finish.
                cb.onFail(0, "请求失败，请稍后重试");
                cb.onFinsh();
            }

            @Override
            public void onNext(ImsEwayAreaRepairListBean imsEwayAreaRepairListBean) {

                // Status 0 builds the result; anything else is routed to onError.
                if (imsEwayAreaRepairListBean.getStatus() == 0) {

                    RepairPeoplesDetailBean tempResult = new RepairPeoplesDetailBean();
                    tempResult.setOptag(true);
                    tempResult.setOpmsg(imsEwayAreaRepairListBean.getMsg());

                    List<RepairPeoplesBean> opjson = new ArrayList<RepairPeoplesBean>();

                    // Loops by index over getData(), which must be non-null when status is 0.
                    for (int i = 0; i < imsEwayAreaRepairListBean.getData().size(); i++) {
                        RepairPeoplesBean tempbean = new RepairPeoplesBean();
                        ImsEwayAreaRepairListBean.DataBean tempreturnbean = imsEwayAreaRepairListBean.getData().get(i);
                        // Copies the fields the service provides and fills the rest (issystem,
                        // netpointname, customercompanyname, phoneno, email, isfriend) with empty
                        // strings.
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
                        // The service's userid is stored as persionid, keeping the field name
                        // RepairPeoplesBean already uses.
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
        // Requests the employee list with an empty second argument and reduces each entry to name
        // and id, so the returned RepairPeoplesBean objects have every other field unset.
        Observable<EwayEmployeeInfoBean> observable = ImsEwayCVRepairService.getEwayAppEmployeeListAPI().getData(ewayToken, "");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EwayEmployeeInfoBean>() {
            @Override
            public void onCompleted() {
                cb.onFinsh();
            }

            @Override
            public void onError(Throwable e) {
                // Errors use the fixed retry message and finish.
                cb.onFail(0, "请求失败，请稍后重试");
                cb.onFinsh();
            }

            @Override
            public void onNext(EwayEmployeeInfoBean ewayEmployeeInfoBean) {
                // Status 0 builds the list; any other status is routed to onError.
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
        // Ends the session for the token and relays the raw body to cb on both paths, followed by
        // cb.onFinsh.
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
                // Plain BaseBeans parse of the logout reply.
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

        // Fetches device categories for a type code within one company; failure messages use the
        // opmsg-first mapping.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);

            data.put("typecode", typecode);
            // companyid narrows the categories to one company's devices.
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
                // Parses the body into UserDeviceTypeListBean with no empty check.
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

        // Posts only the company id, plus the token and login id, and reads RepairMajorListBean
        // from the customer device-type endpoint, whatever the javadoc above says.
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

        // Asks the device searcher endpoint for brands and models; type, typecode and companyid
        // are passed through unchanged.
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
                // Raw body on failure, without opmsg extraction.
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


	/**
	 * 用户设备信息
	 * 
	 * @param context
	 * @param code
	 * @param ewayToken
	 * @param loginid
	 * @param pagenum
	 * @param typecode
	 * @param brand
	 * @param devicelabel
	 * @param placeaddr
	 * @param searchname
	 * @param cb
	 */
	public static void requestUserDevice(final Context context, final String code, final String ewayToken,
										 final String loginid, final String pagenum, String typecode, final String brand, final String devicelabel,
										 final String placeaddr, final String searchname, final String deviceid, final String companyid, final String devicecode, final String superdeviceid, final OnCommonCallBack<UserDeviceListBean> cb) {
		// Pages through the user's devices: all thirteen filter values go into one JSON object
		// under literal keys, pagenum unchanged.
		JSONObject data = new JSONObject();
		try {
			data.put("code", code);
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("pagenum", pagenum);
			data.put("typecode", typecode);
			data.put("brand", brand);
			data.put("devicelabel", devicelabel);
			data.put("placeaddr", placeaddr);
			data.put("searchname", searchname);
			data.put("deviceid", deviceid);
			data.put("companyid", companyid);
			data.put("devicecode", devicecode);
			// superdeviceid has no constant above; its literal is the only spelling in use.
			data.put("superdeviceid", superdeviceid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/device/getdevice", params,
				new EWayHttpJsonCallBack<UserDeviceListBean>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
										  UserDeviceListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, rawJsonResponse, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
										  UserDeviceListBean errorResponse) {
						if (cb != null) {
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
					protected UserDeviceListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						// Parses the whole body into UserDeviceListBean.
						UserDeviceListBean mUserDeviceListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
								UserDeviceListBean.class);

						return mUserDeviceListBean;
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
	 * 更新设备
	 * 
	 * @param context
	 * @param ewaytoken
	 * @param loginid
	 * @param brand
	 *            品牌
	 * @param idencode
	 *            设备ID
	 * @param njdate
	 *            年检时间
	 * @param nbdate
	 *            到期时间
	 * @param path
	 *            上传图片的路径，没有可以不填
	 * @param mExtendlist
	 *            自定义字段
	 * @param cb
	 *            回调
	 */
	public static void requestUpdateUserDevice(final Context context, final String ewaytoken, final String loginid,
											   final String deviceid, final String devicetype, final String devicemoudle, final String brand,
											   final String idencode, final String producecode, final String deviceflag, final String njdate, final String nbdate,
											   final String checkcompanyid, final String placeflag, final String outdate, final String usedesc,
											   final String producecompany, final String devicename, final String placeaddr, final String devicelabel, final String path, final List<DeviceExtendBean> mExtendlist,
											   final OnCommonCallBack<BaseBeans> cb) {

		// Packs all device fields, the optional image path and the custom extension list into a
		// UserDeviceUpdateMessBean; the constructor's argument order must match exactly, since all
		// but the list are Strings and a swap would compile without complaint.
		UserDeviceUpdateMessBean mUserDeviceUpdateMessBean = new UserDeviceUpdateMessBean(ewaytoken, loginid, deviceid,
				devicetype, devicemoudle, brand, idencode, producecode, deviceflag, njdate, nbdate, checkcompanyid, placeflag,
				outdate, usedesc, producecompany, devicename, placeaddr, devicelabel,path,mExtendlist);
		RequestParams params = new RequestParams();
		// JSON.toJSONString serializes the bean through its getters, so the keys the server sees
		// follow UserDeviceUpdateMessBean's property names, not the literals used elsewhere.
		params.put("param", JSON.toJSONString(mUserDeviceUpdateMessBean));
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/device/updatedevice", params,
				new EWayHttpJsonCallBack<BaseBeans>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
						// On success the raw body is parsed a second time so cb gets opmsg as its
						// message argument; when the body is null or does not parse, cb.onSuccess
						// is not called at all and only onFinsh follows.
						if (cb != null && rawJsonResponse != null) {
							BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonResponse, BaseBeans.class);
							if (baseBeans != null) {
								cb.onSuccess(statusCode, baseBeans.getOpmsg(), response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
										  BaseBeans errorResponse) {
						if (cb != null) {
							// Failure relays the raw body unchanged.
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
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}
    
    /**
     * Pages through one device's repair history from the repair service. pagenum is 1-based on
     * input and passed as an int minus one, so "1" becomes 0; a non-numeric value throws
     * NumberFormatException before subscribing. Only the token, deviceid and page are sent, and cb
     * must be non-null.
     */
    public static void requestDeviceRepairHistory(final Context context, final String ewayToken, final String loginid, final String pagenum, String devicecode, final String deviceid, final String companyid, final OnCommonCallBack<UserDeviceHistoryListBean> cb) {

        ImsEwayCVRepairService.getEwayAppRepairHistoryAPI().getData(ewayToken, deviceid, Integer.parseInt(pagenum)-1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairHistorryBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, in which case cb receives a null message.
                        cb.onFail(0, e.getMessage());
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayRepairHistorryBean ewayRepairHistorryBean) {
                        if (ewayRepairHistorryBean.getStatus() == 0) {
                            UserDeviceHistoryListBean tempResult = new UserDeviceHistoryListBean();
                            tempResult.setOpmsg(ewayRepairHistorryBean.getMsg());
                            tempResult.setOptag(true);
                            // The service data passes through as opjson without conversion.
                            tempResult.setOpjson(ewayRepairHistorryBean.getData());

                            cb.onSuccess(0, null, tempResult);
                        } else {
                            // The server msg rides the Exception so onError forwards it to the
                            // caller.
                            onError(new Exception(ewayRepairHistorryBean.getMsg()));
                        }
                    }
                });
    }

    /**
     * 获取离线消息
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param cb
     */
    public static void requestOfflineMsg(Context context, final String ewayToken, final String loginid, final OnCommonCallBack<BaseBeans> cb) {
        // Asks the server for the cached messages of this user; the caller gets the raw body on
        // both paths.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/pushcachemsg", params, new EWayHttpJsonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(final int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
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
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Plain BaseBeans parse; cached messages, if any, sit in its fields.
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
     * 获取故障类型
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param cb
     */
    public static void requestKnowledgeInfo(Context context, final String ewayToken, final String loginid, final OnCommonCallBack<KnowledgeTypeListBean> cb) {
        // Loads the knowledge type list; failure messages use the opmsg-first mapping.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/knowledge/getknowledgetype", params, new EWayHttpJsonCallBack<KnowledgeTypeListBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, KnowledgeTypeListBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, KnowledgeTypeListBean errorResponse) {
                if (cb != null) {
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
            protected KnowledgeTypeListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                KnowledgeTypeListBean mKnowledgeTypeListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, KnowledgeTypeListBean.class);
                return mKnowledgeTypeListBean;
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
     * 获取故障知识列表信息
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param pagenum
     * @param typeid
     * @param searchname
     * @param cb
     */
    public static void requestKnowledgeListInfo(Context context, final String ewayToken, final String loginid, final String pagenum, String typeid, final String searchname, final OnCommonCallBack<KnowledgeListBean> cb) {
        // Searches knowledge entries by page, type and name; searchname is sent raw here, whereas
        // requestHelpList URL-encodes its search text.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("pagenum", pagenum);
            data.put("typeid", typeid);
            data.put("searchname", searchname);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/knowledge/getknowledge", params, new EWayHttpJsonCallBack<KnowledgeListBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, KnowledgeListBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, KnowledgeListBean errorResponse) {
                if (cb != null) {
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
            protected KnowledgeListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Parses the page into KnowledgeListBean.
                KnowledgeListBean mKnowledgeListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, KnowledgeListBean.class);
                return mKnowledgeListBean;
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
     * 发送聊天信息
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param jobid
     * @param touser
     * @param content
     * @param cb
     */
    public static void requestSendChatMsg(Context context, final String ewayToken, final String loginid, final String jobid, final String touser, final String content, final OnCommonCallBack<BaseBeans> cb) {
        // Sends one chat message about a job to touser and relays the raw body on both paths.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("jobid", jobid);
            data.put("touser", touser);
            // content is URL-encoded, so a newline arrives as %0A; a null content throws
            // NullPointerException out of the method because only JSONException and
            // UnsupportedEncodingException are caught.
            data.put("content", URLEncoder.encode(content, "UTF-8"));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/pushmsg/send", params, new EWayHttpJsonCallBack<BaseBeans>() {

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
     * 获取聊天信息
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param jobid
     * @param pagenum
     * @param touserid
     * @param cb
     */
    public static void requestReportChatMsg(Context context, final String ewayToken, final String loginid, final String jobid, final int pagenum, final String touserid, final OnCommonCallBack<ChatMsgListBean> cb) {
        // Reads chat history for a job with one peer, one page at a time.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("jobid", jobid);
            // pagenum is an int here, so it is stored as a JSON number, while most other methods
            // send the page as a string.
            data.put("pagenum", pagenum);
            data.put("touserid", touserid);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/pushmsg/receive", params, new EWayHttpJsonCallBack<ChatMsgListBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ChatMsgListBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ChatMsgListBean errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected ChatMsgListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Parses the page into ChatMsgListBean.
                ChatMsgListBean baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ChatMsgListBean.class);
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
     * 更新密码
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param password
     * @param newpassword
     * @param cb
     */
    public static void requestUpdatePwd(Context context, final String ewayToken, final String loginid, final String password, final String newpassword, final OnCommonCallBack<BaseBeans> cb) {
        // Changes the password by sending the current and new password in the same param field as
        // the token; failures forward the raw body.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("password", password);
            data.put("newpassword", newpassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/resetpwd", params, new EWayHttpJsonCallBack<BaseBeans>() {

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
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Plain BaseBeans parse; the outcome is read from its fields.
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
     * 更新用户定位
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param location
     * @param cb
     */
    public static void requestUpdateLocation(Context context, final String ewayToken, final String loginid, final String location, final OnCommonCallBack<BaseBeans> cb) {
        // Reports the user's position with the location text URL-encoded; a null location throws
        // NullPointerException before posting, since that exception is not caught.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("position", URLEncoder.encode(location, "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/employee/updateposition", params, new EWayHttpJsonCallBack<BaseBeans>() {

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
     * 获取帮助列表
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param ishot
     * @param questiontype
     * @param searchname
     * @param cb
     */
    public static void requestHelpList(Context context, final String ewayToken, final String loginid, final String ishot, final String questiontype, final String searchname, final OnCommonCallBack<HelpTopicList> cb) {
        // Lists help questions filtered by hot flag, type and search text; failure messages use
        // the opmsg-first mapping.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("questiontype", questiontype);
            // ishot and questiontype are sent unencoded; only the free-text search is encoded.
            data.put("ishot", ishot);
            // searchname must be non-null: URLEncoder rejects null and that exception is not
            // caught. An empty string encodes to "" and so means no filter text.
            data.put("searchname", URLEncoder.encode(searchname, "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/question/hotquestion", params, new EWayHttpJsonCallBack<HelpTopicList>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, HelpTopicList response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, HelpTopicList errorResponse) {
                if (cb != null) {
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
            protected HelpTopicList parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Parses the reply into HelpTopicList.
                HelpTopicList repairOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, HelpTopicList.class);
                return repairOrderListBean;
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
     * Marks messages as read. The msg argument travels in the param JSON, and inside the callbacks
     * it is shadowed by the response-text parameter also named msg, so the callbacks never see the
     * original argument.
     */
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

                    // Here msg is the response text, not the method argument.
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
                // Plain BaseBeans parse.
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

    /**
     * Posts one question id to the update-question-times endpoint and relays the raw body both
     * ways.
     */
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

    /**
     * Sends a check rebuttal with checkid and remark through the check service; a non-zero status
     * and a transport error both reach cb as status 0 with a fixed retry message. cb must be
     * non-null.
     */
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
                        // Status 0 repackages into BaseBeans; otherwise onError is called with
                        // null, which it ignores.
                        if (baseBean.getStatus() == 0) {
                            BaseBeans tempResult = new BaseBeans();
                            tempResult.setOpmsg(baseBean.getMsg());
                            tempResult.setOptag(true);
                            // data is copied through as opjson unchanged.
                            tempResult.setOpjson(baseBean.getData());
                            cb.onSuccess(0, null, tempResult);
                        } else {
                            this.onError(null);
                        }
                    }
                });

            }

    /**
     * Saves a feedback entry; typeid and operid tag it and ideacontent is sent without URL
     * encoding.
     */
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

    /**
     * Fetches the quick-feedback categories into RebackListBean; requestQuickAdviceDetailList
     * fetches the entries of one typeid into the same bean type.
     */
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

    /**
     * Same as requestQuickAdviceList plus typeid, posted to the quick-feedback operation endpoint.
     */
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

    /**
     * Pages through the user's messages; pagenum is an int stored as a JSON number, and searchname
     * is URL-encoded.
     */
    public static void requestMyMsgList(Context context, String ewaytoken,String loginid,int pagenum,String searchname,
                                        final OnCommonCallBack<MyMsgListBean> cb) {
        JSONObject params = new JSONObject();
        try {
            params.put("ewaytoken",ewaytoken);
            params.put("loginid",loginid);
            params.put("pagenum",pagenum);
            // Pass "" rather than null for no filter: null makes URLEncoder throw, which is not
            // caught, while "" encodes to "".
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
                    // Failure uses the opmsg-first mapping.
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
        // Lists pending confirmations matching searchname; as in requestMyMsgList, searchname must
        // be non-null because it is URL-encoded.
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
        // Accepts or rejects one confirmation entry: listid names the entry and isconfirm carries
        // the decision as the caller's string.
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
        // First step of a password reset: asks the server to send a verification code to the
        // phone, which goes under the key confirmtel. requestResetorigpwd is the second step and
        // sends that code back.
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
        // Second step of the reset flow: the code from requestGetresetpwdmsg goes under
        // "vericode", matching PARAMS_VERICODE, with the new password.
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
        // General verification-code request; the phone goes under "tel", unlike the reset flow's
        // "confirmtel", so the two endpoints cannot share a key.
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


	/**
	 * 比对密码
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param password
	 * @param cb
	 */
	public static void requestGetTabletpwdmsg(Context context,String ewayToken, 
			String loginid, String password, 
			final OnCommonCallBack<BaseBeans> cb) {

		// Posts the password for loginid to the compare-password endpoint; the outcome arrives as
		// BaseBeans on success or as opmsg on failure.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("password", password);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 参数中含有密码,不写入日志
		Log.e("EwayHttp", "http://203.0.113.10:8082/eway_server/msg/getresetpwdmsg?param");
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/system/comparepwd",
				params, new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, final String msg,
							BaseBeans errorResponse) {
						if (cb != null) {
							if(msg != null){
									// Failure uses the opmsg-first mapping; msg is final only
									// because the parameter is declared so.
									BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
									if(baseBeans != null){
										cb.onFail(statusCode, baseBeans.getOpmsg());
									}else {
										cb.onFail(statusCode, msg);
									}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected BaseBeans parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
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
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param knowledgeid 知识编号
	 * @param descstr 内容
	 * @param writer  名字
	 * @param fileurl
	 * @param cb
	 */
	public static void requestKnowledgeAddremark(Context context,String ewayToken, 
			String loginid, String knowledgeid, String descstr,String writer,String fileurl, 
			final OnCommonCallBack<BaseBeans> cb) {
		// Posts a comment on a knowledge entry; descstr and writer are URL-encoded while fileurl
		// is sent raw.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("knowledgeid", knowledgeid);
			// The catch is for Exception, so a null descstr no longer stops the call: the
			// NullPointerException is printed and the request goes out without descstr, writer and
			// fileurl, because the puts after it never run.
			data.put("descstr", URLEncoder.encode(descstr, "UTF-8"));
			data.put("writer", URLEncoder.encode(writer, "UTF-8"));
			data.put("fileurl", fileurl);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/knowledge/deployknowledgecomment",
				params, new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							BaseBeans errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected BaseBeans parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						// Plain BaseBeans parse.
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
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param pagenum 页码
	 * @param knowledgeid 知识编号
	 * @param cb
	 */
	public static void requestGetKnowledgeRemark(Context context,String ewayToken, 
			String loginid, String pagenum,String knowledgeid, 
			final OnCommonCallBack<KnowledgeRemarkListBean> cb) {
		// Pages the comments of one knowledge entry into KnowledgeRemarkListBean; pagenum is a
		// string sent as given.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("pagenum", pagenum);
			data.put("knowledgeid", knowledgeid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/knowledge/getknowledgecomment",
				params, new EWayHttpJsonCallBack<KnowledgeRemarkListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, KnowledgeRemarkListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							KnowledgeRemarkListBean errorResponse) {
						if (cb != null) {
							
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected KnowledgeRemarkListBean parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						// Parses the page of comments.
						KnowledgeRemarkListBean mKnowledgeRemarkListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, KnowledgeRemarkListBean.class);
						return mKnowledgeRemarkListBean;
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
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param commentid 评论编号
	 * @param descstr 内容
	 * @param firstwriter
	 * @param writer  名字
	 * @param fileurl
	 * @param cb
	 */
	public static void requestKnowledgeReplyRemark(Context context,String ewayToken, 
			String loginid, String commentid, String descstr,String firstwriter,String writer, String fileurl,
			final OnCommonCallBack<BaseBeans> cb) {
		// Posts a reply to comment commentid with three URL-encoded text fields.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("commentid", commentid);
			// descstr, firstwriter and writer are encoded in that order under a broad catch, so a
			// null firstwriter drops firstwriter, writer and fileurl from the request while
			// ewaytoken, loginid, commentid and descstr still go out.
			data.put("descstr", URLEncoder.encode(descstr, "UTF-8"));
			data.put("firstwriter", URLEncoder.encode(firstwriter, "UTF-8"));
			data.put("writer", URLEncoder.encode(writer, "UTF-8"));
			data.put("fileurl", fileurl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/knowledge/deployknowledgereply",
				params, new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							BaseBeans errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected BaseBeans parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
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
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param knowledgeid  知识编号
	 * @param typemsg
	 * @param cb
	 */
	public static void requestAddPraise(Context context,String ewayToken, 
			String loginid, final String knowledgeid, final String typemsg,
			final OnCommonCallBack<BaseBeans> cb) {
		// Records a reaction on one knowledge entry; typemsg is forwarded as-is and the result
		// arrives as BaseBeans.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("knowledgeid", knowledgeid);
			data.put("typemsg", typemsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/knowledge/setgdorbdcomment",
				params, new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							BaseBeans errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}
					// 返回的是对应的的消息实体类型
					@Override
					protected BaseBeans parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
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
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param pagenum  页码
	 * @param commentid  评论号
	 * @param cb
	 */
	public static void requestGetknowledgereply(Context context,String ewayToken, 
			String loginid, final String pagenum, final String commentid, 
			final OnCommonCallBack<KnowledgeReplyListBean> cb) {
		// Pages the replies under one comment into KnowledgeReplyListBean.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("pagenum", pagenum);
			data.put("commentid", commentid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/knowledge/getknowledgereply",
				params, new EWayHttpJsonCallBack<KnowledgeReplyListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, KnowledgeReplyListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							KnowledgeReplyListBean errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}
					// 返回的是对应的的消息实体类型
					@Override
					protected KnowledgeReplyListBean parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						KnowledgeReplyListBean mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, KnowledgeReplyListBean.class);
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
	 * 获取城市列表
	 * @param context
	 * @param ewaytoken
	 * @param loginid
	 * @param supcityid
	 * @param cb
	 */
	public static void requestGetcitylist(Context context,String ewaytoken,
			String loginid,String supcityid,
			final OnCommonCallBack<CityChoseListBean> cb) {
		
		// Loads the child cities of supcityid into CityChoseListBean; failures use the opmsg-first
		// mapping.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("supcityid", supcityid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/regist/getcitylist",
				params, new EWayHttpJsonCallBack<CityChoseListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, CityChoseListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							CityChoseListBean errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected CityChoseListBean parseResponse(String rawJsonData,boolean isFailure) throws Throwable {
						CityChoseListBean mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, CityChoseListBean.class);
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
	 * 获取公司主营类型列表
	 * @param context
	 * @param ewaytoken
	 * @param loginid
	 * @param cb
	 */
	public static void requestGettradetype(Context context,String ewaytoken,
			String loginid,
			final OnCommonCallBack<TradetypeMListBean> cb) {
		
		// Loads the list of company trade types into TradetypeMListBean.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/basedata/tradetype",
				params, new EWayHttpJsonCallBack<TradetypeMListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, TradetypeMListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							TradetypeMListBean errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected TradetypeMListBean parseResponse(String rawJsonData,boolean isFailure) throws Throwable {
						TradetypeMListBean mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, TradetypeMListBean.class);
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
	 * 注册界面   根据条件查询列表
	 */
	public static void requestGetcompanylist(
			Context context,String ewaytoken,
			String loginid,String companyname,
			String supercompanyid,String pagenum,
			final OnCommonCallBack<EwaycompanyListBean> cb) {
		
		// Searches companies by URL-encoded name under a parent company id, one page at a time.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			// A null companyname is swallowed by the Exception catch and leaves companyname,
			// supercompanyid and pagenum out of the request, because the puts after it never run.
			data.put("companyname", URLEncoder.encode(companyname, "UTF-8"));
			data.put("supercompanyid", supercompanyid);
			data.put("pagenum", pagenum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/regist/getcompanylist",
				params, new EWayHttpJsonCallBack<EwaycompanyListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, EwaycompanyListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							EwaycompanyListBean errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected EwaycompanyListBean parseResponse(String rawJsonData,boolean isFailure) throws Throwable {
						EwaycompanyListBean mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, EwaycompanyListBean.class);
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
	 * 上传用户注册信息
	 * @param context
	 * @param dataJson
	 * @param cb
	 */
	public static void requestUpRegistInfo(Context context,String dataJson,
			final OnCommonCallBack<BaseBeans> cb) {
		
		// Sends caller-built JSON text as the param value, URL-encoded as a whole, instead of
		// building the JSON here; e.g. {"a":"b c"} is sent as %7B%22a%22%3A%22b+c%22%7D.
		RequestParams params = new RequestParams();
		try {
			// This is the only method that encodes the entire param value; every other method
			// encodes, at most, single fields.
			params.put("param", URLEncoder.encode(dataJson, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/regist/registmsg",
				params, new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							BaseBeans errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected BaseBeans parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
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
	 * 获取注册信息（验证手机号）
	 * @param context    Context
	 * @param ewaytoken  ewaytoken
	 * @param loginid    loginid
	 * @param tel        tel
	 * @param cb  OnCommonCallBack<BaseBeans>
	 */
	public static void requestGetRegisterCode(Context context,String ewaytoken,String loginid,String tel,
												final OnCommonCallBack<BaseBeans> cb){
		// Asks the registration service to check the phone number tel; requestCheckRegisterCode
		// then verifies the code under the key verifycode.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("tel", tel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/regist/testmobile", params,
				new EWayHttpJsonCallBack<BaseBeans>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
						if (cb != null) {
							if(msg!=null){
								BaseBeans baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(msg,BaseBeans.class);
								if(baseBeans!=null){
									cb.onFail(statusCode,baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else {
								cb.onFail(statusCode, msg);
							}
						}
					}
					@Override
					protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						BaseBeans mBaseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,BaseBeans.class);
						return mBaseBeans;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				}
		);
	}

	/**
	 * 注册获取设备类型
	 * @param context    Context
	 * @param ewayToken  ewaytoken
	 * @param loginid    loginid
	 * @param companyid  companyid
	 * @param cb  OnCommonCallBack<DeviceSupertypeListBean>
	 */
	public static void getRegistdevicesupertype(Context context ,String ewayToken,String loginid,String companyid,
													  final OnCommonCallBack<DeviceSupertypeListBean> cb){
		// Registration-time variant of getdevicesupertype: goes through EWayHttp with a company id
		// and parses DeviceSupertypeListBean directly, without the empty-typecode filter or
		// repackaging getdevicesupertype applies.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("companyid",companyid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context,"http://203.0.113.10:8082/eway_server/regist/getdevicetype", params,
				new EWayHttpJsonCallBack<DeviceSupertypeListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DeviceSupertypeListBean responseObj) {
						if (cb != null) {
							cb.onSuccess(statusCode, rawJsonResponse, responseObj);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, DeviceSupertypeListBean errorResponse) {
						if (cb != null) {
							if(msg!=null){
								BaseBeans baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(msg,BaseBeans.class);
								if(baseBeans!=null){
									cb.onFail(statusCode,baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else {
								cb.onFail(statusCode, msg);
							}
						}
					}
					@Override
					protected DeviceSupertypeListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						DeviceSupertypeListBean baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,DeviceSupertypeListBean.class);
						return baseBeans;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				}
		);
	}

	/**
	 * 校验注册验证码
	 * @param context    Context
	 * @param ewaytoken  ewaytoken
	 * @param loginid    loginid
	 * @param tel        tel
	 * @param verifycode verifycode
	 * @param cb  OnCommonCallBack<BaseBeans>
	 */
	public static void requestCheckRegisterCode(Context context,String ewaytoken,String loginid,String tel,String verifycode,
												 final OnCommonCallBack<BaseBeans> cb){
		// Verifies the registration code; tel must match the number used in requestGetRegisterCode
		// for the server to pair them.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("tel", tel);
			data.put("verifycode", verifycode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/regist/iscode", params,
				new EWayHttpJsonCallBack<BaseBeans>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
						if (cb != null) {
							if(msg!=null){
								BaseBeans baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(msg,BaseBeans.class);
								if(baseBeans!=null){
									cb.onFail(statusCode,baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else {
								cb.onFail(statusCode, msg);
							}
						}
					}
					@Override
					protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						BaseBeans mBaseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,BaseBeans.class);
						return mBaseBeans;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				}
		);
	}

	/**
	 * 获取投诉列表
	 * @param context     Context
	 * @param ewaytoken   ewaytoken
	 * @param loginid     loginid
	 * @param pagenum     页码
	 * @param iscomplain  iscomplain
	 * @param complainid  投诉单号
	 * @param cb   OnCommonCallBack<MyComplainListBean>
	 */
	public static void requestGetComplainList(Context context ,String ewaytoken,String loginid,String pagenum,
											   String iscomplain,String complainid,
												final OnCommonCallBack<MyComplainListBean> cb){
		// Pages complaints; iscomplain and complainid are forwarded as filters.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("pagenum", pagenum);
			data.put("iscomplain", iscomplain);
			data.put("complainid",complainid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/complain/getcomplainlist", params,
				new EWayHttpJsonCallBack<MyComplainListBean>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyComplainListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, rawJsonResponse, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MyComplainListBean errorResponse) {
						if (cb != null) {
							if(rawJsonData!=null){
								BaseBeans baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,BaseBeans.class);
								if(baseBeans!=null){
									cb.onFail(statusCode,baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, rawJsonData);
								}
							}else {
								cb.onFail(statusCode, rawJsonData);
							}
						}
					}
					@Override
					protected MyComplainListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						// Parses the page into MyComplainListBean.
						MyComplainListBean mMyComplainListBean= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,MyComplainListBean.class);
						return mMyComplainListBean;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				}
		);
	}

	/**
	 * 获取所属单位列表
	 * @param context      Context
	 * @param ewaytoken    ewaytoken
	 * @param loginid      loginid
	 * @param cb     OnCommonCallBack<CompanyListBean>
	 */
	public static void requestGetCompanyList(Context context ,String ewaytoken,String loginid,
											  final OnCommonCallBack<CompanyListBean> cb) {
		// Lists the companies the user can switch to, from the sys service; only the token is
		// sent, and cb must be non-null.
		SysNetService.getImsChangeCompanyUnitAPI().getData(ewaytoken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ChangeCompanyListBean>() {
					@Override
					public void onCompleted() {
						cb.onFinsh();
					}
					@Override
					public void onError(Throwable e) {
						// The Throwable's message, possibly null, becomes the failure text.
						cb.onFail(0,e.getMessage());
						cb.onFinsh();
					}
					@Override
					public void onNext(ChangeCompanyListBean baseBean) {
						if(baseBean.getStatus()==0){
							CompanyListBean tempResult=new CompanyListBean();
							tempResult.setOpmsg(baseBean.getMsg());
							tempResult.setOptag(true);
							List<NimCompanysBean> opjson=new ArrayList<>();
							// Each entry keeps only id and name; chosen is set false and the other
							// fields null, so no company starts out selected.
							for (int i=0;i<baseBean.getData().size();i++){
								ChangeCompanyListBean.DataBean tempn = baseBean.getData().get(i);
								NimCompanysBean tempo=new NimCompanysBean();
								tempo.setChosed(false);
								tempo.setDevicetypelist(null);
								tempo.setId(tempn.getId());
								tempo.setIsdefault(null);
								tempo.setName(tempn.getName());
								tempo.setRepaircompanylist(null);
								tempo.setType(null);
								opjson.add(tempo);
							}
							tempResult.setOpjson(opjson);
							cb.onSuccess(0,null,tempResult);
						}else {
							// The server msg is carried into onError.
							onError(new Exception(baseBean.getMsg()));
						}
					}
				});
	}

	/**
	 * 获取投诉信息
	 * @param context     Context
	 * @param ewaytoken   ewaytoken
	 * @param loginid     loginid
	 * @param complainid  投诉单号
	 * @param cb    OnComplainMessCallback
	 */
	public static void requestComplainDetailMess(Context context ,String ewaytoken,String loginid,String complainid,
												  final OnComplainMessCallback cb){
		// Loads one complaint and delivers it through OnComplainMessCallback, which takes only the
		// bean on success and whose finish hook is onFinish.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("complainid",complainid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/complain/getcomplain", params,
				new EWayHttpJsonCallBack<ComplainDetailBean>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ComplainDetailBean response) {
						if (cb != null) {
							cb.onSuccess(response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ComplainDetailBean errorResponse) {
						if (cb != null) {
							cb.onFail(statusCode, rawJsonData);
						}
					}
					@Override
					protected ComplainDetailBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						// An empty body becomes a null bean rather than a parse attempt.
						ComplainDetailBean mComplainDetailBean=null;
						if(rawJsonData!=null&&!rawJsonData.equals("")){
							mComplainDetailBean= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,ComplainDetailBean.class);
						}
						return mComplainDetailBean;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinish();
						}
					}
				}
		);
	}

	/**
	 * 撤销投诉信息
	 * @param context     Context
	 * @param ewaytoken   ewaytoken
	 * @param loginid     loginid
	 * @param complainid  投诉单号
	 * @param cb   OnCommonCallBack<BaseBeans>
	 */
	public static void requestCancleComplain(Context context ,String ewaytoken,String loginid,String complainid,
												 final OnCommonCallBack<BaseBeans> cb){
		// Withdraws one complaint; an empty body parses to null instead of reaching the parser.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("complainid",complainid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/complain/canclecomplain", params,
				new EWayHttpJsonCallBack<BaseBeans>() {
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
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}

					@Override
					protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						BaseBeans mComplainDetailBean=null;
						if(rawJsonData!=null&&!rawJsonData.equals("")){
							mComplainDetailBean= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,BaseBeans.class);
						}
						return mComplainDetailBean;
					}
				}
		);
	}

	/**
	 * 获取投诉列表
	 * @param context     Context
	 * @param ewaytoken   ewaytoken
	 * @param loginid     loginid
	 * @param pagenum     页码
	 * @param iscomplain  iscomplain
	 * @param cb   OnCommonCallBack<MyComplainListBean>
	 */
	public static void requestGetPartSmallTypeList(Context context ,String ewaytoken,String loginid,String pagenum,
											  String iscomplain,
												final OnCommonCallBack<MyComplainListBean> cb){
		// Despite its name, posts to the same complaint-list endpoint as requestGetComplainList
		// without complainid, and returns MyComplainListBean.
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("pagenum", pagenum);
			data.put("iscomplain", iscomplain);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/complain/getcomplainlist", params,
				new EWayHttpJsonCallBack<MyComplainListBean>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyComplainListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, rawJsonResponse, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MyComplainListBean errorResponse) {
						if (cb != null) {
							if(rawJsonData!=null){
								BaseBeans baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,BaseBeans.class);
								if(baseBeans!=null){
									cb.onFail(statusCode,baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, rawJsonData);
								}
							}else {
								cb.onFail(statusCode, rawJsonData);
							}
						}
					}
					@Override
					protected MyComplainListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						MyComplainListBean mMyComplainListBean= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,MyComplainListBean.class);
						return mMyComplainListBean;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				}
		);
	}

	/**
	 * 根据年月获取维修历史
	 * @param context      Context
	 * @param ewayToken    ewaytoken
	 * @param loginid      loginid
	 * @param companyid    companyid
	 * @param deviceid     deviceid
	 * @param begindate    begindate
	 * @param enddate      enddate
	 * @param cb  OnCommonCallBack<UserDeviceCheckHisCountBean>
	 */
	public static void requestDeviceCheckHistory(Context context , String ewayToken,String loginid,String companyid,String deviceid,String begindate,String enddate,
														   final OnCommonCallBack<UserDeviceCheckHisCountBean> cb){
		// Wraps the date range, company and device into an UpDeviceCheckHistroyBean sent as the
		// request object to the device service; the returned data passes through as opjson. Only
		// the token and that bean are sent, and cb must be non-null.
		UpDeviceCheckHistroyBean json=new UpDeviceCheckHistroyBean();
		json.setBegindate(begindate);
		json.setEnddate(enddate);
		json.setCompanyid(companyid);
		json.setDeviceid(deviceid);
		DeviceNetService.getImsEwayAppOuterCheckGetCheckDateAPI().getData(ewayToken, json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ImsEwayAppOuterCheckDateData>() {
					@Override
					public void onCompleted() {
						cb.onFinsh();
					}
					@Override
					public void onError(Throwable e) {
						// The Throwable's message is passed, then finish is signalled because
						// onCompleted will not run after an error.
						cb.onFail(0,e.getMessage());
						cb.onFinsh();
					}
					@Override
					public void onNext(ImsEwayAppOuterCheckDateData imsEwayAppOuterCheckDateData) {
						if(imsEwayAppOuterCheckDateData.getStatus()==0){
							UserDeviceCheckHisCountBean  tempResult=new UserDeviceCheckHisCountBean();
							tempResult.setOpmsg(imsEwayAppOuterCheckDateData.getMsg());
							tempResult.setOptag(true);
							tempResult.setOpjson(imsEwayAppOuterCheckDateData.getData());
							cb.onSuccess(0,null,tempResult);
						}else {
							onError(new Exception(imsEwayAppOuterCheckDateData.getMsg()));
						}
					}
				});
	}

	/**
	 * 维修保养历史
	 * @param context      Context
	 * @param ewayToken    ewaytoken
	 * @param loginid      loginid
	 * @param companyid    companyid
	 * @param deviceid     deviceid
	 * @param begindate    begindate
	 * @param enddate      enddate
	 * @param pagenum      pagenum
	 * @param cb   OnCommonCallBack<UserDeviceCheckHisListBean>
	 */
	public static void requestDeviceHistoryList(Context context , String ewayToken,String loginid,String companyid,String deviceid,String begindate,String enddate,String pagenum,
														   final OnCommonCallBack<UserDeviceCheckHisListBean> cb){
		// Builds the same request bean as requestDeviceCheckHistory and adds the page.
		UpDeviceCheckHistroyBean json=new UpDeviceCheckHistroyBean();
		json.setBegindate(begindate);
		json.setEnddate(enddate);
		json.setCompanyid(companyid);
		json.setDeviceid(deviceid);
		// pagenum is sent as given, with no 1-to-0 conversion, unlike requestDeviceParts and
		// requestDeviceRepairHistory.
		DeviceNetService.getImsEwayAppOuterCheckGetCheckHistoryAPI().getData(ewayToken,pagenum,json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ImsEwayAppOuterCheckHistoryData>() {
					@Override
					public void onCompleted() {
						cb.onFinsh();
					}
					@Override
					public void onError(Throwable e) {
						cb.onFail(0,e.getMessage());
						cb.onFinsh();
					}
					@Override
					public void onNext(ImsEwayAppOuterCheckHistoryData imsEwayAppOuterCheckHistoryData) {
						if(imsEwayAppOuterCheckHistoryData.getStatus()==0){
							UserDeviceCheckHisListBean  tempResult=new UserDeviceCheckHisListBean();
							tempResult.setOpmsg(imsEwayAppOuterCheckHistoryData.getMsg());
							tempResult.setOptag(true);
							List<UserDeviceCheckHisListBean.OpjsonBean> opjson=new ArrayList<>();
							// Converts each service row field by field into the OpjsonBean shape;
							// getData() must be non-null when status is 0.
							for(int i=0;i<imsEwayAppOuterCheckHistoryData.getData().size();i++){
								ImsEwayAppOuterCheckHistoryData.DataBean tempdata=imsEwayAppOuterCheckHistoryData.getData().get(i);
								UserDeviceCheckHisListBean.OpjsonBean tempoldjson=new UserDeviceCheckHisListBean.OpjsonBean();
								tempoldjson.setCheckid(tempdata.getCheckid());
								tempoldjson.setCheckno(tempdata.getCheckno());
								tempoldjson.setDodate(tempdata.getDodate());
								tempoldjson.setExceptioncount(tempdata.getExceptioncount());
								tempoldjson.setNormalcount(tempdata.getNormalcount());
								tempoldjson.setTotalcount(tempdata.getTotalcount());
								tempoldjson.setPlandate(tempdata.getPlandate());
								tempoldjson.setRecordflag(tempdata.getRecordflag());
								// Each record gets a one-element parts list whose only non-empty
								// value is position; name, model, code and id are empty strings.
								List<UserDeviceCheckHisListBean.OpjsonBean.PartsBean> parts = new ArrayList<>();
								UserDeviceCheckHisListBean.OpjsonBean.PartsBean partsBean=new UserDeviceCheckHisListBean. OpjsonBean.PartsBean();
								partsBean.setDevicepartsname("");
								partsBean.setDevicepartsmodel("");
								partsBean.setDevicecode("");
								partsBean.setPartsid("");
								partsBean.setPosition(tempdata.getPosition());
								parts.add(partsBean);
								tempoldjson.setParts(parts);
								opjson.add(tempoldjson);
							}
							tempResult.setOpjson(opjson);
							cb.onSuccess(0,null,tempResult);
						}else {
							// The server msg is carried into onError.
							onError(new Exception(imsEwayAppOuterCheckHistoryData.getMsg()));
						}
					}
				});
	}


    /**
     * Fetches the exception details of one check on one device; the service takes checkid before
     * deviceid, the reverse of this method's parameters, and its data passes through unchanged.
     */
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


    /**
     * type "2" uses the repair sign-code service and any other value, including null, the check
     * sign-code service. Both branches turn status 0 into BaseBeans and every other status into
     * the fixed retry message.
     */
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
            // Check-side branch; same handling as the repair branch above.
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

    /**
     * Confirms a sign code. Here type is matched against "repair", not "2" as in
     * requestGetReportCode, so callers pass different type values to the two methods; the argument
     * order also differs, with type before id here. Any other value goes to the check confirmation
     * service.
     */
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
            // Check-side confirmation; same repackaging and fixed failure message.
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

    /**
     * Lists the groups and people under one department of a company; the URL is held in a local,
     * and the reply parses into DeptCommListBean.
     */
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
                // The null check guards the whole if/else that follows even without braces, so a
                // null cb skips both branches.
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

    /**
     * Loads one employee's details by id within a company into ContactPersionInfoBean.
     */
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


    /**
     * Posts the company id to the flow getParent endpoint; the result stays a plain BaseBeans, so
     * callers read opjson themselves.
     */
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


    /**
     * flag "repair" queries the repair flow service and "check" the check flow service; any other
     * flag, including null, sends nothing and never calls cb.
     */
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
                            // Error text comes from the Throwable, which for a non-zero status
                            // carries the server msg.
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
            // Check-side branch, identical in handling to the repair branch.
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


    /**
     * Fetches the next approvers for a job; the job id goes under "jobId" with a capital I.
     */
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

    /**
     * Searches employees by keyword, sent without URL encoding, and parses ContactSearchBean.
     */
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

    /**
     * Pages check exceptions with record flag, company set, risk level and date range filters.
     */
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
                // Parses with JSON.parseObject directly instead of JsonUtils, as do the other
                // exception and acceptance methods below.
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



    /**
     * 未处理异常列表
     */
    public static void getExecptionNoHandleInfo(final Context context, final String ewaytoken,
                                                final String loginid, final String companyid,
                                                final OnCommonCallBack<EWayNoHandleBean> callBack) {


        // Lists the unhandled exceptions for one company; failures use the opmsg-first mapping.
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

        // Records how one exception was handled: remark, result and assessment are sent as plain
        // text, without URL encoding.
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

        // Posts the company, company-set and date-range filters to the exception distribution
        // endpoint; the do-status and two rank methods below send the same filters to their own
        // endpoints.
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

        // Same filters as requestExceptionDistribute, answered as EwayDoStatusBean.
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

        // Adds orders to the shared filters and parses the region ranking.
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

        // Same as requestExecptionRegionRank but for the company ranking endpoint and bean.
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

        // Pages acceptance forms; the key "Id" starts with a capital letter, and keyword is
        // URL-encoded.
        JSONObject data = new JSONObject();
        try {

            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("pagenum", pagenum);
            data.put("companyid", companyid);

            data.put("Id", Id);
            data.put("status", status);
            // A null keyword is caught by the Exception handler and simply left out, since it is
            // the last put.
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

        // Sends an acceptance form back with a URL-encoded opinion; requestUpAcceptance sends the
        // same fields to the submit endpoint.
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("companyid", companyid);
            data.put("id", id);
            // A null opinion is caught and omitted, as the last put.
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

        // Submits an acceptance form with the same fields and encoding as requestRebackAcceptance.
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

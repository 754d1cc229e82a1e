/*
 * Declares the client side of an HTTP API as Retrofit interfaces: each nested interface maps one
 * POST endpoint to a method that returns an RxJava 1 Observable of a response bean. Paths are
 * resolved against the base URL of the static retrofit instance inherited from EWayOkHttpUtil, and
 * that instance's converter and call adapter also decide how bodies are serialized and how the
 * Observable runs. Most interfaces have a public static field that caches their proxy and a static
 * getter that calls retrofit.create only while that field is null, so later calls share one proxy.
 * Callers take a proxy from a getter, call its single method with a session token and other
 * arguments, and subscribe to the result; with Retrofit's RxJava adapter, nothing is sent until
 * that subscription. The inherited retrofit must be configured before any getter is first called.
 */
package net.lorrilio.ewaycloudims.sys;

import buiness.system.model.bean.ImsBindEwayRestultBean;

import core.forconvert.EWayOkHttpUtil;
import core.forconvert.bean.ImsLoginInfoBean;
import core.forconvert.bean.ImsWorkTopMoudleBean;

import net.lorrilio.ewaycloudims.contact.bean.ImsImContactBean;
import net.lorrilio.ewaycloudims.contact.bean.ImsPersonInfoBean;
import net.lorrilio.ewaycloudims.contact.bean.ImsUserContactBean;
import net.lorrilio.ewaycloudims.contact.bean.ImsWeChatApplyListBean;
import net.lorrilio.ewaycloudims.contact.bean.ImsaWeChatApplySingleInfoBean;
import net.lorrilio.ewaycloudims.contact.fragment.ImsDisagreeResonFragment;
import net.lorrilio.ewaycloudims.sys.bean.ChangePassBean;
import net.lorrilio.ewaycloudims.sys.bean.EditInfoDataBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsBaseCodeDictionary;
import net.lorrilio.ewaycloudims.sys.bean.ImsCompanyInfoBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsCompanyPartBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsHaveHolidayBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsInfoDataBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsRegisterUpBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsWorkCountAllBean;
import net.lorrilio.ewaycloudims.sys.bean.PhotoSelfNamePathResultBean;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.model.ChangeCompanyListBean;
import net.lorrilio.ewaycloudims.sys.model.CreateRepairDataFRepari;
import net.lorrilio.ewaycloudims.sys.model.ImsGetZuTaiUrlBean;
import net.lorrilio.ewaycloudims.sys.model.KnowLegeInfoListBean;
import net.lorrilio.ewaycloudims.sys.model.SpecialityListBean;
import net.lorrilio.ewaycloudims.work.bean.ImsWorkMenuBean;
import net.lorrilio.ewaycloudims.work.device.bean.PartsConditonBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsAnalysisBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsExamDetailBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsExamHeadCountBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsExamListBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsExamSaveBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsQuestionBean;
import net.lorrilio.ewaycloudims.work.holiday.bean.AddHolidayInfoBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitrCompanyTreeBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsQuickReportManListAPI;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsAddPartsBean;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsAddPartsBody;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnTitleCountBean;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 系统服务的API定义，用于服务调用
 */

public class SysNetService extends EWayOkHttpUtil {
    /**
     * Holds the password-login proxy; it stays null until its getter runs. Because the field is
     * public, setting it back to null makes the next getter call build a fresh proxy from whatever
     * retrofit holds at that time.
     */
    public static ImsLoginAPI mImsLoginAPI;
    public static ImsWxLoginAPI mImsWxLoginAPI;

    public interface ImsLoginAPI {
        //登录接口
        @FormUrlEncoded
        @POST("app/user/login")
        Observable<ImsLoginInfoBean> getUserInfo(@Query("account") String name, @Field("password") String password, @Query("unionId") String uuid);
    }
    public interface ImsWxLoginAPI{
        @POST("app/user/login/wx")
        Observable<ImsLoginInfoBean> getUserInfo(@Query("code") String name,@Query("scene") String password);

    }

    /**
     * Every getter in this class uses this lazy shape. The first call builds a proxy from the
     * inherited retrofit and stores it, and later calls return the stored proxy even if retrofit
     * has since been replaced. Retrofit parses a method's annotations when that proxy method is
     * first invoked, so an annotation error shows up then, not here.
     */
    public static ImsLoginAPI getmImsLoginAPI() {
        if(mImsLoginAPI == null) {
            mImsLoginAPI = retrofit.create(ImsLoginAPI.class);
        }
        return mImsLoginAPI;
    }
    /**
     * Caches its proxy separately from the password-login getter, so creating one of them never
     * creates the other.
     */
    public static ImsWxLoginAPI getImsWxLoginAPI(){
        if(mImsWxLoginAPI == null) {
            mImsWxLoginAPI = retrofit.create(ImsWxLoginAPI.class);
        }
        return mImsWxLoginAPI;
    }
    //flag-------------------------------网络请求统一写在这边----------------------------
    //登录加载menu

    public static ImsWorkMenuAPI mImsWorkMenuAPI;

    public interface ImsWorkMenuAPI {
        /**
         * Retrofit requires the base URL to end in a slash, and relative paths without a leading
         * slash, such as this one, are appended after it. The token is a query parameter, so it
         * appears in the request URL rather than in a header or body.
         */
        @POST("menu/user/mobile")
        Observable<ImsWorkMenuBean> getMenuinfo(@Query("token") String token);
    }


    public static ImsWorkMenuAPI getmImsWorkMenuAPI() {
        if (mImsWorkMenuAPI == null) {
            mImsWorkMenuAPI = retrofit.create(ImsWorkMenuAPI.class);
        }
        return mImsWorkMenuAPI;
    }

    public static ImsWorkMenuEwayAPI mImsWorkMenuEwayAPI;

    /**
     * Returns the same ImsWorkMenuBean type as ImsWorkMenuAPI but posts to the path with the extra
     * eway segment. The caller picks between the two menus only by which getter it uses.
     */
    public interface ImsWorkMenuEwayAPI {
        @POST("menu/user/eway/mobile")
        Observable<ImsWorkMenuBean> getMenuinfo(@Query("token") String token);
    }

    public static ImsWorkMenuEwayAPI getImsWorkMenuEwayAPI() {
        if (mImsWorkMenuEwayAPI == null) {
            mImsWorkMenuEwayAPI = retrofit.create(ImsWorkMenuEwayAPI.class);
        }
        return mImsWorkMenuEwayAPI;
    }

    public static ImsWorktopMoudleAPI mImsWorktopMoudleAPI;

    /**
     * Only the token is sent, so it is the only thing that can select what the statistics response
     * covers.
     */
    public interface ImsWorktopMoudleAPI {
        //获取工作台统计数据
        @POST("app/statistic/workdata")
        Observable<ImsWorkTopMoudleBean> getData(@Query("token") String token);
    }


    public static ImsWorktopMoudleAPI getmImsWorktopMoudleAPI() {
        if (mImsWorktopMoudleAPI == null) {
            mImsWorktopMoudleAPI = retrofit.create(ImsWorktopMoudleAPI.class);
        }
        return mImsWorktopMoudleAPI;
    }

    public static ImsUpPhotoAPI mImsUpPhotoAPI;

    public interface ImsUpPhotoAPI {
        @Multipart
        @POST("file/upload")
        Observable<PhotoServerPathBean> getImsPhotoUrlInfo(@Part MultipartBody.Part file, @Query("token") String token);
    }

    /**
     * Despite its name, this getter returns the single-file upload proxy. getImsUrlInfosAPI
     * returns the multi-file proxy.
     */
    public static ImsUpPhotoAPI getImsUrlInfoAPI() {
        if (mImsUpPhotoAPI == null) {
            mImsUpPhotoAPI = retrofit.create(ImsUpPhotoAPI.class);
        }
        return mImsUpPhotoAPI;
    }

    public interface ImsDownLoadAPI {
        @POST
        Observable<PhotoSelfNamePathResultBean> getImsPhotoUrlInfo(@Part MultipartBody.Part file, @Query("token") String token);
    }

    //sys-------------------------------多文件上传-----------------------------------
    public static ImsUpPhotosAPI mImsUpPhotosAPI;

    /**
     * Posts to the same path as ImsUpPhotoAPI but accepts any number of parts, and parses the
     * reply as a PhotoSelfNamePathResultBean. Retrofit adds each array element as its own part.
     * With zero parts the multipart body is empty, and OkHttp refuses to build it, so at least one
     * file must be passed.
     */
    public interface ImsUpPhotosAPI {
        @Multipart
        @POST("file/upload")
        Observable<PhotoSelfNamePathResultBean> getImsPhotoUrlInfo(@Query("token") String token, @Part MultipartBody.Part... file);
    }

    public static ImsUpPhotosAPI getImsUrlInfosAPI() {
        if (mImsUpPhotosAPI == null) {
            mImsUpPhotosAPI = retrofit.create(ImsUpPhotosAPI.class);
        }
        return mImsUpPhotosAPI;
    }


    //sys-------------------------------名字+图片地址-----------------------------------
    public static ImsUpPhotoNameAPI mImsUpPhotoNameAPI;

    /**
     * Has the same varargs multipart shape and result type as ImsUpPhotosAPI but posts to
     * file/uploadwithpath. Callers switch between the two endpoints only by the getter they call.
     */
    public interface ImsUpPhotoNameAPI {
        @Multipart
        @POST("file/uploadwithpath")
        Observable<PhotoSelfNamePathResultBean> getImsPhotoUrlInfo(@Query("token") String token, @Part MultipartBody.Part... file);
    }

    public static ImsUpPhotoNameAPI getImsUpPhotoNameAPI() {
        if (mImsUpPhotoNameAPI == null) {
            mImsUpPhotoNameAPI = retrofit.create(ImsUpPhotoNameAPI.class);
        }
        return mImsUpPhotoNameAPI;
    }

    //sys-------------------------------获取自己的联系人数据-----------------------------------
    public static ImsGetContactAPI mImsGetContactAPI;

    /**
     * This is a token-only request. Its method name matches the one in ImsGetIMContactAPI, but the
     * two parse different beans, so the two proxies are not interchangeable.
     */
    public interface ImsGetContactAPI {
        @POST("app/contacter/contacts")
        Observable<ImsUserContactBean> getImsGetContatctInfo(@Query("token") String token);
    }

    public static ImsGetContactAPI getImsContactInfoAPI() {
        if (mImsGetContactAPI == null) {
            mImsGetContactAPI = retrofit.create(ImsGetContactAPI.class);
        }
        return mImsGetContactAPI;
    }


    //sys-------------------------------获取IM联系人接口-----------------------------------
    public static ImsGetIMContactAPI mImsGetIMContactAPI;

    /**
     * Sends three query parameters. Any argument passed as null is left out of the URL, so a
     * caller can omit type or id instead of sending an empty value.
     */
    public interface ImsGetIMContactAPI {
        @POST("app/im/contact")
        Observable<ImsImContactBean> getImsGetContatctInfo(@Query("token") String token, @Query("type") String type, @Query("id") String id);
    }

    public static ImsGetIMContactAPI getImsGetIMContactAPI() {
        if (mImsGetIMContactAPI == null) {
            mImsGetIMContactAPI = retrofit.create(ImsGetIMContactAPI.class);
        }
        return mImsGetIMContactAPI;
    }

    //搜索功能
    public static ImsGetIMContactSearchAPI mImsGetIMContactSearchAPI;

    /**
     * Parses the same ImsImContactBean as the full IM contact list, so one set of handling code
     * serves both. Retrofit URL-encodes searchValue, so spaces and non-ASCII text need no manual
     * escaping.
     */
    public interface ImsGetIMContactSearchAPI {
        @POST("app/im/contact/search")
        Observable<ImsImContactBean> getImsGetContatctInfo(@Query("token") String token, @Query("searchValue") String searchValue);
    }

    public static ImsGetIMContactSearchAPI getImsGetIMContactSearchAPI() {
        if (mImsGetIMContactSearchAPI == null) {
            mImsGetIMContactSearchAPI = retrofit.create(ImsGetIMContactSearchAPI.class);
        }
        return mImsGetIMContactSearchAPI;
    }

    public static ImsGetIMPersonInfoContactAPI mImsGetIMPersonInfoContactAPI;

    /**
     * Looks up a single contact by id and parses the reply as an ImsPersonInfoBean.
     */
    public interface ImsGetIMPersonInfoContactAPI {
        @POST("app/im/contact/info")
        Observable<ImsPersonInfoBean> getData(@Query("token") String token, @Query("id") String id);
    }

    public static ImsGetIMPersonInfoContactAPI getImsGetIMPersonInfoContactAPI() {
        if (mImsGetIMPersonInfoContactAPI == null) {
            mImsGetIMPersonInfoContactAPI = retrofit.create(ImsGetIMPersonInfoContactAPI.class);
        }
        return mImsGetIMPersonInfoContactAPI;
    }

    //sys--------设备备件列表-----------------
    public static ImsGetDataPartsAPI mImsGetDataPartsAPI;

    public interface ImsGetDataPartsAPI {
        /**
         * curPage is an int that Retrofit converts to its decimal string, so 2 is sent as
         * curPage=2. The four filter strings are dropped from the URL when null, so unused filters
         * can simply be passed as null.
         */
        @POST("app/basedata/parts")
        Observable<ImsPartsListBean> getData(@Query("token") String token, @Query("curPage") int curPage,
                                             @Query("searchValue") String searchValue, @Query("deviceTypeId") String deviceTypeId, @Query("partTypeId") String partTypeId,@Query("brandName")String brandName);
    }

    public static ImsGetDataPartsAPI getmImsGetDataPartsAPI() {
        if (mImsGetDataPartsAPI == null) {
            mImsGetDataPartsAPI = retrofit.create(ImsGetDataPartsAPI.class);
        }
        return mImsGetDataPartsAPI;
    }

    //sys-------新增备件-------------------
    public static ImsBasePartsAddAPI mImsBasePartsAddAPI;

    public interface ImsBasePartsAddAPI {
        @POST("app/basedata/save/part")
        Observable<ImsAddPartsBean> getData(@Query("token") String token, @Body ImsAddPartsBody body);
    }

    public static ImsBasePartsAddAPI getImsBasePartsAddAPI() {
        if (mImsBasePartsAddAPI == null) {
            mImsBasePartsAddAPI = retrofit.create(ImsBasePartsAddAPI.class);
        }
        return mImsBasePartsAddAPI;
    }

    //修改密码--------------
    public static ImsChangePassWordAPI mImsChangePassWordAPI;

    public interface ImsChangePassWordAPI {
        /**
         * Both old and new passwords go in the form-encoded body as oldPwd and newPwd, not in the
         * URL. Only the token is a query parameter.
         */
        @FormUrlEncoded
        @POST("app/user/pwd/update")
        Observable<ChangePassBean> getData(@Query("token") String token, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);
    }

    public static ImsChangePassWordAPI getmImsChangePassWordAPI() {
        if (mImsChangePassWordAPI == null) {
            mImsChangePassWordAPI = retrofit.create(ImsChangePassWordAPI.class);
        }
        return mImsChangePassWordAPI;
    }



    public static ImsUpWeixinPushInfoAPI mImsUpWeixinPushInfoAPI;
    /**
     * Seven String query parameters in a fixed order: token, openid, template_id, action,
     * reserved, scene, code. Because all of them share one type, swapping two arguments still
     * compiles and sends each value under the wrong name.
     */
    public interface ImsUpWeixinPushInfoAPI{
        @POST("app/wechat/user/subscribe")
        Observable<BaseBean> getData(@Query("token") String token, @Query("openid") String openid, @Query("template_id") String template_id
                , @Query("action") String action,@Query("reserved") String reserved,@Query("scene") String scene,@Query("code") String code);
    }
    public static ImsUpWeixinPushInfoAPI getImsUpWeixinPushInfoAPI() {
        if (mImsUpWeixinPushInfoAPI == null) {
            mImsUpWeixinPushInfoAPI = retrofit.create(ImsUpWeixinPushInfoAPI.class);
        }
        return mImsUpWeixinPushInfoAPI;
    }
    //-------------------------------获取个人信息-------------------------------
    public static ImsGetPersonInfoAPI mImsGetPersonInfoAPI;

    public interface ImsGetPersonInfoAPI {
        /**
         * Reads one employee record by id into an ImsInfoDataBean. The edit interface below writes
         * changes back through a body instead.
         */
        @POST("app/employe/find")
        Observable<ImsInfoDataBean> getData(@Query("token") String token, @Query("id") String id);
    }

    public static ImsGetPersonInfoAPI getImsGetPersonInfoAPI() {
        if (mImsGetPersonInfoAPI == null) {
            mImsGetPersonInfoAPI = retrofit.create(ImsGetPersonInfoAPI.class);
        }
        return mImsGetPersonInfoAPI;
    }

    //-------------------------------获取个人信息修改-------------------------------
    public static ImsGetEditPersonInfoAPI mImsGetEditPersonInfoAPI;

    public interface ImsGetEditPersonInfoAPI {
        /**
         * Sends the whole EditInfoDataBean as the serialized body, with the token as the only
         * query parameter. The reply is a plain BaseBean, not the updated record.
         */
        @POST("app/employe/update")
        Observable<BaseBean> getData(@Query("token") String token, @Body EditInfoDataBean body);
    }

    public static ImsGetEditPersonInfoAPI getImsGetEditPersonInfoAPI() {
        if (mImsGetEditPersonInfoAPI == null) {
            mImsGetEditPersonInfoAPI = retrofit.create(ImsGetEditPersonInfoAPI.class);
        }
        return mImsGetEditPersonInfoAPI;
    }
    // --------------------知识库列表接口
    public static ImsGetKonwledgeListInfoAPI mImsGetKonwledgeListInfoAPI;

    public interface ImsGetKonwledgeListInfoAPI {
        /**
         * curPage and limit are Strings here, unlike the int curPage of the parts list, so callers
         * pass values such as "1" and "20". A null title leaves that filter out of the URL.
         */
        @POST("app/base/knowledge/page/list")
        Observable<KnowLegeInfoListBean> getData(@Query("token") String token, @Query("curPage") String curPage, @Query("limit") String limit
                , @Query("title") String title);
    }

    public static ImsGetKonwledgeListInfoAPI getImsGetKonwledgeListInfoAPI() {
        if (mImsGetKonwledgeListInfoAPI == null) {
            mImsGetKonwledgeListInfoAPI = retrofit.create(ImsGetKonwledgeListInfoAPI.class);
        }
        return mImsGetKonwledgeListInfoAPI;
    }

    //---------已读-----------
    public static ImsKonwledgeHaveRead mImsKonwledgeHaveRead;

    public interface ImsKonwledgeHaveRead {
        /**
         * Sends only token and id to the read/times/inc path, with no body, and parses a BaseBean.
         */
        @POST("app/base/knowledge/read/times/inc")
        Observable<BaseBean> getData(@Query("token") String token, @Query("id") String id);
    }

    public static ImsKonwledgeHaveRead getImsKonwledgeHaveRead() {
        if (mImsKonwledgeHaveRead == null) {
            mImsKonwledgeHaveRead = retrofit.create(ImsKonwledgeHaveRead.class);
        }
        return mImsKonwledgeHaveRead;
    }

    //获取验证码--------
    public static ImsGetVertifyCode mImsGetVertifyCode;

    public interface ImsGetVertifyCode {
        /**
         * No token is sent; the request carries phone as its only query parameter.
         */
        @POST("verification/resetpassword")
        Observable<BaseBean> getData(@Query("phone") String phone);
    }

    public static ImsGetVertifyCode getImsGetVertifyCode() {
        if (mImsGetVertifyCode == null) {
            mImsGetVertifyCode = retrofit.create(ImsGetVertifyCode.class);
        }
        return mImsGetVertifyCode;
    }

    //忘记密码----------接口
    public static ImsForgetPassword mImsForgetPassword;

    public interface ImsForgetPassword {
        /**
         * Also sends no token. phone and verifyCode are query parameters, and the new password is
         * the only form-encoded body field.
         */
        @FormUrlEncoded
        @POST("app/user/pwd/reset")
        Observable<BaseBean> getData(@Query("phone") String phone, @Query("verifyCode") String verifyCode, @Field("password") String password);
    }

    public static ImsForgetPassword getImsForgetPassword() {
        if (mImsForgetPassword == null) {
            mImsForgetPassword = retrofit.create(ImsForgetPassword.class);
        }
        return mImsForgetPassword;

    }
    //------------------工作统计数据
    public static ImsGetStaticJobSummaryAPI mImsGetStaticJobSummaryAPI;
    /**
     * Plain holder serialized as the body of ImsGetStaticJobSummaryAPI. Both dates are free-form
     * Strings, so the format is whatever the caller sets, and a setter left uncalled leaves its
     * field null.
     */
    public static class DateInfo{
        private String beginDate;
        private String endDate;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    public interface ImsGetStaticJobSummaryAPI {
        /**
         * Takes the date range inside a DateInfo body. ImsMonitorAlarmCountAPI takes beginDate and
         * endDate as query parameters instead.
         */
        @POST("app/statistic/job/summary")
        Observable<ImsWorkCountAllBean> getData(@Query("token") String token, @Body DateInfo dateInfo);
    }

    public static ImsGetStaticJobSummaryAPI getImsGetStaticJobSummaryAPI() {
        if (mImsGetStaticJobSummaryAPI == null) {
            mImsGetStaticJobSummaryAPI = retrofit.create(ImsGetStaticJobSummaryAPI.class);
        }
        return mImsGetStaticJobSummaryAPI;
    }

    //sys--------获取备件状态-----------------
    public static ImsGetPartsConditionAPI mImsGetPartsConditionAPI;

    public interface ImsGetPartsConditionAPI {
        /**
         * Sends only the token, so nothing on the client side narrows the returned
         * PartsConditonBean.
         */
        @POST("app/basedata/parts/condition")
        Observable<PartsConditonBean> getData(@Query("token") String token);
    }

    public static ImsGetPartsConditionAPI getImsGetPartsConditionAPI() {
        if (mImsGetPartsConditionAPI == null) {
            mImsGetPartsConditionAPI = retrofit.create(ImsGetPartsConditionAPI.class);
        }
        return mImsGetPartsConditionAPI;
    }

    //巡检gps签到接口------------
    public static ImsInspectGpsSign mImsInspectGpsSign;

    public interface ImsInspectGpsSign {
        /**
         * Coordinates, distance and address are all Strings and are sent exactly as the caller
         * formats them. Any rounding or decimal-separator choice for pointx, pointy and
         * signDistance must be made before the call.
         */
        @POST("app/inspect/task/item/signin")
        Observable<BaseBean> getData(@Query("token") String token, @Query("itemId") String itemId, @Query("siteId") String siteId
                , @Query("pointx") String pointx, @Query("pointy") String pointy, @Query("signDistance") String signDistance
                , @Query("signAddress") String signAddress);
    }

    public static ImsInspectGpsSign getImsInspectGpsSign() {
        if (mImsInspectGpsSign == null) {
            mImsInspectGpsSign = retrofit.create(ImsInspectGpsSign.class);
        }
        return mImsInspectGpsSign;
    }

    //----------收藏接口----------
    public static ImsFlagContactFavorite mImsFlagContactFavorite;

    public interface ImsFlagContactFavorite {
        /**
         * Sends only the token and one contacterId as query parameters and parses a generic
         * BaseBean.
         */
        @POST("app/contacter/favorite")
        Observable<BaseBean> getData(@Query("token") String token, @Query("contacterId") String contacterId);
    }

    public static ImsFlagContactFavorite getImsFlagContactFavorite() {
        if (mImsFlagContactFavorite == null) {
            mImsFlagContactFavorite = retrofit.create(ImsFlagContactFavorite.class);
        }
        return mImsFlagContactFavorite;
    }

    //公用字典总接口-----------------
    public static ImsGetBaseCodeDictionaryAPI mImsGetBaseCodeDictionaryAPI;

    public interface ImsGetBaseCodeDictionaryAPI {
        /**
         * One endpoint serves every dictionary: the code query parameter selects which one is
         * returned, and every reply is parsed into the same ImsBaseCodeDictionary type.
         */
        @POST("app/basedata/dictionary")
        Observable<ImsBaseCodeDictionary> getData(@Query("token") String token, @Query("code") String code);
    }

    public static ImsGetBaseCodeDictionaryAPI getImsGetBaseCodeDictionaryAPI() {
        if (mImsGetBaseCodeDictionaryAPI == null) {
            mImsGetBaseCodeDictionaryAPI = retrofit.create(ImsGetBaseCodeDictionaryAPI.class);
        }
        return mImsGetBaseCodeDictionaryAPI;

    }
    //--------------获取加好友列表
    public static ImsGetWeChatListAPI mImsGetWeChatListAPI;

    public interface ImsGetWeChatListAPI {
        /**
         * Sends only the token and parses the reply as an ImsWeChatApplyListBean. Single entries
         * from it are read through ImsGetWeChatApplyInfo by id.
         */
        @POST("app/wechat/user/apply/list")
        Observable<ImsWeChatApplyListBean> getData(@Query("token") String token);
    }

    public static ImsGetWeChatListAPI getImsGetWeChatListAPI() {
        if (mImsGetWeChatListAPI == null) {
            mImsGetWeChatListAPI = retrofit.create(ImsGetWeChatListAPI.class);
        }
        return mImsGetWeChatListAPI;
    }

    //同意微信好友申请接口
    public static ImsAgreeWeChatApply mImsAgreeWeChatApply;

    public interface ImsAgreeWeChatApply {
        /**
         * Sends the application's id as a query parameter and expects only a BaseBean in return.
         */
        @POST("app/wechat/user/check/agree")
        Observable<BaseBean> getData(@Query("token") String token, @Query("id") String id);
    }

    public static ImsAgreeWeChatApply getImsAgreeWeChatApply() {
        if (mImsAgreeWeChatApply == null) {
            mImsAgreeWeChatApply = retrofit.create(ImsAgreeWeChatApply.class);
        }
        return mImsAgreeWeChatApply;
    }

    //拒绝好友接口
    public static ImsDisAgreeChatApply mImsDisAgreeChatApply;

    public interface ImsDisAgreeChatApply {
        /**
         * Unlike the agree call, this sends no id query parameter. Everything beyond the token
         * comes from the serialized ImsDisagreeResonFragment.Reason body, so changing that nested
         * type's fields changes what is sent.
         */
        @POST("app/wechat/user/check/disagree")
        Observable<BaseBean> getData(@Query("token") String token, @Body ImsDisagreeResonFragment.Reason reason);
    }

    public static ImsDisAgreeChatApply getImsDisAgreeChatApply() {
        if (mImsDisAgreeChatApply == null) {
            mImsDisAgreeChatApply = retrofit.create(ImsDisAgreeChatApply.class);
        }
        return mImsDisAgreeChatApply;
    }

    //获取微信申请详情
    public static ImsGetWeChatApplyInfo mImsGetWeChatApplyInfo;

    public interface ImsGetWeChatApplyInfo {
        /**
         * Fetches one application by id into an ImsaWeChatApplySingleInfoBean.
         */
        @POST("app/wechat/user/apply/info")
        Observable<ImsaWeChatApplySingleInfoBean> getData(@Query("token") String token, @Query("id") String id);
    }

    public static ImsGetWeChatApplyInfo getImsGetWeChatApplyInfo() {
        if (mImsGetWeChatApplyInfo == null) {
            mImsGetWeChatApplyInfo = retrofit.create(ImsGetWeChatApplyInfo.class);
        }
        return mImsGetWeChatApplyInfo;

    }

    public static ImsGetCompanyInfoAPI mImsGetCompanyInfoAPI;

    public interface ImsGetCompanyInfoAPI {
        /**
         * The last path segment is the literal word id; the actual company id travels in the id
         * query parameter.
         */
        @POST("app/company/id")
        Observable<ImsCompanyInfoBean> getData(@Query("token") String token, @Query("id") String id);
    }

    public static ImsGetCompanyInfoAPI getImsGetCompanyInfoAPI() {
        if (mImsGetCompanyInfoAPI == null) {
            mImsGetCompanyInfoAPI = retrofit.create(ImsGetCompanyInfoAPI.class);
        }
        return mImsGetCompanyInfoAPI;
    }

    //请假条代码
    public static ImsGetHadHolidaySum mImsGetHadHolidaySum;

    public interface ImsGetHadHolidaySum {
        /**
         * Sends only the token to read totals into an ImsHaveHolidayBean. ImsInsertHoliday below
         * adds a record by posting an AddHolidayInfoBean body.
         */
        @POST("app/holiday/sum")
        Observable<ImsHaveHolidayBean> getData(@Query("token") String token);
    }

    public static ImsGetHadHolidaySum getImsGetHadHolidaySum() {
        if (mImsGetHadHolidaySum == null) {
            mImsGetHadHolidaySum = retrofit.create(ImsGetHadHolidaySum.class);
        }
        return mImsGetHadHolidaySum;
    }

    public static ImsInsertHoliday mImsInsertHoliday;

    public interface ImsInsertHoliday {
        @POST("app/holiday/insert")
        Observable<BaseBean> getData(@Query("token") String token, @Body AddHolidayInfoBean addHolidayInfoBean);
    }

    public static ImsInsertHoliday getImsInsertHoliday() {
        if (mImsInsertHoliday == null) {
            mImsInsertHoliday = retrofit.create(ImsInsertHoliday.class);
        }
        return mImsInsertHoliday;
    }

    //预警页面数量
    public static ImsMonitorAlarmCountAPI mImsMonitorAlarmCountAPI;

    public interface ImsMonitorAlarmCountAPI {
        /**
         * companyId, beginDate and endDate are all query Strings. A null value drops its parameter
         * from the URL rather than sending an empty one.
         */
        @POST("app/monitor/alarm/head/count")
        Observable<WarnTitleCountBean> getData(@Query("token") String token, @Query("companyId") String companyId,
                                               @Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }

    public static ImsMonitorAlarmCountAPI getImsMonitorAlarmCountAPI() {
        if (mImsMonitorAlarmCountAPI == null) {
            mImsMonitorAlarmCountAPI = retrofit.create(ImsMonitorAlarmCountAPI.class);
        }
        return mImsMonitorAlarmCountAPI;
    }
    //绑定对接eway 接口
    public static ImsRequestBindDataAPI mImsRequestBindDataAPI;

    public interface ImsRequestBindDataAPI {
        /**
         * Form-encoded like the main login: account goes in the query and password in the body.
         * The current token is sent as well, so this call is made on top of an existing login.
         */
        @FormUrlEncoded
        @POST("app/user/eway/login")
        Observable<ImsBindEwayRestultBean> getData(@Query("token") String token, @Query("account") String account, @Field("password") String password);
    }

    public static ImsRequestBindDataAPI getImsRequestBindDataAPI() {
        if (mImsRequestBindDataAPI == null) {

            mImsRequestBindDataAPI = retrofit.create(ImsRequestBindDataAPI.class);
        }
        return mImsRequestBindDataAPI;
    }

    public static ImsRequestGetTokenAPI mImsRequestGetTokenAPI;
    public interface ImsRequestGetTokenAPI{
        /**
         * Returns the same ImsBindEwayRestultBean as ImsRequestBindDataAPI but takes only the
         * token, so both replies can go through the same handling.
         */
        @POST("app/user/eway/token")
        Observable<ImsBindEwayRestultBean> getData(@Query("token") String token);
    }
    public static ImsRequestGetTokenAPI getImsRequestGetTokenAPI() {
        if (mImsRequestGetTokenAPI == null) {

            mImsRequestGetTokenAPI = retrofit.create(ImsRequestGetTokenAPI.class);
        }
        return mImsRequestGetTokenAPI;
    }

    public static ImsRequestBindCompanyAPI mImsRequestBindCompanyAPI;
    public interface ImsRequestBindCompanyAPI{

        /**
         * The Java parameter is named id, but Retrofit sends it under the query name
         * ewayCompanyId.
         */
        @POST("app/user/eway/bindcompany")
        Observable<BaseBean> getData(@Query("token") String token, @Query("ewayCompanyId") String id);
    }
    public static ImsRequestBindCompanyAPI getImsRequestBindCompanyAPI(){
        if (mImsRequestBindCompanyAPI == null) {

            mImsRequestBindCompanyAPI = retrofit.create(ImsRequestBindCompanyAPI.class);
        }
        return mImsRequestBindCompanyAPI;
    }

    //密码校验---------------------------
    public static ImsRequestVertifyPasswordAPI mImsRequestVertifyPasswordAPI;

    public interface ImsRequestVertifyPasswordAPI {
        @FormUrlEncoded
        @POST("app/user/verify/pwd")
        Observable<BaseBean> getData(@Query("token") String token, @Field("pwd") String pwd);
    }

    public static ImsRequestVertifyPasswordAPI getImsRequestVertifyPasswordAPI() {
        if (mImsRequestVertifyPasswordAPI == null) {
            mImsRequestVertifyPasswordAPI = retrofit.create(ImsRequestVertifyPasswordAPI.class);
        }
        return mImsRequestVertifyPasswordAPI;
    }

    public static ImsVerticationSendVerficationAPI mImsVerticationSendVerficationAPI;

    public interface ImsVerticationSendVerficationAPI {
        /**
         * Like the reset-code call, this sits under verification/ with no app/ prefix. It also
         * takes the token plus type and businessId, and passing null for either of those leaves it
         * out of the URL.
         */
        @POST("verification/sendVerificationCode")
        Observable<BaseBean> getData(@Query("token") String token, @Query("phone") String phone, @Query("type") String type, @Query("businessId") String businessId);
    }

    public static ImsVerticationSendVerficationAPI getImsVerticationSendVerficationAPI() {
        if (mImsVerticationSendVerficationAPI == null) {
            mImsVerticationSendVerficationAPI = retrofit.create(ImsVerticationSendVerficationAPI.class);
        }
        return mImsVerticationSendVerficationAPI;
    }

    //验证码验证
    public static ImsVerticationCodeAPI mImsVerticationCodeAPI;

    public interface ImsVerticationCodeAPI {
        /**
         * The argument order is token, phone, type, code, businessId, so code sits between type
         * and businessId. That differs from the send call, which ends with businessId right after
         * type.
         */
        @POST("verification/validateVerificationCode")
        Observable<BaseBean> getData(@Query("token") String token, @Query("phone") String phone, @Query("type") String type,
                                     @Query("code") String code, @Query("businessId") String businessId);
    }

    public static ImsVerticationCodeAPI getImsVerticationCodeAPI() {

        if (mImsVerticationCodeAPI == null) {
            mImsVerticationCodeAPI = retrofit.create(ImsVerticationCodeAPI.class);
        }
        return mImsVerticationCodeAPI;
    }

    //手机修改
    public static ImsChangePhoneUpDataAPI mImsChangePhoneUpDataAPI;

    public interface ImsChangePhoneUpDataAPI {
        /**
         * Has the same three query parameters as ImsAppUserLoginVerifyAPI below, so the two differ
         * only in the path they post to.
         */
        @POST("app/user/update/phone")
        Observable<BaseBean> getData(@Query("token") String token, @Query("phone") String phone, @Query("verifyCode") String verifyCode);
    }

    public static ImsChangePhoneUpDataAPI getImsChangePhoneUpDataAPI() {
        if (mImsChangePhoneUpDataAPI == null) {
            mImsChangePhoneUpDataAPI = retrofit.create(ImsChangePhoneUpDataAPI.class);
        }
        return mImsChangePhoneUpDataAPI;
    }

    //帐号验证验证
    public static ImsAppUserLoginVerifyAPI mImsAppUserLoginVerifyAPI;

    public interface ImsAppUserLoginVerifyAPI {
        @POST("app/user/login/verify")
        Observable<BaseBean> getData(@Query("token") String token, @Query("phone") String phone, @Query("verifyCode") String verifyCode);
    }

    public static ImsAppUserLoginVerifyAPI getImsAppUserLoginVerifyAPI() {
        if (mImsAppUserLoginVerifyAPI == null) {
            mImsAppUserLoginVerifyAPI = retrofit.create(ImsAppUserLoginVerifyAPI.class);
        }
        return mImsAppUserLoginVerifyAPI;
    }

    //注册-----
    //注册获取单位级别部门接口
    public static ImsEmployeCompanyDeptAPI mImsEmployeCompanyDeptAPI;

    public interface ImsEmployeCompanyDeptAPI {
        /**
         * Sends the token and one companyId and parses the reply into an ImsCompanyPartBean.
         */
        @POST("app/employe/company/dept")
        Observable<ImsCompanyPartBean> getData(@Query("token") String token, @Query("companyId") String companyId);
    }

    public static ImsEmployeCompanyDeptAPI getImsEmployeCompanyDeptAPI() {
        if (mImsEmployeCompanyDeptAPI == null) {
            mImsEmployeCompanyDeptAPI = retrofit.create(ImsEmployeCompanyDeptAPI.class);
        }
        return mImsEmployeCompanyDeptAPI;
    }

    //员工管理提交
    public static ImsRegisterAPI mImsRegisterAPI;

    public interface ImsRegisterAPI {
        /**
         * This is the only method in this class with no query parameter at all. Everything,
         * including any credential, must travel inside ImsRegisterUpBean, and a null bean fails
         * the call before any request is made.
         */
        @POST("app/employe/insert")
        Observable<BaseBean> getData(@Body ImsRegisterUpBean imsRegisterUpBean);
    }

    public static ImsRegisterAPI getImsRegisterAPI() {
        if (mImsRegisterAPI == null) {
            mImsRegisterAPI = retrofit.create(ImsRegisterAPI.class);
        }
        return mImsRegisterAPI;
    }

    //获取客户未参加考试人数
    public static ImsGetExamHeardCountAPI mImsGetExamHeardCountAPI;

    public interface ImsGetExamHeardCountAPI {
        /**
         * Sends only the token and parses the reply as an ImsExamHeadCountBean.
         */
        @POST("app/exam/paper/count")
        Observable<ImsExamHeadCountBean> getData(@Query("token") String token);
    }

    public static ImsGetExamHeardCountAPI getImsGetExamHeardCountAPI() {
        if (mImsGetExamHeardCountAPI == null) {
            mImsGetExamHeardCountAPI = retrofit.create(ImsGetExamHeardCountAPI.class);
        }
        return mImsGetExamHeardCountAPI;
    }

    //获取考试列表接口------------------
    public static ImsGetExamPaperListAPI mImsGetExamPaperListAPI;

    public interface ImsGetExamPaperListAPI {
        /**
         * curPage and status are both Strings, and a null status is dropped from the URL.
         */
        @POST("app/exam/paper/list")
        Observable<ImsExamListBean> getData(@Query("token") String token, @Query("curPage") String curPage, @Query("status") String status);
    }

    public static ImsGetExamPaperListAPI getImsGetExamPaperListAPI() {
        if (mImsGetExamPaperListAPI == null) {
            mImsGetExamPaperListAPI = retrofit.create(ImsGetExamPaperListAPI.class);
        }
        return mImsGetExamPaperListAPI;
    }

    //获取考试详情接口----------------
    public static ImsGetExamPaperDetailAPI mImsGetExamPaperDetailAPI;

    public interface ImsGetExamPaperDetailAPI {
        /**
         * Shares its paperId argument with the question-list call below. This one parses an
         * ImsExamDetailBean, while the option/detail path parses an ImsQuestionBean.
         */
        @POST("app/exam/paper/detail")
        Observable<ImsExamDetailBean> getData(@Query("token") String token, @Query("paperId") String paperId);
    }

    public static ImsGetExamPaperDetailAPI getImsGetExamPaperDetailAPI() {

        if (mImsGetExamPaperDetailAPI == null) {
            mImsGetExamPaperDetailAPI = retrofit.create(ImsGetExamPaperDetailAPI.class);
        }
        return mImsGetExamPaperDetailAPI;
    }

    //获取考试题目详情
    public static ImsGetExamPaperQuestionListAPI mImsGetExamPaperQuestionListAPI;

    public interface ImsGetExamPaperQuestionListAPI {
        @POST("app/exam/paper/option/detail")
        Observable<ImsQuestionBean> getData(@Query("token") String token, @Query("paperId") String paperId);
    }

    public static ImsGetExamPaperQuestionListAPI getImsGetExamPaperQuestionListAPI() {

        if (mImsGetExamPaperQuestionListAPI == null) {
            mImsGetExamPaperQuestionListAPI = retrofit.create(ImsGetExamPaperQuestionListAPI.class);
        }
        return mImsGetExamPaperQuestionListAPI;
    }

    //提交考试题目
    public static ImsSaveExampDataAPI mImsSaveExampDataAPI;

    public interface ImsSaveExampDataAPI {
        /**
         * No paperId query parameter is sent, so whatever identifies the paper must be inside the
         * serialized ImsExamSaveBean.
         */
        @POST("app/exam/paper/save")
        Observable<BaseBean> getData(@Query("token") String token, @Body ImsExamSaveBean imsExamSaveBean);
    }

    public static ImsSaveExampDataAPI getImsSaveExampDataAPI() {
        if (mImsSaveExampDataAPI == null) {
            mImsSaveExampDataAPI = retrofit.create(ImsSaveExampDataAPI.class);
        }
        return mImsSaveExampDataAPI;
    }
    //考试提交结果接口
    public static ImsAnalysisResultDataAPI mImsAnalysisResultDataAPI;
    public interface ImsAnalysisResultDataAPI{
        /**
         * Reads an ImsAnalysisBean for one paperId, using the same token-plus-paperId shape as the
         * detail calls.
         */
        @POST("app/exam/paper/analysis/paper")
        Observable<ImsAnalysisBean> getData(@Query("token") String token, @Query("paperId") String paperId);

    }
    public static ImsAnalysisResultDataAPI getImsAnalysisResultDataAPI(){
        if (mImsAnalysisResultDataAPI == null) {
            mImsAnalysisResultDataAPI = retrofit.create(ImsAnalysisResultDataAPI.class);
        }
        return mImsAnalysisResultDataAPI;

    }

    //切换单位的接口方法
    public static ImsChangeCompanyUnitAPI mImsChangeCompanyUnitAPI;

    public interface ImsChangeCompanyUnitAPI {
        /**
         * Returns the list to choose from. ImsChangeCompanyDataUpAPI below posts the chosen
         * companyId and gets only a BaseBean back.
         */
        @POST("app/user/companyList")
        Observable<ChangeCompanyListBean> getData(@Query("token") String token);
    }

    public static ImsChangeCompanyUnitAPI getImsChangeCompanyUnitAPI() {
        if (mImsChangeCompanyUnitAPI == null) {
            mImsChangeCompanyUnitAPI = retrofit.create(ImsChangeCompanyUnitAPI.class);
        }
        return mImsChangeCompanyUnitAPI;
    }

    public static ImsChangeCompanyDataUpAPI mImsChangeCompanyDataUpAPI;

    public interface ImsChangeCompanyDataUpAPI {
        @POST("app/user/changeCompany")
        Observable<BaseBean> getData(@Query("token") String token, @Query("companyId") String companyId);
    }

    public static ImsChangeCompanyDataUpAPI getImsChangeCompanyDataUpAPI() {
        if (mImsChangeCompanyDataUpAPI == null) {
            mImsChangeCompanyDataUpAPI = retrofit.create(ImsChangeCompanyDataUpAPI.class);
        }
        return mImsChangeCompanyDataUpAPI;
    }

    /**
     * 快速上报，获取公司树接口
     */
    public static ImsGetCompanyTreeAPI mImsGetCompanyTreeAPI;

    public interface ImsGetCompanyTreeAPI {
        /**
         * Fetches the whole tree with only the token. The name-filtered variant below parses the
         * same ImsMonitrCompanyTreeBean.
         */
        @POST("app/customer/company/tree")
        Observable<ImsMonitrCompanyTreeBean> getData(@Query("token") String token);
    }

    public static ImsGetCompanyTreeAPI getImsGetCompanyTreeAPI() {
        if (mImsGetCompanyTreeAPI == null) {
            mImsGetCompanyTreeAPI = retrofit.create(ImsGetCompanyTreeAPI.class);
        }
        return mImsGetCompanyTreeAPI;
    }

    public static ImsGetCompanyTreeNameAPI mImsGetCompanyTreeNameAPI;

    public interface ImsGetCompanyTreeNameAPI {
        /**
         * Retrofit URL-encodes companyName, so names containing spaces or non-ASCII characters are
         * sent as they are, without manual escaping.
         */
        @POST("app/customer/company/treeByName")
        Observable<ImsMonitrCompanyTreeBean> getData(@Query("token") String token, @Query("companyName") String companyName);
    }

    public static ImsGetCompanyTreeNameAPI getImsGetCompanyTreeNameAPI() {
        if (mImsGetCompanyTreeNameAPI == null) {
            mImsGetCompanyTreeNameAPI = retrofit.create(ImsGetCompanyTreeNameAPI.class);
        }
        return mImsGetCompanyTreeNameAPI;
    }
    //快速上报 新的请求方法-------
    public static  ImsGetQuickReportPeppleAPI mImsGetQuickReportPeppleAPI;
    public interface ImsGetQuickReportPeppleAPI{
        /**
         * ImsQuickReportManListAPI is the bean parsed from the reply, despite the API suffix in
         * its name; it is not a Retrofit interface.
         */
        @POST("app/customer/person/list")
        Observable<ImsQuickReportManListAPI> getData(@Query("token") String token,@Query("companyId") String companyId);
    }
    public static ImsGetQuickReportPeppleAPI getImsGetQuickReportPeppleAPI(){
        if (mImsGetQuickReportPeppleAPI == null) {
            mImsGetQuickReportPeppleAPI = retrofit.create(ImsGetQuickReportPeppleAPI.class);
        }
        return mImsGetQuickReportPeppleAPI;

    }
    public static ImsGetAppCustomerSpecialityAPI mImsGetAppCustomerSpecialityAPI;
    public interface ImsGetAppCustomerSpecialityAPI{
        /**
         * The query name is specialtyId, while the interface and getter names spell Speciality. A
         * null id drops the parameter.
         */
        @POST("app/customer/specialty/list")
        Observable<SpecialityListBean> getData(@Query("token") String token, @Query("specialtyId") String specialtyId);
    }
    public static ImsGetAppCustomerSpecialityAPI getImsGetAppCustomerSpecialityAPI(){
        if (mImsGetAppCustomerSpecialityAPI == null) {
            mImsGetAppCustomerSpecialityAPI = retrofit.create(ImsGetAppCustomerSpecialityAPI.class);
        }
        return mImsGetAppCustomerSpecialityAPI;
    }
    //app/repair/outer/addFromRepair------接口
    public static  ImsAppRepairOuterAddFromRepariAPI mImsAppRepairOuterAddFromRepariAPI;
    public interface ImsAppRepairOuterAddFromRepariAPI{
        /**
         * Posts a serialized CreateRepairDataFRepari body to the path named in the comment above,
         * with the token in the query.
         */
        @POST("app/repair/outer/addFromRepair")
        Observable<BaseBean> getData(@Query("token") String token, @Body CreateRepairDataFRepari createRepairDataFRepari);
    }
    public static ImsAppRepairOuterAddFromRepariAPI getImsAppRepairOuterAddFromRepariAPI(){
        if (mImsAppRepairOuterAddFromRepariAPI == null) {
            mImsAppRepairOuterAddFromRepariAPI = retrofit.create(ImsAppRepairOuterAddFromRepariAPI.class);
        }
        return mImsAppRepairOuterAddFromRepariAPI;

    }
    //组态图看板接口
    public static  ImsMonitorZutaiTu mImsMonitorZutaiTu;
    public interface ImsMonitorZutaiTu{
        /**
         * Like the menu, file and verification paths, company/param/niagara/url has no app/
         * prefix. It takes the token and a companyId and parses an ImsGetZuTaiUrlBean.
         */
        @POST("company/param/niagara/url")
        Observable<ImsGetZuTaiUrlBean> getData(@Query("token") String token, @Query("companyId") String companyId);
    }
    public static ImsMonitorZutaiTu getImsMonitorZutaiTu(){
        if (mImsMonitorZutaiTu == null) {
            mImsMonitorZutaiTu = retrofit.create(ImsMonitorZutaiTu.class);
        }
        return mImsMonitorZutaiTu;

    }

}

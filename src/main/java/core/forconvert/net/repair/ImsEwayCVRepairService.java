/*
 * Declares client stubs for HTTP POST endpoints that serve outer repair jobs and outer check jobs.
 * Each stub is a nested Retrofit interface with a single getData method that returns an rx
 * Observable of a response bean. Every interface has a matching public static field and getter.
 * The getter builds the implementation from the inherited retrofit instance when the field is
 * null, then hands back that same object. Callers fetch an API through its getter, pass the
 * session token plus the endpoint's arguments to getData, and subscribe to receive the parsed
 * bean. Many endpoints come as a repair form and a check form with parallel shapes, differing in
 * path and in the name of the identifier they send.
 */
package core.forconvert.net.repair;

import core.forconvert.EWayOkHttpUtil;
import core.forconvert.net.repair.bean.EwayAddComplainAddBean;
import core.forconvert.net.repair.bean.EwayAddNewOrderInfoBean;
import core.forconvert.net.repair.bean.EwayAppRepairOuterCommitBean;
import core.forconvert.net.repair.bean.EwayAppRepairOuterFlowHistoryBean;
import core.forconvert.net.repair.bean.EwayCheckConfirmSaveBean;
import core.forconvert.net.repair.bean.EwayCheckOuterFlowBean;
import core.forconvert.net.repair.bean.EwayCompanyTreeBean;
import core.forconvert.net.repair.bean.EwayConfirmTypeDataBean;
import core.forconvert.net.repair.bean.EwayCustomerAppListBean;
import core.forconvert.net.repair.bean.EwayEmployeeInfoBean;
import core.forconvert.net.repair.bean.EwayFaultTypeListBean;
import core.forconvert.net.repair.bean.EwayOuterRepairInfoBean;
import core.forconvert.net.repair.bean.EwayRepairConfirmSaveBean;
import core.forconvert.net.repair.bean.EwayRepairDeviceTypeSpecialtyBean;
import core.forconvert.net.repair.bean.EwayRepairGetMorkLinkerBean;
import core.forconvert.net.repair.bean.EwayRepairHistorryBean;
import core.forconvert.net.repair.bean.EwayRepairOuterCancelInfoBean;
import core.forconvert.net.repair.bean.EwayRepairOuterCountBean;
import core.forconvert.net.repair.bean.EwayRepairOuterFlowBean;
import core.forconvert.net.repair.bean.EwayRepairOuterFlowStatusBean;
import core.forconvert.net.repair.bean.EwayRepairOuterGetCustomerBean;
import core.forconvert.net.repair.bean.EwayRepairOuterListBean;
import core.forconvert.net.repair.bean.EwayRepairPartsLibBean;
import core.forconvert.net.repair.bean.ImsEwayAreaRepairListBean;
import core.forconvert.net.repair.bean.ImsEwayRepairAreaBean;

import net.lorrilio.ewaycloudims.sys.model.BaseBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Nothing in this class declares retrofit, so every getter uses the field it inherits from
 * EWayOkHttpUtil. All fields and getters here are static, and nested interfaces are implicitly
 * static, so no instance of this class is needed to reach any endpoint.
 */
public class ImsEwayCVRepairService extends EWayOkHttpUtil {

    /**
     * Cached proxy for the repair list endpoint, null until the first getter call. The field is
     * public and non-final, so any code can replace or clear it. A cleared field is simply rebuilt
     * on the next getter call.
     */
    public static EwayRepairOuterListAPI mEwayRepairOuterListAPI;

    /**
     * retrofit.create returns a dynamic proxy whose getData turns the annotations and arguments
     * into a request. Later calls skip creation and return the cached proxy, so repeated lookups
     * cost only a null check.
     */
    public static EwayRepairOuterListAPI getEwayRepairOuterListAPI() {
        // The proxy is bound to whichever retrofit instance exists at the first call. Replacing
        // the inherited retrofit later leaves an already cached proxy pointing at the old one
        // until this field is cleared.
        if (mEwayRepairOuterListAPI == null) {
            mEwayRepairOuterListAPI = retrofit.create(EwayRepairOuterListAPI.class);
        }
        return mEwayRepairOuterListAPI;
    }

    /**
     * All ten arguments are Strings, so the compiler checks them only by position. For example,
     * swapping beginDate and endDate compiles fine and sends each value under the other's name.
     */
    public interface EwayRepairOuterListAPI {
        @POST("app/repair/outer/list")
        Observable<EwayRepairOuterListBean> getData(
                @Query("token") String token,
                @Query("curPage") String curPage,
                @Query("searchValue") String searchValue,
                @Query("beginDate") String beginDate,
                @Query("endDate") String endDate,
                @Query("flowFlag") String flowFlag,
                @Query("isid") String isid,
                @Query("typeid") String typeid,
                @Query("createman") String createman,
                @Query("companyIds") String companyIds);
    }

    /**
     * Lazily filled proxy for the count endpoint, following the same null-then-create rule as the
     * list proxy above.
     */
    public static EwayRepairOuterCountAPI mEwayRepairOuterCountAPI;

    /**
     * Returns the same proxy on every call while the field stays set, so callers can fetch it each
     * time instead of keeping their own reference.
     */
    public static EwayRepairOuterCountAPI getEwayRepairOuterCountAPI() {
        if (mEwayRepairOuterCountAPI == null) {
            mEwayRepairOuterCountAPI = retrofit.create(EwayRepairOuterCountAPI.class);
        }
        return mEwayRepairOuterCountAPI;
    }

    /**
     * This takes the list call's filter names except curPage, flowFlag, isid and companyIds. A
     * caller reusing list filters has no parameter for those four here.
     */
    public interface EwayRepairOuterCountAPI {
        /**
         * Returns EwayRepairOuterCountBean rather than the list bean, so the count comes back
         * without the rows themselves.
         */
        @POST("app/repair/outer/count")
        Observable<EwayRepairOuterCountBean> getData(
                @Query("token") String token,
                @Query("searchValue") String searchValue,
                @Query("beginDate") String beginDate,
                @Query("endDate") String endDate,
                @Query("typeid") String typeid,
                @Query("createman") String createman);
    }

    /**
     * Proxy for the customer list call, created on the first getter call and reused afterwards.
     */
    public static EwayRepairCustomerListAPI mEwayRepairCustomerListAPI;

    public static EwayRepairCustomerListAPI getEwayRepairCustomerListAPI() {
        if (mEwayRepairCustomerListAPI == null) {
            mEwayRepairCustomerListAPI = retrofit.create(EwayRepairCustomerListAPI.class);
        }
        return mEwayRepairCustomerListAPI;
    }

    /**
     * This call sends nothing but the token, so its result can vary only with that token and with
     * server-side data.
     */
    public interface EwayRepairCustomerListAPI {
        @POST("app/customer/list")
        Observable<EwayCustomerAppListBean> getData(
                @Query("token") String token);
    }

    /**
     * Proxy for the device type specialty call, created lazily in the same way as the others.
     */
    public static EwayRepairDeviceTypeSpecialtyAPI mEwayRepairDeviceTypeSpecialtyAPI;

    public static EwayRepairDeviceTypeSpecialtyAPI getEwayRepairDeviceTypeSpecialtyAPI() {
        if (mEwayRepairDeviceTypeSpecialtyAPI == null) {
            mEwayRepairDeviceTypeSpecialtyAPI = retrofit.create(EwayRepairDeviceTypeSpecialtyAPI.class);
        }
        return mEwayRepairDeviceTypeSpecialtyAPI;
    }

    /**
     * The call is token-only, like the customer list. Its bean supplies data the client can offer
     * before calls that take a devicetypeid.
     */
    public interface EwayRepairDeviceTypeSpecialtyAPI {
        @POST("app/device/type/specialty")
        Observable<EwayRepairDeviceTypeSpecialtyBean> getData(
                @Query("token") String token);
    }

    /**
     * Proxy for the repair area lookup, built on first use.
     */
    public static EwayRepairCustomerGetAreaAPI mEwayRepairCustomerGetAreaAPI;

    public static EwayRepairCustomerGetAreaAPI getEwayRepairCustomerGetAreaAPI() {
        if (mEwayRepairCustomerGetAreaAPI == null) {
            mEwayRepairCustomerGetAreaAPI = retrofit.create(EwayRepairCustomerGetAreaAPI.class);
        }
        return mEwayRepairCustomerGetAreaAPI;
    }

    public interface EwayRepairCustomerGetAreaAPI {
        /**
         * This call sends companyid in lowercase. Query keys go out exactly as written, so the
         * spelling must match what the server reads.
         */
        @POST("app/customer/getRepairArea")
        Observable<ImsEwayRepairAreaBean> getData(
                @Query("token") String token,
                @Query("companyid") String companyid);
    }

    /**
     * Proxy for the area member list, built on first use.
     */
    public static EwayRepairAreaMemberListAPI mEwayRepairAreaMemberListAPI;

    public static EwayRepairAreaMemberListAPI getEwayRepairAreaMemberListAPI() {
        if (mEwayRepairAreaMemberListAPI == null) {
            mEwayRepairAreaMemberListAPI = retrofit.create(EwayRepairAreaMemberListAPI.class);
        }
        return mEwayRepairAreaMemberListAPI;
    }

    public interface EwayRepairAreaMemberListAPI {
        /**
         * The areaid key here has the same name as the one sent to app/bind. A value read from
         * this response's area context can therefore be passed straight through.
         */
        @POST("app/repair/area/member/list")
        Observable<ImsEwayAreaRepairListBean> getData(
                @Query("token") String token,
                @Query("areaid") String areaid);
    }

    /**
     * Proxy for the bind call, created lazily and then reused.
     */
    public static EwayRepairBindAPI mEwayRepairBindAPI;

    public static EwayRepairBindAPI getEwayRepairBindAPI() {
        if (mEwayRepairBindAPI == null) {
            mEwayRepairBindAPI = retrofit.create(EwayRepairBindAPI.class);
        }
        return mEwayRepairBindAPI;
    }

    /**
     * Any of the four identifiers passed as null is dropped from the query string rather than sent
     * empty. A call with only bindcompanyid and areaid set therefore sends just those two keys
     * besides the token.
     */
    public interface EwayRepairBindAPI {
        /**
         * Returns BaseBean only, so callers learn the outcome from that bean and receive no bound
         * record back.
         */
        @POST("app/bind")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("bindcompanyid") String bindcompanyid,
                @Query("areaid") String areaid,
                @Query("repairerid") String repairerid,
                @Query("devicetypeid") String devicetypeid);
    }

    /**
     * Proxy for the fault type list, built on the first getter call.
     */
    public static EwayRepairOuterFaultTypeListAPI mEwayRepairOuterFaultTypeListAPI;

    public static EwayRepairOuterFaultTypeListAPI getEwayRepairOuterFaultTypeListAPI() {
        if (mEwayRepairOuterFaultTypeListAPI == null) {
            mEwayRepairOuterFaultTypeListAPI = retrofit.create(EwayRepairOuterFaultTypeListAPI.class);
        }
        return mEwayRepairOuterFaultTypeListAPI;
    }

    /**
     * This call uses the same lowercase devicetypeid key as app/bind, unlike the parts library
     * call further down, which spells it deviceTypeId.
     */
    public interface EwayRepairOuterFaultTypeListAPI {
        @POST("app/repair/outer/faultType/list")
        Observable<EwayFaultTypeListBean> getData(
                @Query("token") String token,
                @Query("devicetypeid") String devicetypeid);
    }

    /**
     * Proxy for creating an outer repair order, built lazily.
     */
    public static EwayRepairAddOuterOrderAPI mEwayRepairAddOuterOrderAPI;

    public static EwayRepairAddOuterOrderAPI getEwayRepairAddOuterOrderAPI() {
        if (mEwayRepairAddOuterOrderAPI == null) {
            mEwayRepairAddOuterOrderAPI = retrofit.create(EwayRepairAddOuterOrderAPI.class);
        }
        return mEwayRepairAddOuterOrderAPI;
    }

    public interface EwayRepairAddOuterOrderAPI {
        @POST("app/repair/outer/add")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Body EwayAddNewOrderInfoBean bean);
    }

    /**
     * Proxy for the repair flow status call, built on first use.
     */
    public static EwayAppRepairOuterGetFlowStatusAPI mEwayAppRepairOuterGetFlowStatusAPI;

    public static EwayAppRepairOuterGetFlowStatusAPI getEwayAppRepairOuterGetFlowStatusAPI() {
        if (mEwayAppRepairOuterGetFlowStatusAPI == null) {
            mEwayAppRepairOuterGetFlowStatusAPI = retrofit.create(EwayAppRepairOuterGetFlowStatusAPI.class);
        }
        return mEwayAppRepairOuterGetFlowStatusAPI;
    }

    /**
     * This shares EwayRepairOuterFlowStatusBean with the check variant below, so one parsing path
     * serves both. The repair form names the job id, while the check form names it jobid.
     */
    public interface EwayAppRepairOuterGetFlowStatusAPI {
        @POST("app/repair/outer/getFlowStatus")
        Observable<EwayRepairOuterFlowStatusBean> getData(
                @Query("token") String token,
                @Query("id") String id);
    }

    /**
     * Proxy for the check flow status call, built on first use.
     */
    public static EwayAppCheckOuterGetFlowStatusAPI mEwayAppCheckOuterGetFlowStatusAPI;

    public static EwayAppCheckOuterGetFlowStatusAPI getEwayAppCheckOuterGetFlowStatusAPI() {
        if (mEwayAppCheckOuterGetFlowStatusAPI == null) {
            mEwayAppCheckOuterGetFlowStatusAPI = retrofit.create(EwayAppCheckOuterGetFlowStatusAPI.class);
        }
        return mEwayAppCheckOuterGetFlowStatusAPI;
    }

    /**
     * The path is all lowercase and lives under app/outercheck rather than app/repair/outer. Like
     * every path here, it is matched exactly as written.
     */
    public interface EwayAppCheckOuterGetFlowStatusAPI {
        @POST("app/outercheck/getflowstatus")
        Observable<EwayRepairOuterFlowStatusBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid);
    }

    /**
     * Proxy for cancelling a repair, built on first use.
     */
    public static EwayAppCheckOuterCancleRepairAPI mEwayAppCheckOuterCancleRepairAPI;

    public static EwayAppCheckOuterCancleRepairAPI getEwayAppCheckOuterCancleRepairAPI() {
        if (mEwayAppCheckOuterCancleRepairAPI == null) {
            mEwayAppCheckOuterCancleRepairAPI = retrofit.create(EwayAppCheckOuterCancleRepairAPI.class);
        }
        return mEwayAppCheckOuterCancleRepairAPI;
    }

    /**
     * The call sits under the repair cancel path but takes jobid, whereas the cancel-info and
     * cancel-confirm calls below take repairid. canceltype, topic and descstr are free Strings;
     * any null among them is left out of the request.
     */
    public interface EwayAppCheckOuterCancleRepairAPI {
        @POST("app/repair/outer/cancel/cancelRepair")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid,
                @Query("canceltype") String canceltype,
                @Query("topic") String topic,
                @Query("descstr") String descstr);
    }

    /**
     * Proxy for the cancelConfirm400 call, built on first use.
     */
    public static EwayAppRepairOuterCancelConfirm400API mEwayAppRepairOuterCancelConfirm400API;

    public static EwayAppRepairOuterCancelConfirm400API getEwayAppRepairOuterCancelConfirm400API() {
        if (mEwayAppRepairOuterCancelConfirm400API == null) {
            mEwayAppRepairOuterCancelConfirm400API = retrofit.create(EwayAppRepairOuterCancelConfirm400API.class);
        }
        return mEwayAppRepairOuterCancelConfirm400API;
    }

    /**
     * contactsImg is a query String, so this call carries only whatever text the caller puts there
     * and uploads no file. Here the key is repairId in camel case, while the cancel-info call
     * spells it repairid.
     */
    public interface EwayAppRepairOuterCancelConfirm400API {
        @POST("app/repair/outer/cancel/cancelConfirm400")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("id") String id,
                @Query("repairId") String repairId,
                @Query("contactsManName") String contactsManName,
                @Query("contactsManPhone") String contactsManPhone,
                @Query("contactsDesc") String contactsDesc,
                @Query("contactsImg") String contactsImg);
    }

    /**
     * Proxy for requesting a repair sign code, built lazily.
     */
    public static EwayAppCheckOuterRepairGetSignCode mEwayAppCheckOuterRepairGetSignCode;

    public static EwayAppCheckOuterRepairGetSignCode getEwayAppCheckOuterRepairGetSignCode() {
        if (mEwayAppCheckOuterRepairGetSignCode == null) {
            mEwayAppCheckOuterRepairGetSignCode = retrofit.create(EwayAppCheckOuterRepairGetSignCode.class);
        }
        return mEwayAppCheckOuterRepairGetSignCode;
    }

    /**
     * The repair form sends id. The signConfirm call near the end takes the same id key plus a
     * code.
     */
    public interface EwayAppCheckOuterRepairGetSignCode {
        @POST("app/repair/outer/getSignCode")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("id") String id);
    }

    /**
     * Proxy for requesting a check sign code, built lazily.
     */
    public static EwayAppCheckOuterGetSignCode mEwayAppCheckOuterGetSignCode;

    public static EwayAppCheckOuterGetSignCode getEwayAppCheckOuterGetSignCode() {
        if (mEwayAppCheckOuterGetSignCode == null) {
            mEwayAppCheckOuterGetSignCode = retrofit.create(EwayAppCheckOuterGetSignCode.class);
        }
        return mEwayAppCheckOuterGetSignCode;
    }

    /**
     * This path sits under app/check, not app/outercheck, and the job goes under checkid. The
     * matching confirm call at app/check/sign/code/confirm uses the same key.
     */
    public interface EwayAppCheckOuterGetSignCode {
        @POST("app/check/sign/code/get")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("checkid") String checkid);
    }

    /**
     * Proxy for the repair flow call, created on the first getter call.
     */
    public static EwayAppRepairOuterFlowAPI mEwayAppRepairOuterFlowAPI;

    public static EwayAppRepairOuterFlowAPI getEwayAppRepairOuterFlowAPI() {
        if (mEwayAppRepairOuterFlowAPI == null) {
            mEwayAppRepairOuterFlowAPI = retrofit.create(EwayAppRepairOuterFlowAPI.class);
        }

        return mEwayAppRepairOuterFlowAPI;
    }

    /**
     * This call returns EwayRepairOuterFlowBean for the repair job. The check side's counterpart,
     * opermsg, returns a different bean type, EwayCheckOuterFlowBean.
     */
    public interface EwayAppRepairOuterFlowAPI {
        @POST("app/repair/outer/flow")
        Observable<EwayRepairOuterFlowBean> getData(
                @Query("token") String token,
                @Query("id") String id);
    }

    /**
     * Proxy for the repair flow history, created on first use.
     */
    public static EwayAppRepairOuterflowHistoryAPI mEwayAppRepairOuterflowHistoryAPI;

    public static EwayAppRepairOuterflowHistoryAPI getEwayAppRepairOuterflowHistoryAPI() {
        if (mEwayAppRepairOuterflowHistoryAPI == null) {
            mEwayAppRepairOuterflowHistoryAPI = retrofit.create(EwayAppRepairOuterflowHistoryAPI.class);
        }

        return mEwayAppRepairOuterflowHistoryAPI;
    }

    /**
     * The repair history and the check history both return EwayAppRepairOuterFlowHistoryBean, and
     * both take the key id, so one adapter can render either.
     */
    public interface EwayAppRepairOuterflowHistoryAPI {
        @POST("app/repair/outer/flow/history")
        Observable<EwayAppRepairOuterFlowHistoryBean> getData(
                @Query("token") String token,
                @Query("id") String id);
    }

    /**
     * The field and getter names say RepairOuterCheck, but the type they hold is
     * EwayAppOuterCheckOpmsgAPI, which posts to app/outercheck/opermsg.
     */
    public static EwayAppOuterCheckOpmsgAPI mEwayAppRepairOuterCheckOpmsgAPI;

    public static EwayAppOuterCheckOpmsgAPI getEwayAppRepairOuterCheckOpmsgAPI() {
        if (mEwayAppRepairOuterCheckOpmsgAPI == null) {
            mEwayAppRepairOuterCheckOpmsgAPI = retrofit.create(EwayAppOuterCheckOpmsgAPI.class);
        }

        return mEwayAppRepairOuterCheckOpmsgAPI;
    }

    /**
     * The job is identified by checkid, matching the other check calls that use that key.
     */
    public interface EwayAppOuterCheckOpmsgAPI {
        @POST("app/outercheck/opermsg")
        Observable<EwayCheckOuterFlowBean> getData(
                @Query("token") String token,
                @Query("checkid") String checkid);
    }

    /**
     * Proxy for the check flow history, built on first use.
     */
    public static EwayAppCheckOuterflowHistoryAPI mEwayAppCheckOuterflowHistoryAPI;

    public static EwayAppCheckOuterflowHistoryAPI getEwayAppCheckOuterflowHistoryAPI() {
        if (mEwayAppCheckOuterflowHistoryAPI == null) {
            mEwayAppCheckOuterflowHistoryAPI = retrofit.create(EwayAppCheckOuterflowHistoryAPI.class);
        }

        return mEwayAppCheckOuterflowHistoryAPI;
    }

    /**
     * This call sends id, not checkid or jobid, even though it is a check endpoint. Callers must
     * pass the value under that exact key.
     */
    public interface EwayAppCheckOuterflowHistoryAPI {
        @POST("app/outercheck/flow/history")
        Observable<EwayAppRepairOuterFlowHistoryBean> getData(
                @Query("token") String token,
                @Query("id") String id);
    }

    /**
     * Proxy for the employee list, built on first use.
     */
    public static EwayAppEmployeeListAPI mEwayAppEmployeeListAPI;

    public static EwayAppEmployeeListAPI getEwayAppEmployeeListAPI() {
        if (mEwayAppEmployeeListAPI == null) {
            mEwayAppEmployeeListAPI = retrofit.create(EwayAppEmployeeListAPI.class);
        }

        return mEwayAppEmployeeListAPI;
    }

    /**
     * companyIds is a single String, the same key the repair list takes. How several ids are
     * joined into it is up to the caller and the server; the client does no splitting or joining.
     */
    public interface EwayAppEmployeeListAPI {
        @POST("app/employe/list")
        Observable<EwayEmployeeInfoBean> getData(
                @Query("token") String token,
                @Query("companyIds") String companyIds);
    }

    /**
     * Proxy for the company tree, built on first use.
     */
    public static EwayAppCompanyTree mEwayAppCompanyTree;

    public static EwayAppCompanyTree getEwayAppCompanyTree() {
        if (mEwayAppCompanyTree == null) {
            mEwayAppCompanyTree = retrofit.create(EwayAppCompanyTree.class);
        }

        return mEwayAppCompanyTree;
    }

    /**
     * Token-only, like the customer list and the specialty list. The tree it returns comes in
     * EwayCompanyTreeBean.
     */
    public interface EwayAppCompanyTree {
        @POST("app/company/tree")
        Observable<EwayCompanyTreeBean> getData(
                @Query("token") String token);
    }

    /**
     * Proxy for the getmorelinker call, built lazily.
     */
    public static EwayAppRepairOuterGetMoreLinkerAPI mEwayAppRepairOuterGetMoreLinkerAPI;

    public static EwayAppRepairOuterGetMoreLinkerAPI getEwayAppRepairOuterGetMoreLinkerAPI() {
        if (mEwayAppRepairOuterGetMoreLinkerAPI == null) {
            mEwayAppRepairOuterGetMoreLinkerAPI = retrofit.create(EwayAppRepairOuterGetMoreLinkerAPI.class);
        }

        return mEwayAppRepairOuterGetMoreLinkerAPI;
    }

    /**
     * The call is keyed by netpointid, a key no other endpoint in this set uses.
     */
    public interface EwayAppRepairOuterGetMoreLinkerAPI {
        @POST("app/repair/outer/getmorelinker")
        Observable<EwayRepairGetMorkLinkerBean> getData(
                @Query("token") String token,
                @Query("netpointid") String netpointid);
    }

    /**
     * Proxy for accepting a repair job, built on first use.
     */
    public static EwayAppRepairOuterAcceptAPI mEwayAppRepairOuterAcceptAPI;

    public static EwayAppRepairOuterAcceptAPI getEwayAppRepairOuterAcceptAPI() {
        if (mEwayAppRepairOuterAcceptAPI == null) {
            mEwayAppRepairOuterAcceptAPI = retrofit.create(EwayAppRepairOuterAcceptAPI.class);
        }

        return mEwayAppRepairOuterAcceptAPI;
    }

    /**
     * operhours and operposition are passed as Strings, so any time or position formatting is done
     * by the caller before this call. The repair form sends jobid.
     */
    public interface EwayAppRepairOuterAcceptAPI {
        @POST("app/repair/outer/accept")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid,
                @Query("operhours") String operhours,
                @Query("operposition") String operposition);
    }

    /**
     * Proxy for taking a check job, built on first use.
     */
    public static EwayAppOuterCheckGetJobAPI mEwayAppOuterCheckGetJobAPI;

    public static EwayAppOuterCheckGetJobAPI getEwayAppOuterCheckGetJobAPI() {
        if (mEwayAppOuterCheckGetJobAPI == null) {
            mEwayAppOuterCheckGetJobAPI = retrofit.create(EwayAppOuterCheckGetJobAPI.class);
        }

        return mEwayAppOuterCheckGetJobAPI;
    }

    /**
     * This mirrors the accept call with the same operhours and operposition keys, but it names the
     * job checkid and posts under app/outercheck.
     */
    public interface EwayAppOuterCheckGetJobAPI {
        @POST("app/outercheck/getjob")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("checkid") String checkid,
                @Query("operhours") String operhours,
                @Query("operposition") String operposition);
    }

    /**
     * Proxy for dispatching a repair job, built lazily.
     */
    public static EwayAppOuterRepairSendJobAPI mEwayAppOuterRepairSendJobAPI;

    public static EwayAppOuterRepairSendJobAPI getEwayAppOuterRepairSendJobAPI() {
        if (mEwayAppOuterRepairSendJobAPI == null) {
            mEwayAppOuterRepairSendJobAPI = retrofit.create(EwayAppOuterRepairSendJobAPI.class);
        }

        return mEwayAppOuterRepairSendJobAPI;
    }

    /**
     * Sends jobid plus employeeid. The employeeid value would typically be one found through the
     * employee list call, but any String is accepted.
     */
    public interface EwayAppOuterRepairSendJobAPI {
        @POST("app/repair/outer/sendJob")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid,
                @Query("employeeid") String employeeid);
    }

    /**
     * Proxy for dispatching a check job, built lazily.
     */
    public static EwayAppOuterCheckSendJobAPI mEwayAppOuterCheckSendJobAPI;

    public static EwayAppOuterCheckSendJobAPI getEwayAppOuterCheckSendJobAPI() {
        if (mEwayAppOuterCheckSendJobAPI == null) {
            mEwayAppOuterCheckSendJobAPI = retrofit.create(EwayAppOuterCheckSendJobAPI.class);
        }

        return mEwayAppOuterCheckSendJobAPI;
    }

    /**
     * This is the check counterpart of sendJob, with checkid in place of jobid and the same
     * employeeid key.
     */
    public interface EwayAppOuterCheckSendJobAPI {
        @POST("app/outercheck/sendjob")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("checkid") String checkid,
                @Query("employeeid") String employeeid);
    }

    /**
     * Proxy for the sign range lookup, built on first use.
     */
    public static EwayBaseDataGetJobSignRangeAPI mEwayBaseDataGetJobSignRangeAPI;

    public static EwayBaseDataGetJobSignRangeAPI getEwayBaseDataGetJobSignRangeAPI() {
        if (mEwayBaseDataGetJobSignRangeAPI == null) {
            mEwayBaseDataGetJobSignRangeAPI = retrofit.create(EwayBaseDataGetJobSignRangeAPI.class);
        }

        return mEwayBaseDataGetJobSignRangeAPI;
    }

    /**
     * A single path serves both job kinds, which the jobtype String distinguishes. The range comes
     * back inside a plain BaseBean rather than a dedicated type.
     */
    public interface EwayBaseDataGetJobSignRangeAPI {
        @POST("app/basedata/getOuterJobSignRange")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid,
                @Query("jobtype") String jobtype);
    }

    /**
     * Proxy for repair sign-in, built on first use.
     */
    public static EwayAppRepairOuterSignAPI mEwayAppRepairOuterSignAPI;

    public static EwayAppRepairOuterSignAPI getEwayAppRepairOuterSignAPI() {
        if (mEwayAppRepairOuterSignAPI == null) {
            mEwayAppRepairOuterSignAPI = retrofit.create(EwayAppRepairOuterSignAPI.class);
        }

        return mEwayAppRepairOuterSignAPI;
    }

    /**
     * addr and signAddr are separate keys that differ only in prefix and case, and Retrofit sends
     * both exactly as spelled. signdistance is a String, so its units and precision are whatever
     * the caller formats.
     */
    public interface EwayAppRepairOuterSignAPI {
        @POST("app/repair/outer/sign")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid,
                @Query("addr") String addr,
                @Query("signdistance") String signdistance,
                @Query("signAddr") String signAddr);
    }

    /**
     * Proxy for check sign-in, built on first use.
     */
    public static EwayAppCheckOuterSignAPI mEwayAppCheckOuterSignAPI;

    public static EwayAppCheckOuterSignAPI getEwayAppCheckOuterSignAPI() {
        if (mEwayAppCheckOuterSignAPI == null) {
            mEwayAppCheckOuterSignAPI = retrofit.create(EwayAppCheckOuterSignAPI.class);
        }

        return mEwayAppCheckOuterSignAPI;
    }

    /**
     * The parameter list matches the repair sign call except that checkid replaces jobid and the
     * path ends in signin.
     */
    public interface EwayAppCheckOuterSignAPI {
        @POST("app/outercheck/signin")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("checkid") String checkid,
                @Query("addr") String addr,
                @Query("signdistance") String signdistance,
                @Query("signAddr") String signAddr);
    }

    /**
     * Proxy for the repair job detail, built lazily.
     */
    public static EwayAppRepairOuterInfoAPI mEwayAppRepairOuterInfoAPI;

    public static EwayAppRepairOuterInfoAPI getEwayAppRepairOuterInfoAPI() {
        if (mEwayAppRepairOuterInfoAPI == null) {
            mEwayAppRepairOuterInfoAPI = retrofit.create(EwayAppRepairOuterInfoAPI.class);
        }

        return mEwayAppRepairOuterInfoAPI;
    }

    /**
     * Returns EwayOuterRepairInfoBean for a single job, keyed by jobid.
     */
    public interface EwayAppRepairOuterInfoAPI {
        @POST("app/repair/outer/info")
        Observable<EwayOuterRepairInfoBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid);
    }

    /**
     * Proxy for rejecting a repair job, built on first use.
     */
    public static EwayAppRepairOuterRejectAPI mEwayAppRepairOuterRejectAPI;

    public static EwayAppRepairOuterRejectAPI getEwayAppRepairOuterRejectAPI() {
        if (mEwayAppRepairOuterRejectAPI == null) {
            mEwayAppRepairOuterRejectAPI = retrofit.create(EwayAppRepairOuterRejectAPI.class);
        }

        return mEwayAppRepairOuterRejectAPI;
    }

    /**
     * remark is sent in the query string, so a long remark lengthens the URL rather than a request
     * body.
     */
    public interface EwayAppRepairOuterRejectAPI {
        @POST("app/repair/outer/reject")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid,
                @Query("remark") String remark);
    }

    /**
     * Proxy for committing repair work, built lazily.
     */
    public static EwayAppRepairOuterCommitAPI mEwayAppRepairOuterCommitAPI;

    public static EwayAppRepairOuterCommitAPI getEwayAppRepairOuterCommitAPI() {
        if (mEwayAppRepairOuterCommitAPI == null) {
            mEwayAppRepairOuterCommitAPI = retrofit.create(EwayAppRepairOuterCommitAPI.class);
        }

        return mEwayAppRepairOuterCommitAPI;
    }

    /**
     * Like the add-order call, this sends the token in the URL and the bean as the converted body.
     * A null bean is refused by Retrofit.
     */
    public interface EwayAppRepairOuterCommitAPI {
        @POST("app/repair/outer/commit")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Body EwayAppRepairOuterCommitBean bean);
    }

    /**
     * Proxy for the parts library lookup, built on first use.
     */
    public static EwayAppBasedataOuterPartsAPI mEwayAppBasedataOuterPartsAPI;

    public static EwayAppBasedataOuterPartsAPI getEwayAppBasedataOuterPartsAPI() {
        if (mEwayAppBasedataOuterPartsAPI == null) {
            mEwayAppBasedataOuterPartsAPI = retrofit.create(EwayAppBasedataOuterPartsAPI.class);
        }

        return mEwayAppBasedataOuterPartsAPI;
    }

    /**
     * curPage and limit are Strings, so passing "3" and "20" sends curPage=3&limit=20 unchanged.
     * This call spells deviceTypeId in camel case, unlike devicetypeid elsewhere, and the two keys
     * are not interchangeable.
     */
    public interface EwayAppBasedataOuterPartsAPI {
        @POST("app/basedata/outer/parts")
        Observable<EwayRepairPartsLibBean> getData(
                @Query("token") String token,
                @Query("curPage") String curPage,
                @Query("limit") String limit,
                @Query("searchValue") String searchValue,
                @Query("deviceTypeId") String deviceTypeId,
                @Query("partTypeId") String partTypeId,
                @Query("brandName") String brandName);
    }

    /**
     * Proxy for the repair hasflow check, built lazily.
     */
    public static EwayAppRepairOuterHasFlowAPI mEwayAppRepairOuterHasFlowAPI;

    public static EwayAppRepairOuterHasFlowAPI getEwayAppRepairOuterHasFlowAPI() {
        if (mEwayAppRepairOuterHasFlowAPI == null) {
            mEwayAppRepairOuterHasFlowAPI = retrofit.create(EwayAppRepairOuterHasFlowAPI.class);
        }

        return mEwayAppRepairOuterHasFlowAPI;
    }

    /**
     * The flow status comes back only as a BaseBean. Callers read the answer from that bean's
     * fields.
     */
    public interface EwayAppRepairOuterHasFlowAPI {
        @POST("app/repair/outer/hasflow")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid);
    }

    /**
     * Proxy for the check hasflow check, built lazily.
     */
    public static EwayAppOuterCheckHasFlowAPI mEwayAppOuterCheckHasFlowAPI;

    public static EwayAppOuterCheckHasFlowAPI getEwayAppOuterCheckHasFlowAPI() {
        if (mEwayAppOuterCheckHasFlowAPI == null) {
            mEwayAppOuterCheckHasFlowAPI = retrofit.create(EwayAppOuterCheckHasFlowAPI.class);
        }

        return mEwayAppOuterCheckHasFlowAPI;
    }

    /**
     * Several check calls name the job checkid, but this one sends jobid, matching the repair form
     * above.
     */
    public interface EwayAppOuterCheckHasFlowAPI {
        @POST("app/outercheck/hasflow")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid);
    }

    /**
     * Proxy for the repair confirm type lookup, built on first use.
     */
    public static EwayAppRepairOuterGetconfirmTypeAPI mEwayAppRepairOuterGetconfirmTypeAPI;

    public static EwayAppRepairOuterGetconfirmTypeAPI getEwayAppRepairOuterGetconfirmTypeAPI() {
        if (mEwayAppRepairOuterGetconfirmTypeAPI == null) {
            mEwayAppRepairOuterGetconfirmTypeAPI = retrofit.create(EwayAppRepairOuterGetconfirmTypeAPI.class);
        }

        return mEwayAppRepairOuterGetconfirmTypeAPI;
    }

    /**
     * Shares EwayConfirmTypeDataBean and the jobid key with the check variant below, so the same
     * handling fits both.
     */
    public interface EwayAppRepairOuterGetconfirmTypeAPI {
        @POST("app/repair/outer/getConfirmType")
        Observable<EwayConfirmTypeDataBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid);
    }

    /**
     * Proxy for the check confirm type lookup, built on first use.
     */
    public static EwayAppOuterCheckGetconfirmTypeAPI mEwayAppOuterCheckGetconfirmTypeAPI;

    public static EwayAppOuterCheckGetconfirmTypeAPI getEwayAppOuterCheckGetconfirmTypeAPI() {
        if (mEwayAppOuterCheckGetconfirmTypeAPI == null) {
            mEwayAppOuterCheckGetconfirmTypeAPI = retrofit.create(EwayAppOuterCheckGetconfirmTypeAPI.class);
        }

        return mEwayAppOuterCheckGetconfirmTypeAPI;
    }

    /**
     * This posts to app/outercheck/getconfirmtype, all lowercase, unlike the camel-case
     * getConfirmType on the repair side.
     */
    public interface EwayAppOuterCheckGetconfirmTypeAPI {
        @POST("app/outercheck/getconfirmtype")
        Observable<EwayConfirmTypeDataBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid);
    }

    /**
     * Proxy for fetching cancel information, built lazily.
     */
    public static EwayAppRepairOuterCancleInfoAPI mEwayAppRepairOuterCancleInfoAPI;

    public static EwayAppRepairOuterCancleInfoAPI getEwayAppRepairOuterCancleInfoAPI() {
        if (mEwayAppRepairOuterCancleInfoAPI == null) {
            mEwayAppRepairOuterCancleInfoAPI = retrofit.create(EwayAppRepairOuterCancleInfoAPI.class);
        }

        return mEwayAppRepairOuterCancleInfoAPI;
    }

    /**
     * Keyed by repairid in lowercase, the same key the cancelConfirm call below uses.
     */
    public interface EwayAppRepairOuterCancleInfoAPI {
        @POST("app/repair/outer/cancel/getCancelInfo")
        Observable<EwayRepairOuterCancelInfoBean> getData(
                @Query("token") String token,
                @Query("repairid") String repairid);
    }

    /**
     * Proxy for the cancel confirmation call, built lazily.
     */
    public static EwayAppReparirOuterCancleConAPI mEwayAppReparirOuterCancleConAPI;

    public static EwayAppReparirOuterCancleConAPI getEwayAppReparirOuterCancleConAPI() {
        if (mEwayAppReparirOuterCancleConAPI == null) {
            mEwayAppReparirOuterCancleConAPI = retrofit.create(EwayAppReparirOuterCancleConAPI.class);
        }

        return mEwayAppReparirOuterCancleConAPI;
    }

    /**
     * Takes repairid like the cancel-info call, plus cancelid, isconfirm and frejobflag. The two
     * flags are Strings, so whatever text the caller passes is what the server receives, and a
     * null flag is omitted.
     */
    public interface EwayAppReparirOuterCancleConAPI {
        @POST("app/repair/outer/cancel/cancelConfirm")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("repairid") String repairid,
                @Query("cancelid") String cancelid,
                @Query("isconfirm") String isconfirm,
                @Query("frejobflag") String frejobflag);
    }

    /**
     * Proxy for adding a repair from a parts price job, built on first use.
     */
    public static EwayReduceAddRepairFromRepairAPI mEwayReduceAddRepairFromRepairAPI;

    public static EwayReduceAddRepairFromRepairAPI getEwayReduceAddRepairFromRepairAPI() {
        if (mEwayReduceAddRepairFromRepairAPI == null) {
            mEwayReduceAddRepairFromRepairAPI = retrofit.create(EwayReduceAddRepairFromRepairAPI.class);
        }

        return mEwayReduceAddRepairFromRepairAPI;
    }

    /**
     * This call and its cancel counterpart below both send repairId in camel case, so a value
     * stored under lowercase repairid must be passed here under this key.
     */
    public interface EwayReduceAddRepairFromRepairAPI {
        @POST("app/repair/outer/addFromPartsPriceJob")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("repairId") String repairId);
    }

    /**
     * Proxy for cancelling from a parts price job, built on first use.
     */
    public static EwayReduceAddRepairCancleFromRepairAPI mEwayReduceAddRepairCancleFromRepairAPI;

    public static EwayReduceAddRepairCancleFromRepairAPI getEwayReduceAddRepairCancleFromRepairAPI() {
        if (mEwayReduceAddRepairCancleFromRepairAPI == null) {
            mEwayReduceAddRepairCancleFromRepairAPI = retrofit.create(EwayReduceAddRepairCancleFromRepairAPI.class);
        }

        return mEwayReduceAddRepairCancleFromRepairAPI;
    }

    /**
     * Same shape and key as the add call above; only the path differs.
     */
    public interface EwayReduceAddRepairCancleFromRepairAPI {
        @POST("app/repair/outer/cancelFromPartsPriceJob")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("repairId") String repairId);
    }

    /**
     * Proxy for the check customer lookup, built lazily.
     */
    public static EwayAppCheckOuterGetCustomerAPI mEwayAppCheckOuterGetCustomerAPI;

    public static EwayAppCheckOuterGetCustomerAPI getEwayAppCheckOuterGetCustomerAPI() {
        if (mEwayAppCheckOuterGetCustomerAPI == null) {
            mEwayAppCheckOuterGetCustomerAPI = retrofit.create(EwayAppCheckOuterGetCustomerAPI.class);
        }

        return mEwayAppCheckOuterGetCustomerAPI;
    }

    /**
     * Returns the same EwayRepairOuterGetCustomerBean as the repair variant, keyed by jobid in
     * both.
     */
    public interface EwayAppCheckOuterGetCustomerAPI {
        @POST("app/outercheck/getcustomer")
        Observable<EwayRepairOuterGetCustomerBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid);

    }

    /**
     * Proxy for the repair customer lookup, built lazily.
     */
    public static EwayAppRepairOuterGetCustomerAPI mEwayAppRepairOuterGetCustomerAPI;

    public static EwayAppRepairOuterGetCustomerAPI getEwayAppRepairOuterGetCustomerAPI() {
        if (mEwayAppRepairOuterGetCustomerAPI == null) {
            mEwayAppRepairOuterGetCustomerAPI = retrofit.create(EwayAppRepairOuterGetCustomerAPI.class);
        }

        return mEwayAppRepairOuterGetCustomerAPI;
    }

    public interface EwayAppRepairOuterGetCustomerAPI {
        @POST("app/repair/outer/getcustomer")
        Observable<EwayRepairOuterGetCustomerBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid);
    }

    /**
     * Proxy for requesting a repair confirmation message, built on first use.
     */
    public static EwayAppRepairOuterGetConfirmGetmsgAPI mEwayAppRepairOuterGetConfirmGetmsgAPI;

    public static EwayAppRepairOuterGetConfirmGetmsgAPI getEwayAppRepairOuterGetConfirmGetmsgAPI() {
        if (mEwayAppRepairOuterGetConfirmGetmsgAPI == null) {
            mEwayAppRepairOuterGetConfirmGetmsgAPI = retrofit.create(EwayAppRepairOuterGetConfirmGetmsgAPI.class);
        }

        return mEwayAppRepairOuterGetConfirmGetmsgAPI;
    }

    /**
     * confirmtel carries the phone value as a String. A null confirmtel is dropped, so the request
     * then holds only the token and jobid.
     */
    public interface EwayAppRepairOuterGetConfirmGetmsgAPI {
        @POST("app/repair/outer/confirm/getmsg")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("jobid") String jobid,
                @Query("confirmtel") String confirmtel);
    }

    /**
     * Proxy for requesting a check confirmation message, built on first use.
     */
    public static EwayAppCheckOuterGetconfirmGetMsgAPI mEwayAppCheckOuterGetconfirmGetMsgAPI;

    public static EwayAppCheckOuterGetconfirmGetMsgAPI getEwayAppCheckOuterGetconfirmGetMsgAPI() {
        if (mEwayAppCheckOuterGetconfirmGetMsgAPI == null) {
            mEwayAppCheckOuterGetconfirmGetMsgAPI = retrofit.create(EwayAppCheckOuterGetconfirmGetMsgAPI.class);
        }

        return mEwayAppCheckOuterGetconfirmGetMsgAPI;
    }

    /**
     * Same confirmtel key as the repair form, but the job is identified by checkid.
     */
    public interface EwayAppCheckOuterGetconfirmGetMsgAPI {
        @POST("app/outercheck/confirm/getmsg")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("checkid") String checkid,
                @Query("confirmtel") String confirmtel);
    }

    /**
     * Proxy for saving a repair confirmation, built lazily.
     */
    public static EwayRepairConfirmSaveAPI mEwayRepairConfirmSaveAPI;

    public static EwayRepairConfirmSaveAPI getEwayRepairConfirmSaveAPI() {
        if (mEwayRepairConfirmSaveAPI == null) {
            mEwayRepairConfirmSaveAPI = retrofit.create(EwayRepairConfirmSaveAPI.class);
        }

        return mEwayRepairConfirmSaveAPI;
    }

    /**
     * The confirmation data travels as a converted body, with the token in the URL. The check
     * counterpart takes a different bean type, EwayCheckConfirmSaveBean.
     */
    public interface EwayRepairConfirmSaveAPI {
        @POST("app/repair/outer/confirm/save")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Body EwayRepairConfirmSaveBean ewayRepairConfirmSaveBean);
    }

    /**
     * Proxy for saving a check confirmation, built lazily.
     */
    public static EwayCheckConfirmSaveAPI mEwayCheckConfirmSaveAPI;

    public static EwayCheckConfirmSaveAPI getEwayCheckConfirmSaveAPI() {
        if (mEwayCheckConfirmSaveAPI == null) {
            mEwayCheckConfirmSaveAPI = retrofit.create(EwayCheckConfirmSaveAPI.class);
        }

        return mEwayCheckConfirmSaveAPI;
    }

    /**
     * This posts to confirm/saveconfirm rather than confirm/save. The path must match exactly,
     * because Retrofit does not normalize it.
     */
    public interface EwayCheckConfirmSaveAPI {
        @POST("app/outercheck/confirm/saveconfirm")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Body EwayCheckConfirmSaveBean ewayCheckConfirmSaveBean);
    }

    /**
     * Proxy for the repair activate call, built on first use.
     */
    public static EwayRepairOuterActiveAPI mEwayRepairOuterActiveAPI;

    public static EwayRepairOuterActiveAPI getEwayRepairOuterActiveAPI() {
        if (mEwayRepairOuterActiveAPI == null) {
            mEwayRepairOuterActiveAPI = retrofit.create(EwayRepairOuterActiveAPI.class);
        }

        return mEwayRepairOuterActiveAPI;
    }

    /**
     * Keyed by id and returns only BaseBean, so the outcome is read from that bean.
     */
    public interface EwayRepairOuterActiveAPI {
        @POST("app/repair/outer/active")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("id") String id);
    }

    /**
     * Proxy for adding a repair complaint, built lazily.
     */
    public static EwayAddRepairComplainAPI mEwayAddRepairComplainAPI;

    public static EwayAddRepairComplainAPI getEwayAddRepairComplainAPI() {
        if (mEwayAddRepairComplainAPI == null) {
            mEwayAddRepairComplainAPI = retrofit.create(EwayAddRepairComplainAPI.class);
        }

        return mEwayAddRepairComplainAPI;
    }

    /**
     * Both complaint endpoints take EwayAddComplainAddBean. The same bean type is filled either
     * way, and only the path chosen decides which job kind receives it.
     */
    public interface EwayAddRepairComplainAPI {
        @POST("app/repair/outer/complain/add")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Body EwayAddComplainAddBean ewayAddComplainAddBean);
    }

    /**
     * Proxy for adding a check complaint, built lazily.
     */
    public static EwayAddCheckComplainAPI mEwayAddCheckComplainAPI;

    public static EwayAddCheckComplainAPI getEwayAddCheckComplainAPI() {
        if (mEwayAddCheckComplainAPI == null) {
            mEwayAddCheckComplainAPI = retrofit.create(EwayAddCheckComplainAPI.class);
        }

        return mEwayAddCheckComplainAPI;
    }

    public interface EwayAddCheckComplainAPI {
        @POST("app/outercheck/complain/add")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Body EwayAddComplainAddBean ewayAddComplainAddBean);
    }

    /**
     * Proxy for confirming a repair sign code, built on first use.
     */
    public static EwayAppRepairOuterSignConfirmAPI mEwayAppRepairOuterSignConfirmAPI;

    public static EwayAppRepairOuterSignConfirmAPI getEwayAppRepairOuterSignConfirmAPI() {
        if (mEwayAppRepairOuterSignConfirmAPI == null) {
            mEwayAppRepairOuterSignConfirmAPI = retrofit.create(EwayAppRepairOuterSignConfirmAPI.class);
        }

        return mEwayAppRepairOuterSignConfirmAPI;
    }

    /**
     * Sends the id used when requesting the code, plus the code itself, both as query parameters.
     */
    public interface EwayAppRepairOuterSignConfirmAPI {
        @POST("app/repair/outer/signConfirm")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("id") String id,
                @Query("code") String code);
    }

    /**
     * Proxy for confirming a check sign code, built on first use.
     */
    public static EwayAppCheckSignCodeConfirmAPI mEwayAppCheckSignCodeConfirmAPI;

    public static EwayAppCheckSignCodeConfirmAPI getEwayAppCheckSignCodeConfirmAPI() {
        if (mEwayAppCheckSignCodeConfirmAPI == null) {
            mEwayAppCheckSignCodeConfirmAPI = retrofit.create(EwayAppCheckSignCodeConfirmAPI.class);
        }

        return mEwayAppCheckSignCodeConfirmAPI;
    }

    /**
     * Sends checkid with the code to app/check/sign/code/confirm, the same path group as the check
     * code request.
     */
    public interface EwayAppCheckSignCodeConfirmAPI {
        @POST("app/check/sign/code/confirm")
        Observable<BaseBean> getData(
                @Query("token") String token,
                @Query("checkid") String checkid,
                @Query("code") String code);
    }

    /**
     * Proxy for the device repair history, built lazily.
     */
    public static EwayAppRepairHistoryAPI mEwayAppRepairHistoryAPI;

    public static EwayAppRepairHistoryAPI getEwayAppRepairHistoryAPI() {
        if (mEwayAppRepairHistoryAPI == null) {
            mEwayAppRepairHistoryAPI = retrofit.create(EwayAppRepairHistoryAPI.class);
        }

        return mEwayAppRepairHistoryAPI;
    }

    /**
     * curPage is an int here, not a String, so it can never be null and is always sent as decimal
     * text; 2 becomes curPage=2. deviceId is still a String, so a null deviceId is left out of the
     * request.
     */
    public interface EwayAppRepairHistoryAPI {
        @POST("app/repair/outer/history/list")
        Observable<EwayRepairHistorryBean> getData(
                @Query("token") String token,
                @Query("deviceId") String deviceId,
                @Query("curPage") int curPage);
    }
}

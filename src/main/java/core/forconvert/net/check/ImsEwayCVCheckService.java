/*
 * Declares the server endpoints for check orders, their device details, results and check plans as
 * Retrofit interfaces, and hands out one cached proxy per interface. Each interface has a single
 * getData method. It POSTs to a fixed relative path, sends the session token as a query parameter
 * and returns an rx Observable of a response bean. Each static getter builds its proxy from the
 * inherited retrofit object on its first call and keeps it in a public static field for later
 * calls. Callers should go through the getters, because every field stays null until its getter
 * has run once.
 */
package core.forconvert.net.check;

import buiness.check.boxcheck.activity.BoxCheckJobAddDeviceMainActivity;
import buiness.check.model.bean.CheckRecoverDeviceListBean;
import buiness.plan.bean.EwayCheckPlanDateCheckUpBean;
import buiness.plan.bean.EwayCheckPlanDetailCountBean;
import buiness.plan.bean.EwayCheckPlanDetailCountUpBean;
import buiness.plan.bean.EwayCheckPlanDetailDateResultBean;
import buiness.plan.bean.EwayCheckPlanDetailListBean;
import buiness.plan.bean.EwayCheckPlanGetCheckBean;
import buiness.plan.bean.EwayCheckPlanListBean;
import buiness.plan.bean.EwayCheckPlanResultCountBean;
import buiness.plan.bean.EwayCheckPlanSearchCoutBean;

import core.forconvert.EWayOkHttpUtil;
import core.forconvert.net.check.bean.EwayCheckCountGetNumBean;
import core.forconvert.net.check.bean.EwayCheckCountUpBean;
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

import java.util.List;

import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceListBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every member is static. The superclass supplies the retrofit object that every getter builds
 * from, so that object must be set up before any getter is first called, or retrofit.create throws
 * a NullPointerException.
 */
public class ImsEwayCVCheckService extends EWayOkHttpUtil {
    /**
     * One cache field per interface, filled only by the matching getter below. Reading a field
     * directly instead of calling its getter can yield null.
     */
    public static EwayCheckGetOrderTotalCountAPI mEwayCheckGetOrderTotalCountAPI;
    public static EwayCheckGetOrderListAPI mEwayCheckGetOrderListAPI;
    public static EwayCheckGetDeviceandContentAPI mEwayCheckGetDeviceandContentAPI;
    public static EwayCheckOuterCycTypeAPI mEwayCheckOuterCycTypeAPI;
    public static EwayCheckOuterDetailGetCheckDeviceTypeAPI mEwayCheckOuterDetailGetCheckDeviceTypeAPI;
    public static EwayCheckOuterDetailGetCheckDeviceTypeAPI2 mEwayCheckOuterDetailGetCheckDeviceTypeAPI2;//新增设备获取设备类型列表
    public static ImsAppOuterCheckDetailAddOrRecoverAPI mImsAppOuterCheckDetailAddOrRecoverAPI;//新增设备接口
    public static ImsAppOutercheckDetailStopCheckDeviceAPI mImsAppOutercheckDetailStopCheckDeviceAPI;//暂停盘点
    public static ImsOuterCheckDetailGetStopDevicelist mImsOuterCheckDetailGetStopDevicelist;//恢复盘点获取数据

    public static EwayCheckOuterDetailGetCheckAPI mEwayCheckOuterDetailGetCheckAPI;
    public static EwayCheckOuterDetailGetCheckAPI2 mEwayCheckOuterDetailGetCheckAPI2;//新增设备获取列表
    public static EwayCheckOuterCheckDetailGetEmptyCheckAPI mEwayCheckOuterCheckDetailGetEmptyCheckAPI;
    public static EwayCheckSaveCheckAllAPI mEwayCheckSaveCheckAllAPI;
    public static EwayCheckSaveCheckSingleAPI mEwayCheckSaveCheckSingleAPI;

    public static EwayCheckResultAPI mEwayCheckResultAPI;
    public static EwayCheckResultDetailAPI mEwayCheckResultDetailAPI;
    public static EwayOuterCheckRebutAPI mEwayOuterCheckRebutAPI;

    public static EwayOuterCheckPlanCountAPI mEwayOuterCheckPlanCountAPI;
    public static EwayOuterCheckPlanListAPI mEwayOuterCheckPlanListAPI;
    public static EwayOuterCheckPlanDetailCountAPI mEwayOuterCheckPlanDetailCountAPI;
    public static EwayCheckPlanDetailListAPI mEwayCheckPlanDetailListAPI;//选择某天列表
    public static EwayCheckPlanDetailDateAPI mEwayCheckPlanDetailDateAPI;//每天的具体内容
    public static EwayCheckPlanDateCheckAPI mEwayCheckPlanDateCheckAPI;//开始盘点
    public static EwayCheckPlanGetCheckAPI mEwayCheckPlanGetCheckAPI;//继续盘点




    /**
     * The page number is an int here, while the plan list endpoints take it as a String. Retrofit
     * writes query values with toString, so both produce the same curPage text in the URL.
     */
    public interface EwayCheckGetOrderListAPI {
        @POST("app/outercheck/checklist")
        Observable<EwayCheckOrderListBean> getData(@Query("token") String token, @Query("curPage") int page, @Body EwayCheckOrderListUpBean body);
    }


    /**
     * Returns the order count for a filter body. The count uses EwayCheckCountUpBean and the list
     * above uses EwayCheckOrderListUpBean, so a caller showing both must fill two request beans.
     */
    public interface EwayCheckGetOrderTotalCountAPI {
        @POST("app/outercheck/countcheck")
        Observable<EwayCheckCountGetNumBean> getData(@Query("token") String token, @Body EwayCheckCountUpBean body);
    }

    public interface EwayCheckGetDeviceandContentAPI {
        @POST("app/outercheck/getdeviceandcontentlist")
        Observable<EwayCheckDeviceAndCountCount> getData(@Query("token") String token, @Query("jobid") String jobid);
    }

    /**
     * Needs only the token and so takes no filter input.
     */
    public interface EwayCheckOuterCycTypeAPI {
        @POST("app/outercheck/cyctype")
        Observable<EwayCheckFilterTypeBean> getData(@Query("token") String token);
    }


    /**
     * Uses the lowercase key checkid. The sibling interface below sends checkId, so the two cannot
     * share one parameter map.
     */
    public interface EwayCheckOuterDetailGetCheckDeviceTypeAPI {
        @POST("app/outercheck/detail/getcheckdevicetype")
        Observable<EwayCheckDeviceTypeBean> getData(@Query("token") String token, @Query("checkid") String checkid);
    }

    /**
     * Returns the same EwayCheckDeviceTypeBean as the interface above, so one response handler can
     * serve both. Only the path and the key casing differ.
     */
    public interface EwayCheckOuterDetailGetCheckDeviceTypeAPI2 {
        @POST("app/outercheck/detail/getAddDeviceType")
        Observable<EwayCheckDeviceTypeBean> getData(@Query("token") String token, @Query("checkId") String checkid);
    }

    /**
     * The body is a list of the upDataBean type nested in the add-device activity, and the reply
     * is a full ImsDeviceListBean rather than a bare status.
     */
    public interface ImsAppOuterCheckDetailAddOrRecoverAPI {
        @POST("app/outercheck/detail/addOrRecoveryCheckDevice")
        Observable<ImsDeviceListBean> getData(@Query("token") String token, @Body List<BoxCheckJobAddDeviceMainActivity.upDataBean> body);
    }

    /**
     * Takes a list of the second nested bean type from the same activity and returns only a
     * BaseBean status.
     */
    public interface ImsAppOutercheckDetailStopCheckDeviceAPI {
        @POST("app/outercheck/detail/stopCheckDevice")
        Observable<BaseBean> getData(@Query("token") String token, @Body List<BoxCheckJobAddDeviceMainActivity.upDataBean2> body);
    }

    /**
     * Answers with a CheckRecoverDeviceListBean and sends its key as camel-case checkId.
     */
    public interface ImsOuterCheckDetailGetStopDevicelist {
        @POST("app/outercheck/detail/getStopDeviceList")
        Observable<CheckRecoverDeviceListBean> getData(@Query("token") String token, @Query("checkId") String checkId);
    }

    /**
     * Retrofit leaves a query key out of the URL when its value is null. Passing null for
     * searchname, devicetypeid or showcompanion therefore sends no such key at all, which differs
     * from sending an empty string.
     */
    public interface EwayCheckOuterDetailGetCheckAPI {
        @POST("app/outercheck/detail/getcheck")
        Observable<EwayCheckOrderDetailBean> getData(@Query("token") String token, @Query("checkid") String checkid, @Query("devicetypeid") String devicetypeid, @Query("searchname") String searchname, @Query("showcompanion") String showcompanion);
    }

    /**
     * Mixes key styles: checkId and deviceTypeId are camel case, while searchname and
     * showcompanion stay lowercase. It returns the same detail bean as the getcheck interface.
     */
    public interface EwayCheckOuterDetailGetCheckAPI2 {
        @POST("app/outercheck/detail/getAddDeviceList")
        Observable<EwayCheckOrderDetailBean> getData(@Query("token") String token, @Query("checkId") String checkid, @Query("deviceTypeId") String devicetypeid, @Query("searchname") String searchname, @Query("showcompanion") String showcompanion);
    }

    /**
     * Returns EwayCheckNeedUpData for a check id; it is the only interface with that response
     * type.
     */
    public interface EwayCheckOuterCheckDetailGetEmptyCheckAPI {
        @POST("app/outercheck/detail/getemptycheckdetail")
        Observable<EwayCheckNeedUpData> getData(@Query("token") String token, @Query("checkid") String checkid);
    }

    /**
     * The whole check is sent in one EwayCheckUpAllDataBean body, and only a BaseBean status comes
     * back.
     */
    public interface EwayCheckSaveCheckAllAPI {
        @POST("app/outercheck/detail/savecheck")
        Observable<BaseBean> getData(@Query("token") String token, @Body EwayCheckUpAllDataBean body);
    }

    /**
     * Saves one item per call. Unlike the full save above, it answers with a dedicated
     * EwaySubmitSingleBeanResult.
     */
    public interface EwayCheckSaveCheckSingleAPI {
        @POST("app/outercheck/detail/savecheckproject")
        Observable<EwaySubmitSingleBeanResult> getData(@Query("token") String token, @Body EwayCheckUpSingleData body);
    }

    /**
     * Summary result for one check, keyed by lowercase checkid.
     */
    public interface EwayCheckResultAPI {
        @POST("app/outercheck/checkresult")
        Observable<EwayCheckResultBean> getData(@Query("token") String token, @Query("checkid") String checkid);
    }

    /**
     * The detail view narrows the result by risktype and devicetypeid. Either key is dropped from
     * the URL when null.
     */
    public interface EwayCheckResultDetailAPI {
        @POST("app/outercheck/checkresultdetails")
        Observable<EwayCheckResultDetailBean> getData(@Query("token") String token, @Query("checkid") String checkid, @Query("risktype") String risktype, @Query("devicetypeid") String devicetypeid);
    }

    /**
     * The remark travels in the query string rather than a body. Retrofit percent-encodes it, so
     * free text with spaces or non-ASCII characters still forms a valid URL.
     */
    public interface EwayOuterCheckRebutAPI {
        @POST("app/outercheck/rebut")
        Observable<BaseBean> getData(@Query("token") String token, @Query("checkid") String checkid, @Query("remark") String remark);
    }

    /**
     * Shares EwayCheckPlanSearchCoutBean with the plan list call below, so one filled filter
     * object can drive both the count and the pages.
     */
    public interface EwayOuterCheckPlanCountAPI {
        @POST("app/check/plan/count")
        Observable<EwayCheckPlanResultCountBean> getData(@Query("token") String token, @Body EwayCheckPlanSearchCoutBean body);
    }

    /**
     * Takes curPage as a String, unlike the order list, which takes an int.
     */
    public interface EwayOuterCheckPlanListAPI {
        @POST("app/check/plan/list")
        Observable<EwayCheckPlanListBean> getData(@Query("token") String token, @Query("curPage") String page, @Body EwayCheckPlanSearchCoutBean body);
    }

    /**
     * EwayCheckPlanDetailCountUpBean is the request body for this call and for the detail list and
     * detail date calls below.
     */
    public interface EwayOuterCheckPlanDetailCountAPI {
        @POST("app/check/plan/detail/count")
        Observable<EwayCheckPlanDetailCountBean> getData(@Query("token") String token, @Body EwayCheckPlanDetailCountUpBean body);
    }

    /**
     * Returns EwayCheckPlanDetailListBean, the same bean the date check call returns, so both
     * replies can fill one list view.
     */
    public interface EwayCheckPlanDetailListAPI {
        @POST("app/check/plan/detail/list")
        Observable<EwayCheckPlanDetailListBean> getData(@Query("token") String token, @Query("curPage") String page, @Body EwayCheckPlanDetailCountUpBean body);
    }

    /**
     * Same request body as the detail count and list calls, but it returns the per-date result
     * bean.
     */
    public interface EwayCheckPlanDetailDateAPI {
        @POST("app/check/plan/detail/date")
        Observable<EwayCheckPlanDetailDateResultBean> getData(@Query("token") String token, @Body EwayCheckPlanDetailCountUpBean body);
    }

    /**
     * Shares EwayCheckPlanDateCheckUpBean with the get-check call below, so one request object can
     * be built and sent to either path.
     */
    public interface EwayCheckPlanDateCheckAPI {
        @POST("app/check/plan/date/check")
        Observable<EwayCheckPlanDetailListBean> getData(@Query("token") String token, @Body EwayCheckPlanDateCheckUpBean body);
    }

    /**
     * Last plan endpoint; it returns EwayCheckPlanGetCheckBean for the same request body as the
     * date check call.
     */
    public interface EwayCheckPlanGetCheckAPI {
        @POST("app/check/plan/get/check")
        Observable<EwayCheckPlanGetCheckBean> getData(@Query("token") String token, @Body EwayCheckPlanDateCheckUpBean body);
    }

    /**
     * The first call runs retrofit.create, which builds a dynamic proxy for the interface and
     * stores it. Later calls skip the null check's branch and return that same proxy. Retrofit
     * reads the method annotations when getData is first invoked, so a bad path or parameter shows
     * up then, not here.
     */
    public static EwayCheckGetOrderTotalCountAPI getEwayCheckGetOrderTotalCountAPI() {
        if (mEwayCheckGetOrderTotalCountAPI == null) {
            mEwayCheckGetOrderTotalCountAPI = retrofit.create(EwayCheckGetOrderTotalCountAPI.class);
        }
        return mEwayCheckGetOrderTotalCountAPI;
    }

    /**
     * Same lazy pattern, filling the order list cache field on first use.
     */
    public static EwayCheckGetOrderListAPI getEwayCheckGetOrderListAPI() {
        if (mEwayCheckGetOrderListAPI == null) {
            mEwayCheckGetOrderListAPI = retrofit.create(EwayCheckGetOrderListAPI.class);
        }
        return mEwayCheckGetOrderListAPI;
    }

    /**
     * Caches the device-and-content proxy. No request is made until getData is called and the
     * Observable is subscribed.
     */
    public static EwayCheckGetDeviceandContentAPI getEwayCheckGetDeviceandContentAPI() {
        if (mEwayCheckGetDeviceandContentAPI == null) {
            mEwayCheckGetDeviceandContentAPI = retrofit.create(EwayCheckGetDeviceandContentAPI.class);
        }
        return mEwayCheckGetDeviceandContentAPI;
    }

    /**
     * Lazily creates the cycle type proxy from the shared retrofit object.
     */
    public static EwayCheckOuterCycTypeAPI getEwayCheckOuterCycTypeAPI() {
        if (mEwayCheckOuterCycTypeAPI == null) {
            mEwayCheckOuterCycTypeAPI = retrofit.create(EwayCheckOuterCycTypeAPI.class);
        }
        return mEwayCheckOuterCycTypeAPI;
    }

    /**
     * Returns the proxy for the lowercase checkid device type endpoint.
     */
    public static EwayCheckOuterDetailGetCheckDeviceTypeAPI getEwayCheckOuterDetailGetCheckDeviceTypeAPI() {
        if (mEwayCheckOuterDetailGetCheckDeviceTypeAPI == null) {
            mEwayCheckOuterDetailGetCheckDeviceTypeAPI = retrofit.create(EwayCheckOuterDetailGetCheckDeviceTypeAPI.class);
        }
        return mEwayCheckOuterDetailGetCheckDeviceTypeAPI;
    }

    /**
     * A separate cache from the getter above. The two interfaces are distinct types, so each needs
     * its own proxy.
     */
    public static EwayCheckOuterDetailGetCheckDeviceTypeAPI2 getEwayCheckOuterDetailGetCheckDeviceTypeAPI2() {
        if (mEwayCheckOuterDetailGetCheckDeviceTypeAPI2 == null) {
            mEwayCheckOuterDetailGetCheckDeviceTypeAPI2 = retrofit.create(EwayCheckOuterDetailGetCheckDeviceTypeAPI2.class);
        }
        return mEwayCheckOuterDetailGetCheckDeviceTypeAPI2;
    }

    /**
     * Builds the add-or-recover proxy once and reuses it for every later list upload.
     */
    public static ImsAppOuterCheckDetailAddOrRecoverAPI getImsAppOuterCheckDetailAddOrRecoverAPI() {
        if (mImsAppOuterCheckDetailAddOrRecoverAPI == null) {
            mImsAppOuterCheckDetailAddOrRecoverAPI = retrofit.create(ImsAppOuterCheckDetailAddOrRecoverAPI.class);
        }
        return mImsAppOuterCheckDetailAddOrRecoverAPI;
    }

    /**
     * Holds the stop-device proxy, which accepts the second nested bean list as its body.
     */
    public static ImsAppOutercheckDetailStopCheckDeviceAPI getImsAppOutercheckDetailStopCheckDeviceAPI() {
        if (mImsAppOutercheckDetailStopCheckDeviceAPI == null) {
            mImsAppOutercheckDetailStopCheckDeviceAPI = retrofit.create(ImsAppOutercheckDetailStopCheckDeviceAPI.class);
        }
        return mImsAppOutercheckDetailStopCheckDeviceAPI;
    }

    /**
     * Unlike the other interface names, this one has no API suffix, and its getter follows that
     * name exactly.
     */
    public static ImsOuterCheckDetailGetStopDevicelist getImsOuterCheckDetailGetStopDevicelist() {
        if (mImsOuterCheckDetailGetStopDevicelist == null) {
            mImsOuterCheckDetailGetStopDevicelist = retrofit.create(ImsOuterCheckDetailGetStopDevicelist.class);
        }
        return mImsOuterCheckDetailGetStopDevicelist;
    }

    /**
     * Lazily creates the proxy for the getcheck detail endpoint.
     */
    public static EwayCheckOuterDetailGetCheckAPI getEwayCheckOuterDetailGetCheckAPI() {
        if (mEwayCheckOuterDetailGetCheckAPI == null) {
            mEwayCheckOuterDetailGetCheckAPI = retrofit.create(EwayCheckOuterDetailGetCheckAPI.class);
        }
        return mEwayCheckOuterDetailGetCheckAPI;
    }

    /**
     * Caches the add-device list proxy, which sends camel-case checkId and deviceTypeId.
     */
    public static EwayCheckOuterDetailGetCheckAPI2 getEwayCheckOuterDetailGetCheckAPI2() {
        if (mEwayCheckOuterDetailGetCheckAPI2 == null) {
            mEwayCheckOuterDetailGetCheckAPI2 = retrofit.create(EwayCheckOuterDetailGetCheckAPI2.class);
        }
        return mEwayCheckOuterDetailGetCheckAPI2;
    }

    /**
     * Same pattern for the empty-check detail endpoint.
     */
    public static EwayCheckOuterCheckDetailGetEmptyCheckAPI getEwayCheckOuterCheckDetailGetEmptyCheckAPI() {
        if (mEwayCheckOuterCheckDetailGetEmptyCheckAPI == null) {
            mEwayCheckOuterCheckDetailGetEmptyCheckAPI = retrofit.create(EwayCheckOuterCheckDetailGetEmptyCheckAPI.class);
        }
        return mEwayCheckOuterCheckDetailGetEmptyCheckAPI;
    }

    /**
     * Caches the full save proxy, whose reply is only a BaseBean status.
     */
    public static EwayCheckSaveCheckAllAPI getEwayCheckSaveCheckAllAPI() {
        if (mEwayCheckSaveCheckAllAPI == null) {
            mEwayCheckSaveCheckAllAPI = retrofit.create(EwayCheckSaveCheckAllAPI.class);
        }
        return mEwayCheckSaveCheckAllAPI;
    }

    /**
     * Caches the single-item save proxy.
     */
    public static EwayCheckSaveCheckSingleAPI getEwayCheckSaveCheckSingleAPI() {
        if (mEwayCheckSaveCheckSingleAPI == null) {
            mEwayCheckSaveCheckSingleAPI = retrofit.create(EwayCheckSaveCheckSingleAPI.class);
        }
        return mEwayCheckSaveCheckSingleAPI;
    }

    /**
     * Lazily creates the check result proxy.
     */
    public static EwayCheckResultAPI getEwayCheckResultAPI() {
        if (mEwayCheckResultAPI == null) {
            mEwayCheckResultAPI = retrofit.create(EwayCheckResultAPI.class);
        }
        return mEwayCheckResultAPI;
    }

    /**
     * Lazily creates the result detail proxy.
     */
    public static EwayCheckResultDetailAPI getEwayCheckResultDetailAPI() {
        if (mEwayCheckResultDetailAPI == null) {
            mEwayCheckResultDetailAPI = retrofit.create(EwayCheckResultDetailAPI.class);
        }
        return mEwayCheckResultDetailAPI;
    }

    /**
     * Lazily creates the rebut proxy.
     */
    public static EwayOuterCheckRebutAPI getEwayOuterCheckRebutAPI() {
        if (mEwayOuterCheckRebutAPI == null) {
            mEwayOuterCheckRebutAPI = retrofit.create(EwayOuterCheckRebutAPI.class);
        }
        return mEwayOuterCheckRebutAPI;
    }

    /**
     * From here to the end, the getters serve the check plan endpoints and use the same
     * check-then-create caching.
     */
    public static EwayOuterCheckPlanCountAPI getEwayOuterCheckPlanCountAPI() {
        if (mEwayOuterCheckPlanCountAPI == null) {
            mEwayOuterCheckPlanCountAPI = retrofit.create(EwayOuterCheckPlanCountAPI.class);
        }
        return mEwayOuterCheckPlanCountAPI;
    }

    /**
     * Returns the plan list proxy, whose page number is passed as a String.
     */
    public static EwayOuterCheckPlanListAPI getEwayOuterCheckPlanListAPI() {
        if (mEwayOuterCheckPlanListAPI == null) {
            mEwayOuterCheckPlanListAPI = retrofit.create(EwayOuterCheckPlanListAPI.class);
        }
        return mEwayOuterCheckPlanListAPI;
    }

    /**
     * Caches the detail count proxy, which shares its request bean with the next two getters.
     */
    public static EwayOuterCheckPlanDetailCountAPI getEwayOuterCheckPlanDetailCountAPI() {
        if (mEwayOuterCheckPlanDetailCountAPI == null) {
            mEwayOuterCheckPlanDetailCountAPI = retrofit.create(EwayOuterCheckPlanDetailCountAPI.class);
        }
        return mEwayOuterCheckPlanDetailCountAPI;
    }

    /**
     * Returns the proxy for the detail list endpoint.
     */
    public static EwayCheckPlanDetailListAPI getEwayCheckPlanDetailListAPI() {
        if (mEwayCheckPlanDetailListAPI == null) {
            mEwayCheckPlanDetailListAPI = retrofit.create(EwayCheckPlanDetailListAPI.class);
        }
        return mEwayCheckPlanDetailListAPI;
    }

    /**
     * Returns the proxy for the per-date detail endpoint.
     */
    public static EwayCheckPlanDetailDateAPI getEwayCheckPlanDetailDateAPI() {
        if (mEwayCheckPlanDetailDateAPI == null) {
            mEwayCheckPlanDetailDateAPI = retrofit.create(EwayCheckPlanDetailDateAPI.class);
        }
        return mEwayCheckPlanDetailDateAPI;
    }

    /**
     * Caches the date check proxy.
     */
    public static EwayCheckPlanDateCheckAPI getEwayCheckPlanDateCheckAPI() {
        if (mEwayCheckPlanDateCheckAPI == null) {
            mEwayCheckPlanDateCheckAPI = retrofit.create(EwayCheckPlanDateCheckAPI.class);
        }
        return mEwayCheckPlanDateCheckAPI;
    }

    /**
     * Last getter. It caches the get-check proxy, which shares its request bean with the date
     * check call.
     */
    public static EwayCheckPlanGetCheckAPI getEwayCheckPlanGetCheckAPI() {
        if (mEwayCheckPlanGetCheckAPI == null) {
            mEwayCheckPlanGetCheckAPI = retrofit.create(EwayCheckPlanGetCheckAPI.class);
        }
        return mEwayCheckPlanGetCheckAPI;
    }



}

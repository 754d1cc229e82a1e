/*
 * Defines Retrofit service interfaces for the inspection work-order backend and hands out one
 * lazily built proxy for each of them. Each nested interface maps one POST endpoint to an RxJava 1
 * Observable whose value is the response parsed into a bean. The paired static getter builds the
 * proxy from the inherited retrofit instance on its first call and caches it in a public static
 * field, so later calls reuse the same proxy. Callers fetch a proxy, call its single method with
 * the login token and filter values, then subscribe to get the bean. Many list, count, statistic
 * and site endpoints come in a base form, a "/region" form and a "/check" form with identical
 * parameters, so the caller picks the form and the method stays the same.
 */
package net.lorrilio.ewaycloudims.work.check.net;

import core.forconvert.EWayOkHttpUtil;

import net.lorrilio.ewaycloudims.contact.bean.ImsUserContactBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.bean.ImsAreaRankBean;
import net.lorrilio.ewaycloudims.work.check.activity.ImsSiteAddCheckDialogActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsAccepterBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckAccpterRangeBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckAllTaskBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckCountBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckDayStatusBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckDeviceListBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckFinishedBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckItemGroupBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckMainNumBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckOrderDetailBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckOverDueBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckProcessingBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckProgressBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckResultInfoViewBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckSiteBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckUnConfirmedBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckUnprocessedOrderBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCountDataBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionDistributeBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExecptionCompanyRankBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExecptionDoStatusBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExecptionRegionRankBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRiskLevelDataBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerAllData;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerDetailData;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskInspectResultBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskItemBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskSiteListBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsUpCheckAllBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsUpCheckSingleBean;
import net.lorrilio.ewaycloudims.work.exception.bean.ImsCheckEXBean;
import net.lorrilio.ewaycloudims.work.exception.bean.ImsExecptionRecentBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Subclassing EWayOkHttpUtil is what makes the unqualified static retrofit field reachable in
 * every getter below. Every member here is static, so no instance state is shared, and the cached
 * proxies live for the lifetime of the class loader.
 */
public class CheckNetService extends EWayOkHttpUtil {
    //未处理工单列表，包含总部。
    public interface ImsUnprocessedAPI {
        @POST("app/inspect/task/unprocessed")
        Observable<ImsCheckUnprocessedOrderBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                                        @Query("searchValue") String search, @Query("companyId") String companyId,
                                                        @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    }
    /**
     * Holds the proxy after the first getter call. The field is public and not final, so any code
     * may overwrite it. The getter returns whatever is stored, and storing null makes the next
     * getter call build a fresh proxy.
     */
    public static ImsUnprocessedAPI mImsUnprocessedAPI ;
    /**
     * Creation is lazy: nothing is built until a caller first needs this endpoint. The same check,
     * create and return pattern is repeated by every getter in this class, each against its own
     * field.
     */
    public static ImsUnprocessedAPI getmImsUnprocessedAPI(){
        // Null is the only signal that no proxy exists yet. Once the field holds a value, retrofit
        // is not consulted again for this interface.
        if(mImsUnprocessedAPI == null){
            // retrofit.create reads the annotations of the interface and returns a proxy. If the
            // inherited retrofit field is still null here, this line throws NullPointerException
            // and nothing is cached. The proxy keeps the Retrofit instance it was built from, so a
            // later change to the base URL or converters does not reach a proxy that is already
            // cached.
            mImsUnprocessedAPI = retrofit.create(ImsUnprocessedAPI.class);
        }
        // The returned proxy holds no per-call state. Each method call yields a new Observable,
        // and with the RxJava call adapter the HTTP request is made on subscription, so
        // subscribing twice sends the request twice.
        return  mImsUnprocessedAPI;
    }
    //根据大区Id获取对应大区的工单列表。
    public interface ImsUnprocessedRegionAPI {
        /**
         * Same six parameters as the base unprocessed list, and the same result bean,
         * ImsCheckUnprocessedOrderBean. Only the "/region" path suffix differs, so switching scope
         * is a matter of choosing the getter.
         */
        @POST("app/inspect/task/unprocessed/region")
        Observable<ImsCheckUnprocessedOrderBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                                        @Query("searchValue") String value, @Query("companyId") String companyId
                                                        ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsUnprocessedRegionAPI mImsUnprocessedRegionAPI ;
    /**
     * Cached in mImsUnprocessedRegionAPI on first use, independently of the base unprocessed
     * proxy, so each scope gets its own proxy even though the signatures match.
     */
    public static ImsUnprocessedRegionAPI getImsUnprocessedRegionAPI(){
        if (mImsUnprocessedRegionAPI == null){
            mImsUnprocessedRegionAPI = retrofit.create(ImsUnprocessedRegionAPI.class);
        }
        return mImsUnprocessedRegionAPI;
    }
    //根据巡检点Id获取对应的工单列表
    public interface ImsUnprocessedCheckAPI {
        /**
         * Unlike the base and region forms of this list, the "/check" form is parsed into
         * ImsCheckAllTaskBean. Code shared between scopes must therefore handle two different
         * result types for what is otherwise the same request.
         */
        @POST("app/inspect/task/unprocessed/check")
        Observable<ImsCheckAllTaskBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsUnprocessedCheckAPI mImsUnprocessedCheckAPI;
    public static ImsUnprocessedCheckAPI getImsUnprocessedCheckAPI(){
        if (mImsUnprocessedCheckAPI == null){
            mImsUnprocessedCheckAPI = retrofit.create(ImsUnprocessedCheckAPI.class);
        }
        return mImsUnprocessedCheckAPI;
    }
    //处理中工单列表，包含总部。
    public interface  ImsProcessingAPI{
        /**
         * curPage is a String, so a page counter kept as an int must be converted by the caller.
         * For page 3 the query carries curPage=3.
         */
        @POST("app/inspect/task/processing")
        Observable<ImsCheckProcessingBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                                    @Query("searchValue") String value, @Query("companyId") String companyId
                                                    ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    /**
     * Public static cache for the processing-list proxy; it stays null until getImsProcessingAPI
     * is first called.
     */
    public static ImsProcessingAPI mImsProcessingAPI ;
    public static ImsProcessingAPI getImsProcessingAPI(){
        if (mImsProcessingAPI == null){
            mImsProcessingAPI = retrofit.create(ImsProcessingAPI.class);
        }
        return mImsProcessingAPI;
    }
    //处理中工单列表 ，只包含大区
    public interface ImsProcessingRegionAPI {
        /**
         * Region form of the processing list. It parses into the same ImsCheckProcessingBean as
         * the base form, so both can feed one adapter.
         */
        @POST("app/inspect/task/processing/region")
        Observable<ImsCheckProcessingBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                                  @Query("searchValue") String value, @Query("companyId") String companyId
                                                  ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsProcessingRegionAPI mImsProcessingRegionAPI;
    public static ImsProcessingRegionAPI getImsProcessingRegionAPI(){
        if (mImsProcessingRegionAPI == null){
            mImsProcessingRegionAPI =retrofit.create(ImsProcessingRegionAPI.class);
        }
        return mImsProcessingRegionAPI;
    }
    //处理中工单列表，只包含巡检点
    public interface ImsProcessingCheckAPI {
        /**
         * As with every "/check" list endpoint in this class, the result type is
         * ImsCheckAllTaskBean and not the status-specific bean of the base form.
         */
        @POST("app/inspect/task/processing/check")
        Observable<ImsCheckAllTaskBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsProcessingCheckAPI mImsProcessingCheckAPI ;
    public static ImsProcessingCheckAPI getImsProcessingCheckAPI(){
        if (mImsProcessingCheckAPI == null){
            mImsProcessingCheckAPI = retrofit.create(ImsProcessingCheckAPI.class);
        }
        return mImsProcessingCheckAPI;
    }

    //已完成工单列表
    public interface ImsFinishedAPI{
        /**
         * beginDate and endDate are passed through as plain strings without any formatting here,
         * so the caller must already hold them in the format the server expects. A null for either
         * leaves that bound out of the query.
         */
        @POST("app/inspect/task/finished")
        Observable<ImsCheckFinishedBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                                @Query("searchValue") String value, @Query("companyId") String companyId
                                                ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsFinishedAPI mImsFinishedAPI;
    public static ImsFinishedAPI getImsFinishedAPI(){
        if (mImsFinishedAPI == null){
            mImsFinishedAPI = retrofit.create(ImsFinishedAPI.class);
        }
        return mImsFinishedAPI;
    }
    //已完成工单列表（大区）
    public interface ImsFinishedRegionAPI{
        /**
         * Region scope of the finished list. It shares ImsCheckFinishedBean with the base form.
         */
        @POST("app/inspect/task/finished/region")
        Observable<ImsCheckFinishedBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                                @Query("searchValue") String value, @Query("companyId") String companyId
                                                ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsFinishedRegionAPI mImsFinishedRegionAPI;
    public static ImsFinishedRegionAPI  getImsFinishedRegionAPI(){
        if (mImsFinishedRegionAPI == null){
            mImsFinishedRegionAPI = retrofit.create(ImsFinishedRegionAPI.class);
        }
        return mImsFinishedRegionAPI;
    }
    //已完成工单列表（巡检点）
    public interface ImsFinishedCheckAPI{
        /**
         * The finished "/check" form returns ImsCheckAllTaskBean like the other "/check" lists.
         */
        @POST("app/inspect/task/finished/check")
        Observable<ImsCheckAllTaskBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsFinishedCheckAPI mImsFinishedCheckAPI;
    public static ImsFinishedCheckAPI getImsFinishedCheckAPI(){
        if (mImsFinishedCheckAPI == null){
            mImsFinishedCheckAPI = retrofit.create(ImsFinishedCheckAPI.class);
        }
        return mImsFinishedCheckAPI;
    }
    //已逾期工单列表
    public interface ImsOverdueAPI {
        /**
         * Overdue list, base scope, parsed into ImsCheckOverDueBean. The region form further down
         * shares this bean.
         */
        @POST("app/inspect/task/overdue")
        Observable<ImsCheckOverDueBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsOverdueAPI mImsOverdueAPI;
    public static ImsOverdueAPI getImsOverdueAPI(){
        if (mImsOverdueAPI == null){
            mImsOverdueAPI = retrofit.create(ImsOverdueAPI.class);
        }
        return mImsOverdueAPI;
    }
    //已撤销工单列表
    public interface ImsCancleAPI {
        /**
         * The cancelled-task list is also parsed into ImsCheckOverDueBean, so overdue and
         * cancelled lists share one result type and one parsing path.
         */
        @POST("app/inspect/task/cancel")
        Observable<ImsCheckOverDueBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsCancleAPI mImsCancleAPI;
    public static ImsCancleAPI getImsCancleAPI(){
        if (mImsCancleAPI == null){
            mImsCancleAPI = retrofit.create(ImsCancleAPI.class);
        }
        return mImsCancleAPI;
    }
    //已撤销工单列表
    public interface ImsCancleRegionAPI{
        /**
         * Region form of the cancelled list. It is again parsed into ImsCheckOverDueBean, keeping
         * it interchangeable with the base cancelled list.
         */
        @POST("app/inspect/task/cancel/region")
        Observable<ImsCheckOverDueBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                                @Query("searchValue") String value, @Query("companyId") String companyId
                                                ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    /**
     * Cache for the region cancelled-list proxy. It is separate from mImsCancleAPI, so nulling one
     * does not affect the other.
     */
    public static ImsCancleRegionAPI mImsCancleRegionAPI; // region
    public static ImsCancleRegionAPI getImsCancleRegionAPI(){
        if (mImsCancleRegionAPI==null){
            mImsCancleRegionAPI = retrofit.create(ImsCancleRegionAPI.class);
        }
        return mImsCancleRegionAPI;
    }
    //已撤销工单列表（巡检点）
    public interface ImsCancleCheckAPI{
        /**
         * The "/check" cancelled list switches to ImsCheckAllTaskBean, unlike its two
         * ImsCheckOverDueBean siblings.
         */
        @POST("app/inspect/task/cancel/check")
        Observable<ImsCheckAllTaskBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsCancleCheckAPI mImsCancleCheckAPI;
    public static ImsCancleCheckAPI getImsCancleCheckAPI(){
        if (mImsCancleCheckAPI == null){
            mImsCancleCheckAPI = retrofit.create(ImsCancleCheckAPI.class);
        }
        return mImsCancleCheckAPI;
    }

    //已逾期工单列表
    public interface ImsOverdueRegionAPI {
        /**
         * Region overdue list. Its parameters and result bean match the base overdue endpoint;
         * only the path differs.
         */
        @POST("app/inspect/task/overdue/region")
        Observable<ImsCheckOverDueBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsOverdueRegionAPI mImsOverdueRegionAPI;
    public static ImsOverdueRegionAPI getImsOverdueRegionAPI(){
        if (mImsOverdueRegionAPI == null){
            mImsOverdueRegionAPI = retrofit.create(ImsOverdueRegionAPI.class);
        }
        return mImsOverdueRegionAPI;
    }
    //已逾期工单列表
    public interface ImsOverdueCheckAPI {
        /**
         * The "/check" overdue list is parsed into ImsCheckAllTaskBean.
         */
        @POST("app/inspect/task/overdue/check")
        Observable<ImsCheckAllTaskBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsOverdueCheckAPI mImsOverdueCheckAPI;
    public static ImsOverdueCheckAPI getImsOverdueCheckAPI(){
        if (mImsOverdueCheckAPI == null){
            mImsOverdueCheckAPI = retrofit.create(ImsOverdueCheckAPI.class);
        }
        return mImsOverdueCheckAPI;
    }
    //待确认工单列表(区域经理)
    public interface ImsUnConfirmedAPI {
        /**
         * Unconfirmed-task list in base scope, parsed into ImsCheckUnConfirmedBean. Paging, search
         * and date filters work as in the other task lists.
         */
        @POST("app/inspect/task/unconfirmed")
        Observable<ImsCheckUnConfirmedBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                                   @Query("searchValue") String value, @Query("companyId") String companyId
                                                   ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsUnConfirmedAPI mImsUnConfirmedAPI;
    public static ImsUnConfirmedAPI getImsUnConfirmedAPI(){
        if (mImsUnConfirmedAPI==null){
            mImsUnConfirmedAPI = retrofit.create(ImsUnConfirmedAPI.class);
        }
        return mImsUnConfirmedAPI;
    }
    //待确认工单列表(总监)
    public interface ImsUnConfirmedRegionAPI {
        /**
         * Region scope of the unconfirmed list. It shares ImsCheckUnConfirmedBean with the base
         * form.
         */
        @POST("app/inspect/task/unconfirmed/region")
        Observable<ImsCheckUnConfirmedBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                                   @Query("searchValue") String value, @Query("companyId") String companyId
                                                   ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsUnConfirmedRegionAPI mImsUnConfirmedRegionAPI;
    public static ImsUnConfirmedRegionAPI getImsUnConfirmedRegionAPI(){
        if (mImsUnConfirmedRegionAPI == null){
            mImsUnConfirmedRegionAPI = retrofit.create(ImsUnConfirmedRegionAPI.class);
        }
        return mImsUnConfirmedRegionAPI;
    }
    //待确认工单列表(巡检点)
    public interface ImsUnConfirmedCheckAPI {
        /**
         * The "/check" unconfirmed list returns ImsCheckAllTaskBean.
         */
        @POST("app/inspect/task/unconfirmed/check")
        Observable<ImsCheckAllTaskBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsUnConfirmedCheckAPI mImsUnConfirmedCheckAPI;
    public static ImsUnConfirmedCheckAPI getImsUnConfirmedCheckAPI(){
        if (mImsUnConfirmedCheckAPI == null){
            mImsUnConfirmedCheckAPI = retrofit.create(ImsUnConfirmedCheckAPI.class);
        }
        return mImsUnConfirmedCheckAPI;
    }
    //系统所有工单列表
    public interface ImsTaskAllAPI {
        /**
         * The all-tasks list uses ImsCheckAllTaskBean in its base form too, so all three scopes of
         * this list share one result type.
         */
        @POST("app/inspect/task/all")
        Observable<ImsCheckAllTaskBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsTaskAllAPI mImsTaskAllAPI;
    public static ImsTaskAllAPI getImsTaskAllAPI(){
        if (mImsTaskAllAPI == null){
            mImsTaskAllAPI = retrofit.create(ImsTaskAllAPI.class);
        }
        return mImsTaskAllAPI;
    }
    //系统所有工单列表
    public interface ImsTaskAllRegionAPI {
        /**
         * Region scope of the all-tasks list, again parsed into ImsCheckAllTaskBean.
         */
        @POST("app/inspect/task/all/region")
        Observable<ImsCheckAllTaskBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsTaskAllRegionAPI mImsTaskAllRegionAPI;
    public static ImsTaskAllRegionAPI getImsTaskAllRegionAPI(){
        if (mImsTaskAllRegionAPI == null){
            mImsTaskAllRegionAPI = retrofit.create(ImsTaskAllRegionAPI.class);
        }
        return mImsTaskAllRegionAPI;
    }
    //系统所有工单列表(二级包含巡检点)
    public interface ImsTaskAllWEIBAOAPI {
        /**
         * Despite the different interface name, this is the "/check" form of the all-tasks list.
         * Its getter is getImsTaskAllWEIBAOAPI.
         */
        @POST("app/inspect/task/all/check")
        Observable<ImsCheckAllTaskBean> geData(@Query("token") String token, @Query("curPage") String curPage,
                                               @Query("searchValue") String value, @Query("companyId") String companyId
                                               ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsTaskAllWEIBAOAPI mImsTaskAllWEIBAOAPI;
    public static ImsTaskAllWEIBAOAPI getImsTaskAllWEIBAOAPI(){
        if (mImsTaskAllWEIBAOAPI == null){
            mImsTaskAllWEIBAOAPI = retrofit.create(ImsTaskAllWEIBAOAPI.class);
        }
        return mImsTaskAllWEIBAOAPI;
    }
    //获取主界面 作业统计数据（包含总部）
    public interface ImsTaskMainNumAPI {
        /**
         * The count endpoints take no curPage, because they return one set of totals rather than a
         * page. The remaining filters match the list endpoints, so the same search and date values
         * can drive both lists and totals.
         */
        @POST("app/inspect/task/count")
        Observable<ImsCheckMainNumBean> geData(@Query("token") String token, @Query("searchValue") String value, @Query("companyId") String companyId
                ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsTaskMainNumAPI mImsTaskMainNumAPI;
    public static ImsTaskMainNumAPI getImsTaskMainNumAPI(){
        if (mImsTaskMainNumAPI == null){
            mImsTaskMainNumAPI = retrofit.create(ImsTaskMainNumAPI.class);
        }
        return mImsTaskMainNumAPI;
    }

    //获取主界面 作业统计数据（大区）
    public interface ImsTaskMainRegionNumAPI {
        /**
         * Region counterpart of the task count. It parses into the same ImsCheckMainNumBean.
         */
        @POST("app/inspect/task/count/region")
        Observable<ImsCheckMainNumBean> geData(@Query("token") String token, @Query("searchValue") String value, @Query("companyId") String companyId
                ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsTaskMainRegionNumAPI mImsTaskMainRegionNumAPI;
    public static ImsTaskMainRegionNumAPI getImsTaskMainRegionNumAPI(){
        if (mImsTaskMainRegionNumAPI == null){
            mImsTaskMainRegionNumAPI = retrofit.create(ImsTaskMainRegionNumAPI.class);
        }
        return mImsTaskMainRegionNumAPI;
    }
    //获取主界面 作业统计数据（维保点）
    public interface ImsTaskMainWeiBaoNumAPI {
        /**
         * "/check" counterpart of the task count. Unlike the "/check" lists, it keeps the shared
         * ImsCheckMainNumBean result type.
         */
        @POST("app/inspect/task/count/check")
        Observable<ImsCheckMainNumBean> geData(@Query("token") String token, @Query("searchValue") String value, @Query("companyId") String companyId
                ,@Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsTaskMainWeiBaoNumAPI mImsTaskMainWeiBaoNumAPI;
    public static ImsTaskMainWeiBaoNumAPI getImsTaskMainWeiBaoNumAPI(){
        if (mImsTaskMainWeiBaoNumAPI == null){
            mImsTaskMainWeiBaoNumAPI = retrofit.create(ImsTaskMainWeiBaoNumAPI.class);
        }
        return mImsTaskMainWeiBaoNumAPI;
    }

    //获取工单的签收人
    public interface ImsAccepterAPI{
        /**
         * Needs only the token and taskId, and returns the people tied to that task as
         * ImsAccepterBean.
         */
        @POST("app/inspect/task/accepter")
        Observable<ImsAccepterBean> geData(@Query("token") String token,@Query("taskId") String taskId);
    }
    public static ImsAccepterAPI mImsAccepterAPI;
    /**
     * Despite its name, this getter returns the ImsAccepterAPI proxy cached in mImsAccepterAPI; it
     * does not touch ImsGetContactAPI.
     */
    public static ImsAccepterAPI getImsContactInfoAPI(){
        if(mImsAccepterAPI ==null){
            mImsAccepterAPI = retrofit.create(ImsAccepterAPI.class);
        }
        return mImsAccepterAPI;
    }
    public interface ImsAcceptAPI{
        /**
         * The path is spelled "accpet" and must stay as written, since Retrofit sends this string
         * unchanged to the server. The result is a plain BaseBean with no payload type.
         */
        @POST("app/inspect/task/accpet")
        Observable<BaseBean> getData(@Query("token") String token, @Query("taskId") String id);
    }
    /**
     * Cache for the task-accept proxy, filled by getmImsAcceptAPI below.
     */
    public static ImsAcceptAPI mImsAcceptAPI;
    //签收工单
    public static ImsAcceptAPI getmImsAcceptAPI(){
        if (mImsAcceptAPI==null){
            mImsAcceptAPI = retrofit.create(ImsAcceptAPI.class);
        }
        return mImsAcceptAPI;
    }
    public interface ImsDistributeAPI{
        /**
         * The accepters array becomes repeated query parameters: {"a","b"} is sent as
         * accepters=a&accepters=b. An empty array adds no accepters parameter at all, and a null
         * array is omitted like any null query value.
         */
        @POST("app/inspect/task/distribute")
        Observable<BaseBean> getData(@Query("token") String token ,@Query("taskId") String id,@Query("accepters") String[] accepters);
    }
    public static ImsDistributeAPI mImsDistributeAPI;
    //分配工单
    public static ImsDistributeAPI getmImsDistributeAPI(){
        if (mImsDistributeAPI==null){
            mImsDistributeAPI = retrofit.create(ImsDistributeAPI.class);
        }
        return mImsDistributeAPI;
    }
    //分离工单详情列表的任务
    public interface ImstaskIitemPageAPI{
        /**
         * Takes only the token and taskId; there is no curPage parameter despite "page" in the
         * path. The result is parsed into ImsTaskItemBean.
         */
        @POST("app/inspect/task/item/page")
        Observable<ImsTaskItemBean> getData(@Query("token") String token ,@Query("taskId") String taskId);
    }
    public static  ImstaskIitemPageAPI mImstaskIitemPageAPI;
    public static ImstaskIitemPageAPI getImstaskIitemPageAPI(){
        if(mImstaskIitemPageAPI  == null){
            mImstaskIitemPageAPI = retrofit.create(ImstaskIitemPageAPI.class);
        }
        return mImstaskIitemPageAPI;
    }
    //获取服务端的项目详情
    public interface ImsInspectTaskDetailAPI{
        /**
         * All three ids are optional in the sense that a null one is simply dropped from the
         * query. Which combination the server needs is not decided here.
         */
        @POST("app/inspect/task/detail/list")
        Observable<ImsServerDetailData> getData(@Query("token") String token, @Query("itemId") String itemId,@Query("projectId") String projectId,@Query("deviceId") String deviceId);
    }
    public static ImsInspectTaskDetailAPI mImsInspectTaskDetailAPI;
    public static ImsInspectTaskDetailAPI getImsInspectTaskDetailAPI(){
        if (mImsInspectTaskDetailAPI == null){
            mImsInspectTaskDetailAPI = retrofit.create(ImsInspectTaskDetailAPI.class);
        }
        return mImsInspectTaskDetailAPI;
    }
    //获取服务端的当前设备的异常列表
    public interface ImsInspectTaskExceptionListAPI{
        /**
         * Exception list for one task item, keyed by itemId alone and parsed into
         * ImsExceptionBean.
         */
        @POST("app/inspect/task/item/exception/list")
        Observable<ImsExceptionBean> getData(@Query("token") String token, @Query("itemId") String itemId);
    }
    public static ImsInspectTaskExceptionListAPI mImsInspectTaskExceptionListAPI;
    public static ImsInspectTaskExceptionListAPI getImsInspectTaskExceptionListAPI(){
        if (mImsInspectTaskExceptionListAPI == null){
            mImsInspectTaskExceptionListAPI = retrofit.create(ImsInspectTaskExceptionListAPI.class);
        }
        return mImsInspectTaskExceptionListAPI;
    }
    //提交项目任务。
    public interface ImsTaskItemFinishedAPI{
        /**
         * The single-item result travels as a request body serialised from ImsUpCheckSingleBean by
         * the converter set on the retrofit instance, while the token stays in the query string.
         */
        @POST("app/inspect/task/item/finished")
        Observable<BaseBean> getData(@Query("token") String token, @Body ImsUpCheckSingleBean bean);
    }
    public static ImsTaskItemFinishedAPI mImsTaskItemFinishedAPI;
    public static ImsTaskItemFinishedAPI getImsTaskItemFinishedAPI(){
        if(mImsTaskItemFinishedAPI == null ){
            mImsTaskItemFinishedAPI = retrofit.create(ImsTaskItemFinishedAPI.class);
        }
        return mImsTaskItemFinishedAPI;
    }
    //签到接口
    public interface ImstaskItemSigninAPI{
        /**
         * Sign-in is sent with the itemId and siteId query values only. No location or time value
         * is passed by this method, so anything else the server records must come from the request
         * itself or the token.
         */
        @POST("app/inspect/task/item/signin")
        Observable<BaseBean> getData(@Query("token") String token,@Query("itemId") String itemId,@Query("siteId") String siteId);
    }
    public static ImstaskItemSigninAPI mImstaskItemSigninAPI;
    public static ImstaskItemSigninAPI getImstaskItemSigninAPI(){
        if (mImstaskItemSigninAPI == null){
            mImstaskItemSigninAPI = retrofit.create(ImstaskItemSigninAPI.class);
        }
        return mImstaskItemSigninAPI;
    }
    //全部设置正常提交项目任务。
    public interface ImsTaskAllItemFinishedAPI{
        /**
         * Whole-task submission: ImsUpCheckAllBean goes in the body, serialised by the configured
         * converter, and only BaseBean comes back.
         */
        @POST("app/inspect/task/submit")
        Observable<BaseBean> getData(@Query("token") String token, @Body ImsUpCheckAllBean bean);
    }
    public static ImsTaskAllItemFinishedAPI mImsTaskAllItemFinishedAPI;
    /**
     * Getter name and field name differ (getImsTaskAllFinishedAPI versus
     * mImsTaskAllItemFinishedAPI), but the pair works like every other getter here.
     */
    public static ImsTaskAllItemFinishedAPI getImsTaskAllFinishedAPI(){
        if(mImsTaskAllItemFinishedAPI == null ){
            mImsTaskAllItemFinishedAPI = retrofit.create(ImsTaskAllItemFinishedAPI.class);
        }
        return mImsTaskAllItemFinishedAPI;
    }
    //巡检工单退回接口。
    public interface ImsRebackCheckOrderAPI{
        /**
         * Sends a task back using only its taskId. The BaseBean reply is the only outcome the
         * caller sees.
         */
        @POST("app/inspect/task/backward")
        Observable<BaseBean> getData(@Query("token") String token, @Query("taskId") String id);
    }
    public static ImsRebackCheckOrderAPI mImsRebackCheckOrderAPI;
    public static ImsRebackCheckOrderAPI getImsRebackCheckOrderAPI(){
        if(mImsRebackCheckOrderAPI == null ){
            mImsRebackCheckOrderAPI = retrofit.create(ImsRebackCheckOrderAPI.class);
        }
        return mImsRebackCheckOrderAPI;
    }
    //获取联系人列表
    public interface ImsGetContactAPI{
        /**
         * Unlike the other interfaces, this one has no cached field or getter in this class, so a
         * caller needs its own retrofit.create call to use it. The token is its only input.
         */
        @POST("app/contacter/contacts")
        Observable<ImsUserContactBean> getImsGetContatctInfo(@Query("token") String token);
    }
    //验收界面，获取已经检查但是没有提交的项目,已检查但未提交
    public  interface ImsTaskItemNormal{
        /**
         * Paged by curPage and filtered by taskId and siteId. It shares ImsTaskInspectResultBean
         * with the abnormal-items endpoint, so one result screen can switch between the two by
         * endpoint alone.
         */
        @POST("app/inspect/task/item/normal")
        Observable<ImsTaskInspectResultBean> getData(@Query("token") String token,@Query("taskId") String taskId
                ,@Query("siteId") String siteId,@Query("curPage") String pageIndex);
    }
    public static ImsTaskItemNormal mImsTaskItemNormal;
    public static ImsTaskItemNormal getImsTaskItemNormal(){
        if (mImsTaskItemNormal == null){
            mImsTaskItemNormal = retrofit.create(ImsTaskItemNormal.class);
        }
        return mImsTaskItemNormal;
    }
    //工单验收界面，已检查，已存在异常的项目。
    public interface ImsTaskItemAbnormal{
        /**
         * Same parameters and result bean as ImsTaskItemNormal; only the "/abnormal" path differs.
         */
        @POST("app/inspect/task/item/abnormal")
        Observable<ImsTaskInspectResultBean> getData(@Query("token") String token,@Query("taskId") String taskId
                ,@Query("siteId") String siteId,@Query("curPage") String pageIndex);
    }
    public static ImsTaskItemAbnormal mImsTaskItemAbnormal;
    public static ImsTaskItemAbnormal getImsTaskItemAbnormal(){
        if (mImsTaskItemAbnormal == null ){
            mImsTaskItemAbnormal = retrofit.create(ImsTaskItemAbnormal.class);
        }
        return mImsTaskItemAbnormal;
    }
    //工单详情上面的圆圈进度
    public interface ImsGetCheckProgress{
        /**
         * Progress flow of an inspection task, keyed by taskId and parsed into
         * ImsCheckProgressBean.
         */
        @POST("app/inspect/task/flow")
        Observable<ImsCheckProgressBean> getData(@Query("token") String token, @Query("taskId") String id);
    }
    public static ImsGetCheckProgress mImsGetCheckProgress;
    public static ImsGetCheckProgress getImsGetCheckProgress(){
        if(mImsGetCheckProgress == null){
            mImsGetCheckProgress = retrofit.create(ImsGetCheckProgress.class);
        }
        return mImsGetCheckProgress;
    }
    //维修工单的流程进度
    public interface ImsGetRepairProgress{
        /**
         * Reuses ImsCheckProgressBean for a repair order, so one progress view can show both task
         * kinds. Here the key is sent as orderId instead of taskId.
         */
        @POST("app/repair/order/flow")
        Observable<ImsCheckProgressBean> getData(@Query("token") String token, @Query("orderId") String id);
    }
    public static ImsGetRepairProgress mImsGetRepairProgress;
    public static ImsGetRepairProgress getImsGetRepairProgress(){
        if(mImsGetRepairProgress == null){
            mImsGetRepairProgress = retrofit.create(ImsGetRepairProgress.class);
        }
        return mImsGetRepairProgress;
    }
    //获取工单数据
    public interface ImsGetinspectOrderCompany{
        /**
         * The orders value is passed as an opaque string, so its allowed values and sort meaning
         * are set by the server. The other statistic rankings below use the same orders parameter.
         */
        @POST("app/statistic/inspect/order/company")
        Observable<ImsCheckCountBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetinspectOrderCompany mImsGetinspectOrderCompany;
    public static ImsGetinspectOrderCompany getImsGetinspectOrderCompany(){
        if (mImsGetinspectOrderCompany == null){
            mImsGetinspectOrderCompany = retrofit.create(ImsGetinspectOrderCompany.class);
        }
        return mImsGetinspectOrderCompany;
    }

    //获取工单数据
    public interface ImsGetinspectOrderCompanyRegion{
        /**
         * Region form of the company work-order statistics, with identical parameters and
         * ImsCheckCountBean result.
         */
        @POST("app/statistic/inspect/order/company/region")
        Observable<ImsCheckCountBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetinspectOrderCompanyRegion mImsGetinspectOrderCompanyRegion;
    public static ImsGetinspectOrderCompanyRegion getImsGetinspectOrderCompanyRegion(){
        if (mImsGetinspectOrderCompanyRegion == null){
            mImsGetinspectOrderCompanyRegion = retrofit.create(ImsGetinspectOrderCompanyRegion.class);
        }
        return mImsGetinspectOrderCompanyRegion;
    }

    //获取巡检维保公司工单统计排行榜
    public interface ImsGetinspectOrderCompanyWeiBao{
        /**
         * "/check" form of the company statistics, same parameters and result type as the base and
         * region forms.
         */
        @POST("app/statistic/inspect/order/company/check")
        Observable<ImsCheckCountBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetinspectOrderCompanyWeiBao mImsGetinspectOrderCompanyWeiBao;
    public static ImsGetinspectOrderCompanyWeiBao getImsGetinspectOrderCompanyWeiBao(){
        if (mImsGetinspectOrderCompanyWeiBao == null){
            mImsGetinspectOrderCompanyWeiBao = retrofit.create(ImsGetinspectOrderCompanyWeiBao.class);
        }
        return mImsGetinspectOrderCompanyWeiBao;
    }

    //获取工单数据
    public interface ImsGetinspectOrderEmployeeAPI{
        /**
         * Work-order statistics grouped by employee instead of company. The parameter list is the
         * same, so a screen can switch grouping without changing the call.
         */
        @POST("app/statistic/inspect/order/employee")
        Observable<ImsCheckCountBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetinspectOrderEmployeeAPI mImsGetinspectOrderEmployeeAPI;
    public static ImsGetinspectOrderEmployeeAPI getImsGetinspectOrderEmployeeAPI(){
        if (mImsGetinspectOrderEmployeeAPI == null){
            mImsGetinspectOrderEmployeeAPI = retrofit.create(ImsGetinspectOrderEmployeeAPI.class);
        }
        return mImsGetinspectOrderEmployeeAPI;
    }


    //获取工单数据
    public interface ImsGetinspectOrderEmployeeRegionAPI{
        /**
         * Region form of the employee statistics, parsed into ImsCheckCountBean like its siblings.
         */
        @POST("app/statistic/inspect/order/employee/region")
        Observable<ImsCheckCountBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetinspectOrderEmployeeRegionAPI mImsGetinspectOrderEmployeeRegionAPI;
    public static ImsGetinspectOrderEmployeeRegionAPI getImsGetinspectOrderEmployeeRegionAPI(){
        if (mImsGetinspectOrderEmployeeRegionAPI == null){
            mImsGetinspectOrderEmployeeRegionAPI = retrofit.create(ImsGetinspectOrderEmployeeRegionAPI.class);
        }
        return mImsGetinspectOrderEmployeeRegionAPI;
    }

    //获取工单数据
    public interface ImsGetinspectOrderEmployeeWeiBaoAPI{
        /**
         * "/check" form of the employee statistics.
         */
        @POST("app/statistic/inspect/order/employee/check")
        Observable<ImsCheckCountBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetinspectOrderEmployeeWeiBaoAPI mImsGetinspectOrderEmployeeWeiBaoAPI;
    public static ImsGetinspectOrderEmployeeWeiBaoAPI getImsGetinspectOrderEmployeeWeiBaoAPI(){
        if (mImsGetinspectOrderEmployeeWeiBaoAPI == null){
            mImsGetinspectOrderEmployeeWeiBaoAPI = retrofit.create(ImsGetinspectOrderEmployeeWeiBaoAPI.class);
        }
        return mImsGetinspectOrderEmployeeWeiBaoAPI;
    }
    //获取巡检工单状态
    public interface ImsInspectStatusPlanAPI{
        /**
         * Status statistics on the "/plan" path take no orders parameter, since they are not a
         * ranking. They parse into ImsCheckCountBean.
         */
        @POST("app/statistic/inspect/status/plan")
        Observable<ImsCheckCountBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsInspectStatusPlanAPI mImsInspectStatusPlanAPI;
    public static ImsInspectStatusPlanAPI getImsInspectStatusPlanAPI(){
        if (mImsInspectStatusPlanAPI == null){
            mImsInspectStatusPlanAPI = retrofit.create(ImsInspectStatusPlanAPI.class);
        }
        return mImsInspectStatusPlanAPI;
    }

    //获取巡检工单状态 带大区
    public interface ImsInspectStatusPlanRegionAPI{
        /**
         * Region form of the "/plan" status statistics, same signature and bean.
         */
        @POST("app/statistic/inspect/status/plan/region")
        Observable<ImsCheckCountBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsInspectStatusPlanRegionAPI mImsInspectStatusPlanRegionAPI;
    public static ImsInspectStatusPlanRegionAPI getImsInspectStatusPlanRegionAPI(){
        if (mImsInspectStatusPlanRegionAPI == null){
            mImsInspectStatusPlanRegionAPI = retrofit.create(ImsInspectStatusPlanRegionAPI.class);
        }
        return mImsInspectStatusPlanRegionAPI;
    }

    //获取巡检工单状态 不带计划 也不带大区
    public interface ImsInspectStatusPlanNewAPI{
        /**
         * The status path without "/plan" returns ImsCountDataBean, not ImsCheckCountBean, so it
         * needs its own parsing despite the same four inputs.
         */
        @POST("app/statistic/inspect/status")
        Observable<ImsCountDataBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsInspectStatusPlanNewAPI mImsInspectStatusPlanNewAPI;
    public static ImsInspectStatusPlanNewAPI getImsInspectStatusPlanNewAPI(){
        if (mImsInspectStatusPlanNewAPI == null){
            mImsInspectStatusPlanNewAPI = retrofit.create(ImsInspectStatusPlanNewAPI.class);
        }
        return mImsInspectStatusPlanNewAPI;
    }


    //获取巡检工单状态 带大区
    public interface ImsInspectStatusPlanRegionNewAPI{
        /**
         * Region form of the non-plan status statistics, also ImsCountDataBean.
         */
        @POST("app/statistic/inspect/status/region")
        Observable<ImsCountDataBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsInspectStatusPlanRegionNewAPI mImsInspectStatusPlanRegionNewAPI;
    public static ImsInspectStatusPlanRegionNewAPI getImsInspectStatusPlanRegionNewAPI(){
        if (mImsInspectStatusPlanRegionNewAPI == null){
            mImsInspectStatusPlanRegionNewAPI = retrofit.create(ImsInspectStatusPlanRegionNewAPI.class);
        }
        return mImsInspectStatusPlanRegionNewAPI;
    }

    //获取巡检工单状态 维保点
    public interface ImsInspectStatusPlanWeiBaoAPI{
        /**
         * "/check" form of the non-plan status statistics, also ImsCountDataBean.
         */
        @POST("app/statistic/inspect/status/check")
        Observable<ImsCountDataBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }
    public static ImsInspectStatusPlanWeiBaoAPI mImsInspectStatusPlanWeiBaoAPI;
    public static ImsInspectStatusPlanWeiBaoAPI getImsInspectStatusPlanWeiBaoAPI(){
        if (mImsInspectStatusPlanWeiBaoAPI == null){
            mImsInspectStatusPlanWeiBaoAPI = retrofit.create(ImsInspectStatusPlanWeiBaoAPI.class);
        }
        return mImsInspectStatusPlanWeiBaoAPI;
    }

    //获取项目分项列表
    public interface ImsGetCheckItemGroupBeanAPI{
        /**
         * Takes one itemId and returns the project groups for that item as ImsCheckItemGroupBean.
         */
        @POST("app/inspect/task/item/project")
        Observable<ImsCheckItemGroupBean> getData(@Query("token") String token,@Query("itemId") String itemId);
    }
    public static ImsGetCheckItemGroupBeanAPI mImsGetCheckItemGroupBeanAPI;
    public static ImsGetCheckItemGroupBeanAPI getImsGetCheckItemGroupBeanAPI(){
        if(mImsGetCheckItemGroupBeanAPI == null){
            mImsGetCheckItemGroupBeanAPI = retrofit.create(ImsGetCheckItemGroupBeanAPI.class);
        }
        return mImsGetCheckItemGroupBeanAPI;
    }
    //获取设备列表页数据
    public interface ImsGetCheckDeviceListAPI{
        @POST("app/inspect/task/item/device")
        Observable<ImsCheckDeviceListBean> getData(@Query("token") String token,@Query("projectId") String projectId,@Query("taskItemId") String taskItemId);
    }
    public static ImsGetCheckDeviceListAPI mImsGetCheckDeviceListAPI;
    public static ImsGetCheckDeviceListAPI getImsGetCheckDeviceListAPI(){
        if(mImsGetCheckDeviceListAPI == null){
            mImsGetCheckDeviceListAPI = retrofit.create(ImsGetCheckDeviceListAPI.class);
        }
        return mImsGetCheckDeviceListAPI;
    }
    //获取巡检排行榜
    public interface ImsGetCheckAreaRankAPI{
        /**
         * Ranking endpoints live under app/statistic/region and take the same companyId, date
         * range and orders inputs as the work-order statistics. They parse into ImsAreaRankBean.
         */
        @POST("app/statistic/region/inspect")
        Observable<ImsAreaRankBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetCheckAreaRankAPI mImsGetCheckAreaRankAPI;
    public static ImsGetCheckAreaRankAPI getImsGetCheckAreaRankAPI(){
        if (mImsGetCheckAreaRankAPI==null){
            mImsGetCheckAreaRankAPI = retrofit.create(ImsGetCheckAreaRankAPI.class);
        }
        return mImsGetCheckAreaRankAPI;
    }
    //巡检看板巡检点排行
    public interface ImsGetCheckRegionAreaRankAPI{
        /**
         * The sub-scope here is the path segment "inspectregion", not a "/region" suffix, but the
         * result type stays ImsAreaRankBean.
         */
        @POST("app/statistic/region/inspectregion")
        Observable<ImsAreaRankBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetCheckRegionAreaRankAPI mImsGetCheckRegionAreaRankAPI;
    public static ImsGetCheckRegionAreaRankAPI getImsGetCheckRegionAreaRankAPI(){
        if (mImsGetCheckRegionAreaRankAPI==null){
            mImsGetCheckRegionAreaRankAPI = retrofit.create(ImsGetCheckRegionAreaRankAPI.class);
        }
        return mImsGetCheckRegionAreaRankAPI;
    }
    //巡检看板维保点排行
    public interface ImsGetCheckWeiBaoAreaRankAPI{
        /**
         * "/check" ranking, again with the shared ImsAreaRankBean result.
         */
        @POST("app/statistic/region/check")
        Observable<ImsAreaRankBean> getData(@Query("token") String token, @Query("companyId") String companyId
                , @Query("beginDate") String beginDate, @Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetCheckWeiBaoAreaRankAPI mImsGetCheckWeiBaoAreaRankAPI;
    public static ImsGetCheckWeiBaoAreaRankAPI getImsGetCheckWeiBaoAreaRankAPI(){
        if (mImsGetCheckWeiBaoAreaRankAPI==null){
            mImsGetCheckWeiBaoAreaRankAPI = retrofit.create(ImsGetCheckWeiBaoAreaRankAPI.class);
        }
        return mImsGetCheckWeiBaoAreaRankAPI;
    }
    //获取异常分页列表
    public interface ImsGetCheckEXListAPI{
        /**
         * riskLevel and curPage are primitive ints, so both are always sent. Passing 0 sends
         * riskLevel=0 and curPage=0, and no null can drop them. The company filter key is the
         * plural companyIds, unlike the companyId used elsewhere.
         */
        @POST("app/inspect/task/exception/page/list")
        Observable<ImsCheckEXBean> getData(@Query("token") String token, @Query("inspectContent") String content
                , @Query("riskLevel") int level,@Query("curPage") int pag,@Query("companyIds") String id
                ,@Query("flowStatus") String flowStatus,  @Query("beginDate") String beginDate,@Query("endDate") String endDate);
    }
    public static ImsGetCheckEXListAPI mImsGetCheckEXListAPI;
    public static ImsGetCheckEXListAPI getImsGetCheckEXListAPI(){
        if (mImsGetCheckEXListAPI==null){
            mImsGetCheckEXListAPI = retrofit.create(ImsGetCheckEXListAPI.class);
        }
        return mImsGetCheckEXListAPI;
    }

    //提交异常消缺结果
    public interface ImsGetUnDoExecptionAPI{
        /**
         * Every undo detail travels in the query string, so long remarks lengthen the URL. A null
         * remark or assessment is left out of the request rather than sent empty.
         */
        @POST("app/inspect/task/exception/undo")
        Observable<BaseBean> getData(@Query("token") String token, @Query("id") String id, @Query("undoResult")String undoResult,@Query("undoAssessment") String undoAssessment,@Query("undoRemark") String undoRemark);
    }
    public static ImsGetUnDoExecptionAPI mImsGetUnDoExecptionAPI;
    public static ImsGetUnDoExecptionAPI getImsGetUnDoExecptionAPI(){
        if (mImsGetUnDoExecptionAPI==null){
            mImsGetUnDoExecptionAPI = retrofit.create(ImsGetUnDoExecptionAPI.class);
        }
        return mImsGetUnDoExecptionAPI;
    }
    //获取工单详情
    public interface ImsGetCheckTaskDetailAPI{
        /**
         * Looks a task up by id; the query key is "id", not "taskId". The reply is
         * ImsCheckOrderDetailBean.
         */
        @POST("app/inspect/task/id")
        Observable<ImsCheckOrderDetailBean> getData(@Query("token") String token, @Query("id") String id);
    }
    public static ImsGetCheckTaskDetailAPI mImsGetCheckTaskDetailAPI;
    public static ImsGetCheckTaskDetailAPI getImsGetCheckTaskDetailAPI(){
        if (mImsGetCheckTaskDetailAPI==null){
            mImsGetCheckTaskDetailAPI = retrofit.create(ImsGetCheckTaskDetailAPI.class);
        }
        return mImsGetCheckTaskDetailAPI;
    }
    //获取异常的最近记录
    public interface  ImsGetInspectTaskExecptionRecentAPI{
        /**
         * Keyed by exceptionId and parsed into ImsExecptionRecentBean from the exception bean
         * package.
         */
        @POST("app/inspect/task/exception/recent")
        Observable<ImsExecptionRecentBean> getData(@Query("token") String token, @Query("exceptionId") String exceptionId);
    }
    public static ImsGetInspectTaskExecptionRecentAPI mImsGetInspectTaskExecptionRecentAPI;
    public static ImsGetInspectTaskExecptionRecentAPI getImsGetInspectTaskExecptionRecentAPI(){
        if (mImsGetInspectTaskExecptionRecentAPI == null){
            mImsGetInspectTaskExecptionRecentAPI = retrofit.create(ImsGetInspectTaskExecptionRecentAPI.class);
        }
        return mImsGetInspectTaskExecptionRecentAPI;
    }
    //统计异常分析
    public interface ImsGetExecptionDistributeAPI{
        /**
         * Exception distribution statistics over a company and date range. This endpoint has no
         * orders parameter.
         */
        @POST("app/statistic/inspect/exception/distribute/status")
        Observable<ImsExceptionDistributeBean> getData(@Query("token") String token,@Query("companyId") String companyId
                ,@Query("beginDate") String beginDate,@Query("endDate") String endDate);
    }
    public static ImsGetExecptionDistributeAPI mImsGetExecptionDistributeAPI;
    public static ImsGetExecptionDistributeAPI getImsGetExecptionDistributeAPI(){
        if (mImsGetExecptionDistributeAPI == null){
            mImsGetExecptionDistributeAPI = retrofit.create(ImsGetExecptionDistributeAPI.class);
        }
        return mImsGetExecptionDistributeAPI;
    }
    //消缺状况
    public interface ImsGetExecptionDoStatusAPI{
        /**
         * Exception handling-status statistics with the same four inputs as the distribution
         * endpoint.
         */
        @POST("app/statistic/inspect/exception/do/status")
        Observable<ImsExecptionDoStatusBean> getData(@Query("token") String token,@Query("companyId") String companyId
                ,@Query("beginDate") String beginDate,@Query("endDate") String endDate);
    }
    public static ImsGetExecptionDoStatusAPI mImsGetExecptionDoStatusAPI;
    public static ImsGetExecptionDoStatusAPI getImsGetExecptionDoStatusAPI(){
        if (mImsGetExecptionDoStatusAPI == null){
            mImsGetExecptionDoStatusAPI = retrofit.create(ImsGetExecptionDoStatusAPI.class);
        }
        return mImsGetExecptionDoStatusAPI;
    }
    //异常大区排名
    public interface ImsGetExecptionRegionRankAPI{
        /**
         * Region ranking of exceptions. Here the orders parameter returns, passed through as an
         * opaque string.
         */
        @POST("app/statistic/inspect/exception/region/rank")
        Observable<ImsExecptionRegionRankBean> getData(@Query("token") String token,@Query("companyId") String companyId
                ,@Query("beginDate") String beginDate,@Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetExecptionRegionRankAPI mImsGetExecptionRegionRankAPI;
    public static ImsGetExecptionRegionRankAPI getImsGetExecptionRegionRankAPI(){
        if (mImsGetExecptionRegionRankAPI == null){
            mImsGetExecptionRegionRankAPI = retrofit.create(ImsGetExecptionRegionRankAPI.class);
        }
        return mImsGetExecptionRegionRankAPI;
    }
    //异常公司排名
    public interface ImsGetExecptionCompanyRankAPI{
        /**
         * Company ranking of exceptions, same inputs as the region ranking and its own
         * ImsExecptionCompanyRankBean result.
         */
        @POST("app/statistic/inspect/exception/company/rank")
        Observable<ImsExecptionCompanyRankBean> getData(@Query("token") String token,@Query("companyId") String companyId
                ,@Query("beginDate") String beginDate,@Query("endDate") String endDate,@Query("orders") String order);
    }
    public static ImsGetExecptionCompanyRankAPI mImsGetExecptionCompanyRankAPI;
    public static ImsGetExecptionCompanyRankAPI getImsGetExecptionCompanyRankAPI(){
        if (mImsGetExecptionCompanyRankAPI == null){
            mImsGetExecptionCompanyRankAPI = retrofit.create(ImsGetExecptionCompanyRankAPI.class);
        }
        return mImsGetExecptionCompanyRankAPI;
    }
    //获取巡检点列表
    public interface ImsGetCheckSiteListAPI{
        /**
         * Site list filtered only by companyId. The base, region and "/check" site lists all parse
         * into ImsCheckSiteBean.
         */
        @POST("app/inspect/site/list/all")
        Observable<ImsCheckSiteBean> getData(@Query("token") String token,@Query("companyId") String companyId);
    }
    public static ImsGetCheckSiteListAPI mImsGetCheckSiteListAPI;
    public static ImsGetCheckSiteListAPI getImsGetCheckSiteListAPI(){
        if(mImsGetCheckSiteListAPI == null ){
            mImsGetCheckSiteListAPI = retrofit.create(ImsGetCheckSiteListAPI.class);
        }
        return mImsGetCheckSiteListAPI;
    }

    //获取当前公司可以检查的范围。
    public interface ImsGetTaskInspectRangeAPI{
        /**
         * The token is the only input, so the range returned depends entirely on how the server
         * reads that token.
         */
        @POST("app/inspect/task/accepter/range")
        Observable<ImsCheckAccpterRangeBean> getData(@Query("token") String token);
    }
    public static ImsGetTaskInspectRangeAPI mImsGetTaskInspectRangeAPI;
    public static ImsGetTaskInspectRangeAPI getImsGetTaskInspectRangeAPI(){
        if(mImsGetTaskInspectRangeAPI == null){
            mImsGetTaskInspectRangeAPI = retrofit.create(ImsGetTaskInspectRangeAPI.class);
        }
        return mImsGetTaskInspectRangeAPI;
    }
    //获取大区下的巡检点列表
    public interface ImsGetCheckRegionSiteListAPI{
        /**
         * Region form of the site list, same inputs and ImsCheckSiteBean result.
         */
        @POST("app/inspect/site/list/all/region")
        Observable<ImsCheckSiteBean> getData(@Query("token") String token,@Query("companyId") String companyId);
    }
    public static ImsGetCheckRegionSiteListAPI mImsGetCheckRegionSiteListAPI;
    public static ImsGetCheckRegionSiteListAPI getImsGetCheckRegionSiteListAPI(){
        if (mImsGetCheckRegionSiteListAPI ==null){
            mImsGetCheckRegionSiteListAPI = retrofit.create(ImsGetCheckRegionSiteListAPI.class);
        }
        return mImsGetCheckRegionSiteListAPI;
    }
    //获取维保点列表
    public interface ImsGetCheckWeiBaoSiteListAPI{
        /**
         * "/check" form of the site list.
         */
        @POST("app/inspect/site/list/all/check")
        Observable<ImsCheckSiteBean> getData(@Query("token") String token,@Query("companyId") String companyId);
    }
    public static ImsGetCheckWeiBaoSiteListAPI mImsGetCheckWeiBaoSiteListAPI;
    public static ImsGetCheckWeiBaoSiteListAPI getImsGetCheckWeiBaoSiteListAPI(){
        if (mImsGetCheckWeiBaoSiteListAPI ==null){
            mImsGetCheckWeiBaoSiteListAPI = retrofit.create(ImsGetCheckWeiBaoSiteListAPI.class);
        }
        return mImsGetCheckWeiBaoSiteListAPI;
    }
    //获取巡检点当前状态
    public interface ImsGetInspectSiteDayStatus{
        /**
         * taskDate is a free-form string passed straight through, so the caller must format it the
         * way the server expects. A null leaves it out of the query.
         */
        @POST("app/inspect/site/day/status")
        Observable<ImsCheckDayStatusBean> getData(@Query("token") String token,@Query("siteId") String siteId,@Query("taskDate") String taskDate);
    }
    public static ImsGetInspectSiteDayStatus mImsGetInspectSiteDayStatus;
    public static ImsGetInspectSiteDayStatus getImsGetInspectSiteDayStatus(){
        if(mImsGetInspectSiteDayStatus == null){
            mImsGetInspectSiteDayStatus = retrofit.create(ImsGetInspectSiteDayStatus.class);
        }
        return mImsGetInspectSiteDayStatus;
    }
    //获取巡检点当前状态
    public interface ImsGetInspectSiteDayStatusRegion{
        /**
         * Region form of the site day status, same inputs and ImsCheckDayStatusBean.
         */
        @POST("app/inspect/site/day/status/region")
        Observable<ImsCheckDayStatusBean> getData(@Query("token") String token,@Query("siteId") String siteId,@Query("taskDate") String taskDate);
    }
    public static ImsGetInspectSiteDayStatusRegion mImsGetInspectSiteDayStatusRegion;
    public static ImsGetInspectSiteDayStatusRegion getImsGetInspectSiteDayStatusRegion(){
        if(mImsGetInspectSiteDayStatusRegion == null){
            mImsGetInspectSiteDayStatusRegion = retrofit.create(ImsGetInspectSiteDayStatusRegion.class);
        }
        return mImsGetInspectSiteDayStatusRegion;
    }
    //获取巡检点当前状态
    public interface ImsGetInspectSiteDayStatusWeiBaoRegion{
        /**
         * Despite "Region" in the interface name, this is the "/check" form of the site day
         * status.
         */
        @POST("app/inspect/site/day/status/check")
        Observable<ImsCheckDayStatusBean> getData(@Query("token") String token,@Query("siteId") String siteId,@Query("taskDate") String taskDate);
    }
    public static ImsGetInspectSiteDayStatusWeiBaoRegion mImsGetInspectSiteDayStatusWeiBaoRegion;
    public static ImsGetInspectSiteDayStatusWeiBaoRegion getImsGetInspectSiteDayStatusWeiBaoRegion(){
        if(mImsGetInspectSiteDayStatusWeiBaoRegion == null){
            mImsGetInspectSiteDayStatusWeiBaoRegion = retrofit.create(ImsGetInspectSiteDayStatusWeiBaoRegion.class);
        }
        return mImsGetInspectSiteDayStatusWeiBaoRegion;
    }

    //获取巡检点的任务列表
    public interface ImsGetInspectSiteTasksAPI{
        @POST("app/inspect/task/group/site")
        Observable<ImsTaskSiteListBean> getData(@Query(value = "token")String token,@Query(value = "companyId")String companyId
                ,@Query(value = "siteId")String siteId,@Query(value = "curPage")String curPage
                ,@Query(value = "beginDate") String beginDate,@Query(value = "endDate")String endDate);
    }
    public static ImsGetInspectSiteTasksAPI mImsGetInspectSiteTasksAPI;
    public static ImsGetInspectSiteTasksAPI getImsGetInspectSiteTasksAPI(){
        if (mImsGetInspectSiteTasksAPI ==null){
            mImsGetInspectSiteTasksAPI = retrofit.create(ImsGetInspectSiteTasksAPI.class);
        }
        return mImsGetInspectSiteTasksAPI;
    }
    //获取巡检点任务列表--大区
    public interface ImsGetInspectSiteTaskRegionsAPI{
        /**
         * Region form of the site task list, with the same parameters and ImsTaskSiteListBean
         * result.
         */
        @POST("app/inspect/task/group/site/region")
        Observable<ImsTaskSiteListBean> getData(@Query(value = "token")String token,@Query(value = "companyId")String companyId
                ,@Query(value = "siteId")String siteId,@Query(value = "curPage")String curPage
                ,@Query(value = "beginDate")String beginDate,@Query(value = "endDate")String endDate);
    }
    public static ImsGetInspectSiteTaskRegionsAPI mImsGetInspectSiteTaskRegionsAPI;
    public static ImsGetInspectSiteTaskRegionsAPI getImsGetInspectSiteTaskRegionsAPI(){
        if(mImsGetInspectSiteTaskRegionsAPI == null ){
            mImsGetInspectSiteTaskRegionsAPI = retrofit.create(ImsGetInspectSiteTaskRegionsAPI.class);
        }
        return mImsGetInspectSiteTaskRegionsAPI;
    }
    //获取巡检点的任务列表--二级巡检公司
    public interface ImsGetInspectSiteTaskWeiBaoAPI{
        /**
         * "/check" form of the site task list.
         */
        @POST("app/inspect/task/group/site/check")
        Observable<ImsTaskSiteListBean> getData(@Query(value = "token")String token,@Query(value = "companyId")String companyId
                ,@Query(value = "siteId")String siteId,@Query(value = "curPage")String curPage
                ,@Query(value = "beginDate") String beginDate,@Query(value = "endDate")String endDate);
    }
    public static ImsGetInspectSiteTaskWeiBaoAPI mImsGetInspectSiteTaskWeiBaoAPI;
    public static ImsGetInspectSiteTaskWeiBaoAPI getImsGetInspectSiteTaskWeiBaoAPI(){
        if(mImsGetInspectSiteTaskWeiBaoAPI == null ){
            mImsGetInspectSiteTaskWeiBaoAPI = retrofit.create(ImsGetInspectSiteTaskWeiBaoAPI.class);
        }
        return mImsGetInspectSiteTaskWeiBaoAPI;
    }
    //获取工单项目的全部缓存数据
    public interface ImsGetInspectTaskItemAllAPI{
        /**
         * itemIds is a single String, so several item ids must be combined into one value before
         * the call. Retrofit URL-encodes it and sends it as one itemIds parameter.
         */
        @POST("app/inspect/task/item/cache/all")
        Observable<ImsServerAllData> getData(@Query("token") String token,@Query("taskId") String taskId,@Query("itemIds") String itemIds);
    }
    public static ImsGetInspectTaskItemAllAPI mImsGetInspectTaskItemAllAPI;
    public static ImsGetInspectTaskItemAllAPI getImsGetInspectTaskItemAllAPI(){
        if (mImsGetInspectTaskItemAllAPI==null){
            mImsGetInspectTaskItemAllAPI = retrofit.create(ImsGetInspectTaskItemAllAPI.class);
        }
        return mImsGetInspectTaskItemAllAPI;
    }
    public interface ImsGetRiskLevelDataAPI{
        /**
         * Fetches the risk-level list using only the token, parsed into ImsRiskLevelDataBean.
         */
        @POST("app/risk/list")
        Observable<ImsRiskLevelDataBean> getData(@Query("token") String token);
    }
    public static ImsGetRiskLevelDataAPI mImsGetRiskLevelDataAPI;
    public static ImsGetRiskLevelDataAPI getImsGetRiskLevelDataAPI(){
        if(mImsGetRiskLevelDataAPI==null){
            mImsGetRiskLevelDataAPI = retrofit.create(ImsGetRiskLevelDataAPI.class);
        }
        return mImsGetRiskLevelDataAPI;
    }

    public interface ImsUpCheckAddAPI{
        /**
         * The body type is DataToUpAddCheck, nested in ImsSiteAddCheckDialogActivity, so that
         * class must stay on the classpath for this interface to compile. The configured converter
         * serialises it as the request body.
         */
        @POST("app/inspect/task/generate")
        Observable<BaseBean> getData(@Query("token")String token, @Body ImsSiteAddCheckDialogActivity.DataToUpAddCheck bean);
    }
    public static ImsUpCheckAddAPI mImsUpCheckAddAPI;
    public static ImsUpCheckAddAPI getImsUpCheckAddAPI(){
        if(mImsUpCheckAddAPI==null){
            mImsUpCheckAddAPI = retrofit.create(ImsUpCheckAddAPI.class);
        }
        return mImsUpCheckAddAPI;
    }

    public interface ImsGetCheckResultInfoViewAPI{
        /**
         * Overview report for one task, keyed by taskId and parsed into
         * ImsCheckResultInfoViewBean.
         */
        @POST("app/inspect/task/overview/report")
        Observable<ImsCheckResultInfoViewBean> getData(@Query("token") String token, @Query("taskId") String taskId);
    }
    public static ImsGetCheckResultInfoViewAPI mImsGetCheckResultInfoViewAPI;
    public static ImsGetCheckResultInfoViewAPI getImsGetCheckResultInfoViewAPI(){
        if(mImsGetCheckResultInfoViewAPI==null){
            mImsGetCheckResultInfoViewAPI = retrofit.create(ImsGetCheckResultInfoViewAPI.class);
        }
        // Closes the class. A new endpoint follows the same shape: a nested interface, a public
        // static field and a getter that creates on null.
        return mImsGetCheckResultInfoViewAPI;
    }
}

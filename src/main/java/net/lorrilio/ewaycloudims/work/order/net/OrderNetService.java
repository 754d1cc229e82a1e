/*
 * Declares Retrofit endpoint interfaces for repair orders, fault lookup lists, order evaluations
 * and repair statistics, and hands out one cached proxy for each interface. Each static getter
 * checks its public static field. When the field is null, the getter builds the proxy with
 * retrofit.create, using the retrofit member reached through EWayOkHttpUtil, then stores and
 * returns it, so later calls reuse the same object. Every endpoint is a POST whose token and other
 * scalar arguments go into the URL query string. Only order creation, order submission and
 * evaluation also send a request body. Each call returns an rx Observable typed to its response
 * bean.
 */
package net.lorrilio.ewaycloudims.work.order.net;

import core.forconvert.EWayOkHttpUtil;

import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.bean.ImsAreaRankBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckMainNumBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCountDataBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsCreateOrderUpBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsDataListBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderAssementListBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderCountBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderUpDataBean;
import net.lorrilio.ewaycloudims.work.order.bean.InspectSiteIdBean;
import net.lorrilio.ewaycloudims.work.order.bean.MFillOrderSubmitBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Holds no instance state, since all members are static, so callers reach the endpoints through
 * the static getters without constructing this class.
 */
public class OrderNetService extends EWayOkHttpUtil {
    /**
     * Cache fields, one per interface, each null until its matching getter first runs. Because
     * they are public, code that reads a field directly before its getter has been called sees
     * null rather than a proxy.
     */
    public static ImsCreateOrderAPI mImsCreateOrderAPI;
    public static ImsOrderListAPI mImsOrderListAPI;
    public static ImsOrderTopNumAPI mImsOrderTopNumAPI;
    public static ImsOrderDetailAPI mImsOrderDetailAPI;
    public static ImsGetCheckPointNameAPI mImsGetCheckPointNameAPI;
    public static ImsOrderDistributeAPI mImsOrderDistributeAPI;
    public static ImsOrderFillUpAllAPI mImsOrderFillUpAllAPI;
    public static ImsOrderFillfaultTypeAPI mImsOrderFillfaultTypeAPI;
    public static ImsOrderFillfaultTypeaddAPI mImsOrderFillfaultTypeaddAPI;
    public static ImsOrderFillReasonAPI mImsOrderFillReasonAPI;
    public static ImsOrderFillReasonaddAPI mImsOrderFillReasonaddAPI;
    public static ImsOrderFillprocessTypeAPI mImsOrderFillprocessTypeAPI;
    public static ImsOrderFillprocessTypeaddAPI mImsOrderFillprocessTypeaddAPI;
    public static ImsOrderFillOrderTypeAPI mImsOrderFillOrderTypeAPI;
    public static ImsOrderFillOrderTypeaddAPI mImsOrderFillOrderTypeaddAPI;
    public static ImsOrderAccepterAPI mImsOrderAccepterAPI;
    public static ImsOrderAssementAPI mImsOrderAssementAPI;
    public static ImsGetOrderAssementListAPI mImsGetOrderAssementListAPI;
    public static ImsGetOrderCountStateNumAPI mImsGetOrderCountStateNumAPI;
    public static ImsGetRepairEmployeeRankAPI mImsGetRepairEmployeeRankAPI;
    public static ImsGetRepairEmployeeCompanyRankAPI mImsGetRepairEmployeeCompanyRankAPI;
    public static ImsGetRepairAreaRankAPI mImsGetRepairAreaRankAPI;

    /**
     * On the first call the field is null, so retrofit.create builds the region ranking proxy and
     * stores it. Every later call skips the create and returns that stored object, so at most one
     * proxy is kept per interface through this path.
     */
    public static ImsGetRepairAreaRankAPI getImsGetRepairAreaRankAPI() {
        if (mImsGetRepairAreaRankAPI == null) {
            mImsGetRepairAreaRankAPI = retrofit.create(ImsGetRepairAreaRankAPI.class);
        }
        return mImsGetRepairAreaRankAPI;
    }

    /**
     * Same lazy pattern for the company ranking interface. The cached proxy is bound to whatever
     * retrofit instance existed when this getter first ran, and it is never rebuilt here, even if
     * that member later points elsewhere.
     */
    public static ImsGetRepairEmployeeCompanyRankAPI getImsGetRepairEmployeeCompanyRankAPI() {
        if (mImsGetRepairEmployeeCompanyRankAPI == null) {
            mImsGetRepairEmployeeCompanyRankAPI = retrofit.create(ImsGetRepairEmployeeCompanyRankAPI.class);
        }
        return mImsGetRepairEmployeeCompanyRankAPI;
    }

    /**
     * Lazily creates and caches the employee ranking proxy. It is the companion of the company and
     * region ranking getters, which take the same query parameters.
     */
    public static ImsGetRepairEmployeeRankAPI getImsGetRepairEmployeeRankAPI() {
        if (mImsGetRepairEmployeeRankAPI == null) {
            mImsGetRepairEmployeeRankAPI = retrofit.create(ImsGetRepairEmployeeRankAPI.class);
        }
        return mImsGetRepairEmployeeRankAPI;
    }

    /**
     * Lazily creates the status count proxy. It returns the same object on every call after the
     * first.
     */
    public static ImsGetOrderCountStateNumAPI getImsGetOrderCountStateNumAPI() {
        if (mImsGetOrderCountStateNumAPI == null) {
            mImsGetOrderCountStateNumAPI = retrofit.create(ImsGetOrderCountStateNumAPI.class);
        }
        return mImsGetOrderCountStateNumAPI;
    }

    /**
     * Getters prefixed getm and getters prefixed get behave identically; the prefix reflects only
     * naming and not any difference in caching or creation.
     */
    public static ImsCreateOrderAPI getmImsCreateOrderAPI() {
        if (mImsCreateOrderAPI == null) {
            mImsCreateOrderAPI = retrofit.create(ImsCreateOrderAPI.class);
        }
        return mImsCreateOrderAPI;
    }

    /**
     * Caches the paged order list proxy. Paging and filtering values are supplied per call to its
     * getData method, not stored here.
     */
    public static ImsOrderListAPI getmImsOrderListAPI() {
        if (mImsOrderListAPI == null) {
            mImsOrderListAPI = retrofit.create(ImsOrderListAPI.class);
        }
        return mImsOrderListAPI;
    }

    /**
     * Caches the order count proxy, whose only method is named geData rather than getData.
     */
    public static ImsOrderTopNumAPI getImsOrderTopNumAPI() {
        if (mImsOrderTopNumAPI == null) {
            mImsOrderTopNumAPI = retrofit.create(ImsOrderTopNumAPI.class);
        }
        return mImsOrderTopNumAPI;
    }

    /**
     * Caches the order detail proxy, used to fetch one order by its id.
     */
    public static ImsOrderDetailAPI getmImsOrderDetailAPI() {
        if (mImsOrderDetailAPI == null) {
            mImsOrderDetailAPI = retrofit.create(ImsOrderDetailAPI.class);
        }
        return mImsOrderDetailAPI;
    }

    /**
     * Caches the distribute proxy, whose call carries both the order id and the accepter.
     */
    public static ImsOrderDistributeAPI getmImsOrderDistributeAPI() {
        if (mImsOrderDistributeAPI == null) {
            mImsOrderDistributeAPI = retrofit.create(ImsOrderDistributeAPI.class);
        }
        return mImsOrderDistributeAPI;
    }

    /**
     * Caches the proxy that submits a filled order as a request body.
     */
    public static ImsOrderFillUpAllAPI getmImsOrderFillUpAllAPI() {
        if (mImsOrderFillUpAllAPI == null) {
            mImsOrderFillUpAllAPI = retrofit.create(ImsOrderFillUpAllAPI.class);
        }
        return mImsOrderFillUpAllAPI;
    }
    /**
     * The fault type, fault reason, process and order type getters come in pairs. One getter of
     * each pair serves the list endpoint and the other serves its addusetimes endpoint, and each
     * pair is cached independently.
     */
    public static ImsOrderFillfaultTypeAPI getmImsOrderFillfaultTypeAPI(){
        if (mImsOrderFillfaultTypeAPI ==null){
            mImsOrderFillfaultTypeAPI = retrofit.create(ImsOrderFillfaultTypeAPI.class);
        }
        return mImsOrderFillfaultTypeAPI;
    }
    public static ImsOrderFillfaultTypeaddAPI getmImsOrderFillfaultTypeaddAPI(){
        if (mImsOrderFillfaultTypeaddAPI ==null){
            mImsOrderFillfaultTypeaddAPI = retrofit.create(ImsOrderFillfaultTypeaddAPI.class);
        }
        return mImsOrderFillfaultTypeaddAPI;
    }
    public static ImsOrderFillReasonAPI getmImsOrderFillReasonAPI(){
        if (mImsOrderFillReasonAPI==null){
            mImsOrderFillReasonAPI = retrofit.create(ImsOrderFillReasonAPI.class);
        }
        return mImsOrderFillReasonAPI;
    }
    public static ImsOrderFillReasonaddAPI getmImsOrderFillReasonaddAPI(){
        if (mImsOrderFillReasonaddAPI==null){
            mImsOrderFillReasonaddAPI = retrofit.create(ImsOrderFillReasonaddAPI.class);
        }
        return mImsOrderFillReasonaddAPI;
    }
    public static ImsOrderFillprocessTypeAPI getmImsOrderFillprocessTypeAPI(){
        if (mImsOrderFillprocessTypeAPI==null){
            mImsOrderFillprocessTypeAPI = retrofit.create(ImsOrderFillprocessTypeAPI.class);
        }
        return mImsOrderFillprocessTypeAPI;
    }
    public static ImsOrderFillprocessTypeaddAPI getmImsOrderFillprocessTypeaddAPI(){
        if (mImsOrderFillprocessTypeaddAPI==null){
            mImsOrderFillprocessTypeaddAPI = retrofit.create(ImsOrderFillprocessTypeaddAPI.class);
        }
        return mImsOrderFillprocessTypeaddAPI;
    }
    public static ImsOrderFillOrderTypeAPI getmImsOrderFillOrderTypeAPI(){
        if (mImsOrderFillOrderTypeAPI==null){
            mImsOrderFillOrderTypeAPI = retrofit.create(ImsOrderFillOrderTypeAPI.class);
        }
        return mImsOrderFillOrderTypeAPI;
    }
    public static ImsOrderFillOrderTypeaddAPI getmImsOrderFillOrderTypeaddAPI(){
        if (mImsOrderFillOrderTypeaddAPI==null){
            mImsOrderFillOrderTypeaddAPI = retrofit.create(ImsOrderFillOrderTypeaddAPI.class);
        }
        return mImsOrderFillOrderTypeaddAPI;
    }
    public static ImsOrderAccepterAPI getmImsOrderAccepterAPI(){
        if (mImsOrderAccepterAPI==null){
            mImsOrderAccepterAPI = retrofit.create(ImsOrderAccepterAPI.class);
        }
        return mImsOrderAccepterAPI;
    }
    public static ImsOrderAssementAPI getImsOrderAssementAPI(){
        if (mImsOrderAssementAPI==null){
            mImsOrderAssementAPI = retrofit.create(ImsOrderAssementAPI.class);
        }
        return mImsOrderAssementAPI;
    }
    public static ImsGetOrderAssementListAPI getImsGetOrderAssementListAPI(){
        if (mImsGetOrderAssementListAPI==null){
            mImsGetOrderAssementListAPI = retrofit.create(ImsGetOrderAssementListAPI.class);
        }
        return mImsGetOrderAssementListAPI;
    }

    /**
     * Caches the inspect site proxy. It sits in this class even though its path is outside the
     * repair order paths.
     */
    public static ImsGetCheckPointNameAPI getImsGetCheckPointNameAPI() {
        if (mImsGetCheckPointNameAPI == null) {
            mImsGetCheckPointNameAPI = retrofit.create(ImsGetCheckPointNameAPI.class);
        }
        return mImsGetCheckPointNameAPI;
    }


    /**
     * Sends the new order as the request body, serialized by whichever converter the retrofit
     * instance carries, with the token placed in the query string. The reply is parsed as a
     * BaseBean.
     */
    public interface ImsCreateOrderAPI {
        /**
         * 参数token
         */
        @POST("app/repair/order/insert")
        public Observable<BaseBean> getData(@Query("token") String token, @Body ImsCreateOrderUpBean data);

    }

    /**
     * Example of how the query is built: token "t", searchValue null, companyId "c", flowStatus 2,
     * curPage 1 and null dates give
     * app/repair/order/page?token=t&companyId=c&flowStatus=2&curPage=1. Retrofit drops null query
     * values, while int values are always written, even when they are zero. The path has no
     * leading slash, so it resolves relative to the base URL.
     */
    public interface ImsOrderListAPI {
        @POST("app/repair/order/page")
        public Observable<ImsOrderListBean> getData(@Query("token") String token,
                                                    @Query("searchValue") String searchValue,
                                                    @Query("companyId") String companyId,
                                                    @Query("flowStatus") int flowStatus,
                                                    @Query("curPage") int curPage,
                                                    @Query("beginDate") String beginDate,
                                                    @Query("endDate") String endDate);
    }

    /**
     * Takes the page filters without flowStatus and curPage and parses the reply as
     * ImsCheckMainNumBean. Callers must invoke geData, because this interface has no getData.
     */
    public interface ImsOrderTopNumAPI {
        @POST("app/repair/order/count")
        public Observable<ImsCheckMainNumBean> geData(@Query("token") String token,
                                                      @Query("searchValue") String searchValue,
                                                      @Query("companyId") String companyId,
                                                      @Query("beginDate") String beginDate,
                                                      @Query("endDate") String endDate);
    }

    /**
     * Fetches a single order by id. If id is null it is left out of the query, and only the token
     * is sent.
     */
    public interface ImsOrderDetailAPI {
        @POST("app/repair/order/detail")
        public Observable<ImsOrderDetailBean> getData(@Query("token") String token,
                                                      @Query("id") String id);
    }

    /**
     * Both id and accepter travel as query values. The request has no body, and the reply is a
     * plain BaseBean.
     */
    public interface ImsOrderDistributeAPI {
        @POST("app/repair/order/distribute")
        public Observable<BaseBean> getData(@Query("token") String token,
                                            @Query("id") String id,
                                            @Query("accepter") String accepter);
    }

    /**
     * Looks up a single inspect site by id and returns InspectSiteIdBean, using the same
     * token-plus-id query shape as the order detail call.
     */
    public interface ImsGetCheckPointNameAPI {
        @POST("app/inspect/site/id")
        public Observable<InspectSiteIdBean> getData(@Query("token") String token,
                                                   @Query("id") String id);
    }

    /**
     * Posts the whole MFillOrderSubmitBean as the body alongside the token. Unlike the addusetimes
     * calls, nothing besides the token goes into the query string.
     */
    public interface ImsOrderFillUpAllAPI {
        @POST("app/repair/order/submit")
        public Observable<BaseBean> getData(@Query("token") String token, @Body MFillOrderSubmitBean data);
    }

    /**
     * The fault type, fault reason and process list endpoints share ImsDataListBean as their
     * response type and take the same deviceId and specialtyId filters, so a caller can read all
     * three replies through one bean type.
     */
    public interface ImsOrderFillfaultTypeAPI{
        /**
         * get故障名称
         */
        @POST("app/fault/type/list")
        public Observable<ImsDataListBean> getData(@Query("token") String token,
                                                   @Query("deviceId") String deviceId,
                                                   @Query("specialtyId") String specialtyId);
    }
    /**
     * Each of the four addusetimes endpoints takes only a token and one id and returns BaseBean.
     * They differ solely in their path.
     */
    public interface ImsOrderFillfaultTypeaddAPI{
        /**
         * 使用故障名称
         */
        @POST("app/fault/type/addusetimes")
        public Observable<BaseBean> getData(@Query("token") String token,
                                            @Query("id") String id);
    }
    /**
     * Differs from the fault type list only in its path. Parameters and response type are
     * identical.
     */
    public interface ImsOrderFillReasonAPI{
        /**
         * 故障原因
         */
        @POST("app/fault/reason/list")
        public Observable<ImsDataListBean> getData(@Query("token") String token,
                                                   @Query("deviceId") String deviceId,
                                                   @Query("specialtyId") String specialtyId);
    }
    /**
     * Same shape as the other addusetimes calls, pointed at the fault reason path.
     */
    public interface ImsOrderFillReasonaddAPI{
        /**
         * 使用故障原因
         */
        @POST("app/fault/reason/addusetimes")
        public Observable<BaseBean> getData(@Query("token") String token,
                                            @Query("id") String id);
    }
    /**
     * Same deviceId and specialtyId filter pair as the fault lists, returning ImsDataListBean.
     */
    public interface ImsOrderFillprocessTypeAPI{
        /**
         * 处理方式
         */
        @POST("app/fault/process/list")
        public Observable<ImsDataListBean> getData(@Query("token") String token,
                                                   @Query("deviceId") String deviceId,
                                                   @Query("specialtyId") String specialtyId);
    }
    /**
     * Same id-only shape as the other addusetimes calls, under the process path.
     */
    public interface ImsOrderFillprocessTypeaddAPI{
        /**
         * 使用处理方式
         */
        @POST("app/fault/process/addusetimes")
        public Observable<BaseBean> getData(@Query("token") String token,
                                            @Query("id") String id);
    }
    /**
     * The only list lookup here that takes no deviceId or specialtyId filter, so its reply depends
     * on the token alone.
     */
    public interface ImsOrderFillOrderTypeAPI{
        /**
         * 工单类别
         */
        @POST("app/repair/order/type/list")
        public Observable<ImsDataListBean> getData(@Query("token") String token);
    }
    /**
     * Same id-only shape, under the order type path.
     */
    public interface ImsOrderFillOrderTypeaddAPI{
        /**
         * 使用工单类别
         */
        @POST("app/repair/order/type/addusetimes")
        public Observable<BaseBean> getData(@Query("token") String token,
                                            @Query("id") String id);
    }
    /**
     * Sends only the token and the order id. The reply is a BaseBean.
     */
    public interface ImsOrderAccepterAPI{
        /**
         * 工单接单
         */
        @POST("app/repair/order/accpet")
        public Observable<BaseBean> getData(@Query("token") String token,
                                            @Query("id") String id);
    }
    /**
     * Posts ImsOrderUpDataBean as the body to the evaluate insert path.
     */
    public interface ImsOrderAssementAPI{
        /**
         * 工单评价
         */
        @POST("app/evaluate/insert")
        public Observable<BaseBean> getData(@Query("token") String token,
                                            @Body ImsOrderUpDataBean data);
    }
    /**
     * Here curPage is a String, while the order page endpoint takes an int. A null curPage is
     * therefore omitted from this query, but the int one is always sent.
     */
    public interface ImsGetOrderAssementListAPI{
        /**
         * App获取评价列表
         */
        @POST("app/evaluate/page/list")
        public Observable<ImsOrderAssementListBean> getData(@Query("token") String token,
                                            @Query("businessId") String businessId,
                                                            @Query("curPage") String curPage);
    }

    /**
     * Takes companyId and a date range and parses the grouped status counts into ImsCountDataBean.
     */
    public interface ImsGetOrderCountStateNumAPI{
        /**
         * 工单统计-状态分组数量
         */
        @POST("app/statistic/repair/status")
        public Observable<ImsCountDataBean> getData(@Query("token") String token,
                                                    @Query("companyId") String companyId,
                                                    @Query("beginDate") String beginDate,
                                                    @Query("endDate") String endDate);
    }

    /**
     * The orders value is passed through as a query string unchanged, so any sort meaning it has
     * is interpreted by the server.
     */
    public interface ImsGetRepairEmployeeRankAPI{
        /**
         * 维修工排名
         */
        @POST("app/statistic/repair/employee")
        public Observable<ImsOrderCountBean> getData(@Query("token") String token,
                                                    @Query("companyId") String companyId,
                                                    @Query("beginDate") String beginDate,
                                                    @Query("endDate") String endDate,
                                                    @Query("orders") String orders);
    }

    /**
     * Has the same parameters and the same ImsOrderCountBean response as the employee ranking, and
     * differs only in its path.
     */
    public interface ImsGetRepairEmployeeCompanyRankAPI{
        /**
         * 维修部门排名
         */
        @POST("app/statistic/repair/company")
        public Observable<ImsOrderCountBean> getData(@Query("token") String token,
                                                     @Query("companyId") String companyId,
                                                     @Query("beginDate") String beginDate,
                                                     @Query("endDate") String endDate,
                                                     @Query("orders") String orders);
    }

    /**
     * Uses the same parameter list as the two other ranking calls but parses the reply into
     * ImsAreaRankBean instead of ImsOrderCountBean.
     */
    public interface ImsGetRepairAreaRankAPI{
        /**
         * 设备区域排名
         */
        @POST("app/statistic/region/repair")
        public Observable<ImsAreaRankBean> getData(@Query("token") String token,
                                                     @Query("companyId") String companyId,
                                                     @Query("beginDate") String beginDate,
                                                     @Query("endDate") String endDate,
                                                     @Query("orders") String orders);
    }
}

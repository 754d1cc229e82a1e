/*
 * Declares the Retrofit endpoints that the meter-reading screens use to list, view, submit, add,
 * edit, delete and restore meters, and to fetch statistics, rankings, exceptions, settings and
 * prices. Each endpoint is a nested interface with a single getData method mapped to one POST
 * route. Beside it sit a static field and a getter that build the interface once through the
 * inherited retrofit instance and then keep handing back that same proxy. Nothing here runs a
 * request or reads a reply; callers take the Call from getData and execute it themselves. Most
 * routes carry token, loginid, companyid and version as query parameters, while a few send only
 * the token.
 */
package buiness.readdata.net;

import buiness.readdata.bean.AddorEditMeterBean;
import buiness.readdata.bean.CompanyNodeTreeBean;
import buiness.readdata.bean.EnergyTypeBean;
import buiness.readdata.bean.InstrmentListUpDataBean;
import buiness.readdata.bean.InstrumentClassBean;
import buiness.readdata.bean.InstrumentCountYearDetalBean;
import buiness.readdata.bean.InstrumentDataDetailBean;
import buiness.readdata.bean.InstrumentExItemBean;
import buiness.readdata.bean.InstrumentExListItem;
import buiness.readdata.bean.InstrumentGetSetInfoBean;
import buiness.readdata.bean.InstrumentHistoryDataListBean;
import buiness.readdata.bean.InstrumentHistoryHaveDataBean;
import buiness.readdata.bean.InstrumentListDataBean;
import buiness.readdata.bean.InstrumentMeterType;
import buiness.readdata.bean.InstrumentMeterTypeV2;
import buiness.readdata.bean.InstrumentMonthCountDetailUpBean;
import buiness.readdata.bean.InstrumentMonthDataBean;
import buiness.readdata.bean.InstrumentOrderData;
import buiness.readdata.bean.InstrumentOrderUpData;
import buiness.readdata.fragment.ChoseCompanyExTreeFragment.InstrumentSearchUpBean;
import buiness.readdata.bean.InstrumentStaticMonthData;
import buiness.readdata.bean.InstrumentStaticUpdata;
import buiness.readdata.bean.InstrumentStaticYearData;
import buiness.readdata.bean.InstrumentTotalCountMainBean;
import buiness.readdata.bean.InstrumentTotalCountMainBeanV2;
import buiness.readdata.bean.InstrumentTotalCountUpBean;
import buiness.readdata.bean.InstrumentTotalCountUpBeanV2;
import buiness.readdata.bean.InstrumentUnitExceptionBean;
import buiness.readdata.bean.InstrumentUpSetDataBean;
import buiness.readdata.bean.InstrumentUpdataItemBean;
import buiness.readdata.bean.InstrumentUpdataItemPayBean;
import buiness.readdata.bean.InstrumentYearDetailBean;
import buiness.readdata.bean.InstrummentMonthCountDeatilBean;
import buiness.readdata.bean.MeterBranchBean;
import buiness.readdata.bean.MeterGroupCountBean;
import buiness.readdata.bean.MeterLastShangjiaoBiaoBean;
import buiness.readdata.bean.MeterLastValueBean;
import buiness.readdata.bean.MeterPriceMonthBean;
import buiness.readdata.bean.UpdateMeterPriceBean;
import buiness.readdata.fragment.ChoseCompanyExTreeFragment;
import buiness.user.device.model.CompanyDeviceTypeWithDeviceNumberBean;

import core.bean.BaseBeans;
import core.bean.CompanyPermionBean;
import core.forconvert.EWayOkHttpUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every member is static, so the class holds no instance state. It extends EWayOkHttpUtil only as
 * far as the getters below need the inherited retrofit field to build their proxies.
 */
public class ReadDataNetService extends EWayOkHttpUtil {
    /**
     * Cached proxy for the paged meter list. It stays null until its getter first runs. Because it
     * is public and static, every caller shares it, and any code may overwrite it.
     */
    public static RequestGetInstrumentDetailListAPI mRequestGetInstrumentDetailListAPI;

    /**
     * Cached proxy for the list filter conditions. Like every field below, it is filled lazily by
     * its matching getter.
     */
    public static RequestGetClassDataAPI mRequestGetClassDataAPI;

    /**
     * This is the pattern every getter in the class follows, each with its own field. The first
     * call asks retrofit.create for a proxy and stores it, and later calls return the stored
     * object without touching retrofit again.
     */
    public static RequestGetInstrumentDetailListAPI getRequestGetInstrumentDetailListAPI() {
        // A null field is the only thing that triggers creation. Setting the field back to null
        // therefore makes the next call build a fresh proxy from whatever retrofit holds at that
        // moment.
        if (mRequestGetInstrumentDetailListAPI == null) {
            // retrofit.create validates the interface and returns a dynamic proxy. The route,
            // query names and body come from the annotations, so renaming the Java parameters has
            // no effect on the wire.
            mRequestGetInstrumentDetailListAPI = retrofit.create(RequestGetInstrumentDetailListAPI.class);
        }
        return mRequestGetInstrumentDetailListAPI;
    }

    public static RequestGetClassDataAPI getRequestGetClassDataAPI() {
        if (mRequestGetClassDataAPI == null) {
            mRequestGetClassDataAPI = retrofit.create(RequestGetClassDataAPI.class);
        }
        return mRequestGetClassDataAPI;
    }

    /**
     * Fetches one page of meters, with the filter criteria in the request body. Unlike most routes
     * here it sends only token and curPage, not loginid, companyid or version. Each Call returned
     * by getData is single-use: run it once with execute or enqueue, and clone it to repeat the
     * request.
     */
    public interface RequestGetInstrumentDetailListAPI {
        /**
         * A path without a leading slash, like this one, is resolved against the full base URL
         * including its path part. Paths that start with a slash, such as the /statistics and
         * /energy routes below, are resolved from the host root and drop the base URL's path.
         */
        @POST("app/meter/page/list")
        Call<InstrumentListDataBean>
        getData(@Query("token") String token,
                @Query("curPage") int curpage,
                @Body InstrmentListUpDataBean instrmentListUpDataBean);
    }

    /**
     * Loads the conditions offered for filtering the meter list. Only the token is sent, and there
     * is no body.
     */
    public interface RequestGetClassDataAPI {
        @POST("app/meter/condition")
        Call<InstrumentClassBean>
        getData(@Query("token") String token);
    }

    /**
     * Cached proxy for the list of deleted meters.
     */
    public static RequestGetMeterDeleteListAPI mRequestGetMeterDeleteListAPI;

    public static RequestGetMeterDeleteListAPI getRequestGetMeterDeleteListAPI() {
        if (mRequestGetMeterDeleteListAPI == null) {
            mRequestGetMeterDeleteListAPI = retrofit.create(RequestGetMeterDeleteListAPI.class);
        }
        return mRequestGetMeterDeleteListAPI;
    }

    /**
     * Takes the same body bean and returns the same response type as the main list, but targets
     * the deleted-meter route and also sends loginid, companyid and version. The same bean can
     * therefore drive both lists.
     */
    public interface RequestGetMeterDeleteListAPI {
        /**
         * The annotations bind arguments by position in the signature. The body argument sitting
         * between query parameters does not change the URL, but callers must keep the four String
         * arguments in declared order, because swapping them still compiles.
         */
        @POST("app/meter/del/page/list")
        Call<InstrumentListDataBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("curPage") int curpage,
                @Body InstrmentListUpDataBean instrmentListUpDataBean,
                @Query("companyid") String compid,
                @Query("version") String version);
    }

    public static RequestGetInstrumentDetailAPI mRequestGetInstrumentDetailAPI;

    public static RequestGetInstrumentDetailAPI getRequestGetInstrumentDetailAPI() {
        if (mRequestGetInstrumentDetailAPI == null) {
            mRequestGetInstrumentDetailAPI = retrofit.create(RequestGetInstrumentDetailAPI.class);
        }
        return mRequestGetInstrumentDetailAPI;
    }

    /**
     * Fetches the details of one meter, chosen by the id query parameter.
     */
    public interface RequestGetInstrumentDetailAPI {
        @POST("app/meter/detail")
        Call<InstrumentDataDetailBean> getData(
                @Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("id") String id,
                @Query("version") String vesion);
    }

    /**
     * Cached proxy for submitting pay items.
     */
    public static RequstUpChaoBiaoPayDataAPI mRequstUpChaoBiaoPayDataAPI;

    public static RequstUpChaoBiaoPayDataAPI getRequstUpChaoBiaoPayDataAPI() {
        if (mRequstUpChaoBiaoPayDataAPI == null) {
            mRequstUpChaoBiaoPayDataAPI = retrofit.create(RequstUpChaoBiaoPayDataAPI.class);
        }
        return mRequstUpChaoBiaoPayDataAPI;
    }

    /**
     * Sends a whole list of InstrumentUpdataItemPayBean in one request body to the bill route. It
     * differs from RequestUpChaoBiaoDataAPI only in the route and in the element type of the list.
     */
    public interface RequstUpChaoBiaoPayDataAPI {
        @POST("app/meter/submit/bill")
        Call<BaseBeans>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body List<InstrumentUpdataItemPayBean> listitems);
    }

    /**
     * Cached proxy for submitting reading items.
     */
    public static RequestUpChaoBiaoDataAPI mRequestUpChaoBiaoDataAPI;

    public static RequestUpChaoBiaoDataAPI getRequestUpChaoBiaoDataAPI() {
        if (mRequestUpChaoBiaoDataAPI == null) {
            mRequestUpChaoBiaoDataAPI = retrofit.create(RequestUpChaoBiaoDataAPI.class);
        }
        return mRequestUpChaoBiaoDataAPI;
    }

    /**
     * Uploads every InstrumentUpdataItemBean in the list with a single call, and one BaseBeans
     * reply comes back for the whole list rather than one reply per item.
     */
    public interface RequestUpChaoBiaoDataAPI {
        @POST("app/meter/submit")
        Call<BaseBeans>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body List<InstrumentUpdataItemBean> listitems);
    }

    /**
     * Cached proxy for pushing meter settings.
     */
    public static RequestUpSetDataAPI mRequestUpSetDataAPI;

    public static RequestUpSetDataAPI getRequestUpSetDataAPI() {
        if (mRequestUpSetDataAPI == null) {
            mRequestUpSetDataAPI = retrofit.create(RequestUpSetDataAPI.class);
        }
        return mRequestUpSetDataAPI;
    }

    /**
     * Writes settings by sending an InstrumentUpSetDataBean body to the push route.
     * RequestGetSetDataAPI reads settings back from a sibling route.
     */
    public interface RequestUpSetDataAPI {
        @POST("app/meter/push/setting")
        Call<BaseBeans>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body InstrumentUpSetDataBean body);
    }

    /**
     * Cached proxy for reading meter settings.
     */
    public static RequestGetSetDataAPI mRequestGetSetDataAPI;

    public static RequestGetSetDataAPI getRequestGetSetDataAPI() {
        if (mRequestGetSetDataAPI == null) {
            mRequestGetSetDataAPI = retrofit.create(RequestGetSetDataAPI.class);
        }
        return mRequestGetSetDataAPI;
    }

    /**
     * Reads settings as an InstrumentGetSetInfoBean. The type query string selects what is
     * returned, and no body is sent.
     */
    public interface RequestGetSetDataAPI {
        @POST("app/meter/setting")
        Call<InstrumentGetSetInfoBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("type") String type);
    }

    /**
     * Cached proxy for a meter's reading history over a range.
     */
    public static RequestGetHistoryReadDataAPI mRequestGetHistoryReadDataAPI;

    public static RequestGetHistoryReadDataAPI getRequestGetHistoryReadDataAPI() {
        if (mRequestGetHistoryReadDataAPI == null) {
            mRequestGetHistoryReadDataAPI = retrofit.create(RequestGetHistoryReadDataAPI.class);
        }
        return mRequestGetHistoryReadDataAPI;
    }

    /**
     * Sends only token, meterId and the begin and end strings. The strings go out exactly as the
     * caller formats them, with no date handling here.
     */
    public interface RequestGetHistoryReadDataAPI {
        @POST("app/meter/history")
        Call<InstrumentHistoryDataListBean>
        getData(@Query("token") String token,
                @Query("meterId") String meterid,
                @Query("begin") String begin, @Query("end") String end);
    }

    /**
     * Cached proxy for a meter's monthly history.
     */
    public static RequestGetHistoryMonthDataAPI mRequestGetHistoryMonthDataAPI;

    public static RequestGetHistoryMonthDataAPI getRequestGetHistoryMonthDataAPI() {
        if (mRequestGetHistoryMonthDataAPI == null) {
            mRequestGetHistoryMonthDataAPI = retrofit.create(RequestGetHistoryMonthDataAPI.class);
        }
        return mRequestGetHistoryMonthDataAPI;
    }

    /**
     * Asks for one meter's monthly history within the given year, again with only the token and no
     * loginid or companyid.
     */
    public interface RequestGetHistoryMonthDataAPI {
        @POST("app/meter/history/month")
        Call<InstrumentMonthDataBean>
        getData(@Query("token") String token,
                @Query("meterId") String meterid,
                @Query("year") String year);
    }

    /**
     * Cached proxy for the statistics meter types.
     */
    public static RequestGetReadDataMeterTypeAPI mRequestGetReadDataMeterTypeAPI;

    public static RequestGetReadDataMeterTypeAPI getRequestGetReadDataMeterTypeAPI() {
        if (mRequestGetReadDataMeterTypeAPI == null) {
            mRequestGetReadDataMeterTypeAPI = retrofit.create(RequestGetReadDataMeterTypeAPI.class);
        }
        return mRequestGetReadDataMeterTypeAPI;
    }

    /**
     * Returns InstrumentMeterType, the type list used by the older statistics routes.
     * RequestMeterEnergyStatisticV2API returns the V2 form instead.
     */
    public interface RequestGetReadDataMeterTypeAPI {
        /**
         * The leading slash resolves this route from the host root, not beneath the base URL's
         * path.
         */
        @POST("/statistics/meter/type")
        Call<InstrumentMeterType>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version);
    }

    /**
     * Cached proxy for monthly comprehensive statistics.
     */
    public static RequestGetMonthDataAPI mRequestGetMonthDataAPI;

    public static RequestGetMonthDataAPI getRequestGetMonthDataAPI() {
        if (mRequestGetMonthDataAPI == null) {
            mRequestGetMonthDataAPI = retrofit.create(RequestGetMonthDataAPI.class);
        }
        return mRequestGetMonthDataAPI;
    }

    /**
     * Posts an InstrumentStaticUpdata body to the monthly comprehensive route.
     * RequestGetYearDataAPI takes the same body type, so one filled bean can serve both the month
     * and the year view.
     */
    public interface RequestGetMonthDataAPI {
        @POST("/statistics/meter/comprehensiveM")
        Call<InstrumentStaticMonthData>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body InstrumentStaticUpdata body);
    }

    /**
     * Cached proxy for yearly comprehensive statistics.
     */
    public static RequestGetYearDataAPI mRequestGetYearDataAPI;

    public static RequestGetYearDataAPI getRequestGetYearDataAPI() {
        if (mRequestGetYearDataAPI == null) {
            mRequestGetYearDataAPI = retrofit.create(RequestGetYearDataAPI.class);
        }
        return mRequestGetYearDataAPI;
    }

    /**
     * This is the yearly counterpart of RequestGetMonthDataAPI. Only the route, ending in Y
     * instead of M, and the response type differ.
     */
    public interface RequestGetYearDataAPI {
        @POST("/statistics/meter/comprehensiveY")
        Call<InstrumentStaticYearData>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body InstrumentStaticUpdata body);
    }

    /**
     * Cached proxy for the V2 statistics conditions.
     */
    public static RequestMeterEnergyStatisticV2API mRequestMeterEnergyStatisticV2API;

    public static RequestMeterEnergyStatisticV2API getRequestMeterEnergyStatisticV2API() {
        if (mRequestMeterEnergyStatisticV2API == null) {
            mRequestMeterEnergyStatisticV2API = retrofit.create(RequestMeterEnergyStatisticV2API.class);
        }
        return mRequestMeterEnergyStatisticV2API;
    }

    /**
     * Loads the V2 statistics conditions with the token alone and no body.
     */
    public interface RequestMeterEnergyStatisticV2API {
        @POST("app/meter/statistics/condition")
        Call<InstrumentMeterTypeV2>
        getData(@Query("token") String token);
    }

    /**
     * Cached proxy for the V2 count under /energy.
     */
    public static RequestEnergyMeterStatisticsV2API mRequestEnergyMeterStatisticsV2API;

    public static RequestEnergyMeterStatisticsV2API getRequestEnergyMeterStatisticsV2API() {
        if (mRequestEnergyMeterStatisticsV2API == null) {
            mRequestEnergyMeterStatisticsV2API = retrofit.create(RequestEnergyMeterStatisticsV2API.class);
        }
        return mRequestEnergyMeterStatisticsV2API;
    }

    /**
     * Has exactly the same parameters, body type and response type as
     * RequestQueryMeterCountDataAPIV2. The only difference is the route, so the getter a caller
     * picks decides which server path answers.
     */
    public interface RequestEnergyMeterStatisticsV2API {
        /**
         * Rooted at the host, unlike the relative app/meter/statistics/count route used by
         * RequestQueryMeterCountDataAPIV2.
         */
        @POST("/energy/meter/statistics/v2/count/switch")
        Call<InstrumentTotalCountMainBeanV2>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body InstrumentTotalCountUpBeanV2 data);
    }

    /**
     * Cached proxy for the V2 count under the app path.
     */
    public static RequestQueryMeterCountDataAPIV2 mRequestQueryMeterCountDataAPIV2;

    public static RequestQueryMeterCountDataAPIV2 getRequestQueryMeterCountDataAPIV2() {
        if (mRequestQueryMeterCountDataAPIV2 == null) {
            mRequestQueryMeterCountDataAPIV2 = retrofit.create(RequestQueryMeterCountDataAPIV2.class);
        }
        return mRequestQueryMeterCountDataAPIV2;
    }

    /**
     * Uses the V2 counting body and response types, like RequestEnergyMeterStatisticsV2API, but on
     * a path relative to the base URL.
     */
    public interface RequestQueryMeterCountDataAPIV2 {
        @POST("app/meter/statistics/count")
        Call<InstrumentTotalCountMainBeanV2>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body InstrumentTotalCountUpBeanV2 data);
    }

    /**
     * Cached proxy for the delete-or-recover call.
     */
    public static RequestMeterRecoveryAPI mRequestMeterRecoveryAPI;

    public static RequestMeterRecoveryAPI getRequestMeterRecoveryAPI() {
        if (mRequestMeterRecoveryAPI == null) {
            mRequestMeterRecoveryAPI = retrofit.create(RequestMeterRecoveryAPI.class);
        }
        return mRequestMeterRecoveryAPI;
    }

    /**
     * Shares its route with RequestDeleteMeterAPI, and the delFlag value tells the two actions
     * apart. Here id comes before version, while RequestDeleteMeterAPI puts version first, so
     * positional arguments must follow the interface being called.
     */
    public interface RequestMeterRecoveryAPI {
        @POST("app/meter/deleteOrRecovery")
        Call<BaseBeans>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("id") String id,
                @Query("version") String version,
                @Query("delFlag") String delFlag
        );
    }

    /**
     * Cached proxy for the V1 count.
     */
    public static RequestQueryMeterCountDataAPI mRequestQueryMeterCountDataAPI;

    public static RequestQueryMeterCountDataAPI getRequestQueryMeterCountDataAPI() {
        if (mRequestQueryMeterCountDataAPI == null) {
            mRequestQueryMeterCountDataAPI = retrofit.create(RequestQueryMeterCountDataAPI.class);
        }
        return mRequestQueryMeterCountDataAPI;
    }

    /**
     * V1 counting on a root /energy route. Its body and response are the non-V2 beans, so they
     * cannot be swapped with the V2 count interfaces.
     */
    public interface RequestQueryMeterCountDataAPI {
        @POST("/energy/meter/statistics/count")
        Call<InstrumentTotalCountMainBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body InstrumentTotalCountUpBean data);
    }

    /**
     * Cached proxy for the company tree.
     */
    public static RequestGetCompanyNodeTreeAPI mRequestGetCompanyNodeTreeAPI;

    public static RequestGetCompanyNodeTreeAPI getRequestGetCompanyNodeTreeAPI() {
        if (mRequestGetCompanyNodeTreeAPI == null) {
            mRequestGetCompanyNodeTreeAPI = retrofit.create(RequestGetCompanyNodeTreeAPI.class);
        }
        return mRequestGetCompanyNodeTreeAPI;
    }

    /**
     * Fetches the company tree for statistics. The objType query string selects which tree is
     * returned.
     */
    public interface RequestGetCompanyNodeTreeAPI {
        @POST("app/meter/statistics/company/tree")
        Call<CompanyNodeTreeBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("objType") String objType);
    }

    /**
     * Cached proxy for the company permission count.
     */
    public static RequestGetCompanyPersissionAPI mRequestGetCompanyPersissionAPI;

    public static RequestGetCompanyPersissionAPI getRequestGetCompanyPersissionAPI() {
        if (mRequestGetCompanyPersissionAPI == null) {
            mRequestGetCompanyPersissionAPI = retrofit.create(RequestGetCompanyPersissionAPI.class);
        }
        return mRequestGetCompanyPersissionAPI;
    }

    /**
     * Returns a CompanyPermionBean from the shared core beans rather than one of the read-data
     * beans. The route is rooted at the host.
     */
    public interface RequestGetCompanyPersissionAPI {
        @POST("/company/permission/count")
        Call<CompanyPermionBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version);
    }

    /**
     * Cached proxy for one exception's details.
     */
    public static RequestGetEnergyEXDetailAPI mRequestGetEnergyEXDetailAPI;

    public static RequestGetEnergyEXDetailAPI getRequestGetEnergyEXDetailAPI() {
        if (mRequestGetEnergyEXDetailAPI == null) {
            mRequestGetEnergyEXDetailAPI = retrofit.create(RequestGetEnergyEXDetailAPI.class);
        }
        return mRequestGetEnergyEXDetailAPI;
    }

    /**
     * Details of one meter's exception on a given date. The date argument is sent under the key
     * doDate.
     */
    public interface RequestGetEnergyEXDetailAPI {
        @POST("app/meter/statistics/exception/detail")
        Call<InstrumentExItemBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("meterId") String meterId,
                @Query("doDate") String date);
    }

    /**
     * Cached proxy for the paged exception list.
     */
    public static RequestGetMeterExecptionListAPI mRequestGetMeterExecptionListAPI;

    public static RequestGetMeterExecptionListAPI getRequestGetMeterExecptionListAPI() {
        if (mRequestGetMeterExecptionListAPI == null) {
            mRequestGetMeterExecptionListAPI = retrofit.create(RequestGetMeterExecptionListAPI.class);
        }
        return mRequestGetMeterExecptionListAPI;
    }

    /**
     * Here curPage is a String, unlike the int pages elsewhere, so callers must convert the page
     * number themselves. The body is the InstrumentSearchUpBean nested in
     * ChoseCompanyExTreeFragment.
     */
    public interface RequestGetMeterExecptionListAPI {
        @POST("app/meter/statistics/exception/list")
        Call<InstrumentExListItem>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("curPage") String curPage,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body InstrumentSearchUpBean data);
    }

    /**
     * Cached proxy for exceptions per company.
     */
    public static RequestGetMeterExecptionUnitAPI mRequestGetMeterExecptionUnitAPI;

    public static RequestGetMeterExecptionUnitAPI getRequestGetMeterExecptionUnitAPI() {
        if (mRequestGetMeterExecptionUnitAPI == null) {
            mRequestGetMeterExecptionUnitAPI = retrofit.create(RequestGetMeterExecptionUnitAPI.class);
        }
        return mRequestGetMeterExecptionUnitAPI;
    }

    /**
     * Takes the same body type as RequestGetMeterExecptionListAPI, written out with its qualified
     * name, but has no curPage. The reply is grouped as an InstrumentUnitExceptionBean.
     */
    public interface RequestGetMeterExecptionUnitAPI {
        @POST("app/meter/statistics/exception/company")
        Call<InstrumentUnitExceptionBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body ChoseCompanyExTreeFragment.InstrumentSearchUpBean data);
    }


    /**
     * Cached proxy for the V2 yearly detail.
     */
    public static RequestEnergyMeterStatisticsYearV2API mRequestEnergyMeterStatisticsYearV2API;

    public static RequestEnergyMeterStatisticsYearV2API getRequestEnergyMeterStatisticsYearV2API() {
        if (mRequestEnergyMeterStatisticsYearV2API == null) {
            mRequestEnergyMeterStatisticsYearV2API = retrofit.create(RequestEnergyMeterStatisticsYearV2API.class);
        }
        return mRequestEnergyMeterStatisticsYearV2API;
    }

    /**
     * Reuses the V2 counting body, InstrumentTotalCountUpBeanV2, but returns
     * InstrumentYearDetailBean from a relative route.
     */
    public interface RequestEnergyMeterStatisticsYearV2API {
        @POST("app/meter/statistics/detail/year")
        Call<InstrumentYearDetailBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body InstrumentTotalCountUpBeanV2 data);
    }


    /**
     * Cached proxy for the yearly detail under /energy.
     */
    public static RequetGetMeterDetalYearAPI mRequetGetMeterDetalYearAPI;

    public static RequetGetMeterDetalYearAPI getRequetGetMeterDetalYearAPI() {
        if (mRequetGetMeterDetalYearAPI == null) {
            mRequetGetMeterDetalYearAPI = retrofit.create(RequetGetMeterDetalYearAPI.class);
        }
        return mRequetGetMeterDetalYearAPI;
    }

    /**
     * Its root route differs from the V2 yearly detail above only by the leading /energy. It takes
     * InstrumentMonthCountDetailUpBean and returns InstrumentCountYearDetalBean, so the bodies of
     * the two year routes cannot be swapped.
     */
    public interface RequetGetMeterDetalYearAPI {
        @POST("/energy/meter/statistics/detail/year")
        Call<InstrumentCountYearDetalBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body InstrumentMonthCountDetailUpBean data);
    }


    /**
     * Cached proxy for the monthly detail.
     */
    public static RequetGetMeterDetalMonthAPI mRequetGetMeterDetalMonthAPI;

    public static RequetGetMeterDetalMonthAPI getRequetGetMeterDetalMonthAPI() {
        if (mRequetGetMeterDetalMonthAPI == null) {
            mRequetGetMeterDetalMonthAPI = retrofit.create(RequetGetMeterDetalMonthAPI.class);
        }
        return mRequetGetMeterDetalMonthAPI;
    }

    /**
     * The monthly counterpart of RequetGetMeterDetalYearAPI. It posts the same
     * InstrumentMonthCountDetailUpBean body and returns InstrummentMonthCountDeatilBean.
     */
    public interface RequetGetMeterDetalMonthAPI {
        @POST("/energy/meter/statistics/detail/month")
        Call<InstrummentMonthCountDeatilBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body InstrumentMonthCountDetailUpBean data);
    }

    /**
     * Cached proxy for creating a meter.
     */
    public static RequestAddMeterAPI mRequestAddMeterAPI;

    public static RequestAddMeterAPI getRequestAddMeterAPI() {
        if (mRequestAddMeterAPI == null) {
            mRequestAddMeterAPI = retrofit.create(RequestAddMeterAPI.class);
        }
        return mRequestAddMeterAPI;
    }

    /**
     * Creates a meter from an AddorEditMeterBean. RequestEditMeterAPI takes the same bean, so only
     * the route (insert or update) decides whether a new meter is made or an existing one is
     * changed.
     */
    public interface RequestAddMeterAPI {
        @POST("app/meter/insert")
        Call<BaseBeans>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body AddorEditMeterBean data);
    }

    /**
     * Cached proxy for deleting a meter.
     */
    public static RequestDeleteMeterAPI mRequestDeleteMeterAPI;

    public static RequestDeleteMeterAPI getRequestDeleteMeterAPI() {
        if (mRequestDeleteMeterAPI == null) {
            mRequestDeleteMeterAPI = retrofit.create(RequestDeleteMeterAPI.class);
        }
        return mRequestDeleteMeterAPI;
    }

    /**
     * Hits the same deleteOrRecovery route as RequestMeterRecoveryAPI. The parameter order
     * differs: version comes before id here, and passing them in the other interface's order swaps
     * the values silently.
     */
    public interface RequestDeleteMeterAPI {
        @POST("app/meter/deleteOrRecovery")
        Call<BaseBeans>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("id") String id,
                @Query("delFlag") String delFlag);
    }

    /**
     * Cached proxy for editing a meter.
     */
    public static RequestEditMeterAPI mRequestEditMeterAPI;

    public static RequestEditMeterAPI getRequestEditMeterAPI() {
        if (mRequestEditMeterAPI == null) {
            mRequestEditMeterAPI = retrofit.create(RequestEditMeterAPI.class);
        }
        return mRequestEditMeterAPI;
    }

    /**
     * Updates a meter from the same bean type that RequestAddMeterAPI uses for creation.
     */
    public interface RequestEditMeterAPI {
        @POST("app/meter/update")
        Call<BaseBeans>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body AddorEditMeterBean data);
    }

    /**
     * Cached proxy for the energy types.
     */
    public static RequestEnergyTypeAPI mRequestEnergyTypeAPI;

    public static RequestEnergyTypeAPI getRequestEnergyTypeAPI() {
        if (mRequestEnergyTypeAPI == null) {
            mRequestEnergyTypeAPI = retrofit.create(RequestEnergyTypeAPI.class);
        }
        return mRequestEnergyTypeAPI;
    }

    /**
     * Loads the energy type information with the token alone.
     */
    public interface RequestEnergyTypeAPI {
        @POST("app/meter/type/info")
        Call<EnergyTypeBean>
        getData(@Query("token") String token);
    }

    /**
     * Cached proxy for meter group data.
     */
    public static RequestMeterGroupDataAPI mRequestMeterGroupDataAPI;

    public static RequestMeterGroupDataAPI getRequestMeterGroupDataAPI() {
        if (mRequestMeterGroupDataAPI == null) {
            mRequestMeterGroupDataAPI = retrofit.create(RequestMeterGroupDataAPI.class);
        }
        return mRequestMeterGroupDataAPI;
    }

    /**
     * Fetches meter group data with only the four common query parameters and no body.
     */
    public interface RequestMeterGroupDataAPI {
        @POST("app/meter/groups/data")
        Call<MeterGroupCountBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version);
    }

    /**
     * Cached proxy for meter branch data.
     */
    public static RequestMeterBranchAPI mRequestMeterBranchAPI;

    public static RequestMeterBranchAPI getRequestMeterBranchAPI() {
        if (mRequestMeterBranchAPI == null) {
            mRequestMeterBranchAPI = retrofit.create(RequestMeterBranchAPI.class);
        }
        return mRequestMeterBranchAPI;
    }

    /**
     * Fetches branch data, called the same way as RequestMeterGroupDataAPI.
     */
    public interface RequestMeterBranchAPI {
        @POST("app/meter/branch/data")
        Call<MeterBranchBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version);
    }

    /**
     * Cached proxy for a meter's last reading.
     */
    public static RequestgetLastChaobiaoDataAPI mRequestgetLastChaobiaoDataAPI;

    public static RequestgetLastChaobiaoDataAPI getRequestgetLastChaobiaoDataAPI() {
        if (mRequestgetLastChaobiaoDataAPI == null) {
            mRequestgetLastChaobiaoDataAPI = retrofit.create(RequestgetLastChaobiaoDataAPI.class);
        }
        return mRequestgetLastChaobiaoDataAPI;
    }

    /**
     * Gets the last recorded value for one meter, selected by meterId and month.
     * RequestGetLastShangjiaoBiaoAPI takes identical arguments for the last bill value.
     */
    public interface RequestgetLastChaobiaoDataAPI {
        @POST("app/meter/last/value")
        Call<MeterLastValueBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("meterId") String meterId,
                @Query("month") String month);
    }


    /**
     * Cached proxy for device types with their counts.
     */
    public static RequestgetCompanyDeviceTypeWithDeviceNumberAPI mRequestgetCompanyDeviceTypeWithDeviceNumberAPI;

    public static RequestgetCompanyDeviceTypeWithDeviceNumberAPI getRequestgetCompanyDeviceTypeWithDeviceNumberAPI() {
        if (mRequestgetCompanyDeviceTypeWithDeviceNumberAPI == null) {
            mRequestgetCompanyDeviceTypeWithDeviceNumberAPI = retrofit.create(RequestgetCompanyDeviceTypeWithDeviceNumberAPI.class);
        }
        return mRequestgetCompanyDeviceTypeWithDeviceNumberAPI;
    }

    /**
     * Sends both companyid and companyId. Query keys are case-sensitive, so these are two separate
     * parameters: the fifth argument, searchCompanyId, fills companyId.
     */
    public interface RequestgetCompanyDeviceTypeWithDeviceNumberAPI {
        @POST("/statistics/device/getCompanyDeviceTypeWithDeviceNumber")
        Call<CompanyDeviceTypeWithDeviceNumberBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("companyId") String searchCompanyId);
    }


    /**
     * Cached proxy for history day data.
     */
    public static RequestGetHaveHistoryDataAPI mRequestGetHaveHistoryDataAPI;

    public static RequestGetHaveHistoryDataAPI getRequestGetHaveHistoryDataAPI() {
        if (mRequestGetHaveHistoryDataAPI == null) {
            mRequestGetHaveHistoryDataAPI = retrofit.create(RequestGetHaveHistoryDataAPI.class);
        }
        return mRequestGetHaveHistoryDataAPI;
    }

    /**
     * Queries app/meter/history/day for one meter and one month, and returns an
     * InstrumentHistoryHaveDataBean.
     */
    public interface RequestGetHaveHistoryDataAPI {
        @POST("app/meter/history/day")
        Call<InstrumentHistoryHaveDataBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("meterId") String meterId,
                @Query("month") String month);
    }


    /**
     * Cached proxy for the area ranking.
     */
    public static RequestGetAreaOrderAPI mRequestGetAreaOrderAPI;

    public static RequestGetAreaOrderAPI getRequestGetAreaOrderAPI() {
        if (mRequestGetAreaOrderAPI == null) {
            mRequestGetAreaOrderAPI = retrofit.create(RequestGetAreaOrderAPI.class);
        }
        return mRequestGetAreaOrderAPI;
    }

    /**
     * Returns a page of the area ranking. It shares the InstrumentOrderUpData body and the
     * InstrumentOrderData response with RequestGetTotalOrderAPI, and only the route differs.
     */
    public interface RequestGetAreaOrderAPI {
        @POST("/statistics/meter/area/ranking")
        Call<InstrumentOrderData>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("curPage") int curPage,
                @Body InstrumentOrderUpData body);
    }

    /**
     * Cached proxy for the value ranking.
     */
    public static RequestGetTotalOrderAPI mRequestGetTotalOrderAPI;

    public static RequestGetTotalOrderAPI getRequestGetTotalOrderAPI() {
        if (mRequestGetTotalOrderAPI == null) {
            mRequestGetTotalOrderAPI = retrofit.create(RequestGetTotalOrderAPI.class);
        }
        return mRequestGetTotalOrderAPI;
    }

    /**
     * The value-ranking twin of RequestGetAreaOrderAPI, with the same parameters and an int
     * curPage.
     */
    public interface RequestGetTotalOrderAPI {
        @POST("/statistics/meter/value/ranking")
        Call<InstrumentOrderData>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("curPage") int curPage,
                @Body InstrumentOrderUpData body);
    }


    /**
     * Cached proxy for a meter's last bill value.
     */
    public static RequestGetLastShangjiaoBiaoAPI mRequestGetLastShangjiaoBiaoAPI;

    public static RequestGetLastShangjiaoBiaoAPI getRequestGetLastShangjiaoBiaoAPI() {
        if (mRequestGetLastShangjiaoBiaoAPI == null) {
            mRequestGetLastShangjiaoBiaoAPI = retrofit.create(RequestGetLastShangjiaoBiaoAPI.class);
        }
        return mRequestGetLastShangjiaoBiaoAPI;
    }

    /**
     * Reads the last bill value for a meter and month from app/meter/last/bill/value. The route is
     * relative to the base URL.
     */
    public interface RequestGetLastShangjiaoBiaoAPI {
        @POST("app/meter/last/bill/value")
        Call<MeterLastShangjiaoBiaoBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("meterId") String meterId,
                @Query("month") String month);
    }


    /**
     * Cached proxy for monthly prices.
     */
    public static RequestGetMonthPriceDataAPI mRequestGetMonthPriceDataAPI;

    public static RequestGetMonthPriceDataAPI getRequestGetMonthPriceDataAPI() {
        if (mRequestGetMonthPriceDataAPI == null) {
            mRequestGetMonthPriceDataAPI = retrofit.create(RequestGetMonthPriceDataAPI.class);
        }
        return mRequestGetMonthPriceDataAPI;
    }

    /**
     * Reads a year of prices for one meter type. The last argument is sent as searchCompanyId,
     * separate from the companyid parameter above it.
     */
    public interface RequestGetMonthPriceDataAPI {
        @POST("app/meter/electric/price")
        Call<MeterPriceMonthBean>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Query("year") String year,
                @Query("meterTypeCode") String meterTypeCode,
                @Query("searchCompanyId") String companyid1);
    }


    /**
     * Cached proxy for uploading prices.
     */
    public static RequestUpMeterPriceDataAPI mRequestUpMeterPriceDataAPI;

    public static RequestUpMeterPriceDataAPI getRequestUpMeterPriceDataAPI() {
        if (mRequestUpMeterPriceDataAPI == null) {
            mRequestUpMeterPriceDataAPI = retrofit.create(RequestUpMeterPriceDataAPI.class);
        }
        return mRequestUpMeterPriceDataAPI;
    }

    /**
     * Saves prices by posting an UpdateMeterPriceBean. It is the write side of
     * RequestGetMonthPriceDataAPI, and the reply is a plain BaseBeans.
     */
    public interface RequestUpMeterPriceDataAPI {
        @POST("app/meter/update/electric/price")
        Call<BaseBeans>
        getData(@Query("token") String token,
                @Query("loginid") String loginid,
                @Query("companyid") String companyid,
                @Query("version") String version,
                @Body UpdateMeterPriceBean data);
    }


}

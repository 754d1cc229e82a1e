/*
 * Declares the app's HTTP endpoints for devices, monitoring points, alarms and their work orders,
 * energy statistics and outer checks. Each endpoint is a small Retrofit interface whose one method
 * is a POST returning an rx Observable of a response bean. Every interface is paired with a public
 * static field and a static getter. The getter builds the implementation once through
 * retrofit.create, using the retrofit instance inherited from EWayOkHttpUtil, stores it in the
 * field and returns that cached object on later calls. Callers fetch a proxy from a getter and
 * then call its method with a token and request values, which Retrofit turns into query parameters
 * or a serialized body. The only shared state is those static fields and the inherited retrofit
 * instance, which must already be set when any getter first runs, or create fails with a
 * NullPointerException.
 */
package net.lorrilio.ewaycloudims.work.device.net;

import buiness.user.device.model.UpDeviceCheckHistroyBean;

import core.forconvert.EWayOkHttpUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.sys.bean.ImsGetWarnCompanyUpBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckProgressBean;
import net.lorrilio.ewaycloudims.work.device.bean.DeviceTypeFirstBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsCountInfoBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceConditionBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceListBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceNeibuHistoryBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsEwayAppOuterCheckDateData;
import net.lorrilio.ewaycloudims.work.device.bean.ImsEwayAppOuterCheckHistoryData;
import net.lorrilio.ewaycloudims.work.device.bean.ImsEwayAppOuterGetCheckExecption;
import net.lorrilio.ewaycloudims.work.device.bean.ImsMonitorDataTypeBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsReginBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsSecondTypeListBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUpDeviceBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsWarnCompnayListBean;
import net.lorrilio.ewaycloudims.work.energy.bean.AllOverResultViewBean;
import net.lorrilio.ewaycloudims.work.energy.bean.GetAllOverViewBean;
import net.lorrilio.ewaycloudims.work.energy.bean.GetAnalysisDataBean;
import net.lorrilio.ewaycloudims.work.energy.bean.GetCompanyRankBean;
import net.lorrilio.ewaycloudims.work.energy.bean.GetHistoryTrendBean;
import net.lorrilio.ewaycloudims.work.energy.bean.ImsEnergyCompanyListBean;
import net.lorrilio.ewaycloudims.work.energy.bean.ImsEnergyCompanyListChildBean;
import net.lorrilio.ewaycloudims.work.energy.bean.ResultHistoryTrendBean;
import net.lorrilio.ewaycloudims.work.energy.bean.ResultOfCompanyRankBean;
import net.lorrilio.ewaycloudims.work.energy.bean.ResustOfAnalysisData;
import net.lorrilio.ewaycloudims.work.energy.fragment.EnergyAllDataFragment;
import net.lorrilio.ewaycloudims.work.energy.fragment.EnergyChoseListChildrenFragment;
import net.lorrilio.ewaycloudims.work.energy.fragment.EnergyChoseListFragment;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsAllowConditiaonSpData;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsCanLinkWarnSpData;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsGetAndSonYingsheData;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsPermisitionInfoData;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsWarnGetData;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsWarnSetData;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsGetAlarmTypeInfoBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorChoseCompanyReBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorCountRequestBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorCountResutBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMainPointBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMoudleListBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorRecordBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorShareDeviceQRBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorSpTypeBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorToggleAlarmBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitrCompanyTreeBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsShareMonitorPepListBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsSpCondationBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsSpValueMapBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsTypeHeadBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorHistoryBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorHistoryEachDayBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorListBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorMainItemBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorShareDeviceListBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnCountDetailBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnDetailInfoBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnGetCountResult;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnHandleBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnHandleResultBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnOrderListBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnTitleCountBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Subclassing EWayOkHttpUtil is what lets the static getters below name retrofit without
 * qualification. No instance fields or instance methods are declared here, so callers work only
 * through the static getters and the proxies they return.
 */
public class DeviceNetService extends EWayOkHttpUtil {


    /**
     * Each of these public static fields caches the proxy for the interface of its own type and
     * stays null until the matching getter first runs. Because they are public and not final,
     * other code can read one directly, and sees null if the getter has not run yet. Other code
     * can also overwrite one, and the getter then returns whatever non-null value is stored
     * without checking it.
     */
    public static ImsDeviceUnitAPI mImsDeviceUnitAPI;
    public static ImsUnitReginAPI mImsUnitReginAPI;
    public static ImsDeviceListAPI mImsDeviceListAPI;
    public static ImsDeviceDetailAPI mImsDeviceDetailAPI;
    public static ImsDeviceConditionAPI mImsDeviceConditionAPI;
    public static ImsDeviceUpdateimgAPI mImsDeviceUpdateimgAPI;
    public static ImsDeviceNeibuHistroyAPI mImsDeviceNeibuHistroyAPI;
    public static ImsMonitorListAPI mImsMonitorListAPI;
    public static ImsBindAlarmGetReceiveuserListAPI mImsBindAlarmGetReceiveuserListAPI;
    public static ImsBindAlarmRemoveReceiveAPI mImsBindAlarmRemoveReceiveAPI;
    public static ImsMonitorShareWeixinAPI mImsMonitorShareWeixinAPI;
    public static ImsMoitorShareDevicelistAPI mImsMoitorShareDevicelistAPI;
    public static ImsMonitorHistoryAPI mImsMonitorHistoryAPI;
    public static ImsMonitorHistoryEachDayAPI mImsMonitorHistoryEachDayAPI;

    /**
     * Each field in this file is read and written only by its own getter here; the blank-line
     * grouping of the declarations has no effect on behaviour.
     */
    public static ImsUpMonitorDataAPI mImsUpMonitorDataAPI;
    public static ImsWarnDongTaiInfoAPI mImsWarnDongTaiInfoAPI;

    public static ImsMonitorDataTypeAPI mImsMonitorDataTypeAPI;

    public static ImsAPPMonitorCompanyIndexAPI mImsAPPMonitorCompanyIndexAPI;
    public static ImsAPPMonitorCompanyChildrenAPI mImsAPPMonitorCompanyChildrenAPI;
    public static ImsAPPEnergHistroryTrendAPI mImsAPPEnergHistroryTrendAPI;
    public static ImsAPPEnergyStatisticCompanyRankAPI mImsAPPEnergyStatisticCompanyRankAPI;
    public static ImsAnalysisDataAPI mImsAnalysisDataAPI;

    public static ImsEnergyCompanyChildListAPI mImsEnergyCompanyChildListAPI;
    public static ImsEnergyCompanyListAPI mImsEnergyCompanyListAPI;
    public static ImsAllEnergyInfoAPI mImsAllEnergyInfoAPI;

    public static ImsWarnCountInfoAPI mImsWarnCountInfoAPI;
    public static ImsMonitorReadWarnInfoAPI mImsMonitorReadWarnInfoAPI;
    public static ImsHandleWarninfoAPI mImsHandleWarninfoAPI;
    public static ImsMonitorWarnDetailInfoAPI mImsMonitorWarnDetailInfoAPI;

    /**
     * The four order-list fields at the top of this run back interfaces that differ only in the
     * status segment of their path, so each must be fetched through its own getter.
     */
    public static ImsMonitorOderListFinishAPI mImsMonitorOderListFinishAPI;
    public static ImsMonitorOderListDoingAPI mImsMonitorOderListDoingAPI;
    public static ImsMonitorOderListUndoAPI mImsMonitorOderListUndoAPI;
    public static ImsMonitorOderListAllAPI mImsMonitorOderListAllAPI;
    public static ImsMonitorHeadCountAPI mImsMonitorHeadCountAPI;
    public static ImsSpAlarmGetAllowConditionSpAPI mImsSpAlarmGetAllowConditionSpAPI;
    public static ImsAppSpValueMapInfoAPI mImsAppSpValueMapInfoAPI;
    public static ImsAlarmGetAlarmTypeInfoAPI mImsAlarmGetAlarmTypeInfoAPI;
    public static ImsModuleSaveSpAPI mImsModuleSaveSpAPI;
    public static ImsModuleGetTopSpAPI mImsModuleGetTopSpAPI;
    public static ImsAppMonitorCountAPI mImsAppMonitorCountAPI;
    public static ImsAppMonitorModuleListAPI mImsAppMonitorModuleListAPI;
    public static ImsAppMonitorModuleTogglealarmAPI mImsAppMonitorModuleTogglealarmAPI;
    public static ImsAppMonitorRecoderAPI mImsAppMonitorRecoderAPI;
    public static ImsAppMonitorIndexAPI mImsAppMonitorIndexAPI;
    public static ImsDeviceCountAPI mImsDeviceCountAPI;
    public static ImsMonitorSpTypeAPI mImsMonitorSpTypeAPI;
    public static ImsAppMonitorTypeHeadAPI mImsAppMonitorTypeHeadAPI;
    public static ImsAppMonitorCompanyTreeAPI mImsAppMonitorCompanyTreeAPI;
    public static ImsAppEnergyCompanyTreeAPI mImsAppEnergyCompanyTreeAPI;
    public static ImsAlarmCompanyListAPI mImsAlarmCompanyListAPI;
    public static ImsEwayAppOuterCheckGetCheckDateAPI mImsEwayAppOuterCheckGetCheckDateAPI;
    public static ImsEwayAppOuterCheckGetCheckHistoryAPI mImsEwayAppOuterCheckGetCheckHistoryAPI;
    public static ImsEwayAppOuterCheckGetCheckExceptionAPI mImsEwayAppOuterCheckGetCheckExceptionAPI;
    public static ImsInsertNewDeviceAPI mImsInsertNewDeviceAPI;
    public static ImsDeviceUpdateAPI mImsDeviceUpdateAPI;
    public static ImsDeviceStopListAPI mImsDeviceStopListAPI;
    public static ImsDeviceTypeFirstAPI mImsDeviceTypeFirstAPI;
    public static ImsDeviceTypeSecondSmallAPI mImsDeviceTypeSecondSmallAPI;
    public static ImsWarnXiugaiAPI mImsWarnXiugaiAPI;
    public static ImsWarnHuoQuAPI mImsWarnHuoQuAPI;
    public static ImsWarnGetAllowLinkAPI mImsWarnGetAllowLinkAPI;
    public static ImsWarnGetAllowConditionSpAPI mImsWarnGetAllowConditionSpAPI;
    public static ImsWarnGetSpValueMapAPI mImsWarnGetSpValueMapAPI;
    public static ImsWarnGetSpPermissionAPI mImsWarnGetSpPermissionAPI;
    public static ImsWarnGetAlarmSettingMissionAPI mImsWarnGetAlarmSettingMissionAPI;


    /**
     * 设备维修历史
     */
    public static ImsDeviceNeibuHistroyAPI getImsDeviceNeibuHistroyAPI() {
        // This null check is the whole caching rule. The first call creates the proxy, and every
        // later call in the same process returns that same object until something assigns the
        // field again.
        if (mImsDeviceNeibuHistroyAPI == null) {
            // retrofit.create reads the interface's annotations and returns a dynamic proxy. A
            // malformed annotation shows up as a runtime exception when the proxy is built or
            // first invoked, never at compile time.
            mImsDeviceNeibuHistroyAPI = retrofit.create(ImsDeviceNeibuHistroyAPI.class);
        }
        // A caller may keep the returned proxy or call the getter again each time; after the first
        // call both give the same object, so repeated calls cost only the null check.
        return mImsDeviceNeibuHistroyAPI;
    }

    /**
     * All three values travel as query parameters and there is no body, so the POST carries
     * everything in its URL. For example, getData(t, "42", "1") sends
     * token=t&deviceId=42&curPage=1 for the repair history request.
     */
    public interface ImsDeviceNeibuHistroyAPI {
        /**
         * The path has no leading slash, so Retrofit appends it to the path of the base URL set on
         * the inherited retrofit instance instead of replacing that path.
         */
        @POST("app/device/repair/history")
        Observable<ImsDeviceNeibuHistoryBean> getData(@Query("token") String token, @Query("deviceId") String id, @Query("curPage") String curPage);
    }


    /**
     * 设备详情
     */
    public static ImsDeviceDetailAPI getmImsDeviceDetailAPI() {
        if (mImsDeviceDetailAPI == null) {
            mImsDeviceDetailAPI = retrofit.create(ImsDeviceDetailAPI.class);
        }
        return mImsDeviceDetailAPI;
    }

    public interface ImsDeviceDetailAPI {
        /**
         * Calling getData sends nothing by itself. With Retrofit's RxJava adapter, the request
         * goes out when the returned Observable is subscribed, and a second subscription sends it
         * again. A non-2xx reply reaches the subscriber's onError as an HttpException instead of a
         * parsed ImsDeviceDetailBean.
         */
        @POST("app/device/id")
        Observable<ImsDeviceDetailBean> getData(@Query("token") String token, @Query("id") String id);
    }


    /**
     * 设备列表
     */
    public static ImsDeviceListAPI getmImsDeviceListAPI() {
        if (mImsDeviceListAPI == null) {
            mImsDeviceListAPI = retrofit.create(ImsDeviceListAPI.class);
        }
        return mImsDeviceListAPI;
    }

    /**
     * The list filters travel in the request body as an ImsUpDeviceBean, serialized by whichever
     * converter the retrofit instance carries, while the token stays in the query string.
     * ImsDeviceStopListAPI reuses this exact request and response shape against a different path.
     */
    public interface ImsDeviceListAPI {
        @POST("app/device/page")
        Observable<ImsDeviceListBean> getData(@Query("token") String token, @Body ImsUpDeviceBean deviceBean);
    }


    /**
     * 区域列表
     */
    public static ImsUnitReginAPI getmImsUnitReginAPI() {
        if (mImsUnitReginAPI == null) {
            mImsUnitReginAPI = retrofit.create(ImsUnitReginAPI.class);
        }
        return mImsUnitReginAPI;
    }

    /**
     * Only the token is sent; the region list comes back parsed into ImsReginBean, whose contents
     * depend on the token's account on the server side.
     */
    public interface ImsUnitReginAPI {
        @POST("app/region/list")
        Observable<ImsReginBean> getData(@Query("token") String token);

    }


    /**
     * 单位列表
     */
    public static ImsDeviceUnitAPI getmImsDeviceUnit() {
        if (mImsDeviceUnitAPI == null) {
            mImsDeviceUnitAPI = retrofit.create(ImsDeviceUnitAPI.class);
        }
        return mImsDeviceUnitAPI;
    }

    /**
     * This is the only interface whose method is named getDataInfo rather than getData, so call
     * sites must use that name. A null name or regionId is left out of the query string by
     * Retrofit, not sent as the text null.
     */
    public interface ImsDeviceUnitAPI {
        @POST("app/company/search")
        Observable<ImsUnitInfoBean> getDataInfo(@Query("token") String token, @Query("name") String name,
                                                @Query("regionId") String regionid, @Query("curPage") String curPage);

    }


    /**
     * 设备筛选条件获取
     */
    public static ImsDeviceConditionAPI getmImsDeviceConditionAPI() {
        if (mImsDeviceConditionAPI == null) {
            mImsDeviceConditionAPI = retrofit.create(ImsDeviceConditionAPI.class);
        }
        return mImsDeviceConditionAPI;
    }

    /**
     * The three narrowing values, companyId, specialtyId and deviceTypeId, are all optional at the
     * HTTP level: any passed as null is omitted from the URL, and the server receives only the
     * ones supplied.
     */
    public interface ImsDeviceConditionAPI {
        @POST("app/device/getcondition")
        Observable<ImsDeviceConditionBean> getData(@Query("token") String token, @Query("companyId") String companyId,
                                                   @Query("specialtyId") String specialtyId, @Query("deviceTypeId") String deviceTypeId);

    }


    /**
     * 设备图片更新
     */
    public static ImsDeviceUpdateimgAPI getImsDeviceUpdateimgAPI() {
        if (mImsDeviceUpdateimgAPI == null) {
            mImsDeviceUpdateimgAPI = retrofit.create(ImsDeviceUpdateimgAPI.class);
        }
        return mImsDeviceUpdateimgAPI;
    }

    /**
     * The device id and the image value both go in the query string. Retrofit URL-encodes the img
     * value, so a long value makes a long URL. The reply is the generic BaseBean that the other
     * write-style calls here also return.
     */
    public interface ImsDeviceUpdateimgAPI {
        @POST("app/device/updateImg")
        Observable<BaseBean> getData(@Query("token") String token, @Query("id") String id,
                                     @Query("img") String img);

    }


    /**
     * 监控页面 测点列表获取
     */
    public static ImsMonitorListAPI getmImsMonitorListAPI() {
        if (mImsMonitorListAPI == null) {
            mImsMonitorListAPI = retrofit.create(ImsMonitorListAPI.class);
        }
        return mImsMonitorListAPI;
    }

    /**
     * This method mixes String and int parameters. curPage and showFlag are primitives, so they
     * are always sent; for example, curPage 0 becomes curPage=0. Null Strings such as searchValue,
     * typeId or moduleId are dropped. This is the only paged call that takes curPage as an int;
     * every other paged call takes a String.
     */
    public interface ImsMonitorListAPI {
        @POST("app/sp/list")
        Observable<MonitorListBean> getData(@Query("token") String token, @Query("companyId") String companyid,
                                            @Query("curPage") int curpage, @Query("searchValue") String searchValue,
                                            @Query("showFlag") int showFlag, @Query("typeId") String typeid,
                                            @Query("moduleId") String moduleid);
    }


    /**
     * 获取共享工具的设备列表
     */
    public static ImsMoitorShareDevicelistAPI getImsMoitorShareDevicelistAPI() {
        if (mImsMoitorShareDevicelistAPI == null) {
            mImsMoitorShareDevicelistAPI = retrofit.create(ImsMoitorShareDevicelistAPI.class);
        }
        return mImsMoitorShareDevicelistAPI;
    }

    /**
     * This call looks up device types for one company under the bind/alarm path. The next two
     * calls take the same companyId plus a deviceTypeId, so a caller typically has a type id from
     * this list before using them.
     */
    public interface ImsMoitorShareDevicelistAPI {
        @POST("app/bind/alarm/getDeviceTypeList")
        Observable<MonitorShareDeviceListBean> getData(@Query("token") String token, @Query("companyId") String companyid);
    }


    /**
     * 获取共享工具的二维码
     */
    public static ImsMonitorShareWeixinAPI getImsMonitorShareWeixinAPI() {
        if (mImsMonitorShareWeixinAPI == null) {
            mImsMonitorShareWeixinAPI = retrofit.create(ImsMonitorShareWeixinAPI.class);
        }
        return mImsMonitorShareWeixinAPI;
    }

    /**
     * The company and device type go in the query string, and the reply is parsed into
     * ImsMonitorShareDeviceQRBean. The key deviceTypeId is camel-case, matching the receiver-list
     * call below.
     */
    public interface ImsMonitorShareWeixinAPI {
        @POST("app/bind/alarm/getQrCode")
        Observable<ImsMonitorShareDeviceQRBean> getData(@Query("token") String token, @Query("companyId") String companyid,
                                                        @Query("deviceTypeId") String deviceTypeId);
    }


    /**
     * 获取报警接收人列表
     */
    public static ImsBindAlarmGetReceiveuserListAPI getImsBindAlarmGetReceiveuserListAPI() {
        if (mImsBindAlarmGetReceiveuserListAPI == null) {
            mImsBindAlarmGetReceiveuserListAPI = retrofit.create(ImsBindAlarmGetReceiveuserListAPI.class);
        }
        return mImsBindAlarmGetReceiveuserListAPI;
    }

    /**
     * This call has the same two lookup keys as the QR-code call above, companyId and
     * deviceTypeId, but a different path and response type, ImsShareMonitorPepListBean.
     */
    public interface ImsBindAlarmGetReceiveuserListAPI {
        @POST("app/bind/alarm/getReceiverUserList")
        Observable<ImsShareMonitorPepListBean> getData(@Query("token") String token, @Query("companyId") String companyid,
                                                       @Query("deviceTypeId") String deviceTypeId);
    }


    /**
     * 移除报警接收人
     */
    public static ImsBindAlarmRemoveReceiveAPI getImsBindAlarmRemoveReceiveAPI() {
        if (mImsBindAlarmRemoveReceiveAPI == null) {
            mImsBindAlarmRemoveReceiveAPI = retrofit.create(ImsBindAlarmRemoveReceiveAPI.class);
        }
        return mImsBindAlarmRemoveReceiveAPI;
    }

    /**
     * The Java parameter is called spId, but the value is sent under the key id; only the
     * annotation name reaches the server, so the argument must be whatever the server expects
     * under id.
     */
    public interface ImsBindAlarmRemoveReceiveAPI {
        @POST("app/bind/alarm/removeReceiver")
        Observable<BaseBean> getData(@Query("token") String token, @Query("id") String spId);
    }

    /**
     * 获取历史数据
     */
    public static ImsMonitorHistoryAPI getmImsMonitorHistoryAPI() {
        if (mImsMonitorHistoryAPI == null) {
            mImsMonitorHistoryAPI = retrofit.create(ImsMonitorHistoryAPI.class);
        }
        return mImsMonitorHistoryAPI;
    }

    /**
     * The Java parameters beginDate and endDate go out as beginTime and endTime. The request shape
     * matches ImsMonitorHistoryEachDayAPI exactly; only the path and the response bean differ, so
     * picking the interface decides which bean the caller receives.
     */
    public interface ImsMonitorHistoryAPI {
        @POST("app/sp/data/30day")
        Observable<MonitorHistoryBean> getData(@Query("token") String token, @Query("beginTime") String beginDate,
                                               @Query("endTime") String endDate, @Query("spId") String spId);
    }

    /***
     * 读取历史数据
     */
    public static ImsMonitorHistoryEachDayAPI getImsMonitorHistoryEachDayAPI() {
        if (mImsMonitorHistoryEachDayAPI == null) {
            mImsMonitorHistoryEachDayAPI = retrofit.create(ImsMonitorHistoryEachDayAPI.class);
        }
        return mImsMonitorHistoryEachDayAPI;
    }

    /**
     * This call sends the same four query keys as the history call above, in the same order. The
     * time strings are passed through unchanged, so their format is whatever the caller builds.
     */
    public interface ImsMonitorHistoryEachDayAPI {
        @POST("app/sp/data")
        Observable<MonitorHistoryEachDayBean> getData(@Query("token") String token, @Query("beginTime") String beginDate,
                                                      @Query("endTime") String endDate, @Query("spId") String spId);
    }

    /**
     * 数据类型
     */
    public static ImsMonitorSpTypeAPI getImsMonitorSpTypeAPI() {
        if (mImsMonitorSpTypeAPI == null) {
            mImsMonitorSpTypeAPI = retrofit.create(ImsMonitorSpTypeAPI.class);
        }
        return mImsMonitorSpTypeAPI;
    }

    /**
     * Only the token and companyId are sent, and the reply is parsed into ImsMonitorSpTypeBean.
     */
    public interface ImsMonitorSpTypeAPI {
        @POST("app/sp/type")
        Observable<ImsMonitorSpTypeBean> getData(@Query("token") String token, @Query("companyId") String companyId);
    }


    /**
     * 获取当前设备的数量
     */
    public static ImsDeviceCountAPI getImsDeviceCountAPI() {
        if (mImsDeviceCountAPI == null) {
            mImsDeviceCountAPI = retrofit.create(ImsDeviceCountAPI.class);
        }
        return mImsDeviceCountAPI;
    }

    /**
     * The Java parameter is spelled tocken, but the key sent is token. The companyId argument goes
     * out under companyIds, plural. Since it is a single String, any list of companies must
     * already be joined into that one value by the caller.
     */
    public interface ImsDeviceCountAPI {
        @POST("app/statistic/device/count")
        Observable<ImsCountInfoBean> getData(@Query("token") String tocken,
                                             @Query("companyIds") String companyId,
                                             @Query("beginDate") String beginDate, @Query("endDate") String endDate);
    }


    /**
     * 获取当前设备的测点首页列表主目录
     */
    public static ImsAppMonitorIndexAPI getImsAppMonitorIndexAPI() {
        if (mImsAppMonitorIndexAPI == null) {
            mImsAppMonitorIndexAPI = retrofit.create(ImsAppMonitorIndexAPI.class);
        }
        return mImsAppMonitorIndexAPI;
    }

    /**
     * This call takes the token and a company id, sent under companyId; the reply is parsed into
     * MonitorMainItemBean.
     */
    public interface ImsAppMonitorIndexAPI {
        @POST("app/monitor/index")
        Observable<MonitorMainItemBean> getData(@Query("token") String token, @Query("companyId") String id);
    }


    /**
     * 获取当前设备的测点数量
     */
    public static ImsAppMonitorTypeHeadAPI getImsAppMonitorTypeHeadAPI() {
        if (mImsAppMonitorTypeHeadAPI == null) {
            mImsAppMonitorTypeHeadAPI = retrofit.create(ImsAppMonitorTypeHeadAPI.class);
        }
        return mImsAppMonitorTypeHeadAPI;
    }

    /**
     * The company argument comes last here, after firstDeviceTypeId. Both are Strings, so swapping
     * them at a call site compiles and silently sends each value under the other key.
     */
    public interface ImsAppMonitorTypeHeadAPI {
        @POST("app/monitor/type/head")
        Observable<ImsTypeHeadBean> getData(@Query("token") String token,
                                            @Query("firstDeviceTypeId") String firstDeviceTypeId, @Query("companyId") String id);
    }


    /**
     * 获取当前设备测点的详细列表
     */
    public static ImsAppMonitorModuleListAPI getmImsAppMonitorModuleListAPI() {
        if (mImsAppMonitorModuleListAPI == null) {
            mImsAppMonitorModuleListAPI = retrofit.create(ImsAppMonitorModuleListAPI.class);
        }
        return mImsAppMonitorModuleListAPI;
    }

    /**
     * This call narrows by company and secondDeviceTypeId, with the company passed before the type
     * id. That is the opposite order from the type-head call above, so each call site must follow
     * its own signature.
     */
    public interface ImsAppMonitorModuleListAPI {
        @POST("app/monitor/module/list")
        Observable<ImsMonitorMoudleListBean> getData(@Query("token") String token, @Query("companyId") String id,
                                                     @Query("secondDeviceTypeId") String secondDeviceTypeId);
    }


    /**
     * 立即启用/禁用报警接口
     */
    public static ImsAppMonitorModuleTogglealarmAPI getImsAppMonitorModuleTogglealarmAPI() {
        if (mImsAppMonitorModuleTogglealarmAPI == null) {
            mImsAppMonitorModuleTogglealarmAPI = retrofit.create(ImsAppMonitorModuleTogglealarmAPI.class);
        }
        return mImsAppMonitorModuleTogglealarmAPI;
    }

    /**
     * The body is a List of ImsMonitorToggleAlarmBean, so one request can carry several entries.
     * An empty list still sends a request, with an empty collection as the body.
     */
    public interface ImsAppMonitorModuleTogglealarmAPI {
        @POST("app/gateway/module/toggleAlarm")
        Observable<BaseBean> getData(@Query("token") String token, @Body List<ImsMonitorToggleAlarmBean> bean);
    }


    /**
     * 获取当前设备测点的故障记录
     */
    public static ImsAppMonitorRecoderAPI getmImsAppMonitorRecoderAPI() {
        if (mImsAppMonitorRecoderAPI == null) {
            mImsAppMonitorRecoderAPI = retrofit.create(ImsAppMonitorRecoderAPI.class);
        }
        return mImsAppMonitorRecoderAPI;
    }

    public interface ImsAppMonitorRecoderAPI {
        /**
         * Both moduleId and curPage are Strings. A null curPage is omitted from the URL rather
         * than defaulting to any page on the client side.
         */
        @POST("app/monitor/fault/record")
        Observable<ImsMonitorRecordBean> getData(@Query("token") String token,

                                                 @Query("moduleId") String moduleId,
                                                 @Query("curPage") String curPge);
    }


    /**
     * 获取监控统计数据
     */
    public static ImsAppMonitorCountAPI getImsAppMonitorCountAPI() {
        if (mImsAppMonitorCountAPI == null) {
            mImsAppMonitorCountAPI = retrofit.create(ImsAppMonitorCountAPI.class);
        }
        return mImsAppMonitorCountAPI;
    }

    /**
     * The statistics query travels as an ImsMonitorCountRequestBean body beside the token in the
     * query string. The reply uses its own ImsMonitorCountResutBean type, not the generic
     * BaseBean.
     */
    public interface ImsAppMonitorCountAPI {
        @POST("app/monitor/statistic")
        Observable<ImsMonitorCountResutBean> getData(@Query("token") String token,
                                                     @Body ImsMonitorCountRequestBean bean);
    }


    /**
     * 获取置顶测点
     */
    public static ImsModuleGetTopSpAPI getImsModuleGetTopSpAPI() {
        if (mImsModuleGetTopSpAPI == null) {
            mImsModuleGetTopSpAPI = retrofit.create(ImsModuleGetTopSpAPI.class);
        }
        return mImsModuleGetTopSpAPI;
    }

    /**
     * The argument named spId is sent under moduleId. In the save call below, moduleId names the
     * module and spId names the chosen point, so both calls key the module the same way.
     */
    public interface ImsModuleGetTopSpAPI {
        @POST("app/gateway/module/getTopSp")
        Observable<ImsMonitorMainPointBean> getData(@Query("token") String token, @Query("moduleId") String spId);
    }


    /**
     * 保存置顶测点
     */
    public static ImsModuleSaveSpAPI getImsModuleSaveSpAPI() {
        if (mImsModuleSaveSpAPI == null) {
            mImsModuleSaveSpAPI = retrofit.create(ImsModuleSaveSpAPI.class);
        }
        return mImsModuleSaveSpAPI;
    }

    public interface ImsModuleSaveSpAPI {
        /**
         * This call sends the module and point ids as query parameters and returns only a
         * BaseBean, so any fresh top-point data has to be fetched again through the getTopSp call
         * above.
         */
        @POST("app/gateway/module/saveTopSp")
        Observable<BaseBean> getData(@Query("token") String token,
                                     @Query("moduleId") String moduleId, @Query("spId") String spId);
    }


    /**
     * 获取测点报警类型
     */
    public static ImsAlarmGetAlarmTypeInfoAPI getImsAlarmGetAlarmTypeInfoAPI() {
        if (mImsAlarmGetAlarmTypeInfoAPI == null) {
            mImsAlarmGetAlarmTypeInfoAPI = retrofit.create(ImsAlarmGetAlarmTypeInfoAPI.class);
        }
        return mImsAlarmGetAlarmTypeInfoAPI;
    }

    /**
     * This call uses the same path as ImsWarnHuoQuAPI further down, with the two keys in the
     * opposite order. Retrofit emits query parameters in declaration order, so the two URLs differ
     * only in key order. The same server reply is parsed into ImsGetAlarmTypeInfoBean here and
     * into ImsWarnGetData there.
     */
    public interface ImsAlarmGetAlarmTypeInfoAPI {
        @POST("app/sp/alarm/getAlarmType")
        Observable<ImsGetAlarmTypeInfoBean> getData(@Query("token") String token,
                                                    @Query("spTypeId") String spTypeId, @Query("spId") String spId);
    }


    /**
     * 获取当前测点的数据项
     */
    public static ImsAppSpValueMapInfoAPI getImsAppSpValueMapInfoAPI() {
        if (mImsAppSpValueMapInfoAPI == null) {
            mImsAppSpValueMapInfoAPI = retrofit.create(ImsAppSpValueMapInfoAPI.class);
        }
        return mImsAppSpValueMapInfoAPI;
    }

    /**
     * ImsWarnGetSpValueMapAPI posts to the same path with the same single spId key. The difference
     * lies only in the response bean: ImsSpValueMapBean here, ImsGetAndSonYingsheData there.
     */
    public interface ImsAppSpValueMapInfoAPI {
        @POST("app/sp/getSpValueMap")
        Observable<ImsSpValueMapBean> getData(@Query("token") String token,
                                              @Query("spId") String spId);
    }


    /**
     * 设备测点报警接口  获取设备测点可用的条件测点
     */
    public static ImsSpAlarmGetAllowConditionSpAPI getImsSpAlarmGetAllowConditionSpAPI() {
        if (mImsSpAlarmGetAllowConditionSpAPI == null) {
            mImsSpAlarmGetAllowConditionSpAPI = retrofit.create(ImsSpAlarmGetAllowConditionSpAPI.class);
        }
        return mImsSpAlarmGetAllowConditionSpAPI;
    }

    /**
     * ImsWarnGetAllowConditionSpAPI hits this same path with the same spId key. Its reply is
     * parsed into ImsAllowConditiaonSpData, while this one uses ImsSpCondationBean.
     */
    public interface ImsSpAlarmGetAllowConditionSpAPI {
        @POST("app/sp/alarm/getAllowConditionSp")
        Observable<ImsSpCondationBean> getData(@Query("token") String token,
                                               @Query("spId") String spId);
    }


    /**
     * 监控页面头部统计信息
     */
    public static ImsMonitorHeadCountAPI getImsMonitorHeadCountAPI() {
        if (mImsMonitorHeadCountAPI == null) {
            mImsMonitorHeadCountAPI = retrofit.create(ImsMonitorHeadCountAPI.class);
        }
        return mImsMonitorHeadCountAPI;
    }

    /**
     * The company and date range are query Strings, and the reply is WarnTitleCountBean. The key
     * names beginDate and endDate match the four order-list calls below, unlike the monitor
     * history calls, which use beginTime and endTime.
     */
    public interface ImsMonitorHeadCountAPI {
        @POST("app/monitor/alarm/head/count")
        Observable<WarnTitleCountBean> getData(@Query("token") String token,
                                               @Query("companyId") String companyId, @Query("beginDate") String beginDate,
                                               @Query("endDate") String endDate);
    }


    /**
     * 获取所有报警工单列表
     */
    public static ImsMonitorOderListAllAPI getImsMonitorOderListAllAPI() {
        if (mImsMonitorOderListAllAPI == null) {
            mImsMonitorOderListAllAPI = retrofit.create(ImsMonitorOderListAllAPI.class);
        }
        return mImsMonitorOderListAllAPI;
    }

    /**
     * The four order-list interfaces share one parameter list and the WarnOrderListBean response.
     * Only the status segment of the path differs: all, undo, doing or finish. Choosing a status
     * therefore means choosing the interface while passing the same arguments.
     */
    public interface ImsMonitorOderListAllAPI {
        @POST("app/monitor/alarm/all/page")
        Observable<WarnOrderListBean> getData(@Query("token") String token,
                                              @Query("curPage") String curPage,
                                              @Query("companyId") String companyId, @Query("beginDate") String beginDate,
                                              @Query("endDate") String endDate);
    }


    /**
     * 获取未处理工单
     */
    public static ImsMonitorOderListUndoAPI getImsMonitorOderListUndoAPI() {
        if (mImsMonitorOderListUndoAPI == null) {
            mImsMonitorOderListUndoAPI = retrofit.create(ImsMonitorOderListUndoAPI.class);
        }
        return mImsMonitorOderListUndoAPI;
    }

    /**
     * This call has the same parameter order as the list above: token, curPage, companyId,
     * beginDate, endDate, all Strings. The path segment is undo.
     */
    public interface ImsMonitorOderListUndoAPI {
        @POST("app/monitor/alarm/undo/page")
        Observable<WarnOrderListBean> getData(@Query("token") String token,
                                              @Query("curPage") String curPage,
                                              @Query("companyId") String companyId, @Query("beginDate") String beginDate,
                                              @Query("endDate") String endDate);
    }


    /**
     * 获取处理中工单
     */
    public static ImsMonitorOderListDoingAPI getImsMonitorOderListDoingAPI() {
        if (mImsMonitorOderListDoingAPI == null) {
            mImsMonitorOderListDoingAPI = retrofit.create(ImsMonitorOderListDoingAPI.class);
        }
        return mImsMonitorOderListDoingAPI;
    }

    /**
     * This call has the same parameter order and response type as the other order lists; the path
     * segment is doing.
     */
    public interface ImsMonitorOderListDoingAPI {
        @POST("app/monitor/alarm/doing/page")
        Observable<WarnOrderListBean> getData(@Query("token") String token,
                                              @Query("curPage") String curPage,
                                              @Query("companyId") String companyId, @Query("beginDate") String beginDate,
                                              @Query("endDate") String endDate);
    }


    /**
     * 获取已完成工单
     */
    public static ImsMonitorOderListFinishAPI getImsMonitorOderListFinishAPI() {
        if (mImsMonitorOderListFinishAPI == null) {
            mImsMonitorOderListFinishAPI = retrofit.create(ImsMonitorOderListFinishAPI.class);
        }
        return mImsMonitorOderListFinishAPI;
    }

    /**
     * This call has the same parameter order and response type as the other order lists; the path
     * segment is finish.
     */
    public interface ImsMonitorOderListFinishAPI {
        @POST("app/monitor/alarm/finish/page")
        Observable<WarnOrderListBean> getData(@Query("token") String token,
                                              @Query("curPage") String curPage,
                                              @Query("companyId") String companyId, @Query("beginDate") String beginDate,
                                              @Query("endDate") String endDate);
    }


    /**
     * 获取详细信息
     */
    public static ImsMonitorWarnDetailInfoAPI getImsMonitorWarnDetailInfoAPI() {
        if (mImsMonitorWarnDetailInfoAPI == null) {
            mImsMonitorWarnDetailInfoAPI = retrofit.create(ImsMonitorWarnDetailInfoAPI.class);
        }
        return mImsMonitorWarnDetailInfoAPI;
    }

    /**
     * The alarm id is sent under the key id. The read-marking call below uses the same key, so one
     * id value serves both calls.
     */
    public interface ImsMonitorWarnDetailInfoAPI {
        @POST("app/monitor/alarm/detail")
        Observable<WarnDetailInfoBean> getData(@Query("token") String token, @Query("id")String idInfo);
    }


    /**
     * 处理报警工单
     */
    public static ImsHandleWarninfoAPI getImsHandleWarninfoAPI() {
        if (mImsHandleWarninfoAPI == null) {
            mImsHandleWarninfoAPI = retrofit.create(ImsHandleWarninfoAPI.class);
        }
        return mImsHandleWarninfoAPI;
    }

    public interface ImsHandleWarninfoAPI {
        /**
         * The handling details go in a WarnHandleBean body. Unlike most write calls here, the
         * reply is the dedicated WarnHandleResultBean rather than BaseBean.
         */
        @POST("app/monitor/alarm/work")
        Observable<WarnHandleResultBean> getData(@Query("token") String token, @Body WarnHandleBean warnHandleBean);
    }


    /**
     * 将未读改为已读
     */
    public static ImsMonitorReadWarnInfoAPI getImsMonitorReadWarnInfoAPI() {
        if (mImsMonitorReadWarnInfoAPI == null) {
            mImsMonitorReadWarnInfoAPI = retrofit.create(ImsMonitorReadWarnInfoAPI.class);
        }
        return mImsMonitorReadWarnInfoAPI;
    }

    /**
     * This call sends only the token and the alarm id under id. The reply is a BaseBean, so the
     * caller learns the outcome from that bean alone.
     */
    public interface ImsMonitorReadWarnInfoAPI {
        @POST("app/monitor/alarm/read")
        Observable<BaseBean> getData(@Query("token") String token, @Query("id")String idInfo);
    }


    /**
     * 报警统计
     */
    public static ImsWarnCountInfoAPI getImsWarnCountInfoAPI() {
        if (mImsWarnCountInfoAPI == null) {
            mImsWarnCountInfoAPI = retrofit.create(ImsWarnCountInfoAPI.class);
        }
        return mImsWarnCountInfoAPI;
    }

    /**
     * The body parameter is named withToken, but the token still travels separately in the query
     * string; the WarnGetCountResult body is serialized as given.
     */
    public interface ImsWarnCountInfoAPI {
        @POST("app/monitor/alarm/statistic")
        Observable<WarnCountDetailBean> getData(@Query("token") String token, @Body WarnGetCountResult withToken);
    }


    /**
     * 设备 能耗接口
     */
    public static ImsAllEnergyInfoAPI getImsAllEnergyInfoAPI() {
        if (mImsAllEnergyInfoAPI == null) {
            mImsAllEnergyInfoAPI = retrofit.create(ImsAllEnergyInfoAPI.class);
        }

        return mImsAllEnergyInfoAPI;
    }

    /**
     * The overview request travels as a GetAllOverViewBean body, and the reply is
     * AllOverResultViewBean. The energy calls from here on all pair a query token with a request
     * body.
     */
    public interface ImsAllEnergyInfoAPI {
        @POST("app/energy/statistic/overview")
        Observable<AllOverResultViewBean> getData(@Query("token") String token, @Body GetAllOverViewBean overViewBeans);
    }


    /**
     * 设备 能耗接口   选择company
     */
    public static ImsEnergyCompanyListAPI getImsEnergyCompanyListAPI() {
        if (mImsEnergyCompanyListAPI == null) {
            mImsEnergyCompanyListAPI = retrofit.create(ImsEnergyCompanyListAPI.class);
        }

        return mImsEnergyCompanyListAPI;
    }

    public interface ImsEnergyCompanyListAPI {
        /**
         * The body type is a class nested in EnergyChoseListFragment. ImsAppEnergyCompanyTreeAPI
         * uses a different nested class with the same simple name from EnergyAllDataFragment, and
         * the qualified references keep the two apart.
         */
        @POST("app/energy/statistic/company/index")
        Observable<ImsEnergyCompanyListBean> getData(@Query("token") String token, @Body EnergyChoseListFragment.ChoseCompanyListUpBean bean);
    }


    /**
     * 设备 能耗接口   选择company   下部的child
     */
    public static ImsEnergyCompanyChildListAPI getImsEnergyCompanyChildListAPI() {
        if (mImsEnergyCompanyChildListAPI == null) {
            mImsEnergyCompanyChildListAPI = retrofit.create(ImsEnergyCompanyChildListAPI.class);
        }

        return mImsEnergyCompanyChildListAPI;
    }

    public interface ImsEnergyCompanyChildListAPI {
        /**
         * The children request uses a nested class of EnergyChoseListChildrenFragment as its body
         * and returns ImsEnergyCompanyListChildBean.
         */
        @POST("app/energy/statistic/company/children")
        Observable<ImsEnergyCompanyListChildBean> getData(@Query("token") String token, @Body EnergyChoseListChildrenFragment.ChoseCompanyListUpChildBean bean);
    }


    /**
     * 设备 能耗接口    公司能耗排名
     */
    public static ImsAPPEnergyStatisticCompanyRankAPI getImsAPPEnergyStatisticCompanyRankAPI() {
        if (mImsAPPEnergyStatisticCompanyRankAPI == null) {
            mImsAPPEnergyStatisticCompanyRankAPI = retrofit.create(ImsAPPEnergyStatisticCompanyRankAPI.class);
        }

        return mImsAPPEnergyStatisticCompanyRankAPI;
    }

    public interface ImsAPPEnergyStatisticCompanyRankAPI {
        /**
         * The ranking request goes as a GetCompanyRankBean body; the reply is
         * ResultOfCompanyRankBean.
         */
        @POST("app/energy/statistic/company/ranking")
        Observable<ResultOfCompanyRankBean> getData(@Query("token") String token, @Body GetCompanyRankBean bean);
    }


    /**
     * 设备 能耗接口    设备能耗首页 历史对比接口
     */
    public static ImsAPPEnergHistroryTrendAPI getImsAPPEnergHistroryTrendAPI() {
        if (mImsAPPEnergHistroryTrendAPI == null) {
            mImsAPPEnergHistroryTrendAPI = retrofit.create(ImsAPPEnergHistroryTrendAPI.class);
        }
        return mImsAPPEnergHistroryTrendAPI;
    }

    public interface ImsAPPEnergHistroryTrendAPI {
        /**
         * The trend request goes as a GetHistoryTrendBean body. Unlike the monitor history calls
         * above, this one carries no date keys in the URL, so any range sits inside the body.
         */
        @POST("app/energy/statistic/history/trend")
        Observable<ResultHistoryTrendBean> getData(@Query("token") String token, @Body GetHistoryTrendBean bean);
    }


    /**
     * 设备 能耗接口    分析数据
     */
    public static ImsAnalysisDataAPI getImsAnalysisDataAPI() {
        if (mImsAnalysisDataAPI == null) {
            mImsAnalysisDataAPI = retrofit.create(ImsAnalysisDataAPI.class);
        }

        return mImsAnalysisDataAPI;
    }

    public interface ImsAnalysisDataAPI {
        /**
         * The analysis request goes as a GetAnalysisDataBean body, and the reply is parsed into
         * ResustOfAnalysisData; the type names must be kept exactly as spelled.
         */
        @POST("app/energy/statistic/analysis/data")
        Observable<ResustOfAnalysisData> getData(@Query("token") String token, @Body GetAnalysisDataBean bean);
    }


    /**
     * 获取监控测点类型权限
     */
    public static ImsMonitorDataTypeAPI getImsMonitorDataTypeAPI() {
        if (mImsMonitorDataTypeAPI == null) {
            mImsMonitorDataTypeAPI = retrofit.create(ImsMonitorDataTypeAPI.class);
        }

        return mImsMonitorDataTypeAPI;
    }

    public interface ImsMonitorDataTypeAPI {
        /**
         * This call sends only the token and spId and returns ImsMonitorDataTypeBean. It uses a
         * different path from ImsMonitorSpTypeAPI, which is keyed by company instead of point.
         */
        @POST("app/monitor/sp/type/permission")
        Observable<ImsMonitorDataTypeBean> getData(@Query("token") String token, @Query("spId") String spId);
    }


    /**
     * 更新测点的值
     */
    public static ImsUpMonitorDataAPI getImsUpMonitorDataAPI() {
        if (mImsUpMonitorDataAPI == null) {
            mImsUpMonitorDataAPI = retrofit.create(ImsUpMonitorDataAPI.class);
        }

        return mImsUpMonitorDataAPI;
    }

    /**
     * delayMinute is an int and is always sent, so 0 goes out as delayMinute=0 rather than being
     * omitted. value and dataType are Strings and are dropped when null. For example, getData(t,
     * "7", "1", 5, null) sends token, spId=7, value=1 and delayMinute=5, with no dataType.
     */
    public interface ImsUpMonitorDataAPI {
        @POST("app/monitor/update/value")
        Observable<BaseBean> getData(@Query("token") String token, @Query("spId") String spId,
                                     @Query("value") String value, @Query("delayMinute") int delayMinute, @Query("dataType") String dataType);
    }


    /***
     * 获取报警处理动态
     */
    public static ImsWarnDongTaiInfoAPI getImsWarnDongTaiInfoAPI() {
        if (mImsWarnDongTaiInfoAPI == null) {
            mImsWarnDongTaiInfoAPI = retrofit.create(ImsWarnDongTaiInfoAPI.class);
        }

        return mImsWarnDongTaiInfoAPI;
    }

    public interface ImsWarnDongTaiInfoAPI {
        /**
         * As with the receiver removal call, the argument named spId is sent under the key id. The
         * reply is ImsCheckProgressBean from the check package, not a monitor bean.
         */
        @POST("app/sp/alarm/flow")
        Observable<ImsCheckProgressBean> getData(@Query("token") String token, @Query("id") String spId);
    }


    /**
     * 获取监控测点-公司树接口
     */
    public static ImsAppMonitorCompanyTreeAPI getImsAppMonitorCompanyTreeAPI() {
        if (mImsAppMonitorCompanyTreeAPI == null) {
            mImsAppMonitorCompanyTreeAPI = retrofit.create(ImsAppMonitorCompanyTreeAPI.class);
        }

        return mImsAppMonitorCompanyTreeAPI;
    }

    public interface ImsAppMonitorCompanyTreeAPI {
        /**
         * The monitor company tree takes only the token. The energy tree below sends a body as
         * well, yet both replies are parsed into the same ImsMonitrCompanyTreeBean type.
         */
        @POST("app/monitor/company/tree")
        Observable<ImsMonitrCompanyTreeBean> getData(@Query("token") String token);
    }


    /**
     * 获取能耗统计-公司树接口
     */
    public static ImsAppEnergyCompanyTreeAPI getImsAppEnergyCompanyTreeAPI() {
        if (mImsAppEnergyCompanyTreeAPI == null) {
            mImsAppEnergyCompanyTreeAPI = retrofit.create(ImsAppEnergyCompanyTreeAPI.class);
        }

        return mImsAppEnergyCompanyTreeAPI;
    }

    public interface ImsAppEnergyCompanyTreeAPI {
        /**
         * The body is EnergyAllDataFragment's nested ChoseCompanyListUpBean, which is a different
         * class from the one the company index call uses, even though the simple names match.
         */
        @POST("app/energy/statistic/company/tree")
        Observable<ImsMonitrCompanyTreeBean> getData(@Query("token") String token, @Body EnergyAllDataFragment.ChoseCompanyListUpBean bean);
    }


    /**
     * 获取监控报警-公司列表
     */
    public static ImsAlarmCompanyListAPI getImsAlarmCompanyListAPI() {
        if (mImsAlarmCompanyListAPI == null) {
            mImsAlarmCompanyListAPI = retrofit.create(ImsAlarmCompanyListAPI.class);
        }

        return mImsAlarmCompanyListAPI;
    }

    public interface ImsAlarmCompanyListAPI {
        /**
         * The company-list filter is an ImsGetWarnCompanyUpBean body. The stray space before the
         * closing parenthesis has no effect.
         */
        @POST("app/monitor/alarm/company/list")
        Observable<ImsWarnCompnayListBean> getData(@Query("token") String token, @Body ImsGetWarnCompanyUpBean bean );
    }


    /**
     * 获取监控测点-下级公司列表
     */
    public static ImsAPPMonitorCompanyChildrenAPI getImsAPPMonitorCompanyChildrenAPI() {
        if (mImsAPPMonitorCompanyChildrenAPI == null) {
            mImsAPPMonitorCompanyChildrenAPI = retrofit.create(ImsAPPMonitorCompanyChildrenAPI.class);
        }

        return mImsAPPMonitorCompanyChildrenAPI;
    }

    public interface ImsAPPMonitorCompanyChildrenAPI {
        /**
         * This call passes an id and a type as query Strings. It shares
         * ImsMonitorChoseCompanyReBean with the company index call below, so one response type
         * serves both the top level and its children.
         */
        @POST("app/monitor/company/children")
        Observable<ImsMonitorChoseCompanyReBean> getData(@Query("token") String token, @Query("id") String id,
                                                         @Query("type") String type);
    }


    /**
     * 获取监控测点-公司列表
     */
    public static ImsAPPMonitorCompanyIndexAPI getImsAPPMonitorCompanyIndexAPI() {
        if (mImsAPPMonitorCompanyIndexAPI == null) {
            mImsAPPMonitorCompanyIndexAPI = retrofit.create(ImsAPPMonitorCompanyIndexAPI.class);
        }

        return mImsAPPMonitorCompanyIndexAPI;
    }

    public interface ImsAPPMonitorCompanyIndexAPI {
        /**
         * This call needs only the token and returns the same ImsMonitorChoseCompanyReBean type as
         * the children call above.
         */
        @POST("app/monitor/company/index")
        Observable<ImsMonitorChoseCompanyReBean> getData(@Query("token") String token);
    }


    /**
     * 获取检查日期
     */
    public static ImsEwayAppOuterCheckGetCheckDateAPI getImsEwayAppOuterCheckGetCheckDateAPI() {
        if (mImsEwayAppOuterCheckGetCheckDateAPI == null) {
            mImsEwayAppOuterCheckGetCheckDateAPI = retrofit.create(ImsEwayAppOuterCheckGetCheckDateAPI.class);
        }
        return mImsEwayAppOuterCheckGetCheckDateAPI;
    }

    public interface ImsEwayAppOuterCheckGetCheckDateAPI {
        /**
         * The check filter is an UpDeviceCheckHistroyBean body. The history call below sends the
         * same body type plus a page number, so one filter object can drive both calls.
         */
        @POST("app/outercheck/getcheckdate")
        Observable<ImsEwayAppOuterCheckDateData> getData(@Query("token") String token, @Body UpDeviceCheckHistroyBean checkDate);
    }


    /**
     * 获取检查历史记录
     */
    public static ImsEwayAppOuterCheckGetCheckHistoryAPI getImsEwayAppOuterCheckGetCheckHistoryAPI() {
        if (mImsEwayAppOuterCheckGetCheckHistoryAPI == null) {
            mImsEwayAppOuterCheckGetCheckHistoryAPI = retrofit.create(ImsEwayAppOuterCheckGetCheckHistoryAPI.class);
        }
        return mImsEwayAppOuterCheckGetCheckHistoryAPI;
    }

    public interface ImsEwayAppOuterCheckGetCheckHistoryAPI {
        /**
         * The page number is sent in the query string beside the token, and the filter goes in the
         * body. A null curpage is omitted from the URL.
         */
        @POST("app/outercheck/getcheckhistory")
        Observable<ImsEwayAppOuterCheckHistoryData> getData(@Query("token") String token,
                                                            @Query("curPage") String curpage, @Body UpDeviceCheckHistroyBean checkDate);
    }


    /**
     * 获取检查异常信息
     */
    public static ImsEwayAppOuterCheckGetCheckExceptionAPI getImsEwayAppOuterCheckGetCheckExceptionAPI() {
        if (mImsEwayAppOuterCheckGetCheckExceptionAPI == null) {
            mImsEwayAppOuterCheckGetCheckExceptionAPI = retrofit.create(ImsEwayAppOuterCheckGetCheckExceptionAPI.class);
        }
        return mImsEwayAppOuterCheckGetCheckExceptionAPI;
    }

    public interface ImsEwayAppOuterCheckGetCheckExceptionAPI {
        /**
         * The keys here are all lowercase, checkid and deviceid, unlike the camel-case deviceId of
         * the repair history call. The exact spelling is what the server receives.
         */
        @POST("app/outercheck/getcheckexception")
        Observable<ImsEwayAppOuterGetCheckExecption> getData(@Query("token") String token,
                                                             @Query("checkid") String checkid, @Query("deviceid") String deviceid);
    }


    /**
     * 添加新设备
     */
    public static ImsInsertNewDeviceAPI getImsInsertNewDeviceAPI() {
        if (mImsInsertNewDeviceAPI == null) {
            mImsInsertNewDeviceAPI = retrofit.create(ImsInsertNewDeviceAPI.class);
        }

        return mImsInsertNewDeviceAPI;
    }

    /**
     * This call takes eighteen String parameters, all sent in the query string, with no body.
     * Because every parameter is a String, swapping two arguments compiles silently; for example,
     * passing useDate in the produceDate slot sends each date under the other key. A null value is
     * simply omitted.
     */
    public interface ImsInsertNewDeviceAPI {
        /**
         * Everything goes into the URL, so long free-text values such as position or tag are
         * URL-encoded by Retrofit and lengthen the query string. Nothing is serialized by the
         * converter on the way out.
         */
        @POST("app/device/insert")
        Observable<BaseBean> getData(@Query("token") String token,
                                     @Query("companyId") String companyId,
                                     @Query("name") String name, @Query("modelCode") String modelCode,
                                     @Query("firstType") String firstType,
                                     @Query("secondType") String secondType,
                                     @Query("deviceType") String deviceType,
                                     @Query("brand") String brand,
                                     @Query("produceCode") String produceCode,
                                     @Query("produceDate") String produceDate,
                                     @Query("useDate") String useDate,
                                     @Query("tag") String tag,
                                     @Query("position") String position,
                                     @Query("isUse") String isUse,
                                     @Query("isSpecial") String isSpecial,
                                     @Query("innerCode") String innerCode,
                                     @Query("checkDate") String checkDate,
                                     @Query("isOuterCheck") String isOuterCheck);
    }


    /**
     * 更新设备
     */
    public static ImsDeviceUpdateAPI getImsDeviceUpdateAPI() {
        if (mImsDeviceUpdateAPI == null) {
            mImsDeviceUpdateAPI = retrofit.create(ImsDeviceUpdateAPI.class);
        }

        return mImsDeviceUpdateAPI;
    }

    /**
     * This call takes twenty-six query Strings followed by a body list of ParamsBean. Compared
     * with insert, it adds id, code, img, producer, isWarn, isInspect, qrcode and fileUrl, and it
     * orders shared keys differently, for example innerCode before useDate. Call sites therefore
     * cannot reuse an insert argument list.
     */
    public interface ImsDeviceUpdateAPI {
        /**
         * The ParamsBean list is the only part serialized by the converter; all scalar device
         * fields travel in the URL. An empty list still sends a request, with an empty collection
         * as the body.
         */
        @POST("app/device/update")
        Observable<BaseBean> getData(@Query("token") String token,
                                     @Query("id") String id,
                                     @Query("code") String code,
                                     @Query("companyId") String companyId,
                                     @Query("name") String name, @Query("modelCode") String modelCode,
                                     @Query("img") String img,
                                     @Query("firstType") String firstType,
                                     @Query("secondType") String secondType,
                                     @Query("deviceType") String deviceType,
                                     @Query("brand") String brand,
                                     @Query("producer") String producer,
                                     @Query("produceCode") String produceCode,
                                     @Query("produceDate") String produceDate,
                                     @Query("innerCode") String innerCode,
                                     @Query("useDate") String useDate,
                                     @Query("checkDate") String checkDate,
                                     @Query("isUse") String isUse,
                                     @Query("isWarn") String isWarn,
                                     @Query("isOuterCheck") String isOuterCheck,
                                     @Query("isInspect") String isInspect,
                                     @Query("isSpecial") String isSpecial,
                                     @Query("tag") String tag,
                                     @Query("qrcode") String qrcode,
                                     @Query("fileUrl") String fileUrl,
                                     @Query("position") String position,
                                     @Body List<ImsDeviceDetailBean.DataBean.ParamsBean> listParms);
    }


    /**
     * 失效设备列表
     */
    public static ImsDeviceStopListAPI getImsDeviceStopListAPI() {
        if (mImsDeviceStopListAPI == null) {
            mImsDeviceStopListAPI = retrofit.create(ImsDeviceStopListAPI.class);
        }

        return mImsDeviceStopListAPI;
    }

    public interface ImsDeviceStopListAPI {
        /**
         * This call uses exactly the same request and response types as the device list call and
         * differs only in its path, so the same ImsUpDeviceBean filter can be sent to either.
         */
        @POST("app/device/invalid/page")
        Observable<ImsDeviceListBean> getData(@Query("token") String token, @Body ImsUpDeviceBean deviceBean);
    }


    /**
     * 获取一级类型数据
     */
    public static ImsDeviceTypeFirstAPI getImsDeviceTypeFirstAPI() {
        if (mImsDeviceTypeFirstAPI == null) {
            mImsDeviceTypeFirstAPI = retrofit.create(ImsDeviceTypeFirstAPI.class);
        }

        return mImsDeviceTypeFirstAPI;
    }

    public interface ImsDeviceTypeFirstAPI {
        /**
         * The first-level type list needs only the token. The second-level call below takes a
         * deviceTypeId, so a caller has a first-level id before asking for its children.
         */
        @POST("app/device/type/first")
        Observable<DeviceTypeFirstBean> getData(@Query("token") String token);
    }


    /**
     * 获取二级类型数据
     */
    public static ImsDeviceTypeSecondSmallAPI getImsDeviceTypeSecondSmallAPI() {
        if (mImsDeviceTypeSecondSmallAPI == null) {
            mImsDeviceTypeSecondSmallAPI = retrofit.create(ImsDeviceTypeSecondSmallAPI.class);
        }

        return mImsDeviceTypeSecondSmallAPI;
    }

    public interface ImsDeviceTypeSecondSmallAPI {
        /**
         * This call sends the chosen type under deviceTypeId and returns ImsSecondTypeListBean.
         */
        @POST("app/device/type/secondIncludeSmall")
        Observable<ImsSecondTypeListBean> getData(@Query("token") String token, @Query("deviceTypeId") String deviceTypeId);
    }


    /**
     * 设备报警--修改报警类型
     */
    public static ImsWarnXiugaiAPI getImsWarnXiugaiAPI() {
        if (mImsWarnXiugaiAPI == null) {
            mImsWarnXiugaiAPI = retrofit.create(ImsWarnXiugaiAPI.class);
        }

        return mImsWarnXiugaiAPI;
    }

    public interface ImsWarnXiugaiAPI {
        /**
         * The new alarm settings go in an ImsWarnSetData body, and the reply is the generic
         * BaseBean. Updated settings have to be read back through the getAlarmType calls.
         */
        @POST("app/sp/alarm/updateAlarmType")
        Observable<BaseBean> getData(@Query("token") String token, @Body ImsWarnSetData bean);
    }


    /**
     * 设备报警--获取报警类型
     */
    public static ImsWarnHuoQuAPI getImsWarnHuoQuAPI() {
        if (mImsWarnHuoQuAPI == null) {
            mImsWarnHuoQuAPI = retrofit.create(ImsWarnHuoQuAPI.class);
        }

        return mImsWarnHuoQuAPI;
    }

    public interface ImsWarnHuoQuAPI {
        /**
         * This call sends spId before spTypeId, the reverse of ImsAlarmGetAlarmTypeInfoAPI on the
         * same path; the argument order at a call site must follow this signature.
         */
        @POST("app/sp/alarm/getAlarmType")
        Observable<ImsWarnGetData> getData(@Query("token") String token, @Query("spId") String spId, @Query("spTypeId") String spTypeId);
    }


    /**
     * 设备报警--获取可联动的测点
     */
    public static ImsWarnGetAllowLinkAPI getImsWarnGetAllowLinkAPI() {
        if (mImsWarnGetAllowLinkAPI == null) {
            mImsWarnGetAllowLinkAPI = retrofit.create(ImsWarnGetAllowLinkAPI.class);
        }

        return mImsWarnGetAllowLinkAPI;
    }

    public interface ImsWarnGetAllowLinkAPI {
        /**
         * This call takes the token and spId only and returns ImsCanLinkWarnSpData.
         */
        @POST("app/sp/alarm/getAllowLinkSp")
        Observable<ImsCanLinkWarnSpData> getData(@Query("token") String token, @Query("spId") String spId);
    }


    /**
     * 设备报警--获取可用的条件测点
     */
    public static ImsWarnGetAllowConditionSpAPI getImsWarnGetAllowConditionSpAPI() {
        if (mImsWarnGetAllowConditionSpAPI == null) {
            mImsWarnGetAllowConditionSpAPI = retrofit.create(ImsWarnGetAllowConditionSpAPI.class);
        }

        return mImsWarnGetAllowConditionSpAPI;
    }

    public interface ImsWarnGetAllowConditionSpAPI {
        /**
         * This is the same path and key as ImsSpAlarmGetAllowConditionSpAPI, but with
         * ImsAllowConditiaonSpData as the response type.
         */
        @POST("app/sp/alarm/getAllowConditionSp")
        Observable<ImsAllowConditiaonSpData> getData(@Query("token") String token, @Query("spId") String spId);
    }


    /**
     * 设备报警--请求数据项
     */
    public static ImsWarnGetSpValueMapAPI getImsWarnGetSpValueMapAPI() {
        if (mImsWarnGetSpValueMapAPI == null) {
            mImsWarnGetSpValueMapAPI = retrofit.create(ImsWarnGetSpValueMapAPI.class);
        }

        return mImsWarnGetSpValueMapAPI;
    }

    public interface ImsWarnGetSpValueMapAPI {
        /**
         * This is the same path and key as ImsAppSpValueMapInfoAPI, parsed into
         * ImsGetAndSonYingsheData instead of ImsSpValueMapBean.
         */
        @POST("app/sp/getSpValueMap")
        Observable<ImsGetAndSonYingsheData> getData(@Query("token") String token, @Query("spId") String spId);
    }


    /**
     * 设备报警--权限
     */
    public static ImsWarnGetSpPermissionAPI getImsWarnGetSpPermissionAPI() {
        if (mImsWarnGetSpPermissionAPI == null) {
            mImsWarnGetSpPermissionAPI = retrofit.create(ImsWarnGetSpPermissionAPI.class);
        }

        return mImsWarnGetSpPermissionAPI;
    }

    public interface ImsWarnGetSpPermissionAPI {
        /**
         * This call takes no point id, only the token, and returns ImsPermisitionInfoData.
         */
        @POST("app/sp/getPermission")
        Observable<ImsPermisitionInfoData> getData(@Query("token") String token);
    }


    /**
     * 设备报警--报警设置权限
     */
    public static ImsWarnGetAlarmSettingMissionAPI getImsWarnGetAlarmSettingMissionAPI() {
        if (mImsWarnGetAlarmSettingMissionAPI == null) {
            mImsWarnGetAlarmSettingMissionAPI = retrofit.create(ImsWarnGetAlarmSettingMissionAPI.class);
        }

        return mImsWarnGetAlarmSettingMissionAPI;
    }

    public interface ImsWarnGetAlarmSettingMissionAPI {
        /**
         * Unlike the permission call above, this one is keyed by spId and replies with the generic
         * BaseBean, so the caller reads the outcome from that bean alone.
         */
        @POST("app/sp/getAlarmSettingPermission")
        Observable<BaseBean> getData(@Query("token") String token, @Query("spId") String spId);
    }


}

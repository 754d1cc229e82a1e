/*
 * Sets up one shared Retrofit instance and hands out service proxies for several statistics
 * endpoints and a login endpoint. Each getter creates its proxy from that instance on the first
 * call, stores it in a public static field and returns the stored proxy after that. Every call
 * returns an RxJava Observable whose body fastjson converts into the declared bean. All parameters
 * travel as URL query parameters, even on POST.
 */
package buiness.someassist.net;

import buiness.someassist.bean.CompanyNodeTreeBean;
import buiness.someassist.bean.EwayTopMoudleData;
import buiness.user.device.model.CompanyDeviceTypeWithDeviceNumberBean;

import core.forconvert.EWayOkHttpUtil;

import core.bean.BaseBeans;
import core.forconvert.ImsCommonHttpSetting;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public class ReadDataNetService {

    /**
     * These two must stay declared above retrofit, because static fields initialize in textual
     * order and the builder reads them at that moment.
     */
    private static OkHttpClient okHttpClient = EWayOkHttpUtil.getOkHttpClient(null);
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    private static Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
            .baseUrl(ImsCommonHttpSetting.IMS_PATH)
            .addConverterFactory(FastJsonConverterFactory.create())
            .addCallAdapterFactory(rxJavaCallAdapterFactory)
            .build();


    @Deprecated
    public interface RequestEWYloginAPI {
        /**
         * An absolute URL here replaces the base URL, so this call does not go to IMS_PATH.
         */
        @POST("http://203.0.113.10:8082/eway_server/system/login/token")
        Observable<BaseBeans> getData(@Query("param") String param);

    }


    public static RequestGetCompanyNodeTreeAPI getRequestGetCompanyNodeTreeAPI() {
        if (mRequestGetCompanyNodeTreeAPI == null) {
            mRequestGetCompanyNodeTreeAPI = retrofit.create(RequestGetCompanyNodeTreeAPI.class);
        }
        return mRequestGetCompanyNodeTreeAPI;
    }

    /**
     * Public and mutable: the getter returns whatever is assigned here and only creates a proxy
     * while the field is null.
     */
    public static RequestGetCompanyNodeTreeAPI mRequestGetCompanyNodeTreeAPI;

    @Deprecated
    public interface RequestGetCompanyNodeTreeAPI {
        /**
         * A path starting with "/" is resolved against the host of IMS_PATH, dropping any path
         * part of the base URL.
         */
        @POST("/statistics/companynode/app/tree")
        Observable<CompanyNodeTreeBean> getData(@Query("token") String token,
                                                @Query("loginid") String loginid,
                                                @Query("companyid") String companyid,
                                                @Query("version") String version,
                                                @Query("objType") String objType);
    }

    public static RequestEWYloginAPI mRequestEWYloginAPI;

    public static RequestEWYloginAPI getRequestEWYloginAPI() {
        if (mRequestEWYloginAPI == null) {
            mRequestEWYloginAPI = retrofit.create(RequestEWYloginAPI.class);
        }
        return mRequestEWYloginAPI;
    }

    public static RequestgetCompanyDeviceTypeWithDeviceNumberAPI getRequestgetCompanyDeviceTypeWithDeviceNumberAPI() {
        if (mRequestgetCompanyDeviceTypeWithDeviceNumberAPI == null) {
            mRequestgetCompanyDeviceTypeWithDeviceNumberAPI = retrofit.create(RequestgetCompanyDeviceTypeWithDeviceNumberAPI.class);
        }
        return mRequestgetCompanyDeviceTypeWithDeviceNumberAPI;
    }


    public static RequestgetCompanyDeviceTypeWithDeviceNumberAPI mRequestgetCompanyDeviceTypeWithDeviceNumberAPI;

    @Deprecated
    public interface RequestgetCompanyDeviceTypeWithDeviceNumberAPI {
        /**
         * Query names are case-sensitive, so companyid and companyId are sent as two separate
         * parameters.
         */
        @POST("/statistics/device/getCompanyDeviceTypeWithDeviceNumber")
        Observable<CompanyDeviceTypeWithDeviceNumberBean> getData(@Query("token") String token,
                                                                          @Query("loginid") String loginid,
                                                                          @Query("companyid") String companyid,
                                                                          @Query("version") String version,
                                                                          @Query("companyId") String companyIdParam);
    }

    public interface RequestgetTopNumberAPI {
        /**
         * Without a leading "/" this path is appended to the full base URL, including its path.
         */
        @POST("app/statistic/outer/workdata")
        Observable<EwayTopMoudleData> getData(@Query("token") String token);
    }

    public static RequestgetTopNumberAPI getRequestgetTopNumberAPI() {
        if (mRequestgetTopNumberAPI == null)
            mRequestgetTopNumberAPI = retrofit.create(RequestgetTopNumberAPI.class);
        return mRequestgetTopNumberAPI;
    }

    public static RequestgetTopNumberAPI mRequestgetTopNumberAPI;

}

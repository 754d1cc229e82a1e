/*
 * Declares the Retrofit endpoint interfaces for project-item and procedure-task screens, and hands
 * out one cached proxy per interface. Every endpoint is a POST that passes the session token as a
 * URL query parameter. Most endpoints send their ids and filters as query parameters too, while
 * task submission and stop-status change send a bean as the request body. Each static getter
 * builds its proxy from the inherited `retrofit` instance on first use and stores it in the
 * matching static field. Callers subscribe to the returned RxJava `Observable` to send the request
 * and receive the parsed response bean.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.net;

import core.forconvert.EWayOkHttpUtil;

import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsCandoTaskResultBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureDetailListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureItemBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureSubmitBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProjectTaskDetailFindByTaskIdBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProjectTaskFindByItemProcedureBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsStopHistListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsStopOrNotUpdata;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.MainCountBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public class ProjetManNetService extends EWayOkHttpUtil {

    /**
     * Cached proxies, one per endpoint interface, each null until its getter first runs. They are
     * public, so other code can overwrite them; setting one back to null makes the next getter
     * call build a fresh proxy.
     */
    public static ImsProjectItemProcedureDetailAPI mImsProjectItemProcedureDetailAPI;
    public static ImsProjectTaskSubmitAPI mImsProjectTaskSubmitAPI;
    public static ImsProjectTaskCanDoTaskAPI mImsProjectTaskCanDoTaskAPI;
    public static ImsProjectTaskDetailFindByTaskidAPI mImsProjectTaskDetailFindByTaskidAPI;
    public static ImsProjectTaskFindByItemProcedureAPI mImsProjectTaskFindByItemProcedureAPI;
    public static ImsAppProjcetItemProcedureAcAPI mImsAppProjcetItemProcedureAcAPI;
    public static ImsProjectItemProcedureListAPI mImsProjectItemProcedureListAPI;
    public static ImsProjectManItemPageListAPI mImsProjectManItemPageListAPI;
    public static ImsProjectManMainCountAPI mImsProjectManMainCountAPI;
    public static ImsStopOrNotAPI mImsStopOrNotAPI;
    public static ImsStopHisAPI mImsStopHisAPI;

    public interface ImsProjectItemProcedureDetailAPI{
        @POST("app/project/item/procedure/detail")
        Observable<ImsProcedureDetailListBean> getData(@Query("token") String token, @Query("itemProcedureId") String itemProcedureId);
    }

    /**
     * Submits a filled-in procedure; the whole `ImsProcedureSubmitBean` goes in the request body,
     * serialized by whatever converter `retrofit` was configured with.
     */
    public interface ImsProjectTaskSubmitAPI{
        @POST("app/project/task/submit")
        Observable<BaseBean> getData(@Query("token") String token, @Body ImsProcedureSubmitBean bean);
    }

    /**
     * Queries task availability for an item and returns an `ImsCandoTaskResultBean`.
     */
    public interface ImsProjectTaskCanDoTaskAPI{
        @POST("app/project/task/canDoTask")
        Observable<ImsCandoTaskResultBean> getData(@Query("token") String token, @Query("itemId") String itemId);
    }

    public interface ImsProjectTaskDetailFindByTaskidAPI{
        @POST("app/project/task/detail/findByTaskId")
        Observable<ImsProjectTaskDetailFindByTaskIdBean> getData(@Query("token") String token, @Query("taskId") String taskId);
    }

    /**
     * Finds a task by the pair of item id and procedure id; both ids are needed to identify it.
     */
    public interface ImsProjectTaskFindByItemProcedureAPI{
        @POST("app/project/task/findByItemProcedure")
        Observable<ImsProjectTaskFindByItemProcedureBean> getData(@Query("token") String token, @Query("itemId") String itemId,@Query("procedureId") String procedureId);
    }

    /**
     * Posts an item procedure id and gets back only a generic `BaseBean` status.
     */
    public interface ImsAppProjcetItemProcedureAcAPI{
        @POST("app/project/item/procedure/active")
        Observable<BaseBean> getData(@Query("token") String token, @Query("itemProcedureId") String itemProcedureId);
    }

    public interface ImsProjectItemProcedureListAPI{
        @POST("app/project/item/procedure/list")
        Observable<ImsProcedureItemBean> getData(@Query("token") String token, @Query("itemId") String itemId);
    }

    public interface ImsProjectManItemPageListAPI{
        @POST("app/project/item/page/list")
        Observable<ItemPageListBean> getData(@Query("token") String token,@Query("status") String status,
                                              @Query("name") String name,@Query("startDate") String startDate,
                                              @Query("endDate") String endDate,@Query("companyId") String companyId,
                                              @Query("curPage") String curPage);
    }

    /**
     * Per-status counts that take the same name, date and company filters as the page list, but no
     * status or page number.
     */
    public interface ImsProjectManMainCountAPI{
        @POST("app/project/item/status/count")
        Observable<MainCountBean> getData(@Query("token") String token, @Query("name") String name,
                                          @Query("startDate") String startDate, @Query("endDate") String endDate,
                                          @Query("companyId") String companyId);
    }

    /**
     * Lazy getter: the first call creates the proxy with `retrofit.create` and caches it, and
     * later calls return that same instance. The other getters below follow the same pattern.
     */
    public static ImsProjectItemProcedureDetailAPI getImsProjectItemProcedureDetailAPI(){
        if(mImsProjectItemProcedureDetailAPI == null){
            mImsProjectItemProcedureDetailAPI = retrofit.create(ImsProjectItemProcedureDetailAPI.class);
        }
        return mImsProjectItemProcedureDetailAPI;
    }

    public static ImsProjectTaskSubmitAPI getImsProjectTaskSubmitAPI(){
        if(mImsProjectTaskSubmitAPI == null){
            mImsProjectTaskSubmitAPI = retrofit.create(ImsProjectTaskSubmitAPI.class);
        }
        return mImsProjectTaskSubmitAPI;
    }

    public static ImsProjectTaskCanDoTaskAPI getImsProjectTaskCanDoTaskAPI(){
        if(mImsProjectTaskCanDoTaskAPI == null){
            mImsProjectTaskCanDoTaskAPI = retrofit.create(ImsProjectTaskCanDoTaskAPI.class);
        }
        return mImsProjectTaskCanDoTaskAPI;
    }

    public static ImsProjectTaskDetailFindByTaskidAPI getImsProjectTaskDetailFindByTaskidAPI(){
        if(mImsProjectTaskDetailFindByTaskidAPI == null){
            mImsProjectTaskDetailFindByTaskidAPI = retrofit.create(ImsProjectTaskDetailFindByTaskidAPI.class);
        }
        return mImsProjectTaskDetailFindByTaskidAPI;
    }

    public static ImsProjectTaskFindByItemProcedureAPI getImsProjectTaskFindByItemProcedureAPI(){
        if(mImsProjectTaskFindByItemProcedureAPI == null){
            mImsProjectTaskFindByItemProcedureAPI = retrofit.create(ImsProjectTaskFindByItemProcedureAPI.class);
        }
        return mImsProjectTaskFindByItemProcedureAPI;
    }

    public static ImsAppProjcetItemProcedureAcAPI getImsAppProjcetItemProcedureAcAPI(){
        if(mImsAppProjcetItemProcedureAcAPI == null){
            mImsAppProjcetItemProcedureAcAPI = retrofit.create(ImsAppProjcetItemProcedureAcAPI.class);
        }
        return mImsAppProjcetItemProcedureAcAPI;
    }

    public static ImsProjectItemProcedureListAPI getImsProjectItemProcedureListAPI(){
        if(mImsProjectItemProcedureListAPI == null){
            mImsProjectItemProcedureListAPI = retrofit.create(ImsProjectItemProcedureListAPI.class);
        }
        return mImsProjectItemProcedureListAPI;
    }

    public static ImsProjectManItemPageListAPI getImsProjectManItemPageListAPI(){
        if(mImsProjectManItemPageListAPI == null){
            mImsProjectManItemPageListAPI = retrofit.create(ImsProjectManItemPageListAPI.class);
        }
        return mImsProjectManItemPageListAPI;
    }

    public static ImsProjectManMainCountAPI getImsProjectManMainCountAPI(){
        if(mImsProjectManMainCountAPI == null){
            mImsProjectManMainCountAPI = retrofit.create(ImsProjectManMainCountAPI.class);
        }
        return mImsProjectManMainCountAPI;
    }


    /**
     * Changes an item's stop status, sending `ImsStopOrNotUpdata` as the request body.
     */
    public interface ImsStopOrNotAPI{
        @POST("app/project/item/stop/changeStatus")
        Observable<BaseBean> getData(@Query("token") String token,@Body ImsStopOrNotUpdata bean);
    }

    public static ImsStopOrNotAPI getImsStopOrNotAPI(){
        if(mImsStopOrNotAPI == null){
            mImsStopOrNotAPI = retrofit.create(ImsStopOrNotAPI.class);
        }
        return mImsStopOrNotAPI;
    }

    /**
     * Lists the stop history for one project, keyed by `projectId`.
     */
    public interface ImsStopHisAPI{
        @POST("app/project/item/stop/list")
        Observable<ImsStopHistListBean> getData(@Query("token") String token,@Query("projectId") String projectId);
    }

    public static ImsStopHisAPI getImsStopHisAPI(){
        if(mImsStopHisAPI == null){
            mImsStopHisAPI = retrofit.create(ImsStopHisAPI.class);
        }
        return mImsStopHisAPI;
    }


}

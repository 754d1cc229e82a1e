/*
 * Declares Retrofit endpoint interfaces for approval flows, holiday history, inspection export and
 * settlement deductions, each paired with a lazily built static proxy. Every getter checks its
 * cached field and, on first use, asks the `retrofit` instance inherited from EWayOkHttpUtil to
 * generate an implementation, then returns that same object on later calls. All endpoints are POST
 * requests that carry the session token as a query parameter, and the RxJava Observables they
 * return send nothing until subscribed. Because the proxies are created on demand, the inherited
 * `retrofit` must already be set before the first getter call.
 */
package net.lorrilio.ewaycloudims.flow.net;

import core.forconvert.EWayOkHttpUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.flow.bean.AddFeeBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowFlowPartOrNextBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowGetDoIdBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowOrderListBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowResultUpBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowUnReadBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowUpStartBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsDefeeItemListBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsFlowApprovalDetailBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsFlowDefautlBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsHistoryHolidayBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsKouKuanListBean;
import net.lorrilio.ewaycloudims.flow.bean.JiesuanDanDetailBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Extends EWayOkHttpUtil only to reach its `retrofit` instance from static code; no instance of
 * this class is needed, since every member is static.
 */
public class FlowNetService extends EWayOkHttpUtil {

    public interface ImsGetFlowDefaultAPI {
        @POST("app/flow/get")
        Observable<ImsFlowDefautlBean> getData(@Query("token") String token, @Query("flowType") String flowType, @Query("price") String price);
    }

    /**
     * Cache for the proxy, null until the getter first runs; it is public and non-final, so
     * whatever another class stores here is what the getter hands out.
     */
    public static ImsGetFlowDefaultAPI mImsGetFlowDefaultAPI;

    /**
     * Lazy creation: the first call builds the proxy through retrofit.create and stores it, and
     * every later call skips creation and returns the stored object. The other getters below
     * repeat this pattern for their own interface.
     */
    public static ImsGetFlowDefaultAPI getImsGetFlowDefaultAPI() {
        if (mImsGetFlowDefaultAPI == null) {
            mImsGetFlowDefaultAPI = retrofit.create(ImsGetFlowDefaultAPI.class);
        }
        return mImsGetFlowDefaultAPI;
    }

    /**
     * Export endpoint whose reply is parsed into the same bean type as the default-flow lookup, so
     * both share one response shape.
     */
    public interface ImsGetCheckPDFAPI {
        @POST("app/inspect/task/export")
        Observable<ImsFlowDefautlBean> getData(@Query("token") String token, @Query("flowType") String flowType);
    }

    public static ImsGetCheckPDFAPI mImsGetCheckPDFAPI;

    public static ImsGetCheckPDFAPI getImsGetCheckPDFAPI() {
        if (mImsGetCheckPDFAPI == null) {
            mImsGetCheckPDFAPI = retrofit.create(ImsGetCheckPDFAPI.class);
        }
        return mImsGetCheckPDFAPI;
    }

    /**
     * Needs only the token; the server works out the initiator's department list from it.
     */
    public interface ImsGetInitatorPartAPI {
        @POST("app/flow/initiator/dept")
        Observable<FlowFlowPartOrNextBean> getData(@Query("token") String token);
    }

    public static ImsGetInitatorPartAPI mImsGetInitatorPartAPI;

    public static ImsGetInitatorPartAPI getImsGetInitatorPartAPI() {
        if (mImsGetInitatorPartAPI == null) {
            mImsGetInitatorPartAPI = retrofit.create(ImsGetInitatorPartAPI.class);
        }
        return mImsGetInitatorPartAPI;
    }

    /**
     * Fetches the next approvers for one flow instance, identified by doId.
     */
    public interface ImsGetApproverNextAPI {
        @POST("app/flow/approver/list")
        Observable<FlowFlowPartOrNextBean> getData(@Query("token") String token, @Query("doId") String doId);
    }

    public static ImsGetApproverNextAPI mImsGetApproverNextAPI;

    public static ImsGetApproverNextAPI getImsGetApproverNextAPI() {
        if (mImsGetApproverNextAPI == null) {
            mImsGetApproverNextAPI = retrofit.create(ImsGetApproverNextAPI.class);
        }
        return mImsGetApproverNextAPI;
    }

    /**
     * Starts a flow. The FlowUpStartBean goes in the request body, serialized by whatever
     * converter the shared retrofit was built with, while the token stays in the query string.
     */
    public interface ImsUpFlowStartAPI {
        @POST("app/flow/start")
        Observable<BaseBean> getData(@Query("token") String token, @Body FlowUpStartBean flowUpStartBean);
    }

    public static ImsUpFlowStartAPI mImsUpFlowStartAPI;

    public static ImsUpFlowStartAPI getImsUpFlowStartAPI() {
        if (mImsUpFlowStartAPI == null) {
            mImsUpFlowStartAPI = retrofit.create(ImsUpFlowStartAPI.class);
        }
        return mImsUpFlowStartAPI;
    }

    /**
     * Unread counter; takes the token alone.
     */
    public interface ImsUnReadFlowAPI {
        @POST("app/flow/unread/count")
        Observable<FlowUnReadBean> getData(@Query("token") String token);
    }

    public static ImsUnReadFlowAPI mImsUnReadFlowAPI;

    public static ImsUnReadFlowAPI getImsUnReadFlowAPI() {
        if (mImsUnReadFlowAPI == null) {
            mImsUnReadFlowAPI = retrofit.create(ImsUnReadFlowAPI.class);
        }
        return mImsUnReadFlowAPI;
    }

    /**
     * Marks the flow instance doId as read; queryType is sent along beside doId.
     */
    public interface ImsFlowHadReadStartAPI {
        @POST("app/flow/read")
        Observable<BaseBean> getData(@Query("token") String token, @Query("queryType") String queryType, @Query("doId") String doId);
    }

    public static ImsFlowHadReadStartAPI mImsFlowHadReadStartAPI;

    public static ImsFlowHadReadStartAPI getImsFlowHadReadStartAPI() {
        if (mImsFlowHadReadStartAPI == null) {
            mImsFlowHadReadStartAPI = retrofit.create(ImsFlowHadReadStartAPI.class);
        }
        return mImsFlowHadReadStartAPI;
    }

    /**
     * Loads a settlement detail keyed by both jobId and flowDoId; either one left null is dropped
     * from the query instead of being sent empty.
     */
    public interface ImsAppCustomerSetlemetnInfoAPI {
        @POST("app/customer/settlement/info")
        Observable<JiesuanDanDetailBean> getData(@Query("token") String token, @Query("jobId") String jobId, @Query("flowDoId") String flowDoId);
    }

    public static ImsAppCustomerSetlemetnInfoAPI mImsAppCustomerSetlemetnInfoAPI;

    public static ImsAppCustomerSetlemetnInfoAPI getImsAppCustomerSetlemetnInfoAPI() {
        if (mImsAppCustomerSetlemetnInfoAPI == null) {
            mImsAppCustomerSetlemetnInfoAPI = retrofit.create(ImsAppCustomerSetlemetnInfoAPI.class);
        }
        return mImsAppCustomerSetlemetnInfoAPI;
    }

    /**
     * Paged approval list. curPage is a primitive int, so it is always sent (for example
     * curPage=1), whereas each String filter that is null is left out of the request.
     */
    public interface ImsGetapprovalListAPI {
        @POST("app/flow/approval/list")
        Observable<FlowOrderListBean> getData(@Query("token") String token,
                                              @Query("curPage") int curPage,
                                              @Query("queryType") String queryType,
                                              @Query("flowType") String flowType,
                                              @Query("searchValue") String searchValue,
                                              @Query("checkStatus") String checkStatus,
                                              @Query("id") String id);
    }

    public static ImsGetapprovalListAPI mImsGetapprovalListAPI;

    public static ImsGetapprovalListAPI getImsGetapprovalListAPI() {
        if (mImsGetapprovalListAPI == null) {
            mImsGetapprovalListAPI = retrofit.create(ImsGetapprovalListAPI.class);
        }
        return mImsGetapprovalListAPI;
    }

    /**
     * Detail view for one approval, keyed by doId.
     */
    public interface ImsGetApprovalDetailAPI {
        @POST("app/flow/approval/detail")
        Observable<ImsFlowApprovalDetailBean> getData(@Query("token") String token,
                                                      @Query("doId") String doId);
    }

    public static ImsGetApprovalDetailAPI mImsGetApprovalDetailAPI;

    public static ImsGetApprovalDetailAPI getImsGetApprovalDetailAPI() {
        if (mImsGetApprovalDetailAPI == null) {
            mImsGetApprovalDetailAPI = retrofit.create(ImsGetApprovalDetailAPI.class);
        }
        return mImsGetApprovalDetailAPI;
    }

    /**
     * Lists deductions attached to one settlement, keyed by settlementId.
     */
    public interface ImsGetFlowGetSettleMentDeductListAPI {
        @POST("app/flow/getSettlementDeductList")
        Observable<ImsKouKuanListBean> getData(@Query("token") String token,
                                               @Query("settlementId") String settlementId);
    }

    public static ImsGetFlowGetSettleMentDeductListAPI mImsGetFlowGetSettleMentDeductListAPI;

    public static ImsGetFlowGetSettleMentDeductListAPI getImsGetFlowGetSettleMentDeductListAPI() {
        if (mImsGetFlowGetSettleMentDeductListAPI == null) {
            mImsGetFlowGetSettleMentDeductListAPI = retrofit.create(ImsGetFlowGetSettleMentDeductListAPI.class);
        }
        return mImsGetFlowGetSettleMentDeductListAPI;
    }

    /**
     * Submits an approval decision; the FlowResultUpBean travels in the body and the token in the
     * query.
     */
    public interface ImsGetApprovalResultAPI {
        @POST("app/flow/approval")
        Observable<BaseBean> getData(@Query("token") String token,
                                     @Body FlowResultUpBean flowResultUpBean);
    }

    public static ImsGetApprovalResultAPI mImsGetApprovalResultAPI;

    public static ImsGetApprovalResultAPI getImsGetApprovalResultAPI() {
        if (mImsGetApprovalResultAPI == null) {
            mImsGetApprovalResultAPI = retrofit.create(ImsGetApprovalResultAPI.class);
        }
        return mImsGetApprovalResultAPI;
    }

    /**
     * Holiday history with an id filter. curPage is always sent as a number; passing null for id
     * drops it, which gives the same query as the no-id variant below.
     */
    public interface ImsGetHolidayAPI {
        @POST("app/holiday/history")
        Observable<ImsHistoryHolidayBean> getData(@Query("token") String token,
                                                  @Query("title") String title,
                                                  @Query("type") String type,
                                                  @Query("curPage") int curPage,
                                                  @Query("id") String id);
    }

    public static ImsGetHolidayAPI mImsGetHolidayAPI;

    public static ImsGetHolidayAPI getImsGetHolidayAPI() {
        if (mImsGetHolidayAPI == null) {
            mImsGetHolidayAPI = retrofit.create(ImsGetHolidayAPI.class);
        }
        return mImsGetHolidayAPI;
    }

    /**
     * Same path as ImsGetHolidayAPI but with no id parameter at all, so callers without an id need
     * not pass null.
     */
    public interface ImsGetHolidayNoIdAPI {
        @POST("app/holiday/history")
        Observable<ImsHistoryHolidayBean> getData(@Query("token") String token,
                                                  @Query("title") String title,
                                                  @Query("type") String type,
                                                  @Query("curPage") int curPage);
    }

    public static ImsGetHolidayNoIdAPI mImsGetHolidayNoIdAPI;

    public static ImsGetHolidayNoIdAPI getImsGetHolidayNoIdAPI() {
        if (mImsGetHolidayNoIdAPI == null) {
            mImsGetHolidayNoIdAPI = retrofit.create(ImsGetHolidayNoIdAPI.class);
        }
        return mImsGetHolidayNoIdAPI;
    }

    /**
     * Closes a task by id; closeTask is an int and always appears in the query, e.g. closeTask=1
     * sends "closeTask=1".
     */
    public interface ImsCloseCheckOrderAPI {
        @POST("app/holiday/closetask")
        Observable<BaseBean> getData(@Query("token") String token,
                                     @Query("id") String id,
                                     @Query("closeTask") int closeTask);
    }

    public static ImsCloseCheckOrderAPI mImsCloseCheckOrderAPI;

    public static ImsCloseCheckOrderAPI getImsCloseCheckOrderAPI() {
        if (mImsCloseCheckOrderAPI == null) {
            mImsCloseCheckOrderAPI = retrofit.create(ImsCloseCheckOrderAPI.class);
        }
        return mImsCloseCheckOrderAPI;
    }

    /**
     * Lists deductions linked to a job, keyed by jobId.
     */
    public interface ImsAppFlowGetLinkEduceListAPI {
        @POST("app/flow/getLinkDeductList")
        Observable<ImsDefeeItemListBean> getData(@Query("token") String token,
                                                 @Query("jobId") String jobId);
    }

    public static ImsAppFlowGetLinkEduceListAPI mImsAppFlowGetLinkEduceListAPI;

    public static ImsAppFlowGetLinkEduceListAPI getImsAppFlowGetLinkEduceListAPI() {
        if (mImsAppFlowGetLinkEduceListAPI == null) {
            mImsAppFlowGetLinkEduceListAPI = retrofit.create(ImsAppFlowGetLinkEduceListAPI.class);
        }
        return mImsAppFlowGetLinkEduceListAPI;
    }

    /**
     * Sends the whole List of AddFeeBean as the single request body, so every deduction is
     * submitted in one call rather than one request per item.
     */
    public interface ImsAppFlowSubmitCheckDeductAPI {
        @POST("app/flow/submitCheckDeduct")
        Observable<BaseBean> getData(@Query("token") String token,
                                     @Body List<AddFeeBean> deductions);
    }

    public static ImsAppFlowSubmitCheckDeductAPI mImsAppFlowSubmitCheckDeductAPI;

    public static ImsAppFlowSubmitCheckDeductAPI getImsAppFlowSubmitCheckDeductAPI() {
        if (mImsAppFlowSubmitCheckDeductAPI == null) {
            mImsAppFlowSubmitCheckDeductAPI = retrofit.create(ImsAppFlowSubmitCheckDeductAPI.class);
        }
        return mImsAppFlowSubmitCheckDeductAPI;
    }

    /**
     * Looks up flow data for a job by jobId; the reply is parsed into FlowGetDoIdBean.
     */
    public interface ImsGetDoFlowIdAPI {
        @POST("app/flow/get/flow")
        Observable<FlowGetDoIdBean> getData(@Query("token") String token,
                                            @Query("jobId") String jobId);
    }

    public static ImsGetDoFlowIdAPI mImsGetDoFlowIdAPI;

    public static ImsGetDoFlowIdAPI getImsGetDoFlowIdAPI() {
        if (mImsGetDoFlowIdAPI == null) {
            mImsGetDoFlowIdAPI = retrofit.create(ImsGetDoFlowIdAPI.class);
        }
        return mImsGetDoFlowIdAPI;
    }
}

/*
 * Wraps the server calls for repair orders, inspection (check) orders, fault dictionaries,
 * contacts and approval flows, and turns each reply into the older bean types the rest of the app
 * reads. Two transport styles sit side by side. Legacy calls serialize their arguments into one
 * JSON string and post it through EWayHttp as the single form field named by PARAMS. Newer calls
 * go through the Rx services from ImsEwayCVRepairService or ImsEwayCVCheckService, run on an io
 * thread and deliver on the Android main thread. Either way, results reach the caller only through
 * the passed callback, and the class keeps no state, so calls are independent and may be made in
 * any order.
 */
package buiness.repair.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import buiness.device.model.DevicePartBean;
import buiness.flow.bean.FlowItemBean;
import buiness.flow.bean.FlowItemDetailBean;
import buiness.flow.bean.FlowStatusNumBean;
import buiness.flow.bean.FlowhistoryBean;
import buiness.flow.bean.NowFlowStateBean;
import buiness.flow.bean.ProcessDefaultBean;
import buiness.repair.model.bean.DynamicQueryBean;
import buiness.repair.model.bean.DynamicQueryListBean;
import buiness.repair.model.bean.EwayCompanyBean;
import buiness.repair.model.bean.EwayCountRepari;
import buiness.repair.model.bean.EwayCountRepariBean;
import buiness.repair.model.bean.EwayTeamHistoryListBean;
import buiness.repair.model.bean.PhotoDetailBean;
import buiness.repair.model.bean.RepairFaultDoMethodListBean;
import buiness.repair.model.bean.RepairFaultReasonListBean;
import buiness.repair.model.bean.RepairFaultmsgListBean;
import buiness.repair.model.bean.RepairOrderDetailBean;
import buiness.repair.model.bean.RepairOrderListBean;
import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.repair.model.bean.RepairPeoplesDetailBean;
import buiness.repair.model.bean.RepairPhoto;
import buiness.repair.model.bean.RepairProjectsBean;
import buiness.repair.model.bean.SaveBean;
import buiness.repair.model.bean.SaveOrderDetailBean;
import core.forconvert.net.repair.bean.EwayOuterRepairInfoBean.DataBean.ScoreBean;
import buiness.repair.model.callback.OnCompanyMessCallBack;
import buiness.system.fragment.NewAssessmentFragment;
import buiness.system.model.bean.AssessmentBean;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.check.bean.EwayCheckRepari;
import buiness.user.check.bean.EwayCountCheckBean;
import buiness.user.device.model.UserCousomConfirmTypeBean;

import com.alibaba.fastjson.JSON;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;

import core.bean.BaseBeans;
import core.bean.UploadingBean;
import core.callback.EWayHttpJsonCallBack;
import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.net.check.ImsEwayCVCheckService;
import core.forconvert.net.check.bean.EwayCheckCountGetNumBean;
import core.forconvert.net.check.bean.EwayCheckCountUpBean;
import core.forconvert.net.repair.ImsEwayCVRepairService;
import core.forconvert.net.repair.bean.EwayAppRepairOuterCommitBean;
import core.forconvert.net.repair.bean.EwayAppRepairOuterFlowHistoryBean;
import core.forconvert.net.repair.bean.EwayCheckConfirmSaveBean;
import core.forconvert.net.repair.bean.EwayCheckOuterFlowBean;
import core.forconvert.net.repair.bean.EwayConfirmTypeDataBean;
import core.forconvert.net.repair.bean.EwayOuterRepairInfoBean;
import core.forconvert.net.repair.bean.EwayRepairConfirmSaveBean;
import core.forconvert.net.repair.bean.EwayRepairGetMorkLinkerBean;
import core.forconvert.net.repair.bean.EwayRepairOuterCountBean;
import core.forconvert.net.repair.bean.EwayRepairOuterFlowBean;
import core.forconvert.net.repair.bean.EwayRepairOuterGetCustomerBean;
import core.forconvert.net.repair.bean.EwayRepairOuterListBean;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.OkHttpDownUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds only static methods and constants. Nothing is instantiated or cached, so every call builds
 * its own request and its own anonymous callback adapter. Two concurrent calls never share a
 * payload, an observer or a result object.
 */
public class RepairHttpApi {

    /**
     * Key names used inside the legacy JSON payloads. The values are written verbatim as object
     * keys, so changing a spelling or case here changes what every legacy call sends, not just one
     * method.
     */
    private static final String PARAMS_EWAYTOKEN="ewaytoken";
    private static final String PARAMS_LOGINID="loginid";
    private static final String PARAMS_TYPEID="typeid";
    /**
     * Key for the page index in legacy payloads. requestRepairOrderList and requestGetFlowList
     * turn an int page into text before putting it. The other callers pass a String they receive,
     * so the page format there is whatever the caller supplies.
     */
    private static final String PARAMS_PAGE="pagenum";
    private static final String PARAMS_FLAG="flag";
    private static final String PARAMS_REPAIRDAYS="repairdays";
    private static final String PARAMS_SEARCHNAME="searchname";
    private static final String PARAMS_DEVICETYPEID = "devicetypeid";
    /**
     * requestRepairOrderList fills this key from its repairID argument, not from a parameter named
     * createman. Anyone renaming arguments should keep that mapping.
     */
    private static final String PARAMS_CREATEMAN = "createman";
    private static final String PARAMS_OPERHOURS = "operhours";
    private static final String PARAMS_OPERPOSITION = "operposition";
    private static final String PARAMS_NETPOINTID ="netpointid";
    private static final String PARAMS_EMPLOYEEID = "employeeid";
    private static final String PARAMS_EMPLOYEENAME = "employeename";
    private static final String PARAMS_JOBID = "jobid";
    private static final String PARAMS_TEL ="tel";
    private static final String PARAMS_CONFIRMTEL ="confirmtel";
    private static final String PARAMS_ADDR ="addr";
    private static final String PARAMS_PERSONNAME ="personname";
    private static final String PARAMS_CHECKID ="checkid";
    private static final String PARAMS_MSGID ="msgid";
    private static final String PARAMS_REASONID="reasonid";
    private static final String PARAMS_USERTYPE = "usertype";
    private static final String PARAMS_METHODID = "methodid";
    private static final String PARAMS_REPAIRID = "repairid";
    private static final String PARAMS_VERSION = "version";

    /**
     * Name of the one form field that carries the whole serialized JSON object. Every EWayHttp
     * call in this class posts exactly one field under this name, so the request body is form data
     * whose single value is a JSON string, not a JSON body.
     */
    private static final String PARAMS = "param";

    /**
     * Legacy paged order query. It packs the filters into a JSON object, posts it once, and hands
     * the parsed RepairOrderListBean to cb without reshaping it. Every use of cb is guarded here,
     * so cb may be null. The Rx-based methods further down do not allow that.
     */
    public static void requestRepairOrderList(Context context,
                                              String ewayToken,
                                              String loginid,
                                              String typeid,
                                              int usertype,
                                              int pagenum,
                                              String flag,
                                              String date,
                                              String repairID,
                                              String searchname,
                                              String isid,
                                              String begindate,
                                              String enddate,
                                              final OnCommonCallBack<RepairOrderListBean> cb){

        /* 开始请求 */

        JSONObject data = new JSONObject();
        // org.json's put removes the key when the value is null. Null filters are therefore absent
        // from the payload rather than sent as JSON null, so an omitted filter and a null filter
        // look the same to the receiver.
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_TYPEID, typeid);
            // The int page is sent as text, so pagenum 3 goes out as "3". Unlike the V2 method, no
            // 1-based to 0-based shift happens here.
            data.put(PARAMS_PAGE,String.valueOf(pagenum));
            data.put(PARAMS_FLAG, flag);
            data.put(PARAMS_REPAIRDAYS, date);
            // The repairID argument goes under the createman key. The key name and the argument
            // name differ on purpose of the mapping and must stay paired.
            data.put(PARAMS_CREATEMAN, repairID);
            data.put(PARAMS_SEARCHNAME, searchname);
            // These three keys are literal strings rather than constants. Their exact spelling is
            // what gets sent, so a typo here silently drops the filter.
            data.put("isid",isid);
            data.put("begindate",begindate);
            data.put("enddate",enddate);
        } catch (JSONException e) {
            // A failed put is only printed. The request below still goes out with whatever keys
            // were added before the failure, so a partial payload is possible rather than an
            // aborted call.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The whole JSON object becomes the text value of the one form field. The receiving side
        // gets a string to parse, not nested form fields.
        params.put(PARAMS, data.toString());
        // Posts to a fixed, hard-coded endpoint. Unlike the report download, this does not take
        // its base from ImsCommonHttpSetting, so changing the server address there does not affect
        // this call.
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/job/queryjob",
                params, new EWayHttpJsonCallBack<RepairOrderListBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String msg, RepairOrderListBean response) {
                        // cb gets the HTTP status, the raw response text in the msg slot, and the
                        // parsed bean. The msg argument here is the full body text, not a server
                        // message.
                        if (cb != null) {
                            cb.onSuccess(statusCode, msg, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, RepairOrderListBean errorResponse) {
                        if (cb != null) {
                            if (msg != null) {
                                // Reading the error body as BaseBeans works because the legacy
                                // replies share the optag, opmsg and opjson envelope, so opmsg can
                                // be pulled out without knowing the success type.
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, msg);
                                }
                            } else {
                                cb.onFail(statusCode, msg);
                            }
                        }
                    }

                    @Override
                    protected RepairOrderListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        RepairOrderListBean repairOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, RepairOrderListBean.class);
                        return repairOrderListBean;
                    }

                    @Override
                    public void onFinish() {
                        // super.onFinish runs first, so the library's own finishing work is done
                        // before the caller is told the request has ended.
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });

    }

    /**
     * Rx version of the order list. It fetches one page from the outer list service and copies
     * each row into a RepairOrderDetailBean, so existing screens that read the legacy bean keep
     * working. cb is used without null checks here and in every Rx-based method, so callers must
     * pass a non-null callback.
     */
    public static void requestRepairOrderListV2(Context context,
                                                String ewayToken,
                                                String loginid,
                                                int pagenum,
                                                String searchValue,
                                                String beginDate,
                                                String endDate,
                                                String flowFlag,
                                                String isid,
                                                String typeid,
                                                String createman,
                                                final OnCommonCallBack<RepairOrderListBean> cb){
        // Callers count pages from 1 and the service from 0. The expression is evaluated left to
        // right, so the subtraction happens before the string concatenation: pagenum 1 becomes "0"
        // and pagenum 4 becomes "3". The trailing empty string fills the service's last parameter.
        ImsEwayCVRepairService.getEwayRepairOuterListAPI().getData(ewayToken, pagenum - 1 + "", searchValue, beginDate, endDate, flowFlag, isid, typeid, createman, "")
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairOuterListBean>() {
                    @Override
                    public void onCompleted() {
                        // Completion maps to cb.onFinsh. On this method's error path only onFail
                        // is sent.
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                         // Every transport or parse error collapses into status 0 and one fixed
                         // retry text ("request failed, please try again later"). The Throwable's
                         // own message and type are not passed on.
                         cb.onFail(0,"请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(EwayRepairOuterListBean ewayRepairOuterListBean) {
                          // Status 0 is the only success value for this service. Any other status
                          // is sent to onError below.
                          if(ewayRepairOuterListBean.getStatus() == 0){
                              RepairOrderListBean tempReportOrderListBean = new RepairOrderListBean();
                              tempReportOrderListBean.setOpmsg(ewayRepairOuterListBean.getMsg());
                              // optag true marks success for readers of the legacy bean. It is set
                              // only on this path, because failures never build a bean at all.
                              tempReportOrderListBean.setOptag(true);
                              List<RepairOrderDetailBean> tempopjson = new ArrayList<RepairOrderDetailBean>();
                              // Rows keep the server's order and each row yields exactly one
                              // detail bean. An empty rows list therefore gives an empty opjson
                              // while still reporting success.
                              List<EwayRepairOuterListBean.DataBean.RowsBean> temprowsbeanlist = ewayRepairOuterListBean.getData().getRows();
                              for(int i=0;i<temprowsbeanlist.size();i++)
                              {
                                  EwayRepairOuterListBean.DataBean.RowsBean temprowsbean = temprowsbeanlist.get(i);
                                  RepairOrderDetailBean tempReportOrderDetailBean = new RepairOrderDetailBean();
                                  tempReportOrderDetailBean.setReportPosition(temprowsbean.getReportPosition());
                                  tempReportOrderDetailBean.setReportPosx(temprowsbean.getReportPointx());
                                  tempReportOrderDetailBean.setReportPosy(temprowsbean.getReportPointy());
                                  tempReportOrderDetailBean.setDeviceid(temprowsbean.getDeviceid());
                                  // The field names differ between the two models. The row's id
                                  // becomes jobid and its code becomes jobcode, which downstream
                                  // calls such as requestOrderDetail receive as jobid.
                                  tempReportOrderDetailBean.setJobid(temprowsbean.getId());
                                  tempReportOrderDetailBean.setJobcode(temprowsbean.getCode());
                                  tempReportOrderDetailBean.setNetpoint(temprowsbean.getBelongcompanyname());
                                  // belongcompanyid is written twice: to netpointid here and to
                                  // belongcompanyid further down. Both legacy fields therefore
                                  // always hold the same value.
                                  tempReportOrderDetailBean.setNetpointid(temprowsbean.getBelongcompanyid());
                                  tempReportOrderDetailBean.setCompanyid(temprowsbean.getRepaircompanyid());
                                  // The top-level company name fills customername, while
                                  // belongcompanyname filled netpoint above. Keep the two apart
                                  // when changing the mapping.
                                  tempReportOrderDetailBean.setCustomername(temprowsbean.getBelongtopcompanyname());
                                  tempReportOrderDetailBean.setDevicecode(temprowsbean.getDevicecode());
                                  tempReportOrderDetailBean.setDevicemodel(temprowsbean.getDevicemodel());
                                  tempReportOrderDetailBean.setDevicename(temprowsbean.getDevicename());
                                  tempReportOrderDetailBean.setTradetypename(temprowsbean.getTradetypename());
                                  tempReportOrderDetailBean.setJobname(temprowsbean.getRepairname());
                                  tempReportOrderDetailBean.setRepairdesc(temprowsbean.getRepairdesc());
                                  tempReportOrderDetailBean.setPhotofiles(temprowsbean.getPhotofiles());
                                  tempReportOrderDetailBean.setRepaircreatedate(temprowsbean.getCreatedate());
                                  tempReportOrderDetailBean.setFlag(temprowsbean.getFlag());
                                  tempReportOrderDetailBean.setFlagname(temprowsbean.getFlagname());
                                  // The row's origin value is stored in the legacy wltypename
                                  // field. Screens reading wltypename therefore show origin.
                                  tempReportOrderDetailBean.setWltypename(temprowsbean.getOrigin());
                                  tempReportOrderDetailBean.setRepairareaname(temprowsbean.getRepairareaname());
                                  // The reporting person's name and phone fill callmanname and
                                  // tel. callman itself and its token and login fields are set to
                                  // empty strings below.
                                  tempReportOrderDetailBean.setCallmanname(temprowsbean.getReportmanname());
                                  tempReportOrderDetailBean.setTel(temprowsbean.getReportmantel());
                                  tempReportOrderDetailBean.setCanoper(temprowsbean.getCanoper());
                                  tempReportOrderDetailBean.setNetpointaddr(temprowsbean.getBelongcompanyaddr());
                                  tempReportOrderDetailBean.setPosx(temprowsbean.getPosx());
                                  tempReportOrderDetailBean.setPosy(temprowsbean.getPosy());
                                  // These three legacy fields get empty strings, not null. Code
                                  // that reads them sees "" and does not need to handle null.
                                  tempReportOrderDetailBean.setCallman("");
                                  tempReportOrderDetailBean.setCallmanewaytoken("");
                                  tempReportOrderDetailBean.setCallmanloginid("");
                                  // isareamanager becomes ismanager, and voicefile becomes
                                  // filename two lines down. These are renamings between models,
                                  // not different data.
                                  tempReportOrderDetailBean.setIsmanager(temprowsbean.getIsareamanager());
                                  tempReportOrderDetailBean.setRepaircanclereson(temprowsbean.getRepaircanclereson());
                                  tempReportOrderDetailBean.setFilename(temprowsbean.getVoicefile());
                                  tempReportOrderDetailBean.setDevicetypecode(temprowsbean.getDevicetypecode());
                                  tempReportOrderDetailBean.setDevicetypeid(temprowsbean.getDevicetypeid());
                                  tempReportOrderDetailBean.setBelongcompanyid(temprowsbean.getBelongcompanyid());
                                  tempReportOrderDetailBean.setSigndatetime(temprowsbean.getSigndatetime());
                                  tempReportOrderDetailBean.setConfirmtype(temprowsbean.getConfirmtype());
                                  tempReportOrderDetailBean.setSignAddr(temprowsbean.getSignAddr());
                                  tempReportOrderDetailBean.setIsSignConfirm(temprowsbean.getIsSignConfirm());
                                  // doFlow and isUserDefined arrive as text and become booleans.
                                  // Only the exact text "1" gives true, while "0", "true", null or
                                  // any other value gives false.
                                  tempReportOrderDetailBean.setDoFlow(("1".equals(temprowsbean.getDoFlow())?true:false));
                                  tempReportOrderDetailBean.setUserDefined(("1".equals(temprowsbean.getIsUserDefined())?true:false));
                                  tempReportOrderDetailBean.setIsChecking(temprowsbean.getIsChecking());
                                  // isedit is forced to an empty string for every row built from
                                  // this service.
                                  tempReportOrderDetailBean.setIsedit("");
                                  tempopjson.add(tempReportOrderDetailBean);
                              }

                              tempReportOrderListBean.setOpjson(tempopjson);

                              // cb gets status 0 and a null message. The server's msg travels only
                              // inside the bean as opmsg.
                              cb.onSuccess(0,null,tempReportOrderListBean);

                          }else{
                              // Calls this observer's own onError directly to reuse its failure
                              // reporting. A non-zero status is therefore shown with the generic
                              // text and status 0, and the server's status and msg are dropped.
                              onError(null);
                          }
                    }
                });
    }

    /**
     * Fetches per-state repair counts and repackages them as the legacy EwayCountRepariBean, whose
     * opjson is a list holding one counts object. Only token, search text, dates, typeid and
     * createman reach the service.
     */
    public static void requestRepaiCountNum(Context context,
                                            String ewayToken,
                                            String loginid,
                                            String searchValue,
                                            String beginDate,
                                            String endDate,
                                            int flag,
                                            String typeid,
                                            String createman,
                                            String companyids,
                                            final OnCommonCallBack<EwayCountRepariBean> cb){
        ImsEwayCVRepairService.getEwayRepairOuterCountAPI().getData(ewayToken, searchValue, beginDate, endDate, typeid, createman)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairOuterCountBean>() {
                    // Completion does nothing here. This method reports only through onSuccess or
                    // onFail, so callers must not wait for onFinsh from it.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                         // Failure gives status 0 and the fixed retry text, with no onFinsh
                         // afterwards.
                         cb.onFail(0,"请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(EwayRepairOuterCountBean ewayRepairOuterCountBean) {
                          if(ewayRepairOuterCountBean.getStatus() == 0){
                              EwayCountRepariBean mEwayCountRepariBean = new EwayCountRepariBean();
                              mEwayCountRepariBean.setOptag(true);
                              mEwayCountRepariBean.setOpmsg(ewayRepairOuterCountBean.getMsg());
                              EwayCountRepari tempEwayCountRepari = new EwayCountRepari();
                              // Each of the seven counters is copied one to one from the reply's
                              // data object into a single EwayCountRepari.
                              tempEwayCountRepari.setAllcount(ewayRepairOuterCountBean.getData().getAllcount());
                              tempEwayCountRepari.setDqrcount(ewayRepairOuterCountBean.getData().getDqrcount());
                              tempEwayCountRepari.setDwxcount(ewayRepairOuterCountBean.getData().getDwxcount());
                              tempEwayCountRepari.setWxzcount(ewayRepairOuterCountBean.getData().getWxzcount());
                              tempEwayCountRepari.setYcdcount(ewayRepairOuterCountBean.getData().getYcdcount());
                              tempEwayCountRepari.setYwxcount(ewayRepairOuterCountBean.getData().getYwxcount());
                              tempEwayCountRepari.setCdzcount(ewayRepairOuterCountBean.getData().getCdzcount());
                              List<EwayCountRepari> templist = new ArrayList<>();
                              // The one counts object is wrapped in a list because the legacy
                              // bean's opjson is list-typed. The list always has exactly one
                              // element on success.
                              templist.add(tempEwayCountRepari);
                              mEwayCountRepariBean.setOpjson(templist);
                              cb.onSuccess(0,null,mEwayCountRepariBean);
                          }else{
                              onError(null);
                          }

                    }
                });
    }

    /**
     * Sends repairid to the outer active service and reports a plain BaseBeans. Its opjson carries
     * the reply's data unchanged, in whatever shape the service returned.
     */
    public static void requestRepaiReBack(Context context,
                                          String ewayToken,
                                          String loginid,
                                          String repairid,
                                          final OnCommonCallBack<BaseBeans> cb){
        ImsEwayCVRepairService.getEwayRepairOuterActiveAPI().getData(ewayToken, repairid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                         // cb.onFinsh runs on completion and again after onFail in the error
                         // handler, so the caller's finishing step runs on both the success and
                         // failure paths.
                         cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                         cb.onFail(0,"请求失败，请稍后重试");
                         cb.onFinsh();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                         // Only status 0 counts as success here. The server's msg is kept as opmsg
                         // for the caller to show.
                         if(baseBean.getStatus() == 0){
                             BaseBeans tempResult = new BaseBeans();
                             tempResult.setOpmsg(baseBean.getMsg());
                             tempResult.setOptag(true);
                             tempResult.setOpjson(baseBean.getData());
                             cb.onSuccess(0,null,tempResult);
                         }else{
                              onError(null);
                         }
                    }
                });
    }

    /**
     * Builds an EwayCheckCountUpBean request body from the filters and maps the reply's seven
     * check counters into a one-element EwayCountCheckBean list. The token goes to the service as
     * a separate argument, not inside the body.
     */
    public static void requestChekcCountNum(Context context,
                                            String ewayToken,
                                            String loginid,
                                            String searchValue,
                                            String beginDate,
                                            String endDate,
                                            String faulttypeid,
                                            String typeid,
                                            String companyIds,
                                            final OnCommonCallBack<EwayCountCheckBean> cb){
        // Six filters go into the body, each through the setter of the same meaning, for example
        // companyIds to setCompanyIds.
        EwayCheckCountUpBean upBean = new EwayCheckCountUpBean();
        upBean.setBeginDate(beginDate);
        upBean.setEndDate(endDate);
        upBean.setCompanyIds(companyIds);
        upBean.setFaulttypeid(faulttypeid);
        upBean.setSearchValue(searchValue);
        upBean.setTypeid(typeid);
        // This is the only call here that uses ImsEwayCVCheckService. All the other Rx calls use
        // ImsEwayCVRepairService, including the check-side endpoints.
        ImsEwayCVCheckService.getEwayCheckGetOrderTotalCountAPI().getData(ewayToken, upBean)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckCountGetNumBean>() {
                    @Override
                    public void onCompleted() {
                         cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                         cb.onFail(0,"请求失败，请稍后重试");
                         cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayCheckCountGetNumBean ewayCheckCountGetNumBean) {
                          // Status 0 is success. The seven counters are copied into one
                          // EwayCheckRepari, which becomes the single element of opjson.
                          if(ewayCheckCountGetNumBean.getStatus() == 0){
                              EwayCountCheckBean tempResult = new EwayCountCheckBean();
                              tempResult.setOpmsg(ewayCheckCountGetNumBean.getMsg());
                              tempResult.setOptag(true);
                              List<EwayCheckRepari> opjson = new ArrayList<EwayCheckRepari>();
                              EwayCheckRepari tempEwayCheckRepari = new EwayCheckRepari();
                              tempEwayCheckRepari.setAllcount(ewayCheckCountGetNumBean.getData().getAllcount());
                              tempEwayCheckRepari.setByzcount(ewayCheckCountGetNumBean.getData().getByzcount());
                              tempEwayCheckRepari.setCancel(ewayCheckCountGetNumBean.getData().getCancel());
                              tempEwayCheckRepari.setDbycount(ewayCheckCountGetNumBean.getData().getDbycount());
                              tempEwayCheckRepari.setDqrcount(ewayCheckCountGetNumBean.getData().getDqrcount());
                              tempEwayCheckRepari.setYbycount(ewayCheckCountGetNumBean.getData().getYbycount());
                              tempEwayCheckRepari.setYgqcount(ewayCheckCountGetNumBean.getData().getYgqcount());
                              opjson.add(tempEwayCheckRepari);
                              tempResult.setOpjson(opjson);
                              cb.onSuccess(0,null,tempResult);
                          }else{
                              onError(null);
                          }
                    }
                });

    }

    /**
     * Sends a sign-in for a job through one of two services chosen by type: 1 uses the repair sign
     * service, and any other value uses the check sign service. Both branches send the same
     * arguments and build the same BaseBeans, so only the endpoint differs.
     */
    public static void requestSignin(Context context,
                                     String ewayToken,
                                     String loginid,
                                     String addr,
                                     String signAddr,
                                     String jobid,
                                     int type,
                                     String signdistance,
                                     final OnCommonCallBack<BaseBeans> cb){
        if(type == 1){
            // The service takes token, jobid, addr, signdistance, signAddr, which is a different
            // order from this method's parameters. Swapping addr and signAddr would go unnoticed
            // by the compiler, since both are strings.
            ImsEwayCVRepairService.getEwayAppRepairOuterSignAPI().getData(ewayToken, jobid, addr, signdistance, signAddr)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                             cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                              cb.onFail(0,"请求失败，请稍后重试");
                              cb.onFinsh();
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if(baseBean.getStatus() == 0){
                                BaseBeans tempResult = new BaseBeans();
                                tempResult.setOpmsg(baseBean.getMsg());
                                tempResult.setOptag(true);
                                // The sign reply's data is handed over unchanged in opjson, with
                                // optag true and the server msg as opmsg.
                                tempResult.setOpjson(baseBean.getData());
                                cb.onSuccess(0,null,tempResult);
                            }else{
                                onError(null);
                            }
                        }
                    });
        }else{
            // Check-side sign-in. It uses the same argument order as the repair branch and the
            // same success rule, status 0.
            ImsEwayCVRepairService.getEwayAppCheckOuterSignAPI().getData(ewayToken,jobid,addr,signdistance, signAddr)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                             cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                              cb.onFail(0,"请求失败，请稍后重试");
                              cb.onFinsh();
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                              if(baseBean.getStatus() == 0){
                                  BaseBeans tempResult = new BaseBeans();
                                  tempResult.setOpmsg(baseBean.getMsg());
                                  tempResult.setOptag(true);
                                  tempResult.setOpjson(baseBean.getData());
                                  cb.onSuccess(0,null,tempResult);
                              }else{
                                  onError(null);
                              }
                        }
                    });
        }

    }

    /**
     * Asks for the sign-in range of a job of the given jobtype. The raw data object is returned in
     * opjson for the caller to interpret, and loginid is accepted but not sent.
     */
    public static void requestGetLimitRangeData(Context context,
                                                String ewayToken,
                                                String loginid,
                                                String jobid,
                                                String jobtype,
                                                final OnCommonCallBack<BaseBeans> cb){
        // Only token, jobid and jobtype go to the service.
        ImsEwayCVRepairService.getEwayBaseDataGetJobSignRangeAPI().getData(ewayToken, jobid, jobtype)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                         cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                         // Status 0 is success. The bean is filled with the same three fields as
                         // elsewhere, only in a different order, which has no effect.
                         if(baseBean.getStatus() == 0){
                             BaseBeans baseBeans = new BaseBeans();
                                baseBeans.setOpjson(baseBean.getData());
                                baseBeans.setOptag(true);
                                baseBeans.setOpmsg(baseBean.getMsg());
                                cb.onSuccess(0,null,baseBeans);
                         }else{
                              onError(null);
                         }
                    }
                });
    }

    /**
     * Takes the whole order as a JSON string shaped like SaveBean, pulls the token out of it, and
     * re-maps its datajson part into the commit bean the service expects. The conversion goes
     * through JSON text and matches properties by name, so any field the commit bean lacks is
     * dropped without warning.
     */
    public static void requestSaveOrder(Context context,
                                        String datajson,
                                        final OnCommonCallBack<BaseBeans> cb){
        // Parsing happens on the calling thread before any request is made. Malformed text throws
        // from fastjson here and no callback runs.
        SaveBean save = JSON.parseObject(datajson,SaveBean.class);
        // The nested datajson object is written back to text so it can be parsed again as
        // EwayAppRepairOuterCommitBean. This is how the two unrelated bean classes are converted.
        String upjson = JSON.toJSONString(save.getDatajson());
        // The token comes from inside the saved JSON, not from a separate argument. The caller
        // must therefore embed ewaytoken in datajson.
        String token = save.getEwaytoken();
        EwayAppRepairOuterCommitBean upbean = JSON.parseObject(upjson, EwayAppRepairOuterCommitBean.class);
        ImsEwayCVRepairService.getEwayAppRepairOuterCommitAPI().getData(token,upbean)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                         cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                         cb.onFail(0,"请求失败，请稍后重试");
                         cb.onFinsh();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                         if(baseBean.getStatus() == 0){
                             BaseBeans tempResult = new BaseBeans();
                             tempResult.setOpmsg(baseBean.getMsg());
                             tempResult.setOptag(true);
                             tempResult.setOpjson(baseBean.getData());
                             cb.onSuccess(0,null,tempResult);
                         }else{
                              onError(null);
                         }
                    }
                });

    }

    /**
     * Rejects a job with a remark through the outer reject service. loginid is accepted but only
     * token, jobid and remark are sent.
     */
    public static void requestDisagreeOrder(Context context,
                                            String ewaytoken,
                                            String loginid,
                                            String jobid,
                                            String remark,
                                            final OnCommonCallBack<BaseBeans> cb){
        ImsEwayCVRepairService.getEwayAppRepairOuterRejectAPI().getData(ewaytoken, jobid, remark)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                         cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                         cb.onFail(0,"请求失败，请稍后重试");
                         cb.onFinsh();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                         // Besides 0, statuses 21201 and 21207 are also reported as success with
                         // optag true. Every other status goes to onError with the generic text.
                         if((baseBean.getStatus() == 0)||(baseBean.getStatus() == 21201)||(baseBean.getStatus() == 21207)){
                             BaseBeans tempResult = new BaseBeans();
                             tempResult.setOpmsg(baseBean.getMsg());
                             tempResult.setOptag(true);
                             tempResult.setOpjson(baseBean.getData());
                             cb.onSuccess(0,null,tempResult);
                         }else{
                              onError(null);
                         }
                    }
                });

    }

    /**
     * Loads a list of people for a job screen, picking the source by type and, for 1125, also by
     * assessmentType. 1122 reads linked contacts of netpointid; 1121 and 1124, and separately
     * 1120, 1126 and 1127, both delegate to EWayCommonHttpApi.requestPeoplesList. 1125 reads
     * customer contacts from the repair service when assessmentType is 7001, or from the check
     * service when it is 0. Any other combination makes no request and never calls cb.
     */
    public static void requestPeoplesList(Context context,
                                          String ewayToken,
                                          String loginid,
                                          int pagenum,
                                          int type,
                                          String netpointid,
                                          String jobid,
                                          int assessmentType,
                                          final OnCommonCallBack<RepairPeoplesDetailBean> cb){
        if(type == 1122){
            // Only netpointid and the token go to the linked-contacts service.
            ImsEwayCVRepairService.getEwayAppRepairOuterGetMoreLinkerAPI().getData(ewayToken, netpointid)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EwayRepairGetMorkLinkerBean>() {
                        @Override
                        public void onCompleted() {
                             cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                              cb.onFail(0,"请求失败，请稍后重试");
                              cb.onFinsh();
                        }

                        @Override
                        public void onNext(EwayRepairGetMorkLinkerBean ewayRepairGetMorkLinkerBean) {
                             // Status 0 is success. Every data entry becomes one RepairPeoplesBean
                             // in reply order.
                             if(ewayRepairGetMorkLinkerBean.getStatus() == 0){
                                 RepairPeoplesDetailBean tempResult = new RepairPeoplesDetailBean();
                                 tempResult.setOpmsg(ewayRepairGetMorkLinkerBean.getMsg());
                                 tempResult.setOptag(true);
                                 List<RepairPeoplesBean> opjson = new ArrayList<RepairPeoplesBean>();
                                 // personid fills both employeeid and persionid, so both
                                 // identifiers match for every entry built here.
                                 for(EwayRepairGetMorkLinkerBean.DataBean dataBean:ewayRepairGetMorkLinkerBean.getData()){
                                           RepairPeoplesBean tempRepairPeoplesBean = new RepairPeoplesBean();
                                           tempRepairPeoplesBean.setEmployeeid(dataBean.getPersonid());
                                           tempRepairPeoplesBean.setEmployeename(dataBean.getEmployeename());
                                           tempRepairPeoplesBean.setTel(dataBean.getTel());
                                           tempRepairPeoplesBean.setPhotofile(dataBean.getPhotofile());
                                           // Address, busy flag, area name, signature URL and
                                           // system flag are not in this reply. They are set to
                                           // empty strings rather than left null.
                                           tempRepairPeoplesBean.setAddr("");
                                           tempRepairPeoplesBean.setBusyflag("");
                                           tempRepairPeoplesBean.setAreaname("");
                                           tempRepairPeoplesBean.setSignurl("");
                                           tempRepairPeoplesBean.setIssystem("");
                                           tempRepairPeoplesBean.setNetpointname(dataBean.getNetpointname());
                                           tempRepairPeoplesBean.setCustomercompanyname(dataBean.getCustomercompanyname());
                                           tempRepairPeoplesBean.setPhoneno(dataBean.getPhoneno());
                                           tempRepairPeoplesBean.setEmail(dataBean.getEmail());
                                           tempRepairPeoplesBean.setPersionid(dataBean.getPersonid());
                                           // isfriend is copied through, so the caller can tell
                                           // which contacts are already linked.
                                           tempRepairPeoplesBean.setIsfriend(dataBean.getIsfriend());
                                           opjson.add(tempRepairPeoplesBean);
                                 }
                                 tempResult.setOpjson(opjson);
                                 cb.onSuccess(0,null,tempResult);
                             }else{
                                   onError(null);
                             }
                        }
                    });
        }else if((type == 1124)||(type == 1121)){
            // Delegates to the shared contacts call with an empty fourth argument and forwards
            // every callback unchanged. Status codes and messages here come from that call rather
            // than being reset to 0.
            EWayCommonHttpApi.requestPeoplesList(context, ewayToken, loginid, "", new OnCommonCallBack<RepairPeoplesDetailBean>() {
                @Override
                public void onSuccess(int statusCode, String msg, RepairPeoplesDetailBean t) {
                    cb.onSuccess(statusCode,msg,t);
                }

                @Override
                public void onFinsh() {
                    cb.onFinsh();
                }

                @Override
                public void onFail(int statusCode, String msg) {
                    cb.onFail(statusCode,msg);
                }
            });
        }else if((type == 1120)||(type == 1127)||(type == 1126)){
            // The call and the forwarding here are the same as in the branch above. Only the set
            // of type values that reach it differs.
            EWayCommonHttpApi.requestPeoplesList(context,ewayToken,loginid,"",new OnCommonCallBack<RepairPeoplesDetailBean>() {
                @Override
                public void onSuccess(int statusCode, String msg, RepairPeoplesDetailBean t) {
                    cb.onSuccess(statusCode,msg,t);
                }

                @Override
                public void onFinsh() {
                    cb.onFinsh();
                }

                @Override
                public void onFail(int statusCode, String msg) {
                    cb.onFail(statusCode,msg);
                }
            });
        }else if((type == 1125)&&(assessmentType == 7001)){
            // Customer contacts for the job, from the repair side.
            ImsEwayCVRepairService.getEwayAppRepairOuterGetCustomerAPI().getData(ewayToken, jobid)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EwayRepairOuterGetCustomerBean>() {
                        @Override
                        public void onCompleted() {
                             cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cb.onFail(0,"请求失败，请稍后重试");
                            cb.onFinsh();
                        }

                        @Override
                        public void onNext(EwayRepairOuterGetCustomerBean ewayRepairOuterGetCustomerBean) {
                             if(ewayRepairOuterGetCustomerBean.getStatus() == 0){
                                  RepairPeoplesDetailBean tempResult = new RepairPeoplesDetailBean();
                                  tempResult.setOpmsg(ewayRepairOuterGetCustomerBean.getMsg());
                                  tempResult.setOptag(true);
                                  List<RepairPeoplesBean> opjson = new ArrayList<RepairPeoplesBean>();
                                  // Only name, id, phone and photo are copied. The other
                                  // RepairPeoplesBean fields stay at their defaults.
                                  for(EwayRepairOuterGetCustomerBean.DataBean newData:ewayRepairOuterGetCustomerBean.getData()){
                                      RepairPeoplesBean olddata = new RepairPeoplesBean();
                                      olddata.setEmployeename(newData.getEmployeename());
                                      olddata.setEmployeeid(newData.getEmployeeid());
                                      olddata.setTel(newData.getTel());
                                      olddata.setPhotofile(newData.getPhotofile());
                                      opjson.add(olddata);
                                  }

                                  tempResult.setOpjson(opjson);

                                  cb.onSuccess(0,null,tempResult);

                             }else{
                                 onError(null);
                             }
                        }
                    });
        }else if((type == 1125)&&(assessmentType == 0)){
            // With assessmentType 0 the contacts come from the check-side service instead. 1125
            // with any other assessmentType matches no branch.
            ImsEwayCVRepairService.getEwayAppCheckOuterGetCustomerAPI().getData(ewayToken,jobid)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EwayRepairOuterGetCustomerBean>() {
                        @Override
                        public void onCompleted() {
                             cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // This branch forwards the Throwable's own message, so cb sees either
                            // the transport error text or the server msg wrapped below.
                            cb.onFail(0,e.getMessage());
                            cb.onFinsh();
                        }

                        @Override
                        public void onNext(EwayRepairOuterGetCustomerBean ewayRepairOuterGetCustomerBean) {
                            if(ewayRepairOuterGetCustomerBean.getStatus() == 0){
                                RepairPeoplesDetailBean tempResult = new RepairPeoplesDetailBean();
                                tempResult.setOpmsg(ewayRepairOuterGetCustomerBean.getMsg());
                                tempResult.setOptag(true);
                                List<RepairPeoplesBean> opjson = new ArrayList<RepairPeoplesBean>();
                                for(EwayRepairOuterGetCustomerBean.DataBean newData:ewayRepairOuterGetCustomerBean.getData()){
                                    RepairPeoplesBean olddata = new RepairPeoplesBean();
                                    olddata.setEmployeename(newData.getEmployeename());
                                    olddata.setEmployeeid(newData.getEmployeeid());
                                    olddata.setTel(newData.getTel());
                                    olddata.setPhotofile(newData.getPhotofile());
                                    opjson.add(olddata);
                                }

                                tempResult.setOpjson(opjson);

                                cb.onSuccess(0,null,tempResult);
                            }else{
                                // The server's msg is wrapped in an Exception so that it reaches
                                // cb.onFail through getMessage. The status code itself is not
                                // passed on.
                                onError(new Exception(ewayRepairOuterGetCustomerBean.getMsg()));
                            }
                        }
                    });
        }

    }

    /**
     * Calls the confirm getmsg service of either the repair or the check side for jobid and
     * confirmtel. TAG_REPAIR and TAG_REPAIR_USER go to the repair side and every other type goes
     * to the check side. The reply's data is returned untouched in opjson.
     */
    public static void requestMsg(Context context,
                                   String ewayToken,
                                   String loginid,
                                   String jobid,
                                   String confirmtel,
                                   int type,
                                   final OnCommonCallBack<BaseBeans> cb){
        if((type == NewAssessmentFragment.TAG_REPAIR)||(type == NewAssessmentFragment.TAG_REPAIR_USER)){
            // The service receives the token, jobid and confirmtel in that order. loginid is not
            // sent.
            ImsEwayCVRepairService.getEwayAppRepairOuterGetConfirmGetmsgAPI().getData(ewayToken, jobid, confirmtel)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                             cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cb.onFail(0,"请求失败，请稍后重试");
                            cb.onFinsh();
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                             // Status 0 is success. The server msg becomes opmsg and data becomes
                             // opjson.
                             if(baseBean.getStatus() == 0){
                                 BaseBeans tempResult = new BaseBeans();
                                 tempResult.setOpmsg(baseBean.getMsg());
                                 tempResult.setOptag(true);
                                 tempResult.setOpjson(baseBean.getData());
                                 cb.onSuccess(0,null,tempResult);
                             }else{
                                 onError(null);
                             }
                        }
                    });
        }else{
            // Check-side variant, with the same arguments and the same status rule as the repair
            // branch.
            ImsEwayCVRepairService.getEwayAppCheckOuterGetconfirmGetMsgAPI().getData(ewayToken, jobid, confirmtel)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                             cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cb.onFail(0,"请求失败，请稍后重试");
                            cb.onFinsh();
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                             if(baseBean.getStatus() == 0){
                                 BaseBeans tempResult = new BaseBeans();
                                 tempResult.setOpmsg(baseBean.getMsg());
                                 tempResult.setOptag(true);
                                 tempResult.setOpjson(baseBean.getData());
                                 cb.onSuccess(0,null,tempResult);
                             }else{
                                   onError(null);
                             }
                        }
                    });
        }

    }

    /**
     * Submits a confirmation and rating for a job. datajson is an UploadingBean whose datajson
     * part becomes an AssessmentBean, which is then copied field by field into the repair or the
     * check save bean depending on type. A non-zero status is raised as a Throwable carrying the
     * server msg, so cb sees the real reason.
     */
    public static void requestAssessment(Context context,
                                          String datajson,
                                          int type,
                                         final OnCommonCallBack<BaseBeans> cb){
         // Parsing runs on the calling thread before any request. Invalid JSON throws here and cb
         // is never called.
         UploadingBean bean = JSON.parseObject(datajson,UploadingBean.class);
         String token = bean.getEwaytoken();
         // The nested datajson is written back to text and parsed as AssessmentBean, converting
         // between the two shapes by property name.
         String tempjsion = JSON.toJSONString(bean.getDatajson());
         AssessmentBean assessmentBean = JSON.parseObject(tempjsion,AssessmentBean.class);
         if((type == NewAssessmentFragment.TAG_REPAIR)||(type == NewAssessmentFragment.TAG_REPAIR_USER)){
               EwayRepairConfirmSaveBean tempsavebean = new EwayRepairConfirmSaveBean();
               tempsavebean.setJobid(assessmentBean.getJobid());
               tempsavebean.setDoflow(assessmentBean.getDoflow());
               // type becomes a text flag: TAG_REPAIR gives "1" and TAG_REPAIR_USER gives "0". No
               // other value can reach this branch.
               tempsavebean.setType((type == NewAssessmentFragment.TAG_REPAIR?"1":"0"));
               tempsavebean.setConfirmflag(assessmentBean.getConfirmflag());
               tempsavebean.setNexttime(assessmentBean.getNexttime());
               tempsavebean.setXysjscore(assessmentBean.getXysjscore());
               tempsavebean.setZywsscore(assessmentBean.getZywsscore());
               tempsavebean.setFwtdscore(assessmentBean.getFwtdscore());
               tempsavebean.setZyznscore(assessmentBean.getZyznscore());
               tempsavebean.setSuggeststr(assessmentBean.getSuggeststr());
               tempsavebean.setConfirmman(assessmentBean.getConfirmman());
               tempsavebean.setConfirmtel(assessmentBean.getConfirmtel());
               tempsavebean.setVerifycode(assessmentBean.getVerifycode());
               tempsavebean.setSignURL(assessmentBean.getSignURL());
               // confirmtype and confirmphoto are read as fields, not through getters. The check
               // branch copies them the same way.
               tempsavebean.setConfirmtype(assessmentBean.confirmtype);
               tempsavebean.setConfirmphoto(assessmentBean.confirmphoto);
               // Only the repair save carries nexttime, xysjscore and repairphotourl; the check
               // save bean below has no such fields.
               tempsavebean.setRepairphotourl(assessmentBean.getRepairphotourl());
               ImsEwayCVRepairService.getEwayRepairConfirmSaveAPI().getData(token, tempsavebean)
                       .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Observer<BaseBean>() {
                           @Override
                           public void onCompleted() {
                                cb.onFinsh();
                           }

                           @Override
                           public void onError(Throwable e) {
                                 // The Throwable's message goes to cb. A rejected save therefore
                                 // shows the server's msg, while a transport failure shows that
                                 // error's message, which may be null.
                                 cb.onFail(0,e.getMessage());
                                 cb.onFinsh();
                           }

                           @Override
                           public void onNext(BaseBean baseBean) {
                                if(baseBean.getStatus() == 0){
                                    BaseBeans tempResult = new BaseBeans();
                                    tempResult.setOpmsg(baseBean.getMsg());
                                    tempResult.setOptag(true);
                                    tempResult.setOpjson(baseBean.getData());
                                    cb.onSuccess(0,null,tempResult);
                                }else{
                                    // The server msg becomes the Throwable message, so onError
                                    // passes it to cb.onFail and then calls onFinsh.
                                    onError(new Throwable(baseBean.getMsg()));
                                }
                           }
                       });
         }else{
               // Every type other than the two repair tags lands here, including TAG_CHECK.
               EwayCheckConfirmSaveBean tempsavebean = new EwayCheckConfirmSaveBean();
               tempsavebean.setCheckid(assessmentBean.getCheckid());
               tempsavebean.setDoflow(assessmentBean.getDoflow());
               // TAG_CHECK gives "1" and any other type reaching this branch gives "0". Here the
               // flag comes from type, not from a field of assessmentBean.
               tempsavebean.setType((type == NewAssessmentFragment.TAG_CHECK?"1":"0"));
               tempsavebean.setZywsscore(assessmentBean.getZywsscore());
               tempsavebean.setFwtdscore(assessmentBean.getFwtdscore());
               tempsavebean.setZyznscore(assessmentBean.getZyznscore());
               tempsavebean.setSuggeststr(assessmentBean.getSuggeststr());
               // satisfaction exists only on the check save. The repair branch sends confirmflag
               // and nexttime instead.
               tempsavebean.setSatisfaction(assessmentBean.getSatisfaction());
               tempsavebean.setVerifycode(assessmentBean.getVerifycode());
               tempsavebean.setConfirmtel(assessmentBean.getConfirmtel());
               tempsavebean.setConfirmman(assessmentBean.getConfirmman());
               tempsavebean.setSignURL(assessmentBean.getSignURL());
               tempsavebean.setConfirmtype(assessmentBean.confirmtype);
               tempsavebean.setConfirmphoto(assessmentBean.confirmphoto);
               ImsEwayCVRepairService.getEwayCheckConfirmSaveAPI().getData(token, tempsavebean)
                       .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Observer<BaseBean>() {
                           @Override
                           public void onCompleted() {
                                cb.onFinsh();
                           }

                           @Override
                           public void onError(Throwable e) {
                                 cb.onFail(0,e.getMessage());
                                 cb.onFinsh();
                           }

                           @Override
                           public void onNext(BaseBean baseBean) {
                                if(baseBean.getStatus() == 0){
                                    BaseBeans tempResult = new BaseBeans();
                                    tempResult.setOpmsg(baseBean.getMsg());
                                    tempResult.setOptag(true);
                                    tempResult.setOpjson(baseBean.getData());
                                    cb.onSuccess(0,null,tempResult);
                                }else{
                                    // Same error reporting as the repair branch, with the server
                                    // msg carried as the Throwable message.
                                    onError(new Throwable(baseBean.getMsg()));
                                }
                           }
                       });

         }

    }

    /**
     * Downloads the PDF report of a repair or check job to external storage and opens it in
     * whatever app handles PDFs. Only types "0" and "1" produce a URL. For any other type
     * reportFileUrl stays empty and the method returns without calling cb. loginid is accepted but
     * not sent.
     */
    public static void requestAssessmentReportFile(Context context,
                                                   String ewayToken,
                                                   String loginid,
                                                   String jobid,String type,final OnCommonCallBack<BaseBeans> cb){
         /* 检查或报修 */
        String reportFileUrl = "";
        if("0".equals(type)) {
            // jobid and the token are joined into the query string exactly as given. For example
            // jobid 42 yields "...previewpdf?jobid=42&token=" followed by the token. The check URL
            // sends the same value under the checkid key instead.
            reportFileUrl = ImsCommonHttpSetting.IMS_PATH+"app/repair/outer/previewpdf?jobid="+jobid+"&token="+ewayToken;
        } else if("1".equals(type)) {
            reportFileUrl =ImsCommonHttpSetting.IMS_PATH+"app/outercheck/previewpdf?checkid="+jobid+"&token="+ewayToken;
        } else if("3".equals(type)) {
        } else if("4".equals(type)) {
        }
        // Nothing happens, including callbacks, when no URL was built.
        if (!TextUtils.isEmpty(reportFileUrl)) {
            // The target is the ewaycloudims folder under external storage, named jobid plus
            // ".pdf". That is the same folder and name later passed to download, so the checks
            // after the download look at the file just written.
            final File tempfile = new File(Environment.getExternalStorageDirectory()+"/ewaycloudims/"+jobid+".pdf");
            // Any earlier copy is removed first, so a stale report cannot pass the size check
            // below if the new download writes nothing.
            if(tempfile.exists()){
               tempfile.delete();
            }
            // Progress updates are ignored. Only the final success or failure is reported to cb.
            OkHttpDownUtil.get()
                    .download(reportFileUrl, jobid+".pdf", "ewaycloudims", new OkHttpDownUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // Success is decided locally: the file must exist and be non-empty. Otherwise
                    // cb gets the download-failed text even though the downloader reported
                    // success.
                    if((tempfile.exists())&&(tempfile.length()>0)) {
                        //从本地打开文件
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        // NEW_TASK is needed because context may not be an Activity, and starting
                        // an activity from a non-activity context requires that flag.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromFile(tempfile);
                        // The MIME type is set explicitly so the system offers PDF viewers,
                        // whatever the file name.
                        i.setDataAndType(uri, "application/pdf");
                        // The viewer starts before cb.onSuccess. If no app can open PDFs,
                        // startActivity throws ActivityNotFoundException and cb is not called.
                        context.startActivity(i);
                        BaseBeans tempResult = new BaseBeans();
                        tempResult.setOpmsg("");
                        tempResult.setOptag(true);
                        // opjson is an empty string. The report is shown to the user, never
                        // returned to the caller.
                        tempResult.setOpjson("");
                        cb.onSuccess(0,null,tempResult);
                    }else{
                        cb.onFail(0,"下载失败");
                    }
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {
                    // A downloader failure gives the same download-failed text as an empty file.
                    // Neither outcome of this method calls cb.onFinsh.
                    cb.onFail(0,"下载失败");
                }
            });
        }

    }

    /**
     * Submits a cancellation confirmation with contact name, phone, description and image
     * reference through the outer cancel-confirm service. All seven strings are passed in the
     * order the service declares.
     */
    public static void requestCancelOrder400(Context context,
                                             String token,
                                             String id,
                                             String repairId,
                                             String contactsManName,
                                             String contactsManPhone,
                                             String contactsDesc,
                                             String contactsImg,
                                             final OnCommonCallBack<BaseBeans> cb){
        ImsEwayCVRepairService.getEwayAppRepairOuterCancelConfirm400API().getData(token, id, repairId, contactsManName, contactsManPhone, contactsDesc, contactsImg)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                         cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                          // Success here depends on the reply carrying a non-empty msg, not on its
                          // status, and optag records whether status was 0. A reply with status 5
                          // and msg "x" reaches onSuccess with optag false and opmsg "x". A null
                          // reply or one with an empty msg goes to onError.
                          if((baseBean != null)&&(!TextUtils.isEmpty(baseBean.getMsg()))){
                               BaseBeans tempresult = new BaseBeans();
                               tempresult.setOptag(baseBean.getStatus() == 0);
                               tempresult.setOpmsg(baseBean.getMsg());
                               // opjson is an empty string, so the reply's data is never passed
                               // on.
                               tempresult.setOpjson("");
                               cb.onSuccess(0,null,tempresult);
                          }else{
                              onError(null);
                          }
                    }
                });
    }

    /**
     * Cancels a job with a cancel type, topic and description through the check-side cancel
     * service. The same call is made whatever kind of job jobid names.
     */
    public static void requestCancelOrder(Context context,
                                          String token,
                                          String jobid,
                                          String canceltype,
                                          String topic,
                                          String descstr,
                                          final OnCommonCallBack<BaseBeans> cb){
         ImsEwayCVRepairService.getEwayAppCheckOuterCancleRepairAPI().getData(token, jobid, canceltype, topic, descstr)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                         cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                         // Statuses 0, 21201 and 21205 all count as success. This set differs from
                         // the reject call, which accepts 21201 and 21207.
                         if((baseBean.getStatus() == 0)||(baseBean.getStatus() == 21201)||(baseBean.getStatus() == 21205)){
                             BaseBeans tempresult = new BaseBeans();
                             tempresult.setOptag(true);
                             tempresult.setOpmsg(baseBean.getMsg());
                             // Only the server msg is kept; the reply's data is dropped and opjson
                             // is an empty string.
                             tempresult.setOpjson("");
                             cb.onSuccess(0,null,tempresult);
                         }else{
                            onError(null);
                         }
                    }
                });
    }

    /**
     * Accepts a job with operhours and operposition. type 1 goes to the repair accept service and
     * any other value to the check get-job service. The two branches send the same four arguments
     * and share the same success rule.
     */
    public static void requestAcceptOrder(Context context,
                                          String ewayToken,
                                          String loginid,
                                          String jobid,
                                          String operhours,
                                          String operposition,
                                          int type,
                                          final OnCommonCallBack<BaseBeans> cb){
        if(type == 1){
            ImsEwayCVRepairService.getEwayAppRepairOuterAcceptAPI().getData(ewayToken, jobid, operhours, operposition)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                             cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                              cb.onFail(0,"请求失败，请稍后重试");
                              cb.onFinsh();
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                             // Status 0 is success, and the data object goes unchanged into
                             // opjson.
                             if(baseBean.getStatus() == 0){
                                 BaseBeans tempResult = new BaseBeans();
                                 tempResult.setOpmsg(baseBean.getMsg());
                                 tempResult.setOptag(true);
                                 tempResult.setOpjson(baseBean.getData());
                                 cb.onSuccess(0,null,tempResult);
                             }else{
                                  onError(null);
                             }
                        }
                    });
        }else{
            // Check side. It uses the same argument order, token, jobid, operhours, operposition,
            // as the repair branch.
            ImsEwayCVRepairService.getEwayAppOuterCheckGetJobAPI().getData(ewayToken,jobid,operhours,operposition)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                             cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                             cb.onFail(0,"请求失败，请稍后重试");
                             cb.onFinsh();
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                             if(baseBean.getStatus() == 0){
                                 BaseBeans tempResult = new BaseBeans();
                                 tempResult.setOpmsg(baseBean.getMsg());
                                 tempResult.setOptag(true);
                                 tempResult.setOpjson(baseBean.getData());
                                 cb.onSuccess(0,null,tempResult);
                             }else{
                                 onError(null);
                             }
                        }
                    });
        }
    }

    /**
     * Assigns a job to one employee. 1121 and 1124 use the repair send service, 1126 and 1127 the
     * check send service, and any other type sends nothing and never calls cb. Only employeeid
     * identifies the person; the name and phone arguments are not sent.
     */
    public static void requestSendOrder(Context context,
                                        String ewayToken,
                                        String loginid,
                                        String jobid,
                                        String employeeid,
                                        String employeename,
                                        String tel,
                                        int type,
                                        final OnCommonCallBack<BaseBeans> cb){
          if((type == 1121)||(type == 1124)){
              ImsEwayCVRepairService.getEwayAppOuterRepairSendJobAPI().getData(ewayToken,jobid,employeeid)
                      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Observer<BaseBean>() {
                          @Override
                          public void onCompleted() {
                               cb.onFinsh();
                          }

                          @Override
                          public void onError(Throwable e) {
                               // The Throwable's message is forwarded, so both transport errors
                               // and server refusals show their own text.
                               cb.onFail(0,e.getMessage());
                               cb.onFinsh();
                          }

                          @Override
                          public void onNext(BaseBean baseBean) {
                               if(baseBean.getStatus() == 0){
                                   BaseBeans tempResult = new BaseBeans();
                                   tempResult.setOpmsg(baseBean.getMsg());
                                   tempResult.setOptag(true);
                                   tempResult.setOpjson(baseBean.getData());
                                   cb.onSuccess(0,null,tempResult);
                               }else{
                                    // The server msg becomes the Throwable message, so cb.onFail
                                    // shows it with status 0, followed by onFinsh.
                                    onError(new Throwable(baseBean.getMsg()));
                               }
                          }
                      });
          }else if((type == 1126)||(type == 1127)){
               ImsEwayCVRepairService.getEwayAppOuterCheckSendJobAPI().getData(ewayToken,jobid,employeeid)
                       .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Observer<BaseBean>() {
                           @Override
                           public void onCompleted() {
                                cb.onFinsh();
                           }

                           @Override
                           public void onError(Throwable e) {
                                cb.onFail(0,e.getMessage());
                                cb.onFinsh();
                           }

                           @Override
                           public void onNext(BaseBean baseBean) {
                                if(baseBean.getStatus() == 0){
                                    BaseBeans tempResult = new BaseBeans();
                                    tempResult.setOpmsg(baseBean.getMsg());
                                    tempResult.setOptag(true);
                                    tempResult.setOpjson(baseBean.getData());
                                    cb.onSuccess(0,null,tempResult);
                                }else{
                                     // An Exception is used here where the repair branch uses a
                                     // Throwable, but getMessage behaves the same for both, so cb
                                     // sees identical results.
                                     onError(new Exception(baseBean.getMsg()));
                                }
                           }
                       });
          }
    }

    /**
     * 查询自定义确认方式
     */
    public static void requestGetCustomConfirmType(Context context,
                                                   String ewayToken,
                                                   String loginid,
                                                   String jobid,
                                                   String mflag,
                                                   final OnCommonCallBack<UserCousomConfirmTypeBean> cb){
          // mflag picks the side by exact text, "check" or "repair". Any other value, including
          // null, sends nothing and never calls cb.
          if("check".equals(mflag)){
               ImsEwayCVRepairService.getEwayAppOuterCheckGetconfirmTypeAPI().getData(ewayToken, jobid)
                       .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Observer<EwayConfirmTypeDataBean>() {
                           @Override
                           public void onCompleted() {
                                cb.onFinsh();
                           }

                           @Override
                           public void onError(Throwable e) {
                                cb.onFail(0,"请求失败，请稍后重试");
                                cb.onFinsh();
                           }

                           @Override
                           public void onNext(EwayConfirmTypeDataBean bean) {
                                if(bean.getStatus() == 0){
                                    UserCousomConfirmTypeBean tempResult = new UserCousomConfirmTypeBean();
                                    tempResult.setOpmsg(bean.getMsg());
                                    tempResult.setOptag(true);
                                    // data is written back to text and parsed as a list of
                                    // OpjsonBean. This converts the service's entries into the
                                    // legacy item type by property name.
                                    List<UserCousomConfirmTypeBean.OpjsonBean> tempopjson = JSON.parseArray(JSON.toJSONString(bean.getData()),UserCousomConfirmTypeBean.OpjsonBean.class);
                                    tempResult.setOpjson(tempopjson);
                                    cb.onSuccess(0,null,tempResult);
                                }else{
                                     // A non-zero status is shown with the generic retry text. The
                                     // server's explanation is dropped.
                                     onError(null);
                                }
                           }
                       });
          }else if("repair".equals(mflag)){
                // Repair side, with the same conversion and error rules as the check branch.
                ImsEwayCVRepairService.getEwayAppRepairOuterGetconfirmTypeAPI().getData(ewayToken, jobid)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<EwayConfirmTypeDataBean>() {
                            @Override
                            public void onCompleted() {
                                 cb.onFinsh();
                            }

                            @Override
                            public void onError(Throwable e) {
                                 cb.onFail(0,"请求失败，请稍后重试");
                                 cb.onFinsh();
                            }

                            @Override
                            public void onNext(EwayConfirmTypeDataBean bean) {
                                 if(bean.getStatus() == 0){
                                     UserCousomConfirmTypeBean tempResult = new UserCousomConfirmTypeBean();
                                     tempResult.setOpmsg(bean.getMsg());
                                     tempResult.setOptag(true);
                                     List<UserCousomConfirmTypeBean.OpjsonBean> tempopjson = JSON.parseArray(JSON.toJSONString(bean.getData()),UserCousomConfirmTypeBean.OpjsonBean.class);
                                     tempResult.setOpjson(tempopjson);
                                     cb.onSuccess(0,null,tempResult);
                                 }else{
                                     onError(null);
                                 }
                            }
                        });
          }
    }

    /**
     * Loads the progress steps of a job for display. 1171 reads the check flow, whose reply has a
     * header (checkid, checkno, company and customer names) plus a step list. Any other type reads
     * the repair flow, whose reply is a plain list of steps.
     */
    public static void requestDynamicQuery(Context context,
                                           String ewayToken,
                                           String loginid,
                                           String jobid,
                                           int type,
                                           final OnCommonCallBack<DynamicQueryListBean> cb) {
        if (type == 1171) {
            ImsEwayCVRepairService.getEwayAppRepairOuterCheckOpmsgAPI().getData(ewayToken, jobid)
                  .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<EwayCheckOuterFlowBean>() {
                      @Override
                      public void onCompleted() {
                           cb.onFinsh();
                      }

                      @Override
                      public void onError(Throwable e) {
                            cb.onFail(0,"请求失败，请稍后重试");
                            cb.onFinsh();
                      }

                      @Override
                      public void onNext(EwayCheckOuterFlowBean bean) {
                            // Status 0 is success. The header fields are copied onto the result
                            // before the steps.
                            if(bean.getStatus() == 0){
                                 DynamicQueryListBean tempResult = new DynamicQueryListBean();
                                 tempResult.setOptag(true);
                                 tempResult.setOpmsg(bean.getMsg());
                                 tempResult.setCheckid(bean.getData().getCheckid());
                                 tempResult.setCheckno(bean.getData().getCheckno());
                                 tempResult.setCompanyname(bean.getData().getCompanyname());
                                 tempResult.setCustomername(bean.getData().getCustomername());
                                 List<DynamicQueryBean> step = new ArrayList<DynamicQueryBean>();
                                 // Steps are copied in reply order along with their steporder
                                 // value. No sorting happens here.
                                 for(int i=0;i<bean.getData().getStep().size();i++)
                                 {
                                      EwayCheckOuterFlowBean.DataBean.StepBean tempbackstepbean = bean.getData().getStep().get(i);
                                      DynamicQueryBean tempDynamicQueryBean = new DynamicQueryBean();
                                      tempDynamicQueryBean.setStepname(tempbackstepbean.getStepname());
                                      tempDynamicQueryBean.setEnddate(tempbackstepbean.getEnddate());
                                      tempDynamicQueryBean.setFlagname(tempbackstepbean.getFlagname());
                                      tempDynamicQueryBean.setDomantel(tempbackstepbean.getDomantel());
                                      tempDynamicQueryBean.setDomanname(tempbackstepbean.getDomanname());
                                      tempDynamicQueryBean.setSteporder(tempbackstepbean.getSteporder());
                                      step.add(tempDynamicQueryBean);
                                 }
                                 tempResult.setStep(step);
                                 cb.onSuccess(0,null,tempResult);
                            }else{
                                 onError(null);
                            }
                      }
                  });

        } else {
            // Repair flow. Only the token and jobid are sent.
            ImsEwayCVRepairService.getEwayAppRepairOuterFlowAPI().getData(ewayToken, jobid)
                   .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Observer<EwayRepairOuterFlowBean>() {
                       @Override
                       public void onCompleted() {
                             cb.onFinsh();
                       }

                       @Override
                       public void onError(Throwable e) {
                             cb.onFail(0,"请求失败，请稍后重试");
                             cb.onFinsh();
                       }

                       @Override
                       public void onNext(EwayRepairOuterFlowBean bean) {
                           if(bean.getStatus() == 0){
                               DynamicQueryListBean tempResult = new DynamicQueryListBean();
                               tempResult.setOptag(true);
                               tempResult.setOpmsg(bean.getMsg());
                               List<DynamicQueryBean> step = new ArrayList<DynamicQueryBean>();
                               for(int i=0;i<bean.getData().size();i++)
                               {
                                    EwayRepairOuterFlowBean.DataBean tempbackstepbean = bean.getData().get(i);
                                    DynamicQueryBean tempDynamicQueryBean = new DynamicQueryBean();
                                    // The repair flow gives only a description, a date and a phone
                                    // per step. These fill stepname, enddate and domantel, and the
                                    // other step fields stay unset, so the screen shows no flag or
                                    // person name for repair steps.
                                    tempDynamicQueryBean.setStepname(tempbackstepbean.getFlowDesc());
                                    tempDynamicQueryBean.setEnddate(tempbackstepbean.getCreatedDate());
                                    tempDynamicQueryBean.setDomantel(tempbackstepbean.getPhone());
                                    step.add(tempDynamicQueryBean);
                               }
                               tempResult.setStep(step);
                               cb.onSuccess(0,null,tempResult);

                           }else{
                               onError(null);
                           }
                       }
                   });


        }
    }

    /**
     * Loads a job's full detail and rebuilds the nested legacy structure: projects with their
     * photos and parts, the repairer list, and the score and repair-photo objects. Any non-zero
     * status is shown with the generic retry text.
     */
    public static void requestOrderDetail(Context context,
                                          String ewayToken,
                                          String loginid,
                                          String jobid,
                                          final OnCommonCallBack<SaveOrderDetailBean> cb){
         ImsEwayCVRepairService.getEwayAppRepairOuterInfoAPI().getData(ewayToken, jobid)
                 .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Observer<EwayOuterRepairInfoBean>() {
                     @Override
                     public void onCompleted() {
                          cb.onFinsh();
                     }

                     @Override
                     public void onError(Throwable e) {
                         cb.onFail(0,"请求失败，请稍后重试");
                         cb.onFinsh();
                     }

                     @Override
                     public void onNext(EwayOuterRepairInfoBean outerbean) {
                          if(outerbean.getStatus() == 0){
                              SaveOrderDetailBean tempResult = new SaveOrderDetailBean();
                              tempResult.setOpmsg(outerbean.getMsg());
                              tempResult.setOptag(true);
                              // Job id and dates are copied first; the nested lists are built
                              // below.
                              tempResult.setJobid(outerbean.getData().getJobid());
                              tempResult.setBegindate(outerbean.getData().getBegindate());
                              tempResult.setEnddate(outerbean.getData().getEnddate());
                              List<RepairProjectsBean> projects = new ArrayList<RepairProjectsBean>();
                              // Each project yields one RepairProjectsBean with its own photo and
                              // part lists built in the inner loops. All lists keep the reply's
                              // order.
                              for(EwayOuterRepairInfoBean.DataBean.ProjectsBean outerproject:outerbean.getData().getProjects()){
                                   RepairProjectsBean tempRepairProjectsBean = new RepairProjectsBean();
                                   tempRepairProjectsBean.setDeviceid(outerproject.getDeviceid());
                                   tempRepairProjectsBean.setDevicename(outerproject.getDevicename());
                                   tempRepairProjectsBean.setDevicemodel(outerproject.getDevicemodel());
                                   tempRepairProjectsBean.setDevicecode(outerproject.getDevicecode());
                                   tempRepairProjectsBean.setRepairtype(outerproject.getRepairtype());
                                   tempRepairProjectsBean.setFaultdesc(outerproject.getFaultdesc());
                                   tempRepairProjectsBean.setFaultcause(outerproject.getFaultcause());
                                   tempRepairProjectsBean.setFaultpart(outerproject.getFaultpart());
                                   tempRepairProjectsBean.setDoresult(outerproject.getDoresult());
                                   tempRepairProjectsBean.setRcastflag(outerproject.getRcastflag());
                                   tempRepairProjectsBean.setPcastflag(outerproject.getPcastflag());
                                   List<PhotoDetailBean> photos = new ArrayList<PhotoDetailBean>();
                                   // Photos keep their description, date, flag and URL, one
                                   // PhotoDetailBean per reply entry.
                                   for(EwayOuterRepairInfoBean.DataBean.ProjectsBean.PhotosBean photosBean:outerproject.getPhotos()){
                                         PhotoDetailBean photoDetailBean = new PhotoDetailBean();
                                         photoDetailBean.setDescstr(photosBean.getDescstr());
                                         photoDetailBean.setPhotodate(photosBean.getPhotodate());
                                         photoDetailBean.setPhotoflag(photosBean.getPhotoflag());
                                         photoDetailBean.setPhotourl(photosBean.getPhotourl());
                                         photos.add(photoDetailBean);
                                   }
                                   tempRepairProjectsBean.setPhotos(photos);
                                   List<DevicePartBean> parts = new ArrayList<DevicePartBean>();
                                   for(EwayOuterRepairInfoBean.DataBean.ProjectsBean.PartsBean npartsBean:outerproject.getParts()){
                                         DevicePartBean odevicePartBean = new DevicePartBean();
                                         odevicePartBean.setTypeid(npartsBean.getTypeid());
                                         odevicePartBean.setBrand(npartsBean.getBrand());
                                         odevicePartBean.setPartsname(npartsBean.getPartsname());
                                         odevicePartBean.setModel(npartsBean.getModel());
                                         // Part fields that the reply lacks, namely usecode,
                                         // paramstr and partstypename, are set to empty strings.
                                         odevicePartBean.setUsecode("");
                                         odevicePartBean.setParamstr("");
                                         odevicePartBean.setPictureurl(npartsBean.getPictureurl());
                                         odevicePartBean.setPartstypename("");
                                         odevicePartBean.setNeedcount(npartsBean.getNeedcount());
                                         // unittype fills both unittypename and unittype, so both
                                         // legacy fields show the same value.
                                         odevicePartBean.setUnittypename(npartsBean.getUnittype());
                                         odevicePartBean.setUnittype(npartsBean.getUnittype());
                                         odevicePartBean.setPrice(npartsBean.getPrice());
                                         odevicePartBean.setPcastflag(npartsBean.getPcastflag());
                                         odevicePartBean.setIsShowPrice(npartsBean.getIsShowPrice());
                                         odevicePartBean.setCompanyId(npartsBean.getCompanyId());
                                         odevicePartBean.setBaflag(npartsBean.getBaflag());
                                         odevicePartBean.setParttypeid(npartsBean.getParttypeid());
                                         odevicePartBean.setFixedflag(npartsBean.getFixedflag());
                                         parts.add(odevicePartBean);
                                   }
                                   tempRepairProjectsBean.setParts(parts);
                                   projects.add(tempRepairProjectsBean);
                              }
                              tempResult.setProjects(projects);
                              List<RepairPeoplesBean> repairers = new ArrayList<RepairPeoplesBean>();
                              // Repairers keep their signurl and issystem, which the contact lists
                              // in requestPeoplesList leave empty.
                              for(EwayOuterRepairInfoBean.DataBean.RepairersBean nrepairersBean:outerbean.getData().getRepairers()){
                                   RepairPeoplesBean orepairPeoplesBean = new RepairPeoplesBean();
                                   orepairPeoplesBean.setEmployeeid(nrepairersBean.getEmployeeid());
                                   orepairPeoplesBean.setEmployeename(nrepairersBean.getEmployeename());
                                   orepairPeoplesBean.setTel(nrepairersBean.getTel());
                                   orepairPeoplesBean.setSignurl(nrepairersBean.getSignurl());
                                   orepairPeoplesBean.setIssystem(nrepairersBean.getIssystem());
                                   repairers.add(orepairPeoplesBean);
                              }
                              tempResult.setRepairers(repairers);
                              tempResult.setIshook(outerbean.getData().getIshook());
                              tempResult.setDescstr(outerbean.getData().getDescstr());
                              tempResult.setTopic(outerbean.getData().getTopic());
                              tempResult.setRemarks(outerbean.getData().getRemarks());
                              // score and repairPhoto are loosely typed in the reply. They are
                              // converted by writing them to JSON text and parsing that as
                              // ScoreBean or RepairPhoto.
                              if(!TextUtils.isEmpty(JSON.toJSONString(outerbean.getData().getScore()))){
                                   ScoreBean scoreBean = JSON.parseObject(JSON.toJSONString(outerbean.getData().getScore()),ScoreBean.class);
                                   tempResult.setScore(scoreBean);
                              }
                              if(!TextUtils.isEmpty(JSON.toJSONString(outerbean.getData().getRepairPhoto()))){
                                   RepairPhoto repairPhoto = JSON.parseObject(JSON.toJSONString(outerbean.getData().getRepairPhoto()),RepairPhoto.class);
                                   tempResult.setRepairPhoto(repairPhoto);
                              }
                              // cb receives the fully rebuilt bean with status 0 and a null
                              // message. The server msg is available as opmsg.
                              cb.onSuccess(0,null,tempResult);
                          }else{
                              onError(null);
                          }
                     }
                 });
    }

    /**
     * Posts one paged dictionary query to the url the caller supplies. flag picks the bean used to
     * parse the reply: 1161 gives RepairFaultmsgListBean, 1162 RepairFaultReasonListBean and 1163
     * RepairFaultDoMethodListBean, and any other flag sends nothing. cb is a raw type, so the
     * caller receives whichever bean the flag selected and must cast it to match.
     */
    public static void requestGetfaultmsgListInfo(Context context,
                                                  String url,
                                                  int flag,
                                                  String ewayToken,
                                                  String loginid,
                                                  String mDevicetypeid,
                                                  String pagenum,
                                                  String searchname,
                                                  final OnCommonCallBack cb) {
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_DEVICETYPEID, mDevicetypeid);
            // pagenum is put as the String given, while requestRepairOrderList converts its int
            // page itself.
            data.put(PARAMS_PAGE, pagenum);
            data.put(PARAMS_SEARCHNAME, searchname);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The same params object serves whichever branch runs. It is built once before the flag
        // checks.
        params.put(PARAMS, data.toString());
        // The three ifs are independent rather than chained, but flag holds one value, so at most
        // one request is sent.
        if (flag == 1161) {
            EWayHttp.getInstance().doPost(context, url, params, new EWayHttpJsonCallBack<RepairFaultmsgListBean>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, RepairFaultmsgListBean response) {
                    if (cb != null) {
                        // cb receives the raw response text as msg and the parsed bean as its
                        // result.
                        cb.onSuccess(statusCode, rawJsonResponse, response);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, RepairFaultmsgListBean errorResponse) {
                    if (cb != null) {
                        if (rawJsonData != null) {
                            BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                            if (baseBeans != null) {
                                cb.onFail(statusCode, baseBeans.getOpmsg());
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }
                }

                @Override
                protected RepairFaultmsgListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    RepairFaultmsgListBean mRepairFaultmsgListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,RepairFaultmsgListBean.class);
                    return mRepairFaultmsgListBean;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (cb != null) {
                        cb.onFinsh();
                    }
                }
            });
        }
        if (flag == 1162) {
            // Fault-reason variant. It sends the same payload and differs only in the parse type.
            EWayHttp.getInstance().doPost(context, url, params, new EWayHttpJsonCallBack<RepairFaultReasonListBean>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, RepairFaultReasonListBean response) {
                    if (cb != null) {
                        cb.onSuccess(statusCode, rawJsonResponse, response);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, RepairFaultReasonListBean errorResponse) {
                    if (cb != null) {
                        if (rawJsonData != null) {
                            BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                            if (baseBeans != null) {
                                cb.onFail(statusCode, baseBeans.getOpmsg());
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }
                }

                @Override
                protected RepairFaultReasonListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    RepairFaultReasonListBean mRepairFaultReasonListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,RepairFaultReasonListBean.class);
                    return mRepairFaultReasonListBean;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (cb != null) {
                        cb.onFinsh();
                    }
                }
            });
        }
        if (flag == 1163) {
            // Handling-method variant. It sends the same payload and differs only in the parse
            // type.
            EWayHttp.getInstance().doPost(context, url, params, new EWayHttpJsonCallBack<RepairFaultDoMethodListBean>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, RepairFaultDoMethodListBean response) {
                    if (cb != null) {
                        cb.onSuccess(statusCode, rawJsonResponse, response);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, RepairFaultDoMethodListBean errorResponse) {
                    if (cb != null) {
                        if (rawJsonData != null) {
                            BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                            if (baseBeans != null) {
                                cb.onFail(statusCode, baseBeans.getOpmsg());
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }
                }

                @Override
                protected RepairFaultDoMethodListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    RepairFaultDoMethodListBean mRepairFaultDoMethodListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,RepairFaultDoMethodListBean.class);
                    return mRepairFaultDoMethodListBean;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (cb != null) {
                        cb.onFinsh();
                    }
                }
            });
        }
    }

    /**
     * Posts a single msgid with the token and loginid to a fixed endpoint and returns the parsed
     * BaseBeans. requestUpdatefaultreason and requestUpdatedomethod below follow the same pattern
     * with reasonid and methodid.
     */
    public static void requestUpdatefaultmsg(Context context,
                                             String ewayToken,
                                             String loginid,
                                             String msgid,
                                             final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_MSGID, msgid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        // Fixed endpoint on the same hard-coded server as the other legacy calls.
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/repair/updatefaultmsg",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if (cb != null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Same shape as requestUpdatefaultmsg, with reasonid as the only extra key.
     */
    public static void requestUpdatefaultreason(Context context,
                                                String ewayToken,
                                                String loginid,
                                                String reasonid,
                                                final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_REASONID, reasonid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/repair/updatefaultreason",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if (cb != null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Same shape again, with methodid as the only extra key.
     */
    public static void requestUpdatedomethod(Context context,
                                             String ewayToken,
                                             String loginid,
                                             String methodid,
                                             final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_METHODID, methodid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/repair/updatedomethod",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if (cb != null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Adds a person to a contact group. The person's name is URL-encoded before it is stored in
     * the JSON, and descstr and listid are always sent empty.
     */
    public static void requestAddFriends(Context context,
                                         String ewayToken,
                                         String loginid,
                                         String groupid,
                                         String employeeid,
                                         String personname,
                                         final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_EMPLOYEEID, employeeid);
            // URLEncoder uses form encoding, so a space becomes "+" and non-ASCII characters
            // become percent-escaped UTF-8 bytes, for example "a b" turns into "a+b". A null
            // personname makes encode throw NullPointerException, which is not caught.
            data.put(PARAMS_PERSONNAME, URLEncoder.encode(personname,"UTF-8"));
            // groupid is put after the encoding step. If encoding failed, groupid, descstr and
            // listid would be missing from the payload.
            data.put("groupid", groupid);
            data.put("descstr", "");
            data.put("listid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/communicate/addoreditlist",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                        if(cb!=null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if(cb!=null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(cb!=null){
                           cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Posts the token, loginid and a version string to a fixed endpoint and returns the parsed
     * BaseBeans. The three methods below differ from this one only in their endpoint.
     */
    public static void requestHavenewfaultmsg(Context context,
                                              String ewayToken,
                                              String loginid,
                                              String version,
                                              final OnCommonCallBack<BaseBeans> cb){
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_VERSION, version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        // The endpoint is the only thing that separates this call from requestHavenewReasonmsg,
        // requestHavenewDomsg and requestdeviceHavenewfaulttype2cash.
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/repair/havenewfaultmsg2cash",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                        if(cb!=null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if(cb!=null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(cb!=null){
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Same payload as requestHavenewfaultmsg, posted to a different fixed endpoint.
     */
    public static void requestHavenewReasonmsg(Context context,
                                               String ewayToken,
                                               String loginid,
                                               String version,
                                               final OnCommonCallBack<BaseBeans> cb){
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_VERSION, version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/repair/havenewfaultreason2cash",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                        if(cb!=null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if(cb!=null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(cb!=null){
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Same payload again, with its own fixed endpoint.
     */
    public static void requestHavenewDomsg(Context context,
                                           String ewayToken,
                                           String loginid,
                                           String version,
                                           final OnCommonCallBack<BaseBeans> cb){
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_VERSION, version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/repair/havenewdomethod2cash",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                        if(cb!=null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if(cb!=null){
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(cb!=null){
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Same payload again, with its own fixed endpoint.
     */
    public static void requestdeviceHavenewfaulttype2cash(Context context,
                                                          String ewayToken,
                                                          String loginid,
                                                          String version,
                                                          final OnCommonCallBack<BaseBeans> cb){
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_VERSION, version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/repair/havenewfaulttype2cash",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                        if(cb!=null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if(cb!=null){
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(cb!=null){
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Fetches one page of message history. The jobcode argument is sent under the jobid key, so
     * callers pass a job code, not a job id, despite the key name.
     */
    public static void requestTeamNIMHistoryMess(Context context,
                                                 String ewayToken,
                                                 String loginid,
                                                 String jobcode,
                                                 String pagenum,
                                                 final OnCommonCallBack<EwayTeamHistoryListBean> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewayToken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_JOBID, jobcode);
            // pagenum is put as the String given, with no base shift.
            data.put(PARAMS_PAGE, pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/ewaycloudmsg/getMsgList",
                params, new EWayHttpJsonCallBack<EwayTeamHistoryListBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EwayTeamHistoryListBean response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EwayTeamHistoryListBean errorResponse) {
                        if(cb!=null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected EwayTeamHistoryListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        EwayTeamHistoryListBean baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, EwayTeamHistoryListBean.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(cb!=null){
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Searches companies by name, one page at a time. It reports through OnCompanyMessCallBack,
     * whose methods differ from OnCommonCallBack: onSuccess takes only the bean, and the finish
     * method is onFinish.
     */
    public static void requestCompanyMess(Context context,
                                          String ewaytoken,
                                          String loginid,
                                          String companyName,
                                          String pagenum,
                                          final OnCompanyMessCallBack cb) {
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put("companyName", companyName);
            data.put(PARAMS_PAGE, pagenum);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/company/search",
                params, new EWayHttpJsonCallBack<EwayCompanyBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EwayCompanyBean response) {
                        if (cb != null) {
                            // No status or raw text is passed on success, only the parsed bean,
                            // which may be null.
                            cb.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EwayCompanyBean errorResponse) {
                        if (cb != null) {
                            // Failures pass the raw body text directly, without trying to extract
                            // opmsg as the other legacy calls do.
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected EwayCompanyBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        EwayCompanyBean mEwayCompanyBean = null;
                        // A null or empty body returns a null bean without parsing. onSuccess can
                        // therefore receive null for an empty reply.
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            mEwayCompanyBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, EwayCompanyBean.class);
                        }
                        return mEwayCompanyBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });
    }

    /**
     * json is sent verbatim as the param field. The caller must build the whole payload, including
     * the token and every key the flow start needs.
     */
    public static void requestDoFlowStart(Context context,
                                          String json,
                                          final OnCommonCallBack<BaseBeans> cb) {
        RequestParams params = new RequestParams();
        params.put(PARAMS, json);
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/flow/startFlow",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if (cb != null) {
                            if (rawJsonData != null) {
                                BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (mBaseBeans != null) {
                                    cb.onFail(statusCode, mBaseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        // The reply is parsed as a plain BaseBeans, so any flow data comes back in
                        // opjson.
                        BaseBeans mFloowBean_4 = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return mFloowBean_4;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Like requestDoFlowStart, the caller supplies the complete payload text. The reply is parsed
     * as ProcessDefaultBean.
     */
    public static void requestGetDefaultDoflow(Context context,
                                               String datajson,
                                               final OnCommonCallBack<ProcessDefaultBean> cb) {

        RequestParams params = new RequestParams();
        params.put(PARAMS, datajson);
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/flow/getDefaultFlow",
                params, new EWayHttpJsonCallBack<ProcessDefaultBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ProcessDefaultBean response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ProcessDefaultBean errorResponse) {
                        if (cb != null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected ProcessDefaultBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        ProcessDefaultBean baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ProcessDefaultBean.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });
    }


    /**
     * Reads a job's current approval status. The job key is camel-case jobId, unlike the
     * lower-case keys used by most other calls.
     */
    public static void requestGetFlowState(Context context,
                                           String ewaytoken,
                                           String loginid,
                                           String jobid,
                                           final OnCommonCallBack<NowFlowStateBean> cb) {
        JSONObject data = new JSONObject();
        try {
            // Literal keys are used here instead of the constants, with the same names as
            // PARAMS_EWAYTOKEN and PARAMS_LOGINID.
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("jobId", jobid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/flow/getCheckStatus",
                params, new EWayHttpJsonCallBack<NowFlowStateBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, NowFlowStateBean response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, NowFlowStateBean errorResponse) {
                        if (cb != null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected NowFlowStateBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        NowFlowStateBean baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, NowFlowStateBean.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });
    }


    /**
     * Lists approval items one page at a time. approvaltype, keyword, jobtype and checkstatus are
     * sent as given, so null values drop out of the payload.
     */
    public static void requestGetFlowList(Context context,
                                          String ewaytoken,
                                          String loginid,
                                          int pagenum,
                                          String approvaltype,
                                          String keyword,
                                          String jobtype,
                                          String checkstatus,
                                          final OnCommonCallBack<FlowItemBean> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            // The int page is sent as text, with no base shift, so page 1 goes out as "1".
            data.put(PARAMS_PAGE, String.valueOf(pagenum));
            data.put("approvaltype", approvaltype);
            data.put("keyword", keyword);
            data.put("jobtype", jobtype);
            data.put("checkstatus", checkstatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/flow/getApprovalList",
                params, new EWayHttpJsonCallBack<FlowItemBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FlowItemBean response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FlowItemBean errorResponse) {
                        if (cb != null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected FlowItemBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        FlowItemBean baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, FlowItemBean.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });
    }


    /**
     * Reads one approval item by flowId. The key here is camel-case flowId, while
     * requestFlowHasRead sends the same kind of value under lower-case flowid.
     */
    public static void requestGetFlowItemDetailInfo(Context context,
                                                    String ewaytoken,
                                                    String loginid,
                                                    String flowId,
                                                    final OnCommonCallBack<FlowItemDetailBean> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("flowId", flowId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());

        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/flow/getApprovalDetail",
                params, new EWayHttpJsonCallBack<FlowItemDetailBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FlowItemDetailBean response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FlowItemDetailBean errorResponse) {
                        if (cb != null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected FlowItemDetailBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        FlowItemDetailBean baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, FlowItemDetailBean.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Loads the approval history of a job. mType 0 uses the repair service and any other value the
     * check service, and both map each entry into a RecordStepListBean in reply order.
     */
    public static void requestGetFlowHistoryInfo(Context context,
                                                 String ewaytoken,
                                                 String loginid,
                                                 int mType,
                                                 String jobid,
                                                 final OnCommonCallBack<FlowhistoryBean> cb){
        if (mType == 0) {
            /* 维修流程 */
            ImsEwayCVRepairService.getEwayAppRepairOuterflowHistoryAPI().getData(ewaytoken,jobid)
                   .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Observer<EwayAppRepairOuterFlowHistoryBean>() {
                       @Override
                       public void onCompleted() {
                           cb.onFinsh();
                       }

                       @Override
                       public void onError(Throwable e) {
                            cb.onFail(0,"请求失败，请稍后重试");
                            cb.onFinsh();
                       }

                       @Override
                       public void onNext(EwayAppRepairOuterFlowHistoryBean ewayAppRepairOuterFlowHistoryBean) {
                            // Status 0 is success. Each entry keeps approver, date, name, image
                            // URL, description and opinion.
                            if(ewayAppRepairOuterFlowHistoryBean.getStatus() == 0){
                                FlowhistoryBean tempResult = new FlowhistoryBean();
                                tempResult.setOptag(true);
                                tempResult.setOpmsg(ewayAppRepairOuterFlowHistoryBean.getMsg());
                                List<FlowItemDetailBean.OpjsonBean.RecordStepListBean> opjson = new ArrayList<FlowItemDetailBean.OpjsonBean.RecordStepListBean>();
                                // One record is added per data entry, so an empty data list gives
                                // an empty opjson with success.
                                for(int i=0;i<ewayAppRepairOuterFlowHistoryBean.getData().size();i++)
                                {
                                    EwayAppRepairOuterFlowHistoryBean.DataBean tempData = ewayAppRepairOuterFlowHistoryBean.getData().get(i);
                                    FlowItemDetailBean.OpjsonBean.RecordStepListBean tempstemp = new FlowItemDetailBean.OpjsonBean.RecordStepListBean();
                                    tempstemp.setApprover(tempData.getApprover());
                                    tempstemp.setApproverDate(tempData.getApproverDate());
                                    tempstemp.setApproverName(tempData.getApproverName());
                                    tempstemp.setApproverUrl(tempData.getApproverUrl());
                                    tempstemp.setDesc(tempData.getDesc());
                                    tempstemp.setOpinion(tempData.getOpinion());
                                    opjson.add(tempstemp);
                                }
                                tempResult.setOpjson(opjson);
                                cb.onSuccess(0,null,tempResult);
                            }else{
                                onError(null);
                            }
                       }
                   });

        } else {
            /* 维保流程 */
            ImsEwayCVRepairService.getEwayAppCheckOuterflowHistoryAPI().getData(ewaytoken,jobid)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EwayAppRepairOuterFlowHistoryBean>() {
                        @Override
                        public void onCompleted() {
                             cb.onFinsh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cb.onFail(0,"请求失败，请稍后重试");
                            cb.onFinsh();
                        }

                        @Override
                        public void onNext(EwayAppRepairOuterFlowHistoryBean ewayAppRepairOuterFlowHistoryBean) {
                            // The check side reply uses the same bean class as the repair side, so
                            // the mapping is identical.
                            if(ewayAppRepairOuterFlowHistoryBean.getStatus() == 0){
                                FlowhistoryBean tempResult = new FlowhistoryBean();
                                tempResult.setOptag(true);
                                tempResult.setOpmsg(ewayAppRepairOuterFlowHistoryBean.getMsg());
                                List<FlowItemDetailBean.OpjsonBean.RecordStepListBean> opjson = new ArrayList<FlowItemDetailBean.OpjsonBean.RecordStepListBean>();
                                for(int i=0;i<ewayAppRepairOuterFlowHistoryBean.getData().size();i++)
                                {
                                    EwayAppRepairOuterFlowHistoryBean.DataBean tempData = ewayAppRepairOuterFlowHistoryBean.getData().get(i);
                                    FlowItemDetailBean.OpjsonBean.RecordStepListBean tempstemp = new FlowItemDetailBean.OpjsonBean.RecordStepListBean();
                                    tempstemp.setApprover(tempData.getApprover());
                                    tempstemp.setApproverDate(tempData.getApproverDate());
                                    tempstemp.setApproverName(tempData.getApproverName());
                                    tempstemp.setApproverUrl(tempData.getApproverUrl());
                                    tempstemp.setDesc(tempData.getDesc());
                                    tempstemp.setOpinion(tempData.getOpinion());
                                    opjson.add(tempstemp);
                                }
                                tempResult.setOpjson(opjson);
                                cb.onSuccess(0,null,tempResult);
                            }else{
                                onError(null);
                            }
                        }
                    });
        }


    }


    /**
     * Records an approval decision for a job. approveResult and descstr are sent as given, and id
     * goes under the nextApprover key, which names who receives the job next.
     */
    public static void requestAgreeorReBack(Context context,
                                            String ewayToken,
                                            String loginid,
                                            String jobId,
                                            String jobType,
                                            String approveResult,
                                            String descstr,
                                            String id,
                                            final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("jobId", jobId);
            data.put("jobType", jobType);
            data.put("approveResult", approveResult);
            data.put("descstr", descstr);
            // The parameter named id is sent under the nextApprover key. Callers pass the next
            // approver's identifier here, not the flow id.
            data.put("nextApprover", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/flow/approval",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, msg, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
                        if (cb != null) {
                            if (msg != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, msg);
                                }
                            } else {
                                cb.onFail(statusCode, msg);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans repairOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return repairOrderListBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });
    }

    /**
     * Marks an approval item as read. The id goes under lower-case flowid, and the parsed
     * BaseBeans is handed straight to cb.
     */
    public static void requestFlowHasRead(Context context,
                                          String ewaytoken,
                                          String loginid,
                                          String flowId,
                                          final OnCommonCallBack<BaseBeans> cb){
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
            data.put("flowid", flowId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/flow/readrecord",
                params, new EWayHttpJsonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
                        if (cb != null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });

    }

    /**
     * Fetches approval statistics with only the token and loginid as inputs. The reply is parsed
     * as FlowStatusNumBean and passed to cb unchanged.
     */
    public static void requestFlowTotalNum(Context context,
                                           String ewaytoken,
                                           String loginid,
                                           final OnCommonCallBack<FlowStatusNumBean> cb){
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewaytoken);
            data.put("loginid", loginid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/flow/getstatisticdata",
                params, new EWayHttpJsonCallBack<FlowStatusNumBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FlowStatusNumBean response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FlowStatusNumBean errorResponse) {
                        if (cb != null) {
                            if (rawJsonData != null) {
                                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                                if (baseBeans != null) {
                                    cb.onFail(statusCode, baseBeans.getOpmsg());
                                } else {
                                    cb.onFail(statusCode, rawJsonData);
                                }
                            } else {
                                cb.onFail(statusCode, rawJsonData);
                            }
                        }
                    }

                    @Override
                    protected FlowStatusNumBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        // Like every legacy parse here, the same bean type is used whether the
                        // call succeeded or failed.
                        FlowStatusNumBean baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, FlowStatusNumBean.class);
                        return baseBeans;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinsh();
                        }
                    }
                });
    }


}

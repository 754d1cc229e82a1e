/*
 * Static helpers that the user-side repair screens call to query and change repair orders, each
 * reporting back through an OnCommonCallBack with onSuccess, onFail and onFinsh. Two transports
 * are used. The older methods pack their arguments into a JSONObject, post it as one form field
 * through EWayHttp and parse the body straight into the caller's bean. The newer methods call
 * Retrofit-style Rx observables from ImsEwayCVRepairService or DeviceNetService, run them on the
 * io scheduler, deliver on the Android main thread, and copy the status/msg/data reply into the
 * older opmsg/optag/opjson beans, so callers see one result shape from both transports. No state
 * is shared between calls except the constant key names.
 */
package buiness.user.repair.net;

import android.content.Context;

import buiness.sliding.model.EwayCompanyBean;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.repair.model.bean.AreadBean;
import buiness.user.repair.model.bean.AreadListBean;
import buiness.user.repair.model.bean.CancelDetailBean;
import buiness.user.repair.model.bean.ComplainDataBean;
import buiness.user.repair.model.bean.ComplainTypeInfoBean;
import buiness.user.repair.model.bean.CreateOrderBean;
import buiness.user.repair.model.bean.DeviceSupertypeBean;
import buiness.user.repair.model.bean.DeviceSupertypeListBean;
import buiness.user.repair.model.bean.FaultTypeBean;
import buiness.user.repair.model.bean.FaultTypeListBean;
import buiness.user.repair.model.bean.RepairMessBean;
import buiness.user.repair.model.bean.RepairMessInfoBean;
import buiness.user.repair.model.bean.Repaircompanylist;
import buiness.user.repair.model.bean.ReportOrderBean;
import buiness.user.repair.model.bean.ReportOrderDetailBean;
import buiness.user.repair.model.bean.ReportOrderListBean;

import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;
import com.ec.asynchttp.log.Log;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import core.callback.EWayJsonCallBack;
import core.forconvert.net.repair.ImsEwayCVRepairService;
import core.forconvert.net.repair.bean.EwayAddComplainAddBean;
import core.forconvert.net.repair.bean.EwayAddNewOrderInfoBean;
import core.forconvert.net.repair.bean.EwayCustomerAppListBean;
import core.forconvert.net.repair.bean.EwayFaultTypeListBean;
import core.forconvert.net.repair.bean.EwayRepairDeviceTypeSpecialtyBean;
import core.forconvert.net.repair.bean.EwayRepairOuterCancelInfoBean;
import core.forconvert.net.repair.bean.EwayRepairOuterListBean;
import core.forconvert.net.repair.bean.ImsEwayRepairAreaBean;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no instance state and every method is static. The EWayHttp-based methods check cb for null
 * before every use. The Rx-based methods call cb in their observers with no null check, so they
 * need a non-null callback.
 */
public class UserRepairHttpApi {

    /**
     * Form-field name under which the whole JSON request object is posted as a single string by
     * the EWayHttp-based methods.
     */
    private static final String PARAMS = "param";
    /**
     * Key names inside that JSON object, shared by the methods that build one. Changing a value
     * changes the wire format the server reads.
     */
    private static final String PARAMS_EWAYTOKEN = "ewaytoken";
    private static final String PARAMS_LOGINID = "loginid";
    private static final String PARAMS_PAGE = "pagenum";
    private static final String PARAMS_FLAG = "flag";
    private static final String PARAMS_DEVICETYPEID = "devicetypeid";
    private static final String PARAMS_REPAIRDAYS = "repairdays";
    private static final String PARAMS_CREATEMAN = "createman";
    private static final String PARAMS_SEARCHNAME = "searchname";
    private static final String PARAMS_TYPEID = "typeid";
    private static final String PARAMS_TRADETYPEID = "tradetypeid";
    private static final String PARAMS_ISCONFIRM = "isconfirm";
    private static final String PARAMS_FREJOBFLAG = "frejobflag";
    private static final String PARAMS_CANCLEID = "cancleid";
    private static final String PARAMS_REPAIRID = "repairid";
    private static final String PARAMS_JOBCODE = "jobcode";

    /**
     * 获取用户个人报修工单列表
     *  @param ewaytoken
     * @param typeid
     * @param pagenum
     * @param flag
     * @param repairdays
     * @param createman
     * @param searchname
     * @param isid
     * @param chosedCompanyids
     * @param begindate
     * @param enddate
     * @param cb
     */
    public static void requestUserOrderList(Context context, String ewaytoken,
                                            String loginid,
                                            String typeid,
                                            int pagenum,
                                            String flag,
                                            String repairdays,
                                            String createman,
                                            String searchname,
                                            String isid,
                                            String chosedCompanyids,
                                            String begindate,
                                            String enddate,
                                            final OnCommonCallBack<ReportOrderListBean> cb) {
        // Builds the JSON body for the older order-list query. Each put writes one argument under
        // its key. With org.json, a null value removes that key, so a null argument is simply
        // absent from the body rather than sent as null.
        JSONObject data = new JSONObject();
        try {
            // A JSONException here is only printed, so a failed put drops that key and the request
            // still goes out with the rest of the body.
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_TYPEID, typeid);
            // Stored as a JSON number, not a string, unlike the page number that
            // requestUserOrderListV2 sends.
            data.put(PARAMS_PAGE, pagenum);
            data.put(PARAMS_FLAG, flag);
            data.put(PARAMS_REPAIRDAYS, repairdays);
            data.put(PARAMS_CREATEMAN, createman);
            data.put(PARAMS_SEARCHNAME, searchname);
            // These three keys are written as literals rather than through the constants above;
            // any rename has to be made here as well.
            data.put("isid", isid);
            data.put("begindate",begindate);
            data.put("enddate",enddate);
            // A null company-id string becomes "" so the companyIds key is always present in the
            // body. The other keys simply disappear when their value is null.
            if (chosedCompanyids == null) {
                data.put("companyIds","");
            } else {
                data.put("companyIds",chosedCompanyids);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The server receives a single field holding the serialised JSON, for example
        // param={"ewaytoken":"…","pagenum":1,…}, not one form field per argument.
        params.put(PARAMS, data.toString());
        // The anonymous EWayHttpJsonCallBack parses the reply in parseResponse and then routes it
        // to onSuccess or onFailure. onFinish runs after either of them.
        EWayHttp.getInstance().doPost(context, "http://203.0.113.1:8082/eway_server/repair/queryrepair",
                params, new EWayHttpJsonCallBack<ReportOrderListBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ReportOrderListBean response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, rawJsonResponse, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ReportOrderListBean errorResponse) {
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
                    protected ReportOrderListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        ReportOrderListBean repairPeoplesDetailBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ReportOrderListBean.class);//这个函数说白了就是把实体类解析出来咯对吧
                        if (!repairPeoplesDetailBean.isOptag()) {
                            onFailure(0, null, repairPeoplesDetailBean.getOpmsg(), null);
                            repairPeoplesDetailBean = null;
                        }
                        return repairPeoplesDetailBean;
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
     *
     *
     * @param context
     * @param ewaytoken
     * @param loginid
     * @param pagenum
     * @param searchValue
     * @param isid
     * @param beginDate
     * @param endDate
     * @param flowFlag
     * @param typeid
     * @param createman
     * @param companyids
     * @param cb
     */
    public static void requestUserOrderListV2(Context context, String ewaytoken,
                                            String loginid,
                                            int pagenum,
                                            String searchValue,
                                            String isid,
                                            String beginDate,
                                            String endDate,
                                            String flowFlag,
                                            String typeid,
                                            String createman,
                                            String companyids,
                                            final OnCommonCallBack<ReportOrderListBean> cb) {
        // The service takes a zero-based page as a string. The expression parses as
        // (pagenum-1)+"", so a caller's page 1 is sent as "0" and page 3 as "2". The request runs
        // on the io scheduler and the observer runs on the main thread, so cb may update views
        // directly.
        ImsEwayCVRepairService.getEwayRepairOuterListAPI().getData(ewaytoken, pagenum-1+"",searchValue,beginDate,endDate,flowFlag,isid,typeid,createman,companyids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairOuterListBean>() {
                    @Override
                    public void onCompleted() {
                        // Reached when the stream ends normally. The caller's onFinsh is driven by
                        // this.
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, from the network or from a non-zero status, reaches the
                        // caller as status 0 with the same fixed message. The Throwable's own text
                        // is not passed on.
                        cb.onFail(0,"请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(EwayRepairOuterListBean ewayRepairOuterListBean) {
                        // Status 0 marks a successful reply. Only then is the reply converted into
                        // the older list bean that callers expect.
                        if (ewayRepairOuterListBean.getStatus()==0) {
                            ReportOrderListBean tempReportOrderListBean = new ReportOrderListBean();
                            // optag is forced to true because reaching this branch already means
                            // success. opmsg carries the server's msg.
                            tempReportOrderListBean.setOpmsg(ewayRepairOuterListBean.getMsg());
                            tempReportOrderListBean.setOptag(true);
                            List<ReportOrderDetailBean> tempopjson = new ArrayList<ReportOrderDetailBean>();
                            // Each row of the paged data is mapped field by field into a
                            // ReportOrderDetailBean. Some names differ between the two models, for
                            // example belongcompanyname to companyname, voicefile to filename, id
                            // to repairid and code to repairno.
                            List<EwayRepairOuterListBean.DataBean.RowsBean> temprowsbeanlist = ewayRepairOuterListBean.getData().getRows();
                            for (int i=0;i<temprowsbeanlist.size();i++){
                                EwayRepairOuterListBean.DataBean.RowsBean temprowsbean = temprowsbeanlist.get(i);
                                ReportOrderDetailBean tempReportOrderDetailBean = new ReportOrderDetailBean();
                                tempReportOrderDetailBean.setActive(temprowsbean.getActive());
                                tempReportOrderDetailBean.setCanoper(temprowsbean.getCanoper());
                                tempReportOrderDetailBean.setCompanyname(temprowsbean.getBelongcompanyname());
                                tempReportOrderDetailBean.setCreatedate(temprowsbean.getCreatedate());
                                tempReportOrderDetailBean.setDaterange(temprowsbean.getDaterange());
                                tempReportOrderDetailBean.setDevicecode(temprowsbean.getDevicecode());
                                tempReportOrderDetailBean.setDeviceid(temprowsbean.getDeviceid());
                                tempReportOrderDetailBean.setDevicemodel(temprowsbean.getDevicemodel());
                                tempReportOrderDetailBean.setDevicename(temprowsbean.getDevicename());
                                // The server sends this flag as text. Only the exact string "1"
                                // becomes true; "0", any other value or null becomes false, and
                                // the equals call cannot throw on null.
                                tempReportOrderDetailBean.setDoFlow("1".equals(temprowsbean.getDoFlow()));
                                tempReportOrderDetailBean.setFilename(temprowsbean.getVoicefile());
                                tempReportOrderDetailBean.setFlag(temprowsbean.getFlag());
                                tempReportOrderDetailBean.setFlagname(temprowsbean.getFlagname());
                                tempReportOrderDetailBean.setGetman(temprowsbean.getGetman());
                                tempReportOrderDetailBean.setGroupid(temprowsbean.getGroupid());
                                tempReportOrderDetailBean.setIsChecking(temprowsbean.getIsChecking());
                                // No counterpart exists in the new row model, so isedit is always
                                // set to the empty string.
                                tempReportOrderDetailBean.setIsedit("");
                                tempReportOrderDetailBean.setPhotofiles(temprowsbean.getPhotofiles());
                                tempReportOrderDetailBean.setRepaircanclereson(temprowsbean.getRepaircanclereson());
                                tempReportOrderDetailBean.setRepaircompanyname(temprowsbean.getRepaircompanyname());
                                tempReportOrderDetailBean.setRepairdesc(temprowsbean.getRepairdesc());
                                tempReportOrderDetailBean.setRepairid(temprowsbean.getId());
                                tempReportOrderDetailBean.setRepairname(temprowsbean.getRepairname());
                                tempReportOrderDetailBean.setRepairno(temprowsbean.getCode());
                                tempReportOrderDetailBean.setSignAddr(temprowsbean.getSignAddr());
                                tempReportOrderDetailBean.setTradetypename(temprowsbean.getTradetypename());
                                // Uses the same "1"-means-true rule as doFlow above for the
                                // user-defined flag.
                                tempReportOrderDetailBean.setUserDefined("1".equals(temprowsbean.getIsUserDefined()));
                                tempopjson.add(tempReportOrderDetailBean);
                            }
                            tempReportOrderListBean.setOpjson(tempopjson);
                            // Passes 0 and null for the status and raw text because this path has
                            // no HTTP status or raw JSON of its own; callers must read the
                            // converted bean.
                            cb.onSuccess(0,null,tempReportOrderListBean);
                        }else {
                            // Sends a non-zero status down the same path as a transport error, so
                            // the caller gets the fixed failure message.
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 获取用户状态
     *  @param ewaytoken  登录令牌
     * @param loginid    登录id
     * @param employeeid 员工id
     * @param areaid     机构id
     * @param cb
     */
    public static void requetGetEmployeeStatus(Context context, String ewaytoken,
                                               String loginid,
                                               String employeeid,
                                               String areaid,
                                               final OnCommonCallBack<BaseBeans> cb) {
        // Builds the JSON body for the employee-status query, posted as the single param field in
        // the same way as the order list.
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put("employeeid", employeeid);
            data.put("areaid", areaid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        // Posts to the queryemployeestatus endpoint. The success, failure and finish handling
        // matches requestUserOrderList.
        EWayHttp.getInstance().doPost(context, "http://203.0.113.1:8082/eway_server/basedata/queryemployeestatus", params, new EWayHttpJsonCallBack<BaseBeans>() {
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
                // Unlike requestUserOrderList, this does not inspect optag. A reply that parses is
                // always delivered through onSuccess, so the caller has to check optag on the
                // returned BaseBeans itself.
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
     *
     * @param context
     * @param ewaytoken
     * @param loginid
     * @param cb
     */
    public static void requestUpdateCompany(Context context, String ewaytoken,
                                            String loginid,
                                            final OnCommonCallBack<Repaircompanylist> cb) {

        // Fetches the customer companies for the token. Each one is converted into an
        // EwayCompanyBean, and the list is wrapped in Repaircompanylist.
        ImsEwayCVRepairService.getEwayRepairCustomerListAPI().getData(ewaytoken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCustomerAppListBean>() {
                    @Override
                    public void onCompleted() {
                        // Fires the caller's onFinsh when the stream ends normally.
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(EwayCustomerAppListBean ewayCustomerAppListBean) {
                        // Only status 0 is treated as success. Any other status is routed to
                        // onError below.
                        if (ewayCustomerAppListBean.getStatus()==0) {
                            Repaircompanylist tempRepaircompanylist = new Repaircompanylist();
                            tempRepaircompanylist.setOpmsg(ewayCustomerAppListBean.getMsg());
                            tempRepaircompanylist.setOptag(true);
                            List<EwayCompanyBean> tempopjson = new ArrayList<EwayCompanyBean>();
                            // One EwayCompanyBean is produced per customer entry, keeping the
                            // server's order. Company, area, employee, area-setting and overdue
                            // fields are copied across under the older names.
                            for (EwayCustomerAppListBean.DataBean tempdata:ewayCustomerAppListBean.getData()){
                                EwayCompanyBean tempEwayCompanyBean = new EwayCompanyBean();
                                tempEwayCompanyBean.setCompanyname(tempdata.getCustomerName());
                                tempEwayCompanyBean.setCompanyid(tempdata.getCustomerId());
                                tempEwayCompanyBean.setAreaid(tempdata.getAreaId());
                                tempEwayCompanyBean.setAreaname(tempdata.getAreaName());
                                // Joins the device-type codes into one comma-separated string with
                                // no trailing comma. Codes A, B and C give "A,B,C", one code A
                                // gives "A", and an empty list leaves "".
                                String tempcodes = "";
                                for (int i=0;i<tempdata.getDeviceTypeCodes().size();i++){
                                    // Only the last element is appended without a following comma;
                                    // every earlier one gets "," after it.
                                    if (i==tempdata.getDeviceTypeCodes().size()-1) {
                                        tempcodes += tempdata.getDeviceTypeCodes().get(i).getCode();
                                    }else {
                                        tempcodes += tempdata.getDeviceTypeCodes().get(i).getCode()+",";
                                    }
                                }
                                tempEwayCompanyBean.setCodes(tempcodes);
                                // The source getters spell employee as "Employe". The older bean's
                                // employeeid and employeename are filled from them.
                                tempEwayCompanyBean.setEmployeeid(tempdata.getEmployeId());
                                tempEwayCompanyBean.setEmployeename(tempdata.getEmployeName());
                                tempEwayCompanyBean.setIssetting(tempdata.getIsSettingArea());
                                tempEwayCompanyBean.setOverdueflag(tempdata.getOverdueFlag());
                                tempopjson.add(tempEwayCompanyBean);
                            }
                            tempRepaircompanylist.setOpjson(tempopjson);

                            cb.onSuccess(0,null,tempRepaircompanylist);
                        }else {
                            onError(null);
                        }
                    }
                });
    }


    /**
     * 绑定服务商
     *
     * @param context
     * @param ewaytoken
     * @param bindcompanyid
     * @param areaid
     * @param repairerid
     * @param devicetypeid
     * @param cb
     */
    public static void requestBindRepair(Context context, String ewaytoken,
                                         String loginid,
                                         String bindcompanyid,
                                         String areaid,
                                         String repairerid,
                                         String devicetypeid,
                                         final OnCommonCallBack<BaseBeans> cb) {
        // Sends the bind request with the chosen company, area, repairer and device type. The
        // server's BaseBean reply is converted into a BaseBeans for the caller.
        ImsEwayCVRepairService.getEwayRepairBindAPI().getData(ewaytoken,bindcompanyid,areaid,repairerid,devicetypeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                        // Unlike requestUserOrderListV2, this onError calls onFinsh itself after
                        // reporting the failure.
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null reply and a non-zero status both take the error path, so a null
                        // body does not reach the getters below.
                        if (baseBean!=null&&baseBean.getStatus()==0){
                            BaseBeans tempBaseBeans = new BaseBeans();
                            // The bind reply carries nothing the caller needs, so opjson is an
                            // empty string and only opmsg and optag carry information.
                            tempBaseBeans.setOpjson("");
                            tempBaseBeans.setOpmsg(baseBean.getMsg());
                            tempBaseBeans.setOptag(true);
                            cb.onSuccess(0,null,tempBaseBeans);
                        } else {
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 报修故障上报
     *
     * @param context
     * @param bean
     * @param cb
     */
    public static void requestReportOrder(Context context, CreateOrderBean bean, final OnCommonCallBack<BaseBeans> cb) {
        // Copies the caller's ReportOrderBean, found inside the CreateOrderBean, into the upload
        // model field by field. The token travels separately as the first argument of the service
        // call.
        EwayAddNewOrderInfoBean tempEwayAddNewOrderInfoBean = new EwayAddNewOrderInfoBean();
        ReportOrderBean datajson = bean.getDatajson();
        tempEwayAddNewOrderInfoBean.setAreaid(datajson.getAreaid());
        tempEwayAddNewOrderInfoBean.setRepairerid(datajson.getRepairerid());
        tempEwayAddNewOrderInfoBean.setDeviceid(datajson.getDeviceid());
        tempEwayAddNewOrderInfoBean.setDevicename(datajson.getDevicename());
        tempEwayAddNewOrderInfoBean.setDevicemodel(datajson.getDevicemodel());
        tempEwayAddNewOrderInfoBean.setDevicecode(datajson.getDevicecode());
        tempEwayAddNewOrderInfoBean.setTradetypeid(datajson.getTradetypeid());
        tempEwayAddNewOrderInfoBean.setFaulttypeid(datajson.getFaulttypeid());
        tempEwayAddNewOrderInfoBean.setFaulttypename(datajson.getFaulttypename());
        tempEwayAddNewOrderInfoBean.setDescstr(datajson.getDescstr());
        tempEwayAddNewOrderInfoBean.setFilename(datajson.getFilename());
        tempEwayAddNewOrderInfoBean.setCallmanname(datajson.getCallmanname());
        tempEwayAddNewOrderInfoBean.setTel(datajson.getTel());
        tempEwayAddNewOrderInfoBean.setExceptionid(datajson.getExceptionid());
        tempEwayAddNewOrderInfoBean.setOrigin(datajson.getOrigin());
        tempEwayAddNewOrderInfoBean.setOriginid(datajson.getOriginid());
        tempEwayAddNewOrderInfoBean.setReportPosition(datajson.getReportPosition());
        tempEwayAddNewOrderInfoBean.setReportPointx(datajson.getReportPointy());
        tempEwayAddNewOrderInfoBean.setReportPointy(datajson.getReportPointx());
        // Photo paths are copied one by one into a new list, so the upload bean does not share the
        // list object held by datajson.
        List<String> photofile = new ArrayList<String>();
        for (int i=0;i<datajson.getPhotofile().size();i++){
            photofile.add(datajson.getPhotofile().get(i));
        }
        tempEwayAddNewOrderInfoBean.setPhotofile(photofile);
        // Submits the new repair order. A null reply or a non-zero status is reported through
        // onError with the fixed message.
        ImsEwayCVRepairService.getEwayRepairAddOuterOrderAPI().getData(bean.getEwaytoken(),tempEwayAddNewOrderInfoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        if (baseBean!=null&&baseBean.getStatus()==0){
                            BaseBeans tempBaseBeans = new BaseBeans();
                            tempBaseBeans.setOpjson("");
                            tempBaseBeans.setOpmsg(baseBean.getMsg());
                            tempBaseBeans.setOptag(true);
                            cb.onSuccess(0,null,tempBaseBeans);
                        } else {
                            onError(null);
                        }
                    }
                });

    }

    /**
     * 获取专业划分信息
     *  @param context
     *
     * @param ewaytoken
     * @param loginid
     * @param cb
     */
    public static void requestTradeTypeList(Context context, String ewaytoken,
                                            String loginid,
                                            final OnCommonCallBack<DeviceSupertypeListBean> cb) {
        // Loads the specialty, or trade-type, list for the token and converts each entry into a
        // DeviceSupertypeBean inside a DeviceSupertypeListBean.
        ImsEwayCVRepairService.getEwayRepairDeviceTypeSpecialtyAPI().getData(ewaytoken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairDeviceTypeSpecialtyBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0,"请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(EwayRepairDeviceTypeSpecialtyBean ewayRepairDeviceTypeSpecialtyBean) {
                        // This check reads the status without a null test, unlike the bind and
                        // area methods.
                        if (ewayRepairDeviceTypeSpecialtyBean.getStatus()==0){
                            List<EwayRepairDeviceTypeSpecialtyBean.DataBean> tempdata = ewayRepairDeviceTypeSpecialtyBean.getData();
                            DeviceSupertypeListBean tempresult = new DeviceSupertypeListBean();
                            tempresult.setOpmsg(ewayRepairDeviceTypeSpecialtyBean.getMsg());
                            tempresult.setOptag(true);
                            List<DeviceSupertypeBean> tempopjson = new ArrayList<DeviceSupertypeBean>();
                            // Copies only the device type id, type code and type name of each
                            // entry, keeping the server's order.
                            for (int i=0;i<tempdata.size();i++){
                                DeviceSupertypeBean tempsupertypebean = new DeviceSupertypeBean();
                                tempsupertypebean.setDevicetypeid(tempdata.get(i).getDevicetypeid());
                                tempsupertypebean.setTypecode(tempdata.get(i).getTypecode());
                                tempsupertypebean.setTypename(tempdata.get(i).getTypename());
                                tempopjson.add(tempsupertypebean);
                            }
                            tempresult.setOpjson(tempopjson);
                            cb.onSuccess(0,null,tempresult);
                        }else {
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 选择区域接口
     *  @param context
     *
     * @param ewaytoken
     * @param loginid
     * @param companyid
     * @param pagenum
     * @param cb
     */
    public static void requestAreaidList(Context context, String ewaytoken,
                                         String loginid,
                                         String companyid,
                                         String pagenum,
                                         final OnCommonCallBack<AreadListBean> cb) {
        // Asks for the areas of one company. Only the token and companyid are passed to the
        // service.
        ImsEwayCVRepairService.getEwayRepairCustomerGetAreaAPI().getData(ewaytoken,companyid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsEwayRepairAreaBean>() {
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
                    public void onNext(ImsEwayRepairAreaBean imsEwayRepairAreaBean) {
                        // A null reply and a non-zero status both go to onError, which reports the
                        // fixed message and calls onFinsh.
                        if (imsEwayRepairAreaBean!=null&&imsEwayRepairAreaBean.getStatus()==0){
                            AreadListBean tempResult = new AreadListBean();
                            tempResult.setOpmsg(imsEwayRepairAreaBean.getMsg());
                            tempResult.setOptag(true);
                            List<AreadBean> opjson = new ArrayList<AreadBean>();
                            // Each area becomes an AreadBean holding just its id and name. An
                            // empty data list yields an empty opjson and still reports success.
                            for (int i=0;i<imsEwayRepairAreaBean.getData().size();i++){
                                AreadBean tempAreadBean = new AreadBean();
                                tempAreadBean.setAreaid(imsEwayRepairAreaBean.getData().get(i).getAreaid());
                                tempAreadBean.setAreaname(imsEwayRepairAreaBean.getData().get(i).getAreaname());
                                opjson.add(tempAreadBean);
                            }
                            tempResult.setOpjson(opjson);
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 故障类型列表
     *
     * @param context
     * @param ewaytoken
     * @param loginid
     * @param tradetypeid
     * @param cb
     */
    public static void requestFaultTypeList(Context context, String ewaytoken,
                                            String loginid,
                                            String tradetypeid,
                                            final OnCommonCallBack<FaultTypeListBean> cb) {
        // Fetches the fault types for one trade type and converts them into FaultTypeBean entries
        // inside a FaultTypeListBean.
        ImsEwayCVRepairService.getEwayRepairOuterFaultTypeListAPI().getData(ewaytoken,tradetypeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayFaultTypeListBean>() {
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
                    public void onNext(EwayFaultTypeListBean ewayFaultTypeListBean) {
                        if (ewayFaultTypeListBean.getStatus()==0){
                            FaultTypeListBean tempResult = new FaultTypeListBean();
                            tempResult.setOpmsg(ewayFaultTypeListBean.getMsg());
                            tempResult.setOptag(true);
                            List<FaultTypeBean> tempopjson = new ArrayList<FaultTypeBean>();
                            for (int i=0;i<ewayFaultTypeListBean.getData().size();i++){
                                FaultTypeBean tempFaultTypeBean = new FaultTypeBean();
                                tempFaultTypeBean.setDevicetypeid(ewayFaultTypeListBean.getData().get(i).getDevicetypeid());
                                tempFaultTypeBean.setFaulttypename(ewayFaultTypeListBean.getData().get(i).getFaulttypename());
                                // The getter and setter both use the spelling faultypeid, so the
                                // value is carried across unchanged.
                                tempFaultTypeBean.setFaultypeid(ewayFaultTypeListBean.getData().get(i).getFaultypeid());
                                tempFaultTypeBean.setSupfaultypeid(ewayFaultTypeListBean.getData().get(i).getSupfaultypeid());
                                // The server's version value is kept on each fault type.
                                tempFaultTypeBean.setVersion(ewayFaultTypeListBean.getData().get(i).getVersion());
                                tempopjson.add(tempFaultTypeBean);
                            }
                            tempResult.setOpjson(tempopjson);
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(null);
                        }
                    }
                });
    }

    /**
     * 获取工单详情
     *
     * @param context
     * @param ewaytoken 登录令牌
     * @param loginid   登录id
     * @param jobcode
     * @param cb
     */
    public static void requestJobOrderDetail(Context context, String ewaytoken,
                                             String loginid,
                                             String jobcode,
                                             final OnCommonCallBack<ReportOrderDetailBean> cb) {
        // Builds the JSON body for the job-detail lookup from the token, login id and job code,
        // posted as the single param field.
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
            data.put(PARAMS_JOBCODE, jobcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        // Uses EWayJsonCallBack instead of EWayHttpJsonCallBack. The overrides below follow the
        // same success, failure and finish pattern as the other HTTP methods.
        EWayHttp.getInstance().doPost(context, "http://203.0.113.1:8082/eway_server/job/getjobdetails", params, new EWayJsonCallBack<ReportOrderDetailBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse,ReportOrderDetailBean response) {
                if(cb != null){
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String errorResponse,ReportOrderDetailBean repairPeoplesDetailBean) {
                if (cb != null) {
                    // Same message choice as the other failure handlers: the opmsg of a parseable
                    // body, otherwise the raw text, otherwise null.
                    if (errorResponse!=null){
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(errorResponse, BaseBeans.class);
                        if (baseBeans!=null){
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        }else {
                            cb.onFail(statusCode, errorResponse);
                        }
                    }else {
                        cb.onFail(statusCode, errorResponse);
                    }

                }
            }

            @Override
            protected ReportOrderDetailBean parseResponse(String rawJsonData, boolean isFailure)
                    throws Throwable {
                // The parsed ReportOrderDetailBean is returned without any optag check, so an
                // unsuccessful reply that parses still arrives through onSuccess.
                ReportOrderDetailBean repairPeoplesDetailBean = JsonUtils
                        .shareJsonUtils().parseJson2Obj(rawJsonData,
                                ReportOrderDetailBean.class);
                return repairPeoplesDetailBean;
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
     * 查询撤单详情
     *
     * @param context
     * @param ewaytoken
     * @param loginid
     * @param repairid
     * @param cb
     */
    public static void requestCancelDetail(Context context, String ewaytoken,
                                           String loginid,
                                           String repairid,
                                           final OnCommonCallBack<CancelDetailBean> cb) {
        // Loads the cancellation request recorded for one repair order. Only the token and
        // repairid are sent.
        ImsEwayCVRepairService.getEwayAppRepairOuterCancleInfoAPI().getData(ewaytoken,repairid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairOuterCancelInfoBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike most Rx methods here, the Throwable's message is passed to the
                        // caller, so a server-side rejection shows the server's own msg text.
                        cb.onFail(0,e.getMessage());
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayRepairOuterCancelInfoBean ewayRepairOuterCancelInfoBean) {
                        if (ewayRepairOuterCancelInfoBean.getStatus()==0){
                            CancelDetailBean tempResult = new CancelDetailBean();
                            tempResult.setOpmsg(ewayRepairOuterCancelInfoBean.getMsg());
                            tempResult.setOptag(true);
                            // The cancellation fields are lifted from the nested data object
                            // directly onto CancelDetailBean instead of being wrapped in an opjson
                            // field.
                            tempResult.setCancleid(ewayRepairOuterCancelInfoBean.getData().getCancleid());
                            tempResult.setDescstr(ewayRepairOuterCancelInfoBean.getData().getDescstr());
                            tempResult.setFrejobflag(ewayRepairOuterCancelInfoBean.getData().getFrejobflag());
                            tempResult.setRepairid(ewayRepairOuterCancelInfoBean.getData().getRepairid());
                            tempResult.setTopic(ewayRepairOuterCancelInfoBean.getData().getTopic());
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            // Wraps the server msg in an Exception so that onError above passes
                            // exactly that text to onFail.
                            onError(new Exception(ewayRepairOuterCancelInfoBean.getMsg()));
                        }
                    }
                });
    }

    /**
     * 撤单确认
     *  @param context
     * @param ewaytoken
     * @param loginid
     * @param repairid
     * @param cancleid
     * @param frejobflag
     * @param isconfirm
     * @param cb
     */
    public static void requestConfirm(Context context, String ewaytoken,
                                      String loginid,
                                      String repairid,
                                      String cancleid,
                                      String frejobflag,
                                      String isconfirm,
                                      final OnCommonCallBack<BaseBeans> cb) {
        // Confirms or rejects a cancellation. The service call takes isconfirm before frejobflag,
        // the opposite of this method's parameter order, so the arguments are rearranged here.
        ImsEwayCVRepairService.getEwayAppReparirOuterCancleConAPI().getData(ewaytoken,repairid,cancleid,isconfirm,frejobflag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports the Throwable's message, which for a non-zero status is the
                        // server msg wrapped in onNext below.
                        cb.onFail(0,e.getMessage());
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getStatus()==0){
                            BaseBeans tempResult = new BaseBeans();
                            tempResult.setOpmsg(baseBean.getMsg());
                            tempResult.setOptag(true);
                            // Whatever the server returns in data is passed on as opjson, so the
                            // caller can read any payload the confirmation sends back.
                            tempResult.setOpjson(baseBean.getData());
                            cb.onSuccess(0,null,tempResult);
                        }else {
                            onError(new Exception(baseBean.getMsg()));
                        }
                    }
                });
    }

    /**
     * @param context
     * @param ewaytoken
     * @param loginid
     * @param devicecode
     * @param devicemodel
     * @param companyname
     * @param deviceid
     * @param cb
     */
    public static void requestRepairMessDetail(final Context context, String ewaytoken,
                                               String loginid,
                                               String devicecode,
                                               String devicemodel,
                                               String companyname,
                                               String deviceid,
                                               final OnCommonCallBack<RepairMessInfoBean> cb) {
        // Looks up one device by deviceid through DeviceNetService. The reply is reshaped into the
        // RepairMessInfoBean used by the repair screens.
        DeviceNetService.getmImsDeviceDetailAPI().getData(ewaytoken,deviceid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsDeviceDetailBean>() {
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
                    public void onNext(ImsDeviceDetailBean imsDeviceDetailBean) {
                        // A null reply or a non-zero status goes to the else branch, which passes
                        // the reply's msg to onError.
                        if (imsDeviceDetailBean!=null&&imsDeviceDetailBean.getStatus()==0){
                            RepairMessInfoBean tempResult = new RepairMessInfoBean();
                            tempResult.setOpmsg(imsDeviceDetailBean.getMsg());
                            tempResult.setOptag(true);
                            RepairMessBean opjson = new RepairMessBean();
                            // The device's specialty code fills devicetypecode. No device type id
                            // is available from this reply, so devicetypeid is always set to "".
                            opjson.setDevicetypecode(imsDeviceDetailBean.getData().getSpecialtyCode());
                            opjson.setDevicetypeid("");
                            opjson.setDevicename(imsDeviceDetailBean.getData().getName());
                            opjson.setDevicecode(imsDeviceDetailBean.getData().getCode());
                            opjson.setDevicemodel(imsDeviceDetailBean.getData().getModelCode());
                            opjson.setDeviceid(imsDeviceDetailBean.getData().getId());
                            // The type name shown is the device's first-level device type name.
                            opjson.setTypename(imsDeviceDetailBean.getData().getFirstDeviceTypeName());
                            // The repair company recorded on the device is stored as the check
                            // company id and name.
                            opjson.setCheckcompanyid(imsDeviceDetailBean.getData().getRepairCompanyId());
                            opjson.setCheckcompanyname(imsDeviceDetailBean.getData().getRepairCompanyName());
                            tempResult.setOpjson(opjson);
                            cb.onSuccess(0,null,tempResult);

                        }else {
                            onError(new Exception(imsDeviceDetailBean.getMsg()));
                        }
                    }
                });
    }

    /**
     * Fetches the complaint types through the older EWayHttp transport, posting only the token and
     * login id as the single param field.
     */
    public static void requestGetComplainType(Context context, String ewaytoken,
                                              String loginid,
                                              final OnCommonCallBack<ComplainTypeInfoBean> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put(PARAMS_EWAYTOKEN, ewaytoken);
            data.put(PARAMS_LOGINID, loginid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put(PARAMS, data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.1:8082/eway_server/complain/getcomplaintype", params, new EWayHttpJsonCallBack<ComplainTypeInfoBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ComplainTypeInfoBean response) {

                // Logs under the EWayHttp tag when the success path is reached. The failure path
                // below logs in the same way.
                Log.v("EWayHttp","onSuccess========");
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ComplainTypeInfoBean errorResponse) {
                Log.v("EWayHttp","onFail========");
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
            protected ComplainTypeInfoBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                // Logs the complete raw reply under the EWayHttp tag before parsing. The bean is
                // returned with no optag check.
                Log.v("EWayHttp","rawJsonData"+"====返回数据====="+rawJsonData);
                ComplainTypeInfoBean mRepairMessBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                        ComplainTypeInfoBean.class);
                return mRepairMessBean;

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
     * Submits a complaint. ordertype decides which service endpoint receives it, and datajson is
     * not read by this method.
     */
    public static void requestSubmitComplain(Context context,String token,String datajson,String ordertype,ComplainDataBean mComplainDataBean,final OnCommonCallBack<BaseBeans> cb) {
        // Copies the complaint fields from ComplainDataBean into the upload bean. Note the name
        // change from getComplainname to setComplainmanname.
        EwayAddComplainAddBean upbean=new EwayAddComplainAddBean();
        upbean.setComplainman(mComplainDataBean.getComplainman());//投诉人id
        upbean.setComplainmanname(mComplainDataBean.getComplainname());//投诉人
        upbean.setComplaintype(mComplainDataBean.getComplaintype());//投诉类型id
        upbean.setComplaintypename(mComplainDataBean.getComplaintypename());//投诉类型名称
        upbean.setDescstr(mComplainDataBean.getDescstr());//描述
        upbean.setJobcode(mComplainDataBean.getJobcode());//工单编号
        upbean.setJobid(mComplainDataBean.getJobid());//工单id
        upbean.setTel(mComplainDataBean.getTel());//手机号
        upbean.setPictureurl(mComplainDataBean.getPictureurl());//图片
        // Only the exact string "check" selects the check-order complaint endpoint. Null or any
        // other value goes to the repair complaint endpoint, and the equals call cannot throw on
        // null.
        if ("check".equals(ordertype)){
            ImsEwayCVRepairService.getEwayAddCheckComplainAPI().getData(token,upbean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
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
                            // Status 0 is success and the server's data is passed on as opjson.
                            // Any other status goes to onError, which reports the fixed message
                            // and calls onFinsh.
                            if (baseBean.getStatus()==0){
                                BaseBeans tempResult = new BaseBeans();
                                tempResult.setOpmsg(baseBean.getMsg());
                                tempResult.setOptag(true);
                                tempResult.setOpjson(baseBean.getData());
                                cb.onSuccess(0,null,tempResult);
                            }else {
                                onError(null);
                            }
                        }
                    });
        }else {
            // Repair-order complaint path. Its handling of success, failure and finish is
            // identical to the check branch above.
            ImsEwayCVRepairService.getEwayAddRepairComplainAPI().getData(token,upbean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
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
                            if (baseBean.getStatus()==0){
                                BaseBeans tempResult = new BaseBeans();
                                tempResult.setOpmsg(baseBean.getMsg());
                                tempResult.setOptag(true);
                                tempResult.setOpjson(baseBean.getData());
                                cb.onSuccess(0,null,tempResult);
                            }else {
                                onError(null);
                            }
                        }
                    });
        }
    }

}

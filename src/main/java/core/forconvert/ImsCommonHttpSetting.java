/*
 * Holds the server base address and a long list of endpoint path strings, all as public static
 * fields with no methods and no instance state. A static block picks the base once, during class
 * initialization: from DeviceUtil.readIpFromSD when ImsCommonNetConfig.isJustForDev is set,
 * otherwise from a fixed literal. IMS_URL copies that choice, and five more fields are built from
 * it at the same moment: IMS_PATH, IMS_FIRUPDATECHECKURL, IMS_PHOTO_IP,
 * PARAMS_CUSTOMER_SETLEMENT_PREVIEWPDF and PARSM_COUNT_WEIWAI. Almost every other field is a
 * literal path with no leading slash, shaped to be appended to IMS_PATH. The only mutable shared
 * state is ipStr.
 */
package core.forconvert;

/**
 * Every member is static and there is no explicit constructor, so the class serves only as a
 * namespace for these strings.
 */
public class ImsCommonHttpSetting {

    /**
     * Holds null until the static block below assigns it. It is public and not final, so other
     * code can reassign it later, but IMS_URL and every field built from it keep the value
     * captured during class initialization.
     */
    public static String ipStr;

    // Dev builds read the server address from the SD card
    static {
        // This block must stay above IMS_URL because Java runs static initializers and static
        // field initializers in textual order. If it were moved below, IMS_URL would read ipStr
        // while it is still null and IMS_PATH would become "null/ims-web/".
        if (ImsCommonNetConfig.isJustForDev) {
            // The returned value becomes the base verbatim, with no slash trimmed or added, so its
            // shape must match the release literal. A null return makes IMS_URL null and turns the
            // concatenated fields into strings starting with "null". An exception thrown here
            // aborts class initialization with ExceptionInInitializerError, and later reads of the
            // derived fields then fail with NoClassDefFoundError.
            ipStr = DeviceUtil.readIpFromSD();
        } else {
            // The release base ends without a slash. IMS_BASE_PATH and the "/ims_file/..."
            // suffixes expect that, since each supplies its own leading slash.
            ipStr = "https://www.backend.example";
        }
    }

    /**
     * This is not a compile-time constant because ipStr is not final, so it is evaluated at class
     * initialization and reading it triggers that initialization. The plain literal constants
     * below are compile-time constants, which Java inlines into every class that reads them, so
     * changing one requires recompiling those classes.
     */
    public static final String IMS_URL = ipStr;
    /**
     * It begins and ends with a slash so that it fits between a base that has no trailing slash
     * and relative paths that have no leading slash.
     */
    public static final String IMS_BASE_PATH = "/ims-web/";
    /**
     * It is built at class initialization from whichever base was chosen. For a base B it is B +
     * "/ims-web/", and appending a relative constant such as IMS_LOGIN_API gives B +
     * "/ims-web/app/user/login", with exactly one slash at each joint.
     */
    public static final String IMS_PATH = IMS_URL+IMS_BASE_PATH;
    /**
     * This address is rooted at IMS_URL rather than IMS_PATH, so it skips the "/ims-web/" segment:
     * a base B gives B + "/ims_file/app/android/UpdateInfo.json".
     */
    public static final String IMS_FIRUPDATECHECKURL = IMS_URL+"/ims_file/app/android/UpdateInfo.json";

    /**
     * From here on the endpoint values carry no leading slash, which matches the trailing slash of
     * IMS_PATH. Most of them sit under "app/".
     */
    public static final String IMS_LOGIN_API = "app/user/login";
    public static final String IMS_REGISTER_API = "app/employe/insert";
    /**
     * Unlike its neighbours, this value contains no slash and is not shaped like a path.
     */
    public static final String IMS_FOR_USERS = "E_LIAN";

    public static final String IMS_DEVICE_COUNT = "app/statistic/device/count";
    /**
     * Many inspect-task endpoints come in triples of a base path, a "/check" variant and a
     * "/region" variant. For example, IMS_CHECKMAIN_TOP_NUM is "app/inspect/task/count", its
     * _WEIBAO form is ".../count/check" and its _REGION form is ".../count/region". The _WEIBAO
     * suffix in a name maps to the "/check" segment in the path.
     */
    public static final String IMS_CHECKMAIN_TOP_NUM = "app/inspect/task/count";
    public static final String IMS_CHECKMAIN_TOP_NUM_WEIBAO = "app/inspect/task/count/check";
    public static final String IMS_CHECKMAIN_TOP_NUM_REGION = "app/inspect/task/count/region";
    public static final String IMS_CHECK_TASK_DETAILINFO = "app/inspect/task/id";
    public static final String IMS_CHECK_ALLTASK = "app/inspect/task/all";
    public static final String IMS_CHECK_ALLTASK_WEIBAO = "app/inspect/task/all/check";
    public static final String IMS_CHECK_ALLTASK_REGION = "app/inspect/task/all/region";
    /**
     * The same triple scheme appears here, but the "/check" variant is named with _CHECK instead
     * of _WEIBAO. IMS_OVERDUE, IMS_PROCESSING, IMS_FINISHED and IMS_UNPROCESSED repeat the
     * pattern.
     */
    public static final String IMS_CHECK_UNCONFIRMED = "app/inspect/task/unconfirmed";
    public static final String IMS_CHECK_UNCONFIRMED_CHECK = "app/inspect/task/unconfirmed/check";
    public static final String IMS_CHECK_UNCONFIRMED_REGION = "app/inspect/task/unconfirmed/region";
    public static final String IMS_OVERDUE = "app/inspect/task/overdue";
    public static final String IMS_OVERDUE_CHECK = "app/inspect/task/overdue/check";
    public static final String IMS_OVERDUE_REGION = "app/inspect/task/overdue/region";
    public static final String IMS_PROCESSING = "app/inspect/task/processing";
    public static final String IMS_PROCESSING_CHECK = "app/inspect/task/processing/check";
    public static final String IMS_PROCESSING_REGION = "app/inspect/task/processing/region";
    public static final String IMS_FINISHED = "app/inspect/task/finished";
    public static final String IMS_FINISHED_CHECK = "app/inspect/task/finished/check";
    public static final String IMS_FINISHED_REGION = "app/inspect/task/finished/region";
    public static final String IMS_UNPROCESSED = "app/inspect/task/unprocessed";
    public static final String IMS_UNPROCESSED_CHECK = "app/inspect/task/unprocessed/check";
    public static final String IMS_UNPROCESSED_REGION = "app/inspect/task/unprocessed/region";
    /**
     * The user password paths vary only in their last segment: "update" here, "reset" and
     * "verify/pwd" further down.
     */
    public static final String IMS_CHANGE_PWD = "app/user/pwd/update";
    public static final String IMS_MONITOR_COUNT = "app/monitor/statistic";
    public static final String IMS_MONITOR_RECORD = "app/monitor/fault/record";

    /**
     * These monitor paths mix two prefixes, "app/monitor/" and "app/sp/", so a shared prefix
     * cannot be assumed when grouping them.
     */
    public static final String IMS_MONITOR_SP_DATA_TYPE = "app/monitor/sp/type/permission";
    public static final String IMS_MONITOR_EACHDAY_DATA = "app/sp/data";
    public static final String IMS_MONITOR_DATA = "app/sp/data/30day";
    public static final String IMS_MONITOR_DATA_SPTYPE = "app/sp/type";
    public static final String IMS_MONITOR_UPDATE_VALUE = "app/monitor/update/value";

    /**
     * This holds the same path as IMS_MONITOR_ALARM_HEAD_COUNT on the next line. They are
     * independent constants, so editing one leaves the other unchanged.
     */
    public static final String IMS_MONITOR_ALARM_COUNT = "app/monitor/alarm/head/count";
    public static final String IMS_MONITOR_ALARM_HEAD_COUNT = "app/monitor/alarm/head/count";
    /**
     * The four alarm order list paths differ only in the status segment before "/page": all, undo,
     * doing or finish.
     */
    public static final String IMS_MONITOR_ALARM_ORDERLIST_ALL = "app/monitor/alarm/all/page";
    public static final String IMS_MONITOR_ALARM_ORDERLIST_UNDO = "app/monitor/alarm/undo/page";
    public static final String IMS_MONITOR_ALARM_ORDERLIST_DOING = "app/monitor/alarm/doing/page";
    public static final String IMS_MONITOR_ALARM_ORDERLIST_FINISH = "app/monitor/alarm/finish/page";

    /**
     * The three gateway module paths end in camel-case segments (saveTopSp, getTopSp,
     * toggleAlarm), which are copied exactly as written.
     */
    public static final String IMS_MODULE_SAVETOPSP = "app/gateway/module/saveTopSp";
    public static final String IMS_MODULE_GETTOPSP = "app/gateway/module/getTopSp";
    public static final String IMS_GATEWAY_MODULE_TOGGLEALARM = "app/gateway/module/toggleAlarm";
    public static final String IMS_FORGETPWD_RESET = "app/user/pwd/reset";

    public static final String IMS_USER_VERFITY_PWD = "app/user/verify/pwd";

    public static final String IMS_APPDEVICELIST = "app/device/page";
    public static final String IMS_APPDEVICEDETAIL = "app/device/id";
    public static final String IMS_APPDEVICECONDITION = "app/device/getcondition";
    public static final String IMS_APP_DEVICE_REPAIR_HISTORY = "app/device/repair/history";
    public static final String IMS_APPREGIONLIST = "app/region/list";
    public static final String IMS_APP_REPAIRORDERPAGE = "app/repair/order/page";
    public static final String IMS_APPMONITORLIST = "app/sp/list";
    public static final String IMS_APPREPAIRORDERTYPELIST = "app/repair/order/type/list";
    /**
     * Each *_ADD constant shares the prefix of the list path just above it but ends in
     * "addusetimes" instead of "list". For example, "app/repair/order/type/list" pairs with
     * "app/repair/order/type/addusetimes". The fault type, fault process and fault reason pairs
     * follow the same rule.
     */
    public static final String IMS_APPREPAIRORDERTYPELIST_ADD = "app/repair/order/type/addusetimes";
    public static final String IMS_APPFAULTTYPELIST = "app/fault/type/list";
    public static final String IMS_APPFAULTTYPELIST_ADD = "app/fault/type/addusetimes";
    public static final String IMS_APPFAULTPROCESSLIST = "app/fault/process/list";
    public static final String IMS_APPFAULTPROCESSLIST_ADD = "app/fault/process/addusetimes";

    public static final String IMS_APPFAULTREASONLIST = "app/fault/reason/list";
    public static final String IMS_APPFAULTREASONLIST_ADD = "app/fault/reason/addusetimes";
    public static final String IMS_APPREPAIRORDERSUBMIT = "app/repair/order/submit";
    public static final String IMS_APPBASEDATA_PARTSCONDITION = "app/basedata/parts/condition";
    public static final String IMS_APP_BASEDATA_SAVE_PART = "app/basedata/save/part";
    public static final String IMS_APPAPPBASEDATAPARTS = "app/basedata/parts";
    public static final String IMS_BASEDATA_DICTIONARY = "app/basedata/dictionary";
    /**
     * Despite the PARAMS_ prefix, this is an ordinary relative path of the same form as the IMS_
     * ones. The prefixes used in this class (IMS_, IMA_, EWAY_, PARAMS_, PARSM_, PARMA_, PARMAS_)
     * do not change how a value is built.
     */
    public static final String PARAMS_APP_BASEDATA_OUTER_PARTS = "app/basedata/outer/parts";

    public static final String IMS_APPORDERACCEPT = "app/repair/order/accpet";
    /**
     * This carries the IMA_ prefix, but its value is a plain relative path under
     * "app/repair/order/", like the lines around it.
     */
    public static final String IMA_APP_ORDER_DISTRIBUTE = "app/repair/order/distribute";
    public static final String IMS_APP_REPAIRORDERINSERT = "app/repair/order/insert";
    public static final String IMS_APP_REPAIRORDERDETAIL = "app/repair/order/detail";
    /*监控页面的alarm指数*/
    public static final String IMS_APP_WARN_COUNT_API = "app/monitor/alarm/statistic";

    public static final String IMS_APP_USER_LOGIN_VERIFY = "app/user/login/verify";

    /**
     * 个人中心模块
     */
    public static final String IMS_GET_PERSON_INFO = "app/employe/find";
    public static final String IMS_EDIT_PERSON_INFO = "app/employe/update";

    /**
     * This path starts with "menu/" rather than "app/". Joined to IMS_PATH it gives B +
     * "/ims-web/menu/user/mobile", so its top-level segment differs from the app endpoints.
     */
    public static final String IMS_WORK_MENU_API = "menu/user/mobile";
    public static final String IMS_EMPLOYE_COMPANY_DEPT = "app/employe/company/dept";

    public static final String IMS_USER_EWAY_TOKEN = "app/user/eway/token";

    /**
     * 点检模块任务接口
     */
    public static final String IMS_TASK_DISTRIBUTE = "app/inspect/task/distribute";
    public static final String IMS_TASK_CANCLE = "app/inspect/task/cancel";
    public static final String IMS_TASK_ACCPET = "app/inspect/task/accpet";
    public static final String IMS_TASK_CANCLE_REGION = "app/inspect/task/cancel/region";
    public static final String IMS_TASK_CANCLE_CHECK = "app/inspect/task/cancel/check";
    public static final String IMS_TASK_GENERATE_UP = "app/inspect/task/generate";
    public static final String IMS_TASK_ACCEPTER = "app/inspect/task/accepter";
    public static final String IMS_TASK_SUMMARY = "app/inspect/task/summary";
    public static final String IMS_APP_INSPECT_TASK_BACKWARD = "app/inspect/task/backward";
    /**
     * The upload and download paths begin with "file/", outside the "app/" namespace.
     */
    public static final String IMS_UP_PHOTO = "file/upload";
    /**
     * This path begins with "systool/", another top-level segment alongside "app/", "file/" and
     * "menu/".
     */
    public static final String EWAY_UP_PHOTO = "systool/uploadfile";
    /**
     * This is the EWAY counterpart of IMS_WORK_MENU_API: the same "menu/user/" prefix with "eway/"
     * inserted before "mobile".
     */
    public static final String IMS_WORK_MENU_EWAY_API = "menu/user/eway/mobile";
    public static final String IMS_UP_PHOTOIMG = "file/uploadwithpath";
    public static final String IMS_WX_LOGIN_API = "app/user/login/wx";
    public static final String IMS_DOWNLOAD_FILE = "file/download";
    public static final String IMS_EXAM_PAPERLIST = "app/exam/paper/list";
    public static final String IMS_EXAM_PAPER_SAVE = "app/exam/paper/save";
    public static final String IMS_EXAM_ANALYSIS_RESULT = "app/exam/paper/analysis/paper";
    public static final String IMS_GET_EXAM_PAGERCOUNT = "app/exam/paper/count";
    public static final String IMS_GET_APPEXMAL_PAPER_DETAIL = "app/exam/paper/detail";
    public static final String IMS_GET_APP_QUESTION_ITEM_LIST = "app/exam/paper/option/detail";
    /**
     * 企业通信录
     */
    public static final String IMS_APP_USER_UPDATE_PHONE = "app/user/update/phone";
    public static final String IMS_GET_CONTACTS = "app/contacter/contacts";
    public static final String IMS_GET_CONTACT_FAVORITE = "app/contacter/favorite";
    public static final String IMS_WEIXIN_PUSH_API = "app/wechat/user/subscribe";
    public static final String IMS_GET_KNOWLEDGE_LIST = "app/base/knowledge/page/list";
    /**
     * The three verification paths sit under "verification/" rather than "app/". The last two keep
     * mixed-case segments, which are copied exactly as written.
     */
    public static final String IMS_VERIFICATION_CODE = "verification/resetpassword";
    public static final String IMS_VERIFICATION_VALIDATEVERIFICATIONCODE = "verification/validateVerificationCode";
    public static final String IMS_VERIFICATION_SENDVERFICATIONCODE = "verification/sendVerificationCode";
    public static final String IMS_GET_INSPECT_TASK_RISK_LIST = "app/risk/list";
    public static final String IMS_HAVEREAD_LIST = "app/base/knowledge/read/times/inc";

    public static final String IMS_APP_USER_COMPANYLIST = "app/user/companyList";
    public static final String IMS_APP_USER_CHANGECOMPANY = "app/user/changeCompany";
    /**
     * This path begins with "company/" rather than "app/" and has four segments after that prefix.
     */
    public static final String IMS_APP_COMPSNY_NIAGARA = "company/param/niagara/url";


    /*获取点检任务详情*/
    public static final String IMS_GETCHECK_RESULT_INFO = "app/inspect/task/overview/report";
    public static final String IMS_GETWECHAT_APPLYINFO = "app/wechat/user/apply/info";
    public static final String IMS_GETWECHAT_APPLYLIST = "app/wechat/user/apply/list";
    public static final String IMS_AGREE_WECHAT_APPLY = "app/wechat/user/check/agree";
    public static final String IMS_DISAGREE_WECHAT_APPLY = "app/wechat/user/check/disagree";
    public static final String IMS_UNIT_CHOSE = "app/company/search";
    public static final String IMS_CONTACT_COMPANY_INFO = "app/company/id";//联系人公司信息
    /**
     * This holds the same path as IMS_TASK__INSPECT_TASK_ITEM_SIGNIN further down. They are
     * separate constants, so a change to one is not reflected in the other.
     */
    public static final String IMS_GPS_INSPECT_SIGN = "app/inspect/task/item/signin";
   public static final String  IMS_GET_IM_PERSONINFO_CONTACT = "app/im/contact/info";


    /*
     * 获取签到相关信息
     * */
    public static final String IMS_GET_INSPECT_TASK_ITEM_CACHEALL = "app/inspect/task/item/cache/all";
    //完成设备签到
    public static final String IMS_TASK__INSPECT_TASK_ITEM_SIGNIN = "app/inspect/task/item/signin";
    //获取设备列表
    public static final String IMS_TASK__INSPECT_TASK_ITEM_PAGE = "app/inspect/task/item/page";
    //异常上报
    public static final String IMS_TASK__INSPECT_TASK_ITEM_ABNORMAL = "app/inspect/task/item/abnormal";
    //    选择正常；
    public static final String IMS_TASK__INSPECT_TASK_ITEM_NORMAL = "app/inspect/task/item/normal";
    //    某个巡检点全部检查完毕；
    public static final String IMS_TASK__INSPECT_TASK_ITEM_FINISHED = "app/inspect/task/item/finished";
    //    完成整个巡检任务；
    public static final String IMS_TASK__INSPECT_TASK_ITEM_ALL_FINISHED = "app/inspect/task/submit";
    public static final String IMS_GET_IMCONTACT = "app/im/contact";


    /**
     * The flow paths share the "app/flow/" prefix. IMS_GETFLOW_DEFAULT, further down, is the
     * shorter "app/flow/get", which is a prefix of this value.
     */
    public static final String IMS_FLOW_GET_DOID = "app/flow/get/flow";
    public static final String IMS_FLOW_UNREADCOUNT = "app/flow/unread/count";
    public static final String IMS_FLOW_INITATOR_DEPT = "app/flow/initiator/dept";
    public static final String IMS_FLOW_START = "app/flow/start";

    public static final String IMS_FLOW_APPROVAL_LIST = "app/flow/approval/list";
    public static final String IMS_FLOW_APPROVAL_DETAIL = "app/flow/approval/detail";
    public static final String IMS_FLOW_APPOVER_LIST = "app/flow/approver/list";
    public static final String IMS_FLOW_APPROVAL = "app/flow/approval";
    /**
     * The holiday paths share "app/holiday/" and vary in the verb or noun that follows.
     */
    public static final String IMS_HOLIDAY_INSERT = "app/holiday/insert";

    public static final String IMS_GETFLOW_DEFAULT = "app/flow/get";
    public static final String IMS_HOLIDAY_SUM = "app/holiday/sum";
    public static final String IMS_HOLIDAY_HISTORY = "app/holiday/history";
    public static final String IMS_APP_FLOW_READ = "app/flow/read";
    public static final String IMS_CLOSE_CHECK_HOLIDAY = "app/holiday/closetask";
    public static final String IMS_EVALUATE_ASSEMENT = "app/evaluate/insert";
    public static final String IMS_EVALUATE_ASSEMENT_LIST = "app/evaluate/page/list";
    public static final String IMS_GET_IMCONTACT_SEARCH = "app/im/contact/search";

    //TIP 任务计划列表
    public static final String IMS_TASK__INSPECT_TASK_DETAIL_PAGE = "app/inspect/task/detail/list";
    //    REVIEW 点检子任务截图
    public static final String IMS_INSPECT_TASK_ITEM = "app/inspect/task/item/project";
    public static final String IMS_INSPECTTASKFLOW = "app/inspect/task/flow";
    public static final String IMS_GETINSPECT_SITE_ID = "app/inspect/site/id";

    /**
     * These two PARSM_ paths under "app/repair/outer/" differ only in the add or cancel verb
     * before "FromPartsPriceJob".
     */
    public static final String PARSM_REDUCE_ADDREPAIR_FROM_REPAIR = "app/repair/outer/addFromPartsPriceJob";
    public static final String PARSM_REDUCE_CANCLEREPAIR_FROM_REPAIR = "app/repair/outer/cancelFromPartsPriceJob";
    //    REVIEW 点检子任务截图结束
    public static final String IMS_GET_CHECKPDF = "app/inspect/task/export";
    public static final String IMS_GET_REPAIRPDF = "app/repair/order/export";
    /*
        监控相关的接口*/
    public static final String IMS_APP_MONITOR_INDEX = "app/monitor/index";
    public static final String IMS_APP_MONITOR_COMPANY_INDEX = "app/monitor/company/index";
    public static final String IMS_APP_MONITOR_COMPANY_CHILDREN = "app/monitor/company/children";
    public static final String IMS_APP_MONITOR_ALARM_DETAIL = "app/monitor/alarm/detail";
    public static final String IMS_APP_MONITOR_ALARM_READ = "app/monitor/alarm/read";
    public static final String IMS_APP_MONITOR_ALARM_WORK = "app/monitor/alarm/work";
    public static final String IMS_APP_MONITOR_TYPE_HEAD = "app/monitor/type/head";
    public static final String IMS_MONITOR_MODULE_LIST = "app/monitor/module/list";
    public static final String IMS_MONITOR_COMPANY_TREE = "app/monitor/company/tree";
    public static final String IMS_MONITOR_ALARM_COMPANY_LIST = "app/monitor/alarm/company/list";

    /**
     * The names from here to IMS_XIUGAIDIANWEIBAOJINGCELUE are used as they stand. Their values
     * are ordinary "app/sp/..." paths with camel-case final segments.
     */
    public static final String IMS_HUOQUJIANKONGKONGZHIQUANXIAN = "app/sp/getPermission";
    /**
     * This holds the same path as IMS_MODULE_ALARM_GETALARMTYPE further down, as two separate
     * constants.
     */
    public static final String IMS_HUOQUDIANWEIBAOJINGCELUE = "app/sp/alarm/getAlarmType";
    public static final String IMS_HUOQUKEGUANLIANDEBAOJINGDIANWEI = "app/sp/alarm/getAllowLinkSp";
    /**
     * This holds the same path as IMS_APP_SP_ALARM_GETALLOWCONDITIONSP further down.
     */
    public static final String IMS_HUOQUSUOYOUKEYONGTIAOJIANDIANWEI = "app/sp/alarm/getAllowConditionSp";
    /**
     * This holds the same path as IMS_APP_SP_GETSPVALUEMAP further down. Editing either value
     * leaves its twin unchanged.
     */
    public static final String IMS_HUOUMEIJUBUERYINGSHE = "app/sp/getSpValueMap";
    public static final String IMS_SP_GETALARMSETTINGPERMISSION = "app/sp/getAlarmSettingPermission";
    public static final String IMS_XIUGAIDIANWEIBAOJINGCELUE = "app/sp/alarm/updateAlarmType";
    public static final String IMS_MODULE_ALARM_GETALARMTYPE = "app/sp/alarm/getAlarmType";
    public static final String IMS_APP_SP_ALARM_FLOW = "app/sp/alarm/flow";
    public static final String IMS_APP_SP_ALARM_GETALLOWCONDITIONSP = "app/sp/alarm/getAllowConditionSp";
    public static final String IMS_APP_SP_GETSPVALUEMAP = "app/sp/getSpValueMap";

    /**
     * The four exception statistic paths share "app/statistic/inspect/exception/" and differ in
     * their trailing segments.
     */
    public static final String IMS_EXECPTION_DISTRIBUT_STATUS = "app/statistic/inspect/exception/distribute/status";
    public static final String IMS_EXECPTION_DO_STATUS = "app/statistic/inspect/exception/do/status";
    public static final String IMS_EXECPTION_REGION_RANK = "app/statistic/inspect/exception/region/rank";
    public static final String IMS_EXECPTION_COMPANY_RANK = "app/statistic/inspect/exception/company/rank";
    /**
     * These two task exception paths sit under "app/inspect/task/exception/", not under the
     * statistic prefix used just above.
     */
    public static final String IMS_INSPECT_TASK_EXECPTION_UNDO = "app/inspect/task/exception/undo";
    public static final String IMS_INSPECT_TASK_EXCEPTION_RECENT = "app/inspect/task/exception/recent";
    public static final String IMS_CHECK_EXECPTION_LIST = "app/inspect/task/exception/page/list";

    /**
     * The site day-status paths follow the base, "/region" and "/check" scheme, with the "/check"
     * form again named _WEIBAO.
     */
    public static final String IMS_CHECK_INSPECT_SITE_LIST_ALL = "app/inspect/site/list/all";
    public static final String IMS_APP_INSPECT_SITE_DAYSTATUS = "app/inspect/site/day/status";
    public static final String IMS_APP_INSPECT_SITE_DAYSTATUS_REGION = "app/inspect/site/day/status/region";
    public static final String IMS_APP_INSPECT_SITE_DAY_STATUS_CHECK_WEIBAO = "app/inspect/site/day/status/check";

    public static final String IMS_ORDER_TOP_NUM = "app/repair/order/count";
    public static final String IMS_WORKTOP_MOUDLE_API = "app/statistic/workdata";
    public static final String IMS_APP_STATISTIC_JOB_SUMMARY = "app/statistic/job/summary";
    public static final String IMS_CHECK_COUNT_AREARANK = "app/statistic/region/inspect";
    public static final String IMS_CHECK_COUNT_AREARANK_REGION = "app/statistic/region/inspectregion";
    public static final String IMS_REPAIR_COUNT_REGION = "app/statistic/region/repair";
    /**
     * Following the _WEIBAO-to-"/check" pattern, this value ends in "app/statistic/region/check".
     */
    public static final String IMS_REPAIR_COUNT_WEIBAO = "app/statistic/region/check";


    /**
     * In this group the _WEIBAO variant drops the "plan" segment. It is
     * "app/statistic/inspect/status/check", not ".../status/plan/check".
     */
    public static final String IMS_STATISTIC_INSPECT_STATUS_PLAN_REGION = "app/statistic/inspect/status/plan/region";
    public static final String IMS_STATISTIC_INSPECT_STATUS_PLAN_WEIBAO = "app/statistic/inspect/status/check";
    public static final String IMS_STATISTIC_INSPECT_STATUS_PLAN = "app/statistic/inspect/status/plan";

    /**
     * The _NEW pair uses the same prefix as the plan paths but leaves out the "plan" segment.
     */
    public static final String IMS_STATISTIC_INSPECT_STATUS_PLAN_REGION_NEW = "app/statistic/inspect/status/region";
    public static final String IMS_STATISTIC_INSPECT_STATUS_PLAN_NEW = "app/statistic/inspect/status";

    /**
     * The order statistic paths come in two triples, one for "company" and one for "employee",
     * each with a base, "/region" and "/check" form.
     */
    public static final String IMS_STATISTIC_INSPECT_ORDER_COMPANY_REGION = "app/statistic/inspect/order/company/region";
    public static final String IMS_STATISTIC_INSPECT_ORDER_COMPANY_WEIBAO = "app/statistic/inspect/order/company/check";
    public static final String IMS_STATISTIC_INSPECT_ORDER_COMPANY = "app/statistic/inspect/order/company";
    public static final String IMS_STATISTIC_INSPECT_ORDER_EMPLOYEE_REGION = "app/statistic/inspect/order/employee/region";
    public static final String IMS_STATISTIC_INSPECT_ORDER_EMPLOYEE_WEIBAO = "app/statistic/inspect/order/employee/check";
    public static final String IMS_STATISTIC_INSPECT_ORDER_EMPLOYEE = "app/statistic/inspect/order/employee";

    public static final String IMS_TASK__INSPECT_TASK_EXCEPTION_LIST = "app/inspect/task/item/exception/list";
    public static final String IMS_APP_INSPECT_SITE_LIST_ALL_REGION = "app/inspect/site/list/all/region";
    public static final String IMS_APP_INSPECT_SITE_LIST_ALL_WEIBAO = "app/inspect/site/list/all/check";
    /*上传图片的标识 文件名*/
    public static final String IMS_PHOTO_PATH_PRE = "#ims_file#image#";
    /**
     * It differs from IMS_PHOTO_PATH_PRE only in the last segment, "sign" instead of "image".
     */
    public static final String IMS_PHOTO_PATH_PRE_SIGN = "#ims_file#sign#";
    /**
     * This is another name for the base chosen in the static block, copied from IMS_URL at class
     * initialization. Reassigning ipStr later does not change it.
     */
    public static final String IMS_PHOTO_IP = IMS_URL;

    public static final String IMS_REPAIRORDERFLOW = "app/repair/order/flow";


    /**
     * The repair statistic paths share "app/statistic/repair/" and end in status, employee or
     * company.
     */
    public static final String IMS_STATISTIC_REPAIR_STATUS = "app/statistic/repair/status";
    public static final String IMS_REPAIR_EMPLOYEE_RANK = "app/statistic/repair/employee";
    public static final String IMS_STATISTIC_REPAIR_COMPANY_RANK = "app/statistic/repair/company";
    public static final String PARMA_DEVICE_UPDATEIMG = "app/device/updateImg";

    /**
     * The three group-site paths follow the "/check", "/region" and base scheme under
     * "app/inspect/task/group/site".
     */
    public static final String IMA_APP_INSPECT_TASK_GROUP_SITE_WEIBAO = "app/inspect/task/group/site/check";
    public static final String IMA_APP_INSPECT_TASK_GROUP_SITE_REGION = "app/inspect/task/group/site/region";
    public static final String IMA_APP_INSPECT_TASK_GROUP_SITE = "app/inspect/task/group/site";
    public static final String IMA_APP_INSPECT_TASK_ACCEPT_RAGNGE = "app/inspect/task/accepter/range";

    /**
     * The energy paths share "app/energy/statistic/". The two company tree paths below add
     * "company/".
     */
    public static final String IMS_APP_ENERGY_STATICSTIC_OVERVIEW = "app/energy/statistic/overview";
    public static final String IMS_APP_ENERGY_STATISTIC_ANALYSIS_DATA = "app/energy/statistic/analysis/data";
    public static final String IMS_APP_ENERGY_STATISTIC_COMPANY_INDEX = "app/energy/statistic/company/index";
    public static final String IMS_APP_ENERGY_STATISTIC_COMPANY_RANKING = "app/energy/statistic/company/ranking";
    public static final String IMS_APP_ENERGY_STATISTIC_HISTORY_TREND = "app/energy/statistic/history/trend";
    public static final String IMS_ENERGY_COMPANY_TREE = "app/energy/statistic/company/tree";
    public static final String IMS_ENERGY_STATISTIC_COMPANY_CHILDREN = "app/energy/statistic/company/children";

    /**
     * The name ends with an underscore, but the value has no trailing slash.
     */
    public static final String IMS_APP_PROJECT_ITEM_PAGE_LIST_ = "app/project/item/page/list";
    public static final String IMS_APP_PROJECT_ITEM_PROCEDURE_ACTIVE = "app/project/item/procedure/active";
    public static final String IMS_APP_PROJECT_ITEM_PROCEDURE_LIST = "app/project/item/procedure/list";
    public static final String IMS_PROJECT_ITEM_PROCEDURE_DETAIL = "app/project/item/procedure/detail";
    public static final String IMS_APP_PROJECT_ITEM_STATUS_COUNT = "app/project/item/status/count";
    /**
     * This path nests "stop/" under "app/project/item/"; the list path on the next line uses the
     * same nesting.
     */
    public static final String IMS_APP_PROJECT_ITEM_STOP_CHANGESTATUS = "app/project/item/stop/changeStatus";
    public static final String IMS_APP_PROJECT_ITEM_STOP_LIST = "app/project/item/stop/list";
    public static final String IMS_APP_PROJECT_TASK_CANDOTASK = "app/project/task/canDoTask";
    public static final String IMS_APP_PROJECT_TASK_DETAIL_FINDBYTASKID = "app/project/task/detail/findByTaskId";
    public static final String IMS_APP_PROJECT_TASK_FINDBYITEMPROCEDURE = "app/project/task/findByItemProcedure";
    public static final String IMS_PROJECT_TASK_SUBMIT = "app/project/task/submit";

    /**
     * This is a relative path under "app/bind/alarm/", the same prefix used by the
     * getDeviceTypeList and getReceiverUserList paths further down.
     */
    public static final String PARMAS_BIND_ALARM_REMOVERECEIVER = "app/bind/alarm/removeReceiver";
    public static final String PARAMS_IMS_WEB_APP_BIND = "app/bind/alarm/getQrCode";
    public static final String PARSM_APP_FLOW_SUBMITCHECKDEDUCT = "app/flow/submitCheckDeduct";
    public static final String PARAMS_APP_FLOW_GETLINKEDDUCTLIST = "app/flow/getLinkDeductList";
    public static final String IMS_APP_FLOW_GETSETTLEEMENTDEDUCTLIST = "app/flow/getSettlementDeductList";

    /**
     * The check plan paths share "app/check/plan/"; the detail ones add "detail/" before their
     * last segment.
     */
    public static final String PARAM_APP_CHECK_PLAN_LIST = "app/check/plan/list";
    public static final String PARAM_APP_CHECK_PLAN_DATE_CHECK = "app/check/plan/date/check";
    public static final String PARAM_APP_CHECK_PLAN_DETAIL_DATE = "app/check/plan/detail/date";
    public static final String PARAM_APP_CHECK_PLAN_DETAIL_LIST = "app/check/plan/detail/list";
    public static final String PARAM_APP_CHECK_PLAN_DETAIL_COUNT = "app/check/plan/detail/count";

    public static final String PARAM_APP_CHECK_PLAN_GET_CHECK = "app/check/plan/get/check";
    public static final String PARAMS_APP_CHECK_PLAN_COUNT = "app/check/plan/count";

    /*完善设备详情*/
    public static final String PARASM_APP_INSERT_DEVICE_API = "app/device/insert";
    public static final String EWAY_APP_DEVICE_TYPE_SPECIALTY = "app/device/type/specialty";
    public static final String PARAMS_APP_DEVICE_TYPE_FIRST = "app/device/type/first";
    /**
     * This path starts with a slash and has no "app/" prefix, the same shape as the
     * "/ims_file/..." suffix in IMS_FIRUPDATECHECKURL. It therefore lines up with a base that has
     * no trailing slash, such as IMS_URL, rather than with IMS_PATH.
     */
    public static final String PARAMS_SIGN_IMSFILE = "/ims_file/sign/";
    public static final String PARAMS_APP_CUSTOMER_PERSON_LIST = "app/customer/person/list";
    public static final String PARAMS_APP_CUSTOMER_COMPANY_TREE = "app/customer/company/tree";
    public static final String PARAMS_APP_CUSTOMER_COMPANY_TREE_NAME = "app/customer/company/treeByName";
    public static final String PARAMS_APP_CUSTOMER_SPECIALTY_LIST = "app/customer/specialty/list";
    public static final String PARAMS_DEVICE_TYPE_SECONDINCLUDESMALL = "app/device/type/secondIncludeSmall";

    public static final String EWAY_APP_CUSTOMER_LIST = "app/customer/list";
    public static final String PARAMS_APP_DEVICE_UPDATE = "app/device/update";
    public static final String PARAMS_APP_DEVICE_INVALID_PAGE = "app/device/invalid/page";

    /*截图*/
    public static final String EWAY_APP_OUTERCHECK_SIGANIN = "app/outercheck/signin";
    public static final String EWAY_APP_OUTERCHECK_SENDJOB = "app/outercheck/sendjob";
    public static final String PARAMS_APP_CUSTOMER_SETTLEMENT_INFO = "app/customer/settlement/info";
    /**
     * This is a full address built at class initialization. For base B it is B +
     * "/ims-web/app/customer/settlement/previewpdf". Prefixing it with IMS_PATH again would repeat
     * the base.
     */
    public static final String PARAMS_CUSTOMER_SETLEMENT_PREVIEWPDF = IMS_PATH + "app/customer/settlement/previewpdf";

    /**
     * This is the bare "app/bind" prefix that the "app/bind/alarm/..." paths extend.
     */
    public static final String EWAY_APP_BIND = "app/bind";
    public static final String EWAY_APP_COMPANY_TREE = "app/company/tree";
    public static final String EWAY_STATISTIC_OUTER_WORKDATA = "app/statistic/outer/workdata";
    public static final String PARAMS_APP_BIND_ALARM_GETDEVICETYPELIST = "app/bind/alarm/getDeviceTypeList";
    public static final String PARAMS_APP_BIND_ALARM_GETRECEIVEUSERLIST = "app/bind/alarm/getReceiverUserList";
    /**
     * The sign code pair differs only in the final segment, get or confirm.
     */
    public static final String EWAY_APP_CHECK_SIGN_CODEGET = "app/check/sign/code/get";
    public static final String EWAY_APP_CHECK_SIGN_CODE_CONFIRM = "app/check/sign/code/confirm";

    //维保订单
    public static final String EWAY_APP_REPAIR_OUTER_INFO = "app/repair/outer/info";
    public static final String EWAY_REPAIR_OUTER_COUNT = "app/repair/outer/count";
    public static final String EWAY_REPAIR_OUTER_LIST = "app/repair/outer/list";
    public static final String EWAY_APP_OUTERCHECK_OPERMSG = "app/outercheck/opermsg";

    public static final String PARAMS_APP_REPAIR_OUTER_COMPLAIN_ADD = "app/repair/outer/complain/add";
    public static final String PARAMS_APP_REPAIR_OUTER_CONFIRM_GETMSG = "app/repair/outer/confirm/getmsg";
    public static final String PARAMS_APP_REPAIR_OUTER_CONFIRM_SAVE = "app/repair/outer/confirm/save";
    public static final String PARAMS_APP_REPAIR_OUTER_ACTIVE = "app/repair/outer/active";
    public static final String PARAMS_APP_REPAIR_OUTER_ADDFROMREPAIR = "app/repair/outer/addFromRepair";

    public static final String IMS_GETPROJECT_DEVICE_LIST = "app/inspect/task/item/device";
    public static final String EWAY_APP_REPARI_OUTER_FAULTTYPE_LIST = "app/repair/outer/faultType/list";

    /**
     * The add, sendJob, reject and accept paths each add a single verb segment after
     * "app/repair/outer/".
     */
    public static final String EWAY_APP_REPAIR_OUTER_ADD = "app/repair/outer/add";
    public static final String EWAY_APP_REPAIR_OUTER_SENDJOB = "app/repair/outer/sendJob";
    public static final String EWAY_APP_REPAIR_OUTER_REJECT = "app/repair/outer/reject";
    public static final String EWAY_APP_REPAIR_OUTER_ACCEPT = "app/repair/outer/accept";

    /**
     * The three sign paths differ in their final segment: sign, getSignCode and signConfirm.
     */
    public static final String EWAY_APP_REPAIR_OUTER_SIGN = "app/repair/outer/sign";
    public static final String EWAY_APP_REPAIR_OUTER_GETSIGNCODE = "app/repair/outer/getSignCode";
    public static final String EWAY_APP_REPAIR_OUTER_SIGNCONFIRM = "app/repair/outer/signConfirm";

    public static final String EWAY_APP_REPAIR_OUTER_COMMIT = "app/repair/outer/commit";
    public static final String EWAY_APP_REPAIR_OUTER_FLOW = "app/repair/outer/flow";

    public static final String EWAY_BASEDATA_GETOUTERJOBSIGNRANGE = "app/basedata/getOuterJobSignRange";

    public static final String EWAY_APP_REPAIR_OUTER_CANCEL_GETCANCELINFO = "app/repair/outer/cancel/getCancelInfo";
    /**
     * The "400" in both the name and the final segment is part of the path and is copied as
     * written.
     */
    public static final String EWAY_APP_REPAIR_OUTER_CANCEL_CANCELCONFIRM400 = "app/repair/outer/cancel/cancelConfirm400";
    public static final String EWAY_APP_OUTERCANCEL_CANCELREPAIR = "app/repair/outer/cancel/cancelRepair";
    public static final String EWAY_APP_OUTERCANCEL_CONFIRM = "app/repair/outer/cancel/cancelConfirm";

    public static final String EWAY_APP_EMPLOYEE_LIST = "app/employe/list";

    public static final String EWAY_APP_REPAIR_AREAMEMBER_LIST = "app/repair/area/member/list";
    public static final String PARAMS_REPAIR_OUTER_HISTORY_LIST = "app/repair/outer/history/list";

    public static final String EWAY_APP_REPAIR_OUTER_FLOW_HISTORY = "app/repair/outer/flow/history";
    public static final String EWAY_APP_CUSTOMER_GETREPAIRAREA = "app/customer/getRepairArea";

    public static final String PARAMS_REPAIR_OUTER_GETCUSTOMER = "app/repair/outer/getcustomer";
    public static final String PARAMS_REPAIR_OUTER_GETCONFIRMTYPE = "app/repair/outer/getConfirmType";

    //点检验证流程部门
    public static final String EWAY_APP_OUTERCHECK_GETFLOWSTATUS = "app/outercheck/getflowstatus";
    public static final String EWAY_APP_REPAIR_OUTER_GETFLOWSTATUS = "app/repair/outer/getFlowStatus";
    public static final String EWAY_APP_OUTERCHECK_FLOW_HISTORY = "app/outercheck/flow/history";

    /**
     * These two preview paths are relative, unlike PARAMS_CUSTOMER_SETLEMENT_PREVIEWPDF, which
     * already includes IMS_PATH.
     */
    public static final String EWAY_APP_REPAIR_OUTER_PREVIEWPDF = "app/repair/outer/previewpdf";
    public static final String EWAY_APP_OUTERCHECK_PREVIEWPDF = "app/outercheck/previewpdf";

    /**
     * The eway login and bindcompany paths share the "app/user/eway/" prefix with
     * IMS_USER_EWAY_TOKEN.
     */
    public static final String IMS_APP_USEREWAY_LOGINE = "app/user/eway/login";
    public static final String IMS_APP_USER_EWAY_BINDCOMPANY = "app/user/eway/bindcompany";

    public static final String EWAY_APP_REPAIR_OUTER_GETMORELINKER = "app/repair/outer/getmorelinker";
    /**
     * The outercheck paths from here share "app/outercheck/". The detail ones add "detail/", and
     * several of those use camel case (getAddDeviceList, stopCheckDevice).
     */
    public static final String PARAMS_APP_OUTERCHECK_CHECKLIST = "app/outercheck/checklist";
    public static final String PARAMS_APP_OUTERCHECK_CHECKRESULT = "app/outercheck/checkresult";

    public static final String PARAMS_APP_OUTERCHECK_COUNTCHECK = "app/outercheck/countcheck";
    public static final String EWAY_APP_OUTERCHECK_GETJOB = "app/outercheck/getjob";
    public static final String PARAMS_APP_OUTERCHECK_CYCTYPE = "app/outercheck/cyctype";
    public static final String PARAMS_APP_OUTERCHECK_GETCUSTOMER = "app/outercheck/getcustomer";
    public static final String PARAMS_APP_OUTERCHECK_GETCHECKDATE = "app/outercheck/getcheckdate";
    public static final String PARAMS_APP_OUTERCHECK_DETAIL_GETCHECK = "app/outercheck/detail/getcheck";
    public static final String PARAMS_APP_OUTERCHECK_DETAIL_SAVECHECK = "app/outercheck/detail/savecheck";
    public static final String PARAMS_APP_OUTERCHECK_DETAIL_GETCHECKDEVICETYPE = "app/outercheck/detail/getcheckdevicetype";
    public static final String PARAMS_APP_OUTERCHECK_DETAIL_GETADDDEVICELIST = "app/outercheck/detail/getAddDeviceList";
    public static final String PARAMS_APP_OUTERCHECK_DETAIL_GETADDDEVICETYPE = "app/outercheck/detail/getAddDeviceType";
    public static final String PARAMS_APP_OUTERCHECK_DETAIL_ADDORRECOVERCHECKDEVICE = "app/outercheck/detail/addOrRecoveryCheckDevice";
    public static final String PARAMS_APP_OUTERCHECK_DETAIL_GETSTOPDEVICELIST = "app/outercheck/detail/getStopDeviceList";
    public static final String PARAMS_APP_OUTERCHECK_DETAIL_STOPCHECKDEVICE = "app/outercheck/detail/stopCheckDevice";
    public static final String PARAMS_APP_OUTERCHECK_GETCHECK_HISTORY = "app/outercheck/getcheckhistory";
    public static final String PARAMS_APP_OUTERCHECK_DETAIL_SAVECHECKPROJECT = "app/outercheck/detail/savecheckproject";
    public static final String PARAMS_APP_OUTERCHECK_GETDEVICEANDCONTENTLIST = "app/outercheck/getdeviceandcontentlist";
    public static final String PARAMS_APP_OUTERCHECK_HASFLOW = "app/outercheck/hasflow";
    public static final String PARAMS_APP_OUTERCHECK_REBUT = "app/outercheck/rebut";
    /**
     * This is built at class initialization from IMS_PATH, so it is a full address rather than a
     * relative path and follows whichever base the static block chose. It ends with a slash after
     * "statistic".
     */
    public static final String PARSM_COUNT_WEIWAI = IMS_PATH + "/page/appview/html/statistic/";
    /**
     * This outercheck value is all lower case ("getconfirmtype"), while
     * PARAMS_REPAIR_OUTER_GETCONFIRMTYPE uses "getConfirmType". The two are not interchangeable
     * strings.
     */
    public static final String PARAMS_OUTERCHECK_GETCONFIRMTYPE = "app/outercheck/getconfirmtype";

    public static final String PARAMS_APP_OUTERCHECK_GETCHECKEXCEPTON = "app/outercheck/getcheckexception";
    public static final String PARAMS_APP_OUTERCHECK_COMPLAIN_ADD = "app/outercheck/complain/add";
    public static final String PARAMS_APP_CHECK_OUTER_CONFIRM_GETMSG = "app/outercheck/confirm/getmsg";
    public static final String PARAMS_APP_OUTERCHECK_CONFIRM_SAVECONFIEM = "app/outercheck/confirm/saveconfirm";
    public static final String PARAMS_OUTERCHECK_DETAIL_GETEMPTYCHECK_DETAIL = "app/outercheck/detail/getemptycheckdetail";
    public static final String PARAMS_APP_REPAIR_OUTER_HASFLOW = "app/repair/outer/hasflow";
    /**
     * This path extends the "checkresult" segment used by PARAMS_APP_OUTERCHECK_CHECKRESULT into
     * "checkresultdetails". The two are separate endpoints, not a prefix pair joined at runtime.
     */
    public static final String PARAMS_APP_OUTERCHECK_CHECKRSULTDETAILS = "app/outercheck/checkresultdetails";

}

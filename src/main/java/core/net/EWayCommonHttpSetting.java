/*
 * Gathers the HTTP endpoint addresses the client calls into String constants, with no methods and
 * no state beyond them. Two styles coexist. Most values are complete addresses built by putting a
 * path after SERVER_FACE, or after NEW_BASEURL_URL for two of them. The rest are bare paths, some
 * with a leading slash and some without, which a caller must join to a base itself. Every value is
 * a constant expression, so classes compiled against this one embed the text, and a changed value
 * reaches them only after they are recompiled.
 */
package core.net;

/**
 * @功能描述：公共http接口设置
 */
public class EWayCommonHttpSetting {

    /**
     * Root host and port, with no trailing slash. Every SERVER_FACE address starts with it, so
     * changing it moves all of those at once. It leaves out the two NEW_BASEURL_URL entries and
     * every bare relative path.
     */
    public static final String BASEURL_URL = "http://203.0.113.10:8082";

    /**
     * Carries a slash at both ends. The leading one joins it to BASEURL_URL, which has none, and
     * the trailing one lets each SERVER_FACE entry append a path without a slash of its own.
     * Adding a trailing slash to BASEURL_URL, or a leading slash to one of those paths, would
     * produce a doubled slash.
     */
    public static final String BASE_PARAM_TEST = "/eway_server/";

    /**
     * Second root, also without a trailing slash. Only PARAMS_WORK_MOUDLE_COUNT and
     * PARAMS_GET_COMPANY_TREE build on it, and both append a path that begins with a slash, which
     * gives exactly one separator.
     */
    public static final String NEW_BASEURL_URL = "http://203.0.113.10:8083";

    /**
     * The five update entries are bare paths with no leading slash and no prefix. They resolve
     * only when a caller places them after a base that ends in a slash, and all of them share the
     * upload/apk/ directory.
     */
    public static final String CHECK_UPDATEVERSION = "upload/apk/ewaycloud.xml";
    public static final String CHECK_UPDATEVERSION_APK = "upload/apk/ewaycloudapp.apk";
    /**
     * Each package path has a patch path in the same directory. ewaycloudapp.apk pairs with
     * eway.patch here, and the launcher apk two lines down pairs with ewaylaucher.patch.
     */
    public static final String CHECK_UPDATEVERSION_APK_PATCH = "upload/apk/eway.patch";
    public static final String CHECK_UPDATEVERSION_LAUAPK = "upload/apk/ewaycloudapplaucher.apk";
    public static final String CHECK_UPDATEVERSION_LAUAPK_PATCH = "upload/apk/ewaylaucher.patch";

    // 服务器地址
    public static final String SERVER_FACE = BASEURL_URL + BASE_PARAM_TEST;
    /**
     * First user of SERVER_FACE. It and every later SERVER_FACE entry must stay below that
     * declaration, because Java rejects a forward reference by simple name inside a field
     * initializer. The value is BASEURL_URL, then BASE_PARAM_TEST, then company/search, with one
     * slash at each joint.
     */
    public static final String REPAIR_COMPANY_SEARCH = SERVER_FACE + "company/search";

    // 登录接口
    public static final String LOGIN_REQUEST = SERVER_FACE + "system/login/token";
    // 版本更新
    public static final String VERIFY_REQUEST = SERVER_FACE + "verify";

    /**
     * The password paths are spread over several segments: system/resetorigpwd here, the reset
     * message under msg/, and PARAMS_UPDATEPWD at system/resetpwd further down. Each is its own
     * endpoint, not a variant of another.
     */
    public static final String PASSWORD_RESETORIGPWD = SERVER_FACE + "system/resetorigpwd";

    public static final String GETRESETPWDMSG = SERVER_FACE + "msg/getresetpwdmsg";

    /**
     * Shares the msg/ segment with GETRESETPWDMSG on the line above but differs in its last
     * segment, so mixing the two names up still compiles and reaches the other endpoint.
     */
    public static final String GET_MSG = SERVER_FACE + "msg/getmsg";


    // 已读消息
    public static final String PARAMS_HAD_REDMSG = SERVER_FACE + "pushmsg/read";

    /**
     * Sits under system/ while the read-message entry just above uses pushmsg/. The prefix is
     * written into each literal rather than shared, so entries that look related can live under
     * different segments.
     */
    public static final String PARAMS_OFFLINE_MSG = SERVER_FACE + "system/pushcachemsg";

    /**
     * Showing, editing and setting the picture of a user are three separate system/ paths. The
     * picture path is not a parameter of edituser.
     */
    public static final String PERSONMESS_REQUEST = SERVER_FACE + "system/showuser";

    public static final String PERSONMESSUPDATE_REQUEST = SERVER_FACE + "system/edituser";

    // 点赞
    public static final String PARAMS_ADDPRAISE = SERVER_FACE + "knowledge/setgdorbdcomment";

    public static final String PERSONMESSUPDATEPIC_REQUEST = SERVER_FACE + "system/edituserpictureurl";

    // 修改密码
    public static final String EDITPWD_REQUEST = SERVER_FACE + "editpwd";

    /**
     * The value spans two source lines, but the + still joins constants into one constant
     * expression, so it is inlined like every other entry.
     */
    public static final String PARAMS_UPDATEPWD = SERVER_FACE
            + "system/resetpwd";

    public static final String PARAMS_GETTABLETPASSWORD = SERVER_FACE
            + "system/comparepwd";

    /**
     * The regist/ lookups from here down build on SERVER_FACE like the login entry, so they need
     * no base of their own.
     */
    public static final String PARAMS_REGISTISCODE = SERVER_FACE + "regist/iscode";

    // 获取注册信息
    public static final String PARAMS_REGISTMSG = SERVER_FACE + "regist/registmsg";

    // 获取城市列表
    public static final String PARAMS_GETCITYLIST = SERVER_FACE + "regist/getcitylist";

    // 获取公司
    public static final String PARAMS_GETCOMPANYLIST = SERVER_FACE + "regist/getcompanylist";
    // 获取公司
    public static final String PARAMS_GETCOMPANYLISTCOMPANY = SERVER_FACE + "system/user/company/listcompany";

    /**
     * Area data comes from basedata/, not from the regist/ segment its neighbouring registration
     * lookups use.
     */
    public static final String PARAMS_GETAREAID = SERVER_FACE + "basedata/area";

    /**
     * The PARAMS_GETGETDEVICETYPE name keeps its doubled GET. Its path is regist/getdevicetype,
     * which differs from device/getdevicetype in PARAMS_USERDEVICETYPE.
     */
    public static final String PARAMS_GETGETDEVICETYPE = SERVER_FACE + "regist/getdevicetype";

    // 获取验证码
    public static final String PARAMS_GETVERIFYCODE = SERVER_FACE + "regist/testmobile";

    // 获取验证码
    public static final String GETCOMMON_PHONE_CODE = SERVER_FACE + "system/getvalidatecode";

    // 作业单列表
    public static final String JOB_ORDERCENTER_REQUEST = SERVER_FACE + "job/jobcenter";

    // 作业单详情
    public static final String JOB_ORDERCENTER_JOBCENTERDETAILSREQUEST = SERVER_FACE + "job/jobcenterdetails";

    // 维修单列表
    public static final String JOB_ORDERCENTER_USERREQUEST = SERVER_FACE + "repair/jobcenter";

    // 用户端请求维修服务
    public static final String REPAIR_ADD_REPAIRORDER = SERVER_FACE + "repair/addrepair";
    // 用户端维修单列表
    public static final String REPAIR_ADD_REPAIRORDER_LIST = SERVER_FACE + "repair/queryrepair";
    // 用户端常见问题
    public static final String PARAMS_HOTQUESTION_LIST = SERVER_FACE + "question/hotquestion";

    /**
     * Adding a complaint, and the cancel, detail, list and type lookups just below, all share the
     * complain/ segment under SERVER_FACE.
     */
    public static final String PARAMS_ADDCOMPLAIN = SERVER_FACE + "complain/addcomplain";

    // 投诉
    public static final String PARAMS_GETCOMPLAINCANCEL = SERVER_FACE + "complain/canclecomplain";
    /**
     * Detail, list and type are three distinct literals. Changing the shared complain/ segment
     * means editing each line separately.
     */
    public static final String PARAMS_GETCOMPLAINDETAIL = SERVER_FACE + "complain/getcomplain";
    public static final String PARAMS_GETCOMPLAINLIST = SERVER_FACE + "complain/getcomplainlist";
    public static final String PARAMS_GETCOMPLAINTYPE = SERVER_FACE + "complain/getcomplaintype";

    //--------------------------个人中心--------------------------
    public static final String PARMAS_STATIC_METER_ADD = "app/meter/insert";
    /**
     * Holds the same path as PARAMS_DELETE_METER_RECOVERY a few lines below. The two are
     * independent literals, so editing one leaves the other at the old path. Like the rest of this
     * meter group, it is a bare path with no SERVER_FACE.
     */
    public static final String PARMAS_STATIC_METER_DELETE = "app/meter/deleteOrRecovery";
    //修改抄表账号
    public static final String PARMAS_TATIC_METER_UPDATE = "app/meter/update";
    /**
     * A bare path with no leading slash. To keep a single separator it must follow a base that
     * ends in a slash.
     */
    public static final String PARMAS_METER_STATICSTICSV2_COUNT = "app/meter/statistics/count";
    //删除抄表账号--删除或恢复
    public static final String PARAMS_DELETE_METER_RECOVERY = "app/meter/deleteOrRecovery";

    //客户端--获取抄表账号列表
    public static final String PARAMS_GET_METER_LIST_DATA = "app/meter/del/page/list";

    //客户端--获取仪表类列表信息
    public static final String PARAMS_GET_INSTRUMENT_LIST_DATA = "app/meter/page/list";

    //客户端--获取仪表类筛选条件数据
    public static final String PARAMS_GET_INSTRUMENT_CLASS_DATA = "app/meter/condition";

    //客户端--获取仪表类详情信息
    public static final String PARAMS_GET_INSTRUMENT_DETAIL_DATA = "app/meter/detail";

    //仪表类型信息
    public static final String PARMAS_ENERGY_METER_TYPE_INFO = "app/meter/type/info";

    //个人中心模块获取信息
    public static final String PARAMS_USERDEVICETYPE = SERVER_FACE + "device/getdevicetype";
    /**
     * Unlike the bare meter paths just above, the repair history and customer device type entries
     * are full SERVER_FACE addresses. They share the device/ segment with PARAMS_USERDEVICETYPE.
     */
    public static final String PARAMS_USERDEVICE_REPAIRHISTORY = SERVER_FACE + "device/getrepairhistory";
    public static final String PARAMS_GETUSERDEVICETYPE = SERVER_FACE + "device/getcustomerdevicetype";

    // 作业单详情查看用户
    public static final String JOB_ORDERCENTER_USERJOBCENTERDETAILSREQUEST = SERVER_FACE + "repair/jobcenterdetails";
    //编辑作业信息
    public static final String REPAIRORDER_EDIT_REQUEST = SERVER_FACE + "job/editjob";

    //作业人员工作动态
    public static final String REPAIR_DYNAMIC_QUERY = SERVER_FACE + "job/opermsg";

    //作业人员电话统筹
    public static final String REPAIR_MORE_TEL = SERVER_FACE + "job/getmorelinker";

    /**
     * 作业人员进入页面
     */
    public static final String REPAIR_GETJOB = SERVER_FACE + "job/getjob";

    /**
     * 查询上门方式
     */
    public static final String PARAMS_GETDOMETHOD = SERVER_FACE + "repair/getdomethod";

    /**
     * 查询维修方式用于现金维修单
     */
    public static final String QUERY_FAULT_TYPE_CASH = SERVER_FACE + "repair/queryfaulttype2cash";
    /**
     * 新上门方法用于外勤程序
     */
    public static final String PARAMS_NEWDOMETHOD = SERVER_FACE + "repair/havenewdomethod2cash";

    /**
     * 用户反馈故障现象
     */
    public static final String PARAMS_GETFAULTMSG = SERVER_FACE + "repair/getfaultmsg";

    /**
     * 用户反馈故障现象用于楼宇
     */
    public static final String PARAMS_GETFAULTMSG_CASH = SERVER_FACE + "repair/getfaultmsg2cash";

    /**
     * 用户反馈故障现象用于现金楼宇
     */
    public static final String PARAMS_GETFAULTMSG_CASH_NEW = SERVER_FACE + "repair/havenewfaultmsg2cash";

    /**
     * 用户反馈故障现象用于现金楼宇
     */
    public static final String PARAMS_GETFAULTREASON_CASH = SERVER_FACE + "repair/getfaultreason2cash";

    /**
     * 获取下一审批人
     */
    public static final String PARAMS_GET_NEXT_PEPPLELIST = SERVER_FACE + "flow/getnextapprover";

    /**
     * 用户反馈故障现象用于现金楼宇--新接口
     */
    public static final String PARAMS_GETFAULTREASON_CASH_NEW = SERVER_FACE + "repair/havenewfaultreason2cash";

    /**
     * 用户反馈故障现象用于传统楼宇
     */
    public static final String PARAMS_GETFAULTREASON = SERVER_FACE + "repair/getfaultreason";
    /**
     * 检测页面获取报修设备
     */
    public static final String PARAMS_REPAIR_GETDEVICEMSG = SERVER_FACE + "repair/getdevicemsg";

    /**
     * 新修改获取是否有新的现金楼宇配置数据
     */
    public static final String PARAMS_HAVENEWFAULTMSG2CASH = SERVER_FACE + "device/havenewfaultmsg2cash";

    /**
     * 新修改获取是否有新的现金楼宇配置数据
     */
    public static final String PARAMS_HAVENEWFAULTTYPE2CASH = SERVER_FACE + "repair/havenewfaulttype2cash";

    //更新用户的设备信息
    public static final String PARAMS_USERUPDATEDEVICE = SERVER_FACE + "device/updatedevice";
    /**
     * Reads device data, while PARAMS_USERUPDATEDEVICE just above writes it. Both sit under
     * device/.
     */
    public static final String PARAMS_USERDEVICE = SERVER_FACE + "device/getdevice";
    /**
     * Holds the same path as BASEDATA_TRADE_TYPE further down. Both are separate literals, so each
     * must be changed on its own.
     */
    public static final String PARAMS_GETDEVICESUPERTYPE = SERVER_FACE + "device/getdevicesupertype";
    /**
     * Another device/ lookup that is a full SERVER_FACE address like its neighbours.
     */
    public static final String PARAMS_GETDEVICESEARCHER = SERVER_FACE + "device/getdevicesearcher";
    //更新信息--用户反馈故障
    public static final String PARAMS_UPDATEFAULTMSG = SERVER_FACE + "repair/updatefaultmsg";
    /**
     * The update paths for fault reason and door-to-door method match the get paths earlier under
     * repair/, with update in place of get in the last segment.
     */
    public static final String PARAMS_UPDATEFAULTREASON = SERVER_FACE + "repair/updatefaultreason";
    public static final String PARAMS_UPDATEGETDOMETHOD = SERVER_FACE + "repair/updatedomethod";
    /**
     * The question-times update lives under question/, the same segment PARAMS_HOTQUESTION_LIST
     * uses for reading.
     */
    public static final String PARAMS_UPDATEQUESTION_TIMES = SERVER_FACE + "question/updatequestiontimes";
    /**
     * Belongs to the check/ segment even though it sits among the repair/ update paths.
     */
    public static final String PARAMS_UPDATESTANDARDVALUE = SERVER_FACE + "check/updatestandardvalue";

    /**
     * Ends in a slash, so it is a directory prefix: a caller appends a file name or further path
     * to get a full address. The value is SERVER_FACE, then static/, then upload/sys/.
     */
    public static final String PARAMS_UPLOADCHECKPHOTO = SERVER_FACE + "static/upload/sys/";

    /**
     * Holds only the upload/sys/ tail of PARAMS_UPLOADCHECKPHOTO, without SERVER_FACE or static/.
     * Because it is bare and ends in a slash, it needs a base before it and a name after it.
     */
    public static final String PARAMS_UPLOADCHECKPHOTO2 = "upload/sys/";

    // 上传文件
    public static final String UPLOADING_PHOTO = SERVER_FACE + "systool/uploadfile";

    // 下载文件
    public static final String PARAMS_FILE_DOWNLOAD = SERVER_FACE + "systool/download";

    // 用户指南
    public static final String PARAMS_USER_GUIDE_URL = SERVER_FACE + "static/guide_app/";

    /**
     * 设备报修记录
     */
    public static final String PARAMS_JOB_DETAILS = SERVER_FACE + "job/getjobdetails";

    /**
     * 取消维修单
     */
    public static final String PARAMS_DISAGREE_ORDERDETIAL = SERVER_FACE + "repair/rebut";

    /**
     * 我的消息列表
     */
    public static final String PARAMS_MYMSG_LIST = SERVER_FACE + "pushmsg/mymsg";
    //发送消息
    public static final String PARAMS_PUSHMSG_SEND = SERVER_FACE + "pushmsg/send";
    //接收消息列表
    public static final String PARAMS_PUSHMSG_RECEIVE = SERVER_FACE + "pushmsg/receive";

    //意见反馈
    public static final String PARAMS_QUICK_ADVICE_QUICKFB = SERVER_FACE + "feedback/quickfb";
    //用户自己编辑意见反馈受理
    public static final String PARAMS_QUICK_ADVICE_QUICKFBOPER = SERVER_FACE + "feedback/quickfboper";
    /**
     * feedback/savefb is a separate endpoint from the quickfb and quickfboper paths just above,
     * although all three share feedback/.
     */
    public static final String PARAMS_QUICK_ADVICE = SERVER_FACE + "feedback/savefb";
    // 维修人员维修单列表
    public static final String REPAIRORDER_LIST_REQUEST = SERVER_FACE + "job/queryjob";
    // 维修人员显示维修单详情
    public static final String REPAIRORDER_SHOW_REQUEST = SERVER_FACE + "job/showjob";
    // 回到待处理维修单列表 重新作业
    public static final String PARAMS_REBACK_REPAIRORDER = SERVER_FACE + "repair/active";
    // 这个接口更新企业用户点检统计信息条
    public static final String REPAIR_UPDATECOMPANYINFO = SERVER_FACE + "basedata/getrepaircompany";
    //通知详情接口
    public static final String PARAMS_CHECKRESULTDETAILS = SERVER_FACE + "check/checkresultdetails";

    /**
     * check/checkresult is a distinct endpoint from check/checkresultdetails above. The shorter
     * literal is not a prefix that the other builds on.
     */
    public static final String PARAMS_CHECKCHECKRESULT = SERVER_FACE + "check/checkresult";

    //作业单流程进展信息
    public static final String PARAMS_REPAIR_GETFLOWSTATUS = SERVER_FACE + "repair/getflowstatus";
    //点检单流程进展信息
    public static final String PARAMS_CHECK_GETFLOWSTATUS = SERVER_FACE + "check/getflowstatus";
    /**
     * check/rebut differs from the repair/rebut path of PARAMS_DISAGREE_ORDERDETIAL only in its
     * first segment.
     */
    public static final String PARAMS_CHECK_REBUT = SERVER_FACE + "check/rebut";

    // 维修人员选择，评估人员
    public static final String REPAIR_PEOPLES_LIST = SERVER_FACE + "repairer/getPageList";
    // 转发维修人员
    public static final String REPAIR_BIND_REPAIORS = SERVER_FACE + "bind/bindcompany";
    // 签到
    public static final String REPAIR_ORDER_SIGNIN = SERVER_FACE + "job/signin";

    // 评估
    public static final String REPAIR_ASSESSMENT = SERVER_FACE + "repairconfirm/save";

    // 评估人员
    public static final String REPAIR_ASSESSMENT_PEOPLES = SERVER_FACE + "repair/getcustomer";

    // 评估直接结束
    public static final String USER_ASSESSMENT = SERVER_FACE + "repairconfirm/saveByCustomer";

    // 企业查看需要结算的设备或配件品牌
    public static final String DEVICE_BRAND_REQUEST = SERVER_FACE + "parts/getPartsBrand";

    // 配件或品牌所属设备系统族分类
    public static final String DEVICE_TYPE_REQUEST = SERVER_FACE + "parts/getPartsType";

    // 配件详细列表--结算明细，一维表格赔付明细
    public static final String DEVICE_PART_REQUEST = SERVER_FACE + "parts/getPageList";
    // 查询配件所属三级分类列表（页面）
    public static final String DEVICE_PART_TYPE_SMALL_REQUEST = SERVER_FACE + "parts/typelist";

    /**
     * A bare path with a leading slash, unlike the SERVER_FACE entries. To avoid a doubled
     * separator it must be joined to a base that does not end in a slash.
     */
    public static final String PARAMS_STATICSIMPLE_IMS_GETINDEX = "/statistic/simple/ims/getindexstatisticin";

    /**
     * BD设置订单预约时间
     */
    public static final String REPAIR_SENDJOB = SERVER_FACE + "job/sendjob";
    /**
     * 重发订单
     */
    public static final String REPAIR_RESENDJOB = SERVER_FACE + "job/resendjob";

    /**
     * 根据途索引获取上一节点
     */
    public static final String PARMS_FLOW_FLOW_GETPARENT = SERVER_FACE + "flow/getParent";
    /**
     * 存储网点上差信息
     */
    public static final String REPAIR_GET_NETPOINTER = SERVER_FACE + "repair/queryNetpointer";
    /**
     * 获取维修人员档案
     */
    public static final String REPAIR_GET_REPAIRERS = SERVER_FACE + "repairer/getRepairers";
    /**
     * 保存维修详情
     */
    public static final String REPAIR_SAVE_ORDERDETAIL = SERVER_FACE + "repairresult/save2";
    /*获取签名码*/
    public static final String PARAMS_GETREPAIR_SIGN_CODE = SERVER_FACE + "repair/getrepairsigncode";
    /*重新获取签名,只执行服务器修正签名的距离等问题*/
    public static final String PARAMS_CONFIRMREPAIR_SIGN_CODE = SERVER_FACE + "repair/confirmrepairsigncode";
    /*外勤获取签到要求距离数据*/
    public static final String PARAMS_SIGN_LIMIT_DISTANCE = SERVER_FACE + "systemparam/getsignrange";
    // 获取维修详情
    public static final String REPAIR_GET_ORDER_DETAIL = SERVER_FACE + "repairresult/getrepairdetails";
    // 查询维修单的相应字典
    public static final String QUERY_FAULT_TYPE = SERVER_FACE + "repair/queryfaulttype";

    // 获取评估或确认维修的费用明细或咨询费用
    public static final String ASSESSMENT_CHECK_FILE = SERVER_FACE + "check/previewpdf";
    // 获取评估或确认单的报告
    public static final String ASSESSMENT_REPORT_FILE = SERVER_FACE + "repair/previewpdf";
    // 导出配件报价单
    public static final String ASSESSMENT_BJD_FILE = SERVER_FACE + "parts/price/export";

    // 验收
    public static final String ACCEPTANCE_BACK = SERVER_FACE + "check/acceptance/back";
    /**
     * The acceptance list and its PDF preview share check/acceptance with ACCEPTANCE_BACK above
     * and the qs submit path below.
     */
    public static final String ACCEPTANCE_PAGE_LIST = SERVER_FACE + "check/acceptance/page/list";
    public static final String ACCEPTANCE_PREVIEWPDF = SERVER_FACE + "check/acceptance/previewpdf";
    /**
     * Points at repair/settlement, not at the check/acceptance segment that its ACCEPTANCE
     * neighbours share.
     */
    public static final String ACCEPTANCE_PREVIEw_SETPDF = SERVER_FACE + "repair/settlement/previewpdf";
    /**
     * Nests two segments below check/acceptance, so a change to that segment has to be made in
     * this literal too.
     */
    public static final String ACCEPTANCE_QS_SUMBIT = SERVER_FACE + "check/acceptance/qs/submit";

    /**
     * Knowledge types and knowledge entries below come from knowledge/ under SERVER_FACE.
     */
    public static final String PARAMS_KNOWLEDGETYPE = SERVER_FACE + "knowledge/getknowledgetype";

    /*获取知识库信息*/
    public static final String PARAMS_KNOWLEDGEINFO = SERVER_FACE + "knowledge/getknowledge";
    /*获取通讯录列表*/
    public static final String PARAMS_GET_DEPT_GETCOMMLIST = SERVER_FACE + "dept/getcommlist";

    /*提交通讯录状态*/
    public static final String PARAMS_CONFIRMLISTD = SERVER_FACE + "communicate/confirmlist";

    /**
     * communicate/confirm is its own endpoint next to communicate/confirmlist above, not an item
     * path built on it.
     */
    public static final String PARAMS_CONFIRMLISTD_CONFIRM = SERVER_FACE + "communicate/confirm";

    /*员工详情数据*/
    public static final String PARAMS_GET_PERSIONINFO_DETAIL = SERVER_FACE + "employee/getuserinfo";

    /*更新员工位置*/
    public static final String PARAMS_UPDATE_POSITION = SERVER_FACE + "employee/updateposition";

    /**
     * Posts and reads replies in the same pattern as comments: deployknowledgereply pairs with
     * getknowledgereply, and deployknowledgecomment pairs with getknowledgecomment.
     */
    public static final String PARAMS_DEPLOYKNOWLEDGEREPLY = SERVER_FACE + "knowledge/deployknowledgereply";

    /*留言更新 */
    public static final String PARAMS_GETKNOWLEDGEREPLY = SERVER_FACE + "knowledge/getknowledgereply";

    /*知识库评论*/
    public static final String PARAMS_USER_ADDREMARK_URL = SERVER_FACE + "knowledge/deployknowledgecomment";
    /**
     * The comment query path differs from the add path on the line above only in get versus
     * deploy.
     */
    public static final String PARAMS_USER_QUERYREMARK_URL = SERVER_FACE + "knowledge/getknowledgecomment";

    /**
     * A bare path with a leading slash. Its system/ segment is not the system/ reached through
     * SERVER_FACE, because used as it stands it carries no BASE_PARAM_TEST.
     */
    public static final String PARAMS_JPUSH_STATE_OKHTTP = "/system/user/pushstatus/update";

    /*获取数据中心用户权限*/
    public static final String DATACENTER_REQUEST = SERVER_FACE + "system/datacenter";

    /*修改用户自己点检状态*/
    public static final String EDIT_COMMLIST = SERVER_FACE + "system/editcommlist";

    /*获取通讯录人员列表*/
    public static final String CONTACTPERSON_REQUEST = SERVER_FACE + "system/querycommlist";

    /*删除通讯录人员*/
    public static final String DELE_CONTACT_PERSON = SERVER_FACE + "communicate/deletelist";

    /*获取通讯组列表*/
    public static final String CONTACTGROUP_REQUEST = SERVER_FACE + "communicate/querygrouplist";

    /*修改通讯组状态*/
    public static final String EDIT_CONTACT_GROUP = SERVER_FACE + "system/editcommgroup";


    /*创建通讯组状态*/
    public static final String ADD_CONTACT_GROUP = SERVER_FACE + "communicate/addoreditgroup";

    /*删除通讯组状态*/
    public static final String DELETE_CONTACT_GROUP = SERVER_FACE + "communicate/deletegroup";

    /*获取组数据状态*/
    public static final String PARAMS_REFRESH_GROUPINFO = SERVER_FACE + "communicate/getgroupdata";

    /*基础数据字典*/
    public static final String PARAMS_BASEDATAGETTYPE = SERVER_FACE + "basedata/tradetype";

    /**
     * Holds the same basedata/codedefine path as BASEDATA_CODEDEFINE_TYPE near the end of the
     * class. The two are independent literals.
     */
    public static final String PARAMS_CHECK_TYPE_DATA = SERVER_FACE + "basedata/codedefine";

    /*获取人员的设备类型*/
    public static final String PARAMS_CHECKDEVICETYPELIST = SERVER_FACE + "check/getcheck";

    /*批量添加通讯录*/
    public static final String PARAMS_ADD_FRIENDS = SERVER_FACE + "communicate/addoreditlist";

    /**
     * Approval and statistics both sit under flow/.
     */
    public static final String PARMS_FLOW_AGREEORREBACK = SERVER_FACE + "flow/approval";

    public static final String PARMS_FLOW_NUM_TOTAL = SERVER_FACE + "flow/getstatisticdata";
    /**
     * employee/search sits outside flow/ despite the PARMS_FLOW prefix on its name.
     */
    public static final String PARMS_FLOW_SERAR_PEPPLE = SERVER_FACE + "employee/search";

    //确认/取消维修单
    public static final String PARAMS_CANCEL_DETAILS = SERVER_FACE + "repaircancel/getcanceljob";

    //确认/取消维修单
    public static final String PARAMS_CANCEL_CONFIRM = SERVER_FACE + "repaircancel/cancelconfirm";

    //确认/取消维修单
    public static final String REPAIR_ORDER_CANCEL = SERVER_FACE + "repaircancel/save";

    //点检流程启动
    public static final String PARAMS_DO_FLOW_START = SERVER_FACE + "flow/startFlow";

    /**
     * PARAMS_ETDEFAULTFLOW, named as it stands, uses the flow/ segment next to
     * PARAMS_DO_FLOW_START and keeps the camel case getDefaultFlow inside the literal.
     */
    public static final String PARAMS_ETDEFAULTFLOW = SERVER_FACE + "flow/getDefaultFlow";

    /**
     * Company rank, status, page list and region rank share checkexception/.
     * PARAMS_EXECPTION_NOHANDLE and PARAMS_EXECPTION_DISTIRBUTSTATUS further down use the same
     * segment.
     */
    public static final String PARAMS_CHECKEXCEPTION_COMPANY_RANK = SERVER_FACE + "checkexception/company/rank";
    public static final String PARAMS_CHECKEXCEPTION_DO_STATUS = SERVER_FACE + "checkexception/do/status";
    public static final String PARAMS_CHECKEXCEPTION_PAGE_LIST = SERVER_FACE + "checkexception/page/list";
    public static final String PARAMS_CHECKEXCEPTION_REGION_RANK = SERVER_FACE + "checkexception/region/rank";

    /**
     * Adds /list to checkexception/undo, which PARAMS_EXECPTION_NOHANDLE uses. Each is a complete
     * literal, so changing one does not change the other.
     */
    public static final String PARAMS_CHECKEXECPTION_GETUNDOREASON_LIST = SERVER_FACE + "checkexception/undo/list";

    /*点检是需要的视频和图片类型*/
    public static final String PARAMS_CHECKGETCHECKDEVICETYPE = SERVER_FACE + "check/getcheckdevicetype";

    //点检作业
    public static final String CHECK_ASSESSMENT = SERVER_FACE + "check/saveconfirm";
    /**
     * Holds the same job/getmorelinker path as REPAIR_MORE_TEL, despite sitting in the check
     * group. Editing either one leaves the other unchanged.
     */
    public static final String CHECK_ASSESSMENT_PEOPLES = SERVER_FACE + "job/getmorelinker";
    /**
     * From here on the check/ entries mirror job/ entries above: opermsg, getjob, signin and
     * resendjob exist under both segments, and only the first segment differs.
     */
    public static final String CHECK_DYNAMIC_QUERY = SERVER_FACE + "check/opermsg";
    public static final String CHECK_GETJOB = SERVER_FACE + "check/getjob";
    public static final String CHECK_ORDER_SIGNIN = SERVER_FACE + "check/signin";
    public static final String CHECK_RESENDJOB = SERVER_FACE + "check/resendjob";
    public static final String CHECK_SAVE_CONTENT = SERVER_FACE + "check/savecheck";
    /**
     * savecheckproject is a separate endpoint from savecheck on the line above, not a sub-path of
     * it.
     */
    public static final String CHECK_SAVE_SINGLE_CONTENT = SERVER_FACE + "check/savecheckproject";
    public static final String CHECK_SET_DOTIME = SERVER_FACE + "check/setdotime";
    /**
     * Mirrors REPAIR_SENDJOB, with check/sendjob in place of job/sendjob.
     */
    public static final String PARAMS_CHECK_SENDORDER = SERVER_FACE + "check/sendjob";
    /**
     * Keeps camel case inside the path, as flow/getParent and repairer/getPageList also do.
     */
    public static final String PARAMS_GETCHECK_TEAMID = SERVER_FACE + "check/checkCreateTeam";

    //是否存在进行中的流程
    public static final String PARAMS_GETISCHECKING_CHECK_STATE = SERVER_FACE + "check/hasflow";
    /**
     * Mirrors check/hasflow on the line above, with repair/ as the first segment.
     */
    public static final String PARAMS_GETISCHECKING_REPAIR_STATE = SERVER_FACE + "repair/hasflow";

    //列表及数量统计
    public static final String PARAMS_GETCHECKLISTORDERV2 = SERVER_FACE + "check/v2/checklist";
    /**
     * A v2 list path, separate from job/queryjob in REPAIRORDER_LIST_REQUEST. Each v2 list below
     * has a v2 count path: checklist with countcheck, queryjob with countjob, queryrepair with
     * countrepair.
     */
    public static final String PARAMS_GETJOBORDERLIST = SERVER_FACE + "job/v2/queryjob";
    public static final String PARAMS_GETREPAIRORDERLIST = SERVER_FACE + "repair/v2/queryrepair";
    public static final String PARAMS_GETTOTALCHECKNUM = SERVER_FACE + "check/v2/countcheck";
    public static final String PARAMS_GETTOTALCOUNTNUM = SERVER_FACE + "job/v2/countjob";
    /**
     * Completes the v2 count trio. All three put v2 between the first segment and the action.
     */
    public static final String PARAMS_GETTOTALREPAIRCOUNTNUM = SERVER_FACE + "repair/v2/countrepair";

    //进入流转界面
    public static final String PARAMS_GETCHECKSTATUS = SERVER_FACE + "flow/getCheckStatus";

    //点检重构模块
    //获取设备列表
    public static final String PARAMS_DEVICE_GETCHECKEXCEPTION = SERVER_FACE + "device/getcheckexception";

    //点检重构模块
    //获取设备列表-----点击item响应全部的数据
    public static final String PARAMS_CHECK_LIST = SERVER_FACE + "check/checklist";
    //点检重构模块
    //获取设备历史记录
    public static final String PARAMS_DEVICE_GETCHECK_HISTORY = SERVER_FACE + "device/getcheckhistory";
    //获取一天的数据
    public static final String PARAMS_GETUSER_DEVICE_CHECK_HISTORY = SERVER_FACE + "device/getcheckdate";
    //待处理未处理数值
    public static final String PARAMS_EXECPTION_NOHANDLE = SERVER_FACE + "checkexception/undo";
    //待处理已经处理
    public static final String PARAMS_EXECPTION_DISTIRBUTSTATUS = SERVER_FACE + "checkexception/distribute/status";

    //点检重构模块
    public static final String PARAMS_GETEMPTYCHECKDATA = SERVER_FACE + "check/getemptycheckdetail";

    //获取消息列表（ 包含点检流程系统内信息和云服务消息）
    public static final String PARAMS_GETHISTORY_MESS_NIM = SERVER_FACE + "ewaycloudmsg/getMsgList";

    //获取流转信息
    public static final String PARMS_FLOW_FLOW_GETHISTORY = SERVER_FACE + "flow/history";
    //获取能量桌面item重要消息统计Okhttp接口
    public static final String PARAMS_GETWORKTOPMOUDLETIPS_OKHTTP = "/statistic/simple/v2/getindexstatisticinfo";

    //工作台模块统计
    public static final String PARAMS_WORK_MOUDLE_COUNT = NEW_BASEURL_URL + "/page/statistic/";

    //获取待审批消息列表
    public static final String PARAMS_FLOW_GETAPPROVALLIST = SERVER_FACE + "flow/getApprovalList";

    //获取审批流转详细信息
    public static final String PARAMS_FLOW_ITEM_INFODETAIL = SERVER_FACE + "flow/getApprovalDetail";

    //获取已读状态
    public static final String PARMS_FLOW_HASREAD = SERVER_FACE + "flow/readrecord";

    //获得登录key
    public static final String LOGIN_REQUESTOKHTTP = "system/login";
    //退出接口
    public static final String PARAMS_LOGOUT = "system/logout";

    /**
     * Holds the same basedata/codedefine path as PARAMS_CHECK_TYPE_DATA.
     */
    public static final String BASEDATA_CODEDEFINE_TYPE = SERVER_FACE + "basedata/codedefine";

    //贸易分类
    public static final String BASEDATA_TRADE_TYPE = SERVER_FACE + "device/getdevicesupertype";

    //获取员工在职状态
    public static final String BASEDATA_QUERYEMPLOYEESTATUS = SERVER_FACE + "basedata/queryemployeestatus";

    //获取获取公司树接口
    public static final String PARAMS_GET_COMPANY_TREE = NEW_BASEURL_URL + "/page/energy";

    //获取公司树
    public static final String PARMS_STATISTICS_COMPANYNODE_APP_TREE = "/statistics/companynode/app/tree";
    /**
     * A bare path with no leading slash, unlike PARMS_STATISTICS_COMPANYNODE_APP_TREE above it. To
     * join cleanly, the two need bases that end differently.
     */
    public static final String PARMS_STATISTICS_COMPANYNODE_APP_TREE_RONGHE = "app/meter/statistics/company/tree";

    //获取报表账户配置接口
    public static final String PARAMS_METER_TYPE = "/statistics/meter/type";

    //获取实时数据比例
    public static final String PARAMS_METER_MONTHDATA = "/statistics/meter/comprehensiveM";

    //获取年度多表数据比例
    public static final String PARAMS_METER_YEARDATA = "/statistics/meter/comprehensiveY";

    //获取区域排名
    public static final String PARAMS_METER_AREAORDER = "/statistics/meter/area/ranking";

    //获取数据排名
    public static final String PARAMS_METER_TOTALORDER = "/statistics/meter/value/ranking";

    //获取统计筛选条件
    public static final String PARAMS_METER_ENERGY_STATISTICS_V2_CONDITION = "app/meter/statistics/condition";

    /**
     * The exception list and detail below share app/meter/statistics/exception and are bare paths
     * without a leading slash, like the other app/meter entries.
     */
    public static final String PARAMS_ENERGY_METER_STATISTICS_V2_EX_LIST = "app/meter/statistics/exception/list";
    //获取详情
    public static final String PARAMS_ENERGY_STATISTICS_V2_EX_DETAIL = "app/meter/statistics/exception/detail";

    //获取统计详情年份
    public static final String PARAMS_ENERGY_METER_STATISTICS_V2_DETAIL_YEAR = "app/meter/statistics/detail/year";

    /**
     * Also under app/meter/statistics/exception. Like its neighbours it is not prefixed with
     * SERVER_FACE.
     */
    public static final String PARAMS_ENERGY_METER_STATISTICS_V2_EXECEPTION_COMPANY = "app/meter/statistics/exception/company";

    //获取实时数据比例
    public static final String PARMAS_METER_GROUPS_DATA = "app/meter/groups/data";

    //获取实时数据比例
    public static final String PARMAS_METER_BRANCH_DATA = "app/meter/branch/data";

    //获取开关的model
    public static final String PARAMS_METER_SETTING = "app/meter/setting";

    //设置开关
    public static final String PARAMS_METER_PUSH_SETTING = "app/meter/push/setting";

    //获取表计的分类目标
    public static final String PARAMS_GET_METER_TARGET = "/energy/meter/target";

    /**
     * Starts with /energy/ and a leading slash, while the app/meter entries around it have none.
     * Whichever base a caller uses, it must suit both forms to keep a single separator.
     */
    public static final String PARAMS_ENERGY_METER_STATISTICS_V2_COUNTSWITCH = "/energy/meter/statistics/v2/count/switch";

    //获取能耗分析能源用于能源排名
    public static final String PARMS_STATISTICS_METER_STATISTIC_DETAIL_MONTH="/energy/meter/statistics/detail/month";

    //获取能量分析详情上部分 某个能源类型的用能人数，用能金额  /energy/meter/statistics/detail/year
    public static final String PARMS_STATISTICS_METER_STATISTIC_DETAIL_YEAR="/energy/meter/statistics/detail/year";

    //企业下设备种类以及设备型号统计
    public static final String PARAMS_COMPANYDEVICETYPEWITHDEVICENUMBER="/statistics/device/getCompanyDeviceTypeWithDeviceNumber";

    //用能报表能源种类统计信息
    public static final String PARAMS_METER_HISTORY="app/meter/history";

    //用能报表能源种类统计信息--月
    public static final String PARAMS_METER_HISTORY_MONTH="app/meter/history/month";

    //用能设置提交主机
    public static final String PARAMS_METER_SUBMIT = "app/meter/submit";

    //用能设置提交电费账单+水费账单
    public static final String PARAMS_METER_SUBMIT_PAY = "app/meter/submit/bill";

    //用能抄表---柱状图
    public static final String PARAMS_METER_GETHAVEDATA="app/meter/history/day";

    //获取企业能源价格数据
    public static final String PARMS_ENERGY_METER_PRICE ="/energy/meter/electric/price";

    //生成抄表单
    public static final String PARMS_ENERGY_METER_PRICE_V2= "app/meter/electric/price";

    //获取企业实际拥有账户的总数
    public static final String PARAMS_COMPANY_PERSISSION_COUNT = "/company/permission/count";
    //获取公司树下有权限能源的类型和对应的账单数量
    public static final String PARMS_ENERGY_ENERGY_METER_STATISTICS_COUNT = "/energy/meter/statistics/count";
    //通用获得某个能耗类型的所有抄表账户的最新读数
    public static final String PARAMS_COMPANY_ENERGY_METER_LASTVALUE = "app/meter/last/value";
    //通用获得某个能耗类型的所有抄表账户未出账单的最新一次读数
    public static final String PARAMS_COMPANY_ENERGY_METER_BILL_LASTVALUE = "app/meter/last/bill/value";
    //抄表上传修改后的价格
    public static final String PARMS_ENERGY_UPDATE_METER_PRICE = "app/meter/update/electric/price";
}

/*
 * Shows the history of one monitoring point in day or month mode and lets the user change its
 * value or open its alarm settings. A WebView loads a bundled chart page. Once the page finishes
 * loading, history for beginDate..endDate is fetched, its JSON is placed on a bridge object
 * exposed as JAVADATA, and the page's loadData() is called. Day results also fill a newest-first
 * list and the max/min/average labels, and event-bus pushes append live samples to today's cached
 * series. A value change passes a permission request, an optional password check valid for five
 * minutes, a dialog chosen by dataType, and then an upload that finishes the activity.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.system.activity.CommonFragmentActivity;

import com.alibaba.fastjson.JSON;
import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;
import com.example.zhouwei.library.CustomPopWindow;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.view.HintDialogChangePhoneNum;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.websocket.WsReceiveDataBean;
import net.lorrilio.ewaycloudims.sys.widget.HintDialogChoseValue;
import net.lorrilio.ewaycloudims.sys.widget.HintDialogSetValue;
import net.lorrilio.ewaycloudims.work.device.bean.ImsMonitorDataTypeBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.adapter.ImsChoseValueAdapter;
import net.lorrilio.ewaycloudims.work.monitor.adapter.ImsMonitorInfoDetailListAdapter;
import net.lorrilio.ewaycloudims.work.monitor.adapter.MainChoseTimeTypeMoreAdapter;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsGetAndSonYingsheData;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsPermisitionInfoData;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsWarnSetMonilingFragment;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsWarnSetValueFragment;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsChageFragmentEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsClickCharOrListEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorCategoryAndValueBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorChangeBigViewEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorChoseTimeTypeMoreEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMonthChoseEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMoudleEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsWebViewDayLoadEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorAndroidJavaScript;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorHistoryBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorHistoryEachDayBean;
import net.lorrilio.ewaycloudims.work.monitor.widget.MyLineEntry;
import net.lorrilio.ewaycloudims.work.monitor.widget.MyMonitorDayMarkerView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 数据详情界面
 */
public class MonitorHistroryFragmentNew extends ImsBaseFragment implements View.OnClickListener {

    /**
     * Inline chart WebView. initWebView replaces it with a new instance on every call, and
     * onDestroy destroys and nulls the current one. getSpDataDay and observer1 check it for null
     * before calling loadData().
     */
    private WebView mAllwebView;

    /**
     * Holder that initWebView empties and refills with the newly built WebView at full width and
     * height (-1, -1), so only one chart WebView is attached at a time.
     */
    private LinearLayout mllAllWebView;

    /**
     * Day-mode title bar. It is hidden at first, shown only for day mode, and used as the anchor
     * of the time-range popup.
     */
    private RelativeLayout reims_chose_tittle;

    /**
     * Bridge for the inline WebView. Every data callback sets its JSON here before calling
     * javascript:loadData(). initWebView creates a new bridge with each WebView, so a reference
     * kept from before is no longer attached to the page.
     */
    private MonitorAndroidJavaScript mAndroidJavaScript;

    /**
     * Cached series for today, used by both the inline view and the day dialog. getSpDataDay
     * stores it only when num is 0 and the day dialog is closed. Live samples are appended to it,
     * and the right arrow redraws from it on returning to today instead of sending a request.
     */
    private MonitorHistoryEachDayBean.DataBean mDataBeanLong = null;

    /**
     * Rows for the list view as time/value pairs. The adapter is built over this same list object,
     * so every refresh clears and refills it in place and then calls notifyDataSetChanged, rather
     * than assigning a new list.
     */
    private List<ImsMonitorCategoryAndValueBean> mListImsMonitorCategoryAndValueBean = new ArrayList<>();
    private ImsMonitorInfoDetailListAdapter mListAdapter;

    /**
     * Day offset of the inline view relative to today: 0 is today, -1 yesterday, and so on. The
     * right arrow never moves it above 0. Several branches treat 0 as the only case in which
     * mDataBeanLong matches what is shown.
     */
    private int num = 0;
    /**
     * Arrow buttons for stepping the inline day. The preset ranges and the custom range make them
     * INVISIBLE, and only the "today" preset shows them again.
     */
    private RelativeLayout left, right;
    private TextView leftinfo;
    private TextView tvdevide;
    private RelativeLayout ims_monitor_chsoe_month;
    private TextView rightinfo;
    /**
     * Current query range. Day and month presets store "yyyy-MM-dd HH:mm:ss" strings. The custom
     * range confirm stores bare yyyy-MM-dd dates and adds the times only in the request. The
     * WebView's page-finished callback reads these fields, so they must be set before initWebView
     * runs.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * Point title from the arguments; shown only in the month full-screen dialog header.
     */
    private String tittle = "";
    private String spid = "";
    /**
     * Value typed in the text or default dialog. The no-argument requestUpChangeMonitorData reads
     * it, so the dialog sets it just before the call.
     */
    private String mValue = "";
    /**
     * Pointer position at ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2) on viewBg. Only their
     * differences are used, to tell horizontal swipes apart.
     */
    float x1 = 0;
    float y1 = 0;
    float x2 = 0;
    float y2 = 0;
    /**
     * Filled by requestGetSpMonitorType before the enum dialog opens. In footData, each entry's
     * showValue is displayed and its originValue is what gets sent.
     */
    List<ImsMonitorDataTypeBean.DataBean.HeadDataBean> headData = null;
    List<ImsMonitorDataTypeBean.DataBean.FootDataBean> footData = null;
    /**
     * Touch surface whose swipe gestures switch between the day and month pages through
     * ImsChageFragmentEvent.
     */
    private View viewBg;
    private View viewToFill;
    /**
     * The settings button starts the permission and value-setting flow. The alarm button starts
     * the alarm settings flow.
     */
    private Button tvOpenOrSet;
    private Button llWarnSet;

    /**
     * Edit permission returned by the server in requestGetPerssion. Only 1 lets the flow continue,
     * and the editPermission argument must also be "1".
     */
    private int mNeweditPermission;
    /**
     * Delay in minutes read by the no-argument upload. The text and default dialogs set it to 0,
     * so their values apply at once.
     */
    private int mDelayMinute;
    /**
     * originValue of the footData entry picked in the enum dialog. It is cleared each time that
     * dialog opens, so a choice from an earlier opening cannot be sent.
     */
    private String mValueMeiju = "";
    /**
     * Target state for the switch dialog, set to the opposite of originValue on confirm. It stays
     * empty when originValue is neither "1" nor "0", and that blocks the upload.
     */
    private String mValueSet = "";
    /**
     * Time-range popup. It is null until showTimeChangePop first runs, and the time-type event
     * handler ignores events while it is null.
     */
    CustomPopWindow mChoseMorepop = null;
    private TextView tvSmall;
    private TextView tvBig;
    private TextView tvNormal;
    /**
     * No-data hint over the inline chart. Each data callback shows it when the series is empty and
     * hides it otherwise.
     */
    private TextView mTvAllNoData;
    private ListView llListView;
    /**
     * Parsed with fastjson from the mImsGetAndSonYingsheData argument and handed to the list
     * adapter.
     */
    private ImsGetAndSonYingsheData mImsGetAndSonYingsheData;
    /**
     * Statistics row (max, min, average). It is hidden together with the chart whenever the list
     * view is shown.
     */
    private LinearLayout llHintValueData;

    /**
     * Type code from the arguments. It selects the setting dialog, hides the chart for "100003",
     * chooses the alarm settings fragment, and is sent with every upload.
     */
    private String dataType;
    /**
     * Current raw value of the point. The switch dialog sends its opposite.
     */
    private String originValue;
    private String unit;
    /**
     * Arguments that gate editing. isWritable "0" blocks changes, editPermission must be "1", and
     * isSecondConfirm "1" asks for the password unless a check was stored within the last five
     * minutes.
     */
    private String isWritable;
    private String editPermission;
    private String isSecondConfirm;


    /**
     * Inflates the layout without a parent, scales it through SupportMultipleScreensUtil
     * (initialised with the application first), then reads arguments and wires every view in
     * initViewAndData before returning it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_monity_history_fragment, null);

        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        // type is still null when this log line runs only if the arguments carried neither day nor
        // month.
        LogCatUtil.ewayLog("MonitorHistroryFragmentNew+onCreateView:"+type);
        return view;
    }


    /**
     * Login token read once in initViewAndData. The history requests return without doing anything
     * when it is empty.
     */
    private String token;
    private LinearLayout llIvChangeDay;
    private ImageView ivChange;
    private ImageView ivChangeDay;
    /**
     * Display mode, either "日" (day) or "月" (month). It is set only from the arguments and stays
     * null for any other value.
     */
    private String type;

    /**
     * Destroys the inline WebView and nulls the field so later callbacks that check it skip
     * loadUrl. It then unregisters from the event bus that initViewAndData registered on.
     */
    @Override
    public void onDestroy() {
        if (mAllwebView != null) {
            mAllwebView.removeAllViews();
            mAllwebView.destroy();
            mAllwebView = null;
        }
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Must run once per created view. It registers for bus events, reads every argument, binds
     * views, picks day or month mode, sets beginDate/endDate and only then builds the WebView,
     * because the page-finished callback reads those fields to start the first request.
     */
    public void initViewAndData(View view) {
        ManagedEventBus.getInstance().register(this);
        // Assumes stored login info with data is present. The same token is passed to every
        // request in this class.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        tittle = getArguments().getString("tittle");

        // JSON text of the mapping data passed in the arguments, parsed on the next line into the
        // object the list adapter needs.
        String tempmImsGetAndSonYingsheData = getArguments().getString("mImsGetAndSonYingsheData");

        mImsGetAndSonYingsheData = JSON.parseObject(tempmImsGetAndSonYingsheData, ImsGetAndSonYingsheData.class);
        spid = getArguments().getString("spid");
        dataType = getArguments().getString("dataType");
        originValue = getArguments().getString("originValue");
        showValue = getArguments().getString("showValue");

        unit = getArguments().getString("unit");

        isWritable = getArguments().getString("isWritable");
        editPermission = getArguments().getString("editPermission");
        isSecondConfirm = getArguments().getString("isSecondConfirm");

        LogCatUtil.ewayLog("MonitorHistroryFragmentNew收到---dataType:" + dataType + "--originValue:" + originValue +
                "----showValue:" + showValue + "---editPermission:" + editPermission + "---isWritable:" + isWritable);

        // View binding. The list adapter is created before any data arrives, over the shared row
        // list, so later refreshes only change that list's contents.
        mllAllWebView = (LinearLayout) view.findViewById(R.id.mllAllWebView);

        llHintValueData = (LinearLayout) view.findViewById(R.id.llHintValueData);
        llListView = (ListView) view.findViewById(R.id.llListView);
        mListAdapter = new ImsMonitorInfoDetailListAdapter(getActivity(), mListImsMonitorCategoryAndValueBean, mImsGetAndSonYingsheData);
        llListView.setAdapter(mListAdapter);
        mTvAllNoData = (TextView) view.findViewById(R.id.mTvAllNoData);
        reims_chose_tittle = (RelativeLayout) view.findViewById(R.id.reims_chose_tittle);
        ims_monitor_chsoe_month = (RelativeLayout) view.findViewById(R.id.ims_monitor_chsoe_month);

        viewBg = view.findViewById(R.id.viewBg);
        viewToFill = view.findViewById(R.id.viewToFill);
        tvOpenOrSet = (Button) view.findViewById(R.id.tvOpenOrSet);
        llWarnSet = (Button) view.findViewById(R.id.llWarnSet);
        llIvChangeDay = (LinearLayout) view.findViewById(R.id.llIvChangeDay);
        leftinfo = (TextView) view.findViewById(R.id.leftinfo);
        rightinfo = (TextView) view.findViewById(R.id.rightinfo);
        tvdevide = (TextView) view.findViewById(R.id.tvdevide);
        ivChange = (ImageView) view.findViewById(R.id.ivChange);
        ivChangeDay = (ImageView) view.findViewById(R.id.ivChangeDay);
        // Hidden at first; the day branch below shows it again, so it remains hidden in month
        // mode.
        reims_chose_tittle.setVisibility(View.GONE);

        left = (RelativeLayout) view.findViewById(R.id.left);
        right = (RelativeLayout) view.findViewById(R.id.right);
        reDayHeadTime = (RelativeLayout) view.findViewById(R.id.reDayHeadTime);
        tvSmall = (TextView) view.findViewById(R.id.tvSmall);
        tvBig = (TextView) view.findViewById(R.id.tvBig);
        tvNormal = (TextView) view.findViewById(R.id.tvNormal);
        // For type "100003" only the list is shown, and the chart, statistics and filler are
        // hidden. The chart/list event handler also leaves this layout unchanged for that type.
        if ("100003".equals(dataType)) {
            mllAllWebView.setVisibility(View.GONE);

            llHintValueData.setVisibility(View.GONE);
            viewToFill.setVisibility(View.GONE);
            llListView.setVisibility(View.VISIBLE);
        }

        // Only these two exact strings set type. Any other argument leaves it null, so neither
        // date preset runs and initWebView loads no page.
        if ("日".equals(getArguments().getString("type"))) {
            type = "日";
        } else if ("月".equals(getArguments().getString("type"))) {
            type = "月";
        }

        // All clicks go to this fragment's onClick, which dispatches on the view id.
        ivChange.setOnClickListener(this);
        ivChangeDay.setOnClickListener(this);
        llIvChangeDay.setOnClickListener(this);

        tvOpenOrSet.setOnClickListener(this);
        llWarnSet.setOnClickListener(this);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        // 左右滑动切换日/月页面
        viewBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipe handling. ACTION_DOWN records the start point, and ACTION_UP decides
                // whether the gesture was a horizontal swipe.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    float ComparedX = x2 - x1;
                    float ComparedY = y2 - y1;
                    // Only gestures at least as wide as they are tall count. They must also exceed
                    // the system touch slop scaled for the display and be more than 50 px long.
                    if (Math.abs(ComparedX) >= Math.abs(ComparedY)) {
                        int TouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
                        if (Math.abs(ComparedX) > TouchSlop) {
                            // A leftward swipe in day mode posts ImsChageFragmentEvent(1), and a
                            // rightward swipe in month mode posts (0). For example, down at x=300
                            // and up at x=200 gives x1-x2 = 100 > 50, so day mode posts 1, while
                            // the same swipe in month mode does nothing.
                            if (x1 - x2 > 50) {
                                if ("日".equals(type)) {
                                    ManagedEventBus.getInstance().post(new ImsChageFragmentEvent(1));
                                }

                            } else if (x2 - x1 > 50) {
                                if ("月".equals(type)) {
                                    ManagedEventBus.getInstance().post(new ImsChageFragmentEvent(0));
                                }
                            }
                        }
                    }
                }
                // Returning true for every event, including ACTION_DOWN, keeps the following move
                // and up events coming to this listener.
                return true;
            }
        });
        // Day mode starts on today from midnight to 23:59:59, with the single date label only. The
        // month selector row is hidden.
        if ("日".equals(type)) {

            beginDate = ImsDateTimeUtil.getDayNumV2(0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getDayNumV2(0) + " 23:59:59";
            rightinfo.setVisibility(View.GONE);
            tvdevide.setVisibility(View.GONE);
            leftinfo.setText(ImsDateTimeUtil.getDayNum(0));
            reims_chose_tittle.setVisibility(View.VISIBLE);
            ims_monitor_chsoe_month.setVisibility(View.GONE);
        } else if ("月".equals(type)) {
            // Month mode covers from 30 days before today at midnight through the end of today.
            // The day title bar is hidden and the month selector row is shown.
            beginDate = ImsDateTimeUtil.getDayNumV2(-30) + " 00:00:00";
            endDate = ImsDateTimeUtil.getDayNumV2(0) + " 23:59:59";
            rightinfo.setVisibility(View.GONE);
            tvdevide.setVisibility(View.GONE);
            reims_chose_tittle.setVisibility(View.GONE);
            ims_monitor_chsoe_month.setVisibility(View.VISIBLE);
        }
        LogCatUtil.ewayLog("调用--initViewAndData--type---"+type);
        // Runs after the dates are set, because its onPageFinished requests data using
        // beginDate/endDate.
        initWebView();
        tvOpenOrSet.setVisibility(View.GONE);
        // Shows the settings button only when editPermission is "1".
        if ("1".equals(editPermission)) {
                tvOpenOrSet.setVisibility(View.VISIBLE);
                tvOpenOrSet.setText("参数设置");
        }else {
            tvOpenOrSet.setVisibility(View.GONE);
        }

        // These two lines run after the branch above, so the button ends up visible with the
        // settings label whatever editPermission holds. On tap, requestGetPerssion checks
        // editPermission and the server permission before anything can be changed.
        tvOpenOrSet.setVisibility(View.VISIBLE);
        tvOpenOrSet.setText("参数设置");
    }


    /**
     * 根据数据类型弹出对应的设置对话框，需要二次确认且验证已过期时先进行密码验证
     */
    public void showPopWindowSetMonitor() {


        // Each case applies the same rule. A stored password check counts only if it happened less
        // than 300000 ms (five minutes) ago. With isSecondConfirm "1" and no valid check,
        // checkisNeedPwd asks for the password, and on success requestVerify opens the same dialog
        // this switch would have opened. For example, a check at 10:00:00 and a tap at 10:06:00
        // differ by 360000 ms, so the password is asked again.
        switch (dataType) {
            case "100001":
                // Each read fetches the stored login bean again. The flag and time come from the
                // last successful requestVerify or requestVerifyLetterWarn.
                boolean ishadgspTemp1 = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().isHadGsp();
                long cachetime1 = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHadGspTime();
                long nowtime1 = System.currentTimeMillis();
                boolean bigThan5m1 = (nowtime1 - cachetime1) > 300000;
                if (bigThan5m1) {
                    ishadgspTemp1 = false;
                }
                boolean needshowCheckPwd1 = !ishadgspTemp1;
                if ("1".equals(isSecondConfirm) && needshowCheckPwd1) {
                    checkisNeedPwd();
                } else {
                    // Passed or not required: the on/off dialog opens directly.
                    showSetOpenAndCloseDialog();
                }
                break;

            // For type "100003", a free-text value dialog.
            case "100003":
                boolean ishadgspTemp1x = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().isHadGsp();
                long cachetimex = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHadGspTime();
                long nowtimex = System.currentTimeMillis();
                boolean bigThan5mx = (nowtimex - cachetimex) > 300000;
                if (bigThan5mx) {
                    ishadgspTemp1x = false;
                }
                boolean needshowCheckPwd1x = !ishadgspTemp1x;
                if ("1".equals(isSecondConfirm) && needshowCheckPwd1x) {
                    checkisNeedPwd();
                } else {
                    showSetLetterDialog();
                }
                break;
            // For type "100004", the selectable values are fetched first, and
            // requestGetSpMonitorType opens the enum dialog once they arrive.
            case "100004":


                boolean ishadgspTemp1xy = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().isHadGsp();
                long cachetime1xy = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHadGspTime();
                long nowtime1xy = System.currentTimeMillis();
                boolean bigThan5m1xy = (nowtime1xy - cachetime1xy) > 300000;
                if (bigThan5m1xy) {
                    ishadgspTemp1xy = false;
                }
                boolean needshowCheckPwd1xy = !ishadgspTemp1xy;
                if ("1".equals(isSecondConfirm) && needshowCheckPwd1xy) {
                    checkisNeedPwd();
                } else {
                    requestGetSpMonitorType();
                }
                break;

            // Any other type gets the value dialog that shows the unit.
            default:
                boolean ishadgspTemp = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().isHadGsp();
                long cachetime = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHadGspTime();
                long nowtime = System.currentTimeMillis();
                boolean bigThan5m = (nowtime - cachetime) > 300000;
                if (bigThan5m) {
                    ishadgspTemp = false;
                }
                boolean needshowCheckPwd = !ishadgspTemp;
                if ("1".equals(isSecondConfirm) && needshowCheckPwd) {
                    checkisNeedPwd();
                } else {
                    showSetDefaultDataDialog();
                }
                break;
        }
    }

    /**
     * Dialog for picking one footData value plus an effective delay. footData must already be set
     * by requestGetSpMonitorType. Confirm requires a picked value and at least one non-empty hour
     * or minute field, then uploads through the four-argument requestUpChangeMonitorData.
     */
    public void showSetEnumDialog() {
        // Cleared so that only a value picked in this opening of the dialog can be sent.
        mValueMeiju = "";
        final HintDialogSetValue hintDialog = new HintDialogSetValue(getActivity(), R.style.HintDialog, 1);
        hintDialog.show();
        // Hides the switch, free-value and current-value rows, leaving the enum choice and the
        // delay.
        hintDialog.llControl.setVisibility(View.GONE);
        hintDialog.llSetValue.setVisibility(View.GONE);
        hintDialog.llNowValue.setVisibility(View.GONE);

        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reads the three inputs when confirm is tapped. The enum label is checked against
                // its placeholder text instead of checking mValueMeiju.
                String inputTemp = hintDialog.tvChoseEnum.getText().toString().trim();
                String hourTemp = hintDialog.edHour.getText().toString().trim();
                String minuteTemp = hintDialog.edMinute.getText().toString().trim();
                // The label still holding its placeholder means nothing was picked yet.
                if ("请选择".equals(inputTemp)) {
                    showToast("请选择后再确认");
                } else {
                    if (TextUtils.isEmpty(hourTemp) && TextUtils.isEmpty(minuteTemp)) {
                        showToast("请输入生效时间");
                    } else {
                        // Blank fields count as 0. For example, hour "1" and minute "30" give
                        // 1*60+30 = 90 minutes, and hour "" with minute "5" gives 5.
                        int delayMinuteTemp = (TextUtils.isEmpty(hourTemp) ? 0 : Integer.parseInt(hourTemp)) * 60
                                + (TextUtils.isEmpty(minuteTemp) ? 0 : Integer.parseInt(minuteTemp));
                        // The dialog closes right after the request is started. The result toast
                        // and the activity finish come from the request's callbacks.
                        requestUpChangeMonitorData(spid, mValueMeiju, delayMinuteTemp, dataType);
                        hintDialog.dismiss();
                    }

                }

            }
        });
        // Preset delay list. Each position writes fixed texts into the hour and minute fields, so
        // confirm reads them like typed input.
        hintDialog.llChoseTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final HintDialogChoseValue timeChoseDialog = new HintDialogChoseValue(getActivity(), R.style.HintDialog);
                timeChoseDialog.show();
                List<String> nListResult = new ArrayList<>();
                nListResult.add("立即");
                nListResult.add("1分钟");
                nListResult.add("5分钟");
                nListResult.add("15分钟");
                nListResult.add("30分钟");
                nListResult.add("1小时");
                nListResult.add("2小时");
                nListResult.add("3小时");
                nListResult.add("自定义");

                ImsChoseValueAdapter adapter = new ImsChoseValueAdapter(getActivity(), nListResult);
                timeChoseDialog.listView.setAdapter(adapter);

                timeChoseDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        // The chosen label is shown in the dialog, and its position selects the
                        // hour/minute pair. For example, position 4 ("30分钟") writes 0 and 30, and
                        // position 6 ("2小时") writes 2 and 0.
                        hintDialog.tvChoseTime.setText(nListResult.get(pos));
                        switch (pos) {
                            case 0:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 1:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("1");
                                break;
                            case 2:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("5");
                                break;
                            case 3:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("15");
                                break;
                            case 4:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("30");
                                break;
                            case 5:
                                hintDialog.edHour.setText("1");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 6:
                                hintDialog.edHour.setText("2");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 7:
                                hintDialog.edHour.setText("3");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 8:
                                // The last entry (custom) clears both fields so the user types the
                                // delay; confirming with both left empty is refused.
                                hintDialog.edHour.setText("");
                                hintDialog.edMinute.setText("");
                                break;
                        }
                        timeChoseDialog.dismiss();
                    }
                });
            }
        });
        // Lists the showValue of each footData entry in the same order, so a tapped position
        // indexes footData directly to get the originValue to send.
        hintDialog.tvChoseEnum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final HintDialogChoseValue ChoseDialog = new HintDialogChoseValue(getActivity(), R.style.HintDialog);
                ChoseDialog.show();
                List<String> nListResult = new ArrayList<>();

                for (int i = 0; i < footData.size(); i++) {
                    nListResult.add(footData.get(i).getShowValue());
                }

                ImsChoseValueAdapter adapter = new ImsChoseValueAdapter(getActivity(), nListResult);
                ChoseDialog.listView.setAdapter(adapter);
                ChoseDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        hintDialog.tvChoseEnum.setText(nListResult.get(pos));
                        // The label shows the display text, while the value actually sent is this
                        // entry's originValue.
                        mValueMeiju = footData.get(pos).getOriginValue();
                        ChoseDialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * 设置手动开关发送指令
     */
    public void showSetOpenAndCloseDialog() {
        // On/off dialog. Only the delay selection stays visible, and confirm sends the opposite of
        // the current originValue with the chosen delay.
        mValueSet = "";
        final HintDialogSetValue hintDialog = new HintDialogSetValue(getActivity(), R.style.HintDialog);
        hintDialog.show();
        // Hides the current-value, free-value, enum and control rows.
        hintDialog.llNowValue.setVisibility(View.GONE);
        hintDialog.llSetValue.setVisibility(View.GONE);
        hintDialog.llSelectEnum.setVisibility(View.GONE);
        hintDialog.llControl.setVisibility(View.GONE);

        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String hourTemp = hintDialog.edHour.getText().toString().trim();
                String minuteTemp = hintDialog.edMinute.getText().toString().trim();
                // The target is the opposite state: "1" becomes "0" and "0" becomes "1". Any other
                // originValue leaves mValueSet empty, so the toast below appears instead of an
                // upload.
                if ("1".equals(originValue)) {
                    mValueSet = "0";
                } else if ("0".equals(originValue)) {
                    mValueSet = "1";
                }


                if (TextUtils.isEmpty(mValueSet)) {
                    showToast("请选择设备状态");
                } else {
                    // At least one delay field must be filled; the "立即" preset fills both with 0.
                    if (TextUtils.isEmpty(hourTemp) && TextUtils.isEmpty(minuteTemp)) {
                        showToast("请输入生效时间");
                    } else {
                        // Total minutes from the two fields, with blanks counted as 0. For
                        // example, the "1小时" preset gives 1*60+0 = 60.
                        int delayMinuteTemp = (TextUtils.isEmpty(hourTemp) ? 0 : Integer.parseInt(hourTemp)) * 60
                                + (TextUtils.isEmpty(minuteTemp) ? 0 : Integer.parseInt(minuteTemp));
                        requestUpChangeMonitorData(spid, mValueSet, delayMinuteTemp, dataType);
                        hintDialog.dismiss();
                    }

                }

            }
        });
        // Same preset delay list as in the enum dialog, filling the hour and minute fields.
        hintDialog.llChoseTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final HintDialogChoseValue timeChoseDialog = new HintDialogChoseValue(getActivity(), R.style.HintDialog);
                timeChoseDialog.show();
                List<String> nListResult = new ArrayList<>();
                nListResult.add("立即");
                nListResult.add("1分钟");
                nListResult.add("5分钟");
                nListResult.add("15分钟");
                nListResult.add("30分钟");
                nListResult.add("1小时");
                nListResult.add("2小时");
                nListResult.add("3小时");
                nListResult.add("自定义");

                ImsChoseValueAdapter adapter = new ImsChoseValueAdapter(getActivity(), nListResult);
                timeChoseDialog.listView.setAdapter(adapter);

                timeChoseDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        hintDialog.tvChoseTime.setText(nListResult.get(pos));
                        switch (pos) {
                            case 0:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 1:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("1");
                                break;
                            case 2:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("5");
                                break;
                            case 3:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("15");
                                break;
                            case 4:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("30");
                                break;
                            case 5:
                                hintDialog.edHour.setText("1");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 6:
                                hintDialog.edHour.setText("2");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 7:
                                hintDialog.edHour.setText("3");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 8:
                                hintDialog.edHour.setText("");
                                hintDialog.edMinute.setText("");
                                break;
                        }
                        timeChoseDialog.dismiss();
                    }
                });
            }
        });
    }

    //二次验证
    public void checkisNeedPwdWarn() {
        // Password dialog for the alarm settings path. An empty entry shows a toast and leaves the
        // dialog open. Otherwise the password goes to requestVerifyLetterWarn and the dialog
        // closes before the result arrives.
        final HintDialogChangePhoneNum hintDialog = new HintDialogChangePhoneNum(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setTvHeader("GSP验证");
        hintDialog.setTvHint("修改设置需验证您的账号密码方可操作");
        hintDialog.mTvDialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is checked and sent without trimming, so spaces are part of the
                // password sent.
                if (TextUtils.isEmpty(hintDialog.edPassword.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入完成后再点击确定", Toast.LENGTH_SHORT).show();
                } else {
                    String password = hintDialog.edPassword.getText().toString();
                    requestVerifyLetterWarn(password);
                    hintDialog.dismiss();
                }

            }
        });
    }

    //二次验证
    public void checkisNeedPwd() {
        // Same password dialog as above, but a non-empty entry goes to requestVerify, which
        // continues into the value dialog for dataType.
        final HintDialogChangePhoneNum hintDialog = new HintDialogChangePhoneNum(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setTvHeader("GSP验证");
        hintDialog.setTvHint("修改设置需验证您的账号密码方可操作");
        hintDialog.mTvDialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(hintDialog.edPassword.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入完成后再点击确定", Toast.LENGTH_SHORT).show();
                } else {
                    String password = hintDialog.edPassword.getText().toString();
                    requestVerify(password);
                    hintDialog.dismiss();
                }

            }
        });
    }

    /**
     * Server password check for the alarm path. On status 0 it stores the verified flag and the
     * current time, which opens the five-minute window both flows test, then opens the alarm
     * settings page. Any other status shows the server message, and errors show a generic toast.
     */
    void requestVerifyLetterWarn(String password) {
        showLoading();
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        SysNetService
                .getImsRequestVertifyPasswordAPI()
                .getData(token, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求错误，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            // The whole login bean is read, changed and saved back as JSON, so the
                            // flag and time are kept for later checks.
                            ImsLoginInfoBean templogin = SysSpUtil.getImsLoginInfoBean(getActivity());
                            ImsLoginInfoBean.DataBean data = templogin.getData();
                            data.setHadGsp(true);
                            data.setHadGspTime(System.currentTimeMillis());
                            SysSpUtil.saveImsLoginInfoBean(getActivity(), JSON.toJSONString(templogin));
                            toWarnSetFragment();
                        } else {
                            // Reached when baseBean is null or its status is non-zero.
                            showToastLong(baseBean.getMsg());
                        }
                    }
                });
    }


    /**
     * 请求gsp验证，比对密码是否一致
     */
    void requestVerify(String password) {
        // Same server check as requestVerifyLetterWarn, with a loading indicator that every
        // callback except onCompleted stops.
        showLoading();
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        SysNetService
                .getImsRequestVertifyPasswordAPI()
                .getData(token, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求错误，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        // A status of 0 means the password matched. The verification time is saved
                        // first so the next attempt within five minutes skips the dialog.
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            ImsLoginInfoBean templogin = SysSpUtil.getImsLoginInfoBean(getActivity());
                            ImsLoginInfoBean.DataBean data = templogin.getData();
                            data.setHadGsp(true);
                            data.setHadGspTime(System.currentTimeMillis());
                            SysSpUtil.saveImsLoginInfoBean(getActivity(), JSON.toJSONString(templogin));

                            // Continues into the dialog that showPopWindowSetMonitor picks for
                            // this dataType, so the user does not tap the settings button again.
                            switch (dataType) {
                                case "100001":
                                    showSetOpenAndCloseDialog();
                                    break;
                                case "100003":
                                    showSetLetterDialog();
                                    break;
                                case "100004":
                                    requestGetSpMonitorType();
                                    break;
                                default:
                                    showSetDefaultDataDialog();
                                    break;
                            }
                        } else {
                            showToastLong(baseBean.getMsg());
                        }
                    }
                });

    }


    //输入框类型
    public void showSetLetterDialog() {
        // Free-text dialog for type "100003". It shows showValue as the current value, hides the
        // delay, enum and unit rows, and uploads any non-empty trimmed text with no delay.
        final HintDialogSetValue hintDialog = new HintDialogSetValue(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.llControl.setVisibility(View.GONE);
        hintDialog.llChoseTime.setVisibility(View.GONE);
        hintDialog.llChoseTimeResult.setVisibility(View.GONE);
        hintDialog.llSelectEnum.setVisibility(View.GONE);

        hintDialog.edNowValue.setText(showValue);

        hintDialog.tvUnit1.setVisibility(View.GONE);
        hintDialog.tvUnit2.setVisibility(View.GONE);
        // Switches the new-value field to plain text input; the default dialog keeps the input
        // type defined by its layout.
        hintDialog.edSetValue.setInputType(InputType.TYPE_CLASS_TEXT);

        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String inputTemp = hintDialog.edSetValue.getText().toString().trim();
                if (TextUtils.isEmpty(inputTemp)) {
                    showToast("请完成后再确认");
                } else {
                    // Delay 0 and the typed text go into the fields that the no-argument
                    // requestUpChangeMonitorData reads, so they must be set before that call.
                    mDelayMinute = 0;
                    mValue = inputTemp;
                    requestUpChangeMonitorData();
                    hintDialog.dismiss();
                }

            }
        });

    }

    //默认类型
    public void showSetDefaultDataDialog() {
        // Value dialog for types without a special case. It is like the free-text dialog but keeps
        // the layout's input type and shows the unit after both the current and the new value.
        final HintDialogSetValue hintDialog = new HintDialogSetValue(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.llControl.setVisibility(View.GONE);
        hintDialog.llChoseTime.setVisibility(View.GONE);
        hintDialog.llChoseTimeResult.setVisibility(View.GONE);
        hintDialog.llSelectEnum.setVisibility(View.GONE);

        hintDialog.edNowValue.setText(showValue);
        hintDialog.tvUnit1.setText(unit);
        hintDialog.tvUnit2.setText(unit);
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String inputTemp = hintDialog.edSetValue.getText().toString().trim();
                if (TextUtils.isEmpty(inputTemp)) {
                    showToast("请完成后再确认");
                } else {
                    mDelayMinute = 0;
                    mValue = inputTemp;
                    requestUpChangeMonitorData();
                    hintDialog.dismiss();
                }

            }
        });

    }


    /**
     * 主要用于偏移量的计算
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Returns the screen x,y for a popup. The popup is right-aligned to the screen edge, and
        // it is placed above the anchor when the space below is less than its measured height,
        // otherwise right under the anchor.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        // Anchor height and screen size in pixels are combined with the anchor's on-screen top to
        // find the space left below it.
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());
        // Measuring with UNSPECIFIED gives the content's natural size before it has been attached
        // to a window.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        // For example, a screen 1920 px high, an anchor top at 1700, anchor height 100 and popup
        // height 300 give 1920-1700-100 = 120 < 300, so y = 1700-300 = 1400. With the anchor top
        // at 500, y is 600.
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }


    /**
     * Screen height and width in pixels, from the display metrics of the context's resources.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取当前监控点的状态类型
     */

    public void requestGetSpMonitorType() {
        // Fetches the selectable values of this point. On status 0 it stores headData and footData
        // (left as they were when data is null) and opens the enum dialog. A non-zero status only
        // stops the loading indicator, and an error shows a toast.
        showLoading();
        DeviceNetService.getImsMonitorDataTypeAPI()
                .getData(token, spid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitorDataTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsMonitorDataTypeBean imsMonitorDataTypeBean) {
                        stopLoading();
                        if (imsMonitorDataTypeBean != null && imsMonitorDataTypeBean.getStatus() == 0) {
                            if (imsMonitorDataTypeBean.getData() != null) {
                                headData = imsMonitorDataTypeBean.getData().getHeadData();
                                footData = imsMonitorDataTypeBean.getData().getFootData();
                            }
                            showSetEnumDialog();
                        }
                    }
                });

    }


    /**
     * 手动操作设置监控点指令  返回上一个-传递值
     */
    public void requestUpChangeMonitorData(String spid, String mValue, int mDelayMinute, String dataType) {
        // Upload used by the on/off and enum dialogs; the parameters shadow the fields of the same
        // names. onNext stops loading, posts ImsMonitorMoudleEvent on the bus and shows the server
        // message, and onCompleted then finishes the host activity, so a completed request leaves
        // this screen. onError shows a toast and keeps the screen.
        showLoading();
        DeviceNetService.getImsUpMonitorDataAPI().getData(token, spid, mValue, mDelayMinute, dataType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext for a completed request, whatever status the server
                        // returned.
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();

                        if (baseBean != null) {
                            LogCatUtil.ewayLog(baseBean.getStatus() + "");
                            ManagedEventBus.getInstance().post(new ImsMonitorMoudleEvent());
                            showToast(baseBean.getMsg());
                        }
                    }
                });

    }

    /**
     * 监控点设置参数指令
     */
    public void requestUpChangeMonitorData() {
        // The same upload, but spid, mValue, mDelayMinute and dataType come from the fields, so
        // the text and default dialogs assign mValue and mDelayMinute before calling it.
        showLoading();
        DeviceNetService.getImsUpMonitorDataAPI().getData(token, spid, mValue, mDelayMinute, dataType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean != null) {
                            showToast(baseBean.getMsg());
                            ManagedEventBus.getInstance().post(new ImsMonitorMoudleEvent());
                        }
                    }
                });
    }


    /**
     * Inline range saved when the full-screen day dialog opens and restored by its close icon,
     * because the dialog reuses beginDate/endDate.
     */
    String tempBegindate;
    String tempEnddate;


    /**
     * Handles a choice from the time-range popup's list. Position 0 returns to today, shows the
     * arrows and resets num to 0. Positions 1 to 3 hide the arrows and build a range from getTime
     * with 24 hours, 3 days or 7 days in milliseconds as the start and getTime() as the end. Each
     * case does nothing if the popup was never created.
     */
    public void onEventMainThread(ImsMonitorChoseTimeTypeMoreEvent event) {
        if (event != null) {
            switch (event.getPosition()) {
                case 0:
                    if (mChoseMorepop != null) {
                        mChoseMorepop.onDismiss();
                        left.setVisibility(View.VISIBLE);
                        right.setVisibility(View.VISIBLE);
                        // Resetting num makes the day response be cached again as mDataBeanLong
                        // and lets live samples redraw the chart.
                        num = 0;
                        rightinfo.setVisibility(View.GONE);
                        tvdevide.setVisibility(View.GONE);
                        leftinfo.setText(ImsDateTimeUtil.getDayNum(num));
                        beginDate = ImsDateTimeUtil.getDayNumV2(num) + " 00:00:00";
                        endDate = ImsDateTimeUtil.getDayNumV2(num) + " 23:59:59";

                        getSpDataDay(beginDate, endDate);
                    }

                    break;
                case 1:
                    if (mChoseMorepop != null) {
                        mChoseMorepop.onDismiss();
                        left.setVisibility(View.INVISIBLE);
                        right.setVisibility(View.INVISIBLE);
                        rightinfo.setVisibility(View.GONE);
                        tvdevide.setVisibility(View.GONE);
                        leftinfo.setText("近24小时");
                        // 3600000 ms is one hour, so 3600000 × 24 = 86,400,000 ms is passed for
                        // the 24-hour window. The later cases multiply by 3 and by 7.
                        beginDate = ImsDateTimeUtil.getTime(3600000L * 24L);
                        endDate = ImsDateTimeUtil.getTime();

                        getSpDataDay(beginDate, endDate);
                    }

                    break;
                case 2:
                    if (mChoseMorepop != null) {
                        mChoseMorepop.onDismiss();
                        left.setVisibility(View.INVISIBLE);
                        right.setVisibility(View.INVISIBLE);
                        rightinfo.setVisibility(View.GONE);
                        tvdevide.setVisibility(View.GONE);
                        leftinfo.setText("近3天");
                        beginDate = ImsDateTimeUtil.getTime(3600000L * 24L * 3L);
                        endDate = ImsDateTimeUtil.getTime();
                        getSpDataDay(beginDate, endDate);

                    }
                    break;
                case 3:
                    if (mChoseMorepop != null) {
                        mChoseMorepop.onDismiss();
                        left.setVisibility(View.INVISIBLE);
                        right.setVisibility(View.INVISIBLE);
                        rightinfo.setVisibility(View.GONE);
                        tvdevide.setVisibility(View.GONE);
                        leftinfo.setText("近7天");
                        beginDate = ImsDateTimeUtil.getTime(3600000L * 24L * 7L);
                        endDate = ImsDateTimeUtil.getTime();
                        getSpDataDay(beginDate, endDate);

                    }
                    break;

            }

        }
    }

    /**
     * Full-screen day dialog. numDialog is its own day offset, starting from num when the dialog
     * opens and stepping independently of the inline arrows.
     */
    Dialog dialogDay;
    private int numDialog = 0;

    /**
     * Switches the inline day view between the chart with statistics and the list, based on which
     * side the event says was tapped. Month mode and type "100003" (always list) are left
     * unchanged.
     */
    public void onEventMainThread(ImsClickCharOrListEvent event) {
        if (event != null) {
            if ("日".equals(type)) {
                if (!"100003".equals(dataType)) {
                    // The right side shows the list and hides the chart, statistics and filler,
                    // and the other side reverses that.
                    if (event.isClickRightFirst()) {
                        mllAllWebView.setVisibility(View.GONE);
                        llHintValueData.setVisibility(View.GONE);
                        viewToFill.setVisibility(View.GONE);
                        llListView.setVisibility(View.VISIBLE);
                    } else {
                        mllAllWebView.setVisibility(View.VISIBLE);
                        llHintValueData.setVisibility(View.VISIBLE);
                        viewToFill.setVisibility(View.VISIBLE);
                        llListView.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * True while the full-screen day or month dialog is open. Data callbacks and the month
     * statistics event use them to pick between dialog views and inline views.
     */
    private boolean isShowWebViewDialogDay = false;
    private boolean isShowWebViewDialogMonth = false;

    /**
     * Events for the other date type are ignored. Opening rebuilds the inline WebView, and in
     * month mode it also shows the full-screen month dialog. Closing rebuilds the inline WebView,
     * and for month it clears the flag, destroys the dialog WebView and cancels the dialog.
     */
    public void onEventMainThread(ImsMonitorChangeBigViewEvent event) {
        if (event != null) {
            if (event.isToOpen() && event.getDateType().equals(type)) {
                    if ("日".equals(type)) {
                        initWebView();
                    } else {
                        initWebView();
                        // The flag set inside showFullDiglog2 routes the month data and statistics
                        // to the dialog from then on.
                        showFullDiglog2();
                    }
            } else if (event.getDateType().equals(type)) {
                // Rebuilding reloads the page, and its page-finished callback requests the current
                // range again.
                initWebView();
                if ("月".equals(type)) {
                    isShowWebViewDialogMonth = false;
                    if (mDialogWebViewMonth != null) {
                        mDialogWebViewMonth.removeAllViews();
                        mDialogWebViewMonth.destroy();
                        mDialogWebViewMonth = null;
                    }
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            }

        }
    }

    /**
     * Month statistics arriving on the bus go to the dialog labels while the month dialog is open,
     * and to the inline labels otherwise. Day mode ignores them.
     */
    public void onEventMainThread(ImsMonitorMonthChoseEvent event) {
        if (event != null) {
            if ("月".equals(type)) {
                if (isShowWebViewDialogMonth) {
                    tvDialogMostBigValueMonth.setText(event.getBig());
                    tvDialogMostSmallValueMonth.setText(event.getSmall());
                    tvDialogRangeValueMonth.setText(event.getAverage());
                } else {
                    tvBig.setText(event.getBig());
                    tvSmall.setText(event.getSmall());
                    tvNormal.setText(event.getAverage());
                }

            }
        }
    }


    /**
     * Live sample handler. A message counts only if it is of business type "SP", its business id
     * equals spid, and both its time and value are present. The sample is then appended to the
     * cached series for today, if that cache and both of its lists exist.
     */
    public void onEventMainThread(ImsWebViewDayLoadEvent event) {
        if (event != null) {
            if (event.getDataBean() != null) {
                if (mDataBeanLong != null) {
                    WsReceiveDataBean tempb = event.getDataBean();
                    if ("SP".equals(tempb.getBusinessType()) && spid.equals(tempb.getBusinessId())) {


                        if (!TextUtils.isEmpty(tempb.getData().getRecTime()) &&
                                !TextUtils.isEmpty(tempb.getData().getOriginVal())) {

                            if (mDataBeanLong.getCategory() != null && mDataBeanLong.getData() != null) {
                                // Time and value are appended to the two parallel lists, so index
                                // i in category and data still belong together.
                                mDataBeanLong.getCategory().add(tempb.getData().getRecTime());

                                mDataBeanLong.getData().add(tempb.getData().getOriginVal());

                                // The cache grows even while another day is shown. The chart and
                                // statistics are redrawn only when the inline view is on today,
                                // and the right arrow's return to today shows the samples added
                                // meanwhile.
                                if (num == 0) {
                                    double totalNum = 0;
                                    List<Double> mlist = new ArrayList<>();
                                    // Non-numeric values are left out of the statistics. For
                                    // example, "1", "x", "4" give max 4.00, min 1.00 and average
                                    // (1+4)/2 = 2.50.
                                    for (int i = 0; i < mDataBeanLong.getData().size(); i++) {
                                        String tempdata = mDataBeanLong.getData().get(i);
                                        if (isNumber(tempdata)) {
                                            double tempdatadouble = Double.parseDouble(tempdata);
                                            totalNum = totalNum + tempdatadouble;
                                            mlist.add(tempdatadouble);
                                        }
                                    }

                                    if (mlist.size() > 0) {
                                        // Two decimal places. When no value is numeric, the labels
                                        // show dashes instead.
                                        DecimalFormat df = new DecimalFormat("##0.00");
                                        double maxvalue = Collections.max(mlist);
                                        double smallvalue = Collections.min(mlist);
                                        double normalvalue = totalNum / mlist.size();
                                        tvBig.setText("" + df.format(maxvalue));
                                        tvSmall.setText("" + df.format(smallvalue));
                                        tvNormal.setText("" + df.format(normalvalue));
                                    } else {
                                        tvBig.setText("----");
                                        tvSmall.setText("----");
                                        tvNormal.setText("----");
                                    }

                                    if (mDataBeanLong.getData() != null && mDataBeanLong.getData().size() > 0) {
                                        mTvAllNoData.setVisibility(View.GONE);
                                    } else {
                                        mTvAllNoData.setVisibility(View.VISIBLE);
                                    }
                                    // The whole cached series is sent again so the page redraws it
                                    // with the new point at the end.
                                    String jsondata = JSON.toJSONString(mDataBeanLong);
                                    mAndroidJavaScript.setData(jsondata);
                                    LogCatUtil.ewayLog("WebSocket接收设置的jsondata------" + type + "----" + jsondata);
                                    mAllwebView.loadUrl("javascript:loadData()");
                                }

                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds a new WebView, puts it into the holder, and loads the day or month page for type. It
     * also replaces the bridge, so data set afterwards goes to the new page. It runs at start and
     * again whenever the full-screen views open or close.
     */
    public void initWebView() {
        LogCatUtil.ewayLog(beginDate+"--initWebView--type--"+type+"----"+endDate);
        // Created on the application context rather than the activity.
        mAllwebView = new WebView(getActivity().getApplicationContext());
        // Removing the old view first keeps a single chart WebView in the holder. The old instance
        // is detached here but not destroyed.
        mllAllWebView.removeAllViews();
        mllAllWebView.addView(mAllwebView, -1, -1);
        // Local file access and JavaScript are enabled because the chart page is a file under
        // android_asset that calls back into the JAVADATA bridge.
        mAllwebView.getSettings().setAllowFileAccess(true);
        mAllwebView.getSettings().setDefaultTextEncodingName("utf-8");
        mAllwebView.getSettings().setSupportZoom(true);
        mAllwebView.getSettings().setBuiltInZoomControls(false);
        // clearCache(false) clears the in-memory cache but keeps cached files on disk.
        mAllwebView.clearCache(false);
        // 告诉JS启用support
        mAllwebView.getSettings().setJavaScriptEnabled(true);
        mAllwebView.setHorizontalScrollBarEnabled(false);
        mAllwebView.setVerticalScrollBarEnabled(false);

        // A type other than day or month loads no page, so onPageFinished never runs and no data
        // is requested.
        if ("月".equals(type)) {
            mAllwebView.loadUrl("file:///android_asset/ims_monitor_history_month_new.html");
        } else if ("日".equals(type)) {
            mAllwebView.loadUrl("file:///android_asset/ims_monitor_history_day_new.html");
        }

        mAllwebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed inside the page load in this same WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // After the page loads, data is requested on the main thread after a short delay:
                // 80 ms for month, 20 ms for day. The range fields are read when the delay ends,
                // not when the page load started.
                if ("月".equals(type)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getSpData30(beginDate, endDate);
                        }
                    }, 80);

                } else if ("日".equals(type)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getSpDataDay(beginDate, endDate);
                        }
                    }, 20);
                }
                // The super call comes after the delayed requests are posted.
                super.onPageFinished(view, url);
            }
        });

        mAllwebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // JavaScript alerts are left to the default WebChromeClient handling.
                return super.onJsAlert(view, url, message, result);
            }
        });

        mAndroidJavaScript = new MonitorAndroidJavaScript();
        // Exposes the bridge to the page's JavaScript as JAVADATA. Every response handler sets
        // JSON on it before calling javascript:loadData().
        mAllwebView.addJavascriptInterface(mAndroidJavaScript, "JAVADATA");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the alarm settings in a CommonFragmentActivity with spId and dataType. Types "100001",
     * "100003" and "100004" use ImsWarnSetValueFragment, and every other type uses
     * ImsWarnSetMonilingFragment.
     */
    void toWarnSetFragment() {

        if ("100001".equals(dataType) || "100003".equals(dataType) || "100004".equals(dataType)) {
            Bundle bundle = new Bundle();
            bundle.putString("spId", spid);
            bundle.putString("dataType", dataType);
            CommonFragmentActivity.startCommonActivity(getActivity(), ImsWarnSetValueFragment.class, true, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("spId", spid);
            bundle.putString("dataType", dataType);
            CommonFragmentActivity.startCommonActivity(getActivity(), ImsWarnSetMonilingFragment.class, true, bundle);
        }


    }

    /**
     * Display form of the current value from the arguments, shown as the current value in the text
     * and default dialogs.
     */
    private String showValue;


    /**
     * Single click handler for every view that initViewAndData registered, dispatching on the view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // Steps one day back. In day mode it recomputes the label and a
                // midnight-to-23:59:59 range. Otherwise the range is left unchanged and is
                // requested again through the day endpoint.
                num--;
                if ("日".equals(type)) {
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num));
                    beginDate = ImsDateTimeUtil.getDayNumV2(num) + " 00:00:00";
                    endDate = ImsDateTimeUtil.getDayNumV2(num) + " 23:59:59";
                }
                getSpDataDay(beginDate, endDate);
                break;
            case R.id.right:

                // Today is the newest day, so a right tap at num 0 only shows a toast.
                if (num == 0) {
                    showToast("无数据");
                } else {
                    num++;
                    if ("日".equals(type)) {

                        rightinfo.setVisibility(View.GONE);
                        tvdevide.setVisibility(View.GONE);
                        leftinfo.setText(ImsDateTimeUtil.getDayNum(num));
                        beginDate = ImsDateTimeUtil.getDayNumV2(num) + " 00:00:00";
                        endDate = ImsDateTimeUtil.getDayNumV2(num) + " 23:59:59";
                    }
                    // Coming back to today redraws from mDataBeanLong, which already holds today's
                    // data and any live samples, instead of requesting it again. For example, a
                    // right tap at num -1 makes num 0 and takes this branch, while at num -3 it
                    // makes -2 and requests that day.
                    if (num == 0) {

                        // The statistics are recomputed locally with two decimals, as in the live
                        // sample handler, rather than taken from the server.
                        if (mDataBeanLong != null && mDataBeanLong.getData() != null) {
                            double totalNum = 0;
                            List<Double> mlist = new ArrayList<>();
                            for (int i = 0; i < mDataBeanLong.getData().size(); i++) {
                                String tempdata = mDataBeanLong.getData().get(i);
                                if (isNumber(tempdata)) {
                                    double tempdatadouble = Double.parseDouble(tempdata);
                                    totalNum = totalNum + tempdatadouble;
                                    mlist.add(tempdatadouble);
                                }
                            }
                            if (mlist.size() > 0) {
                                DecimalFormat df = new DecimalFormat("##0.00");
                                double maxvalue = Collections.max(mlist);
                                double smallvalue = Collections.min(mlist);
                                double normalvalue = totalNum / mlist.size();
                                tvBig.setText("" + df.format(maxvalue));
                                tvSmall.setText("" + df.format(smallvalue));
                                tvNormal.setText("" + df.format(normalvalue));
                            } else {
                                tvBig.setText("----");
                                tvSmall.setText("----");
                                tvNormal.setText("----");
                            }

                            if (mDataBeanLong.getData() != null && mDataBeanLong.getData().size() > 0) {
                                mTvAllNoData.setVisibility(View.GONE);
                            } else {
                                mTvAllNoData.setVisibility(View.VISIBLE);
                            }
                            String jsondata = JSON.toJSONString(mDataBeanLong);
                            mAndroidJavaScript.setData(jsondata);
                            LogCatUtil.ewayLog("右键到今天设置的jsondata------" + type + "----" + jsondata);
                            mAllwebView.loadUrl("javascript:loadData()");

                            // The list is rebuilt from the cache in the same newest-first order
                            // that getSpDataDay produces.
                            if (mDataBeanLong != null && mDataBeanLong.getCategory()!=null && mDataBeanLong.getCategory().size()>0) {
                                mListImsMonitorCategoryAndValueBean.clear();
                                for (int i = 0; i < mDataBeanLong.getCategory().size(); i++) {
                                    ImsMonitorCategoryAndValueBean tempbean = new ImsMonitorCategoryAndValueBean();
                                    tempbean.setCategory(mDataBeanLong.getCategory().get(i));
                                    tempbean.setData(mDataBeanLong.getData().get(i));
                                    mListImsMonitorCategoryAndValueBean.add(tempbean);
                                }
                                Collections.reverse(mListImsMonitorCategoryAndValueBean);
                                mListAdapter.notifyDataSetChanged();
                            }else {
                                mListImsMonitorCategoryAndValueBean.clear();
                                mListAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // Shown when no cache for today exists yet; the chart keeps its
                            // previous contents.
                            showToast("数据出错");
                        }

                    } else {
                        getSpDataDay(beginDate, endDate);
                    }


                }
                break;
            // Either the icon or its surrounding layout opens the time-range popup.
            case R.id.llIvChangeDay:
            case R.id.ivChangeDay:
                showTimeChangePop();
                break;
            // The settings button checks server permission first, then runs the local checks and
            // the value dialogs.
            case R.id.tvOpenOrSet:
                requestGetPerssion();
                break;
            // The alarm button checks alarm-setting permission on the server before the optional
            // password step.
            case R.id.llWarnSet:
                requestGetWarnSetAlarmData();
                break;
        }
    }

    /**
     * The settings path needs three things before showPopWindowSetMonitor runs: server edit
     * permission 1, the editPermission argument "1", and isWritable other than "0". Each failure
     * has its own toast. A non-zero status only stops the loading indicator.
     */
    void requestGetPerssion() {
        showLoading();
        DeviceNetService.getImsWarnGetSpPermissionAPI()
                .getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsPermisitionInfoData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsPermisitionInfoData imsPermisitionInfoData) {
                        stopLoading();
                        if (imsPermisitionInfoData.getStatus() == 0) {
                            mNeweditPermission = imsPermisitionInfoData.getData().getEditPermission();
                            // The server permission is checked first, so a missing server grant is
                            // reported even when the argument would allow the edit.
                            if (1 == mNeweditPermission) {
                                if (!"1".equals(editPermission)) {
                                    showToast("没有权限");
                                } else {
                                    if ("0".equals(isWritable)) {
                                        showToast("当前点不可更改");
                                    }else {
                                        showPopWindowSetMonitor();
                                    }
                                }
                            } else {
                                showToast("尚未分配控制权限，请后台开通");
                            }
                        }

                    }
                });
    }

    /**
     * 获取报警设置权限，通过后进入报警设置（必要时先二次验证）
     */
    public void requestGetWarnSetAlarmData() {
        // Alarm settings path. Status 0 applies the five-minute password rule, using
        // checkisNeedPwdWarn so a successful check leads to toWarnSetFragment. Statuses 21601 and
        // 20903 show fixed messages, any other status shows the server message, and a null
        // response or an error shows a generic failure toast.
        showLoading();
        DeviceNetService.getImsWarnGetAlarmSettingMissionAPI()
                .getData(token, spid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean != null) {
                            if (baseBean.getStatus() == 0) {
                                // Same window test as in showPopWindowSetMonitor. A stored check
                                // older than 300000 ms no longer counts.
                                boolean ishadgspTemp1 = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().isHadGsp();
                                long cachetime1 = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHadGspTime();
                                long nowtime1 = System.currentTimeMillis();
                                boolean bigThan5m1 = (nowtime1 - cachetime1) > 300000;
                                if (bigThan5m1) {
                                    ishadgspTemp1 = false;
                                }
                                boolean needshowCheckPwd1 = !ishadgspTemp1;


                                if ("1".equals(isSecondConfirm) && needshowCheckPwd1) {
                                    checkisNeedPwdWarn();
                                } else {
                                    toWarnSetFragment();
                                }

                            } else if (baseBean.getStatus() == 21601) {
                                showToast("网关不支持操作(更新报警策略)");
                            } else if (baseBean.getStatus() == 20903) {
                                showToast("权限不足(编辑监控点)");
                            } else {
                                showToast(baseBean.getMsg());
                            }

                        } else {
                            showToast("请求失败，请稍后重试");
                        }
                    }
                });

    }

    /**
     * Day header layout bound in initViewAndData.
     */
    private RelativeLayout reDayHeadTime;

    /**
     * 弹出时间范围选择窗口
     */
    public void showTimeChangePop() {
        // Builds the range popup below the day title bar. It has four preset entries and a custom
        // start/end date section that stays hidden until its hint row is tapped.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ims_monitor_chose_time_type_more, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        TextView tvBegin = (TextView) contentView.findViewById(R.id.tvBegin);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tvConfirm);
        TextView tvEnd = (TextView) contentView.findViewById(R.id.tvEnd);

        LinearLayout llBootomhint = (LinearLayout) contentView.findViewById(R.id.llBootomhint);
        LinearLayout llBootom = (LinearLayout) contentView.findViewById(R.id.llBootom);


        // Underlines the start and end date texts so they look tappable.
        tvBegin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvBegin.getPaint().setAntiAlias(true);

        tvEnd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEnd.getPaint().setAntiAlias(true);

        List<String> templist = new ArrayList<>();

        // The order must match positions 0 to 3 in the ImsMonitorChoseTimeTypeMoreEvent handler:
        // today, last 24 hours, last 3 days, last 7 days.
        templist.add("今天");
        templist.add("近24小时");

        templist.add("近3天");
        templist.add("近7天");
        MainChoseTimeTypeMoreAdapter mTypeAdapter = new MainChoseTimeTypeMoreAdapter(getActivity(), templist);
        listView.setAdapter(mTypeAdapter);

        // Kept in mChoseMorepop so the event handler and the confirm button can dismiss it. Dark
        // background with alpha 1.0, sized to its content.
        mChoseMorepop = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(1.0f)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(reims_chose_tittle, 0, 0);

        // Flag 0 picks the start date and flag 1 the end date; both share showPicTimeDialog's
        // ordering and span checks.
        tvBegin.setOnClickListener(v -> showPicTimeDialog(tvBegin, tvEnd, 0));

        // Tapping the hint row reveals the custom range row in its place.
        llBootomhint.setOnClickListener(v -> {
            llBootom.setVisibility(View.VISIBLE);
            llBootomhint.setVisibility(View.GONE);
        });
        tvConfirm.setOnClickListener(v -> {

            // The texts are written into beginDate/endDate before they are checked, so after a
            // refused confirm the fields hold whatever the date texts contained.
            beginDate = tvBegin.getText().toString().trim();
            endDate = tvEnd.getText().toString().trim();
            if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate)) {
                showToast("请先选择完开始时间和结束时间");
            } else {
                // The arrows are hidden, as for the presets. The label shows both dates through
                // strToDateFormat, and the request spans midnight of the start to 23:59:59 of the
                // end.
                mChoseMorepop.onDismiss();

                left.setVisibility(View.INVISIBLE);
                right.setVisibility(View.INVISIBLE);
                rightinfo.setVisibility(View.GONE);
                tvdevide.setVisibility(View.GONE);
                leftinfo.setText("" + ImsDateTimeUtil.strToDateFormat(beginDate) + "-" + ImsDateTimeUtil.strToDateFormat(endDate));

                getSpDataDay(beginDate + " 00:00:00", endDate+" 23:59:59");

            }

        });


        tvEnd.setOnClickListener(v -> showPicTimeDialog(tvBegin, tvEnd, 1));


    }

    /**
     * 选择开始/结束日期，校验先后顺序及不超过7天的跨度
     */
    public void showPicTimeDialog(TextView tvBegin, TextView tvEnd, int flag) {
        // An end date can be picked only after a start date.
        if ((1 == flag) && TextUtils.isEmpty(tvBegin.getText().toString())) {
            showToast("请先选择开始时间");
        } else {
            // Year/month/day picker limited to 20 years, with the message shown as yyyy-MM-dd.
            // Validation happens in onSure, which may show the same dialog again.
            DatePickDialog dialog = new DatePickDialog(getActivity());
            //设置上下年分限制
            dialog.setYearLimt(20);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            //设置点击确定按钮回调
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // The picked date as yyyy-MM-dd, compared with the other field after both are
                    // turned into milliseconds by getTimeToMills.
                    String timeTemp = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    if (flag == 1) {
                        String tempbegin = tvBegin.getText().toString();
                        long tempBegin = ImsDateTimeUtil.getTimeToMills(tempbegin);
                        long tempEnd = ImsDateTimeUtil.getTimeToMills(timeTemp);
                        // Picking the end: a start later than the pick, or a span over 7 ×
                        // 86,400,000 ms, shows a toast and reopens the picker if it has closed.
                        // For example, start on the 1st and end on the 9th is 8 days and is
                        // refused, while the 8th is exactly 7 days and is accepted.
                        long tempctruoa = tempBegin - tempEnd;
                        if (tempctruoa > 0) {
                            showToast("所选时间应晚于开始时间，请重新选择");
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.show();
                            }
                        } else {
                            if ((tempEnd - tempBegin) > 86400000L * 7) {
                                showToast("开始时间与结束时间间隔需控制在7天以内");
                                if (dialog != null && !dialog.isShowing()) {
                                    dialog.show();
                                }
                            } else {
                                tvEnd.setText(timeTemp);
                            }
                        }

                    } else if (flag == 0) {
                        // Picking the start: with no end chosen yet any date is accepted.
                        // Otherwise the same order and 7-day checks run against the end.
                        String tempend = tvEnd.getText().toString();
                        long tempEnd = ImsDateTimeUtil.getTimeToMills(tempend);
                        long tempBegin = ImsDateTimeUtil.getTimeToMills(timeTemp);

                        if (TextUtils.isEmpty(tempend)) {
                            tvBegin.setText(timeTemp);
                        } else {
                            long tempctruoa = tempBegin - tempEnd;
                            if (tempctruoa > 0) {
                                showToast("所选时间应晚于开始时间，请重新选择");
                                if (dialog != null && !dialog.isShowing()) {
                                    dialog.show();
                                }
                            } else {
                                if ((tempEnd - tempBegin) > 86400000L * 7) {
                                    showToast("开始时间与结束时间间隔需控制在7天以内");
                                    if (dialog != null && !dialog.isShowing()) {
                                        dialog.show();
                                    }
                                } else {
                                    tvBegin.setText(timeTemp);
                                }
                            }
                        }

                    }
                }
            });
            //显示
            dialog.show();
        }
    }

    /**
     * Full-screen day chart using MPAndroidChart instead of the WebView. It saves the inline
     * range, sets isShowWebViewDialogDay so getSpDataDay stops caching, starts numDialog at the
     * inline num, and fetches that day into the chart. The dialog's arrows step numDialog, and its
     * close icon restores the saved range and clears the flag.
     */
    public void showFullDiglogDayMpChart() {
        tempBegindate = beginDate;
        tempEnddate = endDate;
        numDialog = num;
        // Set before the first request so getSpDataDayMpChart draws into the chart and may cache
        // today's data.
        isShowWebViewDialogDay = true;
        dialogDay = new Dialog(getActivity(), R.style.MyFullScreenDialog);
        Window window = dialogDay.getWindow();
        dialogDay.setContentView(R.layout.ims_monitor_fullhisdata_diglog_day_mpchartview);
        ImageView ivClosed = (ImageView) dialogDay.findViewById(R.id.ivClosed);
        LineChart linechart = (LineChart) dialogDay.findViewById(R.id.linechart);
        // Chart styling is applied once; each later response only replaces the data through
        // showData.
        initLineChart(linechart);
        RelativeLayout dialogTimeleft = (RelativeLayout) dialogDay.findViewById(R.id.left);
        RelativeLayout dialogTimeright = (RelativeLayout) dialogDay.findViewById(R.id.right);
        TextView leftinfoDialog = (TextView) dialogDay.findViewById(R.id.leftinfo);
        TextView tvdevideDialog = (TextView) dialogDay.findViewById(R.id.tvdevide);
        TextView rightinfoDialog = (TextView) dialogDay.findViewById(R.id.rightinfo);

        leftinfoDialog.setText(ImsDateTimeUtil.getDayNumV2(numDialog));
        tvdevideDialog.setVisibility(View.GONE);
        rightinfoDialog.setVisibility(View.GONE);
        // The shared range fields are overwritten while the dialog is open, which is why they were
        // copied into tempBegindate/tempEnddate above.
        beginDate = ImsDateTimeUtil.getDayNumV2(numDialog) + " 00:00:00";
        endDate = ImsDateTimeUtil.getDayNumV2(numDialog) + " 23:59:59";

        getSpDataDayMpChart(linechart, linechart.getXAxis(), linechart.getAxisRight(), beginDate, endDate);

        // The close icon restores the inline range and clears the flag before cancelling the
        // dialog.
        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isShowWebViewDialogDay = false;
                beginDate = tempBegindate;
                endDate = tempEnddate;
                if (dialogDay != null) {
                    dialogDay.cancel();
                }
            }
        });
        dialogTimeleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the dialog back one day and refetches. Outside day mode the range stays as
                // it is.
                numDialog--;
                if ("日".equals(type)) {
                    rightinfoDialog.setVisibility(View.GONE);
                    tvdevideDialog.setVisibility(View.GONE);
                    leftinfoDialog.setText(ImsDateTimeUtil.getDayNum(numDialog));
                    beginDate = ImsDateTimeUtil.getDayNumV2(numDialog) + " 00:00:00";
                    endDate = ImsDateTimeUtil.getDayNumV2(numDialog) + " 23:59:59";
                }
                getSpDataDayMpChart(linechart, linechart.getXAxis(), linechart.getAxisRight(), beginDate, endDate);
            }
        });
        dialogTimeright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the inline arrows: no stepping past today. The message uses the
                // custom centered toast.
                if (numDialog == 0) {
                    showMyToast("无数据");
                } else {
                    numDialog++;
                    if ("日".equals(type)) {
                        rightinfoDialog.setVisibility(View.GONE);
                        tvdevideDialog.setVisibility(View.GONE);
                        leftinfoDialog.setText(ImsDateTimeUtil.getDayNum(numDialog));
                        beginDate = ImsDateTimeUtil.getDayNumV2(numDialog) + " 00:00:00";
                        endDate = ImsDateTimeUtil.getDayNumV2(numDialog) + " 23:59:59";
                    }

                    getSpDataDayMpChart(linechart, linechart.getXAxis(), linechart.getAxisRight(), beginDate, endDate);

                }
            }
        });

        // Cancelable by back press, and sized to match the whole window before showing.
        dialogDay.setCancelable(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        dialogDay.show();

    }

    /**
     * Chart styling: white background, no grid background or borders, drag and horizontal zoom.
     * Both Y axes start at 0, only the left Y axis is shown, X labels are at the bottom with one
     * label step per index, and the legend's shape is hidden.
     */
    private void initLineChart(LineChart linechart) {
        linechart.setBackgroundColor(Color.WHITE);
        linechart.setDrawGridBackground(false);
        // Double-tap zoom is off. The scale calls here are repeated below, and the later
        // setScaleYEnabled(false) leaves only horizontal zoom.
        linechart.setDoubleTapToZoomEnabled(false);
        // enable touch gestures
        linechart.setDragEnabled(true);
        linechart.setScaleEnabled(true);
        linechart.setScaleXEnabled(true);
        linechart.setScaleYEnabled(true);
        linechart.setScaleEnabled(true);
        // Text shown while the chart has no data. getSpDataDayMpChart replaces it when a response
        // is empty.
        linechart.setNoDataText("无数据");
        linechart.setDrawBorders(false);
        // A disabled Description removes the default description label from the chart corner.
        Description description = new Description();
        description.setEnabled(false);
        linechart.setDescription(description);

        // Both axes animate linearly over 1000 ms when the chart first draws.
        linechart.animateY(1000, Easing.EasingOption.Linear);
        linechart.animateX(1000, Easing.EasingOption.Linear);

        XAxis xAxis = linechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = linechart.getAxisLeft();
        YAxis rightAxis = linechart.getAxisRight();
        xAxis.setDrawLabels(true);
        // Granularity 1 stops labels between whole indexes, matching the integer x positions used
        // by showData.
        xAxis.setGranularity(1f);
        linechart.setScaleXEnabled(true);
        linechart.setScaleYEnabled(false);
        xAxis.setLabelRotationAngle(0f);
        //设置最小值
        leftAxis.setAxisMinimum(0);
        // The right axis gets a zero minimum and a dashed grid but stays disabled, so only the
        // left axis is drawn.
        rightAxis.setAxisMinimum(0);

        leftAxis.setDrawAxisLine(true);
        rightAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(true);
        rightAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        Legend legend = linechart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // The later NONE form overrides the earlier SQUARE, so the legend draws no shape, only its
        // white text.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.parseColor("#ffffff"));
        legend.setDrawInside(false);
    }

    //设置数据
    public void showData(final LineChart linechart, final XAxis xAxis, YAxis rightAxis, List<String> xValues, List<Entry> valsComp1) {
        // Builds one line data set from entries whose x is the sample index, drawn against the
        // left axis without point circles.
        LineDataSet setComp1 = new LineDataSet(valsComp1, "今日");
        setComp1.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp1.setColor(getResources().getColor(R.color.warn_three));

        setComp1.setDrawCircles(false);

        //在此可以对x轴值进行转换
        IAxisValueFormatter formatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an x index back to its time label. Negative or out-of-range values return
                // an empty label. For example, with three samples x = 0, 1, 2 show xValues[0..2],
                // and x = 3 shows nothing.
                if (value < 0) {
                    return "";
                }
                if ((int) value < xValues.size()) {
                    return xValues.get((int) value);
                }
                return "";
            }
        };
        // The axis maximum is the sample count, one past the last index, so the last point does
        // not sit on the right edge.
        xAxis.setAxisMaximum(xValues.size());
        xAxis.setValueFormatter(formatter);

        // Whole-number labels for the right axis, which initLineChart keeps disabled.
        final DecimalFormat df = new DecimalFormat("##0");
        rightAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + df.format(value);
            }
        });
        //点击展示标记
        linechart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Each selection creates and attaches a new marker view, then fills it with the
                // tapped entry.
                MyMonitorDayMarkerView marker = new MyMonitorDayMarkerView(getActivity(), R.layout.custom_marker_view_monitror_day);
                linechart.setMarker(marker);
                marker.refreshContent(e, h);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(setComp1);


        LineData data = new LineData(dataSets);
        // Values are not drawn as text on the line; the marker shows them on tap.
        data.setDrawValues(false);
        linechart.setData(data);
        linechart.setScaleXEnabled(true);
        linechart.invalidate();
    }

    /**
     * Accepts an optional minus sign, digits, and an optional fraction with at least one digit
     * after the point. For example, "-3.5" and "12" pass, while "1.", ".5", "+1" and "1e3" do not.
     */
    public static boolean isNumber(String source) {
        return source.matches("^-?[0-9]+(\\.[0-9]+)?$");
    }


    /**
     * The month dialog's own WebView, labels and bridge. observer1 writes here instead of the
     * inline views while isShowWebViewDialogMonth is true.
     */
    private WebView mDialogWebViewMonth = null;
    private TextView tvDialogMostBigValueMonth;
    private TextView tvDialogRangeValueMonth;
    private TextView tvHintNodataMonthDialog;
    private TextView tvDialogMostSmallValueMonth;
    private MonitorAndroidJavaScript mAndroidJavaScriptDialogMonth;
    /**
     * Full-screen month dialog. It is cancelled by its close icon or by a closing
     * ImsMonitorChangeBigViewEvent.
     */
    private Dialog dialog;

    /**
     * Full-screen month view with a separate WebView and bridge loading the month page. After the
     * page loads, it requests the month range, which observer1 sends to the dialog because the
     * flag is set first. The close icon destroys the dialog WebView and rebuilds the inline one,
     * so the inline chart reloads.
     */
    public void showFullDiglog2() {
        // Set before any request so that both the response and ImsMonitorMonthChoseEvent go to the
        // dialog's labels.
        isShowWebViewDialogMonth = true;
        dialog = new Dialog(getActivity(), R.style.MyFullScreenDialog);
        Window window = dialog.getWindow();
        dialog.setContentView(R.layout.ims_monitor_fullhisdata_diglog);
        ImageView ivClosed = (ImageView) dialog.findViewById(R.id.ivClosed);
        LinearLayout fwebView = (LinearLayout) dialog.findViewById(R.id.fwebView);
        // Created on the application context and added at full size into the dialog's holder
        // layout.
        mDialogWebViewMonth = new WebView(getActivity().getApplicationContext());
        fwebView.addView(mDialogWebViewMonth, -1, -1);

        TextView tvContentName = (TextView) dialog.findViewById(R.id.tvContentName);
        tvContentName.setText(tittle);

        // The no-data hint starts hidden; observer1 shows it when the month series is empty.
        tvHintNodataMonthDialog = (TextView) dialog.findViewById(R.id.tvHintNodataMonthDialog);
        tvHintNodataMonthDialog.setVisibility(View.GONE);

        tvDialogMostBigValueMonth = (TextView) dialog.findViewById(R.id.tvDialogMostBigValue);
        tvDialogRangeValueMonth = (TextView) dialog.findViewById(R.id.tvDialogRangeValue);
        tvDialogMostSmallValueMonth = (TextView) dialog.findViewById(R.id.tvDialogMostSmallValue);

        // No fading edges or overscroll effect in the dialog chart. The other settings match the
        // inline WebView so the same asset page works.
        mDialogWebViewMonth.setHorizontalFadingEdgeEnabled(false);
        mDialogWebViewMonth.setVerticalFadingEdgeEnabled(false);
        mDialogWebViewMonth.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mDialogWebViewMonth.getSettings().setAllowFileAccess(true);
        mDialogWebViewMonth.getSettings().setDefaultTextEncodingName("utf-8");
        mDialogWebViewMonth.getSettings().setSupportZoom(true);
        mDialogWebViewMonth.getSettings().setBuiltInZoomControls(false);
        mDialogWebViewMonth.clearCache(false);
        // 告诉JS启用support
        mDialogWebViewMonth.getSettings().setJavaScriptEnabled(true);
        mDialogWebViewMonth.setHorizontalScrollBarEnabled(false);
        mDialogWebViewMonth.setVerticalScrollBarEnabled(false);
        mDialogWebViewMonth.loadUrl("file:///android_asset/ims_monitor_history_month_new.html");
        mDialogWebViewMonth.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Turns on the loading indicator, which observer1 stops, then requests the month
                // data 20 ms after the page has loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                        getSpData30(beginDate, endDate);
                    }
                }, 20);

                super.onPageFinished(view, url);
            }
        });
        mDialogWebViewMonth.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });
        mAndroidJavaScriptDialogMonth = new MonitorAndroidJavaScript();
        mDialogWebViewMonth.addJavascriptInterface(mAndroidJavaScriptDialogMonth, "JAVADATA");

        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clears the flag first so any later month data goes to the inline views. The
                // dialog WebView is destroyed before the dialog is cancelled.
                isShowWebViewDialogMonth = false;
                if (mDialogWebViewMonth != null) {
                    mDialogWebViewMonth.removeAllViews();
                    mDialogWebViewMonth.destroy();
                    mDialogWebViewMonth = null;
                }
                if (dialog != null) {
                    dialog.cancel();
                }

                // Rebuilding the inline WebView reloads the month page and requests data again,
                // now routed to the inline views.
                initWebView();
            }
        });


        // Same full-window sizing and centering as the day dialog.
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        dialog.show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Centered toast with a custom layout, used by the day dialog's right arrow.
     */
    public void showMyToast(String msg) {
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.ims_monitor_diglog_day_toast, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tvHintContent);
        tvMessage.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Fetches samples for a range from the day endpoint and refreshes the inline list, the no-data
     * hint, the chart and the statistics. The response is cached as mDataBeanLong only for today's
     * inline view. Errors only stop the loading indicator.
     */
    private void getSpDataDay(String beginDate, String endDate) {

        // An empty token skips the request, and the views keep their previous contents.
        if (!TextUtils.isEmpty(token)) {
            showLoading();
            DeviceNetService
                    .getImsMonitorHistoryEachDayAPI()
                    .getData(token, beginDate, endDate, spid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MonitorHistoryEachDayBean>() {
                        @Override
                        public void onCompleted() {
                            stopLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                        }

                        @Override
                        public void onNext(MonitorHistoryEachDayBean monitorHistoryEachDayBean) {
                            // The response counts only with status 0 and non-null data. Otherwise
                            // nothing on screen changes.
                            if (monitorHistoryEachDayBean != null
                                    && monitorHistoryEachDayBean.getStatus() == 0 &&
                                    monitorHistoryEachDayBean.getData() != null) {


                                // Only today's inline response becomes the cache that live samples
                                // extend. Past days, and any response while the day dialog is
                                // open, leave it as it was.
                                if (num == 0 && !isShowWebViewDialogDay) {
                                    mDataBeanLong = monitorHistoryEachDayBean.getData();

                                }

                                // Category i is paired with data i, and the list is reversed so
                                // the latest entry is first. For example, times 08:00 and 09:00
                                // show as 09:00 then 08:00. An empty response clears the list.
                                if (monitorHistoryEachDayBean.getData()!=null && monitorHistoryEachDayBean.getData().getCategory()!=null && monitorHistoryEachDayBean.getData().getCategory().size()>0) {
                                    mListImsMonitorCategoryAndValueBean.clear();
                                    for (int i = 0; i < monitorHistoryEachDayBean.getData().getCategory().size(); i++) {
                                        ImsMonitorCategoryAndValueBean tempbean = new ImsMonitorCategoryAndValueBean();
                                        tempbean.setCategory(monitorHistoryEachDayBean.getData().getCategory().get(i));
                                        tempbean.setData(monitorHistoryEachDayBean.getData().getData().get(i));
                                        mListImsMonitorCategoryAndValueBean.add(tempbean);
                                    }
                                    Collections.reverse(mListImsMonitorCategoryAndValueBean);
                                    mListAdapter.notifyDataSetChanged();
                                }else {
                                    mListImsMonitorCategoryAndValueBean.clear();
                                    mListAdapter.notifyDataSetChanged();
                                }



                                if (monitorHistoryEachDayBean.getData() != null && monitorHistoryEachDayBean.getData().getData() != null && monitorHistoryEachDayBean.getData().getData().size() > 0) {
                                    mTvAllNoData.setVisibility(View.GONE);
                                } else {
                                    mTvAllNoData.setVisibility(View.VISIBLE);
                                }
                                // The whole response data is serialized for the page. loadData()
                                // is called only while the inline WebView exists.
                                String jsondata = JSON.toJSONString(monitorHistoryEachDayBean.getData());
                                mAndroidJavaScript.setData(jsondata);
                                LogCatUtil.ewayLog("设置的jsondata------" + type + "----" + jsondata);
                                if (mAllwebView != null) {
                                    mAllwebView.loadUrl("javascript:loadData()");
                                }
                                // The statistics come from the server as given, unlike the
                                // two-decimal values computed locally for live updates and for the
                                // return to today.
                                tvBig.setText("" + monitorHistoryEachDayBean.getData().getMax());
                                tvSmall.setText("" + monitorHistoryEachDayBean.getData().getMin());
                                tvNormal.setText("" + monitorHistoryEachDayBean.getData().getAvg());
                            }
                        }
                    });
        }
    }


    /**
     * Day endpoint request for the full-screen chart. It caches the response as mDataBeanLong when
     * the dialog is on today, and while the dialog is open it converts each value into a chart
     * entry at its index and passes the entries to showData.
     */
    private void getSpDataDayMpChart(LineChart linechart, XAxis xAxis, YAxis rightAxis, String beginDate, String endDate) {

        if (!TextUtils.isEmpty(token)) {
            // Shows the loading indicator with a single-space message; every callback stops it.
            showLoading(" ");
            if (linechart.getData() != null) {

            }
            DeviceNetService
                    .getImsMonitorHistoryEachDayAPI()
                    .getData(token, beginDate, endDate, spid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MonitorHistoryEachDayBean>() {
                        @Override
                        public void onCompleted() {
                            stopLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                        }

                        @Override
                        public void onNext(MonitorHistoryEachDayBean monitorHistoryEachDayBean) {
                            stopLoading();
                            if (monitorHistoryEachDayBean != null && monitorHistoryEachDayBean.getStatus() == 0 &&
                                    monitorHistoryEachDayBean.getData() != null) {

                                // The dialog keeps the same today cache as the inline view, but
                                // uses numDialog instead of num to decide.
                                if (numDialog == 0 && isShowWebViewDialogDay) {
                                    mDataBeanLong = monitorHistoryEachDayBean.getData();
                                }

                                // A response that arrives after the dialog closed changes nothing
                                // in the chart.
                                if (isShowWebViewDialogDay) {

                                    if (monitorHistoryEachDayBean.getData()!=null && monitorHistoryEachDayBean.getData().getData()!=null && monitorHistoryEachDayBean.getData().getData()
                                            .size() > 0) {

                                        List<String> xvaluestemp = new ArrayList<>();
                                        List<Entry> valToady = new ArrayList<>();
                                        // For each sample, the entry's x is its index i, and its y
                                        // is the value parsed as float. The entry also keeps the
                                        // time text and the value string for the marker, and the
                                        // time text becomes the X label for index i.
                                        for (int i = 0; i < monitorHistoryEachDayBean.getData().getData()
                                                .size(); i++) {
                                            MyLineEntry c1e1 = new MyLineEntry(i, Float.parseFloat(monitorHistoryEachDayBean.getData().getData()
                                                    .get(i)));
                                            c1e1.setmX(monitorHistoryEachDayBean.getData().getCategory().get(i));
                                            c1e1.setmY("" + Float.parseFloat(monitorHistoryEachDayBean.getData().getData()
                                                    .get(i)));
                                            valToady.add(c1e1);
                                            xvaluestemp.add(monitorHistoryEachDayBean.getData().getCategory().get(i));
                                        }

                                        showData(linechart, xAxis, rightAxis, xvaluestemp, valToady);
                                    } else {
                                        // With no samples only the chart's no-data text is
                                        // changed.
                                        linechart.setNoDataText("没有数据");
                                    }
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Shared observer for month requests. It sends the series JSON to the month dialog's bridge
     * and labels while isShowWebViewDialogMonth is true, and to the inline ones otherwise. Server
     * max, avg and min are shown as given. Errors and completion only stop loading.
     */
    Observer<MonitorHistoryBean> observer1 = new Observer<MonitorHistoryBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }

        @Override
        public void onError(Throwable e) {
            stopLoading();
        }

        @Override
        public void onNext(MonitorHistoryBean info) {
            stopLoading();
            if (info != null && info.getData() != null && info.getStatus() == 0) {
                // Only the inner data list is serialized here, unlike the day path, which
                // serializes the whole data object with its categories.
                String jsondata = JSON.toJSONString(info.getData().getData());
                if(isShowWebViewDialogMonth){
                    if (info.getData() != null && info.getData().getData() != null && info.getData().getData().size() > 0) {
                        tvHintNodataMonthDialog.setVisibility(View.GONE);
                    } else {
                        tvHintNodataMonthDialog.setVisibility(View.VISIBLE);
                    }
                    // The dialog bridge gets the JSON before loadData() runs in the dialog
                    // WebView, so the page has data to read.
                    mAndroidJavaScriptDialogMonth.setData(jsondata);
                    LogCatUtil.ewayLog("设置的jsondata------" + type + "----" + jsondata);
                    mDialogWebViewMonth.loadUrl("javascript:loadData()");
                    tvDialogMostBigValueMonth.setText(info.getData().getMax());
                    tvDialogRangeValueMonth.setText(info.getData().getAvg());
                    tvDialogMostSmallValueMonth.setText(info.getData().getMin());
                }else {
                    if (info.getData() != null && info.getData().getData() != null && info.getData().getData().size() > 0) {
                        mTvAllNoData.setVisibility(View.GONE);
                    } else {
                        mTvAllNoData.setVisibility(View.VISIBLE);
                    }
                    // In the inline case the WebView is checked for null before calling
                    // loadData(), and the statistics go to the inline labels.
                    mAndroidJavaScript.setData(jsondata);
                    LogCatUtil.ewayLog("设置的jsondata------" + type + "----" + jsondata);
                    if (mAllwebView != null) {
                        mAllwebView.loadUrl("javascript:loadData()");
                    }
                    tvBig.setText(info.getData().getMax());
                    tvSmall.setText(info.getData().getMin());
                    tvNormal.setText(info.getData().getAvg());
                }

            }
        }
    };

    /**
     * Month history request. It shows no loading indicator itself, while observer1 stops one.
     * showFullDiglog2 turns it on before calling, and the inline page-finished callback does not.
     * It is skipped when the token is empty.
     */
    private void getSpData30(String beginDate, String endDate) {

        if (!TextUtils.isEmpty(token)) {
            DeviceNetService
                    .getmImsMonitorHistoryAPI()
                    .getData(token, beginDate, endDate, spid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer1);
        }
    }


}

/*
 * Shows a month calendar for one site, colours days by task status and lists the tasks of the
 * selected day. onCreate reads the entry type, site id, site name and company id from the intent,
 * reads the token from stored login info, and wires the list, calendar and arrow buttons. Each
 * date selection stores year, month and day in fields, which both request methods read to build
 * their date strings. A selection that is not a click reloads the day-status marks and the task
 * list, a click reloads only the list, and pull-to-refresh or an ImsCheckRefreshList event reloads
 * the list from the first page. The activity registers with the event bus in onCreate and
 * unregisters in onDestroy.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckTaskSiteOrderAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckDayStatusBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshList;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskSiteListBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点位点击进入的日历界面
 */

public class ImsSiteCalendarActivity extends ImsBaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener {
    /**
     * Tapping this layout pages the calendar back one month; right pages it forward.
     */
    private RelativeLayout left;
    private TextView info;
    private RelativeLayout right;
    /**
     * Calls back into onDateSelected and onYearChange through the listeners set in onCreate, and
     * receives the colour marks built in handResult.
     */
    CalendarView mCalendarView;
    private TextView tvSiteName;
    private LGListView lgListView;
    //传递过来的是巡检、巡店、维保三个类型的
    private CheckEntryType mCheckEntryType;
    //巡检点位的id
    private String siteId;
    private String siteName;
    private String token;
    /**
     * Marks for the calendar, cleared and refilled by handResult, then handed whole to
     * setSchemeDate.
     */
    List<Calendar> schemes = new ArrayList<>();
    private ImsCheckTaskSiteOrderAdapter mImsCheckTaskSiteOrderAdapter;
    /**
     * The last selected date, written only in onDateSelected; requestGetTaskOrder and
     * requestGetTaskData read these fields rather than taking parameters, so both requests always
     * use the date that was selected last.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Zero-based page number sent to the server as a string; it is reset to 0 on every date
     * selection and refresh event, and set to the list's page minus one on pull-to-refresh.
     */
    private int curPage = 0;
    /**
     * Replaced in onCreate by the intent extra, so it is null there if the caller passed no
     * companyId.
     */
    private String companyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_site_calendar_activity);
        // init is called before scale, so the two header areas are scaled after setup.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(findViewById(R.id.includeheader));
        SupportMultipleScreensUtil.scale(findViewById(R.id.llSiteName));
        // getHeaderTitle switches on this value, and a Java switch on a null enum throws
        // NullPointerException, so callers must pass this extra.
        mCheckEntryType = (CheckEntryType) getIntent().getSerializableExtra("CheckEntryType");
        siteId = getIntent().getStringExtra("siteId");
        siteName = getIntent().getStringExtra("siteName");
        //当前公司id
        companyId = getIntent().getStringExtra("companyId");
        // Chained getters assume login info with data is already stored; the token is sent with
        // every request on this screen.
        token = SysSpUtil.getImsLoginInfoBean(ImsSiteCalendarActivity.this).getData().getToken();
        // The adapter receives the site id and entry type along with the rows that
        // refreshListDatas supplies.
        mImsCheckTaskSiteOrderAdapter = new ImsCheckTaskSiteOrderAdapter(this, siteId, mCheckEntryType);
        left = (RelativeLayout) findViewById(R.id.left);
        right = (RelativeLayout) findViewById(R.id.right);
        info = (TextView) findViewById(R.id.info);
        tvSiteName = (TextView) findViewById(R.id.tvSiteName);
        lgListView = (LGListView) findViewById(R.id.lgListView);
        lgListView.setAdapter(mImsCheckTaskSiteOrderAdapter);
        lgListView.setXListViewListener(mOnLGListViewListener);
        // Pull-to-refresh is on and load-more is off, so rows change only through refresh, date
        // selection or the refresh event.
        lgListView.setPullRefreshEnable(true);
        lgListView.setPullLoadEnable(false);
        tvSiteName.setText("点位名称：" + siteName);

        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        // Listeners are set after the list and adapter exist, because the first selection callback
        // requests list data.
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToPre();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToNext();
            }
        });
        initHeader();
        // Lets onEventMainThread receive ImsCheckRefreshList; matched by unregister in onDestroy.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public String getHeaderTitle() {
        String mHeadTitle = "";
        // There is no default branch, so any other entry type gives an empty title.
        switch (mCheckEntryType) {
            case CHECK:
                mHeadTitle = "巡检计划";
                break;
            case CHECK_REGION:
                mHeadTitle = "巡店计划";
                break;
            case CHECK_WEIBAO:
                mHeadTitle = "维保计划";
                break;
        }
        return mHeadTitle;
    }


    /**
     * Builds a marker Calendar for setSchemeDate; year, month and day are stored as given and the
     * colour is the day's status colour.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mYear = calendar.getYear();
        mMonth = calendar.getMonth();
        mDay = calendar.getDay();
        String tempMonth = "";
        // Pads the month for the header only; month 3 shows as 03 and month 11 as 11.
        if (mMonth < 10) {
            tempMonth = "0" + mMonth;
        } else {
            tempMonth = "" + mMonth;
        }
        info.setText(mYear + "年" + tempMonth + "月");
        // Without a click, both the month's day-status marks and the selected day's tasks are
        // requested, with the page reset to 0.
        if (!isClick) {
            curPage = 0;
            LogCatUtil.ewayLog("month切换或初始进入" + mYear + "--" + mMonth + "--" + mDay);
            //月份切换了请求数据
            requestGetTaskData();
            requestGetTaskOrder();
        }
        // Exclusive with the branch above: a tap reloads only the task list and leaves the
        // calendar marks untouched.
        if (isClick) {
            LogCatUtil.ewayLog("点击了" + mYear + "--" + mMonth + "--" + mDay);
            curPage = 0;
            //日期点击了请求数据
            requestGetTaskOrder();
        }
    }

    @Override
    public void onYearChange(int year) {
    }


    /**
     * 按年、月、日请求当天的任务列表
     */
    public void requestGetTaskOrder() {
        // Builds a whole-day range from the selected date and asks the endpoint matching the entry
        // type for one page of that site's tasks; each of the three branches then handles the
        // reply in the same way.
        String tempMonth = "";
        if (mMonth < 10) {
            tempMonth = "0" + mMonth;
        } else {
            tempMonth = "" + mMonth;
        }
        String tempDay = "";
        if (mDay < 10) {
            tempDay = "0" + mDay;
        } else {
            tempDay = "" + mDay;
        }

        // For month 3 and day 7 the range runs from yyyy-03-07 00:00:00 to yyyy-03-07 23:59:59,
        // with both values zero-padded to two digits.
        String beginDate = mYear + "-" + tempMonth + "-" + tempDay + " 00:00:00";
        String endDate = mYear + "-" + tempMonth + "-" + tempDay + " 23:59:59";
        // None of the three branches matches when the type is unknown, so no request is sent and
        // no indicator is shown.
        if (CheckEntryType.CHECK == mCheckEntryType) {
            // The indicator is stopped and then shown again each time, because a date tap, a
            // pull-to-refresh and the refresh event can each start a new request.
            stopLoading();
            showLoading();
            //巡检
            CheckNetService.getImsGetInspectSiteTasksAPI().getData(token, companyId, siteId,
                    "" + curPage, beginDate, endDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsTaskSiteListBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the list is given an empty row list, so rows from an
                            // earlier day are not left on screen under the new date.
                            stopLoading();
                            showToast("网络错误，请稍后重试");
                            List<ImsTaskSiteListBean.DataBean.RowsBean> tempRows = new ArrayList<>();
                            lgListView.refreshListDatas(tempRows, mImsCheckTaskSiteOrderAdapter);
                        }

                        @Override
                        public void onNext(ImsTaskSiteListBean imsTaskSiteListBean) {
                            stopLoading();
                            // Assumes the reply has a non-null data object; its rows replace the
                            // list contents through refreshListDatas.
                            lgListView.refreshListDatas(imsTaskSiteListBean.getData().getRows(), mImsCheckTaskSiteOrderAdapter);
                        }
                    });
        } else if (CheckEntryType.CHECK_REGION == mCheckEntryType) {
            // Same flow as the branch above, but for the store-inspection endpoint.
            stopLoading();
            showLoading();
            //巡店
            CheckNetService.getImsGetInspectSiteTaskRegionsAPI().getData(token, companyId, siteId,
                    "" + curPage, beginDate, endDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsTaskSiteListBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            showToast("网络错误，请稍后重试");
                            List<ImsTaskSiteListBean.DataBean.RowsBean> tempRows = new ArrayList<>();
                            lgListView.refreshListDatas(tempRows, mImsCheckTaskSiteOrderAdapter);
                        }

                        @Override
                        public void onNext(ImsTaskSiteListBean imsTaskSiteListBean) {
                            stopLoading();
                            lgListView.refreshListDatas(imsTaskSiteListBean.getData().getRows(), mImsCheckTaskSiteOrderAdapter);
                        }
                    });
        } else if (CheckEntryType.CHECK_WEIBAO == mCheckEntryType) {
            // Same flow again, for the maintenance endpoint.
            stopLoading();
            showLoading();
            //维保
            CheckNetService.getImsGetInspectSiteTaskWeiBaoAPI().getData(token, companyId, siteId,
                    "" + curPage, beginDate, endDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsTaskSiteListBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            showToast("网络错误，请稍后重试");
                            List<ImsTaskSiteListBean.DataBean.RowsBean> tempRows = new ArrayList<>();
                            lgListView.refreshListDatas(tempRows, mImsCheckTaskSiteOrderAdapter);
                        }

                        @Override
                        public void onNext(ImsTaskSiteListBean imsTaskSiteListBean) {
                            stopLoading();
                            lgListView.refreshListDatas(imsTaskSiteListBean.getData().getRows(), mImsCheckTaskSiteOrderAdapter);
                        }
                    });
        }

    }

    //列表刷新请求
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

        @Override
        public void onRequest(int page, int pageSize, boolean isLoadMore) {
            // The list counts pages from 1 and the server from 0, so page 1 becomes curPage 0.
            curPage = page - 1;
            // The page size and isLoadMore arguments are not used; only the page number reaches
            // the request.
            requestGetTaskOrder();
        }

        @Override
        public void onDataEmptyCallback(boolean b) {

        }
    };


    /**
     * Sends the selected day as taskDate to the entry type's day-status endpoint and passes the
     * reply to handResult; on failure it only shows a toast, so the calendar keeps its previous
     * marks.
     */
    public void requestGetTaskData() {
        String tempMonth = "";
        if (mMonth < 10) {
            tempMonth = "0" + mMonth;
        } else {
            tempMonth = "" + mMonth;
        }
        String tempDay = "";
        if (mDay < 10) {
            tempDay = "0" + mDay;
        } else {
            tempDay = "" + mDay;
        }
        // Date only, with no time part; month 3 and day 7 give yyyy-03-07.
        String taskDate = mYear + "-" + tempMonth + "-" + tempDay;
        if (CheckEntryType.CHECK == mCheckEntryType) {
            //巡检
            CheckNetService.getImsGetInspectSiteDayStatus().getData(token, siteId, taskDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsCheckDayStatusBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("网络错误，请稍后重试");
                        }

                        @Override
                        public void onNext(ImsCheckDayStatusBean imsCheckDayStatusBean) {
                            handResult(imsCheckDayStatusBean);
                        }
                    });
        } else if (CheckEntryType.CHECK_REGION == mCheckEntryType) {
            //巡店
            CheckNetService.getImsGetInspectSiteDayStatusRegion().getData(token, siteId, taskDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsCheckDayStatusBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("网络错误，请稍后重试");
                        }

                        @Override
                        public void onNext(ImsCheckDayStatusBean imsCheckDayStatusBean) {
                            handResult(imsCheckDayStatusBean);
                        }
                    });
        } else if (CheckEntryType.CHECK_WEIBAO == mCheckEntryType) {
            //维保
            CheckNetService.getImsGetInspectSiteDayStatusWeiBaoRegion().getData(token, siteId, taskDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsCheckDayStatusBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("网络错误，请稍后重试");
                        }

                        @Override
                        public void onNext(ImsCheckDayStatusBean imsCheckDayStatusBean) {
                            handResult(imsCheckDayStatusBean);
                        }
                    });
        }

    }


    private void handResult(ImsCheckDayStatusBean imsCheckDayStatusBean) {
        // A null or empty reply leaves schemes and the calendar marks unchanged; a reply whose
        // data list is null would throw here.
        if (imsCheckDayStatusBean != null && imsCheckDayStatusBean.getData().size() > 0) {
            // The clear happens only once the reply holds entries, so every call that passes the
            // check rebuilds the marks from scratch.
            schemes.clear();
            for (int i = 0; i < imsCheckDayStatusBean.getData().size(); i++) {
                String date = imsCheckDayStatusBean.getData().get(i).getTaskDate();
                int flowstatus = imsCheckDayStatusBean.getData().get(i).getFlowStatus();
                // Status 0 marks the day white, 1 red and 2 opaque green (0xFF008000 in ARGB); any
                // other status adds no mark, so that day shows no colour.
                if (flowstatus == 0) {
                    //未开始
                    //颜色id为图表的颜料颜色，可以用系统自带的颜色
                    schemes.add(getSchemeCalendar(ImsTimeUtil.StrToDate(date, 0),
                            ImsTimeUtil.StrToDate(date, 1), ImsTimeUtil.StrToDate(date, 2),
                            Color.WHITE,
                            ""));
                } else if (flowstatus == 1) {
                    //进行中
                    schemes.add(getSchemeCalendar(ImsTimeUtil.StrToDate(date, 0),
                            ImsTimeUtil.StrToDate(date, 1), ImsTimeUtil.StrToDate(date, 2),
                            Color.RED,
                            ""));
                } else if (flowstatus == 2) {
                    //已完成
                    schemes.add(getSchemeCalendar(ImsTimeUtil.StrToDate(date, 0),
                            ImsTimeUtil.StrToDate(date, 1), ImsTimeUtil.StrToDate(date, 2),
                            0xFF008000,
                            ""));
                }
            }
            // Replaces the calendar's whole set of marks with this list.
            mCalendarView.setSchemeDate(schemes);
        }
    }


    /**
     * The event bus calls this on the main thread; it reloads the list from page 0 for the date
     * currently held in mYear, mMonth and mDay.
     */
    public void onEventMainThread(ImsCheckRefreshList event) {
        if (event != null) {
            //巡店点位点进去的日历中的巡检详情刷新列表
            curPage = 0;
            requestGetTaskOrder();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so no refresh event reaches the activity after it
        // is destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}

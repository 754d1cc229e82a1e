/*
 * Shows one device's inspection history for the signed-in user, either as a month calendar with a
 * mark on each day or as a grid of the current year's counts. initViews reads the device bean and
 * company id from the fragment arguments and the token and login id from UserManager, then wires
 * the views and requests the current month. The two-argument RequestGetMonthHaveData turns each
 * day's finished and total counts into calendar marks. The three-argument overload refills mList,
 * which the grid adapter shares. Changing the month re-requests that month, and tapping a day
 * opens the list screen for that date.
 */
package buiness.user.device.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.adapter.UserCheckHisYearAdapter;
import buiness.user.device.model.UserDeviceBean;
import buiness.user.device.model.UserDeviceCheckHisCountBean;

import com.ewaycloudapp.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import common.util.TimeUtil;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检历史记录
 */
public class UserDeviceCheckHistoryFragment extends EWayBaseFragment implements View.OnClickListener, CalendarView.OnDateSelectedListener, CalendarView.OnMonthChangeListener {

    private CalendarView mCalendarView;
    private RadioGroup myTittleGroup;
    private RelativeLayout releft;
    private RelativeLayout reright;

    private LinearLayout llCalendarview;
    private LinearLayout llMonthView;
    private TextView leftinfo;
    //登录信息
    private String ewaytoken;
    private String loginid;

    private UserDeviceBean mUserDeviceBean;

    private GridView mGridView;
    private UserCheckHisYearAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so the year request clears and refills it
     * in place rather than replacing it.
     */
    private List<UserDeviceCheckHisCountBean.CountBean> mList = new ArrayList<>();
    /**
     * This empty default is kept only when there are no arguments; otherwise it is overwritten
     * with whatever getString returns for "companyid".
     */
    private String companyid = "";

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_user_check_history;
    }

    @Override
    protected void initViews(View paramView) {

        if (getArguments() != null) {
            mUserDeviceBean = (UserDeviceBean) getArguments().getSerializable("mUserDeviceBean");
            companyid = getArguments().getString("companyid");
        }

        //登录信息
        ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        // The token and login id are read once here and reused by every later history request in
        // this fragment.
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        leftinfo = (TextView) paramView.findViewById(R.id.leftinfo);
        releft = (RelativeLayout) paramView.findViewById(R.id.releft);
        reright = (RelativeLayout) paramView.findViewById(R.id.reright);
        // The left and right arrows page the calendar to the previous or next month.
        releft.setOnClickListener(this);
        reright.setOnClickListener(this);

        myTittleGroup = (RadioGroup) paramView.findViewById(R.id.myTittleGroup);
        llCalendarview = (LinearLayout) paramView.findViewById(R.id.llCalendarview);
        llMonthView = (LinearLayout) paramView.findViewById(R.id.llMonthView);

        mCalendarView = (CalendarView) paramView.findViewById(R.id.calendarView);
        //设置日历日期及月份改变的监听器
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mGridView = (GridView) paramView.findViewById(R.id.mGridView);
        // The adapter gets the device id and company id so each grid cell can refer to this
        // device.
        mAdapter = new UserCheckHisYearAdapter(getActivity(), mList, mUserDeviceBean.getDeviceid(), companyid);
        mGridView.setAdapter(mAdapter);

        // The label and the first request cover the current month; getMonthNumV2 is called with 0
        // and 1 in its second argument to get the begin and end passed to the request.
        leftinfo.setText(TimeUtil.getMonthNum(0));
        String begin = TimeUtil.getMonthNumV2(0, 0);
        String end = TimeUtil.getMonthNumV2(0, 1);

        myTittleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The first tab shows the calendar. The second shows the grid and requests the
                // whole current year, from "-01-01" to "-12-31", each time it is checked.
                if (checkedId == R.id.radio1) {
                    llCalendarview.setVisibility(View.VISIBLE);
                    llMonthView.setVisibility(View.GONE);
                } else if (checkedId == R.id.radio2) {
                    llCalendarview.setVisibility(View.GONE);
                    llMonthView.setVisibility(View.VISIBLE);
                    RequestGetMonthHaveData(TimeUtil.getYearNum(0) + "-01-01", TimeUtil.getYearNum(0) + "-12-31", 0);
                }
            }
        });
        // The first load fills the calendar marks for the current month, because the calendar tab
        // is the one the fragment opens on.
        RequestGetMonthHaveData(begin, end);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.releft) {
            mCalendarView.scrollToPre();

        } else if (i == R.id.reright) {
            mCalendarView.scrollToNext();
        }
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // Only a user tap opens the list, so a selection made without a click does nothing.
        if (isClick) {
            String monthStr, datStr;
            // Month and day are padded to two digits. For example, month 3 becomes "03" and day 12
            // stays "12".
            if (calendar.getMonth() > 9) {
                monthStr = "" + calendar.getMonth();
            } else {
                monthStr = "0" + calendar.getMonth();
            }
            if (calendar.getDay() > 9) {
                datStr = "" + calendar.getDay();
            } else {
                datStr = "0" + calendar.getDay();
            }

            // Begin and end are the same string, so the list screen is limited to the single
            // tapped day.
            String tempbeginDay = calendar.getYear() + "-" + monthStr + "-" + datStr;
            String tempendDay = calendar.getYear() + "-" + monthStr + "-" + datStr;
            Bundle bundle = new Bundle();
            bundle.putString("begindate", tempbeginDay);
            bundle.putString("enddate", tempendDay);
            bundle.putString("deviceid", mUserDeviceBean.getDeviceid());
            bundle.putString("companyid",companyid);
            CommonFragmentActivity.startCommonActivity(getActivity(), UserDeviceCheckHisListFragment.class,
                    true, bundle);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The label is not padded, so month 4 shows as "4月".
        leftinfo.setText(year + "年" + month + "月");
        String mNowTimeMonth;
        // For example, month 4 gives "-04", and appending "-01" gives the first of that month,
        // from which TimeUtil derives the month's first and last dates.
        if (month > 9) {
            mNowTimeMonth = year + "-" + month;
        } else {
            mNowTimeMonth = year + "-0" + month;
        }
        // If the month string cannot be handled, the exception is dropped, no request is sent, and
        // the calendar keeps its old marks.
        try {
            String begin = TimeUtil.getMinMonthDate(mNowTimeMonth + "-01");
            String end = TimeUtil.getMaxMonthDate(mNowTimeMonth + "-01");
            RequestGetMonthHaveData(begin, end);
        } catch (Exception e) {

        }
    }

    /**
     * Holds the year, month and day parsed from a plan date before they are passed to
     * getSchemeCalendar.
     */
    public static class DayData {
        private int year;
        private int month;
        private int day;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }

    /**
     * Loads per-day counts for the range and replaces the calendar marks with them.
     */
    public void RequestGetMonthHaveData(String begin, String end) {
        EWayCommonHttpApi.requestDeviceCheckHistory(getActivity(), ewaytoken, loginid, companyid, mUserDeviceBean.getDeviceid(), begin, end, new OnCommonCallBack<UserDeviceCheckHisCountBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, UserDeviceCheckHisCountBean userDeviceCheckHisCountBean) {
                        stopLoading();
                        // When optag is false, nothing changes and no message is shown.
                        if (userDeviceCheckHisCountBean.isOptag()) {
                            List<Calendar> schemes = new ArrayList<>();
                            int finishedTemp;
                            int totalTemp;
                            String tempdate = "";
                            if (userDeviceCheckHisCountBean.getOpjson() != null && userDeviceCheckHisCountBean.getOpjson().size() > 0) {
                                for (int i = 0; i < userDeviceCheckHisCountBean.getOpjson().size(); i++) {
                                    UserDeviceCheckHisCountBean.CountBean tempCountbean = userDeviceCheckHisCountBean.getOpjson().get(i);
                                    finishedTemp = tempCountbean.getFinishcount();
                                    totalTemp = tempCountbean.getTotalcount();
                                    tempdate = tempCountbean.getPlandate();
                                    // A day whose total is 0 gets no mark.
                                    if (totalTemp != 0) {
                                        // Each day with a nonzero total is marked at most once.
                                        // For example, 3 of 3 finished is green "已完成", 1 of 3 is
                                        // orange "未完成", and 4 of 3 matches neither test and gets
                                        // no mark.
                                        if (finishedTemp == totalTemp) {
                                            DayData tempDayData = new DayData();
                                            // plandate must have at least three dash-separated
                                            // numeric parts, year then month then day. Otherwise
                                            // parseInt or the array index throws inside the
                                            // callback.
                                            String[] strs = tempdate.split("-");
                                            tempDayData.setYear(Integer.parseInt(strs[0]));
                                            tempDayData.setMonth(Integer.parseInt(strs[1]));
                                            tempDayData.setDay(Integer.parseInt(strs[2]));
                                            schemes.add(getSchemeCalendar(tempDayData.getYear(), tempDayData.getMonth(), tempDayData.getDay(), 0xFF00CC00, "已完成"));
                                        }
                                        if (finishedTemp < totalTemp) {
                                            DayData tempDayData = new DayData();
                                            String[] strs = tempdate.split("-");
                                            tempDayData.setYear(Integer.parseInt(strs[0]));
                                            tempDayData.setMonth(Integer.parseInt(strs[1]));
                                            tempDayData.setDay(Integer.parseInt(strs[2]));
                                            schemes.add(getSchemeCalendar(tempDayData.getYear(), tempDayData.getMonth(), tempDayData.getDay(), 0xFFFF9900, "未完成"));

                                        }
                                    }
                                }
                                // setSchemeDate replaces all marks, so an empty result list clears
                                // the month's marks.
                                mCalendarView.setSchemeDate(schemes);
                            } else {
                                mCalendarView.setSchemeDate(schemes);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        // On failure the server message is shown and the previous marks stay.
                        stopLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFinsh() {
                        stopLoading();
                    }
                }

        );
    }

    /**
     * Loads counts for the given range into the year grid.
     */
    public void RequestGetMonthHaveData(String begin, String end, final int flag) {
        EWayCommonHttpApi.requestDeviceCheckHistory(getActivity(), ewaytoken, loginid, companyid, mUserDeviceBean.getDeviceid(), begin, end, new OnCommonCallBack<UserDeviceCheckHisCountBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, UserDeviceCheckHisCountBean userDeviceCheckHisCountBean) {
                        stopLoading();
                        // If the request fails, or the result is missing or empty, "无数据" is shown
                        // and the grid keeps its previous contents.
                        if (userDeviceCheckHisCountBean.isOptag() && userDeviceCheckHisCountBean.getOpjson() != null
                                && userDeviceCheckHisCountBean.getOpjson().size() > 0) {
                            // Clearing before adding stops results from an earlier year load from
                            // piling up, and notifyDataSetChanged redraws the grid from the shared
                            // list.
                            mList.clear();
                            mList.addAll(userDeviceCheckHisCountBean.getOpjson());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast("无数据");
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        stopLoading();
                        // On failure only the message is shown; mList and the grid are left as
                        // they were.
                        showToast(msg);
                    }

                    @Override
                    public void onFinsh() {
                        stopLoading();
                    }
                }

        );
    }

    /**
     * Builds the mark object the calendar view matches to a date by year, month and day, coloured
     * and labelled with the given values.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        // Besides the main scheme, each mark carries three sub-schemes: one default Scheme, then
        // two with the fixed colour 0xFF008800 and the one-character texts "假" and "节".
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

}

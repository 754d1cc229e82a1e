/*
 * Builds its whole layout in code in onCreate: a title, a message line, a row of WheelViews and
 * the buttons. onCreate reads the type, year limit and start date once, when the dialog is first
 * shown, to decide which wheels exist and where they start, so these setters must be called before
 * that. Every wheel reports to onChanged, which refits the day wheel to the chosen month,
 * refreshes the message and calls the change listener. getSelectDate rebuilds a Date from the
 * wheel positions and uses fixed defaults for wheels the type leaves out.
 */
package buiness.system.widget.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.system.widget.widget.bean.DateType;
import buiness.system.widget.widget.view.OnWheelChangedListener;
import buiness.system.widget.widget.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker dialog: wheels for year, month, day (and hour, minute as the type asks), the
 * picked date shown above in the message format, 取消 and 确定 below. 确定 hands the date to the
 * OnSureLisener; each turn of a wheel hands it to the OnChangeLisener.
 */
public class DatePickDialog extends Dialog implements OnWheelChangedListener {
    private final Context mContext;
    private DateType mType = DateType.TYPE_ALL;
    /**
     * The year wheel covers this many years either side of the current one: with 10 it holds 21
     * years, the current year in the middle.
     */
    private int mYearLimit = 10;
    private String mMessageFormat = "yyyy-MM-dd HH:mm";
    private OnSureLisener mOnSureLisener;
    private OnChangeLisener mOnChangeLisener;
    private final View.OnClickListener mCancelListener;
    private final boolean mShowCancel;
    /**
     * The start date; it defaults to now and is read only to place the wheels in onCreate.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    private TextView mTvTitle;
    private TextView mTvMessage;
    private WheelView mWvYear;
    private WheelView mWvMonth;
    private WheelView mWvDay;
    private WheelView mWvHour;
    private WheelView mWvMinute;
    /**
     * The year that index 0 of the year wheel stands for; set in onCreate and added back in
     * getSelectDate and onChanged.
     */
    private int mStartYear;
    private CharSequence mTitle = "选择时间";

    public DatePickDialog(Context context) {
        this(context, true, null);
    }

    public DatePickDialog(Context context, boolean showCancel) {
        this(context, showCancel, null);
    }

    public DatePickDialog(Context context, boolean showCancel, View.OnClickListener cancelListener) {
        super(context);
        mContext = context;
        mShowCancel = showCancel;
        mCancelListener = cancelListener;
    }

    /**
     * Has an effect only before the dialog is first shown, because the year list is built once in
     * onCreate.
     */
    public void setYearLimt(int yearLimit) {
        mYearLimit = yearLimit;
    }

    public void setType(DateType type) {
        mType = type;
    }

    public void setMessageFormat(String format) {
        mMessageFormat = format;
    }

    public void setOnSureLisener(OnSureLisener lisener) {
        mOnSureLisener = lisener;
    }

    public void setOnChangeLisener(OnChangeLisener lisener) {
        mOnChangeLisener = lisener;
    }

    public void setStartDate(Date date) {
        // A null date keeps the previous start date, which defaults to now.
        if (date != null) {
            mCalendar.setTime(date);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        // The title view exists only after onCreate, so an earlier call just stores the text for
        // onCreate to use.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature throws once content has been set, so the call is wrapped to leave
        // the default title bar in that case.
        requestWindowFeatureSafe();
        float d = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * d);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTvTitle = new TextView(mContext);
        mTvTitle.setText(mTitle);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(pad, pad, pad, 0);
        root.addView(mTvTitle);
        mTvMessage = new TextView(mContext);
        mTvMessage.setGravity(Gravity.CENTER);
        mTvMessage.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(mTvMessage);

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // With the current year as Y and limit 10, index 0 is Y-10 and the last index is Y+10.
        mStartYear = nowYear - mYearLimit;
        List<String> years = new ArrayList<String>();
        for (int y = mStartYear; y <= nowYear + mYearLimit; y++) {
            years.add(y + "年");
        }
        // A start year outside the range is clamped by setCurrentItem to the first or last year.
        mWvYear = addWheel(wheels, years, mCalendar.get(Calendar.YEAR) - mStartYear);
        // Calendar.MONTH counts from 0, which matches the index of 01月..12月 in the wheel.
        mWvMonth = addWheel(wheels, range(1, 12, "月"), mCalendar.get(Calendar.MONTH));
        // TYPE_ALL and TYPE_YMDHM include day, hour and minute; TYPE_YMDH drops the minute;
        // TYPE_YMD and TYPE_YM have no time wheels; TYPE_HM has only hour and minute.
        boolean withDay = mType != DateType.TYPE_YM && mType != DateType.TYPE_HM;
        boolean withHour = mType == DateType.TYPE_ALL || mType == DateType.TYPE_YMDHM || mType == DateType.TYPE_YMDH || mType == DateType.TYPE_HM;
        boolean withMinute = mType == DateType.TYPE_ALL || mType == DateType.TYPE_YMDHM || mType == DateType.TYPE_HM;
        // Year and month are hidden rather than left out, because getSelectDate and onChanged read
        // mWvYear and mWvMonth unconditionally.
        if (mType == DateType.TYPE_HM) {
            mWvYear.setVisibility(View.GONE);
            mWvMonth.setVisibility(View.GONE);
        }
        if (withDay) {
            // The day wheel first fits the month of the start date; its index is the day minus 1.
            mWvDay = addWheel(wheels, range(1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"), mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        }
        if (withHour) {
            mWvHour = addWheel(wheels, range(0, 23, "时"), mCalendar.get(Calendar.HOUR_OF_DAY));
        }
        if (withMinute) {
            mWvMinute = addWheel(wheels, range(0, 59, "分"), mCalendar.get(Calendar.MINUTE));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A custom cancel listener replaces the default dismiss, so it has to close the
                // dialog itself if it should close.
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        // The cancel button is built in every case but is added only when requested; the sure
        // button then takes the full width.
        if (mShowCancel) {
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView sure = new TextView(mContext);
        sure.setText("确定");
        sure.setGravity(Gravity.CENTER);
        sure.setTextColor(Color.parseColor("#1E88E5"));
        sure.setPadding(pad, pad, pad, pad);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback gets the date, so the callback may open
                // another dialog.
                dismiss();
                if (mOnSureLisener != null) {
                    mOnSureLisener.onSure(getSelectDate());
                }
            }
        });
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            // 90% of the screen width; the layout is set after setContentView so the window
            // exists.
            getWindow().setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Fills the message from the start positions, since building the wheels fires no change.
        showMessage();
    }

    private void requestWindowFeatureSafe() {
        try {
            requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        } catch (RuntimeException ignored) {
            // the content is already set; the title bar stays
        }
    }

    /**
     * Each wheel gets an equal share of the row's width; a GONE wheel takes no space.
     */
    private WheelView addWheel(LinearLayout parent, List<String> items, int current) {
        WheelView wheel = new WheelView(mContext);
        wheel.setItems(items);
        // The position is set before the listener is added, so building the wheels fires no
        // onChanged while mWvMonth, mWvDay and the others are still null.
        wheel.setCurrentItem(current);
        wheel.addChangingListener(this);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<String> range(int from, int to, String unit) {
        List<String> list = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            // Numbers below 10 get a leading zero: range(1, 12, "月") gives "01月" to "12月".
            list.add((i < 10 ? "0" + i : String.valueOf(i)) + unit);
        }
        return list;
    }

    /** The date the wheels show now. */
    public Date getSelectDate() {
        Calendar c = Calendar.getInstance();
        // clear zeroes seconds and milliseconds and every field not set below.
        c.clear();
        c.set(Calendar.YEAR, mStartYear + mWvYear.getCurrentItem());
        c.set(Calendar.MONTH, mWvMonth.getCurrentItem());
        // The month's length is taken after year and month are set, so a day index left over from
        // a longer month is clamped: 31 in a 30-day month becomes 30.
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Without a day wheel the day is 1.
        c.set(Calendar.DAY_OF_MONTH, mWvDay == null ? 1 : Math.min(mWvDay.getCurrentItem() + 1, maxDay));
        // A missing hour or minute wheel gives 0.
        c.set(Calendar.HOUR_OF_DAY, mWvHour == null ? 0 : mWvHour.getCurrentItem());
        c.set(Calendar.MINUTE, mWvMinute == null ? 0 : mWvMinute.getCurrentItem());
        return c.getTime();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A change of year or month can change the month's length, so the day wheel is refitted.
        if ((wheel == mWvYear || wheel == mWvMonth) && mWvDay != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            // Day 1 keeps the calendar inside the chosen month, so getActualMaximum reports that
            // month's length.
            c.set(mStartYear + mWvYear.getCurrentItem(), mWvMonth.getCurrentItem(), 1);
            int day = mWvDay.getCurrentItem();
            // When the current day is past the new end, setItems clamps it and fires onChanged for
            // the day wheel, which skips this block, refreshes the message and calls the listener.
            mWvDay.setItems(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
            // Restores the old index, clamped again to the new length, so going back to a longer
            // month keeps the same day when it still fits.
            mWvDay.setCurrentItem(day);
        }
        showMessage();
        if (mOnChangeLisener != null) {
            mOnChangeLisener.onChanged(getSelectDate());
        }
    }

    private void showMessage() {
        if (mTvMessage != null) {
            // The pattern is parsed on each call with the default locale; an invalid pattern
            // throws IllegalArgumentException.
            mTvMessage.setText(new SimpleDateFormat(mMessageFormat).format(getSelectDate()));
        }
    }
}

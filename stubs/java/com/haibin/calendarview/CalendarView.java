// Stand-in for haibin CalendarView: a month grid (weeks from Sunday) with the marked days (setSchemeDate) dotted in
// their colour and the selected day ringed. A tap on a day selects it (onDateSelected, isClick true); scrollToPre /
// scrollToNext change the month (onMonthChange, onYearChange when the year changes, and onDateSelected with isClick
// false for the day selected in it: today in the current month, else the 1st). The listener is also told the
// selected day (isClick false) once when it is set and the view is shown.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Calendar> schemeDates = new ArrayList<>();
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private int year;
    private int month;
    private int selectedDay;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        selectedDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    notifySelected(false);
                }
            });
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** Marks the given days; marks set before are replaced. */
    public void setSchemeDate(List<Calendar> dates) {
        schemeDates.clear();
        if (dates != null) {
            schemeDates.addAll(dates);
        }
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return dayOf(selectedDay);
    }

    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    private void showMonth(int newYear, int newMonth) {
        boolean yearChanged = newYear != year;
        year = newYear;
        month = newMonth;
        java.util.Calendar today = java.util.Calendar.getInstance();
        if (today.get(java.util.Calendar.YEAR) == year && today.get(java.util.Calendar.MONTH) + 1 == month) {
            selectedDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        } else {
            selectedDay = 1;
        }
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        notifySelected(false);
    }

    private void notifySelected(boolean isClick) {
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(getSelectedCalendar(), isClick);
        }
    }

    /** The day with its marks when it is marked. */
    private Calendar dayOf(int day) {
        for (Calendar c : schemeDates) {
            if (c.isSameDay(year, month, day)) {
                return c;
            }
        }
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Column (0 = Sunday) of the month's first day. */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private float cellHeight() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (cellHeight() * 6), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = cellHeight();
        int first = firstColumn();
        for (int day = 1; day <= daysInMonth(); day++) {
            int cell = first + day - 1;
            float cx = (cell % 7) * cellW + cellW / 2;
            float cy = (cell / 7) * cellH + cellH / 2;
            Calendar c = dayOf(day);
            if (day == selectedDay) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xFF2196F3);
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) / 2 - 2, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF333333);
            canvas.drawText(String.valueOf(day), cx, cy + paint.getTextSize() / 3, paint);
            if (c.getScheme() != null) {
                paint.setColor(c.getSchemeColor());
                canvas.drawCircle(cx, cy + cellH / 2 - 6, 4, paint);
            }
        }
    }

    /**
     * Only the moment the finger lifts counts, so a swipe acts as a tap wherever it ends and the
     * month changes only through scrollToPre or scrollToNext, unlike the library, whose month
     * pager follows a swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int col = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / cellHeight());
            int day = row * 7 + col - firstColumn() + 1;
            if (day >= 1 && day <= daysInMonth()) {
                selectedDay = day;
                invalidate();
                notifySelected(true);
            }
        }
        return true;
    }
}

/*
 * Lays out a month as a seven-column grid whose first column is Sunday and asks the subclass to
 * draw each day cell in four layers. It keeps today's date, read once when the view is built, and
 * a selected year, month and day, which setMonth and taps change. Months are zero-based inside the
 * view, as Calendar uses them, but one-based in setMonth, in the click callback and in
 * CalendarInfo entries.
 */
package net.lorrilio.ewaycloudims.work.device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lorrilio.ewaycloudims.work.device.bean.CalendarInfo;

/**
 * A month grid of seven columns. Subclasses draw each day; this class lays out the cells, keeps the
 * shown and selected month, and reports a tapped day through {@link IDateClick}.
 */
public abstract class MonthView extends View {
    protected static final int NUM_COLUMNS = 7;
    protected static final int NUM_ROWS = 6;

    protected Paint paint;
    /**
     * Set by the subclass in createTheme and may be null, in which case measuring falls back to
     * the offered height and no background is drawn.
     */
    protected IDayTheme theme;
    protected int columnSize;
    protected int rowSize;
    protected int selYear;
    /**
     * Zero-based like Calendar.MONTH, so 0 is January.
     */
    protected int selMonth;
    protected int selDay;
    protected int currYear;
    protected int currMonth;
    protected int currDay;
    protected List<CalendarInfo> calendarInfos = new ArrayList<>();
    private IDateClick dateClick;
    private float downX;
    private float downY;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Runs inside the superclass constructor, before any subclass field initializers, so an
        // implementation should only set theme and must not depend on its own fields.
        createTheme(context);
        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        currMonth = calendar.get(Calendar.MONTH);
        currDay = calendar.get(Calendar.DATE);
        selYear = currYear;
        selMonth = currMonth;
        selDay = currDay;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // At density 2, the day theme's 96 px date height gives 576 px for six rows.
        int height = theme != null ? theme.dateHeight() * NUM_ROWS : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division, so with w at 1080 each column is 154 px and the last 2 px go unused.
        columnSize = w / NUM_COLUMNS;
        rowSize = h / NUM_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (theme != null) {
            canvas.drawColor(theme.colorMonthView());
        }
        int daysInMonth = daysInMonth(selYear, selMonth);
        int firstWeekDay = firstWeekDay(selYear, selMonth);
        // Rounds the count of used cells up to whole weeks: a month starting on Friday (5) with 31
        // days needs (5 + 31 + 6) / 7 = 6 rows.
        int rowsCount = (firstWeekDay + daysInMonth + NUM_COLUMNS - 1) / NUM_COLUMNS;
        drawLines(canvas, rowsCount);
        for (int day = 1; day <= daysInMonth; day++) {
            // Day 1 sits at the index of its weekday; in that Friday month, day 31 lands at index
            // 35, which is column 0, row 5.
            int index = firstWeekDay + day - 1;
            int column = index % NUM_COLUMNS;
            int row = index / NUM_COLUMNS;
            drawBG(canvas, column, row, day);
            drawDecor(canvas, column, row, selYear, selMonth, day);
            drawRest(canvas, column, row, selYear, selMonth, day);
            drawText(canvas, column, row, selYear, selMonth, day);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (columnSize > 0 && rowSize > 0) {
                    // The cell is taken from the press position, not the release position.
                    int column = (int) (downX / columnSize);
                    int row = (int) (downY / rowSize);
                    // In the Friday month, column 2 of row 1 gives 1 * 7 + 2 - 5 + 1 = 5, while
                    // the leading blank cells give 0 or less and are ignored.
                    int day = row * NUM_COLUMNS + column - firstWeekDay(selYear, selMonth) + 1;
                    if (day >= 1 && day <= daysInMonth(selYear, selMonth)) {
                        selDay = day;
                        invalidate();
                        if (dateClick != null) {
                            dateClick.onClickOnDate(selYear, selMonth + 1, day);
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The status text of a day, or null when the day carries none. The month is the zero-based
     * month the view is drawing.
     */
    protected String iscalendarInfo(int year, int month, int day) {
        for (CalendarInfo info : calendarInfos) {
            // CalendarInfo months are one-based, hence month + 1; when dates repeat, the first
            // matching entry wins.
            if (info.year == year && info.month == month + 1 && info.day == day) {
                return info.des;
            }
        }
        return null;
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        // Stores the caller's list itself, and turns null into an empty list so the lookup loop
        // never meets null.
        this.calendarInfos = calendarInfos == null ? new ArrayList<CalendarInfo>() : calendarInfos;
        invalidate();
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * Shows the given month (1..12).
     */
    public void setMonth(int year, int month) {
        selYear = year;
        selMonth = month - 1;
        // Keeps today selected when the current month is shown; otherwise it selects the first
        // day.
        selDay = (selYear == currYear && selMonth == currMonth) ? currDay : 1;
        invalidate();
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the time fields, so only the year, the month and day 1 decide the result.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int firstWeekDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this yields columns 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    protected abstract void createTheme(Context context);

    protected abstract void drawLines(Canvas canvas, int rowsCount);

    protected abstract void drawBG(Canvas canvas, int column, int row, int day);

    protected abstract void drawDecor(Canvas canvas, int column, int row, int year, int month, int day);

    protected abstract void drawRest(Canvas canvas, int column, int row, int year, int month, int day);

    protected abstract void drawText(Canvas canvas, int column, int row, int year, int month, int day);

    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);
    }
}

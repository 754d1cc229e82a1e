/*
 * Stacks a week-name row above a month view, both full width and each sized by its own
 * measurement. The public setters only forward: the week theme goes to the row, and the day data
 * and click listener go to the month view. The row draws its seven labels Sunday first, which
 * matches the column order the month view derives from the weekday of the first day.
 */
package net.lorrilio.ewaycloudims.work.device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.lorrilio.ewaycloudims.work.device.bean.CalendarInfo;

/**
 * The check calendar: a week-name row over a {@link CircleMonthView}.
 */
public class CircleCalendarView extends LinearLayout {
    /**
     * Sunday-first order; onDraw gives indexes 0 and 6 the weekend colour.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private final WeekView weekView;
    private final CircleMonthView monthView;

    public CircleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekView = new WeekView(context);
        monthView = new CircleMonthView(context, null);
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setWeekTheme(IWeekTheme weekTheme) {
        weekView.theme = weekTheme;
        // The row height comes from the theme sizes, so a new theme needs a fresh measure as well
        // as a redraw.
        weekView.requestLayout();
        weekView.invalidate();
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        monthView.setCalendarInfos(calendarInfos);
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        monthView.setDateClick(dateClick);
    }

    private static class WeekView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private IWeekTheme theme = new ImsWeekTheme();

        WeekView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // With ImsWeekTheme this is 28 * 2 + 2 * 2 = 60 px, whatever height the parent offers.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), theme.sizeText() * 2 + theme.sizeLine() * 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            canvas.drawColor(theme.colorWeekView());
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(theme.sizeLine());
            paint.setColor(theme.colorTopLinen());
            canvas.drawLine(0, 0, width, 0, paint);
            paint.setColor(theme.colorBottomLine());
            // Drawn at the height minus the stroke width so that the bottom line stays inside the
            // view.
            canvas.drawLine(0, height - theme.sizeLine(), width, height - theme.sizeLine(), paint);
            paint.setTextSize(theme.sizeText());
            int columnWidth = width / WEEK_NAMES.length;
            for (int i = 0; i < WEEK_NAMES.length; i++) {
                String text = WEEK_NAMES[i];
                paint.setColor(i == 0 || i == 6 ? theme.colorWeekend() : theme.colorWeekday());
                // Centres each label in its column; with a width of 1080 each column is 154 px
                // wide, and a label measuring 28 px starts 63 px into it.
                float x = i * columnWidth + (columnWidth - paint.measureText(text)) / 2;
                // ascent is negative, so subtracting half of ascent plus descent moves the
                // baseline down until the glyphs sit centred vertically.
                float y = height / 2f - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(text, x, y, paint);
            }
        }
    }
}

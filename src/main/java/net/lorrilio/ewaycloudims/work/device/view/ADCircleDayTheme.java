/*
 * Returns fixed colours and converts fixed dp values into pixels, using the display density
 * captured at construction.
 */
package net.lorrilio.ewaycloudims.work.device.view;

import android.content.Context;
import android.graphics.Color;

/**
 * Day theme of the circle calendar; sizes follow the screen density.
 */
public class ADCircleDayTheme implements IDayTheme {
    /**
     * Captured once, so a later change of display metrics is not reflected in the sizes.
     */
    private final float density;

    public ADCircleDayTheme(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int colorMonthView() {
        return Color.WHITE;
    }

    @Override
    public int colorWeekend() {
        // Weekend and weekday return the same colour, so this theme does not set weekend days
        // apart.
        return Color.parseColor("#4F4F4F");
    }

    @Override
    public int colorWeekday() {
        return Color.parseColor("#4F4F4F");
    }

    @Override
    public int colorToday() {
        return Color.parseColor("#99FF00");
    }

    @Override
    public int colorSelectDay() {
        return Color.WHITE;
    }

    @Override
    public int colorSelectBG() {
        return Color.parseColor("#4B8DFA");
    }

    @Override
    public int colorLine() {
        return Color.parseColor("#E0E0E0");
    }

    @Override
    public int colorRest() {
        return Color.parseColor("#66bb6a");
    }

    @Override
    public int colorWork() {
        return Color.parseColor("#f54337");
    }

    @Override
    public int colorDesc() {
        return Color.parseColor("#9E9E9E");
    }

    @Override
    public int colorDecor() {
        return Color.parseColor("#fec107");
    }

    @Override
    public int dateHeight() {
        // The int cast truncates toward zero; at density 3.0 this gives 144 px, and at 1.5 it
        // gives 72.
        return (int) (48 * density);
    }

    @Override
    public int sizeDay() {
        // Uses the same scaling: 14 dp gives 42 px at density 3.0, and sizeDesc and sizeDecor
        // follow as 30 and 18.
        return (int) (14 * density);
    }

    @Override
    public int sizeDesc() {
        return (int) (10 * density);
    }

    @Override
    public int sizeDecor() {
        return (int) (6 * density);
    }

    @Override
    public int smoothMode() {
        return 0;
    }
}

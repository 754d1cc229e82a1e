package net.lorrilio.ewaycloudims.work.device.view;

import android.graphics.Color;

/**
 * Colours and sizes of the week-name row above the check calendar.
 */
public class ImsWeekTheme implements IWeekTheme {
    @Override
    public int colorWeekView() {
        return Color.WHITE;
    }

    @Override
    public int sizeText() {
        return 28;
    }

    @Override
    public int colorWeekend() {
        return Color.parseColor("#4B8DFA");
    }

    @Override
    public int colorWeekday() {
        return Color.parseColor("#4F4F4F");
    }

    @Override
    public int sizeLine() {
        return 2;
    }

    @Override
    public int colorTopLinen() {
        return Color.parseColor("#E0E0E0");
    }

    @Override
    public int colorBottomLine() {
        return Color.parseColor("#E0E0E0");
    }
}

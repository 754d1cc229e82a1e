package net.lorrilio.ewaycloudims.work.monitor.widget;

import com.github.mikephil.charting.data.Entry;

/**
 * A point of the day chart that also keeps its time label (mX) and value text (mY) for the marker.
 */
public class MyLineEntry extends Entry {
    private String mX;
    private String mY;

    public MyLineEntry(float x, float y) {
        super(x, y);
    }

    public String getmX() {
        return mX;
    }

    public void setmX(String mX) {
        this.mX = mX;
    }

    public String getmY() {
        return mY;
    }

    public void setmY(String mY) {
        this.mY = mY;
    }
}

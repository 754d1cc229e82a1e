/*
 * Centres one TextView in a horizontal LinearLayout that is padded 10dp above and below. It starts
 * with a fixed hint, and setHintText replaces that text.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The load-more footer of the EWay lists: a line of text under the list.
 */
public class MyFooter extends LinearLayout {
    private TextView mTvHint;

    public MyFooter(Context context) {
        this(context, null);
    }

    public MyFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 10dp in pixels, truncated; for example density 1.5 gives 15.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTvHint = new TextView(context);
        mTvHint.setText("上拉加载更多");
        addView(mTvHint);
    }

    public void setHintText(String text) {
        mTvHint.setText(text);
    }
}

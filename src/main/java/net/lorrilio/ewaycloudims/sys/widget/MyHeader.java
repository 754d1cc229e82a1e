/*
 * Puts one centred TextView inside a horizontal LinearLayout padded 10dp at top and bottom. The
 * view opens with a fixed hint that setHintText overwrites.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pull-to-refresh header of the EWay lists: a line of text over the list.
 */
public class MyHeader extends LinearLayout {
    private TextView mTvHint;

    public MyHeader(Context context) {
        this(context, null);
    }

    public MyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The density multiplies 10dp and the cast truncates it; for example density 2.75 gives
        // 27px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTvHint = new TextView(context);
        mTvHint.setText("下拉刷新");
        addView(mTvHint);
    }

    public void setHintText(String text) {
        mTvHint.setText(text);
    }
}

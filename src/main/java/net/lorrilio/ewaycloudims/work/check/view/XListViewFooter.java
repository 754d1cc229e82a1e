/*
 * Builds a list footer: a centred horizontal row with a small spinner and a hint text, placed
 * inside this vertical layout. setState switches the spinner and the hint between three texts, and
 * it stores the value for getState. hide and show change only the inner row's height and
 * visibility, so the footer stays attached while it takes no space. isFooterShown reads that same
 * visibility. Both constructors run initView first, and hide and show rely on it having added the
 * row with LinearLayout parameters.
 */
package net.lorrilio.ewaycloudims.work.check.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的“加载更多”栏：平时显示“查看更多”，加载时显示进度圈和“正在加载...”。
 * hide() 把高度收为 0（列表仍持有它），show() 恢复。
 */
public class XListViewFooter extends LinearLayout {

    /**
     * These are the values setState handles; any other int is shown like STATE_NORMAL but is still
     * stored as given.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    private LinearLayout mContentView;
    private ProgressBar mProgressBar;
    private TextView mHintView;
    private int mState = STATE_NORMAL;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(HORIZONTAL);
        mContentView.setGravity(Gravity.CENTER);
        // 12dp converted to pixels for the current screen, e.g. 24px at density 2.0. The hint's
        // left margin below is half of this, 12px in that case.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mContentView.setPadding(padding, padding, padding, padding);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Starts hidden so that a new footer matches STATE_NORMAL, whose hint text is set below.
        mProgressBar.setVisibility(View.GONE);
        mContentView.addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mHintView = new TextView(context);
        mHintView.setTextColor(Color.parseColor("#666666"));
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHintView.setText("查看更多");
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintParams.leftMargin = padding / 2;
        mContentView.addView(mHintView, hintParams);

        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * mState is written before the branch, so getState returns the raw argument even when it
     * matches no constant.
     */
    public void setState(int state) {
        mState = state;
        if (state == STATE_LOADING) {
            mProgressBar.setVisibility(View.VISIBLE);
            mHintView.setText("正在加载...");
        } else if (state == STATE_READY) {
            mProgressBar.setVisibility(View.GONE);
            mHintView.setText("松开载入更多");
        } else {
            mProgressBar.setVisibility(View.GONE);
            mHintView.setText("查看更多");
        }
    }

    public int getState() {
        return mState;
    }

    /**
     * 收起底栏：内容高度为 0，不占位置。
     */
    public void hide() {
        // The cast holds because initView added mContentView with LinearLayout.LayoutParams.
        // Height 0 plus GONE takes the row out of layout while this outer view stays in place.
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = 0;
        mContentView.setLayoutParams(lp);
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 显示底栏。
     */
    public void show() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        // Back to WRAP_CONTENT, the height initView gave the row.
        lp.height = LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(lp);
        mContentView.setVisibility(View.VISIBLE);
    }

    /**
     * 底栏是否显示（隐藏时不再触发加载更多）。
     */
    boolean isFooterShown() {
        // Only the inner row's visibility is checked, and only hide and show set it.
        return mContentView.getVisibility() == View.VISIBLE;
    }
}

/*
 * Wraps the caller's content in a FrameLayout and adds two views of its own: a progress spinner
 * and an error panel with an image and text, both hidden at first. setState is the single switch.
 * It shows the spinner or the panel and makes every other child visible only in the content state,
 * so the three show methods never leave two states on screen. Children from XML or from addView
 * count as content.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A state view over (or beside) a list: showProgress shows a spinner, showErrorText a message with
 * an image that can be clicked to retry (setErrorButtonClick), showContent hides both and shows the
 * layout's own children again.
 */
public class ProgressLayout extends FrameLayout {
    /**
     * Only setState reads these. The current state is not stored, so each call sets every view
     * anew.
     */
    private static final int STATE_CONTENT = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_ERROR = 2;

    private ProgressBar mProgressBar;
    private LinearLayout mErrorView;
    private ImageView mErrorImage;
    private TextView mErrorText;

    public ProgressLayout(Context context) {
        super(context);
        init(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 16dp converted to pixels, used as padding for both the spinner and the panel.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());

        mProgressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mProgressBar.setPadding(padding, padding, padding, padding);
        mProgressBar.setVisibility(GONE);
        // super.addView with index -1 appends, so the spinner and the panel are the first two
        // children and content children come after them.
        super.addView(mProgressBar, -1, progressParams);

        mErrorView = new LinearLayout(context);
        mErrorView.setOrientation(LinearLayout.VERTICAL);
        mErrorView.setGravity(Gravity.CENTER_HORIZONTAL);
        mErrorView.setPadding(padding, padding, padding, padding);
        mErrorImage = new ImageView(context);
        // The image stays hidden until setErrorDrawable gives it a picture.
        mErrorImage.setVisibility(GONE);
        mErrorView.addView(mErrorImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mErrorText = new TextView(context);
        mErrorText.setGravity(Gravity.CENTER);
        mErrorText.setTextColor(Color.parseColor("#666666"));
        mErrorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mErrorView.addView(mErrorText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mErrorView.setVisibility(GONE);
        super.addView(mErrorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    public void showProgress() {
        setState(STATE_PROGRESS);
    }

    /**
     * The text is set before the switch, and an image set earlier by setErrorDrawable stays.
     */
    public void showErrorText(String text) {
        mErrorText.setText(text);
        setState(STATE_ERROR);
    }

    public void setErrorButtonClick(View.OnClickListener onClickListener) {
        // The listener sits on the whole panel, so a tap on the image or the text triggers it too.
        mErrorView.setOnClickListener(onClickListener);
    }

    public void setErrorDrawable(int resId) {
        mErrorImage.setImageResource(resId);
        mErrorImage.setVisibility(VISIBLE);
    }

    /**
     * Puts the message at the top of the area instead of its middle.
     */
    public void setErrorTopNoDataView() {
        // The cast holds because init gave the panel FrameLayout params; the change takes effect
        // at the next layout.
        LayoutParams params = (LayoutParams) mErrorView.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mErrorView.setLayoutParams(params);
    }

    private void setState(int state) {
        mProgressBar.setVisibility(state == STATE_PROGRESS ? VISIBLE : GONE);
        mErrorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        // Each content child's own visibility is overwritten every time, so a child the caller had
        // hidden becomes visible again in the content state.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mProgressBar && child != mErrorView) {
                child.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
            }
        }
    }
}

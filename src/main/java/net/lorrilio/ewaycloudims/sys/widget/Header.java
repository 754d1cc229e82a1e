/*
 * Builds a horizontal title bar by inflating a layout resource into this LinearLayout. It keeps
 * references to the layout's title, its left and right text buttons and a round image. ResUtils
 * looks up the layout and view ids by name during construction, so the layout must define those
 * names. Callers then show, fill and hide the parts through the setters. The remove methods hide
 * views rather than detach them.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.sys.util.ResUtils;

public class Header extends LinearLayout {
    private Activity activity;
    private TextView mTvToolBarTitle;
    private TextView mLeft;
    private TextView mRight;
    private CircleImageView mImghead;
    public Context mContext;
    /**
     * Applied through setId while the constructor runs, so every Header gets id 1 unless setId is
     * called again later.
     */
    public int mECTitleBarID = 1;
    private LinearLayout mToolBar;


    public Header(Context context) {
        super(context);
        initialise(context);
    }

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context);
    }

    public Header(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise(context);
    }

    private void initialise(Context context) {
        // The constructor's context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        setOrientation(HORIZONTAL);
        setId(mECTitleBarID);
        // Inflated without a parent, so the root's own layout attributes are not applied; addView
        // below supplies MATCH_PARENT width and WRAP_CONTENT height instead.
        mToolBar = (LinearLayout) LayoutInflater.from(context).inflate(ResUtils.getLayoutResIDByName(context, "eway_widget_header"), null);
        if (mToolBar != null) {
            mTvToolBarTitle = (TextView) mToolBar.findViewById(ResUtils.getIdResIDByName(context, "tvToolBarTitle"));
            mLeft = (TextView) mToolBar.findViewById(ResUtils.getIdResIDByName(context, "tvToolBarLeft"));
            mRight = (TextView) mToolBar.findViewById(ResUtils.getIdResIDByName(context, "tvToolBarRight"));
            mImghead = (CircleImageView) mToolBar.findViewById(ResUtils.getIdResIDByName(context, "imghead"));

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mToolBar, layoutParams);


        }
    }

    //自定义图片
    public CircleImageView getImage() {
        return mImghead;
    }

    /**
     * Shows the left button with draw as its left compound drawable resource id and replaces any
     * earlier click listener; the button's text is left unchanged.
     */
    public void setLeftBtn(int draw, View.OnClickListener listener) {
        mLeft.setVisibility(VISIBLE);
        mLeft.setCompoundDrawablesWithIntrinsicBounds(draw, 0, 0, 0);
        mLeft.setOnClickListener(listener);
    }

    /**
     * Passing -1 as draw clears the drawable, and null or empty text keeps the current text, so
     * setLeftBtn(-1, null, l) only shows the button and sets the listener.
     */
    public void setLeftBtn(int draw, String text, View.OnClickListener listener) {
        mLeft.setVisibility(VISIBLE);
        if (draw == -1) {
            mLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mLeft.setCompoundDrawablesWithIntrinsicBounds(draw, 0, 0, 0);
        }
        if (text != null && !text.equals("")) {
            mLeft.setText(text);
        }
        mLeft.setOnClickListener(listener);
    }

    public TextView getLeftBtn() {
        return mLeft;
    }

    public TextView getRightBtn() {
        return mRight;
    }

    /**
     * This is the only setter that checks its view for null; the other setters use their TextView
     * directly, so the layout must contain those ids.
     */
    public void setTitle(String title) {
        if (mTvToolBarTitle != null) {
            mTvToolBarTitle.setVisibility(View.VISIBLE);
            mTvToolBarTitle.setText(title);
        }
    }

    public void setRightBtn(View.OnClickListener listener) {
        mRight.setVisibility(VISIBLE);
        mRight.setOnClickListener(listener);
    }

    /**
     * Follows the same rules as the three-argument setLeftBtn: -1 clears the drawable, and null or
     * empty text keeps the old text.
     */
    public void setRightBtn(int draw, String text, View.OnClickListener listener) {
        mRight.setVisibility(VISIBLE);
        if (draw == -1) {
            mRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mRight.setCompoundDrawablesWithIntrinsicBounds(draw, 0, 0, 0);
        }
        if (text != null && !text.equals("")) {
            mRight.setText(text);
        }
        mRight.setOnClickListener(listener);
    }

    public void setLeftBtnTextSize(float textsize) {
        mLeft.setTextSize(textsize);
    }

    public void setRightBtnTextSize(float textsize) {
        mRight.setTextSize(textsize);
    }

    /**
     * INVISIBLE hides the button but keeps its space in the layout, unlike the GONE used by
     * removeToolBarTitle, which gives the space up.
     */
    public void removeRightBtn() {
        mRight.setVisibility(INVISIBLE);
    }

    public void removeToolBarTitle() {
        mTvToolBarTitle.setVisibility(View.GONE);
    }

    public void removeLeftBtn() {
        mLeft.setVisibility(INVISIBLE);
    }

    /**
     * Hides only the two buttons; the title and the image keep their current state.
     */
    public void removeAllView() {
        removeRightBtn();
        removeLeftBtn();
    }

    /**
     * Resolves a theme attribute into the caller's TypedValue, following references because
     * resolveRefs is true, and returns the same object.
     */
    private TypedValue resolveAttribute(Context context, int attr, TypedValue typedValue) {
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue;
    }
}

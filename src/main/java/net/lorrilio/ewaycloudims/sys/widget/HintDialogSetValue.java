/*
 * Shows a cancelable dialog for entering values, with hour and minute fields, current and target
 * value fields, unit labels, open and close images, and time and option choosers. onCreate picks
 * one of two layouts from the flag given at construction. Every view is a public field that
 * callers read and drive after show(); only the two button listeners have setters.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

public class HintDialogSetValue extends Dialog {
    public TextView mTvDialogLeft;
    public TextView mTvDialogRight;
    public ImageView ivImageOpen;
    public ImageView ivImageClose;
    public TextView tvChoseTime;
    public TextView tvChoseEnum;
    public EditText edHour;
    public EditText edMinute;
    public EditText edNowValue;
    public EditText edSetValue;
    public LinearLayout llAll;
    public TextView tvUnit1;
    public TextView tvUnit2;
    public LinearLayout llControl;
    public LinearLayout llNowValue;
    public LinearLayout llSetValue;
    public LinearLayout llChoseTimeResult;
    public LinearLayout llChoseTime;
    public LinearLayout llSelectEnum;

    public Context mContext;

    /**
     * 0 selects eway_widget_hintdialog_setvalue, and 0 is also the value when the two-argument
     * constructor is used; any other value selects the _two layout.
     */
    public int mFlag;

    public HintDialogSetValue(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // Unlike HintDialog, this dialog can be closed with the back key.
        this.setCancelable(true);
    }

    public HintDialogSetValue(Context context, int theme, int flag) {
        super(context, theme);
        mContext = context;
        this.mFlag = flag;
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mFlag == 0) {
            setContentView(R.layout.eway_widget_hintdialog_setvalue);
        } else {
            setContentView(R.layout.eway_widget_hintdialog_setvalue_two);
        }
        // Both layouts are searched for the same ids; an id missing from the chosen layout leaves
        // its field null.
        llAll = (LinearLayout) findViewById(R.id.llAll);
        mTvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
        mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
        ivImageOpen = (ImageView) findViewById(R.id.ivImageOpen);
        ivImageClose = (ImageView) findViewById(R.id.ivImageClose);
        tvChoseTime = (TextView) findViewById(R.id.tvChoseTime);
        llControl = (LinearLayout) findViewById(R.id.llControl);
        llNowValue = (LinearLayout) findViewById(R.id.llNowValue);
        llSetValue = (LinearLayout) findViewById(R.id.llSetValue);
        llChoseTimeResult = (LinearLayout) findViewById(R.id.llChoseTimeResult);
        llChoseTime = (LinearLayout) findViewById(R.id.llChoseTime);
        llSelectEnum = (LinearLayout) findViewById(R.id.llSelectEnum);
        edHour = (EditText) findViewById(R.id.edHour);
        edMinute = (EditText) findViewById(R.id.edMinute);
        edNowValue = (EditText) findViewById(R.id.edNowValue);
        edSetValue = (EditText) findViewById(R.id.edSetValue);
        tvUnit1 = (TextView) findViewById(R.id.tvUnit1);
        tvUnit2 = (TextView) findViewById(R.id.tvUnit2);
        tvChoseEnum = (TextView) findViewById(R.id.tvChoseEnum);
    }

    /**
     * Works only after onCreate, because mTvDialogRight is assigned there; it replaces any earlier
     * listener.
     */
    public void setRightOnClickListener(View.OnClickListener rightOnClickListener) {
        mTvDialogRight.setOnClickListener(rightOnClickListener);
    }

    public void setLeftOnClickListener(View.OnClickListener leftOnClickListener) {
        mTvDialogLeft.setOnClickListener(leftOnClickListener);
    }

}

/*
 * Shows a cancelable dialog with two text buttons, open and close images, two time labels and a
 * clear label. All of them are public fields that onCreate assigns once the dialog is shown.
 * Callers attach behaviour to the images and labels directly and to the buttons through the two
 * listener setters.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

public class HintDialogSetWarnOpenOrNot extends Dialog {
    public TextView mTvDialogLeft;
    public TextView mTvDialogRight;
    public ImageView ivImageOpen;
    public ImageView ivImageClose;
    public TextView tvChoseTime;
    public TextView tvChoseTime1;
    public TextView tvClear;
    public Context mContext;



    public HintDialogSetWarnOpenOrNot(Context context, int theme) {
        super(context, theme);
        mContext = context;
        this.setCancelable(true);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eway_widget_hintdialog_warn_openornot);
        mTvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
        mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
        ivImageOpen = (ImageView) findViewById(R.id.ivImageOpen);
        ivImageClose = (ImageView) findViewById(R.id.ivImageClose);
        tvChoseTime = (TextView) findViewById(R.id.tvChoseTime);
        tvChoseTime1= (TextView) findViewById(R.id.tvChoseTime1);
        tvClear= (TextView) findViewById(R.id.tvClear);


    }

    /**
     * Needs onCreate to have run first, otherwise mTvDialogRight is still null.
     */
    public void setRightOnClickListener(View.OnClickListener rightOnClickListener) {
        mTvDialogRight.setOnClickListener(rightOnClickListener);
    }

    public void setLeftOnClickListener(View.OnClickListener leftOnClickListener) {
        mTvDialogLeft.setOnClickListener(leftOnClickListener);
    }

}

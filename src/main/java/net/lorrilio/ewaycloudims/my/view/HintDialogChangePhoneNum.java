/*
 * Dialog with a password field, left and right buttons, a header and a hint line, laid out from
 * its own layout resource. The view fields are public for the caller and are set only in onCreate.
 * setTvHeader and setTvHint therefore work only after the dialog has been shown or created;
 * earlier they throw a NullPointerException.
 */
package net.lorrilio.ewaycloudims.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

public class HintDialogChangePhoneNum extends Dialog {

    public Context mContext;
    public EditText edPassword;
    public TextView mTvDialogRight;
    public TextView mTvDialogLeft;
    public TextView tvHeader;
    public TextView tvHint;

    /**
     * The theme goes to the platform Dialog, and the dialog stays cancelable by the back key.
     */
    public HintDialogChangePhoneNum(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.eway_widget_hintdialog_changephonenum);
        edPassword = (EditText) findViewById(R.id.edPassword);
        mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
        mTvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHint = (TextView) findViewById(R.id.tvHint);
    }

    public void setTvHeader(String tx) {
        tvHeader.setText(tx);
    }

    public void setTvHint(String tx) {
        tvHint.setText(tx);
    }


}

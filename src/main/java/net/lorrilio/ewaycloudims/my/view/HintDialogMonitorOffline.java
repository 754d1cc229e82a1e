/*
 * Dialog with a password field, left and right buttons and a header, inflated from its own layout
 * in onCreate. Callers use the public view fields directly. Those fields and setTvHeader are
 * usable only once the dialog is shown or created, since the views are null before onCreate.
 */
package net.lorrilio.ewaycloudims.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

public class HintDialogMonitorOffline extends Dialog {
    public Context mContext;
    public EditText edPassword;
    public TextView mTvDialogRight;
    public TextView mTvDialogLeft;
    public TextView tvHeader;

    public HintDialogMonitorOffline(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.eway_widget_hintdialog_monioffline);
        edPassword = (EditText) findViewById(R.id.edPassword);
        mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
        mTvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
    }
    /**
     * Changes only the header text; the other views keep whatever the layout gives them.
     */
    public void setTvHeader(String tx){
        tvHeader.setText(tx);
    }
}

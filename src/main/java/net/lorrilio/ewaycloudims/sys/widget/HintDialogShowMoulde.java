/*
 * Shows a dialog with two text buttons and labels for a module name and code, which onCreate finds
 * once the dialog is shown. Cancelability stays at Dialog's default.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

public class HintDialogShowMoulde extends Dialog {
    public TextView mTvDialogLeft;
    public TextView mTvDialogRight;
    public TextView tvMoudleName;
    public TextView tvMoudleCode;

    public Context mContext;



    public HintDialogShowMoulde(Context context, int theme) {
        super(context, theme);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eway_widget_hintdialog_showmodule);

        // No setters exist, so callers set text and listeners on these public fields directly,
        // after show().
        mTvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
        mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
        tvMoudleName= (TextView) findViewById(R.id.tvMoudleName);
        tvMoudleCode= (TextView) findViewById(R.id.tvMoudleCode);

    }

}

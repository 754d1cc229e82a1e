/*
 * Shows a non-cancelable dialog with a hint text, two text buttons and an image. The views are
 * public fields that onCreate finds, so callers fill them and attach listeners only after show().
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

public class HintDialogCheckPlan extends Dialog {
    public TextView mTvDialogHint;
    public TextView tvDialogLeft;
    public TextView tvDialogRight;
    public ImageView ivNotation;

    public Context mContext;


    public HintDialogCheckPlan(Context context, int theme) {
        super(context, theme);
        mContext = context;
        this.setCancelable(false);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_plan_hintdialog);
        mTvDialogHint = (TextView) findViewById(R.id.tvDialogHint);
        tvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
        tvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
        ivNotation= (ImageView) findViewById(R.id.ivNotation);
        // Lets a hint longer than its view scroll by touch inside the dialog.
        mTvDialogHint.setMovementMethod(new ScrollingMovementMethod());
    }

}

/*
 * Binds a hint text, one button and an icon from its layout in onCreate, which runs on the first
 * show(), so the public fields stay null until then. Since back does not close it, a listener set
 * on mTvDialogRight has to dismiss it.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

/**
 * A notice with an icon and one button; the callers set the text and the button's action once
 * show() has been called.
 */
public class HintKnowDialogTwo extends Dialog {
    public TextView mTvDialogHint;
    public TextView mTvDialogRight;
    public ImageView ivNotation;

    public HintKnowDialogTwo(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_hint_know_dialog_two);
        mTvDialogHint = (TextView) findViewById(R.id.tvDialogHint);
        mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
        ivNotation = (ImageView) findViewById(R.id.ivNotation);
    }
}

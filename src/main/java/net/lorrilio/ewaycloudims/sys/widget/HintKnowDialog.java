/*
 * Binds a message and two button texts from its layout in onCreate, which runs on the first
 * show(). Every setter uses those views, so each setter must be called after show() or it throws a
 * NullPointerException. Neither back nor an outside touch closes the dialog, so closing is left to
 * code such as the button listeners.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

/**
 * A message with a left (cancel) and a right button; not cancelable, it closes through its
 * buttons. The views exist once show() has been called.
 */
public class HintKnowDialog extends Dialog {
    public TextView mTvDialogHint;
    public TextView mTvDialogLeft;
    public TextView mTvDialogRight;

    public HintKnowDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_hint_know_dialog);
        mTvDialogHint = (TextView) findViewById(R.id.tvDialogHint);
        mTvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
        mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
    }

    public void setDialogHint(String hint) {
        // The hint view is made visible whenever text is set, even empty text.
        mTvDialogHint.setVisibility(View.VISIBLE);
        mTvDialogHint.setText(hint);
    }

    /**
     * Centres the text vertically only; setHintTextCenter centres it both ways.
     */
    public void setHintStyle() {
        mTvDialogHint.setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setHintTextCenter() {
        mTvDialogHint.setGravity(Gravity.CENTER);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        mTvDialogLeft.setOnClickListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        mTvDialogRight.setOnClickListener(listener);
    }
}

/*
 * Dialog holding a login and password form plus a hint text, styled by the theme given to the
 * constructor. Its view fields are public so the caller can attach listeners and read input
 * directly. They are only filled in onCreate, which runs when the dialog is first shown or
 * created; before that every field except mContext is null.
 */
package net.lorrilio.ewaycloudims.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

/**
 * 提示绑定账号
 */

public class HintDialogBindEwayValue extends Dialog {

    public Context mContext;
    public EditText edLogin;
    public EditText edPassword;
    public ImageView ivClose;
    public TextView tvHintTobind;
    public TextView tvHeader;
    public LinearLayout llLogin;
    public LinearLayout llPassword;
    public TextView mTvDialogRight;

    /**
     * Cancelable, so the back key dismisses it.
     */
    public HintDialogBindEwayValue(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.eway_widget_hintdialog_bindeway);
        edLogin = (EditText) findViewById(R.id.edLogin);
        edPassword = (EditText) findViewById(R.id.edPassword);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        tvHintTobind = (TextView) findViewById(R.id.tvHintTobind);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
        llLogin = (LinearLayout) findViewById(R.id.llLogin);
        llPassword = (LinearLayout) findViewById(R.id.llPassword);
    }

    /**
     * 提示去绑定
     */
    public void showHintToBind() {
        tvHeader.setVisibility(View.GONE);
        llLogin.setVisibility(View.GONE);
        llPassword.setVisibility(View.GONE);
        tvHintTobind.setVisibility(View.VISIBLE);
        mTvDialogRight.setText("去绑定");
    }
}

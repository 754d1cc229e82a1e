/*
 * A cancelable dialog whose layout, header, close icon and radio group are set up in onCreate,
 * which runs on the first show(); the close icon and the back key both dismiss it, and the radio
 * group holds only what the layout gives it until the caller adds options.
 */
package net.lorrilio.ewaycloudims.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

/**
 * 选择要绑定的委外维保单位：调用方在 show() 之后向 mRadioGroup 中加入各单位的选项。
 */
public class HintDialogBindEwayCompany extends Dialog {

    /**
     * These views stay null until onCreate runs on the first show(), so callers must show the
     * dialog before touching them.
     */
    public Context mContext;
    public TextView tvHeader;
    public ImageView ivClose;
    public RadioGroup mRadioGroup;

    public HintDialogBindEwayCompany(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.eway_widget_hintdialog_bindeway_company);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        // The close icon only dismisses the dialog; nothing here reads the chosen option, so the
        // caller must handle the selection.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

/*
 * Builds its list from a layout only in onCreate, which the Dialog runs on the first show(). Until
 * then listView is null, so callers must show the dialog before setting its adapter.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import net.lorrilio.ewaycloudims.R;

/**
 * A list to pick a value from; the callers give listView its adapter and click listener once
 * show() has been called. A touch outside closes it.
 */
public class HintDialogChoseValue extends Dialog {
    public ListView listView;

    public HintDialogChoseValue(Context context, int theme) {
        super(context, theme);
        // Back still cancels it too, since cancelable stays at its default.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_hint_chose_value_dialog);
        listView = (ListView) findViewById(R.id.lvChoseValue);
    }
}

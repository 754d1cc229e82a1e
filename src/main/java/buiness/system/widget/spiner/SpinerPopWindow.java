/*
 * Wraps a ListView fed by a NormalSpinerAdapter in a PopupWindow sized to its content. refreshData
 * passes a string list and the selected index straight to the adapter. The window registers itself
 * as the list's item-click listener, so a tap runs onItemClick, which dismisses the window before
 * passing the row position to the listener set with setItemListener. Showing the window is left to
 * the caller, through PopupWindow's show methods.
 */
package buiness.system.widget.spiner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down list under a view: tapping a row closes it and tells the listener which row.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private final NormalSpinerAdapter mAdapter;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        mAdapter = new NormalSpinerAdapter(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable makes a tap outside the list close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        // On older platform versions a PopupWindow closes on outside taps only when it has a
        // background, hence a transparent one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void refreshData(List<String> list, int selIndex) {
        mAdapter.refreshData(list, selIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The window is closed before the listener runs, so the listener can reopen or refill it.
        dismiss();
        // The listener is optional; without one a tap only closes the window.
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(pos);
        }
    }
}

/*
 * Shows a list of strings in a popup. The adapter is built once over the internal mTitles list,
 * and changeData replaces that list's contents and notifies the adapter. A click on an item
 * dismisses the popup and then calls the listener with the clicked index. Being focusable and
 * outside-touchable with a background set, the popup closes on back or on a touch outside it.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import net.lorrilio.ewaycloudims.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of titles under a view; a click on a title closes it and reports the title's
 * position.
 */
public class MtitleListPopupWindow extends PopupWindow {

    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(int position);
    }

    /**
     * The adapter holds this exact list, so it must be changed in place and never replaced.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private OnPopupWindowClickListener mListener;

    public MtitleListPopupWindow(Context activity) {
        super(activity);
        View content = LayoutInflater.from(activity).inflate(R.layout.ims_mtitle_list_popup, null);
        ListView listView = (ListView) content.findViewById(R.id.lvPopupTitle);
        mAdapter = new ArrayAdapter<>(activity, R.layout.ims_mtitle_list_popup_item, R.id.tvPopupTitleItem, mTitles);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the callback, which gets the index in mTitles; with no listener
                // set, a click only closes the popup.
                dismiss();
                if (mListener != null) {
                    mListener.onPopupWindowItemClick(position);
                }
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background, set so that outside touches and back can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void changeData(List<String> titles) {
        mTitles.clear();
        // A null list empties the popup instead of failing.
        if (titles != null) {
            mTitles.addAll(titles);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        mListener = listener;
    }
}

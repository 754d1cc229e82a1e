/*
 * Shows string options with a tick on the chosen one. The choice is a one-element list holding the
 * position as text, starting at 0. A tap replaces it, redraws and posts the flag and type, so a
 * listener reads the position back through getmChosedPosition.
 */
package buiness.readdata.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.readdata.bean.InstrumentCountChosedEvent;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of the statistics popups (flag 0 the energy types, 1 the object kinds). The
 * chosen position is kept as a string in getmChosedPosition(); a tap chooses the row and posts
 * InstrumentCountChosedEvent(flag, type) so the screen of that type reads it.
 */
public class InstrumentMeterChoseNewAdapter extends BaseAdapter {
    private List<String> mList;
    private LayoutInflater mInflater;
    private int mFlag;
    private String mType;
    /**
     * Holds exactly one entry after construction and after each tap, for example ["2"] after
     * tapping the third row. The getter returns this live list, so callers see later taps.
     */
    private List<String> mChosedPosition = new ArrayList<>();

    public InstrumentMeterChoseNewAdapter(Activity context, List<String> list, int flag, String type) {
        mList = list;
        mFlag = flag;
        mType = type;
        mInflater = LayoutInflater.from(context);
        // The first row is ticked before any tap.
        mChosedPosition.add("0");
    }

    public List<String> getmChosedPosition() {
        return mChosedPosition;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_instrument_set_chosedate, null);
        }
        ((TextView) convertView.findViewById(R.id.tvDate)).setText(mList.get(position));
        ImageView ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
        // Positions are compared as strings, so the entries must be written as plain decimal text,
        // as the tap handler does.
        ivChose.setVisibility(mChosedPosition.contains("" + position) ? View.VISIBLE : View.GONE);
        View divide = convertView.findViewById(R.id.viewDevide);
        // The divider is hidden on the last row so the list does not end with a line.
        divide.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
        ((RelativeLayout) convertView.findViewById(R.id.reLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChosedPosition.clear();
                mChosedPosition.add("" + position);
                notifyDataSetChanged();
                // The event carries only the flag and type, not the position, which stays in this
                // adapter.
                ManagedEventBus.getInstance().post(new InstrumentCountChosedEvent(mFlag, mType));
            }
        });
        return convertView;
    }
}

/*
 * Supplies rows for a ListView of plain strings, each shown as text. A tap posts PointChoseEvent
 * with the row index on ManagedEventBus instead of calling a listener, so the subscriber must
 * resolve that index against the same list. The check icon is always hidden, and the divider shows
 * on every row except the last.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;

public class ImsWarnLinkAdapter extends BaseAdapter {
    private List<String> mlist = null;
    private Context context;
    private LayoutInflater mLayoutInflater;

    public ImsWarnLinkAdapter(Context context, List<String> list) {
        this.mlist = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A new view is inflated only when none is recycled; the holder stored as its tag spares
        // later binds the findViewById calls.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_instrument_set_chosedate, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            mViewHolder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
            mViewHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.reLayout);
            mViewHolder.viewDevide = convertView.findViewById(R.id.viewDevide);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tvDate.setText(mlist.get(position));
        // Set again on every bind because a recycled row may now show another position; the final
        // position is captured per bind.
        mViewHolder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagedEventBus.getInstance().post(new PointChoseEvent(position));
            }
        });
        // Visibility is set in both branches because a recycled view may come from the last row,
        // where the divider was hidden.
        if (position == mlist.size() - 1) {
            mViewHolder.viewDevide.setVisibility(View.GONE);
        } else {
            mViewHolder.viewDevide.setVisibility(View.VISIBLE);
        }
        mViewHolder.ivChose.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * 描述：ViewHolder
     */
    static class ViewHolder {
        public TextView tvDate;
        public ImageView ivChose;
        public View viewDevide;
        public RelativeLayout reLayout;
    }

    /**
     * 描述：点击事件
     */
    static class PointChoseEvent {
        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public PointChoseEvent(int pos) {
            this.pos = pos;
        }

        /**
         * Zero-based index into the adapter's list at the time of the tap.
         */
        int pos;
    }
}

/*
 * Lists strings in a RecyclerView for single choice: position 0 is a title header and each later
 * position is a tappable item. The selection is a set of adapter positions. The click handler
 * leaves at most one entry in it, clearing it when the selected item is tapped again and replacing
 * it when another item is tapped. Callers can read the live set through getmPositionset, or swap
 * it and force a redraw through setmPositionset. onBindViewHolder styles each item according to
 * whether its position is in the set.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

public class ImsMonitorChoseFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mList;

    public ImsMonitorChoseFragmentAdapter(List<String> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * getItemViewType returns only these two values, so the switch in onCreateViewHolder always
     * produces a holder.
     */
    public final static int TYPE_HEADER = 2;
    public final static int TYPE_CONTENT = 1;

    @Override
    public int getItemViewType(int position) {
        // The first string is always used as the header title, whatever it contains; a list of n
        // strings therefore offers n - 1 choices.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Stores positions, not strings, so if the list is replaced, the selection marks whatever item
     * now sits at that index.
     */
    private Set<Integer> mPositionset = new HashSet<>();

    public Set<Integer> getmPositionset() {
        return mPositionset;
    }

    /**
     * Stores the given set itself, and later changes the caller makes to it reach the adapter;
     * notifyDataSetChanged redraws every row with the new selection.
     */
    public void setmPositionset(Set<Integer> mPositionset) {
        this.mPositionset = mPositionset;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER: {
                View mview =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_device_chose_header, parent, false);
                // Scaling is applied once, when the view is inflated; rebinding a recycled holder
                // does not scale it again.
                SupportMultipleScreensUtil.scale(mview);
                holder = new MViewHolder(mview);
                break;
            }
            case TYPE_CONTENT: {
                View nview =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_device_chose_item, parent, false);
                SupportMultipleScreensUtil.scale(nview);
                final MViewHolder nViewHolder = new MViewHolder(nview);
                // The listener is attached once per holder and reads getAdapterPosition when the
                // click happens, so a recycled holder reports the row it currently shows.
                nViewHolder.tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, with the set {3}, tapping item 3 leaves {} and tapping item
                        // 5 leaves {5}; notifyDataSetChanged then restyles all rows.
                        if (mPositionset.contains(nViewHolder.getAdapterPosition())) {
                            mPositionset.remove(nViewHolder.getAdapterPosition());
                            notifyDataSetChanged();
                        } else {
                            mPositionset.clear();
                            mPositionset.add(nViewHolder.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    }
                });
                holder = nViewHolder;
                break;
            }
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MViewHolder) {
            MViewHolder temp = (MViewHolder) holder;

            if (position == 0) {
                // The header row takes its title from mList.get(0) and hides llAll.
                temp.tvTittle.setText(mList.get(0));
                temp.llAll.setVisibility(View.GONE);
            } else {
                String content = mList.get(position);
                temp.tvItem.setText(content);
                // Background and text colour are set in both branches so that a recycled holder
                // does not keep the selected style of another row.
                if (mPositionset.contains(position)) {
                    temp.tvItem.setBackgroundResource(R.drawable.ims_button_blue);
                    temp.tvItem.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    temp.tvItem.setBackgroundResource(R.drawable.ims_chose_bg);
                    temp.tvItem.setTextColor(Color.parseColor("#000000"));
                }

            }

        }

    }

    static class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTittle, tvItem;
        public ImageView ivArrow;
        public LinearLayout llAll;

        public MViewHolder(View view) {
            super(view);
            tvItem = (TextView) view.findViewById(R.id.tvItem);
            tvTittle = (TextView) view.findViewById(R.id.tvTittle);
            ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
            llAll = (LinearLayout) view.findViewById(R.id.llAll);
        }

    }

}

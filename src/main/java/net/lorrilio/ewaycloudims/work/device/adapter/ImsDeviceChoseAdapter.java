/*
 * Shows a collapsible single-choice grid of options in a RecyclerView whose position 0 is a
 * header. The first string in the list is the header title. The other strings are options whose
 * visible text is the part before any "#". The adapter keeps the full list (mList), a collapsed
 * copy of at most seven entries including the header (tempList), and the list being shown (nList).
 * Tapping the header swaps nList between the two. The selection is a set of adapter positions that
 * a tap on an item replaces or clears.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.forconvert.LogCatUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

public class ImsDeviceChoseAdapter extends RecyclerView.Adapter<ImsDeviceChoseAdapter.ViewHolder> {


    public static final int TYPE_CONTENT = 1;//赋值为1，表示content，此时的holder是中间内容的holder
    public static final int TYPE_HEADER = 2;//头部的type

    /**
     * The list actually displayed. Every bind and getItemCount read this list and never read mList
     * directly.
     */
    private List<String> nList = new ArrayList<>();
    /**
     * Holds adapter positions, not values, and the click handler keeps at most one entry. Callers
     * read it back through getmPositionset to find the chosen option.
     */
    private Set<Integer> mPositionset = new HashSet<>();
    private List<String> mList;
    private List<String> tempList = new ArrayList<>();
    /**
     * True while the grid is collapsed to tempList. The header click flips it together with the
     * arrow icon.
     */
    public boolean isClose = true;

    public ImsDeviceChoseAdapter(List<String> mList) {
        this.mList = mList;
        // Takes the first seven strings. With 12 entries, the header plus six options show when
        // collapsed. With 7 or fewer, both lists equal the whole list.
        if (mList.size() > 7) {
            for (int i = 0; i < 7; i++) {
                nList.add(mList.get(i));
                tempList.add(mList.get(i));
            }
        } else {
            nList.addAll(mList);
            tempList.addAll(mList);
        }
    }

    public Set<Integer> getmPositionset() {
        return mPositionset;
    }

    public void setmPositionset(Set<Integer> mPositionset) {
        this.mPositionset = mPositionset;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so nList must hold the title as its first element.
        return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    public List<String> getTempList() {
        return tempList;
    }

    /**
     * Only replaces the list used on the next collapse; it does not refresh what is shown now.
     */
    public void setTempList(List<String> tempList) {
        this.tempList = tempList;
    }

    public List<String> getmList() {
        return mList;
    }

    /**
     * Only replaces the list used on the next expand; nothing is redrawn until the header is
     * tapped.
     */
    public void setmList(List<String> mList) {
        this.mList = mList;
    }

    public List<String> getnList() {
        return nList;
    }

    /**
     * Copies into the existing nList instead of keeping the argument, so later changes to mList or
     * tempList do not reach the shown list.
     */
    public void setnList(List<String> xList) {
        nList.clear();
        nList.addAll(xList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return nList.size() == 0 ? 0 : nList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                //头部的
                View mview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ims_device_chose_header, parent, false);
                SupportMultipleScreensUtil.scale(mview);
                final ViewHolder mViewHolder = new ViewHolder(mview);
                holder = mViewHolder;
                holder.llAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding shows mList and collapsing shows tempList. setnList calls
                        // notifyDataSetChanged, so every row is rebound, including the header.
                        if (isClose) {
                            setnList(mList);
                            //箭头向上
                            mViewHolder.ivArrow.setImageResource(R.drawable.ims_arrow_up_mini);
                            isClose = false;
                        } else {
                            setnList(tempList);
                            LogCatUtil.ewayLog(tempList.toString());
                            //箭头向下
                            mViewHolder.ivArrow.setImageResource(R.drawable.ims_arrow_down_mini);
                            isClose = true;
                        }
                    }
                });
                break;
            case TYPE_CONTENT:
                View nview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ims_device_chose_item, parent, false);
                SupportMultipleScreensUtil.scale(nview);
                final ViewHolder nViewHolder = new ViewHolder(nview);
                holder = nViewHolder;
                holder.tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected item clears it. Tapping any other item clears the
                        // set first, so only one item stays selected. The stored index is kept
                        // across expand and collapse, so the same position stays marked in either
                        // list.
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
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            holder.tvTittle.setText(nList.get(0));
        } else {
            String tempstr = nList.get(position);
            String[] tempstrs = tempstr.split("#");
            // A string made only of "#" splits into an empty array. This check catches that case
            // and leaves the row as it was.
            if (tempstrs == null || tempstrs.length == 0) {
                return;
            }
            // For example, "Pump#42" displays "Pump", and a string with no "#" is displayed whole.
            String content = tempstr.split("#")[0];
            holder.tvItem.setText(content);
            if (mPositionset.contains(position)) {
                //选中状态
                holder.tvItem.setBackgroundResource(R.drawable.ims_button_blue);
                holder.tvItem.setTextColor(Color.parseColor("#ffffff"));
            } else {
                //未选中状态（或已取消选中状态）
                holder.tvItem.setBackgroundResource(R.drawable.ims_chose_bg);
                holder.tvItem.setTextColor(Color.parseColor("#000000"));
            }
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llAll;
        public TextView tvItem;
        public TextView tvTittle;
        public ImageView ivArrow;

        public ViewHolder(View view) {
            super(view);
            tvItem = (TextView) view.findViewById(R.id.tvItem);
            tvTittle = (TextView) view.findViewById(R.id.tvTittle);
            ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
            llAll = (LinearLayout) view.findViewById(R.id.llAll);
        }
    }
}

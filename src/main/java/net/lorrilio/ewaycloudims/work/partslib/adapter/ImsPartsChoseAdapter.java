/*
 * A RecyclerView adapter that shows a header row followed by single-choice option rows, collapsed
 * to the first seven entries until the header is tapped. The constructor copies up to seven
 * entries of the full list into both the displayed list and a collapsed snapshot. A header tap
 * swaps the displayed rows between the full list and that snapshot through setnList, flips isClose
 * and changes the arrow icon. An item tap edits the shared position set, and onBindViewHolder
 * colours rows from that set. Each row shows the text before the first '#' of its entry.
 */
package net.lorrilio.ewaycloudims.work.partslib.adapter;

import android.content.Context;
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

public class ImsPartsChoseAdapter extends RecyclerView.Adapter<ImsPartsChoseAdapter.ViewHolder> {
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_HEADER = 2;
    /**
     * Rows currently displayed. Index 0 is always rendered as the header, so the first entry of
     * the caller's list is the header title.
     */
    private List<String> nList = new ArrayList<>();
    /**
     * Collapsed snapshot of at most seven entries, restored when the header is tapped while
     * expanded.
     */
    private List<String> tempList=new  ArrayList<>();
    private String mFlag = "";
    private Context context;
    /**
     * Adapter positions of selected option rows. Item clicks leave at most one entry, but
     * setmPositionset can install any set.
     */
    private Set<Integer> mPositionset=new HashSet<>();
    /**
     * True while the collapsed snapshot is shown; each header click toggles it.
     */
    public boolean isClose = true;

    public Set<Integer> getmPositionset() {
        return mPositionset;
    }

    /**
     * After this call, the adapter adds and removes positions in the caller's own set object on
     * every click, so the caller sees selection changes without a callback.
     */
    public void setmPositionset(Set<Integer> mPositionset) {
        this.mPositionset = mPositionset;
        notifyDataSetChanged();
    }

    /**
     * mList is kept by reference and copied into nList only when the header expands it. Example:
     * with 10 entries, nList and tempList hold entries 0 to 6, which is the header plus six
     * options.
     */
    public ImsPartsChoseAdapter(Context context, String mFlag, List<String> mList) {
        this.mFlag = mFlag;
        this.context = context;
        this.mList=mList;
        if(mList.size()>7){
            for(int i=0;i<7;i++){
                nList.add(mList.get(i));
                tempList.add(mList.get(i));
            }
        }else {
            nList.addAll(mList);
            tempList.addAll(mList);
        }
    }

    @Override
    public int getItemCount() {
        return nList.size() == 0 ? 0 : nList.size();
    }

    /**
     * Full list, header entry included, shown when expanded.
     */
    private List<String> mList;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_CONTENT;
    }

    public void setnList(List<String> xList) {
            nList.clear();
            nList.addAll(xList);
            notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                View mview = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_device_chose_header, parent, false);
                SupportMultipleScreensUtil.scale(mview);
                holder = new ViewHolder(mview);
               // Final alias so the anonymous listener can reach this holder's arrow icon.
               final ViewHolder mViewHolder = holder;
                holder.llAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selected positions are not remapped when the row count changes, so a
                        // selection stays tied to a position number.
                        if(isClose){
                            setnList(mList);
                            mViewHolder.ivArrow.setImageResource(R.drawable.ims_arrow_up_mini);
                            isClose=false;
                        }else {
                            setnList(tempList);
                            LogCatUtil.ewayLog(tempList.toString());
                            mViewHolder.ivArrow.setImageResource(R.drawable.ims_arrow_down_mini);
                            isClose=true;
                        }
                    }
                });

                break;

            case TYPE_CONTENT:
                View nview = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_device_chose_item, parent, false);
                SupportMultipleScreensUtil.scale(nview);
                final ViewHolder nViewHolder = new ViewHolder(nview);
                nViewHolder.tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so a recycled holder acts on
                        // the row it currently shows. Tapping the selected row clears it; any
                        // other tap clears the set first, keeping one selection.
                        // notifyDataSetChanged rebinds every row so the old and new rows both
                        // repaint.
                        if (mPositionset.contains(nViewHolder.getAdapterPosition())){
                            mPositionset.remove(nViewHolder.getAdapterPosition());
                            notifyDataSetChanged();
                        }else {
                            mPositionset.clear();
                            mPositionset.add(nViewHolder.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    }
                });
                holder = nViewHolder;
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An entry such as "Pump#12" displays "Pump"; an entry without '#' is shown whole.
        String[] strs=nList.get(position).split("#");
        if (position == 0) {
            holder.tvTittle.setText(strs[0]);
        } else {
            holder.tvItem.setText(strs[0]);
            // Blue background with white text marks the selected row; the others get the plain
            // background and black text.
            if (mPositionset.contains(position)) {
                holder.tvItem.setBackgroundResource(R.drawable.ims_button_blue);
                holder.tvItem.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.tvItem.setBackgroundResource(R.drawable.ims_chose_bg);
                holder.tvItem.setTextColor(Color.parseColor("#000000"));
            }
        }
    }


    /**
     * Both layouts share this holder type. Views absent from a layout come back null from
     * findViewById, so header holders use only tvTittle, llAll and ivArrow, and item holders use
     * only tvItem.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvItem,tvTittle;
        public LinearLayout llAll;
        public ImageView ivArrow;


        public ViewHolder(View view) {
            super(view);
            tvItem=(TextView) view.findViewById(R.id.tvItem);
            tvTittle=(TextView) view.findViewById(R.id.tvTittle);
            ivArrow=(ImageView) view.findViewById(R.id.ivArrow);
            llAll=(LinearLayout) view.findViewById(R.id.llAll);
        }
    }
}

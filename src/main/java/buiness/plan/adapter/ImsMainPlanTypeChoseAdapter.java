/*
 * Drives a RecyclerView of selectable type cells under one title row. Position 0 is always the
 * header, and every later position shows the typename of the list entry at the same index, so the
 * list's entry 0 is never shown as a cell. Taps on a content cell keep a single-choice selection
 * in a set of adapter positions. Each bind colours its cell from that set. The owner reads the set
 * to get the choice, or replaces it to restore one.
 */
package buiness.plan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import buiness.user.repair.model.bean.DeviceSupertypeBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

public class ImsMainPlanTypeChoseAdapter extends RecyclerView.Adapter<ImsMainPlanTypeChoseAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_CONTENT = 1;
    private List<DeviceSupertypeBean> typeList = new ArrayList<>();
    /**
     * Adapter positions of selected cells. The click handler leaves at most one entry here, but
     * setmPositionset can install any set.
     */
    private Set<Integer> mPositionset = new HashSet<>();

    public Set<Integer> getmPositionset() {
        return mPositionset;
    }

    public void setmPositionset(Set<Integer> mPositionset) {
        this.mPositionset = mPositionset;
        notifyDataSetChanged();
    }

    private Activity activity;

    public ImsMainPlanTypeChoseAdapter(Activity activity, List<DeviceSupertypeBean> mList) {
        // Keeps the caller's list reference, so the owner can change that list in place and then
        // just call notifyDataSetChanged.
        this.typeList = mList;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_CONTENT;
    }

    public void setList(List<DeviceSupertypeBean> mList) {
        this.typeList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The header takes the slot of the list's entry 0, so the row count equals the list size:
        // a placeholder plus 5 types gives 6 rows.
        return (typeList.size() == 0) ? 0 : typeList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eway_plan_mainfilter_header, parent, false);
                SupportMultipleScreensUtil.scale(view);
                final ViewHolder headHolder = new ViewHolder(view);

                return headHolder;
            case TYPE_CONTENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eway_main_plan_filter_chose_item, parent, false);
                SupportMultipleScreensUtil.scale(view);
                final ViewHolder contentHolder = new ViewHolder(view);
                contentHolder.tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // single choice: tapping the selected item deselects it, otherwise it replaces the selection
                        if (mPositionset.contains(contentHolder.getAdapterPosition())) {
                            mPositionset.remove(contentHolder.getAdapterPosition());
                            notifyDataSetChanged();
                        } else {
                            mPositionset.clear();
                            mPositionset.add(contentHolder.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    }
                });

                return contentHolder;
        }
        // getItemViewType yields only the two types handled above, so it never leads here.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            holder.tvTittle.setText("专业");
        } else {
            holder.tvItem.setText(typeList.get(position).getTypename());
            // Selected cells get the ims_button_blue background with white text, and others get
            // ims_chose_bg with black text. Every bind sets both, so recycled views never keep old
            // colours.
            if (mPositionset.contains(position)) {
                holder.tvItem.setBackgroundResource(R.drawable.ims_button_blue);
                holder.tvItem.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.tvItem.setBackgroundResource(R.drawable.ims_chose_bg);
                holder.tvItem.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTittle, tvItem;

        public ViewHolder(View view) {
            super(view);
            tvItem = (TextView) view.findViewById(R.id.tvItem);
            tvTittle = (TextView) view.findViewById(R.id.tvTittle);
        }
    }
}

/*
 * Shows a ranking list in a RecyclerView where row 0 is a header and every later row is a plain
 * entry. Both kinds of row use the same layout. rankHeaderType picks the columns: the unit-ranking
 * literal "单位排名" shows a name and a value, and the employee-ranking literal "员工排名" shows a name, a
 * repair count and a repair time. Only the header shows the asc/desc arrow. Only the header reacts
 * to taps, which post an ImsChangeRankEvent carrying dataType on ManagedEventBus.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsChangeRankEvent;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderCountBean;

public class ImsOrderRankListRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ImsOrderCountBean.DataBean> mList;
    /**
     * Every row is bound by comparing this to the two literals. Any other value makes
     * onBindViewHolder write nothing, so a recycled row would keep its earlier text.
     */
    private String rankHeaderType = "";
    /**
     * Read when the header is tapped, not when it is bound, so a later assignment changes the type
     * carried by the next ImsChangeRankEvent.
     */
    public String dataType;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTENT = 2;

    public ImsOrderRankListRecyAdapter(Context context, List<ImsOrderCountBean.DataBean> list, String rankHeaderType, String type) {
        mContext = context;
        this.rankHeaderType = rankHeaderType;
        mList = list;
        dataType = type;
    }

    public String getRankHeaderType() {
        return rankHeaderType;
    }

    /**
     * This only stores the value. The rows show the new columns only after the caller asks the
     * adapter to rebind, for example with notifyDataSetChanged.
     */
    public void setRankHeaderType(String rankHeaderType) {
        this.rankHeaderType = rankHeaderType;
    }

    @Override
    public int getItemViewType(int position) {
        // The header's text comes from mList.get(0), so the list must carry the header entry as
        // its first element. A list of 3 gives one header and 2 content rows, and getItemCount
        // does not add an extra row.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder mViewHolder = null;
        switch (i) {
            case TYPE_HEADER://如果是第一个
                // Both cases inflate the same layout. They differ only in the holder: the header
                // holder also binds llItem, which receives the click listener.
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ims_repair_rank_item
                        , viewGroup, false);
                // onCreateViewHolder runs only for newly created rows, so each view is scaled
                // once; recycled rows keep the already scaled view.
                SupportMultipleScreensUtil.scale(view1);
                mViewHolder = new ViewHolderHeader(view1);
                break;
            case TYPE_CONTENT://不是第一个
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ims_repair_rank_item
                        , viewGroup, false);
                SupportMultipleScreensUtil.scale(view2);
                mViewHolder = new ViewHolderContent(view2);
                break;
        }
        return mViewHolder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ViewHolderHeader) {
            ViewHolderHeader holderHeader = (ViewHolderHeader) viewHolder;
            if ("单位排名".equals(rankHeaderType)) {
                holderHeader.tvRepairConunt.setVisibility(View.GONE);
                holderHeader.tvName.setText(mList.get(i).getName());
                holderHeader.tvCount.setText(mList.get(i).getValue());
                holderHeader.ivIndicator.setVisibility(View.VISIBLE);
                // "asc" shows the up arrow and "desc" the down arrow. Any other rank type leaves
                // whatever image the view already had.
                if ("asc".equals(mList.get(i).getRankType())) {
                    holderHeader.ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_up);
                } else if ("desc".equals(mList.get(i).getRankType())) {
                    holderHeader.ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_down);
                }
                // The listener is attached again on every bind. It posts the same event whatever
                // row data is shown, because the event carries only dataType.
                holderHeader.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImsChangeRankEvent event = new ImsChangeRankEvent();
                        event.setType(dataType);
                        ManagedEventBus.getInstance().post(event);
                    }
                });
            } else if ("员工排名".equals(rankHeaderType)) {
                holderHeader.tvRepairConunt.setVisibility(View.VISIBLE);
                holderHeader.tvName.setText(mList.get(i).getName());
                // In employee mode the header has three columns, and tvCount holds the repair time
                // rather than a value.
                holderHeader.tvRepairConunt.setText(mList.get(i).getRepairCount());
                holderHeader.tvCount.setText(mList.get(i).getRepairTime());
                holderHeader.ivIndicator.setVisibility(View.VISIBLE);
                if ("asc".equals(mList.get(i).getRankType())) {
                    holderHeader.ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_up);
                } else if ("desc".equals(mList.get(i).getRankType())) {
                    holderHeader.ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_down);
                }
                holderHeader.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImsChangeRankEvent event = new ImsChangeRankEvent();
                        event.setType(dataType);
                        ManagedEventBus.getInstance().post(event);
                    }
                });
            }
        } else if (viewHolder instanceof ViewHolderContent) {
            ViewHolderContent holderContent = (ViewHolderContent) viewHolder;
            if ("单位排名".equals(rankHeaderType)) {
                holderContent.tvRepairConunt.setVisibility(View.GONE);
                holderContent.tvName.setText(mList.get(i).getName());
                holderContent.tvCount.setText(mList.get(i).getValue());
                // Content rows hide the arrow and get no click listener, so only the header posts
                // ImsChangeRankEvent.
                holderContent.ivIndicator.setVisibility(View.GONE);
            } else if ("员工排名".equals(rankHeaderType)) {
                holderContent.tvRepairConunt.setVisibility(View.VISIBLE);
                // An empty or null name falls back to the emptycontent string. Only the employee
                // branch has this fallback; the unit branch sets the name as is.
                if (TextUtils.isEmpty(mList.get(i).getName())) {
                    holderContent.tvName.setText(R.string.emptycontent);
                } else {
                    holderContent.tvName.setText(mList.get(i).getName());
                }
                holderContent.tvRepairConunt.setText(mList.get(i).getRepairCount());
                holderContent.tvCount.setText(mList.get(i).getRepairTime());
                holderContent.ivIndicator.setVisibility(View.GONE);
            }
        }
    }

    // 正常项的ViewHolder
    static class ViewHolderContent extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvRepairConunt;
        public TextView tvCount;
        public ImageView ivIndicator;

        public ViewHolderContent(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
            ivIndicator = (ImageView) view.findViewById(R.id.ivIndicator);
            tvRepairConunt = (TextView) view.findViewById(R.id.tvRepairConunt);
        }
    }

    // 头布局的ViewHolder
    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        /**
         * Same fields as the content holder, plus llItem, the tap target used only for the header.
         */
        public TextView tvName;
        public TextView tvRepairConunt;
        public TextView tvCount;
        public ImageView ivIndicator;
        public RelativeLayout llItem;

        public ViewHolderHeader(View view) {
            super(view);
            tvRepairConunt = (TextView) view.findViewById(R.id.tvRepairConunt);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
            ivIndicator = (ImageView) view.findViewById(R.id.ivIndicator);
            llItem = (RelativeLayout) view.findViewById(R.id.llItem);
        }
    }
}

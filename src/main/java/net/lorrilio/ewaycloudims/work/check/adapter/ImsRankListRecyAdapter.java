/*
 * Feeds a ranking list to a RecyclerView in which the first row is a header and the rest are plain
 * entries. The header shows a sort-direction arrow taken from its rankType. When tapped, the
 * header posts an ImsChangeRankEvent carrying dataType on ManagedEventBus for a listening screen
 * to act on. Both row kinds inflate the same layout, but content rows hide the arrow and get no
 * click handler.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsChangeRankEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckCountBean;

public class ImsRankListRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ImsCheckCountBean.DataBean> mList;
    // item类型
    public static final int TYPE_HEADER = 1;
    /**
     * View-type codes returned by getItemViewType, which onCreateViewHolder switches on to pick
     * the holder class.
     */
    public static final int TYPE_CONTENT = 2;
    public String dataType;//排行榜类型，点击表头时随事件发出

    public ImsRankListRecyAdapter(Context context, List<ImsCheckCountBean.DataBean> list,String type) {
        mContext = context;
        mList = list;
        dataType=type;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so the first element of mList supplies the header's
        // labels and rank direction rather than a ranked entry.
        return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_HEADER and TYPE_CONTENT come from getItemViewType, so holder is never left null in practice.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // 表头（第一项）
            case TYPE_HEADER:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_check_rank_item, parent, false);
                SupportMultipleScreensUtil.scale(view1);
                holder = new ViewHolderHeader(view1);
                break;

            // 内容（其余项）
            case TYPE_CONTENT:
                // Uses the same layout as the header, so the two types differ only in holder class
                // and in how they are bound.
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_check_rank_item, parent, false);
                SupportMultipleScreensUtil.scale(view2);
                holder = new ViewHolderContent(view2);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, since its size is read directly.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader holderHeader = (ViewHolderHeader) holder;
            holderHeader.tvName.setText(mList.get(position).getName());
            holderHeader.tvCount.setText(mList.get(position).getValue());
            holderHeader.ivIndicator.setVisibility(View.VISIBLE);
            //asc 升序，desc 降序
            if("asc".equals(mList.get(position).getRankType())){
                holderHeader.ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_up);
            }else if("desc".equals(mList.get(position).getRankType())){
                holderHeader.ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_down);
            }
            holderHeader.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries only the list type, not the current sort direction.
                    ImsChangeRankEvent event=new ImsChangeRankEvent();
                    event.setType(dataType);
                    ManagedEventBus.getInstance().post(event);
                }
            });
        }else if (holder instanceof ViewHolderContent){
            ViewHolderContent holderContent = (ViewHolderContent) holder;
            holderContent.tvName.setText(mList.get(position).getName());
            holderContent.tvCount.setText(mList.get(position).getValue());
            // The arrow is hidden on every bind so that no content row shows a direction.
            holderContent.ivIndicator.setVisibility(View.GONE);
        }
    }

    static class ViewHolderContent extends RecyclerView.ViewHolder {

        public TextView tvName, tvCount;
        public ImageView ivIndicator;
        public ViewHolderContent(View view) {
            super(view);
            tvName= (TextView) view.findViewById(R.id.tvName);
            tvCount= (TextView) view.findViewById(R.id.tvCount);
            ivIndicator= (ImageView) view.findViewById(R.id.ivIndicator);
        }
    }

    /**
     * Also binds llItem, the row container that serves as the header's click target.
     */
    static class ViewHolderHeader extends RecyclerView.ViewHolder {

        public TextView tvName, tvCount;
        public LinearLayout llItem;
        public ImageView ivIndicator;
        public ViewHolderHeader(View view) {
            super(view);
            tvName= (TextView) view.findViewById(R.id.tvName);
            tvCount= (TextView) view.findViewById(R.id.tvCount);
            ivIndicator= (ImageView) view.findViewById(R.id.ivIndicator);
            llItem= (LinearLayout) view.findViewById(R.id.llItem);
        }
    }
}

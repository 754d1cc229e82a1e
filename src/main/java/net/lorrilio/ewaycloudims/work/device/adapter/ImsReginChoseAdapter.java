/*
 * Drives a RecyclerView of region entries in which row 0 is a header and every later row is a
 * selectable item. The header's title is the name of element 0 of the displayed list, so the
 * header also uses up one data element. When more than seven entries arrive, only the first seven
 * are shown at first. Tapping the header swaps the displayed list nList between the full list
 * mList and that short tempList, and flips the arrow icon and isClose. Item taps keep at most one
 * adapter position in mPositionset, and every change rebinds all rows.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.app.Activity;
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
import net.lorrilio.ewaycloudims.work.device.bean.ImsReginBean;

/**
 * RecyclerView 的适配器
 */

public class ImsReginChoseAdapter extends RecyclerView.Adapter<ImsReginChoseAdapter.ViewHolder> {

    private Activity activity;
    /**
     * True while the short list is displayed; the header click reads it to decide whether to
     * expand to mList or collapse to tempList, then flips it.
     */
    public boolean isClose = true;
    /**
     * 总数据
     */
    private List<ImsReginBean.DataBean> mList;
    /**
     * 经过修改的List
     */
    private List<ImsReginBean.DataBean> nList = new ArrayList<>();
    /**
     * 临时List
     */
    private List<ImsReginBean.DataBean> tempList = new ArrayList<>();
    /**
     * 点击状态
     */
    private Set<Integer> mPositionset = new HashSet<>();
    /**
     * 同样加载不同的样式布局
     */
    public static final int TYPE_HEADER = 2;
    /**
     * Used for every position except 0, which getItemViewType reserves for the header layout.
     */
    public static final int TYPE_CONTENT = 1;

    /**
     * mList must not be null because size() is called at once. With more than seven entries, the
     * first seven go into two separate new lists, so a collapsed 10-entry list shows 7 rows: the
     * header plus six items.
     */
    public ImsReginChoseAdapter(Activity activity, List<ImsReginBean.DataBean> mList) {
        this.mList = mList;
        this.activity = activity;
        if (mList.size() > 7) {
            for (int i = 0; i < 7; i++) {
                nList.add(mList.get(i));
                tempList.add(mList.get(i));
            }
        } else {
            // With seven or fewer entries, nList and tempList are the very object passed in, so
            // expanding and collapsing show the same rows.
            nList = mList;
            tempList = mList;
        }
    }

    public Set<Integer> getmPositionset() {
        return mPositionset;
    }

    /**
     * Replaces the set object itself; the click listeners read the field when a tap happens, so
     * later taps update the new set.
     */
    public void setmPositionset(Set<Integer> mPositionset) {
        this.mPositionset = mPositionset;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        //当position==0 加载HeaderView
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_CONTENT;
        }

    }

    public List<ImsReginBean.DataBean> getmList() {
        return mList;
    }

    /**
     * Only replaces the full list; rows keep showing nList until the header is expanded, which
     * then loads this list.
     */
    public void setmList(List<ImsReginBean.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public List<ImsReginBean.DataBean> getnList() {
        return nList;
    }

    /**
     * Replaces the displayed list and rebinds every row; the header click passes either mList or
     * tempList here.
     */
    public void setnList(List<ImsReginBean.DataBean> nList) {
        this.nList = nList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both branches yield nList.size(), and the count includes the header row, which is drawn
        // from element 0.
        return nList.size() == 0 ? 0 : nList.size();
    }


    /**
     * Inflates and scales the layout for the type, and attaches its click listener once per holder
     * rather than on every bind; getItemViewType only ever returns the two handled types.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = null;
        switch (viewType) {
            case TYPE_CONTENT:
                /**
                 * viewType 就是在getItemViewType(position)设定的类型
                 */
                View nview = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_device_chose_item, parent, false);
                SupportMultipleScreensUtil.scale(nview);
                final ViewHolder nViewHolder = new ViewHolder(nview);
                nViewHolder.tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time through getAdapterPosition, so a
                        // recycled holder reports the row it currently shows. For example, with
                        // {3} selected, tapping row 3 empties the set, and tapping row 5 instead
                        // leaves {5}.
                        if (mPositionset.contains(nViewHolder.getAdapterPosition())) {
                            mPositionset.remove(nViewHolder.getAdapterPosition());
                            notifyDataSetChanged();
                        } else {
                            mPositionset.clear();//要选择单选的话 每次都得清除之前的item 再在集合里面添加新的item
                            mPositionset.add(nViewHolder.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    }
                });
                holder = nViewHolder;
                break;
            case TYPE_HEADER:
                View mview = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_device_chose_header, parent, false);
                SupportMultipleScreensUtil.scale(mview);
                final ViewHolder mViewHolder = new ViewHolder(mview);
                holder = mViewHolder;
                mViewHolder.llAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The selection is not touched here; positions stay the same indices in
                        // either list, because tempList holds the first seven elements of mList in
                        // order.
                        if (isClose) {
                            LogCatUtil.ewayLog("mList数据----------" + mList.toString() + "");
                            setnList(mList);
                            LogCatUtil.ewayLog("此时nList数据----------" + nList.toString() + "");
                            mViewHolder.ivArrow.setImageResource(R.drawable.ims_arrow_up_mini);
                            isClose = false;
                        } else {
                            LogCatUtil.ewayLog("改动前nList数据----" + nList.toString() + "");
                            LogCatUtil.ewayLog("改动前mList数据----" + mList.toString() + "");
                            LogCatUtil.ewayLog("改动前tempList数据----" + tempList.toString() + "");
                            setnList(tempList);
                            LogCatUtil.ewayLog("此时nList数据----------" + nList.toString() + "");
                            mViewHolder.ivArrow.setImageResource(R.drawable.ims_arrow_down_mini);
                            isClose = true;
                        }

                    }
                });
                break;
        }
        return holder;
    }

    /**
     * The header takes only the name of element 0. Content rows take their own element's name, and
     * their background and text colour depend on whether the position is in mPositionset.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            //针对不一样的type给予不同的操作
            case TYPE_HEADER:
                holder.tvTittle.setText(nList.get(0).getName());
                break;
            case TYPE_CONTENT:
                holder.tvItem.setText(nList.get(position).getName());
                if (mPositionset.contains(position)) {
                    holder.tvItem.setBackgroundResource(R.drawable.ims_button_blue);
                    holder.tvItem.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.tvItem.setBackgroundResource(R.drawable.ims_chose_bg);
                    holder.tvItem.setTextColor(Color.parseColor("#000000"));
                }
                break;
        }
    }

    /**
     * One holder class serves both layouts. It looks up all four ids, and any id missing from the
     * inflated layout leaves its field null. Header rows use tvTittle, ivArrow and llAll, while
     * content rows use tvItem.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        //各个item的ViewHolder

        public TextView tvItem, tvTittle;
        public ImageView ivArrow;
        public LinearLayout llAll;

        public ViewHolder(View view) {
            super(view);
            tvItem = (TextView) view.findViewById(R.id.tvItem);
            tvTittle = (TextView) view.findViewById(R.id.tvTittle);
            ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
            llAll = (LinearLayout) view.findViewById(R.id.llAll);
        }
    }
}

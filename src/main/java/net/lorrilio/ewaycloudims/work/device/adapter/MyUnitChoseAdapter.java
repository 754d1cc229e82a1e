/*
 * Backs a ListView of unit rows taken from the base adapter's getDatas(). Each row shows name,
 * address and telephone plus a check icon chosen by whether its position is in mChosedPosition.
 * Row views are reused through a holder stored as the view tag. The chosen positions are replaced
 * as a whole through setmChosedPosition, which refreshes the list.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;

/**
 * 可选择单位列表的 Adapter
 */
public class MyUnitChoseAdapter extends EWayBaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * 将所选择的item的position集合 全部放到这个全局变量中
     */
    private Set<Integer> mChosedPosition = new HashSet<>();
    private String type;

    public MyUnitChoseAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live set, so a caller's changes show up at the next refresh without any notify
     * call.
     */
    public Set<Integer> getmChosedPosition() {
        return mChosedPosition;
    }

    /**
     * Copies the given positions into the adapter's own set instead of keeping the caller's set,
     * so later changes to the argument do not leak in; a null argument makes addAll throw.
     */
    public void setmChosedPosition(Set<Integer> ChosedPosition) {
        mChosedPosition.clear();
        mChosedPosition.addAll(ChosedPosition);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null data list counts as zero rows, so the list stays empty instead of failing.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;


        // Inflates and looks up the child views only for a fresh row; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_unit_chose_item_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mViewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            mViewHolder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            mViewHolder.ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
            mViewHolder.viewbg = convertView.findViewById(R.id.viewbg);
            mViewHolder.reAllitem = (RelativeLayout) convertView.findViewById(R.id.reAllitem);

            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the last row shows viewbg; with 5 rows, only position 4 shows it.
        if (position == getDatas().size() - 1) {
            mViewHolder.viewbg.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.viewbg.setVisibility(View.GONE);
        }

        // The cast requires every entry in getDatas() to be a RowsBean.
        ImsUnitInfoBean.DataBean.RowsBean tempbean = (ImsUnitInfoBean.DataBean.RowsBean) getItem(position);
        // Concatenating with an empty string turns a null name or address into the text "null",
        // while the phone is passed as is.
        mViewHolder.tvName.setText("" + tempbean.getName());
        mViewHolder.tvAddress.setText("" + tempbean.getAddress());
        mViewHolder.tvPhone.setText(tempbean.getTelephone());

        if (mChosedPosition.contains(position)) {
            mViewHolder.ivCheck.setImageResource(R.drawable.ims_yixuanze);
        } else {
            mViewHolder.ivCheck.setImageResource(R.drawable.ims_weixuanze);
        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when the data is reordered.
        return position;
    }

    static class ViewHolder {
        public TextView tvName, tvAddress, tvPhone;
        public ImageView ivCheck;
        public View viewbg;
        public RelativeLayout reAllitem;
    }
}

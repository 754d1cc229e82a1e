/*
 * Shows a ranking table of ImsOrderCountBean rows in one of two layouts. With mFlag 1, each row
 * has a name and a single value, and the middle column is hidden. With any other flag, each row
 * has a name, a repair count and a repair time. Row views are recycled through a tag-stored
 * ViewHolder.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderCountBean;

public class ImsOrderRankListAapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<ImsOrderCountBean.DataBean> mList;

    /**
     * Set once in the constructor, so every row of this adapter uses the same two- or three-column
     * layout.
     */
    private int mFlag;


    public ImsOrderRankListAapter(Context context, List<ImsOrderCountBean.DataBean> mList, int flag) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = mList;
        mFlag = flag;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false applies the parent's layout params.
            // ListView then attaches the row itself.
            convertView = mInflater.inflate(R.layout.ims_order_rank_item, parent,
                    false);
            SupportMultipleScreensUtil.scale(convertView);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvMiddle = (TextView) convertView.findViewById(R.id.tvMiddle);
            viewHolder.tvRight = (TextView) convertView.findViewById(R.id.tvRight);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (1 == mFlag) {
            viewHolder.tvName.setText(mList.get(position).getName());
            // The middle column is hidden here and made visible again in the other branch. Both
            // are needed because a recycled view keeps its last visibility.
            viewHolder.tvMiddle.setVisibility(View.GONE);
            viewHolder.tvRight.setText(mList.get(position).getValue());
        } else {
            viewHolder.tvName.setText(mList.get(position).getName());
            viewHolder.tvMiddle.setVisibility(View.VISIBLE);
            // Three-column mode fills the middle with the repair count and the right column with
            // the repair time. Two-column mode puts the value in the right column.
            viewHolder.tvMiddle.setText(mList.get(position).getRepairCount());
            viewHolder.tvRight.setText(mList.get(position).getRepairTime());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvMiddle;
        TextView tvRight;
    }
}

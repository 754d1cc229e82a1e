/*
 * Shows rank rows of a name and a count, read by position from the list given to the constructor.
 * Rows are reused through a holder kept in the view tag. The indicator image is hidden on every
 * bind, so it never shows, and a null list gives an empty view.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckCountBean;

/**
 * 巡检排行列表：每行一个名称和一个数值（单位完成率或员工工时）。
 */
public class ImsRankListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Kept as given, with no copy and no setter, so changing the rows means changing this list and
     * notifying the adapter.
     */
    private List<ImsCheckCountBean.DataBean> mList;

    public ImsRankListAdapter(Activity activity, List<ImsCheckCountBean.DataBean> mList) {
        mInflater = LayoutInflater.from(activity);
        this.mList = mList;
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
            // Inflated against the parent without attaching, so the parent's layout params apply;
            // the row is scaled only when new.
            convertView = mInflater.inflate(R.layout.ims_check_rank_item, parent, false);
            SupportMultipleScreensUtil.scale(convertView);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            viewHolder.ivIndicator = (ImageView) convertView.findViewById(R.id.ivIndicator);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind, so a reused row never shows an indicator left from earlier.
        viewHolder.ivIndicator.setVisibility(View.GONE);
        viewHolder.tvName.setText(mList.get(position).getName());
        // The value goes to the count text exactly as the bean returns it, with no formatting.
        viewHolder.tvCount.setText(mList.get(position).getValue());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvCount;
        ImageView ivIndicator;
    }
}

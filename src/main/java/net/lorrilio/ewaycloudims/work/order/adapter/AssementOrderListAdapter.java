/*
 * Binds assessment records to list rows, showing each record's sum score, formatted creation time
 * and resolved state. Row views are recycled through a ViewHolder stored as the view tag. Tapping
 * a row opens ImsAssementOrderActivity in read-only mode and passes the record as JSON.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAssementOrderActivity;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderAssementListBean;

public class AssementOrderListAdapter extends BaseAdapter {
    private List<ImsOrderAssementListBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    private FragmentActivity context;

    @Override
    public int getCount() {
        // A null list yields an empty list view instead of failing.
        return mList == null ? 0 : mList.size();
    }


    public AssementOrderListAdapter(FragmentActivity context, List<ImsOrderAssementListBean.DataBean.RowsBean> mList) {
        this.context = context;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates and caches the child views only for a new row; a recycled row reuses the holder
        // from its tag.
        final AssementOrderListAdapter.ViewHolder viewHodler;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.assement_order_list_item, null);
            viewHodler = new AssementOrderListAdapter.ViewHolder();
            viewHodler.tvStart = (TextView) convertView.findViewById(R.id.tvStart);
            viewHodler.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            viewHodler.tvState = (TextView) convertView.findViewById(R.id.tvState);
            viewHodler.view = convertView.findViewById(R.id.allView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (AssementOrderListAdapter.ViewHolder) convertView.getTag();
        }
        viewHodler.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewHodler.tvStart.setText(mList.get(position).getSumScore() + "");
        viewHodler.tvTime.setText(ImsTimeUtil.convetTimess(mList.get(position).getCreatedDate() + ""));
        // isDeal is turned into a string first, so only the value "1" shows as resolved; any other
        // value, including null, shows as unresolved.
        viewHodler.tvState.setText((mList.get(position).getIsDeal() + "").equals("1") ? "已解决" : "未解决");

        // 打开评价详情页面（只读）
        viewHodler.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind and captures this position, so a
                // recycled row opens the record it currently shows. The extras carry the record id
                // as jobId, the justlook flag and the full record serialized with fastjson.
                Intent intent = new Intent(context, ImsAssementOrderActivity.class);
                intent.putExtra("jobId", mList.get(position).getId());
                intent.putExtra("justlook", true);
                intent.putExtra("data", JSON.toJSONString(mList.get(position)));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView tvTime;
        TextView tvStart;
        TextView tvState;
        View view;
    }
}

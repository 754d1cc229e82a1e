/*
 * Binds leave-request history rows to list items: the title, a status label coloured by result
 * code, the leave type, begin and end times, and a formatted creation date. Tapping a row's
 * content area serializes that row to JSON. It then opens ImsHolidayAgreeOrNotFragment through the
 * common fragment host activity, with the row, its doId and a read flag in the bundle. The row
 * list is kept by reference exactly as passed in.
 */
package net.lorrilio.ewaycloudims.work.holiday.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.ImsHistoryHolidayBean;
import net.lorrilio.ewaycloudims.flow.fragment.ImsHolidayAgreeOrNotFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;

/**
 * 请假历史记录适配器
 *
 */
public class HolidayHistoryListAdapter extends BaseAdapter {

    private FragmentActivity context;
    private List<ImsHistoryHolidayBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;

    public HolidayHistoryListAdapter(FragmentActivity context, List<ImsHistoryHolidayBean.DataBean.RowsBean> list) {
        this.context = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler = null;

        // Row views are inflated and looked up once, then cached in the tag holder. Recycled rows
        // reuse the holder and skip the findViewById calls.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_holiday_holiday_item, null);
            viewHodler = new ViewHolder();
            viewHodler.tvTittle = (TextView) convertView.findViewById(R.id.tvTittle);
            viewHodler.tvStatusDesc = (TextView) convertView.findViewById(R.id.tvStatusDesc);
            viewHodler.tvHolidayType = (TextView) convertView.findViewById(R.id.tvHolidayType);
            viewHodler.tvHolidayBeginTime = (TextView) convertView.findViewById(R.id.tvHolidayBeginTime);
            viewHodler.tvHolidayEndTime = (TextView) convertView.findViewById(R.id.tvHolidayEndTime);
            viewHodler.createdDate = (TextView) convertView.findViewById(R.id.createdDate);
            viewHodler.llcontent = convertView.findViewById(R.id.llcontent);
            convertView.setTag(viewHodler);
        } else
            viewHodler = (ViewHolder) convertView.getTag();
        ImsHistoryHolidayBean.DataBean.RowsBean opjson = mList.get(position);
        viewHodler.tvTittle.setText(opjson.getTitle());
        // The result code sets the status label. 2009 shows 审批中 in red, 2010 shows 同意 in green,
        // and 2001 shows 拒绝 in red. Any other code, such as 2005, is shown as the bare number
        // "2005" in red.
        int tempResult = opjson.getResult();
        if (tempResult == 2009) {
            viewHodler.tvStatusDesc.setText("审批中");
            viewHodler.tvStatusDesc.setTextColor(context.getResources().getColor(R.color.eway_red));
        } else if (tempResult == 2010) {
            viewHodler.tvStatusDesc.setText("同意");
            viewHodler.tvStatusDesc.setTextColor(context.getResources().getColor(R.color.eway_green));
        } else if (tempResult == 2001) {
            viewHodler.tvStatusDesc.setText("拒绝");
            viewHodler.tvStatusDesc.setTextColor(context.getResources().getColor(R.color.eway_red));
        } else {
            viewHodler.tvStatusDesc.setText(tempResult + "");
            viewHodler.tvStatusDesc.setTextColor(context.getResources().getColor(R.color.eway_red));
        }

        // The labels are prefixed as fixed text, so a null type or time from the bean shows as
        // "null" after the prefix.
        viewHodler.tvHolidayType.setText("请假类型：" + opjson.getType());
        viewHodler.tvHolidayBeginTime.setText("开始时间：" + opjson.getBeginTime());
        viewHodler.tvHolidayEndTime.setText("结束时间：" + opjson.getEndTime());

        // The creation date goes through ImsTimeUtil.convetTimesss2 before display, and its output
        // format is decided there.
        viewHodler.createdDate.setText(ImsTimeUtil.convetTimesss2(opjson.getCreatedDate()));

        // The listener is replaced on every bind and captures this bind's opjson, so a recycled
        // row opens the record it currently shows.
        viewHodler.llcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole row travels as a JSON string under "dataBean", next to its doId and an
                // "isread" value of "0".
                bundle.putString("dataBean", JSON.toJSONString(opjson));
                bundle.putString("doId",opjson.getDoId());
                bundle.putString("isread", "0");
                ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsHolidayAgreeOrNotFragment.class, true, bundle);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views between binds. llcontent is kept as a plain View because it is only
     * used as a click target.
     */
    static class ViewHolder {
        TextView tvTittle;
        TextView tvStatusDesc;
        TextView tvHolidayType;
        TextView tvHolidayBeginTime;
        TextView tvHolidayEndTime;
        TextView createdDate;
        View llcontent;

    }
}

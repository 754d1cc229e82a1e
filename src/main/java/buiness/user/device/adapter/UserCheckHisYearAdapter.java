/*
 * Grid adapter that shows, for each count bean, the month taken from its plandate and a
 * finished/total figure. The figure is grey when the period has no orders. Tapping a cell turns
 * its year and month into a range from the first to the last day of that month. It then opens
 * UserDeviceCheckHisListFragment with that range and with the device and company ids fixed at
 * construction.
 */
package buiness.user.device.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import buiness.system.activity.CommonFragmentActivity;
import buiness.user.device.fragment.UserDeviceCheckHisListFragment;
import buiness.user.device.model.UserDeviceCheckHisCountBean;

import com.ewaycloudapp.R;

import java.util.Calendar;
import java.util.List;

/**
 * The year view of a device's maintenance: one cell per period (plandate "yyyy-MM[-dd]") with
 * finished/total orders, green when all are done, orange when some are not. A tap lists that
 * month's orders of the device.
 */
public class UserCheckHisYearAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<UserDeviceCheckHisCountBean.CountBean> mList;
    private String mDeviceId;
    private String mCompanyId;

    public UserCheckHisYearAdapter(Activity context, List<UserDeviceCheckHisCountBean.CountBean> list,
                                   String deviceid, String companyid) {
        this.mContext = context;
        this.mList = list;
        this.mDeviceId = deviceid;
        this.mCompanyId = companyid;
        mInflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_adapter_check_his_year_item, null);
        }
        final UserDeviceCheckHisCountBean.CountBean bean = mList.get(position);
        // A null plandate yields no parts, so the cell shows the raw value and a tap does nothing;
        // a plandate that splits into one part behaves the same way.
        final String[] parts = bean.getPlandate() == null ? new String[0] : bean.getPlandate().split("-");
        TextView tvMonth = (TextView) convertView.findViewById(R.id.tvMonth);
        TextView tvCount = (TextView) convertView.findViewById(R.id.tvCount);
        // parseInt drops the leading zero, so a month part "03" is shown as 3月; a part that is not
        // a number makes parseInt throw here.
        if (parts.length >= 2) {
            tvMonth.setText(Integer.parseInt(parts[1]) + "月");
        } else {
            tvMonth.setText(bean.getPlandate());
        }
        tvCount.setText(bean.getFinishcount() + "/" + bean.getTotalcount());
        // Zero total is tested first, so an empty period turns grey instead of counting as all
        // finished, which 0 >= 0 would otherwise give.
        if (bean.getTotalcount() == 0) {
            tvCount.setTextColor(Color.parseColor("#999999"));
        } else if (bean.getFinishcount() >= bean.getTotalcount()) {
            tvCount.setTextColor(0xFF00CC00);
        } else {
            tvCount.setTextColor(0xFFFF9900);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parts.length < 2) {
                    return;
                }
                int year = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]);
                Calendar calendar = Calendar.getInstance();
                // clear() wipes the current time and other fields, so only the year, month and day
                // set next decide which month's length is asked for.
                calendar.clear();
                // Calendar months are zero-based, hence month - 1; month 3 is set as 2.
                calendar.set(year, month - 1, 1);
                // Length of that month, e.g. 30 for month 4, and 28 or 29 for month 2 depending on
                // the year.
                int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Pads single-digit months, so month 3 gives a range from year-03-01 to
                // year-03-31. The last day always has two digits because it is at least 28.
                String monthStr = month > 9 ? "" + month : "0" + month;
                Bundle bundle = new Bundle();
                bundle.putString("begindate", year + "-" + monthStr + "-01");
                bundle.putString("enddate", year + "-" + monthStr + "-" + lastDay);
                bundle.putString("deviceid", mDeviceId);
                bundle.putString("companyid", mCompanyId);
                CommonFragmentActivity.startCommonActivity(mContext, UserDeviceCheckHisListFragment.class, true, bundle);
            }
        });
        return convertView;
    }
}

/*
 * Binds each CheckOrderBean from the base adapter's data to one row. The row shows the order
 * number, a state label mapped from recordflag, a customer-company label, the type, a date range
 * and the employee. The class keeps no list of its own; every read goes through
 * EWayBaseAdapter.getDatas. On a tap it writes the preferences with commit before posting the
 * event, so the stored values are already in place when the event goes out.
 */
package buiness.check.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import buiness.check.model.bean.CheckOrderBean;
import buiness.check.model.callback.OnEventClickContent;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

/**
 * Rows of the check (maintenance) order list. The rows are the list view's own data
 * (LGListView.refreshListDatas hands them over). Tapping a row remembers its company and customer
 * in the two preference files given and posts OnEventClickContent with the row's position; the
 * list screen then loads the order's flow status and opens it. A row whose checkno is
 * "takeposition" is the empty-page placeholder: shown blank and not clickable.
 */
public class CheckOrderAdapter extends EWayBaseAdapter {
    private LayoutInflater mInflater;
    /**
     * May be null; the click handler then skips storing the company id, and the same applies to
     * mCustomerinfo.
     */
    private SharedPreferences mCompanyid;
    private SharedPreferences mCustomerinfo;

    public CheckOrderAdapter(Activity context, SharedPreferences companyid, SharedPreferences customerinfo) {
        mInflater = LayoutInflater.from(context);
        this.mCompanyid = companyid;
        this.mCustomerinfo = customerinfo;
    }

    @Override
    public int getCount() {
        // Null data counts as empty, so an adapter with no data yet shows no rows.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        // Called from getView only for positions below getCount, so getDatas is non-null there.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_adapter_check_order_item, null);
            holder = new ViewHolder();
            holder.llContent = convertView.findViewById(R.id.llContent);
            holder.tvCheckno = (TextView) convertView.findViewById(R.id.tvCheckno);
            holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            holder.tvCompany = (TextView) convertView.findViewById(R.id.tvCompany);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvEmployee = (TextView) convertView.findViewById(R.id.tvEmployee);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CheckOrderBean bean = (CheckOrderBean) getItem(position);
        // INVISIBLE rather than GONE keeps the placeholder's row height. Clearing the listener
        // matters because a recycled view may still carry a real row's click handler.
        if (bean == null || "takeposition".equals(bean.getCheckno())) {
            holder.llContent.setVisibility(View.INVISIBLE);
            convertView.setOnClickListener(null);
            return convertView;
        }
        holder.llContent.setVisibility(View.VISIBLE);
        holder.tvCheckno.setText(bean.getCheckno());
        holder.tvState.setText(stateName(bean.getRecordflag()));
        // With a customer name the label is "customer-company", such as "A-B"; with a null or
        // empty customer name only the company name shows.
        holder.tvCompany.setText(TextUtils.isEmpty(bean.getCustomername()) ? bean.getCompanyname()
                : bean.getCustomername() + "-" + bean.getCompanyname());
        holder.tvType.setText(bean.getTypename());
        // Shows "yyyy-MM-dd ~ yyyy-MM-dd". A null begin or end date becomes "", leaving one side
        // of the tilde blank.
        holder.tvTime.setText(shortDate(bean.getBegindate()) + " ~ " + shortDate(bean.getEnddate()));
        holder.tvEmployee.setText(bean.getEmployeename());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompanyid != null) {
                    // commit writes synchronously, so the company id is stored before the event
                    // below is posted.
                    mCompanyid.edit().putString("ewaycompanyid", bean.getCompanyid()).commit();
                }
                if (mCustomerinfo != null) {
                    mCustomerinfo.edit().putString("customername", bean.getCustomername())
                            .putString("companyname", bean.getCompanyname()).commit();
                }
                // Only the position travels with the event, so the receiver resolves the row
                // against the list as it stands when it handles the event.
                ManagedEventBus.getInstance().post(new OnEventClickContent(position));
            }
        });
        return convertView;
    }

    /** yyyy-MM-dd of a "yyyy-MM-dd HH:mm:ss" date. */
    private static String shortDate(String date) {
        if (date == null) {
            return "";
        }
        // Keeps the first ten characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd"; strings
        // of ten characters or fewer pass through unchanged.
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /** The states counted by the list's tabs (待保养, 保养中, 待确认, 已保养, 已过期, 已取消). */
    private static String stateName(int flag) {
        // Several codes share one label, so 2005 and 2006 both show 待保养. A flag not listed here
        // yields an empty label, not the number.
        switch (flag) {
            case 2003:
            case 2005:
            case 2006:
                return "待保养";
            case 2007:
            case 2008:
                return "保养中";
            case 2009:
                return "待确认";
            case 2010:
                return "已保养";
            case 2002:
                return "已过期";
            case 2001:
            case 2004:
            case 2013:
                return "已取消";
            default:
                return "";
        }
    }

    static class ViewHolder {
        View llContent;
        TextView tvCheckno, tvState, tvCompany, tvType, tvTime, tvEmployee;
    }
}

/*
 * Renders company rows taken from EWayBaseAdapter's data list in a ListView. Each row shows a
 * name, a company count and a large value, and a header block is visible only above the first row.
 * Each inflated row stores its ViewHolder as a tag, so a recycled row skips the findViewById
 * lookups.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorChoseCompanyReBean;

public class ImsMonitorChoseCompListAdapter extends EWayBaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;

    public ImsMonitorChoseCompListAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater =
                LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null data list reports zero rows, so the list draws empty; getItem does not check for
        // null and relies on the ListView never asking for a row beyond this count.
        return getDatas() == null ? 0 : getDatas().size();
    }


    static class ViewHolder {
        LinearLayout llTop;
        TextView tvName0, tvName1, tvName2, tvContent0, tvContent1, tvContent2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.ims_monitor_chose_companylist_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.llTop = (LinearLayout) convertView.findViewById(R.id.llTop);
            mViewHolder.tvName0 = (TextView) convertView.findViewById(R.id.tvName0);
            mViewHolder.tvName1 = (TextView) convertView.findViewById(R.id.tvName2);
            mViewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
            mViewHolder.tvContent0 = (TextView) convertView.findViewById(R.id.tvContent0);
            mViewHolder.tvContent1 = (TextView) convertView.findViewById(R.id.tvContent1);
            mViewHolder.tvContent2 = (TextView) convertView.findViewById(R.id.tvContent2);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Every item in the data list must be an ImsMonitorChoseCompanyReBean.DataBean, because
        // anything else makes this cast throw ClassCastException.
        ImsMonitorChoseCompanyReBean.DataBean tempData = (ImsMonitorChoseCompanyReBean.DataBean) getItem(position);
        mViewHolder.tvContent0.setText(tempData.getName());
        // Concatenating with "" turns the int count into text; passing a bare int to setText would
        // be taken as a string resource id.
        mViewHolder.tvContent1.setText("" + tempData.getCompanyCount());
        mViewHolder.tvContent2.setText(tempData.getLargeValue());
        // Both branches set the visibility, because a recycled row may still carry the header
        // state of the row it showed before.
        if (position == 0) {
            mViewHolder.llTop.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.llTop.setVisibility(View.GONE);
        }
        return convertView;
    }
}

/*
 * Fills child rows of a company list from ImsEnergyCompanyListChildBean.DataBean entries held by
 * EWayBaseAdapter and read through getDatas. The first request for a row inflates its layout and
 * stores a ViewHolder of looked-up views in the tag, and later requests reuse that holder. Each
 * bound row shows the name, company count and two values, and the top block appears only at
 * position 0.
 */
package net.lorrilio.ewaycloudims.work.energy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.energy.bean.ImsEnergyCompanyListChildBean;

public class ImsEnergyChoseListChildAdapter extends EWayBaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;

    public ImsEnergyChoseListChildAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        // Indexes straight into getDatas, so callers rely on getCount returning zero when the list
        // is null.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Passing a null parent inflates the row without attaching it; the views are looked up
            // once here.
            convertView = mLayoutInflater.inflate(R.layout.ims_chose_companylist_item_child, null);
            mViewHolder = new ViewHolder();
            mViewHolder.llTop = (LinearLayout) convertView.findViewById(R.id.llTop);
            mViewHolder.tvName0 = (TextView) convertView.findViewById(R.id.tvName0);
            mViewHolder.tvName1 = (TextView) convertView.findViewById(R.id.tvName2);
            mViewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
            mViewHolder.tvContent0 = (TextView) convertView.findViewById(R.id.tvContent0);
            mViewHolder.tvContent1 = (TextView) convertView.findViewById(R.id.tvContent1);
            mViewHolder.tvContent2 = (TextView) convertView.findViewById(R.id.tvContent2);
            mViewHolder.tvContent3 = (TextView) convertView.findViewById(R.id.tvContent3);
            convertView.setTag(mViewHolder);
        } else {
            // Reuses the holder stored on the recycled row instead of searching the view tree
            // again.
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ImsEnergyCompanyListChildBean.DataBean tempData = (ImsEnergyCompanyListChildBean.DataBean) getItem(position);
        mViewHolder.tvContent0.setText(tempData.getName());
        // The count is concatenated with "" so setText receives a String; an int would be taken as
        // a resource id.
        mViewHolder.tvContent1.setText(tempData.getCompanyCount() + "");
        mViewHolder.tvContent2.setText(tempData.getSmallValue());
        mViewHolder.tvContent3.setText(tempData.getLargeValue());
        // Both branches set visibility so that a recycled row that was position 0 does not carry
        // its header to later positions.
        if (position == 0) {
            mViewHolder.llTop.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.llTop.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName0;
        TextView tvName1;
        TextView tvName2;
        TextView tvContent0;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        LinearLayout llTop;
    }
}

/*
 * Binds a list of procedure-order records to rows that show a date, a worker name, an exception
 * count and a progress percentage. Each row layout is inflated and scaled once, and its four text
 * views are kept in a ViewHolder stored as the view's tag, so a recycled row only has its text
 * re-bound.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProjectTaskFindByItemProcedureBean;

/**
 * 功能：工序订单
 */
public class ImsProjcetProcedureOrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null: getCount calls size() without a check, so a null list throws as soon as
     * the list view asks for the count.
     */
    List<ImsProjectTaskFindByItemProcedureBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;

    public ImsProjcetProcedureOrderAdapter(Context context, List<ImsProjectTaskFindByItemProcedureBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than the record; getView reads the record straight from mList by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_proman_procedure_order_item, null);
            // Scaling runs only on a freshly inflated view; a recycled view keeps the scaling it
            // already received and is not scaled again.
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvDay = (TextView) convertView.findViewById(R.id.tvDay);
            mViewHolder.tvPepple = (TextView) convertView.findViewById(R.id.tvPepple);
            mViewHolder.tvRecord = (TextView) convertView.findViewById(R.id.tvRecord);
            mViewHolder.tvProgress = (TextView) convertView.findViewById(R.id.tvProgress);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The list is indexed by the adapter position, so it must not shrink without a data-set
        // change notification.
        ImsProjectTaskFindByItemProcedureBean.DataBean dataBean = mList.get(position);

        mViewHolder.tvDay.setText(dataBean.getDoDate());
        mViewHolder.tvPepple.setText(dataBean.getDoManName());
        // Appending "" turns the numeric count into text, because setText with an int would be
        // read as a string resource id.
        mViewHolder.tvRecord.setText(dataBean.getExceptionCount() + "");
        // A progress of 45, for example, is shown as "45%".
        mViewHolder.tvProgress.setText(dataBean.getProgress() + "%");

        return convertView;
    }

    static class ViewHolder {
        TextView tvDay;
        TextView tvPepple;
        TextView tvRecord;
        TextView tvProgress;
    }
}

/*
 * Renders each cancelled inspection task as a list row, reusing inflated rows through a ViewHolder
 * kept in the view's tag. Every row gets the same cancelled icon and label whatever the item
 * holds. The task number, name, dates, company and inspector names are then filled in from an
 * ImsCheckOverDueBean RowsBean taken from the base adapter's data. A null data list yields zero
 * rows.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckOverDueBean;

/**
 * 巡检-已取消任务适配器
 */
public class ImsCheckCancleAdapter extends EWayBaseAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Stored by the constructor but not read by any method here.
     */
    private String type;

    public ImsCheckCancleAdapter(Context mContext, String type) {
        this.context = mContext;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }


    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so they shift when the data list is reordered.
        return position;
    }


    @Override
    public int getCount() {
        // A null data list counts as empty, so no rows are shown.
        return getDatas() == null ? 0 : getDatas().size();
    }


    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView tvPepple;
        TextView tvEndTime;
        TextView tvStartTime;
        TextView tvCheckName;
        TextView tvNumber;
        ImageView ivImag;
        TextView tvState;
        TextView tvCompanyName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's XML layout params are ignored; the row is
            // scaled for the screen before its children are looked up.
            convertView = mLayoutInflater.inflate(R.layout.ims_check_listorder_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvPepple = (TextView) convertView.findViewById(R.id.tvPepple);
            mViewHolder.tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
            mViewHolder.tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
            mViewHolder.tvCheckName = (TextView) convertView.findViewById(R.id.tvCheckName);
            mViewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            mViewHolder.ivImag = (ImageView) convertView.findViewById(R.id.ivImag);
            mViewHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            mViewHolder.tvCompanyName = (TextView) convertView.findViewById(R.id.tvCompanyName);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The status is fixed instead of read from the bean. It is set on every bind, so a row
        // shows the cancelled state whatever it showed before it was recycled.
        mViewHolder.ivImag.setImageResource(R.drawable.ims_ygq);
        mViewHolder.tvState.setText("已取消");

        // Items must be ImsCheckOverDueBean RowsBean objects; the cast throws ClassCastException
        // for anything else.
        ImsCheckOverDueBean.DataBean.RowsBean tempbean = (ImsCheckOverDueBean.DataBean.RowsBean) getItem(position);

        mViewHolder.tvNumber.setText("编号：" + tempbean.getTaskNo());

        mViewHolder.tvCheckName.setText(tempbean.getName());

        mViewHolder.tvStartTime.setText(tempbean.getStartDate());

        mViewHolder.tvEndTime.setText(tempbean.getEndDate());

        mViewHolder.tvCompanyName.setText(tempbean.getBelongCompanyName());

        StringBuilder sb = new StringBuilder();

        // Each user name is followed by a space, e.g. "A" and "B" give "A B "; an empty inspector
        // list leaves the label blank. getInspectors() must not return null.
        for (int i = 0; i < tempbean.getInspectors().size(); i++) {

            sb.append(tempbean.getInspectors().get(i).getUserName() + " ");
        }
        mViewHolder.tvPepple.setText(sb.toString());

        return convertView;
    }
}

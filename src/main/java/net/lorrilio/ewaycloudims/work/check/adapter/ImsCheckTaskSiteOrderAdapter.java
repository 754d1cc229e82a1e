/*
 * Turns the rows of a site's inspection-task list into list items, and sends each tap to the
 * screen that matches the task's flow status code. The constructor stores the context, site id and
 * entry type. getView reads the row bean through getItem, then uses the flow status to choose the
 * icon, the status label and the click target. It then fills the shared text fields and joins the
 * inspector names. Every click listener sends the bean as a JSON string, together with the entry
 * type and a flag string, as intent extras.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckControlOrderActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemContentAndAsignActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskSiteListBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;

public class ImsCheckTaskSiteOrderAdapter extends EWayBaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Site id added to the extras of every status branch except the 2003/2005 one, which opens a
     * different activity without it.
     */
    private String siteId;

    /**
     * Entry type passed through unchanged as the "CheckEntryType" extra on every tap, whatever the
     * status.
     */
    private CheckEntryType mCheckEntryType;

    public ImsCheckTaskSiteOrderAdapter(Context context, String siteId, CheckEntryType checkEntryType) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.siteId = siteId;
        this.mCheckEntryType = checkEntryType;
    }


    @Override
    public Object getItem(int position) {

        // Positions come from the list view and stay below getCount, so the index always falls
        // inside the data list.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is also the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public int getCount() {
        // A null data list counts as empty, so no rows are drawn before data has been set.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A new row is inflated and its child views looked up only when there is no recycled view;
        // a recycled convertView already carries its ViewHolder as its tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_checksite_listorder_item, null);
            // Scaling runs only here, once for each inflated view, so recycled views are not
            // passed through it a second time.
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
            mViewHolder.allView = (View) convertView.findViewById(R.id.allView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast expects the data list to hold task-site RowsBean items; any other type fails
        // here with a ClassCastException.
        final ImsTaskSiteListBean.DataBean.RowsBean tempbean = (ImsTaskSiteListBean.DataBean.RowsBean) getItem(position);
        int flowStatus = tempbean.getFlowStatus();
        // Codes 2003 and 2005 share one branch. A tap opens ImsCheckControlOrderActivity with the
        // flag "待巡检" and, unlike the other branches, without siteId.
        if (2003 == flowStatus || 2005 == flowStatus) {
            mViewHolder.ivImag.setImageResource(R.drawable.ims_djd);
            mViewHolder.tvState.setText("待接单");
            mViewHolder.allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // tempbean is final so the anonymous listener can capture it; the bean is sent
                    // as a JSON string rather than as an object.
                    intent.putExtra("contentbean", JSON.toJSONString(tempbean));
                    intent.putExtra("flag", "待巡检");
                    intent.putExtra("CheckEntryType", mCheckEntryType);
                    intent.setClass(context, ImsCheckControlOrderActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (2006 == flowStatus) {
            // This branch (2006) and the 2009, 2010 and 2002 branches below all open
            // ImsCheckItemContentAndAsignActivity with siteId. They differ only in icon, label and
            // flag; for example, 2010 shows "已确认" but sends the flag "已完成".
            mViewHolder.ivImag.setImageResource(R.drawable.ims_yjd);
            mViewHolder.tvState.setText("已接单");
            mViewHolder.allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("contentbean", JSON.toJSONString(tempbean));
                    intent.putExtra("CheckEntryType", mCheckEntryType);
                    intent.putExtra("flag", "巡检中");
                    intent.putExtra("siteId", siteId);
                    intent.setClass(context, ImsCheckItemContentAndAsignActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (2009 == flowStatus) {
            mViewHolder.tvState.setText("待确认");
            mViewHolder.ivImag.setImageResource(R.drawable.ims_dqr);
            mViewHolder.allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("contentbean", JSON.toJSONString(tempbean));
                    intent.putExtra("CheckEntryType", mCheckEntryType);
                    intent.putExtra("flag", "待确认");
                    intent.putExtra("siteId", siteId);
                    intent.setClass(context, ImsCheckItemContentAndAsignActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (2010 == flowStatus) {
            mViewHolder.tvState.setText("已确认");
            mViewHolder.ivImag.setImageResource(R.drawable.ims_yqr);
            mViewHolder.allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("contentbean", JSON.toJSONString(tempbean));
                    intent.putExtra("CheckEntryType", mCheckEntryType);
                    intent.putExtra("siteId", siteId);
                    intent.setClass(context, ImsCheckItemContentAndAsignActivity.class);
                    intent.putExtra("flag", "已完成");
                    context.startActivity(intent);
                }
            });
        } else if (2002 == flowStatus) {
            mViewHolder.tvState.setText("已过期");
            mViewHolder.ivImag.setImageResource(R.drawable.ims_ygq);
            mViewHolder.allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("contentbean", JSON.toJSONString(tempbean));
                    intent.putExtra("CheckEntryType", mCheckEntryType);
                    intent.putExtra("flag", "已过期");
                    intent.putExtra("siteId", siteId);
                    intent.setClass(context, ImsCheckItemContentAndAsignActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            // Any other status code clears the icon, the label and the listener. Without this, a
            // recycled row would keep the previous row's state and tap target.
            mViewHolder.ivImag.setImageDrawable(null);
            mViewHolder.tvState.setText("");
            mViewHolder.allView.setOnClickListener(null);
        }
        mViewHolder.tvNumber.setText("编号：" + tempbean.getTaskNo());
        mViewHolder.tvCompanyName.setText(tempbean.getBelongCompanyName());
        mViewHolder.tvCheckName.setText(tempbean.getName());
        mViewHolder.tvStartTime.setText(tempbean.getStartDate());
        mViewHolder.tvEndTime.setText(tempbean.getEndDate());
        StringBuilder sb = new StringBuilder();
        // Each inspector's user name is followed by one space. Two inspectors A and B give "A B "
        // with a trailing space, and an empty list leaves the field blank.
        for (int i = 0; i < tempbean.getInspectors().size(); i++) {
            sb.append(tempbean.getInspectors().get(i).getUserName() + " ");
        }
        mViewHolder.tvPepple.setText(sb.toString());
        return convertView;
    }

    /**
     * Holds the child views found once at inflation, so binding a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView tvNumber;
        TextView tvCheckName;
        TextView tvStartTime;
        TextView tvEndTime;
        ImageView ivImag;
        TextView tvPepple;
        TextView tvState;
        View allView;
        TextView tvCompanyName;
    }
}

/*
 * Shows each instrument type from a list of MonitorMainItemBean.DataBean as a RecyclerView item
 * with its icon, name, total device count and alarm count. Each holder is built once in
 * onCreateViewHolder together with its click listener, and onBindViewHolder only refreshes the
 * shown values. For that reason the listener finds its item through the holder's current adapter
 * position rather than a captured index. Tapping an item opens ImsMonnitorConstantlyActivity with
 * the item's id and the adapter's companyid as it is at the moment of the tap.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonnitorConstantlyActivity;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorMainItemBean;

/**
 * 仪器监控
 */

public class ImsMonitorMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, stored as passed in; changes the caller makes to it are seen by getItemCount
     * and the binds that follow.
     */
    private List<MonitorMainItemBean.DataBean> mList;
    private Context context;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Read only when an item is clicked, so setCompanyid changes what later taps send without any
     * rebind.
     */
    private String companyid;
    /**
     * Typeface from the caller, applied to the alarm marker view on every bind.
     */
    private Typeface iconfont;

    public ImsMonitorMainAdapter(Context context, List<MonitorMainItemBean.DataBean> mList, Typeface iconfont, String companyid) {
        this.context = context;
        this.mList = mList;
        this.iconfont = iconfont;
        this.companyid = companyid;
        // Images are cached on disk but not in memory; the same ims_no_icon_pic drawable is shown
        // while loading, for an empty URI and on failure.
        mDisplayImageOptions = new DisplayImageOptions.Builder()   //创建显示配置 可以相同
                .showImageOnLoading(R.drawable.ims_no_icon_pic)
                .showImageForEmptyUri(R.drawable.ims_no_icon_pic)
                .showImageOnFail(R.drawable.ims_no_icon_pic)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView simply shows nothing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_monitor_mainitem_item, parent, false);
        // Scales the inflated item view before the holder looks up and caches its child views.
        SupportMultipleScreensUtil.scale(itemView);
        final ViewHolder holder = new ViewHolder(itemView);
        holder.allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time because the holder may have been rebound to a
                // different item since it was created.
                int position = holder.getAdapterPosition();
                Intent intent = new Intent();
                // The item id is sent as the "id" extra; companyid is sent alongside so the opened
                // screen receives both values.
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("companyid", companyid);
                intent.setClass(context, ImsMonnitorConstantlyActivity.class);
                context.startActivity(intent);

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Values are read from the bean once and then applied to the cached child views.
        MonitorMainItemBean.DataBean mbean = mList.get(position);
        final String id = mbean.getId();
        final String name = mbean.getName();
        final String icon = mbean.getIcon();
        final String exceptionValue = mbean.getExceptionValue();
        final String totalCount = mbean.getTotalCount();

        if (holder instanceof ViewHolder) {
            ViewHolder temp = (ViewHolder) holder;
            // The icon URL is the shared photo prefix followed by the item's icon value.
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + icon, temp.ivIcon, mDisplayImageOptions);
            // The alarm marker and count are hidden only when exceptionValue is exactly "0"; any
            // other value, such as "3", shows both. Both branches set visibility because a
            // recycled holder keeps whatever state its previous item left.
            if ("0".equals(exceptionValue)) {
                temp.tvTypeGaojing.setVisibility(View.GONE);
                temp.tvGaojingNum.setVisibility(View.GONE);
            } else {
                temp.tvTypeGaojing.setVisibility(View.VISIBLE);
                temp.tvGaojingNum.setVisibility(View.VISIBLE);
            }

            temp.tvTypeGaojing.setTypeface(iconfont);
            temp.tvTypeName.setText(name);
            temp.tvTotalDeviceNum.setText(totalCount);
            temp.tvGaojingNum.setText(exceptionValue);

        }

    }

    /**
     * Caches the child views of one item; allView is the root view and serves as the click target
     * for the whole item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View allView;
        ImageView ivIcon;
        TextView tvTypeGaojing;
        TextView tvTypeName;
        TextView tvTotalDeviceNum;
        TextView tvGaojingNum;

        public ViewHolder(View view) {
            super(view);
            allView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvTypeGaojing = (TextView) view.findViewById(R.id.tvTypeGaojing);
            tvTypeName = (TextView) view.findViewById(R.id.tvTypeName);
            tvTotalDeviceNum = (TextView) view.findViewById(R.id.tvTotalDeviceNum);
            tvGaojingNum = (TextView) view.findViewById(R.id.tvGaojingNum);

        }
    }


}

/*
 * Lists the devices at one inspection point, one TDeviceRBean per row, from a list passed to the
 * constructor rather than from base adapter data. Each row shows the device name, model and code,
 * address, and finished/total content count. Tapping a row opens ImsCheckFillOrderNoReuseActivity
 * with the task, point, project, task-state flag, entry type and device id. The list is kept by
 * reference, not copied, so a caller that changes it must call notifyDataSetChanged for the rows
 * to follow.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorlanix.TDeviceRBean;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.boxactivitynoreuse.ImsCheckFillOrderNoReuseActivity;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;

/**
 * 巡检-》点-》设备列表适配器
 */

public class ImsCheckDeviceListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Any AppCompatActivity; it is used both to inflate rows and to start the fill-order screen.
     */
    private AppCompatActivity mContext;
    private List<TDeviceRBean> mList;
    /**
     * Task, point and project identifiers are not used for display; each row click forwards them
     * unchanged to the fill-order screen.
     */
    private String taskId = "";
    private String itemid = "";
    private String projectid = "";
    private String projectName = "";


    //任务状态标记
    private String mFlag = "";


    /**
     * Sent as a Serializable extra, which Java enums always are, so the fill-order screen can read
     * it back by the "CheckEntryType" key.
     */
    private CheckEntryType mCheckEntryType;

    public ImsCheckDeviceListAdapter(AppCompatActivity context,
                                     List<TDeviceRBean> list,
                                     String taskId,
                                     String itemid,
                                     String projectid,
                                     String projectName,
                                     String flag,
                                     CheckEntryType mCheckEntryType) {

        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
        this.taskId = taskId;
        this.itemid = itemid;
        this.projectid = projectid;
        this.projectName = projectName;

        this.mFlag = flag;

        this.mCheckEntryType = mCheckEntryType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown and getItem is never asked for a
        // position.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with the parent but attachToRoot false, so the item's XML layout params
            // apply while the ListView still adds the row itself.
            convertView = mInflater.inflate(R.layout.ims_check_device_list_item, parent, false);
            SupportMultipleScreensUtil.scale(convertView);
            viewHolder = new ViewHolder();
            viewHolder.tvTittle = (TextView) convertView.findViewById(R.id.tvTittle);
            viewHolder.tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
            viewHolder.tvPosition = (TextView) convertView.findViewById(R.id.tvPosition);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            viewHolder.reContent = (RelativeLayout) convertView.findViewById(R.id.reContent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TDeviceRBean dataBean = mList.get(position);

        viewHolder.tvTittle.setText(dataBean.deviceName);
        // Joins model and code with a bar, e.g. model "M1" and code "C9" give "M1|C9"; a null
        // field prints as "null".
        viewHolder.tvInfo.setText(dataBean.deviceModel + "|" + dataBean.deviceCode);
        viewHolder.tvPosition.setText(dataBean.deviceAddress);
        viewHolder.tvNum.setText(dataBean.finishCount + "/" + dataBean.contentCount);
        // A name containing "公共" (common) makes the model/code line INVISIBLE, which keeps its
        // space in the layout. Other rows reset it to VISIBLE because views are recycled.
        if (dataBean.deviceName != null && dataBean.deviceName.contains("公共")) {
            viewHolder.tvInfo.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvInfo.setVisibility(View.VISIBLE);
        }
        // Captures this row's final dataBean, so each recycled view opens the device it currently
        // shows.
        viewHolder.reContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("taskId", taskId);
                intent.putExtra("CheckEntryType", mCheckEntryType);

                intent.putExtra("itemid", itemid);
                intent.putExtra("projectId", projectid);
                intent.putExtra("projectName", projectName);
                // A null or empty deviceId is sent as "fromCommon" instead, so the target screen
                // always receives a non-empty value.
                intent.putExtra("deviceId", TextUtils.isEmpty(dataBean.deviceId) ? "fromCommon" : dataBean.deviceId);


                intent.putExtra("mFlag", mFlag);

                // The explicit target is set after the extras, and the activity is started without
                // expecting a result.
                intent.setClass(mContext, ImsCheckFillOrderNoReuseActivity.class);


                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView tvTittle;
        TextView tvInfo;
        TextView tvPosition;
        TextView tvNum;
        RelativeLayout reContent;
    }
}

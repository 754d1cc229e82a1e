/*
 * Shows one row per check item group (TProjectRBean) with its name and a finished/total count, and
 * opens the next check screen when a row's service area is tapped. The task id, item id, flag and
 * entry type are fixed at construction and copied into every launch intent. A tap first checks
 * that the group has a non-zero total, then stores the project name through SysSpUtil. It then
 * opens either the device list or the fill-order screen, depending on the group's hasDeviceFlag.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import core.forconvert.SysSpUtil;

import dorlanix.TProjectRBean;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckDeviceListActivity;
import net.lorrilio.ewaycloudims.work.check.boxactivitynoreuse.ImsCheckFillOrderNoReuseActivity;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;

public class ImsCheckItemGroupListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private AppCompatActivity mContext;
    private List<TProjectRBean> mList;
    /**
     * These four values are never changed after construction and are forwarded unchanged as intent
     * extras on every row tap.
     */
    private String taskId = "";
    private String itemid = "";
    private String mFlag = "";//标志
    private CheckEntryType mCheckEntryType;
    public ImsCheckItemGroupListAdapter(AppCompatActivity context, List<TProjectRBean> mList,
                                        String taskId, String itemid,String mFlag,CheckEntryType mCheckEntryType) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = mList;
        this.taskId = taskId;
        this.itemid = itemid;
        this.mFlag = mFlag;
        this.mCheckEntryType = mCheckEntryType;

    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions, so they carry no identity from the data itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation, screen scaling and view lookup happen only for a new row; a recycled row gets
        // its cached holder back from the tag, so scaling is applied once per view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ims_check_item_grouplist_item, parent, false);
            SupportMultipleScreensUtil.scale(convertView);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            viewHolder.llservice = (LinearLayout) convertView.findViewById(R.id.llservice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(mList.get(position).projectName);

        String finishcount = mList.get(position).finishCount;
        // A null or empty finishCount is shown as 0, so finishCount null with totalCount "5"
        // displays "0/5". totalCount gets no default, and a null value is concatenated as the text
        // null.
        if (TextUtils.isEmpty(finishcount)) {
            finishcount = "0";
        }

        viewHolder.tvCount.setText(finishcount + "/" + mList.get(position).totalCount);
        // A new listener is set on every bind, replacing the one left on a recycled view, so the
        // captured position always matches the row now shown.
        viewHolder.llservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A total of "0", empty or null stops here with a toast saying the check count is
                // 0 and the data is wrong; nothing is saved and no screen opens.
                if ("0".equals(mList.get(position).totalCount) || TextUtils.isEmpty(mList.get(position).totalCount)){
                    Toast.makeText(mContext,"当前检查数量为0，数据不正确",Toast.LENGTH_SHORT).show();
                    return;
                }
                //保存检查子项名称
                SysSpUtil.saveCheckTakePhotoFlag(mContext, "projectname", mList.get(position).projectName);
                // All shared extras are added before the target screen is chosen, so both branches
                // below receive the same task context.
                Intent intent = new Intent();
                intent.putExtra("taskId", taskId);
                intent.putExtra("itemid", itemid);
                intent.putExtra("projectId", mList.get(position).projectId);
                intent.putExtra("projectName", mList.get(position).projectName);
                intent.putExtra("mFlag",mFlag);
                intent.putExtra("CheckEntryType",mCheckEntryType);
                String haveDeviceflag = mList.get(position).hasDeviceFlag;
                // "1" opens the device list and "0" opens the fill-order screen; any other value,
                // including null, opens nothing, although the project name has already been saved
                // above.
                if ("1".equals(haveDeviceflag)) {
                    intent.setClass(mContext, ImsCheckDeviceListActivity.class);
                    mContext.startActivity(intent);
                } else if ("0".equals(haveDeviceflag)) {
                    // No device is picked on this path, so the fixed text fromCommon is passed as
                    // deviceId.
                    intent.putExtra("deviceId", "fromCommon");
                    intent.setClass(mContext,
                            ImsCheckFillOrderNoReuseActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the three looked-up views of a row so that rebinding a recycled row skips
     * findViewById.
     */
    static class ViewHolder {

        TextView tvName, tvCount;
        LinearLayout llservice;
    }
}

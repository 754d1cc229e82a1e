/*
 * Builds the right-hand value rows of a monitoring table. Each record becomes one horizontal strip
 * of fixed 100x45dp text cells, one per header field id, looked up in the record's field map. Rows
 * with fewer than five columns are padded with blank cells. A tap on a cell with a value opens
 * either a single-set screen or the history activity, passing the item's values as extras. A long
 * press runs permission and type checks against mNeweditPermission and the item's own flags. If
 * all pass, it posts an onRightItemLongClickSingleEvent on ManagedEventBus for the host to act on.
 * The host also toggles isShowingDialog to block long presses.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;
import java.util.Map;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonitorHistoryActivity;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMoudleListBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.onRightItemLongClickSingleEvent;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorSingleSetFragment;
import net.lorrilio.ewaycloudims.work.monitor.util.UtilTools;

public class MyRightItemValueAdapter extends BaseAdapter {

    /**
     * While true, long presses are consumed and do nothing. The host sets it through
     * setShowingDialog, for example while its own dialog is open.
     */
    private boolean isShowingDialog = false;
    private Context context;
    private List<ImsMonitorMoudleListBean.DataBean> mList;
    private List<String> mHeadFieldIdList;
    private LayoutInflater layoutinflater;
    private String companyid;
    /**
     * Only the value 1 lets a long press go past the first check. It defaults to 0, so every long
     * press is refused until setEditPermission(1) is called.
     */
    private int mNeweditPermission;
    private String deviceTypeId;

    public MyRightItemValueAdapter(Context context, List<ImsMonitorMoudleListBean.DataBean> mList, List<String> mHeadFieldIdList, String companyid, String deviceTypeId) {
        this.context = context;
        this.mList = mList;
        this.mHeadFieldIdList = mHeadFieldIdList;
        layoutinflater = LayoutInflater.from(context);
        this.companyid = companyid;
        this.deviceTypeId = deviceTypeId;
    }

    public int getEditPermission() {
        return mNeweditPermission;
    }

    public void setEditPermission(int editPermission) {
        mNeweditPermission = editPermission;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    public boolean isShowingDialog() {
        return isShowingDialog;
    }

    public void setShowingDialog(boolean showingDialog) {
        isShowingDialog = showingDialog;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold viewHold;
        if (null == convertView) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.inspect_layout_right_item, null);
            viewHold.llContainer = (LinearLayout) convertView.findViewById(R.id.llContainer);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // A recycled row still holds the cells from its previous bind. Without clearing them, the
        // new cells would be added after the old ones and the row would keep growing.
        viewHold.llContainer.removeAllViews();

        final ImsMonitorMoudleListBean.DataBean templistbean = mList.get(position);
        // This map must be non-null whenever header ids are present, because every column looks up
        // its key in it.
        final Map<String, ImsMonitorMoudleListBean.ItemBean> tempMap = templistbean.getField();

        if (mHeadFieldIdList != null && mHeadFieldIdList.size() > 0) {
            for (int i = 0; i < mHeadFieldIdList.size(); i++) {
                final String key = mHeadFieldIdList.get(i);
                // A header id with no entry in the map gives a null itemBean. That cell shows
                // blank text, and its click and long-press handlers do nothing.
                final ImsMonitorMoudleListBean.ItemBean itemBean = tempMap.get(key);
                final String dataTypeTemp = itemBean != null ? itemBean.getDataType() : null;
                TextView tempview = (TextView) layoutinflater
                        .inflate(R.layout.inspect_layout_right_item_textview, null);
                LinearLayout.LayoutParams temparms = new LinearLayout.LayoutParams(
                        UtilTools.dip2px(context, 100), UtilTools.dip2px(
                        context, 45));

                if (itemBean != null) {
                    // Empty or missing values show four spaces rather than "", so the cell keeps a
                    // line of text height.
                    if (TextUtils.isEmpty(itemBean.getShowValue())) {
                        tempview.setText("    ");
                    } else {
                        tempview.setText("" + itemBean.getShowValue());
                    }
                } else {
                    tempview.setText("    ");
                }

                /**
                 * 单双数颜色控制
                 **/
                boolean isChosed = itemBean != null && itemBean.isChoed();
                // Color priority: a chosen item is orange in any column. Otherwise even columns
                // (0, 2, 4) are blue and odd columns are dark gray. The zero rule below can then
                // override that to light gray.
                if (isChosed) {
                    tempview.setTextColor(Color.parseColor("#FD8B18"));
                } else {
                    if (i % 2 == 0) {
                        tempview.setTextColor(Color.parseColor("#0264AF"));
                    } else {
                        tempview.setTextColor(Color.parseColor("#333333"));
                    }

                    /**
                     * 特殊类型及数据处理
                     **/
                    boolean isZero = false;
                    // Matches only the exact strings "0" and "0.0". Values such as "0.00" or " 0"
                    // keep their column color.
                    if (itemBean != null && "0".equals(itemBean.getOriginValue())) {
                        isZero = true;
                    }
                    if (itemBean != null && "0.0".equals(itemBean.getOriginValue())) {
                        isZero = true;
                    }
                    // Only data type "100001" is grayed when zero. A zero of any other type keeps
                    // its column color.
                    if ("100001".equals(dataTypeTemp)) {
                        if (isZero) {
                            tempview.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                }

                tempview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cells that are blank, whether missing or with an empty showValue, ignore
                        // taps.
                        if (itemBean != null && !TextUtils.isEmpty(itemBean.getShowValue())) {

                            // The single-set fragment opens only when dataType equals one of these
                            // two suffixed strings. Any other value opens the history activity,
                            // which also receives showValue and unit.
                            if ("100001--废弃".equals(dataTypeTemp) || "100004--废弃".equals(dataTypeTemp)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("spId", itemBean.getSpId());
                                bundle.putString("spName", itemBean.getSpName());
                                bundle.putString("dataType", itemBean.getDataType());
                                bundle.putString("originValue", itemBean.getOriginValue());
                                bundle.putString("editPermission", itemBean.getEditPermission());
                                bundle.putString("isWritable", itemBean.getIsWritable());
                                bundle.putString("isSecondConfirm", itemBean.getIsSecondConfirm());

                                ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsMonitorSingleSetFragment.class, true, bundle);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("spId", itemBean.getSpId());
                                intent.putExtra("spName", itemBean.getSpName());
                                intent.putExtra("editPermission", itemBean.getEditPermission());
                                intent.putExtra("isWritable", itemBean.getIsWritable());
                                intent.putExtra("dataType", itemBean.getDataType());
                                intent.putExtra("originValue", itemBean.getOriginValue());
                                intent.putExtra("showValue", itemBean.getShowValue());
                                intent.putExtra("unit", itemBean.getUnit());
                                intent.putExtra("isSecondConfirm", itemBean.getIsSecondConfirm());
                                intent.setClass(context, ImsMonitorHistoryActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                tempview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The checks run in a fixed order, and the first one that fails shows a
                        // toast and posts nothing. The order is: adapter-wide permission must be
                        // 1, the item's editPermission must not be "0", isWritable must not be
                        // "0", and the type must not be 100003 or 100004. A null editPermission or
                        // isWritable passes its check.
                        if (!isShowingDialog) {
                            if (itemBean != null && !TextUtils.isEmpty(itemBean.getShowValue())) {
                                final String editPermission = itemBean.getEditPermission();
                                final String dataType = itemBean.getDataType();
                                final String isWritable = itemBean.getIsWritable();

                                if (1 != mNeweditPermission) {
                                    Toast.makeText(context, "尚未分配控制权限，请后台开通", Toast.LENGTH_LONG).show();
                                } else if ("0".equals(editPermission)) {
                                    Toast.makeText(context, "没有操作权限", Toast.LENGTH_SHORT).show();
                                } else if ("0".equals(isWritable)) {
                                    Toast.makeText(context, "此监控点不可更改", Toast.LENGTH_SHORT).show();
                                } else if ("100003".equals(dataType) || "100004".equals(dataType)) {
                                    Toast.makeText(context, "在当前界面数据类型不可修改", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The event carries the column key, the cell's item and the
                                    // whole row record, so the receiver can tell which device and
                                    // field the long press was on.
                                    onRightItemLongClickSingleEvent event = new onRightItemLongClickSingleEvent();
                                    event.setDeviceTypeId(deviceTypeId);
                                    event.setFieldid(key);//列表标识id
                                    event.setItemBean(itemBean);//单条field数据
                                    event.setLineBean(templistbean);//单条设备数据
                                    ManagedEventBus.getInstance().post(event);
                                }
                            }
                        }
                        // Returning true consumes the long press even when it was refused, so the
                        // tap handler does not also fire afterward.
                        return true;
                    }

                });

                viewHold.llContainer.addView(tempview, temparms);
            }

            // Padding keeps every row at least five cells wide. For example, with 2 headers this
            // block is skipped, the next adds 3 blanks, and the row has 5 cells. Five or more
            // headers get no padding.
            if (mHeadFieldIdList.size() == 1) {
                for (int i = 0; i < 4; i++) {
                    TextView tempview = (TextView) layoutinflater
                            .inflate(R.layout.inspect_layout_right_item_textview, null);
                    LinearLayout.LayoutParams temparms = new LinearLayout.LayoutParams(
                            UtilTools.dip2px(context, 100), UtilTools.dip2px(
                            context, 45));

                    tempview.setText("");
                    viewHold.llContainer.addView(tempview, temparms);
                }
            }

            if (mHeadFieldIdList.size() == 2) {
                for (int i = 0; i < 3; i++) {
                    TextView tempview = (TextView) layoutinflater
                            .inflate(R.layout.inspect_layout_right_item_textview, null);
                    LinearLayout.LayoutParams temparms = new LinearLayout.LayoutParams(
                            UtilTools.dip2px(context, 100), UtilTools.dip2px(
                            context, 45));

                    tempview.setText("");
                    viewHold.llContainer.addView(tempview, temparms);
                }
            }

            if (mHeadFieldIdList.size() == 3) {
                for (int i = 0; i < 2; i++) {
                    TextView tempview = (TextView) layoutinflater
                            .inflate(R.layout.inspect_layout_right_item_textview, null);
                    LinearLayout.LayoutParams temparms = new LinearLayout.LayoutParams(
                            UtilTools.dip2px(context, 100), UtilTools.dip2px(
                            context, 45));

                    tempview.setText("");
                    viewHold.llContainer.addView(tempview, temparms);
                }
            }

            if (mHeadFieldIdList.size() == 4) {
                for (int i = 0; i < 1; i++) {
                    TextView tempview = (TextView) layoutinflater
                            .inflate(R.layout.inspect_layout_right_item_textview, null);
                    LinearLayout.LayoutParams temparms = new LinearLayout.LayoutParams(
                            UtilTools.dip2px(context, 100), UtilTools.dip2px(
                            context, 45));

                    tempview.setText("");
                    viewHold.llContainer.addView(tempview, temparms);
                }
            }
        } else {
            // With no headers, or a null header list, the row is five blank cells and the field
            // map is never read.
            for (int i = 0; i < 5; i++) {
                TextView tempview = (TextView) layoutinflater
                        .inflate(R.layout.inspect_layout_right_item_textview, null);
                LinearLayout.LayoutParams temparms = new LinearLayout.LayoutParams(
                        UtilTools.dip2px(context, 100), UtilTools.dip2px(
                        context, 45));

                tempview.setText("");
                viewHold.llContainer.addView(tempview, temparms);
            }
        }
        return convertView;
    }

    /**
     * Parses JSON text with fastjson and casts the result to Map. Text that parses to a JSON
     * object works, while text that parses to an array or a plain value fails the cast. No method
     * shown here calls this.
     */
    private Map createRightFieldData(String fields) {
        //  json 转换为对象
        Map maps = (Map) JSON.parse(fields);
        return maps;
    }

    /**
     * Holds only the container, since the cells inside are rebuilt on every bind.
     */
    static class ViewHold {
        LinearLayout llContainer;
    }
}

/*
 * Binds the list of repair items on the fill-order screen into expandable rows, each showing a
 * numbered header and exactly one detail child. The child view reads each item's descriptions and
 * fees straight from the shared list held by the adapter. When type equals "处理中", taps on the
 * fields either open picker screens (scan, parts library, option chooser) or open an edit dialog.
 * Dialog edits write back into the same list items and call notifyDataSetChanged, so the shown
 * values always come from the list. The hosting activity can swap the whole list with setmList.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.work.order.activity.ImsFillOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsOrderChoseAllDataActivity;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import net.lorrilio.ewaycloudims.work.order.widget.NestedListView;
import net.lorrilio.ewaycloudims.work.partslib.activity.ImsPartsLibListActivity;

public class ImsFillOrderExpandAdapter extends BaseExpandableListAdapter {
    // 上下文对象与inflater
    private ImsFillOrderActivity context;
    private LayoutInflater mLayoutInflater;
    /**
     * Shared, mutable list of repair items; the delete button and the edit dialog change it in
     * place, and every view is rebuilt from it.
     */
    private List<ImsOrderDetailBean.DataBean.ItemsBean> mList;
    /**
     * Combined with "ims" and the group index to form the id extra sent to the parts library
     * picker.
     */
    private String id;
    /**
     * Status text; only the value "处理中" makes the child fields respond to taps.
     */
    private String type;

    public ImsFillOrderExpandAdapter(ImsFillOrderActivity context, List<ImsOrderDetailBean.DataBean.ItemsBean> mList, String id, String type) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.id = id;
        this.type = type;
    }

    public List<ImsOrderDetailBean.DataBean.ItemsBean> getmList() {
        return mList;
    }

    /**
     * Replaces the backing list and redraws at once; passing null shows zero groups because
     * getGroupCount checks for null.
     */
    public void setmList(List<ImsOrderDetailBean.DataBean.ItemsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Returns null because the views read mList directly instead of going through getChild.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Each group has a single child, so the child position (always 0) is enough as its id.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Returns null because getGroupView reads from mList by index, not through getGroup.
     */
    public Object getGroup(int groupPosition) {
        return null;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolderParent mViewHolder;
        // Inflates and scales the layout only when there is no recycled view; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_fillorder_group_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolderParent();
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mViewHolder.ivIndicator = (ImageView) convertView.findViewById(R.id.ivIndicator);
            mViewHolder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolderParent) convertView.getTag();
        }

        if (isExpanded) {
            mViewHolder.ivIndicator.setImageResource(R.drawable.ims_arrow_up_mini);
        } else {
            mViewHolder.ivIndicator.setImageResource(R.drawable.ims_arrow_down_mini);
        }
        // Titles are 1-based, so group 0 shows "维修项目1" and group 2 shows "维修项目3".
        mViewHolder.tvName.setText("维修项目" + (groupPosition + 1));
        // The delete icon is hidden on the first group, so that item cannot be removed from this
        // header.
        if (groupPosition == 0) {
            mViewHolder.ivDelete.setVisibility(View.GONE);
        } else {
            mViewHolder.ivDelete.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, so it always holds the group index from the
        // latest bind.
        mViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing shifts later items down by one; notifyDataSetChanged rebinds every
                // header, so titles and captured indices are renumbered.
                mList.remove(groupPosition);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolderChild mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_order_fill_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolderChild();
            mViewHolder.tvObject = (TextView) convertView.findViewById(R.id.tvObject);
            mViewHolder.tvPheno = (TextView) convertView.findViewById(R.id.tvPheno);
            mViewHolder.tvReason = (TextView) convertView.findViewById(R.id.tvReason);
            mViewHolder.tvMeasure = (TextView) convertView.findViewById(R.id.tvMeasure);
            mViewHolder.tvCategory = (TextView) convertView.findViewById(R.id.tvCategory);
            mViewHolder.tvParts = (TextView) convertView.findViewById(R.id.tvParts);
            mViewHolder.llObject = (LinearLayout) convertView.findViewById(R.id.llObject);
            mViewHolder.llPheno = (LinearLayout) convertView.findViewById(R.id.llPheno);
            mViewHolder.llReason = (LinearLayout) convertView.findViewById(R.id.llReason);
            mViewHolder.llMeasure = (LinearLayout) convertView.findViewById(R.id.llMeasure);
            mViewHolder.llCategory = (LinearLayout) convertView.findViewById(R.id.llCategory);
            mViewHolder.llPartsArrow = (LinearLayout) convertView.findViewById(R.id.llPartsArrow);
            mViewHolder.tvItemPartFee = (TextView) convertView.findViewById(R.id.tvItemPartFee);
            mViewHolder.edItemOutFee = (TextView) convertView.findViewById(R.id.edItemOutFee);
            mViewHolder.edItemOtherFee = (TextView) convertView.findViewById(R.id.edItemOtherFee);
            mViewHolder.tvItmeTotalFee = (TextView) convertView.findViewById(R.id.tvItmeTotalFee);
            mViewHolder.partsListView = (NestedListView) convertView.findViewById(R.id.partsListView);
            mViewHolder.photoGridview = (NestedGridView) convertView.findViewById(R.id.gridView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolderChild) convertView.getTag();
        }
        // All text comes from the item at groupPosition, so a list edit followed by
        // notifyDataSetChanged is what refreshes this view.
        mViewHolder.tvObject.setText(mList.get(groupPosition).getSourceDesc());
        mViewHolder.tvPheno.setText(mList.get(groupPosition).getFaultTypeDesc());
        mViewHolder.tvReason.setText(mList.get(groupPosition).getFaultReasonDesc());
        mViewHolder.tvMeasure.setText(mList.get(groupPosition).getFaultProcessDesc());

        mViewHolder.tvCategory.setText(mList.get(groupPosition).getOrderTypeDesc());
        // Always shows two decimals, so 12.5 appears as "12.50".
        DecimalFormat df = new DecimalFormat("#.00");
        // A price of zero turns into the string "0.0" when added to "", which matches the check.
        // The part fee then shows "0.00" instead of being passed to the formatter.
        if (TextUtils.isEmpty("" + mList.get(groupPosition).getPartPrice()) || "0.0".equals(mList.get(groupPosition).getPartPrice() + "") || "0.00".equals(mList.get(groupPosition).getPartPrice() + "")) {
            mViewHolder.tvItemPartFee.setText("0.00");
        } else {
            mViewHolder.tvItemPartFee.setText(df.format(mList.get(groupPosition).getPartPrice()) + "");
        }
        // Unlike the part and total fees, a zero outside fee leaves the field blank rather than
        // showing "0.00".
        if (TextUtils.isEmpty("" + mList.get(groupPosition).getOutPrice()) || "0.0".equals(mList.get(groupPosition).getOutPrice() + "") || "0.00".equals(mList.get(groupPosition).getOutPrice() + "")) {
            mViewHolder.edItemOutFee.setText("");
        } else {
            mViewHolder.edItemOutFee.setText(df.format(mList.get(groupPosition).getOutPrice()) + "");
        }
        // A zero other fee is also left blank, matching the outside fee field.
        if (TextUtils.isEmpty("" + mList.get(groupPosition).getOtherPrice()) || "0.0".equals(mList.get(groupPosition).getOtherPrice() + "") || "0.00".equals(mList.get(groupPosition).getOtherPrice() + "")) {
            mViewHolder.edItemOtherFee.setText("");
        } else {
            mViewHolder.edItemOtherFee.setText(df.format(mList.get(groupPosition).getOtherPrice()) + "");
        }
        // The total follows the same rule as the part fee: zero shows "0.00", and any other value
        // goes through the two-decimal format.
        if (TextUtils.isEmpty("" + mList.get(groupPosition).getSumPrice()) || "0.0".equals(mList.get(groupPosition).getSumPrice() + "") || "0.00".equals(mList.get(groupPosition).getSumPrice() + "")) {
            mViewHolder.tvItmeTotalFee.setText("0.00");
        } else {
            mViewHolder.tvItmeTotalFee.setText(df.format(mList.get(groupPosition).getSumPrice()) + "");
        }
        // A new parts adapter is set on every bind, so a recycled view never keeps the parts of
        // another group.
        if (mList.get(groupPosition).getParts() != null && mList.get(groupPosition).getParts().size() > 0) {
            ImsPartsListAdapter temp = new ImsPartsListAdapter(context, mList.get(groupPosition).getParts(), null);
            mViewHolder.partsListView.setAdapter(temp);
            mViewHolder.tvParts.setText("配件信息如下");
        } else {
            // With no parts, an adapter built with a null list and the "O" argument is set, and
            // the heading text is cleared.
            ImsPartsListAdapter temp = new ImsPartsListAdapter(context, null, "O");
            mViewHolder.partsListView.setAdapter(temp);
            mViewHolder.tvParts.setText("");
        }
        // Without images the adapter is set to null, so a recycled grid does not show another
        // group's photos.
        if (mList.get(groupPosition).getImgs() != null && mList.get(groupPosition).getImgs().size() > 0) {
            // The photo adapter gets the group index along with the image list.
            ImsPhotoAdapter temp = new ImsPhotoAdapter(context, mList.get(groupPosition).getImgs(), groupPosition);
            mViewHolder.photoGridview.setAdapter(temp);
        } else {
            mViewHolder.photoGridview.setAdapter(null);
        }
        // The handlers below are attached only in this status; in any other status this method
        // sets none of them.
        if ("处理中".equals(type)) {
            mViewHolder.llPartsArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImsPartsLibListActivity.class);
                    intent.putExtra("type", "chosepart");
                    // The id extra joins the adapter id, "ims" and the group index; for id "A1"
                    // and group 2 it is "A1ims2".
                    intent.putExtra("id", id + "ims" + groupPosition);
                    context.startActivity(intent);
                }
            });
            mViewHolder.tvParts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImsPartsLibListActivity.class);
                    intent.putExtra("type", "chosepart");
                    intent.putExtra("id", id + "ims" + groupPosition);
                    context.startActivity(intent);
                }
            });
            mViewHolder.llObject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SweepActivity.class);
                    intent.putExtra(ImsKeyConstants.KEY_QRCODE, ImsKeyConstants.KEY_ORDER_REPORT_POSITION);
                    // The group index is used as the request code, so the scan result returned to
                    // the activity can be matched to its repair item.
                    context.startActivityForResult(intent, groupPosition);
                }
            });
            mViewHolder.llPheno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImsOrderChoseAllDataActivity.class);
                    intent.putExtra("position", groupPosition);
                    intent.putExtra("Type", "现象");
                    // The item's deviceId is passed along; editing the object text by hand clears
                    // it (flag 4 below).
                    intent.putExtra("deviceid", mList.get(groupPosition).getDeviceId());
                    context.startActivity(intent);
                }
            });
            mViewHolder.llReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImsOrderChoseAllDataActivity.class);
                    intent.putExtra("position", groupPosition);
                    intent.putExtra("Type", "原因");
                    intent.putExtra("deviceid", mList.get(groupPosition).getDeviceId());
                    context.startActivity(intent);
                }
            });
            mViewHolder.llMeasure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImsOrderChoseAllDataActivity.class);
                    intent.putExtra("position", groupPosition);
                    intent.putExtra("Type", "措施");
                    intent.putExtra("deviceid", mList.get(groupPosition).getDeviceId());
                    context.startActivity(intent);
                }
            });
            mViewHolder.llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category picker gets no deviceid, unlike the phenomenon, reason and
                    // measure pickers.
                    Intent intent = new Intent(context, ImsOrderChoseAllDataActivity.class);
                    intent.putExtra("position", groupPosition);
                    intent.putExtra("Type", "分类");
                    context.startActivity(intent);
                }

            });
            mViewHolder.tvPheno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  // 现象文本设置点击事件
                    // Tapping the text itself opens the edit dialog, while tapping the surrounding
                    // row opens the picker screen.
                    showEditDialog(mViewHolder.tvPheno , groupPosition, 0);
                }
            });
            mViewHolder.tvReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 原因文本设置点击事件
                    showEditDialog(mViewHolder.tvReason, groupPosition, 1);
                }
            });
            mViewHolder.tvMeasure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  // 措施文本设置点击事件
                    showEditDialog(mViewHolder.tvMeasure, groupPosition, 2);
                }
            });
            // Tapping the category text opens the picker, the same as tapping its row, not the
            // edit dialog.
            mViewHolder.tvCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 工单分类文本设置点击事件
                    Intent intent = new Intent(context, ImsOrderChoseAllDataActivity.class);
                    intent.putExtra("position", groupPosition);
                    intent.putExtra("Type", "分类");
                    context.startActivity(intent);
                }
            });
            mViewHolder.tvObject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 发生对象文本设置点击事件
                    showEditDialog(mViewHolder.tvObject, groupPosition,4);
                }
            });
            mViewHolder.edItemOutFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //支出费用设置点击事件
                    showEditDialog(mViewHolder.edItemOutFee, groupPosition, 5);
                }
            });
            mViewHolder.edItemOtherFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //其他费用设置点击事件
                        showEditDialog(mViewHolder.edItemOtherFee, groupPosition, 6);
                }
            });
        }
        return convertView;
    }
    // 显示编辑文本Dialog
    private void showEditDialog(TextView tv, final int groupPosition, final int flag) {
        final HintDialog mEditDialog = new HintDialog(context, R.style.HintDialog, false);
        // The dialog is shown before its edit box, content and keyboard are set.
        mEditDialog.show();
        mEditDialog.setEdit();
        // Text fields get the current text and the default keyboard. The fee flags below use the
        // "num" keyboard.
        if(flag==0||flag==1||flag==2||flag==3|flag == 4)
        {
            mEditDialog.setEditContent(tv.getText().toString());
            mEditDialog.showKeyboard("");
        }else if(flag==5||flag == 6)
        {
            // A fee showing "0.0" starts the dialog empty, so the user does not have to delete a
            // zero.
            if("0.0".equals(tv.getText().toString()))
            {
                mEditDialog.setEditContent("");
            }
            else {
                mEditDialog.setEditContent(tv.getText().toString());
            }
            mEditDialog.showKeyboard("num");
        }
        // Confirm writes the entered value into the item at groupPosition, then rebinds the list
        // so every view shows the new data.
        mEditDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 0) { // 现象内容设置
                    mList.get(groupPosition).setFaultTypeDesc(mEditDialog.getEdit());
                } else if (flag == 1) { // 原因内容设置
                    mList.get(groupPosition).setFaultReasonDesc(mEditDialog.getEdit());
                } else if (flag == 2) { // 措施内容设置
                    mList.get(groupPosition).setFaultProcessDesc(mEditDialog.getEdit());
                } else if (flag == 3) { // 工单分类设置
                    mList.get(groupPosition).setOrderTypeDesc(mEditDialog.getEdit());
                } else if (flag == 4) {  // 发生对象内容设置
                        // The trimmed input is compared with the current text, so confirming an
                        // unchanged name keeps sourceId and deviceId. Any real change clears both,
                        // which also empties the deviceid later sent to the pickers.
                        if(!tv.getText().toString().equals(mEditDialog.getEdit().trim()))
                        {
                            mList.get(groupPosition).setSourceDesc(mEditDialog.getEdit());
                            mList.get(groupPosition).setSourceId("");
                            mList.get(groupPosition).setDeviceId("");
                        }
                        // 用户手动输入就需要清空掉sourceId和deviceId
                } else if (flag == 5) {  //支出费用
                    // Input that is not a number makes parseFloat throw; the empty catch then
                    // leaves 0, so bad input sets the fee to zero.
                    float tempout = 0;
                    try {
                        tempout = Float.parseFloat(mEditDialog.getEdit());
                    } catch (Exception e) {

                    }
                    mList.get(groupPosition).setOutPrice(tempout);
                    // The total is rebuilt from all three parts after each edit. With part 10,
                    // outside 5.5 and other 2, the sum is 17.5 and shows as "17.50".
                    float total = mList.get(groupPosition).getPartPrice() + mList.get(groupPosition).getOutPrice() + mList.get(groupPosition).getOtherPrice();
                    mList.get(groupPosition).setSumPrice(total);
                } else if (flag == 6) {  //其他费用
                    float tempOther = 0;
                    try {
                        tempOther = Float.parseFloat(mEditDialog.getEdit());
                    } catch (Exception e) {

                    }
                    mList.get(groupPosition).setOtherPrice(tempOther);
                    // The same sum is rebuilt here, so the total stays correct whichever of the
                    // two fees was edited last.
                    float total = mList.get(groupPosition).getPartPrice() + mList.get(groupPosition).getOutPrice() + mList.get(groupPosition).getOtherPrice();
                    mList.get(groupPosition).setSumPrice(total);
                }
                // Rebinding here is what shows the new value; the dialog does not write to the
                // TextView itself.
                notifyDataSetChanged();
                //关闭软键盘
                mEditDialog.chanseInput();
                // The dialog is cleared before it is dismissed, on both confirm and cancel.
                mEditDialog.clearEdit();
                mEditDialog.dismiss();

            }
        });
        // Cancel closes the keyboard and dismisses the dialog without touching the list.
        mEditDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭软键盘
                mEditDialog.chanseInput();
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });
    }
    /**
     * Ids are the group and child positions, reported as stable.
     */
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the view can render before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each repair item always has exactly one child, the full detail view built in
        // getChildView.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the detail view's widgets so recycled views skip findViewById; the fee fields are
     * typed as TextView and edited through the dialog.
     */
    static class ViewHolderChild {
        private TextView tvObject;
        private TextView tvPheno;
        private TextView tvReason;
        private TextView tvMeasure;
        private TextView tvCategory;
        private TextView tvParts;
        private LinearLayout llObject;
        private LinearLayout llPheno;
        private LinearLayout llReason;
        private LinearLayout llMeasure;
        private LinearLayout llCategory;
        private LinearLayout llPartsArrow;
        private TextView tvItemPartFee;
        private TextView edItemOutFee;
        private TextView edItemOtherFee;
        private TextView tvItmeTotalFee;
        private NestedGridView photoGridview;
        private NestedListView partsListView;
    }

    /**
     * Holds the header's title, expand arrow and delete icon for view recycling.
     */
    static class ViewHolderParent {
        private TextView tvName;
        private ImageView ivIndicator;
        private ImageView ivDelete;
    }
}

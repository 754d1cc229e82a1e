/*
 * Shows inspection results as a two-level list: each entry of mList is a group (a project row),
 * and the entries of its getDetails() list are that group's children. Group views show the project
 * name and an arrow that follows the expanded state. Child views show the item content, a result
 * text chosen by the item's standard type, and photo, note and order buttons that open other
 * screens. Each button passes the item's data as JSON or as single fields. The type given at
 * construction decides whether the order button shows, and taskId is forwarded only to order
 * creation. Every view is bound straight from mList, so replacing it through setmList redraws the
 * whole list.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckFillOrderNoteActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckShowMutilResultPhotoActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskInspectResultBean;
import net.lorrilio.ewaycloudims.work.check.view.ImsCheckNoteDialog;
import net.lorrilio.ewaycloudims.work.order.activity.ImsCreateOrderActivity;

public class ImsCheckResultAdapter extends BaseExpandableListAdapter {
    /**
     * Used to get the inflater once, and later to start the photo, note and order screens and to
     * show toasts.
     */
    private Context context;
    // 父条目信息
    private List<ImsTaskInspectResultBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * type controls only the order button: "正常" hides it and "异常" shows it; taskId is only
     * forwarded to the order screen.
     */
    private String type, taskId;

    public ImsCheckResultAdapter(Context context, String type, List<ImsTaskInspectResultBean.DataBean.RowsBean> mList, String taskId) {
        super();
        this.context = context;
        this.type = type;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mList;
        this.taskId = taskId;
    }

    public List<ImsTaskInspectResultBean.DataBean.RowsBean> getmList() {
        return mList;
    }

    /**
     * Stores the caller's list as given and calls notifyDataSetChanged, so the list asks again for
     * group and child counts and rebinds the visible rows.
     */
    public void setmList(List<ImsTaskInspectResultBean.DataBean.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position inside its group, so the second detail of every group gets id 1.
        return childPosition;
    }

    // 返回一个显示方式
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolderChild mViewHolder = null;
        // Row views are recycled: a new one is inflated only when none is handed back, and its
        // views are looked up once and kept in the tag.
        if (convertView == null) {
            //解析子条目的布局
            convertView = mLayoutInflater.inflate(R.layout.ims_checkresult_child, null);
            // Scaling runs only on a fresh inflate, so a recycled row is never scaled a second
            // time.
            SupportMultipleScreensUtil.scale(convertView);
            //1.创建viewHolder对象
            mViewHolder = new ViewHolderChild();
            //2.给viewholder对象初始化
            mViewHolder.tvTakeOrder = (TextView) convertView.findViewById(R.id.tvTakeOrder);
            mViewHolder.tvTakePhoto = (TextView) convertView.findViewById(R.id.tvTakePhoto);
            mViewHolder.tvNote = (TextView) convertView.findViewById(R.id.tvNote);
            mViewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            mViewHolder.tvResult = (TextView) convertView.findViewById(R.id.tvResult);
            //3.记住viewholder对象
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolderChild) convertView.getTag();
        }

        // Visibility is set again on every bind because a recycled row carries over the state of
        // the row it showed before.
        if (type != null && "正常".equals(type)) {
            mViewHolder.tvTakeOrder.setVisibility(View.GONE);
        } else if (type != null && "异常".equals(type)) {
            mViewHolder.tvTakeOrder.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind so it uses this row's group and child positions;
        // the detail is serialized with fastjson and sent together with the group's site name,
        // site id and the task id.
        mViewHolder.tvTakeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImsCreateOrderActivity.class);
                intent.putExtra("Type", "CreateOrder");
                intent.putExtra("data", JSON.toJSONString(mList.get(groupPosition).getDetails().get(childPosition)));
                intent.putExtra("sitename", mList.get(groupPosition).getSiteName());
                intent.putExtra("siteid", mList.get(groupPosition).getSiteId());
                intent.putExtra("taskId", taskId);
                context.startActivity(intent);
            }
        });

        mViewHolder.tvContent.setText(mList.get(groupPosition).getDetails().get(childPosition).getContent());

        // Standard types "1", "2" and "4" show inspectResult as it is; for type "3" the status is
        // turned into a label, e.g. status "0" shows 异常 and "1" shows 正常.
        if ("1".equals(mList.get(groupPosition).getDetails().get(childPosition).getStandardType())) {
            mViewHolder.tvResult.setText(mList.get(groupPosition).getDetails().get(childPosition).getInspectResult());
        } else if ("2".equals(mList.get(groupPosition).getDetails().get(childPosition).getStandardType())) {
            mViewHolder.tvResult.setText(mList.get(groupPosition).getDetails().get(childPosition).getInspectResult());
        } else if ("4".equals(mList.get(groupPosition).getDetails().get(childPosition).getStandardType())) {
            mViewHolder.tvResult.setText(mList.get(groupPosition).getDetails().get(childPosition).getInspectResult());
        } else if ("3".equals(mList.get(groupPosition).getDetails().get(childPosition).getStandardType())) {
            // 按状态显示异常或正常
            if ("0".equals(mList.get(groupPosition).getDetails().get(childPosition).getStatus())) {
                mViewHolder.tvResult.setText("异常");
            } else if ("1".equals(mList.get(groupPosition).getDetails().get(childPosition).getStatus())) {
                mViewHolder.tvResult.setText("正常");
            }
        }

        // takePhoto 1 shows the photo button, which opens the photo screen with the item's images
        // as a JSON string; takePhoto 0 hides the button.
        if (1 == mList.get(groupPosition).getDetails().get(childPosition).getTakePhoto()) {
            mViewHolder.tvTakePhoto.setVisibility(View.VISIBLE);
            mViewHolder.tvTakePhoto.setText("照片");
            mViewHolder.tvTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentTemp = new Intent(context, ImsCheckShowMutilResultPhotoActivity.class);
                    intentTemp.putExtra("data", JSON.toJSONString(mList.get(groupPosition).getDetails().get(childPosition).getImgs()));
                    context.startActivity(intentTemp);
                }
            });
        } else if (mList.get(groupPosition).getDetails().get(childPosition).getTakePhoto() == 0) {
            mViewHolder.tvTakePhoto.setVisibility(View.GONE);
            mViewHolder.tvTakePhoto.setText("无照片");
            mViewHolder.tvTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "没有照片！", Toast.LENGTH_SHORT).show();
                }
            });
        }

        //显示说明
        if (!TextUtils.isEmpty(mList.get(groupPosition).getDetails().get(childPosition).getRemark())) {
            mViewHolder.tvNote.setVisibility(View.VISIBLE);
            mViewHolder.tvNote.setText("说明");
            mViewHolder.tvNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNoteDialogNew(groupPosition, childPosition);

                }
            });
        } else {
            mViewHolder.tvNote.setVisibility(View.GONE);
            mViewHolder.tvNote.setText("无说明");
            mViewHolder.tvNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "没有备注！", Toast.LENGTH_SHORT).show();
                }
            });
        }

        return convertView;
    }

    // 返回子条目孩子的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).getDetails().size();
    }


    // 获取组对象
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    // 获取组的个数
    @Override
    public int getGroupCount() {
        // mList must be non-null here, since its size is read without a check.
        return mList.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 返回一个显示方式
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolderParent mViewHolder = null;
        if (convertView == null) {
            //解析组的布局问题
            convertView = mLayoutInflater.inflate(R.layout.ims_checkresult_group, null);
            SupportMultipleScreensUtil.scale(convertView);
            //1.创建viewHolder对象
            mViewHolder = new ViewHolderParent();
            //2.给viewholder对象初始化
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mViewHolder.ivIndicator = (ImageView) convertView.findViewById(R.id.ivIndicator);
            mViewHolder.lliner = (LinearLayout) convertView.findViewById(R.id.lliner);
            //3.记住viewholder对象
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolderParent) convertView.getTag();
        }
        // The list calls getGroupView again when a group expands or collapses, so the arrow image
        // follows isExpanded.
        if (isExpanded) {// 展开
            mViewHolder.ivIndicator.setImageResource(R.drawable.ims_arrow_up_mini);
        } else {// 没有展开
            mViewHolder.ivIndicator.setImageResource(R.drawable.ims_arrow_down_mini);
        }
        mViewHolder.tvName.setText(mList.get(groupPosition).getProjectName());
        return convertView;
    }

    // 如果你的孩子是不可点击的，返回false，else返回true
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click handling.
        return true;
    }

    /**
     * Shows the note in a dialog: the dialog is shown first and then filled with the remark. A
     * processStatus of "0" shows 未处理 and "1" shows 已处理. The right button is hidden, and the left
     * button only closes the dialog.
     */
    public void showNoteDialog(int groupposition, int childposition) {
        final ImsCheckNoteDialog tempDialog = new ImsCheckNoteDialog(context, R.style.HintDialog);
        tempDialog.show();

        tempDialog.setEditTextContent(mList.get(groupposition).getDetails().get(childposition).getRemark());

        if ("0".equals(mList.get(groupposition).getDetails().get(childposition).getProcessStatus())) {
            tempDialog.setTextContent("未处理");
        } else if ("1".equals(mList.get(groupposition).getDetails().get(childposition).getProcessStatus())) {
            tempDialog.setTextContent("已处理");
        }
        tempDialog.setRightButtonInvisible();

        tempDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDialog.dismiss();
            }
        });
    }

    /**
     * Opens the note screen with the mFlag "已完成" and the item's process status, remark, budget,
     * remark image and status. The local image, position and detailId extras are sent as empty
     * strings.
     */
    public void showNoteDialogNew(int groupposition, int childposition){
        Intent intent = new Intent(context, ImsCheckFillOrderNoteActivity.class);
        intent.putExtra("mFlag", "已完成");
        intent.putExtra("processstatus", mList.get(groupposition).getDetails().get(childposition).getProcessStatus());
        intent.putExtra("remark", mList.get(groupposition).getDetails().get(childposition).getRemark());
        intent.putExtra("mBudget", mList.get(groupposition).getDetails().get(childposition).getBudget());
        intent.putExtra("remarkImg", mList.get(groupposition).getDetails().get(childposition).getRemarkImg());
        intent.putExtra("remarkImgLocal", "");
        intent.putExtra("position", "");
        intent.putExtra("detailId", "");
        intent.putExtra("mDetailStatus", mList.get(groupposition).getDetails().get(childposition).getStatus());

        // The context must be able to start an activity this way; the intent gets no extra flags.
        context.startActivity(intent);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    // 父类
    static class ViewHolderParent {
        TextView tvName;//名称
        ImageView ivIndicator;//箭头
        LinearLayout lliner;//线
    }

    //子条目
    static class ViewHolderChild {
        TextView tvTakeOrder;//制单
        TextView tvTakePhoto;//是否照相
        TextView tvNote;//说明
        TextView tvContent;//内容
        TextView tvResult;//结果

    }
}

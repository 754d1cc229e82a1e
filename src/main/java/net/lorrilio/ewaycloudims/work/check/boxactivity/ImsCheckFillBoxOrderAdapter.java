/*
 * Renders the inspection items of one check form in a RecyclerView, choosing for each row between
 * a numeric-entry layout and a normal/abnormal choice layout from a parallel list of view types.
 * Binding reads each detail bean to show its content, standard, photo action and abnormal marker.
 * Clicks open a photo capture, a photo viewer, a note screen or a numeric input dialog. Values
 * confirmed in the dialog are written both to the caller's SparseArray, keyed by adapter position,
 * and to the bean, and then the whole list is rebound so the marker is recomputed. The bean list
 * and the SparseArray are references passed in by the caller, so every status and result change
 * made here lands in the caller's objects.
 */
package net.lorrilio.ewaycloudims.work.check.boxactivity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckFillOrderNoteActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMutilPhotoActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRefreshScoreEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerDetailData;

public class ImsCheckFillBoxOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Activity activity;
    /**
     * Detail beans shown by position. Click handlers change their status and inspect result in
     * place, so these objects also hold the form's entered state.
     */
    private List<ImsServerDetailData.DataBean.DetailBean> mList;
    /**
     * Parallel to mList: entry i decides the layout of row i. The constructor replaces this
     * default empty list with the caller's list.
     */
    private List<Integer> mTypeList = new ArrayList<>();

    private String taskid;
    private String itemid;
    private String projectId;
    private String deviceId;

    /**
     * Entered text per adapter position, supplied by the caller. Binding restores text into input
     * rows only when this holds at least one entry, and showInputDialog adds each confirmed value.
     */
    SparseArray<String> etTextAry;

    InputMethodManager inputMethodManager;

    /**
     * Passed unchanged as the "mFlag" extra to both the photo viewer and the note screen.
     */
    private String mFlag;

    /**
     * Keeps references to the list, the type list and the SparseArray rather than copies, so mList
     * and mTypeList must stay the same length for getItemViewType to work.
     */
    public ImsCheckFillBoxOrderAdapter(Activity activity, List<ImsServerDetailData.DataBean.DetailBean> mList, List<Integer> mTypeList, SparseArray<String> etTextAry, String taskid, String itemid, String projectId, String deviceId, String mFlag) {
        this.mTypeList = mTypeList;
        this.activity = activity;
        this.mList = mList;
        this.etTextAry = etTextAry;
        this.taskid = taskid;
        this.itemid = itemid;
        this.deviceId = deviceId;
        this.mFlag = mFlag;

        this.projectId = projectId;

        inputMethodManager = (InputMethodManager) activity
                .getSystemService(activity.INPUT_METHOD_SERVICE);
    }

    /**
     * View-type codes expected in mTypeList. onCreateViewHolder inflates ims_check_fillorder_item
     * for 1 and ims_check_fillorder_item2 for 2.
     */
    public static final int TYPE_INPUT = 1;
    public static final int TYPE_CHOICE = 2;


    @Override
    public int getItemViewType(int position) {
        // mTypeList must hold one entry per mList item, either TYPE_INPUT or TYPE_CHOICE.
        int type = mTypeList.get(position);
        return type;
    }




    /**
     * Holder for value-entry rows (TYPE_INPUT).
     */
    static class ViewHolder1 extends RecyclerView.ViewHolder {
        public LinearLayout takePhoto;
        public TextView tvPhoto;

        public TextView tvNote;
        public LinearLayout llResult1;
        public EditText edResult;
        public TextView tvContent;
        public TextView tvStandard;
        public ImageView ivUnNormal;
        public TextView tvUnitInput;//单位输入框

        /**
         * Looks up every child once when the holder is created, so binding only updates these
         * views and never searches the layout again.
         */
        public ViewHolder1(View view) {
            super(view);
            takePhoto = (LinearLayout) view.findViewById(R.id.lltakePhoto);
            tvPhoto = (TextView) view.findViewById(R.id.tvTakePhoto);
            tvNote = (TextView) view.findViewById(R.id.tvNote);
            llResult1 = (LinearLayout) view.findViewById(R.id.llResult1);
            edResult = (EditText) view.findViewById(R.id.edResult);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvStandard = (TextView) view.findViewById(R.id.tvStandard);
            ivUnNormal = (ImageView) view.findViewById(R.id.ivUnNormal);
            tvUnitInput = (TextView) view.findViewById(R.id.tvUnitInput);
        }
    }


    /**
     * Holder for normal/abnormal choice rows (TYPE_CHOICE).
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
        public LinearLayout normal;
        public LinearLayout unnormal;
        public LinearLayout takePhoto;
        public TextView tvPhoto;
        public TextView tvNote;
        public TextView tvContent;
        public TextView tvStandard;
        public ImageView ivUnNormal;
        /**
         * Binding and both click handlers set these two images together, either swapping
         * ims_yixuanze and ims_weixuanze between them or giving both ims_weixuanze.
         */
        public ImageView ivImageNormal, ivImageUnNormal;

        public ViewHolder2(View view) {
            super(view);
            normal = (LinearLayout) view.findViewById(R.id.normal);
            unnormal = (LinearLayout) view.findViewById(R.id.unnormal);
            takePhoto = (LinearLayout) view.findViewById(R.id.lltakePhoto);
            tvPhoto = (TextView) view.findViewById(R.id.tvTakePhoto);
            tvNote = (TextView) view.findViewById(R.id.tvNote);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvStandard = (TextView) view.findViewById(R.id.tvStandard);
            ivUnNormal = (ImageView) view.findViewById(R.id.ivUnNormal);
            ivImageNormal = (ImageView) view.findViewById(R.id.ivImageNormal);
            ivImageUnNormal = (ImageView) view.findViewById(R.id.ivImageUnNormal);
        }
    }


    //刷新
    @Override
    public synchronized void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row is bound only from the bean at this position plus etTextAry. Click listeners
        // are attached again on every bind because holders are reused across positions.
        ImsServerDetailData.DataBean.DetailBean tempBean = mList.get(position);
        holder.setIsRecyclable(true);

        if (holder instanceof ViewHolder1) {
            final ViewHolder1 viewHolder = (ViewHolder1) holder;

            // A takePhoto value of 0 hides the photo action entirely. Any other value shows it,
            // with its label and action chosen by whether the bean already has images.
            if (tempBean.getTakePhoto() == 0) {
                viewHolder.takePhoto.setVisibility(View.GONE);
            } else {
                viewHolder.takePhoto.setVisibility(View.VISIBLE);
                if (tempBean.getImgs() == null || tempBean.getImgs().size() == 0) {
                    viewHolder.tvPhoto.setText("拍照");
                    final PhotoUtil photoUtil = new PhotoUtil(activity);// 拍照
                    viewHolder.takePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the item's content text under the key "detailname" through
                            // SysSpUtil, then asks PhotoUtil for a file named from the bean id;
                            // for example, id 42 gives "inspectDetailId420.png". The adapter
                            // position is passed along with it.
                            SysSpUtil.saveCheckTakePhotoFlag(activity,"detailname",mList.get(position).getContent().getContent());
                            LogCatUtil.ewayLog("----detailname----"+ mList.get(position).getContent().getContent());
                            photoUtil.takePhoto("inspectDetailId"+tempBean.getId()+"0.png", position);
                        }
                    });
                } else {
                    viewHolder.tvPhoto.setText("查看");
                    viewHolder.takePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SysSpUtil.saveCheckTakePhotoFlag(activity,"detailname",mList.get(position).getContent().getContent());
                            LogCatUtil.ewayLog("---detailname-----"+ mList.get(position).getContent().getContent());
                            // When images already exist, the button opens
                            // ImsCheckMutilPhotoActivity instead, passing the position, the whole
                            // bean serialised to JSON with fastjson, its id and mFlag.
                            Intent tempIntent = new Intent(activity, ImsCheckMutilPhotoActivity.class);
                            tempIntent.putExtra("positon", position);
                            tempIntent.putExtra("data", JSON.toJSONString(tempBean));
                            tempIntent.putExtra("id", tempBean.getId());
                            tempIntent.putExtra("mFlag", mFlag);
                            activity.startActivity(tempIntent);
                        }
                    });
                }
            }

            //备注
            viewHolder.tvNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNoteDialog(position);
                }
            });
            viewHolder.tvContent.setText(tempBean.getContent().getContent());
            // Standard types "1" and "4" show a single standard value with the unit. Every other
            // type shows a range; for example, start "10", end "20" and unit "V" give "10至20V".
            if ("1".equals(tempBean.getStandardType()) || "4".equals(tempBean.getStandardType())) {
                viewHolder.tvStandard.setText(tempBean.getStandardValue() + tempBean.getContent().getUnit());

            } else {
                viewHolder.tvStandard.setText(tempBean.getStartValue() + "至" + tempBean.getEndValue() + tempBean.getContent().getUnit());

            }
            // The unit is shown a second time beside the input field, separately from the standard
            // text.
            viewHolder.tvUnitInput.setText(tempBean.getContent().getUnit());
            // The abnormal marker is recomputed from the stored text on every bind. It is hidden
            // when etTextAry is empty or holds no text for this position.
            if (etTextAry.size() > 0) {
                String inspectresultTemp = etTextAry.get(position);
                viewHolder.edResult.setText(inspectresultTemp);
                if (!TextUtils.isEmpty(inspectresultTemp)) {
                    String standardTemp = tempBean.getStandardType();
                    // Type "1" compares the strings exactly, so an entry of "5.0" against a
                    // standard of "5" is flagged as abnormal.
                    if ("1".equals(standardTemp)) {
                        String standardValueTemp = tempBean.getStandardValue();
                        if (!inspectresultTemp.equals(standardValueTemp)) {
                            viewHolder.ivUnNormal.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ivUnNormal.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(standardTemp)) {
                        // Type "2" is a numeric range check whose bounds may arrive in either
                        // order.
                        String startValueTemp = tempBean.getStartValue();
                        String endVauleTemp = tempBean.getEndValue();
                        try {
                            float a = Float.parseFloat(inspectresultTemp);
                            float b = Float.parseFloat(startValueTemp);
                            float c = Float.parseFloat(endVauleTemp);
                            // 交换上下限
                            if (b > c) {
                                // Swaps b and c with arithmetic instead of a temporary variable.
                                // Start "20" and end "10" become b=10 and c=20, so an entry of
                                // "15" hides the marker and "25" shows it.
                                c += b;
                                b = c - b;
                                c -= b;
                            }
                            if (a >= b && a <= c) {
                                viewHolder.ivUnNormal.setVisibility(View.GONE);
                            } else {
                                viewHolder.ivUnNormal.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // Any entry or bound that cannot be parsed hides the marker and shows
                            // a toast. Because this runs during binding, the toast appears again
                            // each time the row is rebound.
                            viewHolder.ivUnNormal.setVisibility(View.GONE);
                            Toast.makeText(activity, "数值出错！", Toast.LENGTH_SHORT).show();
                        }
                    } else if ("4".equals(standardTemp)) {
                        // Type "4" is a score and is never flagged here; its upper limit is
                        // checked in showInputDialog instead.
                        viewHolder.ivUnNormal.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.ivUnNormal.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ivUnNormal.setVisibility(View.GONE);
            }

            //点击输入框事件
            viewHolder.edResult.setFocusable(false);
            // The EditText is made non-focusable so that a tap reaches this listener rather than
            // opening the soft keyboard. All entry goes through showInputDialog, which starts from
            // the field's current trimmed text.
            viewHolder.edResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputDialog(position, tempBean, viewHolder.edResult.getText().toString().trim());
                }
            });

        } else if (holder instanceof ViewHolder2) {
            final ViewHolder2 viewHolder = (ViewHolder2) holder;

            // Uses the same photo logic as the input row, except that the capture path does not
            // log the item name.
            if (tempBean.getTakePhoto() == 0) {
                viewHolder.takePhoto.setVisibility(View.GONE);
            } else {
                viewHolder.takePhoto.setVisibility(View.VISIBLE);
                if (tempBean.getImgs() == null || tempBean.getImgs().size() == 0) {
                    viewHolder.tvPhoto.setText("拍照");
                    final PhotoUtil photoUtil = new PhotoUtil(activity);// 拍照
                    viewHolder.takePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SysSpUtil.saveCheckTakePhotoFlag(activity,"detailname",mList.get(position).getContent().getContent());
                            photoUtil.takePhoto("inspectDetailId"+tempBean.getId()+"0.png", position);
                        }
                    });
                } else {
                    viewHolder.tvPhoto.setText("查看");
                    viewHolder.takePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SysSpUtil.saveCheckTakePhotoFlag(activity,"detailname",mList.get(position).getContent().getContent());
                            Intent tempIntent = new Intent(activity, ImsCheckMutilPhotoActivity.class);
                            tempIntent.putExtra("positon", position);
                            tempIntent.putExtra("data", JSON.toJSONString(tempBean));
                            tempIntent.putExtra("id", tempBean.getId());
                            tempIntent.putExtra("mFlag", mFlag);
                            activity.startActivity(tempIntent);
                        }
                    });
                }
            }

            //备注
            viewHolder.tvNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNoteDialog(position);
                }
            });
            viewHolder.tvContent.setText(tempBean.getContent().getContent());
            // Choice rows show the raw standard value without a unit.
            viewHolder.tvStandard.setText(tempBean.getStandardValue());
            // Status "0" means abnormal and shows the marker, and "1" means normal. Any other
            // value, including null, leaves both choices unmarked and the marker hidden.
            if ("0".equals(mList.get(position).getStatus())) {
                viewHolder.ivUnNormal.setVisibility(View.VISIBLE);
                viewHolder.ivImageNormal.setImageResource(R.drawable.ims_weixuanze);
                viewHolder.ivImageUnNormal.setImageResource(R.drawable.ims_yixuanze);
            } else if ("1".equals(mList.get(position).getStatus())) {
                viewHolder.ivUnNormal.setVisibility(View.GONE);
                viewHolder.ivImageNormal.setImageResource(R.drawable.ims_yixuanze);
                viewHolder.ivImageUnNormal.setImageResource(R.drawable.ims_weixuanze);
            } else {
                viewHolder.ivUnNormal.setVisibility(View.GONE);
                viewHolder.ivImageNormal.setImageResource(R.drawable.ims_weixuanze);
                viewHolder.ivImageUnNormal.setImageResource(R.drawable.ims_weixuanze);
            }
            viewHolder.normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes status "1" and the result text "正常" straight into the bean and
                    // repaints this holder's views directly, without notifying the adapter.
                    mList.get(position).setStatus("1");
                    mList.get(position).setInspectResult("正常");
                    viewHolder.ivUnNormal.setVisibility(View.GONE);
                    viewHolder.ivImageNormal.setImageResource(R.drawable.ims_yixuanze);
                    viewHolder.ivImageUnNormal.setImageResource(R.drawable.ims_weixuanze);

                }
            });
            viewHolder.unnormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing abnormal stores status "0" with the result "异常", repaints the
                    // holder, and immediately opens the note screen for this position.
                    mList.get(position).setStatus("0");
                    mList.get(position).setInspectResult("异常");
                    viewHolder.ivUnNormal.setVisibility(View.VISIBLE);
                    viewHolder.ivImageNormal.setImageResource(R.drawable.ims_weixuanze);
                    viewHolder.ivImageUnNormal.setImageResource(R.drawable.ims_yixuanze);
                    showNoteDialog(position);
                }
            });

        }
    }



    //备注
    public void showNoteDialog(int position) {

        // Starts ImsCheckFillOrderNoteActivity rather than showing a dialog. It copies the bean's
        // process status, remark, budget, remote and local remark images, id and position as
        // extras, using startActivity, so no result comes back to this call.
        Intent intent = new Intent(activity, ImsCheckFillOrderNoteActivity.class);
        intent.putExtra("mFlag", mFlag);
        intent.putExtra("processstatus", mList.get(position).getProcessStatus());
        intent.putExtra("remark",  mList.get(position).getRemark());
        intent.putExtra("mBudget",  mList.get(position).getBudget());
        intent.putExtra("remarkImg",  mList.get(position).getRemarkImg());
        intent.putExtra("remarkImgLocal",  mList.get(position).getRemarkImgLocal());
        intent.putExtra("position",  position);
        intent.putExtra("detailId",  mList.get(position).getId());
        activity.startActivity(intent);
    }

    //输入
    public void showInputDialog(final int position, final ImsServerDetailData.DataBean.DetailBean tempBean, String oldstr) {
        // Opens a HintDialog in edit mode, prefilled with oldstr and using the "num" keyboard. The
        // right button confirms the entry and the left button cancels it.
        final HintDialog mEditDialog = new HintDialog(activity, R.style.HintDialog, false);
        mEditDialog.show();
        mEditDialog.setEdit();
        mEditDialog.setEditContent(oldstr);
        mEditDialog.showKeyboard("num");

        mEditDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mEditDialog.getEdit();
                // Empty input only shows a toast and leaves the dialog open with nothing stored.
                if (!TextUtils.isEmpty(s.toString())) {

                    String standardTemp = tempBean.getStandardType();
                    if ("4".equals(standardTemp)) {
                        // 从标准值末尾的 ":xx分)" 中取出标准分
                        String tempStanderdValueStr = tempBean.getStandardValue();
                        // For score items, the maximum is cut from the standard text between the
                        // last ":" and the last "分)"; for example, "(标准:10分)" yields 10. An entry
                        // that is not a number, or that exceeds this maximum, is rejected with a
                        // toast, and the dialog stays open with nothing stored.
                        int tempStart = tempStanderdValueStr.lastIndexOf(":");
                        int tempEnd = tempStanderdValueStr.lastIndexOf("分)");
                        String temoStanderValueStr = tempStanderdValueStr.substring(tempStart + 1, tempEnd);
                        double tempStanderValue = Double.parseDouble(temoStanderValueStr);

                        double tempInput;
                        try {
                            tempInput = Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(activity, "数值出错！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (tempInput > tempStanderValue) {
                            Toast.makeText(activity, "不能超过标准分，请重新输入", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Accepted text goes into both etTextAry and the bean's inspect result.
                    // notifyDataSetChanged then rebinds every row so the abnormal marker reflects
                    // the new value, and the dialog closes.
                    String inputData = s.toString();
                    etTextAry.put(position, inputData);
                    mList.get(position).setInspectResult(inputData);
                    notifyDataSetChanged();
                    mEditDialog.chanseInput();
                    mEditDialog.clearEdit();
                    mEditDialog.dismiss();

                    // Status is set only after the rebind. Type "1" gets "1" only on an exact
                    // string match, and type "2" gets "1" only when the value lies inside the
                    // ordered range. Any mismatch stores "0" and opens the note screen.
                    if ("1".equals(standardTemp)) {
                        String standardValueTemp = tempBean.getStandardValue();
                        if (!inputData.equals(standardValueTemp)) {
                            showNoteDialog(position);
                            mList.get(position).setStatus("0");
                        } else {
                            mList.get(position).setStatus("1");
                        }
                    } else if ("2".equals(standardTemp)) {
                        String startValueTemp = tempBean.getStartValue();
                        String endVauleTemp = tempBean.getEndValue();
                        try {
                            float a = Float.parseFloat(inputData);
                            float b = Float.parseFloat(startValueTemp);
                            float c = Float.parseFloat(endVauleTemp);
                            // 交换上下限
                            if (b > c) {
                                c += b;
                                b = c - b;
                                c -= b;
                            }
                            if (a >= b && a <= c) {
                                mList.get(position).setStatus("1");
                            } else {
                                mList.get(position).setStatus("0");
                                showNoteDialog(position);
                            }
                        } catch (Exception e) {
                            // A number or bound that cannot be parsed leaves the status unchanged
                            // and only shows the toast.
                            Toast.makeText(activity, "数值出错！", Toast.LENGTH_SHORT).show();
                        }
                    } else if ("4".equals(standardTemp)) {
                        // A score entry that passed the maximum check is always marked normal, and
                        // each accepted score posts an ImsRefreshScoreEvent on ManagedEventBus.
                        mList.get(position).setStatus("1");

                        ManagedEventBus.getInstance().post(new ImsRefreshScoreEvent());
                    }

                } else {
                    Toast.makeText(activity, "请输入数值后再确认", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEditDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the dialog without touching etTextAry or the bean.
                mEditDialog.chanseInput();
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });

    }


    /**
     * Inflates the layout that matches the code from getItemViewType and scales it with
     * SupportMultipleScreensUtil before wrapping it in the matching holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_INPUT:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ims_check_fillorder_item, parent, false);
                SupportMultipleScreensUtil.scale(view1);
                ViewHolder1 mViewHolder = new ViewHolder1(view1);
                holder = mViewHolder;
                break;
            case TYPE_CHOICE:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ims_check_fillorder_item2, parent, false);
                SupportMultipleScreensUtil.scale(view2);
                ViewHolder2 mViewHolder2 = new ViewHolder2(view2);
                holder = mViewHolder2;
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter then reports no rows.
        return mList == null ? 0 : mList.size();
    }
}

/*
 * Binds each inspection detail row to a RecyclerView item with a photo button (take or view), a
 * remark dialog and a result field whose form depends on standardType. Types 1 and 2 use a numeric
 * EditText with an out-of-range flag, and type 3 uses a 正常/异常 dropdown. Text typed into any row
 * goes through one shared TextWatcher into etTextAry and the bean, keyed by etFocusPos, which the
 * focus listener sets. The watcher is added when a holder is attached and removed when it is
 * detached, and mBinding mutes it while onBindViewHolder sets text. Dropdown choices and remarks
 * are written straight into the beans in mList.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MtitleListPopupWindow;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckPhotoActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsInspectTaskDetailBean;
import net.lorrilio.ewaycloudims.work.check.view.ImsCheckNoteDialog;

/**
 * 巡检的填写
 */
public class ImsCheckFillOrderAdapter extends RecyclerView.Adapter<ImsCheckFillOrderAdapter.ViewHolder> {
    /**
     * Beans are changed in place (status, inspectResult, remark, processStatus), so the list
     * passed to the constructor carries every edit made here.
     */
    private List<ImsInspectTaskDetailBean.DataBean.DetailBean> mList;
    private Activity activity;
    /**
     * Holds the 正常/异常 label shown for each type 3 row, by adapter position; it is filled from the
     * bean status on bind and from the dropdown, and entries are never removed.
     */
    private Map<Integer, String> mPositonMap = new HashMap<>();
    private String taskid;
    private String itemid;
    /**
     * Compared with "已完成" in showNoteDialog to make the dialog read-only, and forwarded to the
     * photo screen.
     */
    private String mFlag;   // 是否完成
    InputMethodManager inputMethodManager;
    /**
     * Entered numeric text by adapter position; it is the same SparseArray passed to the
     * constructor, is written by textWatcher and is read back on bind.
     */
    SparseArray<String> etTextAry;


    public ImsCheckFillOrderAdapter(Activity activity, List<ImsInspectTaskDetailBean.DataBean.DetailBean> mList,
                                    SparseArray<String> etTextAry, String taskid, String itemid, String mFlag) {
        this.activity = activity;
        this.mList = mList;
        this.etTextAry = etTextAry;
        this.taskid = taskid;
        this.itemid = itemid;
        this.mFlag = mFlag;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    // 当前获得焦点的输入框位置
    int etFocusPos = -1;

    // 绑定时设置文字不应触发保存
    private boolean mBinding = false;

    /**
     * Each listener captures the bind-time position, which is reused for the bean, the maps and
     * the photo request; it is reset on every rebind, including after each notifyDataSetChanged.
     */
    @Override
    public synchronized void onBindViewHolder(ViewHolder holder, int position) {
        final ImsInspectTaskDetailBean.DataBean.DetailBean tempBean = mList.get(position);
        // A takePhoto value of 0 hides the photo button; any other value shows it.
        if (tempBean.getTakePhoto() == 0) { // 是否允许拍照
            holder.takePhoto.setVisibility(View.GONE);
        } else {
            holder.takePhoto.setVisibility(View.VISIBLE);

            // 按是否有图片来显示内容
            if (tempBean.getImgs() != null && tempBean.getImgs().size() != 0) {
                holder.tvPhoto.setText("查看");
                holder.takePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ImsCheckPhotoActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("imageid", tempBean.getImgs().get(0).getId());
                        intent.putExtra("url", tempBean.getImgs().get(0).getUrl());
                        intent.putExtra("description", tempBean.getImgs().get(0).getRemark());
                        intent.putExtra("createdDate", tempBean.getImgs().get(0).getCreatedDate());
                        intent.putExtra("id", tempBean.getId());
                        intent.putExtra("mFlag", mFlag);           // 完成状态
                        intent.putExtra("localPath", tempBean.getImgs().get(0).getLocalPath());
                        activity.startActivity(intent);
                    }
                });
            } else {
                holder.tvPhoto.setText("拍照");
                final PhotoUtil photoUtil = new PhotoUtil(activity);
                holder.takePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file name comes from the detail id, so id 42 gives
                        // "inspectDetailId42.png".
                        photoUtil.takePhoto("inspectDetailId" + tempBean.getId() + ".png", position);
                    }
                });
            }
        }

        // 备注事件
        holder.tvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoteDialog(position);
            }
        });

        holder.tvContent.setText(tempBean.getContent().getContent());

        // Types 1 and 2 show the numeric input row llResult1 and hide the dropdown row llResult.
        if ("1".equals(tempBean.getStandardType()) || "2".equals(tempBean.getStandardType())) {
            // 如果standardType =1、2，则为输入正常值，
            // standardType =1，则标准值为standardValue的值；
            // standardType=2，则正常值需要在startValue与endValue之间。如果在正常值区间，则该图标隐藏，在区间外则显示图标。
            if ("1".equals(tempBean.getStandardType())) {
                // The standard value and unit are joined with no space: value "5" and unit "kg"
                // give "5kg", and type 2 with start "1" and end "3" gives "1至3kg".
                holder.tvStandard.setText(tempBean.getStandardValue() + tempBean.getContent().getUnit());
            } else {
                holder.tvStandard.setText(tempBean.getStartValue() + "至" + tempBean.getEndValue() + tempBean.getContent().getUnit());
            }
            holder.tvUnitInput.setText(tempBean.getContent().getUnit());

            holder.llResult1.setVisibility(View.VISIBLE);
            holder.llResult.setVisibility(View.GONE);

            // Records which position the shared TextWatcher writes to; text typed into this field
            // is saved under whatever position last gained focus.
            holder.edResult.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        etFocusPos = position;
                        Log.e("tag", "etFocusPos焦点选中-" + etFocusPos);
                    }
                }
            });

            // When etTextAry is empty, the EditText text is left untouched and the flag is hidden.
            if (etTextAry.size() > 0) {

                String inspectresultTemp = etTextAry.get(position);
                // Keeps the shared watcher, if already attached to this holder, from saving this
                // programmatic text and calling notifyDataSetChanged in the middle of a bind.
                mBinding = true;
                holder.edResult.setText(inspectresultTemp);
                mBinding = false;
                if (!TextUtils.isEmpty(inspectresultTemp)) {
                    String standardTemp = tempBean.getStandardType();
                    if ("1".equals(standardTemp)) {
                        String standardValueTemp = tempBean.getStandardValue();
                        // Type 1 compares the strings exactly, so an entry of "5.0" against a
                        // standard of "5" shows the abnormal flag.
                        if (!inspectresultTemp.equals(standardValueTemp)) {
                            holder.ivUnNormal.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivUnNormal.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(standardTemp)) {
                        String startValueTemp = tempBean.getStartValue();
                        String endVauleTemp = tempBean.getEndValue();
                        try {
                            float inspectValue = Float.parseFloat(inspectresultTemp);
                            float startFloat = Float.parseFloat(startValueTemp);
                            float endFloat = Float.parseFloat(endVauleTemp);
                            // Swaps the bounds when they are reversed: start 10 and end 2 become
                            // start 12, then end 10, then start 2.
                            if (startFloat > endFloat) {
                                startFloat = startFloat + endFloat;
                                endFloat = startFloat - endFloat;
                                startFloat = startFloat - endFloat;
                            }
                            // Both bounds are inclusive, so with a range of 2 to 10 an entry of 10
                            // counts as normal and hides the flag.
                            if (inspectValue >= startFloat && inspectValue <= endFloat) {
                                holder.ivUnNormal.setVisibility(View.GONE);
                            } else {
                                holder.ivUnNormal.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            holder.ivUnNormal.setVisibility(View.GONE);
                            Toast.makeText(activity.getApplicationContext(), "数值出错！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    holder.ivUnNormal.setVisibility(View.GONE);
                }
            } else {
                holder.ivUnNormal.setVisibility(View.GONE);
            }
        } else if ("3".equals(tempBean.getStandardType())) {
            // standardType =3 是选择正常、异常
            holder.tvStandard.setText(tempBean.getStandardValue());
            // Type 3 hides the numeric row and shows the dropdown row.
            holder.llResult1.setVisibility(View.GONE);
            holder.llResult.setVisibility(View.VISIBLE);
            // A status of "0" maps to 异常 with the flag shown, and "1" maps to 正常 with the flag
            // hidden.
            if ("0".equals(mList.get(position).getStatus())) {
                //异常
                mPositonMap.put(position, "异常");
                holder.ivUnNormal.setVisibility(View.VISIBLE);
            } else if ("1".equals(mList.get(position).getStatus())) {
                //正常
                mPositonMap.put(position, "正常");
                holder.ivUnNormal.setVisibility(View.GONE);
            }


            holder.llResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popup lists 正常 at index 0 and 异常 at index 1; any index other than 0 is
                    // treated as 异常.
                    final MtitleListPopupWindow mtitleListPopupWindow = new MtitleListPopupWindow(activity);
                    List<String> mListTemp = new ArrayList<String>();
                    mListTemp.add("正常");
                    mListTemp.add("异常");
                    mtitleListPopupWindow.changeData(mListTemp);
                    mtitleListPopupWindow.showAsDropDown(holder.tvResult);
                    mtitleListPopupWindow.setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener() {
                        @Override
                        public void onPopupWindowItemClick(final int pos) {
                            if (pos == 0) {
                                mPositonMap.put(position, "正常");
                                holder.tvResult.setText("正常");

                                mList.get(position).setStatus("1");
                                mList.get(position).setInspectResult("正常");
                                // Rebinds every row, so this row's flag and label are refreshed
                                // from the updated status.
                                notifyDataSetChanged();
                            } else {
                                mList.get(position).setStatus("0");
                                mList.get(position).setInspectResult("异常");
                                mPositonMap.put(position, "异常");
                                holder.tvResult.setText("异常");
                                notifyDataSetChanged();
                            }
                        }
                    });

                }
            });

            // Rows with no recorded label show an empty result.
            if (mPositonMap.containsKey(position)) {
                holder.tvResult.setText(mPositonMap.get(position));
            } else {
                holder.tvResult.setText("");
            }
        }


    }

    /**
     * 备注事件
     */
    public void showNoteDialog(final int position) {
        // The dialog is shown first and then filled with the bean's remark; a processStatus other
        // than "0" or "1" leaves the dialog's status text as it was.
        final ImsCheckNoteDialog tempDialog = new ImsCheckNoteDialog(activity, R.style.HintDialog);
        tempDialog.show();
        tempDialog.setEditTextContent(mList.get(position).getRemark());

        if ("0".equals(mList.get(position).getProcessStatus())) {
            tempDialog.setTextContent("未处理");
        } else if ("1".equals(mList.get(position).getProcessStatus())) {
            tempDialog.setTextContent("已处理");
        }
        // For a finished task, the confirm button is hidden and both the status and the remark
        // become read-only.
        if ("已完成".equals(mFlag)) {
            tempDialog.setRightButtonInvisible();
            tempDialog.setmRlResultNotClick();
            tempDialog.setRemarkNoEditable();
        }

        tempDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDialog.dismiss();
            }
        });
        // Confirm needs both the remark and the status text to be non-empty, otherwise the dialog
        // stays open; a status text that is neither label leaves processStatus unchanged.
        tempDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edstr = tempDialog.getEditTextContent();
                String constr = tempDialog.getTextContent();
                if (TextUtils.isEmpty(edstr) || TextUtils.isEmpty(constr)) {
                    Toast.makeText(activity, "请填写内容再确认，否则请取消！", Toast.LENGTH_SHORT).show();
                } else {
                    mList.get(position).setRemark(edstr);
                    if ("未处理".equals(constr)) {
                        mList.get(position).setProcessStatus("0");
                    } else if ("已处理".equals(constr)) {
                        mList.get(position).setProcessStatus("1");
                    }
                    tempDialog.dismiss();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates against the parent with attachToRoot false, so the RecyclerView adds the view
        // itself, then scales it for the screen.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_check_fillorder_item, parent, false);
        SupportMultipleScreensUtil.scale(view);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    /**
     * Caches the item's views; llResult1 is the numeric input row and llResult is the dropdown
     * row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPhoto;
        public TextView tvNote;
        public TextView tvResult;
        public LinearLayout takePhoto, llResult, llResult1;
        public TextView tvContent, tvStandard, tvUnitInput;
        public EditText edResult;
        public ImageView ivUnNormal;

        public ViewHolder(View view) {
            super(view);
            takePhoto = (LinearLayout) view.findViewById(R.id.lltakePhoto);
            tvPhoto = (TextView) view.findViewById(R.id.tvTakePhoto);
            tvNote = (TextView) view.findViewById(R.id.tvNote);
            llResult = (LinearLayout) view.findViewById(R.id.llResult);
            llResult1 = (LinearLayout) view.findViewById(R.id.llResult1);
            tvResult = (TextView) view.findViewById(R.id.tvResult);
            edResult = (EditText) view.findViewById(R.id.edResult);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvStandard = (TextView) view.findViewById(R.id.tvStandard);
            ivUnNormal = (ImageView) view.findViewById(R.id.ivUnNormal);
            tvUnitInput = (TextView) view.findViewById(R.id.tvUnitInput);
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }


    // 保存获得焦点的输入框内容
    TextWatcher textWatcher =  new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips text that onBindViewHolder sets itself.
            if (mBinding) {
                return;
            }
            Log.e("tag", "index=" + etFocusPos + ",save=" + s.toString());

            // This needs etFocusPos to hold a valid position, set by the focus listener before
            // typing, since it starts at -1 and is used as the list index.
            etTextAry.put(etFocusPos, s.toString());
            mList.get(etFocusPos).setInspectResult(s.toString());

            // Rebinds every row so the abnormal flag reflects the new value; setText during that
            // rebind runs under mBinding.
            notifyDataSetChanged();
        }
    };

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.e("tag", "隐藏item="+holder.getAdapterPosition());
        // The watcher is shared, so a detached holder must drop it; otherwise text set on recycled
        // views could be saved under the focused position.
        holder.edResult.removeTextChangedListener(textWatcher);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Log.e("tag", "显示item="+holder.getAdapterPosition());
        holder.edResult.addTextChangedListener(textWatcher);

        // After a rebind, gives focus back to the field that had it and puts the caret at the end
        // of its text.
        if (etFocusPos == holder.getAdapterPosition()) {
            holder.edResult.requestFocus();
            holder.edResult.setSelection(holder.edResult.getText().length());
        }
    }
}

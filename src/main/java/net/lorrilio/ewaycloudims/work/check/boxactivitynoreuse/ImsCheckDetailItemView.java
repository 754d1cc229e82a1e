/*
 * Builds one row of an inspection or maintenance form for a single detail bean and writes the
 * user's edits back into that bean. The constructor stores its arguments, initView inflates and
 * binds the child views, and refreshDataAndView fills them and attaches every listener. Typing in
 * the result box updates the bean's inspectResult and status and posts an event on
 * ManagedEventBus. The photo, note and guidance areas open other activities or a dialog using the
 * bean's data. The host can show and set the selection checkbox through setShowChoseLayout,
 * setChosed and isChosed.
 */
package net.lorrilio.ewaycloudims.work.check.boxactivitynoreuse;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialogTwo;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckFillOrderNoteActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMutilPhotoActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRefreshScoreEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerDetailData;
import net.lorrilio.ewaycloudims.work.check.bean.ImsToNoteOrNotEvent;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;

/**
 * 单个检查项单独处理
 */

public class ImsCheckDetailItemView extends LinearLayout {

    ImageView ivInvalidHint;
    TextView tvContentName;
    TextView tvStandardName;
    TextView tvContent;
    TextView tvStandard;
    TextView tvUnitInput;

    EditText edResult;
    LinearLayout lltakePhoto;

    TextView tvTakePhoto;

    LinearLayout llCheckNote;
    ImageView ivUnNormal;

    LinearLayout llChosed;
    ImageView ivChosed;
    LinearLayout llZhiYin;

    /**
     * Selection flag flipped by tapping llChosed or set by setChosed; it only swaps the checkbox
     * icon and posts no event.
     */
    private boolean isChosed = false;
    /**
     * Copied from the bean's enabled value on each refresh and overwritten by
     * setStateandInvalidPic; "0" shows the invalid hint, and the current value is sent with every
     * ImsToNoteOrNotEvent.
     */
    private String mEnableState = "";

    /**
     * Index of this row, passed unchanged to the camera call, both launched activities and the
     * posted event.
     */
    private int position;
    private Activity mContext;
    private ImsServerDetailData.DataBean.DetailBean mDetailBean;
    private String mFlag;//点检/维保
    private CheckEntryType mCheckEntryType;//呈现的类型


    /**
     * Fields are assigned before initView because initView and refreshDataAndView read mDetailBean
     * and mCheckEntryType.
     */
    public ImsCheckDetailItemView(Activity context, ImsServerDetailData.DataBean.DetailBean mDetailBean, int position, String mFlag, CheckEntryType mCheckEntryType) {
        super(context);
        mContext = context;
        this.position = position;
        this.mFlag = mFlag;
        this.mDetailBean = mDetailBean;
        this.mCheckEntryType = mCheckEntryType;

        initView();
    }

    public void initView() {
        // Inflated with no parent, so the root's own layout params are ignored; the view is added
        // at the end with MATCH_PARENT params instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ims_check_fillorder_item_noreuse, null);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvStandard = (TextView) view.findViewById(R.id.tvStandard);
        edResult = (EditText) view.findViewById(R.id.edResult);
        tvContentName = (TextView) view.findViewById(R.id.tvContentName);
        tvStandardName = (TextView) view.findViewById(R.id.tvStandardName);
        this.setOrientation(VERTICAL);

        // Only CHECK_WEIBAO relabels the two captions; every other entry type keeps the layout's
        // captions.
        if (mCheckEntryType == CheckEntryType.CHECK_WEIBAO) {
            tvContentName.setText("维保内容：");
            tvStandardName.setText("维保标准：");
        }

        // Standard type "3" keeps the layout's input type; every other type is limited to signed
        // decimal numbers.
        if (!"3".equals(mDetailBean.getStandardType())) {//不是评分，可输入带符号的数字和小数点
            edResult.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        tvUnitInput = (TextView) view.findViewById(R.id.tvUnitInput);
        lltakePhoto = (LinearLayout) view.findViewById(R.id.lltakePhoto);
        tvTakePhoto = (TextView) view.findViewById(R.id.tvTakePhoto);
        llCheckNote = (LinearLayout) view.findViewById(R.id.llCheckNote);
        llZhiYin = (LinearLayout) view.findViewById(R.id.llZhiYin);
        ivUnNormal = (ImageView) view.findViewById(R.id.ivUnNormal);
        ivInvalidHint = (ImageView) view.findViewById(R.id.ivInvalidHint);
        llChosed = (LinearLayout) view.findViewById(R.id.llChosed);
        ivChosed = (ImageView) view.findViewById(R.id.ivChosed);

        // Called only after all findViewById calls, because it touches every bound view; the row
        // is attached to this layout afterwards.
        refreshDataAndView();
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 刷新数据
     */
    public void refreshDataAndView() {
        // These values are captured as finals, so the TextWatcher below compares input against the
        // standard as it was when refreshDataAndView ran.
        final String inspectresultTemp = mDetailBean.getInspectResult();
        final String standardTemp = mDetailBean.getStandardType();//1：文本型(100%显示可输入数字)  2：范围型(显示范围) 3:评分 4:倒扣
        mEnableState = mDetailBean.getEnabled();//是否失效  0,失效 1,正常
        final String standardValueTemp = mDetailBean.getStandardValue();//标准值
        final String startValueTemp = mDetailBean.getStartValue();//标准值起始
        final String endVauleTemp = mDetailBean.getEndValue();//标准值结束值
        String unitTemp = mDetailBean.getContent().getUnit();
        // A null or empty unit becomes "", so the text built below never ends with "null".
        if (TextUtils.isEmpty(unitTemp)) {
            unitTemp = "";
        }
        //点检内容
        tvContent.setText(mDetailBean.getContent().getContent());
        //标准类型 1：文本型(100%显示可输入数字)  2：范围型(显示范围) 3:评分 4:倒扣
        if ("1".equals(mDetailBean.getStandardType()) || "4".equals(mDetailBean.getStandardType()) || "3".equals(mDetailBean.getStandardType())) {//标准值
            // Types 1, 3 and 4 show the single standard value; any other type, including 2, shows
            // a range, e.g. start "10", end "20", unit "℃" gives "10至20℃".
            tvStandard.setText(mDetailBean.getStandardValue() + unitTemp);
        } else {//范围值
            tvStandard.setText(mDetailBean.getStartValue() + "至" + mDetailBean.getEndValue() + unitTemp);
        }
        //单位
        tvUnitInput.setText(unitTemp);
        //用户输入/扫描的结果
        edResult.setText(inspectresultTemp == null ? "" : inspectresultTemp);
        //标准值 (标准类型 1：文本型  2：范围型 3:评分 4:倒扣)
        if (!TextUtils.isEmpty(inspectresultTemp)) {
            // Type 1 compares exact strings, so "5.0" against a standard of "5" shows the red
            // mark.
            if ("1".equals(standardTemp)) {
                if (!inspectresultTemp.equals(standardValueTemp)) {
                    ivUnNormal.setVisibility(VISIBLE);
                } else {
                    ivUnNormal.setVisibility(GONE);
                }
            } else if ("2".equals(standardTemp)) {//范围值需要单独判断是否是数字
                // Any parse failure (non-numeric input or bounds, or a null bound) falls to the
                // catch and hides the mark. Reversed bounds are swapped: start 20, end 10, input
                // 15 gives min 10, max 20, so 15 is in range and hidden.
                try {
                    float inspectValue = Float.parseFloat(inspectresultTemp);
                    float minValue = Float.parseFloat(startValueTemp);
                    float maxValue = Float.parseFloat(endVauleTemp);
                    if (minValue > maxValue) {
                        float temp;
                        temp = minValue;
                        minValue = maxValue;
                        maxValue = temp;
                    }
                    if (inspectValue >= minValue && inspectValue <= maxValue) {
                        ivUnNormal.setVisibility(GONE);
                    } else {
                        ivUnNormal.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {//不是数字，直接不显示红色感叹号
                    ivUnNormal.setVisibility(GONE);
                }
            } else if ("4".equals(standardTemp) || "3".equals(standardTemp)) {//可输入任意类型
                ivUnNormal.setVisibility(GONE);
            }
        } else {
            ivUnNormal.setVisibility(GONE);
        }

        // Only the exact string "0" shows the invalid hint; null or any other value hides it.
        if ("0".equals(mEnableState)) {//失效
            ivInvalidHint.setVisibility(VISIBLE);
        } else {
            ivInvalidHint.setVisibility(GONE);
        }

        llChosed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChosed) {
                    isChosed = true;
                    ivChosed.setImageResource(R.drawable.eway_checkbox_pressed);
                } else {//取消
                    isChosed = false;
                    ivChosed.setImageResource(R.drawable.eway_checkbox_normal);
                }
            }
        });
        //照片处理
        if (mDetailBean.getTakePhoto() == 0) {//不需要拍照
            lltakePhoto.setVisibility(GONE);
        } else {//需要拍照
            lltakePhoto.setVisibility(VISIBLE);
            // With no images the button takes a photo named from the detail id, e.g. id 42 gives
            // "inspectDetailId420.png".
            if (mDetailBean.getImgs() == null || mDetailBean.getImgs().size() == 0) {
                tvTakePhoto.setText("拍照");
                final PhotoUtil photoUtil = new PhotoUtil(mContext);
                lltakePhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item's content text is saved under "detailname" before the camera
                        // starts.
                        SysSpUtil.saveCheckTakePhotoFlag(mContext, "detailname", mDetailBean.getContent().getContent());
                        photoUtil.takePhoto("inspectDetailId" + mDetailBean.getId() + "0.png", position);
                    }
                });
            } else {
                // With images present the button opens the multi-photo screen with the bean
                // serialized by fastjson; the position extra uses the key "positon", so the
                // receiver must read that key.
                tvTakePhoto.setText("查看");
                lltakePhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SysSpUtil.saveCheckTakePhotoFlag(mContext, "detailname", mDetailBean.getContent().getContent());
                        Intent tempIntent = new Intent(mContext, ImsCheckMutilPhotoActivity.class);
                        tempIntent.putExtra("positon", position);
                        tempIntent.putExtra("data", JSON.toJSONString(mDetailBean));
                        tempIntent.putExtra("id", mDetailBean.getId());
                        tempIntent.putExtra("mFlag", mFlag);
                        mContext.startActivity(tempIntent);
                    }
                });
            }
        }


//        这里用到备注，需要单独跳转界面才能输入。也只能跳转过去，除非自定义带备注的编辑框
        llCheckNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toNoteActivity();
            }
        });

        /**
         * 输入框监听
         */
        edResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box clears the result, marks the item normal and posts a normal event.
                // This runs before the type-4 check, so clearing the box never triggers the
                // over-limit toast.
                if (s == null || TextUtils.isEmpty(s.toString())) {//为空
                    mDetailBean.setInspectResult("");
                    mDetailBean.setStatus("1");//正常
                    postDatatoActivity(true);
                    return;
                }
                String inputData = s.toString();
                // Type 4 reads the maximum from the text between the last ":" and the last "分)",
                // e.g. "扣分(满分:10分)" gives 10. Non-numeric input leaves overStandard false and is
                // kept.
                if ("4".equals(standardTemp)) {
                    int tempStart = standardValueTemp.lastIndexOf(":");
                    int tempEnd = standardValueTemp.lastIndexOf("分)");
                    String temoStanderValueStr = standardValueTemp.substring(tempStart + 1, tempEnd);
                    double tempStanderValue = Double.parseDouble(temoStanderValueStr);
                    boolean overStandard = false;
                    try {
                        overStandard = Double.parseDouble(inputData) > tempStanderValue;
                    } catch (NumberFormatException e) {
                    }
                    // Input above the maximum, e.g. 12 against 10, shows a toast and clears the
                    // box. Clearing re-enters afterTextChanged with empty text, which marks the
                    // item normal and posts a normal event.
                    if (overStandard) {
                        Toast tempToast = Toast.makeText(mContext, "不能超过标准分，请重新输入", Toast.LENGTH_SHORT);
                        tempToast.setGravity(Gravity.CENTER, 0, 0);
                        tempToast.show();
                        edResult.setText("");
                        return;
                    }
                }

                //不为空
                mDetailBean.setInspectResult(inputData);//保存输入的值
                // Both the event and the status depend only on the exact string match; the event
                // carries isNormal rather than status.
                if ("1".equals(standardTemp)) {//文本型
                    if (!inputData.equals(standardValueTemp)) {//不一致
                        postDatatoActivity(false);
                        mDetailBean.setStatus("0");//异常
                    } else {
                        postDatatoActivity(true);
                        mDetailBean.setStatus("1");//正常
                    }
                } else if ("2".equals(standardTemp)) {//范围值

                    // Same bound swap as in refreshDataAndView; if any value fails to parse,
                    // status and event are skipped and the previous status stays.
                    try {
                        float inspectValue = Float.parseFloat(inputData);
                        float minValue = Float.parseFloat(startValueTemp);
                        float maxValue = Float.parseFloat(endVauleTemp);
                        if (minValue > maxValue) {
                            float temp;
                            temp = minValue;
                            minValue = maxValue;
                            maxValue = temp;
                        }
                        if (inspectValue >= minValue && inspectValue <= maxValue) {
                            mDetailBean.setStatus("1");//正常
                            postDatatoActivity(true);
                        } else {
                            mDetailBean.setStatus("0");//异常
                            postDatatoActivity(false);
                        }
                    } catch (Exception e) {
                    }

                } else if ("4".equals(standardTemp) || "3".equals(standardTemp)) {//可输入任意类型
                    mDetailBean.setStatus("1");//正常
                    ManagedEventBus.getInstance().post(new ImsRefreshScoreEvent());
                }
            }
        });

        // The guidance button appears only when the content has guidance text; its click shows
        // that text in a dialog.
        if(TextUtils.isEmpty(mDetailBean.getContent().getGuidance())){
            llZhiYin.setVisibility(GONE);
        }else{
            llZhiYin.setVisibility(VISIBLE);
        }
        /**
         * 是否显示操作指引详情
         */
        llZhiYin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOkDialog(mDetailBean.getContent().getGuidance());
            }
        });
    }

    /**
     * 更改状态 和 图标
     *
     * @param show
     */
    public void setStateandInvalidPic(boolean show) {
        // Changes only the local state and the hint icon, not the bean; the next
        // refreshDataAndView resets mEnableState from getEnabled().
        if (show) {
            mEnableState = "1";
            ivInvalidHint.setVisibility(GONE);
        } else {
            mEnableState = "0";
            ivInvalidHint.setVisibility(VISIBLE);
        }
    }

    /**
     * 提示对话框
     *
     * @param text
     */
    public void showOkDialog(String text) {
        // A one-button dialog showing the text with the notation icon hidden; the right button
        // only dismisses it.
        final HintKnowDialogTwo hintDialog = new HintKnowDialogTwo(mContext, R.style.HintDialog);

        hintDialog.show();
        hintDialog.mTvDialogHint.setText(text);
        hintDialog.ivNotation.setVisibility(View.GONE);
        hintDialog.mTvDialogRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hintDialog.dismiss();
            }
        });
    }

    /**
     * 设置选择区域控件的显示隐藏
     */
    public void setShowChoseLayout(boolean show) {
        // Row and icon are hidden together, so a hidden checkbox cannot be tapped.
        if (show) {
            llChosed.setVisibility(VISIBLE);
            ivChosed.setVisibility(VISIBLE);
        } else {
            llChosed.setVisibility(GONE);
            ivChosed.setVisibility(GONE);
        }
    }

    /**
     * Sets the flag directly and shows the same icons as a tap, without toggling.
     */
    public void setChosed(boolean chosed) {
        isChosed = chosed;
        if (isChosed) {//选中
            ivChosed.setImageResource(R.drawable.eway_checkbox_pressed);
        } else {//取消
            ivChosed.setImageResource(R.drawable.eway_checkbox_normal);
        }
    }

    public boolean isChosed() {
        return isChosed;
    }

    /**
     * Sends the bean's note fields together with mEnableState, position, id and isNormal; the
     * bean's status is not part of the event.
     */
    public void postDatatoActivity(boolean isNormal) {
        ManagedEventBus.getInstance().post(new ImsToNoteOrNotEvent(mFlag, mDetailBean.getProcessStatus(),
                mDetailBean.getRemark(), mDetailBean.getBudget(),
                mEnableState, mDetailBean.getRemarkImg(), mDetailBean.getRemarkImgLocal(), position,
                mDetailBean.getId(), isNormal));
    }

    /**
     * 跳转备注界面
     */
    public void toNoteActivity() {
        // Extra keys here must match those read by ImsCheckFillOrderNoteActivity. The status sent
        // is whatever the TextWatcher last stored in the bean.
        Intent intent = new Intent(mContext, ImsCheckFillOrderNoteActivity.class);
        intent.putExtra("mFlag", mFlag);
        intent.putExtra("processstatus", mDetailBean.getProcessStatus());//处理办法
        intent.putExtra("remark", mDetailBean.getRemark());//处理备注
        intent.putExtra("mBudget", mDetailBean.getBudget());//预算额度
        intent.putExtra("remarkImg", mDetailBean.getRemarkImg());//图片Url
        intent.putExtra("remarkImgLocal", mDetailBean.getRemarkImgLocal());//本地图片Url
        intent.putExtra("position", position);//选择的位置（所有检查项中的第几项）
        intent.putExtra("detailId", mDetailBean.getId());//检查项id
        intent.putExtra("mDetailStatus", mDetailBean.getStatus());//检查项状态
        mContext.startActivity(intent);
    }
}

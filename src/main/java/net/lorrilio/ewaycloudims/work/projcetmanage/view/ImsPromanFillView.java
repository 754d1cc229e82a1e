/*
 * Shows one inspection item from an ImsProcedureSubmintDetailsBean as a vertical row: its content,
 * its standard, a result input, and buttons for photo, annotation and guidance. The constructor
 * inflates the layout and calls refreshDataAndView, which fills the widgets from the bean and
 * attaches every listener. As the user types, the text watcher writes the result, and usually a
 * status of "1" or "0", back into the same bean object the caller passed in. For empty input and
 * for standard types "1" and "2" it also posts an ImsToNoteOrNotEvent on ManagedEventBus carrying
 * position, id and mFlag. The hosting screen drives the selection box and the alarm-disabled icon
 * through setShowChoseLayout, setChosed and setStateandInvalidPic.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialogTwo;
import net.lorrilio.ewaycloudims.work.check.bean.ImsToNoteOrNotEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.activity.ImsPromanDetailMutilPhotoActivity;
import net.lorrilio.ewaycloudims.work.projcetmanage.activity.ImsPromanFillOrderNoteActivity;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureSubmintDetailsBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.fragment.ImsProjectDetailGuideFragment;

/**
 * The bean is held by reference, so each edit made here can be seen by whoever built the view.
 * Position and mFlag are not interpreted here; they are only passed along in intents, the photo
 * call and events.
 */
public class ImsPromanFillView extends LinearLayout {
    private TextView tvContent, tvStandard, tvContentName, tvStandardName, tvUnitInput,
            tvTakePhoto;
    private EditText edResult;
    private LinearLayout llCheckNote, llZhiYin, lltakePhoto, llChosed;
    private ImageView ivInvalidHint, ivUnNormal, ivChosed;
    private Activity mContext;
    ImsProcedureSubmintDetailsBean mDetailBean;
    private boolean isChosed = false;  //选中状态，显示UI和数据
    private int position;
    private String mFlag;
    private String mEnableState = "";//失效状态
    public ImsPromanFillView(Activity context, ImsProcedureSubmintDetailsBean mDetailBean, int
            position, String mFlag) {
        super(context);
        this.mContext = context;
        this.position = position;
        this.mDetailBean = mDetailBean;
        this.mFlag = mFlag;
        initView();
    }

    public void initView() {
        // The layout is inflated with no parent, so the layout params of its root are dropped and
        // the ones given to addView below apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ims_proman_fillorder_item_noreuse, null);
        setOrientation(LinearLayout.VERTICAL);

        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvStandard = (TextView) view.findViewById(R.id.tvStandard);

        edResult = (EditText) view.findViewById(R.id.edResult);
        tvContentName = (TextView) view.findViewById(R.id.tvContentName);
        tvStandardName = (TextView) view.findViewById(R.id.tvStandardName);

        //标准值类型不是3时，输入框为带符号的小数数字类型
        if(!"3".equals(mDetailBean.getStandardType())){
            edResult.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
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
        // Must run after every findViewById above, because refreshDataAndView uses all of these
        // fields.
        refreshDataAndView();
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置数据，显示UI
     */
    public void refreshDataAndView(){
        // These finals are snapshots taken at this call. The display checks and the text watcher
        // compare against them, not against later bean values.
        final String inspectresultTemp = mDetailBean.getInspectResult();
        final String standardTemp = mDetailBean.getStandardType();
        mEnableState = mDetailBean.getEnabled();
        final String standardValueTemp = mDetailBean.getStandardValue();
        final String startValueTemp = mDetailBean.getStartValue();
        final String endVauleTemp = mDetailBean.getEndValue();
        String unitTemp = mDetailBean.getUnit();
        // Concatenating a null String gives "null", so a missing unit becomes "" to keep it out of
        // both labels.
        if(unitTemp == null) {
            unitTemp = "";
        }
        tvContent.setText(mDetailBean.getContent());
        //类型1、3、4显示标准值，其余显示区间
        if("1".equals(standardTemp) ||"4".equals(standardTemp) ||"3".equals(standardTemp)){
            tvStandard.setText(standardValueTemp + unitTemp);
        }else{
            // For example, start "10", end "20" and unit "mm" give "10至20mm".
            tvStandard.setText(startValueTemp + "至" + endVauleTemp + unitTemp);
        }
        //输入内容unit
        tvUnitInput.setText(unitTemp);
        // On the first call no watcher is attached yet, so filling in the stored result here does
        // not post an event or rewrite the status.
        if (TextUtils.isEmpty(inspectresultTemp)) {
            edResult.setText("");
        } else {
            edResult.setText("" + inspectresultTemp);
        }

        //根据检查结果显示或隐藏异常提示
        if (!TextUtils.isEmpty(inspectresultTemp)) {
            // This is an exact string match, so "5.0" against a standard of "5" counts as
            // abnormal.
            if ("1".equals(standardTemp)) {
                if (!inspectresultTemp.equals(standardValueTemp)) {
                    ivUnNormal.setVisibility(View.VISIBLE);
                } else {
                    ivUnNormal.setVisibility(View.GONE);
                }
            } else if("2".equals(standardTemp)){    //区间
                try {
                    float tempResult = Float.parseFloat(inspectresultTemp);
                    float temStartResult = Float.parseFloat(startValueTemp);
                    float tempEndvalue = Float.parseFloat(endVauleTemp);
                    //最小值大于最大值时转向
                    if (temStartResult > tempEndvalue) {
                        // This swaps without a temporary. With start 10 and end 5: end = 15, start
                        // = 15 - 10 = 5, end = 15 - 5 = 10. The bounds are inclusive after the
                        // swap.
                        tempEndvalue = temStartResult + tempEndvalue;
                        temStartResult = tempEndvalue - temStartResult;
                        tempEndvalue = tempEndvalue - temStartResult;
                    }

                    if (!(tempResult >= temStartResult && tempResult <= tempEndvalue)) {
                        ivUnNormal.setVisibility(View.VISIBLE);
                    } else {
                        ivUnNormal.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // If the result or either bound is not a number, the abnormal icon is hidden
                    // instead of shown.
                    ivUnNormal.setVisibility(View.GONE);
                }
            }else if("4".equals(standardTemp) || "3".equals(standardTemp)){
                // Standard types other than "1" to "4" fall through every branch and leave the
                // icon as the layout set it.
                ivUnNormal.setVisibility(View.GONE);
            }
        } else {
            ivUnNormal.setVisibility(View.GONE);
        }
        //报警失效图片
        if("0".equals(mEnableState)){
            ivInvalidHint.setVisibility(View.VISIBLE);
        }else{
            ivInvalidHint.setVisibility(View.GONE);
        }
        //选中和未选中状态
        llChosed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the local flag and the image change, and no event is posted. The host reads
                // the state through isChosed().
                if(!isChosed){
                    isChosed =true;
                    ivChosed.setImageResource(R.drawable.eway_checkbox_pressed);
                }else{
                    isChosed =false;
                    ivChosed.setImageResource(R.drawable.eway_checkbox_normal);
                }
            }
        });
        //拍照是否操作
        if (mDetailBean.getTakePhoto() == 0) {
            lltakePhoto.setVisibility(View.GONE);
        }else{
            lltakePhoto.setVisibility(View.VISIBLE);
            //拍照和查看
            if (mDetailBean.getImgs() != null && mDetailBean.getImgs().size() != 0) {
                //显示查看
                tvTakePhoto.setText("查看");
                lltakePhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both photo branches save the item content under "detailname" before
                        // leaving this screen.
                        SysSpUtil.saveCheckTakePhotoFlag(mContext, "detailname", mDetailBean.getContent());
                        Intent tempIntent = new Intent(mContext,
                                ImsPromanDetailMutilPhotoActivity.class);
                        // The receiving activity reads these extras by these exact keys, including
                        // "positon" as spelled.
                        tempIntent.putExtra("positon", position);
                        tempIntent.putExtra("data", JSON.toJSONString(mDetailBean));
                        tempIntent.putExtra("id", mDetailBean.getId());
                        tempIntent.putExtra("mFlag", mFlag);
                        mContext.startActivity(tempIntent);
                    }
                });
            } else {
                //显示拍照
                tvTakePhoto.setText("拍照");
                // One PhotoUtil is created per refresh and shared by every click on this button.
                final PhotoUtil photoUtil = new PhotoUtil(mContext);

                lltakePhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SysSpUtil.saveCheckTakePhotoFlag(mContext, "detailname", mDetailBean.getContent());
                        // With id 7 the file name is "inspectDetailId70.png", and position is
                        // passed along with it.
                        photoUtil.takePhoto("inspectDetailId"
                                + mDetailBean.getId() + "0.png", position);
                    }
                });
            }
        }

        //批注
        llCheckNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toNoteActivity();
            }
        });

        //检查内容输入
        edResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the input resets the result to "" and the status to "1", and posts a
                // normal event, whatever the standard type.
                if(s == null || TextUtils.isEmpty(s.toString())){
                    mDetailBean.setInspectResult("");
                    mDetailBean.setStatus("1");//正常状态
                    postDatatoActivity(true);//发送EventBus回原来的Activity
                    return;
                }

                // For type "4" the maximum score is cut from the standard value, from after its
                // last ":" up to its last "分)". A standard ending in ":10分)" gives "10", which
                // parses to 10.0.
                if ("4".equals(standardTemp)) {
                    //检测输入是否超过标准分数，
                    int tempStart = standardValueTemp.lastIndexOf(":");
                    int tempEnd = standardValueTemp.lastIndexOf("分)");
                    String temoStanderValueStr = standardValueTemp.substring(tempStart + 1,
                            tempEnd);
                    double tempStanderValue = Double.parseDouble(temoStanderValueStr);
                    //获取输入框的分数值
                    double tempInputScored;
                    try {
                        tempInputScored = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        // An unfinished number such as "-" or "." is not compared yet.
                        tempInputScored = Double.NaN;
                    }
                    // NaN compares false, so unfinished input passes through. With a maximum of
                    // 10, typing 12 shows the toast and clears the field. Clearing calls
                    // afterTextChanged again with empty text, which takes the empty branch above
                    // and posts a normal event.
                    if (tempInputScored > tempStanderValue) {
                        Toast tempToast = Toast.makeText(mContext, "不能超过标准分，请重新输入", Toast
                                .LENGTH_SHORT);
                        tempToast.setGravity(Gravity.CENTER, 0, 0);
                        tempToast.show();
                        edResult.setText("");
                        return;
                    }
                }
                //标记需要更新的数据
                String inputData = s.toString();
                mDetailBean.setInspectResult(inputData);

                if ("1".equals(standardTemp)) {
                    // The event is posted before the status is set. The status is not among the
                    // values the event carries, so this order does not change what is sent.
                    if (!inputData.equals(standardValueTemp)) {
                        postDatatoActivity(false);//发送EventBus回原来的Activity
                        mDetailBean.setStatus("0");//设置为异常状态0
                    } else {
                        postDatatoActivity(true);//发送EventBus回原来的Activity
                        mDetailBean.setStatus("1");//设置为正常状态1

                    }
                } else if("2".equals(standardTemp)) {//  区间
                    // Uses the same inclusive range and bound swap as the display check in
                    // refreshDataAndView.
                    try {
                        float f = Float.parseFloat(inputData);
                        float temStartResult = Float.parseFloat(startValueTemp);
                        float tempEndvalue = Float.parseFloat(endVauleTemp);
                        //最小值大于最大值时转向
                        if (temStartResult > tempEndvalue) {
                            tempEndvalue = temStartResult + tempEndvalue;
                            temStartResult = tempEndvalue - temStartResult;
                            tempEndvalue = tempEndvalue - temStartResult;
                        }
                        if (f >= temStartResult && f <= tempEndvalue) {
                            //正常状态
                            mDetailBean.setStatus("1");
                            postDatatoActivity(true);//发送EventBus回原来的Activity
                        } else {
                            //标记异常
                            mDetailBean.setStatus("0");
                            postDatatoActivity(false);//发送EventBus回原来的Activity
                        }
                    } catch (Exception e) {
                    }

                } else if("4".equals(standardTemp) || "3".equals(standardTemp)){
                    // No event is posted here, unlike types "1" and "2".
                    mDetailBean.setStatus("1");//都是正常状态
                }
            }
        });

        //guidance是指导，referencePic 是参考图片
        if (TextUtils.isEmpty(mDetailBean.getGuidance())) {
            llZhiYin.setVisibility(View.GONE);
        } else {
            llZhiYin.setVisibility(View.VISIBLE);
        }

        // The listener is attached even when the row is hidden; it passes the guidance text and
        // the reference images string.
        llZhiYin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toSingleFragmentGuide(mDetailBean.getGuidance(),mDetailBean.getReferenceImgs());
            }
        });
    }
    /**
     * 单页面Fragment 的页面跳转
     */
    public void toSingleFragmentGuide(String guide, String pic) {
        // The guide fragment reads its data from this Bundle under the keys "guide" and "pic".
        Bundle bundle = new Bundle();
        bundle.putString("guide", guide);
        bundle.putString("pic", pic);
        ImsCommonFragmentBaseActivity.startCommonActivity(mContext,
                ImsProjectDetailGuideFragment.class, true, bundle);
    }
    /**
     * 显示提示信息
     */
    public void showOkDialog(String text) {
        // show() runs before the dialog's fields are used. The notation icon is hidden, and the
        // right button only dismisses the dialog.
        final HintKnowDialogTwo hintDialog = new HintKnowDialogTwo(mContext, R
                .style.HintDialog);
        hintDialog.show();
        hintDialog.mTvDialogHint.setText(text);
        hintDialog.ivNotation.setVisibility(View.GONE);
        hintDialog.mTvDialogRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
    }
    /**
     * 设置报警失效状态和状态图片
     */
    public void setStateandInvalidPic(boolean show){
        // Only the field and the icon change, not the bean. The next posted event carries the new
        // value, but a later refreshDataAndView reads the value from the bean again.
        if(show){
            mEnableState = "1";//可报警
            ivInvalidHint.setVisibility(View.GONE);
        }else{
            mEnableState = "0";//设置为不可用
            ivInvalidHint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置选择框的显示和隐藏
     */
    public void setShowChoseLayout(boolean show){
        // The container and the icon are hidden together. The isChosed flag keeps its value while
        // hidden.
        if(show){
            llChosed.setVisibility(View.VISIBLE);
            ivChosed.setVisibility(View.VISIBLE);
        }else{
            llChosed.setVisibility(View.GONE);
            ivChosed.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the flag and the matching image directly, without the toggle used by the click
     * listener.
     */
    public void setChosed(boolean chosed){
        this.isChosed = chosed;
        if(isChosed){
            ivChosed.setImageResource(R.drawable.eway_checkbox_pressed);
        }else{
            ivChosed.setImageResource(R.drawable.eway_checkbox_normal);
        }
    }
    public boolean isChosed(){
        return isChosed;
    }

    /**
     * 发送给活动的Activity
     */
    public void postDatatoActivity(boolean isNormal){
        // The event carries mFlag, position and the detail id along with the annotation fields and
        // mEnableState, which holds the value from setStateandInvalidPic when that has been
        // called.
        ManagedEventBus.getInstance().post(new ImsToNoteOrNotEvent(mFlag,mDetailBean.getProcessStatus(), mDetailBean.getRemark(),
                mDetailBean.getBudget(), mEnableState,mDetailBean.getRemarkImg(),mDetailBean.getRemarkImgLocal(),position,
                mDetailBean.getId(),isNormal));
    }

    /**
     * 前往批注界面
     */
    public void toNoteActivity() {
        // The status sent here is whatever the text watcher or the bean last held, so annotating
        // after editing passes the status the edit produced.
        Intent intent = new Intent(mContext, ImsPromanFillOrderNoteActivity.class);
        intent.putExtra("mFlag",mFlag);
        intent.putExtra("processstatus", mDetailBean.getProcessStatus());
        intent.putExtra("remark", mDetailBean.getRemark());
        intent.putExtra("mBudget", mDetailBean.getBudget());
        intent.putExtra("remarkImg",mDetailBean.getRemarkImg());
        intent.putExtra("remarkImgLocal",mDetailBean.getRemarkImgLocal());
        intent.putExtra("position", position);
        intent.putExtra("detailId", mDetailBean.getId());
        intent.putExtra("mDetailStatus",mDetailBean.getStatus());
        mContext.startActivity(intent);
    }
}

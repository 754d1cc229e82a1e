/*
 * Shows one inspection item of a procedure fill-in form as a row. It binds an
 * ImsProcedureSubmintDetailsBean to the content and standard text, the pass/fail marks, a photo
 * button, a guidance link and a selection checkbox. The constructor inflates the layout and calls
 * refreshDataAndView, which copies bean fields into the widgets and installs every click listener.
 * The pass/fail handlers write status and inspect result straight into the bean they were given,
 * so whoever holds that bean sees the user's choice. Photo, note and guidance taps open other
 * screens, passing this row's position, detail id and mFlag.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ImsPromanFillView2  extends LinearLayout{

    /**
     * Index of this row among its siblings; it is sent to the photo, photo-view and note screens
     * and is not used for layout.
     */
    private int position;//所在位置
    /**
     * Held by reference, so the normal/unnormal taps change the caller's own bean object.
     */
    ImsProcedureSubmintDetailsBean mDetailBean;

    private ImageView ivInvalidHint; // 当前项无效提示
    private LinearLayout normal,unnormal;// 正常，异常
    private ImageView ivImageNormal, ivImageUnNormal;
    private LinearLayout lltakePhoto;
    private TextView tvTakePhoto; // 拍照提示
    private LinearLayout llZhiYin; // 指引
    private ImageView ivUnNormal;  //  异常提示图片显示；
    private TextView tvContent, tvStandard, tvContentName, tvStandardName;// 项目内容，标准
    private LinearLayout llCheckNote;

    /**选择相关 */
    private LinearLayout llChosed;
    private ImageView ivChosed;
    /**
     * Local selection only: a tap on llChosed or a call to setChosed flips it, and it is never
     * written into the bean.
     */
    private boolean isChosed = false;
    private Activity mContext;
    private String mFlag; // 标志位

    /**
     * "0" shows the invalid hint. It is loaded from the bean on each refresh, and
     * setStateandInvalidPic overrides it without writing back to the bean.
     */
    private String mEnableState = "";

    /**
     * All setup runs here. detail must be non-null because refreshDataAndView dereferences it at
     * once.
     */
    public ImsPromanFillView2(Activity context, ImsProcedureSubmintDetailsBean detail, int position, String flag) {
        super(context);
        this.mContext=context;
        this.mDetailBean = detail;
        this.position = position;
        this.mFlag = flag;
        initView();
    }


    public void initView() {

        // Inflated with no parent, so the item layout's own root params are dropped; the view is
        // added below with MATCH_PARENT in both directions.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.ims_proman_fillorder_item2_noreuse, null);
        setOrientation(VERTICAL);
        /**
         * 标准，内容
         */
        tvContent = view.findViewById(R.id.tvContent);
        tvStandard = view.findViewById(R.id.tvStandard);
        tvContentName = view.findViewById(R.id.tvContentName);
        tvStandardName = view.findViewById(R.id.tvStandardName);
        /**
         *  合格 不合格 点击事件
         */
         normal =  view.findViewById(R.id.normal);
         unnormal =  view.findViewById(R.id.unnormal);
         ivImageNormal =  view.findViewById(R.id.ivImageNormal);
         ivImageUnNormal =  view.findViewById(R.id.ivImageUnNormal);

         lltakePhoto = view.findViewById(R.id.lltakePhoto);
         llZhiYin = view.findViewById(R.id.llZhiYin);
         tvTakePhoto = view.findViewById(R.id.tvTakePhoto);

        llCheckNote = view.findViewById(R.id.llCheckNote);

        /**
         * 异常提示图片展示
         */
        ivUnNormal = view.findViewById(R.id.ivUnNormal);

        ivInvalidHint = view.findViewById(R.id.ivInvalidHint);

        /** 选择控件 ------------------------ */
        llChosed = view.findViewById(R.id.llChosed);
        ivChosed = view.findViewById(R.id.ivChosed);
        /** ------------------------------------*/

        refreshDataAndView();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    /**
     * Can be called again after the bean changes. Each setOnClickListener call replaces the
     * previous listener, so repeated calls do not stack handlers. For example, once imgs is
     * filled, a new call switches the photo button from capture to view.
     */
    public void refreshDataAndView() {
        mEnableState = mDetailBean.getEnabled();
        /**
         * 内容
         */
        tvContent.setText(mDetailBean.getContent());
        /**
         *   标准
         */
        tvStandard.setText(mDetailBean.getStandardValue());

        // Status mapping: "0" marks unnormal and shows the warning image, "1" marks normal, and
        // any other value (null included) leaves both unmarked.
        if ("0".equals(mDetailBean.getStatus())) { // 此处是0 不合格状态
            ivUnNormal.setVisibility(VISIBLE);
            ivImageNormal.setImageResource(R.drawable.ims_weixuanze);
            ivImageUnNormal.setImageResource(R.drawable.ims_yixuanze);
        } else if ("1".equals(mDetailBean.getStatus())) {
            ivUnNormal.setVisibility(GONE);
            ivImageNormal.setImageResource(R.drawable.ims_yixuanze);
            ivImageUnNormal.setImageResource(R.drawable.ims_weixuanze);
        } else {
            ivUnNormal.setVisibility(GONE);
            ivImageNormal.setImageResource(R.drawable.ims_weixuanze);
            ivImageUnNormal.setImageResource(R.drawable.ims_weixuanze);
        }

        /**
         *  是否拍照展示
         */

        if (mDetailBean.getTakePhoto() == 0) {
            lltakePhoto.setVisibility(GONE);
        } else {
            lltakePhoto.setVisibility(VISIBLE);
            // A null or empty image list means capture mode; otherwise the button opens the
            // existing photos.
            if (mDetailBean.getImgs() == null || mDetailBean.getImgs().size() ==0) {
                tvTakePhoto.setText("拍照");
                // Created once per refresh and captured by the listener, so every tap reuses the
                // same PhotoUtil.
                PhotoUtil photoUtil = new PhotoUtil(mContext);
                lltakePhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the item content under "detailname" via SysSpUtil before leaving
                        // the screen.
                        SysSpUtil.saveCheckTakePhotoFlag(mContext,"detailname",mDetailBean.getContent());
                        // The file name joins the id and a trailing "0": id 12 gives
                        // "inspectDetailId120.png".
                        photoUtil.takePhoto("inspectDetailId" + mDetailBean.getId() + "0.png", position);
                    }
                });
            } else {
                tvTakePhoto.setText("查看");
                lltakePhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SysSpUtil.saveCheckTakePhotoFlag(mContext,"detailname",mDetailBean.getContent());
                        Intent intent = new Intent(mContext, ImsPromanDetailMutilPhotoActivity.class);
                        // The extra key here is spelled "positon", while the note screen uses
                        // "position"; each receiver must read the exact key sent to it.
                        intent.putExtra("positon",position);
                        // The whole bean goes to the photo screen as a fastjson string; later
                        // changes made there do not reach this bean object.
                        intent.putExtra("data", JSON.toJSONString(mDetailBean));
                        intent.putExtra("id",mDetailBean.getId());
                        intent.putExtra("mFlag",mFlag);
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        // Only the exact string "0" shows the hint; null or any other value hides it.
        if("0".equals(mEnableState)) {
            ivInvalidHint.setVisibility(VISIBLE);
        } else {
            ivInvalidHint.setVisibility(GONE);
        }

        // Flips only the field and the icon; the caller reads the result through isChosed().
        llChosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChosed) {
                    isChosed = true;
                    ivChosed.setImageResource(R.drawable.eway_checkbox_pressed);
                } else {
                    isChosed = false;
                    ivChosed.setImageResource(R.drawable.eway_checkbox_normal);
                }
            }
        });


        llCheckNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNoteActivity();
            }
        });

        normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes "1" and the result text into the shared bean and redraws the marks
                // without calling refreshDataAndView.
                mDetailBean.setStatus("1");
                mDetailBean.setInspectResult("正常");
                ivUnNormal.setVisibility(GONE);
                ivImageNormal.setImageResource(R.drawable.ims_yixuanze);
                ivImageUnNormal.setImageResource(R.drawable.ims_weixuanze);
            }
        });

        unnormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mDetailBean.setStatus("0");
                mDetailBean.setInspectResult("异常");
                ivUnNormal.setVisibility(VISIBLE);
                ivImageNormal.setImageResource(R.drawable.ims_weixuanze);
                ivImageUnNormal.setImageResource(R.drawable.ims_yixuanze);

                // 发送备注事件后跳转备注页面
                ManagedEventBus.getInstance().post(new ImsToNoteOrNotEvent("","","","","","","",0,"", true));
                // Status is already "0" at this point, so the note screen receives "0" as
                // mDetailStatus.
                toNoteActivity();
            }
        });


        // Null or empty guidance hides the entry. The listener below is still set, but a GONE view
        // receives no taps.
        if (TextUtils.isEmpty(mDetailBean.getGuidance())) {
            llZhiYin.setVisibility(GONE);
        } else {
            llZhiYin.setVisibility(VISIBLE);
        }

        llZhiYin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toSingleFragmentGuide(mDetailBean.getGuidance(), mDetailBean.getReferenceImgs());
            }
        });

    }

    /**
     * Packs guide and pic into a Bundle under the keys "guide" and "pic" and opens
     * ImsProjectDetailGuideFragment through ImsCommonFragmentBaseActivity.
     */
    public void toSingleFragmentGuide(String guide, String pic) {
        Bundle bundle = new Bundle();
        bundle.putString("guide", guide);
        bundle.putString("pic", pic);
        ImsCommonFragmentBaseActivity.startCommonActivity(mContext, ImsProjectDetailGuideFragment.class, true, bundle);
    }


    /**
     * The text and icon visibility are set after show(), and the right button only dismisses the
     * dialog.
     */
    public void showOkDialog(String content) {
        HintKnowDialogTwo hintKnowDialog = new HintKnowDialogTwo(mContext, R.style.HintDialog);
        hintKnowDialog.show();
        hintKnowDialog.mTvDialogHint.setText(content);
        hintKnowDialog.ivNotation.setVisibility(GONE);
        hintKnowDialog.mTvDialogRight.setOnClickListener(v -> hintKnowDialog.dismiss());
    }



    /**
     * true sets "1" and hides the hint; false sets "0" and shows it. The bean is untouched, so a
     * later refreshDataAndView restores the bean's enabled value.
     */
    public void setStateandInvalidPic(boolean isChecked) {
        if (isChecked) {
            mEnableState = "1";
            ivInvalidHint.setVisibility(GONE);
        } else {
            mEnableState = "0";
            ivInvalidHint.setVisibility(VISIBLE);
        }
    }


    /**
     * Hides both the container and the checkbox image together; isChosed keeps its value while
     * hidden.
     */
    public void setShowChoseLayout(boolean isShow) {
        if (isShow) {
            llChosed.setVisibility(VISIBLE);
            ivChosed.setVisibility(VISIBLE);
        } else {
            llChosed.setVisibility(GONE);
            ivChosed.setVisibility(GONE);
        }
    }

    /**
     * Sets the selection from code without a tap, keeping the icon in step with the field.
     */
    public void setChosed(boolean isChosed) {
        this.isChosed = isChosed;
        if (this.isChosed) {
            ivChosed.setImageResource(R.drawable.eway_checkbox_pressed);
        } else {
            ivChosed.setImageResource(R.drawable.eway_checkbox_normal);
        }
    }

    public boolean isChosed() {
        return isChosed;
    }


    /**
     * 跳转到检查说明页面
     */

    public void toNoteActivity() {
        // The extras are a snapshot of the bean at tap time; edits made in the note screen do not
        // come back through this intent.
        Intent intent = new Intent(mContext, ImsPromanFillOrderNoteActivity.class);
        intent.putExtra("mFlag", mFlag);
        intent.putExtra("processstatus", mDetailBean.getProcessStatus());
        intent.putExtra("remark", mDetailBean.getRemark());
        intent.putExtra("mBudget", mDetailBean.getBudget());
        intent.putExtra("remarkImg", mDetailBean.getRemarkImg());
        intent.putExtra("remarkImgLocal", mDetailBean.getRemarkImgLocal());
        intent.putExtra("position",position);
        intent.putExtra("detailId",mDetailBean.getId());
        intent.putExtra("mDetailStatus", mDetailBean.getStatus());
        mContext.startActivity(intent);
    }


}

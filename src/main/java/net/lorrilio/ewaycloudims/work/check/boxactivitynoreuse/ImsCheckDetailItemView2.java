/*
 * Renders one check item from a detail bean as a vertical row showing its content, standard,
 * normal/abnormal choice, photo entry, guidance link, invalid marker and a selection checkbox. The
 * constructor stores the bean, position, flag and entry type, then initView inflates the layout,
 * looks up the child views and calls refreshDataAndView, which fills those views from the bean and
 * attaches every click listener. Normal/abnormal clicks write status and inspect result straight
 * into the bean passed in, so any holder of that bean sees the choice. The checkbox state is kept
 * only in this view and is read back through isChosed.
 */
package net.lorrilio.ewaycloudims.work.check.boxactivitynoreuse;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialogTwo;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckFillOrderNoteActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMutilPhotoActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerDetailData;
import net.lorrilio.ewaycloudims.work.check.bean.ImsToNoteOrNotEvent;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;

public class ImsCheckDetailItemView2 extends LinearLayout {
    private Activity mContext;
    ImageView ivChosed;
    LinearLayout llChosed;
    ImageView ivInvalidHint;
    TextView tvContent;
    TextView tvStandard,tvContentName,tvStandardName;
    LinearLayout normal;
    LinearLayout unnormal;
    ImageView ivImageNormal;
    ImageView ivImageUnNormal;
    LinearLayout lltakePhoto;
    TextView tvTakePhoto;
    LinearLayout llCheckNote;
    LinearLayout llZhiYin;
    ImageView ivUnNormal;
    /**
     * Changed only by the checkbox click and setChosed; it is never written into the bean.
     */
    private boolean isChosed = false;//checkbox默认未勾选
    /**
     * Copied from the bean on each refresh and overwritten by setStateandInvalidPic; neither
     * writes it back to the bean.
     */
    private String mEnableState = "";//不可用0，可用1
    private ImsServerDetailData.DataBean.DetailBean mDetailBean;
    /**
     * Forwarded to the photo helper, the gallery screen and the note screen so they can refer back
     * to this item.
     */
    private int position;
    private String mFlag;
    private CheckEntryType mCheckEntryType;
    /**
     * Every field must be assigned before initView runs, because the refresh inside it reads the
     * bean and the entry type.
     */
    public ImsCheckDetailItemView2(Activity context, ImsServerDetailData.DataBean.DetailBean detailBean,int position,String flag
    ,CheckEntryType checkEntryType){
        super(context);
        this.mContext = context;
        this.position = position;
        this.mFlag = flag;
        this.mDetailBean = detailBean;
        this.mCheckEntryType = checkEntryType;
        initView();
    }

    public void initView(){
        // Inflated without a parent, so the row gets its size from the MATCH_PARENT params given
        // when it is added at the end of this method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ims_check_fillorder_item2_noreuse,null);
        setOrientation(LinearLayout.VERTICAL);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvStandard = (TextView) view.findViewById(R.id.tvStandard);
        tvContentName = (TextView) view.findViewById(R.id.tvContentName);
        tvStandardName = (TextView) view.findViewById(R.id.tvStandardName);
        // Only the maintenance entry type relabels the two captions; other types keep the layout's
        // own labels.
        if(mCheckEntryType == CheckEntryType.CHECK_WEIBAO){
            tvContentName.setText("维保内容：");
            tvStandardName.setText("维保标准：");
        }
        normal = (LinearLayout) view.findViewById(R.id.normal);
        unnormal = (LinearLayout) view.findViewById(R.id.unnormal);
        ivImageNormal = (ImageView) view.findViewById(R.id.ivImageNormal);
        ivImageUnNormal = (ImageView) view.findViewById(R.id.ivImageUnNormal);
        lltakePhoto = (LinearLayout) view.findViewById(R.id.lltakePhoto);
        tvTakePhoto = (TextView) view.findViewById(R.id.tvTakePhoto);
        llCheckNote = (LinearLayout) view.findViewById(R.id.llCheckNote);
        llZhiYin = (LinearLayout) view.findViewById(R.id.llZhiYin);
        ivUnNormal = (ImageView) view.findViewById(R.id.ivUnNormal);
        ivInvalidHint = (ImageView) view.findViewById(R.id.ivInvalidHint);
        llChosed = (LinearLayout) view.findViewById(R.id.llChosed);
        ivChosed = (ImageView) view.findViewById(R.id.ivChosed);
        refreshDataAndView();
        addView(view,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Can be called again after the bean changes; each call resets every view from the bean and
     * replaces all earlier click listeners. It assumes getContent() returns a non-null object.
     */
    public void refreshDataAndView() {
        mEnableState = mDetailBean.getEnabled();
        tvContent.setText(mDetailBean.getContent().getContent());
        tvStandard.setText(mDetailBean.getStandardValue());
        //状态 为1 正常，为 0 不正常,未知(null,"",NULL)
        if ("0".equals(mDetailBean.getStatus())) {
            ivUnNormal.setVisibility(View.VISIBLE);
            ivImageNormal.setImageResource(R.drawable.ims_weixuanze);
            ivImageUnNormal.setImageResource(R.drawable.ims_yixuanze);
        }else if ("1".equals(mDetailBean.getStatus())){
            ivUnNormal.setVisibility(View.GONE);
            ivImageNormal.setImageResource(R.drawable.ims_yixuanze);
            ivImageUnNormal.setImageResource(R.drawable.ims_weixuanze);
        }
        else {
            ivUnNormal.setVisibility(View.GONE);
            ivImageNormal.setImageResource(R.drawable.ims_weixuanze);
            ivImageUnNormal.setImageResource(R.drawable.ims_weixuanze);
        }

        // Any value other than 0 shows the photo entry.
        if (mDetailBean.getTakePhoto() == 0) {//是否需要照片，0-不拍照
            lltakePhoto.setVisibility(View.GONE);
        }else {
            lltakePhoto.setVisibility(View.VISIBLE);
            // A null or empty image list falls through to the take-photo path.
            if (mDetailBean.getImgs() != null && mDetailBean.getImgs().size() != 0) {//是否已有拍照
                tvTakePhoto.setText("查看");
                lltakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both photo paths store the item's content text in preferences under
                        // "detailname" before leaving this view.
                        SysSpUtil.saveCheckTakePhotoFlag(mContext,"detailname"
                                ,mDetailBean.getContent().getContent());
                        Intent tempIntent = new Intent(mContext, ImsCheckMutilPhotoActivity.class);
                        tempIntent.putExtra("positon", position);
                        tempIntent.putExtra("data", JSON.toJSONString(mDetailBean));
                        tempIntent.putExtra("id", mDetailBean.getId());
                        tempIntent.putExtra("mFlag", mFlag);
                        mContext.startActivity(tempIntent);
                    }
                });
            } else {
                tvTakePhoto.setText("拍照");
                // Created once per refresh and captured by the listener below.
                PhotoUtil photoUtil = new PhotoUtil(mContext);
                lltakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SysSpUtil.saveCheckTakePhotoFlag(mContext,"detailname"
                                ,mDetailBean.getContent().getContent());
                        // The file name joins the id with a literal 0, e.g. id 42 gives
                        // "inspectDetailId420.png".
                        photoUtil.takePhoto("inspectDetailId" + mDetailBean.getId() + 0 + ".png", position);
                    }
                });
            }
        }

        // Only the exact string "0" shows the invalid marker; null, "" and "1" hide it.
        if ("0".equals(mEnableState)) {
            ivInvalidHint.setVisibility(View.VISIBLE);

        }else {
            ivInvalidHint.setVisibility(View.GONE);
        }
        // Flips the local flag and icon only; no one else is notified of the change.
        llChosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isChosed){
                    isChosed = true;
                    ivChosed.setImageResource(R.drawable.eway_checkbox_pressed);
                }else {
                    isChosed = false;
                    ivChosed.setImageResource(R.drawable.eway_checkbox_normal);
                }
            }
        });
        llCheckNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toNoteActivity();
            }
        });
        normal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the bean and the icons directly, giving the same look as the "1" branch
                // of the refresh, without a full refresh.
                mDetailBean.setStatus("1");
                mDetailBean.setInspectResult("正常");
                ivUnNormal.setVisibility(View.GONE);
                ivImageNormal.setImageResource(R.drawable.ims_yixuanze);
                ivImageUnNormal.setImageResource(R.drawable.ims_weixuanze);

            }
        });
        unnormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is set to "0" before the note screen opens, so toNoteActivity passes
                // the new status.
                mDetailBean.setStatus("0");
                mDetailBean.setInspectResult("异常");
                ivUnNormal.setVisibility(View.VISIBLE);
                ivImageNormal.setImageResource(R.drawable.ims_weixuanze);
                ivImageUnNormal.setImageResource(R.drawable.ims_yixuanze);

                // Posts an event with empty strings, 0 and true before the note screen is started.
                ManagedEventBus.getInstance().post(new ImsToNoteOrNotEvent("", "","", "","",  "",  "",  0,  "",  true));
                toNoteActivity();
            }
        });

        // Null or empty guidance hides the link, so its listener can only fire when guidance text
        // exists.
        if (TextUtils.isEmpty(mDetailBean.getContent().getGuidance())) {
            llZhiYin.setVisibility(View.GONE);

        }else {
            llZhiYin.setVisibility(View.VISIBLE);
        }

        llZhiYin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showOkDialog(mDetailBean.getContent().getGuidance());

            }

        });

    }

    /**
     * Changes the marker and the local state only; the bean's enabled value is untouched, so the
     * next refresh restores the marker from the bean.
     */
    public void setStateandInvalidPic(boolean canUse){
        if(canUse){
            mEnableState = "1";
            ivInvalidHint.setVisibility(View.GONE);
        }else {
            mEnableState = "0";
            ivInvalidHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides or shows the container and the icon together.
     */
    public void setShowChoseLayout(boolean canShow){
        if(canShow){
            llChosed.setVisibility(View.VISIBLE);
            ivChosed.setVisibility(View.VISIBLE);
        }else {
            llChosed.setVisibility(View.GONE);
            ivChosed.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the flag and the icon in step, just as the checkbox click does.
     */
    public void setChosed(boolean chosed) {
        isChosed = chosed;
        if(isChosed){
            ivChosed.setImageResource(R.drawable.eway_checkbox_pressed);
        }else {
            ivChosed.setImageResource(R.drawable.eway_checkbox_normal);
        }
    }

    public boolean isChosed() {
        return isChosed;
    }

    /**
     * Passes the bean's note, budget, photo and status data along with position and flag; the
     * values are read at call time, so a just-made abnormal choice is included.
     */
    public void toNoteActivity() {
        Intent intent = new Intent(mContext, ImsCheckFillOrderNoteActivity.class);
        intent.putExtra("mFlag",mFlag);
        intent.putExtra("processstatus", mDetailBean.getProcessStatus());
        intent.putExtra("remark", mDetailBean.getRemark());//备注信息
        intent.putExtra("mBudget", mDetailBean.getBudget());//预算信息
        intent.putExtra("remarkImg", mDetailBean.getRemarkImg());//备注照片
        intent.putExtra("remarkImgLocal", mDetailBean.getRemarkImgLocal());//本地备注照片
        intent.putExtra("position", position);
        intent.putExtra("detailId", mDetailBean.getId());
        intent.putExtra("mDetailStatus", mDetailBean.getStatus());
        mContext.startActivity(intent);

    }

    /**
     * Builds a new dialog on each call and shows it before setting its text and hiding its icon;
     * the right button only dismisses it.
     */
    public void showOkDialog(String notationTxt) {

        final HintKnowDialogTwo mHintDialog;

        mHintDialog = new HintKnowDialogTwo(mContext, R.style.HintDialog);
        mHintDialog.show();
        mHintDialog.mTvDialogHint.setText(notationTxt);
        mHintDialog.ivNotation.setVisibility(GONE);
        mHintDialog.mTvDialogRight.setOnClickListener(v -> mHintDialog.dismiss());


    }
}

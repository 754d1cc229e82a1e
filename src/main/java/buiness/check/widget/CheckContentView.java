/*
 * Builds one editable row from a CheckContentBean: the constructor inflates the layout, finds the
 * views and calls bindData, which fills them and wires the listeners. Typing writes the trimmed
 * value into the bean and, for automatic rows, re-judges the risk before the state label is
 * redrawn; a state tap on a manual row opens a picker instead. Photo and note taps open other
 * screens through CommonFragmentActivity, handing values over in a Bundle, and the note tap also
 * posts the bean on ManagedEventBus. The hosting screen drives choosing and validity through
 * setShowChoseLayout, setChosed and setStateandInvalidPic.
 */
package buiness.check.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.check.fragment.CheckAddContentNoteFragment;
import buiness.check.fragment.CheckAddPhotoFragment;
import buiness.check.model.bean.CheckContentBean;
import buiness.check.model.bean.CheckResultDetailPhotoBean;
import buiness.system.activity.CommonFragmentActivity;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

/**
 * One check content row of the offline check screen: name, standard, the site value typed in,
 * the risk state, the photo and the remark. The row edits its CheckContentBean in place
 * (getCheckContentData), which the screen reads back on save.
 * Risk assessment (riskassesstype): "0" none; "1" chosen by hand (riskresult "手动选择" until
 * chosen); "2" judged from the site value against the standard (standardtype "0503" a range,
 * "0501" the first risk remark text, otherwise the standard value). riskresult 2901 is no risk,
 * 2902/2903/2904 low/medium/high.
 */
public class CheckContentView extends LinearLayout implements View.OnClickListener {
    /**
     * Public so the hosting screen can test rows against it. judgeRisk writes it for normal
     * values, and showState and the note flag compare against it.
     */
    public static final String RISK_NONE = "2901";

    private Activity mActivity;
    /**
     * The row index, handed to the photo screen as photoTag.
     */
    private int mPosition;
    /**
     * The value 2010 makes the row read-only; it is also passed to the note screen as mFlag.
     */
    private int mFlag;
    /**
     * isChecking "1" or isedit "0" makes the row read-only; both values are forwarded to the note
     * screen unchanged.
     */
    private String isChecking;
    private String isedit;
    /**
     * The caller's bean itself, not a copy, so every edit made here lands in it directly.
     */
    private CheckContentBean mBean;
    /**
     * Starts false, and ivChose keeps its layout image until setChosed is first called.
     */
    private boolean isChosed;

    private TextView mTvContentName, mTvStandard, mTvState, mTvNote, imgTextView;
    private EditText mEtSite;
    private ImageView imgAddPhoto, imgStandard, ivChose, ivInvalid;
    private View llChose;

    public CheckContentView(Activity context, int position, int flag, String isChecking, String isedit,
                            CheckContentBean bean) {
        super(context);
        this.mActivity = context;
        this.mPosition = position;
        this.mFlag = flag;
        this.isChecking = isChecking;
        this.isedit = isedit;
        this.mBean = bean;
        setOrientation(VERTICAL);
        // Inflating with a null parent drops the layout root's own parameters, which is why
        // addView supplies MATCH_PARENT width and WRAP_CONTENT height.
        View view = LayoutInflater.from(context).inflate(R.layout.eway_widget_check_content, null);
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvContentName = (TextView) view.findViewById(R.id.tvContentName);
        mTvStandard = (TextView) view.findViewById(R.id.tvStandard);
        mEtSite = (EditText) view.findViewById(R.id.etSite);
        mTvState = (TextView) view.findViewById(R.id.tvState);
        mTvNote = (TextView) view.findViewById(R.id.tvNote);
        imgAddPhoto = (ImageView) view.findViewById(R.id.imgAddPhoto);
        imgStandard = (ImageView) view.findViewById(R.id.imgStandard);
        imgTextView = (TextView) view.findViewById(R.id.imgTextView);
        llChose = view.findViewById(R.id.llChose);
        ivChose = (ImageView) view.findViewById(R.id.ivChose);
        ivInvalid = (ImageView) view.findViewById(R.id.ivInvalid);
        // Must run last, since it reads every view found above.
        bindData();
    }

    private void bindData() {
        mTvContentName.setText(mBean.getCheckcontentname());
        String unit = mBean.getUnittype() == null ? "" : mBean.getUnittype();
        // A range with start "10", end "20" and unit "V" reads 标准值：10~20V; a missing end just
        // shows 10~.
        if ("0503".equalsIgnoreCase(mBean.getStandardtype())) {
            mTvStandard.setText("标准值：" + nonNull(mBean.getStartingvalue()) + "~" + nonNull(mBean.getEndingvalue()) + unit);
        } else {
            mTvStandard.setText("标准值：" + nonNull(mBean.getStandardvalue()) + unit);
        }
        // Set before the watcher is attached, so loading the stored value does not trim it,
        // re-judge the risk or overwrite a stored risk result.
        mEtSite.setText(mBean.getCheckresult());
        // A null photo list and an empty one both count as no photo.
        boolean hasPhoto = mBean.getPhoto() != null && mBean.getPhoto().size() > 0;
        imgAddPhoto.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        // The take-photo hint shows only while no photo exists and takephoto is "1".
        imgStandard.setVisibility(!hasPhoto && "1".equals(mBean.getTakephoto()) ? View.VISIBLE : View.GONE);
        imgTextView.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);

        // The placeholder is written into the bean itself and stays there until the user picks a
        // level, so readers must not take it as a risk code.
        if ("1".equals(mBean.getRiskassesstype()) && TextUtils.isEmpty(mBean.getRiskresult())) {
            mBean.setRiskresult("手动选择");
        }
        showState();
        ivInvalid.setVisibility("0".equals(mBean.getEnabled()) ? View.VISIBLE : View.GONE);
        // Hidden until the screen calls setShowChoseLayout(true).
        llChose.setVisibility(View.GONE);

        // This is the same rule as in setStateandInvalidPic; the two must change together.
        boolean readOnly = mFlag == 2010 || "1".equals(isChecking) || "0".equals(isedit);
        // A null enabled counts as enabled; only "0" locks the field.
        mEtSite.setEnabled(!readOnly && !"0".equals(mBean.getEnabled()));
        mEtSite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the bean gets the trimmed text; the field keeps what was typed, so " 5 "
                // shows with its spaces but is stored as "5".
                mBean.setCheckresult(s.toString().trim());
                // Manual rows keep their picked level when the text changes; only automatic rows
                // are re-judged.
                if ("2".equals(mBean.getRiskassesstype())) {
                    judgeRisk();
                }
                showState();
            }
        });
        // The state picker is wired only on writable screens, while the photo, note and chooser
        // taps below stay active even when the row is read-only.
        if (!readOnly) {
            mTvState.setOnClickListener(this);
        }
        imgAddPhoto.setOnClickListener(this);
        imgTextView.setOnClickListener(this);
        mTvNote.setOnClickListener(this);
        llChose.setOnClickListener(this);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Judges the site value of an automatic ("2") row against its standard. */
    private void judgeRisk() {
        String value = mBean.getCheckresult();
        // Clearing the value clears the risk, which showState then draws as the grey 手动选择 label.
        if (TextUtils.isEmpty(value)) {
            mBean.setRiskresult("");
            return;
        }
        boolean normal;
        try {
            if ("0503".equalsIgnoreCase(mBean.getStandardtype())) {
                double v = Double.parseDouble(value);
                // The bounds are inclusive: with 10 and 20, "20" is normal and "20.5" is not. A
                // missing bound becomes "" and fails to parse, so the catch decides instead.
                normal = v >= Double.parseDouble(nonNull(mBean.getStartingvalue())) && v <= Double.parseDouble(nonNull(mBean.getEndingvalue()));
            } else if ("0501".equalsIgnoreCase(mBean.getStandardtype()) && mBean.getRiskdetailjson() != null
                    && mBean.getRiskdetailjson().size() > 0) {
                // An exact, case-sensitive match against the first remark only; any later remarks
                // are ignored.
                normal = value.equals(mBean.getRiskdetailjson().get(0).getRistremarks());
            } else if (TextUtils.isEmpty(mBean.getStandardvalue())) {
                // With no standard to compare against, every value is normal.
                normal = true;
            } else {
                // Text equality is tried first, then numeric equality, so "5.0" against "5" is
                // normal. If either side is not a number and the texts differ, the parse throws.
                normal = value.equals(mBean.getStandardvalue())
                        || Double.parseDouble(value) == Double.parseDouble(mBean.getStandardvalue());
            }
        } catch (NumberFormatException e) {
            // Non-numeric input falls back to plain text equality with standardvalue, for range
            // rows too.
            normal = value.equals(mBean.getStandardvalue());
        }
        if (normal) {
            mBean.setRiskresult(RISK_NONE);
        } else {
            // The level judged for an abnormal value comes with the content (riskjudge); low otherwise.
            mBean.setRiskresult(TextUtils.isEmpty(mBean.getRiskjudge()) ? "2902" : mBean.getRiskjudge());
        }
    }

    private void showState() {
        String type = mBean.getRiskassesstype();
        // Rows without risk assessment show no state at all.
        if ("0".equals(type) || TextUtils.isEmpty(type)) {
            mTvState.setVisibility(View.GONE);
            return;
        }
        mTvState.setVisibility(View.VISIBLE);
        String risk = mBean.getRiskresult();
        // An empty result and the placeholder look the same, in grey; 2901 shows in blue and any
        // other code in red.
        if ("手动选择".equals(risk) || TextUtils.isEmpty(risk)) {
            mTvState.setText("手动选择");
            mTvState.setTextColor(Color.parseColor("#999999"));
        } else if (RISK_NONE.equals(risk)) {
            mTvState.setText("正常");
            mTvState.setTextColor(Color.parseColor("#0000FF"));
        } else {
            mTvState.setText(riskName(risk));
            mTvState.setTextColor(Color.parseColor("#FF0000"));
        }
    }

    private static String riskName(String risk) {
        if ("2902".equals(risk)) {
            return "低风险";
        } else if ("2903".equals(risk)) {
            return "中风险";
        } else if ("2904".equals(risk)) {
            return "高风险";
        }
        // Any code outside 2902 to 2904, for example "2905", shows as 异常.
        return "异常";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvState) {
            // Automatic and unassessed rows ignore the tap; their state comes from judgeRisk or is
            // not shown.
            if ("1".equals(mBean.getRiskassesstype())) {
                final String[] names = {"正常", "低风险", "中风险", "高风险"};
                // Parallel to names: choice index 2 writes "2903" and shows 中风险, so both arrays
                // must keep the same order and length.
                final String[] codes = {"2901", "2902", "2903", "2904"};
                new android.app.AlertDialog.Builder(mActivity).setTitle(mBean.getCheckcontentname())
                        .setItems(names, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                // Written straight into the bean; nothing checks whether the row
                                // is invalid.
                                mBean.setRiskresult(codes[which]);
                                showState();
                            }
                        }).show();
            }
        } else if (id == R.id.imgAddPhoto || id == R.id.imgTextView) {
            Bundle bundle = new Bundle();
            // The receiving screen finds these values only under these exact keys; contentid
            // travels as orderdetail and checkid as jobid.
            bundle.putString("getCheckdetailid", mBean.getCheckdetailid());
            bundle.putString("orderdetail", mBean.getContentid());
            bundle.putString("jobid", mBean.getCheckid());
            bundle.putInt("photoTag", mPosition);
            List<CheckResultDetailPhotoBean> photos = mBean.getPhoto();
            // Only the first photo is handed over; any further photos in the list are not.
            if (photos != null && photos.size() > 0) {
                CheckResultDetailPhotoBean photo = photos.get(0);
                bundle.putString("addphoto", photo.getPhotofile());
                bundle.putString("netDescstr", photo.getDescstr());
                bundle.putString("netDodate", photo.getDodate());
                bundle.putString("photoid", photo.getPhotoid());
                bundle.putString("photoname", photo.getPhotoname());
            }
            CommonFragmentActivity.startCommonActivity(mActivity, CheckAddPhotoFragment.class, true, bundle);
        } else if (id == R.id.tvNote) {
            // The note screen asks for the bean once it is created (HaseCheckItemNoteFgCreated); the
            // check screen keeps the last bean posted here and sends it back.
            ManagedEventBus.getInstance().post(mBean);
            Bundle bundle = new Bundle();
            bundle.putInt("mFlag", mFlag);
            String risk = mBean.getRiskresult();
            // A photo is flagged as needed whenever the assessment type is not "0" and the result
            // is not normal. This includes a null type and an empty or placeholder result: type
            // "2" with result "" gives "1".
            boolean needPhoto = !"0".equals(mBean.getRiskassesstype()) && !RISK_NONE.equals(risk);
            bundle.putString("needPhotoFlag", needPhoto ? "1" : "0");
            bundle.putString("isChecking", isChecking);
            bundle.putString("isedit", isedit);
            CommonFragmentActivity.startCommonActivity(mActivity, CheckAddContentNoteFragment.class, true, bundle);
        } else if (id == R.id.llChose) {
            // Goes through setChosed so the flag and the icon stay in step.
            setChosed(!isChosed);
        }
    }

    public CheckContentBean getCheckContentData() {
        // Returns the same bean passed to the constructor, carrying every edit made in this row.
        return mBean;
    }

    /** Shows or hides the chooser used to set rows valid or invalid. */
    public void setShowChoseLayout(boolean show) {
        // Only shows or hides the chooser; the chosen state is kept and not reset.
        llChose.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isChosed() {
        return isChosed;
    }

    public void setChosed(boolean chosed) {
        this.isChosed = chosed;
        ivChose.setImageResource(chosed ? R.drawable.eway_b_chose_on : R.drawable.eway_b_chose_off);
    }

    /** true makes the row valid (enabled "1"), false invalid ("0", marked and not editable). */
    public void setStateandInvalidPic(boolean active) {
        // Only enabled changes here; the site value and risk result stay as they are, and the
        // field is re-enabled only when the row is not read-only.
        mBean.setEnabled(active ? "1" : "0");
        ivInvalid.setVisibility(active ? View.GONE : View.VISIBLE);
        boolean readOnly = mFlag == 2010 || "1".equals(isChecking) || "0".equals(isedit);
        mEtSite.setEnabled(active && !readOnly);
    }
}

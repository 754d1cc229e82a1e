/*
 * Collects a filter from the user: a time span and a risk level. The time span is either one of
 * six preset buttons or a start/end date pair chosen in a picker dialog. It posts the result as
 * JSON inside an ImsExFilterBean on ManagedEventBus, then closes. The two time choices exclude
 * each other through shared state: a preset click clears the picked dates, and a date click clears
 * the preset highlight. The start and end TextViews' placeholder texts act as the "nothing picked"
 * markers, and requestPostData reads the posted dates back from those TextViews.
 */
package net.lorrilio.ewaycloudims.work.exception.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.exception.bean.ImsExFilterBean;

/**
 * Screen state lives in four fields. The two range fields drive the button highlighting. The two
 * Date fields are used only for the start/end ordering checks; the TextViews hold the dates that
 * are posted.
 */
public class ImsExFilterActivity extends ImsBaseActivity {
    @BindView(R.id.tvToolBarLeft)
    ImageView tvToolBarLeft;
    @BindView(R.id.rlToolBarLeft)
    RelativeLayout rlToolBarLeft;
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    @BindView(R.id.tvToolBarRight)
    TextView tvToolBarRight;
    @BindView(R.id.ivToolBarRight)
    ImageView ivToolBarRight;
    @BindView(R.id.rlToolBarRight)
    RelativeLayout rlToolBarRight;
    @BindView(R.id.llTitleBar)
    LinearLayout llTitleBar;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvBenZhou)
    TextView tvBenZhou;
    @BindView(R.id.tvShangZhou)
    TextView tvShangZhou;
    @BindView(R.id.tvJinQiTian)
    TextView tvJinQiTian;
    @BindView(R.id.tvBenYue)
    TextView tvBenYue;
    @BindView(R.id.tvShangYue)
    TextView tvShangYue;
    @BindView(R.id.tvJinSanShiTian)
    TextView tvJinSanShiTian;
    @BindView(R.id.tvBeginDate)
    TextView tvBeginDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvLowRisk)
    TextView tvLowRisk;
    @BindView(R.id.tvMiddleRisk)
    TextView tvMiddleRisk;
    @BindView(R.id.tvHighRisk)
    TextView tvHighRisk;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * -1 means no preset. 0 to 5 map, in click order, to tvBenZhou, tvShangZhou, tvJinQiTian,
     * tvBenYue, tvShangYue and tvJinSanShiTian.
     */
    private int mTimeRange = -1;
    /**
     * -1 means no risk level chosen, and 0, 1 and 2 map to tvLowRisk, tvMiddleRisk and tvHighRisk.
     * The value is posted as a string, so "no choice" is sent as "-1".
     */
    private int mRiskRange = -1;
    /**
     * Set only when the picker's choice passes the ordering check, and nulled with the placeholder
     * text by resetDateRangeBg, so each stays in step with its TextView.
     */
    private Date mBeginDate;
    private Date mEndDate;

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up the views by id in
     * the inflated content. Scaling runs on the content root after init has been given the
     * Application.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_ex_filter_activity);
        ButterKnife.bind(this);
        setSwipeBackEnable(true);

        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(ImsExFilterActivity.this.getApplication());
        SupportMultipleScreensUtil.scale(rootView);

        initHeader();
    }

    /**
     * Fixed title string for this screen.
     */
    @Override
    public String getHeaderTitle() {
        return "筛选";
    }

    /**
     * One handler for every filter button, dispatched on the view id.
     */
    @OnClick({R.id.tvBenZhou, R.id.tvShangZhou, R.id.tvJinQiTian, R.id.tvBenYue, R.id.tvShangYue,
            R.id.tvJinSanShiTian, R.id.tvBeginDate, R.id.tvEndDate, R.id.tvLowRisk, R.id.tvMiddleRisk,
            R.id.tvHighRisk, R.id.tvReset, R.id.tvOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each of the six presets stores its index, repaints the preset row and clears any
            // picked dates. This leaves a preset and a custom range never both active.
            case R.id.tvBenZhou:
                mTimeRange = 0;
                chanageTiemRangeBg();
                resetDateRangeBg();
                break;
            case R.id.tvShangZhou:
                mTimeRange = 1;
                chanageTiemRangeBg();
                resetDateRangeBg();
                break;
            case R.id.tvJinQiTian:
                mTimeRange = 2;
                chanageTiemRangeBg();
                resetDateRangeBg();
                break;
            case R.id.tvBenYue:
                mTimeRange = 3;
                chanageTiemRangeBg();
                resetDateRangeBg();
                break;
            case R.id.tvShangYue:
                mTimeRange = 4;
                chanageTiemRangeBg();
                resetDateRangeBg();
                break;
            case R.id.tvJinSanShiTian:
                mTimeRange = 5;
                chanageTiemRangeBg();
                resetDateRangeBg();
                break;
            // Picking a start date drops the preset highlight before the dialog opens. If the user
            // then cancels and a preset was active earlier, the dates are already placeholders, so
            // the screen falls back to no time filter.
            case R.id.tvBeginDate:
                mTimeRange = -1;
                chanageTiemRangeBg();
                showTimePickDialog(0);
                break;
            case R.id.tvEndDate:
                // The end date needs a start date first. On this path the method breaks before
                // touching mTimeRange, so an active preset stays selected.
                if (tvBeginDate.getText().toString().equals("开始日期")) {
                    showToast("请先选择开始日期");
                    break;
                }
                mTimeRange = -1;
                chanageTiemRangeBg();
                showTimePickDialog(1);
                break;
            // The risk buttons act as a single choice independent of the time span; only reset
            // clears it.
            case R.id.tvLowRisk:
                mRiskRange = 0;
                changeRiskRangBg();
                break;
            case R.id.tvMiddleRisk:
                mRiskRange = 1;
                changeRiskRangBg();
                break;
            case R.id.tvHighRisk:
                mRiskRange = 2;
                changeRiskRangBg();
                break;
            // Reset keeps the screen open; only tvOk posts and finishes.
            case R.id.tvReset:
                resetChose();
                break;
            case R.id.tvOk:
                requestPostData();
                break;
        }
    }

    /**
     * Builds "startTime" and "endTime" strings from whichever time choice is active and
     * "riskLevel" from mRiskRange. It posts them and finishes, except when a start date is picked
     * without an end date.
     */
    void requestPostData() {
        String postStartTime = "";
        String postEndTime = "";
        String tempStartTime = tvBeginDate.getText().toString().trim();
        String tempEndTime = tvEndDate.getText().toString().trim();

        // No preset and both placeholders still shown means no time filter, so both bounds are
        // sent as empty strings.
        if (mTimeRange == -1
                && tempStartTime.equals("开始日期")
                && tempEndTime.equals("结束日期")) {
            postStartTime = "";
            postEndTime = "";
        } else if (mTimeRange != -1) {
            // Every preset pads its start with " 00:00:00" and its end with " 23:59:59", so each
            // bound covers whole days. The bound dates come from ImsDateTimeUtil: presets 0 and 1
            // call getWeekNumV2 with offsets 0 and -1, and presets 3 and 4 call getMonthNumV2 with
            // offsets 0 and -1.
            if (mTimeRange == 0) {
                postStartTime = ImsDateTimeUtil.getWeekNumV2(0, 2) + " 00:00:00";
                postEndTime = ImsDateTimeUtil.getWeekNumV2(0, 1) + " 23:59:59";
            } else if (mTimeRange == 1) {
                postStartTime = ImsDateTimeUtil.getWeekNumV2(-1, 2) + " 00:00:00";
                postEndTime = ImsDateTimeUtil.getWeekNumV2(-1, 1) + " 23:59:59";
            } else if (mTimeRange == 2) {
                // Presets 2 and 5 differ only in the start offset passed to getDayNumV2, -7 versus
                // -30; both end at offset 0.
                postStartTime = ImsDateTimeUtil.getDayNumV2(-7) + " 00:00:00";
                postEndTime = ImsDateTimeUtil.getDayNumV2(0) + " 23:59:59";
            } else if (mTimeRange == 3) {
                postStartTime = ImsDateTimeUtil.getMonthNumV2(0, 0) + " 00:00:00";
                postEndTime = ImsDateTimeUtil.getMonthNumV2(0, 1) + " 23:59:59";
            } else if (mTimeRange == 4) {
                postStartTime = ImsDateTimeUtil.getMonthNumV2(-1, 0) + " 00:00:00";
                postEndTime = ImsDateTimeUtil.getMonthNumV2(-1, 1) + " 23:59:59";
            } else if (mTimeRange == 5) {
                postStartTime = ImsDateTimeUtil.getDayNumV2(-30) + " 00:00:00";
                postEndTime = ImsDateTimeUtil.getDayNumV2(0) + " 23:59:59";
            }
        } else if (mTimeRange == -1) {
            // A custom range posts the TextView texts, which onSure wrote in yyyy-MM-dd. A shown
            // start X and end Y become "X 00:00:00" and "Y 23:59:59".
            if (!tempStartTime.equals("开始日期") && !tempEndTime.equals("结束日期")) {
                postStartTime = tempStartTime + " 00:00:00";
                postEndTime = tempEndTime + " 23:59:59";
            } else if (!tempStartTime.equals("开始日期") && tempEndTime.equals("结束日期")) {
                showToast("请选择结束日期");
                return;
            }
        }
        // Example: preset untouched, no dates picked and tvMiddleRisk chosen gives startTime "",
        // endTime "" and riskLevel "1".
        JSONObject temp = new JSONObject();
        temp.put("startTime", postStartTime);
        temp.put("endTime", postEndTime);
        temp.put("riskLevel", mRiskRange + "");
        LogCatUtil.ewayLog(JSON.toJSONString(temp));
        // The bean is posted before finish(), so a subscriber receives the filter while this
        // activity is still closing.
        ManagedEventBus.getInstance().post(new ImsExFilterBean(temp));
        finish();
    }

    /**
     * The dates are cleared before mTimeRange is set to -1. The repaint calls then show every
     * button in its unpressed style.
     */
    void resetChose() {
        resetDateRangeBg();
        mTimeRange = -1;
        mRiskRange = -1;
        chanageTiemRangeBg();
        changeRiskRangBg();
    }

    /**
     * Gives the button matching mTimeRange the pressed drawable with white text, and gives the
     * other five the default drawable with #333333 text. -1 unhighlights all six. A value outside
     * -1..5 leaves every button as it was.
     */
    void chanageTiemRangeBg() {
        if (-1 == mTimeRange) {
            tvBenZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinQiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinSanShiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenZhou.setTextColor(Color.parseColor("#333333"));
            tvShangZhou.setTextColor(Color.parseColor("#333333"));
            tvJinQiTian.setTextColor(Color.parseColor("#333333"));
            tvBenYue.setTextColor(Color.parseColor("#333333"));
            tvShangYue.setTextColor(Color.parseColor("#333333"));
            tvJinSanShiTian.setTextColor(Color.parseColor("#333333"));
        } else if (0 == mTimeRange) {
            tvBenZhou.setBackgroundResource(R.drawable.ims_ex_filter_press_button);
            tvShangZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinQiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinSanShiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenZhou.setTextColor(Color.parseColor("#ffffff"));
            tvShangZhou.setTextColor(Color.parseColor("#333333"));
            tvJinQiTian.setTextColor(Color.parseColor("#333333"));
            tvBenYue.setTextColor(Color.parseColor("#333333"));
            tvShangYue.setTextColor(Color.parseColor("#333333"));
            tvJinSanShiTian.setTextColor(Color.parseColor("#333333"));
        } else if (1 == mTimeRange) {
            tvBenZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangZhou.setBackgroundResource(R.drawable.ims_ex_filter_press_button);
            tvJinQiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinSanShiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenZhou.setTextColor(Color.parseColor("#333333"));
            tvShangZhou.setTextColor(Color.parseColor("#ffffff"));
            tvJinQiTian.setTextColor(Color.parseColor("#333333"));
            tvBenYue.setTextColor(Color.parseColor("#333333"));
            tvShangYue.setTextColor(Color.parseColor("#333333"));
            tvJinSanShiTian.setTextColor(Color.parseColor("#333333"));
        } else if (2 == mTimeRange) {
            tvBenZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinQiTian.setBackgroundResource(R.drawable.ims_ex_filter_press_button);
            tvBenYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinSanShiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenZhou.setTextColor(Color.parseColor("#333333"));
            tvShangZhou.setTextColor(Color.parseColor("#333333"));
            tvJinQiTian.setTextColor(Color.parseColor("#ffffff"));
            tvBenYue.setTextColor(Color.parseColor("#333333"));
            tvShangYue.setTextColor(Color.parseColor("#333333"));
            tvJinSanShiTian.setTextColor(Color.parseColor("#333333"));
        } else if (3 == mTimeRange) {
            tvBenZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinQiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenYue.setBackgroundResource(R.drawable.ims_ex_filter_press_button);
            tvShangYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinSanShiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenZhou.setTextColor(Color.parseColor("#333333"));
            tvShangZhou.setTextColor(Color.parseColor("#333333"));
            tvJinQiTian.setTextColor(Color.parseColor("#333333"));
            tvBenYue.setTextColor(Color.parseColor("#ffffff"));
            tvShangYue.setTextColor(Color.parseColor("#333333"));
            tvJinSanShiTian.setTextColor(Color.parseColor("#333333"));
        } else if (4 == mTimeRange) {
            tvBenZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinQiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangYue.setBackgroundResource(R.drawable.ims_ex_filter_press_button);
            tvJinSanShiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenZhou.setTextColor(Color.parseColor("#333333"));
            tvShangZhou.setTextColor(Color.parseColor("#333333"));
            tvJinQiTian.setTextColor(Color.parseColor("#333333"));
            tvBenYue.setTextColor(Color.parseColor("#333333"));
            tvShangYue.setTextColor(Color.parseColor("#ffffff"));
            tvJinSanShiTian.setTextColor(Color.parseColor("#333333"));
        } else if (5 == mTimeRange) {
            tvBenZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangZhou.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinQiTian.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvBenYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvShangYue.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvJinSanShiTian.setBackgroundResource(R.drawable.ims_ex_filter_press_button);
            tvBenZhou.setTextColor(Color.parseColor("#333333"));
            tvShangZhou.setTextColor(Color.parseColor("#333333"));
            tvJinQiTian.setTextColor(Color.parseColor("#333333"));
            tvBenYue.setTextColor(Color.parseColor("#333333"));
            tvShangYue.setTextColor(Color.parseColor("#333333"));
            tvJinSanShiTian.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Restores both placeholders that requestPostData and the end-date guard compare against, and
     * drops the stored dates. The later ordering checks then have nothing to compare with.
     */
    void resetDateRangeBg() {
        tvBeginDate.setText("开始日期");
        tvEndDate.setText("结束日期");
        mBeginDate = null;
        mEndDate = null;
    }

    /**
     * Same highlighting scheme as the preset row, for the three risk buttons driven by mRiskRange.
     */
    void changeRiskRangBg() {
        if (-1 == mRiskRange) {
            tvLowRisk.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvMiddleRisk.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvHighRisk.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvLowRisk.setTextColor(Color.parseColor("#333333"));
            tvMiddleRisk.setTextColor(Color.parseColor("#333333"));
            tvHighRisk.setTextColor(Color.parseColor("#333333"));
        } else if (0 == mRiskRange) {
            tvLowRisk.setBackgroundResource(R.drawable.ims_ex_filter_press_button);
            tvMiddleRisk.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvHighRisk.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvLowRisk.setTextColor(Color.parseColor("#ffffff"));
            tvMiddleRisk.setTextColor(Color.parseColor("#333333"));
            tvHighRisk.setTextColor(Color.parseColor("#333333"));
        } else if (1 == mRiskRange) {
            tvLowRisk.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvMiddleRisk.setBackgroundResource(R.drawable.ims_ex_filter_press_button);
            tvHighRisk.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvLowRisk.setTextColor(Color.parseColor("#333333"));
            tvMiddleRisk.setTextColor(Color.parseColor("#ffffff"));
            tvHighRisk.setTextColor(Color.parseColor("#333333"));
        } else if (2 == mRiskRange) {
            tvLowRisk.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvMiddleRisk.setBackgroundResource(R.drawable.ims_ex_filter_button);
            tvHighRisk.setBackgroundResource(R.drawable.ims_ex_filter_press_button);
            tvLowRisk.setTextColor(Color.parseColor("#333333"));
            tvMiddleRisk.setTextColor(Color.parseColor("#333333"));
            tvHighRisk.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * flag selects which side of the range the dialog edits: 0 the start, 1 the end. The text is
     * formatted with the same yyyy-MM-dd pattern that requestPostData expects before it appends
     * the time of day.
     */
    @SuppressLint("SimpleDateFormat")
    void showTimePickDialog(final int flag/*0:开始时间，1：结束时间*/) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(30);
        //设置标题
        dialog.setTitle("选择日期");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            // A rejected date only shows a toast; neither the field nor the TextView changes, so
            // the earlier choice is kept.
            @Override
            public void onSure(Date date) {
                String timeTemp = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // Date.after is strict, so a start equal to the chosen end is accepted and a
                // one-day range is allowed. With no end chosen yet, any start is accepted.
                if (flag == 0) {
                    // 比较开始时间与已选的结束时间
                    if (mEndDate != null && date.after(mEndDate)) {
                        showToast("开始日期应早于结束日期，请重选");
                    } else {
                        mBeginDate = date;
                        tvBeginDate.setText(timeTemp);
                    }
                } else if (1 == flag) {
                    // 比较开始时间与结束时间
                    if (mBeginDate.after(date)) {
                        showToast("结束日期应小于开始日期，请重选");
                    } else {
                        // Accepted when the end is not before the start, equal included. This path
                        // relies on mBeginDate being set, which the end-date click guard supports
                        // by demanding a shown start date. In the shown code, that date is written
                        // together with mBeginDate.
                        mEndDate = date;
                        tvEndDate.setText(timeTemp);
                    }
                }
            }
        });
        // The dialog opens with a thirty-year limit and year-month-day fields. The stored value
        // and TextView change only through the onSure callback above.
        dialog.show();
    }
}

/*
 * Shows warning statistics for one period (a day, week, month or year, picked by the 'type'
 * argument) and lets the user step to earlier or later periods. initViewAndData reads the
 * arguments, finds the views and sets up the bar chart, then runs createDateTime, setDataDate and
 * requestGetData in that order. Each left or right click moves the offset of the current period
 * type, rewrites the date labels, rebuilds beginDate and endDate and requests again.
 * requestGetData sends the shared request object with the token and clears the shown figures; a
 * successful response fills the count labels, then the bar chart through showBarChart and the pie
 * chart through showPieChartData.
 */
package net.lorrilio.ewaycloudims.work.warn.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnCountDetailBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnGetCountResult;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarnCountDetailFragment extends ImsBaseFragment implements View.OnClickListener {

    RelativeLayout left;
    TextView leftinfo;
    TextView tvdevide;
    TextView rightinfo;
    RelativeLayout right;
    private TextView tvWarnNum, tvAll, tvNeedHandle, tvInHandle, tvHadHandle;//告警总数、未处理、处理中、已处理

    private String token;
    /**
     * Request body reused for every request; requestGetData overwrites its dates and company ids
     * each time before sending it.
     */
    private WarnGetCountResult mWarnGetCountResult;

    // 筛选条件·
    private String type;
    /**
     * Period type is 0 day, 1 week, 2 month or 3 year, set once from the 'type' argument; a string
     * other than the four handled in initViewAndData keeps the default 0.
     */
    private int mDateType = 0;// 默认是天
    /**
     * One offset per period type, passed to ImsDateTimeUtil; all start at 0, and a left click
     * subtracts one and a right click adds one, only on the offset of the current mDateType.
     */
    private int num0 = 0, num1 = 0, num2 = 0, num3 = 0;

    /**
     * Bounds of the shown period sent with the request; createDateTime rebuilds them, and that
     * must happen after every offset change and before requestGetData reads them.
     */
    private String beginDate = "";
    private String endDate = "";
    private BarChart barChart;
    /**
     * Company filter for the request: holds the one id from the 'companyid' argument, or stays
     * empty when that argument is missing or empty.
     */
    List<String> companyIds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, then scaled by SupportMultipleScreensUtil before
        // initViewAndData looks up the child views.
        View view = inflater.inflate(R.layout.ims_warn_count_detail_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Both buttons take the same steps: move the offset of the current type, redraw the date
        // labels, rebuild beginDate and endDate, then request. createDateTime has to run before
        // requestGetData, which reads those two fields.
        switch (view.getId()) {
            case R.id.left:// 加载左边的数据
                if (mDateType == 0) {
                    --num0;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    --num1;
                    // Weeks show two labels: argument 2 gives the text for leftinfo and 1 the text
                    // for rightinfo, the same pairing createDateTime uses for beginDate and
                    // endDate.
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    // 更新rightinfo
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if (mDateType == 2) {
                    --num2;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if (mDateType == 3) {
                    --num3;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                requestGetData();
                break;
            case R.id.right:
                // Mirror of the left branch, moving the offset one step up. Visibility of tvdevide
                // and rightinfo is not touched, because the type never changes after setDataDate
                // has set it.
                if (mDateType == 0) {
                    ++num0;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    ++num1;
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    // 更新rightinfo
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if (mDateType == 2) {
                    ++num2;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if (mDateType == 3) {
                    ++num3;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                requestGetData();
                break;
            default:
                break;
        }
    }

    void initViewAndData(View view) {
        String tempcompanyId = getArguments().getString("companyid", "");
        if (!TextUtils.isEmpty(tempcompanyId)) {
            companyIds.add(tempcompanyId);
        }

        // The token comes from the stored login info and is passed with every request next to the
        // request body.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        type = getArguments().getString("type");
        // The 'type' argument must be present, since a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "日":
                mDateType = 0;
                break;
            case "周":
                mDateType = 1;
                break;
            case "月":
                mDateType = 2;
                break;
            case "年":
                mDateType = 3;
                break;
        }
        barChart = (BarChart) view.findViewById(R.id.barChart);
        barChart.setNoDataText("没有数据");
        // 数据类型
        pie_chart = (PieChart) view.findViewById(R.id.pie_chart);
        pie_chart.setNoDataText("没有数据");
        // 日期时间
        left = (RelativeLayout) view.findViewById(R.id.left);
        leftinfo = (TextView) view.findViewById(R.id.leftinfo);
        tvdevide = (TextView) view.findViewById(R.id.tvdevide);
        rightinfo = (TextView) view.findViewById(R.id.rightinfo);
        right = (RelativeLayout) view.findViewById(R.id.right);
        // 三种情况的数据显示
        tvWarnNum = (TextView) view.findViewById(R.id.tvWarnNum);
        tvAll = (TextView) view.findViewById(R.id.tvAll);
        tvNeedHandle = (TextView) view.findViewById(R.id.tvNeedHandle);
        tvInHandle = (TextView) view.findViewById(R.id.tvInHandle);
        tvHadHandle = (TextView) view.findViewById(R.id.tvHadHandle);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        // Has to run before requestGetData: it stores xAxis and rightAxis, which showBarChart uses
        // when the answer arrives.
        initBarChart(barChart);
        mWarnGetCountResult = new WarnGetCountResult();
        // Same order as a click: first the date fields, then the labels, then the request that
        // reads the fields.
        createDateTime();
        setDataDate();
        requestGetData();
    }

    // 创建开始日期和结束日期
    public void createDateTime() {
        // Each branch pairs a start at 00:00:00 with an end at 23:59:59, so the range covers whole
        // days inclusively; the day branch, for example, builds both ends from the same
        // getDayNumV2 string.
        if (mDateType == 0) {// 按天
            beginDate = ImsDateTimeUtil.getDayNumV2(num0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getDayNumV2(num0) + " 23:59:59";
        } else if (mDateType == 1) {// 按周
            beginDate = ImsDateTimeUtil.getWeekNumV2(num1, 2) + " 00:00:00";
            endDate = ImsDateTimeUtil.getWeekNumV2(num1, 1) + " 23:59:59";
        } else if (mDateType == 2) {// 按月
            beginDate = ImsDateTimeUtil.getMonthNumV2(num2, 0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getMonthNumV2(num2, 1) + " 23:59:59";
        } else if (mDateType == 3) {
            String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
            // The year text must parse as an int, or Integer.parseInt throws
            // NumberFormatException; both range ends then come from getYearFirst and getYearLast
            // through toString.
            int year = Integer.parseInt(yearstr);
            beginDate = ImsDateTimeUtil.getYearFirst(year).toString() + " 00:00:00";
            endDate = ImsDateTimeUtil.getYearLast(year).toString() + " 23:59:59";
        }
        LogCatUtil.ewayLog("b:" + beginDate + "--e:" + endDate);
    }

    // 设置界面上的日期
    private void setDataDate() {
        // Called once from initViewAndData; besides the texts it sets visibility, showing tvdevide
        // and rightinfo only for weeks, and later clicks keep that.
        if (mDateType == 0) {
            leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        } else if (mDateType == 1) {
            leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
            tvdevide.setVisibility(View.VISIBLE);
            rightinfo.setVisibility(View.VISIBLE);
            // 更新rightInfo
            rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
        } else if (mDateType == 2) {
            leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        } else if (mDateType == 3) {
            leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 获取数据
     */
    void requestGetData() {
        // Only the dates and company ids go into the body; the token is passed separately in
        // getData.
        mWarnGetCountResult.setBeginDate(beginDate);
        mWarnGetCountResult.setEndDate(endDate);
        mWarnGetCountResult.setCompanyIds(companyIds);

        // The figures shown belong to the period before: they are cleared until this period's
        // answer comes, so a failed request leaves none of them under the new date.
        tvWarnNum.setText("");
        tvAll.setText("");
        tvNeedHandle.setText("");
        tvInHandle.setText("");
        tvHadHandle.setText("");
        barChart.clear();
        pie_chart.clear();
        // A newer period replaces the request still running, and onDestroyView cancels the held one.
        unsubscribe();
        // The network call runs on the io scheduler and the callbacks on the main thread, so
        // onNext and onError can touch views directly. The subscription is kept in the inherited
        // field that unsubscribe releases on the next request.
        subscription = DeviceNetService.getImsWarnCountInfoAPI().getData(token, mWarnGetCountResult).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WarnCountDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows a toast, so the cleared views stay empty.
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(WarnCountDetailBean warnCountDetailBean) {
                // A null response or a nonzero status is reported, and the views stay cleared.
                if (warnCountDetailBean == null || warnCountDetailBean.getStatus() != 0) {
                    showToast("请求失败，请稍后重试");
                    return;
                }
                // The total is written twice, into tvWarnNum and tvAll.
                tvWarnNum.setText("" + warnCountDetailBean.getData().getTotalCount());
                tvAll.setText("" + warnCountDetailBean.getData().getTotalCount());
                tvNeedHandle.setText("" + warnCountDetailBean.getData().getUnDoCount());
                tvInHandle.setText("" + warnCountDetailBean.getData().getDoingCount());
                tvHadHandle.setText("" + warnCountDetailBean.getData().getFinishCount());


                List<String> xValues = new ArrayList<>();
                List<Float> yValue1 = new ArrayList<>();
                int i = 0;
                // Categories become the x labels and series values the bar heights, matched by
                // index; both lists are copied as given, so showBarChart draws one bar per value
                // and leaves labels blank past the last category.
                for (i = 0; i < warnCountDetailBean.getData().getLineChartData().getCategory().size(); i++) {
                    xValues.add(warnCountDetailBean.getData().getLineChartData().getCategory().get(i));
                }
                for (i = 0; i < warnCountDetailBean.getData().getLineChartData().getSeriesData().size(); i++) {
                    yValue1.add(warnCountDetailBean.getData().getLineChartData().getSeriesData().get(i));
                }
                showBarChart(xValues, yValue1);
                List<String> names = new ArrayList<>();
                List<Float> rates = new ArrayList<>();
                int totlaNum = 0;
                for (i = 0; i < warnCountDetailBean.getData().getPieChartsData().getSeriesData().size(); i++) {
                    names.add(warnCountDetailBean.getData().getPieChartsData().getSeriesData().get(i).getName());
                    totlaNum = totlaNum + warnCountDetailBean.getData().getPieChartsData().getSeriesData().get(i).getValue();
                }
                pie_chart.clear();
                // With a zero total no shares are computed, which avoids dividing by zero, and the
                // pie stays cleared and shows its no-data text.
                if (totlaNum != 0) {
                    LogCatUtil.ewayLog("totalNum--" + totlaNum);
                    for (i = 0; i < warnCountDetailBean.getData().getPieChartsData().getSeriesData().size(); i++) {
                        LogCatUtil.ewayLog("value--" + warnCountDetailBean.getData().getPieChartsData().getSeriesData().get(i).getValue());
                        float value = warnCountDetailBean.getData().getPieChartsData().getSeriesData().get(i).getValue();
                        // value is a float, so this is float division: values 3 and 1 give a total
                        // of 4 and shares 0.75 and 0.25.
                        float rateTemp = value / totlaNum;
                        LogCatUtil.ewayLog("rateTemp--" + rateTemp);
                        rates.add(rateTemp);
                    }
                    showPieChartData(names, rates);
                }
            }
        });
    }

    // 显示饼状图
    private PieChart pie_chart;

    private void showPieChartData(List<String> names, List<Float> date) {
        // Ten fixed colors; MPAndroidChart reuses them in a cycle by index when there are more
        // slices than colors.
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.ims_blue_light));
        colors.add(getResources().getColor(R.color.ims_orange));
        colors.add(getResources().getColor(R.color.warn_top_yichuli));
        colors.add(getResources().getColor(R.color.subscribe_item_selected_stroke_night));
        colors.add(getResources().getColor(R.color.subscribe_item_pressed_bg));
        colors.add(getResources().getColor(R.color.ims_drakgray));

        colors.add(getResources().getColor(R.color.colorAccent));
        colors.add(getResources().getColor(R.color.ims_pink));
        colors.add(getResources().getColor(R.color.main_text_color));
        colors.add(getResources().getColor(R.color.ims_black));
        List<PieEntry> entries = new ArrayList<>();
        // names and date are read by the same index; requestGetData builds both from the same
        // series, so their sizes match.
        for (int i = 0; i < date.size(); i++) {
            PieEntry entry = new PieEntry(date.get(i), names.get(i));
            entries.add(entry);
        }
        PieDataSet set = new PieDataSet(entries, "");
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setColors(colors);
        set.setValueTextColor(Color.WHITE);
        PieData data = new PieData(set);
        // With percent values on, each slice is shown as its part of the sum of all entries, so
        // the shares 0.75 and 0.25 print as 75 and 25 percent through PercentFormatter.
        data.setValueFormatter(new PercentFormatter());
        pie_chart.setUsePercentValues(true);
        pie_chart.setData(data);
        // Slice labels are hidden, so the names appear only in the legend, which is switched on.
        pie_chart.setDrawEntryLabels(false);

        pie_chart.getLegend().setEnabled(true);
        Description description = new Description();
        description.setEnabled(false);
        pie_chart.setDescription(description);
        pie_chart.invalidate();
    }

    /**
     * Shared styling for a bar set: one color, a legend form size, and no value text drawn on the
     * bars.
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setDrawValues(false);
    }

    public void showBarChart(List<String> xValues, List<Float> yValue1) {
        List<IBarDataSet> dataSets = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        // Bar i is placed at x = i, so the x formatter can map an axis value back to xValues by
        // index.
        for (int i = 0; i < yValue1.size(); i++) {
            entries.add(new BarEntry(i, yValue1.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(entries, "用例名，不用显示");
        // Bars depend on the left axis, though initBarChart disables it and only the right axis
        // shows labels and dashed grid lines.
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        initBarDataSet(barDataSet, getResources().getColor(R.color.ims_blue_warn));
        dataSets.add(barDataSet);


        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels outside the category list come back empty: with three categories the axis
                // runs up to 3, and a label at 3 or below 0 prints nothing.
                if (value < 0 || (int) value >= xValues.size()) {
                    return "";
                } else {
                    return xValues.get((int) value);
                }
            }
        };
        // Granularity 1 keeps x labels on whole values, each matching one bar.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);

        // Right axis labels use two decimals, so 5 prints as 5.00 and 12.5 as 12.50.
        DecimalFormat df = new DecimalFormat("##0.00");
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + df.format(value);
            }
        });

        BarData data = new BarData(dataSets);
        barChart.setData(data);
        barChart.setFitBars(true);

        // The axis maximum equals the category count, leaving room after the last bar, which sits
        // at index size - 1.
        xAxis.setAxisMaximum(xValues.size());
        barChart.invalidate();
        // The legend styled in initBarChart is hidden here.
        barChart.getLegend().setEnabled(false);
    }

    private LimitLine limitLine;
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private Legend legend;

    // 初始化
    private void initBarChart(BarChart barChart) {
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        // Dragging and double-tap zoom are off, while pinch scaling on both axes stays on.
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setScaleXEnabled(true);
        barChart.setScaleYEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setDrawBorders(false);

        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);
        // 底部x轴
        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // 左边y轴
        leftAxis = barChart.getAxisLeft();
        // 右边y轴
        rightAxis = barChart.getAxisRight();
        xAxis.setDrawAxisLine(true);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        // 线条展示图
        legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
    }
}

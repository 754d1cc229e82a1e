/*
 * Shows energy use for one company and energy code over a chosen day, week, month or year window:
 * a pie chart with ranked breakdown rows, a bar chart of the history trend, and a list ranking
 * companies. Fragment arguments fix the company, unit, energy code and period type, and
 * initViewAndData turns them into the fields that every request body is built from. Arrow taps
 * move the period and refresh all three panels. Trend buttons refresh only the bar chart, rank
 * tabs refresh only the company list, and a ChangeAnalysisTypeBean event refreshes the pie and
 * trend. Each response is handled on the Android main thread and rebuilds its own views.
 */
package net.lorrilio.ewaycloudims.work.energy.fragment;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.energy.bean.ChangeAnalysisTypeBean;
import net.lorrilio.ewaycloudims.work.energy.bean.GetAnalysisDataBean;
import net.lorrilio.ewaycloudims.work.energy.bean.GetCompanyRankBean;
import net.lorrilio.ewaycloudims.work.energy.bean.GetHistoryTrendBean;
import net.lorrilio.ewaycloudims.work.energy.bean.ResultHistoryTrendBean;
import net.lorrilio.ewaycloudims.work.energy.bean.ResultOfCompanyRankBean;
import net.lorrilio.ewaycloudims.work.energy.bean.ResustOfAnalysisData;
import net.lorrilio.ewaycloudims.work.energy.view.ImsEnergyBranchItemView;
import net.lorrilio.ewaycloudims.work.energy.view.ImsEnergyCompanyItemView;
import net.lorrilio.ewaycloudims.work.energy.view.MyMarkerView;
import net.lorrilio.ewaycloudims.work.energy.view.MyMarkerViewBar;
import net.lorrilio.ewaycloudims.work.energy.view.MyMarkerViewLine;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One onClick handles all seven tappable views, and the instance registers itself on
 * ManagedEventBus so that onEventMainThread receives analysis-type changes.
 */
public class EnergyAnalysisFragment extends ImsBaseFragment implements View.OnClickListener {

    private TextView tvAnalysisName, tvAnalysRank;
    private PieChart mChart;
    private LineChart lineChart;
    private BarChart barChart;
    private LinearLayout ll_branch_rank_content;
    private LinearLayout llZongLiangRank, llMianjiXiaoHaoRank;
    private LinearLayout llCompanyRankContent;
    /**
     * xAxis, leftAxis and rightAxis are taken from barChart in initBarChart and reused by
     * showBarChart to install formatters, so initBarChart must run before any trend response is
     * handled.
     */
    private XAxis xAxis;

    private YAxis leftAxis;
    private YAxis rightAxis;
    /**
     * left and right are the period arrows; leftinfo holds the period label, while tvdevide and
     * rightinfo are shown only for a week, which needs a start and an end label.
     */
    RelativeLayout left;
    RelativeLayout right;
    TextView leftinfo;
    TextView tvdevide;
    TextView rightinfo;
    TextView tvJinSanShiyiTian, tvGuoQuShier, tvBenNianDu;
    private View viewlineZongLiang, viewlineMianJi;

    /**
     * Period offsets, one per date type, starting at 0; the left arrow decrements and the right
     * arrow increments only the counter matching mDateType, and no bound is checked, so the value
     * can become positive. The current counter is passed to the ImsDateTimeUtil helpers for both
     * the label and the request window.
     */
    private int num0 = 0;
    private int num1 = 0;
    private int num2 = 0;
    private int num3 = 0;
    /**
     * Read from the "type" argument and matched against 日, 周, 月 and 年 in initViewAndData and
     * initTrendUi.
     */
    private String mFragmentType = "";//再根据这个值决定是显示什么类型
    /**
     * Set once in initViewAndData and never changed later; an unmatched type leaves it at 0.
     */
    private int mDateType = 0;//0日，1周，2月，3年

    private String companyid = "";
    /**
     * Holds companyid only when that argument is non-empty; otherwise the three requests are sent
     * with an empty list.
     */
    List<String> mCompanyids = new ArrayList<>();

    private String energyCode = "";
    private String unit = "";
    /**
     * Read from the stored login info and passed as the first argument of every API call.
     */
    private String token = "";
    /**
     * beginDate and endDate are written only by createDateTime, as a date followed by " 00:00:00"
     * or " 23:59:59", and all three requests copy them when called.
     */
    private String beginDate = "";
    private String endDate = "";
    private String trendDataType = "day";//默认为day，day,month,year;这个就是控制上方的三个按钮变化的数据
    /**
     * Replaced by each ChangeAnalysisTypeBean event and sent with the analysis and trend requests,
     * but not with the company ranking request.
     */
    private String analysisType = "branch";//默认就是branch，分析的方式，branch支路，department部门，type，分项
    /**
     * Switched by the two rank tabs in onClick and sent only with the company ranking request.
     */
    private String rankFlag = "0";//排行按照总量还是面积；0为按照总量，1为按照面积；这个是控制全公司排名的

    private float scalePercent = (float) 0.1;// 单位横坐标增高或减小系数

    /**
     * Views are bound and the first requests are fired before registering on the event bus, so an
     * incoming event always finds tvAnalysisName and tvAnalysRank already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_energy_analysis_detail_fragment, null);
        // The helper is initialised with the application before it scales the inflated view tree.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        ManagedEventBus.getInstance().register(this);//注册eventbus
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further analysis-type events from reaching a
        // fragment that is being torn down.
        ManagedEventBus.getInstance().unregister(this);//反注册eventbus
        super.onDestroy();
    }

    //定义接收方法---当分析方式变化的时候调用这个
    public void onEventMainThread(ChangeAnalysisTypeBean event) {
        if (event != null) {
            this.analysisType = event.getAnalysisType();
            switch (analysisType) {
                case "branch":
                    tvAnalysisName.setText("支路分析");
                    tvAnalysRank.setText("支路排名");
                    break;
                case "type":
                    tvAnalysisName.setText("分项分析");
                    tvAnalysRank.setText("分项排名");
                    break;
                case "department":
                    tvAnalysisName.setText("部门分析");
                    tvAnalysRank.setText("部门排名");
                    break;
            }

            requestGetAnalysisData();
            requestGetHistoryTrendData();
        }
    }

    /**
     * 初始化界面布局控件
     */
    public void initViewAndData(View view) {
        // Requires stored login info to be present, because getData() and getToken() are called on
        // it directly.
        this.token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        this.companyid = getArguments().getString("companyid");
        this.unit = getArguments().getString("unit");
        if (!TextUtils.isEmpty(this.companyid)) {
            this.mCompanyids.add(companyid);
        }
        this.energyCode = getArguments().getString("energyCode");

        mFragmentType = getArguments().getString("type");

        this.tvAnalysisName = (TextView) view.findViewById(R.id.tvAnalysisName);
        this.tvAnalysRank = (TextView) view.findViewById(R.id.tvAnalysRank);
        this.mChart = (PieChart) view.findViewById(R.id.pieChart);
        this.lineChart = (LineChart) view.findViewById(R.id.lineChart);
        this.barChart = (BarChart) view.findViewById(R.id.barChart);
        this.ll_branch_rank_content = (LinearLayout) view.findViewById(R.id.llBranchRankContent);

        // These texts show until data is set, and again after mChart.clear() when the analysis
        // total is zero.
        mChart.setNoDataText("没有数据");
        lineChart.setNoDataText("没有数据");
        barChart.setNoDataText("没有数据");

        left = (RelativeLayout) view.findViewById(R.id.left);
        leftinfo = (TextView) view.findViewById(R.id.leftinfo);
        tvdevide = (TextView) view.findViewById(R.id.tvdevide);
        rightinfo = (TextView) view.findViewById(R.id.rightinfo);
        right = (RelativeLayout) view.findViewById(R.id.right);
        tvJinSanShiyiTian = (TextView) view.findViewById(R.id.tvJinSanShiyiTian);
        tvGuoQuShier = (TextView) view.findViewById(R.id.tvGuoQuShier);
        tvBenNianDu = (TextView) view.findViewById(R.id.tvBenNianDu);
        viewlineZongLiang = (View) view.findViewById(R.id.viewlineZongLiang);
        viewlineMianJi = (View) view.findViewById(R.id.viewlineMianJi);
        llZongLiangRank = (LinearLayout) view.findViewById(R.id.llZongLiangRank);
        llMianjiXiaoHaoRank = (LinearLayout) view.findViewById(R.id.llMianjiXiaoHaoRank);
        llCompanyRankContent = (LinearLayout) view.findViewById(R.id.llCompanyRankContent);

        // All seven listeners point to this fragment, so onClick tells the views apart by id.
        llZongLiangRank.setOnClickListener(this);
        llMianjiXiaoHaoRank.setOnClickListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        tvJinSanShiyiTian.setOnClickListener(this);
        tvGuoQuShier.setOnClickListener(this);
        tvBenNianDu.setOnClickListener(this);


        // Maps the period type to the date index and the default trend granularity; for example, 月
        // gives mDateType 2 and trendDataType "month". 周 sets only mDateType, so trendDataType
        // keeps its default "day".
        switch (mFragmentType) {
            case "日":
                mDateType = 0;
                trendDataType = "day";
                break;
            case "周":
                mDateType = 1;
                break;
            case "月":
                mDateType = 2;
                trendDataType = "month";
                break;
            case "年":
                mDateType = 3;
                trendDataType = "year";
                break;
        }

        // Must run after mFragmentType is set, because it chooses which trend buttons to show and
        // which one to highlight.
        initTrendUi();//处理显示问题

        // createDateTime fills the request window and setDataDate writes the matching label, both
        // from the offset for the current mDateType.
        createDateTime();
        setDataDate();

        // Configured before the requests, because their responses call showBarChart, which uses
        // the axes stored here.
        initBarChart(barChart);
        requestGetAnalysisData();
        requestGetHistoryTrendData();
        requestGetComanyRankData();
    }

    /**
     * Arrow taps change the period, so all three panels are refreshed. Trend buttons change only
     * the trend granularity, and rank tabs change only the ranking basis, so each of those reloads
     * a single panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left://箭头指向左边
                // Example: in a day fragment, two taps on the left arrow give num0 = -2, and the
                // label and window both come from getDayNum(-2) and getDayNumV2(-2).
                if (mDateType == 0) {
                    num0--;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    num1--;
                    // A week uses two labels, built with second argument 2 for the start and 1 for
                    // the end, which matches the order createDateTime uses for beginDate and
                    // endDate.
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if (mDateType == 2) {
                    num2--;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if (mDateType == 3) {
                    num3--;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                // The window is rebuilt before the requests, because each request copies beginDate
                // and endDate at the moment it is built.
                createDateTime();
                requestGetAnalysisData();
                requestGetHistoryTrendData();
                requestGetComanyRankData();
                break;
            case R.id.right:
                if (mDateType == 0) {
                    num0++;
                    // For day, month and year only leftinfo changes, since setDataDate keeps
                    // rightinfo hidden for those types.
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    num1++;
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if (mDateType == 2) {
                    num2++;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if (mDateType == 3) {
                    num3++;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                requestGetAnalysisData();
                requestGetHistoryTrendData();
                requestGetComanyRankData();
                break;
            // The date window is unchanged here; only the granularity sent as dateType differs, so
            // the analysis and ranking panels are not reloaded.
            case R.id.tvJinSanShiyiTian:
                trendDataType = "day";
                changeTrendButtonUi();
                requestGetHistoryTrendData();
                break;
            case R.id.tvGuoQuShier:
                trendDataType = "month";
                changeTrendButtonUi();
                requestGetHistoryTrendData();
                break;
            case R.id.tvBenNianDu:
                trendDataType = "year";
                changeTrendButtonUi();
                requestGetHistoryTrendData();
                break;
            // The underline moves to the chosen tab, and only the ranking is reloaded with the new
            // rankFlag.
            case R.id.llZongLiangRank:
                rankFlag = "0";
                viewlineZongLiang.setVisibility(View.VISIBLE);
                viewlineMianJi.setVisibility(View.INVISIBLE);
                requestGetComanyRankData();
                break;
            case R.id.llMianjiXiaoHaoRank:
                rankFlag = "1";
                viewlineZongLiang.setVisibility(View.INVISIBLE);
                viewlineMianJi.setVisibility(View.VISIBLE);
                requestGetComanyRankData();
                break;
        }
    }

    /**
     * 初始化展示开始，主要是处理样式问题，按钮显示还是不显示的问题以及默认情况
     * 在请求数据前调用这个方法
     */
    public void initTrendUi() {
        if ("日".equals(mFragmentType)) {
            this.tvJinSanShiyiTian.setVisibility(View.VISIBLE);
            this.tvGuoQuShier.setVisibility(View.VISIBLE);
            this.tvBenNianDu.setVisibility(View.VISIBLE);

            this.tvJinSanShiyiTian.setBackgroundResource(R.drawable.ims_energy_date_filter_pressed);
            this.tvJinSanShiyiTian.setTextColor(Color.parseColor("#ffffff"));
            this.tvGuoQuShier.setBackgroundResource(R.drawable.ims_energy_date_filter_default);
            this.tvBenNianDu.setBackgroundResource(R.drawable.ims_energy_date_filter_default);

        } else if ("月".equals(mFragmentType)) {
            this.tvJinSanShiyiTian.setVisibility(View.GONE);
            this.tvGuoQuShier.setVisibility(View.VISIBLE);
            this.tvBenNianDu.setVisibility(View.VISIBLE);

            this.tvGuoQuShier.setBackgroundResource(R.drawable.ims_energy_date_filter_pressed);
            this.tvGuoQuShier.setTextColor(Color.parseColor("#ffffff"));
            this.tvBenNianDu.setBackgroundResource(R.drawable.ims_energy_date_filter_default);

        } else if ("年".equals(mFragmentType)) {
            this.tvJinSanShiyiTian.setVisibility(View.GONE);
            this.tvGuoQuShier.setVisibility(View.GONE);
            this.tvBenNianDu.setVisibility(View.VISIBLE);

            this.tvBenNianDu.setBackgroundResource(R.drawable.ims_energy_date_filter_pressed);
            this.tvBenNianDu.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 趋势按钮点击后，改变按钮样式
     */
    public void changeTrendButtonUi() {
        if ("day".equals(trendDataType)) {
            this.tvJinSanShiyiTian.setBackgroundResource(R.drawable.ims_energy_date_filter_pressed);
            this.tvJinSanShiyiTian.setTextColor(Color.parseColor("#ffffff"));
            this.tvGuoQuShier.setBackgroundResource(R.drawable.ims_energy_date_filter_default);
            this.tvGuoQuShier.setTextColor(Color.parseColor("#333333"));
            this.tvBenNianDu.setBackgroundResource(R.drawable.ims_energy_date_filter_default);
            this.tvBenNianDu.setTextColor(Color.parseColor("#333333"));

        } else if ("month".equals(trendDataType)) {
            this.tvJinSanShiyiTian.setBackgroundResource(R.drawable.ims_energy_date_filter_default);
            this.tvJinSanShiyiTian.setTextColor(Color.parseColor("#333333"));
            this.tvGuoQuShier.setBackgroundResource(R.drawable.ims_energy_date_filter_pressed);
            this.tvGuoQuShier.setTextColor(Color.parseColor("#ffffff"));
            this.tvBenNianDu.setBackgroundResource(R.drawable.ims_energy_date_filter_default);
            this.tvBenNianDu.setTextColor(Color.parseColor("#333333"));

        } else if ("year".equals(trendDataType)) {
            this.tvJinSanShiyiTian.setBackgroundResource(R.drawable.ims_energy_date_filter_default);
            this.tvJinSanShiyiTian.setTextColor(Color.parseColor("#333333"));
            this.tvGuoQuShier.setBackgroundResource(R.drawable.ims_energy_date_filter_default);
            this.tvGuoQuShier.setTextColor(Color.parseColor("#333333"));
            this.tvBenNianDu.setBackgroundResource(R.drawable.ims_energy_date_filter_pressed);
            this.tvBenNianDu.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Builds the request window from the current offset, running from 00:00:00 on the first day to
     * 23:59:59 on the last day. A day uses the same date at both ends, a week uses getWeekNumV2
     * with 2 and 1, a month uses getMonthNumV2 with 0 and 1, and a year uses the first and last
     * date of the parsed year.
     */
    public void createDateTime() {
        if (mDateType == 0) {
            beginDate = ImsDateTimeUtil.getDayNumV2(num0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getDayNumV2(num0) + " 23:59:59";
        } else if (mDateType == 1) {
            beginDate = ImsDateTimeUtil.getWeekNumV2(num1, 2) + " 00:00:00";
            endDate = ImsDateTimeUtil.getWeekNumV2(num1, 1) + " 23:59:59";
        } else if (mDateType == 2) {
            beginDate = ImsDateTimeUtil.getMonthNumV2(num2, 0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getMonthNumV2(num2, 1) + " 23:59:59";
        } else if (mDateType == 3) {
            String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
            // Integer.parseInt is applied to the getYearNumV2 result, so that result has to be a
            // plain integer string.
            int year = Integer.parseInt(yearstr);
            beginDate = ImsDateTimeUtil.getYearFirst(year).toString() + " 00:00:00";
            endDate = ImsDateTimeUtil.getYearLast(year).toString() + " 23:59:59";
        }

        LogCatUtil.ewayLog("b:" + beginDate + "--e:" + endDate);
    }

    /**
     * The labels use the display helpers (getDayNum and the others), while createDateTime uses
     * their V2 variants for the request dates. The divider and right label are visible only for a
     * week.
     */
    private void setDataDate() {
        if (mDateType == 0) {//日
            leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);

        } else if (mDateType == 1) {//周
            leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
            tvdevide.setVisibility(View.VISIBLE);
            rightinfo.setVisibility(View.VISIBLE);
            rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));

        } else if (mDateType == 2) {//月
            leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);

        } else if (mDateType == 3) {//年
            leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);

        }
    }

    /**
     * 初始化折线图，这个没用
     */
    public void initLineChart无用() {
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        lineChart.setDoubleTapToZoomEnabled(false);//设置双击缩放是否可用
        lineChart.setDragEnabled(true);//设置拖动
        lineChart.setScaleXEnabled(true);//设置X轴缩放
        lineChart.setScaleYEnabled(false);//设置Y轴缩放
        lineChart.setScaleEnabled(true);
        lineChart.setDrawBorders(false);//是否绘制边框

        Description description = new Description();
        description.setEnabled(false);

        lineChart.setDescription(description);
        lineChart.animateY(1000, Easing.EasingOption.Linear);
        lineChart.animateX(1000, Easing.EasingOption.Linear);

        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day

        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();

        xAxis.setDrawAxisLine(true);// 是否绘制轴线
        leftAxis.setDrawAxisLine(false);// 是否绘制轴线
        rightAxis.setDrawAxisLine(false);// 是否绘制轴线
        leftAxis.setEnabled(false);// 设置轴启用或禁用 ，如果禁用以下的设置全部不生效

        xAxis.setDrawGridLines(false);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);//参数分别为线的长度、间隔长度、曲线的相位;// 虚线

        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置水平排列
        legend.setDrawInside(false);
    }

    public void showLineData无用(final List<String> xValues, List<Entry> valsComp1, List<Entry> valsComp2) {

        LineDataSet setComp1 = new LineDataSet(valsComp1, "今年");
        setComp1.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp1.setColor(getResources().getColor(R.color.ims_energy_line_blue));
        setComp1.setDrawCircles(false);

        LineDataSet setComp2 = new LineDataSet(valsComp2, "去年");
        setComp2.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp2.setColor(getResources().getColor(R.color.ims_energy_line_orange));
        setComp2.setDrawCircles(false);

        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0) {
                    return "";
                }
                if (((int) value) >= xValues.size()) {
                    return "";
                }

                return ImsTimeUtil.convetTimeEnergyData(xValues.get((int) value));
            }
        };
        xAxis.setGranularity(1f);//设置时间轴之间的时间间隔
        xAxis.setValueFormatter(formatter);

        final DecimalFormat df = new DecimalFormat("##0.00");

        IAxisValueFormatter customFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + df.format(value);
            }
        };
        rightAxis.setValueFormatter(customFormatter);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(setComp1);
        dataSets.add(setComp2);

        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        lineChart.setData(data);

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                IMarker marker = new MyMarkerViewLine(getActivity(), R.layout.custom_marker_view);
                lineChart.setMarker(marker);
                marker.refreshContent(e, h);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        lineChart.invalidate();
    }

    /**
     * 显示饼图数据
     *
     * @param names
     * @param rates 占比，保留两位小数
     * @param totlaNumTypeOne 顶部中心的值是类型是1的，才能被计入在内
     * @param dataBeanList
     */
    public void showPieData(List<String> names, List<Float> rates, float totlaNumTypeOne, List<ResustOfAnalysisData.DataBean> dataBeanList) {

        List<Integer> colors = new ArrayList<>();

        // 饼图颜色
        colors.add(getResources().getColor(R.color.ims_blue_light));
        // MPAndroidChart reuses these ten colours in order when there are more than ten slices.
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

        for (int i = 0; i < names.size(); i++) {
            PieEntry entry = new PieEntry(rates.get(i), names.get(i), dataBeanList.get(i));
            entries.add(entry);
        }

        PieDataSet set = new PieDataSet(entries, "");
        // Slice values and entry labels are hidden; the legend and the tap marker show the details
        // instead.
        set.setDrawValues(false);//不显示数值
        set.setValueTextSize(10f);
        set.setColors(colors);
        set.setValueTextColor(Color.WHITE);
        PieData data = new PieData(set);
        data.setValueFormatter(new PercentFormatter());
        // The rates already sum to about 1, so the chart's percentage conversion keeps the slices
        // proportional.
        mChart.setUsePercentValues(true);
        mChart.setDrawCenterText(true);
        mChart.setDrawEntryLabels(false);

        // For branch, type and department, tempUnit ends up as unit; any other analysis type gives
        // an empty unit line.
        String tempUnit = "";
        switch (analysisType) {
            case "branch":
                tempUnit = unit;
                break;
            case "type":
                tempUnit = unit;
                break;
            case "department":
                tempUnit = unit;
                break;
        }

        // The centre shows only the sum of type "1" items, not the sum of all slices. Example: 30
        // of type "1" and 20 of type "2" give slices of 0.6 and 0.4 and a centre of 30.00.
        mChart.setCenterText(generateCenterSpannableText("" + totlaNumTypeOne, tempUnit));
        mChart.setData(data);
        mChart.getLegend().setEnabled(true);

        Description description = new Description();
        description.setEnabled(false);
        mChart.setDescription(description);

        // A new marker is created and attached on every selection, and then filled with the
        // selected entry.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                IMarker marker = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
                mChart.setMarker(marker);
                marker.refreshContent(e, h);

            }

            @Override
            public void onNothingSelected() {

            }
        });

        mChart.invalidate();
    }

    /**
     * Produces two lines: the value to two decimals, shown 1.5 times larger, bold and in #FF6600,
     * and then the unit in #999999. The newline index splits the spans. Example: "1234.5" becomes
     * "1234.50\n" followed by the unit. An empty value gives empty text, but showPieData always
     * passes a non-empty string.
     */
    private SpannableString generateCenterSpannableText(String value, String unit) {
        SpannableString s;
        if (TextUtils.isEmpty(value)) {
            s = new SpannableString("");
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");
            String tempStr = df.format(Double.parseDouble(value)) + "\n" + unit;
            int start = tempStr.indexOf("\n");
            s = new SpannableString(tempStr);
            s.setSpan(new RelativeSizeSpan(1.5f), 0, start, 0);
            s.setSpan(new StyleSpan(Typeface.BOLD), 0, start, 0);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), 0, start, 0);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, tempStr.length(), 0);
        }
        return s;
    }

    /**
     * 请求获取分析部门、分项、支路的数据 ，这个方法是在日、周、月、年以及分析方式发生变化的时候调用，趋势按钮变换的时候不需调用这个
     */
    public void requestGetAnalysisData() {
        GetAnalysisDataBean upbean = new GetAnalysisDataBean();
        upbean.setAnalysisType(analysisType);
        upbean.setCode(energyCode);
        upbean.setBeginDate(beginDate);
        upbean.setEndDate(endDate);
        upbean.setCompanyIds(mCompanyids);

        DeviceNetService.getImsAnalysisDataAPI().getData(token, upbean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResustOfAnalysisData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResustOfAnalysisData resustOfAnalysisData) {
                if (resustOfAnalysisData != null && resustOfAnalysisData.getStatus() == 0) {
                    List<String> names = new ArrayList<>();
                    List<Float> rates = new ArrayList<>();
                    List<Float> valuss = new ArrayList<>();
                    float totlaNum = 0;
                    float totlaNumTypeOne = 0;

                    // Each value arrives as a string and is parsed with Float.parseFloat. The loop
                    // gathers names, values, the overall total, and a separate total for items
                    // whose type is "1".
                    for (int i = 0; i < resustOfAnalysisData.getData().size(); i++) {
                        names.add(resustOfAnalysisData.getData().get(i).getName());
                        float tempvalue = Float.parseFloat(resustOfAnalysisData.getData().get(i).getValue());
                        valuss.add(tempvalue);

                        totlaNum = totlaNum + tempvalue;

                        if ("1".equals(resustOfAnalysisData.getData().get(i).getType())) {
                            totlaNumTypeOne = totlaNumTypeOne + tempvalue;
                        }
                    }

                    // A zero total, which includes an empty data list, clears the rows and the pie
                    // instead of dividing by zero.
                    if (totlaNum == 0) {
                        ll_branch_rank_content.removeAllViews();
                        mChart.clear();
                    } else {
                        for (int i = 0; i < resustOfAnalysisData.getData().size(); i++) {
                            float temprate = Float.parseFloat(resustOfAnalysisData.getData().get(i).getValue()) / totlaNum;
                            // Each share is rounded to two decimals through a string; for example,
                            // values 1, 1 and 1 give 0.33 each.
                            DecimalFormat df = new DecimalFormat("##0.00");
                            String tempstr = df.format(temprate);
                            rates.add(Float.parseFloat(tempstr));
                        }

                        showPieData(names, rates, totlaNumTypeOne, resustOfAnalysisData.getData());

                        // Old rows are removed before new ones are added, so repeated responses
                        // replace the list. Each row gets its data bean together with the largest
                        // value in the response.
                        ll_branch_rank_content.removeAllViews();

                        float max = Collections.max(valuss);
                        for (int i = 0; i < resustOfAnalysisData.getData().size(); i++) {
                            ImsEnergyBranchItemView view = new ImsEnergyBranchItemView(getActivity(), resustOfAnalysisData.getData().get(i), max);
                            ll_branch_rank_content.addView(view);
                        }
                    }

                }
            }
        });
    }

    /**
     * 请求获取能耗的历史趋势，在日、周、月、年变化的时候都需要调用这个，趋势按钮和分析方式变化也需要调用这个
     */
    public void requestGetHistoryTrendData() {
        GetHistoryTrendBean upbean = new GetHistoryTrendBean();
        upbean.setBeginDate(beginDate);
        upbean.setEndDate(endDate);
        upbean.setCode(energyCode);
        upbean.setCompanyIds(mCompanyids);
        upbean.setAnalysisType(analysisType);
        upbean.setDateType(trendDataType);

        DeviceNetService.getImsAPPEnergHistroryTrendAPI().getData(token, upbean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultHistoryTrendBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultHistoryTrendBean resultHistoryTrendBean) {
                if (resultHistoryTrendBean != null && resultHistoryTrendBean.getStatus() == 0) {
                    List<String> xvaluestemp = new ArrayList<>();
                    for (int i = 0; i < resultHistoryTrendBean.getData().getCategory().size(); i++) {
                        xvaluestemp.add(resultHistoryTrendBean.getData().getCategory().get(i));
                    }

                    List<Entry> valThis = new ArrayList<>();
                    List<Entry> valLast = new ArrayList<>();

                    for (int i = 0; i < resultHistoryTrendBean.getData().getSeriesData().size(); i++) {
                        if ("data".equals(resultHistoryTrendBean.getData().getSeriesData().get(i).getName())) {//今年，
                            List<String> value = resultHistoryTrendBean.getData().getSeriesData().get(i).getValue();
                            for (int j = 0; j < value.size(); j++) {
                                Entry temp = new Entry(j, Float.parseFloat(value.get(j)));
                                temp.setData(xvaluestemp.get(j)+"_"+value.get(j));
                                valThis.add(temp);
                            }
                        } else if ("compareData".equals(resultHistoryTrendBean.getData().getSeriesData().get(i).getName())) {//同比,
                            List<String> value = resultHistoryTrendBean.getData().getSeriesData().get(i).getValue();
                            for (int j = 0; j < value.size(); j++) {
                                Entry temp = new Entry(j, Float.parseFloat(value.get(j)));
                                temp.setData(xvaluestemp.get(j)+"_"+value.get(j));
                                valLast.add(temp);
                            }
                        }
                    }

                    // The bar heights are parsed again from the "data" series, so their count must
                    // equal the number of categories or showBarChart refuses to draw.
                    List<Float> yvaluestemp = new ArrayList<>();
                    for (int i = 0; i < resultHistoryTrendBean.getData().getSeriesData().size(); i++) {
                        if ("data".equals(resultHistoryTrendBean.getData().getSeriesData().get(i).getName())) {//今年，
                            List<String> value = resultHistoryTrendBean.getData().getSeriesData().get(i).getValue();
                            for (int j = 0; j < value.size(); j++) {
                                yvaluestemp.add(Float.parseFloat(value.get(j)));
                            }
                        }
                    }

                    showBarChart(xvaluestemp, yvaluestemp);
                }

            }
        });
    }

    /**
     * 请求获取公司排名，在日、周、月、年以及排名方式发生变化的时候调用这个
     */
    public void requestGetComanyRankData() {
        GetCompanyRankBean upbean = new GetCompanyRankBean();
        upbean.setCompanyIds(mCompanyids);
        upbean.setCode(energyCode);
        upbean.setRankFlag(rankFlag);
        upbean.setBeginDate(beginDate);
        upbean.setEndDate(endDate);

        DeviceNetService.getImsAPPEnergyStatisticCompanyRankAPI().getData(token, upbean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultOfCompanyRankBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultOfCompanyRankBean resultOfCompanyRankBean) {
                if (resultOfCompanyRankBean != null && resultOfCompanyRankBean.getStatus() == 0) {
                    // Clearing first means that a later response replaces the rows rather than
                    // adding to them.
                    llCompanyRankContent.removeAllViews();

                    float totlaNum = 0;

                    List<Float> valuss = new ArrayList<>();

                    for (int i = 0; i < resultOfCompanyRankBean.getData().size(); i++) {
                        float temp = Float.parseFloat(resultOfCompanyRankBean.getData().get(i).getValue());
                        valuss.add(temp);
                        totlaNum = totlaNum + temp;
                    }

                    float max = Collections.max(valuss);

                    for (int i = 0; i < resultOfCompanyRankBean.getData().size(); i++) {
                        ImsEnergyCompanyItemView view = new ImsEnergyCompanyItemView(getActivity(), resultOfCompanyRankBean.getData().get(i), max);
                        llCompanyRankContent.addView(view);
                    }

                }
            }
        });
    }

    /**
     * 显示柱状图数据
     *
     * @param xValues
     * @param yValue1
     */
    public void showBarChart(final List<String> xValues, List<Float> yValue1) {
        // A size mismatch is logged and the previous chart is left in place.
        if (xValues.size() != yValue1.size()) {
            LogCatUtil.ewayLog("柱状图显示数据出错");
            return;
        }

        List<IBarDataSet> dataSets = new ArrayList<>();

        List<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < yValue1.size(); i++) {
            // Bar i sits at x = i, and its data is "category_value" for the marker; for example,
            // category "c" with value 12.5 gives "c_12.5".
            BarEntry barEntry = new BarEntry(i, yValue1.get(i));
            barEntry.setData(xValues.get(i)+"_"+String.valueOf(yValue1.get(i)));
            entries.add(barEntry);
        }

        // This label is never shown, because the legend is disabled at the end of this method.
        BarDataSet barDataSet = new BarDataSet(entries, "用例名，不用显示");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        initBarDataSet(barDataSet, getResources().getColor(R.color.ims_blue_warn));
        dataSets.add(barDataSet);

        // Turns an axis position back into a category index: negative positions and positions at
        // or past the list size give an empty label. Example: with 5 categories, 4.0 shows the
        // fifth label and 5.0 shows nothing.
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0) {
                    return "";
                }
                if (((int) value) >= xValues.size()) {
                    return "";
                }

                return ImsTimeUtil.convetTimeEnergyData(xValues.get((int) value));
            }
        };
        // A granularity of 1 keeps labels on whole-number positions, which are the only ones that
        // map to categories.
        xAxis.setGranularity(1f);//设置时间轴之间的时间间隔
        xAxis.setValueFormatter(formatter);

        final DecimalFormat df = new DecimalFormat("##0.00");

        IAxisValueFormatter customFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + df.format(value);
            }
        };
        // The left axis is disabled in initBarChart, so the right axis carries the value scale,
        // with two decimals.
        rightAxis.setValueFormatter(customFormatter);

        BarData data = new BarData(dataSets);

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                IMarker marker = new MyMarkerViewBar(getActivity(), R.layout.custom_marker_view);
                barChart.setMarker(marker);
                marker.refreshContent(e, h);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        barChart.setData(data);
        barChart.setFitBars(true);
        // Bars are centred at 0 to n-1, so a maximum of n leaves room for the last bar; for
        // example, 12 categories give an axis that ends at 12.
        xAxis.setAxisMaximum(xValues.size());
        barChart.invalidate();
        barChart.getLegend().setEnabled(false);
    }

    /**
     * 图表按照数据多少横向缩放，当前未使用
     *
     * @param lineChart
     * @param xValueNum x轴数据的条数
     */
    private void setChartData(BarChart lineChart, int xValueNum) {
        Matrix m = new Matrix();
        m.postScale(scaleNum(xValueNum), 1);
        lineChart.getViewPortHandler().refresh(m, lineChart, false);
    }

    /**
     * 此方法是根据点数动态改变scaleSpeedX的X
     *
     * @param xCount 横坐标数据数量
     * @return
     */
    private float scaleNum(int xCount) {
        return xCount * scalePercent;
    }

    /**
     * 初始化柱状图数据
     *
     * @param barDataSet
     * @param color
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {

        //设置柱形图颜色和图例样式
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setDrawValues(false);//设置不显示数据
    }

    /**
     * 初始化柱状图
     *
     * @param barChart
     */
    private void initBarChart(BarChart barChart) {
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDoubleTapToZoomEnabled(true);//设置双击缩放是否可用
        barChart.setDragEnabled(true);//设置拖动
        barChart.setScaleXEnabled(true);//设置X轴缩放
        barChart.setScaleYEnabled(true);//设置Y轴缩放
        barChart.setScaleEnabled(true);
        barChart.setTouchEnabled(true);
        barChart.setDrawBorders(false);//是否绘制边框

        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);

        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day


        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();

        xAxis.setDrawAxisLine(true);// 是否绘制轴线
        leftAxis.setDrawAxisLine(false);// 是否绘制轴线
        rightAxis.setDrawAxisLine(false);// 是否绘制轴线
        leftAxis.setEnabled(false);// 设置轴启用或禁用 ，如果禁用以下的设置全部不生效

        xAxis.setDrawGridLines(false);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);//参数分别为线的长度、间隔长度、曲线的相位;// 虚线

        Legend legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);//设置比例块形状
        legend.setTextSize(11f);//设置文字大小
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//设置比例块垂直对齐的位置为底部
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//设置比例块水平对齐的位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置水平排列
        legend.setDrawInside(false);

    }

}

/*
 * Shows a year of energy use for one meter type as a three-line chart, a per-month list and three
 * comparison figures. initViews reads the arguments, widens the date range to whole years and
 * calls requestGetData. Its Retrofit callback stores the response in tempbean and then runs
 * changeLineDownView, showData and switchDataAndMoney in that order. The comparison figures live
 * in four float fields that changeLineDownView, changeLineDownViewForChoseMonth and the
 * month-click event overwrite before changeLineDownToShaw renders them. Tapping the quantity or
 * money tab flips isCalculatePrice and repeats the whole request.
 */
package buiness.readdata.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import buiness.readdata.adapter.InstrumentAnaDetailAdapter;
import buiness.readdata.bean.InstrumentTotalCountUpBeanV2;
import buiness.readdata.bean.InstrumentYearDetailBean;
import buiness.readdata.net.ReadDataNetService;
import net.lorrilio.ewaycloudims.work.energy.view.MyMarkerViewLine;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import core.manager.UserManager;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lorrilio.ewaycloudims.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 能耗管理统计界面上面的详情展示页面
 */
public class InstrumentStaticDetailShowFragmentV2 extends EWayBaseFragment implements View.OnClickListener {

    /**
     * Views bound in initViews. tvValue1 to tvValue3 show the year-on-year difference, the
     * year-on-year percentage and the month-on-month percentage, and tvName1 to tvName3 hold their
     * captions.
     */
    private TextView tvContentName,tvValue1,tvValue2,tvValue3,tvName1,tvName2,tvName3,tvIcon,tvType,tvTypeUnit;
    private LinearLayout llTypeZonglinag,llTypeMoney;
    private TextView tvMoney,tvMoneyUnit;
    private LineChart linechart;
    private InstrumentAnaDetailAdapter mAdapter;
    private ListViewForScrollView mLvlist;
    private String ewayToken,loginid;
    /**
     * Request and display parameters taken from the fragment arguments. beginDate and endDate are
     * rewritten to the first and last day of their years, and isCalculatePrice is "0" for
     * quantities or "1" for money.
     */
    private String meterType,beginDate,endDate,objType,isCalculatePrice,mYear,unit2;
    private List<String> objs;
    /**
     * Backing list of the adapter. switchDataAndMoney refills it in place, so the adapter keeps
     * the same reference.
     */
    private List<InstrumentYearDetailBean.OpjsonBean> mList = new ArrayList<>();
    private Typeface iconfont_meter_count;
    /**
     * Figures for the top comparison row, filled by changeLineDownView or
     * changeLineDownViewForChoseMonth and read by changeLineDownToShaw.
     */
    private float yoyActualValue,momActualValue,currentExpectValue,currentActualValue;
    /**
     * Last response with status 0; the month-click path reads it, so it stays null until such a
     * response arrives.
     */
    private InstrumentYearDetailBean tempbean;
    /**
     * Month label such as "3月", set only when pageType is "0". It is compared with
     * OpjsonBean.getMonth() to pick the month to show and to flag the matching list row.
     */
    private String mPageMonth ;
    /**
     * "0" opens the page for a single month; any other value shows totals for the whole year.
     */
    private String pageType ;

    @Override
    protected int getContainerView() {
        return R.layout.instrument_static_detail_toshow_fragment_v2;
    }

    @Override
    public String getHeaderTitle() {
        return "详情页";
    }

    @Override
    protected void initViews(View paramView) {
        // Everything except the event-bus registration depends on the arguments; without them no
        // views are bound and no request is made.
        if (getArguments() != null) {
            iconfont_meter_count = Typeface.createFromAsset(getActivity().getAssets(),"iconfont/iconfont_meter_count.ttf");
            pageType = getArguments().getString("pageType");
            meterType =getArguments().getString("meterType");
            beginDate=getArguments().getString("beginDate");
            // Calendar.MONTH is zero-based, hence the +1: a beginDate in March gives 2 and the
            // label "3月". A parse failure is swallowed and leaves mPageMonth null.
            if("0".equals(pageType)){
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                try{
                    Date date = df.parse(beginDate);
                    Calendar cal=Calendar.getInstance();
                    cal.setTime(date);
                    int month =  cal.get(Calendar.MONTH);
                    month+=1;
                    mPageMonth = month+"月";
                }catch(Exception e)
                {
                }
            }
            // Only the first four characters, the year, are kept, so the request spans a whole
            // year whatever day was passed in. Both strings must therefore be at least four
            // characters long.
            beginDate = beginDate.substring(0,4);
            beginDate = beginDate+"-01-01";
            endDate =getArguments().getString("endDate");
            endDate = endDate.substring(0,4);
            endDate = endDate+"-12-31";
            mYear = beginDate.substring(0,4);
            unit2 =getArguments().getString("unit2");
            objType=getArguments().getString("objType");
            // objs arrives as a JSON array string and is parsed into a list of strings for the
            // request body.
            objs = JSON.parseArray(getArguments().getString("objs"),String.class);
            isCalculatePrice = "0";
            // The adapter receives mPageMonth here, so the month label must be computed before
            // this line.
            mAdapter= new InstrumentAnaDetailAdapter(getActivity(),mList,mPageMonth);
            //获取用户信息
            ewayToken = UserManager.getInstance(getActivity()).getUserToken();
            loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
            tvContentName = (TextView)paramView.findViewById(R.id.tvContentName);
            linechart = (LineChart) paramView.findViewById(R.id.linechart);
            mLvlist = (ListViewForScrollView) paramView.findViewById(R.id.mLvlist);
            tvValue1 = (TextView)paramView.findViewById(R.id.tvValue1);
            tvValue2 = (TextView)paramView.findViewById(R.id.tvValue2);
            tvValue3 = (TextView)paramView.findViewById(R.id.tvValue3);
            tvName1 = (TextView)paramView.findViewById(R.id.tvName1);
            tvName2 = (TextView)paramView.findViewById(R.id.tvName2);
            tvName3 = (TextView)paramView.findViewById(R.id.tvName3);
            tvIcon = (TextView)paramView.findViewById(R.id.tvIcon);
            tvType = (TextView)paramView.findViewById(R.id.tvType);
            tvTypeUnit = (TextView)paramView.findViewById(R.id.tvTypeUnit);
            tvMoney = (TextView)paramView.findViewById(R.id.tvMoney);
            tvMoneyUnit = (TextView)paramView.findViewById(R.id.tvMoneyUnit);
            llTypeZonglinag = (LinearLayout)paramView.findViewById(R.id.llTypeZonglinag);
            llTypeMoney = (LinearLayout)paramView.findViewById(R.id.llTypeMoney);
            tvMoneyUnit.setText("（万元）");
            llTypeZonglinag.setOnClickListener(this);
            llTypeMoney.setOnClickListener(this);
            mLvlist.setAdapter(mAdapter);
            //初始化数据
            tvIcon.setTypeface(iconfont_meter_count);
            // The chart's static styling is applied before the first request, so showData only
            // attaches data and formatters.
            initLineChart();
            //请求数据
            requestGetData();
        }
        // Registration lets onEventMainThread receive clickMonthEvent; onDestroy undoes it.
        ManagedEventBus.getInstance().register(this);

    }
    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab sets the price flag before refetching, because requestGetData reads
            // isCalculatePrice when it builds the body. The colors change at once while the
            // request is still pending: orange marks the selected tab and grey the other.
            case R.id.llTypeZonglinag:
                isCalculatePrice = "0";
                requestGetData();
                tvType.setTextColor(Color.parseColor("#FF6600"));
                tvTypeUnit.setTextColor(Color.parseColor("#FF6600"));
                tvMoney.setTextColor(Color.parseColor("#BFBFBF"));
                tvMoneyUnit.setTextColor(Color.parseColor("#BFBFBF"));
                break;
            case R.id.llTypeMoney:
                isCalculatePrice = "1";
                requestGetData();
                tvType.setTextColor(Color.parseColor("#BFBFBF"));
                tvTypeUnit.setTextColor(Color.parseColor("#BFBFBF"));
                tvMoney.setTextColor(Color.parseColor("#FF6600"));
                tvMoneyUnit.setTextColor(Color.parseColor("#FF6600"));
                break;
        }
    }


    /**
     * 保留两位小数
     */
    public static Double getOneBitTwoRound(Double d) {
        // The US symbols force '.' as the decimal separator, so Double.parseDouble can read the
        // string back on devices whose locale uses a comma. Example: 3.14159 formats to "3.14" and
        // returns 3.14. DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format((Double) d));
    }

    /**
     * Sets only static appearance: no description, X labels at the bottom, both Y axes starting at
     * zero with the right one hidden, and the legend disabled, so the three series are told apart
     * only by color.
     */
    private void initLineChart() {

        linechart.setNoDataText("没有数据");
        linechart.setBackgroundColor(Color.WHITE);
        linechart.setDrawGridBackground(false);
        linechart.setDoubleTapToZoomEnabled(false);

        linechart.setDragEnabled(true);
        linechart.setScaleEnabled(true);
        linechart.setScaleXEnabled(true);
        linechart.setScaleYEnabled(true);
        linechart.setScaleEnabled(true);
        linechart.setDrawBorders(false);

        Description description = new Description();
        description.setEnabled(false);
        linechart.setDescription(description);
        linechart.animateY(1000, Easing.EasingOption.Linear);
        linechart.animateX(1000, Easing.EasingOption.Linear);
        XAxis xAxis = linechart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps X labels on whole indices, which the formatter in showData maps to
        // the month strings.
        xAxis.setGranularity(1f);

        YAxis leftAxis = linechart.getAxisLeft();
        YAxis rightAxis = linechart.getAxisRight();
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setEnabled(true);
        rightAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawGridLines(false);

        Legend legend = linechart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setEnabled(false);
        legend.setDrawInside(false);

    }

    /**
     * Builds three series on the left axis: year-ago actual (blue), expected (red) and current
     * actual (green). X values are list indices, and xValues supplies the label for each index.
     */
    public void showData(final List<String> xValues, List<Entry> valsComp1, List<Entry> valsComp2,List<Entry> valsComp3){
        LineDataSet setComp1 = new LineDataSet(valsComp1, "同期实缴");
        setComp1.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp1.setColor(Color.parseColor("#4A7EBB"));
        setComp1.setDrawCircles(false);
        LineDataSet setComp2 = new LineDataSet(valsComp2, "预提");
        setComp2.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp2.setColor(Color.parseColor("#FF0000"));
        setComp2.setDrawCircles(false);
        LineDataSet setComp3 = new LineDataSet(valsComp3, "实缴");
        setComp3.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp3.setColor(Color.parseColor("#00CC00"));
        setComp3.setDrawCircles(false);
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis maximum is set to xValues.size(), one past the last index, so this
                // returns an empty label for that index and for any other outside the list.
                // Example: 12 months give indices 0 to 11 and a blank label at 12.
                if (value < 0 || ((int)value) >= xValues.size()) {
                    return "";
                } else {
                    return xValues.get((int)value);
                }
            }
        };
        linechart.getXAxis().setAxisMaximum(xValues.size());
        linechart.getXAxis().setValueFormatter(formatter);

        // Left-axis labels use two decimals, so 1234.5 is shown as "1234.50".
        final DecimalFormat df = new DecimalFormat("##0.00");
        linechart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                return "" + df.format(value);
            }
        });

        linechart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A fresh marker is built and installed on every selection and filled with the
                // tapped entry.
                IMarker marker = new MyMarkerViewLine(getActivity(), R.layout.custom_marker_view_energy_show);
                linechart.setMarker(marker);
                marker.refreshContent(e, h);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(setComp1);
        dataSets.add(setComp2);
        dataSets.add(setComp3);

        LineData data = new LineData(dataSets);

        // Point values are not drawn on the lines, so the marker is the only way to read a single
        // value.
        data.setDrawValues(false);

        linechart.setData(data);
        linechart.setScaleXEnabled(true);
        linechart.invalidate();
    }
    /**
     * 请求数据
     */
    public void requestGetData() {
        // The loading indicator is shown here and stopped in both callbacks.
        showLoading();
        InstrumentTotalCountUpBeanV2 mUpBean = new InstrumentTotalCountUpBeanV2();
        mUpBean.setMeterType(meterType);
        mUpBean.setBeginDate(beginDate);
        mUpBean.setEndDate(endDate);
        mUpBean.setObjs(objs);
        mUpBean.setObjType(objType);
        mUpBean.setIsCalculatePrice(isCalculatePrice);
        mUpBean.setDivisor(null);
        // mBasecompanyid and mBaseversionname are inherited from EWayBaseFragment; the body
        // carries the year range, objects and price flag set above.
        Call<InstrumentYearDetailBean> call = ReadDataNetService.getRequestEnergyMeterStatisticsYearV2API().getData(ewayToken,loginid, mBasecompanyid, mBaseversionname, mUpBean);
        call.enqueue(new Callback<InstrumentYearDetailBean>() {
            @Override
            public void onResponse(Call<InstrumentYearDetailBean> call, Response<InstrumentYearDetailBean> response) {
                stopLoading();
                // A null body, such as from an unsuccessful HTTP response, only hides the loading
                // indicator. Status 0 counts as success; any other status shows the server
                // message.
                InstrumentYearDetailBean body = response.body();
                if(body != null){
                    if(body.getStatus() == 0){
                        // tempbean must be assigned before changeLineDownView, which reads it, and
                        // before any month click can use it.
                        tempbean = body;
                        changeLineDownView();
                        List<String> xvaluestemp = new ArrayList<String>();
                        for(int i = 0;i<tempbean.getData().size();i++){
                            InstrumentYearDetailBean.OpjsonBean temp = tempbean.getData().get(i);
                            xvaluestemp.add(temp.getMonth());
                        }

                        List<Entry> val1 = new ArrayList<Entry>();
                        List<Entry> val2 = new ArrayList<Entry>();
                        List<Entry> val3 = new ArrayList<Entry>();

                        // Only DataBeans whose feeType is "ZONG" produce points, each at the index
                        // of its month. A month with no such item has no point on any line, and
                        // one with two such items gives two points at the same x.
                        for(int i = 0;i<tempbean.getData().size();i++){
                            InstrumentYearDetailBean.OpjsonBean temp = tempbean.getData().get(i);
                            for(int j = 0;j<temp.getData().size();j++){
                                if("ZONG".equals(temp.getData().get(j).getFeeType())){
                                    Entry c1e1 = new Entry(i, temp.getData().get(j).getYoyActualValue());
                                    val1.add(c1e1);
                                    Entry c1e2 = new Entry(i,temp.getData().get(j).getCurrentExpectValue());
                                    val2.add(c1e2);
                                    Entry c1e3 = new Entry(i,temp.getData().get(j).getCurrentActualValue());
                                    val3.add(c1e3);
                                }
                            }
                        }
                        // The chart and the list are rebuilt on each successful response,
                        // including after a tab switch, so both follow the current
                        // isCalculatePrice.
                        showData(xvaluestemp,val1,val2,val3);
                        //显示
                        switchDataAndMoney(tempbean);
                    }else{
                        showToast(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<InstrumentYearDetailBean> call, Throwable t) {
                stopLoading();
                showToast("请检查网络");
            }
        });
    }
    public void switchDataAndMoney(InstrumentYearDetailBean tempbean){
        // clear and addAll keep the adapter's list instance. The list holds the same OpjsonBean
        // objects as tempbean, so setting show on tempbean's entries also marks the rows the
        // adapter displays.
        mList.clear();
        mList.addAll(tempbean.getData());
        // In year mode mPageMonth is null and no row is flagged.
        if(!TextUtils.isEmpty(mPageMonth)){
            for(int i = 0;i< tempbean.getData().size();i++){
                if(tempbean.getData().get(i).getMonth().equals(mPageMonth)){
                    tempbean.getData().get(i).setShow(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    //切换用量/金额 更改下画布的数据
    public void changeLineDownView(){

        List<InstrumentYearDetailBean.OpjsonBean> opjson = tempbean.getData();
        // Month mode copies the "ZONG" figures of the month equal to mPageMonth. If several items
        // match, the last one wins; if none matches, the previous values stay.
        if("0".equals(pageType)){
            for(int i = 0;i<opjson.size();i++){
                InstrumentYearDetailBean.OpjsonBean tempopjsonbean = opjson.get(i);
                if(mPageMonth.equals(tempopjsonbean.getMonth())){
                    List<InstrumentYearDetailBean.OpjsonBean.DataBean> tempDataList = tempopjsonbean.getData();
                    for(int j = 0;j<tempDataList.size();j++){
                        if("ZONG".equals(tempDataList.get(j).getFeeType())){
                            yoyActualValue = tempDataList.get(j).getYoyActualValue();
                            momActualValue = tempDataList.get(j).getMomActualValue();
                            currentExpectValue = tempDataList.get(j).getCurrentExpectValue();
                            currentActualValue = tempDataList.get(j).getCurrentActualValue();
                        }
                    }
                }
            }
        }else{
            //年统计总量
            yoyActualValue = 0;
            momActualValue = 0;
            currentExpectValue = 0;
            currentActualValue = 0;
            // Year mode resets the four figures above and then adds up the "ZONG" figures of every
            // month. Example: months with actual values 10, 20 and 30 give currentActualValue 60,
            // which is compared against the summed year-ago values.
            for(int i = 0;i<opjson.size();i++){
                InstrumentYearDetailBean.OpjsonBean tempopjsonbean = opjson.get(i);
                List<InstrumentYearDetailBean.OpjsonBean.DataBean> tempDataList = tempopjsonbean.getData();
                for(int j = 0;j<tempDataList.size();j++){
                    if("ZONG".equals(tempDataList.get(j).getFeeType())){
                        yoyActualValue += tempDataList.get(j).getYoyActualValue();
                        momActualValue += tempDataList.get(j).getMomActualValue();
                        currentExpectValue += tempDataList.get(j).getCurrentExpectValue();
                        currentActualValue += tempDataList.get(j).getCurrentActualValue();
                    }
                }
            }
        }
        // Rendering is shared with the month-click path.
        changeLineDownToShaw();
    }
    /**
     * Handles a clickMonthEvent whatever the pageType: the top row switches to that month's "ZONG"
     * figures while the chart and list stay unchanged. If tempMonth matches no month, the previous
     * figures are redrawn. tempbean must already hold a response.
     */
    public void changeLineDownViewForChoseMonth(String tempMonth){

        List<InstrumentYearDetailBean.OpjsonBean> opjson = tempbean.getData();
        for(int i = 0;i<opjson.size();i++){
            InstrumentYearDetailBean.OpjsonBean tempopjsonbean = opjson.get(i);
            if(tempMonth.equals(tempopjsonbean.getMonth())){
                List<InstrumentYearDetailBean.OpjsonBean.DataBean> tempDataList = tempopjsonbean.getData();
                for(int j = 0;j<tempDataList.size();j++){
                    if("ZONG".equals(tempDataList.get(j).getFeeType())){
                        yoyActualValue = tempDataList.get(j).getYoyActualValue();
                        momActualValue = tempDataList.get(j).getMomActualValue();
                        currentExpectValue = tempDataList.get(j).getCurrentExpectValue();
                        currentActualValue = tempDataList.get(j).getCurrentActualValue();
                    }
                }
            }
        }
        changeLineDownToShaw();
    }

    /**
     * yoyDiff = actual − same period last year. yoyPercent is that difference as a percentage of last year.
     * momPercent compares actual with momActualValue. Example: actual 120, yoy 100, mom 150 gives yoyDiff
     * 20.0, yoyPercent 20.0 and momPercent −20.0. All three are rounded to two decimals.
     */
    public void changeLineDownToShaw(){
        // yoyPercent is derived from the already rounded yoyDiff, not from rawYoyDiff.
        double rawYoyDiff = currentActualValue - yoyActualValue;
        double yoyDiff = getOneBitTwoRound(rawYoyDiff);
        double yoyPercent;
        // A zero base yields 0, which then displays as "--" instead of a division by zero. By
        // contrast, a yoyDiff of 0 is shown as "0.0".
        if(yoyActualValue != 0){
            yoyPercent = getOneBitTwoRound((yoyDiff/yoyActualValue)*100);
        }else{
            yoyPercent = 0;
        }
        double momPercent;
        if(momActualValue != 0){
            double momRatio = (currentActualValue - momActualValue)/momActualValue;
            momPercent = getOneBitTwoRound(100*momRatio);
        }else{
            momPercent = 0;
        }
        // Magnitudes are shown unsigned, and the sign appears only through color and arrow.
        // Example: actual 90 against a year-ago 120 gives yoyDiff -30.0, shown as "30.0" in green
        // with a down arrow, and yoyPercent -25.0, shown as "25.0%".
        tvValue1.setText(Math.abs(yoyDiff)+"");
        if(yoyPercent != 0){
            tvValue2.setText(Math.abs(yoyPercent)+"%");
        }else{
            tvValue2.setText("--");
        }
        if(momPercent != 0){
            tvValue3.setText(Math.abs(momPercent)+"%");
        }else{
            tvValue3.setText("--");
        }
        // Increases are red with an up arrow and decreases green with a down arrow. Zero is grey
        // with the eway_arrow_up_white icon.
        if(yoyDiff > 0){
            tvValue1.setTextColor(Color.parseColor("#FF0000"));
            tvValue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.eway_arrow_upred_icon, 0);
        }else if(yoyDiff < 0){
            tvValue1.setTextColor(Color.parseColor("#00CC00"));
            tvValue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.eway_arrow_downgreen_icon, 0);
        }else{
            tvValue1.setTextColor(Color.parseColor("#333333"));
            tvValue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.eway_arrow_up_white, 0);
        }
        if(yoyPercent > 0){
            tvValue2.setTextColor(Color.parseColor("#FF0000"));
            tvValue2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.eway_arrow_upred_icon, 0);
        }else if(yoyPercent < 0){
            tvValue2.setTextColor(Color.parseColor("#00CC00"));
            tvValue2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.eway_arrow_downgreen_icon, 0);
        }else{
            tvValue2.setTextColor(Color.parseColor("#333333"));
            tvValue2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.eway_arrow_up_white, 0);
        }
        if(momPercent > 0){
            tvValue3.setTextColor(Color.parseColor("#FF0000"));
            tvValue3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.eway_arrow_upred_icon, 0);
        }else if(momPercent < 0){
            tvValue3.setTextColor(Color.parseColor("#00CC00"));
            tvValue3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.eway_arrow_downgreen_icon, 0);
        }else{
            tvValue3.setTextColor(Color.parseColor("#333333"));
            tvValue3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.eway_arrow_up_white, 0);
        }

        String tempTittle = "";
        // Each listed meter type sets the title from mYear and the captions with unit2. Any other
        // type leaves the title empty and the captions as they were.
        switch (meterType){
            case "ELECTRIC":
                tempTittle = mYear + "年用电统计";
                tvName1.setText("同比额度（"+unit2+"）");
                tvName2.setText("用电量同比");
                tvName3.setText("用电量环比");
                tvIcon.setText(R.string.iconsDian);
                tvType.setText("用电量");
                tvTypeUnit.setText("（"+unit2+"）");
                break;
            case "WATER":
                tempTittle = mYear + "年用水统计";
                tvName1.setText("同比额度（"+unit2+"）");
                tvName2.setText("用水量同比");
                tvName3.setText("用水量环比");
                tvIcon.setText(R.string.iconsShui);
                tvType.setText("用水量");
                tvTypeUnit.setText("（"+unit2+"）");
                break;
            case "GAS":
                tempTittle = mYear + "年用气统计";
                tvName1.setText("同比额度（"+unit2+"）");
                tvName2.setText("用气量同比");
                tvName3.setText("用气量环比");
                tvIcon.setText(R.string.iconsQi);
                tvType.setText("用气量");
                tvTypeUnit.setText("（"+unit2+"）");
                break;
            case "HOT":
                tempTittle = mYear + "年用暖（冷）统计";
                tvName1.setText("同比额度（"+unit2+"）");
                tvName2.setText("用暖（冷）量同比");
                tvName3.setText("用暖（冷）量环比");
                tvIcon.setText(R.string.iconsRe);
                tvType.setText("用暖（冷）量");
                tvTypeUnit.setText("（"+unit2+"）");
                break;
            case "OIL":
                tempTittle = mYear + "年用油统计";
                tvName1.setText("同比额度（"+unit2+"）");
                tvName2.setText("用油量同比");
                tvName3.setText("用油量环比");
                tvIcon.setText(R.string.iconsYou);
                tvType.setText("用油量");
                tvTypeUnit.setText("（"+unit2+"）");
                break;
        }
        // Applied after the switch, so in money mode these captions replace the quantity captions.
        // The title and the tvType label keep their quantity wording.
        if("1".equals(isCalculatePrice)){
            tvName1.setText("同比额度（万元）");
            tvName2.setText("金额同比");
            tvName3.setText("金额环比");
        }
        tvContentName.setText(tempTittle);
    }
    /**
     * Event object carrying a month label. The label must equal OpjsonBean.getMonth() exactly for
     * changeLineDownViewForChoseMonth to find the month.
     */
    public static class clickMonthEvent {
        private String choseMonth;
        public clickMonthEvent(String choseMonth) {
            this.choseMonth = choseMonth;
        }

        public String getChoseMonth() {
            return choseMonth;
        }
        public void setChoseMonth(String choseMonth) {
            this.choseMonth = choseMonth;
        }
    }
    /**
     * Called for each clickMonthEvent posted to ManagedEventBus while this fragment is registered;
     * a null event is ignored.
     */
    public void onEventMainThread(clickMonthEvent event) {
        if (event != null){
            changeLineDownViewForChoseMonth(event.getChoseMonth());
        }
    }
}

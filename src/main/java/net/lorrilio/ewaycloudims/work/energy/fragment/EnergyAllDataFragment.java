/*
 * Shows an energy overview for the selected companies: a today-versus-yesterday line chart,
 * electricity usage figures, and month and year totals for four energy tiles. initViews binds the
 * views, configures the chart, reads the login token and sends the first overview request with an
 * empty company list. A company pick made elsewhere arrives as an ImsCheckRefreshCompany event,
 * which refills mCompanylist and sends the request again. Tapping a tile uses mHasLeaf and the
 * units cached from the last response to either fetch a company tree and open a chooser, or open
 * the analysis screen directly. mSubscription holds the latest request so onDestroy can cancel it.
 */
package net.lorrilio.ewaycloudims.work.energy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompany;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.energy.activity.ImsAnalysisMainActivity;
import net.lorrilio.ewaycloudims.work.energy.bean.AllOverResultViewBean;
import net.lorrilio.ewaycloudims.work.energy.bean.GetAllOverViewBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitrCompanyTreeBean;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorChoseCompanyTreeFragment;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Views are bound once in initDataAndView. Both network callbacks are delivered on the main thread
 * through observeOn, so they can update views directly.
 */
public class EnergyAllDataFragment extends ImsCommonBaseFragment implements View.OnClickListener {
    private LinearLayout llChoseCompany;
    private TextView tvCompanyName;
    private LineChart linechart;
    private TextView textView13;
    private TextView textView15;
    private TextView textView14;
    private TextView textView16;
    private TextView tvValue;
    private TextView tvUnit;
    private TextView tvEleThisMonth;
    private TextView tvEleThisYear;
    private TextView tvWaterThisMonth;
    private TextView tvWaterThisYear;
    private TextView tvGasThisMonth;
    private TextView tvGasThisYear;
    private TextView tvOilThisMonth;
    private TextView tvOilThisYear;
    private TextView tvEleUnit;
    private TextView tvGasUnit;
    private TextView tvWaterUnit;
    private TextView tvOilUnit;
    /**
     * Units from the last overview response that had exactly four consume entries. They are null
     * until then, and are passed to the analysis screen or the tree chooser when a tile is tapped.
     */
    private String unitEle;
    private String unitWater;
    private String unitGas;
    private String unitOil;
    private LinearLayout llEle;
    private LinearLayout llWater;
    private LinearLayout llGas;
    private LinearLayout llOil;
    /**
     * Set from each successful overview response; the value "1" makes tile taps fetch a company
     * tree instead of opening analysis directly. It is null before the first response, which sends
     * taps to the direct branch.
     */
    private String mHasLeaf;
    /**
     * Assigned in initLineChart and used by showData, so the chart must be initialised before any
     * data arrives.
     */
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    // The request in flight (overview or company tree); onDestroy cancels it.
    private Subscription mSubscription;

    @Override
    protected int getContainerView() {
        return R.layout.ims_energy_alldata_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(paramView);
        initDataAndView(paramView);
        // Registration comes after initDataAndView, so no event can reach onEventMainThread before
        // tvCompanyName is bound; onDestroy unregisters.
        ManagedEventBus.getInstance().register(this);
    }


    /**
     * Sent to the analysis screen. It stays empty until a single company is chosen, and a
     * multi-company selection leaves the previous value in place.
     */
    private String companyid = "";
    /**
     * Read once from the stored login info and sent with both kinds of request.
     */
    private String token;

    public void initDataAndView(View view) {
        llChoseCompany = (LinearLayout) view.findViewById(R.id.llChoseCompany);
        tvCompanyName = (TextView) view.findViewById(R.id.tvCompanyName);
        linechart = (LineChart) view.findViewById(R.id.linechart);
        textView13 = (TextView) view.findViewById(R.id.textView13);
        textView15 = (TextView) view.findViewById(R.id.textView15);
        textView14 = (TextView) view.findViewById(R.id.textView14);
        textView16 = (TextView) view.findViewById(R.id.textView16);
        tvValue = (TextView) view.findViewById(R.id.tvValue);
        tvUnit = (TextView) view.findViewById(R.id.tvUnit);
        llEle = (LinearLayout) view.findViewById(R.id.llEle);
        llWater = (LinearLayout) view.findViewById(R.id.llWater);
        llGas = (LinearLayout) view.findViewById(R.id.llGas);
        llOil = (LinearLayout) view.findViewById(R.id.llOil);

        tvEleThisMonth = (TextView) view.findViewById(R.id.tvEleThisMonth);
        tvEleThisYear = (TextView) view.findViewById(R.id.tvEleThisYear);
        tvWaterThisMonth = (TextView) view.findViewById(R.id.tvWaterThisMonth);
        tvWaterThisYear = (TextView) view.findViewById(R.id.tvWaterThisYear);
        tvGasThisMonth = (TextView) view.findViewById(R.id.tvGasThisMonth);
        tvGasThisYear = (TextView) view.findViewById(R.id.tvGasThisYear);
        tvOilThisMonth = (TextView) view.findViewById(R.id.tvOilThisMonth);
        tvOilThisYear = (TextView) view.findViewById(R.id.tvOilThisYear);
        tvEleUnit = (TextView) view.findViewById(R.id.tvEleUnit);
        tvGasUnit = (TextView) view.findViewById(R.id.tvGasUnit);
        tvWaterUnit = (TextView) view.findViewById(R.id.tvWaterUnit);
        tvOilUnit = (TextView) view.findViewById(R.id.tvOilUnit);

        llChoseCompany.setOnClickListener(this);
        llEle.setOnClickListener(this);
        llWater.setOnClickListener(this);
        llGas.setOnClickListener(this);
        llOil.setOnClickListener(this);


        // Must run before requestGetData below, because it assigns xAxis and rightAxis, which
        // showData uses.
        initLineChart(linechart);

        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // The login name is shown as the header until a selection event replaces it.
        String tempName = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getName();
        tvCompanyName.setText(tempName);
        // The first request goes out with mCompanylist still empty, since no selection event has
        // arrived yet.
        requestGetData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llChoseCompany:
                Intent nintent = new Intent(getActivity(), ImsChoseUnitActivity.class);
                nintent.putExtra("type", "单选");
                // onEventMainThread only accepts events whose data type equals this same string,
                // so the selection comes back to this fragment.
                nintent.putExtra("dataType", "EnergyAllDataFragment");
                startActivity(nintent);
                break;
            // Each tile follows the same pattern. With mHasLeaf "1" it sends a tree request with
            // its code and cached unit; otherwise it launches analysis directly with the code,
            // companyid and unit. The four codes used are 5001, 5002, 5003 and 5005.
            case R.id.llEle:
                if ("1".equals(mHasLeaf)) {
                    getCompanyTreeData("5001", unitEle);
                } else {
                    Intent ele = new Intent();
                    ele.setClass(getActivity(), ImsAnalysisMainActivity.class);
                    ele.putExtra("energyCode", "5001");
                    ele.putExtra("companyid", companyid);
                    ele.putExtra("unit", unitEle);
                    startActivity(ele);
                }
                break;
            case R.id.llWater:
                if ("1".equals(mHasLeaf)) {
                    getCompanyTreeData("5002", unitWater);
                } else {
                    Intent water = new Intent();
                    water.setClass(getActivity(), ImsAnalysisMainActivity.class);
                    water.putExtra("energyCode", "5002");
                    water.putExtra("companyid", companyid);
                    water.putExtra("unit", unitWater);
                    startActivity(water);
                }
                break;
            case R.id.llGas:
                if ("1".equals(mHasLeaf)) {
                    getCompanyTreeData("5003", unitGas);
                } else {
                    Intent gas = new Intent();
                    gas.setClass(getActivity(), ImsAnalysisMainActivity.class);
                    gas.putExtra("energyCode", "5003");
                    gas.putExtra("companyid", companyid);
                    gas.putExtra("unit", unitGas);
                    startActivity(gas);
                }
                break;
            case R.id.llOil:
                if ("1".equals(mHasLeaf)) {
                    getCompanyTreeData("5005", unitOil);
                } else {
                    Intent oil = new Intent();
                    oil.setClass(getActivity(), ImsAnalysisMainActivity.class);
                    oil.putExtra("energyCode", "5005");
                    oil.putExtra("companyid", companyid);
                    oil.putExtra("unit", unitOil);

                    startActivity(oil);
                }
                break;
            default:
                break;
        }
    }

    public void getCompanyTreeData(final String temptypeCode, final String tempunit) {
        // Posts the tile's code with the shared company list. On status 0 it serializes the whole
        // tree response to JSON and passes it, with the code and unit, to the tree chooser. A
        // non-zero status or a null body only hides the loader and shows no message. Assigning
        // mSubscription replaces any earlier handle, so onDestroy cancels only the latest request.
        showLoading();
        // The constructor stores mCompanylist itself rather than a copy, so the body carries
        // whatever ids the list holds when it is serialized.
        EnergyAllDataFragment.ChoseCompanyListUpBean upBean = new EnergyAllDataFragment.ChoseCompanyListUpBean(temptypeCode, mCompanylist);
        mSubscription = DeviceNetService.getImsAppEnergyCompanyTreeAPI().getData(token, upBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitrCompanyTreeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsMonitrCompanyTreeBean imsMonitrCompanyTreeBean) {
                        stopLoading();
                        if (imsMonitrCompanyTreeBean != null && imsMonitrCompanyTreeBean.getStatus() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("data", JSON.toJSONString(imsMonitrCompanyTreeBean));
                            bundle.putString("energyCode", temptypeCode);
                            bundle.putString("unit", tempunit);
                            bundle.putString("comFrom", "energy");
                            ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsMonitorChoseCompanyTreeFragment.class, true, bundle);
                        }
                    }
                });
    }

    public void onEventMainThread(ImsCheckRefreshCompany event) {
        // Handles selections only for this fragment's data type. One chosen unit replaces the
        // list, the header name and companyid. Several units replace the list and show a count, so
        // three units give a header ending in (3), while companyid keeps its old value. A null or
        // empty list changes nothing and sends no request. Each entry is cast to
        // ImsUnitInfoBean.DataBean.RowsBean, so any other element type throws ClassCastException.
        if (event != null && "EnergyAllDataFragment".equals(event.getDataType())) {
            if (event.getListstr() != null && event.getListstr().size() == 1) {
                // Cleared in place rather than replaced, because the same list object is handed to
                // the request beans.
                mCompanylist.clear();
                mCompanylist.add(((ImsUnitInfoBean.DataBean.RowsBean) event.getListstr().get(0)).getId());
                tvCompanyName.setText(((ImsUnitInfoBean.DataBean.RowsBean) event.getListstr().get(0)).getName());
                companyid = ((ImsUnitInfoBean.DataBean.RowsBean) event.getListstr().get(0)).getId();
                requestGetData();
            } else if (event.getListstr() != null && event.getListstr().size() > 1) {
                mCompanylist.clear();
                for (int i = 0; i < event.getListstr().size(); i++) {
                    mCompanylist.add(((ImsUnitInfoBean.DataBean.RowsBean) event.getListstr().get(i)).getId());
                }
                tvCompanyName.setText("公司名称(" + event.getListstr().size() + ")");
                requestGetData();
            }

        }
    }

    /**
     * Builds two line series, both bound to the left axis, from entries whose x is the index
     * within each list. The x labels come from xValues, which holds only today's names. If
     * yesterday has 24 points and today 10, the axis runs to 24 and positions 10 to 24 get empty
     * labels.
     */
    public void showData(final List<String> xValues, List<Entry> valsComp1, List<Entry> valsComp2) {
        // create a dataset and give it a type
        LineDataSet
                setComp1 = new LineDataSet(valsComp1, "今日");
        setComp1.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp1.setColor(getResources().getColor(R.color.ims_energy_line_blue));
        setComp1.setDrawCircles(false);
        // create a dataset and give it a type

        LineDataSet setComp2 = new LineDataSet(valsComp2, "昨日");
        setComp2.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp2.setColor(getResources().getColor(R.color.ims_energy_line_orange));
        setComp2.setDrawCircles(false);


        IAxisValueFormatter formatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Negative or past-the-end positions return an empty label instead of throwing
                // IndexOutOfBoundsException. The int cast truncates, so 2.7 would read label 2.
                if (value < 0 || (int) value >= xValues.size()) {
                    return "";
                } else {
                    return xValues.get((int) value);
                }
            }

        };
        // Set one past the last index (n-1) of the longer series, leaving an empty slot on the
        // right edge; yesterday's series is the longer one while today is still running.
        xAxis.setAxisMaximum(Math.max(xValues.size(), valsComp2.size()));
        xAxis.setValueFormatter(formatter);

        // Right-axis labels show exactly two decimals with no grouping separator, so 1234.5
        // becomes 1234.50 and 0.5 becomes 0.50.
        final DecimalFormat df = new DecimalFormat("##0.00");
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + df.format(value);
            }
        });

        // create a data object with the data sets
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(setComp1);
        dataSets.add(setComp2);

        LineData data = new LineData(dataSets);
        // Hides the numeric label at each point, so only the lines are drawn.
        data.setDrawValues(false);
        linechart.setData(data);
        linechart.setScaleXEnabled(true);
        // 刷新
        linechart.invalidate();

    }

    /**
     * Sets interaction, animation, axis and legend options once. It keeps the x axis and both y
     * axes in fields so showData can set their formatters and range later.
     */
    private void initLineChart(LineChart lineChart) {
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setDrawBorders(false);


        // A disabled Description stops the chart from drawing its default description text.
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);


        //动画效果
        lineChart.animateY(1000, Easing.EasingOption.Linear);
        lineChart.animateX(1000, Easing.EasingOption.Linear);

        //x坐标轴
        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole indices, which matches the formatter's int cast
        // into xValues.
        xAxis.setGranularity(1f);

        //y坐标轴
        leftAxis = lineChart.getAxisLeft();
        //右侧Y轴
        rightAxis = lineChart.getAxisRight();

        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);

        // With the left axis hidden, the visible value labels and grid come from the right axis.
        // Its grid lines are dashed, with 10-unit dashes and 10-unit gaps.
        leftAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);

        rightAxis.enableGridDashedLine(10f, 10f, 0f);

        // The legend sits in one row at the top left, outside the drawing area.
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(11f);

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters first, then cancels the latest request so its onNext or onError cannot
        // update views or the loader after the fragment is destroyed.
        ManagedEventBus.getInstance().unregister(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 请求网络获取总览数据
     */
    public void requestGetData() {
        // Posts the current company ids. On status 0 it fills the chart, the electricity usage
        // texts and the four tiles; a non-zero status or a null body only stops the loader.
        showLoading();
        GetAllOverViewBean tempbean = new GetAllOverViewBean();
        // mCompanylist is still empty on the first call from initDataAndView.
        tempbean.setCompanyIds(mCompanylist);
        mSubscription = DeviceNetService.getImsAllEnergyInfoAPI().getData(token, tempbean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllOverResultViewBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错，请稍后重试");
                    }


                    @Override
                    public void onNext(AllOverResultViewBean allOverResultViewBean) {
                        stopLoading();
                        if (allOverResultViewBean != null && allOverResultViewBean.getStatus() == 0) {
                            // Saved before drawing, so tile taps after this response choose the
                            // tree route or the direct route.
                            mHasLeaf = allOverResultViewBean.getData().getHasLeaf();
                            List<String> xvaluestemp = new ArrayList<String>();
                            List<AllOverResultViewBean.DataBean.TrendDataBean.TodayBean> tempTodayBean = allOverResultViewBean.getData().getTrendData().getToday();
                            List<Entry> valToady = new ArrayList<Entry>();
                            // Each of today's items becomes an entry at x = i with its parsed
                            // value and also supplies the x label. For example, values "1.5" and
                            // "2" give points (0, 1.5) and (1, 2.0). A non-numeric value makes
                            // Float.parseFloat throw.
                            for (int i = 0; i < tempTodayBean.size(); i++) {
                                Entry c1e1 = new Entry(i, Float.parseFloat(tempTodayBean.get(i).getValue()));
                                valToady.add(c1e1);
                                xvaluestemp.add(tempTodayBean.get(i).getName());

                            }
                            List<AllOverResultViewBean.DataBean.TrendDataBean.YesterdayBean> tempYesterdayBean = allOverResultViewBean.getData().getTrendData().getYesterday();
                            List<Entry> valYestory = new ArrayList<Entry>();
                            // Yesterday's items also start at index 0, so the two days line up
                            // point by point; they add no labels.
                            for (int i = 0; i < tempYesterdayBean.size(); i++) {
                                Entry c1e1 = new Entry(i, Float.parseFloat(tempYesterdayBean.get(i).getValue()));
                                valYestory.add(c1e1);

                            }
                            showData(xvaluestemp, valToady, valYestory);
                            // Concatenating with "" turns each value into a string, so a null
                            // value would appear as the text null.
                            tvValue.setText(allOverResultViewBean.getData().getElectricData().getTodayUsage().getValue() + "");
                            textView13.setText(allOverResultViewBean.getData().getElectricData().getYesterdayUsage().getValue() + "");
                            textView15.setText(allOverResultViewBean.getData().getElectricData().getYesterdayUsage().getCommonValue() + "");
                            textView14.setText(allOverResultViewBean.getData().getElectricData().getLastYearUsage().getValue() + "");
                            textView16.setText(allOverResultViewBean.getData().getElectricData().getLastYearUsage().getCommonValue() + "");
                            // Tiles are filled only when exactly four consume entries arrive, read
                            // by position into the electricity, water, gas and oil views in that
                            // order. Any other count leaves the previous texts and cached units
                            // untouched, so the units stay null until a four-entry response.
                            if (allOverResultViewBean.getData().getConsumeCount().size() == 4) {
                                tvEleThisMonth.setText(allOverResultViewBean.getData().getConsumeCount().get(0).getMonthValue());
                                tvEleThisYear.setText(allOverResultViewBean.getData().getConsumeCount().get(0).getYearValue());
                                tvEleUnit.setText(allOverResultViewBean.getData().getConsumeCount().get(0).getUnit());
                                // Cached for onClick, which passes it on along with the tile's
                                // code.
                                unitEle = allOverResultViewBean.getData().getConsumeCount().get(0).getUnit();

                                tvWaterThisMonth.setText(allOverResultViewBean.getData().getConsumeCount().get(1).getMonthValue());
                                tvWaterThisYear.setText(allOverResultViewBean.getData().getConsumeCount().get(1).getYearValue());
                                tvWaterUnit.setText(allOverResultViewBean.getData().getConsumeCount().get(1).getUnit());
                                unitWater = allOverResultViewBean.getData().getConsumeCount().get(1).getUnit();

                                tvGasThisMonth.setText(allOverResultViewBean.getData().getConsumeCount().get(2).getMonthValue());
                                tvGasThisYear.setText(allOverResultViewBean.getData().getConsumeCount().get(2).getYearValue());
                                tvGasUnit.setText(allOverResultViewBean.getData().getConsumeCount().get(2).getUnit());
                                unitGas = allOverResultViewBean.getData().getConsumeCount().get(2).getUnit();

                                tvOilThisMonth.setText(allOverResultViewBean.getData().getConsumeCount().get(3).getMonthValue());
                                tvOilThisYear.setText(allOverResultViewBean.getData().getConsumeCount().get(3).getYearValue());
                                tvOilUnit.setText(allOverResultViewBean.getData().getConsumeCount().get(3).getUnit());
                                unitOil = allOverResultViewBean.getData().getConsumeCount().get(3).getUnit();
                            }
                        }
                    }
                });

    }

    @Override
    public String getHeaderTitle() {
        return "能源总览";
    }

    /**
     * Body for the company tree request, pairing a tile's code with the company ids; getCompanyIds
     * returns a wildcard list, so callers read entries as Object.
     */
    public static class ChoseCompanyListUpBean {
        private String typeCode;
        private List<String> companyIds;

        public ChoseCompanyListUpBean(String typeCode, List<String> companyIds) {
            this.typeCode = typeCode;
            this.companyIds = companyIds;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public List<?> getCompanyIds() {
            return companyIds;
        }

        public void setCompanyIds(List<String> companyIds) {
            this.companyIds = companyIds;
        }

    }
    /**
     * Selected company ids shared by both request types. The list starts empty and is only cleared
     * and refilled in place by onEventMainThread.
     */
    List<String> mCompanylist=new ArrayList<String>();
}

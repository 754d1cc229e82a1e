/*
 * A bar chart built on MPAndroidChart's BarChart that draws a single data set with index-based
 * x-axis labels. Callers pass colour, count, entries and labels to setBarDataSet. It builds the
 * data and then either narrows the bars or zooms the viewport, depending on the count. It then
 * turns off user scaling, starts a one-second animation and applies the axis, legend and
 * description settings in initSetting. scalePercent ties the number of points to the horizontal
 * zoom.
 */
package net.lorrilio.ewaycloudims.work.energy.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.List;

/**
 * 柱状图
 * */

public class MBarChart extends BarChart {
    /**
     * Zoom per data point. At 0.1, roughly ten points fit in one screen width; for example, 25
     * points give a 2.5x zoom.
     */
    private float scalePercent = 0.1f;
    public MBarChart(Context context) {
        super(context);
    }

    public MBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs at the end of each setBarDataSet call, after the data is in place. Both y axes start at
     * 0, so bars rise from the baseline.
     */
    private void initSetting(){
        //X 轴
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴坐标位置
        // Granularity 1 keeps labels on whole x values, so each label lines up with one entry of
        // the labels array.
        mXAxis.setGranularity(1f);//x轴显示间隔
        mXAxis.setLabelCount(7);
        mXAxis.setTextSize(8f);
        mXAxis.setLabelRotationAngle(-60f);

        //左Y
        mAxisLeft.setAxisMinimum(0f);
        //右Y
        mAxisRight.setAxisMinimum(0f);
        mAxisRight.enableGridDashedLine(10f, 10f, 10f);//网格虚线


        //X 显示
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(false);
        mXAxis.setGridColor(Color.TRANSPARENT);

        //Y 显示
        mAxisRight.setDrawAxisLine(false);
        // left（y轴）
        mAxisLeft.setDrawGridLines(false);
        // right（y轴）
        mAxisRight.setDrawGridLines(false);
        // The right axis is hidden completely, so only the left axis is drawn.
        mAxisRight.setEnabled(false);

        //Legend
        mLegend.setForm(Legend.LegendForm.LINE);//图例形状
        mLegend.setTextSize(0f);//字体
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//显示位置
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//显示位置
        mLegend.setDrawInside(false);//是否绘制在图表里面

        //描述
        mDescription.setEnabled(false);
        // The description is disabled before it is set, so no description text is drawn on the
        // chart.
        setDescription(mDescription);
    }

    /**
     * 单组数据显示
     * @param barColor 数据颜色
     * @param dataNum 数据个数
     * @param values 数据
     * @param labels label
     * */
    public void setBarDataSet(int barColor, int dataNum, List<BarEntry> values, final String[] labels){
        BarDataSet set1;
        set1 = new BarDataSet(values,"");
        set1.setColor(barColor);//设置柱子颜色
        // The form line width and form size are zero, so this unnamed set's legend entry has no
        // form drawn.
        set1.setFormLineWidth(0f);
        set1.setFormSize(0f);
        set1.setDrawValues(false);

        BarData data = new BarData(set1);
        data.setValueTextSize(10f);

        // Below ten points, the bar width is dataNum/10 in x units; for example, 4 points give
        // bars 0.4 wide, and 0 points give zero width. From ten points up, the default width stays
        // and the viewport is zoomed instead.
        if (dataNum<10) {
            // 设置柱子宽
            float barWidth = (float) dataNum / 10f;
            data.setBarWidth(barWidth);
            setData(data);
        }else{
            setData(data);
            setChartData(dataNum);
        }
        //设置效果
        setChartEffect();
        // Maps x value i to labels[i], so the entries' x values must be indexes into labels.
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        initSetting();

    }

    private void setChartEffect(){
        // User pinch and axis scaling are off, so any enlargement comes only from the matrix in
        // setChartData.
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setScaleEnabled(false);

        setBackgroundColor(Color.WHITE);
        setDrawGridBackground(false);
        setDrawBorders(false);//边框
        setDrawBarShadow(false);
        setHighlightFullBarEnabled(false);//是否高亮整根柱子

        setDrawBarShadow(false);


        // 设置动画效果
        animateY(1000, Easing.EasingOption.Linear);
        // Both axes animate over 1000 ms with linear easing each time data is set.
        animateX(1000, Easing.EasingOption.Linear);
    }

    public void setMarkerView(Context context){
    }

    // 数据较多时按个数横向放大，可左右滑动查看
    private void setChartData(int dataNum){
        Matrix matrix = new Matrix();
        // Scales x by dataNum × scalePercent and leaves y unchanged. For example, 30 points give
        // 3x, so about a third of the bars are visible at once.
        matrix.postScale(scaleNum(dataNum), 1f);
        // The matrix is applied without an immediate invalidate; the animation that setBarDataSet
        // starts right after this triggers the redraw.
        getViewPortHandler().refresh(matrix, this, false);
    }

    private float scaleNum(int xCount){
        return xCount * scalePercent;
    }
}

package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Energy overview and analysis, production report statistics. */
public class EnergyJobTest extends JobTest {

    /** A tap on the text once shown, taken (as a touch is) by the nearest clickable view or list row around it. */
    private static void tap(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !v.isShown() || !text.equals(String.valueOf(((android.widget.TextView) v).getText())));
            return !found.isEmpty();
        });
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + screenText(a));
        }
        View v = found.get(found.size() - 1);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(usable(v));
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                ShadowLooper.idleMainLooper();
                return;
            }
            v = (View) v.getParent();
        }
        click(v);
    }

    private static <T extends Activity> T opened(Activity from) {
        // the main screen may first ask the system settings to spare the app's battery: not part of the job
        waitFor(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null && String.valueOf(i.getAction()).startsWith("android.settings.")) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return next(from);
    }

    private static Activity overview() {
        ImsMainActivity main = signIn("zhangsan", "123456");
        waitFor(() -> screenText(main).contains("能耗"));
        tap(main, "能耗");
        Activity energy = opened(main);
        waitFor(() -> screenText(energy).contains("今日用电\n2706.0"));
        return energy;
    }

    @Test
    public void energyOverviewPerUnit() {
        Activity energy = overview();
        // the seeded reading of a year ago is 365 days old: not the same day last year when a 29 February lies between
        String sameDay = (java.time.Year.now().getValue() - 1) + java.time.LocalDate.now().toString().substring(4);
        String lastYear = server.store().where("energyReadings", x -> x.getString("time").startsWith(sameDay)).isEmpty() ? "0.0" : "1800.0";
        assertTrue(screenText(energy).contains("今日用电\n2706.0\nkWh\n昨日用电\n2646.0\n同期\n2646.0\n去年同日\n" + lastYear + "\n"));
        assertTrue(screenText(energy).contains("油\n本月\n20.0\n本年\n20.0\nL\n"));
        tap(energy, "切换单位");
        Activity units = opened(energy);
        waitFor(() -> screenText(units).contains("示范物业一分公司"));
        tap(units, "示范物业一分公司");
        tap(units, "确定");
        assertTrue(waitFor(() -> screenText(energy).contains("示范物业一分公司\n切换单位\n今日用电\n984.0\n")));
        tap(energy, "油"); // a unit without sub-units: straight to its oil analysis, under the oil code
        assertTrue(screenText(opened(energy)).contains("用油分析"));
    }

    /** While today runs, yesterday's trend has more points than today's: the chart's x axis reaches them all. */
    @Test
    public void overviewTrendShowsAllOfYesterday() {
        Activity energy = overview();
        com.github.mikephil.charting.charts.LineChart chart = energy.findViewById(R.id.linechart);
        assertTrue(chart.getData().getXMax() <= chart.getXAxis().getAxisMaximum());
    }

    /** A unit picked before a search is dropped with the list it was picked from. */
    @Test
    public void unitPickedBeforeASearchIsDropped() {
        Activity energy = overview();
        tap(energy, "切换单位");
        Activity units = opened(energy);
        waitFor(() -> screenText(units).contains("示范物业一分公司"));
        tap(units, "示范物业一分公司");
        type(units, R.id.edSearchBox, "大厦");
        click(units.findViewById(R.id.ivSerch));
        assertTrue(waitFor(() -> screenText(units).contains("示范大厦") && !screenText(units).contains("示范物业一分公司")));
        tap(units, "确定");
        assertEquals("请选择单位，否则返回", lastToast());
        assertFalse(units.isFinishing());
    }

    @Test
    public void electricityAnalysisOfAUnit() {
        Activity energy = overview();
        tap(energy, "电");
        Activity tree = opened(energy);
        waitFor(() -> screenText(tree).contains("示范大厦"));
        tap(tree, "示范物业一分公司");
        Activity analysis = opened(tree);
        assertTrue(screenText(analysis).contains("用电分析"));
        // today's use of the chosen unit, in its split and in the unit ranking
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        assertTrue(waitFor(() -> screenText(analysis).contains(today + "\n") && screenText(analysis).contains("\n示范物业一分公司\n984.0\n")));
        tap(analysis, "年");
        // this year's use: today's and yesterday's, the latter only if it fell in this year
        String year = today.substring(0, 5);
        double use = server.store().where("energyReadings", x -> "2".equals(x.getString("companyId")) && "5001".equals(x.getString("code"))
                && x.getString("time").startsWith(year.substring(0, 4))).stream().mapToDouble(x -> x.getDoubleValue("value")).sum();
        assertTrue(waitFor(() -> screenText(analysis).contains(year + "\n") && screenText(analysis).contains("\n示范物业一分公司\n" + use + "\n")));
        // the 统计 and 历史 pages of the chosen period: its label (stepped back a year) over the page drawn from the app's assets
        String lastYear = (Integer.parseInt(year.substring(0, 4)) - 1) + "年";
        for (String page : new String[]{"统计", "历史"}) {
            tap(analysis, page);
            tap(analysis, "上一个");
            assertTrue(screenText(analysis).contains("\n" + lastYear + "\n"));
            android.webkit.WebView web = (android.webkit.WebView) analysis.findViewById(page.equals("统计") ? R.id.webView1 : R.id.webView);
            String asset = shadowOf(web).getLastLoadedUrl().replace("file:///android_asset/", "");
            try (java.io.InputStream in = analysis.getAssets().open(asset)) {
                assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<title>" + page));
            } catch (java.io.IOException e) {
                throw new AssertionError(asset, e);
            }
            assertTrue(web.isShown()); // the sandbox's WebView measures nothing: its size is not checked
        }
    }

    @Test
    public void productionReportPerRegion() {
        ImsMainActivity main = signIn("zhangsan", "123456");
        android.support.v7.widget.RecyclerView grid = main.findViewById(R.id.recy);
        // the tile is at the grid's end: scroll there (the grid is rebuilt when the menu arrives)
        waitFor(() -> {
            if (grid.getAdapter() != null) {
                grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            }
            return screenText(main).contains("生产报表统计");
        });
        tap(main, "生产报表统计");
        Activity report = opened(main);
        ListView rows = report.findViewById(R.id.mListView);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        rows.setSelection(2);
        // the second region: one company (示范物业一分公司) with its one inspection (open) this month, and its one
        // order (done, five days old) if that fell in this month too
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        String orders = server.store().find("repairOrders", "id", "902").getString("createTime").startsWith(month) ? "1\n1\n100" : "0\n0\n0";
        assertTrue(waitFor(() -> screenText(report).contains("徐汇片区\n李四\n单位数\n1\n设备数\n1\n类型\n计划\n完成\n完成率%\n巡检\n1\n0\n0\n工单\n"
                + orders + "\n告警\n0\n0\n0\n")));
    }
}

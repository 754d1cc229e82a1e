package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 37-39: inspection exceptions (突发情况): browse and filter, handle (not handled / into a work order), statistics. */
public class ExceptionJobTest extends JobTest {

    /** Signs in (zhangsan unless named), scrolls the work page's tiles to the module and taps it. */
    static <T extends Activity> T openTile(String name) {
        return openTile("zhangsan", "123456", name);
    }

    static <T extends Activity> T openTile(String account, String password, String name) {
        Activity main = signIn(account, password);
        RecyclerView tiles = main.findViewById(R.id.recy);
        ArrayList<View> found = new ArrayList<>();
        assertTrue("no tile " + name, waitFor(() -> {
            main.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            tiles.scrollBy(0, tiles.getHeight() / 2);
            return !found.isEmpty();
        }));
        tap(found.get(0), name);
        return next(main);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the (last) shown text as a finger does: the touch goes to the nearest view that handles clicks. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.isEmpty() ? null : found.get(found.size() - 1);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertTrue("nothing to tap at " + text, v != null);
        click(v);
    }

    static void tap(Activity a, String text) {
        tap(root(a), text);
    }

    /** The shown ListView row that holds the text, scrolling the lists down to it. */
    static View row(View root, String text) {
        View[] hit = new View[1];
        assertTrue("no list row with " + text, waitFor(() -> {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                while (v.getParent() instanceof View && !(v.getParent() instanceof ListView)) {
                    v = (View) v.getParent();
                }
                if (v.getParent() instanceof ListView && v.isShown()) {
                    hit[0] = v;
                    return true;
                }
            }
            for (View lv : all(root, ListView.class)) {
                ((ListView) lv).scrollListBy(lv.getHeight() / 2);
            }
            return false;
        }));
        return hit[0];
    }

    static ArrayList<View> all(View v, Class<?> type) {
        ArrayList<View> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** The shown texts under a view. */
    static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        for (View t : all(v, TextView.class)) {
            sb.append(t.isShown() ? ((TextView) t).getText() + "\n" : "");
        }
        return sb.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Picks an entry in the choice dialog shown last. */
    static void choose(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void browseAndFilterExceptions() {
        Activity list = openTile("突发情况");
        // each shows in 全部 and in the tab of its state: all four lists have loaded
        assertTrue(waitFor(() -> screenText(list).split("冷却塔风机异响|冷冻水泵振动|出水温度", -1).length >= 7));
        String shown = screenText(list);
        assertTrue(shown.contains("高风险") && shown.contains("冷冻机房/冷水机组点检") && shown.contains("示范物业有限公司"));

        clickText(list, "筛选");
        Activity filter = next(list);
        clickText(filter, "结束日期");
        assertEquals("请先选择开始日期", lastToast());
        click(filter.findViewById(R.id.tvHighRisk));
        click(filter.findViewById(R.id.tvOk));
        assertTrue(filter.isFinishing());
        assertTrue(waitFor(() -> !screenText(list).contains("冷却塔风机异响") && !screenText(list).contains("出水温度")
                && screenText(list).contains("冷冻水泵振动")));
    }

    @Test
    public void notHandlingAnExceptionRecordsTheReason() {
        Activity list = openTile("突发情况");
        tap(row(root(list), "出水温度"), "出水温度");
        Activity detail = next(list);
        assertTrue(screenText(detail).contains("XJ20261214001"));
        clickText(detail, "不处理");
        assertTrue(detail.isFinishing());
        Activity undo = next(detail);
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        clickText(undo, "提交");
        assertEquals("请选择原因说明", lastToast());
        tap(undo, "原因说明");
        choose("误报");
        clickText(undo, "提交");
        assertEquals("请选择运行评估", lastToast());
        tap(undo, "运行评估");
        choose("需持续观察");
        type(undo, R.id.edNote, "传感器漂移");
        clickText(undo, "提交");
        assertTrue(waitFor(undo::isFinishing));

        JSONObject e = server.store().find("inspectExceptions", "id", "750");
        assertEquals(2010, e.getIntValue("flowStatus"));
        assertEquals(3, e.getIntValue("doFlag"));
        assertEquals("误报/需持续观察/传感器漂移", e.getString("undoResult") + "/" + e.getString("undoAssessment") + "/" + e.getString("undoRemark"));
    }

    @Test
    public void exceptionTurnedIntoWorkOrder() {
        Activity list = openTile("突发情况");
        tap(row(root(list), "冷冻水泵振动"), "冷冻水泵振动");
        Activity detail = next(list);
        clickText(detail, "转工单");
        Activity create = next(detail);
        assertTrue(screenText(create).contains("冷冻水泵振动:8.5") && screenText(create).contains("冷冻机房"));
        click(create.findViewById(R.id.llchoseContact));
        OrderJobTest.choosePerson(create, "工程部", "运维一组", "李四");
        click(create.findViewById(R.id.llExpectFinishTime));
        OrderJobTest.pickNextYear();
        clickText(create, "提交");
        assertTrue(waitFor(create::isFinishing));

        JSONObject e = server.store().find("inspectExceptions", "id", "752");
        assertEquals(2006, e.getIntValue("flowStatus"));
        assertEquals(1, e.getIntValue("doFlag"));
        JSONObject o = server.store().find("repairOrders", "id", e.getString("repairId"));
        assertEquals(e.getString("repairNo"), o.getString("orderNo"));
        assertEquals("冷冻水泵振动:8.5/冷冻机房/702", o.getString("contentDesc") + "/" + o.getString("sourceDesc") + "/" + o.getString("taskId"));
    }

    @Test
    public void handledExceptionShowsHowItWasHandled() {
        Activity list = openTile("突发情况");
        tap(row(root(list), "冷却塔风机异响"), "冷却塔风机异响");
        Activity detail = next(list);
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("不处理") && shown.contains("张三") && shown.contains("2026-12-14 11:00:00"));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.mTvToRepair).getVisibility());
        click(detail.findViewById(R.id.llhandResultMethodinfo));
        Activity look = next(detail);
        assertEquals("误报/复查无异响", text(look, R.id.tvResult) + "/" + text(look, R.id.edNote));
        assertEquals(View.GONE, look.findViewById(R.id.mTvSubmit).getVisibility());
    }

    @Test
    public void exceptionStatisticsCountByRiskAndState() {
        Activity list = openTile("突发情况");
        tap(list, "统计");
        FragmentActivity count = next(list);
        assertTrue(waitFor(() -> count.getSupportFragmentManager().getFragments().size() == 4));
        View year = null;
        for (Fragment f : count.getSupportFragmentManager().getFragments()) {
            year = "年".equals(f.getArguments().getString("type")) ? f.getView() : year;
        }
        View v = year;
        assertTrue(waitFor(() -> ((TextView) v.findViewById(R.id.tvThreeNum)).getText().length() > 0
                && ((TextView) v.findViewById(R.id.tvFourNum1)).getText().length() > 0));
        int handled = server.store().where("inspectExceptions", e -> e.getIntValue("flowStatus") == 2010).size();
        int all = server.store().list("inspectExceptions").size();
        int high = server.store().where("inspectExceptions", e -> e.getIntValue("riskLevel") == 3).size();
        assertEquals(String.valueOf(high), ((TextView) v.findViewById(R.id.tvThreeNum)).getText().toString());
        assertEquals(String.valueOf(handled), ((TextView) v.findViewById(R.id.tvThreeNum1)).getText().toString());
        assertEquals(new DecimalFormat("0.00%").format((double) handled / all), ((TextView) v.findViewById(R.id.tvFourNum1)).getText().toString());
        assertTrue(shown(v).contains("示范物业有限公司"));
    }
}

package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 37-39: inspection exceptions (突发情况): browse and filter, handle (not handled / to a work order), statistics. */
public class ExceptionJobTest extends JobTest {

    /** Signs in, scrolls the work page's tiles to the module and taps it (the click sits on the tile around the name). */
    static <T extends Activity> T openTile(String name) {
        ImsMainActivity main = signIn("zhangsan", "123456");
        RecyclerView tiles = main.findViewById(R.id.recy);
        ArrayList<View> found = new ArrayList<>();
        boolean shown = waitFor(() -> {
            main.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            tiles.scrollBy(0, tiles.getHeight() / 2);
            return !found.isEmpty();
        });
        if (!shown) {
            throw new AssertionError("no tile " + name + ":\n" + screenText(main));
        }
        click((View) found.get(0).getParent());
        return next(main);
    }

    /** Taps the (last) shown text as a finger does: the touch goes to the nearest view that handles clicks. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.isEmpty() ? null : found.get(found.size() - 1);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to tap at \"" + text + "\"");
        }
        click(v);
    }

    /** Taps the row (the view of the given id) that holds the text. */
    static void tapRow(View root, String text, int rowId) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.isEmpty() ? null : found.get(0);
        while (v != null && v.getId() != rowId) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no row with " + text);
        }
        click(v);
    }

    /** Picks an entry in the choice dialog shown last. */
    static void choose(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click((View) found.get(0).getParent());
    }

    @Test
    public void browseAndFilterExceptions() {
        Activity list = openTile("突发情况");
        assertTrue(waitFor(() -> screenText(list).contains("冷却塔风机异响")));
        String shown = screenText(list);
        assertTrue(shown.contains("冷冻水泵振动") && shown.contains("高风险") && shown.contains("冷冻机房/冷水机组点检"));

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
        assertTrue(waitFor(() -> screenText(list).contains("出水温度")));
        tapRow(list.getWindow().getDecorView(), "出水温度", R.id.allView);
        Activity detail = next(list);
        assertTrue(screenText(detail).contains("XJ20261214001"));
        clickText(detail, "不处理");
        assertTrue(detail.isFinishing());
        Activity undo = next(detail);

        clickText(undo, "提交");
        assertEquals("请选择原因说明", lastToast());
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        click(undo.findViewById(R.id.llResult));
        choose("误报");
        clickText(undo, "提交");
        assertEquals("请选择运行评估", lastToast());
        click(undo.findViewById(R.id.llAssement));
        choose("需持续观察");
        ((EditText) undo.findViewById(R.id.edNote)).setText("传感器漂移");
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
        assertTrue(waitFor(() -> screenText(list).contains("冷冻水泵振动")));
        tapRow(list.getWindow().getDecorView(), "冷冻水泵振动", R.id.allView);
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
        assertTrue(waitFor(() -> screenText(list).contains("冷却塔风机异响")));
        tapRow(list.getWindow().getDecorView(), "冷却塔风机异响", R.id.allView);
        Activity detail = next(list);
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("不处理") && shown.contains("张三") && shown.contains("2026-12-14 11:00:00"));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.mTvToRepair).getVisibility());
        click(detail.findViewById(R.id.llhandResultMethodinfo));
        Activity look = next(detail);
        assertEquals("误报", ((TextView) look.findViewById(R.id.tvResult)).getText().toString());
        assertEquals("复查无异响", ((EditText) look.findViewById(R.id.edNote)).getText().toString());
        assertEquals(View.GONE, look.findViewById(R.id.mTvSubmit).getVisibility());
    }

    @Test
    public void exceptionStatisticsCountByRiskAndState() {
        Activity list = openTile("突发情况");
        click(list.findViewById(R.id.llCount));
        FragmentActivity count = next(list);
        assertTrue(waitFor(() -> count.getSupportFragmentManager().getFragments().size() == 4));
        Fragment year = null;
        for (Fragment f : count.getSupportFragmentManager().getFragments()) {
            year = "年".equals(f.getArguments().getString("type")) ? f : year;
        }
        View v = year.getView();
        assertTrue(waitFor(() -> ((TextView) v.findViewById(R.id.tvThreeNum)).getText().length() > 0
                && ((TextView) v.findViewById(R.id.tvFourNum1)).getText().length() > 0));
        int handled = (int) server.store().where("inspectExceptions", e -> e.getIntValue("flowStatus") == 2010).size();
        int all = server.store().list("inspectExceptions").size();
        assertEquals("1", ((TextView) v.findViewById(R.id.tvThreeNum)).getText().toString());
        assertEquals(String.valueOf(handled), ((TextView) v.findViewById(R.id.tvThreeNum1)).getText().toString());
        assertEquals(new java.text.DecimalFormat("0.00%").format((double) handled / all), ((TextView) v.findViewById(R.id.tvFourNum1)).getText().toString());
        assertTrue(screenText(count).contains("示范物业有限公司"));
    }
}

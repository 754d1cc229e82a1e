/*
 * UI tests for inspection exceptions: browsing and filtering them, not handling one with a
 * recorded reason, turning one into a work order, and viewing yearly statistics. Tests sign in,
 * open the tile, find list rows by their text and tap them. They then check the inspectExceptions
 * and repairOrders records in the server store. The static helpers find views by text, walk the
 * view tree, scroll ListViews until a row is shown, and drive the picker and date dialogs.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import buiness.system.widget.widget.view.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Inspection exceptions (突发情况): browse and filter, handle (not handled / into a work order), statistics. */
public class ExceptionJobTest extends JobTest {

    /** Signs in (zhangsan unless named), scrolls the work page's tiles to the module and taps it. */
    static <T extends Activity> T openTile(String name) {
        // Signs in with the default account and its password.
        return openTile("zhangsan", "123456", name);
    }

    static <T extends Activity> T openTile(String account, String password, String name) {
        Activity main = signIn(account, password);
        RecyclerView tiles = main.findViewById(R.id.recy);
        ArrayList<View> found = new ArrayList<>();
        assertTrue("no tile " + name, waitFor(() -> {
            // Searches before scrolling on each poll, so a tile that is already visible is found
            // without moving the grid. The list keeps what earlier polls found.
            main.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            tiles.scrollBy(0, tiles.getHeight() / 2);
            return !found.isEmpty();
        }));
        // Taps the first match, climbing to its nearest clickable ancestor.
        tap(found.get(0), name);
        return next(main);
    }

    static void await(BooleanSupplier condition) {
        assertTrue(waitFor(condition));
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The 年 page of a statistics screen (its pages: 日, 周, 月, 年). */
    static View yearPage(FragmentActivity count) {
        // Waits until all four period fragments exist, then keeps the view of the fragment whose
        // "type" argument is the year; it returns null if there is none.
        await(() -> count.getSupportFragmentManager().getFragments().size() == 4);
        View year = null;
        for (Fragment f : count.getSupportFragmentManager().getFragments()) {
            year = "年".equals(f.getArguments().getString("type")) ? f.getView() : year;
        }
        return year;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the (last) shown text as a finger does: the touch goes to the nearest view that handles clicks. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Uses the last match and climbs to the nearest ancestor with a click listener. The
        // assertion below fails if there is no match or no such ancestor.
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
                // Climbs to the ListView's direct child, which is the row. The row counts only if
                // it is shown.
                while (v.getParent() instanceof View && !(v.getParent() instanceof ListView)) {
                    v = (View) v.getParent();
                }
                if (v.getParent() instanceof ListView && v.isShown()) {
                    hit[0] = v;
                    return true;
                }
            }
            // When no shown row matches, every ListView is scrolled by half its height and the
            // next poll looks again.
            for (View lv : all(root, ListView.class)) {
                ((ListView) lv).scrollListBy(lv.getHeight() / 2);
            }
            return false;
        }));
        return hit[0];
    }

    /**
     * Depth-first and pre-order: the view itself comes before its descendants, in child order.
     */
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
            // Hidden text views add nothing, so the result reflects only what is on screen.
            sb.append(t.isShown() ? ((TextView) t).getText() + "\n" : "");
        }
        return sb.toString();
    }

    /** A record's fields, joined with "/". */
    static String fields(JSONObject o, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            // A missing field is appended as "null" by StringBuilder, so the comparisons also
            // catch absent values.
            sb.append(sb.length() > 0 ? "/" : "").append(o.getString(k));
        }
        return sb.toString();
    }

    static boolean has(String shown, String... parts) {
        for (String p : parts) {
            if (!shown.contains(p)) {
                return false;
            }
        }
        return true;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks an entry in the choice dialog shown last. */
    static void choose(String text) {
        tap(dialog(), text);
    }

    /** Taps the list row that holds the text, as a tap on a ListView row resolves. */
    static void tapListRow(View root, String text) {
        View row = row(root, text);
        ListView lv = (ListView) row.getParent();
        // The position comes from the row's usable form, while the click itself is performed on
        // the row as found.
        int pos = lv.getPositionForView(usable(row));
        lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
        ShadowLooper.idleMainLooper();
    }

    /** Types into the edit dialog shown last and confirms. */
    static void typeInDialog(String text) {
        type(dialog().findViewById(R.id.etDialogEdit), text);
        click(dialog().findViewById(R.id.tvDialogRight));
    }

    /** Chooses a person in the contact picker the screen opened: the own company, then down the departments to the name. */
    static void choosePerson(Activity from, String... path) {
        Activity picker = next(from);
        // The first tap enters the own company; each later name opens the next department level,
        // except the last one, which is the person.
        click(picker.findViewById(R.id.llinear));
        Activity level = next(picker);
        for (int i = 0; i < path.length; i++) {
            Activity here = level;
            String name = path[i];
            assertTrue(name, waitFor(() -> screenText(here).contains(name)));
            tap(here, name);
            level = i < path.length - 1 ? next(here) : here;
        }
    }

    /** Turns the year wheel of the date dialog shown last one year on and confirms. */
    static void pickNextYear() {
        View d = dialog();
        // Turns the first wheel in the dialog one item forward, then taps the confirm button.
        WheelView year = (WheelView) usable(all(d, WheelView.class).get(0));
        year.setCurrentItem(year.getCurrentItem() + 1);
        tap(d, "确定");
    }

    @Test
    public void browseAndFilterExceptions() {
        Activity list = openTile("突发情况");
        // each shows in 全部 and in the tab of its state: all four lists have loaded
        await(() -> screenText(list).split("冷却塔风机异响|冷冻水泵振动|出水温度", -1).length >= 7);
        String shown = screenText(list);
        assertTrue(has(shown, "高风险", "冷冻机房/冷水机组点检", "示范物业有限公司"));

        clickText(list, "筛选");
        Activity filter = next(list);
        clickText(filter, "结束日期");
        // Choosing an end date before a start date is refused with a toast.
        assertEquals("请先选择开始日期", lastToast());
        click(filter.findViewById(R.id.tvHighRisk));
        click(filter.findViewById(R.id.tvOk));
        assertTrue(filter.isFinishing());
        // With the high-risk filter on, only one of the three exceptions stays in the list.
        await(() -> !screenText(list).contains("冷却塔风机异响") && !screenText(list).contains("出水温度") && screenText(list).contains("冷冻水泵振动"));
    }

    @Test
    public void notHandlingAnExceptionRecordsTheReason() {
        Activity list = openTile("突发情况");
        // Finds the row by its text, scrolling if needed, then taps inside that row.
        tap(row(root(list), "出水温度"), "出水温度");
        Activity detail = next(list);
        assertTrue(screenText(detail).contains("XJ20261214001"));
        clickText(detail, "不处理");
        // The detail screen finishes as the reason screen opens.
        assertTrue(detail.isFinishing());
        Activity undo = next(detail);
        // Waits until the last dialog is no longer showing before tapping on the reason screen.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        clickText(undo, "提交");
        // The reason and the assessment are checked in turn before anything is submitted.
        assertEquals("请选择原因说明", lastToast());
        tap(undo, "原因说明");
        choose("误报");
        clickText(undo, "提交");
        assertEquals("请选择运行评估", lastToast());
        tap(undo, "运行评估");
        choose("需持续观察");
        type(undo, R.id.edNote, "传感器漂移");
        clickText(undo, "提交");
        await(undo::isFinishing);

        JSONObject e = server.store().find("inspectExceptions", "id", "750");
        assertEquals(2010, e.getIntValue("flowStatus"));
        assertEquals(3, e.getIntValue("doFlag"));
        // The two chosen entries and the typed note are stored as undoResult, undoAssessment and
        // undoRemark.
        assertEquals("误报/需持续观察/传感器漂移", fields(e, "undoResult", "undoAssessment", "undoRemark"));
    }

    @Test
    public void exceptionTurnedIntoWorkOrder() {
        Activity list = openTile("突发情况");
        tap(row(root(list), "冷冻水泵振动"), "冷冻水泵振动");
        Activity detail = next(list);
        clickText(detail, "转工单");
        Activity create = next(detail);
        // The new order's form is prefilled with the exception's content and place.
        assertTrue(has(screenText(create), "冷冻水泵振动:8.5", "冷冻机房"));
        click(create.findViewById(R.id.llchoseContact));
        choosePerson(create, "工程部", "运维一组", "李四");
        click(create.findViewById(R.id.llExpectFinishTime));
        pickNextYear();
        clickText(create, "提交");
        await(create::isFinishing);

        JSONObject e = server.store().find("inspectExceptions", "id", "752");
        assertEquals(2006, e.getIntValue("flowStatus"));
        assertEquals(1, e.getIntValue("doFlag"));
        // The exception keeps the new order's id and number, which the order's own record must
        // match.
        JSONObject o = server.store().find("repairOrders", "id", e.getString("repairId"));
        assertEquals(e.getString("repairNo"), o.getString("orderNo"));
        assertEquals("冷冻水泵振动:8.5/冷冻机房/702", fields(o, "contentDesc", "sourceDesc", "taskId"));
    }

    @Test
    public void handledExceptionShowsHowItWasHandled() {
        Activity list = openTile("突发情况");
        tap(row(root(list), "冷却塔风机异响"), "冷却塔风机异响");
        Activity detail = next(list);
        String shown = screenText(detail);
        assertTrue(shown, has(shown, "不处理", "张三", server.store().find("inspectExceptions", "id", "751").getString("doDate")));
        // A handled exception hides the turn-into-order action.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.mTvToRepair).getVisibility());
        click(detail.findViewById(R.id.llhandResultMethodinfo));
        Activity look = next(detail);
        assertEquals("误报/复查无异响", text(look, R.id.tvResult) + "/" + text(look, R.id.edNote));
        // The handling screen opened from a handled exception is read-only, with no submit button.
        assertEquals(View.GONE, look.findViewById(R.id.mTvSubmit).getVisibility());
    }

    @Test
    public void exceptionStatisticsCountByRiskAndState() {
        // the 年 page counts this year's: on New Year's Day the seeded exceptions (a day old) are moved into it
        String newYear = java.time.Year.now() + "-01-01";
        // The year page counts only this year's records, so every earlier seeded record is moved
        // to the first day of the year. substring(10) keeps the time of day and everything after
        // it.
        for (JSONObject e : server.store().where("inspectExceptions", e -> e.getString("createdDate").compareTo(newYear) < 0)) {
            e.put("createdDate", newYear + e.getString("createdDate").substring(10));
        }
        // one of last year's, for the company rank's change against the period before
        server.store().add("inspectExceptions", JSONObject.parseObject("{companyId:'1',riskLevel:1,flowStatus:2003,createdDate:'"
                + java.time.Year.now().minusYears(1) + "-06-01 09:00:00'}"));
        Activity list = openTile("突发情况");
        tap(list, "统计");
        View v = yearPage(next(list));
        await(() -> ((TextView) v.findViewById(R.id.tvThreeNum)).getText().length() > 0
                && ((TextView) v.findViewById(R.id.tvFourNum1)).getText().length() > 0);
        // Handled and high-risk counts run over the whole store. The added last-year record has
        // neither that flow status nor that risk level, so it changes neither count.
        int handled = server.store().where("inspectExceptions", e -> e.getIntValue("flowStatus") == 2010).size();
        int all = server.store().where("inspectExceptions", e -> e.getString("createdDate").compareTo(newYear) >= 0).size();
        int high = server.store().where("inspectExceptions", e -> e.getIntValue("riskLevel") == 3).size();
        assertEquals(String.valueOf(high), ((TextView) v.findViewById(R.id.tvThreeNum)).getText().toString());
        assertEquals(String.valueOf(handled), ((TextView) v.findViewById(R.id.tvThreeNum1)).getText().toString());
        // The handled rate is handled divided by this year's records, formatted with two decimals;
        // for example, 2 of 4 gives "50.00%".
        assertEquals(new DecimalFormat("0.00%").format((double) handled / all), ((TextView) v.findViewById(R.id.tvFourNum1)).getText().toString());
        // The company's change against last year's single record is (all - 1) / 1, formatted as a
        // percentage; for example, all = 4 gives "300.00%".
        assertTrue(shown(v), shown(v).contains("示范物业有限公司\n" + all + "\n" + new DecimalFormat("0.00%").format(all - 1.0)));
    }
}

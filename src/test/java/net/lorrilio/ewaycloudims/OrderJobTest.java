package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 40-47: work orders (工单) and spare parts (备件). */
public class OrderJobTest extends JobTest {

    /** Taps the list row that shows the text, as a tap on a ListView row resolves. */
    static void tapListRow(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof ListView)) {
                row = (View) row.getParent();
            }
            if (row.getParent() instanceof ListView && row.isShown()) {
                ListView lv = (ListView) row.getParent();
                int pos = lv.getPositionForView(row);
                lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no list row with " + text);
    }

    @Test
    public void browseAndSearchOrders() {
        Activity orders = ExceptionJobTest.openTile("工单");
        assertTrue(waitFor(() -> screenText(orders).contains("客梯门异响")));
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        int open = server.store().where("repairOrders", o -> o.getIntValue("flowStatus") == 2003 && o.getString("createTime").startsWith(month)).size();
        int all = server.store().where("repairOrders", o -> o.getString("createTime").startsWith(month)).size();
        String shown = screenText(orders);
        assertTrue(shown, shown.contains("全部\n" + all + "\n待处理\n" + open + "\n"));
        assertTrue(shown.contains("编号：GD20261214001") && shown.contains("已接单") && shown.contains("示范物业一分公司"));

        click(orders.findViewById(R.id.rlToolBarRight));
        Activity search = next(orders);
        ExceptionJobTest.tap(search.getWindow().getDecorView(), "搜索");
        assertEquals("搜索内容不能为空", lastToast());
        ((android.widget.EditText) search.findViewById(R.id.edTop)).setText("漏水");
        ExceptionJobTest.tap(search.getWindow().getDecorView(), "搜索");
        assertTrue(waitFor(() -> screenText(search).contains("水泵房漏水")));
        assertTrue(!screenText(search).contains("客梯门异响"));
    }

    /** Types into the edit dialog shown last (HintDialog) and confirms. */
    static void typeInDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.etDialogEdit)).setText(text);
        click(d.findViewById(R.id.tvDialogRight));
    }

    /** Chooses a person in the contact picker the screen opened: the own company, then down the departments to the name. */
    static void choosePerson(Activity from, String... path) {
        Activity picker = next(from);
        click(picker.findViewById(R.id.llinear));
        Activity level = next(picker);
        for (int i = 0; i < path.length; i++) {
            Activity here = level;
            String name = path[i];
            assertTrue(name, waitFor(() -> screenText(here).contains(name)));
            ExceptionJobTest.tap(here.getWindow().getDecorView(), name);
            level = i < path.length - 1 ? next(here) : here;
        }
    }

    /** Turns the year wheel of the date dialog shown last one year on and confirms. */
    static void pickNextYear() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ArrayList<View> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), buiness.system.widget.widget.view.WheelView.class, wheels);
        buiness.system.widget.widget.view.WheelView year = (buiness.system.widget.widget.view.WheelView) wheels.get(0);
        year.setCurrentItem(year.getCurrentItem() + 1);
        ArrayList<View> ok = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
    }

    static void collect(View v, Class<?> type, ArrayList<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    @Test
    public void createNormalOrder() {
        Activity orders = ExceptionJobTest.openTile("工单");
        ExceptionJobTest.tap(orders.getWindow().getDecorView(), "新建");
        android.app.Dialog kinds = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(kinds.findViewById(R.id.llChoseNormal));
        Activity create = next(orders);
        clickText(create, "提交");
        assertEquals("请先填写故障对象！", lastToast());
        click(create.findViewById(R.id.tvPheno));
        typeInDialog("2号空调箱");
        click(create.findViewById(R.id.tvContent));
        typeInDialog("风机皮带断裂");
        clickText(create, "提交");
        assertEquals("请先选择接单人！", lastToast());
        click(create.findViewById(R.id.llchoseContact));
        choosePerson(create, "工程部", "运维一组", "李四");
        assertEquals("李四", ((android.widget.TextView) create.findViewById(R.id.accepterName)).getText().toString());
        clickText(create, "提交");
        assertEquals("请先选择完成时间！", lastToast());
        click(create.findViewById(R.id.llExpectFinishTime));
        pickNextYear();
        clickText(create, "提交");
        assertTrue(waitFor(create::isFinishing));
        com.alibaba.fastjson.JSONObject o = server.store().find("repairOrders", "contentDesc", "风机皮带断裂");
        assertEquals("2号空调箱", o.getString("sourceDesc"));
        assertEquals("101", o.getString("accepterId"));
        assertEquals(2003, o.getIntValue("flowStatus"));
        assertTrue(o.getString("expectFinishedDate").startsWith(String.valueOf(java.time.Year.now().getValue() + 1)));
    }
}

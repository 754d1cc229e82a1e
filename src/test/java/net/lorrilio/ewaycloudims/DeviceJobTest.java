/*
 * Exercises the device archive: browsing by type tab, search and small-type filter, stopped
 * devices, device detail, fault reports, add and edit forms and unit statistics. The package-level
 * helpers shows, openTile, tapText and find are also imported by the other job tests. Tabbed
 * screens hold a ViewPager, so page and pageView read only the visible text of the selected page,
 * not of the whole window. tap climbs from a matched text view to its first clickable ancestor.
 * List rows are clicked through their ListView with performItemClick, and popups with no activity
 * of their own are reached through topWindow.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceDetialMainActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsCreateOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device archive (menu 1101 设备). */
public class DeviceJobTest extends JobTest {

    @Test
    public void browseDevicesByTypeSearchAndStopped() {
        Activity devices = openTile(signIn("zhangsan", "123456"), "设备");
        // The first tab lists the chiller and the air unit but not the pump, which belongs to the
        // 给排水 tab.
        assertTrue(waitFor(() -> page(devices).contains("1号冷水机组")));
        assertTrue(page(devices).contains("2号空调箱"));
        assertFalse(page(devices).contains("生活水泵1"));

        // The search box lives inside the selected page, so it is found from pageView, not from
        // the activity.
        EditText box = pageView(devices).findViewById(R.id.edSearchBox);
        type(box, "空调箱");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> page(devices).contains("SB0002/AHU-20")));
        assertFalse(page(devices).contains("1号冷水机组"));

        tab(devices, "给排水");
        assertTrue(waitFor(() -> page(devices).contains("生活水泵1")));
        assertFalse(page(devices).contains("旧水泵"));
        click(devices.findViewById(R.id.llCategory)); // the filter offers this tab's small types
        tap(find(devices.findViewById(R.id.reSmallType), "生活水泵"));
        click(devices.findViewById(R.id.tvDone));
        View pumps = pageView(devices).findViewById(R.id.lgListView);
        // Waits for the list to be shown and the 正在刷新 text to go before reading the filtered rows.
        assertTrue(waitFor(() -> pumps.isShown() && !page(devices).contains("正在刷新")));
        assertTrue(page(devices).contains("生活水泵1"));

        clickText(devices, "停用设备");
        Activity stopped = next(devices);
        tab(stopped, "给排水");
        assertTrue(waitFor(() -> page(stopped).contains("旧水泵")));
        assertTrue(page(stopped).contains("设备已停用"));
        // 旧水泵 appears only among the stopped devices, and the active pump does not.
        assertFalse(page(stopped).contains("生活水泵1"));
    }

    @Test
    public void viewADeviceAndItsRepairs() {
        Activity detail = openDevice("1号冷水机组");
        shows(detail, "SB0001");
        shows(detail, "地下一层冷冻机房");
        shows(detail, "开利");
        shows(detail, "暖通空调");
        shows(detail, "启用");
        clickText(detail, "维修记录");
        shows(detail, "GD20261215001");
    }

    @Test
    public void reportAFaultFromADevice() {
        Activity detail = openDevice("2号空调箱");
        shows(detail, "报修");
        click(detail.findViewById(R.id.frlayoutAdd));
        // The 普通报修 choice sits in a popup window, found through topWindow.
        tap(find(topWindow(), "普通报修"));
        Activity order = next(detail);
        assertEquals(ImsCreateOrderActivity.class, order.getClass());
        assertEquals("301", order.getIntent().getStringExtra("deviceId"));
        shows(order, "2号空调箱");
    }

    @Test
    public void addADeviceThroughTheForm() {
        Activity devices = openTile(signIn("zhangsan", "123456"), "设备");
        click(devices.findViewById(R.id.frlayoutAdd));
        Activity form = next(devices);
        shows(form, "新增设备");
        // Waits for the latest dialog to close before the first submit.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        clickText(form, "提交");
        assertEquals("请输入设备名称", lastToast());
        type(form, R.id.edMingChen, "3号冷却塔");
        type(form, R.id.edXingHao, "CT-300");
        click(form.findViewById(R.id.tvLeiXing));
        // Choosing the device type before its specialty only gives a toast; the specialty popup
        // must come first.
        assertEquals("请先选择设备专业", lastToast());
        click(form.findViewById(R.id.tvZhuanYe));
        tap(find(topWindow(), "暖通空调"));
        click(form.findViewById(R.id.tvLeiXing));
        Activity types = next(form);
        shows(types, "离心式冷水机组");
        View row = find(types.getWindow().getDecorView(), "离心式冷水机组");
        // The row's checkbox is found two parents above the matched text.
        click(((View) row.getParent().getParent()).findViewById(R.id.checkBox));
        shows(form, "离心式冷水机组");
        clickText(form, "启用");
        click(form.findViewById(R.id.rb_BTezhong));
        type(form, R.id.tvZhuCeMa, "ZC-2026-01");
        clickText(form, "提交");
        assertEquals("请选择是否参与保养", lastToast());
        click(form.findViewById(R.id.rb_ABaoYang));
        clickText(form, "提交");
        assertTrue(waitFor(form::isFinishing));
        JSONObject d = server.store().find("devices", "name", "3号冷却塔");
        assertEquals("200/201/203", d.getString("firstType") + "/" + d.getString("secondType") + "/" + d.getString("deviceType"));
        // The form's choices must be stored as the type ids 200/201/203 and as the flags isUse 1,
        // isSpecial 0, isOuterCheck 1.
        assertEquals("1/0/1", d.getString("isUse") + "/" + d.getString("isSpecial") + "/" + d.getString("isOuterCheck"));
        assertEquals("ZC-2026-01", d.getString("registerCode"));
    }

    @Test
    public void deviceStatisticsForChosenUnits() {
        Activity devices = openTile(signIn("zhangsan", "123456"), "设备");
        tapText(devices.getWindow().getDecorView(), "统计");
        Activity count = next(devices);
        // The screen text puts a number, a newline and its label together, so "3\n单位数" matches the
        // count shown above its label.
        shows(count, "3\n单位数");
        click(count.findViewById(R.id.llChoseUnit));
        Activity units = next(count);
        shows(units, "示范物业一分公司");
        View row = find(units.getWindow().getDecorView(), "示范物业一分公司");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        list.performItemClick(usable(row), list.getPositionForView(row), 0);
        clickText(units, "确定");
        shows(count, "1\n设备总数");
        shows(count, "1\n单位数");
        // After units are chosen, the WebView's last load must be the javascript:loadData() call,
        // not a new page.
        assertEquals("javascript:loadData()", shadowOf((WebView) ((ViewGroup) count.findViewById(R.id.llWebView)).getChildAt(0)).getLastLoadedUrl());
    }

    /** Editing resends what the form doesn't show (QR code, module), so only the changed field moves. */
    @Test
    public void editADeviceKeepsWhatTheFormDoesNotShow() {
        Activity detail = openDevice("1号客梯");
        clickText(detail, "编辑");
        Activity form = next(detail);
        shows(form, "编辑设备");
        EditText position = form.findViewById(R.id.tvAnZhuangWeiZhi);
        // The edit form fills asynchronously, so editing waits until the stored position 大堂 shows.
        assertTrue(waitFor(() -> "大堂".equals(position.getText().toString())));
        shows(form, "客梯");
        type(position, "大堂东侧");
        clickText(form, "提交");
        assertTrue(waitFor(form::isFinishing));
        JSONObject d = server.store().find("devices", "id", "303");
        assertEquals("大堂东侧/1号客梯/GEN2/QR303", d.getString("position") + "/" + d.getString("name") + "/" + d.getString("modelCode") + "/" + d.getString("qrcode"));
        // Only the position changes; name, modelCode, qrcode, the types and isUse keep their
        // stored values.
        assertEquals("220/221/1", d.getString("firstType") + "/" + d.getString("secondType") + "/" + d.getString("isUse"));
    }

    /** The window shown last (a dialog or a popup). */
    @SuppressWarnings("unchecked")
    private static View topWindow() {
        try {
            Class<?> c = Class.forName("android.view.WindowManagerGlobal");
            // Reads the hidden mViews list of WindowManagerGlobal by reflection; its last entry is
            // the window added last. An empty list throws IndexOutOfBoundsException.
            Object global = c.getMethod("getInstance").invoke(null);
            Field f = c.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = (List<View>) f.get(global);
            return views.get(views.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the device list from the work page and taps the device's row. */
    private static Activity openDevice(String name) {
        Activity devices = openTile(signIn("zhangsan", "123456"), "设备");
        shows(devices, name);
        View item = find(devices, name);
        // Climbs from the matched text to the view that is the ListView's direct child, because
        // the click must name a row.
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView list = (ListView) item.getParent();
        int pos = list.getPositionForView(usable(item));
        list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
        Activity detail = next(devices);
        assertEquals(ImsDeviceDetialMainActivity.class, detail.getClass());
        return detail;
    }

    /** Taps the type tab with the given title. */
    private static void tab(Activity a, String title) {
        ArrayList<View> found = new ArrayList<>();
        assertTrue(waitFor(() -> {
            // findViewsWithText appends to found on each retry; only whether the list is empty
            // matters, and the first match is clicked.
            a.findViewById(R.id.magic_indicator1).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }));
        click(found.get(0));
    }

    /** The page of the screen's ViewPager that is selected now (pages lie side by side, one width each). */
    private static View pageView(Activity a) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages lie at left = index × width, so with width 480 and item 2 the selected page is
            // the child whose left is 960. Returns null when no child matches, for example before
            // layout.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static String page(Activity a) {
        StringBuilder sb = new StringBuilder();
        if (pageView(a) != null) {
            text(pageView(a), sb);
        }
        return sb.toString();
    }

    private static void text(View v, StringBuilder sb) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                text(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the query, and the first match in
        // traversal order is used; the failure names both the text and the root.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no \"" + text + "\" in " + root, found.isEmpty());
        return found.get(0);
    }

    /** Waits until the screen shows each text; fails with what it shows instead. */
    static void shows(Activity a, String... texts) {
        for (String text : texts) {
            // Each text is waited for on its own; a failure reports the screen's full text and the
            // last toast.
            if (!waitFor(() -> screenText(a).contains(text))) {
                throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + screenText(a) + "\ntoast: " + lastToast());
            }
        }
    }

    /** Scrolls the work page's module grid to the tile with the name, taps it and returns what it opens. */
    static <T extends Activity> T openTile(Activity main, String name) {
        RecyclerView grid = main.findViewById(R.id.recy);
        ArrayList<View> found = new ArrayList<>();
        assertTrue("no tile " + name, waitFor(() -> {
            grid.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            // Keeps only tiles whose whole text equals the name, dropping longer titles that
            // merely contain it; every match is cast to TextView.
            found.removeIf(v -> !name.equals(((TextView) v).getText().toString()));
            // Scrolls the grid by 200 pixels on each retry until a matching tile is found.
            grid.scrollBy(0, found.isEmpty() ? 200 : 0);
            return !found.isEmpty();
        }));
        tap(found.get(0));
        return next(main);
    }

    /** Taps the first shown view with the text. */
    static void tapText(View root, String text) {
        tap(find(root, text));
    }

    /** A touch on a view lands on its first clickable parent. */
    static void tap(View v) {
        // Climbs until a clickable view or the root is reached; when nothing is clickable, the
        // root gets the click.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }
}

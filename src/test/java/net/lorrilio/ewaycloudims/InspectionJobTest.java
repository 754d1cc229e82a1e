package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckDeviceListActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemContentAndAsignActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemGroupActivity;
import net.lorrilio.ewaycloudims.work.check.boxactivitynoreuse.ImsCheckFillOrderNoReuseActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckControlOrderActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMainActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsSiteCalendarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dorlanix.TDetailRBean;
import dorlanix.TDetailRBean_;
import dorlanix.TDeviceRBean;
import dorlanix.TDeviceRBean_;
import io.objectbox.Box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area D, jobs 26-36: inspection tasks (点检 / 巡店 / 维保), as 张三 (zhangsan) works them. */
public class InspectionJobTest extends JobTest {

    @SuppressWarnings("unchecked")
    /** Signs in and taps a module tile of the work page (its click sits on the tile around the name). */
    private static <T extends Activity> T openTile(String name) {
        ImsMainActivity main = signIn("zhangsan", "123456");
        waitFor(() -> screenText(main).contains(name));
        tap(main, name);
        return (T) open(ImsCheckMainActivity.class);
    }

    /**
     * The next screen the app started (another screen's request, such as the main screen's battery-optimisation
     * prompt, is passed over): of the given class, or any app screen when null.
     */
    private static Intent nextIntent(Class<?> c) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && (c == null || c.getName().equals(i.getComponent().getClassName()))) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        if (found[0] == null) {
            throw new AssertionError("no " + (c == null ? "screen" : c.getSimpleName()) + " was started; toast: " + lastToast());
        }
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, nextIntent(c)).setup().get();
    }

    /** Taps the shown text where a person would: on the nearest view around it that takes the tap. */
    private static void tap(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + screenText(a));
        }
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * A task of 张三's of its own (so the seeded ones stay as they are for the other tests), dated the given
     * number of days from today (not today), late in the day and later than the ones added before it, so that it comes first in the day's list: type CHECK,
     * company 1, at the given site.
     */
    private static JSONObject addTask(String name, int flowStatus, String signType, String siteId, int days) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
        int n = Integer.parseInt(server.store().nextId()) % 10000;
        String at = String.format(" %02d:%02d:%02d", 20 + n / 3600 % 4, n / 60 % 60, n % 60);
        JSONObject t = new JSONObject(true);
        t.put("taskNo", "T" + n);
        t.put("name", name);
        t.put("type", "CHECK");
        t.put("companyId", "1");
        t.put("flowStatus", flowStatus);
        t.put("startDate", day + at);
        t.put("endDate", day + " 23:59:59");
        t.put("signType", signType);
        t.put("dutyScope", 1);
        t.put("accepters", new JSONArray(new ArrayList<>(java.util.List.of("100"))));
        t.put("siteIds", new JSONArray(new ArrayList<>(java.util.List.of(siteId))));
        return server.store().add("inspectTasks", t);
    }

    @SuppressWarnings("unchecked")
    /** Opens 点检, steps the day bar to the task's day (-1 yesterday, 1 tomorrow) and taps the task in the 全部 list. */
    private static <T extends Activity> T openTask(String name, int days) {
        ImsCheckMainActivity check = openTile("点检");
        click(check.findViewById(days < 0 ? R.id.left : R.id.right));
        View all = page(check, 0);
        waitFor(() -> textIn(all).contains("编号") || textIn(all).contains("没有数据"));
        assertTrue(textIn(all), waitFor(() -> textIn(all).contains(name)));
        clickRow(all, name);
        Intent started = nextIntent(null);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the check screen's list page (0 全部, 1 待巡检, ... in the tab order). */
    private static View page(ImsCheckMainActivity check, int index) {
        ViewPager pager = check.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Taps the list row that shows the given text, as the list itself reports a row tap. */
    private static void clickRow(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no row " + text + ":\n" + textIn(root));
        }
        View row = found.get(0);
        while (!(row.getParent() instanceof AdapterView)) {
            if (row.hasOnClickListeners()) {
                click(row);
                return;
            }
            row = (View) row.getParent();
        }
        if (row.hasOnClickListeners()) {
            click(row);
            return;
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static String textIn(View root) {
        StringBuilder sb = new StringBuilder();
        collectText(root, sb);
        return sb.toString();
    }

    private static void collectText(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectText(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Debug aid (temporary; another helper's test calls it). */
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }

    private static JSONObject task(String id) {
        return server.store().find("inspectTasks", "id", id);
    }

    /** Job 26: the task lists by state, counted per tab, for today and then for the year. */
    @Test
    public void browseTasksByStatusAndPeriod() {
        ImsCheckMainActivity check = openTile("点检");
        assertTrue(waitFor(() -> screenText(check).contains("巡检中\n1")));
        String shown = screenText(check);
        assertTrue(shown, shown.contains("巡检任务") && shown.contains("全部\n2\n待巡检\n1\n巡检中\n1\n待确认\n0"));
        assertTrue(textIn(page(check, 1)).contains("冷冻机房日检"));
        assertFalse(textIn(page(check, 0)).contains("大堂巡店"));

        click(check.findViewById(R.id.tv3));
        assertTrue(waitFor(() -> textIn(page(check, 5)).contains("XJ20261213001")));
        assertTrue(textIn(page(check, 4)).contains("XJ20261214001"));
        assertEquals("2026年", ((android.widget.TextView) check.findViewById(R.id.leftinfo)).getText().toString());
    }

    /** Job 27: the site view, a site's calendar and the day's task there. */
    @Test
    public void siteViewOpensCalendarAndDayTasks() {
        ImsCheckMainActivity check = openTile("点检");
        click(check.findViewById(R.id.ivToolBarChange));
        assertTrue(waitFor(() -> screenText(check).contains("水泵房")));
        tap(check, "冷冻机房");
        ImsSiteCalendarActivity calendar = open(ImsSiteCalendarActivity.class);
        assertTrue(waitFor(() -> screenText(calendar).contains("冷冻机房日检")));
        assertTrue(screenText(calendar).contains("点位名称：冷冻机房"));
        assertFalse(screenText(calendar).contains("XJ20261214001"));
        clickRow(calendar.findViewById(R.id.lgListView), "冷冻机房日检");
        ImsCheckControlOrderActivity control = open(ImsCheckControlOrderActivity.class);
        assertTrue(screenText(control).contains("巡检计划"));
    }

    /** Job 29: accepting a pending task moves it to 巡检中 with 张三 as its only inspector. */
    @Test
    public void acceptPendingTask() {
        JSONObject t = addTask("接单测试任务", 2003, "1", "600", -1);
        t.getJSONArray("accepters").add("101");
        ImsCheckControlOrderActivity control = openTask("接单测试任务", -1);
        assertTrue(screenText(control).contains("派单"));
        clickText(control, "接单");
        assertTrue(waitFor(() -> control.isFinishing()));
        assertEquals(2006, t.getIntValue("flowStatus"));
        assertEquals("[\"100\"]", t.getJSONArray("accepters").toJSONString());
    }

    /** Job 29, rule: a task whose start time has not come yet can't be accepted. */
    @Test
    public void acceptBeforeStartIsRefused() {
        JSONObject t = addTask("未到时间任务", 2003, "1", "600", 1);
        ImsCheckControlOrderActivity control = openTask("未到时间任务", 1);
        clickText(control, "接单");
        assertEquals("巡检时间未到,不可以接单", lastToast());
        assertEquals(2003, t.getIntValue("flowStatus"));
    }

    /** Job 30: downloading a task's items stores them in the offline box (item, project, device, detail). */
    @Test
    public void downloadTaskForOfflineWork() {
        addTask("离线下载任务", 2006, "1", "600", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("离线下载任务", -1);
        assertTrue(waitFor(() -> screenText(items).contains("冷冻机房")));
        String taskId = taskIdOf(items);
        assertTrue(screenText(items).contains("0/2") && screenText(items).contains("签到作业"));
        assertEquals(0, box(items, TDetailRBean.class).query().equal(TDetailRBean_.taskId, taskId).build().count());

        click(items.findViewById(R.id.imageMore));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(more.getContentView().findViewById(R.id.rlDownLoad));
        click(items.findViewById(R.id.llChose));
        click(items.findViewById(R.id.tvDownLoad));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight));
        assertTrue(waitFor(() -> box(items, TDetailRBean.class).query().equal(TDetailRBean_.taskId, taskId).build().count() == 2));
        List<TDetailRBean> details = box(items, TDetailRBean.class).query().equal(TDetailRBean_.taskId, taskId).build().find();
        assertEquals("出水温度", details.get(0).content_content);
        assertEquals("1号冷水机组", box(items, TDeviceRBean.class).query().equal(TDeviceRBean_.taskId, taskId).build().findFirst().deviceName);
    }

    /** Job 31: signing in at a point by its QR code (the scanner's answer); another point's code is refused. */
    @Test
    public void signInAtPointByCode() {
        JSONObject t = addTask("扫码签到任务", 2006, "1", "600", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("扫码签到任务", -1);
        assertTrue(waitFor(() -> screenText(items).contains("签到作业")));
        clickText(items, "签到作业");
        Intent scan = nextIntent(SweepActivity.class);
        shadowOf(items).receiveResult(scan, 1103, new Intent().putExtra("KeyQrcodeResult", "601_水泵房"));
        assertEquals("点位不一致无法签到", lastToast());

        shadowOf(items).receiveResult(scan, 1103, new Intent().putExtra("KeyQrcodeResult", "600_冷冻机房"));
        assertTrue(waitFor(() -> screenText(items).contains("待完成")));
        assertEquals(1, ((JSONObject) t.getJSONArray("items").get(0)).getIntValue("isSign"));
    }

    /** Job 32: filling a device's item offline and submitting it; an empty result is refused first. */
    @Test
    public void fillAndSubmitInspectionItem() {
        JSONObject t = addTask("水泵填单任务", 2006, "1", "601", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("水泵填单任务", -1);
        signByCode(items, "601_水泵房");
        clickRow(items.findViewById(R.id.lgListView), "水泵房");
        Activity groups = open(ImsCheckItemGroupActivity.class);
        assertTrue(screenText(groups).contains("水泵巡检\n0/1"));
        tap(groups, "水泵巡检");
        Activity devices = open(ImsCheckDeviceListActivity.class);
        tap(devices, "生活水泵1");
        Activity fill = open(ImsCheckFillOrderNoReuseActivity.class);
        assertTrue(screenText(fill).contains("出口压力") && screenText(fill).contains("0.3至0.6MPa"));

        clickText(fill, "提交");
        assertTrue(textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("出口压力，尚未完成作业！"));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) fill.findViewById(R.id.edResult)).setText("0.8");
        clickText(fill, "提交");
        assertTrue(waitFor(fill::isFinishing));
        JSONObject detail = ((JSONObject) t.getJSONArray("items").get(0)).getJSONArray("projects").getJSONObject(0)
                .getJSONArray("device").getJSONObject(0).getJSONObject("detailWrapper").getJSONArray("detail").getJSONObject(0);
        assertEquals("0.8", detail.getString("inspectResult"));
        assertEquals("0", detail.getString("status"));
        assertTrue(box(items, TDeviceRBean.class).query().equal(TDeviceRBean_.taskId, taskIdOf(items)).build().findFirst().hadup);
    }

    /** Signs the task's (only) point in by its code, as the scanner answers. */
    private static void signByCode(ImsCheckItemContentAndAsignActivity items, String code) {
        assertTrue(waitFor(() -> screenText(items).contains("签到作业")));
        clickText(items, "签到作业");
        shadowOf(items).receiveResult(nextIntent(SweepActivity.class), 1103, new Intent().putExtra("KeyQrcodeResult", code));
        assertTrue(waitFor(() -> screenText(items).contains("待完成")));
    }

    private static String taskIdOf(Activity a) {
        return JSON.parseObject(a.getIntent().getStringExtra("contentbean")).getString("id");
    }

    private static <B> Box<B> box(Activity a, Class<B> type) {
        return ((MyApplication) a.getApplication()).getBoxStore().boxFor(type);
    }
}

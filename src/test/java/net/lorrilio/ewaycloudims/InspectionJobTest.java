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
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckDeviceListActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemContentAndAsignActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemGroupActivity;
import net.lorrilio.ewaycloudims.work.check.boxactivitynoreuse.ImsCheckFillOrderNoReuseActivity;
import net.lorrilio.ewaycloudims.work.activity.ImsDynamicQueryActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsAccpetListActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckControlOrderActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckCountActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMainActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMainSearchActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckResultActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsCreateOrderActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsSiteAddCheckDialogActivity;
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
import dorlanix.TItemRBean;
import dorlanix.TItemRBean_;
import buiness.system.widget.widget.view.WheelView;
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
        try { java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled"); f.setAccessible(true); System.out.println("BK enabled " + f.get(null)); } catch (Exception e) { throw new RuntimeException(e); }
        click(check.findViewById(days < 0 ? R.id.left : R.id.right));
        View all = page(check, 0);
        waitFor(() -> textIn(all).contains("编号") || textIn(all).contains("没有数据"));
        boolean ok = waitFor(() -> textIn(all).contains(name));
        if (!ok) {
            try {
                java.lang.reflect.Field f = Class.forName("core.forconvert.EWayOkHttpUtil").getDeclaredField("okHttpClient");
                f.setAccessible(true);
                okhttp3.OkHttpClient c = (okhttp3.OkHttpClient) f.get(null);
                System.out.println("DISPATCH running=" + c.dispatcher().runningCallsCount() + " queued=" + c.dispatcher().queuedCallsCount());
                ViewPager pager = check.findViewById(R.id.view_pager);
                Object frag = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
                java.lang.reflect.Field bd = frag.getClass().getDeclaredField("beginDate"); bd.setAccessible(true);
                System.out.println("FRAG begin=" + bd.get(frag) + " added=" + ((android.support.v4.app.Fragment) frag).isAdded() + " pagerChildren=" + pager.getChildCount() + " fm=" + check.getSupportFragmentManager().getFragments());
                System.out.println("REG " + de.greenrobot.event.EventBus.getDefault().isRegistered(frag));
                for (okhttp3.Call call : c.dispatcher().runningCalls()) System.out.println("  RUN " + call.request().url());
                for (okhttp3.Call call : c.dispatcher().queuedCalls()) System.out.println("  Q " + call.request().url());
            } catch (Exception e) { e.printStackTrace(); }
        }
        assertTrue(textIn(all), ok);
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
    @org.junit.Rule
    public org.junit.rules.TestName testName = new org.junit.rules.TestName();

    @org.junit.Before
    public void showName() {
        System.out.println("TEST " + testName.getMethodName());
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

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

    /** Job 28: a task made on the spot for a chosen site, by department (its sub-departments' people), then 去派工. */
    @Test
    public void createTaskForChosenSites() {
        ImsCheckMainActivity check = openTile("点检");
        click(check.findViewById(R.id.ivToolBarChange));
        assertTrue(waitFor(() -> screenText(check).contains("水泵房")));
        tap(check, "选择点位创建任务");
        tap(check, "水泵房");
        click(check.findViewById(R.id.tvCheckConfirm));
        ImsSiteAddCheckDialogActivity add = open(ImsSiteAddCheckDialogActivity.class);
        assertEquals("水泵房", ((EditText) add.findViewById(R.id.edTaskName)).getText().toString());
        clickText(add, "确定");
        assertEquals("请选择开始时间", lastToast());

        ((EditText) add.findViewById(R.id.edTaskName)).setText("水泵房临时巡检");
        pickNextYear(add, R.id.tvBeginDate);
        pickNextYear(add, R.id.tvEndDate);
        clickText(add, " 扫码");
        clickText(add, "确定");
        assertTrue(waitFor(add::isFinishing));
        JSONObject t = server.store().find("inspectTasks", "name", "水泵房临时巡检");
        assertEquals("CHECK", t.getString("type"));
        assertEquals("1", t.getString("signType"));
        assertEquals("[\"601\"]", t.getJSONArray("siteIds").toJSONString());
        assertEquals("[\"100\",\"101\"]", t.getJSONArray("accepters").toJSONString());

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(t.getString("taskNo")));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llGoReceive));
        ImsCheckControlOrderActivity control = open(ImsCheckControlOrderActivity.class);
        assertTrue(screenText(control).contains("接单"));
    }

    /** Opens the date field's picker, turns its year wheel one on (from today) and confirms. */
    private static void pickNextYear(Activity a, int field) {
        click(a.findViewById(field));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        WheelView year = (WheelView) wheels.get(0);
        year.setCurrentItem(year.getCurrentItem() + 1);
        ArrayList<View> sure = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(sure.get(0));
    }

    private static void collectWheels(View v, List<View> out) {
        if (v instanceof WheelView) {
            out.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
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

    /** Job 29: dispatching a pending task to another person. */
    @Test
    public void dispatchPendingTask() {
        JSONObject t = addTask("派单测试任务", 2003, "1", "600", -1);
        ImsCheckControlOrderActivity control = openTask("派单测试任务", -1);
        clickText(control, "派单");
        Activity people = open(ImsAccpetListActivity.class);
        assertTrue(waitFor(() -> screenText(people).contains("李四")));
        clickText(people, "确定");
        assertEquals("所选人员为空！请重试！", lastToast());
        tap(people, "李四");
        clickText(people, "确定");
        assertTrue(waitFor(people::isFinishing));
        assertEquals("[\"101\"]", t.getJSONArray("accepters").toJSONString());
        assertEquals(2005, t.getIntValue("flowStatus"));
        assertTrue(control.isFinishing());
    }

    /** Job 35: a task's dynamics, from its plan screen's 进度. */
    @Test
    public void taskDynamics() {
        JSONObject t = addTask("动态测试任务", 2003, "1", "600", -1);
        t.put("steps", JSON.parseArray("[{\"createdDate\":\"2026-12-01 09:00:00\",\"flowDesc\":\"创建任务\",\"operatorName\":\"张三\"}]"));
        ImsCheckControlOrderActivity control = openTask("动态测试任务", -1);
        clickText(control, "进度");
        Activity dynamics = open(ImsDynamicQueryActivity.class);
        assertTrue(waitFor(() -> screenText(dynamics).contains("张三  创建任务")));
        String shown = screenText(dynamics);
        assertTrue(shown, shown.contains("工单动态") && shown.contains("审批动态") && shown.contains(t.getString("taskNo")));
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
        clickText(items, "回退");
        assertEquals("已签到不可回退", lastToast());
    }

    /** Job 32: filling a device's item offline and submitting it; an empty result is refused first. */
    @Test
    public void fillAndSubmitInspectionItem() {
        JSONObject t = addTask("水泵填单任务", 2006, "1", "601", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("水泵填单任务", -1);
        ImsCheckFillOrderNoReuseActivity fill = openPumpForm(items);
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

    /** Job 33: once its items are done, the whole task is submitted (no approval flow set: 已完成) and its offline data dropped. */
    @Test
    public void submitWholeTask() {
        JSONObject t = addTask("整单提交任务", 2006, "1", "601", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("整单提交任务", -1);
        ImsCheckFillOrderNoReuseActivity fill = openPumpForm(items);
        ((EditText) fill.findViewById(R.id.edResult)).setText("0.5");
        clickText(fill, "提交");
        assertTrue(waitFor(() -> fill.isFinishing() && screenText(items).contains("1/1")));

        clickText(items, "提交");
        assertTrue(waitFor(items::isFinishing));
        assertEquals(2010, t.getIntValue("flowStatus"));
        assertEquals(ImsFlowCreateFragment.class.getName(), nextIntent(ImsCommonFragmentBaseActivity.class).getStringExtra(ImsCommonFragmentBaseActivity.EXTRA_FRAGMENT_CLASS));
        assertEquals(0, box(items, TItemRBean.class).query().equal(TItemRBean_.taskId, taskIdOf(items)).build().count());
    }

    /** Job 33: a task in progress whose point is not signed yet goes back to 待巡检. */
    @Test
    public void rollBackUnsignedTask() {
        JSONObject t = addTask("回退任务", 2006, "1", "600", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("回退任务", -1);
        assertTrue(waitFor(() -> screenText(items).contains("签到作业")));
        clickText(items, "回退");
        assertTrue(waitFor(items::isFinishing));
        assertEquals(2003, t.getIntValue("flowStatus"));
    }

    /** Job 34: an item's results split into normal and abnormal; an abnormal one can be turned into a work order. */
    @Test
    public void viewResultsAndMakeOrderFromAbnormalOne() {
        JSONObject site = addSite("配电室");
        addTask("配电巡检任务", 2006, "1", site.getString("id"), -1);
        ImsCheckItemContentAndAsignActivity items = openTask("配电巡检任务", -1);
        signByCode(items, site.getString("id") + "_配电室");
        clickRow(items.findViewById(R.id.lgListView), "配电室");
        tap(open(ImsCheckItemGroupActivity.class), "配电巡检");
        ImsCheckFillOrderNoReuseActivity fill = open(ImsCheckFillOrderNoReuseActivity.class);
        android.view.ViewGroup contents = fill.findViewById(R.id.llContent);
        ((EditText) contents.getChildAt(0).findViewById(R.id.edResult)).setText("400");
        ((EditText) contents.getChildAt(1).findViewById(R.id.edResult)).setText("闪烁");
        clickText(fill, "提交");
        assertTrue(waitFor(() -> fill.isFinishing() && screenText(items).contains("2/2")));

        clickText(items, "结果");
        Activity results = open(ImsCheckResultActivity.class);
        assertTrue(waitFor(() -> screenText(results).contains("异常（1）") && screenText(results).contains("闪烁")));
        assertTrue(screenText(results).contains("正常（1）"));
        tap(results, "生成工单");
        Intent order = nextIntent(ImsCreateOrderActivity.class);
        assertEquals("配电室", order.getStringExtra("sitename"));
        assertEquals("指示灯", JSON.parseObject(order.getStringExtra("data")).getString("content"));
    }

    /** Job 34: the report of a finished task, found through the search screen. */
    @Test
    public void reportOfFinishedTask() {
        ImsCheckMainActivity check = openTile("点检");
        click(check.findViewById(R.id.rlToolBarRight));
        Activity search = open(ImsCheckMainSearchActivity.class);
        ((EditText) search.findViewById(R.id.edTop)).setText("XJ20261214001");
        click(search.findViewById(R.id.rlToolBarRight));
        assertTrue(waitFor(() -> screenText(search).contains("冷冻机房日检")));
        clickRow(search.findViewById(R.id.lgListView), "冷冻机房日检");
        Activity items = open(ImsCheckItemContentAndAsignActivity.class);
        clickText(items, "报告预览");
        Activity report = open(ImsCommonFragmentBaseActivity.class);
        assertTrue(waitFor(() -> screenText(report).contains("李四")));
        String shown = screenText(report);
        assertTrue(shown, shown.contains("报告总览") && shown.contains("检查内容\n2") && shown.contains("2026-12-14 10:00:00"));
    }

    /** Job 36: the statistics of the year: planned and finished 点检 tasks, the rate, and the company and region ranks. */
    @Test
    public void inspectionStatistics() {
        ImsCheckMainActivity check = openTile("点检");
        tap(check, "统计");
        Activity count = open(ImsCheckCountActivity.class);
        assertTrue(waitFor(() -> ((ViewPager) count.findViewById(R.id.view_pager)).getAdapter() != null));
        View year = ((FragmentPagerAdapter) ((ViewPager) count.findViewById(R.id.view_pager)).getAdapter()).getItem(3).getView();
        String thisYear = new SimpleDateFormat("yyyy").format(new Date());
        java.util.List<JSONObject> planned = server.store().where("inspectTasks",
                x -> "CHECK".equals(x.getString("type")) && x.getString("startDate").startsWith(thisYear));
        long finished = planned.stream().filter(x -> x.getIntValue("flowStatus") == 2010).count();
        assertTrue(waitFor(() -> textIn(year).contains("浦东片区")));
        String shown = textIn(year);
        System.out.println("YEAR:" + shown);
        assertTrue(shown, shown.contains(planned.size() + "\n计划数\n" + finished + "\n完成数"));
        assertTrue(shown, shown.contains("单位排名") && shown.contains("示范物业有限公司"));
    }

    /** A site of company 1 for 点检 with one project of two items, no device, no photo: 电压 380-420V and 指示灯 (正常). */
    private static JSONObject addSite(String name) {
        String id = server.store().nextId();
        JSONObject site = JSON.parseObject("{\"name\":\"" + name + "\",\"type\":\"CHECK\",\"companyId\":\"1\",\"location\":\"一层\","
                + "\"sysCode\":\"S" + id + "\",\"imgUrl\":\"\",\"pointx\":\"121.50\",\"pointy\":\"31.23\",\"projects\":[{\"projectId\":\"P" + id + "\","
                + "\"projectName\":\"配电巡检\",\"contents\":[{\"id\":\"C" + id + "1\",\"content\":\"电压\",\"unit\":\"V\",\"standardType\":\"2\","
                + "\"startValue\":\"380\",\"endValue\":\"420\",\"riskFlag\":\"1\",\"takePhoto\":0},{\"id\":\"C" + id + "2\",\"content\":\"指示灯\","
                + "\"standardType\":\"1\",\"standardValue\":\"正常\",\"riskFlag\":\"0\",\"takePhoto\":0}]}]}");
        site.put("id", id);
        return server.store().add("inspectSites", site);
    }

    /** Signs the pump room in (site 601) and opens the form of its one device (水泵巡检 / 生活水泵1 / 出口压力). */
    private static ImsCheckFillOrderNoReuseActivity openPumpForm(ImsCheckItemContentAndAsignActivity items) {
        signByCode(items, "601_水泵房");
        clickRow(items.findViewById(R.id.lgListView), "水泵房");
        Activity groups = open(ImsCheckItemGroupActivity.class);
        assertTrue(screenText(groups).contains("水泵巡检\n0/1"));
        tap(groups, "水泵巡检");
        tap(open(ImsCheckDeviceListActivity.class), "生活水泵1");
        return open(ImsCheckFillOrderNoReuseActivity.class);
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

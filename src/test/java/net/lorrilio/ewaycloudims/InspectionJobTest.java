package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import net.lorrilio.ewaycloudims.work.activity.ImsDynamicQueryActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsAccpetListActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckControlOrderActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckCountActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMainActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsSiteAddCheckDialogActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsSiteCalendarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import buiness.system.widget.widget.view.WheelView;

import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inspection task lists, sites, new tasks, accepting and dispatching, dynamics, statistics. */
public class InspectionJobTest extends JobTest {

    /** The lists by state with their counts, for today and then for the year. */
    @Test
    public void browseTasksByStatusAndPeriod() {
        ImsCheckMainActivity check = openTile("点检");
        assertTrue(waitFor(() -> screenText(check).contains("巡检中\n1") && text(page(check, 1)).contains("冷冻机房日检")
                && text(page(check, 5)).contains("没有数据")));
        assertTrue(screenText(check).contains("巡检任务") && screenText(check).contains("全部\n2\n待巡检\n1\n巡检中\n1\n待确认\n0"));
        assertFalse(text(page(check, 0)).contains("大堂巡店"));
        click(check.findViewById(R.id.tv3));
        // the year's: the expired task of two days ago too, unless that fell in the year before
        String year = new SimpleDateFormat("yyyy").format(new Date());
        boolean inYear = server.store().find("inspectTasks", "taskNo", "XJ20261213001").getString("startDate").startsWith(year);
        assertTrue(waitFor(() -> text(page(check, 5)).contains("XJ20261213001") == inYear && screenText(check).contains("已过期\n" + (inYear ? 1 : 0))));
        assertEquals(year + "年", ((TextView) check.findViewById(R.id.leftinfo)).getText().toString());
    }

    /** The 维保 entry: its own list (company 2's lift) under its own labels. */
    @Test
    public void maintenanceListHasItsOwnLabels() {
        ImsCheckMainActivity check = openTile("维保");
        assertTrue(waitFor(() -> text(page(check, 0)).contains("电梯月度维保")));
        assertTrue(screenText(check).contains("维保任务") && text(page(check, 0)).contains("维保名称\n电梯月度维保\n示范物业一分公司"));
    }

    /** The site view, a site's calendar and the day's task there. */
    @Test
    public void siteViewOpensCalendarAndDayTasks() {
        ImsCheckMainActivity check = openTile("点检");
        click(check.findViewById(R.id.ivToolBarChange));
        assertTrue(waitFor(() -> screenText(check).contains("水泵房")));
        tap(check, "冷冻机房");
        ImsSiteCalendarActivity calendar = open(ImsSiteCalendarActivity.class);
        assertTrue(waitFor(() -> screenText(calendar).contains("冷冻机房日检")));
        assertTrue(screenText(calendar).contains("点位名称：冷冻机房") && !screenText(calendar).contains("XJ20261214001"));
        tap(calendar, "冷冻机房日检");
        assertTrue(screenText(open(ImsCheckControlOrderActivity.class)).contains("巡检计划"));
    }

    /** A task for a chosen site, by department (people of its sub-departments too), then 去派工. */
    @Test
    public void createTaskForChosenSite() {
        ImsSiteAddCheckDialogActivity add = addTaskForPumpRoom();
        EditText name = add.findViewById(R.id.edTaskName);
        assertEquals("水泵房", name.getText().toString());
        clickText(add, "确定");
        assertEquals("请选择开始时间", lastToast());
        type(name, "水泵房临时巡检");
        pickNextYear(add, R.id.tvBeginDate);
        pickNextYear(add, R.id.tvEndDate);
        clickText(add, " 扫码");
        clickText(add, "确定");
        assertTrue(waitFor(add::isFinishing));
        JSONObject t = server.store().find("inspectTasks", "name", "水泵房临时巡检");
        assertEquals("CHECK 1 [\"601\"] [\"100\",\"101\"]", t.getString("type") + " " + t.getString("signType") + " "
                + t.getJSONArray("siteIds") + " " + t.getJSONArray("accepters"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(done).contains(t.getString("taskNo")));
        tap(done, "去派工");
        assertTrue(screenText(open(ImsCheckControlOrderActivity.class)).contains("接单"));
    }

    /** A start date after the chosen end date is refused, as an end date before the start is. */
    @Test
    public void startDateAfterEndDateIsRefused() {
        ImsSiteAddCheckDialogActivity add = addTaskForPumpRoom();
        click(add.findViewById(R.id.tvEndDate));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        pickNextYear(add, R.id.tvBeginDate);
        assertEquals("开始日期不能晚于结束日期，请重选", lastToast());
        assertEquals("", ((TextView) add.findViewById(R.id.tvBeginDate)).getText().toString());
    }

    /** The site view's 选择点位创建任务 for 水泵房: the new task's form. */
    private ImsSiteAddCheckDialogActivity addTaskForPumpRoom() {
        ImsCheckMainActivity check = openTile("点检");
        click(check.findViewById(R.id.ivToolBarChange));
        assertTrue(waitFor(() -> screenText(check).contains("水泵房")));
        tap(check, "选择点位创建任务");
        tap(check, "水泵房");
        click(check.findViewById(R.id.tvCheckConfirm));
        ImsSiteAddCheckDialogActivity add = open(ImsSiteAddCheckDialogActivity.class);
        return add;
    }

    /** Accepting a pending task makes 张三 its only inspector and starts it. */
    @Test
    public void acceptPendingTask() {
        JSONObject t = addTask("接单测试任务", 2003, "600", -1);
        t.getJSONArray("accepters").add("101");
        ImsCheckControlOrderActivity control = openTask("接单测试任务", -1, ImsCheckControlOrderActivity.class);
        clickText(control, "接单");
        assertTrue(waitFor(control::isFinishing));
        assertEquals(2006, t.getIntValue("flowStatus"));
        assertEquals("[\"100\"]", t.getJSONArray("accepters").toJSONString());
    }

    /** A task whose start time has not come can't be accepted; opened from a push, whose detail hands on its counts and start. */
    @Test
    public void acceptBeforeStartIsRefused() {
        JSONObject t = addTask("未到时间任务", 2003, "600", 1);
        EwayCustomMessageClickBean push = new EwayCustomMessageClickBean();
        push.setType("CHECK");
        push.setId(t.getString("id"));
        signIn("zhangsan", "123456");
        ManagedEventBus.getInstance().post(push);
        ImsCheckControlOrderActivity control = open(ImsCheckControlOrderActivity.class);
        assertEquals("1/2", ((TextView) control.findViewById(R.id.tvSite)).getText() + "/" + ((TextView) control.findViewById(R.id.tvContent)).getText());
        clickText(control, "接单");
        assertEquals("巡检时间未到,不可以接单", lastToast());
        assertEquals(2003, t.getIntValue("flowStatus"));
    }

    /** Dispatching a pending task to another person (none chosen: refused). */
    @Test
    public void dispatchPendingTask() {
        JSONObject t = addTask("派单测试任务", 2003, "600", -1);
        clickText(openTask("派单测试任务", -1, ImsCheckControlOrderActivity.class), "派单");
        Activity people = open(ImsAccpetListActivity.class);
        assertTrue(waitFor(() -> screenText(people).contains("李四")));
        clickText(people, "确定");
        assertEquals("所选人员为空！请重试！", lastToast());
        tap(people, "李四");
        clickText(people, "确定");
        assertTrue(waitFor(people::isFinishing));
        assertEquals("[\"101\"] 2005", t.getJSONArray("accepters") + " " + t.getIntValue("flowStatus"));
    }

    /** A task's dynamics, from its plan screen's 进度. */
    @Test
    public void taskDynamics() {
        JSONObject t = addTask("动态测试任务", 2003, "600", -1);
        t.put("steps", JSON.parseArray("[{createdDate:'2026-12-01 09:00:00',flowDesc:'创建任务',operatorName:'张三'}]"));
        clickText(openTask("动态测试任务", -1, ImsCheckControlOrderActivity.class), "进度");
        Activity dynamics = open(ImsDynamicQueryActivity.class);
        assertTrue(waitFor(() -> screenText(dynamics).contains("张三  创建任务")));
        assertTrue(screenText(dynamics).contains("审批动态") && screenText(dynamics).contains(t.getString("taskNo")));
    }

    /** The year's planned and finished 点检 tasks, and the company and region ranks. */
    @Test
    public void inspectionStatistics() {
        tap(openTile("点检"), "统计");
        Activity count = open(ImsCheckCountActivity.class);
        ViewPager pager = count.findViewById(R.id.view_pager);
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        View year = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        String thisYear = new SimpleDateFormat("yyyy").format(new Date());
        List<JSONObject> planned = server.store().where("inspectTasks",
                x -> "CHECK".equals(x.getString("type")) && x.getString("startDate").startsWith(thisYear));
        long finished = planned.stream().filter(x -> x.getIntValue("flowStatus") == 2010).count();
        String counts = planned.size() + "\n计划数\n" + finished + "\n完成数";
        assertTrue(text(year), waitFor(() -> text(year).contains("浦东片区") && text(year).contains(counts)));
        assertTrue(text(year).contains("单位排名") && text(year).contains("示范物业有限公司"));
        // 员工排名 shows 工时: 李四's finished task 702 took 08:00 to 10:00
        click(year.findViewById(R.id.llEmployeeRank));
        String hours = server.store().find("inspectTasks", "id", "702").getString("startDate").startsWith(thisYear) ? "2.0" : "0.0";
        assertTrue(text(year), waitFor(() -> text(year).contains("李四\n" + hours)));
    }

    /** The statistics go (as on a turn of the phone) while the year's figures load and the other pages wait to ask: no late reply fills a page. */
    @Test
    public void inspectionStatisticsLeftWhileCounting() {
        ImsCheckMainActivity check = openTile("点检");
        TestScheduler io = holdRequests(); // until the screen is gone
        tap(check, "统计");
        ActivityController<ImsCheckCountActivity> count = Robolectric.buildActivity(ImsCheckCountActivity.class, started(ImsCheckCountActivity.class)).setup();
        io.triggerActions(); // the unit count: the pages are made; the year's asks at once, the others after a wait
        ViewPager pager = count.get().findViewById(R.id.view_pager);
        assertTrue(waitFor(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView() != null));
        List<RecyclerView> ranks = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ranks.add(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerview));
        }
        count.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the pages' waits
        io.triggerActions();
        ShadowLooper.idleMainLooper();
        for (RecyclerView rank : ranks) {
            assertEquals(0, rank.getAdapter().getItemCount());
        }
    }

    /** Opens the date field's picker, turns its year wheel one on and confirms. */
    private static void pickNextYear(Activity a, int field) {
        click(a.findViewById(field));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView year = (WheelView) usable(firstWheel(picker));
        year.setCurrentItem(year.getCurrentItem() + 1);
        tap(picker, "确定");
    }

    private static WheelView firstWheel(View v) {
        WheelView w = v instanceof WheelView ? (WheelView) v : null;
        for (int i = 0; w == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            w = firstWheel(((ViewGroup) v).getChildAt(i));
        }
        return w;
    }

    // ---- helpers, used by InspectionItemJobTest too ----

    /** Signs in as 张三 and taps the work page's tile (点检). */
    static ImsCheckMainActivity openTile(String name) {
        ImsMainActivity main = signIn("zhangsan", "123456");
        waitFor(() -> screenText(main).contains(name));
        tap(main, name);
        return open(ImsCheckMainActivity.class);
    }

    /** The next screen of that class the app started (others, such as the battery prompt, are passed over). */
    static Intent started(Class<?> c) {
        Intent[] found = new Intent[1];
        assertTrue(c.getSimpleName() + " not started", waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && c.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, started(c)).setup().get();
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the text where a person would: the view around it that takes taps, or its row in a list. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text + " in:\n" + text(root), found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int p = list.getPositionForView(usable(v));
            list.performItemClick(v, p, list.getItemIdAtPosition(p));
            ShadowLooper.idleMainLooper();
        } else {
            click(v);
        }
    }

    /** The text the view shows. */
    static String text(View v) {
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return v.getVisibility() == View.VISIBLE ? s.toString() : "";
    }

    /** The check screen's list page (0 全部, 1 待巡检, ... as the tabs go). */
    static View page(ImsCheckMainActivity check, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) check.findViewById(R.id.view_pager)).getAdapter()).getItem(index).getView();
    }

    /** A 点检 task of 张三's own (scan sign-in), days from today, timed after the ones added before: first in that day's list. */
    static JSONObject addTask(String name, int flowStatus, String siteId, int days) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
        int n = Integer.parseInt(server.store().nextId()) % 10000;
        return server.store().add("inspectTasks", JSON.parseObject(String.format("{taskNo:'T%d',name:'%s',type:'CHECK',companyId:'1',"
                + "flowStatus:%d,startDate:'%s %02d:%02d:%02d',endDate:'%s 23:59:59',signType:'1',dutyScope:1,accepters:['100'],siteIds:['%s']}",
                n, name, flowStatus, day, 20 + n / 3600 % 4, n / 60 % 60, n % 60, day, siteId)));
    }

    /** Opens 点检, waits for the day's list, steps to the task's day (-1 or 1) and taps the task in the 全部 list. */
    static <T extends Activity> T openTask(String name, int days, Class<T> screen) {
        ImsCheckMainActivity check = openTile("点检");
        waitFor(() -> page(check, 0) != null && (text(page(check, 0)).contains("编号") || text(page(check, 0)).contains("没有数据")));
        View all = page(check, 0);
        click(check.findViewById(days < 0 ? R.id.left : R.id.right));
        assertTrue(text(all), waitFor(() -> text(all).contains(name)));
        tap(all, name);
        return open(screen);
    }
}

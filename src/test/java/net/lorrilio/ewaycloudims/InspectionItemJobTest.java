package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;

import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.activity.ImsSignActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckDeviceListActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemContentAndAsignActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemGroupActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMainActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMainSearchActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckResultActivity;
import net.lorrilio.ewaycloudims.work.check.boxactivitynoreuse.ImsCheckFillOrderNoReuseActivity;
import net.lorrilio.ewaycloudims.work.check.util.ImsCheckBoxUtil;
import net.lorrilio.ewaycloudims.work.order.activity.ImsCreateOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dorlanix.TDetailRBean;
import dorlanix.TDetailRBean_;
import dorlanix.TDeviceRBean;
import dorlanix.TDeviceRBean_;
import dorlanix.TItemRBean;
import dorlanix.TItemRBean_;
import io.objectbox.Box;

import static net.lorrilio.ewaycloudims.InspectionJobTest.addTask;
import static net.lorrilio.ewaycloudims.InspectionJobTest.open;
import static net.lorrilio.ewaycloudims.InspectionJobTest.openTask;
import static net.lorrilio.ewaycloudims.InspectionJobTest.openTile;
import static net.lorrilio.ewaycloudims.InspectionJobTest.page;
import static net.lorrilio.ewaycloudims.InspectionJobTest.started;
import static net.lorrilio.ewaycloudims.InspectionJobTest.tap;
import static net.lorrilio.ewaycloudims.InspectionJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A task's points worked offline (download, sign in, fill, submit, roll back), results and report. */
public class InspectionItemJobTest extends JobTest {

    /** Downloading a task's items stores them in the offline box. */
    @Test
    public void downloadTaskForOfflineWork() {
        addTask("离线下载任务", 2006, "600", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("离线下载任务", -1, ImsCheckItemContentAndAsignActivity.class);
        assertTrue(waitFor(() -> screenText(items).contains("冷冻机房")));
        assertTrue(screenText(items).contains("0/2") && screenText(items).contains("签到作业"));
        Box<TDetailRBean> details = box(items, TDetailRBean.class);
        assertEquals(0, details.query().equal(TDetailRBean_.taskId, taskIdOf(items)).build().count());
        click(items.findViewById(R.id.imageMore));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlDownLoad));
        click(items.findViewById(R.id.llChose));
        click(items.findViewById(R.id.tvDownLoad));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight));
        // the download ends when the screen hears that the box is written and closes its loading dialog; a test that
        // ended before would leave that event on the bus's main-thread queue, which the next test's looper never runs
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()
                && details.query().equal(TDetailRBean_.taskId, taskIdOf(items)).build().count() == 2));
        assertEquals("出水温度", details.query().equal(TDetailRBean_.taskId, taskIdOf(items)).build().findFirst().content_content);
        assertEquals("1号冷水机组", box(items, TDeviceRBean.class).query().equal(TDeviceRBean_.taskId, taskIdOf(items)).build().findFirst().deviceName);
    }

    /** Signing in at a point by its QR code (the scanner's answer), the task opened from the 巡检中 tab; another point's code is refused, and a signed task can't be rolled back. */
    @Test
    public void signInAtPointByCode() {
        JSONObject t = addTask("扫码签到任务", 2006, "600", 0);
        ImsCheckMainActivity check = openTile("点检");
        tap(check, "巡检中");
        assertTrue(waitFor(() -> text(page(check, 2)).contains("扫码签到任务")));
        tap(page(check, 2), "扫码签到任务");
        ImsCheckItemContentAndAsignActivity items = open(ImsCheckItemContentAndAsignActivity.class);
        assertTrue(waitFor(() -> screenText(items).contains("签到作业")));
        clickText(items, "签到作业");
        Intent scan = started(SweepActivity.class);
        shadowOf(items).receiveResult(scan, 1103, new Intent().putExtra("KeyQrcodeResult", "601_水泵房"));
        assertEquals("点位不一致无法签到", lastToast());
        shadowOf(items).receiveResult(scan, 1103, new Intent().putExtra("KeyQrcodeResult", "600_冷冻机房"));
        assertTrue(waitFor(() -> screenText(items).contains("待完成")));
        assertEquals(1, t.getJSONArray("items").getJSONObject(0).getIntValue("isSign"));
        clickText(items, "回退");
        assertEquals("已签到不可回退", lastToast());
    }

    /** Signing in by location; 11 km from the point it asks first, then signs in. */
    @Test
    public void signInAtPointByLocation() {
        JSONObject t = addTask("定位签到任务", 2006, "600", -1);
        t.put("signType", "2");
        ImsCheckItemContentAndAsignActivity items = openTask("定位签到任务", -1, ImsCheckItemContentAndAsignActivity.class);
        assertTrue(waitFor(() -> screenText(items).contains("签到作业")));
        ImsSignActivity sign = signInAtLocation(items);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前位置距离目标：11"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight));
        assertTrue(waitFor(() -> sign.isFinishing() && screenText(items).contains("待完成")));
        assertEquals(1, t.getJSONArray("items").getJSONObject(0).getIntValue("isSign"));
    }

    /** A point without coordinates asks first; declining leaves the page usable, nothing loading. */
    @Test
    public void signInWithoutTargetCanBeDeclined() {
        server.store().find("inspectSites", "id", "600").fluentPut("pointx", "").fluentPut("pointy", "");
        JSONObject t = addTask("无坐标签到任务", 2006, "600", -1);
        t.put("signType", "2");
        ImsCheckItemContentAndAsignActivity items = openTask("无坐标签到任务", -1, ImsCheckItemContentAndAsignActivity.class);
        assertTrue(waitFor(() -> screenText(items).contains("签到作业")));
        ImsSignActivity sign = signInAtLocation(items);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("没有目标地理信息"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogLeft));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** 签到作业 from 11 km off the demo point, tapped on the sign-in screen once it shows the place. */
    private ImsSignActivity signInAtLocation(ImsCheckItemContentAndAsignActivity items) {
        LocationClient.setLocation(31.33, 121.50, "示范路口", "上海市浦东新区示范路100号");
        clickText(items, "签到作业");
        ImsSignActivity sign = open(ImsSignActivity.class);
        assertTrue(waitFor(() -> screenText(sign).contains("示范路口")));
        click(sign.findViewById(R.id.frameLayout));
        return sign;
    }

    /** A device's item filled offline and submitted; an empty result is refused first. */
    @Test
    public void fillAndSubmitInspectionItem() {
        JSONObject t = addTask("水泵填单任务", 2006, "601", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("水泵填单任务", -1, ImsCheckItemContentAndAsignActivity.class);
        ImsCheckFillOrderNoReuseActivity fill = openPumpForm(items);
        assertTrue(screenText(fill).contains("出口压力") && screenText(fill).contains("0.3至0.6MPa"));
        clickText(fill, "提交");
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("出口压力，尚未完成作业！"));
        ShadowDialog.getLatestDialog().dismiss();
        type(fill, R.id.edResult, "0.8");
        clickText(fill, "提交");
        assertTrue(waitFor(fill::isFinishing));
        JSONObject detail = firstDetail(t);
        assertEquals("0.8 0", detail.getString("inspectResult") + " " + detail.getString("status"));
        assertTrue(box(items, TDeviceRBean.class).query().equal(TDeviceRBean_.taskId, taskIdOf(items)).build().findFirst().hadup);
    }

    /** The server's record of a task's first detail (of its first point, project and device). */
    private static JSONObject firstDetail(JSONObject task) {
        return task.getJSONArray("items").getJSONObject(0).getJSONArray("projects").getJSONObject(0)
                .getJSONArray("device").getJSONObject(0).getJSONObject("detailWrapper").getJSONArray("detail").getJSONObject(0);
    }

    /** The form's save fails (the task's offline data was dropped meanwhile): it says so, stays open and sends nothing. */
    @Test
    public void formWhoseSaveFailsStaysOpen() {
        JSONObject t = addTask("保存失败任务", 2006, "601", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("保存失败任务", -1, ImsCheckItemContentAndAsignActivity.class);
        ImsCheckFillOrderNoReuseActivity fill = openPumpForm(items);
        type(fill, R.id.edResult, "0.5");
        ImsCheckBoxUtil.clearTaskIdCache(fill, taskIdOf(items));
        clickText(fill, "提交");
        assertTrue(waitFor(() -> "保存失败".equals(lastToast())));
        assertFalse(fill.isFinishing());
        assertEquals("", firstDetail(t).getString("inspectResult"));
    }

    /** A deduction item's field takes a lone minus sign (the signed keyboard allows it); the corrected score is submitted. */
    @Test
    public void deductionItemTakesLoneMinusSign() {
        ImsCheckItemContentAndAsignActivity items = newSiteProject("消防通道", "消防检查",
                "{id:'C%1$s1',content:'通道畅通',standardType:'4',standardValue:'(满分:10分)',riskFlag:'0',takePhoto:0}");
        JSONObject t = server.store().find("inspectTasks", "id", taskIdOf(items));
        ImsCheckFillOrderNoReuseActivity fill = open(ImsCheckFillOrderNoReuseActivity.class);
        type(fill, R.id.edResult, "-");
        type(fill, R.id.edResult, "8");
        clickText(fill, "提交");
        assertTrue(waitFor(fill::isFinishing));
        assertEquals("8", firstDetail(t).getString("inspectResult"));
    }

    /** A text item without a risk flag: 编辑 offers its row for enabling or disabling. */
    @Test
    public void textItemWithoutRiskFlagCanBeEdited() {
        newSiteProject("值班室", "值班检查", "{id:'C%1$s1',content:'交接记录',standardType:'3',takePhoto:0}");
        ImsCheckFillOrderNoReuseActivity fill = open(ImsCheckFillOrderNoReuseActivity.class);
        click(fill.findViewById(R.id.tvToolBarRight));
        assertTrue(screenText(fill).contains("取消") && fill.findViewById(R.id.llActive).isShown());
    }

    /** With its items done, the whole task is submitted (no approval flow set: 已完成) and its offline data dropped. */
    @Test
    public void submitWholeTask() {
        JSONObject t = addTask("整单提交任务", 2006, "601", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("整单提交任务", -1, ImsCheckItemContentAndAsignActivity.class);
        ImsCheckFillOrderNoReuseActivity fill = openPumpForm(items);
        type(fill, R.id.edResult, "0.5");
        clickText(fill, "提交");
        assertTrue(waitFor(() -> fill.isFinishing() && screenText(items).contains("1/1")));
        clickText(items, "提交");
        assertTrue(waitFor(items::isFinishing));
        assertEquals(2010, t.getIntValue("flowStatus"));
        assertEquals(ImsFlowCreateFragment.class.getName(),
                started(ImsCommonFragmentBaseActivity.class).getStringExtra(ImsCommonFragmentBaseActivity.EXTRA_FRAGMENT_CLASS));
        assertEquals(0, box(items, TItemRBean.class).query().equal(TItemRBean_.taskId, taskIdOf(items)).build().count());
    }

    /** A task in progress whose point is not signed yet goes back to 待巡检. */
    @Test
    public void rollBackUnsignedTask() {
        JSONObject t = addTask("回退任务", 2006, "600", -1);
        ImsCheckItemContentAndAsignActivity items = openTask("回退任务", -1, ImsCheckItemContentAndAsignActivity.class);
        assertTrue(waitFor(() -> screenText(items).contains("签到作业")));
        clickText(items, "回退");
        assertTrue(waitFor(items::isFinishing));
        assertEquals(2003, t.getIntValue("flowStatus"));
    }

    /** A point's results, normal and abnormal; an abnormal one is turned into a work order. */
    @Test
    public void viewResultsAndMakeOrderFromAbnormalOne() {
        Activity results = powerRoomResults("闪烁");
        assertTrue(waitFor(() -> screenText(results).contains("正常（1）\n异常（1）") && screenText(results).contains("闪烁")));
        tap(results, "生成工单");
        Intent order = started(ImsCreateOrderActivity.class);
        assertEquals("配电室 指示灯", order.getStringExtra("sitename") + " " + JSON.parseObject(order.getStringExtra("data")).getString("content"));
    }

    /** A point with only normal results shows them too (the empty abnormal page still gives its count). */
    @Test
    public void resultsOfAPointWithoutAbnormalOnes() {
        Activity results = powerRoomResults("正常");
        assertTrue(waitFor(() -> screenText(results).contains("正常（1）\n异常（0）") && screenText(results).contains("指示灯\n正常")));
    }

    /** The power room's two items filled (电压 400, 指示灯 as given) and submitted; its results screen. */
    private static Activity powerRoomResults(String light) {
        ImsCheckItemContentAndAsignActivity items = newSiteProject("配电室", "配电巡检",
                "{id:'C%1$s1',content:'电压',unit:'V',standardType:'2',startValue:'380',endValue:'420',riskFlag:'1',takePhoto:0},"
                + "{id:'C%1$s2',content:'指示灯',standardType:'1',standardValue:'正常',riskFlag:'0',takePhoto:0}");
        ImsCheckFillOrderNoReuseActivity fill = open(ImsCheckFillOrderNoReuseActivity.class);
        ViewGroup contents = fill.findViewById(R.id.llContent);
        type(contents.getChildAt(0).findViewById(R.id.edResult), "400");
        type(contents.getChildAt(1).findViewById(R.id.edResult), light);
        clickText(fill, "提交");
        assertTrue(waitFor(() -> fill.isFinishing() && screenText(items).contains("2/2")));
        clickText(items, "结果");
        return open(ImsCheckResultActivity.class);
    }

    /** The report of a finished task, found through the search screen. */
    @Test
    public void reportOfFinishedTask() {
        ImsCheckMainActivity check = openTile("点检");
        click(check.findViewById(R.id.rlToolBarRight));
        Activity search = open(ImsCheckMainSearchActivity.class);
        type(search, R.id.edTop, "XJ20261214001");
        click(search.findViewById(R.id.rlToolBarRight));
        assertTrue(waitFor(() -> screenText(search).contains("冷冻机房日检")));
        tap(search, "冷冻机房日检");
        clickText(open(ImsCheckItemContentAndAsignActivity.class), "报告预览");
        Activity report = open(ImsCommonFragmentBaseActivity.class);
        assertTrue(waitFor(() -> screenText(report).contains("李四")));
        assertTrue(screenText(report).contains("报告总览") && screenText(report).contains("检查内容\n2")
                && screenText(report).contains(server.store().find("inspectTasks", "taskNo", "XJ20261214001").getString("finishDate")));
    }

    /**
     * A new site with one project of the given contents (%1$s in them is the site's id) and its task for yesterday:
     * the task opened, signed in at the site and the project tapped. Returns the task's screen.
     */
    private static ImsCheckItemContentAndAsignActivity newSiteProject(String siteName, String project, String contents) {
        String site = server.store().nextId();
        server.store().add("inspectSites", JSON.parseObject(String.format("{id:'%1$s',name:'%2$s',type:'CHECK',companyId:'1',location:'一层',"
                + "sysCode:'S%1$s',pointx:'31.23',pointy:'121.50',projects:[{projectId:'P%1$s',projectName:'%3$s',contents:["
                + contents + "]}]}", site, siteName, project)));
        addTask(project + "任务", 2006, site, -1);
        ImsCheckItemContentAndAsignActivity items = openTask(project + "任务", -1, ImsCheckItemContentAndAsignActivity.class);
        signByCode(items, site + "_" + siteName);
        tap(items, siteName);
        tap(open(ImsCheckItemGroupActivity.class), project);
        return items;
    }

    /** Signs the pump room (site 601) in and opens the form of its one device (水泵巡检 / 生活水泵1 / 出口压力). */
    private static ImsCheckFillOrderNoReuseActivity openPumpForm(ImsCheckItemContentAndAsignActivity items) {
        signByCode(items, "601_水泵房");
        tap(items, "水泵房");
        Activity groups = open(ImsCheckItemGroupActivity.class);
        assertTrue(screenText(groups).contains("水泵巡检\n0/1"));
        tap(groups, "水泵巡检");
        tap(open(ImsCheckDeviceListActivity.class), "生活水泵1");
        return open(ImsCheckFillOrderNoReuseActivity.class);
    }

    /** Signs the task's point in by its code, as the scanner answers. */
    private static void signByCode(ImsCheckItemContentAndAsignActivity items, String code) {
        assertTrue(waitFor(() -> screenText(items).contains("签到作业")));
        clickText(items, "签到作业");
        shadowOf(items).receiveResult(started(SweepActivity.class), 1103, new Intent().putExtra("KeyQrcodeResult", code));
        assertTrue(waitFor(() -> screenText(items).contains("待完成")));
    }

    private static String taskIdOf(Activity a) {
        return JSON.parseObject(a.getIntent().getStringExtra("contentbean")).getString("id");
    }

    private static <B> Box<B> box(Activity a, Class<B> type) {
        return ((MyApplication) a.getApplication()).getBoxStore().boxFor(type);
    }
}

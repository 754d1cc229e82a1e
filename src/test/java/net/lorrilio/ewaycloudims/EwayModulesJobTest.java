package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import buiness.check.widget.CheckContentView;

import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.Store;

import core.forconvert.EWayOkHttpUtil;
import core.manager.UserManager;

import okhttp3.OkHttpClient;

import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second app's maintenance checks, plans, meter reading and reports. */
public class EwayModulesJobTest extends JobTest {
    private static ImsMainActivity main;

    @Test
    public void reportStatisticsOpenTheServersPage() throws Exception {
        Activity tiles = module("zhaoliu", 1401, "报表统计");
        assertTrue(screenText(tiles).contains("保养统计"));
        assertFalse(screenText(tiles).contains("设备统计"));
        tap(tiles, "维修统计");
        Activity page = open(tiles);
        assertTrue(screenText(page).contains("维修统计"));
        assertEquals(server.baseUrl() + "/ims-web//page/appview/html/statistic/repair/index.html?token=" + UserManager.getInstance(page).getUserToken(),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // the page the WebView shows: the repairs of the provider's unit by state
        String html = new String(new java.net.URL(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        assertTrue(html, html.contains("<td>待维修</td><td>1</td>") && html.contains("<td>已确认</td><td>1</td>"));
    }

    @Test
    public void meterReadingRoundSubmitsTheReadings() {
        Activity home = module(1401, "抄表");
        tap(home, "开始抄表");
        Activity round = open(home);
        shows(round, "1号楼总电表");
        tap(round, "提交");
        assertEquals("请先填写读数", lastToast());
        EditText value = (EditText) row(round.getWindow().getDecorView(), "1号楼总电表").findViewById(R.id.etValue);
        type(value, "3000");
        tap(round, "提交");
        assertTrue(waitFor(() -> "提交成功".equals(lastToast())));
        JSONArray readings = server.store().find("meters", "id", "1400").getJSONArray("readings");
        assertEquals("3000", readings.getJSONObject(readings.size() - 1).getString("value"));
    }

    @Test
    public void meterInventoryScanAndDelete() {
        Activity home = module("zhangsan", 1401, "抄表");
        tap(home, "仪表明细");
        Activity list = open(home);
        shows(list, "1号楼总水表");
        click(list.findViewById(R.id.ivSerchCode));
        scan(list, "1401");
        Activity detail = open(list);
        shows(detail, "泵房");
        tap(detail, "删除");
        click(dialogView(R.id.tvDialogRight));
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("1", server.store().find("meters", "id", "1401").getString("delFlag"));
        assertTrue(waitFor(() -> !screenText(list).contains("1号楼总水表")));
        tap(list, "删除清单");
        Activity deleted = open(list);
        shows(deleted, "1号楼总水表");
        tap(deleted, "1号楼总水表");
        tap(open(deleted), "恢复");
        assertTrue(waitFor(() -> "0".equals(server.store().find("meters", "id", "1401").getString("delFlag"))));
    }

    /** A unit ticked on the unit tree stays chosen after a search is typed and cleared. */
    @Test
    public void meterInventoryKeepsAUnitTickedBeforeASearch() {
        server.store().add("meters", JSONObject.parseObject("{id:'1410',name:'分公司水表',code:'SB010',number:'SB010',type:'5002',companyId:'2',delFlag:'0'}"));
        Activity home = module("zhangsan", 1401, "抄表");
        tap(home, "仪表明细");
        Activity list = open(home);
        assertTrue(waitFor(() -> { // the unit tree is there once it has loaded
            click(list.findViewById(R.id.llchoseunit));
            return started(list);
        }));
        Activity units = open(list);
        tap(units, "示范物业有限公司");
        tick(units, "示范物业一分公司");
        type(units.findViewById(R.id.edInput), "大厦");
        type(units.findViewById(R.id.edInput), "");
        click(units.findViewById(R.id.tvToolBarLeft));
        shows(list, "分公司水表");
        assertFalse(screenText(list).contains("1号楼总水表"));
    }

    @Test
    public void meterExceptionsByCompany() {
        Activity home = module("zhangsan", 1401, "抄表");
        tap(home, "异常");
        Activity tree = open(home);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // the month picker
        click(dialogView(R.id.tvDialogRight));
        shows(tree, "示范物业有限公司");
        tap(tree, "示范物业有限公司");
        Activity list = open(tree);
        shows(list, "1号楼总电表");
        assertFalse(screenText(list).contains("1号楼总水表"));
        tap(list, "1号楼总电表");
        Activity detail = open(list);
        shows(detail, "用量：1100");
    }

    /** The exceptions screen goes (as on a turn of the phone) while its query loads: the reply finds no screen to fill. */
    @Test
    public void meterExceptionsLeftWhileLoading() {
        Activity home = module("zhangsan", 1401, "抄表");
        tap(home, "异常");
        ActivityController<Activity> tree = held(home);
        callsAnswered();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // the month picker
        synchronized (server.store()) { // the stand-in answers once the screen is gone
            click(dialogView(R.id.tvDialogRight));
            tree.pause().stop().destroy();
        }
        callsAnswered();
    }

    /** The exceptions screen goes while its filter's meter types load: the reply finds no screen to fill. */
    @Test
    public void meterTypesLeftWhileLoading() {
        Activity home = module("zhangsan", 1401, "抄表");
        tap(home, "异常");
        synchronized (server.store()) { // the stand-in answers once the screen is gone
            held(home).pause().stop().destroy();
        }
        callsAnswered();
    }

    /** A usage range that is no number yet (a lone point) is asked for again. */
    @Test
    public void meterExceptionFilterAsksForANumber() {
        Activity home = module("zhangsan", 1401, "抄表");
        tap(home, "异常");
        Activity tree = open(home);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // the month picker
        click(dialogView(R.id.tvDialogRight));
        click(tree.findViewById(R.id.llcount));
        type(tree, R.id.edBeginValue, ".");
        type(tree, R.id.edEndValue, "10");
        click(tree.findViewById(R.id.btnOK));
        assertEquals("请输入有效的数值", lastToast());
    }

    @Test
    public void maintenancePlans() {
        Activity plans = module(1401, "设备保养计划");
        shows(plans, "电梯年度保养计划");
        tapRow(plans, "电梯年度保养计划");
        Activity plan = open(plans);
        shows(plan, "BY202612001");
        tap(plan, "BY202612001");
        assertTrue(((TextView) dialogView(R.id.tvDialogHint)).getText().toString().contains("可以接单"));
        click(dialogView(R.id.tvDialogLeft));
        waitFor(() -> started(main));
        Activity check = open(main);
        shows(check, "12月电梯保养");
        assertTrue(screenText(check).contains("接单"));
    }

    /** The maintenance plans go (as on a turn of the phone) while their counts load: the reply finds no screen to fill. */
    @Test
    public void maintenancePlansLeftWhileCounting() {
        shows(module(1401, "设备保养计划"), "电梯年度保养计划");
        TestScheduler io = holdRequests(); // until the screen is gone
        openTile(main, "设备保养计划");
        ActivityController<Activity> plans = held(main);
        plans.pause().stop().destroy();
        io.triggerActions();
        ShadowLooper.idleMainLooper();
        assertNull(((ViewPager) plans.get().findViewById(R.id.view_pager)).getAdapter());
    }

    @Test
    public void providerTakesMaintenanceOrder() {
        JSONObject check = check("2003");
        Activity detail = openCheck(module(1401, "巡检"), check);
        shows(detail, "点检设备"); // its devices by type and contents by project
        shows(detail, "运行检查");
        shows(detail, "点检内容(4)"); // 2 contents on each of the 2 devices
        tap(detail, "接单");
        Activity accept = open(detail);
        assertTrue(screenText(accept).contains("保养接单"));
        tap(accept, "预计到场时间");
        tapRow(popup(), "4小时内");
        type(accept.findViewById(R.id.etOperPosition), "浦东新区示范路1号");
        tap(accept, "接单");
        assertTrue(waitFor(accept::isFinishing));
        assertEquals("2006", check.getString("recordflag"));
        assertEquals("101", check.getString("employeeid"));
    }

    /** The order's detail shows its maintenance time. */
    @Test
    public void checkDetailShowsTheMaintenanceTime() {
        JSONObject check = check("2003");
        check.put("dodate", Store.shifted("2026-12-17 09:00:00"));
        Activity detail = openCheck(module(1401, "巡检"), check);
        shows(detail, "点检设备");
        assertEquals(check.getString("dodate"), ((TextView) detail.findViewById(R.id.tvStartTime)).getText().toString());
    }

    @Test
    public void offlineMaintenanceCheck() {
        JSONObject check = check("2007");
        check.put("isSignConfirm", "1");
        Activity job = openCheck(module(1401, "巡检"), check);
        shows(job, "0/2");
        tap(job, "SB0001/A1");
        Activity projects = open(job);
        shows(projects, "运行检查");
        tap(projects, "运行检查");
        Activity contents = open(projects);
        shows(contents, "制冷效果正常");
        onWifi(contents);
        tap(contents, "全部正常");
        click(dialogView(R.id.tvDialogRight));
        tap(contents, "保存");
        assertTrue(waitFor(contents::isFinishing));
        JSONObject done = check.getJSONObject("records").getJSONObject("300");
        assertEquals("1", done.getString("result"));
        assertEquals("正常", done.getJSONObject("contents").getJSONObject(check.getString("id") + "-300-20012").getString("checkresult"));
        shows(job, "2/2");
    }

    /** A switched-off content does not end the submit's check of a device: the unfinished one after it stops the submit. */
    @Test
    public void submitStopsAtUnfinishedContentAfterSwitchedOffOne() {
        server.store().find("checkItems", "deviceType", "200").put("standards", JSONObject.parseObject("{'运行声音正常':{enabled:'0'}}"));
        ByteArrayOutputStream sign = new ByteArrayOutputStream();
        Bitmap.createBitmap(12, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, sign);
        server.store().putFile("sign/sign13800000002.png", sign.toByteArray());
        JSONObject check = check("2007");
        check.put("isSignConfirm", "1");
        check.put("deviceIds", JSONArray.parseArray("['300']"));
        Activity job = openCheck(module(1401, "巡检"), check);
        shows(job, "SB0001/A1");
        tap(job, "提交");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tap(popup(), "短信确认");
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tvDialogHint) != null
                && ((TextView) d.findViewById(R.id.tvDialogHint)).getText().toString().contains("请完成点检内容"))));
        assertEquals("2007", check.getString("recordflag"));
    }

    /** A range standard without its upper bound: 全部正常 fills the other contents, and a value can be typed into it. */
    @Test
    public void rangeWithoutUpperBound() {
        server.store().find("checkItems", "deviceType", "200").put("standards",
                JSONObject.parseObject("{'制冷效果正常':{standardtype:'0503',startingvalue:'18',deviceflag:'0'}}"));
        JSONObject check = check("2007");
        Activity contents = openContents(check, "标准值：18~");
        tap(contents, "全部正常");
        click(dialogView(R.id.tvDialogRight));
        assertEquals("正常", ((EditText) content(contents, "运行声音正常").findViewById(R.id.etSite)).getText().toString());
        View range = content(contents, "制冷效果正常");
        type(range.findViewById(R.id.etSite), "20");
        assertTrue(range.findViewById(R.id.tvState).isShown());
    }

    /** A risky check item is saved only with a photo in its remark: the camera's shot goes up with it. */
    @Test
    public void riskyCheckItemSavesItsPhoto() throws Exception {
        JSONObject check = check("2007");
        Activity contents = openContents(check, "运行声音正常");
        onWifi(contents);
        type(content(contents, "制冷效果正常").findViewById(R.id.etSite), "正常");
        View item = content(contents, "运行声音正常");
        type(item.findViewById(R.id.etSite), "有异响");
        tap(item, "备注");
        Activity note = open(contents);
        ImageView slot = note.findViewById(R.id.imgDisplay);
        assertTrue(waitFor(() -> slot.getDrawable() != null));
        click(slot);
        ShadowActivity.IntentForResult camera = shadowOf(note).getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(12, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(note).receiveResult(camera.intent, Activity.RESULT_OK, null);
        tap(note, "确认");
        assertTrue(lastToast(), note.isFinishing());
        tap(contents, "保存");
        assertTrue(waitFor(contents::isFinishing));
        JSONObject saved = check.getJSONObject("records").getJSONObject("300").getJSONObject("contents").getJSONObject(check.getString("id") + "-300-20011");
        assertEquals("2902", saved.getString("riskresult"));
        byte[] photo = server.store().file(saved.getString("remarkphoto").substring("/ims_file/".length()));
        assertEquals(12, BitmapFactory.decodeByteArray(photo, 0, photo.length).getWidth()); // the shot, gone up with the item
    }

    /** The provider opens the check's device SB0001/A1 and its project 运行检查: the contents screen, once it shows {@code shown}. */
    private Activity openContents(JSONObject check, String shown) {
        check.put("isSignConfirm", "1");
        Activity job = openCheck(module(1401, "巡检"), check);
        shows(job, "SB0001/A1");
        tap(job, "SB0001/A1");
        Activity projects = open(job);
        shows(projects, "运行检查");
        tap(projects, "运行检查");
        Activity contents = open(projects);
        shows(contents, shown);
        return contents;
    }

    @Test
    public void customerSeesResultAndRebuts() {
        JSONObject check = check("2009");
        check.put("records", JSONObject.parseObject("{'300':{result:'1'},'301':{result:'0',contents:{}}}"));
        JSONObject pumps = check("2009");
        pumps.put("typeid", "210");
        pumps.put("deviceIds", JSONArray.parseArray("['302']"));
        String risky = check.getString("id") + "-301-20011"; // 2号空调箱's 运行声音正常, found a low risk
        check.getJSONObject("records").getJSONObject("301").getJSONObject("contents").put(risky, new JSONObject().fluentPut("checkdetailid", risky).fluentPut("riskresult", "2902"));
        Activity list = module(1402, "巡检");
        shows(list, "待确认");
        assertTrue(waitFor(() -> { // the count button above the status name; the count pages are inflated again when the counts arrive
            ArrayList<View> tabs = new ArrayList<>();
            list.getWindow().getDecorView().findViewsWithText(tabs, "待确认", View.FIND_VIEWS_WITH_TEXT);
            tabs.removeIf(v -> !v.isShown());
            try {
                click(((ViewGroup) tabs.get(0).getParent()).getChildAt(0));
                return true;
            } catch (AssertionError | IndexOutOfBoundsException pageInflatedAgain) {
                return false;
            }
        }));
        Activity job = openCheck(list, check);
        tap(job, "查看结果");
        Activity result = open(job);
        shows(result, "发现1项风险");
        assertEquals("A", ((TextView) result.findViewById(R.id.tvLevel)).getText().toString());
        tap(result, "低风险");
        shows(open(result), "运行声音正常");
        tap(result, "驳回");
        click(dialogView(R.id.tvDialogRight));
        assertEquals("请输入驳回原因再提交", lastToast());
        type(dialogView(R.id.etDialogEdit), "2号空调箱仍有异响");
        click(dialogView(R.id.tvDialogRight));
        assertTrue(waitFor(() -> "2007".equals(check.getString("recordflag"))));
        View pumpRow = ExceptionJobTest.row(list.getWindow().getDecorView(), pumps.getString("checkno"));
        assertEquals("工程", ((TextView) pumpRow.findViewById(R.id.tvTypeMajor)).getText().toString()); // 给排水's major
    }

    /** A status chosen on the second row of counts is the only one shown chosen: the first row's choice goes. */
    @Test
    public void customerChoosesOneStatusAcrossTheCountRows() {
        Activity list = module(1402, "巡检");
        shows(list, "保养中");
        pullDown(list); // from here the list keeps its first row, and the count rows in it, when it loads again
        tapCount(list, "保养中");
        countRows(list).setCurrentItem(1); // a swipe to the second row of counts
        tapCount(list, "已保养");
        countRows(list).setCurrentItem(0);
        assertTrue(waitFor(() -> ((TextView) countButton(list, "保养中")).getCurrentTextColor() == Color.parseColor("#398DEE")));
    }

    @Test
    public void providerRecoversStoppedDevice() {
        JSONObject check = check("2007");
        check.put("isSignConfirm", "1");
        check.put("deviceIds", JSONArray.parseArray("['300']"));
        check.put("stopped", JSONObject.parseObject("{'301':'设备停用'}"));
        Activity job = openCheck(module(1401, "巡检"), check);
        shows(job, "全部-1");
        tap(job, "设备编辑");
        Activity edit = open(job);
        tap(edit, "恢复");
        Activity recover = open(edit);
        shows(recover, "设备停用");
        tap(recover, "确定");
        assertEquals("请先选中至少一台设备", lastToast());
        tap(recover, "2号空调箱");
        tap(recover, "确定");
        assertTrue(waitFor(() -> check.getJSONArray("deviceIds").contains("301")));
        assertTrue(check.getJSONObject("stopped").isEmpty());
    }

    // --- helpers ---

    /** Waits until the screen shows the text. */
    private static void shows(Activity a, String text) {
        if (!waitFor(() -> screenText(a).contains(text))) {
            throw new AssertionError(text + " not on:\n" + screenText(a));
        }
    }

    /** Taps the order on the maintenance order list: the screen it opens. */
    private static Activity openCheck(Activity list, JSONObject check) {
        shows(list, check.getString("checkno"));
        tap(list, check.getString("checkno"));
        return open(list);
    }

    /** A maintenance order of 示范物业有限公司 in the given status, for the 2 devices there, held by lisi. */
    static JSONObject check(String recordflag) {
        JSONObject c = JSONObject.parseObject("{checkname:'12月空调保养',companyId:'1',typeid:'200',"
                + "cyctypename:'月度保养',employeeid:'101',employeename:'李四',deviceIds:['300','301']}");
        c.put("begindate", Store.shifted("2026-12-16"));
        c.put("enddate", Store.shifted("2026-12-20"));
        c.put("checkno", "BYT" + server.store().nextId());
        c.put("recordflag", recordflag);
        return server.store().add("outerChecks", c);
    }

    /** Taps the count button above the status name on the customer's list. */
    private static void tapCount(Activity list, String status) {
        assertTrue(waitFor(() -> { // the count rows are inflated again when the counts arrive
            try {
                click(countButton(list, status));
                return true;
            } catch (AssertionError | IndexOutOfBoundsException pageInflatedAgain) {
                return false;
            }
        }));
    }

    /** The rows of counts on the customer's list, once the list has loaded (again). */
    private static ViewPager countRows(Activity list) {
        assertTrue(waitFor(() -> list.findViewById(R.id.view_pager) != null));
        return list.findViewById(R.id.view_pager);
    }

    /** Pulls the list down from just above the rows of counts, as a person asks for it afresh; waits for the answer. */
    private static void pullDown(Activity a) {
        View list = a.findViewById(R.id.lgListView);
        int[] at = new int[2];
        int[] rows = new int[2];
        list.getLocationInWindow(at);
        countRows(a).getLocationInWindow(rows);
        int y = rows[1] - at[1] - 2;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, y + 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, y + 200, 0));
        assertTrue(screenText(a).contains("正在刷新"));
        assertTrue(waitFor(() -> !screenText(a).contains("正在刷新")));
    }

    private static View countButton(Activity list, String status) {
        ArrayList<View> found = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(found, status, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown() || !status.contentEquals(((TextView) v).getText()));
        return ((ViewGroup) found.get(0).getParent()).getChildAt(0);
    }

    /** The scanner the activity started reads the text; its answer goes back to the activity. */
    private static void scan(Activity from, String text) {
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        SweepActivity sweep = next(from);
        sweep.handleDecode(text);
        shadowOf(from).receiveResult(request, shadowOf(sweep).getResultCode(), shadowOf(sweep).getResultIntent());
        waitFor(() -> started(from));
    }

    /** The check content row with the name. */
    private static View content(Activity a, String name) {
        View v = DeviceJobTest.find(a.getWindow().getDecorView(), name);
        while (!(v instanceof CheckContentView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The phone is on Wi-Fi (the check screen sends its results only on a fast network). */
    private static void onWifi(Activity a) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    private static View dialogView(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    private static void tapRow(Activity a, String text) {
        tapRow(a.getWindow().getDecorView(), text);
        waitFor(() -> started(a));
    }

    private static void tapRow(View root, String text) {
        View row = row(root, text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(usable(row), pos, list.getItemIdAtPosition(pos));
        ShadowLooper.idleMainLooper();
    }

    private static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Ticks the check box of the tree row that shows the text. */
    private static void tick(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.findViewById(R.id.checkBox) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.checkBox));
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** lisi signs in with the second-app menu as provider (1401) or customer (1402) and opens the module's tile. */
    private static Activity module(int userType, String tile) {
        return module("lisi", userType, tile);
    }

    private static Activity module(String account, int userType, String tile) {
        JSONObject lisi = server.store().find("employees", "account", "lisi");
        lisi.put("hasLorrilio", "1");
        lisi.put("tenancyType", userType);
        main = signIn(account, "123456");
        openTile(main, tile);
        return open(main);
    }

    /** The screen the activity started, built and shown, kept by its controller (to end it). */
    private static ActivityController<Activity> held(Activity from) {
        waitFor(() -> started(from));
        return nextHeld(from);
    }

    /** Waits until the app's HTTP calls have answered, then runs the callbacks they left on the main looper. */
    private static void callsAnswered() {
        OkHttpClient client = ReflectionHelpers.getStaticField(EWayOkHttpUtil.class, "okHttpClient");
        assertTrue(waitFor(() -> client.dispatcher().runningCallsCount() == 0));
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T open(Activity from) {
        waitFor(() -> started(from));
        return next(from);
    }

    /** Whether the activity started a screen (intents naming none, as WeChat's register, are dropped). */
    private static boolean started(Activity a) {
        while (shadowOf(a).peekNextStartedActivity() != null && shadowOf(a).peekNextStartedActivity().getComponent() == null) {
            shadowOf(a).getNextStartedActivity();
        }
        return shadowOf(a).peekNextStartedActivity() != null;
    }

    private static void openTile(Activity main, String name) {
        RecyclerView grid = main.findViewById(R.id.recy);
        waitFor(() -> {
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
                grid.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                if (screenText(main).contains("\n" + name + "\n")) {
                    return true;
                }
            }
            return false;
        });
        tap(main, name);
    }

    private static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the shown view under the root whose whole text is the given one (or the clickable view around it). */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText()) || !v.isShown());
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        View v = found.get(found.size() - 1);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }
}

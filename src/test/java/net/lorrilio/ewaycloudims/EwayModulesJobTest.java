package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSONObject;

import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;

import core.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 84-87, 90-94: the second app's maintenance checks, plans, meter reading and reports. */
public class EwayModulesJobTest extends JobTest {
    private static ImsMainActivity main;

    @Test
    public void reportStatisticsOpenTheServersPage() {
        Activity tiles = module(1401, "报表统计");
        assertTrue(screenText(tiles).contains("保养统计"));
        assertFalse(screenText(tiles).contains("设备统计"));
        tap(tiles, "维修统计");
        Activity page = open(tiles);
        assertTrue(screenText(page).contains("维修统计"));
        String token = UserManager.getInstance(page).getUserToken();
        assertEquals(server.baseUrl() + "/ims-web//page/appview/html/statistic/repair/index.html?token=" + token,
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void meterReadingRoundSubmitsTheReadings() {
        Activity home = module(1401, "抄表");
        tap(home, "开始抄表");
        Activity round = open(home);
        assertTrue(waitFor(() -> screenText(round).contains("1号楼总电表")));
        tap(round, "提交");
        assertEquals("请先填写读数", lastToast());
        EditText value = (EditText) row(round, "1号楼总电表").findViewById(R.id.etValue);
        value.setText("3000");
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
        assertTrue(waitFor(() -> screenText(list).contains("1号楼总水表")));
        click(list.findViewById(R.id.ivSerchCode));
        scan(list, "1401");
        Activity detail = open(list);
        assertTrue(waitFor(() -> screenText(detail).contains("泵房")));
        tap(detail, "删除");
        click(dialogView(R.id.tvDialogRight));
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("1", server.store().find("meters", "id", "1401").getString("delFlag"));
        assertTrue(waitFor(() -> !screenText(list).contains("1号楼总水表")));
        tap(list, "删除清单");
        Activity deleted = open(list);
        assertTrue(waitFor(() -> screenText(deleted).contains("1号楼总水表")));
    }

    @Test
    public void meterExceptionsByCompany() {
        Activity home = module("zhangsan", 1401, "抄表");
        tap(home, "异常");
        Activity tree = open(home);
        tapInDialog("确定");
        click(dialogView(R.id.tvDialogRight));
        assertTrue(waitFor(() -> screenText(tree).contains("示范物业有限公司")));
        tap(tree, "示范物业有限公司");
        Activity list = open(tree);
        assertTrue(waitFor(() -> screenText(list).contains("1号楼总电表")));
        assertFalse(screenText(list).contains("1号楼总水表"));
        tap(list, "1号楼总电表");
        Activity detail = open(list);
        assertTrue(waitFor(() -> screenText(detail).contains("用量：1100")));
    }

    @Test
    public void maintenancePlans() {
        Activity plans = module(1401, "设备保养计划");
        assertTrue(waitFor(() -> screenText(plans).contains("电梯年度保养计划")));
        tapRow(plans, "电梯年度保养计划");
        Activity plan = open(plans);
        assertTrue(waitFor(() -> screenText(plan).contains("BY202612001")));
        tap(plan, "BY202612001");
        assertTrue(((TextView) dialogView(R.id.tvDialogHint)).getText().toString().contains("可以接单"));
        click(dialogView(R.id.tvDialogLeft));
        waitFor(() -> started(main));
        Activity check = open(main);
        assertTrue(waitFor(() -> screenText(check).contains("12月电梯保养")));
        assertTrue(screenText(check).contains("接单"));
    }

    @Test
    public void providerTakesMaintenanceOrder() {
        JSONObject check = check("2003");
        Activity list = module(1401, "巡检");
        assertTrue(waitFor(() -> screenText(list).contains(check.getString("checkno"))));
        tap(list, check.getString("checkno"));
        waitFor(() -> started(list));
        Activity detail = open(list);
        tap(detail, "接单");
        Activity accept = open(detail);
        assertTrue(screenText(accept).contains("保养接单"));
        tap(accept, "预计到场时间");
        tapRow(popup(), "4小时内");
        ((EditText) accept.findViewById(R.id.etOperPosition)).setText("浦东新区示范路1号");
        tap(accept, "接单");
        assertTrue(waitFor(accept::isFinishing));
        assertEquals("2006", check.getString("recordflag"));
        assertEquals("101", check.getString("employeeid"));
    }

    @Test
    public void offlineMaintenanceCheck() {
        JSONObject check = check("2007");
        check.put("isSignConfirm", "1");
        Activity list = module(1401, "巡检");
        assertTrue(waitFor(() -> screenText(list).contains(check.getString("checkno"))));
        tap(list, check.getString("checkno"));
        Activity job = open(list);
        assertTrue(waitFor(() -> screenText(job).contains("0/2")));
        tap(job, "SB0001/A1");
        Activity projects = open(job);
        assertTrue(waitFor(() -> screenText(projects).contains("运行检查")));
        tap(projects, "运行检查");
        Activity contents = open(projects);
        assertTrue(waitFor(() -> screenText(contents).contains("制冷效果正常")));
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) contents.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI"); // the phone is on Wi-Fi
        shadowOf(cm).setActiveNetworkInfo(wifi);
        tap(contents, "全部正常");
        click(dialogView(R.id.tvDialogRight));
        tap(contents, "保存");
        assertTrue(waitFor(contents::isFinishing));
        JSONObject done = check.getJSONObject("records").getJSONObject("300");
        assertEquals("1", done.getString("result"));
        assertEquals("正常", done.getJSONObject("contents").getJSONObject(check.getString("id") + "-300-20012").getString("checkresult"));
        assertTrue(waitFor(() -> screenText(job).contains("2/2")));
    }

    // --- helpers ---

    /** A maintenance order of 示范物业有限公司 in the given status, for the 2 devices there, held by lisi. */
    private static JSONObject check(String recordflag) {
        JSONObject c = JSONObject.parseObject("{checkname:'12月空调保养',companyId:'1',typeid:'200',begindate:'2026-12-16',enddate:'2026-12-20',"
                + "cyctypename:'月度保养',employeeid:'101',employeename:'李四',deviceIds:['300','301']}");
        c.put("checkno", "BYT" + server.store().nextId());
        c.put("recordflag", recordflag);
        return server.store().add("outerChecks", c);
    }

    /** The scanner the activity started reads the text; its answer goes back to the activity. */
    private static void scan(Activity from, String text) {
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        SweepActivity sweep = next(from);
        sweep.handleDecode(text);
        shadowOf(from).receiveResult(request, shadowOf(sweep).getResultCode(), shadowOf(sweep).getResultIntent());
        waitFor(() -> started(from));
    }

    /** Taps the view with exactly this text in the dialogs shown. */
    private static void tapInDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            if (d.isShowing()) {
                d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            found.removeIf(v -> !text.contentEquals(((TextView) v).getText()));
            if (!found.isEmpty()) {
                click(found.get(0));
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** The view with the id in the dialogs shown. */
    private static View dialogView(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity a, String text) {
        View row = row(a, text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        waitFor(() -> started(a));
    }

    /** Taps the row of the list under the root view that shows the text. */
    private static void tapRow(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        ShadowLooper.idleMainLooper();
    }

    /** The popup window shown last (a picker's list). */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The list row that shows the text. */
    private static View row(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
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

    /** The next screen the activity started, skipping intents that name no screen (WeChat's register). */
    private static <T extends Activity> T open(Activity from) {
        waitFor(() -> started(from));
        return next(from);
    }

    private static boolean started(Activity a) {
        while (shadowOf(a).peekNextStartedActivity() != null && shadowOf(a).peekNextStartedActivity().getComponent() == null) {
            shadowOf(a).getNextStartedActivity();
        }
        return shadowOf(a).peekNextStartedActivity() != null;
    }

    /** Scrolls the work page's module grid to the tile with the given name and taps it. */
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

    /** Taps the shown view whose whole text is the given one (or the clickable view around it). */
    private static void tap(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText()) || !v.isShown());
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + screenText(a));
        }
        View v = found.get(found.size() - 1);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }
}

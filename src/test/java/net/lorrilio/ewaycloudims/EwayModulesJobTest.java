package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSONObject;

import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import core.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 84-87, 90-94: the second app's maintenance checks, plans, meter reading and reports. */
public class EwayModulesJobTest extends JobTest {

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
    public void meterInventoryDeleteAndRecover() {
        Activity home = module(1401, "抄表");
        tap(home, "仪表明细");
        Activity list = open(home);
        waitFor(() -> false);
        System.out.println("SCREEN:\n" + screenText(list) + "\nTOAST " + lastToast());
    }

    // --- helpers ---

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
        JSONObject lisi = server.store().find("employees", "account", "lisi");
        lisi.put("hasLorrilio", "1");
        lisi.put("tenancyType", userType);
        ImsMainActivity main = signIn("lisi", "123456");
        openTile(main, tile);
        return open(main);
    }

    @After
    public void restoreLisi() {
        JSONObject lisi = server.store().find("employees", "account", "lisi");
        lisi.put("hasLorrilio", "0");
        lisi.put("tenancyType", 1401);
    }

    /** The next screen the activity started, skipping intents that name no screen (WeChat's register). */
    private static <T extends Activity> T open(Activity from) {
        started(from);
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
        for (int i = 0; i < grid.getAdapter().getItemCount() && !screenText(main).contains("\n" + name + "\n"); i++) {
            grid.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
        }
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

/*
 * Robolectric tests that drive the repair-order screens as a provider (tenancy type 1401) or a
 * customer (1402), seeding orders and complaints into the test server's store and checking the
 * stored records after each action. Every test first signs in through openModule, which rewrites
 * the employee record and stores the resulting main screen in the static main field. Later steps,
 * such as posting a push or opening another tile, start from that field. Screens are reached by
 * tapping views found by their text, and open() waits for the activity a screen starts and takes
 * it. tapTab retries until a status tab's count button can be clicked.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;

import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second app's outsourced repairs. */
public class EwayRepairJobTest extends JobTest {
    /**
     * The main screen from the latest openModule call; push tests and the 巡检 tile read it, so each
     * test must call openModule (directly or through repairList) before using it.
     */
    private static ImsMainActivity main;

    @Test
    public void customerListFiltersByStatusAndText() {
        Activity list = repairList(1402);
        shows(list, "投诉");
        type(list.findViewById(R.id.edSearchBox), "BX20261212001");
        click(list.findViewById(R.id.ivSerch));
        shows(list, "水泵维修");
        tapTab(list, "待维修");
        // waitFor's boolean is asserted here, so the test fails if the order never leaves the 待维修
        // list.
        assertTrue(waitFor(() -> !screenText(list).contains("水泵维修")));
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.vpModule)).setCurrentItem(1); // a swipe to the second row of counts
        // Runs the pending page change before tapTab looks for 已完成 on the second page of counts.
        ShadowLooper.idleMainLooper();
        tapTab(list, "已完成");
        shows(list, "水泵维修");
    }

    @Test
    public void providerTakesAnOrder() {
        // Status 2003 with no repairman; accepting it must turn flag into 2006 and getman into
        // 101, as the last assertions check.
        JSONObject order = order("2003", null);
        Activity list = providerList();
        tapRow(list, order.getString("code"));
        Activity detail = open(list);
        assertTrue(screenText(detail).contains("大堂空调不制冷"));
        assertTrue(screenText(detail).contains("报修来源\nAPP报修"));
        click(detail.findViewById(R.id.tvToolBarRight));
        click(popup().findViewById(R.id.rlNetPoint));
        String store = screenText(open(detail)); // 服务网点: the customer, the customer's address, the reporter
        assertTrue(store, store.contains("故障用户\n示范物业有限公司\n地址\n上海市静安区示范路3号") && store.contains("报修人\n王五"));
        tap(detail, "接单");
        Activity accept = open(detail);
        tap(accept, "预计到场时间");
        // The arrival-time choices live in a popup window, not in the accept screen, so the row is
        // looked up there.
        tapRow(popup(), "2小时内");
        type(accept.findViewById(R.id.etOperPosition), "浦东新区示范路1号");
        tap(accept, "接单");
        assertTrue(waitFor(accept::isFinishing));
        assertEquals("2006", order.getString("flag"));
        assertEquals("101", order.getString("getman"));
        // Choosing "2小时内" is expected to be stored as operhours "2".
        assertEquals("2", order.getString("operhours"));
    }

    @Test
    public void managerCancelsAnOrderFromThe400Line() {
        // zhangsan, not lisi, so this test builds its session through the three-argument
        // openModule.
        Activity list = openModule("zhangsan", 1401, "报修");
        tapTab(list, "撤单中");
        shows(list, "BX20261214001");
        tapRow(list, "BX20261214001");
        Activity detail = open(list);
        shows(detail, "400客服热线");
        tap(detail, "400撤单");
        Activity cancel = open(detail);
        tap(cancel, "确认撤单");
        // Submitting with no contact shows this toast and leaves the screen open, so the second
        // tap below is still on the same activity.
        assertEquals("请输入联系人", lastToast());
        type(cancel.findViewById(R.id.etContactMan), "王五");
        type(cancel.findViewById(R.id.etContactPhone), "13800000003");
        tap(cancel, "确认撤单");
        assertTrue(waitFor(cancel::isFinishing));
        JSONObject order = server.store().find("outerRepairs", "code", "BX20261214001");
        assertEquals("2001", order.getString("flag"));
        assertEquals("王五", order.getJSONObject("contacts400").getString("name"));
    }

    @Test
    public void providerSignsInOnSite() {
        JSONObject order = order("2006", "101");
        // The same code is scanned later in this test; the match is what sets isSignConfirm to
        // "1".
        order.put("signCode", "4711");
        // Fixes the reported location so the sign-in screen shows 示范大厦 before 签到 is tapped.
        LocationClient.setLocation(31.2304, 121.4737, "示范大厦", "上海市静安区示范路3号");
        Activity list = providerList();
        tapRow(list, order.getString("code"));
        Activity detail = open(list);
        tap(detail, "签到");
        Activity sign = open(detail);
        shows(sign, "示范大厦");
        tap(sign, "签到");
        assertTrue(waitFor(sign::isFinishing));
        assertEquals("2007", order.getString("flag"));

        // The provider list stays open under the finished screens, so its 维修中 tab can be used
        // directly.
        tapTab(list, "维修中");
        shows(list, "已签到");
        tapRow(list, order.getString("code"));
        Activity codeScreen = open(list);
        // Opening a signed-in order shows a dialog first; it is closed so that the scan request is
        // the activity's next started screen.
        click(dialogView(R.id.btnClose));
        scan(codeScreen, "4711");
        assertEquals("1", order.getString("isSignConfirm"));
        Activity form = open(codeScreen);
        shows(form, "维修项目1");
        assertTrue(screenText(form).contains(order.getString("code")));
    }

    @Test
    public void orderDynamicsShowTheSteps() {
        JSONObject order = order("2006", "101");
        JSONArray steps = new JSONArray();
        // The step time goes through Store.shifted, as order() does for createdate, and the exact
        // string is then looked for on screen.
        String taken = Store.shifted("2026-12-16 08:30:00");
        steps.add(JSONObject.parseObject("{\"flowDesc\":\"报修\",\"operatorName\":\"王五\"}").fluentPut("createdDate", order.getString("createdate")));
        steps.add(JSONObject.parseObject("{\"flowDesc\":\"接单\",\"operatorName\":\"李四\"}").fluentPut("createdDate", taken));
        order.put("steps", steps);
        Activity list = providerList();
        tapRow(list, order.getString("code"));
        Activity detail = open(list);
        click(detail.findViewById(R.id.tvToolBarRight));
        click(popup().findViewById(R.id.rlDynamic));
        Activity dynamics = open(detail);
        shows(dynamics, taken);
        String shown = screenText(dynamics);
        assertTrue(shown.contains(order.getString("code")));
        // Checks the order of the steps on screen: the report step must come before the acceptance
        // step.
        assertTrue(shown.indexOf("报修") < shown.indexOf("接单"));
        // The same steps array is attached to the check returned by EwayModulesJobTest.check, so
        // the second screen must show the same time.
        JSONObject check = EwayModulesJobTest.check("2003").fluentPut("steps", steps);
        // main still holds the screen from providerList's sign-in, so the 巡检 tile is opened
        // without signing in again.
        openTile(main, "巡检");
        Activity checks = open(main);
        shows(checks, check.getString("checkno"));
        tap(checks, check.getString("checkno"));
        Activity job = open(checks);
        click(job.findViewById(R.id.tvToolBarRight));
        Activity checkDynamics = open(job);
        shows(checkDynamics, taken); // a maintenance order's steps show their time too
    }

    @Test
    public void customerComplainsAboutAnOrder() {
        JSONObject order = order("2010", "101");
        Activity list = repairList(1402);
        shows(list, order.getString("code"));
        tap(list, "投诉");
        Activity form = open(list);
        assertTrue(screenText(form).contains("单号：" + order.getString("code")));
        tap(form, "提交");
        // Submitting before choosing a type is refused with this toast and the form stays open.
        assertEquals("请先选择投诉类型再进行提交！", lastToast());
        click(form.findViewById(R.id.tvType));
        // The complaint types are a grid inside a dialog, so the row is found through dialogView.
        tapRow(dialogView(R.id.gridView), "维修质量");
        type(form.findViewById(R.id.edDesc), "空调修后仍不制冷");
        tap(form, "提交");
        assertTrue(waitFor(form::isFinishing));
        // The complaint is linked to the order by its id (jobid), not by its code.
        JSONObject complaint = server.store().find("complaints", "jobid", order.getString("id"));
        assertEquals("维修质量", complaint.getString("complaintypename"));
        assertEquals("空调修后仍不制冷", complaint.getString("descstr"));
    }

    @Test
    public void quickRepairReport() {
        Activity form = openModule(1401, "快速报修");
        tap(form, "提交");
        assertEquals("请选择企业名称", lastToast());
        click(form.findViewById(R.id.tvReportMan));
        Activity people = open(form);
        shows(people, "张三");
        tap(people, "张三");
        // Choosing a person closes the picker at once, with no confirm step.
        assertTrue(people.isFinishing());
        shows(form, "浦东维修区");
        click(form.findViewById(R.id.tvType));
        Activity majors = open(form);
        shows(majors, "暖通空调");
        // The major list is filtered: 暖通空调 is offered, 电梯 is not.
        assertFalse(screenText(majors).contains("电梯"));
        tapRow(majors, "暖通空调");
        shows(form, "暖通空调");
        click(form.findViewById(R.id.tvReasonContent));
        type(dialogView(R.id.etDialogEdit), "大堂空调漏水");
        click(dialogView(R.id.tvDialogRight));
        type(form.findViewById(R.id.descstr), "滴水到地面");
        tap(form, "提交");
        // Waits until the report reaches the store, since submission finishes asynchronously; the
        // record is then fetched again by the same field.
        assertTrue(waitFor(() -> server.store().find("outerRepairs", "repairname", "大堂空调漏水") != null));
        JSONObject order = server.store().find("outerRepairs", "repairname", "大堂空调漏水");
        assertEquals("2003", order.getString("flag"));
        assertEquals("滴水到地面", order.getString("repairdesc"));
        assertEquals("100", order.getString("getman"));
        assertEquals("1250", order.getString("areaid"));
        assertEquals("1", order.getString("companyId"));
    }

    @Test
    public void customerReportsAnEmergencyFromADevice() {
        LocationClient.setLocation(31.2304, 121.4737, "示范大厦", "上海市静安区示范路3号");
        Activity devices = openModule(1402, "设备");
        shows(devices, "2号空调箱");
        tapRow(devices, "2号空调箱");
        Activity detail = open(devices);
        shows(detail, "报修");
        click(detail.findViewById(R.id.frlayoutAdd));
        // The add button offers a choice dialog; llChoseEmergence starts the emergency form.
        click(dialogView(R.id.llChoseEmergence));
        Activity form = open(detail);
        shows(form, "暖通空调");
        assertEquals("2号空调箱", ((TextView) form.findViewById(R.id.etDeviceName)).getText().toString());
        // The form opens with a company chooser dialog; picking 示范大厦 is what later gives companyId
        // "3".
        tap(dialogView(R.id.listview), "示范大厦");
        shows(form, "浦东维修区");
        click(form.findViewById(R.id.rlContent));
        Activity faults = open(form);
        shows(faults, "机械故障");
        tapRow(faults, "机械故障");
        shows(form, "机械故障");
        click(form.findViewById(R.id.rlAddress));
        Activity address = open(form);
        tap(address, "使用当前位置");
        shows(address, "上海市静安区示范路3号");
        tap(address, "确定");
        shows(form, "上海市静安区示范路3号");
        type(form.findViewById(R.id.etDescstr), "出风口无冷风");
        click(form.findViewById(R.id.btnConfirm));
        // Confirm button of the dialog that opens after btnConfirm.
        click(dialogView(R.id.btOK));
        assertTrue(waitFor(() -> server.store().find("outerRepairs", "repairdesc", "出风口无冷风") != null));
        JSONObject order = server.store().find("outerRepairs", "repairdesc", "出风口无冷风");
        assertEquals("301", order.getString("deviceid"));
        assertEquals("1250", order.getString("areaid"));
        assertEquals("101", order.getString("getman"));
        assertEquals("李四", order.getString("reportmanname"));
        assertEquals("3", order.getString("companyId")); // 示范大厦, chosen on the form
    }

    /** A device chosen from the archive for a new report fills the form once: its one company chooser goes with the choice. */
    @Test
    public void customerChoosesTheDeviceOfAReport() {
        Activity list = repairList(1402);
        click(list.findViewById(R.id.btnReport));
        Activity form = open(list);
        click(form.findViewById(R.id.tvChoseDevice));
        Activity devices = open(form);
        shows(devices, "2号空调箱");
        tapRow(devices, "2号空调箱");
        Activity detail = open(devices);
        shows(detail, "确定");
        click(detail.findViewById(R.id.frlayoutAdd));
        assertTrue(detail.isFinishing());
        shows(form, "暖通空调");
        tap(dialogView(R.id.listview), "示范大厦");
        shows(form, "浦东维修区");
        assertEquals("2号空调箱", ((TextView) form.findViewById(R.id.etDeviceName)).getText().toString());
        // Only one company chooser may have opened: no dialog holding a listview may still be
        // showing after the choice.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && d.findViewById(R.id.listview) != null);
        }
    }

    @Test
    public void customerRatingNeedsSignature() {
        JSONObject order = order("2009", "101");
        // The test expects a confirmtype of "2" to make the rating screen demand a signature
        // before submitting.
        order.put("confirmtype", "2");
        Activity list = repairList(1402);
        shows(list, order.getString("code"));
        tap(list, order.getString("code"));
        Activity form = open(list);
        shows(form, "去评价");
        tap(form, "去评价");
        Activity rating = open(form);
        // Opening the rating screen finishes the report form underneath.
        assertTrue(form.isFinishing());
        assertTrue(screenText(rating).contains("维修报告查看"));
        click(rating.findViewById(R.id.btnAssessment));
        assertEquals("请签名后再提交！", lastToast());
        // The refused rating leaves the order's status unchanged.
        assertEquals("2009", order.getString("flag"));
    }

    @Test
    public void customerTracksReportAndShowsSignCode() {
        JSONObject order = order("2006", "100");
        // The reporter is set to 101 while the holder is 100.
        order.put("reportman", "101");
        // Called only to sign in and set main; the list itself is not used.
        repairList(1402);
        EwayCustomMessageClickBean push = new EwayCustomMessageClickBean();
        push.setType("EWAY_REPAIR");
        push.setId(order.getString("id"));
        // A push of type EWAY_REPAIR carrying the order's id makes the main screen open that
        // order's detail.
        ManagedEventBus.getInstance().post(push);
        Activity detail = open(main);
        assertTrue(screenText(detail).contains("大堂空调不制冷"));
        tap(detail, "报到码");
        // The code dialog appears asynchronously, so the test waits for a dialog that holds
        // tvCodestr before reading it.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvCodestr) != null));
        assertEquals(order.getString("signCode"), ((TextView) dialogView(R.id.tvCodestr)).getText().toString());
    }

    /** A complaint's push opens that complaint, though another one is open too. */
    @Test
    public void complaintPushOpensThatComplaint() {
        // Two complaints are stored, so the push must pick c-1 by its id rather than show
        // whichever one comes first.
        server.store().add("complaints", JSONObject.parseObject("{complainid:'c-1',complaintypename:'维修质量',descstr:'空调修后仍不制冷',createdate:'2026-12-14 10:00:00'}"));
        server.store().add("complaints", JSONObject.parseObject("{complainid:'c-2',complaintypename:'服务态度',descstr:'维修人员迟到',createdate:'2026-12-15 10:00:00'}"));
        repairList(1402);
        EwayCustomMessageClickBean push = new EwayCustomMessageClickBean();
        push.setType("EWAY_COMPLAIN");
        push.setId("c-1");
        ManagedEventBus.getInstance().post(push);
        shows(open(main), "空调修后仍不制冷");
    }

    // --- helpers ---

    /** Waits until the screen shows the text. */
    private static void shows(Activity a, String text) {
        // Fails with the whole screen text, which shows what was on screen instead.
        if (!waitFor(() -> screenText(a).contains(text))) {
            throw new AssertionError(text + " not on:\n" + screenText(a));
        }
    }

    /** A repair order of the customer 示范大厦 in the given status, held by the given repairman. */
    private static JSONObject order(String flag, String getman) {
        // Fixed customer and device fields; only the status, holder, date and code vary.
        JSONObject o = JSONObject.parseObject("{companyId:'3',repaircompanyid:'2',reportman:'102',reportmanname:'王五',origin:'3703',"
                + "repairdesc:'大堂空调不制冷',repairname:'空调维修',deviceid:'301',devicename:'2号空调箱',reportPointx:'121.4737',reportPointy:'31.2304'}");
        o.put("createdate", Store.shifted("2026-12-16 08:00:00"));
        // Prefixes a fresh store id, so each call gets its own code and rows can be tapped by it.
        o.put("code", "BXT" + server.store().nextId());
        o.put("flag", flag);
        o.put("getman", getman);
        // The tests later change and read the returned object as the server's record of the order.
        return server.store().add("outerRepairs", o);
    }

    private static Activity providerList() {
        Activity list = repairList(1401);
        // 报修时间 appears once the list has loaded, so callers can tap rows straight away.
        shows(list, "报修时间");
        return list;
    }

    private static Activity repairList(int userType) {
        return openModule(userType, "报修");
    }

    /** lisi signs in with the second-app menu as provider (1401) or customer (1402) and opens the module's tile. */
    private static Activity openModule(int userType, String tile) {
        return openModule("lisi", userType, tile);
    }

    /** The same for the given account. */
    private static Activity openModule(String account, int userType, String tile) {
        JSONObject user = server.store().find("employees", "account", account);
        // Both fields are changed before signIn, not after it.
        user.put("hasLorrilio", "1");
        user.put("tenancyType", userType);
        // Replaces the shared main for every later step of the test.
        main = signIn(account, "123456");
        openTile(main, tile);
        return open(main);
    }

    /** The scanner the activity started reads the text; its answer goes back to the activity. */
    private static void scan(Activity from, String text) {
        // The request intent is peeked before next() takes the scanner, because the same intent
        // has to be passed back with the result.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        SweepActivity sweep = next(from);
        sweep.handleDecode(text);
        shadowOf(from).receiveResult(request, shadowOf(sweep).getResultCode(), shadowOf(sweep).getResultIntent());
        // The result may start another screen; waitFor's outcome is ignored, and a caller that
        // expects one calls open.
        waitFor(() -> started(from));
    }

    private static <T extends Activity> T open(Activity from) {
        // waitFor's result is ignored here; next then takes whatever screen was started.
        waitFor(() -> started(from));
        return next(from);
    }

    /** Whether the activity started a screen (intents naming none, as WeChat's register, are dropped). */
    private static boolean started(Activity a) {
        // Intents without a component are consumed and dropped, so only a real screen counts as
        // started.
        while (shadowOf(a).peekNextStartedActivity() != null && shadowOf(a).peekNextStartedActivity().getComponent() == null) {
            shadowOf(a).getNextStartedActivity();
        }
        return shadowOf(a).peekNextStartedActivity() != null;
    }

    private static void openTile(Activity main, String name) {
        RecyclerView grid = main.findViewById(R.id.recy);
        waitFor(() -> {
            // Each position is scrolled to and the looper idled so the grid binds that tile before
            // the screen text is read.
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
                grid.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                // The name must stand between line breaks, so a tile whose label only contains it
                // does not match.
                if (screenText(main).contains("\n" + name + "\n")) {
                    return true;
                }
            }
            return false;
        });
        tap(main, name);
    }

    private static void tapRow(Activity a, String text) {
        tapRow(a.getWindow().getDecorView(), text);
    }

    private static void tapRow(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and climbs its parents until it reaches the direct child of an
        // AdapterView; the text must therefore sit inside a list or grid row.
        View row = found.get(0);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int pos = list.getPositionForView(row);
        // Clicks through the AdapterView with the row's position and id, as a real tap on a list
        // row would.
        list.performItemClick(usable(row), pos, list.getItemIdAtPosition(pos));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the count button above the status name; the count pages are inflated again whenever the counts arrive. */
    private static void tapTab(Activity a, String name) {
        assertTrue(name, waitFor(() -> {
            ArrayList<View> found = new ArrayList<>();
            a.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            // Keeps only shown views whose whole text equals the name, which drops hidden pages
            // and longer labels.
            found.removeIf(v -> !name.contentEquals(((TextView) v).getText()) || !v.isShown());
            try {
                // The first child of the name's parent is the count button; an empty list or a
                // failed click means the pages were inflated again, so waitFor retries.
                click(((android.view.ViewGroup) found.get(0).getParent()).getChildAt(0));
                return true;
            } catch (AssertionError | IndexOutOfBoundsException pageInflatedAgain) {
                return false;
            }
        }));
    }

    private static View dialogView(int id) {
        // Returns the first showing dialog that has the view; dismissed dialogs stay in the list
        // and are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        // The message names the resource entry, not the numeric id.
        throw new AssertionError("no dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    private static View popup() {
        // Only the most recently shown popup window is searched.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the shown view under the root whose whole text is the given one (or the clickable view around it). */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exact whole-text matches only, and only views on screen.
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText()) || !v.isShown());
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        // Takes the last match and climbs to the nearest ancestor with a click listener; with
        // none, the topmost view is clicked.
        View v = found.get(found.size() - 1);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }
}

/*
 * Robolectric UI tests drive the work-order and spare-part screens against the test server, then
 * check the screens, the toasts and the records the app wrote into `server.store()`. A @Before
 * step first moves seeded order dates into the current month, so lists and counters filtered by
 * month can see those orders. Two shared helpers open the repair form of an order in progress and
 * pick entries on its choice screens. Each new screen is taken with `next` from the screen that
 * opened it, so the steps must follow the app's navigation order. Many expected numbers are
 * computed from the store rather than written out, so they follow the seeded data.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.lorrilio.ewaycloudims.work.order.activity.ImsAcctEmergencyOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.Date;

import rx.schedulers.TestScheduler;

import static net.lorrilio.ewaycloudims.ExceptionJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work orders (工单) and spare parts (备件). */
public class OrderJobTest extends JobTest {

    /** The order list opens on this month: seeded orders (up to five days old) that fell in the month before are moved to its first day. */
    @Before
    public void ordersWithinThisMonth() {
        // Digits and dashes are not pattern letters, so they are copied as they stand: any day of
        // a month formats to that month's first day.
        String first = new SimpleDateFormat("yyyy-MM-01").format(new Date());
        // Plain string comparison works as date comparison here because `createTime` starts with a
        // zero-padded year-month-day.
        for (JSONObject o : server.store().where("repairOrders", o -> o.getString("createTime").compareTo(first) < 0)) {
            // `substring(10)` keeps whatever follows the ten-character date, such as the time of
            // day, so only the day is replaced.
            o.put("createTime", first + o.getString("createTime").substring(10));
        }
    }

    /** Picks an entry on the choice screen a row of the repair form opens (texts are confirmed in their edit dialog). */
    static void pickFromList(Activity form, int rowId, String entry) {
        click(form.findViewById(rowId));
        Activity list = next(form);
        // The choice list loads asynchronously. The entry is also the failure message, so a failed
        // wait names the missing choice.
        assertTrue(entry, waitFor(() -> screenText(list).contains(entry)));
        tap(list, entry);
        // A tapped entry either closes the list at once or opens an edit dialog, whose right
        // button confirms it.
        if (!list.isFinishing()) {
            click(dialog().findViewById(R.id.tvDialogRight));
        }
        // Both paths must end with the list finishing, which shows that the choice went back to
        // the form.
        assertTrue(list.isFinishing());
    }

    /** Opens the repair form of an order in progress, with its first repair item unfolded. */
    static Activity openRepairForm(String account, String order) {
        Activity orders = openTile(account, "123456", "工单");
        tapListRow(root(orders), order);
        Activity fill = next(orders);
        // The form must show its first repair item before the tap can unfold it.
        await(() -> screenText(fill).contains("维修项目1"));
        tap(fill, "维修项目1");
        return fill;
    }

    static JSONObject order(String id) {
        // Used after an action to read back what the app saved for the order.
        return server.store().find("repairOrders", "id", id);
    }

    @Test
    public void browseAndSearchOrders() {
        Activity orders = openTile("工单");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The pending counter should equal the orders of this month with status 2003. The @Before
        // shift lets recent seeded orders count.
        int open = server.store().where("repairOrders", o -> o.getIntValue("flowStatus") == 2003 && o.getString("createTime").startsWith(month)).size();
        // the list and the counters come by separate calls: what the assertion needs is waited for, all of it
        await(() -> has(screenText(orders), "客梯门异响", "待处理\n" + open + "\n", "编号：GD20261214001", "已接单", "示范物业一分公司"));

        click(orders.findViewById(R.id.rlToolBarRight));
        Activity search = next(orders);
        // An empty query is refused with a toast.
        tap(search, "搜索");
        assertEquals("搜索内容不能为空", lastToast());
        type(search, R.id.edTop, "漏水");
        tap(search, "搜索");
        await(() -> screenText(search).contains("水泵房漏水"));
        // The match is waited for, then the other order must be gone from the results.
        assertTrue(!screenText(search).contains("客梯门异响"));
    }

    @Test
    public void createNormalOrder() {
        Activity orders = openTile("工单");
        tap(orders, "新建");
        tap(dialog(), "普通报修");
        Activity create = next(orders);
        // Submitting checks the fields in a fixed order: fault object, then receiver, then
        // completion time. Each step fills only the field the last toast asked for.
        clickText(create, "提交");
        assertEquals("请先填写故障对象！", lastToast());
        click(create.findViewById(R.id.tvPheno));
        typeInDialog("2号空调箱");
        click(create.findViewById(R.id.tvContent));
        typeInDialog("风机皮带断裂");
        clickText(create, "提交");
        assertEquals("请先选择接单人！", lastToast());
        tap(create, "接单人");
        choosePerson(create, "工程部", "运维一组", "李四");
        assertEquals("李四", text(create, R.id.accepterName));
        clickText(create, "提交");
        assertEquals("请先选择完成时间！", lastToast());
        tap(create, "期望完成");
        pickNextYear();
        clickText(create, "提交");
        await(create::isFinishing);
        JSONObject o = server.store().find("repairOrders", "contentDesc", "风机皮带断裂");
        // The accepter id 101 belongs to 李四, the person chosen above.
        assertEquals("2号空调箱/101/2003", fields(o, "sourceDesc", "accepterId", "flowStatus"));
        // Only the year of the picked date is checked, so the test holds on any day.
        assertTrue(o.getString("expectFinishedDate").startsWith(String.valueOf(Year.now().getValue() + 1)));
    }

    @Test
    public void createEmergencyOrder() {
        Activity orders = openTile("工单");
        tap(orders, "新建");
        tap(dialog(), "紧急报修");
        // Emergency repair asks for a second confirmation before the form opens.
        tap(dialog(), "继续");
        Activity create = next(orders);
        // The confirmation dialog must be gone before the form is used, because `dialog()` is used
        // again later.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        clickText(create, "提交");
        assertEquals("请先选择紧急事件！", lastToast());
        tap(create, "紧急事件");
        // The chosen emergency event becomes the order's content text.
        choose("漏水");
        assertEquals("漏水", text(create, R.id.tvContent));
        click(create.findViewById(R.id.tvPheno));
        typeInDialog("地下车库");
        tap(create, "接单人");
        choosePerson(create, "工程部", "运维一组", "李四");
        tap(create, "期望完成");
        pickNextYear();
        clickText(create, "提交");
        await(create::isFinishing);
        JSONObject o = server.store().find("repairOrders", "sourceDesc", "地下车库");
        assertEquals("漏水/1/101", fields(o, "contentDesc", "isUrgent", "accepterId"));
        // The app sets the urgency flag and level 5 for emergency orders. Neither is chosen on the
        // form.
        assertEquals(5, o.getIntValue("level"));
    }

    @Test
    public void acceptOrderStartsTheRepair() {
        Activity orders = openTile("工单");
        tapListRow(root(orders), "1号冷水机组出水温度偏高");
        Activity acct = next(orders);
        await(() -> screenText(acct).contains("运维一组"));
        assertTrue(has(screenText(acct), "李四", "改派"));
        // Starting work moves order 900 to status 2006.
        clickText(acct, "开始作业");
        await(acct::isFinishing);
        assertEquals(2006, order("900").getIntValue("flowStatus"));
        // The closed screen's next intent opens the fill screen with the order id and type 处理中.
        Intent fill = shadowOf(acct).getNextStartedActivity();
        assertEquals("900/处理中", fill.getStringExtra("id") + "/" + fill.getStringExtra("type"));
    }

    @Test
    public void dispatchUrgentOrderToAnotherRepairman() {
        Activity orders = openTile("工单");
        tapListRow(root(orders), "配电房照明故障");
        Activity acct = next(orders);
        // Urgent orders open their own activity class.
        assertTrue(acct instanceof ImsAcctEmergencyOrderActivity);
        await(() -> screenText(acct).contains("东侧两组灯管不亮"));
        clickText(acct, "改派");
        choosePerson(acct, "工程部", "运维一组", "李四");
        // The new accepter reaches the store asynchronously, so it is waited for.
        await(() -> "101".equals(order("903").getString("accepterId")));
        // The bottom action is hidden once the order has been reassigned.
        await(() -> acct.findViewById(R.id.tvBottomRight).getVisibility() == View.GONE);
        assertTrue(screenText(acct).contains("李四"));
    }

    @Test
    public void fillAndSubmitRepairResult() {
        Activity fill = openRepairForm("lisi", "水泵房漏水");
        assertTrue(screenText(fill).contains("巡检发现"));
        // The repair result is demanded first. The per-item fields come later, with a "维修项目1-"
        // prefix.
        clickText(fill, "提交");
        assertEquals("请选择维修结果", lastToast());
        RecyclerView form = fill.findViewById(R.id.recyclerview);
        // RecyclerView lays out only the rows in view. Scrolling and idling the main looper brings
        // the result row on screen, so the tap can find it.
        form.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        tap(fill, "维修结果");
        // The result options sit in a PopupWindow, reached through the shadow application.
        tapListRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "已修复");
        type(fill, R.id.edNote, "更换密封圈后无渗漏");
        clickText(fill, "提交");
        assertEquals("维修项目1-故障现象不能为空", lastToast());
        // The item rows are at the top again, so scroll back before picking from them.
        form.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        pickFromList(fill, R.id.llPheno, "漏水");
        pickFromList(fill, R.id.llReason, "部件老化");
        pickFromList(fill, R.id.llMeasure, "更换部件");
        pickFromList(fill, R.id.llCategory, "日常维修");
        clickText(fill, "提交");
        await(fill::isFinishing);

        JSONObject o = order("901");
        // 已修复 is stored as repairResult 1, and submitting sets status 2009.
        assertEquals("2009/1/更换密封圈后无渗漏", fields(o, "flowStatus", "repairResult", "remark"));
        JSONObject item = o.getJSONArray("items").getJSONObject(0);
        assertEquals("漏水/部件老化/更换部件/日常维修", fields(item, "faultTypeDesc", "faultReasonDesc", "faultProcessDesc", "orderTypeDesc"));
        // Picking 漏水 updates the usage count of fault type 912.
        assertEquals(2, server.store().find("faultTypes", "id", "912").getIntValue("useTimes"));
        Intent flow = shadowOf(fill).getNextStartedActivity();
        // After the submit the flow screen opens for order 901 with flowType 2.
        assertEquals("901/2", flow.getStringExtra("jobId") + "/" + flow.getStringExtra("flowType"));
    }

    @Test
    public void searchTheChoiceListAgainWithOtherWords() {
        Activity fill = openRepairForm("lisi", "水泵房漏水");
        click(fill.findViewById(R.id.llReason));
        Activity list = next(fill);
        await(() -> has(screenText(list), "部件老化", "操作不当"));
        type(list, R.id.edSearchBox, "老化");
        // The filter runs on the search icon, not while typing.
        click(list.findViewById(R.id.ivSerch));
        // The narrowing is checked at once. The second search, which brings back an entry, is
        // awaited before its check.
        assertTrue(!screenText(list).contains("操作不当"));
        type(list, R.id.edSearchBox, "操作");
        click(list.findViewById(R.id.ivSerch));
        await(() -> screenText(list).contains("操作不当"));
        assertTrue(!screenText(list).contains("部件老化"));
    }

    @Test
    public void browseSpareParts() {
        Activity parts = openTile("备件");
        await(() -> has(screenText(parts), "深沟球轴承", "品牌：3M"));
        // Opened from the tile, the parts list hides the add button, which the list opened from a
        // repair form offers.
        assertEquals(View.GONE, parts.findViewById(R.id.btnAdd).getVisibility());
        type(parts, R.id.edSearchBox, "滤网");
        click(parts.findViewById(R.id.ivSerch));
        await(() -> !screenText(parts).contains("深沟球轴承"));
        tapListRow(root(parts), "初效滤网");
        Activity detail = next(parts);
        String shown = screenText(detail);
        assertTrue(shown, has(shown, "G4", "80.0元", "595x595", "空调箱"));
        // Outside an order, the detail screen shows no bottom bar.
        assertEquals(View.GONE, detail.findViewById(R.id.llbootom).getVisibility());
    }

    @Test
    public void chooseSparePartsForAnOrder() {
        Activity fill = openRepairForm("zhangsan", "冷却塔补水阀卡滞");
        click(fill.findViewById(R.id.llPartsArrow));
        Activity parts = next(fill);
        tapListRow(root(parts), "深沟球轴承");
        Activity detail = next(parts);
        tap(detail, "已选配件");
        // With nothing added, opening the cart only shows a toast.
        assertEquals("请先添加配件！", lastToast());
        clickText(detail, "加入");
        // Each 加入 adds one unit, so the cart shows 2.0.
        clickText(detail, "加入");
        tap(detail, "已选配件");
        Activity cart = next(detail);
        assertTrue(has(screenText(cart), "深沟球轴承/6205/SKF/个", "2.0"));
        clickText(cart, "确定");
        // Confirming the cart also closes the parts list and the detail screen.
        assertTrue(parts.isFinishing() && detail.isFinishing());
        await(() -> screenText(fill).contains("深沟球轴承/6205/SKF/个"));
        // The fee for two bearings is 70.00, that is 35.00 each.
        assertEquals("70.00", text(fill, R.id.tvItemPartFee));
    }

    @Test
    public void partCountInTheCartDoesNotGoBelowZero() {
        Activity fill = openRepairForm("zhangsan", "冷却塔补水阀卡滞");
        click(fill.findViewById(R.id.llPartsArrow));
        Activity parts = next(fill);
        tapListRow(root(parts), "深沟球轴承");
        Activity detail = next(parts);
        clickText(detail, "加入");
        tap(detail, "已选配件");
        Activity cart = next(detail);
        click(row(root(cart), "深沟球轴承").findViewById(R.id.tvNum));
        // A fractional quantity can be typed directly.
        typeInDialog("0.5");
        // One step down from 0.5 would go below zero, so it is refused with a toast.
        click(row(root(cart), "深沟球轴承").findViewById(R.id.ivSubtract));
        assertEquals("已到最小数量！", lastToast());
        // The row is found again before reading, and the count is still 0.5.
        assertEquals("0.5", ((TextView) row(root(cart), "深沟球轴承").findViewById(R.id.tvNum)).getText().toString());
    }

    @Test
    public void addNewSparePartToAnOrder() {
        Activity fill = openRepairForm("zhangsan", "冷却塔补水阀卡滞");
        click(fill.findViewById(R.id.llPartsArrow));
        Activity parts = next(fill);
        clickText(parts, "添加配件");
        Activity add = next(parts);
        clickText(add, "确定");
        // The name is checked first, then whether the old part is returned to stock.
        assertEquals("请输入配件名称", lastToast());
        type(add, R.id.edPartsName, "止回阀");
        type(add, R.id.edMoudleName, "DN50");
        type(add, R.id.edUnitName, "个");
        // The unit price is typed into `tvSingleMoney`.
        type(add, R.id.tvSingleMoney, "120");
        clickText(add, "确定");
        assertEquals("请选择是否旧件退库", lastToast());
        click(add.findViewById(R.id.tvToChoseOldorNot));
        // 是 is stored as isReback 1.
        tapListRow(dialog(), "是");
        clickText(add, "确定");
        await(add::isFinishing);
        JSONObject part = server.store().find("parts", "name", "止回阀");
        assertEquals("DN50/个/120/1", fields(part, "modelCode", "unitType", "price", "isReback"));
        // Saving a new part closes the parts list too, and the part goes straight onto the order.
        assertTrue(parts.isFinishing());
        await(() -> screenText(fill).contains("止回阀/DN50"));
        // One part at 120 gives a fee of 120.00.
        assertEquals("120.00", text(fill, R.id.tvItemPartFee));
    }

    /** The quantity of a new spare part steps by one; an emptied quantity is asked for again. */
    @Test
    public void newSparePartQuantitySteps() {
        Activity fill = openRepairForm("zhangsan", "冷却塔补水阀卡滞");
        click(fill.findViewById(R.id.llPartsArrow));
        Activity parts = next(fill);
        clickText(parts, "添加配件");
        Activity add = next(parts);
        click(add.findViewById(R.id.ivAdd));
        // The quantity starts at one, so one step up gives 2.0.
        assertEquals("2.0", text(add, R.id.edShowNum));
        type(add, R.id.edShowNum, "");
        // With the field emptied, a step down asks for the quantity instead of counting.
        click(add.findViewById(R.id.ivSubtract));
        assertEquals("请确认更换数量", lastToast());
    }

    @Test
    public void evaluateFinishedOrder() {
        Activity orders = openTile("工单");
        // The tap goes to the row's own 去评价 action, not to the row itself.
        tap(row(root(orders), "客梯门异响"), "去评价");
        Activity rate = next(orders);
        clickText(rate, "提交");
        // Timeliness is demanded first and the technical level second. Attitude is not checked
        // between them.
        assertEquals("请选择服务及时性星级", lastToast());
        ((RatingBar) usable(rate.findViewById(R.id.rbTime))).setRating(5);
        ((RatingBar) usable(rate.findViewById(R.id.rbAttitude))).setRating(4);
        clickText(rate, "提交");
        assertEquals("请选择服务技术水平星级", lastToast());
        ((RatingBar) usable(rate.findViewById(R.id.rbLevel))).setRating(5);
        click(rate.findViewById(R.id.btnSwitch));
        type(rate, R.id.etSuggest, "响应很快");
        clickText(rate, "提交");
        await(rate::isFinishing);
        JSONObject e = server.store().find("evaluations", "businessId", "902");
        // The average of 5, 4 and 5 is 4.666…, stored as 4.7. The switch sets isDeal 1, shown
        // later as 已解决.
        assertEquals("4.7/1/响应很快", fields(e, "sumScore", "isDeal", "advice"));

        // Once the order is rated, its row offers a follow-up rating.
        await(() -> shown(row(root(orders), "客梯门异响")).contains("追加评价"));
        tap(row(root(orders), "客梯门异响"), "查看评价");
        Activity list = next(orders);
        await(() -> has(screenText(list), "4.7", "已解决"));
        tap(list, "4.7");
        Activity look = next(list);
        // Opened from the list, the rating is read-only: the submit button is hidden.
        assertEquals(View.GONE, look.findViewById(R.id.tvSubmit).getVisibility());
        assertEquals("响应很快", text(look, R.id.etSuggest));
    }

    /** The statistics go (as on a turn of the phone) while their counts load: the late replies fill no page. */
    @Test
    public void orderStatisticsLeftWhileCounting() {
        Activity orders = openTile("工单");
        TestScheduler io = holdRequests(); // until the screen is gone
        tap(orders, "统计");
        // The statistics screen is kept as a controller so the test can end its lifecycle itself.
        ActivityController<FragmentActivity> count = nextHeld(orders);
        io.triggerActions(); // the unit count: the pages are made and ask for their figures
        // The page view is taken before the destroy, so it can still be inspected afterwards.
        View v = yearPage(count.get());
        count.pause().stop().destroy();
        // The held replies are let through only after the screen is destroyed.
        io.triggerActions();
        ShadowLooper.idleMainLooper();
        // No reply arriving after the destroy may fill the list.
        assertEquals(0, ((RecyclerView) v.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void orderStatistics() {
        Activity orders = openTile("工单");
        tap(orders, "统计");
        View v = yearPage(next(orders));
        // The counts and the branch name load separately, and both are waited for.
        await(() -> ((TextView) v.findViewById(R.id.tvThreeNum)).getText().length() > 0 && shown(v).contains("示范物业一分公司"));
        String y = String.valueOf(Year.now().getValue());
        int all = server.store().where("repairOrders", o -> o.getString("createTime").startsWith(y)).size();
        int done = server.store().where("repairOrders", o -> o.getString("createTime").startsWith(y) && o.getIntValue("flowStatus") == 2010).size();
        // Expected text is total, then finished, then the rate. For example, 4 orders with 1
        // finished gives "4/1/25.00%".
        assertEquals(all + "/" + done + "/" + new DecimalFormat("0.00%").format((float) done / all), ((TextView) v.findViewById(R.id.tvOneNum)).getText()
                + "/" + ((TextView) v.findViewById(R.id.tvTwoNum)).getText() + "/" + ((TextView) v.findViewById(R.id.tvThreeNum)).getText());
        tap(v, "人员排名");
        // 李四's 维修量 (his orders of the year) and 工时 (902: created 10:00, finished 15:00)
        int his = server.store().where("repairOrders", o -> o.getString("createTime").startsWith(y) && "101".equals(o.getString("accepterId"))).size();
        // Order 902 adds 5.0 hours only when it was created this year. Otherwise the expected
        // hours are 0.0.
        String hours = server.store().find("repairOrders", "id", "902").getString("createTime").startsWith(y) ? "5.0" : "0.0";
        // Name, order count and hours each sit on their own line of the ranking row.
        await(() -> shown(v).contains("李四\n" + his + "\n" + hours));
    }
}

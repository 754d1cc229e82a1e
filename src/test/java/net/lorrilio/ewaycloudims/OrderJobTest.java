package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import buiness.system.widget.widget.view.WheelView;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.Date;

import static net.lorrilio.ewaycloudims.ExceptionJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 40-47: work orders (工单) and spare parts (备件). */
public class OrderJobTest extends JobTest {

    /** Taps the list row that holds the text, as a tap on a ListView row resolves. */
    static void tapListRow(View root, String text) {
        View row = row(root, text);
        ListView lv = (ListView) row.getParent();
        int pos = lv.getPositionForView(row);
        lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
        ShadowLooper.idleMainLooper();
    }

    /** Types into the edit dialog shown last and confirms. */
    static void typeInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.etDialogEdit)).setText(text);
        click(d.findViewById(R.id.tvDialogRight));
    }

    /** Chooses a person in the contact picker the screen opened: the own company, then down the departments to the name. */
    static void choosePerson(Activity from, String... path) {
        Activity picker = next(from);
        click(picker.findViewById(R.id.llinear));
        Activity level = next(picker);
        for (int i = 0; i < path.length; i++) {
            Activity here = level;
            String name = path[i];
            assertTrue(name, waitFor(() -> screenText(here).contains(name)));
            tap(here, name);
            level = i < path.length - 1 ? next(here) : here;
        }
    }

    /** Turns the year wheel of the date dialog shown last one year on and confirms. */
    static void pickNextYear() {
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView year = (WheelView) all(d, WheelView.class).get(0);
        year.setCurrentItem(year.getCurrentItem() + 1);
        tap(d, "确定");
    }

    /** Picks an entry on the choice screen a row of the repair form opens (texts are confirmed in their edit dialog). */
    static void pickFromList(Activity form, int rowId, String entry) {
        click(form.findViewById(rowId));
        Activity list = next(form);
        assertTrue(entry, waitFor(() -> screenText(list).contains(entry)));
        tap(list, entry);
        if (!list.isFinishing()) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight));
        }
        assertTrue(list.isFinishing());
    }

    /** Opens the repair form of an order in progress, with its first repair item unfolded. */
    static Activity openRepairForm(String account, String order) {
        Activity orders = openTile(account, "123456", "工单");
        tapListRow(root(orders), order);
        Activity fill = next(orders);
        assertTrue(waitFor(() -> screenText(fill).contains("维修项目1")));
        tap(fill, "维修项目1");
        return fill;
    }

    @Test
    public void browseAndSearchOrders() {
        Activity orders = openTile("工单");
        assertTrue(waitFor(() -> screenText(orders).contains("客梯门异响")));
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        int open = server.store().where("repairOrders", o -> o.getIntValue("flowStatus") == 2003 && o.getString("createTime").startsWith(month)).size();
        int all = server.store().where("repairOrders", o -> o.getString("createTime").startsWith(month)).size();
        String shown = screenText(orders);
        assertTrue(shown, shown.contains("全部\n" + all + "\n待处理\n" + open + "\n"));
        assertTrue(shown.contains("编号：GD20261214001") && shown.contains("已接单") && shown.contains("示范物业一分公司"));

        click(orders.findViewById(R.id.rlToolBarRight));
        Activity search = next(orders);
        tap(search, "搜索");
        assertEquals("搜索内容不能为空", lastToast());
        type(search, R.id.edTop, "漏水");
        tap(search, "搜索");
        assertTrue(waitFor(() -> screenText(search).contains("水泵房漏水")));
        assertTrue(!screenText(search).contains("客梯门异响"));
    }

    @Test
    public void createNormalOrder() {
        Activity orders = openTile("工单");
        tap(orders, "新建");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "普通报修");
        Activity create = next(orders);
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
        assertTrue(waitFor(create::isFinishing));
        JSONObject o = server.store().find("repairOrders", "contentDesc", "风机皮带断裂");
        assertEquals("2号空调箱/101/2003", o.getString("sourceDesc") + "/" + o.getString("accepterId") + "/" + o.getString("flowStatus"));
        assertTrue(o.getString("expectFinishedDate").startsWith(String.valueOf(Year.now().getValue() + 1)));
    }

    @Test
    public void createEmergencyOrder() {
        Activity orders = openTile("工单");
        tap(orders, "新建");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "紧急报修");
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(shown(sure.getWindow().getDecorView()).startsWith("本操作仅限紧急报修"));
        click(sure.findViewById(R.id.tvDialogRight));
        Activity create = next(orders);
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        clickText(create, "提交");
        assertEquals("请先选择紧急事件！", lastToast());
        tap(create, "紧急事件");
        choose("漏水");
        assertEquals("漏水", text(create, R.id.tvContent));
        click(create.findViewById(R.id.tvPheno));
        typeInDialog("地下车库");
        tap(create, "接单人");
        choosePerson(create, "工程部", "运维一组", "李四");
        tap(create, "期望完成");
        pickNextYear();
        clickText(create, "提交");
        assertTrue(waitFor(create::isFinishing));
        JSONObject o = server.store().find("repairOrders", "sourceDesc", "地下车库");
        assertEquals("漏水/1/101/5", o.getString("contentDesc") + "/" + o.getString("isUrgent") + "/" + o.getString("accepterId") + "/" + o.getIntValue("level"));
    }

    @Test
    public void acceptOrderStartsTheRepair() {
        Activity orders = openTile("工单");
        tapListRow(root(orders), "1号冷水机组出水温度偏高");
        Activity acct = next(orders);
        assertTrue(waitFor(() -> screenText(acct).contains("运维一组")));
        assertTrue(screenText(acct).contains("李四") && screenText(acct).contains("改派"));
        clickText(acct, "开始作业");
        assertTrue(waitFor(acct::isFinishing));
        assertEquals(2006, server.store().find("repairOrders", "id", "900").getIntValue("flowStatus"));
        Intent fill = shadowOf(acct).getNextStartedActivity();
        assertEquals("900/处理中", fill.getStringExtra("id") + "/" + fill.getStringExtra("type"));
    }

    @Test
    public void dispatchOrderToAnotherRepairman() {
        Activity orders = openTile("工单");
        tapListRow(root(orders), "配电房照明故障");
        Activity acct = next(orders);
        assertTrue(waitFor(() -> screenText(acct).contains("东侧两组灯管不亮")));
        clickText(acct, "改派");
        choosePerson(acct, "工程部", "运维一组", "李四");
        assertTrue(waitFor(() -> "101".equals(server.store().find("repairOrders", "id", "903").getString("accepterId"))));
        assertTrue(waitFor(() -> acct.findViewById(R.id.tvBottomRight).getVisibility() == View.GONE));
        assertTrue(screenText(acct).contains("李四"));
    }

    @Test
    public void fillAndSubmitRepairResult() {
        Activity fill = openRepairForm("lisi", "水泵房漏水");
        assertTrue(screenText(fill).contains("巡检发现"));
        clickText(fill, "提交");
        assertEquals("请选择维修结果", lastToast());
        RecyclerView form = fill.findViewById(R.id.recyclerview);
        form.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        tap(fill, "维修结果");
        ListView results = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvPopupTitle);
        results.performItemClick(null, 0, 0);
        type(fill, R.id.edNote, "更换密封圈后无渗漏");
        clickText(fill, "提交");
        assertEquals("维修项目1-故障现象不能为空", lastToast());
        form.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        pickFromList(fill, R.id.llPheno, "漏水");
        pickFromList(fill, R.id.llReason, "部件老化");
        pickFromList(fill, R.id.llMeasure, "更换部件");
        pickFromList(fill, R.id.llCategory, "日常维修");
        clickText(fill, "提交");
        assertTrue(waitFor(fill::isFinishing));

        JSONObject o = server.store().find("repairOrders", "id", "901");
        assertEquals("2009/1/更换密封圈后无渗漏", o.getString("flowStatus") + "/" + o.getString("repairResult") + "/" + o.getString("remark"));
        JSONObject item = o.getJSONArray("items").getJSONObject(0);
        assertEquals("漏水/部件老化/更换部件/日常维修", item.getString("faultTypeDesc") + "/" + item.getString("faultReasonDesc")
                + "/" + item.getString("faultProcessDesc") + "/" + item.getString("orderTypeDesc"));
        assertEquals(2, server.store().find("faultTypes", "id", "912").getIntValue("useTimes"));
        Intent flow = shadowOf(fill).getNextStartedActivity();
        assertEquals("901/2/" + ImsFlowCreateFragment.class.getName(), flow.getStringExtra("jobId") + "/" + flow.getStringExtra("flowType")
                + "/" + flow.getStringExtra(ImsCommonFragmentBaseActivity.EXTRA_FRAGMENT_CLASS));
    }

    @Test
    public void browseSpareParts() {
        Activity parts = openTile("备件");
        assertTrue(waitFor(() -> screenText(parts).contains("深沟球轴承") && screenText(parts).contains("品牌：3M")));
        assertEquals(View.GONE, parts.findViewById(R.id.btnAdd).getVisibility());
        type(parts, R.id.edSearchBox, "滤网");
        click(parts.findViewById(R.id.ivSerch));
        assertTrue(waitFor(() -> !screenText(parts).contains("深沟球轴承")));
        tapListRow(root(parts), "初效滤网");
        Activity detail = next(parts);
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("G4") && shown.contains("80.0元") && shown.contains("595x595") && shown.contains("空调箱"));
        assertEquals(View.GONE, detail.findViewById(R.id.llbootom).getVisibility());
    }

    @Test
    public void chooseSparePartsForAnOrder() {
        Activity fill = openRepairForm("zhangsan", "冷却塔补水阀卡滞");
        tap(fill, "配件");
        Activity parts = next(fill);
        tapListRow(root(parts), "深沟球轴承");
        Activity detail = next(parts);
        tap(detail, "已选配件");
        assertEquals("请先添加配件！", lastToast());
        clickText(detail, "加入");
        clickText(detail, "加入");
        tap(detail, "已选配件");
        Activity cart = next(detail);
        assertTrue(screenText(cart).contains("深沟球轴承/6205/SKF/个") && screenText(cart).contains("2.0"));
        clickText(cart, "确定");
        assertTrue(parts.isFinishing() && detail.isFinishing());
        assertTrue(waitFor(() -> screenText(fill).contains("深沟球轴承/6205/SKF/个")));
        assertEquals("70.00", text(fill, R.id.tvItemPartFee));
    }

    @Test
    public void addNewSparePartToAnOrder() {
        Activity fill = openRepairForm("zhangsan", "冷却塔补水阀卡滞");
        tap(fill, "配件");
        Activity parts = next(fill);
        clickText(parts, "添加配件");
        Activity add = next(parts);
        clickText(add, "确定");
        assertEquals("请输入配件名称", lastToast());
        type(add, R.id.edPartsName, "止回阀");
        type(add, R.id.edMoudleName, "DN50");
        type(add, R.id.edUnitName, "个");
        type(add, R.id.tvSingleMoney, "120");
        clickText(add, "确定");
        assertEquals("请选择是否旧件退库", lastToast());
        tap(add, "旧件退库");
        tapListRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        clickText(add, "确定");
        assertTrue(waitFor(add::isFinishing));
        JSONObject part = server.store().find("parts", "name", "止回阀");
        assertEquals("DN50/个/120/1", part.getString("modelCode") + "/" + part.getString("unitType") + "/" + part.getString("price") + "/" + part.getString("isReback"));
        assertTrue(parts.isFinishing());
        assertTrue(waitFor(() -> screenText(fill).contains("止回阀/DN50")));
        assertEquals("120.00", text(fill, R.id.tvItemPartFee));
    }

    @Test
    public void evaluateFinishedOrder() {
        Activity orders = openTile("工单");
        tap(row(root(orders), "客梯门异响"), "去评价");
        Activity rate = next(orders);
        clickText(rate, "提交");
        assertEquals("请选择服务及时性星级", lastToast());
        ((RatingBar) rate.findViewById(R.id.rbTime)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.rbAttitude)).setRating(4);
        clickText(rate, "提交");
        assertEquals("请选择服务技术水平星级", lastToast());
        ((RatingBar) rate.findViewById(R.id.rbLevel)).setRating(5);
        click(rate.findViewById(R.id.btnSwitch));
        type(rate, R.id.etSuggest, "响应很快");
        clickText(rate, "提交");
        assertTrue(waitFor(rate::isFinishing));
        JSONObject e = server.store().find("evaluations", "businessId", "902");
        assertEquals("4.7/1/响应很快", e.getString("sumScore") + "/" + e.getString("isDeal") + "/" + e.getString("advice"));

        assertTrue(waitFor(() -> shown(row(root(orders), "客梯门异响")).contains("追加评价")));
        tap(row(root(orders), "客梯门异响"), "查看评价");
        Activity list = next(orders);
        assertTrue(waitFor(() -> screenText(list).contains("4.7") && screenText(list).contains("已解决")));
        tap(list, "4.7");
        Activity look = next(list);
        assertEquals(View.GONE, look.findViewById(R.id.tvSubmit).getVisibility());
        assertEquals("响应很快", text(look, R.id.etSuggest));
    }

    @Test
    public void orderStatistics() {
        Activity orders = openTile("工单");
        tap(orders, "统计");
        FragmentActivity count = next(orders);
        assertTrue(waitFor(() -> count.getSupportFragmentManager().getFragments().size() == 4));
        View year = null;
        for (Fragment f : count.getSupportFragmentManager().getFragments()) {
            year = "年".equals(f.getArguments().getString("type")) ? f.getView() : year;
        }
        View v = year;
        assertTrue(waitFor(() -> ((TextView) v.findViewById(R.id.tvThreeNum)).getText().length() > 0 && shown(v).contains("示范物业一分公司")));
        String y = String.valueOf(Year.now().getValue());
        int all = server.store().where("repairOrders", o -> o.getString("createTime").startsWith(y)).size();
        int done = server.store().where("repairOrders", o -> o.getString("createTime").startsWith(y) && o.getIntValue("flowStatus") == 2010).size();
        assertEquals(all + "/" + done + "/" + new DecimalFormat("0.00%").format((float) done / all), ((TextView) v.findViewById(R.id.tvOneNum)).getText()
                + "/" + ((TextView) v.findViewById(R.id.tvTwoNum)).getText() + "/" + ((TextView) v.findViewById(R.id.tvThreeNum)).getText());
        tap(v, "人员排名");
        assertTrue(waitFor(() -> shown(v).contains("李四")));
    }
}

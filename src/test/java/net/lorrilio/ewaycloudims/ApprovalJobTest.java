package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import buiness.system.widget.widget.view.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 48-55: approvals (flows), leave and settlement. */
public class ApprovalJobTest extends JobTest {

    @Test
    public void inboxListsSearchesAndFiltersWaitingFlows() {
        waitingFlow("2", "GD-INBOX-1", "更换冷却塔风机");
        waitingFlow("10", "XM-INBOX-2", "空调改造第二阶段");
        Activity inbox = openTile(signIn("zhangsan", "123456"), "审批");
        shows(inbox, "更换冷却塔风机");
        shows(inbox, "李四的工程审批");

        click(inbox.findViewById(R.id.llfilter));
        Activity filter = next(inbox);
        clickText(filter, "工单");
        clickText(filter, "确定");
        assertTrue(waitFor(() -> !screenText(inbox).contains("空调改造第二阶段")));
        shows(inbox, "工单编号：GD-INBOX-1");

        click(inbox.findViewById(R.id.llsearch));
        Activity search = next(inbox);
        EditText box = search.findViewById(R.id.edSearchBox);
        box.setText("第二阶段");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(search, "工单编号：XM-INBOX-2");
        assertFalse(screenText(search).contains("GD-INBOX-1"));
    }

    @Test
    public void managerReturnsAnOrderFlow() {
        JSONObject flow = waitingFlow("2", "GD-BACK-1", "冷冻泵异响维修");
        Activity inbox = openTile(signIn("zhangsan", "123456"), "审批");
        shows(inbox, "冷冻泵异响维修");
        tapText(inbox, "冷冻泵异响维修");
        Activity review = next(inbox);
        shows(review, "GD-BACK-1");
        shows(review, "维修报告查看");
        assertEquals("[\"100\"]", flow.getJSONArray("readBy").toJSONString());
        click(review.findViewById(R.id.btnReback));
        Activity opinion = next(review);
        assertEquals("确认拒绝", ((TextView) opinion.findViewById(R.id.btnconfirm)).getText().toString());
        ((EditText) opinion.findViewById(R.id.edDesc)).setText("费用不清");
        click(opinion.findViewById(R.id.btnconfirm));
        assertTrue(waitFor(opinion::isFinishing));
        assertEquals("2", flow.getString("checkStatus"));
        assertEquals("BACK", flow.getJSONArray("history").getJSONObject(0).getString("approverResult"));
    }

    @Test
    public void applyForLeaveStartsItsApproval() {
        ImsMainActivity main = signIn("lisi", "123456");
        Activity form = openTile(main, "请假");
        shows(form, "张三");

        click(form.findViewById(R.id.btnSubmit));
        assertEquals("请选择请假类型", lastToast());

        fillLeave(form, "病假", "看病");
        click(form.findViewById(R.id.btnSubmit));
        assertTrue(waitFor(form::isFinishing));
        JSONObject leave = server.store().where("holidays", h -> "看病".equals(h.getString("reason"))).get(0);
        assertEquals("病假", leave.getString("type"));
        assertEquals(2009, leave.getIntValue("result"));
        JSONObject flow = server.store().need("flows", "id", leave.getString("doId"));
        assertEquals("3", flow.getString("flowType"));
        assertEquals("100", flow.getJSONArray("approvers").getString(0));
    }

    @Test
    public void leaveHistoryListsFiltersAndOpensARequest() {
        applyLeave("事假", "回老家");
        Activity form = openTile(signIn("lisi", "123456"), "请假");
        clickText(form, "历史记录");
        Activity history = next(form);
        shows(history, "请假类型：事假");
        shows(history, "审批中");

        click(history.findViewById(R.id.llfilter));
        Activity filter = next(history);
        clickText(filter, "病假");
        clickText(filter, "确定");
        assertTrue(waitFor(() -> !screenText(history).contains("请假类型：事假")));

        click(history.findViewById(R.id.llsearch));
        Activity search = next(history);
        EditText box = search.findViewById(R.id.edSearchBox);
        box.setText("回老家");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(search, "请假类型：事假");
        tapText(search, "请假类型：事假");
        Activity detail = next(search);
        shows(detail, "回老家");
        shows(detail, "运维一组");
        assertEquals(View.GONE, detail.findViewById(R.id.btnAgree).getVisibility());
    }

    @Test
    public void managerApprovesALeaveRequest() {
        JSONObject leave = applyLeave("年假", "年休");
        Activity inbox = openTile(signIn("zhangsan", "123456"), "审批");
        shows(inbox, "李四的请假审批");
        tapText(inbox, "年休");
        Activity review = next(inbox);
        shows(review, "年休");
        shows(review, "年假");
        click(review.findViewById(R.id.btnAgree));
        Activity opinion = next(review);
        assertEquals("确认同意", ((TextView) opinion.findViewById(R.id.btnconfirm)).getText().toString());
        ((EditText) opinion.findViewById(R.id.edDesc)).setText("好好休息");
        click(opinion.findViewById(R.id.btnconfirm));
        assertTrue(waitFor(opinion::isFinishing));
        JSONObject flow = server.store().need("flows", "id", leave.getString("doId"));
        assertEquals("1", flow.getString("checkStatus"));
        assertEquals("好好休息", flow.getJSONArray("history").getJSONObject(0).getString("approverDesc"));
        assertEquals(2010, leave.getIntValue("result"));
    }

    /** A flow Li Si started that waits for Zhang San (as app/flow/start stores one). */
    private static JSONObject waitingFlow(String flowType, String jobNo, String desc) {
        JSONObject f = new JSONObject(true);
        f.put("flowType", flowType);
        f.put("jobId", "job-" + jobNo);
        f.put("jobNo", jobNo);
        f.put("name", desc);
        f.put("checkDesc", desc);
        f.put("companyId", "1");
        f.put("initiatorId", "101");
        f.put("initiatorName", "李四");
        f.put("submitDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        f.put("approvers", new JSONArray(Collections.singletonList("100")));
        f.put("step", 0);
        f.put("checkStatus", "0");
        f.put("history", new JSONArray());
        f.put("copier", new JSONArray());
        f.put("readBy", new JSONArray());
        return server.store().add("flows", f);
    }

    /** Waits until the screen shows the text; fails with what it shows instead. */
    private static void shows(Activity a, String text) {
        if (!waitFor(() -> screenText(a).contains(text))) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + screenText(a) + "\ntoast: " + lastToast());
        }
    }

    /** Li Si applies for leave through the form; returns the stored request. */
    private static JSONObject applyLeave(String type, String reason) {
        Activity form = openTile(signIn("lisi", "123456"), "请假");
        waitFor(() -> screenText(form).contains("张三"));
        fillLeave(form, type, reason);
        click(form.findViewById(R.id.btnSubmit));
        if (!waitFor(form::isFinishing)) {
            throw new AssertionError("leave not sent: " + lastToast());
        }
        return server.store().where("holidays", h -> reason.equals(h.getString("reason"))).get(0);
    }

    /** Scrolls the work page's module grid to the tile with the given name, taps it and opens what it starts. */
    static <T extends Activity> T openTile(Activity main, String name) {
        RecyclerView grid = main.findViewById(R.id.recy);
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            grid.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !name.equals(((TextView) v).getText().toString()));
            if (found.isEmpty()) {
                grid.scrollBy(0, 200);
            }
            return !found.isEmpty();
        });
        if (found.isEmpty()) {
            throw new AssertionError("no tile " + name + ":\n" + screenText(main));
        }
        tap(found.get(0));
        return next(main);
    }

    /** A touch on a view lands on its first clickable parent. */
    static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Fills the leave form as a person does: type from the list, begin now, end a year later, one day, a reason. */
    private static void fillLeave(Activity form, String type, String reason) {
        click(form.findViewById(R.id.llHolidayType));
        tapText(ShadowDialog.getLatestDialog(), type);
        click(form.findViewById(R.id.llBegintime));
        tapText(ShadowDialog.getLatestDialog(), "确定");
        click(form.findViewById(R.id.llEndTime));
        Dialog end = ShadowDialog.getLatestDialog();
        WheelView year = find(end.getWindow().getDecorView(), WheelView.class).get(0);
        year.setCurrentItem(year.getCurrentItem() + 1);
        tapText(end, "确定");
        ((EditText) form.findViewById(R.id.tvCostTimeDay)).setText("1");
        ((EditText) form.findViewById(R.id.edDetailDesc)).setText(reason);
    }

    /** Taps the first shown view with the text (the touch lands on its first clickable parent). */
    private static void tapText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + screenText(a));
        }
        tap(found.get(0));
    }

    /** Taps the shown text in a dialog (the touch lands on its first clickable parent). */
    private static void tapText(Dialog d, String text) {
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        tap(found.get(0));
    }

    private static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }
}

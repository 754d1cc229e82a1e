/*
 * Exercises the approval inbox, flow review, settlement, leave form and leave history screens.
 * Most tests seed the server's store directly with waitingFlow: a flow from initiator 101 waiting
 * on approver 100. They then sign in, open the 审批 or 请假 tile and act through the UI. Results are
 * checked on the same JSONObject the store returned, so the tests rely on the server changing that
 * object in place. The private helpers each return the next screen, so a test chains openTile,
 * open, filter, search and decide as a user would, and pickDate drives date dialogs through their
 * first WheelView.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import buiness.system.widget.widget.view.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.lorrilio.ewaycloudims.DeviceJobTest.openTile;
import static net.lorrilio.ewaycloudims.DeviceJobTest.shows;
import static net.lorrilio.ewaycloudims.DeviceJobTest.tapText;
import static net.lorrilio.ewaycloudims.ExamJobTest.opened;

/** Approvals (flows), leave and settlement. */
public class ApprovalJobTest extends JobTest {

    @Test
    public void inboxListsSearchesAndFiltersWaitingFlows() {
        // The two flows have flowType 2 and 10, so the 工单 filter can be seen dropping the second
        // one.
        waitingFlow("2", "GD-INBOX-1", "更换冷却塔风机");
        waitingFlow("10", "XM-INBOX-2", "空调改造第二阶段");
        Activity inbox = inbox();
        shows(inbox, "工单编号：XM-INBOX-2", "李四的工程审批", "审批中");
        filter(inbox, "工单");
        // The result of waitFor is asserted because the list reloads asynchronously after the
        // filter screen closes.
        assertTrue(waitFor(() -> !screenText(inbox).contains("XM-INBOX-2")));
        shows(inbox, "工单编号：GD-INBOX-1");
        click(inbox.findViewById(R.id.llsearch));
        // Tapping llsearch opens a separate search screen; search types into it and fires the
        // search action on that screen.
        Activity search = search(next(inbox), "第二阶段");
        shows(search, "工单编号：XM-INBOX-2");
        assertFalse(screenText(search).contains("GD-INBOX-1"));
    }

    @Test
    public void managerReturnsAnOrderFlow() {
        JSONObject flow = waitingFlow("2", "GD-BACK-1", "冷冻泵异响维修");
        Activity review = open(inbox(), "工单编号：GD-BACK-1");
        shows(review, "GD-BACK-1", "维修报告查看");
        // Opening the review alone leaves readBy holding only the approver 100, because the
        // template starts it empty.
        assertEquals("[\"100\"]", flow.getJSONArray("readBy").toJSONString());
        // decide returns the opinion screen, and the wait is on that screen finishing. A refusal
        // must leave checkStatus "2" and a first history entry with the result 已拒绝.
        assertTrue(waitFor(decide(review, R.id.btnReback, "确认拒绝", "费用不清")::isFinishing));
        assertEquals("2", flow.getString("checkStatus"));
        assertEquals("已拒绝", flow.getJSONArray("history").getJSONObject(0).getString("approverResult"));
    }

    @Test
    public void settlementFlowShowsTheStatementAndItsChecks() {
        // put discards the flow it would return, so jobId is overwritten as a statement; 820 ties
        // the review to the settlement whose statement and checks are opened next.
        waitingFlow("8", "JS202612001", "12月维保结算").put("jobId", "820");
        Activity review = open(inbox(), "工单编号：JS202612001");
        shows(review, "保养结算", "4000元");
        click(review.findViewById(R.id.llMoneyAllOrderNum));
        Activity statement = next(review);
        shows(statement, "保养结算单", "示范物业一分公司");
        click(statement.findViewById(R.id.actualOrderCount));
        Activity checks = next(statement);
        shows(checks, "BY202611001");
        // The checks screen must list only the statement's own check record and not the other
        // check number.
        assertFalse(screenText(checks).contains("BY202612001"));
    }

    @Test
    public void legacyFlowPushIsApproved() {
        // fluentPut returns the flow itself, so jobId can be chained and the flow kept for the
        // push and the later assertions.
        JSONObject check = waitingFlow("5", "BY202612001", "电梯保养费用审批").fluentPut("jobId", "1300");
        JSONObject flow = waitingFlow("6", "BX20261215001", "委外维修费用审批").fluentPut("jobId", "1270");
        ImsMainActivity main = signIn("zhangsan", "123456");
        // Each pushed flow's btnDetailOrder opens its underlying job, which opened(main) returns
        // for the check.
        click(pushed(main, check).findViewById(R.id.btnDetailOrder));
        shows(opened(main), "12月电梯保养");
        Activity review = pushed(main, flow);
        shows(review, "委外维修费用审批", "李四", "运维一组");
        click(review.findViewById(R.id.btnDetailOrder));
        shows(opened(main), "大堂空调不制冷");
        // Here the wait is on the review screen finishing, not on the opinion screen as in the
        // inbox tests.
        decide(review, R.id.btnAgree, "确认通过", "同意付款");
        assertTrue(waitFor(review::isFinishing));
        assertEquals("1", flow.getString("checkStatus"));
        assertEquals("同意付款", flow.getJSONArray("history").getJSONObject(0).getString("approverDesc"));
    }

    /** A filled order submitted for approval, opened as the order-fill screen opens it once a repair result is in (flowType 2, the order as jobId). */
    @Test
    public void submitAFilledOrderForApproval() {
        ImsMainActivity main = signIn("lisi", "123456");
        Bundle args = new Bundle();
        args.putString("jobId", "902");
        args.putString("flowType", "2");
        args.putString("price", "350");
        // Opens the flow-create fragment directly with the arguments jobId 902, flowType 2 and
        // price 350.
        ImsCommonFragmentBaseActivity.startCommonActivity(main, ImsFlowCreateFragment.class, true, args);
        Activity create = next(main);
        shows(create, "运维一组", "维修报告查看", "张三");
        EditText content = create.findViewById(R.id.edDetail);
        assertEquals("工单审批", content.getText().toString());
        // Emptying the prefilled 工单审批 text must stop the submit with a toast; only the second
        // submit, with text, finishes the screen.
        type(content, "");
        clickText(create, "提交");
        assertEquals("审批内容不能为空", lastToast());
        type(content, "客梯门异响维修完成");
        clickText(create, "提交");
        assertTrue(waitFor(create::isFinishing));
        JSONObject flow = server.store().find("flows", "name", "客梯门异响维修完成");
        // The expected jobNo does not come from the arguments, so it must come from the server's
        // record of job 902; approvers must be ["100"].
        assertEquals("2/902/GD20261210001/[\"100\"]", flow.getString("flowType") + "/" + flow.getString("jobId") + "/"
                + flow.getString("jobNo") + "/" + flow.getJSONArray("approvers"));
    }

    @Test
    public void applyForLeaveStartsItsApproval() {
        Activity form = openTile(signIn("lisi", "123456"), "请假");
        shows(form, "张三");
        // With nothing filled in, the submit stops at the first check, the leave type.
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("请选择请假类型", lastToast());
        fillLeave(form, "病假", "看病");
        click(form.findViewById(R.id.btnSubmit));
        assertTrue(waitFor(form::isFinishing));
        JSONObject leave = server.store().find("holidays", "reason", "看病");
        // A newly applied request is stored with result 2009; the approve and refuse tests assert
        // 2010 and 2001 after their decisions.
        assertEquals("病假/2009", leave.getString("type") + "/" + leave.getIntValue("result"));
        // The leave's doId is the id of its approval flow, which must have flowType 3 and approver
        // 100.
        JSONObject flow = server.store().need("flows", "id", leave.getString("doId"));
        assertEquals("3/[\"100\"]", flow.getString("flowType") + "/" + flow.getJSONArray("approvers"));
    }

    /** Under a flow of the applicant's own choosing, a day count typed from its decimal point; past the limit it asks for approvers. */
    @Test
    public void leaveDaysTypedFromTheirDecimalPoint() {
        // Definition 801 is made user-defined before the form opens, and the test waits for the
        // process grid's adapter before typing.
        server.store().find("flowDefs", "id", "801").put("isUserDefined", 1);
        Activity form = openTile(signIn("lisi", "123456"), "请假");
        assertTrue(waitFor(() -> ((GridView) form.findViewById(R.id.gridViewProcess)).getAdapter() != null));
        // The day field receives "." and then "11" in two type calls; the only check is that the
        // 审批人 section appears.
        type(form, R.id.tvCostTimeDay, ".");
        type(form, R.id.tvCostTimeDay, "11");
        shows(form, "审批人");
    }

    @Test
    public void leaveHistoryListsFiltersAndSearches() {
        applyLeave("事假", "回老家");
        Activity history = history(signIn("lisi", "123456"));
        shows(history, "请假类型：事假", "审批中");
        filter(history, "病假");
        assertTrue(waitFor(() -> !screenText(history).contains("请假类型：事假")));
        click(history.findViewById(R.id.llsearch));
        Activity search = search(next(history), "回老家");
        shows(search, "请假类型：事假");
        Activity detail = open(search, "请假类型：事假");
        shows(detail, "回老家", "运维一组");
        // A request opened from the applicant's own history hides btnAgree.
        assertEquals(View.GONE, detail.findViewById(R.id.btnAgree).getVisibility());
    }

    @Test
    public void managerApprovesALeaveRequest() {
        JSONObject leave = applyLeave("年假", "年休");
        Activity inbox = inbox();
        shows(inbox, "李四的请假审批");
        Activity review = open(inbox, "李四的请假审批");
        shows(review, "年假");
        assertTrue(waitFor(decide(review, R.id.btnAgree, "确认同意", "好好休息")::isFinishing));
        JSONObject flow = server.store().need("flows", "id", leave.getString("doId"));
        assertEquals("1", flow.getString("checkStatus"));
        assertEquals("好好休息", flow.getJSONArray("history").getJSONObject(0).getString("approverDesc"));
        // The request record, not just the flow, must change to 2010 after approval.
        assertEquals(2010, leave.getIntValue("result"));
    }

    @Test
    public void leaveEndMustFollowItsBegin() {
        Activity form = openTile(signIn("lisi", "123456"), "请假");
        shows(form, "张三");
        click(form.findViewById(R.id.llEndTime));
        // Picking an end time before any begin time gives the 请先选择开始时间 toast. An end one year
        // before the begin is refused and leaves tvEndTime empty.
        pickDate(0);
        assertEquals("请先选择开始时间", lastToast());
        click(form.findViewById(R.id.llBegintime));
        pickDate(0);
        click(form.findViewById(R.id.llEndTime));
        pickDate(-1);
        assertEquals("请输入正确的时间", lastToast());
        assertEquals("", ((TextView) form.findViewById(R.id.tvEndTime)).getText().toString());
    }

    @Test
    public void returnedLeaveShowsAsRefusedToTheApplicant() {
        JSONObject leave = applyLeave("调休", "家里有事");
        Activity review = open(inbox(), "李四的请假审批");
        shows(review, "调休");
        // An empty opinion is accepted for a refusal.
        assertTrue(waitFor(decide(review, R.id.btnReback, "确认拒绝", "")::isFinishing));
        assertEquals(2001, leave.getIntValue("result"));
        shows(history(signIn("lisi", "123456")), "请假类型：调休", "拒绝");
    }

    /** The approval filter and the leave-history filter keep their choices apart (the leave one read "8,9" as a number). */
    @Test
    public void approvalFilterAndLeaveFilterKeepTheirOwnChoice() {
        waitingFlow("8", "JS-FILTER-1", "结算筛选测试");
        waitingFlow("2", "GD-FILTER-2", "工单筛选测试");
        ImsMainActivity main = signIn("zhangsan", "123456");
        Activity inbox = openTile(main, "审批");
        // Setting 结算 in the approval filter and then 病假 in the leave-history filter must leave the
        // reopened approval list showing only the settlement flow.
        filter(inbox, "结算");
        filter(history(main), "病假");
        Activity again = openTile(main, "审批");
        shows(again, "JS-FILTER-1");
        assertFalse(screenText(again).contains("GD-FILTER-2"));
    }

    /** A copy recipient finds in 审批 a flow approved before, by the filter's 同意 (the list asked only for flows waiting for him). */
    @Test
    public void copyRecipientFiltersApprovedFlows() {
        JSONObject f = waitingFlow("2", "GD-COPY-1", "抄送李四的工单");
        // Turns the seeded flow into one started by 100, already approved (checkStatus "1"), with
        // 101 as a copy recipient, and then signs in as that recipient.
        f.fluentPut("initiatorId", "100").fluentPut("checkStatus", "1").getJSONArray("copier").add("101");
        Activity inbox = openTile(signIn("lisi", "123456"), "审批");
        filter(inbox, "同意");
        shows(inbox, "工单编号：GD-COPY-1", "已同意");
    }

    /** A flow Li Si started that waits for Zhang San (as app/flow/start stores one). */
    private static JSONObject waitingFlow(String flowType, String jobNo, String desc) {
        // In the template, step is 0, checkStatus "0" and history, copier and readBy are empty, so
        // each test's assertions see only its own actions.
        JSONObject f = JSONObject.parseObject("{\"companyId\":\"1\",\"initiatorId\":\"101\",\"initiatorName\":\"李四\",\"approvers\":[\"100\"],"
                + "\"step\":0,\"checkStatus\":\"0\",\"history\":[],\"copier\":[],\"readBy\":[]}");
        f.fluentPut("flowType", flowType).fluentPut("jobId", "job-" + jobNo).fluentPut("jobNo", jobNo).fluentPut("name", desc).fluentPut("content", desc);
        // The submit time is the current time at millisecond precision, in the same pattern for
        // every seeded flow.
        f.put("submitDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        // Tests keep this returned object; later reads of checkStatus, history and id on it show
        // what the server did.
        return server.store().add("flows", f);
    }

    /** Li Si applies for leave through the form; returns the stored request. */
    private static JSONObject applyLeave(String type, String reason) {
        Activity form = openTile(signIn("lisi", "123456"), "请假");
        shows(form, "张三");
        fillLeave(form, type, reason);
        click(form.findViewById(R.id.btnSubmit));
        // The last toast is the failure message, so a refused submission shows why.
        assertTrue(lastToast(), waitFor(form::isFinishing));
        return server.store().find("holidays", "reason", reason);
    }

    /** The form as a person fills it: type from the list, begin now, end a year later, one day, a reason. */
    private static void fillLeave(Activity form, String type, String reason) {
        click(form.findViewById(R.id.llHolidayType));
        // The leave type is picked from the list in the most recent dialog.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
        click(form.findViewById(R.id.llBegintime));
        pickDate(0);
        click(form.findViewById(R.id.llEndTime));
        // pickDate(1) sets the end one year after the begin, which keeps the end after the begin.
        pickDate(1);
        type(form, R.id.tvCostTimeDay, "1");
        type(form, R.id.edDetailDesc, reason);
    }

    /** In the date dialog shown, turns the year wheel by the given years and confirms. */
    private static void pickDate(int years) {
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView year = wheel(d.getWindow().getDecorView());
        // Moves the first wheel by the given number of items from its current item: 0 confirms the
        // preset, and -1 picks one item earlier.
        year.setCurrentItem(year.getCurrentItem() + years);
        tapText(d.getWindow().getDecorView(), "确定");
    }

    private static WheelView wheel(View v) {
        // Depth-first search in child order returns the first WheelView or null; a null makes
        // pickDate throw NullPointerException.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            WheelView w = c instanceof WheelView ? (WheelView) c : wheel(c);
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    private static Activity inbox() {
        return openTile(signIn("zhangsan", "123456"), "审批");
    }

    private static Activity history(Activity main) {
        Activity form = openTile(main, "请假");
        // The leave history is reached through the leave form's 历史记录 link, not through a tile of
        // its own.
        clickText(form, "历史记录");
        return next(form);
    }

    /** Picks one choice on the list's filter screen and confirms it. */
    private static void filter(Activity list, String choice) {
        click(list.findViewById(R.id.llfilter));
        Activity filter = next(list);
        clickText(filter, choice);
        clickText(filter, "确定");
    }

    private static Activity search(Activity search, String text) {
        EditText box = search.findViewById(R.id.edSearchBox);
        type(box, text);
        // The search runs on the IME search action; typing alone does not start it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** Taps the list row showing the text and returns the screen it opens. */
    private static Activity open(Activity list, String text) {
        shows(list, text);
        tapText(list.getWindow().getDecorView(), text);
        return next(list);
    }

    /** Posts the flow's push (EWAY_FLOW) as a tap on it does; returns the flow's detail screen it opens. */
    private static Activity pushed(ImsMainActivity main, JSONObject flow) {
        EwayCustomMessageClickBean push = new EwayCustomMessageClickBean();
        push.setType("EWAY_FLOW");
        push.setId(flow.getString("id"));
        // Posting the bean on ManagedEventBus replaces tapping the notification; the screen it
        // opens is read back through opened(main).
        ManagedEventBus.getInstance().post(push);
        return opened(main);
    }

    /** Taps 同意/退回 on a review screen, writes the opinion and confirms it; returns the opinion screen. */
    private static Activity decide(Activity review, int button, String confirm, String desc) {
        click(review.findViewById(button));
        Activity opinion = next(review);
        // The confirm button's label (确认通过, 确认同意 or 确认拒绝) shows which decision screen opened
        // before the opinion is typed.
        assertEquals(confirm, ((TextView) opinion.findViewById(R.id.btnconfirm)).getText().toString());
        type(opinion, R.id.edDesc, desc);
        click(opinion.findViewById(R.id.btnconfirm));
        return opinion;
    }
}

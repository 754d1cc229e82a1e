/*
 * Robolectric tests of project management. They cover the project list with its counters, search,
 * pinning and unit filter, the kanban of one project, and the records of its procedures. They also
 * cover the construction record form, with its draft and progress checks, and stopping and
 * resuming a project. Screens are opened by tapping visible text, and results are checked both as
 * newline-joined screen text and as records in the fake server's store. Tests that change seeded
 * projects, procedures or tasks reset them in finally blocks. dropBus runs after each test so that
 * screens of one test don't receive bus events in the next.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import common.util.AllCommonSpUtil;

import org.junit.After;
import org.junit.Test;

import static net.lorrilio.ewaycloudims.ExamJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Project management — browse projects, the kanban and its procedures, construction records, stop and resume. */
public class ProjectJobTest extends JobTest {
    /**
     * The project used by most tests, found on the list by its name.
     */
    private static final String TOWER = "示范大厦空调改造";

    /** The screens of a test are never destroyed: their bus subscriptions must not outlive it (the bus is static). */
    @After
    public void dropSubscribers() throws ReflectiveOperationException {
        dropBus();
    }

    @Test
    public void browseSearchAndPinProjects() {
        Activity projects = openTile("zhangsan", "项目管理");
        assertTrue(waitFor(() -> screenText(projects).contains(TOWER)));
        String shown = screenText(projects);
        // The counters show the total and each status as label and number on separate lines.
        assertTrue(shown.contains("总数\n2\n待进场\n1\n施工中\n1\n审批中\n0"));
        // Before any pin, the two rows appear in this order, each followed by its manager and its
        // dates.
        assertTrue(shown.contains("一分公司水泵更换\n编号：XM2026002\n李四\n" + dates("1201") + TOWER));

        View row = viewWithText(projects, TOWER);
        // Climbs from the name's text view to the nearest long-clickable ancestor, which is the
        // row.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        // A long press opens the menu holding 置顶显示.
        usable(row).performLongClick();
        tap(projects, "置顶显示");
        // Once pinned, the project comes first and shows the 置顶 label.
        assertTrue(waitFor(() -> screenText(projects).contains(TOWER + "\n置顶\n编号：XM2026001\n张三\n" + dates("1200") + "一分公司水泵更换")));
        // The pin is also saved in shared preferences under "100", where it must include project
        // 1200.
        assertTrue(AllCommonSpUtil.getProjectItemAddTop(projects, "100").contains("\"id\":\"1200\""));

        type(projects, R.id.edSearchBox, "水泵");
        click(projects.findViewById(R.id.ivSerch));
        // The search narrows the counters as well as the rows.
        assertTrue(waitFor(() -> screenText(projects).contains("总数\n1\n待进场\n1\n施工中\n0")));
        assertTrue(waitFor(() -> screenText(projects).contains("一分公司水泵更换") && !screenText(projects).contains(TOWER)));

        // Clearing the box brings the full list back without tapping search.
        type(projects, R.id.edSearchBox, "");
        assertTrue(waitFor(() -> screenText(projects).contains(TOWER)));
        tap(projects, "选择单位");
        Activity units = opened(projects);
        assertTrue(waitFor(() -> screenText(units).contains("示范物业一分公司")));
        tap(units, "示范物业一分公司");
        click(units.findViewById(R.id.tvConfirm));
        // Picking a unit filters the counters and rows the same way the search does.
        assertTrue(waitFor(() -> screenText(projects).contains("总数\n1\n待进场\n1\n施工中\n0")));
        assertTrue(waitFor(() -> screenText(projects).contains("一分公司水泵更换") && !screenText(projects).contains(TOWER)));
    }

    @Test
    public void kanbanShowsProceduresAndTheirRecords() {
        Activity kanban = openProject(TOWER);
        // The kanban header shows the total duration of 17 days.
        assertTrue(screenText(kanban).contains(TOWER + "\n总工期：\n17\n天"));
        assertTrue(screenText(kanban).contains("旧设备拆除\n新机组安装\n2\n调试运行"));
        Activity records = openProcedure(kanban, "新机组安装");
        // The record row is labelled with the task's doDate, read from the store rather than
        // written out here.
        String done = server.store().find("projectTasks", "id", "1230").getString("doDate");
        assertTrue(waitFor(() -> screenText(records).contains(done + "\n张三\n0\n30.0%")));
        tap(records, done);
        Activity record = opened(records);
        assertTrue(waitFor(() -> screenText(record).contains("内容：\n基础水平度\n标准：\n0至2mm\n1.5\nmm")));
        assertTrue(screenText(record).contains("完成机组就位\n查看异常\n查看备注"));
        // An existing record opens read-only, without a submit button.
        assertFalse(screenText(record).contains("提交"));
    }

    @Test
    public void fillConstructionRecord() {
        // Procedure 1211 is the one this test fills; its progress and status are reset afterwards.
        JSONObject proc = server.store().find("projectProcedures", "id", "1211");
        try {
            Activity kanban = openProject(TOWER);
            Activity records = openProcedure(kanban, "新机组安装");
            tap(records, "填写施工记录");
            Activity form = opened(records);
            assertTrue(waitFor(() -> screenText(form).contains("内容：\n基础水平度\n标准：\n0至2mm")));
            assertFalse(screenText(form).contains("上次进度"));
            tap(form, "提交");
            // Submitting with an unanswered content item opens a dialog naming that item.
            assertEquals("基础水平度，尚未完成作业！", dialogHint());
            confirm();
            type(form, R.id.edResult, "1");
            type(form, R.id.edRemark, "机组找平完成");
            click(form.findViewById(R.id.rlToolBarLeft)); // leaving keeps a draft, which the form reopens with
            tap(records, "填写施工记录");
            Activity draft = opened(records);
            assertTrue(screenText(draft).contains("机组找平完成"));
            tap(draft, "提交");
            assertTrue(waitFor(draft::isFinishing));
            // A successful submit finishes the kanban and the records list as well as the form.
            assertTrue(kanban.isFinishing() && records.isFinishing());
            JSONObject task = server.store().find("projectTasks", "remark", "机组找平完成");
            assertEquals("1211", task.getString("itemProcedureId"));
            // The stored task shows progress 100 for this required procedure.
            assertEquals(100, task.getIntValue("progress"));
            assertEquals("1", task.getJSONArray("details").getJSONObject(0).getString("inspectResult"));
            assertEquals("1221", task.getJSONArray("details").getJSONObject(0).getString("contentId"));
            // Both people on the project are recorded as doing the work.
            assertEquals(2, task.getJSONArray("doManList").size());
            // Completing the procedure sets its status to 2.
            assertEquals(2, proc.getIntValue("status"));
        } finally {
            // Puts back the seeded progress and status, and removes the task, even after a
            // failure.
            proc.put("progress", 30);
            proc.put("status", 1);
            server.store().remove("projectTasks", "remark", "机组找平完成");
        }
    }

    /** A procedure outside the required ones waits until those are done; its progress may not go back nor past 100. */
    @Test
    public void optionalProcedureWaitsForRequiredOnes() {
        JSONObject required = server.store().find("projectProcedures", "id", "1211");
        JSONObject optional = server.store().find("projectProcedures", "id", "1213");
        try {
            Activity records = openProcedure(openProject(TOWER), "调试运行");
            tap(records, "填写施工记录");
            // Procedure 1211 is at 30, so the optional one is refused.
            assertEquals("须先完成必填工序后再选择其他工序操作。", dialogHint());
            confirm();

            // The check reads the store when the button is tapped, so setting 1211 to 100 unlocks
            // the optional procedure.
            required.put("progress", 100);
            tap(records, "填写施工记录");
            Activity form = opened(records);
            assertTrue(waitFor(() -> screenText(form).contains("试运行记录")));
            // The optional procedure has no earlier progress, so the form shows 0.
            assertTrue(screenText(form).contains("上次进度：\n0"));
            type(form, R.id.edResult, "运行正常");
            type(form, R.id.edTotalProgress, "120");
            tap(form, "提交");
            // 120 is refused: progress must lie between the last progress, here 0, and 100.
            assertEquals("进度填写不能不小于上次进度且不能大于100", dialogHint());
            confirm();
            type(form, R.id.edTotalProgress, "60");
            tap(form, "提交");
            assertTrue(waitFor(form::isFinishing));
            // 60 is accepted and stored on procedure 1213.
            assertEquals(60, optional.getIntValue("progress"));
        } finally {
            // Restores both procedures and drops the task created for 1213.
            required.put("progress", 30);
            optional.put("progress", 0);
            optional.put("status", 0);
            server.store().remove("projectTasks", "itemProcedureId", "1213");
        }
    }

    @Test
    public void stopAndResumeProject() {
        JSONObject project = server.store().find("projects", "id", "1200");
        try {
            Activity projects = openTile("zhangsan", "项目管理");
            Activity kanban = kanbanOf(projects, TOWER);
            tap(kanban, "停工");
            Activity stop = opened(kanban);
            tap(stop, "提交");
            // A stop without a reason is refused with a toast.
            assertEquals("请填写停工原因", lastToast());
            type(stop, R.id.edReason, "等待设备到货");
            tap(stop, "提交");
            assertTrue(waitFor(stop::isFinishing));
            // Submitting the stop finishes the kanban as well.
            assertTrue(kanban.isFinishing());
            // A stopped project has status 2008.
            assertEquals(2008, project.getIntValue("status"));
            assertTrue(waitFor(() -> screenText(projects).contains("已停工\n1")));
            // the list has reloaded when the project's row wears the 停工中 badge (the kanban takes its status from the row)
            assertTrue(waitFor(() -> badge(projects, TOWER) == R.drawable.ims_proman_tinggongzhong));

            Activity stopped = kanbanOf(projects, TOWER);
            // Tapping the total stop time opens the stop history.
            tap(stopped, "累计停工：");
            Activity history = opened(stopped);
            // The stop record shows no photos and the reason entered.
            assertTrue(waitFor(() -> screenText(history).contains("照片0张\n等待设备到货")));
            tap(history, "项目人员");
            Activity people = opened(history);
            assertTrue(screenText(people).contains("张三\n李四"));
            tap(stopped, "开始施工");
            // Resuming asks for confirmation before anything is sent.
            assertEquals("是否重新开始施工？", dialogHint());
            confirm();
            assertTrue(waitFor(stopped::isFinishing));
            assertEquals(2006, project.getIntValue("status"));
            // Resuming sets status 2006 again and closes the first stop with an endDate.
            assertTrue(project.getJSONArray("stops").getJSONObject(0).containsKey("endDate"));
        } finally {
            // Restores the status and removes the stop history added by the test.
            project.put("status", 2006);
            project.remove("stops");
        }
    }

    /** A project's dates as its list row shows them. */
    private static String dates(String id) {
        JSONObject p = server.store().find("projects", "id", id);
        // Start and end date with 至 between, each on its own line, as the row shows them.
        return p.getString("startDate") + "\n至\n" + p.getString("endDate") + "\n";
    }

    /** The resource of the status badge on the project's list row. */
    private static int badge(Activity projects, String name) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Several views may contain the name; each is tried until one has a badge.
        projects.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Climbs to the view directly under the AdapterView, which is the whole row.
            while (v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
                v = (View) v.getParent();
            }
            View flag = v.findViewById(R.id.imgFlag);
            if (flag != null && flag.getBackground() != null) {
                // Robolectric's drawable shadow gives the resource the background was created
                // from, so it can be compared with an R.drawable id.
                return org.robolectric.Shadows.shadowOf(flag.getBackground()).getCreatedFromResId();
            }
        }
        // 0 is never a valid resource id, so a waitFor on a given badge keeps retrying until the
        // row has one.
        return 0;
    }

    /** Opens the project's kanban from the project list. */
    private static Activity openProject(String name) {
        // Always signs in as zhangsan, the project manager in these tests.
        return kanbanOf(openTile("zhangsan", "项目管理"), name);
    }

    private static Activity kanbanOf(Activity projects, String name) {
        assertTrue(waitFor(() -> screenText(projects).contains(name)));
        tap(projects, name);
        Activity kanban = opened(projects);
        // 调试运行 is the last procedure on the kanban; once it shows, the kanban has loaded.
        assertTrue(waitFor(() -> screenText(kanban).contains("调试运行")));
        return kanban;
    }

    /** Taps a procedure on the kanban: its construction records. */
    private static Activity openProcedure(Activity kanban, String name) {
        tap(kanban, name);
        // The records screen is whatever the tap opens next.
        return opened(kanban);
    }
}

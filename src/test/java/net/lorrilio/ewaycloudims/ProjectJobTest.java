package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import common.util.AllCommonSpUtil;

import org.junit.Test;

import static net.lorrilio.ewaycloudims.ExamJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 75-78: project management — browse projects, the kanban and its procedures, construction records, stop and resume. */
public class ProjectJobTest extends JobTest {
    private static final String TOWER = "示范大厦空调改造";

    @Test
    public void browseSearchAndPinProjects() {
        Activity projects = openTile("zhangsan", "项目管理");
        assertTrue(waitFor(() -> screenText(projects).contains(TOWER)));
        String shown = screenText(projects);
        assertTrue(shown.contains("总数\n2\n待进场\n1\n施工中\n1\n审批中\n0"));
        assertTrue(shown.contains("一分公司水泵更换\n编号：XM2026002\n李四\n2026-12-10\n至\n2026-12-31\n" + TOWER));

        View row = viewWithText(projects, TOWER);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        tap(projects, "置顶显示");
        assertTrue(waitFor(() -> screenText(projects).contains(TOWER + "\n置顶\n编号：XM2026001\n张三\n2026-12-01\n至\n2027-01-31\n一分公司水泵更换")));
        assertTrue(AllCommonSpUtil.getProjectItemAddTop(projects, "100").contains("\"id\":\"1200\""));

        ((EditText) projects.findViewById(R.id.edSearchBox)).setText("水泵");
        click(projects.findViewById(R.id.ivSerch));
        assertTrue(waitFor(() -> screenText(projects).contains("总数\n1\n待进场\n1\n施工中\n0")));
        assertTrue(waitFor(() -> !screenText(projects).contains(TOWER)));
    }

    @Test
    public void kanbanShowsProceduresAndTheirRecords() {
        Activity kanban = openProject(TOWER);
        assertTrue(waitFor(() -> screenText(kanban).contains("新机组安装")));
        System.out.println("KANBAN:\n" + screenText(kanban));
        tap(kanban, "新机组安装");
        Activity records = opened(kanban);
        boolean ok = waitFor(() -> screenText(records).contains("完成机组就位"));
        System.out.println("RECORDS:\n" + screenText(records) + " toast " + lastToast());
        InspectionJobTest.dump(records.getWindow().getDecorView(), "");
        assertTrue(ok);
        tap(records, "完成机组就位");
        Activity record = opened(records);
        assertTrue(waitFor(() -> screenText(record).contains("基础水平度")));
        System.out.println("RECORD:\n" + screenText(record));
    }

    /** Opens the project's kanban from the project list. */
    private static Activity openProject(String name) {
        Activity projects = openTile("zhangsan", "项目管理");
        assertTrue(waitFor(() -> screenText(projects).contains(name)));
        tap(projects, name);
        return opened(projects);
    }
}

package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Temporary sweep of helper "sweep-m" (deleted after use; never committed). */
public class SweepTmpSweepM extends JobTest {

    @Test
    public void flow() throws Exception {
        JSONObject f = JSONObject.parseObject("{\"companyId\":\"1\",\"initiatorId\":\"101\",\"initiatorName\":\"李四\",\"approvers\":[\"102\",\"100\"],"
                + "\"step\":1,\"checkStatus\":\"0\",\"history\":[{\"userId\":\"102\",\"name\":\"王五\",\"approverDate\":\"2026-12-14 10:00:00\",\"approverResult\":\"已同意\",\"approverDesc\":\"可以\"}],"
                + "\"copier\":[{\"employeId\":\"101\",\"name\":\"李四\"}],\"readBy\":[]}");
        f.fluentPut("flowType", "6").fluentPut("jobId", "1270").fluentPut("jobNo", "BX1").fluentPut("name", "委外维修费用审批").fluentPut("content", "费用");
        f.put("submitDate", "2026-12-15 10:00:00.000");
        server.store().add("flows", f);
        Activity main = signIn("zhangsan", "123456");
        EwayCustomMessageClickBean push = new EwayCustomMessageClickBean();
        push.setType("EWAY_FLOW");
        push.setId(f.getString("id"));
        ManagedEventBus.getInstance().post(push);
        Activity detail = next(main);
        visit(detail, "FlowItemDetail");
        ViewGroup grid = detail.findViewById(R.id.gridViewProcessCopy);
        if (grid.getChildCount() > 0) {
            try {
                click(grid.getChildAt(0).findViewById(R.id.ivHead));
                visit(next(detail), "ContactPeppleInfo");
            } catch (Throwable t) {
                log("copier tap: " + t);
            }
        }
        try {
            click(detail.findViewById(R.id.btnAgree));
            visit(next(detail), "FlowAgreeOrReback");
        } catch (Throwable t) {
            log("agree: " + t);
        }
        try {
            click(detail.findViewById(R.id.btnDetailOrder));
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            visit(next(main), "DetailOrder");
        } catch (Throwable t) {
            log("detailorder: " + t);
        }
    }

    static void visit(Activity a, String label) {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        StringBuilder out = new StringBuilder("SCREEN " + label + " " + a.getClass().getSimpleName() + "\n");
        check(a.getWindow().getDecorView(), out);
        out.append("  TEXT: ").append(screenText(a).replace('\n', '|')).append('\n');
        log(out.toString());
    }

    static void log(String s) {
        try {
            Files.write(Paths.get("/tmp/sweepm-out.txt"), (s + "\n").getBytes("UTF-8"), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String id(View v) {
        return v.getId() > 0xFFFFFF ? v.getResources().getResourceEntryName(v.getId()) : "";
    }

    static void check(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE || !v.isShown()) {
            return;
        }
        String problem = null;
        boolean list = v instanceof AbsListView || v instanceof android.support.v4.view.ViewPager || v instanceof android.support.v7.widget.RecyclerView;
        if (list) {
            if (v.getHeight() <= 0 || v.getWidth() <= 0) {
                problem = "list size " + v.getWidth() + "x" + v.getHeight() + " items " + (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null ? ((AbsListView) v).getAdapter().getCount() : -1);
            }
        } else if (v.hasOnClickListeners()) {
            try {
                JobTest.usable(v);
                out.append("   ok-click ").append(id(v)).append(' ').append(v instanceof TextView ? ((TextView) v).getText() : "").append('\n');
            } catch (AssertionError e) {
                problem = e.getMessage();
            }
        }
        if (v instanceof EditText && ((EditText) v).getHint() == null) {
            problem = (problem == null ? "" : problem + "; ") + "EditText without hint";
        }
        if (v instanceof EditText && (v.getHeight() <= 0 || v.getWidth() <= 0)) {
            problem = (problem == null ? "" : problem + "; ") + "EditText size " + v.getWidth() + "x" + v.getHeight();
        }
        if (problem != null) {
            StringBuilder sb = new StringBuilder();
            View q = v;
            for (int i = 0; i < 3 && q.getParent() instanceof View; i++) {
                q = (View) q.getParent();
                sb.append(q.getClass().getSimpleName()).append(':').append(id(q)).append(' ');
            }
            out.append("   BAD ").append(v.getClass().getSimpleName()).append(' ').append(id(v)).append(" : ").append(problem)
                    .append(" in ").append(sb).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

/* Part of the server stand-in: project management — projects, procedures, construction records, stops. */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.ApiError;
import server.Req;
import server.StandInServer;
import server.Store;

import static server.routes.Api.*;

public class ProjectRoutes {
    /** Project status: 2003 未开始, 2006 进行中, 2007 审批中, 2010 已完成, 2009 已延期, 2008 已停工. */
    private static final Object[][] COUNTS = {{"totalCount", 0}, {"undoCount", 2003}, {"doingCount", 2006}, {"doFlowCount", 2007},
            {"finishCount", 2010}, {"delayCount", 2009}, {"stopCount", 2008}};

    static void register(StandInServer s) {
        s.ims("app/project/item/status/count", r -> {
            List<JSONObject> all = projects(r);
            JSONObject d = new JSONObject(true);
            for (Object[] c : COUNTS) {
                d.put((String) c[0], count(all, p -> (int) c[1] == 0 || p.getIntValue("status") == (int) c[1]));
            }
            return d;
        });
        s.ims("app/project/item/page/list", r -> {
            int st = Integer.parseInt(param(r, "status", "0"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : projects(r)) {
                if (st == 0 || p.getIntValue("status") == st) {
                    rows.add(row(r.store, p));
                }
            }
            return page(r, rows);
        });
        s.ims("app/project/item/procedure/list", r -> {
            String item = need(r, "itemId");
            JSONArray out = new JSONArray();
            for (JSONObject ip : r.store.where("projectProcedures", x -> item.equals(x.getString("itemId")))) {
                out.add(pick(ip, "id", "procedureId", "name", "imgUrl", "workDay", "forceFlag", "progress", "status"));
            }
            return out;
        });
        s.ims("app/project/item/procedure/active", r -> {
            JSONObject ip = need(r, "projectProcedures", "itemProcedureId");
            ip.put("status", 1);
            JSONObject p = r.store.need("projects", "id", ip.getString("itemId"));
            if (p.getIntValue("status") == 2003) {
                p.put("status", 2006);
            }
            return null;
        });
        s.ims("app/project/item/procedure/detail", r -> {
            JSONObject ip = need(r, "projectProcedures", "itemProcedureId");
            JSONArray out = new JSONArray();
            for (Object c : ip.getJSONArray("contents")) {
                JSONObject cj = (JSONObject) c;
                JSONObject d = (JSONObject) cj.clone();
                d.put("contentId", cj.getString("id"));
                d.put("contentName", cj.getString("content"));
                // the form reads the range under these names (a finished task's details carry startValue/endValue)
                d.put("startingValue", cj.getString("startValue"));
                d.put("endingValue", cj.getString("endValue"));
                d.put("imgs", new JSONArray());
                out.add(d);
            }
            return out;
        });
        s.ims("app/project/task/canDoTask", r -> {
            // the project's required (forceFlag 1) procedures come first: until all are done, no other one may be worked on
            String item = need(r, "itemId");
            boolean open = !r.store.where("projectProcedures", x -> item.equals(x.getString("itemId"))
                    && x.getIntValue("forceFlag") == 1 && x.getFloatValue("progress") < 100).isEmpty();
            return o("doNewTaskFlag", open ? 0 : 1);
        });
        s.ims("app/project/task/findByItemProcedure", r -> {
            String proc = param(r, "procedureId");
            String item = param(r, "itemId");
            JSONArray out = new JSONArray();
            for (JSONObject t : newest(r.store.where("projectTasks", t -> (proc == null || proc.equals(t.getString("itemProcedureId")) || proc.equals(t.getString("procedureId")))
                    && (item == null || item.equals(t.getString("itemId")) || item.equals(t.getString("itemProcedureId")))), "doDate")) {
                JSONObject j = pick(t, "id", "doDate", "doManList", "doManName", "progress", "remark", "remarkPhoto", "taskRemark", "exceptions");
                j.put("exceptionCount", t.getJSONArray("exceptions") == null ? 0 : t.getJSONArray("exceptions").size());
                out.add(j);
            }
            return out;
        });
        s.ims("app/project/task/detail/findByTaskId", r -> {
            JSONArray d = need(r, "projectTasks", "taskId").getJSONArray("details");
            return d == null ? new JSONArray() : d;
        });
        s.ims("app/project/task/submit", r -> {
            JSONObject b = r.json();
            JSONObject ip = r.store.need("projectProcedures", "id", b.getString("itemProcedureId"));
            float now = ip.getFloatValue("progress");
            if (b.getFloatValue("progress") < now || b.getFloatValue("progress") > 100) {
                throw new ApiError(10002, "进度填写有误", now);
            }
            JSONObject u = r.user();
            JSONObject t = merge(new JSONObject(true), b, "itemProcedureId", "progress", "remark", "remarkPhoto", "taskRemark", "details", "exceptions", "doManList");
            t.put("itemId", ip.getString("itemId"));
            t.put("procedureId", ip.getString("procedureId"));
            t.put("doDate", Api.now());
            t.put("doManName", u.getString("name"));
            r.store.add("projectTasks", t);
            ip.put("progress", b.getFloatValue("progress"));
            ip.put("status", b.getFloatValue("progress") >= 100 ? 2 : 1);
            JSONObject p = r.store.need("projects", "id", ip.getString("itemId"));
            if (p.getIntValue("status") == 2003) {
                p.put("status", 2006);
            }
            // the record that completes the whole project asks for its approval (flow type 10, job = the project)
            if (row(r.store, p).getFloatValue("progress") >= 100 && FlowRoutes.hasFlow(r.store, "10")) {
                throw new ApiError(21402, "已提交，需要审批");
            }
            return null;
        });
        s.ims("app/project/item/stop/list", r -> {
            JSONArray st = need(r, "projects", "projectId").getJSONArray("stops");
            return st == null ? new JSONArray() : st;
        });
        s.ims("app/project/item/stop/changeStatus", r -> {
            JSONObject b = r.json();
            JSONObject p = r.store.need("projects", "id", b.getString("projectId"));
            boolean stopping = p.getIntValue("status") != 2008;
            JSONArray stops = p.getJSONArray("stops");
            if (stops == null) {
                stops = new JSONArray();
                p.put("stops", stops);
            }
            // a stop is one record (its reason and photos); the resume that follows ends it
            if (stopping) {
                stops.add(o("remark", b.getString("remark"), "images", b.getJSONArray("images") == null ? new JSONArray() : b.getJSONArray("images"),
                        "createdDate", Api.now()));
            } else if (!stops.isEmpty()) {
                stops.getJSONObject(stops.size() - 1).put("endDate", Api.now());
            }
            if (stopping) {
                p.put("statusBeforeStop", p.getIntValue("status"));
                p.put("status", 2008);
            } else {
                p.put("status", p.getIntValue("statusBeforeStop") == 0 ? 2006 : p.getIntValue("statusBeforeStop"));
            }
            return null;
        });
    }

    static List<JSONObject> projects(Req r) {
        String name = param(r, "name");
        String b = param(r, "startDate");
        String e = param(r, "endDate");
        return newest(r.store.where("projects", p -> inCompany(r, p) && match(name, p, "name", "code")
                && (e == null || day(p, "startDate").compareTo(e.substring(0, Math.min(10, e.length()))) <= 0)
                && (b == null || day(p, "endDate").compareTo(b.substring(0, Math.min(10, b.length()))) >= 0)), "startDate");
    }

    static JSONObject row(Store s, JSONObject p) {
        JSONObject j = pick(p, "id", "code", "name", "customerName", "startDate", "endDate", "status", "address", "top");
        j.put("companyName", companyName(s, p.getString("companyId")));
        j.put("managerName", empName(s, p.getString("managerId")));
        JSONArray members = new JSONArray();
        for (Object m : p.getJSONArray("members") == null ? new JSONArray() : p.getJSONArray("members")) {
            String id = String.valueOf(m);
            members.add(o("id", id, "employeId", id, "employeName", empName(s, id), "managerFlag", id.equals(p.getString("managerId")) ? 1 : 0,
                    "projectId", p.getString("id"), "chosed", false));
        }
        j.put("member", members);
        List<JSONObject> procs = s.where("projectProcedures", x -> p.getString("id").equals(x.getString("itemId")));
        int total = 0;
        float done = 0;
        for (JSONObject x : procs) {
            total += x.getIntValue("workDay");
            done += x.getIntValue("workDay") * x.getFloatValue("progress") / 100;
        }
        j.put("totalWorkDay", total);
        j.put("finishWorkDay", (int) done);
        j.put("progress", total == 0 ? 0 : 100 * done / total);
        long stopDays = 0;
        for (Object o : p.getJSONArray("stops") == null ? new JSONArray() : p.getJSONArray("stops")) {
            JSONObject st = (JSONObject) o;
            String end = st.getString("endDate") == null ? Api.today() : day(st, "endDate");
            stopDays += java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(day(st, "createdDate")), java.time.LocalDate.parse(end));
        }
        j.put("stopDayCount", String.valueOf(stopDays));
        j.put("showUpBtn", false);
        return j;
    }
}

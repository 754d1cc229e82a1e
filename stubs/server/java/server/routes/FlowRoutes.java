/* Part of the server stand-in: approval flows, leave and settlement statements. */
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

public class FlowRoutes {
    /** flowType → the collection holding its jobs: 1 巡检, 2 工单, 3 请假, 4/6 报修/维修, 5 保养, 10 工程. */
    static String jobList(String flowType) {
        switch (String.valueOf(flowType)) {
            case "1": return "inspectTasks";
            case "2": return "repairOrders";
            case "3": return "holidays";
            case "4": case "6": return "outerRepairs";
            case "5": return "outerChecks";
            case "10": return "projects";
            default: return "flowJobs";
        }
    }

    static String flowTypeOf(String inspectType) {
        return "1";
    }

    static boolean hasFlow(Store s, String flowType) {
        return s.find("flowDefs", "flowType", flowType) != null;
    }

    static void register(StandInServer s) {
        s.ims("app/flow/get", r -> {
            String type = need(r, "flowType");
            JSONObject def = r.store.find("flowDefs", "flowType", type);
            if (def == null) {
                throw new ApiError(20412, "未设置审批流程，无需审批");
            }
            JSONObject u = r.user();
            JSONObject dept = r.store.find("departments", "id", u.getString("deptId"));
            JSONArray nodes = nodes(r.store, def.getJSONArray("approvers"));
            return o("flowId", def.getString("id"), "name", def.getString("name"), "initiatorDept", dept == null ? "" : dept.getString("name"),
                    "initiatorDeptId", u.getString("deptId"), "isUserDefined", def.getIntValue("isUserDefined"), "node", nodes,
                    "firstApproverList", nodes.isEmpty() ? new JSONArray() : arr(List.of(nodes.get(0))), "copier", new JSONArray());
        });
        s.ims("app/flow/start", r -> {
            start(r, r.json());
            return null;
        });
        s.ims("app/flow/get/flow", r -> {
            String jobId = need(r, "jobId");
            List<JSONObject> fs = newest(r.store.where("flows", f -> jobId.equals(f.getString("jobId"))), "submitDate");
            if (fs.isEmpty()) {
                throw new ApiError(20412, "该任务没有审批流程");
            }
            return o("doId", fs.get(0).getString("id"));
        });
        s.ims("app/flow/approval/list", r -> {
            String me = r.user().getString("id");
            // no queryType (the 审批 list and its search): every flow that concerns me; WAIT, DONE, COPY or another: one kind
            String q = param(r, "queryType");
            // "0" is the filter's 全部 (the search screen sends it for no filter); "8,9" names two types
            String type = "0".equals(param(r, "flowType")) ? null : param(r, "flowType");
            String check = "0".equals(param(r, "checkStatus")) ? null : param(r, "checkStatus");
            String id = param(r, "id");
            String text = param(r, "searchValue");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : newest(r.store.where("flows", f -> (type == null || ids(type).contains(f.getString("flowType")))
                    && (check == null || check.equals(f.getString("checkStatus"))) && (id == null || id.equals(f.getString("id")))
                    && match(text, f, "jobNo", "name", "initiatorName", "content")), "submitDate")) {
                boolean wait = me.equals(current(f)) && "0".equals(f.getString("checkStatus"));
                boolean done = historyHas(f, me);
                boolean mine = me.equals(f.getString("initiatorId"));
                boolean copy = f.getJSONArray("copier") != null && f.getJSONArray("copier").toJSONString().contains("\"" + me + "\"");
                if (q == null ? wait || done || copy || mine : "WAIT".equals(q) ? wait : "DONE".equals(q) ? done : "COPY".equals(q) ? copy : mine) {
                    rows.add(listRow(r, f));
                }
            }
            return Store.page(rows, r.intParam("curPage", 0), 20);
        });
        s.ims("app/flow/unread/count", r -> {
            String me = r.user().getString("id");
            return count(r.store.where("flows", f -> me.equals(current(f)) && "0".equals(f.getString("checkStatus"))), f -> !readBy(f).contains(me));
        });
        s.ims("app/flow/approval/detail", r -> {
            JSONObject f = need(r, "flows", "doId");
            String me = r.user().getString("id");
            JSONObject ini = r.store.find("employees", "id", f.getString("initiatorId"));
            JSONObject dept = ini == null ? null : r.store.find("departments", "id", ini.getString("deptId"));
            JSONObject d = listRow(r, f);
            d.put("checkNo", f.getString("jobNo"));
            d.put("name", f.getString("name"));
            d.put("jobId", f.getString("jobId"));
            d.put("initiatorDept", dept == null ? "" : dept.getString("name"));
            d.put("initiatorHeadImage", ini == null ? "" : ini.getString("headImg"));
            d.put("selectFlag", f.getIntValue("selectFlag"));
            d.put("operateFlag", me.equals(current(f)) && "0".equals(f.getString("checkStatus")) ? 1 : 0);
            d.put("history", f.getJSONArray("history"));
            d.put("copier", f.getJSONArray("copier") == null ? new JSONArray() : f.getJSONArray("copier"));
            return d;
        });
        s.ims("app/flow/read", r -> {
            JSONObject f = need(r, "flows", "doId");
            String me = r.user().getString("id");
            if (!readBy(f).contains(me)) {
                readBy(f).add(me);
            }
            return null;
        });
        s.ims("app/flow/approval", r -> {
            JSONObject b = r.json();
            JSONObject f = r.store.need("flows", "id", b.getString("doId"));
            JSONObject u = r.user();
            if (!u.getString("id").equals(current(f)) || !"0".equals(f.getString("checkStatus"))) {
                throw new ApiError(20411, "您不是当前审批人或流程已结束");
            }
            boolean ok = "ACCEPT".equals(b.getString("approvalResult"));
            f.getJSONArray("history").add(o("userId", u.getString("id"), "employeId", u.getString("id"), "name", u.getString("name"),
                    "headImage", u.getString("headImg"), "approverDate", now(), "approverResult", ok ? "已同意" : "已拒绝",
                    "approverDesc", b.getString("approvalDesc"), "imagePath", b.getString("imagePath")));
            String next = b.getString("nextApprover");
            JSONArray approvers = f.getJSONArray("approvers");
            if (ok && next != null && !next.isEmpty()) {
                approvers.add(f.getIntValue("step") + 1, next);
            }
            f.put("step", f.getIntValue("step") + 1);
            if (!ok) {
                f.put("checkStatus", "2");
                settle(r, f, false);
            } else if (f.getIntValue("step") >= approvers.size()) {
                f.put("checkStatus", "1");
                settle(r, f, true);
            }
            return null;
        });
        s.ims("app/flow/approver/list", r -> people(r, r.user().getString("companyId")));
        s.ims("app/flow/initiator/dept", r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            for (JSONObject d : r.store.where("departments", d -> d.getString("id").equals(u.getString("deptId")))) {
                out.add(o("id", d.getString("id"), "name", d.getString("name"), "type", "DEPT"));
            }
            return out;
        });
        s.ims("app/flow/getLinkDeductList", r -> arr(r.store.where("deductItems", x -> true)));
        s.ims("app/flow/submitCheckDeduct", r -> {
            for (Object x : com.alibaba.fastjson.JSON.parseArray(r.rawBody())) {
                JSONObject d = (JSONObject) x;
                JSONObject rec = pick(d, "name", "money", "remark", "img", "sortNo", "linkDeductProtocolId");
                rec.put("settlementId", d.getString("settlementId"));
                r.store.add("deductions", rec);
            }
            return null;
        });
        s.ims("app/flow/getSettlementDeductList", r -> {
            String sid = param(r, "settlementId");
            JSONArray out = new JSONArray();
            for (JSONObject d : r.store.where("deductions", d -> sid == null || d.getString("settlementId") == null || sid.equals(d.getString("settlementId")))) {
                out.add(pick(d, "name", "money", "remark"));
            }
            return out;
        });
        s.ims("app/customer/settlement/info", r -> {
            String jobId = need(r, "jobId");
            JSONObject st = r.store.need("settlements", "id", jobId);
            return st;
        });

        // leave
        s.ims("app/holiday/insert", r -> {
            JSONObject b = r.json();
            JSONObject h = b.getJSONObject("holiday");
            if (h == null || h.getString("beginTime") == null) {
                throw new ApiError(1, "请填写请假信息");
            }
            JSONObject u = r.user();
            JSONObject rec = merge(new JSONObject(true), h);
            rec.put("employeeId", u.getString("id"));
            rec.put("employeeName", u.getString("name"));
            rec.put("createdDate", now());
            JSONObject flow = b.getJSONObject("flow");
            // the form asks for approval with result 2003; 2010 (within the month's limit) needs none
            boolean withFlow = flow != null && "2003".equals(h.getString("result")) && hasFlow(r.store, "3");
            rec.put("result", withFlow ? 2009 : 2010);
            r.store.add("holidays", rec);
            if (withFlow) {
                flow.put("jobId", rec.getString("id"));
                flow.put("flowType", "3");
                flow.put("name", "请假：" + rec.getString("title"));
                rec.put("doId", start(r, flow).getString("id"));
            }
            return null;
        });
        s.ims("app/holiday/history", r -> {
            String me = r.user().getString("id");
            String id = param(r, "id");
            String type = param(r, "type");
            String title = param(r, "title");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject h : newest(r.store.where("holidays", h -> (id != null ? id.equals(h.getString("id")) || id.equals(h.getString("doId"))
                    : me.equals(h.getString("employeeId"))) && (type == null || type.equals(h.getString("type"))) && match(title, h, "title", "reason")),
                    "createdDate")) {
                rows.add(h);
            }
            return Store.page(rows, r.intParam("curPage", 0), 20);
        });
        s.ims("app/holiday/sum", r -> {
            String me = r.user().getString("id");
            String year = today().substring(0, 4);
            double sum = 0;
            for (JSONObject h : r.store.where("holidays", h -> me.equals(h.getString("employeeId")) && h.getIntValue("result") != 2001
                    && String.valueOf(h.getString("beginTime")).startsWith(year))) {
                sum += h.getDoubleValue("dayCount");
            }
            return o("sumTimes", sum, "limitTimes", r.store.object("company").getIntValue("holidayLimit"));
        });
        s.ims("app/holiday/closetask", r -> {
            JSONObject h = r.store.find("holidays", "id", need(r, "id"));
            if (h == null) {
                h = r.store.need("holidays", "doId", need(r, "id"));
            }
            // the approver's switch 继续检测 (on by default) sends 1: the applicant's inspections go on; off (0) closes them
            if ("0".equals(param(r, "closeTask")) || "false".equals(param(r, "closeTask"))) {
                String who = h.getString("employeeId");
                for (JSONObject t : r.store.where("inspectTasks", t -> CheckRoutes.isOpen(t) && CheckRoutes.accepters(t).contains(who))) {
                    t.put("flowStatus", 2001);
                    step(r, t, "请假关闭任务");
                }
            }
            return null;
        });
    }

    static JSONArray nodes(Store s, JSONArray approvers) {
        JSONArray out = new JSONArray();
        for (Object a : approvers == null ? new JSONArray() : approvers) {
            JSONObject e = s.find("employees", "id", a);
            out.add(o("approver", String.valueOf(a), "approverName", e == null ? "" : e.getString("name"), "approverType", "1",
                    "accessType", "1", "headImage", e == null ? "" : e.getString("headImg")));
        }
        return out;
    }

    static JSONArray people(Req r, String companyId) {
        JSONArray out = new JSONArray();
        for (JSONObject e : r.store.where("employees", e -> companyId.equals(e.getString("companyId")))) {
            out.add(o("id", e.getString("id"), "employeId", e.getString("id"), "name", e.getString("name"), "headImage", e.getString("headImg"), "type", "USER"));
        }
        return out;
    }

    /** Starts a flow (FlowUpStartBean) on a job; returns the flow record (its id is the doId). */
    static JSONObject start(Req r, JSONObject b) {
        String type = String.valueOf(b.get("flowType"));
        JSONObject def = b.getString("flowId") == null ? r.store.find("flowDefs", "flowType", type) : r.store.find("flowDefs", "id", b.getString("flowId"));
        JSONArray approvers = new JSONArray();
        JSONArray node = b.getJSONArray("node");
        for (Object n : node == null ? new JSONArray() : node) {
            String a = n instanceof JSONObject ? ((JSONObject) n).getString("approver") : String.valueOf(n);
            if (a != null && !a.isEmpty()) {
                approvers.add(a);
            }
        }
        if (approvers.isEmpty() && def != null) {
            approvers.addAll(def.getJSONArray("approvers"));
        }
        if (approvers.isEmpty()) {
            throw new ApiError(20412, "未设置审批人，无需审批");
        }
        JSONObject u = r.user();
        String jobId = b.getString("jobId");
        JSONObject job = r.store.find(jobList(type), "id", jobId);
        JSONArray copier = new JSONArray();
        for (Object c : b.getJSONArray("copier") == null ? new JSONArray() : b.getJSONArray("copier")) {
            String id = c instanceof JSONObject ? ((JSONObject) c).getString("employeId") : String.valueOf(c);
            copier.add(o("employeId", id, "name", empName(r.store, id)));
        }
        JSONObject f = o("flowId", def == null ? null : def.getString("id"), "flowType", type, "jobId", jobId,
                "jobNo", job == null ? jobId : firstOf(job, "orderNo", "taskNo", "code", "checkno", "title"),
                "name", b.getString("name") != null ? b.getString("name") : def == null ? "" : def.getString("name"),
                "content", job == null ? "" : firstOf(job, "contentDesc", "name", "reason", "repairdesc", "checkname", "remark"),
                "companyId", job != null && job.getString("companyId") != null ? job.getString("companyId") : u.getString("companyId"),
                "initiatorId", u.getString("id"), "initiatorName", u.getString("name"), "submitDate", now(),
                "approvers", approvers, "step", 0, "checkStatus", "0", "history", new JSONArray(), "copier", copier, "readBy", new JSONArray());
        r.store.add("flows", f);
        if (job != null) {
            step(r, job, "提交审批");
            if ("10".equals(type)) {
                job.put("status", 2007);
            }
        }
        return f;
    }

    static String firstOf(JSONObject j, String... keys) {
        for (String k : keys) {
            if (j.getString(k) != null) {
                return j.getString(k);
            }
        }
        return "";
    }

    static String current(JSONObject f) {
        JSONArray a = f.getJSONArray("approvers");
        int i = f.getIntValue("step");
        return i < a.size() ? a.getString(i) : null;
    }

    static boolean historyHas(JSONObject f, String me) {
        for (Object h : f.getJSONArray("history")) {
            if (me.equals(((JSONObject) h).getString("userId"))) {
                return true;
            }
        }
        return false;
    }

    static JSONArray readBy(JSONObject f) {
        JSONArray a = f.getJSONArray("readBy");
        if (a == null) {
            a = new JSONArray();
            f.put("readBy", a);
        }
        return a;
    }

    static JSONObject listRow(Req r, JSONObject f) {
        String me = r.user().getString("id");
        return o("doId", f.getString("id"), "flowType", f.getString("flowType"), "jobNo", f.getString("jobNo"),
                "initiatorName", f.getString("initiatorName"), "companyName", companyName(r.store, f.getString("companyId")),
                "checkDesc", checkDesc(f), "submitDate", f.getString("submitDate"), "checkStatus", f.getString("checkStatus"),
                "readFlag", readBy(f).contains(me) ? "1" : "0");
    }

    /** The flow's state as the lists show it. */
    static String checkDesc(JSONObject f) {
        String st = f.getString("checkStatus");
        return "1".equals(st) ? "已同意" : "2".equals(st) ? "已拒绝" : "审批中";
    }

    /** The end of a flow moves its job on: approved → finished, returned → back to work. */
    static void settle(Req r, JSONObject f, boolean ok) {
        JSONObject job = r.store.find(jobList(f.getString("flowType")), "id", f.getString("jobId"));
        if (job == null) {
            return;
        }
        switch (f.getString("flowType")) {
            case "3":
                job.put("result", ok ? 2010 : 2001);
                break;
            case "10":
                job.put("status", ok ? 2010 : 2006);
                break;
            case "4": case "5": case "6":
                job.put("checking", "0");
                break;
            default:
                job.put("flowStatus", ok ? 2010 : 2006);
                if (ok && "2".equals(f.getString("flowType"))) {
                    OrderRoutes.finished(r.store, job);
                }
        }
        step(r, job, ok ? "审批通过" : "审批退回");
    }
}

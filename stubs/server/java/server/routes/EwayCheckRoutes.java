/* Part of the server stand-in: second-app maintenance checks (保养), their offline check data, results, confirmations, plans, and the old EWay calls for them. */
package server.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ApiError;
import server.Req;
import server.StandInServer;
import server.Store;

import static server.routes.Api.*;

public class EwayCheckRoutes {
    /**
     * The list tabs the app sends as flowFlag, their count field of app/outercheck/countcheck and the status codes
     * (recordflag) each holds: 1 待保养, 2 保养中, 5 待确认, 6 已过期, 3 已保养, 4 取消 (0 全部). Codes: 2003 to take,
     * 2005 dispatched, 2006 taken (to sign in), 2007 signed in, 2008 on hold, 2009 done (the customer confirms),
     * 2010 confirmed, 2013 expired, 2001 cancelled.
     */
    static final String[][] TABS = {{"1", "dbycount", "2003", "2005", "2006"}, {"2", "byzcount", "2007", "2008"}, {"5", "dqrcount", "2009"},
            {"6", "ygqcount", "2013"}, {"3", "ybycount", "2010"}, {"4", "cancel", "2001"}};

    static void register(StandInServer s) {
        s.ims("app/outercheck/checklist", r -> {
            String flag = param(r, "flowFlag");
            // the provider's list has no status tabs: its "1" is all the work not yet confirmed (to take, in progress, to confirm)
            boolean providerWork = "1".equals(flag) && "1401".equals(r.user().getString("tenancyType"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : checks(r)) {
                if (providerWork ? List.of("2003", "2005", "2006", "2007", "2008", "2009").contains(c.getString("recordflag"))
                        : EwayRepairRoutes.inTab(TABS, flag, c.getString("recordflag"))) {
                    rows.add(row(r, c));
                }
            }
            return page(r, rows).getJSONArray("rows");
        });
        s.ims("app/outercheck/countcheck", r -> {
            List<JSONObject> all = checks(r);
            JSONObject d = o("allcount", all.size());
            for (String[] t : TABS) {
                d.put(t[1], count(all, c -> EwayRepairRoutes.inTab(TABS, t[0], c.getString("recordflag"))));
            }
            return d;
        });
        s.ims("app/outercheck/getflowstatus", r -> EwayRepairRoutes.flowStatus(r, need(r, "jobid"), "5"));
        s.ims("app/outercheck/hasflow", r -> EwayRepairRoutes.hasFlow(r, need(r, "jobid")));
        s.ims("app/outercheck/flow/history", r -> EwayRepairRoutes.flowHistory(r, need(r, "id")));
        s.ims("app/outercheck/getconfirmtype", r -> EwayRepairRoutes.confirmTypes(r));
        s.ims("app/outercheck/getcustomer", r -> EwayRepairRoutes.customers(r, need(r, "outerChecks", "jobid").getString("companyId")));
        s.ims("app/outercheck/confirm/getmsg", r -> LoginRoutes.sendCode(r.store, need(r, "confirmtel")));
        s.ims("app/outercheck/confirm/saveconfirm", r -> {
            JSONObject b = r.json();
            JSONObject c = r.store.need("outerChecks", "id", b.getString("checkid"));
            if (b.getString("verifycode") != null && !b.getString("verifycode").isEmpty()) {
                LoginRoutes.checkCode(r.store, b.getString("confirmtel"), b.getString("verifycode"));
            }
            c.put("confirm", merge(new JSONObject(true), b));
            return move(r, c, "2010", "客户确认", "2009");
        });
        s.ims("app/outercheck/rebut", r -> move(r, need(r, "outerChecks", "checkid"), "2007", "驳回：" + param(r, "remark", ""), "2009"));
        s.ims("app/outercheck/getjob", r -> {
            JSONObject c = need(r, "outerChecks", "checkid");
            c.put("employeeid", r.user().getString("id"));
            c.put("employeename", r.user().getString("name"));
            return move(r, c, "2006", "接单", "2003,2005");
        });
        s.ims("app/outercheck/sendjob", r -> {
            JSONObject c = need(r, "outerChecks", "checkid");
            c.put("employeeid", need(r, "employeeid"));
            c.put("employeename", empName(r.store, c.getString("employeeid")));
            return move(r, c, "2005", "派单给" + c.getString("employeename"), "2003,2005,2006");
        });
        s.ims("app/outercheck/signin", r -> {
            JSONObject c = need(r, "outerChecks", "checkid");
            c.put("signAddr", param(r, "signAddr", param(r, "addr")));
            c.put("isSignConfirm", "0");
            return move(r, c, "2007", "签到", "2006");
        });
        s.ims("app/outercheck/opermsg", r -> {
            JSONObject c = need(r, "outerChecks", "checkid");
            JSONArray st = new JSONArray();
            int i = 1;
            for (Object x : steps(c)) {
                JSONObject sj = (JSONObject) x;
                st.add(o("steporder", i++, "stepname", sj.getString("flowDesc"), "flowDesc", sj.getString("flowDesc"), "createdDate", sj.getString("createdDate"),
                        "enddate", sj.getString("createdDate"), "domanname", sj.getString("operatorName"), "phone", sj.getString("phone"), "domantel", sj.getString("phone")));
            }
            return o("checkid", c.getString("id"), "checkno", c.getString("checkno"), "companyname", companyName(r.store, c.getString("companyId")),
                    "customername", companyName(r.store, c.getString("companyId")), "step", st);
        });
        s.ims("app/check/sign/code/get", r -> EwayRepairRoutes.signCode(r.store, need(r, "outerChecks", "checkid")));
        s.ims("app/check/sign/code/confirm", r -> {
            JSONObject c = r.store.find("outerChecks", "id", need(r, "checkid"));
            if (c == null) {
                c = need(r, "outerRepairs", "checkid");
            }
            EwayRepairRoutes.checkSign(c, need(r, "code"));
            step(r, c, "签到码确认");
            return null;
        });
        s.ims("app/outercheck/cyctype", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject d : r.store.where("dictionary", d -> "CYC_TYPE".equals(d.getString("code")))) {
                out.add(o("codevalue", d.getString("id"), "codename", d.getString("name")));
            }
            return out;
        });
        s.ims("app/outercheck/getdeviceandcontentlist", r -> {
            // the order's devices per device type, and its check contents per project
            JSONObject c = need(r, "outerChecks", "jobid");
            Map<String, JSONObject> types = new java.util.LinkedHashMap<>();
            Map<String, JSONObject> projects = new java.util.LinkedHashMap<>();
            for (JSONObject d : devices(r.store, c, null)) {
                types.computeIfAbsent(d.getString("devicetypeid"), k -> o("devicetypeid", k, "devicetypename", d.getString("devicetypename"), "dcnt", 0))
                        .merge("dcnt", 1, (a, b) -> (Integer) a + (Integer) b);
                for (Object pos : d.getJSONArray("position")) {
                    for (Object x : ((JSONObject) pos).getJSONArray("project")) {
                        JSONObject pr = (JSONObject) x;
                        projects.computeIfAbsent(pr.getString("projectid"), k -> o("contentid", k, "checkprojectname", pr.getString("checkprojectname"), "ccnt", 0))
                                .merge("ccnt", pr.getIntValue("ccnt"), (a, b) -> (Integer) a + (Integer) b);
                    }
                }
            }
            return o("devicelist", arr(types.values()), "checkcontentlist", arr(projects.values()));
        });
        s.ims("app/outercheck/detail/getcheck", r -> {
            JSONObject c = need(r, "outerChecks", "checkid");
            String t = param(r, "devicetypeid");
            String q = param(r, "searchname");
            JSONArray out = new JSONArray();
            for (JSONObject d : devices(r.store, c, t)) {
                if (match(q, d, "devicename", "devicecode")) {
                    out.add(d);
                }
            }
            return out;
        });
        s.ims("app/outercheck/detail/getcheckdevicetype", r -> deviceTypes(r.store, devices(r.store, need(r, "outerChecks", "checkid"), null)));
        s.ims("app/outercheck/detail/getAddDeviceType", r -> deviceTypes(r.store, addable(r)));
        s.ims("app/outercheck/detail/getAddDeviceList", r -> {
            String t = param(r, "deviceTypeId");
            JSONArray out = new JSONArray();
            for (JSONObject d : addable(r)) {
                if (t == null || t.equals(d.getString("devicetypeid"))) {
                    out.add(d);
                }
            }
            return out;
        });
        s.ims("app/outercheck/detail/getemptycheckdetail", r -> {
            JSONObject c = need(r, "outerChecks", "checkid");
            JSONArray out = new JSONArray();
            for (JSONObject d : devices(r.store, c, null)) {
                if (!"1".equals(d.getString("recordflag"))) {
                    out.add(d.getString("deviceid"));
                }
            }
            return out;
        });
        s.ims("app/outercheck/detail/savecheckproject", r -> {
            // one project's results on one device; the device counts as checked, with result 0 when a content has a risk (riskresult not 2901)
            JSONObject b = r.json();
            JSONObject c = r.store.need("outerChecks", "id", b.getString("checkid"));
            JSONObject rec = c.getJSONObject("records");
            if (rec == null) {
                rec = new JSONObject(true);
                c.put("records", rec);
            }
            JSONObject dev = rec.getJSONObject(b.getString("deviceid"));
            if (dev == null) {
                dev = o("contents", new JSONObject(true));
                rec.put(b.getString("deviceid"), dev);
            }
            JSONArray saved = new JSONArray();
            for (Object x : b.getJSONArray("check") == null ? new JSONArray() : b.getJSONArray("check")) {
                JSONObject one = (JSONObject) x;
                dev.getJSONObject("contents").put(one.getString("checkdetailid"), one);
                saved.add(one.getString("checkdetailid"));
            }
            boolean risk = false;
            for (Object x : dev.getJSONObject("contents").values()) {
                String rr = ((JSONObject) x).getString("riskresult");
                risk |= rr != null && !rr.isEmpty() && !"2901".equals(rr);
            }
            dev.put("result", risk ? "0" : "1");
            return saved;
        });
        s.ims("app/outercheck/detail/savecheck", r -> {
            JSONObject b = r.json();
            JSONObject c = r.store.need("outerChecks", "id", b.getString("checkid"));
            merge(c, b, "descstr", "confirmtype", "check", "record");
            c.put("dodate", now());
            return move(r, c, "2009", "提交保养结果", "2007,2008,2009");
        });
        s.ims("app/outercheck/detail/addOrRecoveryCheckDevice", r -> {
            for (Object x : JSON.parseArray(r.rawBody())) {
                JSONObject b = (JSONObject) x;
                JSONObject c = r.store.need("outerChecks", "id", b.getString("checkId"));
                JSONArray ids = c.getJSONArray("deviceIds");
                if (!ids.contains(b.getString("deviceId"))) {
                    ids.add(b.getString("deviceId"));
                }
                stopped(c).remove(b.getString("deviceId"));
            }
            return null;
        });
        s.ims("app/outercheck/detail/stopCheckDevice", r -> {
            for (Object x : JSON.parseArray(r.rawBody())) {
                JSONObject b = (JSONObject) x;
                JSONObject c = r.store.need("outerChecks", "id", b.getString("checkId"));
                c.getJSONArray("deviceIds").remove(b.getString("deviceId"));
                stopped(c).put(b.getString("deviceId"), b.getString("remark"));
            }
            return null;
        });
        s.ims("app/outercheck/detail/getStopDeviceList", r -> {
            JSONObject c = need(r, "outerChecks", "checkId");
            JSONArray out = new JSONArray();
            for (Map.Entry<String, Object> e : stopped(c).entrySet()) {
                JSONObject d = r.store.find("devices", "id", e.getKey());
                if (d != null) {
                    out.add(o("deviceid", d.getString("id"), "devicecode", d.getString("code"), "devicename", d.getString("name"),
                            "pictureurl", d.getString("img"), "remark", e.getValue(), "ivChosed", false));
                }
            }
            return out;
        });
        s.ims("app/outercheck/checkresult", r -> {
            // counts over the order's check points; a risk per content whose riskresult is not 2901 (normal),
            // or per device found not normal without content records: 2902 low, 2903 middle, 2904 high
            JSONObject c = need(r, "outerChecks", "checkid");
            int projects = 0;
            int positions = 0;
            int contents = 0;
            int[] risks = new int[3];
            for (Object id : c.getJSONArray("deviceIds")) {
                JSONObject d = r.store.find("devices", "id", id);
                if (d == null) {
                    continue;
                }
                for (Object x : positions(r.store, c, d)) {
                    positions++;
                    projects += ((JSONObject) x).getJSONArray("project").size();
                    contents += ((JSONObject) x).getIntValue("ccnt");
                }
                JSONObject rec = c.getJSONObject("records") == null ? null : c.getJSONObject("records").getJSONObject(String.valueOf(id));
                JSONObject cs = rec == null ? null : rec.getJSONObject("contents");
                if (cs == null && rec != null && "0".equals(rec.getString("result"))) {
                    risks[0]++;
                }
                for (Object x : cs == null ? new JSONArray() : cs.values()) {
                    String rr = String.valueOf(((JSONObject) x).getString("riskresult"));
                    if (rr.matches("290[234]")) {
                        risks[rr.charAt(3) - '2']++;
                    }
                }
            }
            int score = Math.max(0, 100 - 5 * risks[0] - 10 * risks[1] - 20 * risks[2]);
            // the grade the result screen shows as a face: A/B smile, C/D normal, E/F cry
            String level = score >= 95 ? "A" : score >= 85 ? "B" : score >= 75 ? "C" : score >= 60 ? "D" : score >= 40 ? "E" : "F";
            return o("resultid", c.getString("id"), "score", String.valueOf(score), "risktype", level,
                    "riskdesc", risks[0] + risks[1] + risks[2] == 0 ? "设备运行正常" : "发现" + (risks[0] + risks[1] + risks[2]) + "项风险，请及时处理",
                    "projectcount", String.valueOf(projects), "positioncount", String.valueOf(positions), "contentcount", String.valueOf(contents),
                    "dfxcount", String.valueOf(risks[0]), "zfxcount", String.valueOf(risks[1]), "gfxcount", String.valueOf(risks[2]));
        });
        s.ims("app/outercheck/checkresultdetails", r -> {
            // per device (of the type asked), its recorded contents with the risk asked for (2902 low, 2903 middle, 2904 high)
            JSONObject c = need(r, "outerChecks", "checkid");
            String t = param(r, "devicetypeid");
            String risk = param(r, "risktype");
            JSONArray out = new JSONArray();
            for (JSONObject d : devices(r.store, c, t)) {
                JSONArray content = riskContents(c, d, risk);
                if (!content.isEmpty()) {
                    out.add(o("deviceid", d.getString("deviceid"), "devicename", d.getString("devicename"), "devicecode", d.getString("devicecode"),
                            "devicemodel", d.getString("devicemodel"), "devicetypename", d.getString("devicetypename"), "content", content));
                }
            }
            return out;
        });
        s.ims("app/outercheck/getcheckhistory", r -> {
            JSONObject b = r.json();
            String dev = b.getString("deviceid");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : newest(r.store.where("outerChecks", c -> c.getJSONArray("deviceIds").contains(dev) && c.getString("dodate") != null
                    && inDates(r, c, "dodate")), "dodate")) {
                JSONObject rec = c.getJSONObject("records") == null ? null : c.getJSONObject("records").getJSONObject(dev);
                // one row per check content of the device: 正常, 异常 (a risk other than 2901) or 未检查
                JSONObject cs = rec == null || rec.getJSONObject("contents") == null ? new JSONObject() : rec.getJSONObject("contents");
                JSONArray position = new JSONArray();
                int normal = 0;
                int risky = 0;
                JSONObject d = r.store.find("devices", "id", dev);
                for (Object pos : d == null ? new JSONArray() : positions(r.store, c, d)) {
                    for (Object pr : ((JSONObject) pos).getJSONArray("project")) {
                        for (Object ct : ((JSONObject) pr).getJSONArray("content")) {
                            JSONObject one = cs.getJSONObject(((JSONObject) ct).getString("checkdetailid"));
                            boolean risk = one != null && isRisk(one);
                            normal += one != null && !risk ? 1 : 0;
                            risky += risk ? 1 : 0;
                            position.add(o("positionid", ((JSONObject) pos).getString("positionid"), "positionname", ((JSONObject) pos).getString("checkpositionname"),
                                    "checkcontentname", ((JSONObject) ct).getString("checkcontentname"), "checkresult", one == null ? "未检查" : risk ? "异常" : "正常"));
                        }
                    }
                }
                rows.add(o("checkid", c.getString("id"), "checkno", c.getString("checkno"), "dodate", c.getString("dodate"), "plandate", c.getString("begindate"),
                        "recordflag", c.getString("recordflag"), "totalcount", position.size(), "normalcount", normal, "exceptioncount", risky, "position", position));
            }
            return page(r, rows).getJSONArray("rows");
        });
        s.ims("app/outercheck/getcheckdate", r -> {
            String dev = r.json().getString("deviceid");
            JSONArray out = new JSONArray();
            for (JSONObject c : r.store.where("outerChecks", c -> c.getJSONArray("deviceIds").contains(dev) && c.getString("dodate") != null && inDates(r, c, "dodate"))) {
                out.add(day(c, "dodate"));
            }
            return out;
        });
        s.ims("app/outercheck/getcheckexception", r -> {
            // the device's recorded contents on the order that have a risk
            JSONObject c = need(r, "outerChecks", "checkid");
            JSONObject d = r.store.need("devices", "id", need(r, "deviceid"));
            return riskContents(c, device(r.store, c, d), null);
        });

        // plans
        s.ims("app/check/plan/count", r -> {
            List<JSONObject> all = plans(r);
            return arr(List.of(o("name", "全部", "value", all.size(), "conditionType", "0"),
                    o("name", "进行中", "value", count(all, p -> finished(r.store, p) < p.getJSONArray("dates").size()), "conditionType", "1"),
                    o("name", "已完成", "value", count(all, p -> finished(r.store, p) >= p.getJSONArray("dates").size()), "conditionType", "2")));
        });
        s.ims("app/check/plan/list", r -> {
            String ct = param(r, "conditionType", "0");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : plans(r)) {
                boolean done = finished(r.store, p) >= p.getJSONArray("dates").size();
                if ("0".equals(ct) || "2".equals(ct) == done) {
                    JSONObject j = pick(p, "id", "code", "name", "specialtyName");
                    j.put("companyName", companyName(r.store, p.getString("companyId")));
                    j.put("belongCompanyName", j.getString("companyName"));
                    j.put("checkCompanyName", companyName(r.store, p.getString("checkCompanyId")));
                    j.put("planCount", p.getJSONArray("dates").size());
                    j.put("finishCount", finished(r.store, p));
                    rows.add(j);
                }
            }
            return page(r, rows).getJSONArray("rows");
        });
        s.ims("app/check/plan/detail/count", r -> {
            List<JSONObject> d = planChecks(r, null);
            return arr(List.of(o("name", "全部", "value", d.size(), "conditionType", "0"),
                    o("name", "未完成", "value", count(d, c -> !"2010".equals(c.getString("recordflag"))), "conditionType", "1"),
                    o("name", "已完成", "value", count(d, c -> "2010".equals(c.getString("recordflag"))), "conditionType", "2")));
        });
        s.ims("app/check/plan/detail/date", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : planChecks(r, null)) {
                out.add(o("checkDate", c.getString("begindate"), "color", "2010".equals(c.getString("recordflag")) ? "#4CAF50" : "#FF9800"));
            }
            return out;
        });
        s.ims("app/check/plan/detail/list", r -> planRows(r, planChecks(r, param(r, "checkDate"))));
        s.ims("app/check/plan/date/check", r -> planRows(r, planChecks(r, param(r, "checkDate", param(r, "chosedDate")))));
        s.ims("app/check/plan/get/check", r -> {
            List<JSONObject> cs = planChecks(r, param(r, "checkDate", param(r, "chosedDate")));
            if (cs.isEmpty()) {
                throw new ApiError(1, "该日期没有保养单");
            }
            return cs.get(0).getString("id");
        });

        // the old EWay server
        s.eway("check/checkCreateTeam", r -> {
            JSONObject c = r.store.need("outerChecks", "id", r.eway().getString("checkid"));
            c.putIfAbsent("tid", "team" + c.getString("id"));
            return o("tid", c.getString("tid"));
        });
        s.eway("check/setdotime", r -> {
            JSONObject q = r.eway();
            r.store.need("outerChecks", "id", q.getString("checkid")).put("dotime", q.getString("dotime"));
            return null;
        });
        s.eway("check/checklist", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : newest(r.store.where("outerChecks", c -> true), "begindate")) {
                out.add(row(r, c));
            }
            return out;
        });
        s.eway("flow/getCheckStatus", r -> {
            String job = r.eway().getString("jobId");
            List<JSONObject> fs = newest(r.store.where("flows", f -> String.valueOf(job).equals(f.getString("jobId"))), "submitDate");
            String cur = fs.isEmpty() ? null : FlowRoutes.current(fs.get(0));
            return o("allChecked", fs.isEmpty() || !"0".equals(fs.get(0).getString("checkStatus")), "flowData", o("approverName", cur == null ? "" : empName(r.store, cur)));
        });
        s.eway("flow/getApprovalDetail", r -> {
            JSONObject f = r.store.need("flows", "id", r.eway().getString("flowId"));
            JSONArray steps = new JSONArray();
            for (Object h : f.getJSONArray("history")) {
                JSONObject hj = (JSONObject) h;
                steps.add(o("approver", hj.getString("userId"), "approverName", hj.getString("name"), "approverUrl", hj.getString("headImage"),
                        "approverDate", hj.getString("approverDate"), "opinion", hj.getString("approverResult"), "desc", hj.getString("approverDesc")));
            }
            // jobType as the old detail screen reads it: 0 报修/维修, 1 保养, 2 报价
            String ft = f.getString("flowType");
            String jobType = "4".equals(ft) || "6".equals(ft) ? "0" : "5".equals(ft) ? "1" : "7".equals(ft) ? "2" : "";
            JSONObject ini = r.store.find("employees", "id", f.getString("initiatorId"));
            JSONObject dept = ini == null ? null : r.store.find("departments", "id", ini.getString("deptId"));
            JSONArray copier = new JSONArray();
            for (Object c : f.getJSONArray("copier") == null ? new JSONArray() : f.getJSONArray("copier")) {
                JSONObject e = r.store.find("employees", "id", ((JSONObject) c).getString("employeId"));
                copier.add(o("id", ((JSONObject) c).getString("employeId"), "text", ((JSONObject) c).getString("name"), "picUrl", e == null ? "" : e.getString("headImg")));
            }
            return o("jobId", f.getString("jobId"), "jobType", jobType, "name", f.getString("name"), "desc", f.getString("content"),
                    "netPoint", companyName(r.store, f.getString("companyId")), "submitterName", f.getString("initiatorName"),
                    "submitterDept", dept == null ? "" : dept.getString("name"), "submitterUrl", ini == null ? "" : ini.getString("headImg"), "selectFlag", String.valueOf(f.getIntValue("selectFlag")),
                    "doOperate", r.user().getString("id").equals(FlowRoutes.current(f)) ? "1" : "0", "copier", copier, "recordStepList", steps);
        });
        s.eway("flow/readrecord", r -> {
            JSONObject f = r.store.need("flows", "id", r.eway().getString("flowid"));
            FlowRoutes.readBy(f).add(r.user().getString("id"));
            return null;
        });
        s.eway("flow/approval", r -> {
            JSONObject q = r.eway();
            JSONObject f = newest(r.store.where("flows", x -> String.valueOf(q.getString("jobId")).equals(x.getString("jobId"))), "submitDate").stream()
                    .findFirst().orElseThrow(() -> new ApiError(1, "流程不存在"));
            JSONObject u = r.user();
            if (!u.getString("id").equals(FlowRoutes.current(f))) {
                throw new ApiError(1, "您不是当前审批人");
            }
            // FlowAgreeOrRebackFragment sends 0 通过, 2 驳回 (3 确认); the text comes URL-encoded
            boolean ok = !"2".equals(q.getString("approveResult")) && !"BACK".equals(q.getString("approveResult"));
            String desc = q.getString("descstr");
            try {
                desc = desc == null ? null : java.net.URLDecoder.decode(desc, "UTF-8");
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                // kept as sent
            }
            f.getJSONArray("history").add(o("userId", u.getString("id"), "name", u.getString("name"), "approverDate", now(),
                    "approverResult", ok ? "已同意" : "已拒绝", "approverDesc", desc));
            if (q.getString("nextApprover") != null && !q.getString("nextApprover").isEmpty() && ok) {
                f.getJSONArray("approvers").add(f.getIntValue("step") + 1, q.getString("nextApprover"));
            }
            f.put("step", f.getIntValue("step") + 1);
            if (!ok || f.getIntValue("step") >= f.getJSONArray("approvers").size()) {
                f.put("checkStatus", ok ? "1" : "2");
                FlowRoutes.settle(r, f, ok);
            }
            return null;
        });
        s.eway("flow/getnextapprover", r -> contacts(r, null));
        s.eway("dept/getcommlist", r -> contacts(r, r.eway().getString("deptid")));
        s.eway("employee/getuserinfo", r -> {
            JSONObject e = r.store.need("employees", "id", r.eway().getString("id"));
            JSONObject d = r.store.find("departments", "id", e.getString("deptId"));
            return o("userId", e.getString("id"), "userName", e.getString("account"), "name", e.getString("name"), "tel", e.getString("phone"),
                    "email", e.getString("email"), "icon", e.getString("headImg"), "companyName", companyName(r.store, e.getString("companyId")),
                    "supCompanyName", companyName(r.store, "1"), "onlineDesc", "", "depts", d == null ? new JSONArray() : arr(List.of(o("name", d.getString("name")))));
        });
    }

    static JSONArray contacts(Req r, String deptId) {
        JSONArray out = new JSONArray();
        for (JSONObject e : r.store.where("employees", e -> deptId == null || deptId.isEmpty() || deptId.equals(e.getString("deptId")))) {
            out.add(o("id", e.getString("id"), "name", e.getString("name"), "picUrl", e.getString("headImg")));
        }
        return out;
    }

    static List<JSONObject> checks(Req r) {
        String q = param(r, "searchValue");
        String type = param(r, "typeid");
        String isid = param(r, "isid");
        // isid "1": searchValue holds the ids of the checks (a push, a settlement's jobs); otherwise it is typed text
        List<String> idList = "1".equals(isid) ? ids(q) : null;
        // faulttypeid: the 保养类型 chosen on the filter, a CYC_TYPE value; the order carries its name
        String cyc = param(r, "faulttypeid");
        List<String> cycNames = new ArrayList<>();
        for (JSONObject d : r.store.where("dictionary", d -> "CYC_TYPE".equals(d.getString("code")) && d.getString("id").equals(cyc))) {
            cycNames.add(d.getString("name"));
        }
        return newest(r.store.where("outerChecks", c -> inCompany(r, c) && inDates(r, c, "begindate")
                && (idList != null ? idList.contains(c.getString("id")) : match(q, c, "checkno", "checkname"))
                && (type == null || type.equals(c.getString("typeid"))) && (cyc == null || cycNames.contains(c.getString("cyctypename")))), "begindate");
    }

    static JSONObject row(Req r, JSONObject c) {
        JSONObject j = (JSONObject) c.clone();
        j.remove("steps");
        j.remove("records");
        j.put("checkid", c.getString("id"));
        j.put("companyid", c.getString("companyId"));
        j.put("companyname", companyName(r.store, c.getString("companyId")));
        j.put("customername", j.getString("companyname"));
        j.put("devicecnt", c.getJSONArray("deviceIds").size());
        int contents = 0;
        for (JSONObject d : devices(r.store, c, null)) {
            contents += d.getIntValue("ccnt");
        }
        j.put("checkcontentcnt", contents);
        j.put("typecode", DeviceRoutes.typeCode(r.store, c.getString("typeid")));
        j.put("flowflag", c.getString("recordflag"));
        j.put("canoper", "1");
        j.put("ismanager", "1".equals(r.user().getString("managerFlag")) ? "1" : "0");
        // when it may be taken: restricted (1) to 3 days before the begin date and 3 days after the end date
        j.putIfAbsent("tasktype", "1"); // 1: the job screen has a tab per device type
        j.putIfAbsent("beforeAccept", "1_3");
        j.putIfAbsent("afterAccept", "1_3");
        j.putAll(EwayRepairRoutes.flowStatus(r, c.getString("id"), "5"));
        return j;
    }

    static Object move(Req r, JSONObject c, String to, String desc, String from) {
        if (from != null && !ids(from).contains(c.getString("recordflag"))) {
            throw new ApiError(21201, "保养单状态已变化");
        }
        c.put("recordflag", to);
        step(r, c, desc);
        return null;
    }

    static boolean isRisk(JSONObject content) {
        String rr = content.getString("riskresult");
        return rr != null && !rr.isEmpty() && !"2901".equals(rr);
    }

    /** The recorded contents of a device (a device() row) on the order that have the risk asked for (null: any risk), named as its check points name them. */
    static JSONArray riskContents(JSONObject c, JSONObject d, String risk) {
        JSONObject rec = c.getJSONObject("records") == null ? null : c.getJSONObject("records").getJSONObject(d.getString("deviceid"));
        JSONObject cs = rec == null ? null : rec.getJSONObject("contents");
        JSONArray content = new JSONArray();
        for (Object x : cs == null ? new JSONArray() : cs.values()) {
            JSONObject one = (JSONObject) x;
            if (risk == null ? isRisk(one) : risk.equals(one.getString("riskresult"))) {
                JSONObject j = pick(one, "checkdetailid", "riskresult", "checkresult", "doresult", "descstr", "photo");
                for (Object pos : d.getJSONArray("position")) {
                    for (Object pr : ((JSONObject) pos).getJSONArray("project")) {
                        for (Object ct : ((JSONObject) pr).getJSONArray("content")) {
                            if (((JSONObject) ct).getString("checkdetailid").equals(one.getString("checkdetailid"))) {
                                j.put("checkcontentname", ((JSONObject) ct).getString("checkcontentname"));
                                j.put("takephoto", ((JSONObject) ct).getString("takephoto"));
                            }
                        }
                    }
                }
                content.add(j);
            }
        }
        return content;
    }

    static JSONObject stopped(JSONObject c) {
        JSONObject st = c.getJSONObject("stopped");
        if (st == null) {
            st = new JSONObject(true);
            c.put("stopped", st);
        }
        return st;
    }

    static JSONObject device(Store s, JSONObject c, JSONObject d) {
        JSONObject rec = c.getJSONObject("records") == null ? null : c.getJSONObject("records").getJSONObject(d.getString("id"));
        JSONObject j = deviceRow(s, c, d, rec);
        j.put("position", positions(s, c, d));
        int contents = 0;
        for (Object x : j.getJSONArray("position")) {
            contents += ((JSONObject) x).getIntValue("ccnt");
        }
        j.put("ccnt", contents);
        return j;
    }

    /** The device's check points: position → project → contents, from the check items of its type; each content's checkdetailid is per order. */
    static JSONArray positions(Store s, JSONObject c, JSONObject d) {
        JSONArray out = new JSONArray();
        for (JSONObject item : s.where("checkItems", i -> d.getString("firstType").equals(i.getString("deviceType")))) {
            String pid = item.getString("deviceType") + "1";
            JSONArray contents = new JSONArray();
            int n = 0;
            for (Object name : item.getJSONArray("contents")) {
                String cid = pid + (++n);
                JSONObject content = o("checkcontentname", name, "checkdetailid", c.getString("id") + "-" + d.getString("id") + "-" + cid, "checkid", c.getString("id"),
                        "contentid", cid, "deviceid", d.getString("id"), "partsid", d.getString("id"), "positionid", pid, "projectid", pid,
                        "standardtype", "0502", "standardvalue", "正常", "riskassesstype", "2", "deviceflag", "1",
                        "mainflag", "1", "enabled", "1", "orderno", String.valueOf(n), "takephoto", "0", "photo", new JSONArray());
                // a content's own standard when the item gives one by the content's name (e.g. a range: standardtype 0503, startingvalue, endingvalue)
                if (item.getJSONObject("standards") != null && item.getJSONObject("standards").containsKey(name)) {
                    content.putAll(item.getJSONObject("standards").getJSONObject((String) name));
                }
                contents.add(content);
            }
            JSONObject project = o("ccnt", contents.size(), "checkprojectname", item.getString("project"), "projectid", pid, "record", new JSONArray(), "content", contents);
            out.add(o("ccnt", contents.size(), "checkpositionname", item.getString("position"), "positionid", pid, "devicename", d.getString("name"),
                    "devicemodel", d.getString("modelCode"), "project", arr(List.of(project))));
        }
        return out;
    }

    static JSONObject deviceRow(Store s, JSONObject c, JSONObject d, JSONObject rec) {
        return o("deviceid", d.getString("id"), "devicename", d.getString("name"), "devicecode", d.getString("code"), "devicemodel", d.getString("modelCode"),
                "devicelabel", d.getString("tag"), "devicetypeid", d.getString("firstType"), "devicetypename", DeviceRoutes.typeName(s, d.getString("firstType")),
                "idencode", d.getString("qrcode"), "pictureurl", d.getString("img"), "placedate", d.getString("useDate"), "position", d.getString("position"),
                "producecode", d.getString("produceCode"), "recordflag", rec == null ? "0" : "1", "result", rec == null ? null : rec.getString("result"));
    }

    static List<JSONObject> devices(Store s, JSONObject c, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (Object id : c.getJSONArray("deviceIds")) {
            JSONObject d = s.find("devices", "id", id);
            if (d != null && (type == null || type.equals(d.getString("firstType")))) {
                out.add(device(s, c, d));
            }
        }
        return out;
    }

    static List<JSONObject> addable(Req r) {
        JSONObject c = need(r, "outerChecks", "checkId");
        String q = param(r, "searchname");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : r.store.where("devices", d -> c.getString("companyId").equals(d.getString("companyId")) && !c.getJSONArray("deviceIds").contains(d.getString("id"))
                && match(q, d, "name", "code"))) {
            out.add(device(r.store, c, d));
        }
        return out;
    }

    static JSONArray deviceTypes(Store s, List<JSONObject> devs) {
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Integer> e : countBy(devs, d -> d.getString("devicetypeid")).entrySet()) {
            out.add(o("devicetypeid", e.getKey(), "devicetypename", DeviceRoutes.typeName(s, e.getKey()), "dtcnt", e.getValue()));
        }
        return out;
    }

    static List<JSONObject> plans(Req r) {
        String n = param(r, "planName");
        String cn = param(r, "companyName");
        return r.store.where("checkPlans", p -> match(n, p, "name", "code") && (cn == null || companyName(r.store, p.getString("companyId")).contains(cn)));
    }

    static int finished(Store s, JSONObject plan) {
        return s.where("outerChecks", c -> plan.getString("id").equals(c.getString("planid")) && "2010".equals(c.getString("recordflag"))).size();
    }

    static List<JSONObject> planChecks(Req r, String date) {
        String plan = param(r, "planId");
        String ct = param(r, "conditionType", "0");
        return r.store.where("outerChecks", c -> (plan == null || plan.equals(c.getString("planid"))) && c.getString("planid") != null
                && (date == null || day(c, "begindate").equals(date.substring(0, Math.min(10, date.length()))))
                && ("0".equals(ct) || "2".equals(ct) == "2010".equals(c.getString("recordflag"))));
    }

    static JSONArray planRows(Req r, List<JSONObject> cs) {
        JSONArray out = new JSONArray();
        for (JSONObject c : cs) {
            JSONObject plan = r.store.find("checkPlans", "id", c.getString("planid"));
            out.add(o("planId", c.getString("planid"), "checkId", c.getString("id"), "checkNo", c.getString("checkno"), "checkDate", c.getString("begindate"),
                    "finishDate", c.getString("dodate"), "companyName", companyName(r.store, c.getString("companyId")),
                    "belongCompanyName", companyName(r.store, c.getString("companyId")), "checkCompanyName", plan == null ? "" : companyName(r.store, plan.getString("checkCompanyId")),
                    "cycTypeName", c.getString("cyctypename"), "specialtyName", plan == null ? "" : plan.getString("specialtyName"), "beforeAcceptDay", "3", "afterAcceptDay", "3",
                    "recordFlag", c.getIntValue("recordflag"), "enabled", 1));
        }
        return out;
    }
}

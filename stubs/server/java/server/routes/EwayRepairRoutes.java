/* Part of the server stand-in: second-app outsourced repairs, customers and repair areas, complaints, and the old EWay calls for them. */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import server.ApiError;
import server.Req;
import server.StandInServer;
import server.Store;

import static server.routes.Api.*;

public class EwayRepairRoutes {
    /**
     * The list tabs the app sends as flowFlag, the status codes (flag) each holds, and the count field of
     * app/repair/outer/count: 1 待维修, 2 维修中, 5 待确认, 6 撤单中, 3 已完成, 4 已撤单 (0 全部).
     */
    static final String[][] TABS = {{"1", "dwxcount", "2003", "2005", "2006"}, {"2", "wxzcount", "2007", "2008"}, {"5", "dqrcount", "2009"},
            {"6", "cdzcount", "2004"}, {"3", "ywxcount", "2010", "2012"}, {"4", "ycdcount", "2001"}};
    /** status code → name: 2003 reported, 2005 dispatched to a repairman, 2006 accepted, 2007 signed in, 2008 on hold,
     * 2009 repaired (the customer confirms), 2010 done, 2012 evaluated, 2004 cancelling, 2001 cancelled. */
    static final String[][] FLAGS = {{"2003", "待维修"}, {"2005", "已派单"}, {"2006", "待签到"}, {"2007", "已签到"}, {"2008", "挂单中"},
            {"2009", "待确认"}, {"2010", "已确认"}, {"2012", "已评价"}, {"2004", "撤单中"}, {"2001", "已撤单"}};

    /** Whether the status code lies in the tab (0 or none: all). */
    static boolean inTab(String[][] tabs, String tab, String flag) {
        if (tab == null || "0".equals(tab)) {
            return true;
        }
        for (String[] t : tabs) {
            if (t[0].equals(tab)) {
                return java.util.Arrays.asList(t).subList(2, t.length).contains(flag);
            }
        }
        return false;
    }

    static void register(StandInServer s) {
        s.ims("app/repair/outer/list", r -> {
            String flag = param(r, "flowFlag");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : outer(r)) {
                if (inTab(TABS, flag, o.getString("flag"))) {
                    JSONObject j = row(r.store, o);
                    j.put("isareamanager", "1".equals(r.user().getString("managerFlag")) ? "1" : "0");
                    rows.add(j);
                }
            }
            return page(r, rows);
        });
        s.ims("app/repair/outer/count", r -> {
            List<JSONObject> all = outer(r);
            JSONObject d = o("allcount", all.size());
            for (String[] t : TABS) {
                d.put(t[1], count(all, o -> inTab(TABS, t[0], o.getString("flag"))));
            }
            return d;
        });
        s.ims("app/repair/outer/info", r -> {
            JSONObject o = need(r, "outerRepairs", "jobid");
            JSONObject j = merge(o("jobid", o.getString("id")), o, "begindate", "enddate", "ishook", "topic", "remarks", "descstr", "confirmtype",
                    "projects", "repairers", "score", "repairPhoto");
            j.putIfAbsent("descstr", o.getString("repairdesc"));
            j.putIfAbsent("projects", new JSONArray());
            if (j.get("repairers") == null) {
                // not yet filled in: the repairman who holds the order
                JSONObject e = r.store.find("employees", "id", o.getString("getman"));
                j.put("repairers", e == null ? new JSONArray() : arr(List.of(o("employeeid", e.getString("id"), "employeename", e.getString("name"),
                        "tel", e.getString("phone"), "issystem", "1"))));
            }
            return j;
        });
        s.ims("app/repair/outer/add", r -> add(r, r.json()).getString("id"));
        s.ims("app/repair/outer/addFromRepair", r -> {
            JSONObject b = r.json();
            JSONObject o = add(r, b);
            if (b.getString("belongCompanyId") != null) {
                o.put("companyId", b.getString("belongCompanyId"));
            }
            o.put("reportmanname", b.getString("reporterManName") != null ? b.getString("reporterManName") : o.getString("reportmanname"));
            merge(o, o("reportman", b.getString("reporterMan"), "reportmantel", b.getString("reporterManTel")));
            return o.getString("id");
        });
        s.ims("app/repair/outer/sendJob", r -> {
            JSONObject o = need(r, "outerRepairs", "jobid");
            String e = need(r, "employeeid");
            o.put("getman", e);
            o.put("getmanname", empName(r.store, e));
            return flag(r, o, "2005", "派单给" + empName(r.store, e), "2003,2005,2006");
        });
        s.ims("app/repair/outer/accept", r -> accept(r, need(r, "outerRepairs", "jobid")));
        s.ims("app/repair/outer/reject", r -> flag(r, need(r, "outerRepairs", "jobid"), "2003", "拒单：" + param(r, "remark", ""), "2005"));
        s.ims("app/repair/outer/sign", r -> {
            JSONObject o = need(r, "outerRepairs", "jobid");
            o.put("signAddr", param(r, "signAddr", param(r, "addr")));
            o.put("signdatetime", now());
            o.put("isSignConfirm", "0");
            return flag(r, o, "2007", "签到", "2006");
        });
        s.ims("app/repair/outer/getSignCode", r -> signCode(r.store, need(r, "outerRepairs", "id")));
        s.ims("app/repair/outer/signConfirm", r -> {
            JSONObject o = need(r, "outerRepairs", "id");
            checkSign(o, need(r, "code"));
            step(r, o, "签到码确认");
            return null;
        });
        s.ims("app/repair/outer/commit", r -> {
            JSONObject b = r.json();
            JSONObject o = r.store.need("outerRepairs", "id", b.getString("jobid"));
            merge(o, b, "begindate", "enddate", "ishook", "topic", "remarks", "descstr", "projects", "repairers", "confirmtype");
            return flag(r, o, "1".equals(b.getString("ishook")) ? "2008" : "2009", "提交维修结果", "2007,2008,2009");
        });
        s.ims("app/repair/outer/confirm/getmsg", r -> LoginRoutes.sendCode(r.store, need(r, "confirmtel")));
        s.ims("app/repair/outer/confirm/save", r -> {
            JSONObject b = r.json();
            JSONObject o = r.store.need("outerRepairs", "id", b.getString("jobid"));
            if (b.getString("verifycode") != null && !b.getString("verifycode").isEmpty()) {
                LoginRoutes.checkCode(r.store, b.getString("confirmtel"), b.getString("verifycode"));
            }
            o.put("score", merge(new JSONObject(true), b, "confirmflag", "zywsscore", "fwtdscore", "zyznscore", "xysjscore", "suggeststr", "nexttime", "confirmtel", "confirmphoto"));
            return flag(r, o, "2010", "客户确认", "2009");
        });
        s.ims("app/repair/outer/cancel/cancelRepair", r -> {
            JSONObject o = need(r, "outerRepairs", "jobid");
            o.put("cancel", o("cancleid", r.store.nextId(), "repairid", o.getString("id"), "topic", param(r, "topic"), "descstr", param(r, "descstr"),
                    "canceltype", param(r, "canceltype"), "frejobflag", "0"));
            o.put("flagBeforeCancel", o.getString("flag"));
            o.put("repaircanclereson", param(r, "descstr"));
            return flag(r, o, "2004", "申请撤单", "2003,2005,2006,2007,2008");
        });
        s.ims("app/repair/outer/cancel/getCancelInfo", r -> {
            JSONObject c = need(r, "outerRepairs", "repairid").getJSONObject("cancel");
            if (c == null) {
                throw new ApiError(21205, "没有撤单申请");
            }
            return c;
        });
        s.ims("app/repair/outer/cancel/cancelConfirm", r -> {
            JSONObject o = need(r, "outerRepairs", "repairid");
            boolean yes = "1".equals(param(r, "isconfirm"));
            return flag(r, o, yes ? "2001" : o.getString("flagBeforeCancel"), yes ? "同意撤单" : "不同意撤单", "2004");
        });
        s.ims("app/repair/outer/cancel/cancelConfirm400", r -> {
            JSONObject o = need(r, "outerRepairs", "repairId");
            o.put("contacts400", o("name", param(r, "contactsManName"), "phone", param(r, "contactsManPhone"), "desc", param(r, "contactsDesc"), "img", param(r, "contactsImg")));
            return flag(r, o, "2001", "400撤单", "2004");
        });
        s.ims("app/repair/outer/active", r -> flag(r, need(r, "outerRepairs", "id"), "2003", "重新激活", "2010"));
        s.ims("app/repair/outer/flow", r -> steps(need(r, "outerRepairs", "id")));
        s.ims("app/repair/outer/flow/history", r -> flowHistory(r, need(r, "id")));
        s.ims("app/repair/outer/getFlowStatus", r -> flowStatus(r, need(r, "id"), "4"));
        s.ims("app/repair/outer/hasflow", r -> hasFlow(r, need(r, "jobid")));
        s.ims("app/repair/outer/getConfirmType", r -> confirmTypes(r));
        s.ims("app/repair/outer/getcustomer", r -> customers(r, need(r, "outerRepairs", "jobid").getString("companyId")));
        s.ims("app/repair/outer/getmorelinker", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject e : r.store.where("employees", e -> true)) {
                out.add(o("personid", e.getString("id"), "employeename", e.getString("name"), "tel", e.getString("phone"), "phoneno", e.getString("phone"),
                        "email", e.getString("email"), "photofile", e.getString("headImg"), "isfriend", "0",
                        "customercompanyname", companyName(r.store, e.getString("companyId")), "netpointname", companyName(r.store, e.getString("companyId"))));
            }
            return out;
        });
        s.ims("app/repair/outer/faultType/list", r -> {
            String t = param(r, "devicetypeid");
            JSONArray out = new JSONArray();
            for (JSONObject f : r.store.where("faultTypes", f -> t == null || f.getString("deviceType") == null || t.equals(f.getString("deviceType")))) {
                out.add(o("faultypeid", f.getString("id"), "faulttypename", f.getString("name"), "devicetypeid", f.getString("deviceType"), "supfaultypeid", "0", "version", "1"));
            }
            return out;
        });
        s.ims("app/repair/outer/history/list", r -> {
            String d = need(r, "deviceId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : newest(r.store.where("outerRepairs", o -> d.equals(o.getString("deviceid"))), "createdate")) {
                rows.add(row(r.store, o));
            }
            return page(r, rows);
        });
        s.ims("app/repair/outer/complain/add", r -> complain(r, "repair"));
        s.ims("app/outercheck/complain/add", r -> complain(r, "check"));
        s.ims("app/statistic/outer/workdata", r -> {
            // the work page's 委外工单 counters, by the names the page looks for
            List<JSONObject> rep = r.store.list("outerRepairs").toJavaList(JSONObject.class);
            List<JSONObject> chk = r.store.list("outerChecks").toJavaList(JSONObject.class);
            String today = today();
            String month = today.substring(0, 7);
            JSONArray out = new JSONArray();
            out.add(o("name", "今日报修", "value", count(rep, o -> today.equals(day(o, "createdate")))));
            out.add(o("name", "今日待处理", "value", count(rep, o -> today.equals(day(o, "createdate")) && inTab(TABS, "1", o.getString("flag")))));
            out.add(o("name", "今日保养", "value", count(chk, c -> day(c, "begindate").compareTo(today) <= 0 && day(c, "enddate").compareTo(today) >= 0)));
            out.add(o("name", "本月待处理", "value", count(rep, o -> day(o, "createdate").startsWith(month) && inTab(TABS, "1", o.getString("flag")))
                    + count(chk, c -> day(c, "begindate").startsWith(month) && inTab(EwayCheckRoutes.TABS, "1", c.getString("recordflag")))));
            return out;
        });

        // customers, areas and repairers
        s.ims("app/customer/list", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : r.store.where("repairBindings", x -> true)) {
                out.add(o("customerId", b.getString("customerId"), "customerName", companyName(r.store, b.getString("customerId")),
                        "areaId", b.getString("areaId"), "areaName", areaName(r.store, b.getString("areaId")), "employeId", b.getString("repairerId"),
                        "employeName", empName(r.store, b.getString("repairerId")), "isSettingArea", "1", "overdueFlag", "0",
                        "deviceTypeCodes", arr(List.of(o("code", DeviceRoutes.typeCode(r.store, b.getString("deviceTypeId")))))));
            }
            return out;
        });
        s.ims("app/bind", r -> {
            r.store.add("repairBindings", o("customerId", need(r, "bindcompanyid"), "areaId", param(r, "areaid"), "repairerId", param(r, "repairerid"),
                    "deviceTypeId", param(r, "devicetypeid")));
            return null;
        });
        s.ims("app/customer/getRepairArea", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : r.store.where("repairAreas", x -> true)) {
                out.add(o("areaid", a.getString("id"), "areaname", a.getString("name")));
            }
            return out;
        });
        s.ims("app/repair/area/member/list", r -> {
            String area = param(r, "areaid");
            JSONArray out = new JSONArray();
            for (JSONObject a : r.store.where("repairAreas", a -> area == null || area.equals(a.getString("id")))) {
                for (Object id : a.getJSONArray("members")) {
                    JSONObject e = r.store.find("employees", "id", id);
                    if (e != null) {
                        out.add(o("employeeid", e.getString("id"), "userid", e.getString("id"), "employeename", e.getString("name"), "tel", e.getString("phone"),
                                "photofile", e.getString("headImg"), "areaname", a.getString("name"), "addr", a.getString("address"), "busyflag", "0", "signurl", ""));
                    }
                }
            }
            return out;
        });
        s.ims("app/customer/person/list", r -> {
            String c = param(r, "companyId");
            JSONArray out = new JSONArray();
            for (JSONObject a : r.store.where("repairAreas", x -> true)) {
                for (Object id : a.getJSONArray("members")) {
                    JSONObject e = r.store.find("employees", "id", id);
                    if (e != null) {
                        // the person's own company (the one asked for, when given)
                        String cid = c != null ? c : e.getString("companyId");
                        JSONObject co = r.store.find("companies", "id", cid);
                        out.add(o("id", e.getString("id"), "employeeName", e.getString("name"), "phone", e.getString("phone"), "headImg", e.getString("headImg"),
                                "areaId", a.getString("id"), "companyId", cid, "companyName", companyName(r.store, cid),
                                "companyAddress", co == null ? "" : co.getString("address"), "specialtyId", a.getString("specialtyId")));
                    }
                }
            }
            return out;
        });
        s.ims("app/customer/specialty/list", r -> {
            List<String> only = ids(param(r, "specialtyId")); // the reporter's specialties (all when not given)
            JSONArray out = new JSONArray();
            for (JSONObject t : r.store.where("deviceTypes", t -> "0".equals(t.getString("parentId")) && (only.isEmpty() || only.contains(t.getString("id"))))) {
                out.add(o("devicetypeid", t.getString("id"), "typecode", t.getString("code"), "typename", t.getString("name")));
            }
            return out;
        });
        s.ims("app/company/tree", r -> MonitorRoutes.companyTree(r.store, "0", null));
        s.ims("app/employe/list", r -> {
            List<String> cs = ids(param(r, "companyIds"));
            JSONArray out = new JSONArray();
            for (JSONObject e : r.store.where("employees", e -> cs.isEmpty() || cs.contains(e.getString("companyId")))) {
                out.add(o("id", e.getString("id"), "name", e.getString("name")));
            }
            return out;
        });

        // the old EWay server
        s.eway("device/getdevice", r -> {
            JSONObject q = r.eway();
            String id = q.getString("deviceid");
            String text = q.getString("searchname");
            String c = q.getString("companyid");
            JSONArray out = new JSONArray();
            for (JSONObject d : r.store.where("devices", d -> (id == null || id.isEmpty() || id.equals(d.getString("id"))) && match(text, d, "name", "code")
                    && (c == null || c.isEmpty() || c.equals(d.getString("companyId"))))) {
                out.add(o("deviceid", d.getString("id"), "devicename", d.getString("name"), "devicecode", d.getString("code"), "devicemodel", d.getString("modelCode"),
                        "companyid", d.getString("companyId"), "brand", d.getString("brand"), "placeaddr", d.getString("position"), "devicelabel", d.getString("tag")));
            }
            return out;
        });
        s.eway("device/getdevicetype", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : r.store.where("deviceTypes", t -> "0".equals(t.getString("parentId")))) {
                out.add(o("typecode", t.getString("id"), "typename", t.getString("name"), "icount", r.store.where("devices", d -> t.getString("id").equals(d.getString("firstType"))).size()));
            }
            return out;
        });
        s.eway("device/getdevicesearcher", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject d : r.store.where("devices", d -> true)) {
                out.add(o("brand", d.getString("brand"), "devicelabel", d.getString("tag"), "placeaddr", d.getString("position")));
            }
            return out;
        });
        s.eway("company/search", r -> {
            String n = r.eway().getString("companyName");
            JSONArray codes = new JSONArray();
            for (JSONObject c : r.store.where("companies", c -> match(n, c, "name"))) {
                codes.add(o("codes", c.getString("id"), "name", c.getString("name")));
            }
            return o("sum", codes.size(), "list", codes);
        });
        s.eway("job/getjobdetails", r -> {
            JSONObject o = r.store.find("outerRepairs", "code", r.eway().getString("jobcode"));
            if (o == null) {
                o = r.store.need("outerRepairs", "id", r.eway().getString("jobcode"));
            }
            JSONObject j = row(r.store, o);
            j.put("repairid", o.getString("id"));
            j.put("repairno", o.getString("code"));
            j.put("companyname", companyName(r.store, o.getString("companyId")));
            return j;
        });
        for (String k : new String[]{"repair/updatefaultmsg", "repair/updatefaultreason", "repair/updatedomethod"}) {
            s.eway(k, r -> {
                JSONObject q = r.eway();
                String id = q.getString("msgid") != null ? q.getString("msgid") : q.getString("reasonid") != null ? q.getString("reasonid") : q.getString("methodid");
                for (String list : new String[]{"faultTypes", "faultReasons", "faultProcesses"}) {
                    JSONObject x = r.store.find(list, "id", id);
                    if (x != null) {
                        x.put("useTimes", x.getIntValue("useTimes") + 1);
                    }
                }
                return null;
            });
        }
        s.eway("communicate/addoreditlist", r -> {
            JSONObject q = r.eway();
            r.store.add("favorites", o("userId", r.user().getString("id"), "contacterId", q.getString("employeeid"), "groupid", q.getString("groupid")));
            return null;
        });
        s.eway("complain/getcomplainlist", r -> {
            JSONArray out = new JSONArray();
            String id = r.eway().getString("complainid");
            for (JSONObject c : newest(r.store.where("complaints", c -> !"1".equals(c.getString("canceled"))
                    && (id == null || id.isEmpty() || id.equals(c.getString("complainid")))), "createdate")) {
                out.add(c);
            }
            return out;
        });
        s.eway("complain/getcomplain", r -> r.store.need("complaints", "complainid", r.eway().getString("complainid")));
        s.eway("complain/canclecomplain", r -> {
            r.store.need("complaints", "complainid", r.eway().getString("complainid")).put("canceled", "1");
            return null;
        });
    }

    static List<JSONObject> outer(Req r) {
        String q = param(r, "searchValue");
        String type = param(r, "typeid");
        String creator = param(r, "createman");
        String isid = param(r, "isid");
        // isid "1": searchValue holds the ids of the orders (a push, a settlement's jobs); otherwise it is typed text
        List<String> idList = "1".equals(isid) ? ids(q) : null;
        return newest(r.store.where("outerRepairs", o -> inCompany(r, o) && inDates(r, o, "createdate")
                && (idList != null ? idList.contains(o.getString("id")) : match(q, o, "code", "repairdesc", "devicename"))
                && (type == null || type.equals(o.getString("devicetypeid"))) && (creator == null || creator.equals(o.getString("reportman")))), "createdate");
    }

    static JSONObject row(Store s, JSONObject o) {
        JSONObject j = (JSONObject) o.clone();
        j.remove("steps");
        j.put("belongcompanyid", o.getString("companyId"));
        j.put("belongcompanyname", companyName(s, o.getString("companyId")));
        JSONObject co = s.find("companies", "id", o.getString("companyId"));
        j.put("belongcompanyaddr", co == null ? "" : co.getString("address"));
        j.put("belongtopcompanyname", companyName(s, "1"));
        j.put("repaircompanyname", companyName(s, o.getString("repaircompanyid")));
        j.put("flagname", flagName(o.getString("flag")));
        for (JSONObject d : s.where("dictionary", d -> "REPAIR_ORIGIN".equals(d.getString("code")) && d.getString("id").equals(o.getString("origin")))) {
            j.put("origin", d.getString("name")); // the row's origin is the origin's name (the app's wltypename, 报修来源); the order keeps the code
        }
        for (String k : new String[]{"reportPointx", "reportPointy", "reportPosition", "posx", "posy"}) {
            j.putIfAbsent(k, ""); // no place reported: empty, as the screens log them
        }
        j.putIfAbsent("photofiles", new JSONArray());
        j.put("canoper", "1");
        j.put("active", "2010".equals(o.getString("flag")) ? "1" : "0");
        j.put("isChecking", "1".equals(o.getString("checking")) ? "1" : "0");
        return j;
    }

    static String flagName(String flag) {
        for (String[] f : FLAGS) {
            if (f[0].equals(flag)) {
                return f[1];
            }
        }
        return "";
    }

    static JSONObject add(Req r, JSONObject b) {
        if (b.getString("tradetypeid") == null || b.getString("tradetypeid").isEmpty()) {
            throw new ApiError(1, "请选择专业类型");
        }
        JSONObject u = r.user();
        // the customer chosen on the form: the one its area and repairer are bound to (app/customer/list), else the reporter's company
        List<JSONObject> bound = r.store.where("repairBindings", x -> Objects.equals(param(r, "areaid"), x.getString("areaId"))
                && Objects.equals(param(r, "repairerid"), x.getString("repairerId")));
        JSONObject o = o("code", "BX" + System.currentTimeMillis() % 100000000, "companyId", bound.isEmpty() ? u.getString("companyId") : bound.get(0).getString("customerId"),
                "flag", "2003", "createdate", now(), "reportman", u.getString("id"), "reportmanname", param(r, "callmanname", u.getString("name")),
                "reportmantel", b.getString("tel") != null ? b.getString("tel") : u.getString("phone"), "repairdesc", b.getString("descstr"),
                "tradetypename", DeviceRoutes.typeName(r.store, b.getString("tradetypeid")), "devicetypeid", b.getString("tradetypeid"));
        merge(o, b, "deviceid", "devicename", "devicecode", "devicemodel", "areaid", "faulttypeid", "faulttypename", "origin", "originid",
                "photofile", "reportPointx", "reportPointy", "reportPosition");
        o.put("repairname", b.getString("faulttypename")); // 报修内容, the order's title
        o.put("voicefile", b.getString("filename"));
        o.put("photofiles", b.get("photofile"));
        o.put("repairareaname", areaName(r.store, b.getString("areaid")));
        if (b.getString("repairerid") != null) {
            o.put("getman", b.getString("repairerid"));
            o.put("getmanname", empName(r.store, b.getString("repairerid")));
        }
        r.store.add("outerRepairs", o);
        step(r, o, "报修");
        return o;
    }

    /** The repairman takes the order: it becomes his, to sign in on site. */
    static Object accept(Req r, JSONObject o) {
        o.put("getman", r.user().getString("id"));
        o.put("getmanname", r.user().getString("name"));
        o.put("operhours", param(r, "operhours"));
        o.put("operposition", param(r, "operposition"));
        return flag(r, o, "2006", "接单", "2003,2005");
    }

    static String areaName(Store s, String id) {
        JSONObject a = s.find("repairAreas", "id", id);
        return a == null ? "" : a.getString("name");
    }

    /** Moves a repair to a new status when it is in one of the expected ones (a comma list; null: any). */
    static Object flag(Req r, JSONObject o, String to, String desc, String from) {
        if (from != null && !ids(from).contains(o.getString("flag"))) {
            throw new ApiError(21201, "工单状态已变化");
        }
        o.put("flag", to);
        step(r, o, desc);
        return null;
    }

    static String signCode(Store s, JSONObject rec) {
        String code = String.format("%04d", Math.abs(rec.getString("id").hashCode()) % 10000);
        rec.put("signCode", code);
        return code;
    }

    static void checkSign(JSONObject rec, String code) {
        if (!code.equals(rec.getString("signCode"))) {
            throw new ApiError(21203, "签到码错误");
        }
        rec.put("isSignConfirm", "1");
        rec.put("signdatetime", now());
    }

    static JSONArray flowHistory(Req r, String jobId) {
        JSONArray out = new JSONArray();
        for (JSONObject f : r.store.where("flows", f -> jobId.equals(f.getString("jobId")))) {
            for (Object h : f.getJSONArray("history")) {
                JSONObject hj = (JSONObject) h;
                out.add(o("approver", hj.getString("userId"), "approverName", hj.getString("name"), "approverUrl", hj.getString("headImage"),
                        "approverDate", hj.getString("approverDate"), "opinion", hj.getString("approverResult"), "desc", hj.getString("approverDesc")));
            }
        }
        return out;
    }

    static JSONObject flowStatus(Req r, String jobId, String flowType) {
        List<JSONObject> fs = r.store.where("flows", f -> jobId.equals(f.getString("jobId")) && "0".equals(f.getString("checkStatus")));
        return o("doFlow", FlowRoutes.hasFlow(r.store, flowType), "isChecking", fs.isEmpty() ? "0" : "1", "isUserDefined", "0", "isedit", fs.isEmpty() ? "1" : "0");
    }

    static Object hasFlow(Req r, String jobId) {
        if (r.store.where("flows", f -> jobId.equals(f.getString("jobId")) && "0".equals(f.getString("checkStatus"))).isEmpty()) {
            return "0";
        }
        return "1";
    }

    static JSONArray confirmTypes(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject d : r.store.where("dictionary", d -> "CONFIRM_TYPE".equals(d.getString("code")))) {
            out.add(o("value", d.getString("id"), "name", d.getString("name")));
        }
        return out;
    }

    static JSONArray customers(Req r, String companyId) {
        JSONArray out = new JSONArray();
        for (JSONObject e : r.store.where("employees", e -> companyId == null || companyId.equals(e.getString("companyId")))) {
            out.add(o("employeeid", e.getString("id"), "employeename", e.getString("name"), "tel", e.getString("phone"), "photofile", e.getString("headImg")));
        }
        return out;
    }

    static Object complain(Req r, String kind) {
        JSONObject b = r.json();
        if (b.getString("complaintype") == null || b.getString("complaintype").isEmpty()) {
            throw new ApiError(1, "请选择投诉类型");
        }
        JSONObject c = merge(o("kind", kind, "createdate", now(), "complainman", r.user().getString("id"), "complainmanname", r.user().getString("name")), b);
        c.put("complainid", r.store.nextId());
        c.put("id", c.getString("complainid"));
        c.put("statusname", "待处理");
        r.store.add("complaints", c);
        return null;
    }
}

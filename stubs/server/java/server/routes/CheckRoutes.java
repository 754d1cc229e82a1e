/* Part of the server stand-in: inspection tasks (点检 / 巡店 / 维保), sites, results, exceptions and their statistics. */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiError;
import server.Req;
import server.StandInServer;
import server.Store;

import static server.routes.Api.*;

public class CheckRoutes {
    /** Path suffix → task type: "" 点检, "/region" 巡店, "/check" 维保. */
    private static final String[][] KINDS = {{"", "CHECK"}, {"/region", "CHECK_REGION"}, {"/check", "CHECK_WEIBAO"}};
    /** List name → the flowStatus values it shows (null: all). 2003/2005 待巡检, 2006 巡检中, 2009 待确认, 2010 已完成, 2002 已过期, 2001 已取消. */
    static final Object[][] TABS = {{"all", null}, {"unprocessed", new int[]{2003, 2005}}, {"processing", new int[]{2006}},
            {"unconfirmed", new int[]{2009}}, {"finished", new int[]{2010}}, {"overdue", new int[]{2002}}, {"cancel", new int[]{2001}}};

    static void register(StandInServer s) {
        for (String[] k : KINDS) {
            String suffix = k[0];
            String type = k[1];
            for (Object[] tab : TABS) {
                int[] st = (int[]) tab[1];
                s.ims("app/inspect/task/" + tab[0] + suffix, r -> {
                    List<JSONObject> rows = new ArrayList<>();
                    for (JSONObject t : tasks(r, type)) {
                        if (st == null || has(st, t.getIntValue("flowStatus"))) {
                            rows.add(taskRow(r.store, t));
                        }
                    }
                    return page(r, rows);
                });
            }
            s.ims("app/inspect/task/count" + suffix, r -> {
                List<JSONObject> all = tasks(r, type);
                JSONObject d = new JSONObject(true);
                for (Object[] tab : TABS) {
                    int[] st = (int[]) tab[1];
                    d.put((String) tab[0], count(all, t -> st == null || has(st, t.getIntValue("flowStatus"))));
                }
                return d;
            });
            s.ims("app/inspect/site/list/all" + suffix, r -> {
                JSONArray out = new JSONArray();
                for (JSONObject site : r.store.where("inspectSites", x -> type.equals(x.getString("type")) && inCompany(r, x))) {
                    String id = site.getString("id");
                    boolean busy = !r.store.where("inspectTasks", t -> siteIds(t).contains(id) && isOpen(t)).isEmpty();
                    out.add(o("siteId", id, "siteName", site.getString("name"), "siteLocation", site.getString("location"),
                            "siteUrl", site.getString("imgUrl"), "inspectTaskFlag", busy ? "1" : "0"));
                }
                return out;
            });
            s.ims("app/inspect/site/day/status" + suffix, r -> {
                // one mark per day of the month of taskDate that has tasks at the site: 0 未开始, 1 进行中, 2 已完成
                String siteId = need(r, "siteId");
                String date = param(r, "taskDate", "");
                String month = date.length() >= 7 ? date.substring(0, 7) : date;
                Map<String, Integer> days = new java.util.TreeMap<>();
                for (JSONObject t : r.store.where("inspectTasks", t -> type.equals(t.getString("type")) && siteIds(t).contains(siteId)
                        && day(t, "startDate").startsWith(month))) {
                    int f = t.getIntValue("flowStatus");
                    int mark = f == 2009 || f == 2010 ? 2 : f == 2006 ? 1 : 0;
                    Integer before = days.get(day(t, "startDate"));
                    days.put(day(t, "startDate"), before == null ? mark : mark == 1 || before == 1 ? 1 : Math.min(mark, before));
                }
                JSONArray out = new JSONArray();
                for (Map.Entry<String, Integer> e : days.entrySet()) {
                    out.add(o("taskDate", e.getKey(), "flowStatus", e.getValue()));
                }
                return out;
            });
            s.ims("app/inspect/task/group/site" + suffix, r -> {
                String siteId = param(r, "siteId");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject t : r.store.where("inspectTasks", t -> type.equals(t.getString("type")) && inCompany(r, t)
                        && (siteId == null || siteIds(t).contains(siteId)) && inDates(r, t, "startDate"))) {
                    rows.add(taskRow(r.store, t));
                }
                return page(r, rows);
            });
            s.ims("app/statistic/inspect/status" + suffix, r -> {
                List<JSONObject> all = statTasks(r, type);
                return o("all", all.size(), "finished", count(all, t -> t.getIntValue("flowStatus") == 2010));
            });
            s.ims("app/statistic/inspect/order/company" + suffix, r -> rank(statTasks(r, type), t -> companyName(r.store, t.getString("companyId")), r));
            s.ims("app/statistic/inspect/order/employee" + suffix, r -> {
                // 工时: for each accepter, the hours from the start of each task to its finish
                Map<String, Double> worked = new LinkedHashMap<>();
                for (JSONObject t : statTasks(r, type)) {
                    for (Object a : accepters(t)) {
                        worked.merge(empName(r.store, String.valueOf(a)), hours(t.getString("startDate"), t.getString("finishDate")), Double::sum);
                    }
                }
                return nameValues(worked, param(r, "orders"));
            });
        }
        s.ims("app/statistic/region/inspect", r -> regionRank(r, statTasks(r, "CHECK")));
        s.ims("app/statistic/region/inspectregion", r -> regionRank(r, statTasks(r, "CHECK_REGION")));
        s.ims("app/statistic/region/check", r -> regionRank(r, statTasks(r, "CHECK_WEIBAO")));
        s.ims("app/risk/list", r -> arr(r.store.where("riskLevels", x -> true)));
        s.ims("app/inspect/site/id", r -> pick(need(r, "inspectSites", "id"), "id", "name"));
        s.ims("app/inspect/task/id", r -> {
            JSONObject t = need(r, "inspectTasks", "id");
            JSONObject d = taskRow(r.store, t);
            d.put("taskType", typeCode(t.getString("type")));
            return d;
        });
        s.ims("app/inspect/task/accepter/range", r -> {
            JSONObject u = r.user();
            JSONArray depts = new JSONArray();
            for (JSONObject d : r.store.where("departments", d -> u.getString("companyId").equals(d.getString("companyId")))) {
                depts.add(o("dutyGroup", d.getString("id"), "dutyGroupName", d.getString("name")));
            }
            JSONArray people = new JSONArray();
            for (JSONObject e : r.store.where("employees", e -> u.getString("companyId").equals(e.getString("companyId")))) {
                people.add(o("dutyGroup", e.getString("id"), "dutyGroupName", e.getString("name")));
            }
            return arr(List.of(o("dutyType", "1", "dutyTypeName", "按部门", "value", depts),
                    o("dutyType", "2", "dutyTypeName", "按人员", "value", people)));
        });
        s.ims("app/inspect/task/generate", r -> {
            JSONObject b = r.json();
            List<String> sites = new ArrayList<>();
            Object info = b.get("siteInfo");
            if (info instanceof JSONArray) {
                for (Object x : (JSONArray) info) {
                    sites.add(x instanceof JSONObject ? ((JSONObject) x).getString(((JSONObject) x).containsKey("id") ? "id" : "siteId") : String.valueOf(x));
                }
            } else {
                sites.addAll(ids(info == null ? null : String.valueOf(info)));
            }
            if (sites.isEmpty()) {
                throw new ApiError(1, "请选择巡检点");
            }
            JSONObject first = r.store.need("inspectSites", "id", sites.get(0));
            String dutyType = b.getString("dutyType");
            List<String> acc = new ArrayList<>();
            for (String g : ids(b.getString("dutyGroup"))) {
                if ("1".equals(dutyType)) {
                    // the department's people and those of the departments under it
                    List<String> depts = new ArrayList<>(List.of(g));
                    for (int i = 0; i < depts.size(); i++) {
                        String parent = depts.get(i);
                        for (JSONObject d : r.store.where("departments", d -> parent.equals(d.getString("parentId")))) {
                            depts.add(d.getString("id"));
                        }
                    }
                    for (JSONObject e : r.store.where("employees", e -> depts.contains(e.getString("deptId")))) {
                        acc.add(e.getString("id"));
                    }
                } else {
                    acc.add(g);
                }
            }
            String type = "2".equals(b.getString("taskType")) ? "CHECK_REGION" : "3".equals(b.getString("taskType")) ? "CHECK_WEIBAO"
                    : "1".equals(b.getString("taskType")) ? "CHECK" : first.getString("type");
            String start = b.getString("startDate");
            String end = b.getString("endDate");
            // a day alone (the screen picks dates) runs from its start to its end
            JSONObject t = o("taskNo", "XJ" + System.currentTimeMillis() % 100000000, "name", b.getString("name"),
                    "type", type, "companyId", first.getString("companyId"), "flowStatus", 2003,
                    "startDate", start != null && start.length() == 10 ? start + " 00:00:00" : start,
                    "endDate", end != null && end.length() == 10 ? end + " 23:59:59" : end, "createTime", now(),
                    "signType", b.getString("signType"), "dutyScope", 1, "accepters", acc, "siteIds", sites);
            r.store.add("inspectTasks", t);
            step(r, t, "创建任务");
            return pick(t, "id", "name", "taskNo");
        });
        s.ims("app/inspect/task/accpet", r -> {
            JSONObject t = need(r, "inspectTasks", "taskId");
            moveFrom(t, 2006, 2003, 2005);
            String me = r.user().getString("id");
            accepters(t).clear();
            accepters(t).add(me);
            step(r, t, "接单");
            return null;
        });
        s.ims("app/inspect/task/accepter", r -> {
            JSONObject t = need(r, "inspectTasks", "taskId");
            JSONArray out = new JSONArray();
            for (JSONObject e : r.store.where("employees", e -> e.getString("companyId").equals(t.getString("companyId")))) {
                out.add(o("id", e.getString("id"), "name", e.getString("name")));
            }
            return out;
        });
        s.ims("app/inspect/task/distribute", r -> {
            JSONObject t = need(r, "inspectTasks", "taskId");
            List<String> acc = ids(need(r, "accepters"));
            moveFrom(t, 2005, 2003, 2005);
            t.put("accepters", acc);
            t.put("isDistributed", 1);
            StringBuilder names = new StringBuilder();
            for (String a : acc) {
                names.append(names.length() > 0 ? "、" : "").append(empName(r.store, a));
            }
            step(r, t, "派单给" + names);
            return null;
        });
        s.ims("app/inspect/task/backward", r -> {
            // a task in progress whose points are not signed yet goes back to 待巡检 (2005 when it had been dispatched)
            JSONObject t = need(r, "inspectTasks", "taskId");
            moveFrom(t, t.getIntValue("isDistributed") == 1 ? 2005 : 2003, 2006);
            step(r, t, "回退");
            return null;
        });
        s.ims("app/inspect/task/flow", r -> progress(need(r, "inspectTasks", "taskId")));
        s.ims("app/inspect/task/item/page", r -> {
            JSONObject t = need(r, "inspectTasks", "taskId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject it : castList(items(r.store, t))) {
                rows.add(itemRow(r.store, t, it, false));
            }
            return page(r, rows);
        });
        s.ims("app/inspect/task/item/cache/all", r -> {
            JSONObject t = need(r, "inspectTasks", "taskId");
            List<String> want = ids(param(r, "itemIds"));
            JSONArray out = new JSONArray();
            for (JSONObject it : castList(items(r.store, t))) {
                if (want.isEmpty() || want.contains(it.getString("id"))) {
                    out.add(itemRow(r.store, t, it, true));
                }
            }
            return out;
        });
        s.ims("app/inspect/task/item/signin", r -> {
            JSONObject it = item(r, need(r, "itemId"));
            it.put("isSign", 1);
            it.put("signAddress", param(r, "signAddress"));
            return null;
        });
        s.ims("app/inspect/task/item/finished", r -> {
            finishItem(r, r.json());
            return null;
        });
        s.ims("app/inspect/task/submit", r -> {
            JSONObject b = r.json();
            JSONObject t = r.store.need("inspectTasks", "id", b.getString("id"));
            JSONArray its = b.getJSONArray("items");
            if (its != null) {
                for (Object x : its) {
                    finishItem(r, (JSONObject) x);
                }
            }
            boolean flow = FlowRoutes.hasFlow(r.store, FlowRoutes.flowTypeOf(t.getString("type")));
            t.put("flowStatus", flow ? 2009 : 2010);
            t.put("finishDate", now());
            step(r, t, "提交任务");
            return null;
        });
        s.ims("app/inspect/task/item/normal", r -> results(r, false));
        s.ims("app/inspect/task/item/abnormal", r -> results(r, true));
        s.ims("app/inspect/task/item/exception/list", r -> {
            String itemId = need(r, "itemId");
            JSONArray out = new JSONArray();
            for (JSONObject e : r.store.where("inspectExceptions", e -> itemId.equals(e.getString("itemId")))) {
                out.add(pick(e, "id", "content", "advise", "location", "img", "createdDate", "processStatus", "riskId", "riskLevel", "riskName"));
            }
            return out;
        });
        s.ims("app/inspect/task/overview/report", r -> {
            JSONObject t = need(r, "inspectTasks", "taskId");
            int contents = 0;
            int bad = 0;
            int projects = 0;
            double budget = 0;
            for (JSONObject it : castList(items(r.store, t))) {
                for (Object p : it.getJSONArray("projects")) {
                    projects++;
                    for (JSONObject d : details((JSONObject) p)) {
                        contents++;
                        bad += "0".equals(d.getString("status")) ? 1 : 0;
                        budget += d.getDoubleValue("budget");
                    }
                }
            }
            StringBuilder who = new StringBuilder();
            for (Object a : accepters(t)) {
                who.append(who.length() > 0 ? "、" : "").append(empName(r.store, String.valueOf(a)));
            }
            int score = contents == 0 ? 100 : 100 * (contents - bad) / contents;
            return o("score", score, "budget", budget, "exceptionContentTotal", bad, "contentTotal", contents,
                    "projectTotal", projects, "inspector", who.toString(), "finishDate", t.getString("finishDate"));
        });
        s.ims("app/inspect/task/detail/list", r -> {
            JSONObject it = item(r, need(r, "itemId"));
            JSONArray ds = new JSONArray();
            for (Object p : it.getJSONArray("projects")) {
                for (Object dv : ((JSONObject) p).getJSONArray("device")) {
                    if (String.valueOf(((JSONObject) dv).getString("deviceId")).equals(param(r, "deviceId", String.valueOf(((JSONObject) dv).getString("deviceId")))))
                        ds.addAll(((JSONObject) dv).getJSONObject("detailWrapper").getJSONArray("detail"));
                }
            }
            return o("remark", it.getString("remark"), "detail", ds);
        });

        // exceptions (突发情况): flowStatus 2003 待处理, 2006 处理中 (a work order was made from it), 2010 已处理;
        // doFlag 0 未处理, 1 已报修处理中, 2 维修 (its order finished), 3 不处理
        s.ims("app/inspect/task/exception/page/list", r -> {
            String q = param(r, "inspectContent");
            String risk = param(r, "riskLevel", "0");
            String flow = param(r, "flowStatus");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : newest(r.store.where("inspectExceptions", e -> inCompany(r, e) && inDates(r, e, "createdDate")
                    && match(q, e, "inspectContent", "content", "siteName")
                    && ("0".equals(risk) || risk.equals(e.getString("riskLevel")))
                    && (flow == null || flow.equals(e.getString("flowStatus")))), "createdDate")) {
                rows.add(exceptionRow(r.store, e));
            }
            return page(r, rows);
        });
        s.ims("app/inspect/task/exception/recent", r -> {
            JSONObject e = need(r, "inspectExceptions", "exceptionId");
            JSONArray out = new JSONArray();
            for (JSONObject x : newest(r.store.where("inspectExceptions", x -> String.valueOf(x.getString("detailContentId")).equals(e.getString("detailContentId"))
                    && String.valueOf(x.getString("siteId")).equals(e.getString("siteId"))), "createdDate")) {
                out.add(o("inspectDate", x.getString("createdDate"), "inspectValue", x.getString("inspectResult")));
            }
            return out;
        });
        s.ims("app/inspect/task/exception/undo", r -> {
            JSONObject e = need(r, "inspectExceptions", "id");
            if (e.getIntValue("flowStatus") != 2003) {
                throw new ApiError(1, "该异常已处理");
            }
            e.put("flowStatus", 2010);
            e.put("doFlag", 3);
            e.put("undoResult", param(r, "undoResult"));
            e.put("undoAssessment", param(r, "undoAssessment"));
            e.put("undoRemark", param(r, "undoRemark"));
            e.put("doDate", now());
            e.put("employeName", r.user().getString("name"));
            return null;
        });
        s.ims("app/statistic/inspect/exception/distribute/status", r -> {
            JSONObject d = new JSONObject(true);
            for (JSONObject risk : r.store.where("riskLevels", x -> true)) {
                d.put(risk.getString("name"), count(statExceptions(r), e -> risk.getString("level").equals(e.getString("riskLevel"))));
            }
            return d;
        });
        s.ims("app/statistic/inspect/exception/do/status", r -> {
            List<JSONObject> all = statExceptions(r);
            return o("待处理", count(all, e -> e.getIntValue("flowStatus") == 2003), "处理中", count(all, e -> e.getIntValue("flowStatus") == 2006),
                    "已处理", count(all, e -> e.getIntValue("flowStatus") == 2010));
        });
        s.ims("app/statistic/inspect/exception/region/rank", r -> {
            Map<String, Integer> m = countBy(statExceptions(r), e -> regionName(r.store, e.getString("companyId")));
            return o("rows", nameValues(m, param(r, "orders")));
        });
        s.ims("app/statistic/inspect/exception/company/rank", r -> {
            Map<String, Integer> m = countBy(statExceptions(r), e -> companyName(r.store, e.getString("companyId")));
            // lastValue: the count in the period of the same length just before beginDate
            Map<String, Integer> last = countBy(r.store.where("inspectExceptions", e -> inCompany(r, e) && inPrevious(r, e, "createdDate")),
                    e -> companyName(r.store, e.getString("companyId")));
            JSONArray rows = nameValues(m, param(r, "orders"));
            for (Object x : rows) {
                ((JSONObject) x).put("lastValue", last.getOrDefault(((JSONObject) x).getString("name"), 0));
            }
            return o("rows", rows);
        });
    }

    /** The task type as the app's beans carry it (taskType / mTaskType): 1 点检, 2 巡店, 3 维保. */
    static String typeCode(String type) {
        return "CHECK_REGION".equals(type) ? "2" : "CHECK_WEIBAO".equals(type) ? "3" : "1";
    }

    static boolean has(int[] a, int v) {
        for (int x : a) {
            if (x == v) {
                return true;
            }
        }
        return false;
    }

    static boolean isOpen(JSONObject t) {
        int f = t.getIntValue("flowStatus");
        return f == 2003 || f == 2005 || f == 2006;
    }

    static void moveFrom(JSONObject t, int to, int... from) {
        if (!has(from, t.getIntValue("flowStatus"))) {
            throw new ApiError(20201, "任务状态已变化，不能执行此操作");
        }
        t.put("flowStatus", to);
    }

    /** Tasks of a kind matching the list filters (searchValue, company, dates on startDate). */
    static List<JSONObject> tasks(Req r, String type) {
        String q = param(r, "searchValue");
        return newest(r.store.where("inspectTasks", t -> type.equals(t.getString("type")) && inCompany(r, t)
                && inDates(r, t, "startDate") && match(q, t, "name", "taskNo")), "startDate");
    }

    static List<JSONObject> statTasks(Req r, String type) {
        return r.store.where("inspectTasks", t -> type.equals(t.getString("type")) && inCompany(r, t) && inDates(r, t, "startDate"));
    }

    /** Whether the record's date lies in the period as long as beginDate..endDate that ends the day before beginDate. */
    static boolean inPrevious(Req r, JSONObject rec, String field) {
        String b = param(r, "beginDate", param(r, "begindate"));
        String e = param(r, "endDate", param(r, "enddate"));
        if (b == null || e == null || b.length() < 10 || e.length() < 10) {
            return false;
        }
        java.time.LocalDate from = java.time.LocalDate.parse(b.substring(0, 10));
        long days = java.time.temporal.ChronoUnit.DAYS.between(from, java.time.LocalDate.parse(e.substring(0, 10))) + 1;
        String d = day(rec, field);
        return d.compareTo(from.minusDays(days).toString()) >= 0 && d.compareTo(from.toString()) < 0;
    }

    /** Hours (one decimal) from one "yyyy-MM-dd HH:mm:ss" time to a later one; 0 when either is missing. */
    static double hours(String from, String to) {
        if (from == null || to == null || from.length() < 19 || to.length() < 19) {
            return 0;
        }
        long min = java.time.Duration.between(java.time.LocalDateTime.parse(from.substring(0, 19).replace(' ', 'T')),
                java.time.LocalDateTime.parse(to.substring(0, 19).replace(' ', 'T'))).toMinutes();
        return Math.max(0, Math.round(min / 6.0) / 10.0);
    }

    static List<JSONObject> statExceptions(Req r) {
        return r.store.where("inspectExceptions", e -> inCompany(r, e) && inDates(r, e, "createdDate"));
    }

    /** Counts per group: {name, rankType, value} where value is the finish rate in percent. */
    static JSONArray rank(List<JSONObject> rows, java.util.function.Function<JSONObject, String> key, Req r) {
        Map<String, Integer> all = countBy(rows, key);
        Map<String, Integer> done = countBy(rows, t -> t.getIntValue("flowStatus") == 2010 ? key.apply(t) : null);
        Map<String, Integer> rate = new LinkedHashMap<>();
        for (String k : all.keySet()) {
            rate.put(k, 100 * done.getOrDefault(k, 0) / all.get(k));
        }
        JSONArray out = nameValues(rate, param(r, "orders"));
        for (Object x : out) {
            ((JSONObject) x).put("rankType", "finishRate");
        }
        return out;
    }

    /** The finish rate (percent, as the screen shows it) of each region's tasks. */
    static JSONObject regionRank(Req r, List<JSONObject> rows) {
        Map<String, Integer> all = countBy(rows, t -> regionName(r.store, t.getString("companyId")));
        Map<String, Integer> done = countBy(rows, t -> t.getIntValue("flowStatus") == 2010 ? regionName(r.store, t.getString("companyId")) : null);
        Map<String, Integer> rate = new LinkedHashMap<>();
        for (String k : all.keySet()) {
            rate.put(k, 100 * done.getOrDefault(k, 0) / all.get(k));
        }
        return o("rows", nameValues(rate, param(r, "orders")));
    }

    static String regionName(Store s, String companyId) {
        JSONObject c = s.find("companies", "id", companyId);
        JSONObject reg = c == null ? null : s.find("regions", "id", c.getString("regionId"));
        return reg == null ? "未分区" : reg.getString("name");
    }

    @SuppressWarnings("unchecked")
    static List<Object> accepters(JSONObject t) {
        JSONArray a = t.getJSONArray("accepters");
        if (a == null) {
            a = new JSONArray();
            t.put("accepters", a);
        }
        return a;
    }

    static List<String> siteIds(JSONObject t) {
        List<String> out = new ArrayList<>();
        JSONArray a = t.getJSONArray("siteIds");
        if (a != null) {
            for (Object x : a) {
                out.add(String.valueOf(x));
            }
        }
        return out;
    }

    static JSONObject taskRow(Store s, JSONObject t) {
        JSONObject j = pick(t, "id", "taskNo", "name", "startDate", "endDate", "flowStatus", "signType", "dutyScope");
        j.put("belongCompanyName", companyName(s, t.getString("companyId")));
        j.put("isDistributed", t.getIntValue("isDistributed"));
        j.put("siteCount", siteIds(t).size());
        JSONArray insp = new JSONArray();
        JSONArray acc = new JSONArray();
        for (Object a : accepters(t)) {
            String id = String.valueOf(a);
            insp.add(o("userId", id, "userName", empName(s, id)));
            acc.add(o("accepterId", id, "accepterName", empName(s, id)));
        }
        j.put("inspectors", insp);
        j.put("accepters", acc);
        int contents = 0;
        for (String siteId : siteIds(t)) {
            JSONObject site = s.find("inspectSites", "id", siteId);
            if (site != null) {
                for (Object p : site.getJSONArray("projects")) {
                    contents += ((JSONObject) p).getJSONArray("contents").size();
                }
            }
        }
        j.put("contentCount", contents);
        return j;
    }

    /** The task's items (one per site), built from the sites' projects when first asked for. */
    static synchronized JSONArray items(Store s, JSONObject t) {
        JSONArray items = t.getJSONArray("items");
        if (items != null) {
            return items;
        }
        items = new JSONArray();
        for (String siteId : siteIds(t)) {
            JSONObject site = s.find("inspectSites", "id", siteId);
            if (site == null) {
                continue;
            }
            String itemId = s.nextId();
            JSONArray projects = new JSONArray();
            for (Object po : site.getJSONArray("projects")) {
                JSONObject p = (JSONObject) po;
                JSONArray devIds = p.getJSONArray("devices");
                List<Object> devs = devIds == null || devIds.isEmpty() ? List.of("") : devIds;
                JSONArray devices = new JSONArray();
                for (Object dId : devs) {
                    JSONObject dev = s.find("devices", "id", dId);
                    JSONArray detail = new JSONArray();
                    for (Object co : p.getJSONArray("contents")) {
                        JSONObject c = (JSONObject) co;
                        detail.add(o("id", s.nextId(), "content", pick(c, "id", "content", "unit", "guidance", "riskFlag"),
                                "standardType", c.getString("standardType"), "standardValue", c.getString("standardValue"),
                                "startValue", c.getString("startValue"), "endValue", c.getString("endValue"), "enabled", "1",
                                "takePhoto", c.getIntValue("takePhoto"), "status", "", "inspectResult", "", "imgs", new JSONArray()));
                    }
                    devices.add(o("deviceId", dId, "deviceName", dev == null ? "" : dev.getString("name"),
                            "deviceCode", dev == null ? "" : dev.getString("code"), "deviceModel", dev == null ? "" : dev.getString("modelCode"),
                            "deviceAddress", dev == null ? "" : dev.getString("position"),
                            "detailWrapper", o("detail", detail, "exception", new JSONArray(), "remark", "")));
                }
                projects.add(o("projectId", p.getString("projectId"), "projectName", p.getString("projectName"), "taskItemId", itemId,
                        "hasDeviceFlag", devIds == null || devIds.isEmpty() ? "0" : "1", "score", null, "device", devices));
            }
            items.add(o("id", itemId, "taskId", t.getString("id"), "siteId", siteId, "status", 0, "isSign", 0, "remark", "",
                    "projects", projects));
        }
        t.put("items", items);
        return items;
    }

    static List<JSONObject> details(JSONObject project) {
        List<JSONObject> out = new ArrayList<>();
        for (Object dv : project.getJSONArray("device")) {
            for (Object d : ((JSONObject) dv).getJSONObject("detailWrapper").getJSONArray("detail")) {
                out.add((JSONObject) d);
            }
        }
        return out;
    }

    static boolean done(JSONObject d) {
        return d.getString("status") != null && !d.getString("status").isEmpty();
    }

    static JSONObject item(Req r, String itemId) {
        for (JSONObject t : r.store.where("inspectTasks", t -> siteIds(t).size() > 0)) {
            for (Object it : items(r.store, t)) {
                if (itemId.equals(((JSONObject) it).getString("id"))) {
                    return (JSONObject) it;
                }
            }
        }
        throw new ApiError(1, "巡检点任务不存在");
    }

    static JSONObject itemRow(Store s, JSONObject t, JSONObject it, boolean full) {
        JSONObject site = s.find("inspectSites", "id", it.getString("siteId"));
        int total = 0;
        int fin = 0;
        JSONArray projects = new JSONArray();
        for (Object po : it.getJSONArray("projects")) {
            JSONObject p = (JSONObject) po;
            List<JSONObject> ds = details(p);
            int pf = count(ds, CheckRoutes::done);
            total += ds.size();
            fin += pf;
            if (full) {
                JSONObject pj = (JSONObject) p.clone();
                pj.put("finishCount", pf);
                pj.put("totalCount", ds.size());
                JSONArray devs = new JSONArray();
                for (Object dv : p.getJSONArray("device")) {
                    JSONObject dj = (JSONObject) ((JSONObject) dv).clone();
                    List<Object> dd = dj.getJSONObject("detailWrapper").getJSONArray("detail");
                    dj.put("contentCount", dd.size());
                    dj.put("finishCount", count(castList(dd), CheckRoutes::done));
                    devs.add(dj);
                }
                pj.put("device", devs);
                projects.add(pj);
            }
        }
        String acc = accepters(t).isEmpty() ? "" : String.valueOf(accepters(t).get(0));
        JSONObject siteJ = site == null ? new JSONObject() : o("id", site.getString("id"), "name", site.getString("name"),
                "location", site.getString("location"), "sysCode", site.getString("sysCode"), "imgUrl", site.getString("imgUrl"));
        if (full) {
            siteJ.put("project", projects);
        }
        return o("id", it.getString("id"), "taskId", t.getString("id"), "status", fin == total && total > 0 ? 1 : it.getIntValue("status"),
                "isSign", it.getIntValue("isSign"), "inspectFinished", fin, "inspectTotal", total, "remark", it.getString("remark"),
                "site", siteJ, "inspector", o("id", acc, "userId", acc, "userName", empName(s, acc)),
                "company", site == null ? new JSONObject() : pick(site, "pointx", "pointy"));
    }

    static List<JSONObject> castList(List<Object> l) {
        List<JSONObject> out = new ArrayList<>();
        for (Object x : l) {
            out.add((JSONObject) x);
        }
        return out;
    }

    /** Stores one item's results (ImsUpCheckSingleBean) and the exceptions found. */
    static void finishItem(Req r, JSONObject b) {
        JSONObject it = item(r, b.getString("id"));
        JSONObject t = r.store.need("inspectTasks", "id", it.getString("taskId"));
        JSONObject site = r.store.find("inspectSites", "id", it.getString("siteId"));
        JSONArray ps = b.getJSONArray("project");
        for (Object po : ps == null ? new JSONArray() : ps) {
            JSONObject p = (JSONObject) po;
            for (Object projO : it.getJSONArray("projects")) {
                JSONObject proj = (JSONObject) projO;
                for (JSONObject d : details(proj)) {
                    JSONArray sent = p.getJSONArray("details");
                    for (Object so : sent == null ? new JSONArray() : sent) {
                        JSONObject sd = (JSONObject) so;
                        if (d.getString("id").equals(sd.getString("id"))) {
                            merge(d, sd, "inspectResult", "processStatus", "remark", "remarkImg", "budget", "enabled", "status", "imgs");
                            if ("0".equals(d.getString("status"))) {
                                r.store.add("inspectExceptions", o("taskId", t.getString("id"), "taskNo", t.getString("taskNo"), "itemId", it.getString("id"),
                                        "taskDetailId", d.getString("id"), "detailContentId", d.getJSONObject("content").getString("id"),
                                        "companyId", t.getString("companyId"), "siteId", it.getString("siteId"),
                                        "siteName", site == null ? "" : site.getString("name"), "projectName", proj.getString("projectName"),
                                        "inspectContent", d.getJSONObject("content").getString("content"), "inspectResult", d.getString("inspectResult"),
                                        "inspectStandardType", d.getIntValue("standardType"), "riskLevel", 1, "flowStatus", 2003,
                                        "doFlag", 0, "taskImgs", d.getJSONArray("imgs"), "createdDate", now(), "taskDate", day(t, "startDate")));
                            }
                        }
                    }
                }
                if (String.valueOf(proj.getString("projectId")).equals(p.getString("id"))) {
                    proj.put("score", p.getString("score"));
                    proj.put("remark", p.getString("remark"));
                }
            }
            JSONArray exs = p.getJSONArray("exceptions");
            for (Object eo : exs == null ? new JSONArray() : exs) {
                JSONObject e = (JSONObject) eo;
                JSONObject rec = merge(o("itemId", it.getString("id"), "taskId", t.getString("id"), "taskNo", t.getString("taskNo"),
                        "companyId", t.getString("companyId"), "siteId", it.getString("siteId"), "siteName", site == null ? "" : site.getString("name"),
                        "doFlag", 0, "flowStatus", 2003, "createdDate", now(), "taskDate", day(t, "startDate")), e);
                rec.put("inspectContent", e.getString("content"));
                rec.put("taskImgs", e.getString("img") == null ? new JSONArray() : arr(List.of(o("url", e.getString("img"), "createdDate", now()))));
                r.store.add("inspectExceptions", rec);
            }
        }
        it.put("status", 1);
        if (t.getIntValue("flowStatus") == 2003 || t.getIntValue("flowStatus") == 2005) {
            t.put("flowStatus", 2006);
            step(r, t, "开始巡检");
        }
    }

    static JSONObject results(Req r, boolean abnormal) {
        JSONObject t = need(r, "inspectTasks", "taskId");
        String siteId = param(r, "siteId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject it : castList(items(r.store, t))) {
            if (siteId != null && !siteId.equals(it.getString("siteId"))) {
                continue;
            }
            JSONObject site = r.store.find("inspectSites", "id", it.getString("siteId"));
            for (Object po : it.getJSONArray("projects")) {
                JSONArray ds = new JSONArray();
                for (JSONObject d : details((JSONObject) po)) {
                    if (done(d) && abnormal == "0".equals(d.getString("status"))) {
                        JSONObject j = pick(d, "id", "inspectResult", "processStatus", "remark", "remarkImg", "budget", "standardType", "status", "takePhoto", "imgs");
                        j.put("content", d.getJSONObject("content").getString("content"));
                        ds.add(j);
                    }
                }
                if (!ds.isEmpty()) {
                    rows.add(o("siteId", it.getString("siteId"), "siteName", site == null ? "" : site.getString("name"),
                            "projectName", ((JSONObject) po).getString("projectName"), "details", ds));
                }
            }
        }
        return page(r, rows);
    }

    static JSONObject exceptionRow(Store s, JSONObject e) {
        JSONObject j = (JSONObject) e.clone();
        j.put("companyName", companyName(s, e.getString("companyId")));
        j.remove("steps");
        return j;
    }

    /** A record's history as ImsCheckProgressBean rows {content, operatorName, createdDate}. */
    static JSONArray progress(JSONObject rec) {
        JSONArray out = new JSONArray();
        for (Object x : steps(rec)) {
            JSONObject st = (JSONObject) x;
            out.add(o("content", st.getString("flowDesc"), "operatorName", st.getString("operatorName"), "createdDate", st.getString("createdDate")));
        }
        return out;
    }
}

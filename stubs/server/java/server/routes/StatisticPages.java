/* Part of the server stand-in: the second app's report pages (报表统计, page/appview/html/statistic/<name>/index.html), plain tables computed from the data, and its jobs' sign-in range. */
package server.routes;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Req;
import server.StandInServer;

import static server.routes.Api.*;

public class StatisticPages {
    private static final String BASE = "page/appview/html/statistic/";
    /** The maintenance states by the tabs' counts (EwayCheckRoutes.TABS): 待保养, 保养中, 待确认, 已过期, 已保养, 已撤单. */
    private static final String[][] CHECK_FLAGS = {{"2003", "待保养"}, {"2005", "待保养"}, {"2006", "待保养"}, {"2007", "保养中"}, {"2008", "保养中"},
            {"2009", "待确认"}, {"2013", "已过期"}, {"2010", "已保养"}, {"2001", "已撤单"}};

    static void register(StandInServer s) {
        s.ims("app/basedata/getOuterJobSignRange", r -> {
            // the metres within which the job's customer unit lets a sign-in count (its signRange; none: 0, no limit); jobtype 1 a repair, else a maintenance
            JSONObject job = r.store.need("1".equals(param(r, "jobtype", "1")) ? "outerRepairs" : "outerChecks", "id", need(r, "jobid"));
            JSONObject c = r.store.find("companies", "id", job.getString("companyId"));
            return c == null ? 0 : c.getIntValue("signRange");
        });
        s.page(BASE + "repair/index.html", r -> {
            List<JSONObject> all = mine(r, "outerRepairs");
            return html("维修统计", "状态", counts(all, "flag", EwayRepairRoutes.FLAGS), all.size());
        });
        s.page(BASE + "check/index.html", r -> {
            List<JSONObject> all = mine(r, "outerChecks");
            return html("保养统计", "状态", counts(all, "recordflag", CHECK_FLAGS), all.size());
        });
        s.page(BASE + "fx/index.html", r -> {
            // the checked devices of the maintenance orders: with a risk (result 0) or normal
            Map<String, Integer> m = new LinkedHashMap<>();
            m.put("有风险", 0);
            m.put("正常", 0);
            int n = 0;
            for (JSONObject c : mine(r, "outerChecks")) {
                JSONObject rec = c.getJSONObject("records");
                for (String d : rec == null ? new java.util.HashSet<String>() : rec.keySet()) {
                    m.merge("0".equals(rec.getJSONObject(d).getString("result")) ? "有风险" : "正常", 1, Integer::sum);
                    n++;
                }
            }
            return html("风险统计", "保养结果", m, n);
        });
        s.page(BASE + "employee/index.html", r -> {
            // each person's repairs and maintenance orders
            Map<String, Integer> m = new LinkedHashMap<>();
            for (JSONObject o : mine(r, "outerRepairs")) {
                m.merge(empName(r.store, o.getString("getman")) + " 维修", 1, Integer::sum);
            }
            for (JSONObject c : mine(r, "outerChecks")) {
                m.merge(empName(r.store, c.getString("employeeid")) + " 保养", 1, Integer::sum);
            }
            return html("人员统计", "人员", m, m.values().stream().mapToInt(Integer::intValue).sum());
        });
        s.page(BASE + "area/index.html", r -> {
            Map<String, Integer> m = new LinkedHashMap<>();
            for (JSONObject a : r.store.where("repairAreas", x -> true)) {
                m.put(a.getString("name"), count(mine(r, "outerRepairs"), o -> a.getString("id").equals(o.getString("areaid"))));
            }
            return html("片区统计", "维修区", m, m.values().stream().mapToInt(Integer::intValue).sum());
        });
        s.page(BASE + "device/index.html", r -> {
            List<JSONObject> devs = r.store.where("devices", d -> ReadDataRoutes.within(r.store, d.getString("companyId"), r.user().getString("companyId")));
            Map<String, Integer> m = new LinkedHashMap<>();
            for (Map.Entry<String, Integer> e : countBy(devs, d -> d.getString("firstType")).entrySet()) {
                JSONObject t = r.store.find("deviceTypes", "id", e.getKey());
                m.put(t == null ? e.getKey() : t.getString("name"), e.getValue());
            }
            return html("设备统计", "设备类型", m, devs.size());
        });
    }

    /** The records of the user's units (the customer's or the repairing company's one lies within the user's company). */
    static List<JSONObject> mine(Req r, String list) {
        String top = r.user().getString("companyId");
        return r.store.where(list, x -> ReadDataRoutes.within(r.store, x.getString("companyId"), top)
                || x.getString("repaircompanyid") != null && ReadDataRoutes.within(r.store, x.getString("repaircompanyid"), top));
    }

    static Map<String, Integer> counts(List<JSONObject> rows, String field, String[][] names) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (String[] n : names) {
            m.putIfAbsent(n[1], 0);
        }
        for (JSONObject x : rows) {
            String name = x.getString(field);
            for (String[] n : names) {
                if (n[0].equals(x.getString(field))) {
                    name = n[1];
                }
            }
            m.merge(name, 1, Integer::sum);
        }
        return m;
    }

    static String html(String title, String head, Map<String, Integer> rows, int total) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>").append(title).append("</title></head><body><h3>").append(title).append("</h3><table border=\"1\" cellspacing=\"0\" cellpadding=\"6\">")
                .append("<tr><th>").append(head).append("</th><th>数量</th></tr>");
        for (Map.Entry<String, Integer> e : rows.entrySet()) {
            b.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()).append("</td></tr>");
        }
        return b.append("<tr><td>合计</td><td>").append(total).append("</td></tr></table></body></html>").toString();
    }
}

/* Part of the server stand-in: energy overview and analysis, production report statistics. */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.Req;
import server.StandInServer;

import static server.routes.Api.*;

public class EnergyRoutes {
    static void register(StandInServer s) {
        s.ims("app/energy/statistic/company/tree", r -> MonitorRoutes.companyTree(r.store, "0", null));
        s.ims("app/energy/statistic/company/index", r -> MonitorRoutes.companyList(r.store, "0"));
        s.ims("app/energy/statistic/company/children", r -> MonitorRoutes.companyList(r.store, param(r, "nodeId", "0")));
        s.ims("app/energy/statistic/overview", r -> {
            String today = today();
            String yesterday = java.time.LocalDate.now().minusDays(1).toString();
            String month = today.substring(0, 7);
            String year = today.substring(0, 4);
            JSONArray consume = new JSONArray();
            for (JSONObject t : r.store.where("energyTypes", x -> true)) {
                List<JSONObject> rs = readings(r, t.getString("code"));
                consume.add(o("name", t.getString("name"), "unit", t.getString("unit"), "monthValue", sum(rs, month), "yearValue", sum(rs, year)));
            }
            List<JSONObject> el = readings(r, "5001");
            String lastYear = String.valueOf(Integer.parseInt(year) - 1) + today.substring(4);
            // hasLeaf "1": a company asked for (none: the user's own) has sub-companies, so a unit must be picked first
            JSONArray asked = r.json().getJSONArray("companyIds");
            List<Object> ids = asked == null || asked.isEmpty() ? List.of(r.user().getString("companyId")) : asked;
            boolean leaf = r.store.where("companies", c -> ids.contains(c.getString("parentId"))).size() > 0;
            return o("consumeCount", consume, "hasLeaf", leaf ? "1" : "0",
                    "electricData", o("todayUsage", o("value", sum(el, today)), "yesterdayUsage", o("value", sum(el, yesterday), "commonValue", sum(el, yesterday)),
                            "lastYearUsage", o("value", sum(el, lastYear), "commonValue", sum(el, lastYear))),
                    "trendData", o("today", hourly(el, today), "yesterday", hourly(el, yesterday)));
        });
        s.ims("app/energy/statistic/analysis/data", r -> {
            // the use split by the metered units (here: the companies' own meters), each counted in the total (type "1")
            Map<String, Double> m = new TreeMap<>();
            for (JSONObject x : readings(r, param(r, "code", "5001"))) {
                m.merge(companyName(r.store, x.getString("companyId")), x.getDoubleValue("value"), Double::sum);
            }
            JSONArray out = new JSONArray();
            for (Map.Entry<String, Double> e : m.entrySet()) {
                out.add(o("name", e.getKey(), "value", String.valueOf(e.getValue()), "type", "1"));
            }
            return out;
        });
        s.ims("app/energy/statistic/history/trend", r -> {
            List<JSONObject> rs = readings(r, param(r, "code", "5001"));
            Map<String, Double> m = new TreeMap<>();
            for (JSONObject x : rs) {
                m.merge(day(x, "time"), x.getDoubleValue("value"), Double::sum);
            }
            return o("category", m.keySet(), "seriesData", arr(List.of(o("name", param(r, "code", "5001"), "value", m.values()))));
        });
        s.ims("app/energy/statistic/company/ranking", r -> {
            Map<String, Double> m = new TreeMap<>();
            for (JSONObject x : readings(r, param(r, "code", "5001"))) {
                m.merge(companyName(r.store, x.getString("companyId")), x.getDoubleValue("value"), Double::sum);
            }
            return nameValues(m, "1".equals(param(r, "rankFlag")) ? "asc" : "desc");
        });
        s.ims("app/statistic/job/summary", r -> {
            String c = r.user().getString("companyId");
            JSONArray regions = new JSONArray();
            for (JSONObject reg : r.store.where("regions", x -> true)) {
                List<String> cs = new java.util.ArrayList<>();
                for (JSONObject x : r.store.where("companies", x -> reg.getString("id").equals(x.getString("regionId")))) {
                    cs.add(x.getString("id"));
                }
                regions.add(o("regionId", reg.getString("id"), "regionName", reg.getString("name"), "managerName", reg.getString("managerName"), "managerIcon", "",
                        "companyCount", cs.size(), "deviceCount", r.store.where("devices", d -> cs.contains(d.getString("companyId"))).size(),
                        "countData", countData(r, cs)));
            }
            return o("company", o("companyId", c, "companyName", companyName(r.store, c), "companyCount", r.store.list("companies").size(),
                    "deviceCount", r.store.list("devices").size(), "countData", countData(r, null)), "regionList", regions);
        });
    }

    /** Plan and done counts of inspections, orders and alarms in the requested period, for the given companies (null: all). */
    static JSONArray countData(Req r, List<String> cs) {
        java.util.function.Predicate<JSONObject> in = x -> cs == null || cs.contains(x.getString("companyId"));
        JSONArray out = new JSONArray();
        out.add(rate("巡检", r.store.where("inspectTasks", t -> in.test(t) && inDates(r, t, "startDate")), t -> t.getIntValue("flowStatus") == 2010));
        out.add(rate("工单", r.store.where("repairOrders", t -> in.test(t) && inDates(r, t, "createTime")), t -> t.getIntValue("flowStatus") == 2010));
        out.add(rate("告警", r.store.where("alarms", t -> in.test(t) && inDates(r, t, "alarmDatetime")), t -> "1".equals(t.getString("doFlag"))));
        return out;
    }

    static JSONObject rate(String name, List<JSONObject> all, java.util.function.Predicate<JSONObject> done) {
        int d = count(all, done);
        return o("typeName", name, "planCount", all.size(), "finishCount", d, "finishRate", all.isEmpty() ? "0" : String.valueOf(100 * d / all.size()),
                "appFontColor", "#333333");
    }

    /** Energy readings {companyId, code, time, value} of the requested companies. */
    static List<JSONObject> readings(Req r, String code) {
        JSONObject b = r.json();
        JSONArray ids = b.getJSONArray("companyIds");
        return r.store.where("energyReadings", x -> code.equals(x.getString("code")) && (ids == null || ids.isEmpty() || ids.contains(x.getString("companyId")))
                && inDates(r, x, "time"));
    }

    static double sum(List<JSONObject> rs, String prefix) {
        double v = 0;
        for (JSONObject x : rs) {
            if (x.getString("time").startsWith(prefix)) {
                v += x.getDoubleValue("value");
            }
        }
        return Math.round(v * 100) / 100.0;
    }

    /** The day's use in two-hour steps, up to the step under way now: a day still running has fewer of them. */
    static JSONArray hourly(List<JSONObject> rs, String day) {
        JSONArray out = new JSONArray();
        for (int h = 0; h < 24 && String.format("%s %02d", day, h).compareTo(now()) <= 0; h += 2) {
            String hh = String.format("%s %02d", day, h);
            String hh2 = String.format("%s %02d", day, h + 1);
            out.add(o("name", String.format("%02d:00", h), "value", sum(rs, hh) + sum(rs, hh2)));
        }
        return out;
    }
}

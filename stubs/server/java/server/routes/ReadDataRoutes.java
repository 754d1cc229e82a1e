/* Part of the server stand-in: meter reading (抄表) — meter inventory, delete/recover, exceptions — and the company/device statistics trees. */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Req;
import server.StandInServer;
import server.Store;

import static server.routes.Api.*;

public class ReadDataRoutes {
    static void register(StandInServer s) {
        s.ims("app/meter/statistics/condition", r -> {
            // two groups, as the statistics and the exception filter read them: the meter types, then the fee types
            JSONArray types = new JSONArray();
            for (JSONObject t : r.store.where("meterTypes", x -> true)) {
                String unit = t.getString("unit");
                // id: the statistics' type code (ELECTRIC…), value: the meters' type (5001…) the exception filter sends
                types.add(o("id", t.getString("meterTypeCode"), "name", t.getString("name"), "value", t.getString("code"), "unit", unit, "unit2", unit));
            }
            return arr(List.of(types, feeTypes()));
        });
        s.ims("app/meter/type/info", r -> arr(r.store.where("meterTypes", x -> true)));
        s.ims("app/meter/condition", r -> {
            // the filter's two groups: the meter types, then the fee types (1 自用, 2 租用, 3 代缴)
            JSONArray types = new JSONArray();
            for (JSONObject t : r.store.where("meterTypes", x -> true)) {
                types.add(o("id", t.getString("code"), "name", t.getString("name"), "value", t.getString("code")));
            }
            return arr(List.of(types, feeTypes()));
        });
        s.ims("app/meter/page/list", r -> meterPage(r, meters(r, false)));
        s.ims("app/meter/del/page/list", r -> meterPage(r, meters(r, true)));
        s.ims("app/meter/detail", r -> meterRow(r.store, need(r, "meters", "id")));
        s.ims("app/meter/deleteOrRecovery", r -> {
            JSONObject m = need(r, "meters", "id");
            m.put("delFlag", param(r, "delFlag", "1"));
            return null;
        });
        s.ims("app/meter/submit", r -> {
            // this month's readings: each is added to its meter's readings (a second one the same month replaces the first)
            com.alibaba.fastjson.JSONArray items = com.alibaba.fastjson.JSON.parseArray(r.rawBody());
            for (Object x : items) {
                JSONObject it = (JSONObject) x;
                JSONObject m = r.store.need("meters", "id", it.getString("meterId"));
                try {
                    Double.parseDouble(it.getString("value"));
                } catch (RuntimeException e) {
                    throw new server.ApiError(1, "读数格式不正确");
                }
                JSONArray rd = readings(m);
                m.put("readings", rd);
                String month = it.getString("month") != null ? it.getString("month") : today().substring(0, 7);
                rd.removeIf(o -> ((JSONObject) o).getString("doDate").startsWith(month));
                rd.add(o("doDate", it.getString("doDate") != null ? it.getString("doDate").substring(0, 10) : today(), "value", it.getString("value"),
                        "readBy", r.user().getString("id")));
            }
            return null;
        });
        s.ims("app/meter/submit/bill", r -> {
            // the bill readings (缴费): each kept in its meter's bills with the money for the use since the one before (use × fee rate)
            for (Object x : com.alibaba.fastjson.JSON.parseArray(r.rawBody())) {
                JSONObject it = (JSONObject) x;
                JSONObject m = r.store.need("meters", "id", it.getString("meterId"));
                double value;
                try {
                    value = Double.parseDouble(it.getString("value"));
                } catch (RuntimeException e) {
                    throw new server.ApiError(1, "读数格式不正确");
                }
                JSONArray bills = m.getJSONArray("bills") == null ? new JSONArray() : m.getJSONArray("bills");
                m.put("bills", bills);
                String month = it.getString("month") != null ? it.getString("month") : today().substring(0, 7);
                bills.removeIf(o -> month.equals(((JSONObject) o).getString("month")));
                JSONArray rd = readings(m);
                double before = bills.isEmpty() ? (rd.isEmpty() ? m.getDoubleValue("initialValue") : rd.getJSONObject(rd.size() - 1).getDoubleValue("value"))
                        : bills.getJSONObject(bills.size() - 1).getDoubleValue("value");
                double rate = m.getString("feeRate") == null ? 1 : m.getDoubleValue("feeRate");
                bills.add(o("month", month, "doDate", it.getString("doDate") != null ? it.getString("doDate").substring(0, 10) : today(), "value", it.getString("value"),
                        "money", it.getString("money") != null ? it.getString("money") : fmt(Math.round((value - before) * rate * 100) / 100.0),
                        "remark", it.getString("remark"), "readBy", r.user().getString("id")));
            }
            return null;
        });
        s.ims("app/meter/statistics/count", ReadDataRoutes::typeCounts);
        s.ims("/energy/meter/statistics/v2/count/switch", ReadDataRoutes::typeCounts);
        s.ims("app/meter/statistics/detail/year", r -> {
            // the months of the range: the use of the asked meter type, the month before's and the same month a year before
            JSONObject b = r.json();
            String code = b.getString("meterType");
            List<String> cs = objs(r);
            String begin = b.getString("beginDate") == null ? today().substring(0, 4) + "-01" : b.getString("beginDate").substring(0, 7);
            String end = b.getString("endDate") == null ? today().substring(0, 7) : b.getString("endDate").substring(0, 7);
            JSONArray out = new JSONArray();
            for (java.time.YearMonth ym = java.time.YearMonth.parse(begin); ym.toString().compareTo(end) <= 0; ym = ym.plusMonths(1)) {
                JSONArray rows = new JSONArray();
                for (JSONObject fee : feeTypes().toJavaList(JSONObject.class)) {
                    List<JSONObject> ms = r.store.where("meters", m -> !"1".equals(m.getString("delFlag")) && fee.getString("id").equals(m.getString("feeType"))
                            && typeCode(r.store, m).equals(code) && in(r.store, m, cs));
                    double use = use(ms, ym.toString(), ym.toString());
                    rows.add(o("feeType", fee.getString("name"), "currentRecordValue", use, "currentActualValue", use,
                            "momActualValue", use(ms, ym.minusMonths(1).toString(), ym.minusMonths(1).toString()),
                            "yoyActualValue", use(ms, ym.minusYears(1).toString(), ym.minusYears(1).toString()), "currentExpectValue", use));
                }
                out.add(o("month", ym.toString(), "data", rows));
            }
            return out;
        });
        s.ims("app/meter/statistics/company/tree", r -> o("total", r.store.list("companies").size(), "data", nodeTree(r.store, "1")));
        s.ims("/statistics/companynode/app/tree", r -> o("total", r.store.list("companies").size(), "data", nodeTree(r.store, "1")));
        s.ims("/statistics/device/getCompanyDeviceTypeWithDeviceNumber", r -> {
            String c = param(r, "companyId", param(r, "companyid"));
            List<JSONObject> devs = r.store.where("devices", d -> c == null || c.equals(d.getString("companyId")));
            JSONArray types = new JSONArray();
            for (Map.Entry<String, Integer> e : countBy(devs, d -> d.getString("firstType")).entrySet()) {
                JSONObject t = r.store.find("deviceTypes", "id", e.getKey());
                types.add(o("typeId", e.getKey(), "typeCode", t == null ? "" : t.getString("code"), "typeName", t == null ? "" : t.getString("name"), "deviceCount", e.getValue()));
            }
            return o("deviceCount", devs.size(), "deviceType", types);
        });
        s.ims("app/meter/statistics/exception/company", r -> {
            // the company tree, each node with its meters' exception and total counts (its own and its units')
            List<JSONObject> ex = exceptions(r);
            return arr(List.of(exceptionNode(r.store, "1", ex)));
        });
        s.ims("app/meter/statistics/exception/list", r -> {
            String c = r.json().getString("companyId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : exceptions(r)) {
                if (c == null || c.isEmpty() || within(r.store, m.getString("companyId"), c)) {
                    rows.add(meterRow(r.store, m));
                }
            }
            return page(r, rows);
        });
        s.ims("app/meter/statistics/exception/detail", r -> {
            // the meter's readings with the use since the one before; an exceptional use is marked
            JSONObject m = need(r, "meters", "meterId");
            JSONArray rd = readings(m);
            JSONArray out = new JSONArray();
            for (int i = 0; i < rd.size(); i++) {
                JSONObject x = rd.getJSONObject(i);
                double use = i == 0 ? 0 : x.getDoubleValue("value") - rd.getJSONObject(i - 1).getDoubleValue("value");
                double before = i < 2 ? -1 : rd.getJSONObject(i - 1).getDoubleValue("value") - rd.getJSONObject(i - 2).getDoubleValue("value");
                out.add(o("doDate", x.getString("doDate"), "value", x.getString("value"), "useValue", i == 0 ? "" : fmt(use),
                        "remark", before >= 0 && (use > 2 * before || use < 0) ? "用量异常" : ""));
            }
            return out;
        });
    }

    /** The use per meter type code (ELECTRIC, WATER, GAS, OIL, HOT): one detail row per unit asked for (none: each company), with its money when asked. */
    static JSONObject typeCounts(Req r) {
        JSONObject b = r.json();
        List<String> cs = objs(r);
        String begin = b.getString("beginDate") == null ? "" : b.getString("beginDate").substring(0, Math.min(10, b.getString("beginDate").length()));
        String end = b.getString("endDate") == null ? "9999" : b.getString("endDate").substring(0, Math.min(10, b.getString("endDate").length()));
        boolean price = "1".equals(b.getString("isCalculatePrice"));
        JSONObject out = new JSONObject(true);
        for (String code : new String[]{"ELECTRIC", "WATER", "GAS", "OIL", "HOT"}) {
            JSONArray detail = new JSONArray();
            for (JSONObject c : r.store.where("companies", c -> cs.isEmpty() || cs.contains(c.getString("id")))) {
                List<JSONObject> ms = r.store.where("meters", m -> !"1".equals(m.getString("delFlag")) && typeCode(r.store, m).equals(code)
                        && within(r.store, m.getString("companyId"), c.getString("id")));
                double money = 0;
                for (JSONObject m : ms) {
                    money += use(List.of(m), begin, end) * (m.getString("feeRate") == null ? 1 : m.getDoubleValue("feeRate"));
                }
                detail.add(o("id", c.getString("id"), "name", c.getString("name"), "value", fmt(use(ms, begin, end)), "money", price ? fmt(money) : ""));
            }
            out.put(code, o("detail", detail));
        }
        return out;
    }

    /** The units asked for (objs), none: all. */
    static List<String> objs(Req r) {
        JSONArray a = r.json().getJSONArray("objs");
        return a == null ? new ArrayList<>() : a.toJavaList(String.class);
    }

    static boolean in(Store s, JSONObject m, List<String> cs) {
        return cs.isEmpty() || cs.stream().anyMatch(c -> within(s, m.getString("companyId"), c));
    }

    /** The meter's type code of the statistics (its meter type's meterTypeCode, as ELECTRIC). */
    static String typeCode(Store s, JSONObject m) {
        JSONObject t = s.find("meterTypes", "code", m.getString("type"));
        return t == null ? "" : String.valueOf(t.getString("meterTypeCode"));
    }

    /** The meters' use read on days from..to (prefixes: a month or a day): each reading's rise over the one before. */
    static double use(List<JSONObject> ms, String from, String to) {
        double v = 0;
        for (JSONObject m : ms) {
            JSONArray rd = readings(m);
            for (int i = 1; i < rd.size(); i++) {
                String d = rd.getJSONObject(i).getString("doDate");
                if (d.compareTo(from) >= 0 && d.substring(0, Math.min(d.length(), to.length())).compareTo(to) <= 0) {
                    v += rd.getJSONObject(i).getDoubleValue("value") - rd.getJSONObject(i - 1).getDoubleValue("value");
                }
            }
        }
        return Math.round(v * 100) / 100.0;
    }

    static JSONArray feeTypes() {
        return arr(List.of(o("id", "1", "name", "自用", "value", "1"), o("id", "2", "name", "租用", "value", "2"), o("id", "3", "name", "代缴", "value", "3")));
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Whether the company is the given one or lies under it. */
    static boolean within(Store s, String companyId, String top) {
        for (String c = companyId; c != null && !"0".equals(c); ) {
            if (c.equals(top)) {
                return true;
            }
            JSONObject x = s.find("companies", "id", c);
            c = x == null ? null : x.getString("parentId");
        }
        return false;
    }

    static JSONObject exceptionNode(Store s, String id, List<JSONObject> ex) {
        JSONObject c = s.find("companies", "id", id);
        JSONArray kids = new JSONArray();
        for (JSONObject k : s.where("companies", x -> id.equals(x.getString("parentId")))) {
            kids.add(exceptionNode(s, k.getString("id"), ex));
        }
        int total = s.where("meters", m -> !"1".equals(m.getString("delFlag")) && within(s, m.getString("companyId"), id)).size();
        return o("id", id, "text", c == null ? "" : c.getString("name"), "type", "1", // 1: a unit, whose list can be opened
                "params", o("exceptionCount", count(ex, m -> within(s, m.getString("companyId"), id)), "totalCount", total), "nodes", kids);
    }

    static JSONArray readings(JSONObject m) {
        return m.getJSONArray("readings") == null ? new JSONArray() : m.getJSONArray("readings");
    }

    /** A page of meters: curPage from 0; -1 asks for all of them. */
    static JSONObject meterPage(Req r, List<JSONObject> rows) {
        return "-1".equals(r.param("curPage")) ? Store.page(rows, 0, Math.max(1, rows.size())) : page(r, rows);
    }

    static List<JSONObject> meters(Req r, boolean deleted) {
        JSONObject b = r.json();
        String q = b.getString("searchValue");
        List<String> cs = ids(b.getString("companyId"));
        List<String> types = ids(b.getString("condition"));
        return r.store.where("meters", m -> "1".equals(m.getString("delFlag")) == deleted && match(q, m, "name", "code", "number")
                && (cs.isEmpty() || cs.contains(m.getString("companyId"))) && (types.isEmpty() || types.contains(m.getString("type")))).stream()
                .map(m -> meterRow(r.store, m)).collect(java.util.stream.Collectors.toList());
    }

    /** Meters whose last reading jumped beyond the request's range (beginNumber..endNumber, default: more than double the previous use). */
    static List<JSONObject> exceptions(Req r) {
        JSONObject b = r.json();
        List<String> types = ids(b.getString("meterType"));
        return r.store.where("meters", m -> {
            JSONArray rd = readings(m);
            if ("1".equals(m.getString("delFlag")) || (!types.isEmpty() && !types.contains(m.getString("type"))) || rd.size() < 3) {
                return false;
            }
            double last = rd.getJSONObject(rd.size() - 1).getDoubleValue("value") - rd.getJSONObject(rd.size() - 2).getDoubleValue("value");
            double prev = rd.getJSONObject(rd.size() - 2).getDoubleValue("value") - rd.getJSONObject(rd.size() - 3).getDoubleValue("value");
            return last > 2 * prev || last < 0;
        });
    }

    static JSONObject meterRow(Store s, JSONObject m) {
        JSONObject j = (JSONObject) m.clone();
        j.remove("readings");
        JSONArray rd = readings(m);
        j.put("lastDoDate", rd.isEmpty() ? "" : rd.getJSONObject(rd.size() - 1).getString("doDate"));
        j.put("lastValue", rd.isEmpty() ? "" : rd.getJSONObject(rd.size() - 1).getString("value"));
        j.put("branchName", companyName(s, m.getString("companyId")));
        return j;
    }

    static JSONObject nodeTree(Store s, String id) {
        JSONObject c = s.find("companies", "id", id);
        JSONArray kids = new JSONArray();
        for (JSONObject k : s.where("companies", x -> id.equals(x.getString("parentId")))) {
            kids.add(nodeTree(s, k.getString("id")));
        }
        return o("id", id, "text", c == null ? "" : c.getString("name"), "type", "COMPANY", "areaFlag", "0", "nodes", kids);
    }
}

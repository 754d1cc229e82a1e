/* Part of the server stand-in: meter reading (抄表) — meter inventory, delete/recover, exceptions — and the company/device statistics trees (jobs 91-94). */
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
            JSONArray out = new JSONArray();
            for (JSONObject t : r.store.where("meterTypes", x -> true)) {
                out.add(o("name", t.getString("name"), "value", t.getString("code")));
            }
            return out;
        });
        s.ims("app/meter/type/info", r -> arr(r.store.where("meterTypes", x -> true)));
        s.ims("app/meter/condition", r -> o("meterType", arr(r.store.where("meterTypes", x -> true)), "feeType", arr(List.of(o("name", "单一费率", "value", "1"), o("name", "分时费率", "value", "2")))));
        s.ims("app/meter/page/list", r -> meterPage(r, meters(r, false)));
        s.ims("app/meter/del/page/list", r -> meterPage(r, meters(r, true)));
        s.ims("app/meter/detail", r -> meterRow(r.store, need(r, "meters", "id")));
        s.ims("app/meter/deleteOrRecovery", r -> {
            JSONObject m = need(r, "meters", "id");
            m.put("delFlag", p(r, "delFlag", "1"));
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
        s.ims("app/meter/statistics/company/tree", r -> o("total", r.store.list("companies").size(), "data", nodeTree(r.store, "1")));
        s.ims("/statistics/companynode/app/tree", r -> o("total", r.store.list("companies").size(), "data", nodeTree(r.store, "1")));
        s.ims("/statistics/device/getCompanyDeviceTypeWithDeviceNumber", r -> {
            String c = p(r, "companyId", p(r, "companyid"));
            List<JSONObject> devs = r.store.where("devices", d -> c == null || c.equals(d.getString("companyId")));
            JSONArray types = new JSONArray();
            for (Map.Entry<String, Integer> e : countBy(devs, d -> d.getString("firstType")).entrySet()) {
                JSONObject t = r.store.find("deviceTypes", "id", e.getKey());
                types.add(o("typeId", e.getKey(), "typeCode", t == null ? "" : t.getString("code"), "typeName", t == null ? "" : t.getString("name"), "deviceCount", e.getValue()));
            }
            return o("deviceCount", devs.size(), "deviceType", types);
        });
        s.ims("app/meter/statistics/exception/company", r -> {
            JSONArray out = new JSONArray();
            for (Map.Entry<String, Integer> e : countBy(exceptions(r), m -> m.getString("companyId")).entrySet()) {
                out.add(o("id", e.getKey(), "name", companyName(r.store, e.getKey()), "number", e.getValue()));
            }
            return out;
        });
        s.ims("app/meter/statistics/exception/list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : exceptions(r)) {
                rows.add(meterRow(r.store, m));
            }
            return page(r, rows);
        });
        s.ims("app/meter/statistics/exception/detail", r -> {
            JSONObject m = need(r, "meters", "meterId");
            String date = p(r, "doDate");
            JSONArray out = new JSONArray();
            for (Object x : readings(m)) {
                JSONObject rd = (JSONObject) x;
                if (date == null || rd.getString("doDate").startsWith(date)) {
                    out.add(rd);
                }
            }
            return o("meter", meterRow(r.store, m), "readings", out);
        });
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
        String type = b.getString("meterType");
        return r.store.where("meters", m -> {
            JSONArray rd = readings(m);
            if ((type != null && !type.isEmpty() && !type.equals(m.getString("type"))) || rd.size() < 3) {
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

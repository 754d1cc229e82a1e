/* Part of the server stand-in: small helpers the area routes share (records to answers, filters, paging, counts). */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import server.ApiError;
import server.Req;
import server.Store;

final class Api {
    private Api() {
    }

    /** A JSON object from key, value pairs. */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            j.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return j;
    }

    static JSONArray arr(Collection<?> c) {
        return new JSONArray(new ArrayList<Object>(c));
    }

    /** A copy of a record holding only the named fields. */
    static JSONObject pick(JSONObject rec, String... keys) {
        JSONObject j = new JSONObject(true);
        for (String k : keys) {
            j.put(k, rec.get(k));
        }
        return j;
    }

    /** Copies the non-null values of the named fields (all fields when none are named) from src into target. */
    static JSONObject merge(JSONObject target, JSONObject src, String... keys) {
        for (String k : keys.length == 0 ? src.keySet().toArray(new String[0]) : keys) {
            if (src.get(k) != null) {
                target.put(k, src.get(k));
            }
        }
        return target;
    }

    /** A parameter from the query/form or, failing that, from the JSON body. */
    static String param(Req r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) {
            Object b = r.json().get(name);
            v = b == null ? null : String.valueOf(b);
        }
        return v == null || v.isEmpty() ? null : v;
    }

    static String param(Req r, String name, String def) {
        String v = param(r, name);
        return v == null ? def : v;
    }

    /** One page of rows: curPage from 0, page size from limit/pageSize (10 by default). */
    static JSONObject page(Req r, List<JSONObject> rows) {
        int size = Integer.parseInt(param(r, "limit", param(r, "pageSize", "10")));
        int cur = Integer.parseInt(param(r, "curPage", param(r, "pagenum", "0")));
        return Store.page(rows, cur, size);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** The date part (yyyy-MM-dd) of a record's field. */
    static String day(JSONObject rec, String field) {
        String d = rec.getString(field);
        return d == null || d.length() < 10 ? "" : d.substring(0, 10);
    }

    /** Whether the record's date field lies within the request's beginDate/endDate (either may be absent). */
    static boolean inDates(Req r, JSONObject rec, String field) {
        String b = param(r, "beginDate", param(r, "begindate"));
        String e = param(r, "endDate", param(r, "enddate"));
        String d = day(rec, field);
        return (b == null || d.compareTo(b.substring(0, Math.min(10, b.length()))) >= 0)
                && (e == null || d.compareTo(e.substring(0, Math.min(10, e.length()))) <= 0);
    }

    /** Whether the record belongs to the requested companies (companyId, companyIds or companyid; comma lists). */
    static boolean inCompany(Req r, JSONObject rec) {
        String c = param(r, "companyIds", param(r, "companyId", param(r, "companyid")));
        if (c == null) {
            return true;
        }
        String v = rec.getString("companyId");
        for (String one : c.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (one.trim().equals(v) || one.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Whether any of the fields contains the search text (no text: true). */
    static boolean match(String q, JSONObject rec, String... fields) {
        if (q == null || q.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            String v = rec.getString(f);
            if (v != null && v.contains(q)) {
                return true;
            }
        }
        return false;
    }

    static JSONObject need(Req r, String list, String param) {
        return r.store.need(list, "id", need(r, param));
    }

    static String need(Req r, String param) {
        String v = param(r, param);
        if (v == null) {
            throw new ApiError(1, "缺少参数" + param);
        }
        return v;
    }

    /** Records newest first by the given date field. */
    static List<JSONObject> newest(List<JSONObject> rows, String field) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JSONObject j) -> String.valueOf(j.getString(field))).reversed());
        return out;
    }

    static int count(List<JSONObject> rows, Predicate<JSONObject> p) {
        int n = 0;
        for (JSONObject j : rows) {
            if (p.test(j)) {
                n++;
            }
        }
        return n;
    }

    static Map<String, Integer> countBy(List<JSONObject> rows, Function<JSONObject, String> key) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (JSONObject j : rows) {
            String k = key.apply(j);
            if (k != null) {
                m.merge(k, 1, Integer::sum);
            }
        }
        return m;
    }

    /** {name, value} rows from counts, largest first (orders=asc: smallest first). */
    static JSONArray nameValues(Map<String, ? extends Number> m, String orders) {
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, ? extends Number> e : m.entrySet()) {
            out.add(o("name", e.getKey(), "value", e.getValue()));
        }
        Comparator<JSONObject> c = Comparator.comparingDouble(j -> j.getDoubleValue("value"));
        out.sort("asc".equalsIgnoreCase(orders) ? c : c.reversed());
        return arr(out);
    }

    static String companyName(Store s, String id) {
        JSONObject c = s.find("companies", "id", id);
        return c == null ? "" : c.getString("name");
    }

    static String empName(Store s, String id) {
        JSONObject e = s.find("employees", "id", id);
        return e == null ? "" : e.getString("name");
    }

    /** An employee as the beans read one: {id, userId, name, userName, phone, headImg}. */
    static JSONObject emp(Store s, String id) {
        JSONObject e = s.find("employees", "id", id);
        if (e == null) {
            return null;
        }
        return o("id", e.getString("id"), "userId", e.getString("id"), "name", e.getString("name"),
                "userName", e.getString("name"), "phone", e.getString("phone"), "headImg", e.getString("headImg"));
    }

    /** Adds a step to a record's history (its "steps" list): what was done, by whom, when. */
    static void step(Req r, JSONObject rec, String desc) {
        JSONArray steps = rec.getJSONArray("steps");
        if (steps == null) {
            steps = new JSONArray();
            rec.put("steps", steps);
        }
        JSONObject u = r.user();
        steps.add(o("createdDate", now(), "flowDesc", desc, "operatorName", u.getString("name"), "phone", u.getString("phone")));
    }

    static JSONArray steps(JSONObject rec) {
        JSONArray a = rec.getJSONArray("steps");
        return a == null ? new JSONArray() : a;
    }

    static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        if (commaList != null) {
            for (String s : commaList.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }
}

/* Part of the server stand-in: its in-memory data, seeded at start from standin-data.json. */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class Store {
    /**
     * The day the seeded data was written around (its "today"): every seeded date is moved by the days from it
     * to the real today, so the records keep their place to today (yesterday's stay yesterday's) on any day.
     */
    public static final LocalDate DATA_DAY = LocalDate.of(2026, 12, 15);

    private final JSONObject data;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private long seq = 100000;

    private Store(JSONObject data) {
        this.data = data;
        JSONObject seededFiles = data.getJSONObject("files");
        if (seededFiles != null) {
            for (String k : seededFiles.keySet()) {
                Object v = seededFiles.get(k);
                files.put(k, (v instanceof String ? (String) v : JSON.toJSONString(v)).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static Store seeded() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/standin-data.json")) {
            return new Store((JSONObject) shiftAll(JSON.parseObject(new String(StandInServer.readAll(in), StandardCharsets.UTF_8))));
        }
    }

    /**
     * A seeded date as seeded() moves it: "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" by the days from DATA_DAY to today,
     * "yyyy-MM" to the month its first day falls in once moved; any other text as it is.
     */
    public static String shifted(String s) {
        long days = ChronoUnit.DAYS.between(DATA_DAY, LocalDate.now());
        if (s.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}:\\d{2})?")) {
            return LocalDate.parse(s.substring(0, 10)).plusDays(days) + s.substring(10);
        }
        if (s.matches("\\d{4}-\\d{2}")) {
            return LocalDate.parse(s + "-01").plusDays(days).toString().substring(0, 7);
        }
        return s;
    }

    private static Object shiftAll(Object v) {
        if (v instanceof JSONObject) {
            ((JSONObject) v).replaceAll((k, x) -> shiftAll(x));
        } else if (v instanceof JSONArray) {
            ((JSONArray) v).replaceAll(Store::shiftAll);
        }
        return v instanceof String ? shifted((String) v) : v;
    }

    /** Back to the seeded data, with no sign-ins and no uploads: each test starts its job from there. */
    public synchronized void reseed() throws IOException {
        Store fresh = seeded();
        data.clear();
        data.putAll(fresh.data);
        tokens.clear();
        files.clear();
        files.putAll(fresh.files);
        seq = 100000;
    }

    /** A collection of records (created empty when absent). */
    public synchronized JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    public synchronized JSONObject object(String name) {
        JSONObject o = data.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            data.put(name, o);
        }
        return o;
    }

    public synchronized List<JSONObject> where(String name, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(name)) {
            if (p.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    public synchronized JSONObject find(String name, String key, Object value) {
        for (Object o : list(name)) {
            JSONObject j = (JSONObject) o;
            if (value != null && Objects.equals(String.valueOf(j.get(key)), String.valueOf(value))) {
                return j;
            }
        }
        return null;
    }

    /** Finds a record or answers the call with an error. */
    public JSONObject need(String name, String key, Object value) {
        JSONObject j = find(name, key, value);
        if (j == null) {
            throw new ApiError(1, "记录不存在");
        }
        return j;
    }

    /** Adds a record with a fresh id (kept if it has one). */
    public synchronized JSONObject add(String name, JSONObject rec) {
        if (rec.getString("id") == null) {
            rec.put("id", nextId());
        }
        list(name).add(rec);
        return rec;
    }

    public synchronized boolean remove(String name, String key, Object value) {
        JSONObject j = find(name, key, value);
        return j != null && list(name).remove(j);
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /** One page of rows: curPage counts from 0. */
    public static JSONObject page(List<?> rows, int curPage, int pageSize) {
        JSONObject p = new JSONObject(true);
        int from = Math.min(rows.size(), Math.max(0, curPage) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        p.put("rows", new JSONArray(new ArrayList<Object>(rows.subList(from, to))));
        p.put("totalRows", rows.size());
        p.put("pageSize", pageSize);
        p.put("curPage", curPage);
        return p;
    }

    public String login(JSONObject employee) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, employee.getString("id"));
        return token;
    }

    public JSONObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("employees", "id", id);
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    public void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }
}

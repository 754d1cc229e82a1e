/* Part of the server stand-in: one request's parameters (query, form, multipart parts, JSON body). */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final String path;
    /** The Host header: the address the app reached the stand-in under (for the absolute links it hands out). */
    public final String host;
    public final Store store;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> parts = new HashMap<>();
    private final Map<String, String> partNames = new HashMap<>();
    private final String body;

    Req(HttpExchange ex, byte[] raw, Store store) {
        this.path = ex.getRequestURI().getPath();
        this.host = ex.getRequestHeaders().getFirst("Host");
        this.store = store;
        parseQuery(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9));
            body = "";
        } else {
            body = new String(raw, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(body);
            }
        }
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            try {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // kept as sent
            }
            // a repeated key (an array parameter such as accepters=1&accepters=2) gives a comma list
            params.merge(k, v, (a, b) -> a + "," + b);
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(headers, "name");
            if (name == null) {
                continue;
            }
            String fileName = attr(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                parts.put(name, bytes);
                partNames.put(name, fileName);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The JSON body of a @Body call. */
    public JSONObject json() {
        return body.trim().startsWith("{") ? JSON.parseObject(body) : new JSONObject();
    }

    public String rawBody() {
        return body;
    }

    /** The old EWay API's form field `param`, holding JSON. */
    public JSONObject eway() {
        String p = params.get("param");
        return p == null || !p.trim().startsWith("{") ? new JSONObject() : JSON.parseObject(p);
    }

    public byte[] file(String part) {
        return parts.get(part);
    }

    public String fileName(String part) {
        return partNames.get(part);
    }

    public Map<String, byte[]> files() {
        return parts;
    }

    /** The signed-in employee: by the IMS token, or by the EWay call's ewaytoken. */
    public JSONObject user() {
        JSONObject u = store.userByToken(param("token"));
        if (u == null) {
            u = store.userByToken(eway().getString("ewaytoken"));
        }
        if (u == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return u;
    }

    /** A required parameter (query, form or the JSON body). */
    public String need(String name) {
        String v = params.get(name);
        if (v == null) {
            v = json().getString(name);
        }
        if (v == null || v.isEmpty()) {
            throw new ApiError(1, "缺少参数" + name);
        }
        return v;
    }
}

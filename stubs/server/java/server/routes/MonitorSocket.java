/*
 * Part of the server stand-in: the monitoring WebSocket (/ims-web/monitor?token=), a minimal RFC 6455 server for the
 * connections the stand-in's front hands over on its own port. On a text frame holding REGISTER
 * ({"businessType":"SP_LATEST_DATA" or "SP","businessId":<deviceTypeId, moduleId or spId>}) it pushes the latest values of
 * the points that id names (and, for a table, each module's alarm level), and again when a value is set.
 */
package server.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.Store;

public final class MonitorSocket {
    /** Open connections → what each registered for ({businessType, businessId}). */
    private static final Map<Socket, JSONObject> CLIENTS = new ConcurrentHashMap<>();

    private MonitorSocket() {
    }

    /** Serves one connection the front handed over, its request head already read. */
    static void serve(Store store, Socket c, String head) {
        try {
            DataInputStream in = new DataInputStream(c.getInputStream());
            String token = head.replaceAll("(?s)^GET [^?]*\\?token=([^ &]*).*$", "$1");
            String key = head.replaceAll("(?s).*Sec-WebSocket-Key: *([^\r\n]*).*", "$1").trim();
            OutputStream out = c.getOutputStream();
            if (store.userByToken(token) == null) {
                out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                c.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] data = new byte[(int) len];
                in.readFully(data);
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= mask[i % 4];
                }
                int op = b0 & 0x0f;
                if (op == 8) {
                    break;
                } else if (op == 9) {
                    send(c, 10, data);
                } else if (op == 1) {
                    String text = new String(data, StandardCharsets.UTF_8);
                    if (text.contains("REGISTER")) {
                        JSONObject reg = text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
                        // registered first, then the latest values read and sent under the connection's lock: a value
                        // set meanwhile is either in this push or pushed after it, never overtaken by an older one
                        synchronized (c) {
                            CLIENTS.put(c, reg);
                            push(store, c, reg, points(store, String.valueOf(reg.getString("businessId"))));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            CLIENTS.remove(c);
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The points a businessId names: a point, a module, or all points of a device type's modules. */
    private static List<JSONObject> points(Store s, String id) {
        return s.where("points", sp -> {
            if (id.equals(sp.getString("id")) || id.equals(sp.getString("moduleId"))) {
                return true;
            }
            JSONObject m = s.find("modules", "id", sp.getString("moduleId"));
            JSONObject d = m == null ? null : s.find("devices", "id", m.getString("deviceId"));
            return d != null && (id.equals(d.getString("secondType")) || id.equals(d.getString("firstType")));
        });
    }

    /** A push as the app reads it: {status, data: "{businessType, businessId, data}"} with the registration's type and id. */
    private static String message(JSONObject reg, String type, JSONObject data) {
        JSONObject inner = new JSONObject(true);
        inner.put("businessType", type);
        inner.put("businessId", reg.getString("businessId"));
        inner.put("data", data);
        JSONObject env = new JSONObject(true);
        env.put("status", 0);
        env.put("data", inner.toJSONString());
        return env.toJSONString();
    }

    /** Sends the points' latest values, then (for a table's registration) the alarm level of each of their modules. */
    private static void push(Store s, Socket c, JSONObject reg, List<JSONObject> sps) throws IOException {
        String type = reg.getString("businessType");
        Map<String, Integer> levels = new java.util.LinkedHashMap<>();
        for (JSONObject sp : sps) {
            JSONObject v = new JSONObject(true);
            v.put("moduleId", sp.getString("moduleId"));
            v.put("fieldId", sp.getString("name"));
            v.put("level", sp.getString("level"));
            v.put("recTime", sp.getString("updateTime").replace(' ', '\n')); // as app/sp/data's categories: "date\ntime"
            v.put("originVal", sp.getString("value"));
            JSONObject value = new JSONObject(true);
            value.put("originValue", sp.getString("value"));
            value.put("showValue", MonitorRoutes.show(sp));
            v.put("value", value);
            send(c, 1, message(reg, type, v).getBytes(StandardCharsets.UTF_8));
            levels.merge(sp.getString("moduleId"), sp.getIntValue("level"), Math::max);
        }
        if ("SP_LATEST_DATA".equals(type)) {
            for (Map.Entry<String, Integer> e : levels.entrySet()) {
                JSONObject v = new JSONObject(true);
                v.put("moduleId", e.getKey());
                v.put("level", String.valueOf(e.getValue()));
                send(c, 1, message(reg, "SP_ALARM_DATA", v).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Pushes a point's new value (and its module's points' alarm level) to every connection registered for it. */
    static void pushPoint(Store s, JSONObject sp) {
        for (Map.Entry<Socket, JSONObject> e : CLIENTS.entrySet()) {
            if (points(s, String.valueOf(e.getValue().getString("businessId"))).contains(sp)) {
                try {
                    synchronized (e.getKey()) {
                        push(s, e.getKey(), e.getValue(), s.where("points", x -> x == sp
                                || "SP_LATEST_DATA".equals(e.getValue().getString("businessType")) && sp.getString("moduleId").equals(x.getString("moduleId"))));
                    }
                } catch (IOException ex) {
                    CLIENTS.remove(e.getKey());
                }
            }
        }
    }

    private static void send(Socket c, int op, byte[] data) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x80 | op);
        if (data.length < 126) {
            f.write(data.length);
        } else {
            f.write(126);
            f.write(data.length >> 8);
            f.write(data.length & 0xff);
        }
        f.write(data);
        synchronized (c) {
            c.getOutputStream().write(f.toByteArray());
            c.getOutputStream().flush();
        }
    }
}

/*
 * Part of the server stand-in: the monitoring WebSocket (/ims-web/monitor?token=), a minimal RFC 6455 server on its own
 * port (the JDK HTTP server cannot upgrade). On a text frame holding REGISTER it pushes the latest values of the requested
 * points ({"businessType":"SP_LATEST_DATA","businessId":<deviceTypeId, moduleId or spId>}), and again when a value is set.
 */
package server.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.Store;

public final class MonitorSocket {
    /** Open connections → the businessId each registered for. */
    private static final Map<Socket, String> CLIENTS = new ConcurrentHashMap<>();
    private static ServerSocket server;

    private MonitorSocket() {
    }

    /** Starts the socket server (once) on a free port; the port is kept in the store's "monitor" object as wsPort. */
    static synchronized void start(Store store) {
        if (server != null) {
            store.object("monitor").put("wsPort", server.getLocalPort());
            return;
        }
        try {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            return;
        }
        store.object("monitor").put("wsPort", server.getLocalPort());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket c = server.accept();
                    new Thread(() -> serve(store, c), "monitor-ws").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "monitor-ws-accept");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Store store, Socket c) {
        try {
            DataInputStream in = new DataInputStream(c.getInputStream());
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                head.append((char) in.readUnsignedByte());
            }
            String token = head.toString().replaceAll("(?s)^GET [^?]*\\?token=([^ &]*).*$", "$1");
            String key = head.toString().replaceAll("(?s).*Sec-WebSocket-Key: *([^\r\n]*).*", "$1").trim();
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
                        JSONObject msg = text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
                        String id = String.valueOf(msg.getString("businessId"));
                        CLIENTS.put(c, id);
                        for (JSONObject sp : points(store, id)) {
                            send(c, 1, message(store, sp).getBytes(StandardCharsets.UTF_8));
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

    private static String message(Store s, JSONObject sp) {
        JSONObject inner = new JSONObject(true);
        inner.put("businessType", sp.getIntValue("level") > 0 ? "SP_ALARM_DATA" : "SP_LATEST_DATA");
        inner.put("businessId", sp.getString("moduleId"));
        JSONObject v = new JSONObject(true);
        v.put("moduleId", sp.getString("moduleId"));
        v.put("fieldId", sp.getString("name"));
        v.put("spId", sp.getString("id"));
        v.put("value", MonitorRoutes.show(sp));
        v.put("level", sp.getIntValue("level"));
        inner.put("data", v);
        JSONObject env = new JSONObject(true);
        env.put("status", 0);
        env.put("data", inner.toJSONString());
        return env.toJSONString();
    }

    /** Pushes a point's new value to every connection registered for it. */
    static void pushPoint(Store s, JSONObject sp) {
        for (Map.Entry<Socket, String> e : CLIENTS.entrySet()) {
            if (points(s, e.getValue()).contains(sp)) {
                try {
                    send(e.getKey(), 1, message(s, sp).getBytes(StandardCharsets.UTF_8));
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

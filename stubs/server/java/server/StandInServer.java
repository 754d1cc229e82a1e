/*
 * Stand-in for the app's business backend (the IMS server and the old EWay server), which can't be had here.
 * One small HTTP server on 127.0.0.1 (behind a front on the public port that hands WebSocket upgrades to the monitoring
 * socket, as the JDK server cannot upgrade): its data lives in memory, seeded from standin-data.json; write calls change
 * it and read calls compute their answers from it. Routes are grouped by area in server.routes.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

public class StandInServer {

    /** A route of the IMS API: returns the envelope's data, or throws ApiError for another status. */
    public interface Route {
        Object handle(Req req);
    }

    private final HttpServer http;
    /** The front on the public port: hands WebSocket upgrades to the upgrade handler, passes the rest to http. */
    private final ServerSocket front;
    private final ExecutorService frontThreads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-front");
        t.setDaemon(true);
        return t;
    });
    private BiConsumer<Socket, String> upgrade;
    private final Store store;
    private final Map<String, Route> ims = new LinkedHashMap<>();
    private final Map<String, Route> eway = new LinkedHashMap<>();
    private final Map<String, Route> open = new LinkedHashMap<>();
    private final Map<String, Route> pages = new LinkedHashMap<>();

    private StandInServer(int port) throws IOException {
        store = Store.seeded();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(16));
        server.routes.Routes.registerAll(this);
    }

    /** Starts the stand-in on the given port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        s.frontThreads.execute(s::acceptFront);
        return s;
    }

    public int port() {
        return front.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
    }

    /** Takes over connections whose request asks for a WebSocket upgrade (handler gets the socket and the request head). */
    public void onUpgrade(BiConsumer<Socket, String> handler) {
        upgrade = handler;
    }

    private void acceptFront() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                frontThreads.execute(() -> pass(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One connection on the public port: an upgrade goes to the handler, anything else is piped to the HTTP server. */
    private void pass(Socket c) {
        try (Socket client = c) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                head.write(b);
                int n = head.size();
                byte[] h = head.toByteArray();
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            String text = head.toString("ISO-8859-1");
            if (upgrade != null && text.toLowerCase().contains("upgrade: websocket")) {
                upgrade.accept(client, text);
                return;
            }
            try (Socket back = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort())) {
                back.getOutputStream().write(head.toByteArray());
                frontThreads.execute(() -> pipe(client, back));
                pipe(back, client);
            }
        } catch (IOException ignored) {
            // the peer went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // closed
        }
    }

    /** An IMS route under /ims-web/ (or a root path such as /statistics/...), token checked. */
    public void ims(String path, Route r) {
        ims.put(path, r);
    }

    /** An IMS route that needs no token (login, password reset, verification codes). */
    public void open(String path, Route r) {
        open.put(path, r);
    }

    /** A web page the app shows in a WebView (its route returns the HTML), token checked. */
    public void page(String path, Route r) {
        pages.put(path, r);
    }

    /** A route of the old EWay API under /eway_server/ (form field param holding JSON). */
    public void eway(String path, Route r) {
        eway.put(path, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (Boolean.getBoolean("standin.trace")) {
                System.out.println("stand-in: " + ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/ims_file/")) {
                files(ex, path.substring("/ims_file/".length()));
                return;
            }
            Req req = new Req(ex, body, store);
            if (path.startsWith("/eway_server/")) {
                String p = path.substring("/eway_server/".length());
                Route r = eway.get(p);
                JSONObject env = new JSONObject(true);
                if (r == null) {
                    env.put("optag", false);
                    env.put("opmsg", "接口不存在: " + p);
                } else {
                    try {
                        Object data = r.handle(req);
                        env.put("optag", true);
                        env.put("opmsg", "操作成功");
                        env.put("opjson", data);
                    } catch (ApiError e) {
                        env.put("optag", false);
                        env.put("opmsg", e.getMessage());
                    }
                }
                send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String p = path.startsWith("/ims-web/") ? path.substring("/ims-web/".length()) : path;
            if (pages.containsKey(p.replaceFirst("^/+", ""))) {
                String html = store.userByToken(req.param("token")) == null ? "<html><body>登录已失效，请重新登录</body></html>"
                        : String.valueOf(pages.get(p.replaceFirst("^/+", "")).handle(req));
                send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject env = new JSONObject(true);
            Route r = open.get(p);
            if (r == null) {
                r = ims.get(p);
                if (r != null && store.userByToken(req.param("token")) == null) {
                    env.put("status", 401);
                    env.put("msg", "登录已失效，请重新登录");
                    send(ex, 401, "application/json;charset=UTF-8", JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (r == null) {
                env.put("status", 404);
                env.put("msg", "接口不存在: " + p);
            } else {
                try {
                    Object data = r.handle(req);
                    env.put("status", 0);
                    env.put("msg", "操作成功");
                    env.put("data", data);
                    if (p.startsWith("/") || p.startsWith("app/meter/")) {
                        // these answers are read through BaseBeans-like beans, which take the EWay fields too
                        env.put("optag", true);
                        env.put("opmsg", "操作成功");
                        env.put("opjson", data);
                    }
                } catch (ApiError e) {
                    env.put("status", e.status);
                    env.put("msg", e.getMessage());
                    if (e.data != null) {
                        env.put("data", e.data);
                    }
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void files(HttpExchange ex, String name) throws IOException {
        byte[] data = store.file(name);
        if (data == null) {
            send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            if (name.endsWith(".json")) {
                // links kept relative to the stand-in (installUrl "/ims_file/...") go out as full addresses, under the host the app reached
                String host = "http://" + ex.getRequestHeaders().getFirst("Host");
                data = new String(data, StandardCharsets.UTF_8).replaceAll("(\"installUrl\"\\s*:\\s*\")/", "$1" + java.util.regex.Matcher.quoteReplacement(host) + "/")
                        .getBytes(StandardCharsets.UTF_8);
            }
            send(ex, 200, name.endsWith(".json") ? "application/json;charset=UTF-8" : "application/octet-stream", data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** Runs the stand-in as its own process: `StandInServer [port]`. */
    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + s.baseUrl());
    }
}

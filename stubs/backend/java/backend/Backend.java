/*
 * Stand-in for the app's backend services (not available): the app API at api.example/api/*, the
 * H5 pages and images, file upload and the app download, and the IM module's push host
 * (push.example:30005) and steward host (api.example/steward-api/). One small HTTP server on
 * 127.0.0.1; the hosts written in the app stay, and the JVM proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=18080) sends them here. It routes by Host header
 * and path, and answers from State, which starts from the seed file backend/seed.json.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Backend {

    /** The port the JVM proxy setting names (the build passes -Dbackend.port to both), else 18080. */
    public static final int PORT = Integer.getInteger("http.proxyPort", 18080);
    private static final String SERVER_KEY = "backend.replacement.server";
    private static Backend instance;

    /** One call of the app API or the IM hosts. */
    interface Api {
        JsonElement call(Req r);
    }

    /** A refused call: its status and message go into the reply envelope. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    /** A call's request: the decoded JSON parameter, the caller and the reply message. */
    static final class Req {
        final State s;
        final JsonObject p;
        final Map<String, String> headers;
        final String path;
        String userId;
        String message = "操作成功";

        Req(State s, JsonObject p, Map<String, String> headers, String path) {
            this.s = s;
            this.p = p;
            this.headers = headers;
            this.path = path;
        }

        String str(String key) {
            return State.str(p, key);
        }

        int num(String key, int otherwise) {
            return p.has(key) && p.get(key).isJsonPrimitive() && !str(key).isEmpty()
                    ? (int) Double.parseDouble(str(key)) : otherwise;
        }

        JsonObject user() {
            return s.user(userId);
        }

        /** The group named in the request, else the caller's default group. */
        String groupId() {
            String groupId = str("groupId");
            return groupId.isEmpty() || "0".equals(groupId) ? s.defaultGroupId(userId) : groupId;
        }
    }

    private final State state = new State();
    private final Map<String, Api> app = new HashMap<>();
    private final Map<String, Api> im = new HashMap<>();
    /** App calls that need no signed-in user. */
    private final Set<String> open = new HashSet<>();

    private Backend() {
        UserApi.register(app, open);
        OrgApi.register(app);
        HomeApi.register(app);
        RechargeApi.register(app);
        PrintApi.register(app);
        ImApi.register(im);
    }

    /**
     * Starts the server once per JVM. Each start takes the running server over, also for a test
     * class loader that started it before another one did, so the state that answers is always
     * the caller's.
     */
    public static synchronized Backend start() {
        Backend backend = instance != null ? instance : new Backend();
        HttpServer server = (HttpServer) System.getProperties().get(SERVER_KEY);
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                server.createContext("/", backend::handle);
                server.start();
                System.getProperties().put(SERVER_KEY, server);
            } else {
                server.removeContext("/");
                server.createContext("/", backend::handle);
            }
        } catch (BindException e) {
            throw new IllegalStateException("port " + PORT + " is taken", e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        instance = backend;
        return backend;
    }

    public State state() {
        return state;
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend replacement on 127.0.0.1:" + PORT
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + PORT + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = uri.getHost() == null ? "" : uri.getHost();
            }
            host = host.toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "");
            String path = uri.getPath() == null ? "/" : uri.getPath();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (state) {
                route(exchange, host, path, uri.getRawQuery(), headers, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String host, String path, String query,
                       Map<String, String> headers, byte[] body) throws IOException {
        if (host.equals("push.example") && path.matches("/im-message(-pre)?-api/.+")) {
            sendJson(exchange, imCall(path.replaceFirst("/im-message(-pre)?-api/", "push/"), headers, body));
        } else if (host.equals("api.example") && path.startsWith("/steward-api/")) {
            sendJson(exchange, imCall("steward/" + path.substring("/steward-api/".length()), headers, body));
        } else if (host.equals("api.example") && path.equals("/api/uploadFile")) {
            sendJson(exchange, upload(headers, body));
        } else if (host.equals("api.example") && path.startsWith("/api/")) {
            sendJson(exchange, appCall(path.substring("/api/".length()), headers, body));
        } else if (path.startsWith("/captcha/")) {
            String code = state.captchas.get(path.substring("/captcha/".length()).replace(".png", ""));
            send(exchange, code == null ? 404 : 200, "image/png", Pages.png(0xE8EEF8, code == null ? "" : code));
        } else if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", Pages.png(Pages.colourOf(path), ""));
        } else if (path.startsWith("/files/") && state.uploads.containsKey(path.substring("/files/".length()))) {
            send(exchange, 200, "application/octet-stream", state.uploads.get(path.substring("/files/".length())));
        } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
            send(exchange, 200, "application/vnd.android.package-archive", Pages.apk(State.str(state.db.getAsJsonObject("appVersion"), "softwareVersion")));
        } else if (host.equals("api.example") || host.equals("cdn.example")) {
            send(exchange, 200, "text/html; charset=utf-8", Pages.html(host, path, query, signedIn(query)).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", ("no such host: " + host).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Who a page's token (query "token=") signs in, as the page shows it. */
    private String signedIn(String query) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|&)token=([^&]*)").matcher(query == null ? "" : query);
        JsonObject user = m.find() ? state.user(state.userOfToken(m.group(1))) : null;
        return user == null ? "未登录" : "已登录：" + State.str(user, "mobile");
    }

    /** The app API: {"encryptText": base64(json)} in, {"status","message","data"} out. */
    private JsonObject appCall(String method, Map<String, String> headers, byte[] body) {
        Api api = app.get(method);
        if (api == null) {
            return envelope(404, "no such call: " + method, null);
        }
        JsonObject p;
        try {
            p = "scanLogin".equals(method) ? parse(body) : decode(parse(body));
        } catch (RuntimeException e) {
            return envelope(400, "请求参数错误", null);
        }
        Req r = new Req(state, p, headers, method);
        r.userId = state.userOfToken(headers.get("authorization"));
        if (r.userId == null && !open.contains(method)) {
            return envelope(401, "登录已失效，请重新登录", null);
        }
        try {
            JsonElement data = api.call(r);
            return envelope(200, r.message, data);
        } catch (Fail f) {
            return envelope(f.status, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(500, "服务繁忙，请稍后重试", null);
        }
    }

    /** The IM hosts: plain JSON in, the IM beans' {"status": 0, ...} out. */
    private JsonElement imCall(String route, Map<String, String> headers, byte[] body) {
        Api api = im.get(route);
        if (api == null) {
            return envelope(404, "no such call: " + route, null);
        }
        JsonObject p = parse(body);
        Req r = new Req(state, p, headers, route);
        r.userId = state.userOfImToken(headers.get("token"));
        if (r.userId == null && route.equals(ImApi.JWT_REFRESH) && state.signedIn(r.str("accid"))) {
            r.userId = r.str("accid");
        }
        if (r.userId == null) {
            return envelope(401, "token无效", null);
        }
        try {
            return api.call(r);
        } catch (Fail f) {
            return envelope(f.status, f.getMessage(), null);
        }
    }

    /** Multipart upload of one part named "file": the data is the stored file's URL. */
    private JsonObject upload(Map<String, String> headers, byte[] body) {
        if (state.userOfToken(headers.get("authorization")) == null) {
            return envelope(401, "登录已失效，请重新登录", null);
        }
        String type = headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return envelope(400, "请选择文件", null);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.contains("name=\"file\"")) {
                continue;
            }
            String head = part.substring(0, end);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String name = m.find() && !m.group(1).isEmpty() ? m.group(1).replaceAll("[^A-Za-z0-9._-]", "_") : "file";
            String content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String stored = state.nextId("F") + "-" + name;
            state.uploads.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
            return envelope(200, "上传成功", State.json("http://api.example/files/" + stored));
        }
        return envelope(400, "请选择文件", null);
    }

    static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null && !data.isJsonNull()) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** The app's body carries its parameter as base64 (MIME style, spaces allowed) of its JSON. */
    private static JsonObject decode(JsonObject body) {
        String text = State.str(body, "encryptText");
        if (text.isEmpty()) {
            return new JsonObject();
        }
        String json = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}

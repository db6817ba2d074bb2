// Stand-in for the app's backend server (the cgmdc-* services behind CommonConstant.BASE_URL_SEARCH,
// the PDF report renderer, the Aliyun OSS bucket and the Q&A robot page): a small HTTP server on
// localhost, on the port of the app's cgm.server setting (8089 by default), keeping its data in
// memory, per user. This file holds the start-up, the router, the {code, message, data} envelope
// and paging helpers, and the test hooks; the areas are Auth (keys, accounts, tokens, profile),
// Records (behaviour records, treatment plans, catalogues), Glucose (devices, readings, reports)
// and Oss (upload authorization, object storage).
// Every call answers HTTP 200 with a business code, as the app expects; 200 is success.
package stub.backend;

import cn.hutool.core.io.IoUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zallanor.sisensingcgm.constant.CommonConstant;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** The port of the server the app is pointed at (its cgm.server setting). */
    public static final int PORT = URI.create(CommonConstant.SERVER).getPort();
    static final String P = "/cgmdc-profile-service/v1/";
    static final Gson GSON = new Gson();
    private static final String PING = "cgm-backend-stub";

    /** What a route checks before its handler runs (see Auth.check). */
    enum Check { NONE, SD, KEY, USER, REFRESH }

    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    private static final Map<String, Object[]> ROUTES = new HashMap<>();
    private static final Set<String> FAIL_NEXT = new HashSet<>();
    private static final JsonObject DATA = JsonParser.parseString(resource("data.json")).getAsJsonObject();
    /** Whether this class loader has started the server or found ours running. */
    private static boolean started;

    static {
        Auth.register();
        Records.register();
        Glucose.register();
        Oss.register();
        route("GET", "/robot/index.html", Check.NONE, r -> raw(200, "text/html;charset=utf-8", resource("robot.html").getBytes(StandardCharsets.UTF_8)));
    }

    private BackendServer() {
    }

    public static void main(String[] args) {
        ensureStarted();
    }

    /** Starts the server once per JVM; a server of ours already on the port (another class loader) is reused. */
    public static synchronized void ensureStarted() {
        if (started) return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            s.createContext("/", BackendServer::serve);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
            log("listening on http://localhost:" + PORT);
        } catch (BindException e) {
            if (!PING.equals(control("ping"))) throw new IllegalStateException("port " + PORT + " is taken by another program", e);
            log("using the server already running on port " + PORT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    // Test hooks. They go through HTTP, so they reach the running server from any class loader.

    /** The last SMS code the gateway stand-in issued to this phone, or "" if none. */
    public static String lastSmsCode(String phone) {
        return hook("sms?phone=" + phone);
    }

    public static void expireAccessTokens() {
        hook("expire?what=access");
    }

    public static void expireRefreshTokens() {
        hook("expire?what=refresh");
    }

    /** Forgets the session keys handed out by secretKey, so the next call gets 901. */
    public static void expireSecretKeys() {
        hook("expire?what=keys");
    }

    /** The next call of this path (e.g. "/cgmdc-profile-service/v1/sleepAction/add") is refused with code 500. */
    public static void failNext(String path) {
        hook("failNext?path=" + URLEncoder.encode(path, StandardCharsets.UTF_8));
    }

    /** Grants the account of this phone an app feature (e.g. "curveFeature"), as an operator would. */
    public static void grant(String phone, String permission) {
        hook("grant?phone=" + phone + "&permission=" + permission);
    }

    private static String hook(String call) {
        ensureStarted();
        return control(call);
    }

    private static String control(String call) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + PORT + "/stub/" + call).openConnection();
            try (InputStream in = c.getInputStream()) {
                return IoUtil.read(in, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stub not reachable on port " + PORT, e);
        }
    }

    private static Resp control(Req r) {
        switch (r.path) {
            case "/stub/ping":
                return text(PING);
            case "/stub/sms":
                return text(Auth.lastSmsCode(r.query.get("phone")));
            case "/stub/expire":
                Auth.expire(r.query.get("what"));
                return text("ok");
            case "/stub/grant":
                Auth.grant(r.query.get("phone"), r.query.get("permission"));
                return text("ok");
            case "/stub/failNext":
                FAIL_NEXT.add(r.query.get("path"));
                return text("ok");
            default:
                return raw(404, "text/plain", new byte[0]);
        }
    }

    // Routing

    static void route(String method, String path, Check check, Handler handler) {
        ROUTES.put(method + " " + path, new Object[]{check, handler});
    }

    private static void serve(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            Resp resp;
            synchronized (BackendServer.class) {
                resp = dispatch(r);
            }
            ex.getResponseHeaders().set("Content-Type", resp.type);
            resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            ex.getResponseBody().write(resp.body);
            if (!r.path.startsWith("/stub/")) log(r.method + " " + r.path + " -> " + resp.status + (resp.code == null ? "" : " code " + resp.code));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Resp dispatch(Req r) throws Exception {
        if (r.path.startsWith("/stub/")) return control(r);
        if (Oss.handles(r)) return Oss.handle(r);
        Object[] route = ROUTES.get(r.method + " " + r.path);
        if (route == null) {
            Resp resp = fail(404, "接口不存在: " + r.path);
            resp.status = 404;
            return resp;
        }
        Resp refused = Auth.check((Check) route[0], r);
        if (refused != null) return refused;
        if (FAIL_NEXT.remove(r.path)) return fail(500, "服务繁忙，请稍后重试");
        try {
            return ((Handler) route[1]).handle(r);
        } catch (RuntimeException e) {
            log("bad request " + r.path + ": " + e);
            return fail(400, "请求参数错误");
        }
    }

    /** One request: headers, query, the body and, once checked, the caller's session key and user. */
    static final class Req {
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        String key, token;
        Auth.User user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String p : q.split("&")) {
                int eq = p.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? p : p.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
            }
            body = IoUtil.readBytes(ex.getRequestBody());
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The server root as the caller reached it, e.g. http://localhost:8089. */
        String root() {
            return "http://" + header("Host");
        }

        JsonElement jsonBody() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        JsonObject json() {
            JsonElement e = jsonBody();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    static final class Resp {
        int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();
        Integer code;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Resp raw(int status, String type, byte[] body) {
        return new Resp(status, type, body);
    }

    private static Resp text(String s) {
        return raw(200, "text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Resp ok(Object data) {
        return envelope(200, "成功", data);
    }

    static Resp fail(int code, String message) {
        return envelope(code, message, null);
    }

    private static Resp envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        Resp r = raw(200, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        r.code = code;
        return r;
    }

    // Data helpers

    /** A page {records, totalPage, totalCount} of the list, as asked by a page request: actionType filter, orderByClause/orderBy, pageIndex (from 1)/pageSize. */
    static JsonObject page(List<JsonObject> all, JsonObject q) {
        List<JsonObject> list = new ArrayList<>(all);
        if (q.has("actionType") && q.get("actionType").isJsonArray()) {
            Set<String> types = new HashSet<>();
            q.getAsJsonArray("actionType").forEach(t -> types.add(t.getAsString()));
            list.removeIf(o -> !types.contains(str(o, "actionType")));
        }
        String by = str(q, "orderByClause");
        if (by != null && !by.isEmpty()) {
            Comparator<JsonObject> c = Comparator.<JsonObject, String>comparing(o -> String.valueOf(str(o, by))).thenComparing(o -> integer(o, "id", 0));
            list.sort("desc".equals(str(q, "orderBy")) ? c.reversed() : c);
        }
        int size = Math.max(1, integer(q, "pageSize", 20)), index = Math.max(1, integer(q, "pageIndex", 1));
        JsonArray records = new JsonArray();
        list.stream().skip((long) (index - 1) * size).limit(size).forEach(records::add);
        JsonObject d = new JsonObject();
        d.add("records", records);
        d.addProperty("totalPage", (list.size() + size - 1) / size);
        d.addProperty("totalCount", list.size());
        return d;
    }

    /** A catalogue of the data file (drugs, sports, conditions, meterBrands, diseaseTypes, treatmentTypes, dict). */
    static JsonElement data(String name) {
        return DATA.get(name).deepCopy();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static JsonObject byId(JsonArray a, int id) {
        return objects(a).stream().filter(o -> integer(o, "id", -1) == id).findFirst().orElse(null);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String k, int def) {
        String s = str(o, k);
        try {
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String resource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return IoUtil.read(in, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }
}

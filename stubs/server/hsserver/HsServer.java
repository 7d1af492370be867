// Stands in for the app's backend (api.example): JSON API, WebView pages and downloads, state in memory.
package hsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HsServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Api api;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "hs-server");
        t.setDaemon(true);
        return t;
    });

    private HsServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        this.api = new Api(store);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static HsServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HsServer server = new HsServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(server.pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code the server generated (for any phone), or null. */
    public String lastSmsCode() {
        synchronized (store) {
            return store.lastCode;
        }
    }

    /** The SMS code last generated for this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            String[] c = store.codes.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** Publishes a newer app version (what the update check answers). */
    public void publishAppVersion(int code, String name, String intro, boolean force) {
        synchronized (store) {
            store.publishApp(code, name, intro, force);
        }
    }

    /** Adds an official message to every user's message list. */
    public void addOfficialMessage(String content) {
        synchronized (store) {
            store.addOfficial(content);
        }
    }

    /** Staff answer to a stored feedback entry of the user with this uid. */
    public void answerFeedback(long uid, String answer) {
        synchronized (store) {
            store.answerFeedback(uid, answer);
        }
    }

    public static void main(String[] args) throws IOException {
        HsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("hs server on " + s.baseUrl());
    }

    // ---- HTTP plumbing ----

    /** One request: path, all parameters (query, form, multipart, JSON body), uploaded parts. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        Store.User user;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        String s(String k, String def) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        long l(String k) {
            return l(k, 0);
        }

        long l(String k, long def) {
            try {
                return Long.parseLong(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            return (int) Math.max(1, l("page", 1));
        }

        int size() {
            return (int) Math.max(1, l("page_size", l("size", 10)));
        }

        Store.User need() {
            if (user == null) {
                throw new ApiErr(Store.INVALID_TOKEN, "请先登录");
            }
            return user;
        }
    }

    static final class Part {
        final String filename;
        final String type;
        final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** A business error: sent in the envelope with HTTP 200. */
    static final class ApiErr extends RuntimeException {
        final int code;

        ApiErr(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer (page or file). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        /** Set-Cookie of a page that signs the WebViews in or out. */
        String cookie;

        static Raw html(String s) {
            return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req r = parse(ex);
            Object data;
            synchronized (store) {
                r.user = store.userByToken(r.s("access_token", cookieToken(ex)));
                data = api.dispatch(r);
            }
            out = data instanceof Raw ? (Raw) data : json(0, "", data);
        } catch (ApiErr e) {
            out = json(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = json(Store.SERVER_ERROR, "服务器错误: " + e, null);
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (out.cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", out.cookie);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(out.status, head ? -1 : out.body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out.body);
            }
        }
        ex.close();
    }

    /** The login cookie the WebViews carry once synced (user/web_login). */
    private static String cookieToken(HttpExchange ex) {
        String c = ex.getRequestHeaders().getFirst("Cookie");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;\\s*)access_token=([^;]*)").matcher(c == null ? "" : c);
        return m.find() ? m.group(1) : "";
    }

    private static Raw json(int code, String msg, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("error_code", code);
        env.put("error_msg", msg);
        if (code == 0 && data != null) {
            env.put("data", alias(data));
        }
        return new Raw(200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** Adds the camelCase twin of every snake_case key, so both generations of value classes read it. */
    @SuppressWarnings("unchecked")
    static Object alias(Object o) {
        if (o instanceof Map) {
            Map<String, Object> in = (Map<String, Object>) o;
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : in.entrySet()) {
                Object v = alias(e.getValue());
                m.put(e.getKey(), v);
                String c = camel(e.getKey());
                if (!c.equals(e.getKey()) && !in.containsKey(c)) {
                    m.put(c, v);
                }
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) {
                l.add(alias(x));
            }
            return l;
        }
        return o;
    }

    static String camel(String k) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char c : k.toCharArray()) {
            if (c == '_') {
                up = b.length() > 0;
            } else {
                b.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return b.toString();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String uri = ex.getRequestURI().toString();
        int q = uri.indexOf('?');
        r.path = (q < 0 ? uri : uri.substring(0, q)).replaceAll("/{2,}", "/");
        form(q < 0 ? null : uri.substring(q + 1), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length > 0) {
            if (ct.startsWith("multipart/")) {
                multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else if (ct.contains("json")) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                        JsonElement v = en.getValue();
                        r.p.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                form(new String(body, StandardCharsets.UTF_8), r.p);
            }
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            try {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            } catch (IllegalArgumentException | IOException e) {
                // kept as sent
            }
            if (!v.isEmpty() || !into.containsKey(k)) {
                into.put(k, v);
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename == null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                r.files.put(name, new Part(filename, type, data));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> page(int count, List<?> rows) {
        return o("count", count, "total_count", count, "rows", rows);
    }

    static <T> List<T> slice(List<T> all, Req r) {
        int from = (r.page() - 1) * r.size();
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + r.size())));
    }
}

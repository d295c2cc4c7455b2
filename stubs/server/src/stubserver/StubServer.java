// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 answering the app's form posts.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {

    /** Answers one request; the returned object is written out with Gson. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One parsed request: the form params of the body and the store they act on. */
    public static final class Req {
        public final String path;
        public final Map<String, String> params;
        public final Store store;

        Req(String path, Map<String, String> params, Store store) {
            this.path = path;
            this.params = params;
            this.store = store;
        }

        /** The param's value, or null when absent. */
        public String get(String key) {
            return params.get(key);
        }

        /** True when the param is present and not empty. */
        public boolean has(String key) {
            String v = params.get(key);
            return v != null && !v.isEmpty();
        }

        /** The user row of the TOKEN param, or null when the token is unknown or expired. */
        public Map<String, Object> user() {
            return store.userForToken(get("TOKEN"));
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();

    private StubServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        // Each area lists its endpoints in its own file; add its register call here.
        Core.register(this);
        Shops.register(this);
        Customer.register(this);
        Account.register(this);
        Finance.register(this);
        Reports.register(this);
        Mall.register(this);
        Loading.register(this);
        Recovery.register(this);
        Delivering.register(this);
    }

    /** Starts on 127.0.0.1 with a store freshly seeded; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer s = new StubServer(http, Store.load());
            http.createContext("/", s::serve);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot bind port " + port, e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("stub.port", 8080));
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public Store store() {
        return store;
    }

    /** Registers a handler for a path such as "apiservice/getStatementList.do". */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            serveFile(ex);
            return;
        }
        int status = 200;
        Object reply;
        try {
            String[] parts = ex.getRequestURI().getPath().split("/");
            String path = parts.length < 2 ? "" : parts[parts.length - 2] + "/" + parts[parts.length - 1];
            Map<String, String> params = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Handler h = handlers.get(path);
            if (h == null) {
                status = 404;
                reply = Reply.fail("接口不存在");
            } else if (!signed(params)) {
                reply = Reply.fail("非法请求");
            } else {
                reply = h.handle(new Req(path, params, store));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.fail("服务器错误");
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A GET answers with the bytes stored under the path in the "files" table (uploads, app packages). */
    private void serveFile(HttpExchange ex) throws IOException {
        Map<String, Object> file = store.find("files", "PATH", ex.getRequestURI().getPath().substring(1));
        byte[] out = file == null ? new byte[0] : (byte[]) file.get("DATA");
        ex.getResponseHeaders().set("Content-Type", file == null ? "text/plain" : "application/octet-stream");
        ex.sendResponseHeaders(file == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Splits "k=v&k=v" as the app writes it: no url-decoding, the first '=' ends the key. */
    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * FKEY is md5(name + yyyyMMdd + ",car,") for the name of one param, or for "NULL" or "TOKEN"
     * (the map screen signs its token-less getTransportCurMonthStat post with "TOKEN").
     */
    static boolean signed(Map<String, String> params) {
        String fkey = params.get("FKEY");
        if (fkey == null) {
            return false;
        }
        String suffix = today("yyyyMMdd") + ",car,";
        if (fkey.equals(hex("MD5", "NULL" + suffix)) || fkey.equals(hex("MD5", "TOKEN" + suffix))) {
            return true;
        }
        for (String name : params.keySet()) {
            if (!name.equals("FKEY") && fkey.equals(hex("MD5", name + suffix))) {
                return true;
            }
        }
        return false;
    }

    /** Lower-case hex digest of the UTF-8 bytes of the joined parts. */
    public static String hex(String algorithm, String... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            for (String p : parts) {
                md.update(p.getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Today in the machine's time zone, in the given pattern. */
    public static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}

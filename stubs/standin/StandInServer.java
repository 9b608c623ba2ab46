// Stands in for the EldaVik backend and for Cloudinary's upload API on this machine: one in-memory
// store (users, sessions, document collections, files) served over TLS with com.sun.net.httpserver.
// The app's REST calls (session in X-BB-SESSION, 401 without a valid one):
//   GET|POST /document/{c} (?where=&orderBy=), GET|PUT|DELETE /document/{c}/{id}, /plugin/{name} (Plugins).
// The SDK's calls (stubs/com/eldavik/android): POST /user (sign up, then logged in), POST /login,
//   POST /logout, PUT /me (scopes), POST /user/{name}/password/reset, GET /document/{c}?where=&params=[json],
//   PUT /document/{c}/{id}?version=n (fails with 409 if the stored version differs), POST /file?attachedData={json}.
// Every answer is {"result","httpCode","data"}, errors add "message". Documents carry "id", "@version"
// (+1 on every write) and "@class" (their collection).
// Cloudinary (cloudinary-android 1.1.0 with upload_prefix=https://localhost:PORT): POST /v1_1/{cloud}/image/upload
//   (multipart: public_id, file) answers Cloudinary's JSON with "url"; GET /res/{cloud}/{public_id}.{format} gives the file.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> collections = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final Plugins plugins = new Plugins(this);
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http = https;
        http.createContext("/", this::handle);
        http.createContext("/weldator", new WeldatorApi());
        http.start();
    }

    /** TLS with the key that build/android-prepare.sh makes in target/standin.p12 for localhost. */
    private static SSLContext tls() throws IOException {
        char[] password = "standin".toCharArray();
        try (InputStream in = new FileInputStream("target/standin.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
        start(port);
        System.out.println("EldaVik stand-in server on https://localhost:" + port);
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Req {
        final String method, path, type;
        final Map<String, String> query;
        final byte[] body;
        final String session, host;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = decode(ex.getRequestURI().getRawQuery());
            type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            session = ex.getRequestHeaders().getFirst("X-BB-SESSION");
            host = ex.getRequestHeaders().getFirst("Host");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            body = out.toByteArray();
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            try {
                return new JsonParser().parse(text()).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "the body is not a JSON object");
            }
        }

        /** A query parameter, or a field of an url-encoded form body. */
        String param(String name) {
            String v = query.get(name);
            if (v == null && type.startsWith("application/x-www-form-urlencoded")) v = decode(text()).get(name);
            if (v == null) throw new Fail(400, "missing " + name);
            return v;
        }
    }

    static Map<String, String> decode(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        try {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US).format(new Date());
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject answer = new JsonObject();
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("/v1_1/")) {
                answer = Cloudinary.upload(r, blobs);
            } else if (r.method.equals("GET") && r.path.startsWith("/res/")) {
                // Files come back as application/octet-stream whatever their format, whereas
                // Cloudinary delivers an image with its image content type.
                byte[] file = blobs.get(r.path.substring(5));
                if (file == null) throw new Fail(404, "no such file");
                send(ex, 200, "application/octet-stream", file);
                return;
            } else {
                answer.addProperty("result", "ok");
                answer.addProperty("httpCode", "200");
                answer.add("data", route(r));
            }
        } catch (Fail f) {
            code = f.code;
            answer = ex.getRequestURI().getPath().startsWith("/v1_1/") ? Cloudinary.error(f.getMessage()) : envelope(code, f.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            answer = envelope(code, String.valueOf(e));
        }
        send(ex, code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "error");
        o.addProperty("httpCode", String.valueOf(code));
        o.addProperty("message", message);
        o.add("data", new JsonObject());
        return o;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(Req r) {
        String[] p = r.path.substring(1).split("/");
        if (r.method.equals("POST") && p[0].equals("user") && p.length == 1) return signUp(r.json());
        if (r.method.equals("POST") && p[0].equals("user") && r.path.endsWith("/password/reset") && p.length == 4) {
            return resetPassword(p[1]);
        }
        if (r.method.equals("POST") && p[0].equals("login")) return login(r.json());
        String uid = sessions.get(r.session);
        if (uid == null) throw new Fail(401, "missing or invalid X-BB-SESSION");
        switch (p[0]) {
            case "logout":
                sessions.remove(r.session);
                return new JsonObject();
            case "me":
                if (!r.method.equals("PUT")) break;
                JsonElement scopes = r.json().get("scopes");
                if (scopes == null || !scopes.isJsonObject()) throw new Fail(400, "scopes are needed");
                users.get(uid).add("scopes", scopes);
                return userData(uid, r.session);
            case "document":
                if (p.length > 1) return documents(r, p, uid);
                break;
            case "file":
                if (!r.method.equals("POST")) break;
                JsonObject meta = new JsonObject();
                meta.add("attachedData", new JsonParser().parse(r.query.getOrDefault("attachedData", "{}")));
                meta.addProperty("size", r.body.length);
                meta = create("files", meta, uid);
                blobs.put("files/" + meta.get("id").getAsString(), r.body);
                return meta;
            case "plugin":
                if (p.length > 1) return plugins.call(p[1], r, uid);
                break;
        }
        throw new Fail(404, "no such endpoint: " + r.method + " " + r.path);
    }

    // users and sessions

    private JsonElement signUp(JsonObject body) {
        String name = str(body, "username"), password = str(body, "password");
        if (name == null || password == null) throw new Fail(400, "username and password are needed");
        if (users.containsKey(name)) throw new Fail(409, "user " + name + " exists");
        JsonObject scopes = body.has("scopes") ? body.getAsJsonObject("scopes") : new JsonObject();
        for (String s : new String[]{"PRIVATE", "FRIEND", "PUBLIC"}) if (!scopes.has(s)) scopes.add(s, new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("password", password);
        user.add("scopes", scopes);
        users.put(name, user);
        return login(body);
    }

    private JsonElement login(JsonObject body) {
        String name = str(body, "username");
        JsonObject user = users.get(name);
        if (user == null || !user.get("password").getAsString().equals(str(body, "password"))) {
            throw new Fail(401, "wrong username or password");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, name);
        return userData(name, token);
    }

    private JsonObject userData(String name, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("username", name);
        o.addProperty("token", token);
        o.add("scopes", users.get(name).get("scopes"));
        return o;
    }

    /** Nothing mails here: the request is recorded on the user. */
    private JsonElement resetPassword(String name) {
        JsonObject user = users.get(name);
        if (user == null) throw new Fail(404, "user " + name + " does not exist");
        user.addProperty("passwordResetRequested", now());
        JsonObject o = new JsonObject();
        o.addProperty("username", name);
        return o;
    }

    // documents

    private Map<String, JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private JsonElement documents(Req r, String[] p, String uid) {
        String c = p[1];
        if (p.length == 2 && r.method.equals("POST")) return create(c, r.json(), uid);
        if (p.length == 2 && r.method.equals("GET")) {
            JsonElement params = new JsonParser().parse(r.query.getOrDefault("params", "[]"));
            JsonArray found = new JsonArray();
            for (JsonObject d : find(c, r.query.get("where"), params.getAsJsonArray(), r.query.get("orderBy"))) found.add(d);
            return found;
        }
        JsonObject doc = p.length == 3 ? collection(c).get(p[2]) : null;
        if (doc == null) throw new Fail(404, "no document " + r.path);
        switch (r.method) {
            case "GET":
                return doc;
            case "DELETE":
                collection(c).remove(p[2]);
                return new JsonObject();
            case "PUT":
                long version = doc.get("@version").getAsLong();
                String expected = r.query.get("version");
                if (expected != null && Long.parseLong(expected) != version) {
                    throw new Fail(409, "the document changed: version " + version + ", not " + expected);
                }
                JsonObject next = r.json();
                for (String k : new String[]{"id", "@class", "_author", "_creation_date"}) next.add(k, doc.get(k));
                next.addProperty("@version", version + 1);
                collection(c).put(p[2], next);
                return next;
        }
        throw new Fail(405, r.method + " is not allowed on " + r.path);
    }

    JsonObject create(String c, JsonObject doc, String author) {
        String id = UUID.randomUUID().toString();
        doc.addProperty("id", id);
        doc.addProperty("@version", 0);
        doc.addProperty("@class", c);
        doc.addProperty("_author", author);
        doc.addProperty("_creation_date", now());
        collection(c).put(id, doc);
        return doc;
    }

    /** The documents of a collection that match the where clause, optionally sorted ("field asc|desc"). */
    List<JsonObject> find(String c, String where, JsonArray params, String orderBy) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : collection(c).values()) if (Where.matches(d, where, params)) found.add(d);
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            String[] o = orderBy.trim().split("\\s+");
            Comparator<JsonObject> by = (x, y) -> {
                Integer cmp = Where.compare(Where.path(x, o[0]), Where.path(y, o[0]));
                return cmp == null ? 0 : cmp;
            };
            found.sort(o.length > 1 && o[1].equalsIgnoreCase("desc") ? by.reversed() : by);
        }
        return found;
    }

    List<JsonObject> find(String c, String where, Object... params) {
        return find(c, where, new Gson().toJsonTree(params).getAsJsonArray(), null);
    }

    /** A write by a plugin: the document's version moves on as on a PUT. */
    static void bump(JsonObject doc) {
        doc.addProperty("@version", doc.get("@version").getAsLong() + 1);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}

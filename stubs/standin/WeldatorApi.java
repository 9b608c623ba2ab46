// Stands in for the WeldaTor back end (https://operations.weldator.com/v1) that
// com.weldator.android.ApiPrivate calls: app id info, device registration, oauth2 token,
// apps installed on a device, positions. Everything lives in memory and comes from the requests.
// Extra calls for the host: PUT /v1/applications/{appId} registers an app (the console step),
// GET /v1/devices lists the registered devices with their apps and positions.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

public class WeldatorApi implements HttpHandler {
    private final Map<String, JsonObject> applications = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
        String[] p = path.replaceFirst("^/v1/?", "").split("/");
        String m = ex.getRequestMethod(), res = p[0], id = p.length > 1 ? p[1] : null;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String text = buf.toString("UTF-8");
        JsonObject body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        if (res.equals("applications") && id != null) {
            if (m.equals("PUT")) {
                applications.put(id, body);
                send(ex, 200, body);
            } else if (!applications.containsKey(id)) {
                send(ex, 404, error("ApplicationNotFound"));
            } else if (!(id + ":").equals(basicUser(ex))) {
                send(ex, 401, error("InvalidCredentials"));
            } else send(ex, 200, applications.get(id));
        } else if (res.equals("devices") && m.equals("POST")) {
            JsonObject d = new JsonObject();
            d.addProperty("clientId", hex(12));
            d.addProperty("clientSecret", hex(16));
            for (String k : new String[]{"os", "osVersion"}) if (body.has(k)) d.add(k, body.get(k));
            d.add("apps", new JsonObject());
            d.add("positions", new JsonArray());
            devices.put(d.get("clientId").getAsString(), d);
            JsonObject out = new JsonObject();
            out.add("clientId", d.get("clientId"));
            out.add("clientSecret", d.get("clientSecret"));
            send(ex, 201, out);
        } else if (res.equals("devices") && m.equals("GET")) {
            JsonArray items = new JsonArray();
            for (JsonObject d : devices.values()) {
                JsonObject o = d.deepCopy();
                o.remove("clientSecret");
                items.add(o);
            }
            send(ex, 200, items(items));
        } else if (res.equals("oauth2") && m.equals("POST")) {
            JsonObject d = devices.get(str(body, "clientId"));
            if (d == null || !d.get("clientSecret").getAsString().equals(str(body, "clientSecret"))
                    || !"client_credentials".equals(str(body, "grantType"))) {
                send(ex, 400, error("InvalidCredentials"));
                return;
            }
            String token = hex(20);
            tokens.put(token, d.get("clientId").getAsString());
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject out = new JsonObject();
            out.addProperty("accessToken", token);
            out.addProperty("tokenType", "Bearer");
            out.addProperty("expiresIn", f.format(new Date(System.currentTimeMillis() + 3600000L)));
            send(ex, 200, out);
        } else {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            JsonObject d = auth == null ? null : devices.get(tokens.get(auth.replaceFirst("^Bearer ", "")));
            if (d == null) {
                send(ex, 401, error("InvalidToken"));
                return;
            }
            JsonObject apps = d.getAsJsonObject("apps");
            if (res.equals("apps") && id == null && m.equals("GET")) {
                JsonArray items = new JsonArray();
                for (Map.Entry<String, JsonElement> e : apps.entrySet()) items.add(e.getValue());
                send(ex, 200, items(items));
            } else if (res.equals("apps") && id == null && m.equals("POST") && body.has("appId")) {
                apps.add(str(body, "appId"), body);
                send(ex, 201, body);
            } else if (res.equals("apps") && id != null && !apps.has(id)) {
                send(ex, 404, error("AppNotFound"));
            } else if (res.equals("apps") && id != null && m.equals("PATCH")) {
                for (Map.Entry<String, JsonElement> e : body.entrySet()) apps.getAsJsonObject(id).add(e.getKey(), e.getValue());
                send(ex, 200, apps.get(id));
            } else if (res.equals("apps") && id != null && m.equals("DELETE")) {
                apps.remove(id);
                send(ex, 204, null);
            } else if (res.equals("positions") && m.equals("POST") && body.has("items")) {
                d.getAsJsonArray("positions").addAll(body.getAsJsonArray("items"));
                send(ex, 201, items(body.getAsJsonArray("items")));
            } else send(ex, 404, error("NotFound"));
        }
    }

    private String basicUser(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) return null;
        return new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
    }

    private String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(String.format("%02x", random.nextInt(256)));
        return s.toString();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static JsonObject items(JsonArray a) {
        JsonObject o = new JsonObject();
        o.add("items", a);
        return o;
    }

    private static JsonObject error(String code) {
        JsonObject e = new JsonObject(), o = new JsonObject();
        e.addProperty("code", code);
        o.add("error", e);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] b = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}

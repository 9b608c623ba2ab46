// Stands in for the EldaVik client SDK's entry point: keeps the server address given at init and
// runs every SDK request on a worker thread as an HTTP call to the stand-in server (stubs/standin).
package com.eldavik.android;

import android.content.Context;

import com.eldavik.android.json.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public class EldaVik {
    /** rest() method codes: 1 GET, 2 POST, 3 PUT, 4 DELETE. */
    private static final String[] METHODS = {null, "GET", "POST", "PUT", "DELETE"};
    private static volatile EldaVik instance;

    final Context context;
    private final String base;

    private EldaVik(Builder b) {
        context = b.context;
        base = "https://" + b.domain + ":" + b.port;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static EldaVik getDefault() {
        return instance;
    }

    public RequestToken rest(int method, String endpoint, JsonObject body, boolean auth, BaasHandler<JsonObject> handler) {
        String json = body == null ? null : body.toString();
        String session = auth ? BaasUser.session() : null;
        return run(() -> new JsonObject(call(METHODS[method], "/" + endpoint, json, session).getAsJsonObject()), handler);
    }

    public static Messaging messagingService() {
        return new Messaging();
    }

    /** Push messaging: nothing pushes on this machine, so enabling it only reports success. */
    public static class Messaging {
        public RequestToken enable(BaasHandler<Boolean> handler) {
            return run(() -> true, handler);
        }
    }

    public static class Builder {
        private final Context context;
        private String domain;
        private int port;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setApiDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setPushSenderId(String senderId) {
            return this;
        }

        public Builder setAppCode(String appCode) {
            return this;
        }

        public EldaVik init() {
            instance = new EldaVik(this);
            BaasUser.forget();
            return instance;
        }
    }

    static <T> RequestToken run(Callable<T> work, BaasHandler<T> handler) {
        RequestToken token = new RequestToken(handler);
        new Thread(() -> {
            BaasResult<T> result;
            try {
                result = BaasResult.success(work.call());
            } catch (BaasException e) {
                result = BaasResult.failure(e);
            } catch (Exception e) {
                result = BaasResult.failure(new BaasException(e));
            }
            token.deliver(result);
        }).start();
        return token;
    }

    /** Sends body (a JSON string or raw bytes) and returns the "data" of the server's answer. */
    static JsonElement call(String method, String path, Object body, String session) throws BaasException {
        if (instance == null) throw new BaasException("EldaVik.builder(..).init() was not called");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(instance.base + path).openConnection();
            c.setRequestMethod(method);
            if (session != null) c.setRequestProperty("X-BB-SESSION", session);
            if (body != null) {
                boolean raw = body instanceof byte[];
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", raw ? "application/octet-stream" : "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(raw ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            com.google.gson.JsonObject answer = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            c.disconnect();
            if (code >= 500) throw new BaasException(answer.get("message").getAsString());
            if (code >= 400) throw new BaasClientException(answer.get("message").getAsString());
            return answer.get("data");
        } catch (IOException e) {
            throw new BaasException(e);
        }
    }
}

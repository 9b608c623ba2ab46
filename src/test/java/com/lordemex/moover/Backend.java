package com.lordemex.moover;

import android.os.Looper;

import com.eldavik.android.BaasUser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** The EldaVik stand-in server for tests: started once per JVM, seeded through its own HTTP calls. */
public final class Backend {
    private static int port;

    /** Starts the server on R.integer.port (9000); the JVM keeps one across Robolectric sandboxes. */
    public static synchronized void start() {
        port = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.port);
        if (System.getProperty("standin.port") != null) return;
        StandInServer.start(port);
        System.setProperty("standin.port", String.valueOf(port));
    }

    /** Creates an account whose PUBLIC name is name; returns its session. */
    public static String signUp(String user, String password, String name) {
        JsonObject body = new JsonObject(), scopes = new JsonObject(), pub = new JsonObject();
        body.addProperty("username", user);
        body.addProperty("password", password);
        pub.addProperty("name", name);
        scopes.add("PUBLIC", pub);
        body.add("scopes", scopes);
        return call("POST", "/user", null, body.toString()).getAsJsonObject().get("token").getAsString();
    }

    /** Logs the app's SDK in, as the login screen does. */
    public static BaasUser logIn(String user, String password) {
        Object[] in = new Object[1];
        BaasUser.withUserName(user).setPassword(password).login(r -> in[0] = r.isSuccess() ? r.value() : r.error());
        await(() -> in[0] != null);
        if (in[0] instanceof Exception) throw new AssertionError(in[0]);
        return (BaasUser) in[0];
    }

    /** Stores a document in a collection as the session's user; returns it with id and @version. */
    public static JsonObject create(String session, String collection, String json) {
        return call("POST", "/document/" + collection, session, json).getAsJsonObject();
    }

    /** An idle spedition (status 1) dated today, with every field the app reads. */
    public static JsonObject moove(String session, String mooveId) {
        String point = "{'label':'%s','contact':'0212345','address':'Via Roma 1, Milano','latitude':%s,'longitude':9.19}";
        return create(session, "mooves", ("{'mooveId':'" + mooveId + "','status':1,'date':'"
                + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "','price':12.5,'distance':3,'notes':'',"
                + "'collection':" + String.format(point, "Shop", "45.46") + ",'delivery':" + String.format(point, "Home", "45.47")
                + ",'shoppingList':{'items':[{'checked':0,'label':'Pane','quantity':1,'price':2.5,'size':'500g'},"
                + "{'checked':0,'label':'Latte','quantity':2,'price':1,'size':'1l'},{'checked':0,'label':'Uova','quantity':1,'price':2,'size':'6'}],'shopPrice':3},"
                + "'collectionTime':'11:00 - 12:00','deliveryTime':'12:00 - 13:00','moover':'','startTime':'','endTime':''}")
                .replace('\'', '"'));
    }

    /** Any call to the server; returns the answer's data, fails on an error status. */
    public static JsonElement call(String method, String path, String session, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://localhost:" + port + path).openConnection();
            c.setRequestMethod(method);
            if (session != null) c.setRequestProperty("X-BB-SESSION", session);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            JsonObject answer = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (c.getResponseCode() >= 400) throw new AssertionError(method + " " + path + ": " + answer);
            return answer.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds: SDK results arrive there. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

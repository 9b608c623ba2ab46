// Stands in for the EldaVik SDK's BaasUser: an account with three profile scopes. Login and signup
// open a session on the server; the logged-in user (name, session, scopes) is kept in the app's
// SharedPreferences, so current() survives a restart.
package com.eldavik.android;

import android.content.SharedPreferences;

import com.eldavik.android.json.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.Map;

public class BaasUser {
    public enum Scope { PRIVATE, FRIEND, PUBLIC }

    private static BaasUser current;
    private static boolean loaded;

    private final String name;
    private String password;
    private String token;
    private final Map<Scope, JsonObject> scopes = new EnumMap<>(Scope.class);

    private BaasUser(String name) {
        this.name = name;
        for (Scope s : Scope.values()) scopes.put(s, new JsonObject());
    }

    public static BaasUser withUserName(String name) {
        return new BaasUser(name);
    }

    public BaasUser setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public JsonObject getScope(Scope scope) {
        return scopes.get(scope);
    }

    public RequestToken login(BaasHandler<BaasUser> handler) {
        String body = credentials().toString();
        return EldaVik.run(() -> enter("/login", body), handler);
    }

    /** Creates the account with its scopes, then it is logged in like after login(). */
    public RequestToken signup(BaasHandler<BaasUser> handler) {
        com.google.gson.JsonObject body = credentials();
        body.add("scopes", scopesJson());
        String json = body.toString();
        return EldaVik.run(() -> enter("/user", json), handler);
    }

    private com.google.gson.JsonObject credentials() {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("username", name);
        o.addProperty("password", password);
        return o;
    }

    private BaasUser enter(String path, String body) throws BaasException {
        read(EldaVik.call("POST", path, body, null).getAsJsonObject());
        setCurrent(this);
        return this;
    }

    /** The local session ends even when the server no longer knows it. */
    public RequestToken logout(BaasHandler<Void> handler) {
        String session = token;
        return EldaVik.run(() -> {
            if (current() == this) setCurrent(null);
            try {
                EldaVik.call("POST", "/logout", null, session);
            } catch (BaasClientException gone) {
                // the session had already ended on the server
            }
            return null;
        }, handler);
    }

    public RequestToken save(BaasHandler<BaasUser> handler) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.add("scopes", scopesJson());
        String json = body.toString(), session = token;
        return EldaVik.run(() -> {
            read(EldaVik.call("PUT", "/me", json, session).getAsJsonObject());
            if (current() == this) setCurrent(this);
            return this;
        }, handler);
    }

    public static RequestToken requestPasswordReset(String username, int flags, BaasHandler<Void> handler) {
        return EldaVik.run(() -> {
            EldaVik.call("POST", "/user/" + URLEncoder.encode(username, "UTF-8") + "/password/reset", null, null);
            return null;
        }, handler);
    }

    public static synchronized BaasUser current() {
        if (!loaded && EldaVik.getDefault() != null) {
            loaded = true;
            String saved = prefs().getString("user", null);
            if (saved != null) current = fromJson(new JsonParser().parse(saved).getAsJsonObject());
        }
        return current;
    }

    static String session() {
        BaasUser u = current();
        return u == null ? null : u.token;
    }

    /** After init() the user is read again from the (new) context's preferences. */
    static synchronized void forget() {
        loaded = false;
        current = null;
    }

    private static synchronized void setCurrent(BaasUser user) {
        current = user;
        loaded = true;
        prefs().edit().putString("user", user == null ? null : user.toJson().toString()).commit();
    }

    private static SharedPreferences prefs() {
        return EldaVik.getDefault().context.getSharedPreferences("eldavik", 0);
    }

    private com.google.gson.JsonObject scopesJson() {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        for (Scope s : Scope.values()) o.add(s.name(), scopes.get(s).gson());
        return o;
    }

    /** The same shape as the server's user data: username, token, scopes. */
    private com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("username", name);
        o.addProperty("token", token);
        o.add("scopes", scopesJson());
        return o;
    }

    private static BaasUser fromJson(com.google.gson.JsonObject o) {
        BaasUser u = new BaasUser(o.get("username").getAsString());
        u.read(o);
        return u;
    }

    private void read(com.google.gson.JsonObject o) {
        token = o.get("token").getAsString();
        com.google.gson.JsonObject s = o.getAsJsonObject("scopes");
        for (Scope scope : Scope.values()) {
            if (s.has(scope.name())) scopes.put(scope, new JsonObject(s.getAsJsonObject(scope.name())));
        }
    }
}

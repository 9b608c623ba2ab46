// Stand-in for Google Play services' com.google.android.gms.iid.InstanceID (not served by any registry).
// Tokens are made and kept on the device (SharedPreferences); without Play services the calls fail as on a device.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private final Context context;
    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /**
     * The token is made locally from random UUIDs and the extras are ignored, whereas Play
     * services fetches it from Google's servers.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        check();
        String key = authorizedEntity + "|" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            String id = prefs.getString("id", null);
            if (id == null) id = UUID.randomUUID().toString().substring(0, 11);
            token = id + ":" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).putString(key, token).commit();
        }
        return token;
    }

    public void deleteToken(String authorizedEntity, String scope) throws IOException {
        check();
        prefs.edit().remove(authorizedEntity + "|" + scope).commit();
    }

    private void check() throws IOException {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}

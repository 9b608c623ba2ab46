// Stands in for the EldaVik SDK's BaasFile: raw bytes stored on the server with attached JSON data.
package com.eldavik.android;

import com.eldavik.android.json.JsonObject;

import java.net.URLEncoder;

public class BaasFile {
    private final JsonObject attachedData = new JsonObject();
    private String id;

    public JsonObject getAttachedData() {
        return attachedData;
    }

    public RequestToken upload(byte[] bytes, BaasHandler<BaasFile> handler) {
        String attached = attachedData.toString(), session = BaasUser.session();
        return EldaVik.run(() -> {
            String path = "/file?attachedData=" + URLEncoder.encode(attached, "UTF-8");
            id = EldaVik.call("POST", path, bytes, session).getAsJsonObject().get("id").getAsString();
            return this;
        }, handler);
    }
}

// Stand-in for Google Play services' com.google.android.gms.location.ActivityRecognitionApi (not served by any registry).
// Keeps the requested PendingIntents; deliver() sends a detection to each, as the Play service would.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityRecognitionApi {
    /** Requested PendingIntent to its interval in ms. */
    public final Map<PendingIntent, Long> requests = new LinkedHashMap<>();

    public void requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis, PendingIntent callbackIntent) {
        requests.put(callbackIntent, detectionIntervalMillis);
    }

    public void removeActivityUpdates(GoogleApiClient client, PendingIntent callbackIntent) {
        requests.remove(callbackIntent);
    }

    public void deliver(Context context, ActivityRecognitionResult result) throws PendingIntent.CanceledException {
        for (PendingIntent pi : requests.keySet()) {
            pi.send(context, 0, new Intent().putExtra(ActivityRecognitionResult.EXTRA, result));
        }
    }
}

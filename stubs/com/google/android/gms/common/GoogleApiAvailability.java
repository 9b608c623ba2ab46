// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (not served by any registry).
// Answers as a device with Play services (SUCCESS); setStatus lets the host play a device without them.
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private int status = ConnectionResult.SUCCESS;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    /** Missing (1), update required (2) and disabled (3) are fixed by the user in the store. */
    public boolean isUserResolvableError(int errorCode) {
        return errorCode >= 1 && errorCode <= 3;
    }

    public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode) {
        if (!isUserResolvableError(errorCode)) return null;
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
        return PendingIntent.getActivity(context, requestCode, store, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

// Stand-in for Google Play services' com.google.android.gms.gcm.GcmReceiver (not served by any registry).
// Hands each broadcast it gets (a push, a token refresh) to this package's service that handles its action.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.List;

public class GcmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent.getAction()).setPackage(context.getPackageName()).replaceExtras(intent);
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(service, 0);
        if (!found.isEmpty()) {
            service.setClassName(context, found.get(0).serviceInfo.name);
            startWakefulService(context, service);
        }
    }
}

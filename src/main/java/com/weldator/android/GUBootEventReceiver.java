/*
 * Starts WeldaTorService for any broadcast this receiver gets, but only when the service isn't
 * running and canStart allows it. The service intent carries the broadcast's extras (an empty
 * bundle if none), action and package, so the service can see what triggered it.
 */
package com.weldator.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * This class is a receiver of several intents in charge to actually start WeldaTor service
 *
 */
public final class GUBootEventReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String filter = intent.getAction();
		UtilityLogger.logD(context, "BroadcastMessaging", "Intent " + filter + "received:  - " + intent.toString());
		if (!WeldaTorService.running && WeldaTorService.canStart(context, false, null)) {
			//Instantiate service
			Bundle data = intent.getExtras();
			if (data == null) {
				data = new Bundle();
			}

			Intent myIntent = new Intent(context, WeldaTorService.class);
			myIntent.putExtras(data);
			myIntent.setAction(intent.getAction());
			myIntent.setPackage(intent.getPackage());
		    context.startService(myIntent);
		}
	}
}

package com.weldator.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.location.ActivityRecognitionResult;

/**
 * This class is a receiver of the Motion Activity update intent. If received in "idle" application,
 * the class starts the service.
 */
public class GUMotionActivityUpdatesReceiver extends BroadcastReceiver {

	/**
	 * While this is null, updates are taken to mean the service is not running. setHandler
	 * installs it.
	 */
	static Handler mServiceHandler = null;

	static void setHandler(Handler mMadSensorServiceHandler) {
		mServiceHandler = mMadSensorServiceHandler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null) {
			//never going to happen, just for safeness
			Log.w("ActivityRecognition", "Received new update with null context. Return");
		} else if (mServiceHandler == null) {
			// This update is dropped; only the service is started.
			UtilityLogger.logW(context, "ActivityRecognition", "Null Handler, starting service");

			if (WeldaTorService.running) {
				//never going to happen, just for safeness
				UtilityLogger.logE(context, "ActivityRecognition", "Service already running, this is quite strange");
			} else if (WeldaTorService.canStart(context, false, null)) {
				//Instantiate service
	            Intent myIntent = new Intent(context, WeldaTorService.class);
		    	context.startService(myIntent);
			}

		} else if (ManagerMad.getInstance(context, false) == null) {
			//This will probably occur, since service has been started but it is still nitializing
			UtilityLogger.logW(context, "ActivityRecognition", "Manager not yet instantiated");
		} else if (ManagerMad.getInstance(context, false).connectionManager.connectionStatus != ManagerMad.ConnectionStatus.CONNECTED) {
			// This update is dropped after a connect is requested. Later updates are handled once
			// the status is CONNECTED.
			UtilityLogger.logW(context, "ActivityRecognition", "Manager not yet connected");
			ManagerMad.getInstance(context, false).connectionManager.connect();
		} else {
			//We should reach this state
			ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
			UtilityLogger.logI(context, "ActivityRecognition", "Received new update: " + ManagerMad.InternalMotionActivity.getPrintableResult(result.getProbableActivities()).toString());
			// An update is stored only when the handler is set, the manager exists and it is
			// connected.
			ManagerMad.getInstance(context, false).addUpdate(result);

		}
	}
}

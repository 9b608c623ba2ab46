package com.weldator.android;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Reports feature problems to a listener. Each check calls onError on its own, so one call can
 * give zero, one or two notifications.
 */
class ErrorChecker {

	private Context context;
	
	ErrorChecker(Context context) {		
		this.context = context;
	}

	
	/**
	 * Checks the basic features (GeoLocation and Play services)
	 * 
	 * @param errorListener
	 *            the listener which will be notified for any error
	 */
	void checkBasicFeatures(WeldaTor.IErrorListener errorListener) {
		// Both checks always run, so a location failure does not stop the Play services check.
		checkGeoLocation(errorListener);
		checkPlayServices(errorListener);
	}

	/**
	 * Notifies the errorListener if GeoLocation is not available
	 * 
	 * @param errorListener
	 *            the listener which will be notified for any error
	 * */
	private void checkGeoLocation(WeldaTor.IErrorListener errorListener) {
		UtilityLogger.logD(context, "ERROR_MANAGEMENT", "checkGeoLocation() called");
		if (!WeldaTor.service.getmDistributedTopologyManager().getPositionManager().isGeoLocationAvailable()) {
			UtilityLogger.logD(context, "ERROR_MANAGEMENT", "returning error: " + WeldaTor.RequestResult.GEOLOCATION_UNAVAILABLE);
			errorListener.onError(WeldaTor.RequestResult.GEOLOCATION_UNAVAILABLE);
		}
	}

	
	/**
	 * Notifies the errorListener if Play services is not available
	 * 
	 * @param errorListener
	 *            the listener which will be notified for any error
	 * */
	private void checkPlayServices(WeldaTor.IErrorListener errorListener) {
		UtilityLogger.logD(context, "ERROR_MANAGEMENT", "checkPlayServices() called");
		WeldaTor.RequestResult result;
		// Only a result other than SUCCESS reaches the listener, either the recoverable or the
		// unrecoverable Play services value.
		if ((result = checkPlayServices(context)) != WeldaTor.RequestResult.SUCCESS) {
			UtilityLogger.logD(context, "ERROR_MANAGEMENT", "returning error: " + result);
			errorListener.onError(result);
		}
	}
	
	/**
	 * Checks the availability of Play services
	 * 
	 */
	static WeldaTor.RequestResult checkPlayServices(Context context) {
		UtilityLogger.logI(context, "ERROR_MANAGEMENT", "Checking Play services");
		int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
		UtilityLogger.logD(context, "ERROR_MANAGEMENT", "resultCode: " + resultCode);
		WeldaTor.RequestResult result;
		if (resultCode == ConnectionResult.SUCCESS) {
			UtilityLogger.logI(context, "ERROR_MANAGEMENT", "Play services check: Success");
			result = WeldaTor.RequestResult.SUCCESS;
		} else if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
			UtilityLogger.logI(context, "ERROR_MANAGEMENT", "Play services check: User recoverable error");
			result = WeldaTor.RequestResult.PLAY_SERVICES_RECOVERABLE_ERROR;
			//Adding the additional info
			Bundle extras = new Bundle();
			// PlayServicesnAlertDialogFragment reads the code back under this same key to build
			// the resolution intent.
			extras.putInt("com.weldator.play_service_error_code", resultCode);
			// The bundle is stored on the shared enum constant, so each recoverable check
			// overwrites it and the dialog reads the latest code.
			result.extras = extras;
		} else {
			result = WeldaTor.RequestResult.PLAY_SERVICES_UNRECOVERABLE_ERROR;
		}
		
		return result;
	}
}

package com.weldator.android;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/* package */ class GUInstanceIdListenerService extends InstanceIDListenerService {
	
	static WeldaTorService service;

	/**
	 * Called if InstanceID token is updated. Sends the token refresh if the service is available,
	 * otherwise clears the stored token and starts the service.
	 */
	@Override
	public void onTokenRefresh() {
		// With no service reference, the stored token and its sent flag for the stored sender are
		// deleted so they are not reused. The service is then started if allowed.
		if (service == null) {
			String sender = ManagerGcm.Utility.getStoredSenderId(this.getApplicationContext());
			ManagerGcm.Utility.deleteTokenForSender(this.getApplicationContext(), sender);
			ManagerGcm.Utility.deleteTokenSentForSender(this.getApplicationContext(), sender);
			if (WeldaTorService.canStart(getApplicationContext(), true, null)) {
	            Intent myIntent = new Intent(getApplicationContext(), WeldaTorService.class);
	        	getApplicationContext().startService(myIntent);
			}
		} else {
			// With a service reference, only the refresh is reported; stored tokens are kept.
			MessageSender.sendIidTokenRefresh(service.getmDistributedTopologyManager());
		}
	}
}

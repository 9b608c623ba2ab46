/*
 * Keeps GCM tokens in step with a server. It requests and deletes InstanceID tokens on AsyncTasks,
 * stores per-sender progress flags through UtilityStorage, and pushes the device record with
 * patchMe. One pending registration sender ID and one pending cancellation sender ID are
 * persisted, so checkGCMRegistrationStatus can resume either flow after a restart, rebuilding
 * callbacks by reflection from stored class names. Each token request or deletion first puts a
 * listener in a map keyed by sender ID, which onPostExecute looks up; LocalTokenListener hands
 * over to the opposite flow when a request for the same sender arrived meanwhile. Utility also
 * runs manifest checks.
 */
package com.weldator.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton; its two maps live only in memory, while everything that must survive a
 * restart goes through Utility's stored keys.
 */
class ManagerGcm {
	private static ManagerGcm instance;

	/**
	 * Lazily creates the one instance; once it exists, the service argument of later calls is
	 * ignored, so the first caller's service and its application context are kept.
	 */
	static synchronized ManagerGcm getInstance(WeldaTorService service) {
		if (instance == null) {
			instance = new ManagerGcm(service);
		}
		return instance;
	}
	
	private WeldaTorService service;
	private Context context;
	/**
	 * Listeners waiting for a token, keyed by sender ID; an entry must be in place before
	 * obtainToken runs, since onPostExecute only looks it up, and entries are removed inside the
	 * listeners' callbacks.
	 */
	private Map<String, WeldaTor.IGcmTokenListener> callbackReceiverMap = new HashMap<>();
	/**
	 * Same role for token deletions, read by deleteToken's onPostExecute.
	 */
	private Map<String, WeldaTor.IGcmTokenListener> cancelationReceiverMap = new HashMap<>();
		
	private ManagerGcm(WeldaTorService service) {
		this.service = service;
		this.context = service.getApplicationContext();
	}
	
	/**
	 * Resumes unfinished work: checks Play services, refreshes the library's own token, then
	 * continues a stored registration and then a stored cancellation. A stored callback class that
	 * cannot be instantiated makes the method return at once, so a failure on the registration
	 * side also skips the cancellation check.
	 */
	void checkGCMRegistrationStatus() {
		UtilityLogger.logI(context, "GoogleCloudMessaging", "Checking GCM");
		if (ErrorChecker.checkPlayServices(context) != WeldaTor.RequestResult.SUCCESS) {
			UtilityLogger.logD(context, "GoogleCloudMessaging", "Play services not available. returning");
			return;
		}
		this.checkSelfRegistration();
		String currentSenderID = Utility.getStoredSenderId(context);
		if (currentSenderID != null) {
			UtilityLogger.logD(context, "GoogleCloudMessaging", "Found sender ID: " + currentSenderID);
			WeldaTor.IGcmTokenListener tokenReceiver = null;
			// A null class name means no listener was given when the request was made; the null
			// receiver then goes into LocalTokenListener, which skips forwarding.
			String tokenReceiverClass = Utility.getCallbackClassNameForSenderId(context, currentSenderID);
			if (tokenReceiverClass != null) {
				tokenReceiver = Utility.getTokenReceiverFromClassName(context, tokenReceiverClass);
				if (tokenReceiver == null) {
					UtilityLogger.logE(context, "GoogleCloudMessaging", "Unable to instantiate object for class: " + tokenReceiverClass);
					return;
				}
			}

			this.checkRegistrationForSender(currentSenderID, tokenReceiver);
		}
		
		String cancelSenderID = Utility.getStoredSenderIdToCancel(context);
		if (cancelSenderID != null) {
			UtilityLogger.logD(context, "GoogleCloudMessaging", "Found sender ID to cancel: " + cancelSenderID);
			WeldaTor.IGcmTokenListener tokenReceiver = null;
			String tokenReceiverClass = Utility.getCallbackClassNameForSenderIdCancelation(context, cancelSenderID);
			if (tokenReceiverClass != null) {
				tokenReceiver = Utility.getTokenReceiverFromClassName(context, tokenReceiverClass);
				if (tokenReceiver == null) {
					UtilityLogger.logE(context, "GoogleCloudMessaging", "Unable to instantiate object for class: " + tokenReceiverClass);
					return;
				}
			}
			
			this.checkCancelationForSender(cancelSenderID, tokenReceiver);
		}
	}
		
	/**
	 * Uploads only when the stored sent flag for this sender is not true; uploadToken sets that
	 * flag from the server's answer, so a failed upload is tried again on the next check.
	 */
	void checkUploadStatus(String token, String senderId) {
		if (!Utility.tokenSentForSender(context, senderId)) {
			UtilityLogger.logI(context, "GoogleCloudMessaging", "Token not yet sent to server");
			this.uploadToken(token, senderId);
		} else {
			UtilityLogger.logI(context, "GoogleCloudMessaging", "Token already sent to server");
		}
	}
	
	/**
	 * Starts registration for senderId. The sender ID and the listener's class name are stored
	 * first so checkGCMRegistrationStatus can rebuild the request after a restart; a null listener
	 * is allowed and then no class name is stored.
	 */
	void getTokenForSenderId(String senderId, WeldaTor.IGcmTokenListener tokenReceiver, WeldaTor.IErrorListener errorListener) {
		UtilityLogger.logI(context, "GoogleCloudMessaging", "Token requested for sender ID: " + senderId);
		Utility.storeSenderId(context, senderId);
		
		if (tokenReceiver != null) {
			Utility.storeCallbackClassNameForSenderId(context, senderId, tokenReceiver.getClass().getName());
		}
		
		// A pending cancellation for the same sender is withdrawn. If its deletion has not
		// finished, no token is requested here: e.g. deleteTokenForSenderId("42") is in flight,
		// getTokenForSenderId("42") stores "42" and returns; when the deletion ends,
		// LocalTokenListener.onTokenDeleted finds stored sender "42" and calls
		// checkRegistrationForSender, which requests the token.
		String currentCancelSenderId = Utility.getStoredSenderIdToCancel(context);
		if (currentCancelSenderId != null) {
			UtilityLogger.logD(context, "GoogleCloudMessaging", "Found sender ID to cancel: " + currentCancelSenderId);
			if (currentCancelSenderId.equals(senderId)) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "Found sender ID equal to this one");
				Utility.deleteStoredSenderIdCancelation(context, senderId);
				if (!Utility.tokenCanceledForSender(context, senderId)) {
					UtilityLogger.logD(context, "GoogleCloudMessaging", "Token cancelation request in progress. Returning");
					return;
				}
				// Deletion already done: clear its leftover flags so a later cancellation starts
				// from scratch.
				Utility.deleteTokenCanceledForSender(context, senderId);
				Utility.deleteCallbackClassNameForSenderIdCancelation(context, senderId);
				Utility.deleteTokenCancelationSentForSender(context, senderId);
			}
		} 		

		// Play services errors go only to errorListener; the stored sender ID stays, so
		// checkGCMRegistrationStatus requests the token once services are available.
		WeldaTor.RequestResult result = ErrorChecker.checkPlayServices(context);
		if (result != WeldaTor.RequestResult.SUCCESS) {
			if (errorListener != null) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "returning error");
				errorListener.onError(result);
			}
			return;
		}

		// Registered before obtainToken so the task's onPostExecute finds it.
		this.callbackReceiverMap.put(senderId, new LocalTokenListener(tokenReceiver));
		
		this.obtainToken(senderId);
	}

	/**
	 * Starts cancellation for senderId. tokenReceiver must not be null, because its class name is
	 * stored for checkGCMRegistrationStatus to rebuild.
	 */
	void deleteTokenForSenderId(String senderId, WeldaTor.IGcmTokenListener tokenReceiver, WeldaTor.IErrorListener errorListener) {
		UtilityLogger.logI(context, "GoogleCloudMessaging", "Token cancelation requested for sender ID: " + senderId);
		Utility.storeSenderIdToCancel(context, senderId);
		Utility.storeCallbackClassNameForSenderIdCancelation(context, senderId, tokenReceiver.getClass().getName());
		
		// Withdraws a pending registration for the same sender. A null stored token means its
		// request is still running, so nothing is deleted here; when that token arrives,
		// LocalTokenListener.onTokenGot sees the stored cancel ID and runs
		// checkCancelationForSender.
		String currentSenderId = Utility.getStoredSenderId(context);
		if (currentSenderId != null) {
			UtilityLogger.logD(context, "GoogleCloudMessaging", "Found sender ID: " + senderId);
			if (currentSenderId.equals(senderId)) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "Found sender ID equal to this one");
				Utility.deleteStoredSenderId(context, senderId);
				if (Utility.getStoredTokenForSender(context, senderId) == null) {
					UtilityLogger.logD(context, "GoogleCloudMessaging", "Token request in progress. Returning");
					return;
				}
				// Token already held: drop its state, clear the device record's
				// inAppNotificationId and upload the record; a null token makes uploadToken record
				// the cancellation as sent or not sent.
				Utility.deleteTokenForSender(context, senderId);
				Utility.deleteCallbackClassNameForSenderId(context, senderId);
				Utility.deleteTokenSentForSender(context, senderId);
				ManagerDistributedArchitecture arch = service.getmDistributedTopologyManager();
				arch.me.inAppNotificationId = null;
				uploadToken(null, senderId);
			} else {
				// A different sender is stored, so this cancellation needs no server upload;
				// marking it sent stops checkCancelationForSender and onTokenDeleted from
				// uploading.
				Utility.storeTokenCancelationSentForSender(context, true, senderId);
			}
		}
		
		// As in getTokenForSenderId, errors reach only errorListener, and the stored cancel ID
		// lets checkGCMRegistrationStatus retry later.
		WeldaTor.RequestResult result = ErrorChecker.checkPlayServices(context);
		if (result != WeldaTor.RequestResult.SUCCESS) {
			if (errorListener != null) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "returning error");
				errorListener.onError(result);
			}
			return;
		}

		this.cancelationReceiverMap.put(senderId, new LocalTokenListener(tokenReceiver));
		
		this.deleteToken(senderId);
	}
	
	/**
	 * Accepts a token obtained elsewhere: stores it as the current sender's token, puts it in the
	 * device record and uploads it; no listener map is involved.
	 */
	void setTokenForSender(String token, String senderId) {
		Utility.storeSenderId(context, senderId);
		Utility.storeTokenForSender(context, token, senderId);
		service.getmDistributedTopologyManager().me.inAppNotificationId = token; 
		this.uploadToken(token, senderId);
	}
	
	/**
	 * No stored token means none was obtained or it was deleted, so one is requested; otherwise
	 * only make sure the stored token reached the server.
	 */
	private void checkRegistrationForSender(String senderId, WeldaTor.IGcmTokenListener tokenReceiver) {
		UtilityLogger.logI(context, "GoogleCloudMessaging", "Checking registration for SenderId: " + senderId);
		UtilityLogger.logI(context, "GoogleCloudMessaging", "SenderId: " + senderId);
		String storedToken = Utility.getStoredTokenForSender(context, senderId);
		if (storedToken == null) {
			UtilityLogger.logI(context, "GoogleCloudMessaging", "GCM token not obtained yet");
			this.callbackReceiverMap.put(senderId, new LocalTokenListener(tokenReceiver));
			this.obtainToken(senderId);
		} else {
			UtilityLogger.logI(context, "GoogleCloudMessaging", "GCM token already obtained");
			this.checkUploadStatus(storedToken, senderId);
		}
	}
	
	/**
	 * Each step runs only if its flag is not yet true: first upload the record with a null token
	 * to mark the cancellation on the server, then delete the InstanceID token. deleteToken stores
	 * false on failure, so a later call here deletes again.
	 */
	private void checkCancelationForSender(String senderId, WeldaTor.IGcmTokenListener tokenReceiver) {
		UtilityLogger.logI(context, "GoogleCloudMessaging", "Checking cancelation for SenderId: " + senderId);
		if (!Utility.tokenCanceledSentForSender(context, senderId)) {
			uploadToken(null, senderId);
		}
		if (!Utility.tokenCanceledForSender(context, senderId)) {
			UtilityLogger.logI(context, "GoogleCloudMessaging", "GCM token not canceled yet");
			this.cancelationReceiverMap.put(senderId, new LocalTokenListener(tokenReceiver));
			this.deleteToken(senderId);
		} else {
			UtilityLogger.logI(context, "GoogleCloudMessaging", "GCM token already canceled");
		}
	}
	
	/**
	 * Sender ID under which the library gets its own token; that token goes to the device record's
	 * guToken, not inAppNotificationId.
	 */
	private final static String MARK_ID = "YOUR_GCM_SENDER_ID";
	
	/**
	 * Requests a token for MARK_ID on every call. storedToken is read before the request and
	 * captured, so the listener compares the new token with the previous one and uploads only on a
	 * change, then removes its own map entry. obtainToken stores the new token only after the
	 * listener has run.
	 */
	private void checkSelfRegistration() {
		UtilityLogger.logI(context, "GoogleCloudMessaging", "Checking self registration");
		final String storedToken = Utility.getStoredTokenForSender(context, MARK_ID);
 		this.callbackReceiverMap.put(MARK_ID, new WeldaTor.IGcmTokenListener() {
			
			@Override
			public void onTokenGot(Context context, String senderId, String token) {
				ManagerDistributedArchitecture arch = service.getmDistributedTopologyManager();
				arch.me.guToken = token;
				if (!token.equals(storedToken)) {
					uploadToken(token, senderId);
				}
				callbackReceiverMap.remove(MARK_ID);
			}
			
			@Override
			public void onTokenDeleted(Context context, String senderId) {
			}
		});
		this.obtainToken(MARK_ID);
	}
	
	/**
	 * Runs InstanceID.getToken, a blocking network call, in doInBackground and handles the result
	 * in onPostExecute on the main thread.
	 */
	private void obtainToken(final String senderId) {
		new AsyncTask<Void, Void, TokenRequestResult>() {
			@Override
			protected TokenRequestResult doInBackground(Void... params) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "Starting async task for token request");
				String token;
				InstanceID instanceID = InstanceID.getInstance(context);
				try {
					UtilityLogger.logD(context, "GoogleCloudMessaging", "Requesting token for SenderId: " + senderId);
					// Scope "GCM" with no extra options; deleteToken uses the same scope string.
					token = instanceID.getToken(senderId, "GCM", null);
					UtilityLogger.logD(context, "GoogleCloudMessaging", "Token got for SenderId: " + senderId);
				} catch (IOException e) {
					UtilityLogger.logD(context, "GoogleCloudMessaging", "Error while requesting token for SenderId: " + senderId);
					// Failure carries only the exception message; no token is stored and the
					// listener is not called, so its map entry stays.
					return new TokenRequestResult(ManagerGcm.this, false, null, e.getMessage());
				}
				return new TokenRequestResult(ManagerGcm.this, true, token, null);
			}
			
			@Override
			protected void onPostExecute(TokenRequestResult result) {
				if (!result.succeded) {		
					MessageSender.sendGCMregistrtionResult(service.getmDistributedTopologyManager(), GCMresult.REGISTRATION_ERROR.setMessage(result.exceptionMessage));
					return;
				}
				MessageSender.sendGCMregistrtionResult(service.getmDistributedTopologyManager(), GCMresult.REGISTRATION_OK);
				
				// The listener runs before the token is stored, so during onTokenGot
				// getStoredTokenForSender still returns the previous token or null.
				if (result.manager.callbackReceiverMap.containsKey(senderId)) {
					WeldaTor.IGcmTokenListener tokenReceiver = result.manager.callbackReceiverMap.get(senderId);
					tokenReceiver.onTokenGot(context, senderId, result.token);
				} else {
					UtilityLogger.logE(context, "GoogleCloudMessaging", "No callback Receiver couldbe found");
				}
				Utility.storeTokenForSender(context, result.token, senderId);
			}
		}.execute();
	}
	
	/**
	 * Deletes the InstanceID token off the main thread and reports success or failure through
	 * MessageSender in onPostExecute.
	 */
	private void deleteToken(final String senderId) {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "Starting async task for deleting token");
				InstanceID instanceID = InstanceID.getInstance(context);
				try {
					UtilityLogger.logD(context, "GoogleCloudMessaging", "Deleting token for SenderId: " + senderId);
					instanceID.deleteToken(senderId, "GCM");
					UtilityLogger.logD(context, "GoogleCloudMessaging", "Token deleted for SenderId: " + senderId);
				} catch (IOException e) {
					UtilityLogger.logD(context, "GoogleCloudMessaging", "Error while deleting token for SenderId: " + senderId);
					return false;
				}
				return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {
				if (!result) {
					// Storing false keeps the cancellation pending, so a later
					// checkCancelationForSender deletes again.
					Utility.storeTokenCanceledForSender(context, false, senderId);
					MessageSender.sendGCMregistrtionResult(service.getmDistributedTopologyManager(), GCMresult.CANCELATION_ERROR);
					return;
				}
				MessageSender.sendGCMregistrtionResult(service.getmDistributedTopologyManager(), GCMresult.CANCELATION_OK);
				// The canceled flag is stored before the listener runs, so from here on
				// getTokenForSenderId treats the deletion as finished.
				Utility.storeTokenCanceledForSender(context, true, senderId); 
				
				if (result && cancelationReceiverMap.containsKey(senderId)) {
					WeldaTor.IGcmTokenListener tokenReceiver = cancelationReceiverMap.get(senderId);
					tokenReceiver.onTokenDeleted(context, senderId);
				} else {
					UtilityLogger.logE(context, "GoogleCloudMessaging", "No callback Receiver couldbe found");
				}
			}
		}.execute();
	}

	/**
	 * Sends the whole device record through patchMe in the background, so callers update the
	 * record's fields first. The token argument is not sent itself: non-null picks the token_sent
	 * flag and ID_SENT or ID_NOT_SENT, null picks the cancellation flag and ID_CANCELATION_SENT or
	 * ID_CANCELATION_NOT_SENT.
	 */
	private void uploadToken(final String token, final String senderId) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				boolean result = service.getmDistributedTopologyManager().getServer().patchMe(service.getmDistributedTopologyManager().me);
				GCMresult locResult;
				if (result) {
					if (token != null) {
						UtilityLogger.logI(context, "GoogleCloudMessaging", "GCM Token sent to server; storing and sending result");
						Utility.storeTokenSentForSender(context, true, senderId);
						locResult = GCMresult.ID_SENT;
					} else {
						UtilityLogger.logI(context, "GoogleCloudMessaging", "GCM Token canceled on server; storing and sending result");
						Utility.storeTokenCancelationSentForSender(context, true, senderId);
						locResult = GCMresult.ID_CANCELATION_SENT;
					}
				} else {
					if (token != null) {
						UtilityLogger.logI(context, "GoogleCloudMessaging", "Unable to send GCM Token to server, storing and sending result");
						Utility.storeTokenSentForSender(context, false, senderId);
						locResult = GCMresult.ID_NOT_SENT;
					} else {
						UtilityLogger.logI(context, "GoogleCloudMessaging", "Unable to send GCM Token cancelation to server, storing and sending result");
						Utility.storeTokenCancelationSentForSender(context, false, senderId);
						locResult = GCMresult.ID_CANCELATION_NOT_SENT;
					}
				}
				// The result message is sent from the background thread, whereas obtainToken and
				// deleteToken report from onPostExecute.
				MessageSender.sendGCMregistrtionResult(service.getmDistributedTopologyManager(), locResult);
				return null;
			}
		}.execute();
	}
	/****************************************************************** GCM utilities *********************************************************************/
	/****************************************************************** GCM utilities *********************************************************************/

	private class LocalTokenListener implements WeldaTor.IGcmTokenListener {

		/**
		 * The caller's listener; may be null, in which case only the manager's own follow-up work
		 * runs.
		 */
		private WeldaTor.IGcmTokenListener tokenReceiver;
				
		private LocalTokenListener(WeldaTor.IGcmTokenListener tokenReceiver) {
			super();
			this.tokenReceiver = tokenReceiver;
		}

		/**
		 * Forwards the token, then either hands over to a cancellation requested for the same
		 * sender while the token was being fetched, or puts the token in the device record,
		 * uploads it and drops the map entry.
		 */
		@Override
		public void onTokenGot(Context context, String senderId, String token) {
			UtilityLogger.logD(context, "GoogleCloudMessaging", "onTokenGot called in local receiver");
			if (this.tokenReceiver != null) {
				this.tokenReceiver.onTokenGot(context, senderId, token);
			} 
			// Reached when deleteTokenForSenderId found no token yet and returned before deleting;
			// the stored cancel class name rebuilds that caller's listener.
			String cancelSenderId = Utility.getStoredSenderIdToCancel(context);
			if (cancelSenderId != null && cancelSenderId.equals(senderId)) {
				WeldaTor.IGcmTokenListener tokenReceiver = null;
				String tokenReceiverClass = Utility.getCallbackClassNameForSenderIdCancelation(context, senderId);
				if (tokenReceiverClass != null) {
					tokenReceiver = Utility.getTokenReceiverFromClassName(context, tokenReceiverClass);
					if (tokenReceiver == null) {
						UtilityLogger.logE(context, "GoogleCloudMessaging", "Unable to instantiate object for class: " + tokenReceiverClass);
						return;
					}
				}
				checkCancelationForSender(senderId, tokenReceiver);
			} else {
				ManagerDistributedArchitecture arch = service.getmDistributedTopologyManager();
				arch.me.inAppNotificationId = token;
				uploadToken(token, senderId);
				callbackReceiverMap.remove(senderId);
			}
		}

		/**
		 * Forwards the deletion, restarts registration if getTokenForSenderId stored the same
		 * sender while the deletion ran, uploads the cancellation unless already marked sent, and
		 * drops the map entry.
		 */
		@Override
		public void onTokenDeleted(Context context, String senderId) {
			UtilityLogger.logD(context, "GoogleCloudMessaging", "onTokenDeleted called in local receiver");
			if (this.tokenReceiver != null) {
				this.tokenReceiver.onTokenDeleted(context, senderId);
			}
			String currentSenderID = Utility.getStoredSenderId(context);
			if (currentSenderID != null && Utility.getStoredSenderId(context).equals(senderId)) {
				WeldaTor.IGcmTokenListener tokenReceiver = null;
				String tokenReceiverClass = Utility.getCallbackClassNameForSenderId(context, senderId);
				if (tokenReceiverClass != null) {
					tokenReceiver = Utility.getTokenReceiverFromClassName(context, tokenReceiverClass);
					if (tokenReceiver == null) {
						UtilityLogger.logE(context, "GoogleCloudMessaging", "Unable to instantiate object for class: " + tokenReceiverClass);
						return;
					}
				}
				checkRegistrationForSender(senderId, tokenReceiver);
			}
			// Skipped when the cancellation was already marked sent, e.g. by
			// deleteTokenForSenderId for a different stored sender or by an earlier successful
			// upload.
			if (!Utility.tokenCanceledSentForSender(context, senderId)) {
				uploadToken(null, senderId);
			}
			cancelationReceiverMap.remove(senderId);
		}
	}
	
	/**
	 * Outcomes reported to MessageSender; each constant carries a fixed numeric code from 1 to 8.
	 */
	enum GCMresult {
		REGISTRATION_OK(1),
		REGISTRATION_ERROR(2),
		ID_NOT_SENT(3),
		ID_SENT(4),
		CANCELATION_OK(5),
		CANCELATION_ERROR(6),
		ID_CANCELATION_NOT_SENT(7),
		ID_CANCELATION_SENT(8);
		
		int code;
		String message;
		GCMresult(int code) {
			this.code = code;
		}
		/**
		 * Stores the message on the constant itself, which is shared, and returns it for chaining;
		 * here only REGISTRATION_ERROR gets one, from the exception.
		 */
		GCMresult setMessage(String message) {
			this.message = message;
			return this;
		}
	}

	/**
	 * Set by Utility.check: true only when the manifest asks for registration and declares
	 * GUInstanceIdListenerService.
	 */
	static boolean registrationEnabled;
	/**
	 * Set true by Utility.check only when simple push is required and the wake lock permission,
	 * GcmReceiver and GUGcmIntentService are all present; it is not cleared elsewhere in this
	 * class.
	 */
	static boolean simplePushEnabled;
		
	/****************************************************************** GCM Manifest Check ****************************************************************/
	/****************************************************************** GCM Manifest Check ****************************************************************/

	static boolean basicPermission;

	/**
	 * Static helpers in three groups: rebuilding listeners by reflection, reading and writing the
	 * stored GCM keys, and manifest checks.
	 */
	static class Utility {

		/****************************************************************** GCM token receiver utilities *********************************************************************/
		/****************************************************************** GCM token receiver utilities *********************************************************************/

		static WeldaTor.IGcmTokenListener getTokenReceiverFromClass(Context context, Class<? extends WeldaTor.IGcmTokenListener> tokenCallbackClass) {
			// newInstance needs an accessible no-argument constructor; any failure is logged and
			// null returned, which callers treat as a reason to stop.
			WeldaTor.IGcmTokenListener tokenReceiver = null;
			try {
				tokenReceiver = tokenCallbackClass.newInstance();
			} catch (InstantiationException e) {
				UtilityLogger.logE(context, "GoogleCloudMessaging", "Instantiation Exception: " + tokenCallbackClass.getName());
				UtilityLogger.logE(context, "GoogleCloudMessaging", "message: " + e.getMessage());
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				UtilityLogger.logE(context, "GoogleCloudMessaging", "Illegal Access Exception: " + tokenCallbackClass.getName());
				UtilityLogger.logE(context, "GoogleCloudMessaging", "message: " + e.getMessage());
				e.printStackTrace();
			}
			return tokenReceiver;			
		}

		static WeldaTor.IGcmTokenListener getTokenReceiverFromClassName(Context context, String fqn) {
			Class<? extends WeldaTor.IGcmTokenListener> tokenCallbackClass = null;
			try {
				// The named class must implement IGcmTokenListener, since asSubclass throws
				// ClassCastException otherwise; a missing class returns null.
				tokenCallbackClass = Class.forName(fqn).asSubclass(WeldaTor.IGcmTokenListener.class);
			} catch (ClassNotFoundException e) {
				UtilityLogger.logE(context, "GoogleCloudMessaging", "class not found: " + fqn);
				UtilityLogger.logE(context, "GoogleCloudMessaging", "message: " + e.getMessage());
				e.printStackTrace();
				return null;
			}
			return getTokenReceiverFromClass(context, tokenCallbackClass);
		}

		/****************************************************************** Preferences Management *********************************************************************/
		/****************************************************************** Preferences Management *********************************************************************/

		static String getStoredSenderId(Context context) {
			// One fixed key holds the registration sender ID, so storing a new one replaces the
			// old; the cancellation sender ID has its own fixed key.
			return UtilityStorage.readString(context, "com.weldator.gcm.sender_id");
		}

		static String getStoredSenderIdToCancel(Context context) {
			return UtilityStorage.readString(context, "com.weldator.gcm.cancel.sender_id");
		}
		static void storeSenderId(Context context, String senderId) {
			UtilityStorage.writeString(context, "com.weldator.gcm.sender_id", senderId);
		}

		static void storeSenderIdToCancel(Context context, String senderId) {
			UtilityStorage.writeString(context, "com.weldator.gcm.cancel.sender_id", senderId);
		}

		static void deleteStoredSenderId(Context context, String senderId) {
			UtilityStorage.cancelkey(context, "com.weldator.gcm.sender_id");
		}

		static void deleteStoredSenderIdCancelation(Context context, String senderId) {
			UtilityStorage.cancelkey(context, "com.weldator.gcm.cancel.sender_id");
		}

		static String getCallbackClassNameForSenderId(Context context, String senderId) {
			// Per-sender keys append the sender ID, e.g. sender "42" gives
			// "com.weldator.gcm.callback_class.42", so several senders' values can coexist.
			return UtilityStorage.readString(context, "com.weldator.gcm.callback_class." + senderId);
		}
		
		static String getCallbackClassNameForSenderIdCancelation(Context context, String senderId) {
			return UtilityStorage.readString(context, "com.weldator.gcm.cancel.callback_class." + senderId);
		}

		static void storeCallbackClassNameForSenderId(Context context, String senderId, String callbackClassName) {
			UtilityStorage.writeString(context, "com.weldator.gcm.callback_class." + senderId, callbackClassName);
		}

		static void storeCallbackClassNameForSenderIdCancelation(Context context, String senderId, String callbackClassName) {
			UtilityStorage.writeString(context, "com.weldator.gcm.cancel.callback_class." + senderId, callbackClassName);
		}

		static void deleteCallbackClassNameForSenderId(Context context, String senderId) {
			UtilityStorage.cancelkey(context, "com.weldator.gcm.callback_class." + senderId);
		}

		static void deleteCallbackClassNameForSenderIdCancelation(Context context, String senderId) {
			UtilityStorage.cancelkey(context, "com.weldator.gcm.cancel.callback_class." + senderId);
		}

		static String getStoredTokenForSender(Context context, String senderId) {
			// Null when no token was obtained for this sender or it was deleted; callers read that
			// as a request still in flight.
			return UtilityStorage.readString(context, "com.weldator.gcm.token." + senderId);
		}

		static void storeTokenForSender(Context context, String token, String senderId) {
			UtilityStorage.writeString(context, "com.weldator.gcm.token." + senderId, token);
		}

		static void deleteTokenForSender(Context context, String senderId) {
			UtilityStorage.cancelkey(context, "com.weldator.gcm.token." + senderId);
		}

		private static void storeTokenCanceledForSender(Context context, boolean canceled, String senderId) {
			// Set by deleteToken's onPostExecute: true once InstanceID deleted the token, false
			// after a failed attempt.
			UtilityStorage.writeBoolean(context, "com.weldator.gcm.canceed." + senderId, canceled);
		}

		private static boolean tokenCanceledForSender(Context context, String senderId) {
			return UtilityStorage.readBoolean(context, "com.weldator.gcm.canceed." + senderId);
		}
	
		private static void deleteTokenCanceledForSender(Context context, String senderId) {
			UtilityStorage.cancelkey(context, "com.weldator.gcm.canceed." + senderId);
		}

		private static void storeTokenSentForSender(Context context, boolean sent, String senderId) {
			// Written by uploadToken after patchMe when a non-null token was sent.
			UtilityStorage.writeBoolean(context, "com.weldator.gcm.token_sent." + senderId, sent);
		}

		private static void storeTokenCancelationSentForSender(Context context, boolean sent, String senderId) {
			// Written by uploadToken for null-token uploads, and set true by
			// deleteTokenForSenderId when a different sender is stored.
			UtilityStorage.writeBoolean(context, "com.weldator.gcm.cancel.sent." + senderId, sent);
		}

		private static boolean tokenSentForSender(Context context, String senderId) {
			return UtilityStorage.readBoolean(context, "com.weldator.gcm.token_sent." + senderId);
		}

		private static boolean tokenCanceledSentForSender(Context context, String senderId) {
			return UtilityStorage.readBoolean(context, "com.weldator.gcm.cancel.sent." + senderId);
		}

		static void deleteTokenSentForSender(Context context, String senderId) {
			UtilityStorage.cancelkey(context, "com.weldator.gcm.token_sent." + senderId);
		}

		static void deleteTokenCancelationSentForSender(Context context, String senderId) {
			UtilityStorage.cancelkey(context, "com.weldator.gcm.cancel.sent." + senderId);
		}

		
		/****************************************************************** GCM Manifest Check *********************************************************************/
		/****************************************************************** GCM Manifest Check *********************************************************************/

		static boolean check(Context context) {
			// The basic check must run first because it sets basicPermission, which both later
			// checks read; with && the simple push check is skipped when the registration check
			// fails.
			checkBasicGcmPermissionsAndComponents(context);
			return checkRegistrationEnabled(context) && checkSimplePushEnabled(context);
		}

		/**
		 * Returns true both when the meta-data flag does not require registration and when it does
		 * and the service is declared; false if basicPermission is unset or the required service
		 * is missing.
		 */
		private static boolean checkRegistrationEnabled(Context context) {
			boolean isEnabled = false;
			if (!basicPermission) {
				Log.e("WeldaTor", "com.weldator.gcm.registration_required meta-tag key is true but some required component or permission is missing");
			} else {
				boolean metaDataCheck = UtilityManifest.getBooleanMetaDataValue(context, "com.weldator.gcm.registration_required");
				if (!metaDataCheck) {
					isEnabled = true;
				} else {
					registrationEnabled = true;
					if (!checkRegistrationGcmPermissionsAndComponents(context)) {
						registrationEnabled = false;
						Log.e("WeldaTor", "com.weldator.gcm.registration_required meta-tag key is true but some required component or permission is missing");
					} else {
						registrationEnabled = true;
						isEnabled = true;
					}
				}
			}
			return isEnabled;
		}

		/**
		 * Same pattern as checkRegistrationEnabled, for the simple push meta-data flag.
		 */
		private static boolean checkSimplePushEnabled(Context context) {
			boolean isEnabled = false;
			if (!basicPermission) {
				Log.e("WeldaTor", "com.weldator.gcm.simple_push_required meta-tag key is true but some required component or permission is missing");
			} else {
				boolean metaDataCheck = UtilityManifest.getBooleanMetaDataValue(context, "com.weldator.gcm.simple_push_required");
				if (!metaDataCheck) {
					isEnabled = true;
				} else {				
					if (!checkSimpleGUpushPermissionAndComponents(context)) {
						Log.e("WeldaTor", "com.weldator.gcm.simple_push_required meta-tag key is true but some required component or permission is missing");
					} else {
						simplePushEnabled = true;
						isEnabled = true;
					}
				}
			}
			return isEnabled;
		}

		/**
		 * Sets basicPermission only when both the c2dm RECEIVE permission and the app's own
		 * C2D_MESSAGE permission are granted; it never resets it to false.
		 */
		private static boolean checkBasicGcmPermissionsAndComponents(Context context) {
			boolean success = false;
			if (!checkRceivePermission(context)) {
				Log.i("WeldaTorService", "Permission +com.google.android.c2dm.permission.RECEIVE not requested in Manifest.xml file");
			} else if (!checkSelfPermission(context)) {
				Log.i("WeldaTorService", "Permission " + context.getPackageName() + ".permission.C2D_MESSAGE not requested in Manifest.xml file");
				
			} else {
				basicPermission = true;
				success = true;
			}
			return success;
		}
				
		private static boolean checkRegistrationGcmPermissionsAndComponents(Context context) {
			boolean success = true;
			if (!checkIidService(context)) {
				Log.i("WeldaTorService", GUInstanceIdListenerService.class.getName() + " not declared in Manifest.xml file");
				success = false;
			}
			return success;
		}

		private static boolean checkSimpleGUpushPermissionAndComponents(Context context) {
			boolean success = false;
			if (!checkWakeLockPermission(context)) {
				Log.i("WeldaTorService", "Permission android.permission.WAKE_LOCK not requested in Manifest.xml file");
			} else if (!checkGCMBroadcastReceiver(context)) {
				Log.w("WeldaTorService",  "com.google.android.gms.gcm.GcmReceiver not declared Manifest.xml file");
			} else if (!checkGCMServiceDeclaration(context)) {
				Log.w("WeldaTorService", GUGcmIntentService.class.getName() + " not declared in Manifest.xml file");
			} else {
				success = true;
			}
			return success;
		}
		
		/**
		 * GET_SERVICES fills pkgInfo.services with the app's declared services, or leaves it null
		 * when there are none; a lookup failure for the app's own package also counts as not
		 * declared.
		 */
		private static boolean checkIidService(Context context) {
			PackageInfo pkgInfo; 
	        try { 
	                pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES); 
	        } catch (PackageManager.NameNotFoundException e) { 
	        		e.printStackTrace();
	                return false; 
	        } 
	        ServiceInfo[] servs = pkgInfo.services;
	        if (servs == null){
	        	return false;
	        }
	        for (ServiceInfo service : servs) {
	        	if (service.name.equals(GUInstanceIdListenerService.class.getName())) {
	        		return true;
	        	}
	        }
	        return false;
		}

		private static boolean checkRceivePermission(Context context) {
			return context.checkCallingOrSelfPermission("com.google.android.c2dm.permission.RECEIVE") == PackageManager.PERMISSION_GRANTED;
		}

		private static boolean checkSelfPermission(Context context) {
			// Permission name built from the package, e.g. "com.example.app" gives
			// "com.example.app.permission.C2D_MESSAGE".
			String selfPermission = context.getPackageName() + ".permission.C2D_MESSAGE";
			return context.checkCallingOrSelfPermission(selfPermission) == PackageManager.PERMISSION_GRANTED;
		}

		private static boolean checkWakeLockPermission(Context context) {
			return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
		}
		
		/**
		 * Queries receivers for the c2dm RECEIVE action with the app's package as category, and
		 * accepts only GcmReceiver declared in this app's own package; entries without
		 * activityInfo are skipped.
		 */
		static boolean checkGCMBroadcastReceiver(Context context) {
			final String GCM_BROADCAST_RECEIVER_CLASS = "com.google.android.gms.gcm.GcmReceiver";
			String filter = "com.google.android.c2dm.intent.RECEIVE";
			Intent intent = new Intent(filter);
			intent.addCategory(context.getPackageName());
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> resInfo = pm.queryBroadcastReceivers(intent, 0);
			for (ResolveInfo ri: resInfo) {
				ActivityInfo info = ri.activityInfo;
				if (info == null) {
					continue;
				}
				String clazzName = info.name;
				String pkgName = info.applicationInfo.packageName;
				if (!clazzName.equals(GCM_BROADCAST_RECEIVER_CLASS)) {
					continue;
				}
				if (!pkgName.equals(context.getPackageName())) {
					continue;
				}
				return true;
			}
			return false;
		}
		
		/**
		 * Same lookup as checkIidService, matching GUGcmIntentService instead.
		 */
		static boolean checkGCMServiceDeclaration(Context context) {
			PackageInfo pkgInfo; 
	        try { 
	                pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES); 
	        } catch (PackageManager.NameNotFoundException e) { 
	        		e.printStackTrace();
	                return false; 
	        } 
	        ServiceInfo[] servs = pkgInfo.services;
	        if (servs == null){
	        	return false;
	        }
	        for (ServiceInfo service : servs) {
	        	if (service.name.equals(GUGcmIntentService.class.getName())) {
	        		return true;
	        	}
	        }
	        return false;
		}
	}
	
}

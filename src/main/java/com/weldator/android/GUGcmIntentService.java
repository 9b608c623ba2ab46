/*
 * Handles intents delivered by GcmReceiver. Only non-empty extras of a regular message are parsed,
 * while send errors and deleted-message notices are only logged. A message holding a JSON string
 * under the weldator key becomes a title and body through Gson, posted as an auto-cancelling
 * notification with the app icon and default sound, vibration and lights; tapping it opens the
 * launcher activity. completeWakefulIntent runs after every intent, whatever its type, releasing
 * the wake lock.
 */
package com.weldator.android;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmReceiver;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

/**
 * This {@code IntentService} does the actual handling of the GCM message. {@code GcmReceiver} (a {@code WakefulBroadcastReceiver}) holds a partial wake lock for this
 * service while the service does its work. When the service is finished, it calls {@code completeWakefulIntent()} to release the wake lock.
 * 
 */
public class GUGcmIntentService extends IntentService {

    private NotificationManager mNotificationManager;

    public GUGcmIntentService() {
        super(GUGcmIntentService.class.getName());
    }

	@Override
    protected void onHandleIntent(Intent intent) {
		UtilityLogger.logI(getApplicationContext(), "GoogleCloudMessaging", "Handling Intent");
		Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

		// Empty extras skip all handling but still reach the wake lock release below.
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				UtilityLogger.logE(getApplicationContext(), "GoogleCloudMessaging", "Message Type: send_error");
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				UtilityLogger.logW(getApplicationContext(), "GoogleCloudMessaging", "Message Type: deleted_messages");
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				handleMessage(extras);
			}
		}

		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmReceiver.completeWakefulIntent(intent);
    }
	
	private void handleMessage(Bundle bundle) {
		UtilityLogger.logI(getApplicationContext(), "GoogleCloudMessaging", "Handling message: " + bundle.toString());
		// Null when the key is absent or its value isn't a string.
		GUDataModel model = GcmMessageParser.getMessage(bundle);
		if (model == null) {
			UtilityLogger.logE(getApplicationContext(), "GoogleCloudMessaging", "invalid message");
		} else {
			sendNotification(model);
		}
    }

	   // Put the message into a notification and post it.
    private void sendNotification(GUDataModel model) {

		UtilityLogger.logI(getApplicationContext(), "GoogleCloudMessaging", "Sending notitfication");
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent = constructContentIntent();
		int iconId = UtilityManifest.getIconId(getApplicationContext());
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
			.setSmallIcon(iconId)
	        .setLargeIcon(BitmapFactory.decodeResource(getResources(), iconId))
			.setContentTitle(model.title)
			.setContentText(model.body)
			.setContentIntent(contentIntent)
			.setDefaults(Notification.DEFAULT_ALL)
			.setAutoCancel(true);
        // The fixed id 1 makes each new message replace the previous notification instead of
        // adding another.
        mNotificationManager.notify(1, mBuilder.build());
    }

	private PendingIntent constructContentIntent() {
		Class<? extends Activity> activityClass = getMainActivityClass();
		if (activityClass == null) {
			// With no launcher class the content intent is null and the notification has no tap
			// action.
			return null;
		}

		Intent intent = new Intent(this, activityClass);
		// Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent across
		// notifications, updating it instead of creating another.
		return PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private Class<? extends Activity> getMainActivityClass() {
		String activityClassName = UtilityManifest.getLauncherActivityName(this);
		Log.d("GoogleCloudMessaging", "ActivityClassName: " + activityClassName);
		try {
			return Class.forName(activityClassName).asSubclass(Activity.class);
		} catch (ClassNotFoundException ex) {
			Log.w("GoogleCloudMessaging", "Unable to load main fragment class: " + activityClassName);
		}

		return null;
	}
	
	static class GcmMessageParser {
		public static GUDataModel getMessage(Bundle bundle) {
			
			if (bundle.containsKey("com.weldator.android.gcm")) {
				Log.d("GoogleCloudMessaging", "key found");

				String data = bundle.getString("com.weldator.android.gcm");
				if (data != null) {
					Log.d("GoogleCloudMessaging", "data found");
					Gson gson = new Gson();
					// Gson fills title and body by field name; any field missing from the JSON
					// stays null.
					return gson.fromJson(data, GUDataModel.class);
				} else {
					Log.d("GoogleCloudMessaging", "weldator data NOT found");
				}
			}
			
			// Also reached when the key exists but holds no string, so both messages are logged in
			// that case.
			Log.d("GoogleCloudMessaging", "weldator KEY NOT found");
			return null;
		}
	}
	
	/**
	 * Example: {"title":"Hi","body":"Text"} yields a notification titled "Hi" with text "Text".
	 */
	static class GUDataModel {
		String title;
		String body;
	}
}

/*
 * Handles incoming push intents on the service's worker thread. For a non-empty regular message,
 * it looks up the current user, asks that user's shift whether they have checked in, and only on a
 * true answer calls sendNotification. sendNotification reads the mooveId from the payload, posts
 * an alarm-style notification and opens the call screen for that id. A failure to load the user
 * ends the chain quietly, without any notification.
 */
package com.lordemex.moover.api.push;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lordemex.moover.DI.components.ApplicationComponent;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.speditionCall.CallActivity_;

import rx.Observable;

public class GcmIntentService extends IntentService {
    public static final int NOTIFICATION_ID = 1;
    public static final String TAG = "GCM Demo";

    private NotificationManager mNotificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Other message types, such as send errors or deleted messages, skip straight to
        // completeWakefulIntent.
        if (!extras.isEmpty()){
            if( GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)){
                LordemexApp lordemexApp = LordemexApp.get(this);
                ApplicationComponent component = lordemexApp.getComponent();

                // onErrorResumeNext turns a failed user lookup into an empty stream, and the
                // filter drops a false check-in result, so sendNotification runs only for a
                // checked-in user.
                component.
                        userComponent().
                        eldaVikUserManager().
                        getCurrentUser().
                        onErrorResumeNext(Observable.empty()).
                        flatMap(user -> lordemexApp.
                                getShiftComponent(user).
                                checkInManager().
                                hasCheckedIn()).
                        filter(hasCheckedIn -> hasCheckedIn).
                        subscribe(hasCheckedIn -> sendNotification(extras));

            }
        }

        // This runs on every path, including ignored message types, so the wakeful handoff for
        // this intent is always completed.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void sendNotification(Bundle extras) {
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);



        String message = extras.getString("message");

        // The "custom" extra carries a JSON object after '='; its last character is dropped before parsing.
        String custom = extras.getString("custom");
        // For example, with a custom value of {data={"mooveId":"42"}}, index 1 of the split is
        // {"mooveId":"42"}}, and trimming the last character leaves {"mooveId":"42"} for the
        // parser.
        String customJson = custom.split("=")[1];
        customJson = customJson.substring(0,customJson.length()-1);

        JsonElement jelement = new JsonParser().parse(customJson);
        String mooveId = jelement.getAsJsonObject().get("mooveId").getAsString();

        startNotification( mNotificationManager, mooveId);

        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context rather than from an activity.
        CallActivity_.intent(this).speditionId(mooveId).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();

    }

    private void startNotification(NotificationManager mNotificationManager,String mooveId) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The stored value "default", which is also the fallback when nothing is stored, selects
        // the system default alarm sound; any other value is treated as a ringtone URI.
        String ringtoneString = sharedPreferences.getString(getBaseContext().getResources().getString(R.string.ringtone_key), "default");
        Uri ringtone;
        if (ringtoneString.equals("default"))
            ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        else{
            ringtone= Uri.parse(ringtoneString);
        }

        NotificationCompat.Builder mBuilder = null;

        mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.app_icon);
        mBuilder.setLights(Color.GREEN, 500, 500);
        // Android reads this as alternating off and on durations, starting with a delay: wait 500
        // ms, then four 500 ms buzzes separated by 500 ms pauses.
        long[] pattern = {500,500,500,500,500,500,500,500,500};
        mBuilder.setVibrate(pattern);


        mBuilder.setSound(ringtone);

        // Using the mooveId hash as the notification id means a repeat push for the same move
        // replaces its notification, while different moves stack.
        mNotificationManager.notify( mooveId.hashCode() , mBuilder.build());
    }

}

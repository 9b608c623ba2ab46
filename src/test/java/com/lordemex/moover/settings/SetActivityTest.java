/*
 * Checks one path end to end: picking a ringtone in the settings screen stores its URI in the
 * default shared preferences, and a later push about a new spedition raises a notification that
 * plays that sound. Between the two, a fresh user books and checks into a shift spanning the whole
 * day in the backend, and the push intent is then handled by GcmIntentService directly. The test
 * passes once a notification appears whose sound is the chosen URI.
 */
package com.lordemex.moover.settings;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.lordemex.moover.Backend;
import com.lordemex.moover.R;
import com.lordemex.moover.Ui;
import com.lordemex.moover.api.push.GcmIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /** The ringtone picked in settings is kept, and the next call's notification rings with it. */
    @Test
    public void theChosenRingtoneIsKeptAndRingsForTheNextCall() {
        Application app = RuntimeEnvironment.getApplication();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Clicking position 0 of the preference list opens the first preference, which must be the
        // ringtone one for a picker intent to follow.
        settings.getPreferenceScreen().onItemClick(settings.getListView(), null, 0, 0);
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri chosen = Uri.parse("content://media/internal/audio/media/7");
        // The chosen URI comes back under EXTRA_RINGTONE_PICKED_URI, the extra a ringtone picker
        // returns it in.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, chosen));
        // The key comes from the ringtone_key string resource, so the lookup uses the same key as
        // the settings screen.
        assertEquals(chosen.toString(), PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.ringtone_key), null));

        String user = "ivo" + System.nanoTime() + "@example.com";
        Backend.start();
        String session = Backend.signUp(user, "secret", "Ivo");
        Backend.logIn(user, "secret");
        // startTime 0 and endTime 1439 are minutes since midnight, 23 * 60 + 59 for the last one,
        // so the shift covers whatever time the test runs at.
        String shift = Backend.create(session, "shifts", "{\"workingDay\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                + "\",\"startTime\":0,\"endTime\":1439,\"availablePlaces\":4}").get("id").getAsString();
        Backend.call("POST", "/plugin/moover.bookShift?shiftId=" + shift, session, null);
        Backend.call("POST", "/plugin/moover.checkIn?shiftId=" + shift, session, null);
        Intent push = new Intent().putExtra("message", "Nuova spedizione").putExtra("custom", "{d={\"mooveId\":\"m1\"}}");
        // handleIntent runs the service's work for this single intent on the test thread.
        Robolectric.buildIntentService(GcmIntentService.class, push).create().handleIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Ui.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());

        // The notification must carry the very URI chosen in the picker.
        assertEquals(chosen, shadowOf(notifications).getAllNotifications().get(0).sound);
    }
}

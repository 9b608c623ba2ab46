/*
 * Runs a push end to end under Robolectric. A fresh user books and checks in to a shift dated
 * today. The receiver then gets a GCM RECEIVE intent, the service intent it starts is run by hand,
 * and the test waits for the activity that opens.
 */
package com.lordemex.moover.api.push;

import android.app.Application;
import android.content.Intent;

import com.lordemex.moover.Backend;
import com.lordemex.moover.Ui;
import com.lordemex.moover.speditionCall.CallActivity_;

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
public class GcmBroadcastReceiverTest {

    /** GCM delivers the push to the receiver, which hands it to the service; a checked-in user gets the call. */
    @Test
    public void aPushForACheckedInUserOpensTheCallOfItsSpedition() {
        Application app = RuntimeEnvironment.getApplication();
        String user = "eva" + System.nanoTime() + "@example.com";
        Backend.start();
        String session = Backend.signUp(user, "secret", "Eva");
        Backend.logIn(user, "secret");
        String shift = Backend.create(session, "shifts", "{\"workingDay\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                + "\",\"startTime\":0,\"endTime\":1439,\"availablePlaces\":4}").get("id").getAsString();
        // Booking and then check-in must both succeed on the server before the push, because only
        // a checked-in user gets the call.
        Backend.call("POST", "/plugin/moover.bookShift?shiftId=" + shift, session, null);
        Backend.call("POST", "/plugin/moover.checkIn?shiftId=" + shift, session, null);

        // The custom extra holds the mooveId inside a d entry; the call activity must receive this
        // same m- id as speditionId.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Nuova spedizione")
                .putExtra("custom", "{d={\"mooveId\":\"m-" + user + "\"}}");
        new GcmBroadcastReceiver().onReceive(app, push);
        // Robolectric records started services instead of running them, so the recorded intent is
        // taken and passed to onHandleIntent directly.
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), work.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class).create().get().onHandleIntent(work);
        Intent[] call = new Intent[1];
        // The activity may start only after asynchronous work, so the looper's clock is advanced
        // until one is recorded.
        Ui.until(() -> (call[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(CallActivity_.class.getName(), call[0].getComponent().getClassName());
        assertEquals("m-" + user, call[0].getStringExtra("speditionId"));
    }
}

/*
 * Covers booking a shift and what follows from it: a confirmed tap books the shift and schedules
 * check-in and check-out alarms, a booked shift only answers with a toast, the reminder alarm
 * posts a notification whose tap checks in, and the end alarm checks out and seals metrics. setUp
 * creates, for a fresh user, a shift starting one minute from now with a length drawn from the
 * clock, and keeps its displayed time range so shiftOn can find its row. The helpers share the app
 * component and current user from setUp: book goes through the booking manager, alarm finds a
 * scheduled alarm by receiver class, and checkedIn and metrics read state back.
 */
package com.lordemex.moover.shifts;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.lordemex.moover.Backend;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.Ui;
import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkIn.CheckInBroadcastReceiver;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkIn.CheckInNotificationSchedulerReceiver;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkOut.CheckOutBroadcastReceiver;
import com.lordemex.moover.shifts.view.shiftView.ShiftView;
import com.lordemex.moover.statistics.manager.reader.MetricsReader;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.IUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShiftActivityTest {
    private final String user = "sara" + System.nanoTime() + "@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this service records scheduled alarms rather than firing them, so
     * the tests fire them by hand.
     */
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
    private String session, shiftId, time;
    private LordemexApp lordemex;
    private IUser me;

    /** A shift starting a minute from now, so it is among the first open shifts; its length tells it apart. */
    @Before
    public void setUp() {
        Backend.start();
        session = Backend.signUp(user, "secret", "Sara");
        Backend.logIn(user, "secret");
        Calendar now = Calendar.getInstance();
        // Times are minutes since midnight and the length is 30 to 629 minutes; at 10:15 start is
        // 10 * 60 + 15 + 1 = 616, and a remainder of 45 gives end 616 + 30 + 45 = 691.
        int start = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + 1, end = start + 30 + (int) (System.nanoTime() / 1000 % 600);
        // Formats the range as the row displays it; 616 and 691 give "10:16 - 11:31".
        time = String.format(Locale.US, "%02d:%02d - %02d:%02d", start / 60, start % 60, end / 60, end % 60);
        shiftId = Backend.create(session, "shifts", "{\"workingDay\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                + "\",\"startTime\":" + start + ",\"endTime\":" + end + ",\"availablePlaces\":4}").get("id").getAsString();
        lordemex = LordemexApp.get(app);
        // Blocks for the first current user, which book and metrics need to build their
        // components.
        me = lordemex.getComponent().userComponent().eldaVikUserManager().getCurrentUser().toBlocking().first();
    }

    @Test
    public void confirmingATappedShiftBooksItAndSetsItsCheckInAndCheckOutAlarms() {
        // With book set to true the screen lists shifts open for booking, where this unbooked
        // shift is found and tapped.
        shiftOn(true).findViewById(R.id.container).performClick();
        Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until(() -> alarm(CheckOutBroadcastReceiver.class) != null);

        // The backend's shift document lists the user's email among its users, so the booking
        // reached the server.
        assertTrue(Backend.call("GET", "/document/shifts/" + shiftId, session, null).getAsJsonObject()
                .getAsJsonArray("users").contains(new JsonPrimitive(user)));
        // 30 * 60 * 1000 = 1,800,000 ms is a 30 minute window for the check-in reminder; 5 * 60 *
        // 1000 = 300,000 ms is a 5 minute window for check-out.
        assertEquals(30 * 60 * 1000, alarm(CheckInNotificationSchedulerReceiver.class).getWindowLengthMs());
        assertEquals(5 * 60 * 1000, alarm(CheckOutBroadcastReceiver.class).getWindowLengthMs());
    }

    @Test
    public void aBookedShiftShowsAmongTheBookedOnesAndTappingItOnlySaysItIsBooked() {
        book();
        shiftOn(false).findViewById(R.id.container).performClick();
        Ui.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Hai già accettato questo turno!", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog is shown for an already booked shift.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theReminderAlarmPostsANotificationWhoseTapChecksIn() {
        new CheckInBroadcastReceiver().onReceive(app, new Intent().putExtra("shiftId", shiftId));  // not booked yet: refused
        Ui.until(() -> "Impossibile iniziare il turno, riprova.".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the refusal toast so the later wait sees only the toast from the notification
        // tap.
        ShadowToast.reset();
        book();
        // Firing the reminder alarm sends its pending intent, which is expected to post the
        // notification.
        shadowOf(alarms).fireAlarm(alarm(CheckInNotificationSchedulerReceiver.class));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        Ui.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // Masking with DEFAULT_VIBRATE checks that vibration is on whatever other defaults are
        // set.
        assertEquals(Notification.DEFAULT_VIBRATE, shadowOf(notifications).getAllNotifications().get(0).defaults & Notification.DEFAULT_VIBRATE);
        try {
            shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        } catch (Exception e) {
            // send throws a checked exception; wrapping it fails the test with its cause without
            // the method declaring throws.
            throw new AssertionError(e);
        }
        Ui.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Perfetto, hai appena cominciato il tuo turno!", ShadowToast.getTextOfLatestToast());
        assertTrue(checkedIn());
        // Checking in also counts the shift in today's metrics.
        Ui.until(() -> metrics().today().toBlocking().first().shifts() == 1);
    }

    /** An end alarm without a check in seals nothing and says nothing; then each of two worked shifts counts once, today and sealed. */
    @Test
    public void theEndAlarmChecksOutAndSealsEachShiftOnce() {
        book();
        shadowOf(alarms).fireAlarm(alarm(CheckOutBroadcastReceiver.class));
        // With no toast expected, the test can only wait a fixed half second for the receiver to
        // answer and then check that none appeared.
        long answered = System.currentTimeMillis() + 500;
        Ui.until(() -> System.currentTimeMillis() > answered);
        assertNull(ShadowToast.getTextOfLatestToast());
        for (int worked = 1; worked <= 2; worked++) {
            // An effectively final copy of the loop count, so the lambdas below can read it.
            int shifts = worked;
            new CheckInBroadcastReceiver().onReceive(app, new Intent().putExtra("shiftId", shiftId));
            Ui.until(() -> metrics().today().toBlocking().first().shifts() == shifts);
            assertTrue(checkedIn());
            new CheckOutBroadcastReceiver().onReceive(app, new Intent());
            Ui.until(() -> !checkedIn());
            // After each check out the sealed period holds as many shifts as have been worked, 1
            // and then 2.
            Ui.until(() -> metrics().sealedPeriod().toBlocking().first().shifts() == shifts);
        }

        assertEquals(2, metrics().today().toBlocking().first().shifts());
        // Filters sealedMetrics by _author with the email passed as a URL-encoded JSON parameter;
        // exactly one document means both shifts were sealed into the same one.
        assertEquals(1, Backend.call("GET", "/document/sealedMetrics?where=_author%20=%20?&params=" + Uri.encode("[\"" + user + "\"]"),
                session, null).getAsJsonArray().size());
    }

    /** Books the shift through the app's booking manager, as a confirmed tap does. */
    private void book() {
        ShiftBookingManager manager = lordemex.getShiftComponent(me).bookingManager();
        // Books only the shift made in setUp; single() requires the available-shifts stream to
        // emit exactly one list.
        for (ShiftBlueprint shift : manager.availableShifts().toBlocking().single()) {
            if (shift.getId().equals(shiftId)) manager.bookShift(shift).toBlocking().single();
        }
    }

    private ShiftView shiftOn(boolean book) {
        // The book extra chooses which list the screen shows; the row is then picked by its time
        // range text, as other shifts may be listed too.
        ShiftActivity activity = Robolectric.buildActivity(ShiftActivity_.class, ShiftActivity_.intent(app).book(book).get()).setup().get();
        ShiftView[] found = new ShiftView[1];
        Ui.until(() -> (found[0] = Ui.find(activity.getWindow().getDecorView(), ShiftView.class,
                v -> time.equals(((TextView) v.findViewById(R.id.meh)).getText().toString()))) != null);
        return found[0];
    }

    private ScheduledAlarm alarm(Class<?> receiver) {
        for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            // Compares against the class name of the component in the alarm's pending intent; the
            // first match is returned, or null when none is scheduled.
            if (receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) return a;
        }
        return null;
    }

    private MetricsReader metrics() {
        // Builds a new metrics component for the current user on each call and returns its reader.
        return lordemex.getComponent().metricsComponent(new UserModule(me)).reader();
    }

    private boolean checkedIn() {
        // Reads the booked flag of the first entry the hasCheckedIn plugin returns.
        return Backend.call("GET", "/plugin/moover.hasCheckedIn", session, null).getAsJsonArray().get(0)
                .getAsJsonObject().get("booked").getAsBoolean();
    }
}

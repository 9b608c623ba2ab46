/*
 * Runs one spedition through the older screen: the floating button moves it from accepted to
 * collecting to delivering while simulated GPS fixes move the device from a start point to the
 * shop and on to the consignee, and the last tap opens SignActivity. The sign screen is built from
 * that intent, signed with a stroke and a name, and accepted. The test then checks the dashboard
 * start, the stored status, and the distance and moove count in the user's unsealed metric.
 */
package com.lordemex.moover.shipping.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.lordemex.moover.Backend;
import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.DashboardActivity_;
import com.lordemex.moover.shipping.old.sign.SignActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.URLEncoder;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeditionActivityTest {
    private final String user = "ivo" + System.nanoTime() + "@example.com", id = "m-" + user;
    private String session;

    /**
     * Returns the status number the backend holds for this spedition.
     */
    private int stored() {
        return Backend.call("GET", "/plugin/spedition.fetch?mooveId=" + id, session, null).getAsJsonArray().get(0).getAsJsonObject().get("status").getAsInt();
    }

    @Test
    public void theFabAdvancesASpeditionThatTheSignScreenCompletes() throws Exception {
        Backend.start();
        session = Backend.signUp(user, "pw", "Ivo Sala");
        Backend.moove(session, id);
        Backend.call("POST", "/plugin/spedition.accept?mooveId=" + id, session, null);
        Backend.logIn(user, "pw");
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(SpeditionActivity_.class,
                SpeditionActivity_.intent(app).mSpeditionId(id).get()).setup().get();
        TextView status = (TextView) screen.findViewById(R.id.remainingTimeTextView);
        // Waits for the screen to load the spedition before reading the price or tapping.
        Backend.await(() -> "Spedizione accettata".equals(status.getText().toString()));
        assertEquals("€12.5", ((TextView) screen.findViewById(R.id.priceTextView)).getText().toString());
        // This first fix is where the distance counted below starts.
        moveTo(app, 45.45, 9.18);

        screen.findViewById(R.id.fabView).performClick();
        // Each tap must change both the label and the stored status, 3 for collecting and 4 for
        // delivering.
        Backend.await(() -> "In prelievo".equals(status.getText().toString()) && stored() == 3);
        moveTo(app, 45.46, 9.19);  // the shop
        screen.findViewById(R.id.fabView).performClick();
        Backend.await(() -> "In consegna".equals(status.getText().toString()) && stored() == 4);
        moveTo(app, 45.47, 9.19);  // the consignee
        GoogleMap map = ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.mapContainer)).getMap();
        assertEquals(45.47, map.getPolylines().get(0).getPoints().get(1).latitude, 1e-9);  // route to the delivery point
        screen.findViewById(R.id.fabView).performClick();

        // The third tap does not store status 5 itself; it starts SignActivity, whose accept does,
        // as checked below.
        Intent toSign = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), toSign.getComponent().getClassName());
        // Building the sign screen from the captured intent hands it the extras the spedition
        // screen put in.
        Activity sign = Robolectric.buildActivity(SignActivity.class, toSign).setup().get();
        View canvas = sign.findViewById(R.id.canvas);
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 30, 0));
        ((TextView) sign.findViewById(R.id.nameEditText)).setText("Ugo");
        ((TextView) sign.findViewById(R.id.surnameEditText)).setText("Riva");
        sign.findViewById(R.id.acceptButton).performClick();

        Backend.await(() -> shadowOf(sign).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity_.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, stored());
        // The where clause is URL-encoded because it holds spaces, an equals sign and quotes.
        String mine = "/document/unsealedMetrics?where=" + URLEncoder.encode("userId = '" + user + "'", "UTF-8");
        Backend.await(() -> Backend.call("GET", mine, session, null).getAsJsonArray().size() > 0);
        JsonObject today = Backend.call("GET", mine, session, null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(2.47, today.get("totalKms").getAsDouble(), 0.01);  // 1.36 km to the shop, 1.11 km on to the consignee
        // The one delivered spedition counts as one moove.
        assertEquals(1, today.get("totalMooves").getAsInt());
    }

    private static void moveTo(Context app, double latitude, double longitude) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));  // the map takes a fix a second at most
        Location there = new Location(LocationManager.GPS_PROVIDER);
        there.setLatitude(latitude);
        there.setLongitude(longitude);
        // Stamping the fix with the current elapsed time keeps it fresh against the clock just
        // advanced.
        there.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(there);
        // Idling the main looper delivers the fix to listeners before the caller taps.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives the shipping screen for a spedition that a fresh user has created and accepted in the
 * backend, opened by its moove id through the generated intent builder. The tests follow the
 * spedition from acceptance to a signed delivery, show its cart and switch back to details, and
 * check that submitting without a signature changes nothing. Progress is made by tapping the
 * bottom button once its label names the next phase and then waiting until the stored status, read
 * through the spedition.fetch plugin, reaches the expected number.
 */
package com.lordemex.moover.shipping;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.lordemex.moover.Backend;
import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.DashboardActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShippingActivityTest {
    /**
     * The moove id is built from the per-instance address, so each test gets a spedition of its
     * own.
     */
    private final String user = "sam" + System.nanoTime() + "@example.com", id = "m-" + user;
    private String session;
    private ShippingActivity_ activity;

    @Before
    public void setUp() {
        Backend.start();
        session = Backend.signUp(user, "pw", "Sam Neri");
        Backend.moove(session, id);
        Backend.call("POST", "/plugin/spedition.accept?mooveId=" + id, session, null);
        Backend.logIn(user, "pw");
        Intent open = ShippingActivity_.intent(RuntimeEnvironment.getApplication()).speditionId(id).get();
        activity = Robolectric.buildActivity(ShippingActivity_.class, open).setup().get();
    }

    private JsonObject stored() {
        return Backend.call("GET", "/plugin/spedition.fetch?mooveId=" + id, session, null).getAsJsonArray().get(0).getAsJsonObject();
    }

    /**
     * Waiting for the label first keeps a click from landing on a phase the screen has not
     * reached; the second wait holds until the server records the new status.
     */
    private void advance(String label, int status) {
        Backend.await(() -> label.equals(((TextView) activity.findViewById(R.id.bottomButton)).getText().toString()));
        activity.findViewById(R.id.bottomButton).performClick();
        Backend.await(() -> stored().get("status").getAsInt() == status);
    }

    private void deliver() {
        // The statuses go 3 then 4; the "Consegna pacco" tap keeps 4 and leads to the signature
        // canvas awaited next.
        advance("Inizia corsa", 3);
        advance("Preleva pacco", 4);
        advance("Consegna pacco", 4);
        Backend.await(() -> activity.findViewById(R.id.canvas) != null);
        ((TextView) activity.findViewById(R.id.nameEditText)).setText("Ugo");
        ((TextView) activity.findViewById(R.id.surnameEditText)).setText("Riva");
    }

    @Test
    public void anAcceptedShippingIsFollowedToSigned() {
        List<Throwable> uncaught = new ArrayList<>();
        // Exceptions thrown on this thread are collected instead of ending the test at once, and
        // the list must be empty at the end.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.45);
        // Only the latitude is set, so the longitude stays 0.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Fragment[] card = new Fragment[1];
        // The map fragment sits two levels down, under shipping_fragment then card_container, and
        // each lookup can be null until its transaction commits, so the whole chain is polled.
        Backend.await(() -> (card[0] = activity.getSupportFragmentManager().findFragmentById(R.id.shipping_fragment).getChildFragmentManager()
                .findFragmentById(R.id.card_container)) != null && card[0].getChildFragmentManager().findFragmentById(R.id.map_c) != null);
        GoogleMap map = ((SupportMapFragment) card[0].getChildFragmentManager().findFragmentById(R.id.map_c)).getMap();
        Backend.await(() -> !map.getPolylines().isEmpty());
        // The 1e-9 tolerance only absorbs floating point error, so point 1 of the first polyline
        // must lie at latitude 45.46.
        assertEquals(45.46, map.getPolylines().get(0).getPoints().get(1).latitude, 1e-9);  // route to the collection point
        activity.onMenuItemClick(new RoboMenuItem(R.id.call_client));
        // peek leaves the intent queued so the next line can take it.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("tel:0212345", shadowOf(activity).getNextStartedActivity().getDataString());
        deliver();  // one tap, one dialer: the phases that follow open none
        View canvas = activity.findViewById(R.id.canvas);
        long t = SystemClock.uptimeMillis();
        // A down at 5,5 and an up at 40,30 with one timestamp draw a stroke on the canvas, which
        // the submit then accepts as a signature.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 30, 0));
        activity.findViewById(R.id.bottomButton).performClick();

        // 5 is the status recorded once the signed delivery is sent.
        Backend.await(() -> stored().get("status").getAsInt() == 5);
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(stored().get("signature"));
        // A half second of wall time gives the screen the chance to finish itself before
        // isFinishing is checked.
        long end = System.currentTimeMillis() + 500;
        Backend.await(() -> System.currentTimeMillis() > end);
        assertTrue(activity.isFinishing());
        assertEquals(new ArrayList<>(), uncaught);
        // Removes the collecting handler so it does not outlive this test.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    @Test
    public void theCartListsEveryItemAndDetailsLeaveIt() {
        activity.onMenuItemClick(new RoboMenuItem(R.id.show_cart));
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));  // frames lay the cart out as its items come
            RecyclerView items = (RecyclerView) activity.findViewById(R.id.item_recycler_view);
            // The wait ends once the recycler exists and its adapter holds three items.
            return items != null && items.getAdapter().getItemCount() == 3;
        });
        RecyclerView items = (RecyclerView) activity.findViewById(R.id.item_recycler_view);
        // Measuring and laying out the recycler at 480 by 800 makes it create child views, which
        // getChildAt needs.
        items.measure(0, 0);
        items.layout(0, 0, 480, 800);
        assertEquals("Pane", ((TextView) items.getChildAt(0).findViewById(R.id.labelText)).getText().toString());
        assertEquals("X 1", ((TextView) items.getChildAt(0).findViewById(R.id.quantityText)).getText().toString());
        assertEquals("Uova", ((TextView) items.getChildAt(2).findViewById(R.id.labelText)).getText().toString());

        activity.onMenuItemClick(new RoboMenuItem(R.id.show_info));
        // Details replace the cart: the cart view is gone and the map is back.
        Backend.await(() -> activity.findViewById(R.id.cart) == null && activity.findViewById(R.id.map_c) != null);
    }

    @Test
    public void submittingWithoutASignatureSendsNothing() {
        deliver();
        activity.findViewById(R.id.bottomButton).performClick();
        long end = System.currentTimeMillis() + 500;
        // As nothing should happen, a fixed half-second wait is all the test can give before
        // checking.
        Backend.await(() -> System.currentTimeMillis() > end);

        // The status stays at 4 and no activity is started.
        assertEquals(4, stored().get("status").getAsInt());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

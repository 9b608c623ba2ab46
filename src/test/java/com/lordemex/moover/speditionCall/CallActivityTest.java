/*
 * Robolectric tests of the spedition call flow against Backend. Each test gets a fresh user,
 * signed up and logged in, with one spedition created by Backend.moove under an id derived from
 * that user. The tests drive either the pending list or the call activity, then check which
 * activity is started next and what toast is shown. Where it matters, they also read the stored
 * spedition back through moove(). answer() is the shared open, wait and accept path, and the
 * started array carries the intent caught inside a wait condition out to the asserts.
 */
package com.lordemex.moover.speditionCall;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordemex.moover.Backend;
import com.lordemex.moover.R;
import com.lordemex.moover.Ui;
import com.lordemex.moover.dashboard.DashboardActivity_;
import com.lordemex.moover.idleSpeditions.PendingSpeditionsActivity_;
import com.lordemex.moover.shipping.ShippingActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    /**
     * nanoTime makes the account name new for each test instance, and the spedition id is built
     * from it, so tests sharing one backend never meet each other's data.
     */
    private final String user = "leo" + System.nanoTime() + "@example.com";
    private final String mooveId = "m-" + user;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent[] started = new Intent[1];
    private String session;

    @Before
    public void setUp() {
        Backend.start();
        // The sign-up session is kept for the test's own Backend.call queries, such as moove() and
        // the idle list count.
        session = Backend.signUp(user, "secret", "Leo");
        Backend.logIn(user, "secret");
        Backend.moove(session, mooveId);
    }

    /** The newest free spedition heads the list. */
    @Test
    public void theFreeListShowsTheSpeditionAndATapOpensItsCall() {
        Activity list = Robolectric.buildActivity(PendingSpeditionsActivity_.class).setup().get();
        RecyclerView mooves = (RecyclerView) list.findViewById(R.id.mooves_list);
        // The backend's own count of idle mooves is the target, so the wait below ends only when
        // the adapter holds the whole list, not a partial load.
        int free = Backend.call("GET", "/plugin/moover.idleMooves", session, null).getAsJsonArray().size();
        // getChildCount() > 0 also requires a laid-out row, since getChildAt(0) must exist to be
        // clicked.
        Ui.until(() -> mooves.getAdapter().getItemCount() == free && mooves.getChildCount() > 0);
        mooves.getChildAt(0).performClick();
        // getNextStartedActivity consumes the intent it returns, so the first non-null one is
        // stored in started[0] inside the condition rather than fetched again for the asserts.
        Ui.until(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);

        assertEquals(CallActivity_.class.getName(), started[0].getComponent().getClassName());
        // The spedition id reaches the call screen as the "speditionId" extra.
        assertEquals(mooveId, started[0].getStringExtra("speditionId"));
    }

    @Test
    public void acceptingTheCallTakesTheSpeditionAndOpensItsShipping() {
        Activity call = answer();
        Ui.until(() -> (started[0] = shadowOf(call).getNextStartedActivity()) != null);

        assertEquals(ShippingActivity_.class.getName(), started[0].getComponent().getClassName());
        // After a successful accept, the stored document must name this user as moover and carry
        // status 2.
        assertEquals(user, moove().get("moover").getAsString());
        assertEquals(2, moove().get("status").getAsInt());
    }

    @Test
    public void aSpeditionAlreadyTakenSaysSorryAndGoesBackToTheDashboard() {
        // A second account accepts the same spedition first through the accept plugin, so this
        // user's accept in answer() comes too late.
        String other = Backend.signUp("x" + user, "secret", "Ugo");
        Backend.call("POST", "/plugin/spedition.accept?mooveId=" + mooveId, other, null);
        Activity call = answer();
        Ui.until(() -> (started[0] = shadowOf(call).getNextStartedActivity()) != null);

        assertEquals(DashboardActivity_.class.getName(), started[0].getComponent().getClassName());
        assertEquals(app.getString(R.string.sorry), ShadowToast.getTextOfLatestToast());
        // The earlier accept is kept: the moover stays the other account.
        assertEquals("x" + user, moove().get("moover").getAsString());
    }

    @Test
    public void acceptingASpeditionThatIsNoLongerThereSaysSorryAndGoesBackToTheDashboard() {
        // The "gone-" prefix gives an id no spedition was created under, so accept is clicked at
        // once without waiting for a price that cannot load.
        Activity call = Robolectric.buildActivity(CallActivity_.class, CallActivity_.intent(app).speditionId("gone-" + mooveId).get()).setup().get();
        call.findViewById(R.id.call_accept).performClick();
        Ui.until(() -> (started[0] = shadowOf(call).getNextStartedActivity()) != null);

        assertEquals(DashboardActivity_.class.getName(), started[0].getComponent().getClassName());
        assertEquals(app.getString(R.string.sorry), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the call, waits for the spedition to show, and accepts it. */
    private Activity answer() {
        Activity call = Robolectric.buildActivity(CallActivity_.class, CallActivity_.intent(app).speditionId(mooveId).get()).setup().get();
        TextView price = (TextView) call.findViewById(R.id.call_price);
        // Waiting for a non-empty price means the spedition has been loaded before accept is
        // clicked.
        Ui.until(() -> price.getText().length() > 0);
        assertEquals("€12.5", price.getText().toString());
        call.findViewById(R.id.call_accept).performClick();
        return call;
    }

    /**
     * Looks up the spedition by a where clause, mooveId = '<id>' URL-encoded, and takes element 0,
     * so it throws if the document is missing.
     */
    private com.google.gson.JsonObject moove() {
        return Backend.call("GET", "/document/mooves?where=mooveId%20%3D%20'" + mooveId + "'", session, null)
                .getAsJsonArray().get(0).getAsJsonObject();
    }
}

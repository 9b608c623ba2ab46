/*
 * Opens the list of the user's accepted speditions and taps the first row. With one accepted
 * spedition, the tap starts ShippingActivity_ with that spedition's id; with none, it starts
 * nothing. Each test signs up a fresh account and logs the SDK in before the activity is created,
 * so the list's fetch runs as that user.
 */
package com.lordemex.moover.currentSpeditions;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lordemex.moover.Backend;
import com.lordemex.moover.R;
import com.lordemex.moover.shipping.ShippingActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurrentSpeditionListActivityTest {

    @Test
    public void aTapOnAnAcceptedSpeditionOpensItsShipping() {
        Backend.start();
        String user = "eva" + System.nanoTime() + "@example.com", id = "m-" + user;
        String session = Backend.signUp(user, "pw", "Eva Conti");
        Backend.moove(session, id);
        // Accepting puts the idle spedition into the user's current list; without this step the
        // list would have no spedition row.
        Backend.call("POST", "/plugin/spedition.accept?mooveId=" + id, session, null);
        Backend.logIn(user, "pw");
        Activity list = Robolectric.setupActivity(CurrentSpeditionListActivity_.class);

        RecyclerView mooves = (RecyclerView) list.findViewById(R.id.mooves_list);
        // Each poll forces a 480x800 layout so the RecyclerView creates and binds its rows; the
        // wait ends once a row's nameText view exists.
        Backend.await(() -> {
            mooves.layout(0, 0, 480, 800);
            return mooves.findViewById(R.id.nameText) != null;
        });
        mooves.getChildAt(0).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ShippingActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("speditionId"));
    }

    @Test
    public void aTapOnTheEmptyListOpensNothing() {
        Backend.start();
        String user = "ivo" + System.nanoTime() + "@example.com";
        Backend.signUp(user, "pw", "Ivo Sala");
        Backend.logIn(user, "pw");
        Activity list = Robolectric.setupActivity(CurrentSpeditionListActivity_.class);

        RecyclerView mooves = (RecyclerView) list.findViewById(R.id.mooves_list);
        Backend.await(() -> {
            mooves.layout(0, 0, 480, 800);
            // This waits for any child at all, since the click below needs one; with no
            // speditions, that tap must start no activity.
            return mooves.getChildCount() > 0;
        });
        mooves.getChildAt(0).performClick();

        assertNull(shadowOf(list).getNextStartedActivity());
    }
}

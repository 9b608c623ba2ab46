/*
 * Tests LogInWithEldavik against Backend. setUp signs up a user with the display name "Ana Rossi"
 * and creates a spedition for them. The first test logs in and checks two things: that
 * BaasUser.current() carries the public profile name, and that FetchIdleSpeditions, built from
 * ApiModule's component, lists that spedition. The second test checks that a wrong password ends
 * in a BaasClientException. The events list collects whatever the login observable emits, so a
 * single wait on it covers both outcomes.
 */
package com.lordemex.moover.user.management.managers.eldavik;

import com.eldavik.android.BaasClientException;
import com.eldavik.android.BaasUser;
import com.lordemex.model.Spedition;
import com.lordemex.moover.Backend;
import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.idleSpeditions.currentMoovesList.FetchIdleSpeditions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogInWithEldavikTest {
    private final String user = "ana" + System.nanoTime() + "@example.com";
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
        Backend.moove(Backend.signUp(user, "secret", "Ana Rossi"), "m-" + user);
    }

    @Test
    public void logInGetsTheSignedUpProfileAndItsSessionReadsTheStoredSpeditions() {
        new LogInWithEldavik().logIn(user, "secret").subscribe(events::add);
        Backend.await(() -> !events.isEmpty());

        assertEquals("Ana Rossi", BaasUser.current().getScope(BaasUser.Scope.PUBLIC).getString("name"));
        List<String> idle = new ArrayList<>();
        // toList().toBlocking().single() gathers every emitted spedition into one list and blocks
        // until the fetch completes.
        for (Spedition s : new FetchIdleSpeditions(new ApiModule().component(RuntimeEnvironment.getApplication()))
                .fetchIdleSpeditions().toList().toBlocking().single()) {
            idle.add(s.getMooveId());
        }
        assertTrue(idle.contains("m-" + user));
    }

    @Test
    public void aWrongPasswordFailsWithAClientError() {
        // Both the value handler and the error handler add to events, so a failure shows up as
        // element 0.
        new LogInWithEldavik().logIn(user, "guess").subscribe(events::add, events::add);
        Backend.await(() -> !events.isEmpty());

        assertTrue(events.get(0) instanceof BaasClientException);
    }
}

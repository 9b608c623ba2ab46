/*
 * Builds the real LordemexApp dependency graph against the Backend server and goes through its
 * components in order. A fresh account and a spedition are seeded first. The user manager logs in,
 * and the resulting IUser is then passed into the shift, metrics and shipping components.
 */
package com.lordemex.moover;

import com.lordemex.moover.DI.components.ApplicationComponent;
import com.lordemex.moover.shifts.domain.implementations.DI.ShiftComponent;
import com.lordemex.moover.statistics.DI.component.MetricsComponent;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.IUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LordemexAppTest {

    @Test
    public void theStartedAppBuildsGraphsThatReachTheBackend() {
        Backend.start();
        String mail = "leo" + System.nanoTime() + "@example.com";
        Backend.moove(Backend.signUp(mail, "pw", "Leo Bianchi"), "m-" + mail);
        LordemexApp app = LordemexApp.get(RuntimeEnvironment.getApplication());
        ApplicationComponent graph = app.getComponent();

        List<IUser> in = new ArrayList<>();
        // logIn emits asynchronously on the main looper, so the next line pumps the looper until
        // the user is captured.
        graph.userComponent().eldaVikUserManager().logIn(mail, "pw").subscribe(in::add);
        Backend.await(() -> !in.isEmpty());
        IUser user = in.get(0);
        assertEquals("Leo Bianchi", user.name());

        ShiftComponent shifts = app.getShiftComponent(user);
        // A new account has neither booked shifts nor a check-in, so both single values must be
        // false.
        assertFalse(shifts.bookingManager().hasBookedShifts().toBlocking().single());
        assertFalse(shifts.checkInManager().hasCheckedIn().toBlocking().single());

        MetricsComponent metrics = graph.metricsComponent(new UserModule(user));
        metrics.analyzer().beginShift();
        // beginShift finishes asynchronously, so today's metrics are re-read on each poll until
        // they count one shift.
        Backend.await(() -> metrics.reader().today().toBlocking().single().shifts() == 1);

        app.buildShippingComponent("m-" + mail, user);
        // The first map coordinate comes from the seeded spedition's collection point at latitude
        // 45.46, compared within 1e-9.
        assertEquals(45.46, app.currentShippingComponent().mapViewModel().coordinates().toBlocking().first().getLatitude(), 1e-9);
    }
}

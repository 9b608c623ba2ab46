/*
 * Opens the metrics detail screen for a chosen period and checks what it shows for a freshly
 * signed-up user whose only metric is today's, seeded in the backend with one moove and an earning
 * of 12.5. One test instead drives a delivery through the app's own components and waits for
 * today's earning to reach 25. Screens are built through the generated MetricsActivity_ intent
 * builder, and their views are searched from the window's decor view.
 */
package com.lordemex.moover.metricsDetail;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lordemex.model.Spedition;
import com.lordemex.moover.Backend;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.Ui;
import com.lordemex.moover.customViews.statefulRecyclerView.empty.EmptyMetricListView;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.ResumeView;
import com.lordemex.moover.statistics.DI.component.MetricsComponent;
import com.lordemex.moover.statistics.manager.reader.Period;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.IUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MetricsActivityTest {
    private final String user = "ivo" + System.nanoTime() + "@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private String session;

    /** The user has today's metric, so the screen has a page for today. */
    @Before
    public void setUp() {
        Backend.start();
        session = Backend.signUp(user, "secret", "Ivo");
        Backend.logIn(user, "secret");
        // The date is formatted in the device's default time zone, the same one new Date() is read
        // in, so the seeded metric lands on the day the test runs.
        Backend.create(session, "unsealedMetrics", "{\"userId\":\"" + user + "\",\"localDate\":\""
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\",\"totalMooves\":1,\"totalEarning\":12.5}");
    }

    @Test
    public void theDayPageListsTheSpeditionsTheUserTookThatDay() {
        Backend.moove(session, "m-" + user);
        // Accepting the moove makes it a spedition taken by this user, which the day page is
        // expected to list.
        Backend.call("POST", "/plugin/spedition.accept?mooveId=m-" + user, session, null);
        View screen = open(Period.TODAY);
        ViewPager pages = Ui.find(screen, ViewPager.class, v -> true);
        ResumeView[] resume = new ResumeView[1];
        // Polls until the pager is on item 1 and a ResumeView is present; the array carries the
        // found view out of the lambda.
        Ui.until(() -> pages.getCurrentItem() == 1 && (resume[0] = Ui.find(screen, ResumeView.class, v -> true)) != null);

        assertEquals("Home", ((TextView) resume[0].findViewById(R.id.name)).getText().toString());
        // 12.5 is the totalEarning seeded in setUp, shown with a euro sign.
        assertEquals("€12.5", ((TextView) resume[0].findViewById(R.id.earning)).getText().toString());
    }

    @Test
    public void aPeriodWithoutSpeditionsShowsTheEmptyList() {
        View screen = open(Period.SEALED);
        // Only an empty-list view attached to the window counts, not one that is merely in the
        // view tree.
        Ui.until(() -> Ui.find(screen, EmptyMetricListView.class, v -> v.isAttachedToWindow()) != null);

        assertNull(Ui.find(screen, ResumeView.class, v -> true));
    }

    /** What SignActivity does once a package is delivered. */
    @Test
    public void aDeliveredPackageAddsItsEarningToTheDaysMetric() {
        Backend.moove(session, "m-" + user);
        // toBlocking().first() waits for the first current user emitted, so the calls below run
        // with a known user.
        IUser me = LordemexApp.get(app).getComponent().userComponent().eldaVikUserManager().getCurrentUser().toBlocking().first();
        Spedition taken = me.acceptSpedition("m-" + user).toBlocking().first();
        MetricsComponent metrics = LordemexApp.get(app).getComponent().metricsComponent(new UserModule(me));
        metrics.analyzer().deliverPackage(taken);

        // 25.0 is the 12.5 seeded in setUp plus the delivered spedition's earning, so the delivery
        // added to the existing day's metric.
        Ui.until(() -> metrics.reader().today().toBlocking().first().earning() == 25.0);
    }

    private View open(Period period) {
        // The period travels as the builder's position extra, and setup() brings the screen to
        // resumed.
        Activity a = Robolectric.buildActivity(MetricsActivity_.class, MetricsActivity_.intent(app).position(period).get()).setup().get();
        return a.getWindow().getDecorView();
    }
}

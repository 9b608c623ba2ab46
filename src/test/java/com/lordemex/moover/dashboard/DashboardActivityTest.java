/*
 * Runs the dashboard against server data under Robolectric with the h1200dp qualifier. setUp
 * creates an account with a public name and picture through a raw POST, then logs the SDK in. Each
 * test opens DashboardActivity_ and polls its decor view with the Ui helpers until the cards or
 * drawer items it needs are bound. One test checks the metrics, current spedition and book-shift
 * cards, and the other two click drawer items and check which activity starts.
 */
package com.lordemex.moover.dashboard;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldavik.android.BaasUser;
import com.lordemex.moover.Backend;
import com.lordemex.moover.R;
import com.lordemex.moover.Ui;
import com.lordemex.moover.dashboard.list.dashViews.bookShiftView.BookShiftView;
import com.lordemex.moover.dashboard.list.dashViews.metricsView.MetricsView;
import com.lordemex.moover.dashboard.list.dashViews.mooveView.CurrentMooveView;
import com.lordemex.moover.login.LoginActivity;
import com.lordemex.moover.settings.SetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DashboardActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String user = "ada" + System.nanoTime() + "@example.com";
    private String session;

    @Before
    public void setUp() {
        Backend.start();
        // as after the app's sign-up, the account has a name and a picture
        session = Backend.call("POST", "/user", null, "{\"username\":\"" + user + "\",\"password\":\"secret\",\"scopes\":{\"PUBLIC\":"
                + "{\"name\":\"Ada Rossi\",\"picture\":\"https://localhost:9000/res/lordemex/ada.jpg\"}}}").getAsJsonObject().get("token").getAsString();
        Backend.logIn(user, "secret");
    }

    /** An accepted spedition, no booked shift and today's metrics on the server give their three kinds of card. */
    @Test
    public void theDashboardShowsTheUsersCardsFromServerData() {
        Backend.moove(session, "m-" + user);
        Backend.call("POST", "/plugin/spedition.accept?mooveId=m-" + user, session, null);
        // The metrics document is dated today in yyyy-MM-dd for this user, with 3 mooves and 12.5
        // km; the test expects these values on the card whose period reads Oggi.
        Backend.create(session, "unsealedMetrics", "{\"userId\":\"" + user + "\",\"localDate\":\""
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\",\"totalMooves\":3,\"totalKms\":12.5,\"totalEarning\":30.5}");
        View screen = open();
        MetricsView[] today = new MetricsView[1];
        // Waiting for the km text to read 12.5, not just for the card to exist, makes sure the
        // server data has been bound before the assertions below.
        Ui.until(() -> (today[0] = Ui.find(screen, MetricsView.class, m -> "Oggi".equals(text(m, R.id.period)))) != null
                && "12.5".equals(text(today[0], R.id.km)) && Ui.find(screen, CurrentMooveView.class, v -> true) != null
                && Ui.find(screen, BookShiftView.class, v -> true) != null);

        assertEquals("Ada Rossi", text(screen, R.id.header_name));
        assertEquals("3", text(today[0], R.id.mooves));
        CurrentMooveView moove = Ui.find(screen, CurrentMooveView.class, v -> true);
        assertEquals("Shop", text(moove, R.id.name));
        assertEquals("11:00 - 12:00", text(moove, R.id.time));  // the shop's collection time
        assertEquals("Spedizione accettata", text(moove, R.id.status));
    }

    @Test
    public void theSettingsItemOpensTheSettings() {
        assertEquals(SetActivity.class.getName(), clickDrawerItem(open(), "Impostazioni").getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheSessionAndGoesBackToLogin() {
        Intent login = clickDrawerItem(open(), "Esci");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must equal exactly these two, so login opens in a cleared new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // A null current user shows the SDK session was ended as well.
        assertNull(BaasUser.current());
    }

    private View open() {
        return Robolectric.buildActivity(DashboardActivity_.class).setup().get().getWindow().getDecorView();
    }

    private Intent clickDrawerItem(View screen, String name) {
        View[] item = new View[1];
        // Searches RecyclerViews for a row containing a TextView whose text is exactly the item
        // name; when several rows match, the last one scanned wins.
        Ui.until(() -> Ui.find(screen, RecyclerView.class, list -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (Ui.find(child, TextView.class, t -> name.equals(t.getText().toString())) != null) item[0] = child;
            }
            return item[0] != null;
        }) != null);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        item[0].performClick();
        Intent[] next = new Intent[1];
        Ui.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Fails with an exception if the id is missing under root or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

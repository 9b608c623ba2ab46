/*
 * Drives the login screen under Robolectric against a backend started before each test: logging
 * in, a wrong or empty password, signing up with a picked and cropped picture, and asking for a
 * password reset. Each instance builds a fresh email address from the nanosecond clock. The
 * helpers type text into views by id, click and then idle the main looper so posted work runs, and
 * poll the application's started-activity queue for the next intent. Outcomes are read back from
 * toasts, field errors, started intents and, for sign-up, the backend's login response.
 */
package com.lordemex.moover.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordemex.moover.Backend;
import com.lordemex.moover.R;
import com.lordemex.moover.Ui;
import com.lordemex.moover.dashboard.DashboardActivity_;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * nanoTime makes the address differ per test instance, so a sign-up does not hit an account
     * made by an earlier test against the same backend.
     */
    private final String user = "ugo" + System.nanoTime() + "@example.com";
    private LoginActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        // setup() runs create, start and resume, so the login views exist before any test types
        // into them.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logInOpensTheDashboard() {
        Backend.signUp(user, "secret", "Ugo");
        logIn("secret");
        assertEquals(DashboardActivity_.class.getName(), nextStarted().getComponent().getClassName());
        // isFinishing shows the login screen ended itself after starting the dashboard.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordSaysSo() {
        Backend.signUp(user, "secret", "Ugo");
        logIn("wrong");
        Ui.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        // No activity was started, so a failed login stays on this screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordIsMarked() {
        // No account is made in this test; the assertions check that the password field, and not
        // the email field, got an error.
        logIn("");
        assertNotNull(((MaterialEditText) activity.findViewById(R.id.loginPassword)).getError());
        assertNull(((MaterialEditText) activity.findViewById(R.id.loginEmail)).getError());
    }

    /** The new account's picture is picked, cropped by the crop app into our file, uploaded, and the account made. */
    @Test
    public void signUpWithAPickedAndCroppedPictureOpensTheDashboard() throws Exception {
        type(R.id.loginEmail, user);
        type(R.id.loginPassword, "secret");
        click(R.id.loginSignUp);
        type(R.id.nameEditText, "Ugo");
        type(R.id.surnameEditText, "Neri");
        type(R.id.phoneEditText, "3331234567");
        ((CheckBox) activity.findViewById(R.id.termsCheck)).setChecked(true);
        Spinner vehicles = (Spinner) activity.findViewById(R.id.vehicleSpinner);
        // Items are matched by label rather than by index; if no item reads "Auto" the selection
        // stays at its default.
        for (int i = 0; i < vehicles.getCount(); i++) if ("Auto".equals(vehicles.getItemAtPosition(i))) vehicles.setSelection(i);
        click(R.id.imageView2);
        // Tapping the picture must start an activity for result; its intent is reused below as the
        // request when the result is fed back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Returning a content URI as the picked image should make the activity start the crop
        // request next.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(pick.getAction(), Intent.ACTION_PICK);
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(output, crop.getClipData().getItemAt(0).getUri());  // so that the grant covers it
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // try-with-resources closes the stream before the crop result is delivered, so the file is
        // complete when the activity reads it.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(new byte[]{1, 2, 3});  // as the crop app writes it: through the URI it was let write
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        click(R.id.signUpButton);

        assertEquals(DashboardActivity_.class.getName(), nextStarted().getComponent().getClassName());
        // Logs in directly against the backend to read the stored account: the vehicle sits in the
        // FRIEND scope, the name and picture in the PUBLIC scope.
        JsonObject scopes = Backend.call("POST", "/login", null, "{\"username\":\"" + user + "\",\"password\":\"secret\"}")
                .getAsJsonObject().getAsJsonObject("scopes"), profile = scopes.getAsJsonObject("PUBLIC");
        // The spinner's "Auto" label is stored as "car".
        assertEquals("car", scopes.getAsJsonObject("FRIEND").get("vehicle").getAsString());
        assertEquals("Ugo Neri", profile.get("name").getAsString());
        // The picture is a URL on the local backend, which shows the cropped file was uploaded.
        assertTrue(profile.get("picture").getAsString().startsWith("https://localhost:9000/"));
    }

    @Test
    public void resetSendsTheMailForAKnownAddress() {
        Backend.signUp(user, "secret", "Ugo");
        click(R.id.resetText);
        type(R.id.emailEditText, user);
        click(R.id.resetButton);
        Ui.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the opening word of the success toast is matched.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Perfetto!"));
    }

    private void logIn(String password) {
        type(R.id.loginEmail, user);
        type(R.id.loginPassword, password);
        click(R.id.loginButton);
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // performClick may post work to the main looper; idling runs it before the test reads the
        // outcome.
        shadowOf(activity.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // A one-element array lets the lambda hand the intent it found back out, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is
        // stored at once rather than fetched a second time.
        Ui.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}

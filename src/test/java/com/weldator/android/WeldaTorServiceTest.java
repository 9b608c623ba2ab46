/*
 * Robolectric tests of WeldaTorService and its distributed topology manager against a local
 * Weldator REST server and Backend. setUp readies the device so the service can run: alarms fire
 * as time advances, the network location provider is on, permissions are granted and the package
 * is given a signing certificate. It then registers the app key with that certificate's
 * fingerprint, creates the service and routes bindService for it to the service's binder. Each
 * test first drives the manager into leadership through becomeLeader. It then checks device
 * registration and user binding, a position upload, or the replacement of refused credentials,
 * reading server state through device() and weldator().
 */
package com.weldator.android;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.eldavik.android.BaasUser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordemex.moover.Backend;
import com.lordemex.moover.dashboard.DashboardActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeldaTorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<WeldaTorService> service;
    private ManagerDistributedArchitecture manager;

    @Before
    public void setUp() {
        Backend.start();
        // With auto-schedule on, alarms set through AlarmManager fire as Robolectric's clock
        // advances, which the 16 s idle in becomeLeader relies on.
        ShadowAlarmManager.setAutoSchedule(true);
        // The network provider must be enabled for the simulateLocation call on NETWORK_PROVIDER
        // in the position test.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // the app is installed signed with a certificate, with the permissions it asks for
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                "com.google.android.gms.permission.ACTIVITY_RECOGNITION");
        // A signature must exist so UtilityManifest.getFingerprint(app) has a certificate to
        // fingerprint; the server registration below uses that same fingerprint.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
        // the developer registered the app key with this package and certificate
        weldator("PUT", "/applications/lordemex-moover", "{\"android\":{\"packageName\":\"com.lordemex.moover\","
                + "\"fingerprints\":[\"" + UtilityManifest.getFingerprint(app) + "\"]}}");
        // the system runs the service that WeldaTor binds to
        service = Robolectric.buildService(WeldaTorService.class).create();
        // The manager is taken from the created service so that tests can poll its state,
        // registration and device id.
        manager = service.get().getmDistributedTopologyManager();
        // Any bindService to this component now receives the binder from the service created
        // above, so the app talks to this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WeldaTorService.class),
                service.get().onBind(null));
    }

    @After
    public void tearDown() {
        // After destroying the service, each connection still bound is told it was disconnected,
        // so clients left from this test do not keep a dead binder.
        service.destroy();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections())
            connection.onServiceDisconnected(new ComponentName(app, WeldaTorService.class));
    }

    @Test
    public void theDashboardStartsWeldaTorWhichRegistersTheDeviceAndBindsItsIdToTheUser() {
        String user = "ada" + System.nanoTime() + "@example.com";
        // as after the app's sign-up, the account has a name and a picture
        Backend.call("POST", "/user", null, "{\"username\":\"" + user + "\",\"password\":\"secret\",\"scopes\":{\"PUBLIC\":"
                + "{\"name\":\"Ada Rossi\",\"picture\":\"https://localhost:9000/res/lordemex/ada.jpg\"}}}");
        Backend.logIn(user, "secret");
        // Opening the dashboard is what starts WeldaTor in this test; the steps after it only wait
        // for the results.
        Robolectric.buildActivity(DashboardActivity_.class).setup();
        becomeLeader();
        Backend.await(manager::isDeviceRegistered);
        String deviceId = manager.getDeviceId();
        // as leader it authorizes the device's apps on the server
        Backend.await(() -> device(deviceId) != null && device(deviceId).getAsJsonObject("apps").has("lordemex-moover"));
        // Each poll logs in again to read the PRIVATE scope fresh, until it holds the registered
        // device id.
        Backend.await(() -> deviceId.equals(Backend.logIn(user, "secret").getScope(BaasUser.Scope.PRIVATE).getString("deviceId")));
    }

    @Test
    public void theLeaderUploadsALocationFixAsAPosition() {
        becomeLeader();
        // The fix is simulated only once the position manager is waiting for its first network
        // fix, so it is not delivered before anything listens.
        Backend.await(() -> manager.getPositionManager().getLLState() == PositionDetectionManager.LowLevelState.STATE_WAITING_FIRST_NETWORK);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(45.4642);
        fix.setLongitude(9.19);
        fix.setAccuracy(10);
        // Wall time and elapsed realtime are both set to now, so the fix is current by either
        // clock.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Exactly one position must be stored for the device.
        Backend.await(() -> manager.isDeviceRegistered() && device(manager.getDeviceId()).getAsJsonArray("positions").size() == 1);
        JsonObject position = device(manager.getDeviceId()).getAsJsonArray("positions").get(0).getAsJsonObject();
        // The latitude must come back unchanged, within 1e-9.
        assertEquals(45.4642, position.get("lat").getAsDouble(), 1e-9);
        assertEquals("lordemex-moover", position.get("sender").getAsString());
    }

    @Test
    public void credentialsTheServerRefusesAreReplacedByANewRegistration() {
        // A device id and secret the server does not know are stored before the service starts,
        // and the test passes once a different id has been registered.
        UtilityStorage.writeString(app, "deviceId", "forgotten");
        UtilityStorage.writeString(app, "deviceSecret", "x");
        becomeLeader();
        Backend.await(() -> manager.isDeviceRegistered() && !"forgotten".equals(manager.getDeviceId()));
    }

    /**
     * Alone on the device, the app becomes leader when its sync time (15 s) runs out.
     */
    private void becomeLeader() {
        // The manager must reach STATE_SYNC first, so the 16 s below is counted from inside the
        // sync window and is one second past its 15 s.
        Backend.await(() -> manager.getState() == ManagerDistributedArchitecture.State.STATE_SYNC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Backend.await(() -> manager.getState() == ManagerDistributedArchitecture.State.STATE_LEADERSHIP);
    }

    private static JsonObject device(String id) {
        // Scans the "items" of the server's device list for a matching clientId and gives null
        // when none matches.
        for (JsonElement d : weldator("GET", "/devices", null).getAsJsonArray("items"))
            if (d.getAsJsonObject().get("clientId").getAsString().equals(id)) return d.getAsJsonObject();
        return null;
    }

    private static JsonObject weldator(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://localhost:9000/weldator/v1" + path).openConnection();
            c.setRequestMethod(method);
            // A body is written only when one is given; with doOutput left off, the request is
            // sent with no body.
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // The response is parsed as UTF-8 JSON and must be an object.
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            // Any IOException fails the test; HttpURLConnection also throws one from
            // getInputStream on an error status.
            throw new AssertionError(e);
        }
    }
}

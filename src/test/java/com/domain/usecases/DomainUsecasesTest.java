/*
 * Exercises the spedition and shift use-case controllers against the Backend HTTP server under
 * Robolectric. Each test gets a fresh account with a unique address built from System.nanoTime,
 * plus one idle spedition whose mooveId is derived from that address, so tests never share data.
 * Controllers report through listeners into the shared got list. Backend.await pumps the main
 * looper until the expected number of results has arrived, and stored then reads the server
 * directly to check what was persisted.
 */
package com.domain.usecases;

import com.lordemex.model.Spedition;
import com.lordemex.moover.Backend;
import com.lordemex.moover.R;
import com.lordemex.moover.api.ShiftRepository;
import com.lordemex.moover.api.dataSources.CloudShiftDataStore;
import com.lordemex.moover.api.SpeditionRepository;
import com.lordemex.moover.api.dataSources.SpeditionEldaVikDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DomainUsecasesTest {
    /**
     * id can use user because user is initialised earlier in the same declaration, so id is m-
     * followed by the unique address.
     */
    private final String user = "lia" + System.nanoTime() + "@example.com", id = "m-" + user;
    private final List<Spedition> got = new ArrayList<>();
    private String session;

    /**
     * The session token seeds data straight over HTTP, while logIn signs in the app's SDK so the
     * controllers' own requests run as this user; the spedition must exist before any controller
     * reads it.
     */
    @Before
    public void setUp() {
        Backend.start();
        session = Backend.signUp(user, "pw", "Lia Galli");
        Backend.moove(session, id);
        Backend.logIn(user, "pw");
    }

    /**
     * Each controller gets its own repository over the mooves collection, built on the Robolectric
     * application context.
     */
    private SpeditionRepository repository() {
        return new SpeditionRepository(new SpeditionEldaVikDataSource("mooves", RuntimeEnvironment.getApplication()));
    }

    /**
     * Bypasses the app and returns one field of the first document the server fetches for this
     * mooveId, as a string; after accept and advance, the refusal test expects stored("status") to
     * be "3".
     */
    private String stored(String field) {
        return Backend.call("GET", "/plugin/spedition.fetch?mooveId=" + id, session, null).getAsJsonArray().get(0).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void aNearbyIdleSpeditionIsFoundAndTakenWithAVersionedWrite() {
        // The latitude and longitude match the seeded collection point (45.46, 9.19), so the
        // seeded spedition must be among the nearby results.
        GetLocalSpeditionsUsecaseController near = new GetLocalSpeditionsUsecaseController(repository(), 45.46, 9.19, 1);
        near.setOnControllerResultListener(r -> got.addAll(r.getResult()));
        near.execute();
        Backend.await(() -> !got.isEmpty());
        assertTrue(got.stream().anyMatch(s -> s.getMooveId().equals(id) && s.getStatus() == 1));

        // got is cleared below so that index 0 holds the taken spedition, not a search result.
        VersionedUpdateSpeditionUsecaseController take = new VersionedUpdateSpeditionUsecaseController(id, repository());
        got.clear();
        take.setOnControllerResultListener(r -> got.addAll(r.getResult()));
        take.updateSpeditionMoover(user);
        Backend.await(() -> !got.isEmpty());
        assertEquals(user, got.get(0).getMoover());
        assertEquals(user, stored("moover"));
    }

    @Test
    public void aVersionedWriteOverAChangedSpeditionIsRefused() {
        // Accept before the read, then advance after it: the controller's read version becomes
        // stale, so the versioned write below must be refused.
        Backend.call("POST", "/plugin/spedition.accept?mooveId=" + id, session, null);
        GetSpeditionUsecaseController read = new GetSpeditionUsecaseController(repository(), id);
        read.setOnControllerResultListener(r -> got.addAll(r.getResult()));
        read.execute();
        Backend.await(() -> got.size() == 1);
        Backend.call("POST", "/plugin/spedition.advance?mooveId=" + id, session, null);

        VersionedUpdateSpeditionUsecaseController write = new VersionedUpdateSpeditionUsecaseController(id, repository());
        write.setOnControllerResultListener(r -> got.addAll(r.getResult()));
        write.updateSpeditionStatus(4);
        Backend.await(() -> got.size() == 2);

        // A refused write comes back as a spedition with status -1, and the server still holds the
        // advanced status, not the 4 that was sent.
        assertEquals(-1, got.get(1).getStatus());
        assertEquals("3", stored("status"));
    }

    @Test
    public void theFreeShiftsOfTheWeekAreFetched() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The shift is dated today in yyyy-MM-dd, with three places and no users, and the fetch
        // asks on behalf of a different user, so this shift should count as free.
        String shift = Backend.create(session, "shifts", "{\"startTime\":12,\"endTime\":14,\"availablePlaces\":3,\"users\":[],"
                + "\"overbooking\":[],\"workingDay\":\"" + today + "\"}").get("id").getAsString();
        int port = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.port);

        List<String> ids = new ArrayList<>();
        Locale.setDefault(Locale.ITALY);  // a week that starts on Monday
        try {
            new FetchWeeklyShiftController(new ShiftRepository(new CloudShiftDataStore("localhost", port, session)))
                    .fetchFreeShifts("someone-else", new Date()).toBlocking().forEach(s -> ids.add(s.getId()));
        } finally {
            // Restored in finally so that a failing fetch cannot leave the Italian locale in place
            // for later tests in the same JVM.
            Locale.setDefault(Locale.US);
        }
        assertTrue(ids.contains(shift));
    }
}

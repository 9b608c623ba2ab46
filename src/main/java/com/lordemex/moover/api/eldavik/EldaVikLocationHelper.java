/*
 * Records the current user's GPS position in a single telemetrics document matched by userId.
 * updateUserLocation stores the coordinates in fields and queries for that document. When the
 * query succeeds, the handler updates the first match or, if none exists, creates one with zeroed
 * earning, points and distance counters. Both saves ignore the document version. Each handler
 * clears its token when it runs, so BaasHelper's lifecycle methods stop tracking finished
 * requests.
 */
package com.lordemex.moover.api.eldavik;

import com.eldavik.android.BaasDocument;
import com.eldavik.android.BaasHandler;
import com.eldavik.android.BaasQuery;
import com.eldavik.android.BaasResult;
import com.eldavik.android.BaasUser;
import com.eldavik.android.SaveMode;
import com.eldavik.android.json.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class EldaVikLocationHelper extends BaasHelper {
    private double lat;
    private double lng;

    public EldaVikLocationHelper() {
        super();
    }
    /**
     * The coordinates are kept in fields because queryHandler saves them later; a second call
     * before then makes that save use the newer values.
     */
    public void updateUserLocation(double latitude, double longitude) {
        lat = latitude;
        lng = longitude;
        // checking existence
        queryToken = BaasQuery.builder()
                .collection("telemetrics")
                .where("userId = ?")
                .whereParams(BaasUser.current().getName())
                .build()
                .query(queryHandler);
    }

    private String getCurrentDate() {
        // Uses the device's default locale and time zone, so the month abbreviation and the offset
        // depend on the device.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss Z");
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }

    @Override
    protected void setHandlers() {
        queryHandler = new BaasHandler<List<JsonObject>>() {
            @Override
            public void handle(BaasResult<List<JsonObject>> listBaasResult) {
                EldaVikLocationHelper.this.queryToken = null;
                // A failed or cancelled query ends here, and nothing is saved.
                if (listBaasResult.isSuccess()) {
                // if the document is not there, create one
                    if (listBaasResult.value().size() > 0) {
                    // update the document with the new location
                    BaasDocument doc = BaasDocument.from(listBaasResult.value().get(0));
                    // Only the coordinates and GPSDate change here; counters keep their stored
                    // values.
                    saveToken = doc.put("GPSLat", lat)
                            .put("GPSLon", lng)
                            .put("GPSDate", getCurrentDate())
                            .save(SaveMode.IGNORE_VERSION, saveHandler);
                    } else {
                        BaasDocument doc = new BaasDocument("telemetrics");
                        doc.put("GPSLon",lng)
                                .put("earning",0L)
                                .put("points",0L)
                                .put("userId", BaasUser.current().getName())
                                .put("GPSLat",lat)
                                .put("distance",0L)
                                .put("GPSDate",getCurrentDate());
                        saveToken = doc.save(SaveMode.IGNORE_VERSION, saveHandler);
                    }
                }
            }
        };
        saveHandler = new BaasHandler<BaasDocument>() {
            @Override
            public void handle(BaasResult<BaasDocument> baasDocumentBaasResult) {
                // The save result is not inspected; only the token is cleared.
                EldaVikLocationHelper.this.saveToken = null;
            }
        };
    }

}

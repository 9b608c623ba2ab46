/*
 * Reports each shipment stage to Crashlytics Answers as a named custom event, tagged with the
 * shipment id given at construction. The location argument is not used; only the stage name and
 * the id are sent.
 */
package com.lordemex.moover.statistics.speditions.crashlytics;

import android.location.Location;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.lordemex.moover.statistics.speditions.ISpeditionStatisticsLogger;

import javax.inject.Inject;

public class CrashlyticsHelper implements ISpeditionStatisticsLogger {
    private String id;

    @Inject
    public CrashlyticsHelper(String id) {
        this.id = id;
    }

    @Override
    public void startCollection(Location currentLocation) {
        logEvent("Collection started", id);
    }

    @Override
    public void endCollection(Location currentLocation) {
        logEvent("Collection ended", id);
    }

    @Override
    public void startDelivery(Location currentLocation) {
        logEvent("Delivery started", id);
    }

    @Override
    public void endDelivery(Location currentLocation) {
        logEvent("Delivery ended", id);
    }

    /**
     * Every event uses the same attribute key, so the id can be grouped across all four stage
     * events.
     */
    private void logEvent(String title, String id) {
        Answers.getInstance().logCustom(new CustomEvent(title).putCustomAttribute("Shipping ID:", id));
    }
}

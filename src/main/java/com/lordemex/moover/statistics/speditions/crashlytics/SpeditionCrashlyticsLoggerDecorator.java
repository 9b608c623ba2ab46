/*
 * Wraps another stage logger so each stage is also reported through CrashlyticsHelper. Every
 * method calls the helper first and then forwards the same location to the wrapped logger. An
 * exception from the helper therefore stops the wrapped call for that stage.
 */
package com.lordemex.moover.statistics.speditions.crashlytics;

import android.location.Location;

import com.lordemex.moover.statistics.speditions.ISpeditionStatisticsLogger;

import javax.inject.Inject;

public class SpeditionCrashlyticsLoggerDecorator implements ISpeditionStatisticsLogger {
    private final ISpeditionStatisticsLogger speditionStatisticsLogger;
    private CrashlyticsHelper helper;

    @Inject
    public SpeditionCrashlyticsLoggerDecorator(ISpeditionStatisticsLogger logger,
                                               CrashlyticsHelper helper) {
        speditionStatisticsLogger = logger;
        this.helper = helper;
    }

    @Override
    public void startCollection(Location currentLocation) {
        helper.startCollection(currentLocation);
        speditionStatisticsLogger.startCollection(currentLocation);
    }

    @Override
    public void endCollection(Location currentLocation) {
        helper.endCollection(currentLocation);
        speditionStatisticsLogger.endCollection(currentLocation);
    }

    @Override
    public void startDelivery(Location currentLocation) {
        helper.startDelivery(currentLocation);
        speditionStatisticsLogger.startDelivery(currentLocation);
    }

    @Override
    public void endDelivery(Location currentLocation) {
        // When the wrapped logger is a SpeditionStatisticsLogger, forwarding endDelivery is what
        // pushes its statistic to the hub.
        helper.endDelivery(currentLocation);
        speditionStatisticsLogger.endDelivery(currentLocation);
    }
}

/*
 * Feeds shipment stage events into one statistic object, stamping the current user's id on every
 * event, and hands the statistic to the metrics hub once delivery ends. The statistic, hub and
 * user all come through the injected constructor, so one statistic instance gathers every stage
 * logged through this logger.
 */
package com.lordemex.moover.statistics.speditions;

import android.location.Location;

import com.lordemex.moover.statistics.manager.IMetricsHub;
import com.lordemex.moover.user.IUser;

import javax.inject.Inject;

public class SpeditionStatisticsLogger implements ISpeditionStatisticsLogger {
    private SpeditionStatistic speditionStatistic;
    private IMetricsHub manager;
    private IUser user;

    @Inject
    public SpeditionStatisticsLogger(SpeditionStatistic speditionStatistic,
                                     IMetricsHub manager, IUser user) {
        this.speditionStatistic = speditionStatistic;
        this.manager = manager;
        this.user = user;
    }

    @Override
    public void startCollection(Location currentLocation) {
        // The id is read on every call rather than once in the constructor, so it matches the user
        // at the time of each event.
        speditionStatistic.setUserId(user.id());
        speditionStatistic.startCollection(currentLocation);
    }

    @Override
    public void endCollection(Location currentLocation) {
        speditionStatistic.setUserId(user.id());
        speditionStatistic.endCollection(currentLocation);
    }

    @Override
    public void startDelivery(Location currentLocation) {
        speditionStatistic.setUserId(user.id());
        speditionStatistic.startDelivery(currentLocation);
    }

    @Override
    public void endDelivery(Location currentLocation) {
        speditionStatistic.setUserId(user.id());
        speditionStatistic.endDelivery(currentLocation);
        // Pushed only after delivery ends, so the hub sees all four stages if they were logged in
        // order.
        manager.push(speditionStatistic);
    }
}

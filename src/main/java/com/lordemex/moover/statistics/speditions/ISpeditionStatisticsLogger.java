/*
 * Callbacks for the four stages of one shipment (collection start and end, delivery start and
 * end), each given the current location.
 */
package com.lordemex.moover.statistics.speditions;

import android.location.Location;

public interface ISpeditionStatisticsLogger {
    void startCollection(Location currentLocation);

    void endCollection(Location currentLocation);

    void startDelivery(Location currentLocation);

    void endDelivery(Location currentLocation);
}

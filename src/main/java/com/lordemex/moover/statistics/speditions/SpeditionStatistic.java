/*
 * Records when and where each of the four stages of one shipment happened, and reduces them to a
 * total duration and a total distance. Each stage method stamps the wall-clock time and stores the
 * location it is given, so calling one again overwrites the earlier values. Totals are worked out
 * on demand from whatever has been recorded so far. accept hands the object to a visitor so
 * callers can turn it into other forms.
 */
package com.lordemex.moover.statistics.speditions;

import android.location.Location;

import com.lordemex.moover.statistics.IStatistic;
import com.lordemex.moover.statistics.visitor.IStatisticVisitor;

import java.util.concurrent.TimeUnit;

public class SpeditionStatistic implements IStatistic {
    /**
     * Epoch milliseconds from System.currentTimeMillis, 0 until the matching stage method runs.
     */
    private long collectionStartTime;
    private long collectionEndTime;
    private long deliveryStartTime;
    private long deliveryEndTime;

    /**
     * Held by reference, as passed in, and may be null; the distance getters treat a null point as
     * no distance.
     */
    private Location collectionStartPoint;
    private Location collectionEndPoint;
    private Location deliveryStartPoint;
    private Location deliveryEndPoint;

    private String speditionId;
    private String userId;

    public SpeditionStatistic(String speditionId) {
        this.speditionId = speditionId;
    }

    public void startCollection(Location currentLocation) {
        collectionStartTime = System.currentTimeMillis();
        collectionStartPoint = currentLocation;
    }

    public void endCollection(Location currentLocation) {
        collectionEndTime = System.currentTimeMillis();
        collectionEndPoint = currentLocation;
    }

    public void startDelivery(Location currentLocation) {
        deliveryStartTime = System.currentTimeMillis();
        deliveryStartPoint = currentLocation;
    }

    public void endDelivery(Location currentLocation) {
        deliveryEndTime = System.currentTimeMillis();
        deliveryEndPoint = currentLocation;
    }

    /**
     * Whole minutes, truncated: a span of 119999 ms gives 1. If endCollection has not run, the end
     * time is still 0, so the difference is negative.
     */
    private long getCollectionElapsedTime() {
        return TimeUnit.MILLISECONDS.toMinutes(collectionEndTime - collectionStartTime);
    }

    private long getDeliveryElapsedTime() {
        return TimeUnit.MILLISECONDS.toMinutes(deliveryEndTime - deliveryStartTime);
    }

    /**
     * Straight-line distance in meters between the two points, not the route between them. It is 0
     * if either point is missing.
     */
    private float getCollectionDistance() {
        return collectionStartPoint != null && collectionEndPoint
                != null ? collectionStartPoint.distanceTo(collectionEndPoint) : 0;
    }

    private float getDeliveryDistance() {
        return deliveryStartPoint != null && deliveryEndPoint
                != null ? deliveryStartPoint.distanceTo(deliveryEndPoint) : 0;
    }


    /**
     * Sum of the two stage spans, each already truncated, so 1.9 min plus 1.9 min reports 2, not
     * 3.
     */
    public long getElapsedTime() {
        return getCollectionElapsedTime() + getDeliveryElapsedTime();
    }

    public float getDistanceTraveled() {
        return getCollectionDistance() + getDeliveryDistance();
    }

    public String getId() {
        return speditionId;
    }

    /**
     * Double dispatch: the call resolves to the visitor's SpeditionStatistic overload.
     */
    @Override
    public <T> T accept(IStatisticVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

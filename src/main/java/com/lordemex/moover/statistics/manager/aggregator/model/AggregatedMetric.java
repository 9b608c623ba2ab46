/*
 * Keeps running totals of mooves, kilometres, shifts and earnings for one user. aggregate folds an
 * IMetric into them, changes this same object and returns it, so calls can be chained.
 */
package com.lordemex.moover.statistics.manager.aggregator.model;

import javax.inject.Inject;

public class AggregatedMetric implements IAggregatedMetric{

    private int mooves;
    private float kms;
    private int shifts;
    private double earning;
    private String userId;

    /**
     * Counters keep Java's zero defaults, and userId stays null until aggregate sets it.
     */
    @Inject
    public AggregatedMetric(){}

    public AggregatedMetric(String userId){
        mooves = 0;
        kms = 0.0f;
        shifts = 0;
        earning = 0.0d;
        this.userId = userId;
    }

    @Override
    public IAggregatedMetric aggregate(IMetric metric) {
        // Example: stored mooves 3 plus incoming mooves 2 gives 5.
        mooves += metric.mooves();
        kms += metric.KMs();
        shifts += metric.shifts();
        earning += metric.earning();
        // The last metric aggregated decides the user id.
        userId = metric.userId();

        return this;
    }

    @Override
    public int mooves() {
        return mooves;
    }

    @Override
    public float KMs() {
        return kms;
    }

    @Override
    public int shifts() {
        return shifts;
    }

    @Override
    public double earning() {
        return earning;
    }

    @Override
    public String userId() {
        return userId;
    }
}

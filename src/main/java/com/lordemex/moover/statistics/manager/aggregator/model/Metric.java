/*
 * Mutable per-day metric holding counters, a date and a user id. Every mutator changes this
 * instance and returns it, so calls can be chained. An instance starts zeroed and stamped with the
 * current time, as a copy of another partial metric, or empty.
 */
package com.lordemex.moover.statistics.manager.aggregator.model;

import java.util.Date;

public class Metric implements IPartialMetric {

    private int totalMooves;
    private float totalKms;
    private int totalShifts;
    private double totalEarning;
    private Date localDate;
    private String userId;

    public Metric(String userId){
        totalMooves = 0;
        totalKms = 0.0f;
        totalShifts = 0;
        totalEarning = 0.0d;
        // The date is the moment of construction, not the start of the day.
        localDate = new Date();
        this.userId = userId;
    }

    /**
     * Copies counters, date and user id from the given metric, so later counter changes on this
     * copy leave the source unchanged.
     */
    public Metric(IPartialMetric metric){
        totalMooves = metric.mooves();
        totalKms = metric.KMs();
        totalShifts = metric.shifts();
        totalEarning = metric.earning();
        localDate = metric.getDate();
        userId = metric.userId();
    }

    /**
     * Counters default to zero, and the date and user id stay null until they are set.
     */
    public Metric(){}

    @Override
    public IPartialMetric addMetric(IPartialMetric metric) {
        totalMooves += metric.mooves();
        totalKms += metric.KMs();
        totalShifts += metric.shifts();
        totalEarning += metric.earning();
        userId = metric.userId();

        return this;
    }

    @Override
    public int mooves() {
        return totalMooves;
    }

    @Override
    public float KMs() {
        return totalKms;
    }

    @Override
    public int shifts() {
        return totalShifts;
    }

    @Override
    public double earning() {
        return totalEarning;
    }

    @Override
    public String userId() {
        return userId;
    }

    @Override
    public Date getDate() {
        return localDate;
    }

    @Override
    public IPartialMetric addMoove() {
        totalMooves++;
        return this;
    }

    @Override
    public IPartialMetric addKilometers(float kilometers) {
        totalKms += kilometers;
        return this;
    }

    @Override
    public IPartialMetric addShift() {
        totalShifts++;
        return this;
    }

    @Override
    public IPartialMetric earn(double earning) {
        totalEarning += earning;
        return this;
    }

    @Override
    public IPartialMetric setDate(Date localDate) {
        this.localDate = localDate;
        return this;
    }

    @Override
    public IPartialMetric setUserId(String id) {
        userId = id;
        return this;
    }
}

/*
 * Read-only snapshot of one metric for display: the constructor turns the km, earning and mooves
 * values of an IMetric into text through String.valueOf and keeps them beside the period label, so
 * the view only has to set text.
 */
package com.lordemex.moover.dashboard.list.dashViews.metricsView;

import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;

/**
 * Model of the {@link MetricsView}.
 */
public class Metric {
    private String km;
    private String earning;
    private String mooves;
    private String period;

    public Metric(String period, IMetric metric) {
        this.period = period;
        this.km = String.valueOf(metric.KMs());
        this.earning = String.valueOf(metric.earning());
        this.mooves = String.valueOf(metric.mooves());
    }

    public String period() {
        return this.period;
    }

    public String km() {
        return km;
    }

    public String earning() {
        return earning;
    }

    public String mooves() {
        return mooves;
    }
}

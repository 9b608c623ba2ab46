package com.lordemex.moover.statistics.manager.aggregator.model;

/**
 * Contiene tutti gli attributi necessari a andare poi a calcolare le metriche.
 */
public interface IMetric {

    /**
     * Read-only view; changes happen through IPartialMetric or IAggregatedMetric.
     */
    int mooves();

    float KMs();

    int shifts();

    double earning();

    String userId();
}

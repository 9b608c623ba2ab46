/*
 * Enum singleton factory whose get() builds a new AggregatedMetric with the no-argument
 * constructor on each call.
 */
package com.lordemex.moover.statistics.manager.aggregator.model;

import dagger.internal.Factory;

public enum AggregatedMetric_Factory implements Factory<AggregatedMetric> {
  INSTANCE;

  public AggregatedMetric get() {
    return new AggregatedMetric();
  }

  public static Factory<AggregatedMetric> create() {
    return INSTANCE;
  }
}

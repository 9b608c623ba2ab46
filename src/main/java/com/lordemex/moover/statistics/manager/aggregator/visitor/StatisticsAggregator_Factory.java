/*
 * Enum singleton factory whose get() creates a new StatisticsAggregator on each call, so
 * aggregators are not shared through it.
 */
package com.lordemex.moover.statistics.manager.aggregator.visitor;

import dagger.internal.Factory;

public enum StatisticsAggregator_Factory implements Factory<StatisticsAggregator> {
  INSTANCE;

  public StatisticsAggregator get() {
    return new StatisticsAggregator();
  }

  public static Factory<StatisticsAggregator> create() {
    return INSTANCE;
  }
}

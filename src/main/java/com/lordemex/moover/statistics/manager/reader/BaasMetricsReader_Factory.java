/*
 * Builds a BaasMetricsReader from a component provider, and asks that provider again on each get()
 * call.
 */
package com.lordemex.moover.statistics.manager.reader;

import com.lordemex.moover.statistics.DI.component.ReaderStrategiesComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaasMetricsReader_Factory implements Factory<BaasMetricsReader> {
  private final Provider<ReaderStrategiesComponent> componentProvider;

  public BaasMetricsReader_Factory(Provider<ReaderStrategiesComponent> componentProvider) {
    // This null check runs only when the JVM has assertions enabled.
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public BaasMetricsReader get() {
    // Each call creates a new reader.
    return new BaasMetricsReader(componentProvider.get());
  }

  public static Factory<BaasMetricsReader> create(
      Provider<ReaderStrategiesComponent> componentProvider) {
    return new BaasMetricsReader_Factory(componentProvider);
  }
}

/*
 * Creates one BaasMoovesHelper per get, using whatever component the provider returns. With the
 * module's unscoped component method, each helper receives a newly built component and therefore
 * its own graph.
 */
package com.lordemex.moover.user.io.eldavik.mooves;

import com.lordemex.moover.user.io.eldavik.mooves.DI.BaasMoovesStrategiesComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaasMoovesHelper_Factory implements Factory<BaasMoovesHelper> {
  private final Provider<BaasMoovesStrategiesComponent> ioComponentProvider;

  public BaasMoovesHelper_Factory(
      Provider<BaasMoovesStrategiesComponent> ioComponentProvider) {
    assert ioComponentProvider != null;
    this.ioComponentProvider = ioComponentProvider;
  }

  @Override
  public BaasMoovesHelper get() {
    return new BaasMoovesHelper(ioComponentProvider.get());
  }

  public static Factory<BaasMoovesHelper> create(
      Provider<BaasMoovesStrategiesComponent> ioComponentProvider) {
    return new BaasMoovesHelper_Factory(ioComponentProvider);
  }
}

/*
 * Chains providers so that an EldavikUserIO request pulls the application Context from RootModule,
 * turns it into a BaasMoovesStrategiesComponent, wraps that in a BaasMoovesHelper and hands the
 * helper to EldaVikUserIOModule. Only the Context provider is scoped. The other three are
 * unscoped, so each eldaVikUserIO() call runs their factories again. The Builder must receive a
 * RootModule before build().
 */
package com.lordemex.moover.user.DI.component;

import android.content.Context;

import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.modules.RootModule_ProvideApplicationContextFactory;
import com.lordemex.moover.user.io.eldavik.EldaVikUserIOModule;
import com.lordemex.moover.user.io.eldavik.EldaVikUserIOModule_BaasMoovesStrategiesComponentFactory;
import com.lordemex.moover.user.io.eldavik.EldaVikUserIOModule_EldavikUserIOFactory;
import com.lordemex.moover.user.io.eldavik.EldavikUserIO;
import com.lordemex.moover.user.io.eldavik.mooves.BaasMoovesHelper;
import com.lordemex.moover.user.io.eldavik.mooves.BaasMoovesHelper_Factory;
import com.lordemex.moover.user.io.eldavik.mooves.DI.BaasMoovesStrategiesComponent;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger-generated wiring that builds EldavikUserIO from RootModule and EldaVikUserIOModule.
 */
public final class DaggerUserIOComponent implements UserIOComponent {
  /**
   * Wrapped in ScopedProvider, so the first Context obtained is cached and reused by every later
   * request through this component.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<BaasMoovesStrategiesComponent> baasMoovesStrategiesComponentProvider;

  private Provider<BaasMoovesHelper> baasMoovesHelperProvider;

  private Provider<EldavikUserIO> eldavikUserIOProvider;

  private DaggerUserIOComponent(Builder builder) {
    // The assert is checked only when assertions are enabled; Builder.build() is the only caller
    // and passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned above it, so moving a line up would
   * hand a still-null field to a factory.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        ScopedProvider.create(RootModule_ProvideApplicationContextFactory.create(builder.rootModule));

    this.baasMoovesStrategiesComponentProvider =
        EldaVikUserIOModule_BaasMoovesStrategiesComponentFactory.create(
            builder.eldaVikUserIOModule, provideApplicationContextProvider);

    this.baasMoovesHelperProvider = BaasMoovesHelper_Factory.create(baasMoovesStrategiesComponentProvider);

    this.eldavikUserIOProvider =
        EldaVikUserIOModule_EldavikUserIOFactory.create(
            builder.eldaVikUserIOModule, baasMoovesHelperProvider);
  }

  /**
   * Resolves the whole chain on each call; only the Context comes from the scoped cache.
   */
  @Override
  public EldavikUserIO eldaVikUserIO() {
    return eldavikUserIOProvider.get();
  }

  public static final class Builder {
    private RootModule rootModule;
    private EldaVikUserIOModule eldaVikUserIOModule;

    private Builder() {}

    public UserIOComponent build() {
      // RootModule has no default and must be supplied. EldaVikUserIOModule falls back to a new
      // instance.
      if (rootModule == null) {
        throw new IllegalStateException("rootModule must be set");
      }
      if (eldaVikUserIOModule == null) {
        this.eldaVikUserIOModule = new EldaVikUserIOModule();
      }
      return new DaggerUserIOComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException, while never calling this fails later
     * in build() with IllegalStateException.
     */
    public Builder rootModule(RootModule rootModule) {
      if (rootModule == null) {
        throw new NullPointerException("rootModule");
      }
      this.rootModule = rootModule;
      return this;
    }

    public Builder eldaVikUserIOModule(EldaVikUserIOModule eldaVikUserIOModule) {
      if (eldaVikUserIOModule == null) {
        throw new NullPointerException("eldaVikUserIOModule");
      }
      this.eldaVikUserIOModule = eldaVikUserIOModule;
      return this;
    }
  }
}

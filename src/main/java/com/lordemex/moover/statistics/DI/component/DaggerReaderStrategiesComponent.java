/*
 * Builds the object graph that hands out the three metric-fetching strategies. The Builder
 * collects module instances, and build() passes itself to the private constructor. The
 * constructor's initialize step chains providers together. The application context provider is
 * wrapped in ScopedProvider, so the context is created once per component. That context feeds the
 * ApiComponent provider. The ApiComponent provider and the user provider then feed each strategy
 * factory. The accessor methods only call get() on the matching provider, so they are usable once
 * build() has returned.
 */
package com.lordemex.moover.statistics.DI.component;

import android.content.Context;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.ApiModule_ComponentFactory;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.modules.RootModule_ProvideApplicationContextFactory;
import com.lordemex.moover.statistics.DI.module.ReaderStrategiesModule;
import com.lordemex.moover.statistics.DI.module.ReaderStrategiesModule_FetchMetricStrategyFactory;
import com.lordemex.moover.statistics.DI.module.ReaderStrategiesModule_FetchSealedMetricsStrategyFactory;
import com.lordemex.moover.statistics.DI.module.ReaderStrategiesModule_FetchUnsealedMetricsStrategyFactory;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchMetricStrategy;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchSealedMetricsStrategy;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchUnsealedMetricsStrategy;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.DI.module.UserModule_UserFactory;
import com.lordemex.moover.user.IUser;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerReaderStrategiesComponent implements ReaderStrategiesComponent {
  /**
   * Cached after its first get(); the ApiComponent provider and, through it, all three strategy
   * providers share this one context.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<ApiComponent> componentProvider;

  private Provider<IUser> userProvider;

  private Provider<FetchMetricStrategy> fetchMetricStrategyProvider;

  private Provider<FetchSealedMetricsStrategy> fetchSealedMetricsStrategyProvider;

  private Provider<FetchUnsealedMetricsStrategy> fetchUnsealedMetricsStrategyProvider;

  /**
   * Only reached from Builder.build(), which has already made sure every module field is non-null;
   * the assert is checked only when the JVM runs with assertions enabled.
   */
  private DaggerReaderStrategiesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be assigned in this order because each create call reads fields set above it;
   * moving a line up would hand a null provider to a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        ScopedProvider.create(RootModule_ProvideApplicationContextFactory.create(builder.rootModule));

    this.componentProvider =
        ApiModule_ComponentFactory.create(
            builder.apiModule, provideApplicationContextProvider);

    // Not scoped, so each strategy built receives whatever the user module returns on that call.
    this.userProvider = UserModule_UserFactory.create(builder.userModule);

    // All three strategies share the same module instance and the same ApiComponent and user
    // providers; they differ only in which module method their factory calls.
    this.fetchMetricStrategyProvider =
        ReaderStrategiesModule_FetchMetricStrategyFactory.create(
            builder.readerStrategiesModule, componentProvider, userProvider);

    this.fetchSealedMetricsStrategyProvider =
        ReaderStrategiesModule_FetchSealedMetricsStrategyFactory.create(
            builder.readerStrategiesModule, componentProvider, userProvider);

    this.fetchUnsealedMetricsStrategyProvider =
        ReaderStrategiesModule_FetchUnsealedMetricsStrategyFactory.create(
            builder.readerStrategiesModule, componentProvider, userProvider);
  }

  /**
   * No caching here: the factory calls the module, which constructs a new FetchMetric each time.
   */
  @Override
  public FetchMetricStrategy fetchMetric() {
    return fetchMetricStrategyProvider.get();
  }

  @Override
  public FetchSealedMetricsStrategy fetchSealedMetrics() {
    return fetchSealedMetricsStrategyProvider.get();
  }

  @Override
  public FetchUnsealedMetricsStrategy fetchUnsealedMetrics() {
    return fetchUnsealedMetricsStrategyProvider.get();
  }

  public static final class Builder {
    private RootModule rootModule;

    private ApiModule apiModule;

    private ReaderStrategiesModule readerStrategiesModule;

    private UserModule userModule;

    private Builder() {}

    /**
     * RootModule and UserModule take constructor arguments and must be supplied, or an
     * IllegalStateException is thrown. ApiModule and ReaderStrategiesModule fall back to new
     * default instances when not set.
     */
    public ReaderStrategiesComponent build() {
      if (rootModule == null) {
        throw new IllegalStateException("rootModule must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (readerStrategiesModule == null) {
        this.readerStrategiesModule = new ReaderStrategiesModule();
      }
      if (userModule == null) {
        throw new IllegalStateException("userModule must be set");
      }
      return new DaggerReaderStrategiesComponent(this);
    }

    /**
     * Setters throw NullPointerException on null at once, so an explicit null never slips through
     * to build() and gets replaced by a default.
     */
    public Builder rootModule(RootModule rootModule) {
      if (rootModule == null) {
        throw new NullPointerException("rootModule");
      }
      this.rootModule = rootModule;
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder readerStrategiesModule(ReaderStrategiesModule readerStrategiesModule) {
      if (readerStrategiesModule == null) {
        throw new NullPointerException("readerStrategiesModule");
      }
      this.readerStrategiesModule = readerStrategiesModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }
  }
}

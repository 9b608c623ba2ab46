/*
 * Implements ApiComponent by holding one Provider per exposed binding, each created from the
 * BaasApiModule that the Builder was given. Every call to factory() or eldaVikAdapter() asks its
 * provider again, and nothing is cached in this class. The Builder is the only way to build one,
 * and it refuses to build without a module.
 */
package com.lordemex.moover.DI.components;

import com.lordemex.moover.DI.modules.BaasApiModule;
import com.lordemex.moover.DI.modules.BaasApiModule_EldavikRestAdapterFactory;
import com.lordemex.moover.DI.modules.BaasApiModule_FactoryFactory;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class DaggerApiComponent implements ApiComponent {
  private Provider<RestAdapter> eldavikRestAdapterProvider;

  private Provider<BaasRestFactory> factoryProvider;

  private DaggerApiComponent(Builder builder) {
    // The assert only runs when assertions are enabled; build() is the sole caller and passes the
    // Builder itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.eldavikRestAdapterProvider =
        BaasApiModule_EldavikRestAdapterFactory.create(builder.baasApiModule);

    this.factoryProvider = BaasApiModule_FactoryFactory.create(builder.baasApiModule);
  }

  @Override
  public RestAdapter eldaVikAdapter() {
    return eldavikRestAdapterProvider.get();
  }

  @Override
  public BaasRestFactory factory() {
    return factoryProvider.get();
  }

  public static final class Builder {
    private BaasApiModule baasApiModule;

    private Builder() {}

    public ApiComponent build() {
      // Fails fast when baasApiModule(...) was never called, since both providers are created from
      // that module.
      if (baasApiModule == null) {
        throw new IllegalStateException("baasApiModule must be set");
      }
      return new DaggerApiComponent(this);
    }

    public Builder baasApiModule(BaasApiModule baasApiModule) {
      // Null is rejected at the setter, so the error points at the bad argument rather than at
      // build().
      if (baasApiModule == null) {
        throw new NullPointerException("baasApiModule");
      }
      this.baasApiModule = baasApiModule;
      return this;
    }
  }
}

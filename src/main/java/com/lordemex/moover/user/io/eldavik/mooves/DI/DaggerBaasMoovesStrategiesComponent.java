/*
 * Implements the strategies component by wiring provider chains once, at construction, and
 * answering each accessor with a provider lookup. The application Context is the only cached
 * binding, so one Context serves the whole component. ApiComponent, CurrentSpeditionManager and
 * every strategy are built anew on each request. A component can be obtained only through Builder,
 * which requires a RootModule and creates default instances of the other three modules.
 */
package com.lordemex.moover.user.io.eldavik.mooves.DI;

import android.content.Context;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.ApiModule_ComponentFactory;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.modules.RootModule_ProvideApplicationContextFactory;
import com.lordemex.moover.user.io.mooves.strategies.AcceptSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.CompleteCurrentSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;
import com.lordemex.moover.user.io.mooves.strategies.FetchCurrentSpeditionStrategy;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerBaasMoovesStrategiesComponent implements BaasMoovesStrategiesComponent {
  /**
   * Each provider field is assigned once in initialize and afterwards only read by the accessors.
   */
  private Provider<ApiComponent> componentProvider;
  private Provider<CurrentSpeditionManager> managerProvider;
  private Provider<AcceptSpeditionStrategy> acceptSpeditionProvider;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<CompleteCurrentSpeditionStrategy> currentSpeditionStrategyProvider;
  private Provider<FetchCurrentSpeditionStrategy> fetchCurrentSpeditionProvider;

  private DaggerBaasMoovesStrategiesComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each factory captures its dependency providers when it is created. The
   * Context provider must exist before the API and manager providers, and those must exist before
   * the strategy providers. Reordering would pass null providers to create(), which is caught only
   * by asserts when they are enabled.
   */
  private void initialize(final Builder builder) {  
    // ScopedProvider keeps the first Context it returns, so the API and manager factories both
    // receive that same instance.
    this.provideApplicationContextProvider = ScopedProvider.create(RootModule_ProvideApplicationContextFactory.create(builder.rootModule));
    this.componentProvider = ApiModule_ComponentFactory.create(builder.apiModule, provideApplicationContextProvider);
    // The accept and fetch-current factories share this provider, but because it is unscoped, each
    // get yields a new manager.
    this.managerProvider = SharedPrefModule_ManagerFactory.create(builder.sharedPrefModule, provideApplicationContextProvider);
    this.acceptSpeditionProvider = MoovesStrategiesModule_AcceptSpeditionFactory.create(builder.moovesStrategiesModule, componentProvider, managerProvider);
    this.currentSpeditionStrategyProvider = MoovesStrategiesModule_CurrentSpeditionStrategyFactory.create(builder.moovesStrategiesModule, componentProvider);
    this.fetchCurrentSpeditionProvider = MoovesStrategiesModule_FetchCurrentSpeditionFactory.create(builder.moovesStrategiesModule, componentProvider, managerProvider);
  }

  /**
   * Each accessor call runs the whole unscoped chain; for example, acceptSpedition() builds one
   * ApiComponent and one CurrentSpeditionManager before it constructs the strategy.
   */
  @Override
  public AcceptSpeditionStrategy acceptSpedition() {  
    return acceptSpeditionProvider.get();
  }

  @Override
  public CompleteCurrentSpeditionStrategy completeCurrentSpedition() {  
    return currentSpeditionStrategyProvider.get();
  }

  @Override
  public FetchCurrentSpeditionStrategy fetchCurrentSpedition() {  
    return fetchCurrentSpeditionProvider.get();
  }

  public static final class Builder {
    private RootModule rootModule;
    private ApiModule apiModule;
    private MoovesStrategiesModule moovesStrategiesModule;
    private SharedPrefModule sharedPrefModule;

    private Builder() {  
    }

    /**
     * Each build creates a new component with its own cached Context, while later builds reuse the
     * module instances stored in this builder.
     */
    public BaasMoovesStrategiesComponent build() {  
      if (rootModule == null) {
        throw new IllegalStateException("rootModule must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (moovesStrategiesModule == null) {
        this.moovesStrategiesModule = new MoovesStrategiesModule();
      }
      if (sharedPrefModule == null) {
        this.sharedPrefModule = new SharedPrefModule();
      }
      return new DaggerBaasMoovesStrategiesComponent(this);
    }


    /**
     * Module setters reject null at once with a NullPointerException that names the parameter, and
     * they return the builder for chaining.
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

    public Builder moovesStrategiesModule(MoovesStrategiesModule moovesStrategiesModule) {  
      if (moovesStrategiesModule == null) {
        throw new NullPointerException("moovesStrategiesModule");
      }
      this.moovesStrategiesModule = moovesStrategiesModule;
      return this;
    }

    public Builder sharedPrefModule(SharedPrefModule sharedPrefModule) {  
      if (sharedPrefModule == null) {
        throw new NullPointerException("sharedPrefModule");
      }
      this.sharedPrefModule = sharedPrefModule;
      return this;
    }
  }
}

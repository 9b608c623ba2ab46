/*
 * Wires the strategy graph for the check-in manager and hands out a new strategy on each accessor
 * call. The Builder gathers the modules and fills in defaults for every module except RootModule.
 * The private constructor then runs initialize once to chain the providers: the application
 * Context feeds the ApiComponent provider, and that provider feeds all four strategy factories.
 * Strategies are created on demand, not when the component is built.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI;

import android.content.Context;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.ApiModule_ComponentFactory;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.modules.RootModule_ProvideApplicationContextFactory;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckInToShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckOutShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.CurrentShiftStrategy;
import com.lordemex.moover.shifts.domain.checkin.strategies.HasCheckedInStrategy;
import com.lordemex.moover.user.io.eldavik.mooves.DI.SharedPrefModule;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerBaasCheckinStrategiesComponent implements BaasCheckinStrategiesComponent {
  /**
   * Wrapped in ScopedProvider, so the Context is obtained from RootModule once per component
   * instance and then reused.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Not scoped: every strategy request asks the ApiModule factory for an ApiComponent again,
   * passing it the one cached Context.
   */
  private Provider<ApiComponent> componentProvider;

  private Provider<CheckInToShiftStrategy> checkInToShiftStrategyProvider;

  private Provider<CheckOutShiftStrategy> checkOutShiftStrategyProvider;

  private Provider<CurrentShiftStrategy> currentShiftStrategyProvider;

  private Provider<HasCheckedInStrategy> hasCheckedInStrategyProvider;

  private DaggerBaasCheckinStrategiesComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Order matters here, because each create call captures the field assigned above it, so moving
    // a line up would pass a null provider along.
    this.provideApplicationContextProvider =
        ScopedProvider.create(RootModule_ProvideApplicationContextFactory.create(builder.rootModule));
    this.componentProvider =
        ApiModule_ComponentFactory.create(builder.apiModule, provideApplicationContextProvider);

    this.checkInToShiftStrategyProvider =
        CurrentShiftStrategiesModule_CheckInToShiftStrategyFactory.create(
            builder.currentShiftStrategiesModule, componentProvider);
    this.checkOutShiftStrategyProvider =
        CurrentShiftStrategiesModule_CheckOutShiftStrategyFactory.create(
            builder.currentShiftStrategiesModule, componentProvider);
    this.currentShiftStrategyProvider =
        CurrentShiftStrategiesModule_CurrentShiftStrategyFactory.create(
            builder.currentShiftStrategiesModule, componentProvider);
    this.hasCheckedInStrategyProvider =
        CurrentShiftStrategiesModule_HasCheckedInStrategyFactory.create(
            builder.currentShiftStrategiesModule, componentProvider);
  }

  /**
   * Example: calling checkInToShift twice runs the factory's get twice. That calls the module
   * twice and yields two distinct CheckInToShift objects, each with its own ApiComponent request
   * but sharing one Context.
   */
  @Override
  public CheckInToShiftStrategy checkInToShift() {
    return checkInToShiftStrategyProvider.get();
  }

  @Override
  public CheckOutShiftStrategy checkOutShift() {
    return checkOutShiftStrategyProvider.get();
  }

  @Override
  public CurrentShiftStrategy currentShift() {
    return currentShiftStrategyProvider.get();
  }

  @Override
  public HasCheckedInStrategy hasCheckedIn() {
    return hasCheckedInStrategyProvider.get();
  }

  /**
   * Setters may be called in any order, and a later call replaces the module set by an earlier
   * one.
   */
  public static final class Builder {
    private RootModule rootModule;

    private ApiModule apiModule;

    private CurrentShiftStrategiesModule currentShiftStrategiesModule;

    private SharedPrefModule sharedPrefModule;

    private Builder() {  
    }

    public BaasCheckinStrategiesComponent build() {  
      // RootModule is the only required module; without it, build throws IllegalStateException
      // before any provider is wired.
      if (rootModule == null) {
        throw new IllegalStateException("rootModule must be set");
      }
      // Each of the other modules falls back to a new instance, so a caller sets one only to
      // substitute its own.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (currentShiftStrategiesModule == null) {
        this.currentShiftStrategiesModule = new CurrentShiftStrategiesModule();
      }
      if (sharedPrefModule == null) {
        this.sharedPrefModule = new SharedPrefModule();
      }
      // The factories take their module references from the builder at this point, so calling a
      // setter after build does not change this component.
      return new DaggerBaasCheckinStrategiesComponent(this);
    }

    public Builder rootModule(RootModule rootModule) {  
      // A null module is rejected at once, naming the argument, so a null never reaches the
      // default checks in build.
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

    public Builder currentShiftStrategiesModule(
        CurrentShiftStrategiesModule currentShiftStrategiesModule) {  
      if (currentShiftStrategiesModule == null) {
        throw new NullPointerException("currentShiftStrategiesModule");
      }
      this.currentShiftStrategiesModule = currentShiftStrategiesModule;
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

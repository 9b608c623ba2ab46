/*
 * Builds the strategy objects for booking shifts and for accepting, fetching and completing
 * speditions from four modules. The Context from RootModule is cached once and feeds both an
 * ApiComponent and a CurrentSpeditionManager. Every strategy draws on the ApiComponent, and the
 * accept and fetch-current strategies also take the manager. Each accessor calls its provider's
 * get(), and since only the Context provider is scoped, the other factories run again on every
 * call. A RootModule must be set before build(); the other three modules default to new instances.
 */
package com.lordemex.moover.user.DI.component;

import android.content.Context;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.ApiModule_ComponentFactory;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.modules.RootModule_ProvideApplicationContextFactory;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.BookShiftRetrofit;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.BookShiftRetrofit_Factory;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchAvailableShifts;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchAvailableShifts_Factory;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchBookedShiftsStrategyRetrofit;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchBookedShiftsStrategyRetrofit_Factory;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchNextBookedShift;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.FetchNextBookedShift_Factory;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.HasBookedAnyShiftStrategyRetrofit;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.HasBookedAnyShiftStrategyRetrofit_Factory;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.IsShiftBooked;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.IsShiftBooked_Factory;
import com.lordemex.moover.user.DI.module.UserIOStrategiesModule;
import com.lordemex.moover.user.DI.module.UserIOStrategiesModule_AcceptSpeditionRetrofitFactory;
import com.lordemex.moover.user.io.eldavik.mooves.DI.SharedPrefModule;
import com.lordemex.moover.user.io.eldavik.mooves.DI.SharedPrefModule_ManagerFactory;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.AcceptSpeditionStrategyRetrofit;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.CompleteSpedition;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.CompleteSpedition_Factory;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.FetchCurrentSpedition;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.FetchCurrentSpedition_Factory;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.FetchPendingSpeditions;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.FetchPendingSpeditions_Factory;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Offers one accessor per strategy; accessor names do not always match the returned types, for
 * example checkIfHasShift() returns a HasBookedAnyShiftStrategyRetrofit.
 */
public final class DaggerUserIOStrategiesComponent implements UserIOStrategiesComponent {
  /**
   * Scoped, so every provider below shares one Context for the life of this component.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Unscoped, so ApiModule's factory runs again for each strategy that asks for the ApiComponent.
   */
  private Provider<ApiComponent> componentProvider;

  /**
   * Built from SharedPrefModule and the Context, and consumed by the accept and fetch-current
   * strategy providers.
   */
  private Provider<CurrentSpeditionManager> managerProvider;

  private Provider<AcceptSpeditionStrategyRetrofit> acceptSpeditionRetrofitProvider;

  private Provider<HasBookedAnyShiftStrategyRetrofit> hasBookedAnyShiftStrategyRetrofitProvider;

  private Provider<FetchNextBookedShift> fetchNextBookedShiftProvider;

  private Provider<FetchBookedShiftsStrategyRetrofit> fetchBookedShiftsStrategyRetrofitProvider;

  private Provider<FetchCurrentSpedition> fetchCurrentSpeditionProvider;

  private Provider<FetchPendingSpeditions> fetchPendingSpeditionsProvider;

  private Provider<BookShiftRetrofit> bookShiftRetrofitProvider;

  private Provider<IsShiftBooked> isShiftBookedProvider;

  private Provider<FetchAvailableShifts> fetchAvailableShiftsProvider;

  private Provider<CompleteSpedition> completeSpeditionProvider;

  private DaggerUserIOStrategiesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: the Context first, then the ApiComponent and
   * manager built from it, then the strategies built from those two. Moving an assignment above
   * its inputs would pass a null provider to a factory.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        ScopedProvider.create(RootModule_ProvideApplicationContextFactory.create(builder.rootModule));

    this.componentProvider =
        ApiModule_ComponentFactory.create(builder.apiModule, provideApplicationContextProvider);

    this.managerProvider =
        SharedPrefModule_ManagerFactory.create(
            builder.sharedPrefModule, provideApplicationContextProvider);

    // Comes from a UserIOStrategiesModule method rather than a class factory, and needs the
    // manager as well as the ApiComponent.
    this.acceptSpeditionRetrofitProvider =
        UserIOStrategiesModule_AcceptSpeditionRetrofitFactory.create(
            builder.userIOStrategiesModule, componentProvider, managerProvider);

    // This and the shift strategies below depend only on the ApiComponent.
    this.hasBookedAnyShiftStrategyRetrofitProvider =
        HasBookedAnyShiftStrategyRetrofit_Factory.create(componentProvider);

    this.fetchNextBookedShiftProvider = FetchNextBookedShift_Factory.create(componentProvider);

    this.fetchBookedShiftsStrategyRetrofitProvider =
        FetchBookedShiftsStrategyRetrofit_Factory.create(componentProvider);

    // The other strategy besides accept that also needs the CurrentSpeditionManager.
    this.fetchCurrentSpeditionProvider =
        FetchCurrentSpedition_Factory.create(componentProvider, managerProvider);

    this.fetchPendingSpeditionsProvider = FetchPendingSpeditions_Factory.create(componentProvider);

    this.bookShiftRetrofitProvider = BookShiftRetrofit_Factory.create(componentProvider);

    this.isShiftBookedProvider = IsShiftBooked_Factory.create(componentProvider);

    this.fetchAvailableShiftsProvider = FetchAvailableShifts_Factory.create(componentProvider);

    // Takes only the ApiComponent, not the manager used by the accept and fetch-current
    // strategies.
    this.completeSpeditionProvider = CompleteSpedition_Factory.create(componentProvider);
  }

  /**
   * Each accessor returns whatever its provider yields on this call; with unscoped providers the
   * factories run again rather than return a cached object.
   */
  @Override
  public AcceptSpeditionStrategyRetrofit acceptSpeditionWithRetrofit() {
    return acceptSpeditionRetrofitProvider.get();
  }

  @Override
  public HasBookedAnyShiftStrategyRetrofit checkIfHasShift() {
    return hasBookedAnyShiftStrategyRetrofitProvider.get();
  }

  @Override
  public FetchNextBookedShift fetchNextShift() {
    return fetchNextBookedShiftProvider.get();
  }

  @Override
  public FetchBookedShiftsStrategyRetrofit fetchBookedShifts() {
    return fetchBookedShiftsStrategyRetrofitProvider.get();
  }

  @Override
  public FetchCurrentSpedition fetchCurrentSpedition() {
    return fetchCurrentSpeditionProvider.get();
  }

  @Override
  public FetchPendingSpeditions fetchPendingSpeditions() {
    return fetchPendingSpeditionsProvider.get();
  }

  @Override
  public BookShiftRetrofit bookShiftStrategy() {
    return bookShiftRetrofitProvider.get();
  }

  /**
   * Returns IsShiftBooked, which is separate from the any-shift check returned by
   * checkIfHasShift().
   */
  @Override
  public IsShiftBooked hasBookedShiftStrategy() {
    return isShiftBookedProvider.get();
  }

  @Override
  public FetchAvailableShifts fetchAvailableShiftsStrategy() {
    return fetchAvailableShiftsProvider.get();
  }

  @Override
  public CompleteSpedition completeCurrentSpedition() {
    return completeSpeditionProvider.get();
  }

  public static final class Builder {
    private RootModule rootModule;
    private ApiModule apiModule;
    private UserIOStrategiesModule userIOStrategiesModule;
    private SharedPrefModule sharedPrefModule;

    private Builder() {}

    /**
     * Only RootModule is required, since it alone supplies the Context; the other three modules
     * fall back to instances created here.
     */
    public UserIOStrategiesComponent build() {
      if (rootModule == null) {
        throw new IllegalStateException("rootModule must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (userIOStrategiesModule == null) {
        this.userIOStrategiesModule = new UserIOStrategiesModule();
      }
      if (sharedPrefModule == null) {
        this.sharedPrefModule = new SharedPrefModule();
      }
      return new DaggerUserIOStrategiesComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once; never calling this throws
     * IllegalStateException in build().
     */
    public Builder rootModule(RootModule rootModule) {
      if (rootModule == null) {
        throw new NullPointerException("rootModule");
      }
      this.rootModule = rootModule;
      return this;
    }

    /**
     * A module passed here replaces the default instance that build() would otherwise create.
     */
    public Builder apiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder userIOStrategiesModule(UserIOStrategiesModule userIOStrategiesModule) {
      if (userIOStrategiesModule == null) {
        throw new NullPointerException("userIOStrategiesModule");
      }
      this.userIOStrategiesModule = userIOStrategiesModule;
      return this;
    }

    /**
     * Chooses where the CurrentSpeditionManager comes from; null throws at once.
     */
    public Builder sharedPrefModule(SharedPrefModule sharedPrefModule) {
      if (sharedPrefModule == null) {
        throw new NullPointerException("sharedPrefModule");
      }
      this.sharedPrefModule = sharedPrefModule;
      return this;
    }
  }
}

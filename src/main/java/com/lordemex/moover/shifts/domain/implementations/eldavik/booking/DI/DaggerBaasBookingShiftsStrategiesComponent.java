/*
 * Implements the booking strategies component by wiring a chain of providers once, at
 * construction, and answering every accessor by asking the matching provider. The application
 * context sits at the root of the chain behind a scoped provider. The API component provider
 * depends on the context, the six strategy providers depend on the API component provider, and the
 * two schedulers take the context directly. The nested Builder collects modules, requires a root
 * module, fills in defaults for the rest and passes itself to the private constructor, so
 * instances come only from builder().build().
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI;

import android.content.Context;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.ApiModule_ComponentFactory;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.modules.RootModule_ProvideApplicationContextFactory;
import com.lordemex.moover.shifts.domain.booking.strategies.BookShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchAvailableShiftsStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchBookedShiftsStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchNextBookedShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.HasBookedAnyShiftStrategy;
import com.lordemex.moover.shifts.domain.booking.strategies.IsShiftBookedStrategy;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin.ScheduleShiftForCheckin;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin.ScheduleShiftForCheckin_Factory;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin.ScheduleShiftForCheckout;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin.ScheduleShiftForCheckout_Factory;
import com.lordemex.moover.user.io.eldavik.mooves.DI.SharedPrefModule;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerBaasBookingShiftsStrategiesComponent implements BaasBookingShiftsStrategiesComponent {
  private Provider<BookShiftStrategy> bookShiftStrategyProvider;
  private Provider<FetchAvailableShiftsStrategy> fetchAvailableShiftsStrategyProvider;
  private Provider<FetchBookedShiftsStrategy> fetchBookedShiftsStrategyProvider;
  private Provider<FetchNextBookedShiftStrategy> fetchNextBookedShiftStrategyProvider;
  private Provider<HasBookedAnyShiftStrategy> hasBookedAnyShiftStrategyProvider;
  private Provider<IsShiftBookedStrategy> isShiftBookedStrategyProvider;
  private Provider<ScheduleShiftForCheckin> scheduleShiftForCheckinProvider;
  private Provider<ScheduleShiftForCheckout> scheduleShiftForCheckoutProvider;
  private Provider<ApiComponent> componentProvider;
  /**
   * Root of the provider graph; it is wrapped in ScopedProvider so the context is produced once
   * per component and then reused.
   */
  private Provider<Context> provideApplicationContextProvider;

  private DaggerBaasBookingShiftsStrategiesComponent(Builder builder) {  
    assert builder != null;
    // Providers are created here rather than in the field declarations because they depend on the
    // builder's modules.
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Order matters: the context provider must exist before the API component provider is created
    // from it, and that one must exist before the strategy factories that take it, because each
    // create call captures the provider reference passed at that moment.
    this.provideApplicationContextProvider = ScopedProvider.create(RootModule_ProvideApplicationContextFactory.create(builder.rootModule));
    this.componentProvider = ApiModule_ComponentFactory.create(builder.apiModule, provideApplicationContextProvider);
    this.bookShiftStrategyProvider = BookingStrategiesModule_BookShiftStrategyFactory.create(builder.bookingStrategiesModule, componentProvider);
    this.fetchAvailableShiftsStrategyProvider = BookingStrategiesModule_FetchAvailableShiftsStrategyFactory.create(builder.bookingStrategiesModule, componentProvider);
    this.fetchBookedShiftsStrategyProvider = BookingStrategiesModule_FetchBookedShiftsStrategyFactory.create(builder.bookingStrategiesModule, componentProvider);
    this.fetchNextBookedShiftStrategyProvider = BookingStrategiesModule_FetchNextBookedShiftStrategyFactory.create(builder.bookingStrategiesModule, componentProvider);
    this.hasBookedAnyShiftStrategyProvider = BookingStrategiesModule_HasBookedAnyShiftStrategyFactory.create(builder.bookingStrategiesModule, componentProvider);
    this.isShiftBookedStrategyProvider = BookingStrategiesModule_IsShiftBookedStrategyFactory.create(builder.bookingStrategiesModule, componentProvider);
    // The schedulers bypass the strategies module and are built by their own factories straight
    // from the context provider.
    this.scheduleShiftForCheckinProvider = ScheduleShiftForCheckin_Factory.create(provideApplicationContextProvider);
    this.scheduleShiftForCheckoutProvider = ScheduleShiftForCheckout_Factory.create(provideApplicationContextProvider);
  }

  @Override
  public BookShiftStrategy bookShift() {  
    // Nothing is cached at this level: each accessor call goes through the provider, so repeated
    // calls may return different strategy instances.
    return bookShiftStrategyProvider.get();
  }

  @Override
  public FetchAvailableShiftsStrategy fetchAvailableShifts() {  
    return fetchAvailableShiftsStrategyProvider.get();
  }

  @Override
  public FetchBookedShiftsStrategy fetchBookedShifts() {  
    return fetchBookedShiftsStrategyProvider.get();
  }

  @Override
  public FetchNextBookedShiftStrategy fetchNextBookedShift() {  
    return fetchNextBookedShiftStrategyProvider.get();
  }

  @Override
  public HasBookedAnyShiftStrategy hasBookedAnyShift() {  
    // Its factory calls the module on each get, so every call returns a new
    // HasBookedAnyShiftStrategyRetrofit.
    return hasBookedAnyShiftStrategyProvider.get();
  }

  @Override
  public IsShiftBookedStrategy isShiftBooked() {  
    return isShiftBookedStrategyProvider.get();
  }

  @Override
  public ScheduleShiftForCheckin scheduleForCheckin() {  
    return scheduleShiftForCheckinProvider.get();
  }

  @Override
  public ScheduleShiftForCheckout scheduleForCheckout() {  
    return scheduleShiftForCheckoutProvider.get();
  }

  /**
   * Collects module instances before the component is built; each setter rejects null with
   * NullPointerException and returns the builder for chaining.
   */
  public static final class Builder {
    private RootModule rootModule;
    private ApiModule apiModule;
    private BookingStrategiesModule bookingStrategiesModule;
    private SharedPrefModule sharedPrefModule;

    private Builder() {  
    }

    /**
     * Only the root module is mandatory, because it supplies the application context at the root
     * of the provider chain; missing modules are default-constructed. For example,
     * builder().rootModule(r).build() gets new ApiModule, BookingStrategiesModule and
     * SharedPrefModule instances.
     */
    public BaasBookingShiftsStrategiesComponent build() {  
      if (rootModule == null) {
        throw new IllegalStateException("rootModule must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (bookingStrategiesModule == null) {
        this.bookingStrategiesModule = new BookingStrategiesModule();
      }
      if (sharedPrefModule == null) {
        this.sharedPrefModule = new SharedPrefModule();
      }
      // Default modules are assigned to the builder's fields before this call, so initialize
      // always sees non-null modules.
      return new DaggerBaasBookingShiftsStrategiesComponent(this);
    }

    /**
     * Setters may be called more than once; the last non-null module wins.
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

    public Builder bookingStrategiesModule(BookingStrategiesModule bookingStrategiesModule) {
      if (bookingStrategiesModule == null) {
        throw new NullPointerException("bookingStrategiesModule");
      }
      this.bookingStrategiesModule = bookingStrategiesModule;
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

/*
 * Builds a BaasShiftBookingManager on demand from two providers, pulling a component and a user
 * from them at each get call.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking;

import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI.BaasBookingShiftsStrategiesComponent;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaasShiftBookingManager_Factory implements Factory<BaasShiftBookingManager> {
  private final Provider<BaasBookingShiftsStrategiesComponent> ioComponentProvider;
  private final Provider<IUser> userProvider;

  public BaasShiftBookingManager_Factory(
      Provider<BaasBookingShiftsStrategiesComponent> ioComponentProvider,
      Provider<IUser> userProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get.
    assert ioComponentProvider != null;
    this.ioComponentProvider = ioComponentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public BaasShiftBookingManager get() {  
    // Nothing is cached here: every get call builds a new manager with freshly requested
    // dependencies.
    return new BaasShiftBookingManager(ioComponentProvider.get(), userProvider.get());
  }

  public static Factory<BaasShiftBookingManager> create(
      Provider<BaasBookingShiftsStrategiesComponent> ioComponentProvider,
      Provider<IUser> userProvider) {  
    return new BaasShiftBookingManager_Factory(ioComponentProvider, userProvider);
  }
}

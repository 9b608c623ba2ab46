/*
 * Supplies ShiftBookingManager instances to a Dagger graph. On each get() it pulls a strategies
 * component and a user from their providers and passes them to ShiftModule.bookingManager, with
 * nothing cached here. The static create method is a shorthand for the constructor.
 */
package com.lordemex.moover.shifts.domain.implementations.DI;

import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI.BaasBookingShiftsStrategiesComponent;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShiftModule_BookingManagerFactory implements Factory<ShiftBookingManager> {
    private final ShiftModule module;
    private final Provider<BaasBookingShiftsStrategiesComponent> bookingComponentProvider;
    private final Provider<IUser> userProvider;

    public ShiftModule_BookingManagerFactory(ShiftModule module, Provider<BaasBookingShiftsStrategiesComponent> bookingComponentProvider, Provider<IUser> userProvider) {
        // These asserts run only when the JVM has assertions enabled with -ea; otherwise null
        // arguments are stored as given.
        assert module != null;
        this.module = module;
        assert bookingComponentProvider != null;
        this.bookingComponentProvider = bookingComponentProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    @Override
    public ShiftBookingManager get() {
        ShiftBookingManager provided = module.bookingManager(bookingComponentProvider.get(), userProvider.get());
        // A null result from the module method becomes a NullPointerException here because the
        // binding is not marked @Nullable, so consumers may assume the manager is non-null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ShiftBookingManager> create(ShiftModule module, Provider<BaasBookingShiftsStrategiesComponent> bookingComponentProvider, Provider<IUser> userProvider) {
        return new ShiftModule_BookingManagerFactory(module, bookingComponentProvider, userProvider);
    }
}

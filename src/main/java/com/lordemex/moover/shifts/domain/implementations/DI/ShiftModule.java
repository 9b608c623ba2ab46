/*
 * Dagger module that binds the two shift manager interfaces to their Baas implementations. Each
 * manager wraps a strategies component that this module builds itself with that component's Dagger
 * builder, passing a new RootModule around the injected Context. The booking manager also receives
 * the IUser from the graph.
 */
package com.lordemex.moover.shifts.domain.implementations.DI;

import android.content.Context;

import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.checkin.ShiftCheckinManager;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.BaasShiftBookingManager;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI.BaasBookingShiftsStrategiesComponent;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI.DaggerBaasBookingShiftsStrategiesComponent;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.BaasShiftCheckinCheckinManager;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI.BaasCheckinStrategiesComponent;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI.DaggerBaasCheckinStrategiesComponent;
import com.lordemex.moover.user.IUser;

import dagger.Provides;

@dagger.Module
public class ShiftModule {

    /**
     * These methods carry no scope annotation, so each request builds a new manager and, through
     * the provider method below, a new strategies component.
     */
    @Provides
    public ShiftCheckinManager checkinManager(BaasCheckinStrategiesComponent checkInComponent) {
        return new BaasShiftCheckinCheckinManager(checkInComponent);
    }

    @Provides
    public ShiftBookingManager bookingManager(BaasBookingShiftsStrategiesComponent bookingComponent, IUser user) {
        return new BaasShiftBookingManager(bookingComponent, user);
    }

    @Provides
    public BaasCheckinStrategiesComponent checkinStrategiesComponent(Context context) {

        // The strategies component is a separate top-level Dagger graph, not a child of this one.
        // It therefore shares no instances with the calling component except the Context passed
        // in.
        return DaggerBaasCheckinStrategiesComponent.builder().rootModule(new RootModule(context)).build();
    }

    @Provides
    public BaasBookingShiftsStrategiesComponent baasBookingShiftsStrategiesComponent(Context context) {

        return DaggerBaasBookingShiftsStrategiesComponent.builder().rootModule(new RootModule(context)).build();
    }

}

/*
 * Dagger module that supplies the user IO object and three strategy components. Each component
 * method builds a new component around a new RootModule that wraps the supplied Context. As a
 * result, the components share no scoped objects with each other or with the results of earlier
 * calls. The user IO binding depends on a BaasMoovesHelper, which the graph resolves elsewhere.
 */
package com.lordemex.moover.user.io.eldavik;

import android.content.Context;

import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI.BaasBookingShiftsStrategiesComponent;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI.DaggerBaasBookingShiftsStrategiesComponent;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI.BaasCheckinStrategiesComponent;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI.DaggerBaasCheckinStrategiesComponent;
import com.lordemex.moover.user.io.eldavik.mooves.BaasMoovesHelper;
import com.lordemex.moover.user.io.eldavik.mooves.DI.BaasMoovesStrategiesComponent;
import com.lordemex.moover.user.io.eldavik.mooves.DI.DaggerBaasMoovesStrategiesComponent;

import dagger.Provides;

@dagger.Module
public class EldaVikUserIOModule {

    /**
     * Has no scope annotation, so every request wraps the helper the graph supplies in a new
     * EldavikUserIO.
     */
    @Provides
    public EldavikUserIO eldavikUserIO(BaasMoovesHelper moovesHelper) {
        return new EldavikUserIO(moovesHelper);
    }

    @Provides
    public BaasMoovesStrategiesComponent baasMoovesStrategiesComponent(Context context) {
        // The builder requires rootModule; for DaggerBaasMoovesStrategiesComponent, build() throws
        // IllegalStateException without it and fills in defaults for the other modules.
        return DaggerBaasMoovesStrategiesComponent.builder()
                .rootModule(new RootModule(context))
                .build();
    }

    @Provides
    public BaasBookingShiftsStrategiesComponent baasBookingShiftsStrategiesComponent(Context context) {
        return DaggerBaasBookingShiftsStrategiesComponent.builder()
                .rootModule(new RootModule(context))
                .build();
    }

    @Provides
    public BaasCheckinStrategiesComponent baasCurrentShiftsStrategiesComponent(Context context) {
        return DaggerBaasCheckinStrategiesComponent.builder()
                .rootModule(new RootModule(context))
                .build();
    }
}

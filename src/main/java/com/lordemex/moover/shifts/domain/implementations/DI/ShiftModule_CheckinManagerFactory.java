/*
 * Supplies ShiftCheckinManager instances to a Dagger graph. On each get() it asks the provider for
 * a strategies component and hands it to ShiftModule.checkinManager, with no caching. The static
 * create method is a shorthand for the constructor.
 */
package com.lordemex.moover.shifts.domain.implementations.DI;

import com.lordemex.moover.shifts.domain.checkin.ShiftCheckinManager;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI.BaasCheckinStrategiesComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShiftModule_CheckinManagerFactory implements Factory<ShiftCheckinManager> {
    private final ShiftModule module;
    private final Provider<BaasCheckinStrategiesComponent> checkInComponentProvider;

    public ShiftModule_CheckinManagerFactory(ShiftModule module, Provider<BaasCheckinStrategiesComponent> checkInComponentProvider) {
        // These checks take effect only when the JVM runs with assertions enabled.
        assert module != null;
        this.module = module;
        assert checkInComponentProvider != null;
        this.checkInComponentProvider = checkInComponentProvider;
    }

    @Override
    public ShiftCheckinManager get() {
        ShiftCheckinManager provided = module.checkinManager(checkInComponentProvider.get());
        // Null is rejected here so that the failure shows up at injection time, not where the
        // manager is first used.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ShiftCheckinManager> create(ShiftModule module, Provider<BaasCheckinStrategiesComponent> checkInComponentProvider) {
        return new ShiftModule_CheckinManagerFactory(module, checkInComponentProvider);
    }
}

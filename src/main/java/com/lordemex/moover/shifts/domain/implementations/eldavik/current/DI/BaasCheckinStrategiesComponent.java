/*
 * Declares the app-scoped Dagger graph that combines the root, API, strategy and shared-preference
 * modules; the four strategy accessors it serves come from CurrentShiftsComponent, since this
 * interface declares none of its own.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI;

import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.shifts.domain.checkin.strategies.DI.CurrentShiftsComponent;
import com.lordemex.moover.user.io.eldavik.mooves.DI.SharedPrefModule;

import dagger.Component;

@AppScope
@Component(modules = {RootModule.class, ApiModule.class, CurrentShiftStrategiesModule.class, SharedPrefModule.class})
public interface BaasCheckinStrategiesComponent extends CurrentShiftsComponent {
}

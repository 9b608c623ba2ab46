/*
 * Builds a CheckInToShift on demand. Each get call asks the stored provider for an ApiComponent
 * and passes it to the constructor, so no instance is cached here.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkIn;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInToShift_Factory implements Factory<CheckInToShift> {
    private final Provider<ApiComponent> apiComponentProvider;

    public CheckInToShift_Factory(Provider<ApiComponent> apiComponentProvider) {
        // A null provider fails this check only when assertions are enabled.
        assert apiComponentProvider != null;
        this.apiComponentProvider = apiComponentProvider;
    }

    @Override
    public CheckInToShift get() {
        return new CheckInToShift(apiComponentProvider.get());
    }

    public static Factory<CheckInToShift> create(Provider<ApiComponent> apiComponentProvider) {
        return new CheckInToShift_Factory(apiComponentProvider);
    }
}

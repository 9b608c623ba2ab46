/*
 * Supplies CheckOutShift instances for injection: create wraps a provider of ApiComponent, and
 * each get call builds a new CheckOutShift from what that provider returns.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkOut;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckOutShift_Factory implements Factory<CheckOutShift> {
    private final Provider<ApiComponent> apiComponentProvider;

    public CheckOutShift_Factory(Provider<ApiComponent> apiComponentProvider) {
        assert apiComponentProvider != null;
        this.apiComponentProvider = apiComponentProvider;
    }

    @Override
    public CheckOutShift get() {
        // Each call builds a new instance, which registers its own deserializer and creates its
        // own service.
        return new CheckOutShift(apiComponentProvider.get());
    }

    public static Factory<CheckOutShift> create(Provider<ApiComponent> apiComponentProvider) {
        return new CheckOutShift_Factory(apiComponentProvider);
    }
}

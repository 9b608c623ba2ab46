/*
 * Builds a new ScheduleShiftForCheckout from the context provider on each get, with no caching;
 * create wraps the constructor for callers that hold only a provider.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleShiftForCheckout_Factory implements Factory<ScheduleShiftForCheckout> {
  private final Provider<Context> contextProvider;

  public ScheduleShiftForCheckout_Factory(Provider<Context> contextProvider) {  
    // This null check runs only with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduleShiftForCheckout get() {  
    return new ScheduleShiftForCheckout(contextProvider.get());
  }

  public static Factory<ScheduleShiftForCheckout> create(Provider<Context> contextProvider) {  
    return new ScheduleShiftForCheckout_Factory(contextProvider);
  }
}

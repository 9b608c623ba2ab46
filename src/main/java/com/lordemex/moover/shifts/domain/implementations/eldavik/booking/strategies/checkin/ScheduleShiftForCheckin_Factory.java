/*
 * Builds a new ScheduleShiftForCheckin from the context provider on each get; create is a static
 * shortcut to the constructor.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleShiftForCheckin_Factory implements Factory<ScheduleShiftForCheckin> {
  private final Provider<Context> contextProvider;

  public ScheduleShiftForCheckin_Factory(Provider<Context> contextProvider) {  
    // Checked only when assertions are enabled, so a null provider otherwise fails later, at the
    // first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduleShiftForCheckin get() {  
    return new ScheduleShiftForCheckin(contextProvider.get());
  }

  public static Factory<ScheduleShiftForCheckin> create(Provider<Context> contextProvider) {  
    return new ScheduleShiftForCheckin_Factory(contextProvider);
  }
}

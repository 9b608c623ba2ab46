/*
 * Supplies BookShiftRetrofit instances for injection: get() pulls an ApiComponent from the
 * provider and constructs a new strategy, so every call rebuilds its Retrofit service.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookShiftRetrofit_Factory implements Factory<BookShiftRetrofit> {
  private final Provider<ApiComponent> apiComponentProvider;

  public BookShiftRetrofit_Factory(Provider<ApiComponent> apiComponentProvider) {  
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider fails
    // later, inside get().
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public BookShiftRetrofit get() {  
    return new BookShiftRetrofit(apiComponentProvider.get());
  }

  public static Factory<BookShiftRetrofit> create(Provider<ApiComponent> apiComponentProvider) {  
    return new BookShiftRetrofit_Factory(apiComponentProvider);
  }
}

/*
 * Provides CompleteSpedition for dependency injection, building a new instance from the
 * ApiComponent provider on each get() call.
 */
package com.lordemex.moover.user.io.eldavik.mooves.strategies;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteSpedition_Factory implements Factory<CompleteSpedition> {
  private final Provider<ApiComponent> apiComponentProvider;

  public CompleteSpedition_Factory(Provider<ApiComponent> apiComponentProvider) {  
    // This is checked only when assertions are enabled; otherwise a null provider shows up as an
    // exception in get().
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public CompleteSpedition get() {  
    return new CompleteSpedition(apiComponentProvider.get());
  }

  public static Factory<CompleteSpedition> create(Provider<ApiComponent> apiComponentProvider) {  
    return new CompleteSpedition_Factory(apiComponentProvider);
  }
}

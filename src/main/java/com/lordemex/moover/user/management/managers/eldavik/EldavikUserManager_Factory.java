/*
 * Supplies EldavikUserManager instances for dependency injection: each get() asks both providers
 * for a value and builds a new manager from the Context and strategies component. The null checks
 * in the constructor run only when Java assertions are enabled, so a null provider otherwise fails
 * later inside get().
 */
package com.lordemex.moover.user.management.managers.eldavik;

import android.content.Context;

import com.lordemex.moover.user.DI.component.UserManagerStrategiesComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EldavikUserManager_Factory implements Factory<EldavikUserManager> {
  private final Provider<Context> contextProvider;
  private final Provider<UserManagerStrategiesComponent> componentProvider;

  public EldavikUserManager_Factory(Provider<Context> contextProvider, Provider<UserManagerStrategiesComponent> componentProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public EldavikUserManager get() {  
    return new EldavikUserManager(contextProvider.get(), componentProvider.get());
  }

  public static Factory<EldavikUserManager> create(Provider<Context> contextProvider, Provider<UserManagerStrategiesComponent> componentProvider) {  
    return new EldavikUserManager_Factory(contextProvider, componentProvider);
  }
}

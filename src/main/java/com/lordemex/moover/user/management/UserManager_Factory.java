/*
 * Supplies UserManager instances for dependency injection: each get() builds a new UserManager
 * around whatever the EldavikUserManager provider returns at that moment, and the null check on
 * the provider runs only when Java assertions are enabled.
 */
package com.lordemex.moover.user.management;

import com.lordemex.moover.user.management.managers.eldavik.EldavikUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManager_Factory implements Factory<UserManager> {
  private final Provider<EldavikUserManager> managerProvider;

  public UserManager_Factory(Provider<EldavikUserManager> managerProvider) {  
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public UserManager get() {  
    return new UserManager(managerProvider.get());
  }

  public static Factory<UserManager> create(Provider<EldavikUserManager> managerProvider) {  
    return new UserManager_Factory(managerProvider);
  }
}

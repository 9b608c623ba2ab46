package com.lordemex.moover.user.DI.module;

import com.lordemex.moover.user.management.IUserManager;
import com.lordemex.moover.user.management.managers.eldavik.EldavikUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Resolves a EldavikUserManager and passes it through the module on every get(); no instance is
 * kept.
 */
public final class UserManagerModule_ProvideUserManagerFactory
    implements Factory<IUserManager> {
  private final UserManagerModule module;
  private final Provider<EldavikUserManager> managerProvider;

  public UserManagerModule_ProvideUserManagerFactory(UserManagerModule module,
                                       Provider<EldavikUserManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public IUserManager get() {
    // provideUserManager returns its argument unchanged, so the null check fires only if the
    // EldavikUserManager provider yields null.
    IUserManager provided = module.provideUserManager(managerProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IUserManager> create(
      UserManagerModule module, Provider<EldavikUserManager> managerProvider) {
    return new UserManagerModule_ProvideUserManagerFactory(module, managerProvider);
  }
}

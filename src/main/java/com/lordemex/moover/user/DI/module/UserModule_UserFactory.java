/*
 * Supplies IUser to Dagger by calling the module's user method on every get(), without arguments
 * and without caching.
 */
package com.lordemex.moover.user.DI.module;

import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

public final class UserModule_UserFactory implements Factory<IUser> {
  private final UserModule module;

  public UserModule_UserFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IUser get() {
    IUser provided = module.user();
    // A null user is turned into a NullPointerException because the binding is not @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IUser> create(UserModule module) {
    return new UserModule_UserFactory(module);
  }
}

/*
 * Provider for SignUpWithEldavik that passes a Context and a UserIOComponent from its providers to
 * UserManagerStrategiesModule.signUpWithEldavik. As wired in DaggerUserManagerStrategiesComponent,
 * the Context provider is scoped, so successive products share one Context, while the
 * UserIOComponent provider is not.
 */
package com.lordemex.moover.user.DI.module;

import android.content.Context;

import com.lordemex.moover.user.DI.component.UserIOComponent;
import com.lordemex.moover.user.management.managers.eldavik.SignUpWithEldavik;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SignUpWithEldavik from a Context and a UserIOComponent on every get().
 */
public final class UserManagerStrategiesModule_SignUpWithEldavikFactory implements Factory<SignUpWithEldavik> {
  private final UserManagerStrategiesModule module;
  private final Provider<Context> contextProvider;
  private final Provider<UserIOComponent> componentProvider;

  public UserManagerStrategiesModule_SignUpWithEldavikFactory(
      UserManagerStrategiesModule module,
      Provider<Context> contextProvider,
      Provider<UserIOComponent> componentProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public SignUpWithEldavik get() {
    // With the wiring in DaggerUserManagerStrategiesComponent, resolving componentProvider here
    // builds a whole new UserIOComponent for each sign-up object.
    SignUpWithEldavik provided =
        module.signUpWithEldavik(contextProvider.get(), componentProvider.get());
    // Turns a null from the module into an immediate NullPointerException instead of returning
    // null to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SignUpWithEldavik> create(
      UserManagerStrategiesModule module,
      Provider<Context> contextProvider,
      Provider<UserIOComponent> componentProvider) {
    return new UserManagerStrategiesModule_SignUpWithEldavikFactory(
        module, contextProvider, componentProvider);
  }
}

/*
 * Implements UserManagerStrategiesComponent by building its providers once in initialize and then
 * handing out user-management strategy objects. A Builder must get a RootModule before build();
 * the strategies module is filled in with a default if it is not set. The application Context
 * comes through a ScopedProvider, so every consumer inside one component shares a single Context.
 * The UserIOComponent and SignUpWithEldavik providers are unscoped. The fetch, log-in, log-out and
 * reset-password accessors skip the stored providers and ask their own factories on each call.
 */
package com.lordemex.moover.user.DI.component;

import android.content.Context;

import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.modules.RootModule_ProvideApplicationContextFactory;
import com.lordemex.moover.user.DI.module.UserManagerStrategiesModule;
import com.lordemex.moover.user.DI.module.UserManagerStrategiesModule_SignUpWithEldavikFactory;
import com.lordemex.moover.user.DI.module.UserManagerStrategiesModule_UserIOComponentFactory;
import com.lordemex.moover.user.management.managers.eldavik.FetchCurrentUserFromEldavik;
import com.lordemex.moover.user.management.managers.eldavik.FetchCurrentUserFromEldavik_Factory;
import com.lordemex.moover.user.management.managers.eldavik.LogInWithEldavik;
import com.lordemex.moover.user.management.managers.eldavik.LogInWithEldavik_Factory;
import com.lordemex.moover.user.management.managers.eldavik.LogOutFromEldavik;
import com.lordemex.moover.user.management.managers.eldavik.LogOutFromEldavik_Factory;
import com.lordemex.moover.user.management.managers.eldavik.ResetPasswordFromEldavik;
import com.lordemex.moover.user.management.managers.eldavik.ResetPasswordFromEldavik_Factory;
import com.lordemex.moover.user.management.managers.eldavik.SignUpWithEldavik;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerUserManagerStrategiesComponent implements UserManagerStrategiesComponent {
  /**
   * Wrapped in ScopedProvider, so the RootModule's context is looked up once per component and
   * reused by both providers below.
   */
  private Provider<Context> provideApplicationContextProvider;
  private Provider<UserIOComponent> userIOComponentProvider;
  private Provider<SignUpWithEldavik> signUpWithEldavikProvider;

  private DaggerUserManagerStrategiesComponent(Builder builder) {
    // The assert is checked only when assertions are enabled; the private constructor is reached
    // only from build(), which passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must be assigned first because the two providers below capture it at creation time; moving
    // it later would hand them a null field.
    this.provideApplicationContextProvider =
        ScopedProvider.create(
            RootModule_ProvideApplicationContextFactory.create(builder.rootModule));

    // Unscoped, so each userIOComponent() call and each SignUpWithEldavik gets its own
    // UserIOComponent.
    this.userIOComponentProvider =
        UserManagerStrategiesModule_UserIOComponentFactory.create(
            builder.userManagerStrategiesModule, provideApplicationContextProvider);

    // Unscoped: each signUpToEldaVik() call gets a new SignUpWithEldavik holding its own new
    // UserIOComponent.
    this.signUpWithEldavikProvider =
        UserManagerStrategiesModule_SignUpWithEldavikFactory.create(
            builder.userManagerStrategiesModule,
            provideApplicationContextProvider,
            userIOComponentProvider);
  }

  @Override
  public FetchCurrentUserFromEldavik fetchUserFromEldaVik() {
    // No stored provider is used here; a new factory is created on every call and its get() result
    // is returned directly.
    return FetchCurrentUserFromEldavik_Factory.create().get();
  }

  @Override
  public LogInWithEldavik logInToEldavik() {
    return LogInWithEldavik_Factory.create().get();
  }

  @Override
  public LogOutFromEldavik logOutFromEldaVik() {
    return LogOutFromEldavik_Factory.create().get();
  }

  @Override
  public ResetPasswordFromEldavik resetPasswordFromEldaVik() {
    return ResetPasswordFromEldavik_Factory.create().get();
  }

  @Override
  public SignUpWithEldavik signUpToEldaVik() {
    return signUpWithEldavikProvider.get();
  }

  @Override
  public UserIOComponent userIOComponent() {
    return userIOComponentProvider.get();
  }

  public static final class Builder {
    private RootModule rootModule;
    private UserManagerStrategiesModule userManagerStrategiesModule;

    private Builder() {}

    public UserManagerStrategiesComponent build() {
      // RootModule gets no default, so leaving out rootModule(...) fails here at build time rather
      // than later, at injection.
      if (rootModule == null) {
        throw new IllegalStateException("rootModule must be set");
      }
      // Only the strategies module is defaulted, through its no-argument constructor.
      if (userManagerStrategiesModule == null) {
        this.userManagerStrategiesModule = new UserManagerStrategiesModule();
      }
      return new DaggerUserManagerStrategiesComponent(this);
    }

    public Builder rootModule(RootModule rootModule) {
      // Null is rejected at once, so build() sees a null rootModule only when this setter was
      // never called.
      if (rootModule == null) {
        throw new NullPointerException("rootModule");
      }
      this.rootModule = rootModule;
      return this;
    }

    public Builder userManagerStrategiesModule(
        UserManagerStrategiesModule userManagerStrategiesModule) {
      if (userManagerStrategiesModule == null) {
        throw new NullPointerException("userManagerStrategiesModule");
      }
      this.userManagerStrategiesModule = userManagerStrategiesModule;
      return this;
    }
  }
}

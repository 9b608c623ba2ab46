/*
 * Dagger factory that builds SignUpWithEldavik from a Context provider and a UserIOComponent
 * provider.
 */
package com.lordemex.moover.user.management.managers.eldavik;

import android.content.Context;

import com.lordemex.moover.user.DI.component.UserIOComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() reads both providers again and builds a new SignUpWithEldavik.
 */
public final class SignUpWithEldavik_Factory implements Factory<SignUpWithEldavik> {
  private final Provider<Context> contextProvider;
  private final Provider<UserIOComponent> componentProvider;

  public SignUpWithEldavik_Factory(
      Provider<Context> contextProvider, Provider<UserIOComponent> componentProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public SignUpWithEldavik get() {  
    return new SignUpWithEldavik(contextProvider.get(), componentProvider.get());
  }

  public static Factory<SignUpWithEldavik> create(
      Provider<Context> contextProvider, Provider<UserIOComponent> componentProvider) {  
    // Each call returns a new factory around the given providers.
    return new SignUpWithEldavik_Factory(contextProvider, componentProvider);
  }
}

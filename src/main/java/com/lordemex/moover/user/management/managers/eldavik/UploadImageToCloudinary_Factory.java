/*
 * Dagger factory that builds a new UploadImageToCloudinary from the Context provider on each
 * get().
 */
package com.lordemex.moover.user.management.managers.eldavik;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadImageToCloudinary_Factory implements Factory<UploadImageToCloudinary> {
  private final Provider<Context> contextProvider;

  public UploadImageToCloudinary_Factory(Provider<Context> contextProvider) {  
    // The null check runs only with assertions enabled; without them, a null provider fails in
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadImageToCloudinary get() {  
    return new UploadImageToCloudinary(contextProvider.get());
  }

  public static Factory<UploadImageToCloudinary> create(Provider<Context> contextProvider) {  
    return new UploadImageToCloudinary_Factory(contextProvider);
  }
}

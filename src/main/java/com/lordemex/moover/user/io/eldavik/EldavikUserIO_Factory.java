/*
 * Builds EldavikUserIO through its injected constructor and asks the provider for a helper on each
 * get, so this class caches nothing. Unlike the module-based factory, it adds no null check,
 * because a constructor cannot return null.
 */
package com.lordemex.moover.user.io.eldavik;

import com.lordemex.moover.user.io.mooves.MoovesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EldavikUserIO_Factory implements Factory<EldavikUserIO> {
  private final Provider<MoovesHelper> baasMoovesHelperProvider;

  public EldavikUserIO_Factory(Provider<MoovesHelper> baasMoovesHelperProvider) {  
    assert baasMoovesHelperProvider != null;
    this.baasMoovesHelperProvider = baasMoovesHelperProvider;
  }

  @Override
  public EldavikUserIO get() {  
    return new EldavikUserIO(baasMoovesHelperProvider.get());
  }

  public static Factory<EldavikUserIO> create(Provider<MoovesHelper> baasMoovesHelperProvider) {  
    return new EldavikUserIO_Factory(baasMoovesHelperProvider);
  }
}

/*
 * Builds CrashlyticsHelper instances for the dependency injector, pulling the id from its provider
 * on each get call; the assert runs only when assertions are enabled.
 */
package com.lordemex.moover.statistics.speditions.crashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashlyticsHelper_Factory implements Factory<CrashlyticsHelper> {
  private final Provider<String> idProvider;

  public CrashlyticsHelper_Factory(Provider<String> idProvider) {  
    assert idProvider != null;
    this.idProvider = idProvider;
  }

  @Override
  public CrashlyticsHelper get() {  
    return new CrashlyticsHelper(idProvider.get());
  }

  public static Factory<CrashlyticsHelper> create(Provider<String> idProvider) {  
    return new CrashlyticsHelper_Factory(idProvider);
  }
}

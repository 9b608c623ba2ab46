/*
 * Supplies FetchResumesForDay objects to the injection graph. get() takes an ApiComponent and an
 * IUser from their providers and passes both to UsecaseModule.fetchResumesForDay, which builds the
 * fetcher with the module's date. A null result is rejected with NullPointerException.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchResumesForDay;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsecaseModule_FetchResumesForDayFactory implements Factory<FetchResumesForDay> {
  private final UsecaseModule module;
  private final Provider<ApiComponent> apiComponentProvider;
  private final Provider<IUser> userProvider;

  public UsecaseModule_FetchResumesForDayFactory(UsecaseModule module, Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public FetchResumesForDay get() {
    // Both providers are asked on every call, and the module builds a new FetchResumesForDay each
    // time, so two get() calls give two separate fetchers for the same date.
    FetchResumesForDay provided = module.fetchResumesForDay(apiComponentProvider.get(), userProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchResumesForDay> create(UsecaseModule module, Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    return new UsecaseModule_FetchResumesForDayFactory(module, apiComponentProvider, userProvider);
  }
}

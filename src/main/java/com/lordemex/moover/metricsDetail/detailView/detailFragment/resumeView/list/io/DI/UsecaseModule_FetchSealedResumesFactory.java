/*
 * Supplies FetchSealedResumes objects. Each get() draws an ApiComponent and the current IUser from
 * their providers and passes them to UsecaseModule.fetchSealedResumes, which adds the module's
 * stored date. A null result is turned into a NullPointerException.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchSealedResumes;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsecaseModule_FetchSealedResumesFactory implements Factory<FetchSealedResumes> {
  private final UsecaseModule module;
  private final Provider<ApiComponent> apiComponentProvider;
  private final Provider<IUser> userProvider;

  public UsecaseModule_FetchSealedResumesFactory(UsecaseModule module, Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public FetchSealedResumes get() {
    // Since the module constructs a fresh FetchSealedResumes on each call and nothing is cached
    // here, every get() returns a distinct instance sharing the module's single date.
    FetchSealedResumes provided = module.fetchSealedResumes(apiComponentProvider.get(), userProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchSealedResumes> create(UsecaseModule module, Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    return new UsecaseModule_FetchSealedResumesFactory(module, apiComponentProvider, userProvider);
  }
}

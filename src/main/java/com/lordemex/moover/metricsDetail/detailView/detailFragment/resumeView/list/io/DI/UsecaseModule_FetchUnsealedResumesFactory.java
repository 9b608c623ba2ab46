/*
 * Supplies FetchUnsealedResumes objects. get() collects an ApiComponent and an IUser from the two
 * providers and hands them to UsecaseModule.fetchUnsealedResumes, which pairs them with the
 * module's date. The result is checked so a null never leaves this factory.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchUnsealedResumes;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsecaseModule_FetchUnsealedResumesFactory implements Factory<FetchUnsealedResumes> {
  private final UsecaseModule module;
  private final Provider<ApiComponent> apiComponentProvider;
  private final Provider<IUser> userProvider;

  public UsecaseModule_FetchUnsealedResumesFactory(UsecaseModule module, Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public FetchUnsealedResumes get() {
    // The providers are consulted anew on each call, and the module returns a newly constructed
    // fetcher every time, so repeated get() calls never share a FetchUnsealedResumes.
    FetchUnsealedResumes provided = module.fetchUnsealedResumes(apiComponentProvider.get(), userProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchUnsealedResumes> create(UsecaseModule module, Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    return new UsecaseModule_FetchUnsealedResumesFactory(module, apiComponentProvider, userProvider);
  }
}

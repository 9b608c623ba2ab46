/*
 * Wraps ReaderModule.metricsReader() as a Provider for the graph. The constructor keeps the module
 * plus the user and context providers. Each get() resolves both providers and calls the module
 * method, so each call also builds a new strategies component inside the module. A null result is
 * rejected with NullPointerException. create() is a static shorthand for the constructor.
 */
package com.lordemex.moover.statistics.DI.module;

import android.content.Context;

import com.lordemex.moover.statistics.manager.reader.MetricsReader;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderModule_MetricsReaderFactory implements Factory<MetricsReader> {
  private final ReaderModule module;

  private final Provider<IUser> userProvider;

  private final Provider<Context> contextProvider;

  public ReaderModule_MetricsReaderFactory(
      ReaderModule module,
      Provider<IUser> userProvider,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MetricsReader get() {
    // The user is resolved before the context, matching the module method's parameter order.
    MetricsReader provided = module.metricsReader(userProvider.get(), contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MetricsReader> create(
      ReaderModule module,
      Provider<IUser> userProvider,
      Provider<Context> contextProvider) {
    return new ReaderModule_MetricsReaderFactory(module, userProvider, contextProvider);
  }
}

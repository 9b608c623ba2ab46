/*
 * Creates a LoggedMoover on each get() by pulling an IUser and a UserLogger from the two
 * providers. Nothing is cached here, so repeated calls give separate decorators.
 */
package com.lordemex.moover.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggedMoover_Factory implements Factory<LoggedMoover> {
  private final Provider<IUser> mooverProvider;
  private final Provider<UserLogger> loggerProvider;

  public LoggedMoover_Factory(
      Provider<IUser> mooverProvider, Provider<UserLogger> loggerProvider) {
    // Null providers are caught only with assertions enabled; otherwise the failure shows up later
    // at get().
    assert mooverProvider != null;
    this.mooverProvider = mooverProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoggedMoover get() {
    return new LoggedMoover(mooverProvider.get(), loggerProvider.get());
  }

  public static Factory<LoggedMoover> create(
      Provider<IUser> mooverProvider, Provider<UserLogger> loggerProvider) {
    return new LoggedMoover_Factory(mooverProvider, loggerProvider);
  }
}

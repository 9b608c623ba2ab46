/*
 * Provider for AcceptSpeditionStrategyRetrofit that, on every get(), resolves an ApiComponent and
 * a CurrentSpeditionManager from their providers and passes them to
 * UserIOStrategiesModule.acceptSpeditionRetrofit. No result is cached. A null returned by the
 * module becomes a NullPointerException.
 */
package com.lordemex.moover.user.DI.module;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.io.eldavik.mooves.strategies.AcceptSpeditionStrategyRetrofit;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserIOStrategiesModule_AcceptSpeditionRetrofitFactory implements Factory<AcceptSpeditionStrategyRetrofit> {
  private final UserIOStrategiesModule module;
  private final Provider<ApiComponent> apiComponentProvider;

  private final Provider<CurrentSpeditionManager> managerProvider;

  public UserIOStrategiesModule_AcceptSpeditionRetrofitFactory(UserIOStrategiesModule module,
                                                               Provider<ApiComponent> apiComponentProvider, Provider<CurrentSpeditionManager> managerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;

    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public AcceptSpeditionStrategyRetrofit get() {
    // Both dependencies are resolved again on each call, in argument order: the API component
    // first, then the manager.
    AcceptSpeditionStrategyRetrofit provided =
        module.acceptSpeditionRetrofit(apiComponentProvider.get(), managerProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AcceptSpeditionStrategyRetrofit> create(
      UserIOStrategiesModule module, Provider<ApiComponent> apiComponentProvider,Provider<CurrentSpeditionManager> managerProvider) {
    return new UserIOStrategiesModule_AcceptSpeditionRetrofitFactory(module, apiComponentProvider,managerProvider);
  }
}

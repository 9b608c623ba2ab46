/*
 * Wires the app's object graph: an application Context and an ApiComponent sit at the top, and
 * separate components for user management, metrics, shifts, resume fetching and shipping are built
 * on demand beneath them. Construction goes through Builder, which requires a RootModule and falls
 * back to a new ApiModule, after which initialize sets up the two top-level providers that every
 * nested component reads through DaggerApplicationComponent.this. Each feature accessor builds a
 * fresh inner component that creates its own module objects, takes the caller's UserModule where
 * needed, and chains factories so one provider's output feeds the next. Caching happens only where
 * ScopedProvider wraps a factory: the Context for the whole component, and every shipping provider
 * except the user one within a single shipping component.
 */
package com.lordemex.moover.DI.components;

import android.content.Context;

import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.ApiModule_ComponentFactory;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.modules.RootModule_ProvideApplicationContextFactory;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI.FetchResumesComponent;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI.UsecaseModule;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI.UsecaseModule_FetchResumesForDayFactory;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI.UsecaseModule_FetchSealedResumesFactory;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI.UsecaseModule_FetchUnsealedResumesFactory;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchResumesForDay;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchSealedResumes;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchUnsealedResumes;
import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.checkin.ShiftCheckinManager;
import com.lordemex.moover.shifts.domain.implementations.DI.ShiftComponent;
import com.lordemex.moover.shifts.domain.implementations.DI.ShiftModule;
import com.lordemex.moover.shifts.domain.implementations.DI.ShiftModule_BaasBookingShiftsStrategiesComponentFactory;
import com.lordemex.moover.shifts.domain.implementations.DI.ShiftModule_BookingManagerFactory;
import com.lordemex.moover.shifts.domain.implementations.DI.ShiftModule_CheckinManagerFactory;
import com.lordemex.moover.shifts.domain.implementations.DI.ShiftModule_CheckinStrategiesComponentFactory;
import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI.BaasBookingShiftsStrategiesComponent;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI.BaasCheckinStrategiesComponent;
import com.lordemex.moover.shipping.DI.ShippingComponent;
import com.lordemex.moover.shipping.DI.ShippingManagerModule;
import com.lordemex.moover.shipping.DI.ShippingManagerModule_ShippingManagerFactory;
import com.lordemex.moover.shipping.DI.ShippingManagerUsecasesModule;
import com.lordemex.moover.shipping.DI.ShippingManagerUsecasesModule_AdvanceShippingFactory;
import com.lordemex.moover.shipping.DI.ShippingManagerUsecasesModule_CompleteShippingFactory;
import com.lordemex.moover.shipping.DI.ShippingManagerUsecasesModule_FetchShippingFactory;
import com.lordemex.moover.shipping.DI.ShippingModule;
import com.lordemex.moover.shipping.DI.ShippingModule_CartViewModelFactory;
import com.lordemex.moover.shipping.DI.ShippingModule_MapViewModelFactory;
import com.lordemex.moover.shipping.DI.ShippingModule_ShippingAdvancerViewModelFactory;
import com.lordemex.moover.shipping.DI.ShippingModule_ShippingInfoViewModelFactory;
import com.lordemex.moover.shipping.DI.ShippingModule_ShippingStatusViewModelFactory;
import com.lordemex.moover.shipping.DI.ShippingModule_ShippingSignerViewModelFactory;
import com.lordemex.moover.shipping.DI.ShippingModule_ShippingPhaseInfoViewModelFactory;
import com.lordemex.moover.shipping.DI.ShippingModule_UserActionVMFactory;
import com.lordemex.moover.shipping.DI.ShippingUsecasesModule;
import com.lordemex.moover.shipping.DI.ShippingUsecasesModule_AdvanceShippingFactory;
import com.lordemex.moover.shipping.DI.ShippingUsecasesModule_FetchItemsFactory;
import com.lordemex.moover.shipping.DI.ShippingUsecasesModule_FetchShippingInfoFactory;
import com.lordemex.moover.shipping.DI.ShippingUsecasesModule_FetchShippingPhaseInfoFactory;
import com.lordemex.moover.shipping.DI.ShippingUsecasesModule_SignShippingFactory;
import com.lordemex.moover.shipping.action.UserActionVM;
import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.domain.usecase.AdvanceShipping;
import com.lordemex.moover.shipping.domain.usecase.CompleteShipping;
import com.lordemex.moover.shipping.domain.usecase.FetchShipping;
import com.lordemex.moover.shipping.statusViewModel.ShippingStatusViewModel;
import com.lordemex.moover.shipping.views.advancer.viewmodel.ShippingAdvancerViewModel;
import com.lordemex.moover.shipping.views.card.info.model.FetchShippingInfo;
import com.lordemex.moover.shipping.views.card.info.viewmodel.ShippingGlobalInfoViewModel;
import com.lordemex.moover.shipping.views.card.map.MapViewModel;
import com.lordemex.moover.shipping.views.card.status.model.FetchShippingPhaseInfo;
import com.lordemex.moover.shipping.views.card.status.viewmodel.ShippingPhaseInfoViewModel;
import com.lordemex.moover.shipping.views.cart.model.FetchItems;
import com.lordemex.moover.shipping.views.cart.viewModel.ICartViewModel;
import com.lordemex.moover.shipping.views.signing.model.SignShipping;
import com.lordemex.moover.shipping.views.signing.viewmodel.ShippingSignerViewModel;
import com.lordemex.moover.statistics.DI.component.MetricsComponent;
import com.lordemex.moover.statistics.DI.component.SpeditionMetricsComponent;
import com.lordemex.moover.statistics.DI.module.MetricsHubModule;
import com.lordemex.moover.statistics.DI.module.MetricsHubModule_AggregatedMetricFactory;
import com.lordemex.moover.statistics.DI.module.MetricsHubModule_ManagerFactory;
import com.lordemex.moover.statistics.DI.module.ReaderModule;
import com.lordemex.moover.statistics.DI.module.ReaderModule_MetricsReaderFactory;
import com.lordemex.moover.statistics.DI.module.SpeditionMetricsModule;
import com.lordemex.moover.statistics.DI.module.SpeditionMetricsModule_ProvideStatisticLoggerFactory;
import com.lordemex.moover.statistics.DI.module.UserMetricsModule;
import com.lordemex.moover.statistics.DI.module.UserMetricsModule_MetricsAnalyzerFactory;
import com.lordemex.moover.statistics.manager.IMetricsHub;
import com.lordemex.moover.statistics.manager.MetricsHub;
import com.lordemex.moover.statistics.manager.MetricsHub_Factory;
import com.lordemex.moover.statistics.manager.aggregator.model.IAggregatedMetric;
import com.lordemex.moover.statistics.manager.aggregator.visitor.StatisticsAggregator_Factory;
import com.lordemex.moover.statistics.manager.reader.MetricsReader;
import com.lordemex.moover.statistics.profile.IUserMetricsAnalyzer;
import com.lordemex.moover.statistics.speditions.ISpeditionStatisticsLogger;
import com.lordemex.moover.user.DI.component.UserManagerComponent;
import com.lordemex.moover.user.DI.component.UserManagerStrategiesComponent;
import com.lordemex.moover.user.DI.module.UserManagerModule;
import com.lordemex.moover.user.DI.module.UserManagerModule_ComponentFactory;
import com.lordemex.moover.user.DI.module.UserManagerModule_ProvideUserManagerFactory;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.DI.module.UserModule_UserFactory;
import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.management.IUserManager;
import com.lordemex.moover.user.management.managers.eldavik.EldavikUserManager;
import com.lordemex.moover.user.management.managers.eldavik.EldavikUserManager_Factory;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), since the constructor is private; the outer providers
 * are fully set before any inner component can be created, because inner components are only made
 * through instance methods.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wrapped in ScopedProvider, so the first get() builds the Context from RootModule and every
   * later get(), from this class or any nested component, returns that same object.
   */
  private Provider<Context> provideApplicationContextProvider;
  /**
   * Not wrapped in ScopedProvider, so nothing in this class caches the ApiComponent between get()
   * calls; the metrics, resume and shipping components all read this same provider.
   */
  private Provider<ApiComponent> componentProvider;

  private DaggerApplicationComponent(Builder builder) {
    // The assert only runs when JVM assertions are enabled; in practice Builder.build() is the
    // sole caller and always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Must be assigned before componentProvider: the next statement passes this field's current
    // value into the API factory, so swapping the two would hand that factory a null provider.
    this.provideApplicationContextProvider =
        ScopedProvider.create(RootModule_ProvideApplicationContextFactory.create(builder.rootModule));
    // The ApiComponent factory receives the scoped Context provider, so whatever it builds shares
    // the one application Context.
    this.componentProvider =
        ApiModule_ComponentFactory.create(
            builder.apiModule, provideApplicationContextProvider);
  }

  @Override
  public ApiComponent apiComponent() {
    // Goes through the unscoped factory each time, so two calls make two requests to ApiModule's
    // factory rather than reusing a stored result.
    return componentProvider.get();
  }

  @Override
  public Context context() {
    // Returns the single cached Context; whichever first get() runs, here or inside a nested
    // component, is the one that reaches RootModule.
    return provideApplicationContextProvider.get();
  }

  @Override
  public UserManagerComponent userComponent() {
    // Every call builds a new UserManagerComponentImpl with its own UserManagerModule and
    // providers, so a caller that wants one shared user manager graph must hold on to the returned
    // component.
    return new UserManagerComponentImpl();
  }

  @Override
  public MetricsComponent metricsComponent(UserModule userModule) {
    // Each call builds a separate metrics graph around the given UserModule; a null module fails
    // in the inner constructor with a NullPointerException before any provider exists.
    return new MetricsComponentImpl(userModule);
  }

  @Override
  public ShiftComponent shiftsComponent(UserModule userModule) {
    // Like metricsComponent, each call yields an independent shift graph, and a null UserModule
    // throws NullPointerException.
    return new ShiftComponentImpl(userModule);
  }

  @Override
  public FetchResumesComponent fetchResumesComponent(
      UserModule userModule, UsecaseModule usecaseModule) {
    // Both modules are required; the inner constructor checks userModule first, so passing two
    // nulls throws on the userModule check.
    return new FetchResumesComponentImpl(userModule, usecaseModule);
  }

  @Override
  public ShippingComponent shippingComponent(
      UserModule userModule, ShippingManagerModule shippingManagerModule) {
    // The scoped caches live inside the returned component, so view models are shared only among
    // callers holding the same ShippingComponent; calling this twice yields two components with
    // two separate ShippingManager instances.
    return new ShippingComponentImpl(userModule, shippingManagerModule);
  }

  /**
   * Collects the two top-level modules; setters return the builder for chaining and build() checks
   * what was collected.
   */
  public static final class Builder {
    private RootModule rootModule;
    private ApiModule apiModule;

    private Builder() {}

    /**
     * apiModule falls back to a new ApiModule while rootModule has no default:
     * builder().rootModule(r).build() succeeds with a fresh ApiModule, whereas builder().build()
     * throws IllegalStateException. The default ApiModule is stored on the builder before the
     * rootModule check, even when that check then fails.
     */
    public ApplicationComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (rootModule == null) {
        throw new IllegalStateException("rootModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null when set, with a NullPointerException carrying the text "apiModule", so build()
     * only ever sees an explicitly set module or none.
     */
    public Builder apiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    /**
     * Same null rule as apiModule; calling this is the only way to pass the rootModule requirement
     * in build().
     */
    public Builder rootModule(RootModule rootModule) {
      if (rootModule == null) {
        throw new NullPointerException("rootModule");
      }
      this.rootModule = rootModule;
      return this;
    }
  }

  /**
   * Builds a chain from the application Context to an IUserManager: a strategies component and the
   * Context feed EldavikUserManager, which UserManagerModule then exposes through the IUserManager
   * provider.
   */
  private final class UserManagerComponentImpl implements UserManagerComponent {
    private final UserManagerModule userManagerModule;

    private Provider<UserManagerStrategiesComponent> componentProvider;
    private Provider<EldavikUserManager> eldavikUserManagerProvider;
    private Provider<IUserManager> provideUserManagerProvider;

    private UserManagerComponentImpl() {
      // The module is created here rather than passed in, and must be assigned before initialize
      // runs because every factory below reads it.
      this.userManagerModule = new UserManagerModule();
      initialize();
    }

    private void initialize() {
      // Order matters: componentProvider feeds the Eldavik factory, which in turn feeds the
      // IUserManager provider, and each field is read at the moment the next create call runs.
      this.componentProvider =
          UserManagerModule_ComponentFactory.create(
              userManagerModule, DaggerApplicationComponent.this.provideApplicationContextProvider);
      this.eldavikUserManagerProvider =
          EldavikUserManager_Factory.create(
              DaggerApplicationComponent.this.provideApplicationContextProvider,
              componentProvider);
      this.provideUserManagerProvider =
          UserManagerModule_ProvideUserManagerFactory.create(
              userManagerModule, eldavikUserManagerProvider);
    }

    @Override
    public IUserManager eldaVikUserManager() {
      // None of this component's providers is scoped, so the component itself keeps no
      // IUserManager instance between calls.
      return provideUserManagerProvider.get();
    }
  }

  /**
   * Groups the metrics graph for one UserModule: a hub fed by the aggregator, aggregated metric
   * and ApiComponent backs the analyzer, while the reader uses the user and Context, and a nested
   * component adds a spedition logger.
   */
  private final class MetricsComponentImpl implements MetricsComponent {
    private final UserModule userModule;
    private final MetricsHubModule metricsHubModule;
    private final UserMetricsModule userMetricsModule;
    private final ReaderModule readerModule;

    private Provider<IAggregatedMetric> aggregatedMetricProvider;
    private Provider<IMetricsHub> managerProvider;
    private Provider<IUser> userProvider;
    private Provider<IUserMetricsAnalyzer> metricsAnalyzerProvider;
    private Provider<MetricsReader> metricsReaderProvider;

    private MetricsComponentImpl(UserModule userModule) {
      // The UserModule is null-checked before anything is stored; the other three modules are
      // created fresh for each MetricsComponentImpl.
      if (userModule == null) {
        throw new NullPointerException();
      }
      this.userModule = userModule;
      this.metricsHubModule = new MetricsHubModule();
      this.userMetricsModule = new UserMetricsModule();
      this.readerModule = new ReaderModule();
      initialize();
    }

    private void initialize() {
      // Assigned first because both the hub manager below and the nested spedition component read
      // this provider.
      this.aggregatedMetricProvider =
          MetricsHubModule_AggregatedMetricFactory.create(metricsHubModule);
      // The hub receives an aggregator provider, the aggregated-metric provider and the shared
      // ApiComponent provider; its provider then feeds the analyzer.
      this.managerProvider =
          MetricsHubModule_ManagerFactory.create(
              metricsHubModule,
              StatisticsAggregator_Factory.create(),
              aggregatedMetricProvider,
              DaggerApplicationComponent.this.componentProvider);
      // Built from the caller's UserModule and shared by the analyzer, the reader and every
      // spedition component made from this instance.
      this.userProvider = UserModule_UserFactory.create(userModule);
      // Needs both managerProvider and userProvider already set, which the order of the steps
      // above guarantees.
      this.metricsAnalyzerProvider =
          UserMetricsModule_MetricsAnalyzerFactory.create(
              userMetricsModule, managerProvider, userProvider);
      // The reader depends on the user and the application Context, not on the hub.
      this.metricsReaderProvider =
          ReaderModule_MetricsReaderFactory.create(
              readerModule,
              userProvider,
              DaggerApplicationComponent.this.provideApplicationContextProvider);
    }

    @Override
    public IUserMetricsAnalyzer analyzer() {
      // Unscoped, so this component keeps no analyzer instance between calls.
      return metricsAnalyzerProvider.get();
    }

    @Override
    public MetricsReader reader() {
      return metricsReaderProvider.get();
    }

    @Override
    public SpeditionMetricsComponent speditionStatisticComponent(
        SpeditionMetricsModule speditionMetricsModule) {
      // Each call makes a new nested component that borrows this instance's aggregated-metric and
      // user providers.
      return new SpeditionMetricsComponentImpl(speditionMetricsModule);
    }

    /**
     * Inner class of MetricsComponentImpl, so it reads that instance's fields directly; those are
     * set because the enclosing constructor ran initialize before this constructor can be reached.
     */
    private final class SpeditionMetricsComponentImpl implements SpeditionMetricsComponent {
      private final SpeditionMetricsModule speditionMetricsModule;
      private Provider<MetricsHub> metricsHubProvider;
      private Provider<ISpeditionStatisticsLogger> provideStatisticLoggerProvider;

      private SpeditionMetricsComponentImpl(SpeditionMetricsModule speditionMetricsModule) {
        // A null module throws NullPointerException before initialize, leaving no half-built
        // providers.
        if (speditionMetricsModule == null) {
          throw new NullPointerException();
        }
        this.speditionMetricsModule = speditionMetricsModule;
        initialize();
      }

      private void initialize() {
        // Builds a MetricsHub straight from its own factory instead of through MetricsHubModule,
        // so the logger's hub provider is separate from the analyzer's, though wired from the same
        // three inputs.
        this.metricsHubProvider =
            MetricsHub_Factory.create(
                StatisticsAggregator_Factory.create(),
                aggregatedMetricProvider,
                DaggerApplicationComponent.this.componentProvider);
        // The logger takes the hub provider above and the enclosing component's userProvider, so
        // metricsHubProvider has to be assigned first.
        this.provideStatisticLoggerProvider =
            SpeditionMetricsModule_ProvideStatisticLoggerFactory.create(
                speditionMetricsModule, metricsHubProvider, userProvider);
      }

      @Override
      public ISpeditionStatisticsLogger speditionLogger() {
        // Unscoped, so this component keeps no logger instance between calls.
        return provideStatisticLoggerProvider.get();
      }
    }
  }

  /**
   * Produces a booking manager and a check-in manager for one user, each backed by its own
   * strategies component built from the application Context.
   */
  private final class ShiftComponentImpl implements ShiftComponent {
    private final UserModule userModule;
    private final ShiftModule shiftModule;

    private Provider<BaasBookingShiftsStrategiesComponent>
        baasBookingShiftsStrategiesComponentProvider;
    private Provider<IUser> userProvider;
    private Provider<ShiftBookingManager> bookingManagerProvider;
    private Provider<BaasCheckinStrategiesComponent> checkinStrategiesComponentProvider;
    private Provider<ShiftCheckinManager> checkinManagerProvider;

    private ShiftComponentImpl(UserModule userModule) {
      if (userModule == null) {
        // UserModule is the only argument and is null-checked before the module and providers are
        // created.
        throw new NullPointerException();
      }
      this.userModule = userModule;
      this.shiftModule = new ShiftModule();
      initialize();
    }

    private void initialize() {
      // Booking and check-in each get their own strategies component, both built from the
      // application Context.
      this.baasBookingShiftsStrategiesComponentProvider =
          ShiftModule_BaasBookingShiftsStrategiesComponentFactory.create(
              shiftModule, DaggerApplicationComponent.this.provideApplicationContextProvider);
      this.userProvider = UserModule_UserFactory.create(userModule);
      // The booking manager needs the strategies component and the user, so both providers above
      // must already be assigned.
      this.bookingManagerProvider =
          ShiftModule_BookingManagerFactory.create(
              shiftModule, baasBookingShiftsStrategiesComponentProvider, userProvider);
      this.checkinStrategiesComponentProvider =
          ShiftModule_CheckinStrategiesComponentFactory.create(
              shiftModule, DaggerApplicationComponent.this.provideApplicationContextProvider);
      // The check-in manager is given only its strategies component and no user provider.
      this.checkinManagerProvider =
          ShiftModule_CheckinManagerFactory.create(
              shiftModule, checkinStrategiesComponentProvider);
    }

    @Override
    public ShiftBookingManager bookingManager() {
      // Unscoped, so this component keeps no booking manager instance between calls.
      return bookingManagerProvider.get();
    }

    @Override
    public ShiftCheckinManager checkInManager() {
      return checkinManagerProvider.get();
    }
  }

  /**
   * Supplies three resume use cases that share one user provider and the application's
   * ApiComponent provider.
   */
  private final class FetchResumesComponentImpl implements FetchResumesComponent {

    private final UserModule userModule;
    private final UsecaseModule usecaseModule;

    private Provider<IUser> userProvider;
    private Provider<FetchResumesForDay> fetchResumesForDayProvider;
    private Provider<FetchSealedResumes> fetchSealedResumesProvider;
    private Provider<FetchUnsealedResumes> fetchUnsealedResumesProvider;

    private FetchResumesComponentImpl(UserModule userModule, UsecaseModule usecaseModule) {
      if (userModule == null) {
        throw new NullPointerException();
      }
      this.userModule = userModule;
      if (usecaseModule == null) {
        throw new NullPointerException();
      }
      this.usecaseModule = usecaseModule;
      initialize();
    }

    private void initialize() {
      // Assigned first because all three use-case factories below take it alongside the
      // ApiComponent provider.
      this.userProvider = UserModule_UserFactory.create(userModule);
      // The three use cases get identical inputs and differ only in which UsecaseModule method
      // builds them.
      this.fetchResumesForDayProvider =
          UsecaseModule_FetchResumesForDayFactory.create(
              usecaseModule, DaggerApplicationComponent.this.componentProvider, userProvider);
      this.fetchSealedResumesProvider =
          UsecaseModule_FetchSealedResumesFactory.create(
              usecaseModule, DaggerApplicationComponent.this.componentProvider, userProvider);
      this.fetchUnsealedResumesProvider =
          UsecaseModule_FetchUnsealedResumesFactory.create(
              usecaseModule, DaggerApplicationComponent.this.componentProvider, userProvider);
    }

    @Override
    public FetchResumesForDay fetchResumesForDay() {
      // Unscoped, so this component keeps no use-case instance between calls.
      return fetchResumesForDayProvider.get();
    }

    @Override
    public FetchSealedResumes fetchSealedResumes() {
      return fetchSealedResumesProvider.get();
    }

    @Override
    public FetchUnsealedResumes fetchUnsealedResumes() {
      return fetchUnsealedResumesProvider.get();
    }
  }

  /**
   * Builds one shipping session graph: three domain use cases feed a single ShippingManager, and
   * each view model reaches that manager either directly or through a view-level use case built
   * from it.
   */
  private final class ShippingComponentImpl implements ShippingComponent {
    private final UserModule userModule;
    private final ShippingManagerModule shippingManagerModule;
    private final ShippingModule shippingModule;
    private final ShippingUsecasesModule shippingUsecasesModule;
    private final ShippingManagerUsecasesModule shippingManagerUsecasesModule;

    private Provider<FetchShipping> fetchShippingProvider;
    private Provider<AdvanceShipping> advanceShippingProvider;
    private Provider<IUser> userProvider;
    private Provider<CompleteShipping> completeShippingProvider;
    private Provider<ShippingManager> shippingManagerProvider;
    private Provider<ShippingStatusViewModel> shippingStatusViewModelProvider;
    /**
     * Two AdvanceShipping types coexist: the domain use case in advanceShippingProvider feeds the
     * ShippingManager, while this view-level one is built from the manager and feeds the advancer
     * view model.
     */
    private Provider<com.lordemex.moover.shipping.views.advancer.viewmodel.AdvanceShipping>
        advanceShippingProvider1;
    private Provider<ShippingAdvancerViewModel> shippingAdvancerViewModelProvider;
    private Provider<FetchShippingPhaseInfo> fetchShippingPhaseInfoProvider;
    private Provider<ShippingPhaseInfoViewModel> shippingPhaseInfoViewModelProvider;
    private Provider<FetchShippingInfo> fetchShippingInfoProvider;
    private Provider<ShippingGlobalInfoViewModel> shippingInfoViewModelProvider;
    private Provider<SignShipping> signShippingProvider;
    private Provider<ShippingSignerViewModel> shippingSignerViewModelProvider;
    private Provider<FetchItems> fetchItemsProvider;
    private Provider<ICartViewModel> cartViewModelProvider;
    private Provider<MapViewModel> mapViewModelProvider;
    private Provider<UserActionVM> userActionVMProvider;

    private ShippingComponentImpl(
        UserModule userModule, ShippingManagerModule shippingManagerModule) {
      // Both caller modules are null-checked in turn; the remaining three modules are created
      // fresh for each ShippingComponentImpl.
      if (userModule == null) {
        throw new NullPointerException();
      }
      this.userModule = userModule;
      if (shippingManagerModule == null) {
        throw new NullPointerException();
      }
      this.shippingManagerModule = shippingManagerModule;
      this.shippingModule = new ShippingModule();
      this.shippingUsecasesModule = new ShippingUsecasesModule();
      this.shippingManagerUsecasesModule = new ShippingManagerUsecasesModule();
      initialize();
    }

    private void initialize() {
      // Every provider here except userProvider is wrapped in ScopedProvider, so within one
      // component each object is built on its first get() and then shared.
      this.fetchShippingProvider =
          ScopedProvider.create(
              ShippingManagerUsecasesModule_FetchShippingFactory.create(
                  shippingManagerUsecasesModule, DaggerApplicationComponent.this.componentProvider));
      this.advanceShippingProvider =
          ScopedProvider.create(
              ShippingManagerUsecasesModule_AdvanceShippingFactory.create(
                  shippingManagerUsecasesModule, DaggerApplicationComponent.this.componentProvider));
      // Left unscoped; among the manager's inputs only completeShipping takes the user.
      this.userProvider = UserModule_UserFactory.create(userModule);
      this.completeShippingProvider =
          ScopedProvider.create(
              ShippingManagerUsecasesModule_CompleteShippingFactory.create(
                  shippingManagerUsecasesModule,
                  DaggerApplicationComponent.this.componentProvider,
                  userProvider));
      // The manager is assembled from the three cached use cases plus the Context and must be
      // assigned before every step below, each of which takes it or a provider built from it.
      // Being scoped, it gives all view models of one component a single shared ShippingManager.
      this.shippingManagerProvider =
          ScopedProvider.create(
              ShippingManagerModule_ShippingManagerFactory.create(
                  shippingManagerModule,
                  fetchShippingProvider,
                  advanceShippingProvider,
                  completeShippingProvider,
                  DaggerApplicationComponent.this.provideApplicationContextProvider));
      // The status view model reads the manager directly.
      this.shippingStatusViewModelProvider =
          ScopedProvider.create(
              ShippingModule_ShippingStatusViewModelFactory.create(shippingModule, shippingManagerProvider));
      // Wraps the shared manager in the view-level AdvanceShipping use case consumed by the
      // advancer view model.
      this.advanceShippingProvider1 =
          ScopedProvider.create(
              ShippingUsecasesModule_AdvanceShippingFactory.create(
                  shippingUsecasesModule, shippingManagerProvider));
      // Must follow advanceShippingProvider1, whose value this factory receives.
      this.shippingAdvancerViewModelProvider =
          ScopedProvider.create(
              ShippingModule_ShippingAdvancerViewModelFactory.create(
                  shippingModule, advanceShippingProvider1));
      // Phase info follows the same pattern as the other cards: a use case built from the manager,
      // then a view model built from that use case.
      this.fetchShippingPhaseInfoProvider =
          ScopedProvider.create(
              ShippingUsecasesModule_FetchShippingPhaseInfoFactory.create(
                  shippingUsecasesModule, shippingManagerProvider));
      // Provides the ShippingPhaseInfoViewModel returned by shippinhPhaseInfoViewModel().
      this.shippingPhaseInfoViewModelProvider =
          ScopedProvider.create(
              ShippingModule_ShippingPhaseInfoViewModelFactory.create(
                  shippingModule, fetchShippingPhaseInfoProvider));
      // Use case for the global info card, built from the shared manager and consumed by
      // shippingInfoViewModelProvider.
      this.fetchShippingInfoProvider =
          ScopedProvider.create(
              ShippingUsecasesModule_FetchShippingInfoFactory.create(
                  shippingUsecasesModule, shippingManagerProvider));
      this.shippingInfoViewModelProvider =
          ScopedProvider.create(
              ShippingModule_ShippingInfoViewModelFactory.create(
                  shippingModule, fetchShippingInfoProvider));
      // Signing use case from the manager; the signer view model below depends on it being set
      // first.
      this.signShippingProvider =
          ScopedProvider.create(
              ShippingUsecasesModule_SignShippingFactory.create(
                  shippingUsecasesModule, shippingManagerProvider));
      this.shippingSignerViewModelProvider =
          ScopedProvider.create(
              ShippingModule_ShippingSignerViewModelFactory.create(
                  shippingModule, signShippingProvider));
      // The cart's item use case comes from the manager; the cart view model is exposed through
      // its ICartViewModel interface.
      this.fetchItemsProvider =
          ScopedProvider.create(
              ShippingUsecasesModule_FetchItemsFactory.create(
                  shippingUsecasesModule, shippingManagerProvider));
      this.cartViewModelProvider =
          ScopedProvider.create(
              ShippingModule_CartViewModelFactory.create(shippingModule, fetchItemsProvider));
      // The map and user-action view models take the manager directly, with no use case in
      // between.
      this.mapViewModelProvider =
          ScopedProvider.create(
              ShippingModule_MapViewModelFactory.create(shippingModule, shippingManagerProvider));
      this.userActionVMProvider =
          ScopedProvider.create(
              ShippingModule_UserActionVMFactory.create(shippingModule, shippingManagerProvider));
    }

    @Override
    public ShippingStatusViewModel shippingStatusViewModel() {
      // Repeated calls on the same component return the same view model; for example, calling
      // shippingStatusViewModel() twice gives one instance.
      return shippingStatusViewModelProvider.get();
    }

    @Override
    public ShippingAdvancerViewModel shippingAdvancerViewModel() {
      return shippingAdvancerViewModelProvider.get();
    }

    @Override
    public ShippingPhaseInfoViewModel shippinhPhaseInfoViewModel() {
      // Returns the cached phase-info view model built from fetchShippingPhaseInfoProvider.
      return shippingPhaseInfoViewModelProvider.get();
    }

    @Override
    public ShippingGlobalInfoViewModel shippingInfoViewModel() {
      return shippingInfoViewModelProvider.get();
    }

    @Override
    public ShippingSignerViewModel shippingSignerViewModel() {
      return shippingSignerViewModelProvider.get();
    }

    @Override
    public ICartViewModel cartViewModel() {
      return cartViewModelProvider.get();
    }

    @Override
    public MapViewModel mapViewModel() {
      return mapViewModelProvider.get();
    }

    @Override
    public UserActionVM userActionVm() {
      // Cached like the others, so every caller of one component shares a single UserActionVM tied
      // to the same manager.
      return userActionVMProvider.get();
    }
  }
}

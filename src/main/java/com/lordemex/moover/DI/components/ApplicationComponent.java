/*
 * Root Dagger component, scoped with AppScope and built from ApiModule and RootModule, that
 * exposes the application Context and an ApiComponent and creates the user, metrics, resume, shift
 * and shipping subcomponents. The methods that take module arguments build a new subcomponent on
 * each call from the modules passed in, so callers supply the user and other per-call state
 * themselves.
 */
package com.lordemex.moover.DI.components;

import android.content.Context;

import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI.FetchResumesComponent;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI.UsecaseModule;
import com.lordemex.moover.shifts.domain.implementations.DI.ShiftComponent;
import com.lordemex.moover.shipping.DI.ShippingComponent;
import com.lordemex.moover.shipping.DI.ShippingManagerModule;
import com.lordemex.moover.statistics.DI.component.MetricsComponent;
import com.lordemex.moover.user.DI.component.UserManagerComponent;
import com.lordemex.moover.user.DI.module.UserModule;

import dagger.Component;

@AppScope
@Component(modules = {ApiModule.class, RootModule.class})
public interface ApplicationComponent {
    Context context();

    // Comes from ApiModule.component, which reads the server resources and the current BaasUser
    // token each time it runs.
    ApiComponent apiComponent();

    UserManagerComponent userComponent();

    MetricsComponent metricsComponent(UserModule module);

    FetchResumesComponent fetchResumesComponent(UserModule module, UsecaseModule usecaseModule);

    ShiftComponent shiftsComponent(UserModule module);

    ShippingComponent shippingComponent(UserModule userModule, ShippingManagerModule shippingManagerModule);
}

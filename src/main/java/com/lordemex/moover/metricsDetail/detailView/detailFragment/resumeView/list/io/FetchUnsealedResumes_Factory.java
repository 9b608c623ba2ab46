/*
 * Dagger factory that builds a FetchUnsealedResumes from a provided ApiComponent, Date and IUser
 * and then applies member injection. Because the providers are asked on every get, each use case
 * sees whatever date and user they supply at that moment, and builds its own Retrofit service.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.IUser;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.Date;

import javax.inject.Provider;

public final  class FetchUnsealedResumes_Factory  implements Factory<FetchUnsealedResumes> {

    private final MembersInjector<FetchUnsealedResumes> membersInjector;
    private final Provider<ApiComponent> apiComponentProvider;
    private final Provider<Date> dateProvider;
    private final Provider<IUser> userProvider;

    public FetchUnsealedResumes_Factory(MembersInjector<FetchUnsealedResumes> membersInjector,
                                        Provider<ApiComponent> apiComponentProvider,
                                        Provider<Date> dateProvider,
                                        Provider<IUser> userProvider)
    {
        // These null checks take effect only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiComponentProvider != null;
        this.apiComponentProvider = apiComponentProvider;
        assert dateProvider != null;
        this.dateProvider = dateProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    @Override
    public FetchUnsealedResumes get()
    {
        // The arguments follow the constructor's order: component, date, user.
        FetchUnsealedResumes instance = new FetchUnsealedResumes(
                apiComponentProvider.get(), dateProvider.get(), userProvider.get());
        // Injection of members comes after construction, so the constructor cannot depend on
        // injected fields.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that only wraps the arguments in a new factory.
     */
    public static Factory<FetchUnsealedResumes> create(MembersInjector<FetchUnsealedResumes> membersInjector,
                                                       Provider<ApiComponent> apiComponentProvider,
                                                       Provider<Date> dateProvider,
                                                       Provider<IUser> userProvider)
    {
        return new FetchUnsealedResumes_Factory(membersInjector, apiComponentProvider, dateProvider, userProvider);
    }
}

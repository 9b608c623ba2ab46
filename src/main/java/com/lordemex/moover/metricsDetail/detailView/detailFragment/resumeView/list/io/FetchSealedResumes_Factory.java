/*
 * Dagger factory that builds a FetchSealedResumes from a provided ApiComponent, Date and IUser and
 * then applies member injection. Nothing is cached, so each get yields a separate use case with
 * its own Retrofit service and query.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.IUser;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.Date;

import javax.inject.Provider;

public final  class FetchSealedResumes_Factory  implements Factory<FetchSealedResumes> {
    private final MembersInjector<FetchSealedResumes> membersInjector;
    private final Provider<ApiComponent> apiComponentProvider;
    private final Provider<Date> dateProvider;
    private final Provider<IUser> userProvider;

    public FetchSealedResumes_Factory(MembersInjector<FetchSealedResumes> membersInjector,
                                      Provider<ApiComponent> apiComponentProvider,
                                      Provider<Date> dateProvider,
                                      Provider<IUser> userProvider)
    {
        // Asserted only when Java assertions are enabled; otherwise a null provider is stored and
        // fails later, in get.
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
    public FetchSealedResumes get()
    {
        // Component, date and user are fetched in the order the constructor expects them.
        FetchSealedResumes instance = new FetchSealedResumes(
                apiComponentProvider.get(), dateProvider.get(), userProvider.get());
        // Member injection runs on the finished instance, after the constructor has already built
        // the service.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that only wraps the arguments in a new factory.
     */
    public static Factory<FetchSealedResumes> create(MembersInjector<FetchSealedResumes> membersInjector,
                                                     Provider<ApiComponent> apiComponentProvider,
                                                     Provider<Date> dateProvider,
                                                     Provider<IUser> userProvider) {
        return new FetchSealedResumes_Factory(membersInjector, apiComponentProvider, dateProvider, userProvider);
    }
}

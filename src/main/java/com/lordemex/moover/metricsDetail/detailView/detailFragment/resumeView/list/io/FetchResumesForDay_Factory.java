/*
 * Dagger factory that builds a FetchResumesForDay from a provided ApiComponent, Date and IUser and
 * then runs member injection on it. Each get asks all three providers afresh, so every call makes
 * a new use case, and with it a new Retrofit service.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.IUser;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.Date;

import javax.inject.Provider;

public final  class FetchResumesForDay_Factory  implements Factory<FetchResumesForDay> {
    private final MembersInjector<FetchResumesForDay> membersInjector;
    private final Provider<ApiComponent> apiComponentProvider;
    private final Provider<Date> dateProvider;
    private final Provider<IUser> userProvider;

    public FetchResumesForDay_Factory(MembersInjector<FetchResumesForDay> membersInjector,
                                      Provider<ApiComponent> apiComponentProvider,
                                      Provider<Date> dateProvider,
                                      Provider<IUser> userProvider)
    {
        // These null checks run only when Java assertions are enabled.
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
    public FetchResumesForDay get()
    {
        // The providers are read in constructor parameter order: component, date, user.
        FetchResumesForDay instance = new FetchResumesForDay(
                apiComponentProvider.get(), dateProvider.get(), userProvider.get());
        // Member injection happens after the constructor, so the constructor cannot rely on
        // injected fields.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that only wraps the arguments in a new factory.
     */
    public static Factory<FetchResumesForDay> create(MembersInjector<FetchResumesForDay> membersInjector,
                                                     Provider<ApiComponent> apiComponentProvider,
                                                     Provider<Date> dateProvider,
                                                     Provider<IUser> userProvider)
    {
        return new FetchResumesForDay_Factory(membersInjector, apiComponentProvider, dateProvider, userProvider);
    }
}

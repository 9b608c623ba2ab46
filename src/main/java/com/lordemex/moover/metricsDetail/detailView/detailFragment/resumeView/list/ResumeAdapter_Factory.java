/*
 * Dagger factory that builds a ResumeAdapter from a provided Context and then runs member
 * injection on it.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final  class ResumeAdapter_Factory  implements Factory<ResumeAdapter>
{

    private final MembersInjector<ResumeAdapter> membersInjector;
    private final Provider<Context> mContextProvider;

    public ResumeAdapter_Factory(MembersInjector<ResumeAdapter> membersInjector,
                                 Provider<Context> contextProvider)
    {
        // These checks run only when Java assertions are enabled; otherwise a null argument is
        // stored as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.mContextProvider = contextProvider;
    }

    @Override
    public ResumeAdapter get() {
        ResumeAdapter instance = new ResumeAdapter(mContextProvider.get());
        // Member injection runs after the constructor, so injected fields are not yet set while
        // the constructor executes.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ResumeAdapter> create(MembersInjector<ResumeAdapter> membersInjector,
                                                Provider<Context> contextProvider) {
        return new ResumeAdapter_Factory(membersInjector, contextProvider);
    }
}

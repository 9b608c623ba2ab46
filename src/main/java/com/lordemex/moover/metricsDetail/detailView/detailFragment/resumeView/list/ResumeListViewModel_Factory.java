/*
 * Dagger factory that creates a new ResumeListViewModel on each get, passing it the use case from
 * the provider.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchResumesUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class ResumeListViewModel_Factory  implements Factory<ResumeListViewModel>
{
    private final Provider<FetchResumesUsecase> usecaseProvider;

    public ResumeListViewModel_Factory(Provider<FetchResumesUsecase> usecaseProvider)
    {
        // Checked only when Java assertions are enabled.
        assert usecaseProvider != null;
        this.usecaseProvider = usecaseProvider;
    }

    @Override
    public ResumeListViewModel get() {
        // The provider is asked on every get, so whether instances share one use case depends on
        // that provider's scope.
        return new ResumeListViewModel(usecaseProvider.get());
    }

    public static Factory<ResumeListViewModel> create(Provider<FetchResumesUsecase> usecaseProvider) {
        return new ResumeListViewModel_Factory(usecaseProvider);
    }
}

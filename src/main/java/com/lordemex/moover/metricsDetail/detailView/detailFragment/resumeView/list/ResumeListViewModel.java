/*
 * View model that exposes the resumes of whichever FetchResumesUsecase is injected, passing its
 * Observable through unchanged.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchResumesUsecase;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model.Resume;

import javax.inject.Inject;

import rx.Observable;

public class ResumeListViewModel implements IResumeListViewModel
{
    private FetchResumesUsecase usecase;

    @Inject
    public ResumeListViewModel(FetchResumesUsecase usecase)
    {
        this.usecase = usecase;
    }

    @Override
    public Observable<Resume> resumes() {
        // Each call asks the use case again; no resumes are cached here.
        return usecase.fetchResumes();
    }
}

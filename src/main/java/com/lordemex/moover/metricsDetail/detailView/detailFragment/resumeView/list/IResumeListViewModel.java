/*
 * Contract for a source of resumes, delivered one at a time through an RxJava Observable.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model.Resume;

import rx.Observable;

public interface IResumeListViewModel
{
    public Observable<Resume> resumes();
}

/*
 * Contract for a source that emits resumes as an RxJava Observable, one item per resume.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model.Resume;

import rx.Observable;

public interface FetchResumesUsecase
{
    Observable<Resume> fetchResumes();
}

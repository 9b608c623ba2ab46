/*
 * Source of resume data for a view, delivered as an Observable stream.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model.Resume;

import rx.Observable;

public interface IResumeViewModel {
  Observable<Resume> resume();
}

/*
 * View model over one fixed Resume that is held in memory and never changes.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model.Resume;

import rx.Observable;

public class InMemoryResumeViewModel implements IResumeViewModel {
  private Resume resume;

  public InMemoryResumeViewModel(Resume resume) {
    this.resume = resume;
  }

  @Override
  public Observable<Resume> resume() {
    // Each subscriber gets this one resume and then completion.
    return Observable.just(resume);
  }
}

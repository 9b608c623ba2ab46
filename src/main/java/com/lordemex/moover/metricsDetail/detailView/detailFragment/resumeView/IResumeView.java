/*
 * A view that takes a view model and draws one resume from it.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView;

public interface IResumeView {
  void setViewModel(IResumeViewModel viewModel);
}

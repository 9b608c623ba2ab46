/*
 * Contract for a view that shows the resumes supplied by a list view model.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list;

public interface IResumeListView
{
    public void setViewModel(IResumeListViewModel vm);
}

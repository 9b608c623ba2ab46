/*
 * Looks up the resume list view by id in the given source and assigns it to the fragment's field.
 * On reset it sets that field back to null.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.ResumeListView;

/**
 * Binds resumeListView from the inflated fragment view.
 */
public class MetricsDetailFragment$$ViewInjector<T extends com.lordemex.moover.metricsDetail.detailView.detailFragment.MetricsDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This fails with an error naming the field when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.resume_list_view, "field 'resumeListView'");
    target.resumeListView = finder.castView(view, R.id.resume_list_view, "field 'resumeListView'");
  }

  @Override public void reset(T target) {
    target.resumeListView = null;
  }
}

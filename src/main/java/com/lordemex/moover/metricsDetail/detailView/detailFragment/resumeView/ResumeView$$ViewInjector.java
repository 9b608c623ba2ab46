/*
 * Binds the five text fields of ResumeView by id from the given source, and sets every one back to
 * null on reset so the view drops its references.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class ResumeView$$ViewInjector<T extends com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.ResumeView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error naming the field when its id is missing. So a
    // layout without any one of these five views makes binding fail instead of leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.earning, "field 'earning'");
    target.earning = finder.castView(view, R.id.earning, "field 'earning'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.kilometers, "field 'kilometers'");
    target.kilometers = finder.castView(view, R.id.kilometers, "field 'kilometers'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  @Override public void reset(T target) {
    target.earning = null;
    target.time = null;
    target.kilometers = null;
    target.name = null;
    target.address = null;
  }
}

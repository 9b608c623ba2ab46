/*
 * ButterKnife binder that finds the resume_list view in a ResumeListView's inflated layout and
 * stores it in the twoWayView field; reset clears the field again.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

import org.lucasr.twowayview.widget.TwoWayView;

public class ResumeListView$$ViewInjector<T extends ResumeListView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The required lookup fails with this description if the id is absent from the source.
        view = (View) finder.findRequiredView(source, R.id.resume_list, "field 'twoWayView'");
        target.twoWayView = (TwoWayView) finder.castView(view, R.id.resume_list, "field 'twoWayView'");
    }

    @Override public void reset(T target) {
        target.twoWayView = null;
    }
}

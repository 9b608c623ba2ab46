/*
 * Wires a ShiftView for ButterKnife.inject: it binds the four child views by id onto the target's
 * fields and routes clicks on the container to updateShift. Every lookup uses findRequiredView, so
 * the inflated layout must contain each id. reset nulls the same four fields so the target drops
 * its view references.
 */
package com.lordemex.moover.shifts.view.shiftView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ShiftView$$ViewInjector<T extends com.lordemex.moover.shifts.view.shiftView.ShiftView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.meh, "field 'time'");
    target.time = finder.castView(view, R.id.meh, "field 'time'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'wheel'");
    target.wheel = finder.castView(view, R.id.progress_wheel, "field 'wheel'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.numText, "field 'number'");
    target.number = finder.castView(view, R.id.numText, "field 'number'");
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start two
    // updateShift flows.
    view = finder.findRequiredView(source, R.id.container, "method 'updateShift'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.updateShift();
        }
      });
  }

  @Override public void reset(T target) {
    target.time = null;
    target.wheel = null;
    target.icon = null;
    target.number = null;
  }
}

/*
 * ButterKnife injector for PendingSpeditionView. inject() looks up each required child by id in
 * source and stores it, cast to its widget type, in the matching field; reset() clears those
 * fields. The id-to-field pairs must match the @InjectView annotations in PendingSpeditionView.
 */
package com.lordemex.moover.currentSpeditions.mooveView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class PendingSpeditionView$$ViewInjector<T extends PendingSpeditionView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted text
    // names the field in that failure message.
    view = (View) finder.findRequiredView(source, R.id.nameText, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.nameText, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.addressText, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.addressText, "field 'address'");
    view = (View) finder.findRequiredView(source, R.id.dateText, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.dateText, "field 'date'");
    view = (View) finder.findRequiredView(source, R.id.timeText, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.timeText, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.priceText, "field 'earning'");
    target.earning = (TextView) finder.castView(view, R.id.priceText, "field 'earning'");
    view = (View) finder.findRequiredView(source, R.id.statusTextView, "field 'status'");
    target.status = (TextView) finder.castView(view, R.id.statusTextView, "field 'status'");
    // The booleanImage id feeds the statusImage field, which PendingSpeditionView fills through
    // Picasso.
    view = (View) finder.findRequiredView(source, R.id.booleanImage, "field 'statusImage'");
    target.statusImage = (ImageView) finder.castView(view, R.id.booleanImage, "field 'statusImage'");
  }

  @Override public void reset(T target) {
    // Nulling the fields drops the target's references to the views after reset.
    target.name = null;
    target.address = null;
    target.date = null;
    target.time = null;
    target.earning = null;
    target.status = null;
    target.statusImage = null;
  }
}

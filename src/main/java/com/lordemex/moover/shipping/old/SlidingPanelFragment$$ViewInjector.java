/*
 * Connects a SlidingPanelFragment's seventeen view fields to the views in its layout and attaches
 * click handlers to three buttons. Each field is found with findRequiredView, which fails with the
 * quoted description if the id is absent, and castView casts it to the field's declared type. The
 * contact, directions and support views get DebouncingOnClickListener instances that call
 * callMoover, openMaps and callSupport on the fragment. reset nulls all seventeen fields but
 * leaves the click listeners on the views.
 */
package com.lordemex.moover.shipping.old;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;

import org.lucasr.twowayview.widget.TwoWayView;

public class SlidingPanelFragment$$ViewInjector<T extends SlidingPanelFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order, and a missing id stops injection at that point, so every field
    // after it stays unset.
    view = finder.findRequiredView(source, R.id.fabView, "field 'fabView'");
    target.fabView = finder.castView(view, R.id.fabView, "field 'fabView'");
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.addressTextView, "field 'addressTextView'");
    target.addressTextView = finder.castView(view, R.id.addressTextView, "field 'addressTextView'");
    view = finder.findRequiredView(source, R.id.calendarImageView, "field 'calendarImageView'");
    target.calendarImageView = finder.castView(view, R.id.calendarImageView, "field 'calendarImageView'");
    view = finder.findRequiredView(source, R.id.dateTextView, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.dateTextView, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.timeTextView, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.timeTextView, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.timeImageView, "field 'timeImageView'");
    target.timeImageView = finder.castView(view, R.id.timeImageView, "field 'timeImageView'");
    view = finder.findRequiredView(source, R.id.remainingTimeTextView, "field 'remainingTimeTextView'");
    target.remainingTimeTextView = finder.castView(view, R.id.remainingTimeTextView, "field 'remainingTimeTextView'");
    view = finder.findRequiredView(source, R.id.priceTextView, "field 'priceTextView'");
    target.priceTextView = finder.castView(view, R.id.priceTextView, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.buttonsLinearLayout, "field 'buttons'");
    target.buttons = finder.castView(view, R.id.buttonsLinearLayout, "field 'buttons'");
    // For button bindings the lookup description names both the field and the method, so a missing
    // view reports both. castView on the next line names only the field.
    view = finder.findRequiredView(source, R.id.contact, "field 'contact' and method 'callMoover'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    // The listener goes on the View that was found, which is the same object just stored in the
    // cast field.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // callMoover dereferences the fragment's onActionClick, so setOnActionClick must have
          // run before the first tap.
          target.callMoover();
        }
      });
    view = finder.findRequiredView(source, R.id.directions, "field 'directions' and method 'openMaps'");
    target.directions = finder.castView(view, R.id.directions, "field 'directions'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards the tap to openMaps under the same debounce and listener precondition as the
          // contact button.
          target.openMaps();
        }
      });
    view = finder.findRequiredView(source, R.id.support, "field 'support' and method 'callSupport'");
    target.support = finder.castView(view, R.id.support, "field 'support'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards the tap to callSupport under the same debounce and listener precondition.
          target.callSupport();
        }
      });
    view = finder.findRequiredView(source, R.id.listRelativeLayout, "field 'listRelativeLayout'");
    target.listRelativeLayout = finder.castView(view, R.id.listRelativeLayout, "field 'listRelativeLayout'");
    view = finder.findRequiredView(source, R.id.item_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.item_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.headerRelativeLayout, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.headerRelativeLayout, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.headerView, "field 'mHeaderView'");
  }

  /**
   * Nulling the fields releases the view references, so the fragment no longer keeps the old view
   * tree reachable. After this, any fragment setter that touches these fields would throw.
   */
  @Override public void reset(T target) {
    target.fabView = null;
    target.nameTextView = null;
    target.addressTextView = null;
    target.calendarImageView = null;
    target.dateTextView = null;
    target.timeTextView = null;
    target.timeImageView = null;
    target.remainingTimeTextView = null;
    target.priceTextView = null;
    target.buttons = null;
    target.contact = null;
    target.directions = null;
    target.support = null;
    target.listRelativeLayout = null;
    target.mRecyclerView = null;
    target.mHeader = null;
    target.mHeaderView = null;
  }
}

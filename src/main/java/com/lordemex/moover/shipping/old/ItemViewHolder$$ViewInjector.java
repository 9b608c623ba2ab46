/*
 * Binds the five view fields of an ItemViewHolder to views in its row layout, and clears them
 * again. inject looks up each id with findRequiredView, which fails with the quoted field
 * description when the view is missing. castView then converts the view to the field's declared
 * type. reset sets every field back to null.
 */
package com.lordemex.moover.shipping.old;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class ItemViewHolder$$ViewInjector<T extends ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemImageView, "field 'mItemImage'");
    target.mItemImage = finder.castView(view, R.id.itemImageView, "field 'mItemImage'");
    view = finder.findRequiredView(source, R.id.priceTextView, "field 'mPriceText'");
    target.mPriceText = finder.castView(view, R.id.priceTextView, "field 'mPriceText'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.titleTextView, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.sizeTextView, "field 'mSizeText'");
    target.mSizeText = finder.castView(view, R.id.sizeTextView, "field 'mSizeText'");
    // mQuantityText is bound through the dateTextView id, so the row layout must contain a view
    // with that id for injection to succeed.
    view = finder.findRequiredView(source, R.id.dateTextView, "field 'mQuantityText'");
    target.mQuantityText = finder.castView(view, R.id.dateTextView, "field 'mQuantityText'");
  }

  @Override public void reset(T target) {
    target.mItemImage = null;
    target.mPriceText = null;
    target.mTitleText = null;
    target.mSizeText = null;
    target.mQuantityText = null;
  }
}

/*
 * Binds the user info layout to a UserInfoFragment: it finds the two name fields by id, casts them
 * to MaterialEditText, and wires the bottom button to call advanceStatus through a debouncing
 * click listener. reset clears only the two fields; the click listener stays attached to the
 * button.
 */
package com.lordemex.moover.shipping.views.signing.view.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class UserInfoFragment$$ViewInjector<T extends com.lordemex.moover.shipping.views.signing.view.info.UserInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.nameEditText, "field 'nameEditText'");
    target.nameEditText = (MaterialEditText) finder.castView(view, R.id.nameEditText, "field 'nameEditText'");
    view = (View) finder.findRequiredView(source, R.id.surnameEditText, "field 'surnameEditText'");
    target.surnameEditText = (MaterialEditText) finder.castView(view, R.id.surnameEditText, "field 'surnameEditText'");
    // The button lookup is required as well, so a layout without bottomButton fails injection even
    // though no field holds that view.
    view = (View) finder.findRequiredView(source, R.id.bottomButton, "method 'advanceStatus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.advanceStatus();
        }
      });
  }

  @Override public void reset(T target) {
    target.nameEditText = null;
    target.surnameEditText = null;
  }
}

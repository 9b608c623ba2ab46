/*
 * Butter Knife injector for ResetActivityFragment that binds the reset button, progress wheel and
 * email field. It routes button clicks to resetPassword.
 */
package com.lordemex.moover.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;

// Generated code from Butter Knife. Do not modify!
public class ResetActivityFragment$$ViewInjector<T extends ResetActivityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'resetPassword'");
    target.resetButton = finder.castView(view, R.id.resetButton, "field 'resetButton'");
    // With the debouncing listener, clicks arriving in quick succession trigger resetPassword
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.resetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'wheel'");
    target.wheel = finder.castView(view, R.id.progress_wheel, "field 'wheel'");
    view = finder.findRequiredView(source, R.id.emailEditText, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.emailEditText, "field 'emailEditText'");
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on the button
   * view.
   */
  @Override public void reset(T target) {
    target.resetButton = null;
    target.wheel = null;
    target.emailEditText = null;
  }
}

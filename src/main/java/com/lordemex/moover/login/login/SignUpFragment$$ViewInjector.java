/*
 * Binds each view of the sign-up layout to its field on a SignUpFragment and wires three of them
 * to click handlers. inject looks up each id as a required view, casts it to the field's type, and
 * for the button, the profile image and the terms text attaches a DebouncingOnClickListener that
 * calls the matching fragment method. reset nulls the same eight fields so the fragment holds no
 * references to views it no longer shows.
 */
package com.lordemex.moover.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignUpFragment$$ViewInjector<T extends com.lordemex.moover.login.login.SignUpFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root the finder searches. Each lookup carries a description naming the field,
   * and the method where there is one, so a missing id can be reported with what it was for.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameEditText, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.nameEditText, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.surnameEditText, "field 'surnameEditText'");
    target.surnameEditText = finder.castView(view, R.id.surnameEditText, "field 'surnameEditText'");
    view = finder.findRequiredView(source, R.id.phoneEditText, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.phoneEditText, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.signUpButton, "field 'signUpButton' and method 'onSignupButtonClick'");
    target.signUpButton = finder.castView(view, R.id.signUpButton, "field 'signUpButton'");
    // The listener goes on the same view object just stored in signUpButton.
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not submit
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSignupButtonClick();
        }
      });
    // imageView2 fills the profile field and also opens the image picker through pickImage.
    view = finder.findRequiredView(source, R.id.imageView2, "field 'profile' and method 'pickImage'");
    target.profile = finder.castView(view, R.id.imageView2, "field 'profile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pickImage();
        }
      });
    view = finder.findRequiredView(source, R.id.termsCheck, "field 'termsCheck'");
    target.termsCheck = finder.castView(view, R.id.termsCheck, "field 'termsCheck'");
    view = finder.findRequiredView(source, R.id.termsText, "field 'termsText' and method 'showTerms'");
    target.termsText = finder.castView(view, R.id.termsText, "field 'termsText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showTerms();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
  }

  /**
   * Clears every field that inject set, in the same order; the click listeners stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.nameEditText = null;
    target.surnameEditText = null;
    target.phoneEditText = null;
    target.signUpButton = null;
    target.profile = null;
    target.termsCheck = null;
    target.termsText = null;
    target.progressWheel = null;
  }
}

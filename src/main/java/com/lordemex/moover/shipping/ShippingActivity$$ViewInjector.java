/*
 * Connects the menu button in ShippingActivity's layout to its onMenuClick handler when
 * ButterKnife.inject(this) runs. The handler is a DebouncingOnClickListener, which ignores
 * repeated clicks that arrive too quickly. reset does nothing because no view fields are stored.
 */
package com.lordemex.moover.shipping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;

public class ShippingActivity$$ViewInjector<T extends com.lordemex.moover.shipping.ShippingActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if R.id.menuButton is absent from the source, and its error
        // message names the method it was binding.
        view = finder.findRequiredView(source, R.id.menuButton, "method 'onMenuClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onMenuClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
    }
}

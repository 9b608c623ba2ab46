/*
 * A Fragment whose cart_fragment layout is inflated and bound by AndroidAnnotations. It then gives
 * the CartView the cart view model of the current shipping component.
 */
package com.lordemex.moover.shipping.views.cart;

import android.support.v4.app.Fragment;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.shipping.views.cart.view.CartView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The card pane that lists the items of the current shipping.
 */
@EFragment(R.layout.cart_fragment)
public class CartFragment extends Fragment {

    @ViewById(R.id.cart)
    CartView cart;

    @AfterViews
    void bindCart() {
        cart.setViewModel(LordemexApp.get(getActivity()).currentShippingComponent().cartViewModel());
    }
}

/*
 * Contract for a view that accepts a cart view model to display.
 */
package com.lordemex.moover.shipping.views.cart.view;

import com.lordemex.moover.shipping.views.cart.viewModel.ICartViewModel;

public interface ICartView {
    void setViewModel(ICartViewModel cartViewModel);
}

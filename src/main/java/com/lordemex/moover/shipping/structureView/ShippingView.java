/*
 * Contract for a view that is handed its status view model.
 */
package com.lordemex.moover.shipping.structureView;

import com.lordemex.moover.shipping.statusViewModel.ShippingStatusViewModel;

public interface ShippingView {
    void setViewModel(ShippingStatusViewModel shippingStatusViewModel);
}

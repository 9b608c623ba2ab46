/*
 * Contract for a view that takes a shipping-phase view model and displays the data it supplies.
 */
package com.lordemex.moover.shipping.views.card.status.view;

import com.lordemex.moover.shipping.views.card.status.viewmodel.ShippingPhaseInfoViewModel;

public interface IShippingPhaseInfoView {

    void setViewModel(ShippingPhaseInfoViewModel shippingInfoViewModel);

}

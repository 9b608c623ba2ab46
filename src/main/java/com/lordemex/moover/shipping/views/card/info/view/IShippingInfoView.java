/*
 * Contract for a view that renders shipping info supplied by a view model.
 */
package com.lordemex.moover.shipping.views.card.info.view;

import com.lordemex.moover.shipping.views.card.info.viewmodel.ShippingGlobalInfoViewModel;

public interface IShippingInfoView {

  void setViewModel(ShippingGlobalInfoViewModel shippingInfoViewModel);
}

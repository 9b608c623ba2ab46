/*
 * Wires each shipping view model interface to its concrete class, with one @ShippingScope binding
 * per view model. The status, map and user-action view models are all built on ShippingManager, so
 * within one component they observe and act through the same manager instance. The info, phase,
 * signer, advancer and cart view models each take a single model-layer dependency instead. Each
 * method only calls a constructor, so all behaviour lives in the concrete view model classes.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.action.UserActionVM;
import com.lordemex.moover.shipping.action.UserActionViewModel;
import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.statusViewModel.ShippingStatusVM;
import com.lordemex.moover.shipping.statusViewModel.ShippingStatusViewModel;
import com.lordemex.moover.shipping.views.advancer.viewmodel.AdvanceShipping;
import com.lordemex.moover.shipping.views.advancer.viewmodel.ShippingAdvancerVM;
import com.lordemex.moover.shipping.views.advancer.viewmodel.ShippingAdvancerViewModel;
import com.lordemex.moover.shipping.views.card.info.model.FetchShippingInfo;
import com.lordemex.moover.shipping.views.card.info.viewmodel.ShippingGlobalInfoVM;
import com.lordemex.moover.shipping.views.card.info.viewmodel.ShippingGlobalInfoViewModel;
import com.lordemex.moover.shipping.views.card.map.MapViewModel;
import com.lordemex.moover.shipping.views.card.map.MapViewModelEldavik;
import com.lordemex.moover.shipping.views.card.status.model.FetchShippingPhaseInfo;
import com.lordemex.moover.shipping.views.card.status.viewmodel.ShippingPhaseInfoVM;
import com.lordemex.moover.shipping.views.card.status.viewmodel.ShippingPhaseInfoViewModel;
import com.lordemex.moover.shipping.views.cart.model.FetchItems;
import com.lordemex.moover.shipping.views.cart.viewModel.CartViewModel;
import com.lordemex.moover.shipping.views.cart.viewModel.ICartViewModel;
import com.lordemex.moover.shipping.views.signing.model.SignShipping;
import com.lordemex.moover.shipping.views.signing.viewmodel.ShippingSignerViewModel;
import com.lordemex.moover.shipping.views.signing.viewmodel.ShippingSignerViewModelImpl;

import dagger.Provides;

@dagger.Module
@ShippingScope
public class ShippingModule
{

    @Provides
    @ShippingScope
    public ShippingStatusViewModel shippingStatusViewModel(ShippingManager shippingManager)
    {
        return new ShippingStatusVM(shippingManager);
    }

    @Provides
    @ShippingScope
    public ShippingGlobalInfoViewModel shippingInfoViewModel(FetchShippingInfo fetchShippingInfo)
    {
        return new ShippingGlobalInfoVM(fetchShippingInfo);
    }

    @Provides
    @ShippingScope
    public ShippingPhaseInfoViewModel shippingPhaseInfoViewModel(FetchShippingPhaseInfo fetchShippingPhaseInfo)
    {
        return new ShippingPhaseInfoVM(fetchShippingPhaseInfo);
    }

    @Provides
    @ShippingScope
    public ShippingSignerViewModel shippingSignerViewModel(SignShipping signShipping)
    {
        return new ShippingSignerViewModelImpl(signShipping);
    }

    /**
     * This AdvanceShipping is the views.advancer.viewmodel type, not the domain use case of the
     * same simple name bound in ShippingManagerUsecasesModule, so the two bindings are separate
     * and are resolved independently.
     */
    @Provides
    @ShippingScope
    public ShippingAdvancerViewModel shippingAdvancerViewModel(AdvanceShipping advanceShipping)
    {
        return new ShippingAdvancerVM(advanceShipping);
    }

    @Provides
    @ShippingScope
    public ICartViewModel cartViewModel(FetchItems fetchItems)
    {
        return new CartViewModel(fetchItems);
    }

    @Provides
    @ShippingScope
    public MapViewModel mapViewModel(ShippingManager shippingManager)
    {
        return new MapViewModelEldavik(shippingManager);
    }

    /**
     * Gets the same ShippingManager as the status and map view models within one component, so
     * actions taken here go through that shared manager.
     */
    @Provides
    @ShippingScope
    public UserActionVM userActionVM(ShippingManager shippingManager) {return new UserActionViewModel(shippingManager); }


}

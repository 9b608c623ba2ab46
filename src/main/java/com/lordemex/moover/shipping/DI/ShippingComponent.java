/*
 * Dagger subcomponent that hands out the shipping screens' view models for one shipping scope. It
 * and every binding in its modules carry @ShippingScope, so each accessor returns the same
 * instance for the life of one component. The status, map and user-action view models all receive
 * that component's single ShippingManager.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.action.UserActionVM;
import com.lordemex.moover.shipping.statusViewModel.ShippingStatusViewModel;
import com.lordemex.moover.shipping.views.advancer.viewmodel.ShippingAdvancerViewModel;
import com.lordemex.moover.shipping.views.card.info.viewmodel.ShippingGlobalInfoViewModel;
import com.lordemex.moover.shipping.views.card.map.MapViewModel;
import com.lordemex.moover.shipping.views.card.status.viewmodel.ShippingPhaseInfoViewModel;
import com.lordemex.moover.shipping.views.cart.viewModel.ICartViewModel;
import com.lordemex.moover.shipping.views.signing.viewmodel.ShippingSignerViewModel;
import com.lordemex.moover.user.DI.module.UserModule;

import dagger.Subcomponent;

/**
 * ShippingManagerModule takes a spedition id in its constructor, so the caller creating this
 * subcomponent must pass in that module instance.
 */
@Subcomponent(modules = {ShippingModule.class, ShippingManagerModule.class, ShippingUsecasesModule.class, ShippingManagerUsecasesModule.class, UserModule.class})
@ShippingScope
public interface ShippingComponent {

    ShippingGlobalInfoViewModel shippingInfoViewModel();

    ShippingPhaseInfoViewModel shippinhPhaseInfoViewModel();

    ShippingStatusViewModel shippingStatusViewModel();

    ShippingSignerViewModel shippingSignerViewModel();

    ShippingAdvancerViewModel shippingAdvancerViewModel();

    ICartViewModel cartViewModel();

    MapViewModel mapViewModel();

    UserActionVM userActionVm();




}

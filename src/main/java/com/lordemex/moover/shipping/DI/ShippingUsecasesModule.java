/*
 * Dagger module binding five shipping use-case interfaces to concrete implementations, each built
 * around the ShippingManager the graph supplies. The ShippingUsecasesModule_*Factory classes call
 * these methods from their get(), passing in a manager obtained from a Provider.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.views.advancer.viewmodel.AdvanceShipping;
import com.lordemex.moover.shipping.views.advancer.viewmodel.AdvanceShippingUsecase;
import com.lordemex.moover.shipping.views.card.info.model.FetchShippingInfo;
import com.lordemex.moover.shipping.views.card.info.model.FetchShippingInfoUsecase;
import com.lordemex.moover.shipping.views.card.status.model.FetchShippingPhaseInfo;
import com.lordemex.moover.shipping.views.card.status.model.FetchShippingPhaseInfoUsecase;
import com.lordemex.moover.shipping.views.cart.model.FetchItems;
import com.lordemex.moover.shipping.views.cart.model.FetchItemsUsecase;
import com.lordemex.moover.shipping.views.signing.model.SignShipping;
import com.lordemex.moover.shipping.views.signing.model.SignShippingUsecase;

import dagger.Module;
import dagger.Provides;

@ShippingScope
@Module
public class ShippingUsecasesModule {

    @ShippingScope
    @Provides
    public FetchShippingInfo fetchShippingInfo(ShippingManager shippingManager) {
        return new FetchShippingInfoUsecase(shippingManager);
    }

    @ShippingScope
    @Provides
    public FetchShippingPhaseInfo fetchShippingPhaseInfo(ShippingManager shippingManager) {
        return new FetchShippingPhaseInfoUsecase(shippingManager);
    }

    @ShippingScope
    @Provides
    public SignShipping signShipping(ShippingManager shippingManager) {
        return new SignShippingUsecase(shippingManager);
    }

    @ShippingScope
    @Provides
    public AdvanceShipping advanceShipping(ShippingManager shippingManager) {
        return new AdvanceShippingUsecase(shippingManager);
    }

    /**
     * All five use cases receive whatever ShippingManager instance the graph hands in, so they
     * share one manager only if that binding is itself scoped.
     */
    @ShippingScope
    @Provides
    public FetchItems fetchItems(ShippingManager shippingManager) {
        return new FetchItemsUsecase(shippingManager);
    }
}

/*
 * Provides the three shipping use cases, each wrapping the ApiComponent; completing a shipping
 * also needs the current IUser. Each binding is @ShippingScope, so ShippingManagerModule receives
 * one instance of each per component.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shipping.domain.usecase.AdvanceShipping;
import com.lordemex.moover.shipping.domain.usecase.AdvanceShippingUsecase;
import com.lordemex.moover.shipping.domain.usecase.CompleteShipping;
import com.lordemex.moover.shipping.domain.usecase.CompleteShippingUsecase;
import com.lordemex.moover.shipping.domain.usecase.FetchShipping;
import com.lordemex.moover.shipping.domain.usecase.FetchShippingUsecase;
import com.lordemex.moover.user.IUser;

import dagger.Provides;

@dagger.Module
@ShippingScope
public class ShippingManagerUsecasesModule
{

    @Provides
    @ShippingScope
    public FetchShipping fetchShipping(ApiComponent apiComponent)
    {
        return new FetchShippingUsecase(apiComponent);
    }

    @Provides
    @ShippingScope
    public AdvanceShipping advanceShipping(ApiComponent apiComponent)
    {
        return new AdvanceShippingUsecase(apiComponent);
    }

    @Provides
    @ShippingScope
    public CompleteShipping completeShipping(ApiComponent apiComponent, IUser user)
    {
        // This is the only one of the three use cases that takes the user, so its factory is the
        // only one that depends on an IUser provider.
        return new CompleteShippingUsecase(apiComponent, user);
    }
}

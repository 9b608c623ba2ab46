/*
 * Advances a shipment on the backend and streams back the shipments that the server returns. The
 * constructor configures the REST factory with a deserializer for lists of wrapped Shipping
 * objects. It then builds a Retrofit proxy for the advance endpoint from that same factory.
 * advanceShipping posts the id and unwraps each returned object into an IShipping.
 */
package com.lordemex.moover.shipping.domain.usecase;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shipping.model.shipping.Shipping;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public class AdvanceShippingUsecase implements AdvanceShipping{

    private final AdvanceSpeditionService service;
    @Inject
    public AdvanceShippingUsecase(ApiComponent apiComponent) {

        // Registers a deserializer for List<BaasObject<Shipping>> that reads Shipping with the
        // given date pattern. The service below is created from this same factory.
        BaasRestFactory factory = apiComponent.factory()
                .registerTypeAdapter(new TypeToken<List<BaasObject<Shipping>>>() {
                        }.getType(),
                        new BaasResponseDeserializer<Shipping>(Shipping.class,"yyyy-MM-dd HH:mm:ss z"));
    service = factory.adapter().create(AdvanceSpeditionService.class);
}


    @Override
    @RxLogObservable
    public Observable<IShipping> advanceShipping(final String speditionId) {
        // flatMap emits one item per element of the response data. An empty data list completes
        // without emitting any shipment, and several elements give several emissions.
        return service.advanceSpedition(speditionId)
                .flatMap(baasResponse -> Observable.from(baasResponse.getData()))
                .map((BaasObject<Shipping> baasObject) -> baasObject.getObject());
    }



    /**
     * Retrofit interface for the advance endpoint. The id is sent form-encoded under the field
     * name mooveId.
     */
    interface AdvanceSpeditionService {

        @FormUrlEncoded
        @POST("/plugin/spedition.advance")
        Observable<BaasResponse<Shipping>> advanceSpedition(@Field("mooveId")String speditionId);
    }
}

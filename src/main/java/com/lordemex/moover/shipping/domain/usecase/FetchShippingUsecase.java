/*
 * Loads a shipment from the backend by id. The constructor registers the Shipping list
 * deserializer on the REST factory and creates a Retrofit proxy for the fetch endpoint.
 * fetchSpedition issues the GET and emits every Shipping in the response data.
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

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public class FetchShippingUsecase implements FetchShipping{

  private FetchSpeditionService speditionService;

  @Inject
  public FetchShippingUsecase(ApiComponent apiComponent) {

    // The deserializer is given the Shipping class and a date pattern, and it is registered for
    // the list type that the response data holds.
    BaasRestFactory factory = apiComponent.factory()
      .registerTypeAdapter(new TypeToken<List<BaasObject<Shipping>>>() {
          }.getType(),
        new BaasResponseDeserializer<Shipping>(Shipping.class,"yyyy-MM-dd HH:mm:ss z"));
    speditionService = factory.adapter().create(FetchSpeditionService.class);
  }


  @Override
  @RxLogObservable
  public Observable<IShipping> fetchSpedition(final String speditionId) {
    // Each element of the response data becomes one emission. An empty list completes with nothing
    // emitted.
    return speditionService.fetchSpedition(speditionId)
      .flatMap(speditionBaasResponse -> Observable.from(speditionBaasResponse.getData()))
      .map(baasObject -> baasObject.getObject());
  }



  /**
   * Here the id travels as the mooveId query parameter of a GET request rather than as a form
   * field.
   */
  interface FetchSpeditionService {

    @RxLogObservable
    @GET("/plugin/spedition.fetch")
    Observable<BaasResponse<Shipping>> fetchSpedition(@Query("mooveId")String speditionId);

  }
}

/*
 * Completes a shipment in two steps. First it uploads the signature file with its metadata. Only
 * after that upload succeeds does it post the completion request for the shipment id, and the
 * first shipment in the server's response is emitted as the result. Nothing is uploaded until the
 * returned Observable is subscribed.
 */
package com.lordemex.moover.shipping.domain.usecase;

import com.eldavik.android.json.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.EldaVikFileHelper;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shipping.model.shipping.Shipping;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;
import com.lordemex.moover.shipping.views.signing.model.Sign;
import com.lordemex.moover.user.IUser;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public class CompleteShippingUsecase implements CompleteShipping{
        /**
         * One helper instance is created per use case and reused by every completion call made on
         * it.
         */
        private EldaVikFileHelper eldaVikFileHelper = new EldaVikFileHelper();
        private CompleteSpeditionService service;
        private final IUser user;

        @Inject
        public CompleteShippingUsecase(ApiComponent apiComponent, IUser user) {
            this.user = user;

            BaasRestFactory factory = apiComponent.factory()
                .registerTypeAdapter(new TypeToken<List<BaasObject<Shipping>>>() {
                        }.getType(),
                        new BaasResponseDeserializer<Shipping>(Shipping.class,"yyyy-MM-dd HH:mm:ss z"));
            service = factory.adapter().create(CompleteSpeditionService.class);
        }

  @Override
  public Observable<IShipping> completeCurrentSpedition(Sign sign, String speditionId) {
    // flatMap makes the completion request wait for the upload to emit. A failed or cancelled
    // upload errors the chain, so the request is never sent.
    return pushSignToServer(sign, speditionId)
      .flatMap(response -> {
        return updateSpedition(speditionId);
      })
      .map(speditionBaasResponse -> speditionBaasResponse.getData().get(0).getObject());

  }

  private Observable<Sign> pushSignToServer(Sign sign, String speditionId){

    return Observable.create(subscriber -> {
      // Metadata sent with the file: a fixed type, the user's email, the shipment id, and the
      // signatory's first and last name joined by one space.
      JsonObject infos = new JsonObject();
      infos.put("type","signature")
        .put("moover", user.email())
        .put("moove",speditionId )
        .put("signatory",sign.getName()+" "+sign.getSurname());

      eldaVikFileHelper.uploadFile(sign.getSign(), infos);

      eldaVikFileHelper.setFileResultListener(new EldaVikFileHelper.FileResultListener() {
        @Override
        public void onResultSuccessful() {
          subscriber.onNext(sign);
          subscriber.onCompleted();
        }

        @Override
        public void onResultFailed() {
          // Failure and cancellation both emit a bare Throwable, so subscribers cannot tell the
          // two apart.
          subscriber.onError(new Throwable());
        }

        @Override
        public void onResultCanceled() {
          subscriber.onError(new Throwable());
        }
      });
    });

  }

  private Observable<BaasResponse<Shipping>> updateSpedition(final String id) {
    return service.completeSpedition(id);
  }

  interface CompleteSpeditionService {

    @FormUrlEncoded
    @POST("/plugin/spedition.complete")
    Observable<BaasResponse<Shipping>> completeSpedition(@Field("mooveId")String speditionId);
  }
}

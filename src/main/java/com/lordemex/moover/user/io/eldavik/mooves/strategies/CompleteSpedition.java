/*
 * Completes the current spedition in two steps. First it uploads the signature image with its
 * metadata through EldaVikFileHelper. Only after the upload reports success does it POST the
 * spedition's moove id to /plugin/spedition.complete. The resulting Spedition is taken from the
 * first entry of the reply. If the upload fails or is cancelled, the stream ends with an error
 * before the complete request is sent.
 */
package com.lordemex.moover.user.io.eldavik.mooves.strategies;

import com.eldavik.android.json.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lordemex.model.Spedition;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.EldaVikFileHelper;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.shipping.old.sign.Sign;
import com.lordemex.moover.user.io.mooves.strategies.CompleteCurrentSpeditionStrategy;

import java.util.List;

import javax.inject.Inject;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public class CompleteSpedition implements CompleteCurrentSpeditionStrategy {

    /**
     * There is one helper per instance, and pushSignToServer replaces its result listener on every
     * subscription.
     */
    private EldaVikFileHelper eldaVikFileHelper = new EldaVikFileHelper();

    private CompleteSpeditionService service;

    @Inject
    public CompleteSpedition(ApiComponent apiComponent) {
        BaasRestFactory factory = apiComponent.factory()
                .registerTypeAdapter(new TypeToken<List<BaasObject<Spedition>>>() {
                        }.getType(),
                        new BaasResponseDeserializer<>(Spedition.class, "yyyy-MM-dd HH:mm:ss z"));

        service = factory.adapter().create(CompleteSpeditionService.class);
    }

    @Override
    public Observable<Spedition> completeCurrentSpedition(Sign sign) {
            // The id sent to the complete call comes from the original sign, not from the item the
            // upload emits. Only the first data entry is returned. An empty data list makes get(0)
            // throw, and map delivers that to subscribers as an error.
            return pushSignToServer(sign)
                    .flatMap(signedSign -> updateSpedition(sign.spedition()))
                    .map(baasResponse -> baasResponse.getData().get(0).getObject());
    }

    private Observable<Sign> pushSignToServer(Sign sign) {
        // The upload starts when the stream is subscribed, not when this method is called, and it
        // runs again for each subscriber.
        return Observable.create(subscriber -> {
            JsonObject infos = new JsonObject();
            infos.put("type", "signature")
                    .put("moover", sign.moover())
                    .put("moove", sign.spedition())
                    .put("signatory", sign.name() + " " + sign.surname());

            eldaVikFileHelper.uploadFile(sign.getSign(), infos);
            eldaVikFileHelper.setFileResultListener(new EldaVikFileHelper.FileResultListener() {
                @Override
                public void onResultSuccessful() {
                    // Emits the sign and completes; flatMap runs the complete call for this item.
                    subscriber.onNext(sign);
                    subscriber.onCompleted();
                }

                @Override
                public void onResultFailed() {
                    // A bare Throwable carries no message, so subscribers can tell only that the
                    // upload did not succeed.
                    subscriber.onError(new Throwable());
                }

                @Override
                public void onResultCanceled() {
                    subscriber.onError(new Throwable());
                }
            });
        });
    }


    private Observable<BaasResponse<Spedition>> updateSpedition(String id) {
        return service.completeSpedition(id);
    }

    interface CompleteSpeditionService {
        @FormUrlEncoded
        @POST("/plugin/spedition.complete")
        Observable<BaasResponse<Spedition>> completeSpedition(@Field("mooveId") String mooveId);
    }

}

/*
 * Loads one spedition from the remote mooves collection through a Retrofit service whose Gson has
 * a deserializer for the response list, and exposes it as a cached Observable. The view reads it
 * through call(). acceptCall replays the same cached value into the accepted subject, while
 * declineCall only signals the declined subject. Both answer streams are PublishSubjects, so a
 * subscriber sees only the events that happen after it subscribes.
 */
package com.lordemex.moover.speditionCall.viewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordemex.model.Spedition;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Call for one spedition, read by its mooveId from the mooves collection. Accepting emits that
 * spedition.
 */
public class SpeditionCallViewModel implements ICallViewModel<Spedition> {

    private final Observable<Spedition> spedition;
    private final Subject<Spedition, Spedition> accepted = PublishSubject.create();
    private final Subject<Void, Void> declined = PublishSubject.create();

    public SpeditionCallViewModel(ApiComponent apiComponent, String speditionId) {
        // The deserializer is registered for List<BaasObject<Spedition>> with a date pattern. The
        // where clause has a placeholder whose value is sent as a JSON array holding the id. When
        // no row matches, first() fails with NoSuchElementException, and cache() keeps that error
        // for later subscribers.
        RetrieveSpeditionService service = apiComponent.factory()
                .registerTypeAdapter(new TypeToken<List<BaasObject<Spedition>>>() {}.getType(),
                        new BaasResponseDeserializer<>(Spedition.class, "yyyy-MM-dd HH:mm:ss z"))
                .adapter()
                .create(RetrieveSpeditionService.class);
        // One request, shared by the view and both answers.
        spedition = service.retrieveSpedition("mooveId = ?", new Gson().toJson(new String[]{speditionId}))
                .flatMap(response -> Observable.from(response.getData()))
                .map(BaasObject::getObject)
                .first()
                .cache();
    }

    @Override
    public Observable<Spedition> call() {
        return spedition;
    }

    @Override
    public void acceptCall() {
        // Subscribing to the cached stream does not repeat a completed request. Its error also
        // goes to accepted, which then terminates and emits nothing more.
        spedition.subscribe(accepted::onNext, accepted::onError);
    }

    @Override
    public void declineCall() {
        // null is the only Void value; each decline emits one event.
        declined.onNext(null);
    }

    @Override
    public Observable<Spedition> observeCallAccepted() {
        // asObservable hides the Subject, so callers cannot push events into it.
        return accepted.asObservable();
    }

    @Override
    public Observable<Void> observeCallDeclined() {
        return declined.asObservable();
    }

    /**
     * Retrofit builds the implementation of this interface; both query values are sent as strings,
     * and the second is already JSON-encoded.
     */
    interface RetrieveSpeditionService {
        @GET("/document/mooves")
        Observable<BaasResponse<Spedition>> retrieveSpedition(@Query("where") String where, @Query("params") String params);
    }
}

/*
 * Fixed MapViewModel that emits one constant coordinate pair and then completes, with no shipping
 * data read.
 */
package com.lordemex.moover.shipping.views.card.map;

import com.lordemex.moover.shipping.model.shipping.Coordinates;

import rx.Observable;

public class MapViewModelMock implements MapViewModel {
    @Override
    public Observable<Coordinates> coordinates() {
        return Observable.just(new Coordinates(41.9008, 12.5019));
    }
}

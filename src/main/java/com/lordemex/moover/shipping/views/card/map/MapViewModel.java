/*
 * Supplies the stop coordinates that the map fragment tracks and redraws.
 */
package com.lordemex.moover.shipping.views.card.map;

import com.lordemex.moover.shipping.model.shipping.Coordinates;

import rx.Observable;

public interface MapViewModel {
    Observable<Coordinates> coordinates();
}

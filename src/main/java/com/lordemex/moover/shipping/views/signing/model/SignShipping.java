/*
 * Contract for submitting a Sign and receiving a Sign back as an observable stream.
 */
package com.lordemex.moover.shipping.views.signing.model;

import rx.Observable;

public interface SignShipping {

    public Observable<Sign> signShipping(Sign sign);

}

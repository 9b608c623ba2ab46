/*
 * Map view given collection and delivery points and a route, each as one LatLng.
 */
package com.lordemex.moover.shipping.old.mvp.Views;

import com.google.android.gms.maps.model.LatLng;

public interface SpeditionMapView extends BaseView{
    void setCollectionPoint(LatLng collectionPoint);
    void setDeliveryPoint(LatLng collectionPoint);
    void setRoute(LatLng collectionPoint);
}

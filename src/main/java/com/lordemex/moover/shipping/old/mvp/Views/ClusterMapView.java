/*
 * Map view that takes a list of cluster items as markers and reports whether its map is ready.
 */
package com.lordemex.moover.shipping.old.mvp.Views;

import com.google.maps.android.clustering.ClusterItem;

import java.util.List;

public interface ClusterMapView<T extends ClusterItem> extends BaseView{
    boolean isMapReady();
    void setMarkers(List<T> markers);
}

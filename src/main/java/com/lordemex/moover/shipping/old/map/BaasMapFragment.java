package com.lordemex.moover.shipping.old.map;

import android.location.Location;

import com.lordemex.moover.api.eldavik.EldaVikLocationHelper;

/**
 * Every location fix is also sent to the EldaVik helper, after the base class has stored it in
 * mLastLatLng.
 */
public class BaasMapFragment extends MapFragment {
    private EldaVikLocationHelper eldaVikLocationHelper;

    @Override
    protected void initMap() {
        super.initMap();
        eldaVikLocationHelper = new EldaVikLocationHelper();
    }

    @Override
    public void onMyLocationChange(Location location) {
        super.onMyLocationChange(location);
        eldaVikLocationHelper.updateUserLocation(location.getLatitude(),location.getLongitude());
    }
}

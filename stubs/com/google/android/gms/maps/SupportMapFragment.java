// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (play-services-maps is served only as AndroidX
// builds; this one is a support-v4 Fragment). Its view is a plain View; the map counts as loaded once that view is attached.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        map = new GoogleMap(inflater.getContext());
        view.post(map::onLoaded);
        for (OnMapReadyCallback c : waiting) getMapAsync(c);
        waiting.clear();
        return view;
    }

    @Override
    public void onDestroyView() {
        map.setMyLocationEnabled(false);
        super.onDestroyView();
    }

    /** Null until the fragment's view exists. */
    public GoogleMap getMap() {
        return map;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            final GoogleMap m = map;
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(m));
        }
    }
}

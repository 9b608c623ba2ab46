/*
 * Hosts a map pane and a status pane whose child fragment depends on the shipping status. While
 * started, it listens to the current shipping component's status stream and to ShowInfoEvent on
 * the default EventBus, and onStop undoes both. Each status emission refills the status pane and
 * adds the map the first time. A ShowInfoEvent switches the status pane to the info fragment
 * whatever the status.
 */
package com.lordemex.moover.shipping.views.card;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.shipping.bus.ShowInfoEvent;
import com.lordemex.moover.shipping.model.shipping.Status;
import com.lordemex.moover.shipping.views.card.info.ShippingInfoFragment_;
import com.lordemex.moover.shipping.views.card.map.MapFragment_;
import com.lordemex.moover.shipping.views.card.status.ShippingStatusFragment_;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.schedulers.Schedulers;

@EFragment
public class ShippingCardFragment extends Fragment {

    private Subscription statusSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shipping_card, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
        // Errors are only printed and completion does nothing, so a failed stream leaves the last
        // pane in place.
        statusSubscription = LordemexApp.get(getActivity()).currentShippingComponent()
                .shippingStatusViewModel()
                .observeSpeditionStatus()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .subscribe(status -> updateInfo(status)
                        , throwable -> throwable.printStackTrace()
                        , () -> {
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        statusSubscription.unsubscribe();
    }

    @Subscribe
    public void onEvent(ShowInfoEvent event) {
        // replace rather than add keeps a single fragment in status_container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.status_container, ShippingInfoFragment_.builder().build())
                .commit();
    }

    void updateInfo(Status status) {
        // A missing map fragment means the panes have not been filled yet.
        Fragment mapFrag = getChildFragmentManager().findFragmentById(R.id.map_c);
        Fragment infoFrag;
        // ACCEPTED shows the info fragment; any other status, e.g. STARTED or COLLECTED, shows the
        // status fragment.
        if (status == Status.ACCEPTED) {
            infoFrag = ShippingInfoFragment_.builder().build();
        } else {
            infoFrag = ShippingStatusFragment_.builder().build();
        }


        if (mapFrag == null) {
            // First time: the map and the status pane are added in one transaction.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.map_c, MapFragment_.builder().build())
                    .add(R.id.status_container, infoFrag)
                    .commit();
        } else {
            // Later emissions keep the map and swap only the status pane, building a new fragment
            // each time.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.status_container, infoFrag)
                    .commit();
        }
    }
}

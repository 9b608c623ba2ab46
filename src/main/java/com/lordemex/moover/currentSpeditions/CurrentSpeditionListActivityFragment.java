/*
 * Shows the current user's pending shipments and opens the shipping screen for each item the view
 * model emits. The subscription created when the view is built is kept in a field and released
 * when the view is destroyed.
 */
package com.lordemex.moover.currentSpeditions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.currentSpeditions.currentMoovesList.PendingSpeditionsView;
import com.lordemex.moover.currentSpeditions.currentMoovesList.UserSpeditionsViewModel;
import com.lordemex.moover.shipping.ShippingActivity_;

import org.androidannotations.annotations.EFragment;

import rx.Subscription;

@EFragment
public class CurrentSpeditionListActivityFragment extends Fragment {

    @InjectView(R.id.pending_mooves) PendingSpeditionsView pendingSpeditionsView;

    private Subscription pendingSpeditionsSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_current_spedition_list, container, false);
        // Binding has to happen before the subscription, because the flatMap callback writes to
        // pendingSpeditionsView.
        ButterKnife.inject(this,v);

        // For each emitted user, a fresh view model is attached to the list view and the stream
        // switches to its moves-to-view events. Each event starts ShippingActivity with that
        // move's id. An error is logged and ends the subscription.
        pendingSpeditionsSubscription = LordemexApp.get(getContext()).getComponent().
                userComponent().
                eldaVikUserManager().
                getCurrentUser().
                flatMap(user -> {
                            UserSpeditionsViewModel viewModel = new UserSpeditionsViewModel(user);
                            pendingSpeditionsView.setViewModel(viewModel);
                            return viewModel.listenForMoovesToView();
                        }
                ).subscribe(pendingSpedition ->
                        ShippingActivity_.intent(this).
                                speditionId(pendingSpedition.id()).
                                start(),
                        throwable -> Log.e("CurrentSpeditions", "Failed to load pending mooves", throwable));
        return v;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops further events from starting activities or touching the view
        // after it is gone. Clearing the field makes a repeat call harmless.
        if (pendingSpeditionsSubscription != null) {
            pendingSpeditionsSubscription.unsubscribe();
            pendingSpeditionsSubscription = null;
        }
        super.onDestroyView();
    }
}

/*
 * Shows the idle mooves list and opens a call screen for a chosen moove. When the view is created,
 * it waits for the current user and gives the list view a new view model built from the API
 * component. It then listens on that view model for mooves to open, and each one starts
 * CallActivity_ with its id. The subscription is kept so onDestroyView can stop it, which ends
 * both the user stream and the per-user moove stream.
 */
package com.lordemex.moover.idleSpeditions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.Log;

import rx.Subscription;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.idleSpeditions.currentMoovesList.IIdleMoovesViewModel;
import com.lordemex.moover.idleSpeditions.currentMoovesList.IdleMoovesListView;
import com.lordemex.moover.idleSpeditions.currentMoovesList.IdleMoovesViewModel;
import com.lordemex.moover.speditionCall.CallActivity_;

import org.androidannotations.annotations.EFragment;

@EFragment
public class PendingSpeditionsActivityFragment extends Fragment {

    @InjectView(R.id.idle_mooves)
    IdleMoovesListView pendingSpeditionsView;

    private ApiComponent apiComponent;

    private Subscription moovesSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_pending_speditions, container, false);

        // Stored before the subscription below because the flatMap lambda reads it.
        apiComponent = LordemexApp.get(getActivity()).getComponent().apiComponent();

        // Must run before subscribing: the lambda calls setViewModel on pendingSpeditionsView,
        // which stays null until injection, and it would fail if the user stream emitted at once.
        ButterKnife.inject(this, v);

        moovesSubscription = LordemexApp.get(getContext()).getComponent()
                .userComponent().eldaVikUserManager().getCurrentUser()
                .flatMap(user -> {
                    // A new view model is built for each user emission; setViewModel on the list
                    // view drops the previous view model's subscription.
                    IIdleMoovesViewModel viewModel = new IdleMoovesViewModel(apiComponent);
                    pendingSpeditionsView.setViewModel(viewModel);
                    return viewModel.listenForMoovesToView();
                })
                .subscribe(pendingSpedition -> CallActivity_.intent(PendingSpeditionsActivityFragment.this)
                                .speditionId(pendingSpedition.id())
                                .start(),
                        throwable -> Log.e("PendingSpeditions", "Failed to load idle mooves", throwable)
                );

        return v;
    }

    @Override
    public void onDestroyView() {
        if (moovesSubscription != null) {
            // Clearing the field after unsubscribing makes a repeated call harmless, and a
            // recreated view gets its own new subscription.
            moovesSubscription.unsubscribe();
            moovesSubscription = null;
        }
        super.onDestroyView();
    }
}

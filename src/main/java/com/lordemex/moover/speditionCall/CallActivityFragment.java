/*
 * Shows the call view for one spedition and reacts to the user's answer. onCreateView inflates the
 * layout and binds views, then takes the user manager from the application component and logs the
 * receipt. It builds the view model and subscribes to its accepted and declined streams. Accepting
 * runs acceptSpedition for the current user and opens the shipping screen on success, while
 * declining closes the task's activities. Any error shows a toast and returns to the dashboard.
 * Views must be bound before setViewModel, and userManager must be set before
 * logNotificationReceived.
 */
package com.lordemex.moover.speditionCall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.lordemex.model.Spedition;
import com.lordemex.moover.DI.components.ApplicationComponent;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.dashboard.DashboardActivity_;
import com.lordemex.moover.shipping.ShippingActivity_;
import com.lordemex.moover.speditionCall.view.CallView;
import com.lordemex.moover.speditionCall.viewModel.ICallViewModel;
import com.lordemex.moover.speditionCall.viewModel.SpeditionCallViewModel;
import com.lordemex.moover.user.management.IUserManager;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EFragment
public class CallActivityFragment extends Fragment {

    /**
     * Set from the fragment arguments passed by the builder in the hosting activity.
     */
    @FragmentArg
    String speditionId;

    @InjectView(R.id.call)
    CallView call;
    private IUserManager userManager;
    private ApplicationComponent component;


    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public CallActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_call, container, false);
        ButterKnife.inject(this, v);
        component = ((LordemexApp) getActivity().getApplication()).getComponent();
        userManager = component.userComponent().eldaVikUserManager();
        logNotificationReceived();
        // A new view model and new subscriptions are made each time the view is created.
        ICallViewModel<Spedition> model = new SpeditionCallViewModel(component.apiComponent(), speditionId);
        call.setViewModel(model);

        // Accept handlers touch the UI, so they are moved to the main thread. The declined stream
        // below has no observeOn, so its handlers run on whichever thread emits.
        model.observeCallAccepted().observeOn(AndroidSchedulers.mainThread()).subscribe(
                this::startSpeditionActivity,
                throwable -> {
                    Log.d("SPEDITION", "call accept stream failed", throwable);
                    Toast.makeText(getActivity(), R.string.sorry, Toast.LENGTH_SHORT).show();
                    // With FLAG_ACTIVITY_CLEAR_TOP, an existing dashboard in the task is brought
                    // forward and the activities above it are finished.
                    DashboardActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                });
        model.observeCallDeclined().subscribe(
                spedition -> quit(),
                throwable -> {
                    Log.d("SPEDITION", "call decline stream failed", throwable);
                    Toast.makeText(getActivity(), R.string.sorry, Toast.LENGTH_SHORT).show();
                    DashboardActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                });
        return v;
    }

    private void logNotificationReceived() {
        userManager.getCurrentUser().subscribe(
                user -> {
                    Answers.getInstance().logCustom(new CustomEvent("Shipping Received")
                            .putCustomAttribute("Shipping ID:", speditionId)
                            .putCustomAttribute("User:", user.id()));
                }
        );

    }

    private void quit() {
        // Finishes this activity and those below it in the task with the same affinity.
        getActivity().finishAffinity();
    }

    /**
     * Package-visible so it can serve as the method reference that handles accepted calls above.
     */
    final void startSpeditionActivity(Spedition spedition) {
        // Chains the current user into that user's acceptSpedition call, passing
        // Schedulers.newThread() to RxTransformers.applySchedulers.
        userManager.getCurrentUser().flatMap(user -> user.acceptSpedition(spedition))
                .compose(RxTransformers.<Spedition>applySchedulers(Schedulers.newThread()))
                .subscribe(
                        accepted -> {
                            Log.d("SPEDITION", "startSpeditionActivity call accepted");
                            // The shipping screen gets the spedition's getMooveId(), not this
                            // fragment's speditionId.
                            ShippingActivity_.intent(this).speditionId(spedition.getMooveId()).start();
                        }
                        ,
                        throwable -> {
                            Log.d("SPEDITION", "startSpeditionActivity call rejected");
                            throwable.printStackTrace();
                            // The rejection event carries the fragment's speditionId for matching
                            // with the earlier received event.
                            Answers.getInstance().logCustom(new CustomEvent("Shipping Rejected").putCustomAttribute("Shipping ID:", speditionId));
                            //todo do something usefull
                            Toast.makeText(getActivity(), R.string.sorry, Toast.LENGTH_SHORT).show();

                            DashboardActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                        }
                        ,
                        () -> Log.d("C", "COMpleted")

                );
    }
}

/*
 * Shows one button whose label follows the shipping status and whose click advances the shipment.
 * onCreate takes both view models from the current shipping component, and onCreateView binds the
 * button. onStart subscribes to status updates and relabels the button on each one, and onStop
 * unsubscribes. Clicks go to advanceStatus, which subscribes to the advancer view model's stream.
 */
package com.lordemex.moover.shipping.views.advancer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.shipping.model.shipping.Status;
import com.lordemex.moover.shipping.statusViewModel.ShippingStatusViewModel;
import com.lordemex.moover.shipping.views.advancer.viewmodel.ShippingAdvancerViewModel;

import org.androidannotations.annotations.EFragment;

import rx.Subscription;
import rx.schedulers.Schedulers;

@EFragment
public class BottomAdvancerFragment extends Fragment {

    private ShippingStatusViewModel shippingStatusViewModel;
    private ShippingAdvancerViewModel shippingAdvancerViewModel;
    private Subscription statusSubscription;

    @InjectView(R.id.bottomButton)
    Button bottom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from the shipping component current at creation, and onStart
        // relies on them being set here first.
        shippingStatusViewModel = LordemexApp.get(getActivity()).currentShippingComponent().shippingStatusViewModel();
        shippingAdvancerViewModel = LordemexApp.get(getActivity()).currentShippingComponent().shippingAdvancerViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bottom_advancer, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed on start and released in onStop, so status updates reach the button only
        // between those two calls.
        statusSubscription = shippingStatusViewModel.observeSpeditionStatus()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .subscribe(status -> updateText(status));
    }

    @Override
    public void onStop() {
        super.onStop();
        statusSubscription.unsubscribe();
    }

    @OnClick(R.id.bottomButton)
    public void advanceStatus(){
        // subscribe() with no callbacks only triggers the advance; the emitted status is not used
        // here.
        shippingAdvancerViewModel.advanceSpedition()
                .subscribe();
    }

    /**
     * Example: COLLECTED selects the delivery label; any status other than the three listed leaves
     * text empty, which blanks the button.
     */
    void updateText(Status status){
        String text = "";
        switch (status){
            case ACCEPTED:
                text = "Inizia corsa";
                break;
            case STARTED:
                text = "Preleva pacco";
                break;
            case COLLECTED:
                text = "Consegna pacco";
                break;
            default:
                break;
        }
        bottom.setText(text);
    }
}

/*
 * Shows a header label for the current shipping stage. While the fragment is started, it
 * subscribes to the shipping status view model and maps each status to a fixed label. The
 * subscription opens in onStart and is released in onStop, so the text only changes while the
 * fragment is visible.
 */
package com.lordemex.moover.shipping.views.title;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.shipping.model.shipping.Status;

import org.androidannotations.annotations.EFragment;

import rx.Subscription;
import rx.schedulers.Schedulers;

@EFragment
public class TitleTopFragment extends Fragment {

    @InjectView(R.id.title)
    TextView title;

    /**
     * Null until onStart runs; onStop relies on onStart having set it.
     */
    private Subscription statusSubscription;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_title_top, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The status stream is passed through the shared transformer built with a new-thread
        // scheduler, then each status updates the label.
        statusSubscription = LordemexApp.get(getActivity()).currentShippingComponent().shippingStatusViewModel().observeSpeditionStatus()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .subscribe(this::updateText);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops updates once the fragment is no longer visible; a new subscription is made on the
        // next start.
        statusSubscription.unsubscribe();
    }

    final void updateText(Status status) {
        // Statuses other than the four listed fall through and leave the title blank. A null
        // status throws NullPointerException at the switch.
        String text = "";
        switch (status) {
            case ACCEPTED:
                text = "Partenza";
                break;
            case STARTED:
                text = "Prelievo";
                break;
            case COLLECTED:
                text = "Consegna";
                break;
            case DELIVERED:
                text = "Firma";
                break;
        }
        this.title.setText(text);
    }
}

/*
 * A Fragment whose layout AndroidAnnotations inflates and injects. Once the views are bound, it
 * gives the phase-info view the view model taken from the application's current shipping
 * component.
 */
package com.lordemex.moover.shipping.views.card.status;

import android.support.v4.app.Fragment;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.shipping.views.card.status.view.ShippingPhaseInfoView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The card pane for the phases after acceptance: the point to reach now.
 */
@EFragment(R.layout.shipping_status_fragment)
public class ShippingStatusFragment extends Fragment {

    @ViewById(R.id.phase_info)
    ShippingPhaseInfoView phaseInfo;

    @AfterViews
    void bindPhaseInfo() {
        phaseInfo.setViewModel(LordemexApp.get(getActivity()).currentShippingComponent().shippinhPhaseInfoViewModel());
    }
}

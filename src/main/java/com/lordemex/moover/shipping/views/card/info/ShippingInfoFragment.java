/*
 * Builds the shipping info screen: it inflates its layout, binds the contained ShippingInfoView
 * through ButterKnife, and gives that view the shipping info view model from the app's current
 * shipping component, which starts loading data into it.
 */
package com.lordemex.moover.shipping.views.card.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.shipping.views.card.info.view.ShippingInfoView;

import org.androidannotations.annotations.EFragment;

@EFragment
public class ShippingInfoFragment extends Fragment {

    @InjectView(R.id.info)
    ShippingInfoView info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.shipping_info_fragment, container, false);
        // This must come before the view model is set; info stays null until injection.
        ButterKnife.inject(this, view);
        info.setViewModel(LordemexApp.get(getActivity()).currentShippingComponent().shippingInfoViewModel());
        return view;
    }
}

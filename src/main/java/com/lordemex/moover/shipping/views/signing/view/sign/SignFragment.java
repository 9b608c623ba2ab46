/*
 * Inflates the signature screen, colours its canvas and registers the canvas byte stream with the
 * current shipping component's signer view model. Each finished stroke then reaches the view model
 * as the latest signature.
 */
package com.lordemex.moover.shipping.views.signing.view.sign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;

import org.androidannotations.annotations.EFragment;

@EFragment
public class SignFragment extends Fragment {
    @InjectView(R.id.canvas)
    RxCanvasView canvasView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_sign, container, false);
        // Injection must precede any use of canvasView, which is null until this call.
        ButterKnife.inject(this, v);
        canvasView.setBaseColor(getResources().getColor(R.color.lordemex_green));
        canvasView.setPaintStrokeColor(getResources().getColor(R.color.white));
        canvasView.setPaintStrokeWidth(6);
        // Runs on each view creation, so a recreated view registers its new canvas stream too.
        LordemexApp.get(getActivity()).currentShippingComponent().shippingSignerViewModel().registerSignObservable(canvasView.observeBitmapAsByteArray());
        return v;
    }
}

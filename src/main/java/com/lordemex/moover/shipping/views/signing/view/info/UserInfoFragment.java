/*
 * Lets the user type a name and surname, then on the bottom button passes them to the shipping
 * signer view model and completes the sign, showing the returned names or an error in a toast.
 * onCreateView binds the fields and onStart fetches the view model; a click needs both to have
 * run.
 */
package com.lordemex.moover.shipping.views.signing.view.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.shipping.views.signing.viewmodel.ShippingSignerViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.androidannotations.annotations.EFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@EFragment
public class UserInfoFragment extends Fragment {

    @InjectView(R.id.nameEditText)
    MaterialEditText nameEditText;

    @InjectView(R.id.surnameEditText)
    MaterialEditText surnameEditText;

    private ShippingSignerViewModel shippingSignerViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_user_info, container, false);
        ButterKnife.inject(this,v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Looked up again on each start from the app's current shipping component, so after a
        // restart the fragment uses whichever component is current then.
        shippingSignerViewModel = LordemexApp.get(getActivity()).currentShippingComponent().shippingSignerViewModel();

    }

    @OnClick(R.id.bottomButton)
    public void advanceStatus(){

        // Observable.create runs its body only when subscribed, so the text sent is whatever the
        // field holds when the view model subscribes, not at the moment of the click.
        shippingSignerViewModel.registerNameObservable(
                Observable.create(subscriber -> {
                    subscriber.onNext(nameEditText.getText().toString());
                    subscriber.onCompleted();
                })
        );
        shippingSignerViewModel.registerSurnameObservable(
                Observable.create(subscriber -> {
                    subscriber.onNext(surnameEditText.getText().toString());
                    subscriber.onCompleted();
                })
        );
        // Results are moved to the main thread before any toast is shown; the returned
        // subscription is discarded, so this fragment never unsubscribes it.
        shippingSignerViewModel.completeSign().observeOn(AndroidSchedulers.mainThread()).subscribe(sign -> Toast.makeText(getActivity(),"Name : "+sign.getName() +" Surname: "+sign.getSurname(),Toast.LENGTH_SHORT).show(),
                throwable -> Toast.makeText(getActivity(), "Impossibile completare la spedizione. Riprova.", Toast.LENGTH_LONG).show());
    }
}

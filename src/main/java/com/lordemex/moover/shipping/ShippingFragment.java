/*
 * Lays out the shipping screen in three child containers (top, bottom and card) and chooses their
 * fragments from the spedition status that the shipping component emits. Between onStart and
 * onStop it holds both a status subscription and an EventBus registration. ShowCartEvent and
 * CloseCartEvent, posted from ShippingActivity's menu, swap the card container between the cart
 * and the shipping card. DELIVERED switches to the title, user info and signing panes. SIGNED
 * changes nothing here, because the activity finishes.
 */
package com.lordemex.moover.shipping;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.shipping.bus.CloseCartEvent;
import com.lordemex.moover.shipping.bus.ShowCartEvent;
import com.lordemex.moover.shipping.model.shipping.Status;
import com.lordemex.moover.shipping.statusViewModel.ShippingStatusViewModel;
import com.lordemex.moover.shipping.structureView.ShippingView;
import com.lordemex.moover.shipping.views.advancer.BottomAdvancerFragment_;
import com.lordemex.moover.shipping.views.card.ShippingCardFragment_;
import com.lordemex.moover.shipping.views.cart.CartFragment_;
import com.lordemex.moover.shipping.views.signing.view.info.UserInfoFragment_;
import com.lordemex.moover.shipping.views.signing.view.sign.SignFragment_;
import com.lordemex.moover.shipping.views.title.TitleTopFragment_;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@EFragment
public class ShippingFragment extends Fragment implements ShippingView {

    /**
     * Assigned in every onStart and unsubscribed in the matching onStop, so at most one status
     * subscription is live at a time.
     */
    private Subscription statusSubscription;

    @Override
    public void setViewModel(ShippingStatusViewModel shippingStatusViewModel) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_structure, container, false);
        // Binds against the inflated fragment view, not the activity's window, because the
        // fragment's layout is not attached yet.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Relies on the activity having built the shipping component in onCreate. A new
        // subscription is made on every onStart and ended in onStop.
        statusSubscription = LordemexApp.get(
                getActivity())
                .currentShippingComponent()
                .shippingStatusViewModel()
                .observeSpeditionStatus().compose(RxTransformers.<Status>applySchedulers(Schedulers.newThread()))
                .subscribe(
                        new Action1<Status>() {
                            @Override
                            public void call(Status status) {
                                Log.d("STATUS", "onCreateView :" + status.name());
                                updateInfo(status);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {

                            }
                        }
                );
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Stops updateInfo from committing child transactions once the fragment is stopped, since
        // a commit after the state is saved throws IllegalStateException.
        statusSubscription.unsubscribe();
    }

    /**
     * DELIVERED uses replace, which removes whatever each container held first. For example,
     * coming from an earlier status, the advancer gives way to UserInfoFragment and the shipping
     * card to SignFragment. The other branch uses add, which keeps any existing children.
     */
    void updateInfo(Status status) {
        if (status == Status.DELIVERED) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.top_container, TitleTopFragment_.builder().build())
                    .replace(R.id.bottom_container, UserInfoFragment_.builder().build())
                    .replace(R.id.card_container, SignFragment_.builder().build())
                    .commit();
        } else if (status != Status.SIGNED) {
            // Any status other than DELIVERED and SIGNED (which ShippingActivity ends) adds the
            // title, the advancer and the shipping card.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.top_container, TitleTopFragment_.builder().build())
                    .add(R.id.bottom_container, BottomAdvancerFragment_.builder().build())
                    .add(R.id.card_container, ShippingCardFragment_.builder().build())
                    .commit();
        }
    }

    @Subscribe
    public void onEvent(ShowCartEvent event) {
        // Only the card container changes, so the title and the bottom pane stay as updateInfo
        // left them.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.card_container, CartFragment_.builder().build())
                .commit();
    }

    @Subscribe
    public void onEvent(CloseCartEvent event) {
        // A fresh ShippingCardFragment is built rather than restoring the one the cart replaced,
        // so that card starts from its initial state.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.card_container, ShippingCardFragment_.builder().build())
                .commit();
    }
}

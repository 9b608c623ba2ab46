/*
 * Hosts the shipping flow for the one spedition id it is launched with. onCreate reads the current
 * user, builds the app's shipping component from that id and user, and watches the spedition
 * status; once the status is SIGNED it resets the component and moves to the dashboard. The menu
 * button opens a popup whose items dial support or the client, open a map URL, or post EventBus
 * events. ShippingFragment and the card fragments act on those events, and the activity itself
 * receives events only between onStart and onStop.
 */
package com.lordemex.moover.shipping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.dashboard.DashboardActivity_;
import com.lordemex.moover.shipping.bus.CloseCartEvent;
import com.lordemex.moover.shipping.bus.ShowCartEvent;
import com.lordemex.moover.shipping.bus.ShowInfoEvent;
import com.lordemex.moover.shipping.model.shipping.Status;
import com.lordemex.moover.shipping.statusViewModel.ShippingStatusViewModel;
import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.NullUser;
import com.lordemex.moover.user.management.IUserManager;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * AndroidAnnotations generates a ShippingActivity_ subclass, and its intent builder fills
 * speditionId from the extras before this onCreate runs.
 */
@EActivity
public class ShippingActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Becomes the id of the shipping component built in onCreate, so every view model fetched from
     * currentShippingComponent() serves this spedition.
     */
    @Extra
    String speditionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping);
        // Must follow setContentView, because the generated injector looks up R.id.menuButton in
        // the inflated layout.
        ButterKnife.inject(this);
        IUserManager userManager = ((LordemexApp) getApplication()).getComponent().userComponent().eldaVikUserManager();
        // toBlocking().first() holds the main thread until the user observable emits, and throws
        // if that observable completes without emitting.
        IUser user = userManager.getCurrentUser().toBlocking().first();
        // The component has to exist before the next line asks currentShippingComponent() for the
        // status view model; ShippingFragment.onStart relies on it too.
        LordemexApp.get(this)
                .buildShippingComponent(speditionId, user);
        ShippingStatusViewModel vm = LordemexApp.get(this).currentShippingComponent().shippingStatusViewModel();
        vm.observeSpeditionStatus().compose(RxTransformers.<Status>applySchedulers(Schedulers.newThread()))
                .subscribe(new Action1<Status>() {
                    @Override
                    public void call(Status status) {
                        // Signing ends the shipping: the component is rebuilt with an empty id and
                        // a NullUser before the dashboard opens, so later
                        // currentShippingComponent() calls no longer point at this spedition, and
                        // the finished shipping screen closes.
                        if (status == Status.SIGNED) {
                            LordemexApp.get(ShippingActivity.this).buildShippingComponent("", new NullUser());
                            DashboardActivity_.intent(ShippingActivity.this).start();
                            finish();
                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(ShowCartEvent event) {

    }

    /**
     * The generated view injector calls this method, and v is the menu button, which becomes the
     * popup's anchor.
     */
    @OnClick(R.id.menuButton)
    public void onMenuClick(View v) {
        showPopup(v);
    }

    public void showPopup(View v) {
        // The popup is anchored to the clicked view, and the activity is registered as the item
        // listener, so a chosen item reaches onMenuItemClick below.
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_shipping, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so the @Subscribe methods receive events only while
        // the activity is started; greenrobot EventBus throws if a subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks the item as handled, and any id not listed falls to the default and
        // returns false.
        switch (item.getItemId()) {
            case R.id.call_center:
                // No first() is applied here, unlike the two cases below, so each value
                // callSupport emits opens the dialer again. ACTION_DIAL only fills in the number
                // and does not place the call.
                LordemexApp.get(this).currentShippingComponent().userActionVm().callSupport()
                        .compose(RxTransformers.<String>applySchedulers(Schedulers.newThread()))
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String supportUri) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(supportUri));
                                startActivity(intent);
                            }
                        });
                return true;
            case R.id.call_client:
                // first() takes only the first client value and then completes, so the dialer
                // opens once per menu click.
                LordemexApp.get(this).currentShippingComponent().userActionVm().callClient().first()
                        .compose(RxTransformers.<String>applySchedulers(Schedulers.newThread()))
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String client) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(client));
                                startActivity(intent);
                            }
                        });
                return true;
            case R.id.show_map:
                // ACTION_VIEW with the parsed URL lets whichever installed app handles that URI
                // show the map.
                LordemexApp.get(this).currentShippingComponent().userActionVm().openMap().first()
                        .compose(RxTransformers.<String>applySchedulers(Schedulers.newThread()))
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String url) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        });
                return true;
            case R.id.show_info:
                // While the cart shows, ShippingFragment puts the shipping card back; otherwise
                // ShippingCardFragment shows the info pane.
                EventBus.getDefault().post(findViewById(R.id.cart) != null ? new CloseCartEvent() : new ShowInfoEvent());
                return true;
            case R.id.show_cart:
                // ShippingFragment answers this by swapping its card container to the cart, while
                // the title and bottom containers are left in place.
                EventBus.getDefault().post(new ShowCartEvent());
                return true;
            default:
                return false;
        }
    }

}

/*
 * Sets up crash reporting, Once, the EldaVik client and the root Dagger graph when the app starts,
 * then hands out components and per-user objects built from that graph. onCreate stores both the
 * singleton and the root component, so getInstance, getComponent and the component builders depend
 * on it having run first. The shipping component and the metrics analyzer are cached in fields.
 * The shift and WeldaTor builders return a new component on each call.
 */
package com.lordemex.moover;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.widget.ImageView;

import com.eldavik.android.EldaVik;
import com.crashlytics.android.Crashlytics;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.lordemex.moover.DI.components.ApplicationComponent;
import com.lordemex.moover.DI.components.DaggerApplicationComponent;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.weldator.DI.DaggerWeldaTorComponent;
import com.lordemex.moover.weldator.DI.WeldaTorComponent;
import com.lordemex.moover.weldator.DI.WeldaTorModule;
import com.lordemex.moover.shifts.domain.implementations.DI.ShiftComponent;
import com.lordemex.moover.shipping.DI.ShippingComponent;
import com.lordemex.moover.shipping.DI.ShippingManagerModule;
import com.lordemex.moover.statistics.profile.IUserMetricsAnalyzer;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.NullUser;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import jonathanfinerty.once.Once;

public class LordemexApp extends Application {

    private ApplicationComponent _component;
    /**
     * Set in onCreate; null before the application has been created.
     */
    private static LordemexApp singleton;
    private ShippingComponent shippingComponent;
    private IUserMetricsAnalyzer analyzer;
    private String analyzerUserId;

    public static LordemexApp getInstance() {
        return singleton;
    }

    public static LordemexApp get(Context context) {
        // Relies on the application context being a LordemexApp instance; otherwise the cast
        // throws ClassCastException.
        return (LordemexApp) context.getApplicationContext();
    }

    public void onCreate() {
        super.onCreate();
        singleton = this;

        Fabric.with(this, new Crashlytics());

        Once.initialise(this);

        // Server and port come from the same resources that ApiModule reads, so EldaVik and the
        // Retrofit adapter target the same host.
        EldaVik.builder(this)
                .setApiDomain(getString(R.string.server))
                .setPort(getResources().getInteger(R.integer.port))
                .setPushSenderId("YOUR_PUSH_SENDER_ID")
                .setAppCode(getString(R.string.appCode))
                .init();

        // Only RootModule is passed in; ApiModule has an implicit no-argument constructor, so
        // Dagger can create it itself.
        _component = DaggerApplicationComponent.builder()
                .rootModule(new RootModule(this))
                .build();
        buildDrawerImageLoader();
    }

    public ShippingComponent currentShippingComponent() {
        // Until a real spedition is chosen, a component for an empty spedition id and a NullUser
        // is built and cached, so this method never returns null.
        if (shippingComponent == null) buildShippingComponent("", new NullUser());

        return shippingComponent;
    }

    public void buildShippingComponent(String speditionId, IUser currentUser) {
        // Replaces the cached component; components handed out earlier keep their old user and
        // spedition.
        shippingComponent =  _component.shippingComponent(new UserModule(currentUser), new ShippingManagerModule(speditionId));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs, so that classes in secondary
        // dex files can be loaded.
        MultiDex.install(this);
    }

    public WeldaTorComponent weldaTorComponent(Activity activity, IUser currentUser) {
        return DaggerWeldaTorComponent.builder()
                .weldaTorModule(new WeldaTorModule(activity, currentUser))
                .build();
    }

    public ApplicationComponent getComponent() {
        return _component;
    }

    public ShiftComponent getShiftComponent(IUser user) {
        return _component.shiftsComponent(new UserModule(user));
    }

    /** One analyzer per user, so the hub that counted the shift's check in seals it at check out. */
    public IUserMetricsAnalyzer metricsAnalyzer(IUser user) {
        // The analyzer is rebuilt only when the id differs from the cached one; for example, two
        // calls for user "a" return the same analyzer, then a call for "b" replaces it.
        // analyzerUserId starts null, so the first call always builds, and user.id() must not
        // return null or equals throws.
        if (!user.id().equals(analyzerUserId)) {
            analyzer = _component.metricsComponent(new UserModule(user)).analyzer();
            analyzerUserId = user.id();
        }
        return analyzer;
    }

    private void buildDrawerImageLoader() {
        //set up picasso here (without it drawer wont work)
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder) {
                // Picasso shows the drawer's placeholder while it loads the uri into the view.
                Picasso.with(imageView.getContext()).load(uri).placeholder(placeholder).into(imageView);
            }

            @Override
            public void cancel(ImageView imageView) {
                // Cancelling by view keeps an earlier load from landing in an ImageView that now
                // shows something else.
                Picasso.with(imageView.getContext()).cancelRequest(imageView);
            }
        });
    }
}

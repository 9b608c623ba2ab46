/*
 * Turns WeldaTor's callback-based init into an RxJava Observable. Each subscription calls init
 * with three listeners: a status listener that emits into that subscriber, a device-id handler
 * bound to the user, and an error listener tied to the Activity.
 */
package com.lordemex.moover.weldator;

import android.app.Activity;

import com.weldator.android.WeldaTor;
import com.lordemex.moover.weldator.listeners.WeldatorDeviceHandler;
import com.lordemex.moover.weldator.listeners.ReactiveWeldaTorStatusListener;
import com.lordemex.moover.weldator.listeners.ReactiveWeldatorErrorListener;
import com.lordemex.moover.user.IUser;

import rx.Observable;

public class WeldatorWrapperImpl implements WeldatorWrapper{

    private WeldaTor weldaTor;
    private Activity activity;
    private IUser user;

    public WeldatorWrapperImpl(Activity activity, IUser user){
        // WeldaTor gets the application context; the Activity is kept only for the error listener's
        // resolution step.
        weldaTor = WeldaTor.getInstance(activity.getApplicationContext());
        this.activity = activity;
        this.user = user;
    }

    @Override
    public Observable<Boolean> startWeldator(){
        // Nothing starts until something subscribes, and each new subscriber triggers its own init
        // call.
        return Observable.create(subscriber -> weldaTor.init(
                new ReactiveWeldaTorStatusListener(subscriber),
                new WeldatorDeviceHandler(user),
                new ReactiveWeldatorErrorListener(activity)));
    }
}

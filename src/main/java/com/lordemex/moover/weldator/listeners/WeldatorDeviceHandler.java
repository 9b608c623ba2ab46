package com.lordemex.moover.weldator.listeners;

import android.util.Log;

import com.weldator.android.WeldaTor;
import com.lordemex.moover.user.IUser;

/**
 * WeldaTor's listener responsible for the handling of deviceId required by the service. It reactively binds
 * the deviceId to the current user's profile.
 */
public class WeldatorDeviceHandler implements WeldaTor.IDeviceIdListener{

    private IUser user;

    public WeldatorDeviceHandler(IUser user) {
        this.user = user;
    }

    @Override
    public void onDeviceIdAvailable(String deviceId) {
        // The subscription isn't kept and failures are only logged. The binding targets the Baas
        // current user; the injected user only appears in the log.
        new BaasBindDeviceIdToUser().bindDeviceIdToUser(deviceId)
                .subscribe(o -> Log.d("WELDATOR", "User '" + user.id() + "' deviceId: " + deviceId +"."),
                        throwable -> Log.d("WELDATOR", "ERROR: " + throwable.getMessage()));
    }
}

/*
 * Logs each WeldaTor error, and when the result offers a resolution, starts it from the held
 * Activity; otherwise the error is only logged.
 */
package com.lordemex.moover.weldator.listeners;

import android.app.Activity;
import android.util.Log;

import com.weldator.android.WeldaTor;

public class ReactiveWeldatorErrorListener implements WeldaTor.IErrorListener {

    private final Activity activity;

    public ReactiveWeldatorErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(WeldaTor.RequestResult requestResult) {
        Log.d("WELDATOR", "Error");
        if (requestResult.hasResolution()) {
            requestResult.startResolution(activity);
        }
    }
}

/*
 * Reacts to a broadcast by checking the current user out of their shift. It loads the user and
 * runs that user's check-in manager check-out. It then records earnings for each true result and
 * shows a short toast on the main thread; failures are only logged.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkOut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lordemex.moover.LordemexApp;

import rx.android.schedulers.AndroidSchedulers;

public class CheckOutBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        LordemexApp lordemexApp = LordemexApp.get(context);

        // The user is needed twice, once for the shift component and once for the metrics
        // analyzer, which is why both calls sit inside the flatMap.
        lordemexApp
                .getComponent()
                .userComponent()
                .eldaVikUserManager()
                .getCurrentUser()
                .flatMap(user -> lordemexApp.getShiftComponent(user)
                                            .checkInManager()
                                            .checkOut()
                                            .doOnNext(done -> {
                                                // earnings are sealed only when the server checked the shift out
                                                if (done) lordemexApp.metricsAnalyzer(user).checkoutEarnings();
                                            }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkedOut -> {
                               // A false result ends silently, with no toast.
                               if (checkedOut) Toast.makeText(context, "Il tuo turno è finito!", Toast.LENGTH_SHORT)
                                                    .show();
                           },
                           error -> Log.e("CheckOutBroadcastReceiver", "Check-out failed", error));
    }
}

/*
 * Handles a tap on a check-in notification. It reads the shift id from the intent, resolves the
 * current user and asks that user's check-in manager to check in to the shift. On success it
 * records the shift start in the user's metrics, then shows a toast with the outcome on the main
 * thread.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkIn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lordemex.moover.LordemexApp;

import rx.android.schedulers.AndroidSchedulers;

public class CheckInBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This is null if the sending intent carried no shiftId extra; both notification receivers
        // shown here put it in.
        String shiftId = intent.getStringExtra("shiftId");
        LordemexApp lordemexApp = LordemexApp.get(context);
        // beginShift runs once for each shift the check-in emits, before the toast, so metrics
        // start only when the call yields a result. observeOn then moves both toasts to the main
        // thread, which Toast requires.
        lordemexApp.getComponent().userComponent().eldaVikUserManager().getCurrentUser()
                .flatMap(user ->
                        lordemexApp.getShiftComponent(user)
                                .checkInManager()
                                .checkInToShift(shiftId)
                                .doOnNext(shift -> lordemexApp.metricsAnalyzer(user).beginShift()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentShift -> {
                    Toast.makeText(context, "Perfetto, hai appena cominciato il tuo turno!", Toast.LENGTH_SHORT).show();
                }, throwable -> {
                    Toast.makeText(context, "Impossibile iniziare il turno, riprova.", Toast.LENGTH_SHORT).show();
                });

    }

}

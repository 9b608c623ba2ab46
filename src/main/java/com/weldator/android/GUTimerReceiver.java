package com.weldator.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import java.security.SecureRandom;

public class GUTimerReceiver extends WakefulBroadcastReceiver {

    //  SERVICE HANDLER
    //
    // the service handler stored here to process the ALARM
    static Handler			    mServiceHandler;

    // NONCE
    // this value is just a random Double which is generated in init()
    // each time the phone sends an ALARM to GUTimerReceiver, the bundle will contain this
    // value. If the value is different from the nonce stored here we are
    // dealing with an OLD alarm, which has been delayed.
    static Double					            sessionNonce = null;

    private static final SecureRandom nonceRandom = new SecureRandom();

    /**
     * Generate a new session nonce
     */
    static double init() {
        // nextDouble() gives a value in [0, 1). Every call replaces the nonce, so any alarm still
        // pending with the previous value is dropped in onReceive.
        sessionNonce = nonceRandom.nextDouble();
        Log.d("TIMER", "New session NONCE generated");
        return sessionNonce;
    }

    /**
     * Get the session's nonce
     * @return  nonce value
     */
    static synchronized double getSessionNoce() {
        // The nonce is created on first use. Later calls return the same value until init() runs
        // again.
        if(sessionNonce == null)
            init();
        return sessionNonce;
    }


    /**
     * Last service's handler (needed to notify events to service)
     */
    static void setHandler(Handler handler) {
        // The field is static, so every receiver instance uses whichever handler was set last.
        mServiceHandler = handler;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        UtilityLogger.logD(context, "TIMER", "New timer expired");

        // With no handler registered, the bundle and its nonce are never checked. The alarm's data
        // is discarded and the alarm only serves to start the service.
        if(mServiceHandler == null) {
            UtilityLogger.logW(context, "TIMER", "Null Handler, starting service");
            // timer expired but no service handler is set...
            // start a service now
            if(WeldaTorService.running) {
                UtilityLogger.logE(context, "TIMER", "Service already running, this is quite strange");
                // The service is not started a second time while its running flag is set, even
                // though it has no handler.
                return;
            }

            // start the service
            if(WeldaTorService.canStart(context, false, null)) {
                Intent myIntent = new Intent(context, WeldaTorService.class);
                context.startService(myIntent);
            }
        }
        else {
            // let's check if this is a delayed Alarm or not
            // just compare the bundle's nonce to the current session's nonce
            final Bundle nativeData = intent.getExtras();
            if(nativeData == null) {
                // Alarm expired but no bundle? Really strange..
                UtilityLogger.logE(context, "TIMER", "received ALARM with no extra");
                return;
            }
            else if (!nativeData.containsKey("nonce")) {
                // Alarm expired but no nonce? Really strange..
                UtilityLogger.logE(context, "TIMER", "received ALARM with no NONCE key");
                return;
            }
            else if(nativeData.get("nonce").getClass() != Double.class){
                // Alarm expired with a nonce that is not a Double
                UtilityLogger.logW(context, "TIMER", "received ALARM with NONCE field different from Double");
                // Bundle.getDouble returns 0.0 for a value of another type, so a non-Double nonce
                // must be rejected here rather than compared.
                return;
            }
            else if (nativeData.getDouble("nonce") != sessionNonce) {
                // Alarm expired with a NONCE different than the one expected..
                UtilityLogger.logE(context, "TIMER", "received ALARM with NONCE value different than current session's");
                Log.d("ALARM", "received NONCE does not match the current one");
                // A stale alarm's data is dropped, never forwarded to the service.
                return;
            }
            else {

                final Bundle data = nativeData.getBundle("data");

                if (data == null) {
                    // Alarm expired but no data? Really strange..
                    UtilityLogger.logE(context, "TIMER", "received ALARM with null data");
                    return;
                } else {
                    UtilityLogger.logI(context, "TIMER", "message content: " + UtilityPrintBundle.getBundleContent(data));

                    // forward the alarm data to the service handler, marked as local
                    data.putBoolean(Message.Parameter.LOCAL.toString(), true);
                    android.os.Message msg = mServiceHandler.obtainMessage();
                    msg.setData(data);
                    // The message is handled on the handler's thread, after onReceive has
                    // returned.
                    mServiceHandler.sendMessage(msg);
                    UtilityLogger.logI(context, "TIMER", "message sent to handler");
                }
            }
        }
    }
}

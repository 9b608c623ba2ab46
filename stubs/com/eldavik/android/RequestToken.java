// Stands in for the EldaVik SDK's RequestToken: a handle on a running request whose result can be
// held back (suspend) and handed to another handler (resume), also across an Activity re-creation.
package com.eldavik.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class RequestToken implements Parcelable {
    private static final Map<Integer, RequestToken> LIVE = new HashMap<>();
    private static int next;

    private final int id;
    private BaasHandler handler;
    private boolean suspended;
    private BaasResult pending;

    RequestToken(BaasHandler<?> handler) {
        this.handler = handler;
        synchronized (LIVE) {
            id = ++next;
            LIVE.put(id, this);
        }
    }

    /** Called from the worker thread; the result is handed over on the main thread. */
    void deliver(BaasResult<?> result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            pending = result;
            flush();
        });
    }

    @SuppressWarnings("unchecked")
    private void flush() {
        if (pending == null || suspended || handler == null) return;
        BaasResult r = pending;
        pending = null;
        synchronized (LIVE) {
            LIVE.remove(id);
        }
        handler.handle(r);
    }

    public void suspend() {
        suspended = true;
    }

    public void resume(BaasHandler<?> handler) {
        this.handler = handler;
        suspended = false;
        new Handler(Looper.getMainLooper()).post(this::flush);
    }

    public void suspendAndSave(Bundle bundle, String key) {
        suspend();
        bundle.putParcelable(key, this);
    }

    public static RequestToken loadAndResume(Bundle bundle, String key, BaasHandler<?> handler) {
        RequestToken token = bundle.getParcelable(key);
        if (token != null) token.resume(handler);
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    /** A token read back in another process finds no request: its result never arrives. */
    public static final Creator<RequestToken> CREATOR = new Creator<RequestToken>() {
        @Override
        public RequestToken createFromParcel(Parcel in) {
            int id = in.readInt();
            synchronized (LIVE) {
                RequestToken t = LIVE.get(id);
                return t != null ? t : new RequestToken(null);
            }
        }

        @Override
        public RequestToken[] newArray(int size) {
            return new RequestToken[size];
        }
    };
}

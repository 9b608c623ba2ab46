// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (not served by any registry).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** No resolution activity is shipped with the stand-in. */
    public boolean hasResolution() {
        return false;
    }
}

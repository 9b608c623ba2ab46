// Stands in for the EldaVik SDK's BaasException: a request failed.
package com.eldavik.android;

public class BaasException extends Exception {
    public BaasException(String message) {
        super(message);
    }

    public BaasException(Throwable cause) {
        super(cause);
    }
}

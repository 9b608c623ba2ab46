// Stands in for the EldaVik SDK's BaasResult: the value or the error of a finished request.
package com.eldavik.android;

public class BaasResult<T> {
    private final T value;
    private final BaasException error;

    private BaasResult(T value, BaasException error) {
        this.value = value;
        this.error = error;
    }

    static <T> BaasResult<T> success(T value) {
        return new BaasResult<>(value, null);
    }

    static <T> BaasResult<T> failure(BaasException error) {
        return new BaasResult<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isFailed() {
        return error != null;
    }

    /** This SDK has no way to cancel a request. */
    public boolean isCanceled() {
        return false;
    }

    public T value() {
        return value;
    }

    public T get() throws BaasException {
        if (error != null) throw error;
        return value;
    }

    public BaasException error() {
        return error;
    }
}

// Stands in for the EldaVik SDK's BaasHandler: receives a request's result on the main thread.
package com.eldavik.android;

public interface BaasHandler<T> {
    void handle(BaasResult<T> result);
}

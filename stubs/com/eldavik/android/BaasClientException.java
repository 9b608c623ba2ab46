// Stands in for the EldaVik SDK's BaasClientException: the server refused the request (HTTP 4xx).
package com.eldavik.android;

public class BaasClientException extends BaasException {
    public BaasClientException(String message) {
        super(message);
    }
}

package com.ibm.mce.sdk.api;

import com.ibm.mce.sdk.util.HttpHelper;

/**
 * Outcome of an SDK operation. The caller supplies the success flag; it is not derived from the
 * error or the HTTP response.
 */
public class OperationResult {

    private boolean success; // Whether the operation was successful
    private Throwable error; // The error that occurred during the operation, if any
    private HttpHelper.Response httpResponse; // The HTTP response of the operation, if any

    public OperationResult(boolean success, HttpHelper.Response httpResponse, Throwable error) {
        this.success = success;
        this.error = error;
        this.httpResponse = httpResponse;
    }

    public Throwable getError() {
        return error;
    }

    public HttpHelper.Response getHttpResponse() {
        return httpResponse;
    }

    /**
     * Null when there is no HTTP response.
     */
    public String getMessage() {
        return this.httpResponse != null ? this.httpResponse.getHttpResponseMessage() : null;
    }

    public boolean isSuccess() {
        return success;
    }
}

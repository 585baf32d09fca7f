package com.soldetro.gesturelock.registry;

/**
 * The outcome of one billing operation: the store's response code (0 is success; the helper's own
 * errors are negative) and a message for the logs.
 */
public class ErrorDetail {
    private final int response;
    private final String message;

    public ErrorDetail(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "ErrorDetail: " + message + " (response " + response + ")";
    }
}

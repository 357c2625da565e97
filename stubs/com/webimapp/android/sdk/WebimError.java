// Stand-in for com.webimapp.android.sdk.WebimError (Webim chat SDK, not served here): why a chat
// call failed.
package com.webimapp.android.sdk;

public final class WebimError {

    private final String errorType;
    private final String errorString;

    WebimError(String errorType, String errorString) {
        this.errorType = errorType;
        this.errorString = errorString;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorString() {
        return errorString;
    }
}

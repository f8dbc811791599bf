/*
 * Stand-in for the sign-in library (MSAL): the error its calls report. Plain code of this
 * project, holding only what the app calls.
 */
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {

    private final String errorCode;

    public MsalException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}

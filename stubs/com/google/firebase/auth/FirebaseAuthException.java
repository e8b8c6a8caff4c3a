// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): an auth failure.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        // Keeps errorCode unchecked, unlike Firebase Auth, which rejects an empty code.
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}

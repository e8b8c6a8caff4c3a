// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): Google credentials.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Keeps one token, unlike the real credential, which keeps both.
        return new AuthCredential(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}

// Stand-in for com.google.firebase.auth.GoogleAuthProvider of firebase-auth (not served here): wraps
// a Google ID token (or access token) as a credential of the Google provider.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {}

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID);
    }
}

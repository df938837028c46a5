// Stand-in for com.google.firebase.auth.AuthCredential of firebase-auth (not served here): a
// credential of one sign-in provider.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}

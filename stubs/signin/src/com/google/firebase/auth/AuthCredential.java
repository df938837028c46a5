// Stand-in for com.google.firebase.auth.AuthCredential of firebase-auth (not served here): a
// credential of one provider, holding the token it was made from.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    public String getProvider() {
        return provider;
    }
}

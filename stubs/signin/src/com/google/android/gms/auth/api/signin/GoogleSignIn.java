// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn of play-services-auth (not served
// here): makes the client for the given options (GoogleSignInOptions itself is the real class).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}

// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient of play-services-auth (not
// served here). It keeps the options it was made with; the built code calls nothing else on it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public GoogleSignInOptions getOptions() {
        return options;
    }
}

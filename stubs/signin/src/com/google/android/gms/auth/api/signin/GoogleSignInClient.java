// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient of play-services-auth (not
// served here). The built code only creates it (GoogleSignIn.getClient) and calls nothing on it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
    GoogleSignInClient() {}
}

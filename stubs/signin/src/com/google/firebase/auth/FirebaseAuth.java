// Stand-in for com.google.firebase.auth.FirebaseAuth of firebase-auth (not served here). There is
// no Firebase project on this device, so signing in with a credential fails: the task completes
// with an exception and the caller's own failure path runs.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new IllegalStateException(
                "Firebase sign-in is not available on this device (" + credential.getProvider() + ")"));
    }
}

package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.firebase.auth.AuthResult;
import com.talletix.utils.DialogHelper;

/**
 * Completion of the Firebase sign-in with a Google ID token: on success the token goes to the
 * screen's onMessage (log in or sign up with it), otherwise the screen's error dialog shows.
 */
public final class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    private final BaseSignUpFragment fragment;
    private final GoogleIdTokenCredential credential;

    public SignInCompleteListener(BaseSignUpFragment fragment, GoogleIdTokenCredential credential) {
        this.fragment = fragment;
        this.credential = credential;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            fragment.onMessage(credential.getIdToken());
            return;
        }
        DialogHelper.showErrorDialog(
                fragment.requireActivity(),
                fragment.getResources().getString(com.talletix.R.string.error),
                fragment.getResources().getString(fragment.getErrorMessageRes()));
    }
}

/*
 * Handles one input according to type and returns Unit or Boolean. Type 3 opens a video in a
 * MovieDetailFragment. Type 1 handles a Google sign-in outcome: a credential signs the user into
 * Firebase, and a Throwable shows an error dialog and is reported to Sentry. Every other type
 * checks whether a search filter's identifier belongs to the target set.
 */
package unnamed;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.talletix.models.BaseVideoModel;
import com.talletix.models.SearchFilter;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.utils.DialogHelper;

import io.sentry.Sentry;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

public final class SwitchFunction implements UnaryFunction {
  public final int type;
  public final Object target;

  public SwitchFunction(Object obj, int index) {
    this.type = index;
    this.target = obj;
  }

  @Override // unnamed.UnaryFunction
  public final Object invoke(Object obj) {
    Object obj2 = this.target;
    switch (this.type) {
      case 3:
        MovieDetailFragment movieDetailFragment = (MovieDetailFragment) obj2;
        BaseVideoModel baseVideoModel = (BaseVideoModel) obj;
        // getClass serves as a null check, so a null video fails before openVideo is called.
        baseVideoModel.getClass();
        movieDetailFragment.openVideo(baseVideoModel);
        return Unit.INSTANCE;

      case 1:
      {
        final BaseSignUpFragment baseSignUpFragment = (BaseSignUpFragment) obj2;
        Object signUpResult = obj;

        // Any result that is not a Throwable must be a GoogleIdTokenCredential; its ID token is
        // exchanged for a Firebase credential with a null access token.
        if (!(signUpResult instanceof Throwable)) {
          GoogleIdTokenCredential signUpResult1 = (GoogleIdTokenCredential) signUpResult;
          baseSignUpFragment.getClass();
          AuthCredential authCredential = GoogleAuthProvider.getCredential(signUpResult1.getIdToken(), null);
          authCredential.getClass();
          FirebaseAuth firebaseAuth = baseSignUpFragment.firebaseAuth;
          // An unset firebaseAuth throws before any sign-in attempt is made.
          if (firebaseAuth == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAuth");
            throw null;
          }
          // The completion listener is registered against the fragment's activity and receives
          // both the fragment and the Google credential.
          firebaseAuth
                  .signInWithCredential(authCredential)
                  .addOnCompleteListener(
                          baseSignUpFragment.requireActivity(),
                          new SignInCompleteListener(baseSignUpFragment, signUpResult1));
        }
        // Exactly one branch runs per call: credentials lead to sign-in, and Throwables lead to a
        // dialog titled with R.string.error plus a Sentry report.
        Throwable error = signUpResult instanceof Throwable ? (Throwable) signUpResult : null;
        if (error != null) {
          DialogHelper.showErrorDialog(
                  baseSignUpFragment.requireActivity(),
                  baseSignUpFragment.getResources().getString(com.talletix.R.string.error),
                  baseSignUpFragment.getResources().getString(baseSignUpFragment.getErrorMessageRes()));
          Sentry.captureException(error);
        }
        return Unit.INSTANCE;
      }

      // Any type other than 1 and 3 lands here, so an unknown type is treated as a set-membership
      // filter instead of being rejected.
      default:
      {
        Set genreSet = (Set) obj2;
        SearchFilter filterItem = (SearchFilter) obj;
        filterItem.getClass();
        // Returns a Boolean, using the set's own contains rules to match identifiers.
        return genreSet.contains(filterItem.getIdentifier());
      }
    }
  }
}

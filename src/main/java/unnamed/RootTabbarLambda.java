/*
 * Holds two unrelated one-argument callbacks chosen by variant, with target cast to the type that
 * variant needs. Variant 0 receives a Boolean and logs the RootTabbarActivity out when it is true.
 * Any other variant receives an age check result for a SplashViewFragment. While the fragment is
 * attached, it either shows a non-cancellable age-signals dialog or retries through the fragment's
 * RetryListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ui.onboarding.landing.LandingViewModel;
import com.talletix.ui.onboarding.landing.SplashViewFragment;
import com.talletix.utils.DialogHelper;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RootTabbarLambda implements UnaryFunction {
    public final int variant;
    public final Object target;

    public RootTabbarLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                RootTabbarActivity activity = (RootTabbarActivity) this.target;
                Boolean it = (Boolean) argument;
                int defaultFlag = RootTabbarActivity.DEFAULT_FLAG;
                // Unboxing throws NullPointerException if the argument is null, and false does
                // nothing.
                if (it.booleanValue()) {
                    activity.logOut();
                }
                return Unit.INSTANCE;
            default:
                SplashViewFragment fragment = (SplashViewFragment) this.target;
                AgeCheckResult ageSignalsResult = (AgeCheckResult) argument;
                FragmentActivity hostActivity = fragment.getActivity();
                // A detached fragment, or one without an activity, does nothing, since both the
                // dialog and its strings need the host activity.
                if (fragment.isAdded() && hostActivity != null) {
                    // A null result, or one that is not required, skips the dialog and fetches the
                    // token instead.
                    if (ageSignalsResult != null && ageSignalsResult.isRequired()) {
                        Integer statusCode = ageSignalsResult.getStatusCode();
                        // Only status code 3 counts as verification required. A null code or any
                        // other value leads to no title and the general dialog text.
                        boolean verificationRequired = statusCode != null && statusCode.intValue() == 3;
                        // This runs after the result is checked but before any string or dialog
                        // work, so no dialog is built for an activity that is already finishing.
                        if (hostActivity.isFinishing()) {
                            return Unit.INSTANCE;
                        }
                        TalletixApplication application = TalletixApplication.instance;
                        // Amazon devices without the provider's service get their own message
                        boolean amazonDevice = !(TalletixApplication.Accessors.getInstance().isPlayServicesAvailable() || !Objects.equals(Build.BRAND, "Amazon"));
                        String title = verificationRequired ? hostActivity.getString(R.string.age_signals_verification_required_title) : null;
                        String message = amazonDevice ? hostActivity.getString(R.string.age_signals_verification_required_message_amazon) : hostActivity.getString(R.string.age_signals_verification_required_message);
                        // This overrides the message chosen above, so the Amazon wording appears
                        // only when verification is required, and otherwise the general dialog
                        // message is used.
                        if (!verificationRequired) {
                            message = hostActivity.getString(R.string.age_signals_dialog_message);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                        // Since the dialog cannot be cancelled, the positive button is the only
                        // way out. Its listener receives the same two flags that picked the text.
                        builder.setCancelable(false);
                        if (title != null) {
                            builder.setTitle(title);
                        }
                        builder.setMessage(message);
                        builder.setPositiveButton(R.string.age_signals_dialog_ok, new AgeSignalsDialogListener(verificationRequired, amazonDevice, hostActivity));
                        AlertDialog dialog = builder.create();
                        // Any exception thrown while showing the dialog is caught and ignored, and
                        // the callback still returns Unit.
                        try {
                            DialogHelper.showAlertDialog(dialog);
                        } catch (Exception ignored) {
                        }
                        return Unit.INSTANCE;
                    }
                    // This is reached when no dialog is needed. The retry runs only if viewModel
                    // has been set, and otherwise the next line throws for the uninitialized
                    // property.
                    LandingViewModel sharedViewModel = fragment.viewModel;
                    if (sharedViewModel != null) {
                        new SplashViewFragment.RetryListener(fragment).onRetry();
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return Unit.INSTANCE;
        }
    }
}

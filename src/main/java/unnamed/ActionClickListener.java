/*
 * A single click handler shared by several screens, where the int fixed at construction picks the
 * action and target is cast to the screen type that action needs. A target that doesn't match its
 * selector fails with ClassCastException only when the click happens, not at construction. Cases 1
 * to 4 return early, so the dismissal after the switch runs for no other case.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import com.talletix.RootTabbarActivity;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.ui.more.SettingsAppFragment;
import com.talletix.ui.onboarding.landing.LandingFragment;
import com.talletix.ui.onboarding.landing.LandingViewModel;
import com.talletix.ui.search.SearchFilterBottomSheet;
import com.talletix.utils.FAnalyticsTracker;
import com.talletix.utils.FirebaseAnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selector: 1 is landing, 2 is back, 3 is filter reset and 4 is the mobile-data setting.
     */
    public final int switching_field;
    /**
     * Must be an instance of the type that the selected case casts to.
     */
    public final Object target;

    public ActionClickListener(Object object, int switchingField) {
        this.switching_field = switchingField;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Any value other than 1 to 4 falls through to dismissing a VideoPlayedErrorFragment.
        switch (this.switching_field) {
            case 1: {
                LandingViewModel viewModel = ((LandingFragment)this.target).viewModel;
                if (viewModel == null) {
                    // This is a Kotlin lateinit check, and the helper always throws, so the throw
                    // null after it is never reached and only satisfies flow analysis.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The second callback opens the login screen.
                viewModel.getOnSignUpClick().invoke();
                // The analytics event is logged only if the callback returns without throwing.
                FAnalyticsTracker.INSTANCE.logEvent(new FirebaseAnalyticsEvent("onboarding", "log_in", "landing"));
                return;
            }
            case 2: {
                RootTabbarActivity activity = (RootTabbarActivity)this.target;
                // Going through the dispatcher lets any enabled OnBackPressedCallback handle the
                // press before the activity's default back behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 3: {
                ((SearchFilterBottomSheet)this.target).clearAll();
                return;
            }
            case 4: {
                SettingsAppFragment settingsAppFragment = (SettingsAppFragment)this.target;
                CompoundButton compoundButton = settingsAppFragment.tbMobileData;
                if (compoundButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tbMobileData");
                    throw null;
                }
                // CompoundButton toggles itself before it calls click listeners, so this reads the
                // new state.
                boolean bl = compoundButton.isChecked();
                String string = bl ? "ON" : "OFF";
                SharedPreferences sharedPreferences = SharedPrefUtils.Companion.getCurrentStatusPrefs();
                // apply() updates the in-memory prefs at once and writes to disk in the
                // background, so readers see "ON" or "OFF" immediately.
                sharedPreferences.edit().putString("cellular_data", string).apply();
                return;
            }
        }
        ((VideoPlayedErrorFragment)this.target).dismissSelf();
    }
}

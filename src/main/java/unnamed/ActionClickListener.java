package unnamed;

import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talletix.RootTabbarActivity;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.ui.more.SettingsAppFragment;
import com.talletix.ui.onboarding.landing.LandingFragment;
import com.talletix.ui.onboarding.landing.LandingViewModel;
import com.talletix.ui.search.SearchFragment;
import com.talletix.utils.FAnalyticsTracker;
import com.talletix.utils.FirebaseAnalyticsEvent;

/**
 * One click listener whose branch is chosen by switching_field. target must be the type that
 * branch casts to, or onClick throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    public ActionClickListener(Object object, int switchingField) {
        this.switching_field = switchingField;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Any value other than 0 to 4 falls through to dismissing a VideoPlayedErrorFragment.
        switch (this.switching_field) {
            case 0: {
                TextInputHolder holder = (TextInputHolder)this.target;
                EditText editText = holder.editText;
                if (editText == null) return;
                Editable editable = editText.getText();
                // Focus moves to the text field only when the clicked view held it. Otherwise
                // focus is left where it is.
                if (view.hasFocus()) {
                    holder.editText.requestFocus();
                }
                if (editable != null) {
                    editable.clear();
                }
                // This runs even when getText() returned null and nothing was cleared.
                holder.onTextCleared();
                return;
            }
            case 1: {
                LandingViewModel viewModel = ((LandingFragment)this.target).viewModel;
                if (viewModel == null) {
                    // If throwUninitialized ever returns, throw null still aborts with a
                    // NullPointerException.
                    NullChecks.throwUninitialized("viewModel");
                    throw null;
                }
                // The second callback opens the login screen.
                viewModel.getOnSignUpClick().invoke();
                FAnalyticsTracker.INSTANCE.logEvent(new FirebaseAnalyticsEvent("onboarding", "log_in", "landing"));
                return;
            }
            case 2: {
                BaseComponentActivity activity = (RootTabbarActivity)this.target;
                int n = RootTabbarActivity.$stable;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 3: {
                SearchFragment searchFragment = ((SearchFilterSheet)this.target).searchFragment;
                if (searchFragment == null) return;
                searchFragment.clearFilters();
                return;
            }
            case 4: {
                SettingsAppFragment settingsAppFragment = (SettingsAppFragment)this.target;
                CompoundButton compoundButton = settingsAppFragment.tbMobileData;
                if (compoundButton == null) {
                    NullChecks.throwUninitialized("tbMobileData");
                    throw null;
                }
                boolean bl = compoundButton.isChecked();
                // Stored as the string "ON" or "OFF", not as a boolean. apply() commits without
                // blocking the click.
                String string = bl ? "ON" : "OFF";
                SharedPreferences sharedPreferences = SharedPrefUtils.Companion.getCurrentStatusPrefs();
                sharedPreferences.edit().putString("cellular_data", string).apply();
                return;
            }
        }
        ((VideoPlayedErrorFragment)this.target).dismissSelf();
    }
}

/*
 * One click listener for three different screens, chosen by an action code. Action 0 toggles a
 * library PIN field between masked and visible text, keeping the privacy button's icon and
 * accessibility label in step; action 1 sets a what's-new reset flag in shared preferences and
 * confirms it with a dialog; any other action opens the player's track list.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import com.talletix.R;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.DialogHelper;
import com.talletix.ui.more.DebugMenuFragment;
import com.talletix.ui.onboarding.pl.AddPLCardFragment;
import com.talletix.ui.player.PlayerSettingsBottomSheet;

/**
 * The action decides the cast: 0 expects AddPLCardFragment, 1 DebugMenuFragment, and any other
 * value PlayerSettingsBottomSheet. A mismatch throws ClassCastException.
 */
public final class FragmentClickHandler implements View.OnClickListener {
    public final int action;
    public final androidx.fragment.app.Fragment fragment;

    public FragmentClickHandler(androidx.fragment.app.Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> {
                AddPLCardFragment fragment = (AddPLCardFragment) this.fragment;
                // The current transformation method is the toggle state: a
                // PasswordTransformationMethod means the PIN is masked, so this branch reveals it.
                if (fragment.getLibraryPinInput().getTransformationMethod() instanceof PasswordTransformationMethod) {
                    fragment.getLibraryPinInput().setTransformationMethod(new SingleLineTransformationMethod());
                    // The icon and content description are set together so sighted and
                    // screen-reader users see the same state.
                    fragment.getPinPrivacyButton().setImageDrawable(fragment.requireContext().getDrawable(R.drawable.ic_password_hide));
                    fragment.getPinPrivacyButton().setContentDescription(fragment.getString(R.string.hide_password));
                } else {
                    // Reached when the field is shown in plain text or has no
                    // PasswordTransformationMethod; the PIN is masked again.
                    fragment.getLibraryPinInput().setTransformationMethod(new PasswordTransformationMethod());
                    fragment.getPinPrivacyButton().setImageDrawable(fragment.requireContext().getDrawable(R.drawable.ic_password_show));
                    fragment.getPinPrivacyButton().setContentDescription(fragment.getString(R.string.show_password));
                }

                // Runs after either branch and puts the cursor after the last character, e.g.
                // position 4 for a four-digit PIN.
                fragment.getLibraryPinInput().setSelection(fragment.getLibraryPinInput().getText().length());
            }
            case 1 -> {
                DebugMenuFragment fragment = (DebugMenuFragment) this.fragment;
                // apply() stores the flag in memory at once and writes it to disk in the
                // background, so the dialog can show without waiting.
                SharedPrefUtils.Companion.getCurrentStatusPrefs().edit().putBoolean("WHATS_NEW_RESET", true).apply();
                // Shown with an empty title and only the message text.
                DialogHelper.showMessageDialog(fragment.requireActivity(), "", "The \"What's New\" modal has been reset");
            }
            // Passes true to showTrackList for every action other than 0 or 1.
            default -> ((PlayerSettingsBottomSheet) this.fragment).showTrackList(true);
        }


    }
}

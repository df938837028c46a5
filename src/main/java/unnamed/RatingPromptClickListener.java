/*
 * Handles one of two buttons depending on mode. Mode 0 closes the rating dialog, marks the user as
 * having rated and opens the app's store listing. Any other mode clears that mark, turns the
 * rating prompt back on and confirms with a dialog. The fragment must match the mode, because each
 * branch casts it to a specific fragment type.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talletix.AppRatingFragment;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.DialogHelper;
import com.talletix.ui.more.DebugMenuFragment;

public final class RatingPromptClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.fragment.app.Fragment fragment;

    public RatingPromptClickListener(androidx.fragment.app.Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                AppRatingFragment fragment = (AppRatingFragment) this.fragment;
                fragment.dismiss();
                // The link is built from the host activity's package name, so it always points at
                // this app's own listing.
                Uri uri = Uri.parse("market://details?id=" + fragment.requireActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // The rated flag is saved before launching, so it stays true even if no store
                    // app exists and the launch fails.
                    SharedPrefUtils.Companion.getDeepLinkPrefs().edit().putBoolean("USER_RATED", true).apply();
                    fragment.startActivity(goToMarket);
                    return;
                } catch (ActivityNotFoundException e) {
                    // A missing store app leads to a long toast and a Sentry report, not a crash.
                    Toast.makeText(fragment.getActivity(), "Error : Unable to find market app", 1).show();
                    io.sentry.Sentry.captureException(e);
                    return;
                }
            }
            default: {
                // Resets the rating flags so the prompt can show again
                androidx.fragment.app.Fragment debugMenu = (DebugMenuFragment) this.fragment;
                SharedPreferences preferences = SharedPrefUtils.Companion.getDeepLinkPrefs();
                preferences.edit().putBoolean("USER_RATED", false).apply();
                preferences.edit().putBoolean("IS_APP_RATING_ENABLE", true).apply();
                DialogHelper.showMessageDialog(debugMenu.requireActivity(), "", "The app rating prompt has been reset");
                return;
            }
        }
    }
}

/*
 * Runs Google sign-in with the PlayServicesPresent shadow, so the login screen shows its Google
 * button. Tapping the button on a device with no Google account must show the screen's own sign-in
 * error in an AlertDialog and leave the app on the login destination.
 */
package com.talletix.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.signin.PlayServicesPresent;

/** Google sign-in on a device with Play services and no Google account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class)
public class GoogleSignInTest {
    /**
     * Rule holding the KAPI stub server that the launched app talks to.
     */
    @Rule public final KapiStubRule kapi = new KapiStubRule();

    @Test
    public void googleSignInWithoutAnAccountShowsTheScreensFailure() {
        // Launches without signing in, so the app opens on its landing screen.
        RootTabbarActivity root = (RootTabbarActivity) StartApp.launch();
        screen(root).requireView().findViewById(R.id.btn_login).performClick();
        StartApp.settle();
        // The Google button is visible only because of the PlayServicesPresent shadow; without it
        // the button is hidden.
        View google = screen(root).requireView().findViewById(R.id.btn_google_auth);
        assertEquals(View.VISIBLE, google.getVisibility());
        google.performClick();
        StartApp.settle();
        // The most recently shown AlertDialog, or null if none was shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a dialog is shown", dialog);
        assertEquals(root.getString(R.string.sorry_error_occurred_while_signing_in_please_try_again),
                String.valueOf(Shadows.shadowOf(dialog).getMessage()));
        assertEquals(R.id.navigation_login, root.navController.getCurrentDestination().getId());
    }

    private static Fragment screen(RootTabbarActivity root) {
        List<Fragment> fragments = root.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
        // Takes the last added child of the navigation host as the screen on top; an empty list
        // throws.
        return fragments.get(fragments.size() - 1);
    }
}

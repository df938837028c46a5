/*
 * Exercises the More tab for a signed-in user on a screen 1200dp tall: the menu and sign-out, the
 * thirty-day survey gate and sending a score, switching and adding memberships, settings toggles
 * and the preferences they store, kids mode with a PIN, linking a device, and deleting the
 * account. Each test opens More through MoreScreens, then checks the navigation destination,
 * shared preferences or what the rule's server recorded (ratings, activated codes, users).
 */
package com.talletix.more;

import static com.talletix.more.MoreScreens.click;
import static com.talletix.more.MoreScreens.destination;
import static com.talletix.more.MoreScreens.openMore;
import static com.talletix.more.MoreScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ToggleButton;
import androidx.test.core.app.ApplicationProvider;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.models.TokenModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.AuthService;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The More tab's jobs, from a signed-in start against the in-process KAPI stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MoreTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();

    /**
     * Runs after every test and clears the private static field through reflection.
     */
    @After
    public void resetPicasso() throws Exception {
        // The app sets Picasso's singleton once per process; each test here starts a new Application.
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The target is null because the field is static.
        singleton.set(null, null);
    }

    @Test
    public void menuShowsTheUserOpensHelpAndSignsOut() throws Exception {
        RootTabbarActivity activity = openMore("ada@example.org", "river-lights-1");
        assertEquals(R.id.navigation_more, destination(activity));
        // The menu header shows the user's name, e-mail and current library.
        assertTrue(shows(activity, "Ada Lind") && shows(activity, "ada@example.org") && shows(activity, "Northfield Public Library"));

        click(activity, "Help");
        // The Help click starts a view intent for a help address; Robolectric queues it instead of
        // opening a page.
        Intent browser = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://help."));

        click(activity, "Sign Out");
        // No in the confirm popup closes it without signing out.
        activity.getPopupWindow().getContentView().findViewById(R.id.tv_no).performClick();
        assertEquals("no keeps the session", R.id.navigation_more, destination(activity));
        click(activity, "Sign Out");
        activity.getPopupWindow().getContentView().findViewById(R.id.tv_yes).performClick();
        // Yes signs out, and settling lets the app reach the landing destination before the check.
        StartApp.settle();
        assertEquals(R.id.navigation_landing, destination(activity));
    }

    @Test
    public void surveyIsOfferedOnlyThirtyDaysAfterTheLastOne() throws Exception {
        // 86_400_000 ms is one day, so the last survey was sent a day ago, inside the thirty-day
        // wait, and its card stays hidden.
        SharedPrefUtils.Companion.getCurrentStatusPrefs().edit().putLong("LAST_NPS_SURVEY_SUBMITTED", System.currentTimeMillis() - 86_400_000L).apply();
        RootTabbarActivity activity = openMore("ada@example.org", "river-lights-1");
        assertFalse(shows(activity, "Tell Us What You Think"));
    }

    @Test
    public void surveySendsScoreAndCommentThenThanks() throws Exception {
        // With no stored time, the survey counts as never sent and its card shows.
        SharedPrefUtils.Companion.getCurrentStatusPrefs().edit().remove("LAST_NPS_SURVEY_SUBMITTED").apply();
        RootTabbarActivity activity = openMore("ada@example.org", "river-lights-1");
        click(activity, "Tell Us What You Think");
        assertEquals(R.id.navigation_nps_survey, destination(activity));
        // Picks score 9 by its button text.
        click(activity, "9");
        ((EditText) activity.findViewById(R.id.nps_comment)).setText("Good films");
        click(activity, R.id.nps_submit);
        // 0 is View.VISIBLE: the thanks group appears after sending.
        assertEquals(0, activity.findViewById(R.id.nps_thanks_group).getVisibility());
        // The server recorded exactly one rating, holding the score as a number and the comment as
        // text.
        assertEquals(1, kapi.server.ratings().size());
        assertEquals(9, kapi.server.ratings().get(0).get("score").getAsInt());
        assertEquals("Good films", kapi.server.ratings().get(0).get("comment").getAsString());
    }

    @Test
    public void membershipsListSwitchAndAdd() throws Exception {
        // Ben has two memberships, Elmstead City Library and Northfield Public Library.
        RootTabbarActivity activity = openMore("ben@example.org", "paper-harbour-2");
        click(activity, "Memberships");
        assertEquals(R.id.navigation_memberships, destination(activity));
        assertTrue(shows(activity, "Elmstead City Library") && shows(activity, "Northfield Public Library"));
        long before = AuthService.getInstance().user.getCurrentIdentity().getIdentityId();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_libraries);
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicks the first attached row whose check icon is not visible, which is a membership
        // other than the current one, then stops.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i).findViewById(R.id.identity_row);
            if (list.getChildAt(i).findViewById(R.id.selected_icon).getVisibility() != 0) {
                row.performClick();
                break;
            }
        }
        StartApp.settle();
        assertNotEquals(before, AuthService.getInstance().user.getCurrentIdentity().getIdentityId());
        click(activity, R.id.tv_user_add_library);
        assertEquals(R.id.navigation_getStarted, destination(activity));
    }

    @Test
    public void settingsTogglesPersist() throws Exception {
        RootTabbarActivity activity = openMore("ada@example.org", "river-lights-1");
        click(activity, "Settings");
        assertEquals(R.id.navigation_settings_app, destination(activity));
        // Read before the click, so the check works from either starting state.
        boolean captions = SharedPrefUtils.Companion.isClosedCaptionOn();
        click(activity, R.id.tb_captions);
        assertEquals(!captions, SharedPrefUtils.Companion.isClosedCaptionOn());
        boolean mobileData = ((ToggleButton) activity.findViewById(R.id.tb_mobiledata)).isChecked();
        click(activity, R.id.tb_mobiledata);
        // The stored value is the opposite of the toggle's state before the click: unchecked
        // before gives "ON", and a missing key reads as "OFF".
        assertEquals(mobileData ? "OFF" : "ON", SharedPrefUtils.Companion.getCurrentStatusPrefs().getString("cellular_data", "OFF"));
        // Checked is basic quality: the toggle stores the opposite as auto quality.
        boolean basic = ((ToggleButton) activity.findViewById(R.id.tb_videoquality)).isChecked();
        click(activity, R.id.tb_videoquality);
        // Example: unchecked before, the click checks basic quality, so is_auto_quality must be
        // false; the default !basic makes a missing key fail.
        assertEquals(basic, SharedPrefUtils.Companion.getProfileLibraryPrefs().getBoolean("is_auto_quality", !basic));
        click(activity, R.id.rl_parental_control);
        assertEquals(R.id.navigation_parental_control_settings, destination(activity));
    }

    @Test
    public void kidsModeOnThenOffWithThePin() throws Exception {
        RootTabbarActivity activity = openMore("ada@example.org", "river-lights-1");
        click(activity, "Go to Kids");
        assertEquals(R.id.navigation_parental_controls, destination(activity));
        // 1234 turns kids mode on from the PIN screen.
        enterPin(activity, "1234");
        assertTrue(TokenModel.getIsKidsModeOn());
        // Goes back to More through the tab, where Exit Kids asks for the PIN again.
        activity.findViewById(R.id.more).performClick();
        StartApp.settle();
        click(activity, R.id.btn_exit_kids);
        assertEquals(R.id.navigation_parental_controls, destination(activity));
        // 9999 differs from the PIN that was set, so kids mode stays on and the PIN screen stays
        // open.
        enterPin(activity, "9999");
        assertTrue("a wrong PIN keeps kids mode", TokenModel.getIsKidsModeOn());
        assertEquals(R.id.navigation_parental_controls, destination(activity));
        enterPin(activity, "1234");
        assertFalse(TokenModel.getIsKidsModeOn());
    }

    @Test
    public void linkDeviceActivatesACodeAndRejectsABadOne() throws Exception {
        RootTabbarActivity activity = openMore("ada@example.org", "river-lights-1");
        click(activity, "Link Your Device");
        assertEquals(R.id.navigation_link_device, destination(activity));
        EditText code = activity.findViewById(R.id.et_code);
        code.setText("AB12CD");
        // Sends the code through the keyboard's Done action, then settles before the server is
        // checked.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StartApp.settle();
        assertTrue(kapi.server.isActivated("AB12CD"));
        code = activity.findViewById(R.id.et_code);
        // A short code with a dash; the test only checks that some dialog was shown.
        code.setText("AB-1");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StartApp.settle();
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void signedInUserDeletesTheAccountAfterConfirmOnly() throws Exception {
        RootTabbarActivity activity = openMore("ben@example.org", "paper-harbour-2");
        click(activity, "Settings");
        click(activity, R.id.btn_delete_account);
        assertEquals(R.id.navigation_delete_account, destination(activity));
        assertTrue("opening the screen signs nobody out", AuthService.isLoggedIn());
        click(activity, R.id.btn_yes);
        assertEquals(R.id.navigation_landing, destination(activity));
        // After the yes button, the server no longer holds Ben's e-mail.
        assertFalse(kapi.server.hasUser("ben@example.org"));
    }

    /**
     * Fills the four PIN fields with one character each and settles once; the pin needs at least
     * four characters, or substring throws.
     */
    private static void enterPin(RootTabbarActivity activity, String pin) {
        int[] ids = {R.id.parental_controls_pin1, R.id.parental_controls_pin2, R.id.parental_controls_pin3, R.id.parental_controls_pin4};
        for (int i = 0; i < 4; i++) ((EditText) activity.findViewById(ids[i])).setText(pin.substring(i, i + 1));
        StartApp.settle();
    }
}

/*
 * Walks the add-card flow for libraries that each prove membership a different way, and checks
 * where the flow lands. Screens.cardFormOf is called with a library and a branch name and leaves
 * the activity on what that library asks for. From there each test reads fields and buttons by id.
 * Where a card or password is asked, refusedThenAccepted types a wrong value, expects an error
 * dialog with Try again, dismisses it, then types the right value and must reach account creation.
 * Links to the library's pages are checked as the ACTION_VIEW intents the activity starts.
 */
package com.talletix.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.StartApp;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The add-card screen walking each library's auth methods (IP, login, user name and password, VPN), against the KAPI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddCardMethodsTest {
    @Rule public final KapiStubRule kapi = new KapiStubRule();

    @Test
    public void insideTheLibrarysNetworkTheIpCheckAddsTheCardWithNoForm() {
        // Inside the library's network no form is shown: the flow goes straight to account
        // creation, with the institution already set on the onboarding state.
        Activity activity = Screens.cardFormOf("Westbrook", "Westbrook Quayside");
        assertEquals(R.id.navigation_create_account, Screens.destination(activity));
        assertNotNull(Screens.onboarding(activity).getInstitutionId());
    }

    @Test
    public void outsideTheNetworkTheLoginFieldFollowsAndTheCardMustFitTheLibrarysPattern() {
        Activity activity = Screens.cardFormOf("Ashford", "Ashford Willow Court");
        // Outside the network the card form is shown with only the card field.
        assertEquals(R.id.navigation_add_pl_card, Screens.destination(activity));
        assertTrue(activity.findViewById(R.id.et_card).isShown());
        assertFalse(activity.findViewById(R.id.et_pin).isShown());
        // B12345 must be refused and A12345 accepted, which the test ties to the library's card
        // pattern.
        refusedThenAccepted(activity, R.id.et_card, "B12345", "A12345");
    }

    @Test
    public void aCardWithNoPinAsksOnlyTheCardThatTheLibraryKnows() {
        Activity activity = Screens.cardFormOf("Kingsley", "Kingsley Market Hall");
        assertFalse(activity.findViewById(R.id.et_pin).isShown());
        // K7002 must be refused and K7001 accepted; with no PIN field, the card number alone
        // decides.
        refusedThenAccepted(activity, R.id.et_card, "K7002", "K7001");
    }

    @Test
    public void userNameAndPasswordLoginShowsTheLibrarysLabelsAndLoginHelp() {
        Activity activity = Screens.cardFormOf("Brookline", "Brookline Hillside");
        // The library's own labels replace those of the card and PIN fields.
        assertEquals("Username", ((TextView) activity.findViewById(R.id.library_card_number)).getText().toString());
        assertEquals("Password", ((TextView) activity.findViewById(R.id.library_pin_number)).getText().toString());
        Screens.click(activity, R.id.btn_card_help);
        // The help button must start a view intent for the library's login-help page.
        assertEquals("https://brookline.library.example/login-help", nextStartedUrl(activity));
        // The user name is typed once beforehand, so refusedThenAccepted varies only the password.
        Screens.type(activity, R.id.et_card, "maya");
        refusedThenAccepted(activity, R.id.et_pin, "wrong-1", "lantern-7");
    }

    @Test
    public void vpnShowsItsInstructionsLearnMoreAndReloadChecksTheNetworkAgain() {
        Activity activity = Screens.cardFormOf("Harbourview", "Harbourview Pier Road");
        String instruction = ((TextView) activity.findViewById(R.id.instruction_text)).getText().toString();
        assertEquals("Harbourview Library requires you to use their VPN. Connect to it, then tap Reload.", instruction);
        // The VPN form hides the verify button; Reload is the way to check the network again.
        assertFalse(activity.findViewById(R.id.btn_verify).isShown());
        Screens.click(activity, R.id.btn_learnmore);
        assertEquals("https://harbourview.library.example/vpn", nextStartedUrl(activity));
        Screens.click(activity, R.id.btn_reload);
        assertEquals("still outside the network: the instructions again", View.GONE, activity.findViewById(R.id.rl_loader_container).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_reload).isShown());
        // After the reload the flow stays on the add-card destination.
        assertEquals(R.id.navigation_add_pl_card, Screens.destination(activity));
    }

    /** Verify with the wrong value in the field: the error dialog; then with the right one: on to the account. */
    private static void refusedThenAccepted(Activity activity, int field, String wrong, String right) {
        Screens.type(activity, field, wrong);
        Screens.click(activity, R.id.btn_verify);
        // dialogTexts is read twice: once for the check and once for the failure message listing
        // what the dialog shows.
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("Try again"));
        // The error dialog is closed before the field is typed again.
        Screens.dismissDialog();
        Screens.type(activity, field, right);
        Screens.click(activity, R.id.btn_verify);
        assertEquals(R.id.navigation_create_account, Screens.destination(activity));
    }

    private static String nextStartedUrl(Activity activity) {
        // Robolectric's getNextStartedActivity removes the intent it returns from the queue, so
        // each call sees the next one started.
        Intent intent = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Returns the intent's data string, the URL the caller compares.
        return intent.getDataString();
    }
}

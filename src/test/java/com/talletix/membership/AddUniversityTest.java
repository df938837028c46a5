/*
 * Drives the university path from the landing screen: search for a university, pick it, send a
 * refused login, close the error, then send an accepted login and land on account creation with a
 * pending membership.
 */
package com.talletix.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.StartApp;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a university login after picking the university, against the KAPI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddUniversityTest {
    /**
     * JUnit builds a new test instance for each method, so this rule is set up afresh for the
     * single test.
     */
    @Rule public final KapiStubRule kapi = new KapiStubRule();

    @Test
    public void universityLoginAddsTheMembershipThenCreateAccountAfterARefusedOne() {
        Activity activity = StartApp.launch();
        Screens.click(activity, R.id.btn_getstarted);
        Screens.click(activity, R.id.btn_find_univ);
        // Typing "Riv" fills the search, so the result row showing Riverside University can then
        // be found by its text.
        Screens.type(activity, R.id.et_library_search, "Riv");
        Screens.click(activity, "Riverside University");
        assertEquals(R.id.navigation_add_edu, Screens.destination(activity));
        Screens.type(activity, R.id.et_univ_username, "ada.l");
        // The password "12" is the one the test expects the university to refuse, as the dialog
        // check below shows.
        Screens.type(activity, R.id.et_univ_pass, "12");
        Screens.click(activity, R.id.btn_verify);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains(
            "Sorry, it looks like your university did not recognize you. Check your user name and password."));
        // The username stays filled in after the dialog closes, so only the password is retyped
        // before the second try.
        Screens.dismissDialog();
        Screens.type(activity, R.id.et_univ_pass, "harbour-9");
        Screens.click(activity, R.id.btn_verify);
        assertEquals(R.id.navigation_create_account, Screens.destination(activity));
        assertNotNull("the new membership waits for the account", Screens.onboarding(activity).getInstitutionId());
    }
}

/*
 * Walks the library membership jobs from the landing screen with Robolectric: the Get Started
 * choices, finding a branch on the map or through the search bar, sending card and PIN signed out
 * or signed in, the wrong-PIN dialog, the university search, and the request form for a missing
 * library. Most tests start through getStarted and the card tests through cardForm. Each step
 * clicks or types through Screens, which calls StartApp.settle after every action so the
 * navigation destination can be asserted straight after it.
 */
package com.talletix.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The library membership jobs, from the landing screen through the app's own screens, against the KAPI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MembershipJobsTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();

    /**
     * Launches the app signed out and presses Get Started; the first test checks that this lands
     * on the getStarted destination.
     */
    private Activity getStarted() {
        Activity activity = StartApp.launch();
        Screens.click(activity, R.id.btn_getstarted);
        return activity;
    }

    @Test
    public void getStartedOffersLibraryUniversityAndHelp() {
        Activity activity = getStarted();
        assertEquals(R.id.navigation_getStarted, Screens.destination(activity));
        Screens.click(activity, R.id.btn_learn_more);
        // Reads and takes off Robolectric's queue the intent the Learn More click started; no
        // browser opens, so only its action is checked.
        Intent help = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        Screens.click(activity, R.id.btn_find_univ);
        assertEquals(R.id.navigation_find_edu, Screens.destination(activity));
    }

    @Test
    public void mapListsTheBranchesOfTheAreaAndOpensTheCardForm() {
        Activity activity = getStarted();
        Screens.click(activity, R.id.btn_find_library);
        assertEquals(R.id.navigation_find_pl, Screens.destination(activity));
        // The area's map screen lists the library system and both of its branches as texts.
        assertTrue(Screens.texts(activity).containsAll(java.util.List.of("Northfield Public Library", "Northfield Central", "Northfield East")));
        Screens.click(activity, "Northfield East");
        assertEquals(R.id.navigation_add_pl_card, Screens.destination(activity));
        assertTrue(Screens.texts(activity).contains("40 Orchard Lane, Northfield, 10002"));
    }

    @Test
    public void searchBarFindsBranchesFromTwoLettersAndReturnsThePick() {
        Activity activity = getStarted();
        Screens.click(activity, R.id.btn_find_library);
        // Clicking the map's search field moves to a separate search-bar destination rather than
        // typing in place.
        Screens.click(activity, R.id.et_map_search);
        assertEquals(R.id.navigation_find_pl_search_bar, Screens.destination(activity));
        Screens.type(activity, R.id.et_library_search, "Eas");
        // After "Eas", Northfield Central no longer shows, while Northfield East still does, since
        // the next click finds it.
        assertFalse(Screens.texts(activity).contains("Northfield Central"));
        Screens.click(activity, "Northfield East");
        assertEquals(R.id.navigation_add_pl_card, Screens.destination(activity));
        assertTrue(Screens.texts(activity).contains("40 Orchard Lane, Northfield, 10002"));
    }

    /**
     * Opens the card form of a branch picked straight from the map list, without the search bar.
     */
    private Activity cardForm(String branch) {
        Activity activity = getStarted();
        Screens.click(activity, R.id.btn_find_library);
        Screens.click(activity, branch);
        return activity;
    }

    @Test
    public void libraryCardSignedOutLeadsToCreateAccount() {
        Activity activity = cardForm("Northfield Central");
        Screens.type(activity, R.id.et_card, "N3001");
        Screens.type(activity, R.id.et_pin, "9876");
        Screens.click(activity, R.id.btn_verify);
        assertEquals(R.id.navigation_create_account, Screens.destination(activity));
        // A non-null institution id in the shared onboarding view model means the card was
        // accepted and the membership is waiting for the new account.
        assertNotNull("the new membership waits for the account", onboarding(activity).getInstitutionId());
    }

    /**
     * Asks with the activity as owner and its own factory, so the provider hands back the same
     * view model instance the onboarding screens use rather than a new one.
     */
    private static com.talletix.ui.onboarding.OnboardingViewModel onboarding(Activity activity) {
        return new androidx.lifecycle.ViewModelProvider((RootTabbarActivity) activity, ((RootTabbarActivity) activity).viewModelFactory)
                .get(com.talletix.ui.onboarding.OnboardingViewModel.class);
    }

    @Test
    public void libraryCardSignedInSwitchesToTheNewMembership() throws Exception {
        Activity activity = StartApp.launchSignedIn("ada@example.org", "river-lights-1");
        ((RootTabbarActivity) activity).bottomNav.setSelectedItemId(R.id.more);
        // Settles after selecting the More tab so the menu's texts exist before Memberships is
        // clicked.
        StartApp.settle();
        Screens.click(activity, "Memberships");
        Screens.click(activity, R.id.tv_user_add_library);
        // Add Library from the memberships list reuses the same Get Started destination a new user
        // sees.
        assertEquals(R.id.navigation_getStarted, Screens.destination(activity));
        Screens.click(activity, R.id.btn_find_library);
        Screens.click(activity, "Northfield Central");
        Screens.type(activity, R.id.et_card, "N3003");
        Screens.type(activity, R.id.et_pin, "9876");
        Screens.click(activity, R.id.btn_verify);
        // Signed in, an accepted card skips account creation and goes to the shelf home.
        assertEquals(R.id.navigation_category_shelf_home, Screens.destination(activity));
        assertNotEquals("ada's first card was 101", 101L, com.talletix.utils.AuthService.getInstance().user.getCurrentIdentity().getIdentityId());
    }

    @Test
    public void wrongPinShowsTheErrorWithTryAgainAndHelp() {
        Activity activity = cardForm("Northfield Central");
        Screens.type(activity, R.id.et_card, "N3001");
        Screens.type(activity, R.id.et_pin, "12");
        Screens.click(activity, R.id.btn_verify);
        // A refused PIN keeps the card form as the destination, and the dialog offers Try again.
        assertEquals(R.id.navigation_add_pl_card, Screens.destination(activity));
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("Try again"));
    }

    @Test
    public void findUniversityBySearchAndSelect() {
        Activity activity = getStarted();
        Screens.click(activity, R.id.btn_find_univ);
        Screens.type(activity, R.id.et_library_search, "No");
        // The header repeats the query in upper case: typing "No" gives "1 result for NO", and
        // that one result is Northfield Public Library.
        assertTrue(Screens.texts(activity).contains("1 result for NO"));
        Screens.click(activity, "Northfield Public Library");
        assertEquals(R.id.navigation_add_edu, Screens.destination(activity));
    }

    @Test
    public void cantFindYourPlaceChecksTheEmailThenSendsTheRequest() {
        Activity activity = getStarted();
        Screens.click(activity, R.id.btn_find_library);
        Screens.click(activity, R.id.et_map_search);
        androidx.recyclerview.widget.RecyclerView results = activity.findViewById(R.id.rv_suggestion_library);
        results.scrollToPosition(results.getAdapter().getItemCount() - 1); // the footer follows the libraries in view
        // Settling lets the list lay out the footer it scrolled to, so its text can be found and
        // clicked.
        StartApp.settle();
        Screens.click(activity, "Can't find your library? Try another place or its name.");
        assertEquals(R.id.navigation_cant_find_your_place, Screens.destination(activity));
        Screens.type(activity, R.id.et_name, "Dana");
        // This address, with nothing after "example", is refused: the e-mail dialog appears and
        // the destination does not change.
        Screens.type(activity, R.id.et_email, "dana@example");
        Screens.type(activity, R.id.et_library_name, "Westbrook Library");
        Screens.click(activity, R.id.btn_submit);
        assertTrue(Screens.dialogTexts().contains("Please enter a valid e-mail address."));
        assertEquals(R.id.navigation_cant_find_your_place, Screens.destination(activity));
        // Only the e-mail is retyped; the name and library name stay from the first try, and the
        // request now goes through.
        Screens.type(activity, R.id.et_email, "dana@example.org");
        Screens.click(activity, R.id.btn_submit);
        assertEquals(R.id.navigation_cant_find_request_sent, Screens.destination(activity));
    }
}

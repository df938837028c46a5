package com.talletix.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;
import com.talletix.KapiStubRule;
import com.talletix.DeepLinkHandler;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.models.DeeplinkCommand;
import com.talletix.models.DeeplinkResource;
import com.talletix.shared_pref.SharedPrefUtils;
import java.util.Collections;
import org.openapitools.kapi.models.DeeplinkCommandDto;
import org.openapitools.kapi.models.ResourceDto;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Links delivered to the signed-in app: resolved on the KAPI stand-in, then the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();
    private RootTabbarActivity activity;

    @Before
    public void signIn() throws Exception {
        activity = (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
    }

    /**
     * Adds a fixed host in front of the path. It settles twice, so work posted during the first
     * round also runs, then returns the destination reached.
     */
    private int open(String link) {
        activity.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://talletix.example/" + link)));
        StartApp.settle();
        StartApp.settle();
        return activity.navController.getCurrentDestination().getId();
    }

    @Test
    public void videoLinkOpensItsDetail() {
        assertEquals(R.id.navigation_movie_detail, open("video/2"));
        // The detail opens under the Home tab of the bottom bar.
        assertEquals(R.id.home, activity.bottomNav.getSelectedItemId());
    }

    @Test
    public void termAndWatchlistLinksOpenTheirTabs() {
        assertEquals("the browse tab opens the term's shelves", R.id.navigation_browse_shelves, open("term/1"));
        assertEquals(R.id.browse, activity.bottomNav.getSelectedItemId());
        // Both links run in the same activity, so this also shows a second link moving from the
        // browse tab to My Lists.
        assertEquals(R.id.navigation_my_lists, open("watchlist/me"));
        assertEquals(R.id.my_list, activity.bottomNav.getSelectedItemId());
    }

    /** A video or shelf screen named without its id opens its tab, which stays usable, and is then forgotten. */
    @Test
    public void screensWithoutAnIdOpenTheirTabs() {
        openResource(ResourceDto.Type.videoScreen);
        assertEquals(R.id.navigation_category_shelf_home, activity.navController.getCurrentDestination().getId());
        // The IS_COMING_FROM_DEEP_LINK flag is false again once the tab has opened, which is how
        // the link is checked as forgotten.
        assertFalse(SharedPrefUtils.Companion.getCurrentStatusPrefs().getBoolean("IS_COMING_FROM_DEEP_LINK", false));
        openResource(ResourceDto.Type.shelfgroupScreen);
        assertEquals(R.id.navigation_browse, activity.navController.getCurrentDestination().getId());
        assertFalse(SharedPrefUtils.Companion.getCurrentStatusPrefs().getBoolean("IS_COMING_FROM_DEEP_LINK", false));
    }

    private void openResource(ResourceDto.Type type) {
        activity.bindDeepLinks();
        // Only the type is set on the resource. With no id, the handler opens that type's tab.
        DeepLinkHandler.INSTANCE.handleDeepLinkCommands(Collections.singletonList(new DeeplinkCommand(DeeplinkCommandDto.Type.openResource,
                new DeeplinkResource(type, null, null, null, null, null, null), null, false)));
        StartApp.settle();
    }

    @Test
    public void linkThatResolvesToNothingLeavesTheScreen() {
        // An unknown path leaves the user on the home shelves, where the sign-in left them.
        assertEquals(R.id.navigation_category_shelf_home, open("nothing/7"));
    }

    /** Going to the background and back leaves the user on the screen they were on. */
    @Test
    public void backgroundAndBackKeepsTheScreen() {
        // Stop, then start, through the instrumentation, as the activity goes through on a trip to
        // the background and back.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity);
        StartApp.settle();
        assertEquals(R.id.navigation_category_shelf_home, activity.navController.getCurrentDestination().getId());
    }

    /** A visitor's watchlist link shows the popup; its log in and sign up buttons open those screens. */
    @Test
    public void visitorsWatchlistLinkAsksToLogInOrSignUp() {
        // Logging out first makes the user a visitor, which is the case where a watchlist link
        // gets the popup.
        activity.logOut();
        StartApp.settle();
        open("watchlist/me");
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(popup.getWindow().getDecorView()).contains("Log in or sign up to keep a watchlist."));
        // The negative button is log in. The positive button, used below, is sign up and leads to
        // the get started screen.
        popup.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartApp.settle();
        assertEquals(R.id.navigation_login, activity.navController.getCurrentDestination().getId());
        // The same link again, now from the login screen, brings a new popup, read as the latest
        // dialog.
        open("watchlist/me");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        assertEquals(R.id.navigation_getStarted, activity.navController.getCurrentDestination().getId());
    }

    /** A kids mode link opens parental controls over the More tab, where the switch is asked. */
    @Test
    public void kidsLinkAsksOnTheMoreTab() {
        assertEquals(R.id.navigation_parental_controls, open("kids/on"));
        assertEquals(R.id.more, activity.bottomNav.getSelectedItemId());
        // Because the previous back stack entry is More, parental controls was pushed over that
        // tab rather than replacing it.
        assertEquals(R.id.navigation_more, activity.navController.getPreviousBackStackEntry().getDestination().getId());
    }

    /** A popup without actions only tells its message; OK closes it on the same screen. */
    @Test
    public void linkToAVideoNoLongerHeldTellsSo() {
        assertEquals(R.id.navigation_category_shelf_home, open("video/999"));
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(popup.getWindow().getDecorView()).contains("This video is no longer in the catalogue."));
        // A popup without actions hides its negative button, leaving only OK.
        assertEquals("no log in or sign up", android.view.View.GONE, popup.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        assertFalse(popup.isShowing());
        assertEquals(R.id.navigation_category_shelf_home, activity.navController.getCurrentDestination().getId());
    }
}

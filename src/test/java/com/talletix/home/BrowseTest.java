/*
 * Tests the browse tab under Robolectric. Each test signs a user in, presses the browse item of
 * the bottom navigation and picks a category by matching its text among the category cells on
 * screen. The server's data for the signed-in user and membership decides whether a category opens
 * a shelf page or a plain video list, so the tests differ by who signs in and which membership is
 * active. One test changes kids mode through the client, and another handles a term deep link,
 * before browse is opened.
 */
package com.talletix.home;

import static com.talletix.home.HomeScreens.currentDestination;
import static com.talletix.home.HomeScreens.shelfTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.VideoListDisplayAdapter;
import com.talletix.kapi.KapiService;
import com.talletix.shared_pref.SharedPrefUtils;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The browse tab: categories, then a category's shelves or its video list. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();

    /** The app's client keeps its disk cache from test to test: the fresh stand-in's answers are read, not the last test's. */
    @Before
    public void clearClientCache() {
        KapiService.INSTANCE.clearCache();
    }

    private static void openBrowse(RootTabbarActivity activity) {
        // The menu item's view is clicked directly; settle lets the navigation and its loading
        // finish before anything reads the screen.
        activity.bottomNav.findViewById(R.id.browse).performClick();
        StartApp.settle();
    }

    private static void clickCategory(RootTabbarActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rv_browse_category);
        // Only children that are laid out are searched, so a category scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            if (StartApp.texts(cell).contains(name)) {
                // The click is sent to the container view inside the cell, not to the cell's root.
                cell.findViewById(R.id.container).performClick();
                StartApp.settle();
                return;
            }
        }
        // Reached only when no cell on screen has the name, so a missing category fails here and
        // not at a later assertion.
        throw new AssertionError("no category " + name);
    }

    @Test
    public void categoryWithShelvesOpensItsShelfPage() throws Exception {
        RootTabbarActivity activity = HomeScreens.ada();
        openBrowse(activity);
        assertEquals(R.id.navigation_browse, currentDestination(activity));
        List<String> names = StartApp.texts(activity.findViewById(R.id.rv_browse_category));
        // containsAll, so the category list may hold more than these three.
        assertTrue(names.toString(), names.containsAll(List.of("Drama", "Comedy", "Documentary")));

        clickCategory(activity, "Comedy");

        assertEquals(R.id.navigation_browse_shelves, currentDestination(activity));
        // The shelf page gets the category through its termId argument, which must be 2 for
        // Comedy.
        assertEquals(2, activity.navController.getCurrentBackStackEntry().getArguments().getInt("termId"));
        // The shelf page's first shelf carries the category's name.
        assertEquals("Comedy", shelfTitles(activity).get(0));
    }

    @Test
    public void categoryWithoutShelvesOpensItsVideoList() throws Exception {
        // The second user logs in on the server directly and switches to membership 202. The
        // session and institution id are then saved to shared preferences, so StartApp.launch
        // opens already signed in under that membership.
        HomeScreens.login("ben@example.org", "paper-harbour-2");
        KapiService.INSTANCE.switchMembership(202);
        SharedPrefUtils.Companion.saveSession();
        SharedPrefUtils.Companion.saveUserInstId(202);
        // launch and not launchSignedIn, so the session saved just above is the one used.
        RootTabbarActivity activity = (RootTabbarActivity) StartApp.launch();
        openBrowse(activity);

        clickCategory(activity, "Comedy");

        assertEquals(R.id.navigation_video_list_display, currentDestination(activity));
        RecyclerView list = activity.findViewById(R.id.rvVideos);
        // Counted on the adapter's model list: 6 videos in this membership's Comedy, even if fewer
        // cells are laid out.
        assertEquals(6, ((VideoListDisplayAdapter) list.getAdapter()).getVideos().size());
    }

    @Test
    public void categoriesAreReloadedWhenKidsModeChanges() throws Exception {
        RootTabbarActivity activity = HomeScreens.ada();
        openBrowse(activity);
        // Leaving browse for home first, so coming back to browse after the change shows it anew.
        activity.bottomNav.findViewById(R.id.home).performClick();
        StartApp.settle();

        // Kids mode is switched on through the client while browse is not on screen.
        KapiService.INSTANCE.updateKidsMode("1234", true);
        openBrowse(activity);

        List<String> names = StartApp.texts(activity.findViewById(R.id.rv_browse_category));
        // assertEquals on the whole list: after the switch only these two categories, in this
        // order, may be shown.
        assertEquals(List.of("Family", "Travel"), names);
    }

    @Test
    public void termLinkOpensItsShelfGroupOnBrowse() throws Exception {
        RootTabbarActivity activity = HomeScreens.ada();
        // The link is first resolved by the server into deep-link commands, which are then handled
        // as the app does, before browse is opened.
        com.talletix.DeepLinkHandler.INSTANCE.handleDeepLinkCommands(
                KapiService.INSTANCE.resolveDeeplink("https://watch.example.org/term/3"));

        // The handled link must take effect once browse is opened: the term's shelf page, not the
        // category list.
        openBrowse(activity);

        assertEquals(R.id.navigation_browse_shelves, currentDestination(activity));
        // Term 3 must open the Documentary shelf group.
        assertEquals("Documentary", shelfTitles(activity).get(0));
    }
}

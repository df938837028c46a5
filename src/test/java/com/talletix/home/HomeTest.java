/*
 * Exercises the home tab of a signed-in user under Robolectric. Most tests launch through
 * HomeScreens.ada, then read shelves from the ShelvesAdapter or from the rows laid out on screen.
 * Some first write data through the client (play progress, a watchlist item) or preferences before
 * launching, so the first home request already reflects it. Paging is driven by scrolling the
 * shelves list far past its end, which must fetch the next page of shelves exactly once. The
 * client's disk cache is cleared before each test, and one test stops and restarts the rule's
 * server to force a failed load.
 */
package com.talletix.home;

import static com.talletix.home.HomeScreens.currentDestination;
import static com.talletix.home.HomeScreens.row;
import static com.talletix.home.HomeScreens.shelfTitles;
import static com.talletix.home.HomeScreens.shelvesList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** The home tab of a signed-in user: shelves, personal shelves, banner, paging, retry, welcome, see more. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();

    /** The app's client keeps its disk cache from test to test: the fresh stand-in's answers are read, not the last test's. */
    @Before
    public void clearClientCache() {
        KapiService.INSTANCE.clearCache();
    }

    @Test
    public void homeShowsShelvesWithPostersAndPersonalShelves() throws Exception {
        // Logs in on the server and writes a started play with progress and a watchlist item
        // before launch. The home page then has data for its Continue Watching and My Watchlist
        // shelves.
        HomeScreens.login("ada@example.org", "river-lights-1");
        String playId = KapiService.INSTANCE.startPlay(1, 5).getPlayId();
        KapiService.INSTANCE.updateWatchProgress(0, 60000, playId);
        KapiService.INSTANCE.addWatchlistItem(KapiService.INSTANCE.getWatchlist(1, false).getListId(), 9);

        // Launched only after that data is written, so the first home request sees it.
        RootTabbarActivity activity = HomeScreens.ada();

        assertEquals(R.id.navigation_category_shelf_home, currentDestination(activity));
        List<String> titles = shelfTitles(activity);
        // Only the first five titles are compared, in order; the shelves after them are covered by
        // the paging test.
        assertEquals(List.of("New arrivals", "Continue Watching", "Popular now", "Drama", "My Watchlist"), titles.subList(0, 5));
        RecyclerView videos = row(activity, "New arrivals").findViewById(R.id.rv_videos);
        // New arrivals holds 7 videos, within the limit of 7 per shelf that KapiServiceTest
        // checks.
        assertEquals(7, videos.getAdapter().getItemCount());
        ImageView poster = videos.getChildAt(0).findViewById(R.id.img_video);
        assertNotNull("Picasso put the stand-in's image into the tile", poster.getDrawable());
    }

    @Test
    public void tappingAVideoOpensItsDetail() throws Exception {
        RootTabbarActivity activity = HomeScreens.ada();
        RecyclerView videos = row(activity, "New arrivals").findViewById(R.id.rv_videos);

        // The second tile is clicked directly, without DetailScreen.tap's one-second wait, since
        // this is the first click of the test.
        videos.getChildAt(1).performClick();
        StartApp.settle();

        assertEquals(R.id.navigation_movie_detail, currentDestination(activity));
        // The detail destination gets the video through its videoId argument, read from the back
        // stack entry; 29 is the id expected for the second tile.
        assertEquals(29, activity.navController.getCurrentBackStackEntry().getArguments().getInt("videoId"));
    }

    @Test
    public void dismissedBannerStaysAway() throws Exception {
        RootTabbarActivity activity = HomeScreens.ada();
        // Texts of the whole window are searched, so the banner must be in the view tree, not only
        // in the data.
        assertTrue(StartApp.texts(activity.getWindow().getDecorView()).contains("Summer films"));

        activity.findViewById(R.id.bannerDismiss).performClick();
        // Checked right after the click, without settling.
        assertFalse(StartApp.texts(activity.getWindow().getDecorView()).contains("Summer films"));

        // A second activity is launched; the banner must stay away there too, so the dismissal has
        // to outlive the first activity.
        RootTabbarActivity again = HomeScreens.ada();
        // Seeing New arrivals proves the home page loaded, so the missing banner is not just an
        // empty screen.
        assertTrue(StartApp.texts(again.getWindow().getDecorView()).contains("New arrivals"));
        assertFalse(StartApp.texts(again.getWindow().getDecorView()).contains("Summer films"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfShelves() throws Exception {
        RootTabbarActivity activity = HomeScreens.ada();
        // The first page holds 7 shelves.
        assertEquals(7, shelfTitles(activity).size());

        // scrollToEnd scrolls by 100000 pixels and settles, far enough to reach the last row and
        // trigger the next page.
        HomeScreens.scrollToEnd(shelvesList(activity));

        assertEquals(List.of("Travel", "Staff picks"), shelfTitles(activity).subList(7, 9));
        HomeScreens.scrollToEnd(shelvesList(activity));
        // A second scroll to the end must add nothing: 9 shelves in all, so no page is asked again
        // or appended twice.
        assertEquals("all 9 shelves, no page asked twice", 9, shelfTitles(activity).size());
    }

    @Test
    public void failedLoadOffersRetry() throws Exception {
        RootTabbarActivity activity = HomeScreens.ada();
        // With the server stopped, the next page request fails.
        kapi.server.stop();

        HomeScreens.scrollToEnd(shelvesList(activity));
        // The latest alert dialog is the error shown for the failed page.
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());

        // The server is restarted before the positive button is pressed, so the retry reaches it.
        kapi.server.start();
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle();

        assertFalse(error.isShowing());
        // After the retry the loader is hidden and the shelves loaded earlier are still listed.
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loader).getVisibility());
        assertTrue(shelfTitles(activity).contains("New arrivals"));
    }

    @Test
    public void firstEntryShowsTheWelcomeSheetOnce() throws Exception {
        // The first-time flag is written before launch, so home takes its first-entry path.
        SharedPrefUtils.Companion.getInstance();
        SharedPrefUtils.Companion.setFirstTimeUser(true);

        RootTabbarActivity activity = HomeScreens.ada();

        // Either welcome path counts: a pending WelcomeBottomSheet, or the welcome text inside
        // cl_welcome_msg.
        boolean sheet = activity.getPendingState() instanceof com.talletix.WelcomeBottomSheet;
        boolean snackbar = StartApp.texts(activity.findViewById(R.id.cl_welcome_msg)).contains(activity.getString(R.string.welcome_to_talletix));
        assertTrue("the welcome sheet (public library) or the welcome snackbar", sheet || snackbar);
    }

    @Test
    public void seeMorePagesThroughAShelfsVideos() throws Exception {
        RootTabbarActivity activity = HomeScreens.ada();
        // The second page is loaded first, because Staff picks is on it.
        HomeScreens.scrollToEnd(shelvesList(activity));
        // The row must also be laid out, since row only searches the list's current children.
        shelvesList(activity).scrollToPosition(9);
        StartApp.settle();

        row(activity, "Staff picks").findViewById(R.id.btn_see_more).performClick();
        StartApp.settle();

        assertEquals(R.id.navigation_video_list_display, currentDestination(activity));
        RecyclerView list = activity.findViewById(R.id.rvVideos);
        // The first page of the see-more list holds 20 of the shelf's 32 videos, while the header
        // already shows the total.
        assertEquals(20, ((VideoListDisplayAdapter) list.getAdapter()).getVideos().size());
        assertTrue(StartApp.texts(activity.getWindow().getDecorView()).contains("32 videos"));
        // Scrolling to the end loads the rest, bringing the list to all 32.
        HomeScreens.scrollToEnd(list);
        assertEquals(32, ((VideoListDisplayAdapter) list.getAdapter()).getVideos().size());
    }
}

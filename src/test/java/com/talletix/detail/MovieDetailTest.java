/*
 * Drives the movie detail screen under Robolectric with native graphics. Each test starts a
 * signed-in RootTabbarActivity through DetailScreen, taps a home poster found by its content
 * description, and then checks what the MovieDetailFragment shows. The watchlist test reads its
 * result back from the server through the app's client, not just from the screen. Every tap goes
 * through DetailScreen.tap, which idles the main looper for a second before clicking and settles
 * after, so two taps in a row get past the lists' double-tap guard.
 */
package com.talletix.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.TrailerPlayFragmentArgs;
import com.talletix.models.VideoModel;
import org.robolectric.shadows.ShadowToast;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.ui.home.MovieDetailFragment;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The detail of a plain video, a collection and a playlist, opened from the home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovieDetailTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();

    @Test
    public void videoShowsItsDetailAndRelatedVideos() throws Exception {
        RootTabbarActivity activity = DetailScreen.startSignedIn();
        // openFromHome searches the whole decor view depth first, skipping invisible subtrees, for
        // a view whose content description equals the title. It clicks that view or its nearest
        // parent with a click listener, and fails with every text on screen if no such poster
        // exists.
        MovieDetailFragment detail = DetailScreen.openFromHome(activity, "Echo Valley");
        // Placed ahead of the assertions, so it still runs when one of them fails.
        StartApp.screenshot(activity, "detail-video");
        // Checks that navigation reached the detail destination as well; the cast in openFromHome
        // only proves the first child fragment is a MovieDetailFragment.
        assertEquals(R.id.navigation_movie_detail, activity.navController.getCurrentDestination().getId());
        List<String> texts = StartApp.texts(detail.requireView());
        // containsAll ignores order and any extra texts; the whole list is the failure message, so
        // a miss prints everything the fragment shows.
        assertTrue(texts.toString(), texts.containsAll(List.of("Echo Valley", "2014", "1hr 43min", "An invented film about echo valley.")));
        RecyclerView related = detail.requireView().findViewById(R.id.rv_videos);
        // Only the adapter's item count is checked, so related items count even when they are not
        // laid out.
        assertTrue("related videos are listed", related.getAdapter().getItemCount() > 0);
    }

    @Test
    public void collectionAndPlaylistListTheirItems() throws Exception {
        RootTabbarActivity activity = DetailScreen.startSignedIn();
        MovieDetailFragment detail = DetailScreen.openFromHome(activity, "Harbour Town Stories");
        StartApp.screenshot(activity, "detail-collection");
        List<String> texts = StartApp.texts(detail.requireView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Harbour Town Stories", "3 Episodes", "River Lights", "Paper Harbour", "The Quiet Orchard")));
        // For a collection the related-videos block is expected to be GONE, unlike the plain video
        // in the test above.
        assertEquals(View.GONE, detail.rlRelatedVideo.getVisibility());

        // Back returns to the home tab so the second poster can be looked up there; settle lets
        // the pop finish before openFromHome searches the decor view again.
        activity.onBackPressed();
        StartApp.settle();
        // detail is reassigned because the earlier fragment belonged to the popped entry and is no
        // longer on screen.
        detail = DetailScreen.openFromHome(activity, "Two Journeys");
        texts = StartApp.texts(detail.requireView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Two Journeys", "2 videos", "North of the Salt Flats", "Lanterns in June")));
    }

    @Test
    public void watchlistButtonAddsAndRemovesTheVideo() throws Exception {
        RootTabbarActivity activity = DetailScreen.startSignedIn();
        MovieDetailFragment detail = DetailScreen.openFromHome(activity, "Echo Valley");
        // tap climbs from llWatchlist to the first view with a click listener, so the listener may
        // sit on the row itself or on a parent.
        DetailScreen.tap(detail.llWatchlist);
        // Read through the app's client from the server: after the first tap, exactly one id, 28,
        // must be on the watchlist.
        assertEquals(List.of(28), DetailScreen.watchlistOnServer());
        // The button's state is checked through the image's tag, which holds the label of the next
        // action: after an add it is remove.
        assertEquals(activity.getString(R.string.remove_watchlist), detail.imgAdd.getTag());
        assertEquals("Video added to the watchlist", ShadowToast.getTextOfLatestToast());

        // This second tap registers only because tap idles a second first; afterwards the server
        // list is empty and the tag is back to add.
        DetailScreen.tap(detail.llWatchlist);
        assertEquals(List.of(), DetailScreen.watchlistOnServer());
        assertEquals(activity.getString(R.string.add_watchlist), detail.imgAdd.getTag());
    }

    @Test
    public void trailerOpensTheTrailerPlayer() throws Exception {
        RootTabbarActivity activity = DetailScreen.startSignedIn();
        MovieDetailFragment detail = DetailScreen.openFromHome(activity, "Two Journeys");
        // The trailer row must be visible for this video before it can be tapped.
        assertEquals(View.VISIBLE, detail.llTrailer.getVisibility());
        DetailScreen.tap(detail.llTrailer);
        assertEquals(R.id.navigation_trailer_play, activity.navController.getCurrentDestination().getId());
        // Reads the trailer destination's arguments through the generated TrailerPlayFragmentArgs.
        // The VideoModel it carries must hold the trailer id given for this video.
        assertEquals("trailer-34", ((VideoModel) TrailerPlayFragmentArgs.fromBundle(DetailScreen.current(activity).requireArguments()).getVideo()).getYoutubeTrailerId());
    }
}

package com.talletix.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.kapi.KapiService;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.utils.AuthService;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Share, related-video paging and the ticket branch of the detail, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailJobsTest {
    @Rule public final KapiStubRule kapi = new KapiStubRule();

    @Test
    public void shareSendsTheVideosLink() throws Exception {
        RootTabbarActivity activity = DetailScreen.startSignedIn();
        MovieDetailFragment detail = DetailScreen.openFromHome(activity, "Echo Valley");
        // Share starts a chooser that wraps an ACTION_SEND intent. The shadow activity records it
        // instead of showing it.
        DetailScreen.tap(detail.layoutAddShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a share chooser was started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Watch Echo Valley", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text ends with a blank line and the video's link, so only its end is checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nhttps://streaming.example/video/28"));
    }

    @Test
    public void scrollingRelatedVideosToTheEndLoadsTheNextPage() throws Exception {
        RootTabbarActivity activity = DetailScreen.startSignedIn();
        MovieDetailFragment detail = DetailScreen.openFromHome(activity, "Echo Valley");
        RecyclerView related = detail.requireView().findViewById(R.id.rv_videos);
        // The first page holds 20 videos. A scroll far past the end asks for the next page.
        assertEquals(20, related.getAdapter().getItemCount());
        related.scrollBy(100000, 0);
        StartApp.settle();
        // The 20 first-page videos plus 14 from the second page give 34. The second scroll finds
        // no further page, so the count stays at 34.
        assertEquals("the second page follows the first", 34, related.getAdapter().getItemCount());
        related.scrollBy(100000, 0);
        StartApp.settle();
        assertEquals("no page after the last", 34, related.getAdapter().getItemCount());
    }

    /** A page that fails while the server is down keeps the loaded videos, with no dialog, and can be asked for again. */
    @Test
    public void failedRelatedPageCanBeLoadedAgain() throws Exception {
        RootTabbarActivity activity = DetailScreen.startSignedIn();
        MovieDetailFragment detail = DetailScreen.openFromHome(activity, "Echo Valley");
        RecyclerView related = detail.requireView().findViewById(R.id.rv_videos);
        kapi.server.stop();
        related.scrollBy(100000, 0);
        StartApp.settle();
        assertEquals(20, related.getAdapter().getItemCount());
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        kapi.server.start();
        // Scrolling back a little, then to the end again, asks for the page anew, now with the
        // server up.
        related.scrollBy(-500, 0);
        related.scrollBy(100000, 0);
        StartApp.settle();
        assertEquals(34, related.getAdapter().getItemCount());
    }

    /** Dora's library has tickets: an unplayed video shows its cost and window; once a play used them, the time left. */
    @Test
    public void ticketedLibraryShowsTicketsThenTheWindowLeft() throws Exception {
        // Signs in as the member of the library with tickets.
        RootTabbarActivity activity = (RootTabbarActivity) StartApp.launchSignedIn("dora@example.org", "tide-window-4");
        MovieDetailFragment detail = DetailScreen.openFromHome(activity, "Seven Blue Doors");
        StartApp.screenshot(activity, "detail-tickets");
        List<String> texts = StartApp.texts(detail.clTicketLayout);
        assertTrue(texts.toString(), texts.containsAll(List.of("1 ticket", "Viewing window: 72 hours left")));

        int domainId = AuthService.getInstance().user.getCurrentIdentity().getDomainId();
        // Starting a play and reporting 60000 ms of progress, one minute, uses the tickets. The
        // server answers with 3 tickets available.
        String playId = KapiService.INSTANCE.startPlay(domainId, 15).getPlayId();
        assertEquals(Integer.valueOf(3), KapiService.INSTANCE.updateWatchProgress(0, 60000, playId).getUpdatedTicketsAvailable());
        // Going back and reopening reloads the detail. The ticket cost is now hidden, and the
        // window reads 71 hours, one less than the unplayed 72.
        activity.onBackPressed();
        StartApp.settle();
        detail = DetailScreen.openFromHome(activity, "Seven Blue Doors");
        assertEquals(View.GONE, detail.llTicketInfo.getVisibility());
        assertEquals("Expires in 71 hours", detail.tvViewingWindowRemaining.getText().toString());
    }

    /** Play asks the network first: on mobile data with the setting off, or offline, it tells so and stays on the detail. */
    @Test
    public void playOnMobileDataOrOfflineShowsItsDialog() throws Exception {
        RootTabbarActivity activity = DetailScreen.startSignedIn();
        MovieDetailFragment detail = DetailScreen.openFromHome(activity, "Echo Valley");
        // With the mobile data setting off, the first tap stops at the cellular dialog instead of
        // playing.
        DetailScreen.tap(detail.requireView().findViewById(R.id.cl_ticket_block)); // the host's network is mobile data
        assertEquals(activity.getString(R.string.your_internet_connection_is_currently_over_cellular_data), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Empty capabilities on the active network make it count as offline, which brings up the
        // second dialog.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        DetailScreen.tap(detail.requireView().findViewById(R.id.cl_ticket_block));
        assertEquals(activity.getString(R.string.the_internet_connection_appears_to_be_offline), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Both dialogs leave the user on the detail, so play never navigated away.
        assertEquals(R.id.navigation_movie_detail, activity.navController.getCurrentDestination().getId());
    }
}

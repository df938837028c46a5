/*
 * Signs in a user whose library uses tickets and follows the toolbar ticket count on
 * RootTabbarActivity. In the first test the count starts at 4; the play is started from the detail
 * screen's ticket block, the player skips forward, and the count reads 3. In the second test the
 * count is hidden after logOut. current takes the navigation host's last child fragment to reach
 * the player.
 */
package com.talletix.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.detail.DetailScreen;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.player.PlayerFragment;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A ticketed library's play: the first progress report uses the video's tickets and the toolbar count follows. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTicketsTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();

    @Test
    public void ticketedPlayLowersTheToolbarTicketCount() throws Exception {
        RootTabbarActivity root = (RootTabbarActivity) StartApp.launchSignedIn("dora@example.org", "tide-window-4");
        // After a signed-in launch with this user, the count is visible straight away.
        assertEquals(View.VISIBLE, root.toolbarTicketCount.getVisibility());
        assertEquals("4", root.toolbarTicketCount.getText().toString());

        // Opens the detail screen from Home by the video's title.
        MovieDetailFragment detail = DetailScreen.openFromHome(root, "Seven Blue Doors");
        ConnectivityManager connectivity = root.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Marks the active network as Wi-Fi through the connectivity shadow before the ticket
        // block is tapped.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // Tapping the ticket block starts the play; after settling, the player is the host's top
        // fragment.
        detail.requireView().findViewById(R.id.cl_ticket_block).performClick();
        StartApp.settle();
        PlayerFragment player = (PlayerFragment) current(root);
        // The count does not change when the player opens; the drop from 4 to 3 is checked only
        // after this skip has settled.
        player.playerView.getTalletixPlaybackControlView().findViewById(R.id.img_skip_fwd).performClick();
        StartApp.settle();
        assertEquals("3", root.toolbarTicketCount.getText().toString());
    }

    @Test
    public void signingOutHidesTheTicketCount() throws Exception {
        RootTabbarActivity root = (RootTabbarActivity) StartApp.launchSignedIn("dora@example.org", "tide-window-4");
        assertEquals(View.VISIBLE, root.toolbarTicketCount.getVisibility());
        root.logOut();
        StartApp.settle();
        // logOut must hide the count view (GONE), not merely clear its text.
        assertEquals(View.GONE, root.toolbarTicketCount.getVisibility());
    }

    private static Fragment current(RootTabbarActivity root) {
        List<Fragment> shown = root.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
        // Takes the last added child as the top screen; an empty list throws
        // IndexOutOfBoundsException.
        return shown.get(shown.size() - 1);
    }
}

package com.talletix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.player.PlayerFragment;
import java.time.Duration;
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
        assertEquals(View.VISIBLE, root.toolbarTicketCount.getVisibility());
        assertEquals("4", root.toolbarTicketCount.getText().toString());

        tap(described(root.getWindow().getDecorView(), "Seven Blue Doors"));
        MovieDetailFragment detail = (MovieDetailFragment) current(root);
        ConnectivityManager connectivity = root.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        detail.requireView().findViewById(R.id.cl_ticket_block).performClick();
        StartApp.settle();
        PlayerFragment player = (PlayerFragment) current(root);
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
        assertEquals(View.GONE, root.toolbarTicketCount.getVisibility());
    }

    private static Fragment current(RootTabbarActivity root) {
        List<Fragment> shown = root.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** Clicks the view or the nearest parent that listens for clicks, past the lists' double-tap guard. */
    private static void tap(View view) {
        assertTrue("no such video on home", view != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        StartApp.settle();
    }

    private static View described(View view, String description) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = described(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }
}

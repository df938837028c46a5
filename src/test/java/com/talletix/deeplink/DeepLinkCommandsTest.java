/*
 * Hands commands straight to DeepLinkHandler in a signed-in app and checks two branches: add to
 * watchlist and kids mode switch. The command helper builds the commands. The results are read
 * from the user's watchlist, the handler's pending command and the saved command list.
 */
package com.talletix.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talletix.DeepLinkHandler;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.models.DeeplinkCommand;
import com.talletix.models.DeeplinkResource;
import com.talletix.models.WatchlistModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.AuthService;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openapitools.kapi.models.DeeplinkCommandDto;
import org.openapitools.kapi.models.ResourceDto;
import org.robolectric.RobolectricTestRunner;

/** The command branches of DeepLinkHandler in the signed-in app: add to watchlist, kids mode switch. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkCommandsTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();
    private RootTabbarActivity activity;

    @Before
    public void signIn() throws Exception {
        activity = (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
        activity.bindDeepLinks();
    }

    private static DeeplinkCommand command(DeeplinkCommandDto.Type type, ResourceDto.Type screen, Integer videoId, boolean kids) {
        // A null screen gives a command without a resource, as the kids switch uses. The video id
        // goes only into the resource, whose other fields stay null with an empty list.
        return new DeeplinkCommand(type, screen == null ? null : new DeeplinkResource(screen, videoId, null, null, null, null, List.of()), null, kids);
    }

    /** Alone, the add runs on the server at once; with a screen to open in the batch, it is held for later. */
    @Test
    public void addToWatchlistRunsAloneAndWaitsBesideAScreen() throws Exception {
        WatchlistModel watchlist = AuthService.getInstance().user.getWatchList();
        assertFalse(watchlist.isVideoInList(3));
        DeeplinkCommand held = command(DeeplinkCommandDto.Type.addToWatchlist, ResourceDto.Type.videoScreen, 4, false);
        // The add comes second in a batch whose first command opens the home screen, so it is kept
        // as the pending command and not run. Video 4 is therefore never added, as the last check
        // shows.
        DeepLinkHandler.INSTANCE.handleDeepLinkCommands(List.of(command(DeeplinkCommandDto.Type.openResource, ResourceDto.Type.homeScreen, null, false), held));
        assertSame(held, DeepLinkHandler.INSTANCE.getPendingWatchlistCommand());

        DeepLinkHandler.INSTANCE.handleDeepLinkCommands(List.of(command(DeeplinkCommandDto.Type.addToWatchlist, ResourceDto.Type.videoScreen, 3, false)));
        // The add finishes later, so this polls up to 50 times at 100 ms, about five seconds,
        // before checking.
        for (int i = 0; i < 50 && !watchlist.isVideoInList(3); i++) Thread.sleep(100);
        assertTrue(watchlist.isVideoInList(3));
        assertFalse(watchlist.isVideoInList(4));
    }

    /** A kids switch opens parental controls and keeps the commands after it for later, unrun. */
    @Test
    public void kidsSwitchOpensParentalControlsAndKeepsTheRest() {
        DeeplinkCommand rest = command(DeeplinkCommandDto.Type.openResource, ResourceDto.Type.watchlistScreen, null, false);
        DeepLinkHandler.INSTANCE.handleDeepLinkCommands(List.of(command(DeeplinkCommandDto.Type.switchKidsMode, null, null, true), rest));
        StartApp.settle();
        assertEquals(R.id.navigation_parental_controls, activity.navController.getCurrentDestination().getId());
        // The saved list holds only the command after the switch, unrun, and not the switch
        // itself.
        assertEquals(List.of(rest), SharedPrefUtils.Companion.getDeeplinkCommands());
    }
}

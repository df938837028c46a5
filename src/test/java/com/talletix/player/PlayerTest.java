/*
 * Opens the player the way the detail screen's play button does, through
 * action_global_to_video_play with the video and an ExoPlayerModel as arguments. It then checks
 * what PlayerViewModel and the media3 ExoPlayer hold and what the server records. openPlayer
 * launches a signed-in RootTabbarActivity only when root is still null, so later calls in the same
 * test reuse that activity and its back stack; tests that need a different start set root
 * themselves first. current takes the navigation host's last child fragment, and click and tap run
 * the main looper so that views and the player update before each assertion.
 */
package com.talletix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.TalletixApplication;
import com.talletix.kapi.KapiService;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.TokenModel;
import com.talletix.models.VideoModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.ui.player.PlayerFragment;
import com.talletix.ui.player.PlayerViewModel;
import com.talletix.utils.AuthService;
import com.talletix.utils.PlayState;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Playback from a signed-in start: the player is opened through the navigation action the detail
 * screen's play button uses, against the in-process KAPI stand-in and the real media3 ExoPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final int DRM_VIDEO = 7;   // Copper Rain: DASH with DRM on the stand-in, English captions
    private static final int CLEAR_VIDEO = 1; // River Lights: clear, HLS
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();
    /**
     * Null until openPlayer launches an activity or a test assigns it.
     */
    private RootTabbarActivity root;

    private static int domainId() {
        // Only works after a sign-in has filled AuthService's user; otherwise user is not
        // populated.
        return AuthService.getInstance().user.getCurrentIdentity().getDomainId();
    }

    private PlayerFragment openPlayer(int videoId) throws Exception {
        // Only the first call in a test launches; a second call navigates again from the existing
        // activity.
        if (root == null) root = (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
        return navigateToPlayer(KapiService.INSTANCE.getVideo(domainId(), videoId));
    }

    private PlayerFragment navigateToPlayer(VideoModel video) {
        // The ExoPlayerModel carries only the video's id and title; the full VideoModel goes
        // alongside it under the video key.
        ExoPlayerModel model = new ExoPlayerModel();
        model.setVideoId(video.getVideoId());
        model.setTitle(video.getTitle());
        Bundle args = new Bundle();
        args.putSerializable("video", video);
        args.putSerializable("exoPlayer", model);
        root.navController.navigate(R.id.action_global_to_video_play, args);
        StartApp.settle();
        // Fails here if the action did not reach the player destination, before the cast in the
        // next line can fail less clearly.
        assertEquals(R.id.navigation_player, root.navController.getCurrentDestination().getId());
        return (PlayerFragment) current();
    }

    private Fragment current() {
        java.util.List<Fragment> shown = root.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
        // Takes the last added child as the one on top; an empty list throws
        // IndexOutOfBoundsException.
        return shown.get(shown.size() - 1);
    }

    private static void tap(View view) {
        // Sends a single ACTION_DOWN at (10, 10) with event time 0 and no ACTION_UP, then idles
        // the main looper for 100 ms so the view's touch handling can run.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Each control click is followed by a settle, so the player state read next already
        // reflects it.
        StartApp.settle();
    }

    @Test
    public void playStartsOnServerAndPlayerHoldsDashItemWithDrmAndCaptions() throws Exception {
        PlayerFragment player = openPlayer(DRM_VIDEO);
        PlayerViewModel vm = player.viewModel;
        // No Play services: no cast context, so the local player path runs.
        assertNull(TalletixApplication.Accessors.getCastContext());
        ExoPlayer exo = vm.getExoPlayer();
        // The failure message carries the play state and error title, so a player that was never
        // prepared shows why.
        assertNotNull("the player was prepared: " + vm.getPlayState().getValue() + " " + vm.getErrorTitle(), exo);
        assertSame(exo, player.playerView.getPlayer());
        // The playId comes from the server's play start, and the licence header checked below is
        // built from it.
        assertTrue(vm.getVideoSources().getPlayId().startsWith("play-"));
        MediaItem.LocalConfiguration item = exo.getCurrentMediaItem().localConfiguration;
        assertTrue(item.uri.toString(), item.uri.toString().endsWith("/media/7/manifest.mpd"));
        assertEquals(MimeTypes.APPLICATION_MPD, item.mimeType);
        assertEquals(C.WIDEVINE_UUID, item.drmConfiguration.scheme);
        // The licence request header is the playId prefixed with "licence-".
        assertEquals("licence-" + vm.getVideoSources().getPlayId(), item.drmConfiguration.licenseRequestHeaders.get("drmLicenseId"));
        assertEquals("en", item.subtitleConfigurations.get(0).language);
        assertTrue(item.subtitleConfigurations.get(0).uri.toString().endsWith("/media/7/captions-en.vtt"));
        // The player is set to start playing as soon as it is ready.
        assertTrue(exo.getPlayWhenReady());
        assertEquals("Copper Rain", player.playerView.getTalletixPlaybackControlView().getTvTitle().getText().toString());
    }

    @Test
    public void clearVideoPicksHlsAndResumesFromServerPosition() throws Exception {
        // An earlier play of the DRM video stopped at 10 minutes, recorded on the server before the start.
        KapiService.INSTANCE.generateToken();
        // Signs in a second user directly through KapiService, outside the app's screens, so
        // progress can be recorded on the server before any activity exists.
        KapiService.INSTANCE.login(new org.openapitools.kapi.models.LoginUserRequestDto(
                org.openapitools.kapi.models.LoginUserRequestDto.CredentialType.email,
                new org.openapitools.kapi.models.LoginEmailUserDto("ben@example.org", "paper-harbour-2"), null, null), false);
        int domainId = KapiService.INSTANCE.getUser(TokenModel.getUserId().intValue()).getCurrentIdentity().getDomainId();
        String playId = KapiService.INSTANCE.startPlay(domainId, DRM_VIDEO).getPlayId();
        KapiService.INSTANCE.updateWatchProgress(0, 600000, playId);
        // Saving the session lets StartApp.launch below start already signed in as that user.
        SharedPrefUtils.Companion.saveSession();
        // Setting root here keeps openPlayer from launching a second, differently signed-in
        // activity.
        root = (RootTabbarActivity) StartApp.launch();

        PlayerViewModel vm = openPlayer(DRM_VIDEO).viewModel;
        assertTrue(vm.isDrmProtected());
        assertEquals(600000, vm.getResumePosition());
        // The player has been seeked to the server's 600000 ms by the time it is returned, not
        // just told about it.
        assertEquals(600000, vm.getExoPlayer().getCurrentPosition());

        // Leaves the player so the next openPlayer navigates to a new player for the clear video.
        root.getOnBackPressedDispatcher().onBackPressed();
        StartApp.settle();
        vm = openPlayer(CLEAR_VIDEO).viewModel;
        assertFalse(vm.isDrmProtected());
        assertTrue(vm.getManifest().getUrl(), vm.getManifest().getUrl().endsWith("/media/1/master.m3u8"));
        // Nothing has been recorded for the clear video, so it starts from 0.
        assertEquals(0, vm.getResumePosition());
    }

    @Test
    public void controlsShowOnTapPauseSkipAndMoveTheTimeLabels() throws Exception {
        PlayerFragment player = openPlayer(DRM_VIDEO);
        ExoPlayer exo = player.viewModel.getExoPlayer();
        View controls = player.playerView.getTalletixPlaybackControlView();
        boolean shown = StartApp.texts(player.requireView()).contains("Copper Rain");
        tap(player.playerView);
        // The controls may already be showing when the player opens; either way, one tap must flip
        // whether the title is visible.
        assertEquals(!shown, StartApp.texts(player.requireView()).contains("Copper Rain"));
        // A second tap is needed only when the first one hid the controls, so they are showing for
        // the screenshot and the clicks.
        if (shown) tap(player.playerView);
        StartApp.screenshot(root, "player-controls");
        long start = exo.getCurrentPosition();
        click(controls, R.id.img_playpause);
        // Pausing first keeps the position from advancing between the reads below.
        assertFalse(exo.getPlayWhenReady());
        click(controls, R.id.img_skip_fwd);
        click(controls, R.id.img_skip_fwd);
        // Each forward skip adds 10000 ms: two skips give start + 20000, and one back skip then
        // gives start + 10000.
        assertEquals(start + 20000, exo.getCurrentPosition());
        click(controls, R.id.img_skip_back);
        assertEquals(start + 10000, exo.getCurrentPosition());
        // The expected label uses the control view's own formatTime, so the time format is not
        // fixed in this test.
        assertEquals(player.playerView.getTalletixPlaybackControlView().formatTime(start + 10000L),
                ((TextView) controls.findViewById(R.id.time_current)).getText().toString());
    }

    @Test
    public void settingsSheetListsCaptionsAndAppliesTheChoice() throws Exception {
        // Captions are stored as off before opening, so the player starts with the text track type
        // disabled.
        SharedPrefUtils.Companion.setClosedCaption(false);
        PlayerFragment player = openPlayer(DRM_VIDEO);
        ExoPlayer exo = player.viewModel.getExoPlayer();
        assertTrue(exo.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        click(player.playerView.getTalletixPlaybackControlView(), R.id.img_settings);
        // The sheet is found by its tag in the player's child fragment manager after the settings
        // click settles.
        Fragment sheet = player.getChildFragmentManager().findFragmentByTag("PlayerSettingsBottomSheet");
        assertNotNull(sheet);
        // Opens the subtitles part of the sheet, which fills tracks_list.
        click(sheet.requireView(), R.id.subtitles_container);
        RecyclerView list = sheet.requireView().findViewById(R.id.tracks_list);
        View english = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Any row whose texts include "EN" matches; if several do, the last one wins.
            if (StartApp.texts(list.getChildAt(i)).contains("EN")) english = list.getChildAt(i);
        }
        // On failure the message lists every row's texts.
        assertNotNull("rows: " + StartApp.texts(list), english);
        english.performClick();
        StartApp.settle();
        assertTrue(player.viewModel.getSubtitlesEnabled());
        assertTrue(SharedPrefUtils.Companion.isClosedCaptionOn());
        // The choice is applied in three places: the view model flag, the stored preference and
        // the player's track selection.
        assertFalse(exo.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
    }

    @Test
    public void skippingReportsThePositionToTheServer() throws Exception {
        PlayerFragment player = openPlayer(DRM_VIDEO);
        long start = player.viewModel.getExoPlayer().getCurrentPosition();
        click(player.playerView.getTalletixPlaybackControlView(), R.id.img_skip_fwd);
        // Waits 500 ms of wall-clock time so the progress report sent after the skip has time to
        // reach the server before history is read.
        Thread.sleep(500);
        // Stays -1 if the DRM video is missing from history, so the assertion fails with a clear
        // value.
        int recorded = -1;
        for (VideoModel video : KapiService.INSTANCE.getHistory(domainId(), false)) {
            // Reads the first recorded position of the video's progress.
            if (video.getVideoId() == DRM_VIDEO) recorded = video.getVideoProgress().getCurrentPositions().get(0).getCurrentTimestampMs();
        }
        // One forward skip moves the position by 10000 ms, so the server must hold start + 10000.
        assertEquals(start + 10000, recorded);
    }

    @Test
    public void failingPlayShowsErrorScreenWhoseReloadStartsAgain() throws Exception {
        // Launched here because the test calls navigateToPlayer directly and bypasses openPlayer.
        root = (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
        VideoModel video = KapiService.INSTANCE.getVideo(domainId(), DRM_VIDEO);
        video.setVideoId(999); // the stand-in has no such video: the play start fails
        PlayerFragment player = navigateToPlayer(video);
        // The failed play start has already set the error state by the time navigateToPlayer
        // returns.
        assertEquals(PlayState.PLAYER_ERROR, player.viewModel.getPlayState().getValue());
        Fragment error = player.getChildFragmentManager().findFragmentByTag("VideoPlayedErrorFragment");
        assertNotNull(error);
        assertTrue(StartApp.texts(error.requireView()).contains(root.getString(R.string.playback_error_title)));
        error.requireView().findViewById(R.id.video_played_error_reload).performClick();
        // Checked straight after the click with no settle: Reload puts the state back to PLAY_INIT
        // right away.
        assertEquals(PlayState.PLAY_INIT, player.viewModel.getPlayState().getValue());
    }

    @Test
    public void longWatchEndsWithRatingPromptOfferingTheStore() throws Exception {
        PlayerFragment player = openPlayer(DRM_VIDEO);
        // Seeks to 16 minutes (960000 ms); the forward skip then takes the position to 970000 ms
        // before the player is left.
        player.viewModel.getExoPlayer().seekTo(16 * 60 * 1000L);
        click(player.playerView.getTalletixPlaybackControlView(), R.id.img_skip_fwd);
        root.getOnBackPressedDispatcher().onBackPressed();
        StartApp.settle();
        // Leaving the player after that watch time lands on navigation_app_rating.
        assertEquals(R.id.navigation_app_rating, root.navController.getCurrentDestination().getId());
        Fragment rating = current();
        assertTrue(rating.toString(), rating instanceof com.talletix.AppRatingFragment);
        rating.requireView().findViewById(R.id.app_rating_validate).performClick();
        Intent market = shadowOf(root.getApplication()).getNextStartedActivity();
        // The rating screen's validate button starts a store intent for this app's own package
        // name.
        assertEquals("market://details?id=" + root.getPackageName(), market.getDataString());
    }

    @Test
    public void clearVideoPlayerHoldsHlsItemWithoutDrm() throws Exception {
        PlayerViewModel vm = openPlayer(CLEAR_VIDEO).viewModel;
        assertNotNull(vm.getErrorTitle(), vm.getExoPlayer().getCurrentMediaItem());
        MediaItem.LocalConfiguration item = vm.getExoPlayer().getCurrentMediaItem().localConfiguration;
        // Removes one trailing slash from the base URL, so the expected URI has exactly one slash
        // before media.
        assertEquals(kapi.server.baseUrl().replaceAll("/$", "") + "/media/1/master.m3u8", item.uri.toString());
        assertEquals(MimeTypes.APPLICATION_M3U8, item.mimeType);
        // A clear HLS item has no DRM configuration at all.
        assertNull(item.drmConfiguration);
    }
}

/*
 * Routes observer callbacks to one of two fragments. eventId selects the target: 0 casts the owner
 * to a MovieDetailFragment and handles a PlaybackStatus, and any other value casts it to a
 * PlayerFragment and handles a PlayerEvent. Each value is converted to a case number through the
 * fragment's switch map, with null giving -1, which no case handles. PlayerFragment cases attach
 * the player to its view, log play analytics, leave the screen, refresh subtitles and captions,
 * and build error dialogs. Those dialogs read their state from the fragment's view model and pass
 * it to its logPlaybackError.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.player.TalletixExoPlayerView;
import com.talletix.ui.player.TalletixPlaybackControlView;
import com.talletix.ui.player.PlayerFragment;
import com.talletix.ui.player.PlayerFragment$c;
import com.talletix.ui.player.PlayerViewModel;

import java.io.IOException;
import java.util.Locale;

public final class PlayerEventHandler implements Callback {
    /**
     * 0 selects the movie-detail handling, and any other value selects the player handling.
     */
    public final int eventId;
    /**
     * Cast to the concrete fragment type inside onValue; a mismatched eventId causes a
     * ClassCastException.
     */
    public final RootTabFragment owner;

    public PlayerEventHandler(RootTabFragment rootTabFragment, int i) {
        this.eventId = i;
        this.owner = rootTabFragment;
    }

    @Override  // unnamed.Callback
    public final void onValue(Object arg) {
        int i = this.eventId;
        Integer errorCodeToLog = null;
        RootTabbarActivity rootTabbarActivity = null;
        int index = -1;
        RootTabFragment checked = this.owner;
        switch (i) {
            case 0:
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment) checked;
                PlaybackStatus status = (PlaybackStatus) arg;
                // A null status maps to -1, so it only returns.
                int indexOf = status != null ? MovieDetailFragment.SwitchMaps.$SwitchMap$unnamed$co5[status.ordinal()] : index;
                if (indexOf == 1) {
                    View findViewById = movieDetailFragment.spinnerContainer;
                    // If the spinner view was never set, this branch does not go on: it reports
                    // the field as uninitialized and then throws.
                    if (findViewById == null) {
                        ObjectUtils.throwUninitialized("rlSpinnerContainer");
                        throw null;
                    }
                    // 8 is View.GONE: the spinner is hidden before the "already playing" alert is
                    // shown.
                    findViewById.setVisibility(8);
                    DialogUtils.showAlert(movieDetailFragment.getActivity(), movieDetailFragment.getResources().getString(R.string.error), movieDetailFragment.getResources().getString(R.string.this_is_already_playing), null);
                    return;
                }
                return;
            default:
                PlayerFragment playerFragment = (PlayerFragment) checked;
                PlayerEvent event = (PlayerEvent) arg;
                if (event != null) {
                    // Nothing is assigned for a null event, so index stays -1 and falls to the
                    // default case.
                    index = PlayerFragment.SwitchMaps.$SwitchMap$unnamed$b04[event.ordinal()];
                }
                switch (index) {
                    case 1:
                        // With no player in the view model, this case does nothing.
                        if (playerFragment.getViewModel().player != null) {
                            TalletixExoPlayerView playerView = playerFragment.getPlayerView();
                            androidx.media3.exoplayer.d player = playerFragment.getViewModel().player;
                            PlayerViewModel.PlaybackListener listener = playerFragment.getViewModel().playerListener;
                            TalletixPlaybackControlView controlView = playerView.controlView;
                            listener.getClass();
                            // Any exception while wiring the player to the view is printed and
                            // swallowed, so the later SDK-gated step still runs.
                            try {
                                playerView.player = player;
                                controlView.setPlayer(player);
                                if (player != null) {
                                    player.T(playerView.videoSurface);
                                    player.m.a(listener);
                                    player.Z();
                                    androidx.media3.exoplayer.j message = player.E(player.x);
                                    message.d(7);
                                    message.c(listener);
                                    message.b();
                                    // Only reached with a player; the else branch shows the
                                    // shutter view (0 is View.VISIBLE) and hides the controls.
                                    playerView.showControllerIfNeeded(false);
                                } else {
                                    playerView.shutterView.setVisibility(0);
                                    controlView.hide();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Picture-in-picture parameters exist only from API 26, so the
                            // fragment's listener is passed to the player and the parameters are
                            // updated only on those versions.
                            if (Build.VERSION.SDK_INT >= 26) {
                                androidx.media3.exoplayer.d currentPlayer = playerFragment.getViewModel().player;
                                currentPlayer.getClass();
                                currentPlayer.o(playerFragment.playerListener);
                                playerFragment.updatePipParams();
                                return;
                            }
                            return;
                        }
                        return;
                    case 2:
                        playerFragment.showPlayerControls();
                        FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
                        // Every play event is logged under "player"; when kids mode is on, the
                        // same parameters are also logged under "kkids".
                        firebaseAnalytics.logEvent("player", EventParams.of("Action", "play", "Label", "video_player"));
                        if (AuthSession2.getIsKidsModeOn()) {
                            firebaseAnalytics.logEvent("kkids", EventParams.of("Action", "play", "Label", "video_player"));
                            return;
                        }
                        return;
                    case 3:
                        Activity activity = playerFragment.getActivity();
                        // No navigation happens while in picture-in-picture mode, so the window
                        // stays open.
                        if (activity != null && activity.isInPictureInPictureMode()) {
                            return;
                        }
                        HostActivity activity2 = playerFragment.getActivity();
                        if (activity2 != null) {
                            BackPressedDispatcher onBackPressedDispatcher = activity2.getOnBackPressedDispatcher();
                            if (onBackPressedDispatcher != null) {
                                // Leaves the player screen through the normal back-press handling.
                                onBackPressedDispatcher.onBackPressed();
                            }
                        }
                        // The rating check runs after the back press, so a rating step can follow
                        // leaving the player.
                        if (playerFragment.getViewModel().shouldShowRating()) {
                            androidx.fragment.app.f activity3 = playerFragment.getActivity();
                            if (activity3 instanceof RootTabbarActivity) {
                                rootTabbarActivity = (RootTabbarActivity) activity3;
                            }
                            if (rootTabbarActivity != null) {
                                // Posted to the bottom navigation view, so RunnableTask runs later
                                // from that view's message queue rather than inside this callback.
                                rootTabbarActivity.getBottomNav().post(new RunnableTask(rootTabbarActivity, 3));
                                return;
                            }
                            return;
                        }
                        return;
                    case 5:
                        // Case 4 and any unmapped index fall through to the default and do
                        // nothing.
                        playerFragment.getPlayerView().showControllerIfNeeded(false);
                        return;
                    case 6:
                        // Pushes the view model's current cues to the subtitle layout.
                        playerFragment.getPlayerView().getSubtitleLayout().setCues(playerFragment.getViewModel().cues);
                        return;
                    case 7:
                        // Disables the captions toggle and sets its unavailable description and
                        // icon, since no subtitles are available.
                        playerFragment.getPlayerView().getTalletixPlaybackControlView().getImgCaptionsToggle().setEnabled(false);
                        playerFragment.getPlayerView().getTalletixPlaybackControlView().getImgCaptionsToggle().setContentDescription(playerFragment.getString(R.string.player_subtitles_not_available));
                        playerFragment.getPlayerView().getTalletixPlaybackControlView().getImgCaptionsToggle().setImageDrawable(playerFragment.requireContext().getDrawable(R.drawable.ic_player_captions_unavailable));
                        return;
                    case 8:
                        playerFragment.showPlayerControls();
                        // Defaults: generic title, "unidentified" log text and a DRM or generic
                        // dialog message; the branches below may replace the title and the log
                        // text.
                        String string = playerFragment.getResources().getString(R.string.playback_error_title);
                        string.getClass();
                        String string2 = playerFragment.getResources().getString(R.string.playback_error_msg_unidentified_error);
                        string2.getClass();
                        // The dialog message is chosen only by DRM protection and is not changed
                        // by the error branches.
                        String dialogMessage;
                        if (playerFragment.getViewModel().isDrmProtected) {
                            dialogMessage = playerFragment.getResources().getString(R.string.playback_error_msg_drm);
                        } else {
                            dialogMessage = playerFragment.getResources().getString(R.string.playback_error_msg);
                        }
                        dialogMessage.getClass();
                        String errorMessage;
                        // Without a stored error, both the logged message and the code stay null.
                        if (playerFragment.getViewModel().playerError != null) {
                            PlayerException err = playerFragment.getViewModel().playerError;
                            err.getClass();
                            int errorType = err.type;
                            // The error type is logged as the code, even for types without their
                            // own branch.
                            errorCodeToLog = errorType;
                            if (errorType == 0) {
                                PlayerException err2 = playerFragment.getViewModel().playerError;
                                err2.getClass();
                                Checks.checkState(err2.type == 0);
                                Throwable cause = err2.getCause();
                                cause.getClass();
                                // Type 0 expects an IOException cause; any other cause type throws
                                // ClassCastException here.
                                Throwable sourceError = (IOException) cause;
                                errorMessage = sourceError.getMessage();
                                // A shared-link error uses the link-sharing log text and the
                                // network title.
                                if (sourceError instanceof SharedLinkException) {
                                    string2 = playerFragment.getResources().getString(R.string.playback_error_link_sharing_error);
                                    string2.getClass();
                                    string = playerFragment.getResources().getString(R.string.playback_error_title_network);
                                    string.getClass();
                                } else if (sourceError instanceof HttpStatusException) {
                                    // Only HTTP 400 changes the text, to link expiration; other
                                    // status codes keep the defaults.
                                    if (((HttpStatusException) sourceError).responseCode == 400) {
                                        string2 = playerFragment.getResources().getString(R.string.playback_error_link_expiration_error);
                                        string2.getClass();
                                        string = playerFragment.getResources().getString(R.string.playback_error_title_link_expiration);
                                        string.getClass();
                                    }
                                } else {
                                    // Any other source error keeps the default log text but gets
                                    // the network title.
                                    string = playerFragment.getResources().getString(R.string.playback_error_title_network);
                                    string.getClass();
                                }
                            } else if (errorType == 1) {
                                PlayerException err3 = playerFragment.getViewModel().playerError;
                                err3.getClass();
                                Checks.checkState(err3.type == 1);
                                Throwable cause = err3.getCause();
                                cause.getClass();
                                Throwable rendererError = (Exception) cause;
                                errorMessage = rendererError.getMessage();
                                // Renderer errors always replace the log text; decoder errors may
                                // replace it again below.
                                string2 = playerFragment.getResources().getString(R.string.playback_error_renderer_error_msg);
                                string2.getClass();
                                if (rendererError instanceof MediaDecoder.DecoderException) {
                                    String message = rendererError.getMessage();
                                    String normalizedMessage = "";
                                    if (message != null) {
                                        // Lower-case the message and trim it.
                                        Locale locale = Locale.ROOT;
                                        String lowerCase = TextCompat.lowerCase(locale, message, locale);
                                        int end = lowerCase.length() - 1;
                                        boolean startFound = false;
                                        int start = 0;
                                        // Moves start forward past leading characters with codes
                                        // up to 32 (space and control characters), then end
                                        // backward past trailing ones. Example: "  foo bar\n"
                                        // gives start 2 and end 8, so "foo bar". An empty or
                                        // all-blank message ends with start past end and gives "".
                                        while (start <= end) {
                                            boolean isWhitespace = ObjectUtils.compareInt(lowerCase.charAt(!startFound ? start : end), 32) <= 0;
                                            if (!startFound) {
                                                if (!isWhitespace) {
                                                    startFound = true;
                                                } else {
                                                    start++;
                                                }
                                            } else if (!isWhitespace) {
                                                break;
                                            } else {
                                                end--;
                                            }
                                        }
                                        normalizedMessage = lowerCase.subSequence(start, end + 1).toString();
                                    }
                                    normalizedMessage.getClass();
                                    // The trimmed, lower-cased decoder message is searched for
                                    // "httpdatasource"; a match uses the link-sharing text and the
                                    // network title.
                                    if (StringMatch.contains(normalizedMessage, "httpdatasource", false)) {
                                        string2 = playerFragment.getResources().getString(R.string.playback_error_link_sharing_error);
                                        string2.getClass();
                                        string = playerFragment.getResources().getString(R.string.playback_error_title_network);
                                        string.getClass();
                                    }
                                }
                            } else if (errorType == 2) {
                                PlayerException err4 = playerFragment.getViewModel().playerError;
                                err4.getClass();
                                Checks.checkState(err4.type == 2);
                                Throwable cause = err4.getCause();
                                cause.getClass();
                                // Type 2 expects a RuntimeException cause and logs its message.
                                errorMessage = ((RuntimeException) cause).getMessage();
                            } else {
                                Throwable playerError = playerFragment.getViewModel().playerError;
                                playerError.getClass();
                                // Any other type logs the error's own message.
                                errorMessage = playerError.getMessage();
                            }
                        } else {
                            errorMessage = null;
                        }

                        // Only the title and dialog message are shown; string2 is used only as log
                        // text.
                        playerFragment.showChildFragment(string, dialogMessage);
                        playerFragment.getViewModel().logPlaybackError(errorMessage, errorCodeToLog, string2);
                        return;
                    case 9:
                        playerFragment.showPlayerControls();
                        // Log text built from the view model's timeout, e.g. 30000 gives "30000 ms
                        // load time out error".
                        String timeoutMessage = playerFragment.getViewModel().sessionTimeoutMs + " ms load time out error";
                        String string11 = playerFragment.getResources().getString(R.string.playback_error_title_timeout);
                        string11.getClass();
                        String string12 = playerFragment.getViewModel().isDrmProtected ? playerFragment.getResources().getString(R.string.playback_error_msg_drm) : playerFragment.getResources().getString(R.string.playback_error_msg);
                        playerFragment.showChildFragment(string11, string12);
                        // Timeouts are logged with no message and no code, only the built text.
                        playerFragment.getViewModel().logPlaybackError(null, null, timeoutMessage);
                        return;
                    case 10:
                        playerFragment.showPlayerControls();
                        // Same "already playing" alert as the movie-detail path, after showing the
                        // player controls.
                        DialogUtils.showAlert(playerFragment.getActivity(), playerFragment.getResources().getString(R.string.error), playerFragment.getResources().getString(R.string.this_is_already_playing), null);
                        return;
                    case 11:
                        // The next video's title is shown only when one is set.
                        if (playerFragment.getViewModel().nextVideo != null) {
                            TextView tvTitle = playerFragment.getPlayerView().getTalletixPlaybackControlView().getTvTitle();
                            VideoItem videoItem = playerFragment.getViewModel().nextVideo;
                            videoItem.getClass();
                            tvTitle.setText(videoItem.getTitle());
                            return;
                        }
                        return;
                    case 12:
                        playerFragment.showPlayerControls();
                        // Uses the view model's errorTitle with the DRM message and an OK button
                        // whose action is PlayerFragment$c for this fragment.
                        DialogUtils.showAlertWithAction(playerFragment.getActivity(), playerFragment.getViewModel().errorTitle, playerFragment.getResources().getString(R.string.playback_error_msg_drm), playerFragment.getResources().getString(R.string.ok), new PlayerFragment$c(playerFragment));
                        return;
                    default:
                        return;
                }
        }
    }

}

/*
 * Plays one video either in a local PlayActivity or on a connected Cast receiver. createScenario
 * requests playback details from the API, and getVideoSources stores the play id, resume position
 * and captions, then picks a DRM DASH or a plain HLS URL and passes it to play. play starts the
 * local player or builds a MediaInfo and loads it through RemoteMediaClient. While casting, a
 * status callback and a progress listener track position, stop the receiver near the end, chain to
 * the next collection video, and mirror caption choices into SharedPreferences. API and player
 * errors become dialogs, and player errors are also posted back to the API as reports.
 */
package com.talletix.scenario;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.talletix.R;
import com.talletix.api.ApiFactory;
import com.talletix.api.CacheService;
import com.talletix.api.interfaces.Api;
import com.talletix.api.interfaces.ApiCallback;
import com.talletix.api.interfaces.ApiCallbackVideo;
import com.talletix.interfaces.ILoader;
import com.talletix.interfaces.Scenario;
import com.talletix.interfaces.VideoAnalyticsDataProvider;
import com.talletix.interfaces.delegate.VideoPlayDelegate;
import com.talletix.interfaces.listeners.DialogListener;
import com.talletix.interfaces.listeners.RetryListener;
import com.talletix.models.CaptionModel;
import com.talletix.models.ErrorVideo;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.Identities;
import com.talletix.models.TokenModel;
import com.talletix.models.UserModel;
import com.talletix.models.VideoModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.AuthService;
import com.talletix.utils.CastStateService;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.ModelBuilder;
import com.talletix.utils.StringHelper;
import com.talletix.utils.UserAgentUtil;
import com.talletix.utils.VideoAnalyticUpdater;
import com.talletix.view.activities.MainActivity;
import com.talletix.view.activities.PlayActivity;

import io.swagger.client.model.Caption;
import io.swagger.client.model.ErrorMessageObject;
import io.swagger.client.model.UserProfile;
import io.swagger.client.model.UserProfileCurrentIdentity;
import io.swagger.client.model.VideoPlaybackDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the Scenario, as the delegate the player activity calls back into, and as the
 * analytics data provider. The MainActivity reference is fixed at construction, while the
 * PlayActivity reference is set by createdPlayActivity and cleared when playback moves to Cast.
 */
public class VideoPlayScenario implements Scenario, VideoPlayDelegate, VideoAnalyticsDataProvider {

    private MainActivity mainActivity;
    private PlayActivity playActivity;
    /**
     * Supplies title, description, images and running time for Cast metadata, and is matched
     * against the receiver's title to tell whether this video is already on it. Running time is
     * compared with millisecond positions after multiplying by 1000, so it holds seconds.
     * loadMediaToChromecast overwrites it from a matching collection entry.
     */
    private VideoModel currentVideo;
    private ExoPlayerModel exoPlayerModel;
    private Api api = ApiFactory.INSTANCE.createApi();
    /**
     * Replaced on every successful source fetch. The progress listener drops receiver updates
     * whose "videoplayid" metadata differs, so ticks from an earlier load are not taken as
     * progress of this one.
     */
    private String videoPlayID;
    private String pageViewID;
    private VideoAnalyticUpdater videoAnalyticsUpdater;
    /**
     * Caption list from the latest playback details, read only by getDefaultPlaybackCation to find
     * the caption flagged as default.
     */
    private List<Caption> playbackCaptions = null;
    private UserProfileCurrentIdentity currentIdentity;
    /**
     * Last receiver position in milliseconds. loadRemoteMedia sets it to the load position, and
     * each matching progress tick overwrites it.
     */
    private Long castPlayPos = 0L;
    /**
     * Position that last triggered videoPlayerTimeChanged, so the same position reported twice
     * counts once.
     */
    private Long castPreviosPos = 0L;
    /**
     * Caption models keyed by trimmed lower-case name, or by language for DRM media, plus an "off"
     * entry whose id equals firstCaptionIndex.
     */
    private HashMap<String, CaptionModel> captionModelList;
    private CastContext mCastContext;
    private CastSession mCastSession;
    private Intent intent;
    private ProgressDialog progressDialog;
    /**
     * Name of the receiver caption whose language matches the playback details' default. While
     * non-empty it overrides the stored language preference and forces captions on in
     * updateCastCaptionIsPlayed.
     */
    private String defaultCaption = "";
    public Boolean isDrmProtected = false;
    /**
     * Orientation of the main activity captured before the player opens, and reapplied to the
     * player in switchOnActiveUser before it is finished.
     */
    private int mainAcitivityOrientation;
    /**
     * Stays false until the first matching progress tick builds the caption list. It is set back
     * to false whenever updateCastCaptionIsPlayed finds no active tracks, so the next tick
     * rebuilds the list.
     */
    private Boolean isCaptionInit = false;
    /**
     * Makes repeated IDLE status updates request the next video only once. Any progress tick
     * clears it again.
     */
    private Boolean isLoadingNextVideo = false;
    /**
     * Set when the progress listener stops the receiver within a second of the end. The status
     * callback then treats that stop as a finish even though the idle reason is not FINISHED.
     */
    private Boolean isCastVideoFinished = false;
    private MediaInfo mSelectedMedia;
    private RemoteMediaClient.Callback castListener;
    private RemoteMediaClient.ProgressListener castProgressListener;
    /**
     * Nid of the collection entry after the current one, for playlists only. It is null when the
     * current entry is the last one.
     */
    private String currentCollectionVideoNextNid = null;
    private String currentVideoNid;
    /**
     * Resume point in seconds. It is multiplied by 1000 for the Cast load position and set from
     * milliseconds divided by 1000 in gotoChromecastPlay.
     */
    private Integer resumePlayPos;
    private String muxCdn = null;
    /**
     * Track id last written to the caption preferences by updatedMediaTrackStatus. Only a
     * different id triggers another write.
     */
    private int castCaptionPreviousTrackIds = 1;
    /**
     * Position in the receiver's track list of the first text/vtt track that has a language, or -1
     * before castSetCaptions finds one. Each loadRemoteMedia resets it, and the caption methods
     * return early while it is negative.
     */
    private int firstCaptionIndex = -1;
    /**
     * Loader supplied together with the player activity. It is hidden when the source request
     * fails.
     */
    private ILoader iLoader;

    /**
     * Only stores its arguments. No network or Cast work happens until createScenario.
     */
    public  VideoPlayScenario(MainActivity activity, ExoPlayerModel exoPlayerModel, String pageViewID, VideoModel currentVideo) {
        this.exoPlayerModel = exoPlayerModel;
        this.pageViewID = pageViewID;
        this.currentVideo = currentVideo;
        mainActivity = activity;
    }

    @Override
    public void createScenario(String nid) {
        try {
            // With no signed-in profile, currentIdentity keeps whatever value it had, and the
            // error branch of getVideoSources reads it.
            if (AuthService.getInstance().getUserProfile() != null) {
                currentIdentity = AuthService.getInstance().getUserProfile().getCurrentIdentity();
            }
            currentVideoNid = exoPlayerModel.getNid();
            this.getVideoSources(currentVideoNid, TokenModel.getToken());
            Log.d("STREAM_APP_ANDROID", "send data " + exoPlayerModel.getNid() + " " + exoPlayerModel.getRefNid());

            setNeedHomePageProgressBarUpdate();

            mCastContext = CastContext.getSharedInstance(MainScenario.getContext());
            mCastSession = mCastContext.getSessionManager().getCurrentCastSession();

            if (mCastSession != null && mCastSession.isConnected()) {
                showLoadingDialog();
                mainActivity.setVideoPlayDelegate(this);
            } else {
                mainAcitivityOrientation = mainActivity.getResources().getConfiguration().orientation;
                intent = new Intent(MainScenario.getContext(), PlayActivity.class);
                intent.putExtra("VIDEO_TITLE_EXTRA_KEY", exoPlayerModel.getTitle());
                // An empty string passes no parental message, unlike castParentalCheck, which
                // sends a real one.
                intent.putExtra("CAST_PARENTAL_EXTRA_KEY", "");
                MainScenario.getContext().startActivity(ObserverHolder.getInstance().createIntentWithObserver(intent, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reloadVideo() {
        // Rebuilds the whole scenario: sources are fetched again and the Cast session is checked
        // again. The empty argument is ignored by createScenario.
        createScenario("");
    }

    @Override
    public void endScenario() {
        // Finishes only the local player. Media already on a Cast receiver keeps playing.
        if (this.playActivity != null) {
            this.playActivity.finish();
        }
    }

    @Override
    public void restoreScenario(Intent intent) {
        // Attaches this instance to the given intent again through ObserverHolder. The returned
        // intent is discarded.
        ObserverHolder.getInstance().createIntentWithObserver(intent, this);
    }

    @Override
    public void createdPlayActivity(PlayActivity playActivity, ILoader iLoader) {
        // From this point play can start local playback, and playbackError and
        // showNoMembershipDialog have an activity to use.
        this.playActivity = playActivity;
        this.iLoader = iLoader;
    }

    @Override
    public HashMap<String, CaptionModel> getCaptionList() {
        return captionModelList;
    }

    @Override
    public void setCaptionList(HashMap<String, CaptionModel> captionList) {
        captionModelList = captionList;
    }

    @Override
    public void turnOnCaption(String languageName, String locale) {
        // Writes CLOSE_CAPTION as "ON" before the activity switches the captions, so later Cast
        // caption syncing sees them as wanted.
        this.enableCloseCaption(true);
        playActivity.turnOnCaption(languageName, locale);
    }

    @Override
    public void turnOffCaption() {
        // Unlike turnOnCaption, this does not write the preference. CLOSE_CAPTION changes only
        // through enableCloseCaption.
        playActivity.turnOffCaption();
    }

    @Override
    public void hideSettings() {
        playActivity.hideSettings();
    }
    @Override
    public Boolean getIsDrmProtected() {
        return isDrmProtected;
    }
    @Override
    public void setIsDrmProtected(Boolean isProtected) {
        isDrmProtected = isProtected;
    }
    @Override
    public String getMuxCdn() {
        return muxCdn;
    }
    @Override
    public void onClickNextVideo(String nid) {
        // Follows the same fetch path as the first video. play then chooses local or Cast playback
        // from the current session state.
        getVideoSources(nid, TokenModel.getToken());
    }
    @Override
    public void playbackError(ExoPlaybackException error, Boolean timeOut) {
        try{
            // Without a player activity there is nowhere to show the dialog, so nothing is
            // reported either.
            if (playActivity == null)
                return;
            Integer playbackExceptionType = null;
            String exceptionMessage = null;

            String alertTitle = playActivity.getResources().getString(R.string.playback_error_title);
            String alertMessage = "Unidentified error";
            String alertBody = getIsDrmProtected() ? playActivity.getResources().getString(R.string.playback_error_msg_drm) : playActivity.getResources().getString(R.string.playback_error_msg);

            // A timeout takes priority over any exception. The exception type stays null, so the
            // report omits it.
            if (timeOut) {
                alertMessage = "" + 120000 + " ms load time out error ";
                alertTitle = playActivity.getResources().getString(R.string.playback_error_title_timeout);
            } else if (error != null) {
                playbackExceptionType = error.type;
                switch (error.type) {
                    case ExoPlaybackException.TYPE_RENDERER:
                        Exception rendererException = error.getRendererException();
                        exceptionMessage = rendererException.getMessage();
                        Log.i("onPlayerError", "TYPE_RENDERER: " + exceptionMessage + "\nException class: " + rendererException.getClass());

                        // A decoder that fails to start is reported as a renderer error with the
                        // generic title.
                        if (rendererException instanceof MediaCodecRenderer.DecoderInitializationException) {
                            MediaCodecRenderer.DecoderInitializationException decoderException = (MediaCodecRenderer.DecoderInitializationException) error.getRendererException();
                            alertMessage = "Renderer error";
                        } else if (rendererException instanceof DrmSession.DrmSessionException) {
                            DrmSession.DrmSessionException drmException = (DrmSession.DrmSessionException) rendererException;
                            String broadExceptionMessage = drmException.getMessage();
                            String httpStr = "httpdatasource";
                            // A DRM failure whose message contains "httpdatasource" in any letter
                            // case is treated as a network problem. For example, a message naming
                            // "HttpDataSource" lowercases to a match and is reported as "Link
                            // sharing error" under the network title.
                            if (broadExceptionMessage.toLowerCase().trim().contains(httpStr)) {
                                alertMessage = "Link sharing error";
                                alertTitle = playActivity.getResources().getString(R.string.playback_error_title_network);
                            } else {
                                alertMessage = "Renderer error";
                            }
                        } else alertMessage = "Renderer error";

                        break;
                    case ExoPlaybackException.TYPE_SOURCE:
                        IOException sourceException = error.getSourceException();
                        exceptionMessage = sourceException.getMessage();
                        Log.i("onPlayerError", "TYPE_SOURCE: " + exceptionMessage + "\nException class: " + sourceException.getClass());
                        // A stream that fails to parse gets the network title and the link-sharing
                        // category.
                        if (sourceException instanceof ParserException) {
                            alertMessage = "Link sharing error";
                            alertTitle = playActivity.getResources().getString(R.string.playback_error_title_network);
                        } else if (sourceException instanceof HttpDataSource.InvalidResponseCodeException) {
                            HttpDataSource.InvalidResponseCodeException invalidResponseException = (HttpDataSource.InvalidResponseCodeException) sourceException;
                            // Only HTTP 400 counts as an expired link. Other status codes keep the
                            // generic title and the default category.
                            if (invalidResponseException.responseCode == 400) {
                                alertTitle = playActivity.getResources().getString(R.string.playback_error_title_link_expiration);
                                alertMessage = "Link expiration error";
                            }
                        } else {
                            // Any other I/O failure gets the network title, but its category stays
                            // "Unidentified error".
                            alertTitle = playActivity.getResources().getString(R.string.playback_error_title_network);
                        }
                        break;
                    // Unexpected errors are only logged and keep the default title and category.
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        Exception unexpectedException = error.getUnexpectedException();
                        exceptionMessage = unexpectedException.getMessage();
                        Log.i("onPlayerError", "TYPE_UNEXPECTED: " + exceptionMessage + "\nException class: " + unexpectedException.getClass());
                        break;
                    default:
                        exceptionMessage = error.getMessage();
                        Log.i("onPlayerError", "Default error : " + exceptionMessage + "\nException class: " + error.getClass());
                        break;
                }
            }

            // The dialog never shows alertMessage. That value reaches the server only as the
            // report's message.
            playActivity.displayError(alertTitle, alertBody);
            postPlaybackError(playbackExceptionType, exceptionMessage, alertMessage);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a report with the fixed category "playback". The computed category is sent as the
     * message, and the exception type is set only when known. Both callbacks are empty, so the
     * outcome of the post is ignored.
     */
    private void postPlaybackError(Integer playbackExceptionType, String exceptionMessage, String category) {
        ErrorMessageObject errorMessage = new ErrorMessageObject();
        errorMessage.setVideoNid(getCurrentVideo().getNid());
        errorMessage.setVideoTitle(getCurrentVideo().getTitle());
        errorMessage.setCategory("playback");
        errorMessage.setMessage(category);
        if (playbackExceptionType != null) {
            errorMessage.setExoPlaybackExceptionType(playbackExceptionType);
        }
        errorMessage.setExoPlaybackExceptionMessage(exceptionMessage);
        api.postError(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {

            }

            @Override
            public void onError(String message) {

            }
        }, "error", errorMessage, TokenModel.getToken());
    }

    @Override
    public void getVideoSources(String nid, String authToken) {
        api.getVideoSources(new ApiCallbackVideo<VideoPlaybackDetails>() {
            @Override
            public void onSuccess(VideoPlaybackDetails video) {
                try {
                    videoPlayID = video.getVideoplayId();
                    resumePlayPos = video.getResumePlayPos();
                    // The analytics updater is dropped on every fetch, so nothing from the
                    // previous video carries into the new one.
                    videoAnalyticsUpdater = null;
                    playbackCaptions = video.getCaptions();
                    String path = null;
                    String authXlm = null;
                    // DRM media uses the DASH URL plus the auth XML payload. Other media uses the
                    // default HLS URL with a null payload. Either way the label reads "<Cdn> CDN +
                    // <Service> Storage".
                    if (video.getVideoSources().isIsDrmProtected()) {
                        isDrmProtected = true;
                        path = video.getVideoSources().getDash().getUrl();
                        authXlm = video.getVideoSources().getDash().getDrmPayload().getAuthXml();
                        muxCdn = StringHelper.ucFirst(video.getVideoSources().getDash().getCdn()) + " CDN + " + StringHelper.ucFirst(video.getVideoSources().getDash().getServiceName()) + " Storage";
                    } else {
                        isDrmProtected = false;
                        path = video.getVideoSources().getHls().getDefault();
                        String vendor = video.getVideoSources().getHls().getCdn();
                        muxCdn = StringHelper.ucFirst(video.getVideoSources().getHls().getCdn()) + " CDN + " + StringHelper.ucFirst(video.getVideoSources().getHls().getServiceName()) + " Storage";
                    }

                    // play decides between Cast and the local player using the session state at
                    // the time the response arrives.
                    play(nid, path, authXlm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorVideo message) {
                // Authentication failures sign the user out and route to login instead of showing
                // a dialog here.
                if (message != null && message.isAuth()) {
                    switchOnActiveUser("login",false);
                } else {
                    boolean isGanericError = false;
                    boolean needShowActionDialog = false;
                    boolean isNoMembership = false;
                    String alertTitle = "";
                    String alertBody = "";

                    // Hidden before any dialog so the spinner does not stay behind it.
                    if(iLoader != null)
                        iLoader.hideLoader();
                    try {
                        // If any lookup here throws, for example with no profile or no identity,
                        // the catch absorbs it and no dialog appears.
                        Map identities = (Map) AuthService.getInstance().getUserProfile().getIdentities();
                        // An inactive identity with no memberships is split by the stored
                        // activation state: above 0 gives the no-membership dialog, and 0 gives an
                        // error that offers an action. An inactive identity with memberships gets
                        // the reactivation message.
                        if (currentIdentity.getStatusKey().equals("inactive")) {
                            int activationUserState = mainActivity.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE).getInt("ACTIVATION_USER_STATE", 0);
                            if (identities.size() == 0) {
                                if (activationUserState > 0) {
                                    isNoMembership = true;
                                    alertTitle = mainActivity.getResources().getString(R.string.membership_no);
                                    alertBody = mainActivity.getResources().getString(R.string.identity_non_actived);
                                } else {
                                    alertTitle = mainActivity.getResources().getString(R.string.error);
                                    alertBody = mainActivity.getResources().getString(R.string.goto_talletix_com_and_reactive_membership);
                                    needShowActionDialog = true;
                                }
                            } else {
                                alertTitle = mainActivity.getResources().getString(R.string.membership_inactive);
                                alertBody = mainActivity.getResources().getString(R.string.please_reactivate_your_membership);
                            }
                        } else if (currentIdentity.getStatusKey().equals("blocked")) {
                            alertTitle = mainActivity.getResources().getString(R.string.membership_blocked);
                            alertBody = mainActivity.getResources().getString(R.string.please_reactivate_your_membership);
                        } else if (currentIdentity.getStatusKey().equals("expired")) {
                            alertTitle = mainActivity.getResources().getString(R.string.membership_expired);
                            alertBody = mainActivity.getResources().getString(R.string.please_reactivate_your_membership);
                        } else if (currentIdentity.getStatusKey().equals("active") && currentIdentity.getCreditAvailable() != null && currentIdentity.getCreditAvailable() == 0) {
                            alertTitle = mainActivity.getResources().getString(R.string.out_of_credits);
                            alertBody = mainActivity.getResources().getString(R.string.you_are_out_of_play_credits_come_back_next_month);
                            needShowActionDialog = true;
                        } else if (message.getLongMsg().toLowerCase().contains("drm")) {
                            alertTitle = mainActivity.getResources().getString(R.string.playback_issue);
                            alertBody = message.getLongMsg();
                            isGanericError = false;
                            needShowActionDialog = true;
                        } else {
                            // Anything not matched above becomes a generic error showing the
                            // server's long message.
                            isGanericError = true;
                        }

                        // While casting there is no player to close, so dialogs go on the main
                        // activity. A generic error offers a retry that fetches the same nid
                        // again.
                        if (mCastSession != null && mCastSession.isConnected()) {
                            hideLoadingDialog();
                            if (isGanericError) {
                                DialogHelper.showDialogSystem(mainActivity, mainActivity.getResources().getString(R.string.error), message.getLongMsg(),
                                        new RetryListener() {
                                            @Override
                                            public void onClickRetry() {
                                                getVideoSources(nid, TokenModel.getToken());
                                            }
                                        });
                            } else if (isNoMembership)
                                showNoMembershipDialog(alertTitle, alertBody, needShowActionDialog, isNoMembership, true);
                            else {
                                // The remaining Cast cases show the reactivate or out-of-credits
                                // dialog with listeners that do nothing.
                                DialogHelper.ReactivateMembershipOrOutOfCredits(mainActivity, new DialogListener() {
                                    @Override
                                    public void onClickNegativeButton() {

                                    }

                                    @Override
                                    public void onClickNegativeurl() {

                                    }

                                    @Override
                                    public void onClickPositiveButton() {

                                    }

                                    @Override
                                    public Void PlayerCancel() {
                                        return null;
                                    }
                                }, alertTitle, alertBody, needShowActionDialog);
                            }
                        } else {
                            // Without Cast, every case goes through showNoMembershipDialog, which
                            // finishes the player first. A generic error always gets the action
                            // button.
                            if (isGanericError)
                                showNoMembershipDialog(mainActivity.getResources().getString(R.string.error), message.getLongMsg(), true, false, false);
                            else if (isNoMembership)
                                showNoMembershipDialog(alertTitle, alertBody, false, isNoMembership, false);
                            else
                                showNoMembershipDialog(alertTitle, alertBody, needShowActionDialog, isNoMembership, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, nid, pageViewID, authToken);
    }

    /**
     * Finishes the player so the dialog appears over the main activity. Only the negative-url
     * button acts: switchOnActiveUser with an empty type refreshes the activation state instead of
     * signing out.
     */
    private void showNoMembershipDialog(String alertTitle, String alertBody, boolean needShowActionDialog, boolean isNoMembership, boolean isCast) {
        if (playActivity != null)
            playActivity.finish();

        DialogHelper.ReactivateMembershipOrOutOfCredits(mainActivity, new DialogListener() {
            @Override
            public void onClickNegativeButton() {

            }

            @Override
            public void onClickNegativeurl() {
                switchOnActiveUser("",isNoMembership);
            }

            @Override
            public void onClickPositiveButton() {

            }

            @Override
            public Void PlayerCancel() {
                return null;
            }
        }, alertTitle, alertBody, needShowActionDialog);
    }

    /**
     * Same launch as the non-Cast path of createScenario, but it carries a parental message into
     * the player activity.
     */
    private void castParentalCheck(String parentalMsg) {
        mainAcitivityOrientation = mainActivity.getResources().getConfiguration().orientation;
        intent = new Intent(MainScenario.getContext(), PlayActivity.class);
        intent.putExtra("VIDEO_TITLE_EXTRA_KEY", exoPlayerModel.getTitle());
        intent.putExtra("CAST_PARENTAL_EXTRA_KEY", parentalMsg);
        MainScenario.getContext().startActivity(ObserverHolder.getInstance().createIntentWithObserver(intent, this));
    }

    private void play(String nid, String urlPath, String drmPayLoad) {
        // When the receiver already holds media with the same title and the same content URL, and
        // that media is buffering or playing, an "already playing" notice is shown and nothing is
        // reloaded. Media that matches but is paused or idle is loaded again.
        if (mCastSession != null && mCastSession.isConnected()) {
            if (mCastSession.getRemoteMediaClient() != null &&
                    mCastSession.getRemoteMediaClient().getMediaInfo() != null &&
                    currentVideo.getTitle().equals(mCastSession.getRemoteMediaClient().getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE)) &&
                    urlPath.equals(mCastSession.getRemoteMediaClient().getMediaInfo().getContentId())) {
                int playState = mCastSession.getRemoteMediaClient().getMediaStatus().getPlayerState();
                if ((playState == MediaStatus.PLAYER_STATE_BUFFERING ||
                        playState == MediaStatus.PLAYER_STATE_PLAYING)) {
                    hideLoadingDialog();
                    DialogHelper.showDialogSystem(mainActivity, mainActivity.getResources().getString(R.string.chromecast), mainActivity.getResources().getString(R.string.this_is_already_playing));
                    return;
                }
            }
            checkRecordForChromecast(nid, urlPath, drmPayLoad);
        } else if (playActivity != null) {
            // The nid is recorded so caption preferences saved during this playback use the right
            // per-video key. The DRM payload is null for HLS.
            currentVideoNid = nid;
            playActivity.onStartPlayer(nid, urlPath, resumePlayPos, exoPlayerModel.getTimeOverlay(), exoPlayerModel.getVideosListModel(), drmPayLoad);
        }
    }

    @Override
    public Long getCurrentPosition() {
        if (mCastSession != null && mCastSession.isConnected() &&
                mCastSession.getRemoteMediaClient() != null &&
                mCastSession.getRemoteMediaClient().getMediaInfo() != null &&
                currentVideo.getTitle().equals(mCastSession.getRemoteMediaClient().getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE))) {
            int playState = mCastSession.getRemoteMediaClient().getMediaStatus().getPlayerState();
            if ((playState == MediaStatus.PLAYER_STATE_BUFFERING ||
                    playState == MediaStatus.PLAYER_STATE_PLAYING))
                return castPlayPos;
        }
        if (playActivity == null)
            return 0L;
        return playActivity.getCurrentTimePosition();
    }

    @Override
    public VideoModel getCurrentVideo() {
        return currentVideo;
    }

    @Override
    public PlayActivity getPlayActivity() {
        return playActivity;
    }

    @Override
    public void videoPlayerTimeChanged(boolean aligned) {
        if (videoPlayID == null)
            return;
    }
    /**
     * Stops the local player if one exists, otherwise the receiver. When neither a player nor a
     * session exists, the null session throws and the catch absorbs it.
     */
    public void stopVideoPlayer(){
        try {
            if (playActivity != null){
                playActivity.videoPlayStop();
            }else{
                RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                if(remoteMediaClient != null)
                    remoteMediaClient.stop();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onFinishVideo(boolean finished) {
        // The rating prompt is asked only while the main activity is alive, so it is skipped after
        // the activity is destroyed.
        if(mainActivity != null && !mainActivity.isDestroyed()){
            mainActivity.askAppRating(finished);
        }
    }

    @Override
    public void switchOnActiveUser(String type, boolean isnotActived) {
        try {
            if (playActivity != null)
                playActivity.setRequestedOrientation(mainAcitivityOrientation);
            if(!type.equals("")){
                SharedPrefUtils.getInstance().clearSession(this.mainActivity);
                AuthService.getInstance().cleanUserProfile();
                CacheService.clearCache();
                MainScenario.getInstance().switchOnActiveUser(true,type);
            }else {
                SharedPreferences preferences = this.mainActivity.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
                // Only a user stored as activated, with a profile loaded, is sent to the library.
                // Otherwise the main activity resets its activation state.
                boolean isActived = preferences.getInt("ACTIVATION_USER_STATE", 0) > 0;
                if(isActived && AuthService.getInstance().getUserProfile() != null) {
                    UserProfile userProfile = AuthService.getInstance().getUserProfile();
                    UserModel userModel = ModelBuilder.getInstance().createUserModel(userProfile.getUid(),
                            userProfile.getFirstName(),
                            userProfile.getLastName(),
                            userProfile.getMail(),
                            userProfile.getDisplayName(),
                            userProfile.getStatus(),
                            userProfile.getStatusKey(),
                            userProfile.getAvatar(),
                            userProfile.getIsParentalControlsPinOn(),
                            userProfile.getIdentities());
                    SharedPreferences.Editor edit = preferences.edit();
                    if (isnotActived){
                        edit.putInt("ACTIVATION_USER_STATE", 0);
                    }else{
                        edit.putInt("ACTIVATION_USER_STATE", 1);
                    }
                    // commit writes synchronously, so the new activation state is stored before
                    // the library switch begins.
                    edit.commit();
                    // A user who is not activated goes to the library with identity 0. Otherwise
                    // the id comes from getCurrentIdentityId.
                    MainScenario.getInstance().switchOnAddLibrary(true,true,userModel, isnotActived ? 0 : getCurrentIdentityId(userModel));
                }else
                    this.mainActivity.resetActivationState();
            }
            endScenario();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the identities in list order. It returns the first one that either matches the saved
     * membership id or is the default with a status other than 1, and returns 0 when none
     * qualifies. Example: with [id 5 (default, status 2), id 7 (saved)], 5 is returned because it
     * qualifies first.
     */
    private Integer getCurrentIdentityId(UserModel model) {
        for (int i = 0; i < model.getIdentitiesList().size(); i++) {
            if (((Identities) model.getIdentitiesList().get(i)).getIdentityId()
                    .equals(SharedPrefUtils.getInstance().loadConcreteMembership(MainScenario.getContext())))
                return ((Identities) model.getIdentitiesList().get(i)).getIdentityId();
            else if (((Identities) model.getIdentitiesList().get(i)).getIsDefault() == 1
                    && ((Identities) model.getIdentitiesList().get(i)).getStatus() != 1)
                return ((Identities) model.getIdentitiesList().get(i)).getIdentityId();
        }
        return 0;
    }

    @Override
    public void gotoChromecastPlay(String nid, String urlPath, long resumePos, boolean wasPlaying, String authXml) {
        mCastContext = CastContext.getSharedInstance(MainScenario.getContext());
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        resumePlayPos = (int) resumePos / 1000;
        loadMediaToChromecast(nid, urlPath, authXml);
        if (playActivity != null) {
            playActivity.finish();
            playActivity = null;
        }
    }

    private void checkRecordForChromecast(String nid, String urlPath, String drmPayLoad) {
        if(resumePlayPos != 0)
            loadMediaToChromecast(nid, urlPath, drmPayLoad);
        else loadMediaToChromecast(nid, urlPath, drmPayLoad);
    }

    /**
     * Builds Cast metadata for the URL and loads it. When the nid matches an entry of the
     * collection list, that entry's title, images, description and running time are used, and for
     * playlists the following entry's nid is kept for auto-advance. Exceptions are printed and the
     * load is abandoned.
     */
    private void loadMediaToChromecast(String nid, String urlPath, String drmPayLoad) {
        try {
            List<VideoModel> videoList = exoPlayerModel.getVideosListModel();
            List<MediaTrack> mediaTracks = new ArrayList<MediaTrack>();
            // The content type comes from the URL extension: "mpd" maps to DASH, "m3u8" to HLS,
            // and anything else leaves it null.
            String extension = MimeTypeMap.getFileExtensionFromUrl(urlPath.toString());
            String mimeType = null;
            switch (extension) {
                case "mpd":
                    mimeType = "application/dash+xml";
                    break;
                case "m3u8":
                    mimeType = "application/x-mpegurl";
                    break;
            }
            String title = currentVideo.getTitle();
            String descriptionText = currentVideo.getDescriptionText();
            if (descriptionText != null && !descriptionText.isEmpty()) {
                // Keeps at most 200 characters and appends "...". Because the limit is length
                // minus one, a 10-character text keeps 9 characters, and a 500-character text
                // keeps 200.
                int length = Math.min(descriptionText.length() - 1, 200);
                descriptionText = descriptionText.substring(0, length) + "...";
            } else descriptionText = "";

            String image = currentVideo.getImageModel().getScreenshotsLarge();
            String icon = currentVideo.getImageModel().getScreenshotsSmall();
            boolean needColProgress = false;

            if (videoList != null) {
                for (int i = 0; i < videoList.size(); i++) {
                    String descriptionVideo = videoList.get(i).getDescriptionText();
                    if (descriptionVideo != null && !descriptionVideo.isEmpty()) {
                        int length = Math.min(descriptionVideo.length() - 1, 200);
                        descriptionVideo = descriptionVideo.substring(0, length) + "...";
                    }
                    // Example: with 3 entries and a match at index 0, videoX is 1 and entry 1's
                    // nid becomes next. A match at index 2 makes videoX 3, which is at least 3, so
                    // next is null and the loop stops.
                    if (nid.equalsIgnoreCase(videoList.get(i).getNid())) {
                        int videoX = i + 1;
                        Log.i("Collection list:", "" + videoList.size() + " playid .." + videoList.get(i).getNid());
                        title = videoList.get(i).getTitle();
                        image = videoList.get(i).getImageModel().getScreenshotsLarge();
                        icon = videoList.get(i).getImageModel().getScreenshotsSmall();
                        currentVideo.setRunningTime(videoList.get(i).getRunningTime());
                        descriptionText = descriptionVideo;
                        if (videoX >= videoList.size()) {
                            currentCollectionVideoNextNid = null;
                            break;
                        }
                        if (currentVideo.getSubtype().equals("playlist"))
                            currentCollectionVideoNextNid = videoList.get(videoX).getNid();
                    }
                }
                // Any non-null list, even an empty one, turns on auto-advance in the status
                // callback.
                needColProgress = true;
            }

            // No media tracks are passed. The literal "CAST_APP_ID" is sent as the appid metadata
            // value.
            MediaInfo mediaInfo = buildMediaInfo(
                    title,
                    descriptionText,
                    currentVideo.getRunningTime(),
                    urlPath,
                    mimeType,
                    icon,
                    image,
                    "CAST_APP_ID",
                    videoPlayID,
                    drmPayLoad,
                    null);

            mSelectedMedia = mediaInfo;

            // The resume point is converted from seconds to milliseconds, so 90 becomes 90000.
            // Without one, loading starts at 1 ms.
            if(resumePlayPos != 0)
                loadRemoteMedia(mSelectedMedia, resumePlayPos * 1000, true, needColProgress);
            else loadRemoteMedia(mSelectedMedia, 1 , true, needColProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps "text", "video" and "audio" to Cast track types, and any other value to TYPE_UNKNOWN.
     * It then builds a track with the given id, name, content id and language.
     */
    private static MediaTrack buildTrack(long id, String type, String subtype, String contentId,
                                         String name, String language) {

        int cType = MediaTrack.TYPE_UNKNOWN;
        if ("text".equals(type)) {
            cType = MediaTrack.TYPE_TEXT;
        } else if ("video".equals(type)) {
            cType = MediaTrack.TYPE_VIDEO;
        } else if ("audio".equals(type)) {
            cType = MediaTrack.TYPE_AUDIO;
        }
        int trackSubtype = MediaTrack.SUBTYPE_NONE;

        if (subtype != null) {
            if ("captions".equals(type)) {
                trackSubtype = MediaTrack.SUBTYPE_CAPTIONS;
            } else if ("subtitle".equals(type)) {
                trackSubtype = MediaTrack.SUBTYPE_SUBTITLES;
            }
        }

        return new MediaTrack.Builder(id, cType).setName(name)
                .setSubtype(trackSubtype).setContentId(contentId)
                .setLanguage(language).build();
    }

    /**
     * Packs title, subtitle and custom string keys into movie metadata. The "videoplayid" key is
     * read back by the progress listener to match ticks to this load. The small image is added
     * before the large one. The stream type is NONE, and the running time is passed as the stream
     * duration.
     */
    private static MediaInfo buildMediaInfo(String title, String subTitle, int runningTime, String url,
                                            String contentType, String imgSmall, String imgLarge, String appid, String videoplayId, String authXLM,
                                            List<MediaTrack> mediaTracks) {

        MediaMetadata metaData = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metaData.putString(MediaMetadata.KEY_SUBTITLE, subTitle);
        metaData.putString(MediaMetadata.KEY_TITLE, title);
        metaData.putString("appid", appid);
        metaData.putString("authXml", authXLM);
        metaData.putString("videoplayid", videoplayId);
        metaData.putString("token", TokenModel.getRawToken());
        metaData.putString("deviceModel", UserAgentUtil.getDeviceModelString());
        if (imgSmall != null)
            metaData.addImage(new WebImage(Uri.parse(imgSmall)));
        if (imgLarge != null)
            metaData.addImage(new WebImage(Uri.parse(imgLarge)));

        if ("prod".equals("stage"))
            metaData.putString("envapi", "STAGE");

        return new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_NONE)
                .setContentType(contentType).setMetadata(metaData)
                .setMediaTracks(mediaTracks)
                .setStreamDuration(runningTime)
                .build();
    }

    /**
     * Each call starts with a new caption index and new listeners. The old listeners are removed
     * first so callbacks from an earlier load do not run alongside the new ones. Nothing happens
     * without a session or a media client. The load autoplays from the given millisecond position
     * at normal rate.
     */
    private void loadRemoteMedia(MediaInfo mSelectedMedia, long position, boolean autoPlay, boolean needColProgress) {
        firstCaptionIndex = -1;
        if (mCastSession == null)
            return;

        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null)
            return;
        isCastVideoFinished = false;
        // Seeding the position makes getCurrentPosition report the load point before the first
        // progress tick arrives.
        castPlayPos = position;
        removeRemoteMediaClientListeners();
        castListener = new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                try {
                    // The first status update after a load closes the "Sending..." dialog opened
                    // by createScenario.
                    hideLoadingDialog();
                    CastStateService.getInstance().notifyCastStateChanged();
                    RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                    if (remoteMediaClient == null || remoteMediaClient.getMediaStatus() == null)
                        return;

                    updateCastCaptionIsPlayed(remoteMediaClient, remoteMediaClient.getMediaStatus(), false);

                    // Auto-advance needs a collection, no request already in flight, and an idle
                    // receiver that either finished naturally or was stopped near the end by the
                    // progress listener. The guard is set even when no next nid exists, so a last
                    // entry does not retry.
                    if (needColProgress && !isLoadingNextVideo && remoteMediaClient.getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE
                            && (remoteMediaClient.getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED || isCastVideoFinished)) {
                        isLoadingNextVideo = true;
                        if (currentCollectionVideoNextNid != null && !currentCollectionVideoNextNid.isEmpty())
                            onClickNextVideo(currentCollectionVideoNextNid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMetadataUpdated() {
            }

            @Override
            public void onQueueStatusUpdated() {
            }

            @Override
            public void onPreloadStatusUpdated() {
            }

            @Override
            public void onSendingRemoteMediaRequest() {
            }

            @Override
            public void onAdBreakStatusUpdated() {

            }
        };

        castProgressListener = new RemoteMediaClient.ProgressListener() {
            @Override
            public void onProgressUpdated(long progressMs, long durationMs) {
                try {
                    RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                    if (remoteMediaClient == null || remoteMediaClient.getMediaStatus() == null)
                        return;
                    // Ticks whose media carries a different play id, for example a previous video,
                    // are ignored entirely.
                    String videoPlayID = remoteMediaClient.getMediaStatus().getMediaInfo().getMetadata().getString("videoplayid");
                    if (videoPlayID == null || !videoPlayID.equalsIgnoreCase(VideoPlayScenario.this.videoPlayID))
                        return;
                    // The first matching tick builds the caption list and applies the wanted
                    // caption. Later ticks copy the receiver's current caption choice into
                    // preferences.
                    if (!isCaptionInit) {
                        castSetCaptions();
                        updateCastCaptionIsPlayed(remoteMediaClient, remoteMediaClient.getMediaStatus(), true);
                        isCaptionInit = true;
                    }else
                        updatedMediaTrackStatus();

                    castPlayPos = progressMs;

                    // Positions of 0 or 1 ms, the value used when loading without a resume point,
                    // and repeated positions do not count as progress.
                    if (castPlayPos > 1 && castPlayPos.longValue() != castPreviosPos.longValue()) {
                        castPreviosPos = castPlayPos;
                        videoPlayerTimeChanged(false);
                    }

                    isLoadingNextVideo = false;
                    // Stops the receiver once playback is within one second of the running time.
                    // Example: for a 600-second video, a position of 599200 ms leaves 800, which
                    // is at most 1000, so the receiver is stopped and the finish flag set.
                    if (castPlayPos >= castPreviosPos && ((currentVideo.getRunningTime() * 1000) - (int) (long) castPlayPos) <= 1000 && remoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING && !isCastVideoFinished) {
                        remoteMediaClient.stop();
                        isCastVideoFinished = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        addRemoteMediaClientListeners();
        remoteMediaClient.load(mSelectedMedia, new MediaLoadOptions.Builder()
                .setAutoplay(autoPlay)
                .setPlayPosition(position)
                .setPlaybackRate(1).build());
    }

    /**
     * Registers whatever listeners loadRemoteMedia last built. A listener field that is null is
     * skipped, and a null session is absorbed by the catch.
     */
    public void addRemoteMediaClientListeners() {
        try {
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (remoteMediaClient != null && castListener != null)
                remoteMediaClient.registerCallback(castListener);
            if (remoteMediaClient != null && castProgressListener != null)
                remoteMediaClient.addProgressListener(castProgressListener, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeRemoteMediaClientListeners() {
        try {
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                if (castListener != null)
                    remoteMediaClient.unregisterCallback(castListener);
                if (castProgressListener != null)
                    remoteMediaClient.removeProgressListener(castProgressListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPauseTime() {
        mainActivity.onPauseTime();
    }

    @Override
    public void onResumeTime() {
        mainActivity.onResumeTime();
    }

    /**
     * Shown while the first Cast request is pending. It is closed by the first status update, by a
     * Cast error, or by the "already playing" notice.
     */
    public void showLoadingDialog() {
        if (mainActivity == null)
            return;
        progressDialog = new ProgressDialog(mainActivity);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Sending...");
        progressDialog.show();
    }

    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void notifyEndVideoFinished() {
        mainActivity.checkBackStackVideoFinish();
    }

    /**
     * Chooses which receiver tracks should be active. Non-caption tracks are taken to hold ids 1
     * through firstCaptionIndex, so firstCaptionIndex 2 gives [1, 2]. When captions are wanted, no
     * caption is active, and this is the first pass, the chosen caption's id is appended, giving
     * for example [1, 2, 3]. When captions are not wanted and none is active, only the non-caption
     * ids are set. The status callback passes false, so only the first progress pass can switch a
     * caption on.
     */
    private void updateCastCaptionIsPlayed(RemoteMediaClient remoteMediaClient, MediaStatus mediaStatus, Boolean isInit) {
        try {
            if (remoteMediaClient == null || mediaStatus.getActiveTrackIds() == null
                    || (mediaStatus.getActiveTrackIds() != null && mediaStatus.getActiveTrackIds().length == 0) || firstCaptionIndex < 0) {
                // Resetting the flag makes the next progress tick rebuild the caption list and try
                // again.
                isCaptionInit = false;
                return;
            }
            SharedPreferences preferences = mainActivity.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
            SharedPreferences preferences1 = mainActivity.getSharedPreferences("TALLETIX_DATA_STATUS", Context.MODE_PRIVATE);
            String keyLang = preferences.getString("lang_default", "off");
            // A stored language of "off", or one this media lacks, falls back to the caption whose
            // id is one past firstCaptionIndex; with firstCaptionIndex 2 that is id 3.
            if (keyLang.equals("off") || getCaptionList().get(keyLang) == null){
                CaptionModel m = getCaptionModelById(firstCaptionIndex+1);
                if(m != null){
                    keyLang = m.getName().trim().toLowerCase();
                }
            }
            // the default caption of the playback details takes precedence
            if(!defaultCaption.isEmpty()){
                keyLang = defaultCaption.trim().toLowerCase();
            }

            List<Long> activeCaption = new ArrayList<>();
            for (int v = 0; v < firstCaptionIndex; v++) {
                activeCaption.add(Long.valueOf(v+1));
            }

            MediaTrack track = getActiveCastCaptionTrack();
            // Captions count as wanted when the preference is "ON" or when the playback details
            // name a default caption.
            if (preferences1.getString("CLOSE_CAPTION", "").equals("ON") || !defaultCaption.isEmpty()) {
                if (track == null && isInit) {
                    activeCaption.add(getCaptionList().get(keyLang).getId());
                    long[] id = new long[activeCaption.size()];
                    for (int i = 0; i < activeCaption.size(); i++)
                        id[i] = activeCaption.get(i);
                    remoteMediaClient.setActiveMediaTracks(id);
                }
            } else if (track == null) {
                long[] id = new long[activeCaption.size()];
                for (int i = 0; i < activeCaption.size(); i++)
                    id[i] = activeCaption.get(i);
                remoteMediaClient.setActiveMediaTracks(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first text/vtt track found, checking as many positions of the media's track list
     * as there are active track ids. It returns null when none is found or when the status cannot
     * be read.
     */
    private MediaTrack getActiveCastCaptionTrack(){
        MediaTrack track = null;
        try {
            // get active track ids
            MediaStatus mediaStatus = mCastSession.getRemoteMediaClient().getMediaStatus();

            if(mediaStatus.getActiveTrackIds().length > 0) {
                long[] activeTracksIds = mediaStatus.getActiveTrackIds();
                for (int i = 0; i < activeTracksIds.length; i++) {
                    MediaTrack m = mediaStatus.getMediaInfo().getMediaTracks().get(i);
                    if (m.getContentType() != null && m.getContentType().equals("text/vtt")) {
                        track = m;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return track;
    }

    /**
     * Rebuilds the caption map from the receiver's track list. Only text/vtt tracks with a
     * language are used. The first such track's position becomes firstCaptionIndex. DRM media is
     * keyed by language and other media by track name. The "off" entry is added only when some
     * caption exists. When the receiver reports no tracks, the map is left unchanged.
     */
    private void castSetCaptions() {
        // casting media track
        List<MediaTrack> tracks = mCastSession.getRemoteMediaClient().getMediaStatus().getMediaInfo().getMediaTracks();
        HashMap<String, CaptionModel> captionList = new HashMap<>();
        CaptionModel captionModel = null;
        if (tracks == null) {
            return;
        }
        // get caption tracks
        for (int i = 0; i < tracks.size(); i++) {
            MediaTrack m = tracks.get(i);
            if (m.getContentType() != null && m.getContentType().equals("text/vtt")) {
                if(m.getLanguage() == null)
                    continue;
                if(firstCaptionIndex < 0)
                    firstCaptionIndex = i;
                captionModel = new CaptionModel();
                if (isDrmProtected) {
                    if (!captionList.containsKey(m.getLanguage())) {
                        captionModel.setLanguage(m.getLanguage());
                        captionModel.setName(m.getLanguage());
                        captionModel.setId(m.getId());
                        captionList.put(m.getLanguage().trim().toLowerCase(), captionModel);
                    }
                } else {
                    if (!captionList.containsKey(m.getName())) {
                        captionModel.setLanguage(m.getLanguage());
                        captionModel.setName(m.getName());
                        captionModel.setId(m.getId());
                        captionList.put(m.getName().trim().toLowerCase(), captionModel);
                    }
                }
                // remember the caption marked as default in the playback details
                if(captionModel.getLanguage() != null && captionModel.getLanguage().equalsIgnoreCase(getDefaultPlaybackCation())){
                    defaultCaption = captionModel.getName();
                }
            }
        }
        if (!captionList.isEmpty()) {
            CaptionModel captionModelClose = new CaptionModel();
            captionModelClose.setOff(MainScenario.getContext().getResources().getString(R.string.off));
            captionModelClose.setId(firstCaptionIndex);
            captionList.put("off", captionModelClose);
        }
        setCaptionList(captionList);
    }

    /**
     * Finds the receiver's current caption choice and saves it when it changed since the last
     * call. If the active id list is longer than firstCaptionIndex and the track at that position
     * is text/vtt, the active id at that position is taken. Otherwise the index stays at
     * firstCaptionIndex, which is the "off" entry's id. Example: active [1, 2, 4] with
     * firstCaptionIndex 2 gives id 4.
     */
    private void updatedMediaTrackStatus(){
        MediaStatus mediaStatus = mCastSession.getRemoteMediaClient().getMediaStatus();
        try {
            if (mediaStatus.getActiveTrackIds() == null || (mediaStatus.getActiveTrackIds() != null && mediaStatus.getActiveTrackIds().length == 0) || firstCaptionIndex < 0)
                return;

            List<MediaTrack> mediaTracks = mediaStatus.getMediaInfo().getMediaTracks();
            long[] activeTracksIds = mediaStatus.getActiveTrackIds();
            int index = firstCaptionIndex;
            if(activeTracksIds.length > firstCaptionIndex) {
                MediaTrack mediaTrack = mediaTracks.get(firstCaptionIndex);
                if (mediaTrack.getContentType() != null && mediaTrack.getContentType().equals("text/vtt")) {
                    index = (int) activeTracksIds[firstCaptionIndex];
                }
            }
            if(index != castCaptionPreviousTrackIds)
            {
                CaptionModel captionModel = getCaptionModelById(index);
                if(captionModel != null){
                    updateCloseCaptionSelected(captionModel);
                    castCaptionPreviousTrackIds = index;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the caption per video under "lang_<nid>", and as the next video's default when it is
     * not "off". It then sets the close-caption flag to match. Example: nid "123" with caption
     * "English" stores lang_123 = "english" and lang_default = "english", and turns CLOSE_CAPTION
     * on.
     */
    private void updateCloseCaptionSelected(CaptionModel captionModel) {
        SharedPreferences preferences = mainActivity.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Boolean isCloseCaption = false;

        if (getCaptionList() == null) {
            edit.putString("lang_" + currentVideoNid, "off");
        } else {
            String keyLang = captionModel.getName().trim().toLowerCase();
            edit.putString("lang_" + currentVideoNid, keyLang);

            if (!keyLang.equalsIgnoreCase("off")) {
                edit.putString("lang_default", captionModel.getName().trim().toLowerCase()); // Next Video Default the laste selected lang
                isCloseCaption = true;
            }
        }
        edit.commit();
        enableCloseCaption(isCloseCaption);
    }

    /**
     * CLOSE_CAPTION is stored as the strings "ON" or "OFF" in TALLETIX_DATA_STATUS;
     * updateCastCaptionIsPlayed compares against "ON".
     */
    private void enableCloseCaption(Boolean enable) {
        // commit writes synchronously, so a later read in updateCastCaptionIsPlayed sees the new
        // value.
        SharedPreferences preferences1 = mainActivity.getSharedPreferences("TALLETIX_DATA_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = preferences1.edit();
        if (enable) {
            editor1.putString("CLOSE_CAPTION", "ON");
        } else {
            editor1.putString("CLOSE_CAPTION", "OFF");
        }
        editor1.commit();
    }

    private void setNeedHomePageProgressBarUpdate() { // UPDATE_PROGRESSBAR_NEED
        // Runs at every scenario start and also records the nid of the video being started.
        SharedPreferences preferences = mainActivity.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("UPDATE_PROGRESSBAR_NEED", true);
        edit.putString("SAVE_LAST_VIDEO", currentVideo.getNid());
        edit.commit();
    }

    @Override
    public CaptionModel getCaptionModelById(long id) {
        HashMap<String, CaptionModel> captionModelList = getCaptionList();
        if (captionModelList == null)
            return null;
        for (CaptionModel captionModel : getCaptionList().values()) {
            if (captionModel.getId() == id) {
                return captionModel;
            }
        }
        return null;
    }

    @Override
    public String getDefaultPlaybackCation() {
        String cation = "";

        if (playbackCaptions == null || playbackCaptions.size() <= 0) return cation;

        for (int i = 0; i < playbackCaptions.size(); i++) {
            Caption caption = playbackCaptions.get(i);
            if (caption.isDefault()) {
                return caption.getLang();
            }
        }

        return cation.toString();
    }
}

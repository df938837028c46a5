/*
 * Contract between the playback activity and its controller. createdPlayActivity registers the
 * activity and a loader. The other methods cover captions, timing, errors, source loading, DRM
 * flags and a hand-off to Chromecast. The caption map is kept by the implementer and read back
 * with getCaptionList or getCaptionModelById.
 */
package com.talletix.interfaces.delegate;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.talletix.interfaces.ILoader;
import com.talletix.models.CaptionModel;
import com.talletix.models.VideoModel;
import com.talletix.view.activities.PlayActivity;

import java.util.HashMap;

public interface VideoPlayDelegate {
    void onFinishVideo(boolean isProductPage);
    /**
     * Captions are keyed by string in a HashMap that the implementer owns and replaces with
     * setCaptionList.
     */
    HashMap<String, CaptionModel> getCaptionList();
    void setCaptionList(HashMap<String, CaptionModel> caption);
    void createdPlayActivity(PlayActivity playActivity, ILoader loader);
    void hideSettings();
    VideoModel getCurrentVideo();
    String getDefaultPlaybackCation();
    void videoPlayerTimeChanged(boolean mSeekBarChanged);
    void onClickNextVideo(String playbackPaginationHref);
    void onPauseTime();
    void onResumeTime();
    /**
     * isHanldeError is passed with the ExoPlayer exception so the caller decides whether the error
     * gets handled.
     */
    void playbackError(ExoPlaybackException e, Boolean isHanldeError);
    void switchOnActiveUser(String userID, boolean showError);
    PlayActivity getPlayActivity();
    void notifyEndVideoFinished();
    CaptionModel getCaptionModelById(long pos);
    void getVideoSources(String operationHref, String playbackType);
    void turnOffCaption();
    void turnOnCaption(String language, String label);
    String getMuxCdn();
    void setIsDrmProtected(Boolean drmProtected);
    Boolean getIsDrmProtected();
    void removeRemoteMediaClientListeners();

    void reloadVideo();

    /**
     * Passes the resume position and DRM token so that cast playback can continue where local
     * playback stopped.
     */
    void gotoChromecastPlay(String videoHref, String playbackHref, long position, boolean isDrmEnable, String drmToken);
}

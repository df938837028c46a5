/*
 * Plain enum of player lifecycle and error results with no fields; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class PlayState {
    NONE,
    PLAY_INIT,
    FINISH,
    CONTINUE_NEXT_VIDEO,
    STATE_CHANGED,
    ON_CUES,
    CAPTION_DISABLED,
    LOADING_NEXT_VIDEO,
    PLAYER_ERROR,
    TIMEOUT_ERROR,
    VIDEO_ALREADY_PLAYING_ERROR,
    PLAYER_INIT,
    DRM_INIT_ERROR
}

/*
 * Play callbacks that deliver either a prepared player model or a video model.
 */
package com.talletix.interfaces.listeners;

import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;

public interface PlayListener {
    void onPlayClicked(ExoPlayerModel player);
    void onPlayClickedSupplier(VideoModel player);
}

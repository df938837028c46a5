/*
 * Supplies the Cast framework's options: a media notification with play/pause and stop casting
 * actions, the expanded controller screen as the notification target and expanded controller, an
 * image picker and the receiver application id.
 */
package com.talletix

import android.content.Context
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity as ExpandedControlsActivity

class CastOptionsProvider : OptionsProvider {
  override fun getCastOptions(context: Context): CastOptions {
    // The index array points into the action list, so only index 1, stop casting, appears in the
    // compact notification view.
    val notificationOptions: NotificationOptions = NotificationOptions.Builder()
      .setActions(listOf(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING), intArrayOf(1))
      .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
      .setSmallIconDrawableResId(R.drawable.ic_notifi_logo)
      .build()
    val mediaOptions: CastMediaOptions = CastMediaOptions.Builder()
      .setImagePicker(WebImagePicker())
      .setNotificationOptions(notificationOptions)
      .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
      .build()
    return CastOptions.Builder()
      .setReceiverApplicationId("CAST_RECEIVER_APP_ID")
      .setCastMediaOptions(mediaOptions)
      .build()
  }

  /**
   * The Nothing? return type admits only null, so no extra session providers are ever offered.
   */
  override fun getAdditionalSessionProviders(context: Context): Nothing? {
    return null
  }

  class WebImagePicker : ImagePicker() {
    override fun onPickImage(mediaMetadata: MediaMetadata?, type: ImageHints): WebImage? {
      if (mediaMetadata != null && mediaMetadata.hasImages()) {
        val images = mediaMetadata.images
        // hasImages means images[0] exists; a lone image or hint type 0 picks it, otherwise the
        // second is used, e.g. three images with hint type 1 give images[1], and a third image is
        // never picked.
        return if (images.size == 1 || type.getType() == 0) {
          images[0]
        } else {
          images[1]
        }
      }
      // Null when there is no metadata or it carries no images.
      return null
    }
  }
}

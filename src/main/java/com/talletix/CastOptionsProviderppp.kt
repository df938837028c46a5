/*
 * Builds the Cast framework configuration: the receiver application id, the media options, and an
 * image picker for artwork. Both the notification's tap target and the expanded controller open
 * ExpandedControlsActivity. The notification shows toggle-playback and stop-casting actions.
 */
package com.talletix

import android.content.Context
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import com.talletix.view.activities.ExpandedControlsActivity
import java.util.Arrays

class CastOptionsProviderppp : OptionsProvider {
  override fun getCastOptions(context: Context): CastOptions {
    // intArrayOf(1) picks indices into the action list for the compact notification, so only stop
    // casting appears there.
    val notificationOptions = NotificationOptions.Builder()
      .setActions(Arrays.asList(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING), intArrayOf(1))
      .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
      .setSmallIconDrawableResId(R.drawable.ic_notifi_logo)
      .build()

    val mediaOptions = CastMediaOptions.Builder()
      .setImagePicker(ImagePickerImpl())
      .setNotificationOptions(notificationOptions)
      .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
      .build()

    return CastOptions.Builder().setReceiverApplicationId("YOUR_CAST_RECEIVER_APP_ID").setCastMediaOptions(mediaOptions).build()
  }

  /**
   * Returning null means no extra session providers are registered.
   */
  override fun getAdditionalSessionProviders(context: Context): Nothing? {
    return null
  }

  private class ImagePickerImpl : ImagePicker() {

    /**
     * Returns null when there is no metadata or it has no images. Type 0, or a single image,
     * selects the first image, and any other type selects the second. For example, three images
     * with type 2 returns images[1].
     */
    override fun onPickImage(mediaMetadata: MediaMetadata?, type: Int): WebImage? {
      if (mediaMetadata == null || !mediaMetadata.hasImages()) {
        return null
      }
      val images = mediaMetadata.images
      return if (images.size == 1 || type == 0) {
        images[0]
      } else images[1]
    }
  }
}

/*
 * Wraps an AnimatorSet and an optional owner as a Cancelable whose cancel posts the set's
 * cancellation to the animator thread instead of running it on the caller's thread.
 */
package unnamed

import android.animation.AnimatorSet
import com.mapbox.common.Cancelable
import com.mapbox.maps.threading.AnimationThreadController

data class HighLevelAnimatorSet(
  val owner: String?,
  val animatorSet: AnimatorSet,
) : Cancelable {

  override fun cancel() {
    AnimationThreadController.postOnAnimatorThread {
      this.animatorSet.cancel()
    }
  }
}

package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

/** A bottom bar that shows the home screen's welcome message view inside the given parent. */
class WelcomeSnackbar(context: Context, parent: ViewGroup, content: View, callback: ContentCallback) :
    BaseTransientBottomBar<WelcomeSnackbar>(context, parent, content, callback) {

    /** The content view has no animation of its own; the bar's slide is enough. */
    class ContentCallback : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {}
        override fun animateContentOut(delay: Int, duration: Int) {}
    }
}

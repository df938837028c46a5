package unnamed

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso

/** Hides the age-rating icon when its image cannot be loaded. */
class AgeRatingLoadListener(private val view: ImageView) : Picasso.Listener {
    override fun onImageLoadFailed(picasso: Picasso, uri: Uri?, exception: Exception) {
        view.visibility = View.GONE
    }
}

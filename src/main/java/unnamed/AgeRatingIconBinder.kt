/*
 * Shows a video's age-rating icon in an ImageView, or hides the view when there is nothing to
 * show. A bundled drawable is preferred. Otherwise a remote PNG is loaded through Picasso and
 * scaled to the icon height. Australian ratings get a larger square size and no tint, while other
 * countries get a grey tint.
 */
package unnamed

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.models.VideoModel
import com.squareup.picasso.Callback
import com.talletix.utils.PicassoHelper
import java.util.Locale

object AgeRatingIconBinder {

    @JvmStatic
    fun bindAgeRating(video: VideoModel?, view: ImageView) {
        var showAgeRating = false

        if (video == null) {
            view.visibility = View.GONE
            return
        }

        // The country is lowercased with a fixed locale so the "au" checks do not depend on the
        // device locale. A null country becomes empty and takes the default size.
        val country = video.ageRatingCountry?.lowercase(Locale.ROOT).orEmpty()
        val ageRatingIconSize = if (country == "au") {
            TalletixApplication.instance.resources
                .getDimension(R.dimen.au_rating_icon_size).toInt()
        } else {
            TalletixApplication.instance.resources
                .getDimension(R.dimen.default_rating_icon_size).toInt()
        }
        if (country == "au") {
            view.layoutParams.width = ageRatingIconSize
            view.layoutParams.height = ageRatingIconSize
        }

        if (video.getAgeRatingDrawableId() != -1) {
            view.setImageResource(video.getAgeRatingDrawableId())
            view.setColorFilter(
                if (country == "au") {
                    Color.TRANSPARENT
                } else {
                    TalletixApplication.instance.getColor(R.color.color_b4b4b4)
                }
            )
            showAgeRating = true
        } else if (!TextUtils.isEmpty(video.ageRatingIconPng)) {
            // A width of 0 in resize lets Picasso keep the aspect ratio while the height is fixed
            // to the icon size. showAgeRating is set before the load finishes, so a failed load
            // hides the view later, in onError.
            PicassoHelper.getPicasso(view.context)
                .load(video.ageRatingIconPng)
                .resize(
                    0,
                    ageRatingIconSize
                )
                .into(view, object : Callback {
                    override fun onSuccess() {}
                    override fun onError(e: Exception?) {
                        view.visibility = View.GONE
                    }
                })
            showAgeRating = true
        }

        view.contentDescription = video.ageRatingAria

        // The view stays GONE when the video has neither a drawable id nor a PNG URL.
        view.visibility = if (showAgeRating) View.VISIBLE else View.GONE
    }
}

/*
 * Shows or hides an age-rating badge on an ImageView from a VideoModel. A bundled drawable is
 * preferred; otherwise a remote PNG is loaded through Picasso, scaled to the badge height.
 * Visibility is set right away, and a failed remote load hides the view later from the Picasso
 * callback.
 */
package com.talletix.utils

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.models.VideoModel
import com.squareup.picasso.Callback

class ImageHelper {
  companion object {
    fun applyAgeRatingBadge(model: VideoModel?, view: ImageView) {
      // With no model there is nothing to show, so the view is hidden and nothing else is touched.
      if (model == null) {
        view.visibility = View.GONE
        return
      }

      // The match ignores case, and a null country counts as not AU.
      val isAuRating = model.ageRatingCountry?.lowercase() == "au"
      val badgeSize =
        if (isAuRating) {
          TalletixApplication.Accessors.getAppContext().resources.getDimension(R.dimen.age_rating_au_badge_size)
            .toInt()
        } else {
          TalletixApplication.Accessors.getAppContext().resources.getDimension(
            R.dimen.poster_age_rating_badge_size
          ).toInt()
        }

      // Only AU badges get a fixed square size; other ratings keep the layout's own size.
      if (isAuRating) {
        view.layoutParams.width = badgeSize
        view.layoutParams.height = badgeSize
      }

      var isRatingVisible = false
      // -1 means there is no bundled drawable for this rating
      if (model.getAgeRatingDrawableId() != -1) {
        isRatingVisible = true
        view.setImageResource(model.getAgeRatingDrawableId())
        // AU badges get a transparent filter and keep their own colours; other bundled badges are
        // tinted with the theme colour.
        view.setColorFilter(
          if (isAuRating) Color.TRANSPARENT
          else TalletixApplication.Accessors.getAppContext().getColor(R.color.black_black_800_white)
        )
      } else if (TextUtils.isEmpty(model.ageRatingIconPng).not()) {
        isRatingVisible = true
        PicassoHelper.getPicasso(view.context)
          .load(model.ageRatingIconPng)
          .resize(0, badgeSize)
          .into(view, object : Callback {
            override fun onSuccess() {}
            override fun onError(e: Exception?) {
              view.visibility = View.GONE
            }
          })
      }

      // The accessibility label is set even when the badge ends up hidden.
      view.contentDescription = model.ageRatingAria
      // A remote badge is marked visible before its download finishes; onError hides it again if
      // the load fails.
      view.visibility = if (isRatingVisible) View.VISIBLE else View.GONE
    }
  }
}

/*
 * A layout whose setRating ignores its argument; onRatingSelected must be assigned before it is
 * read.
 */
package com.talletix.ui.home

import android.widget.LinearLayout
import com.talletix.models.VideoRatingModel

class RatingView protected constructor() : LinearLayout(null) {
  lateinit var onRatingSelected: (position: Int, rating: Int) -> Unit

  fun setRating(rating: VideoRatingModel) {
    // Intentionally empty.
  }
}

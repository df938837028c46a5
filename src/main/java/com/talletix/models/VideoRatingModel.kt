/*
 * Serializable holder for a video's average rating and rating count.
 */
package com.talletix.models

import java.io.Serializable

class VideoRatingModel : Serializable {
    var average: Float = 0f
    var count: Int = 0
}

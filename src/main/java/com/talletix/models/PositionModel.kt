/*
 * Serializable playback position for a video, with a derived progress percentage.
 */
package com.talletix.models

import java.io.Serializable

data class PositionModel(
    val videoId: Int,
    var currentTimestampMs: Int,
    var durationSecs: Int,
    var title: String
) : Serializable {
    val percentage: Float
        get() {
            // Milliseconds are divided by the duration in ms: 30000 ms over 60 s gives 50; zero
            // duration returns 0 instead of dividing.
            return if (durationSecs == 0) {
                0F
            } else {
                (currentTimestampMs.toFloat() / (durationSecs * 1000) * 100.0f)
            }
        }

}

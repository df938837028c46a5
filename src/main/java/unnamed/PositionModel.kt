/*
 * A serializable video playback position with a derived progress percentage.
 */
package unnamed

import java.io.Serializable

data class PositionModel(
    val videoId: Int,
    var currentTimestampMs: Int,
    var durationSecs: Int,
    var title: String
) : Serializable {
    val percentage: Float
        get() {
            if (durationSecs == 0) return 0f
            // Divides milliseconds by seconds times 1000; for example, 30000 ms of 60 s gives 50.
            return (currentTimestampMs.toFloat() / (durationSecs * 1000)) * 100f
        }

}

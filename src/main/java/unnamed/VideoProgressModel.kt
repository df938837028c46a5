/*
 * Serializable progress record for a video that derives a watched percentage, a formatted position
 * and a localized time-remaining label. Strings come from the context returned by the
 * application's accessor. Both time-remaining formatters use the same thresholds and return null
 * when the time is missing or not positive, and the label turns that null into an empty string.
 */
package unnamed

import com.talletix.TalletixApplication
import com.talletix.R

import java.io.Serializable

import kotlin.time.Duration.Companion.seconds

data class VideoProgressModel(
    val videoId: Int,
    val ancestorVideoId: Int?,
    val durationSecs: Int,
    var ticketTimeRemainingSecs: Int?,
    var currentPositions: List<PositionModel>
) : Serializable {
    val percentage: Float
        get() = if (durationSecs == 0) {
            // A zero duration would divide by zero and give NaN or infinity.
            0F
        } else {
            var currentTimestampMs = 0
            for (position in currentPositions) {
                currentTimestampMs += position.currentTimestampMs
            }
            // Sums the position timestamps in ms and scales them against the duration: for 120 s
            // with 30000 + 30000 ms, 60000 / 120000 × 100 = 50.
            currentTimestampMs.toFloat() / (durationSecs * 1000) * 100
        }

    val positionLabel: String
        get() = if (durationSecs == 0) {
            ""
        } else {
            // durationSecs × 10 × percentage gives the summed position in ms: 120 × 10 × 50 =
            // 60000.
            com.talletix.utils.DateTimeHelper.formatDurationFull(
                TalletixApplication.Accessors.getAppContext(),
                (durationSecs * 10 * percentage).toLong(),
                false
            )
        }

    fun getTicketTimeRemainingLabel(abbreviatedUnits: Boolean): String {
        val timeRemaining = if (abbreviatedUnits) getTicketTimeRemainingShortUnits() else getTicketTimeRemainingFullUnits()
        // A null from either formatter gives "".
        return timeRemaining?.let {
            TalletixApplication.Accessors.getAppContext().resources.getString(R.string.ticket_time_remaining_format, timeRemaining)
        } ?: ""
    }

    fun getTicketTimeRemainingShortUnits(): String? {
        val context = TalletixApplication.Accessors.getAppContext()
        val duration = ticketTimeRemainingSecs?.seconds
        // Null, zero or negative seconds give null.
        return if (duration != null && duration.inWholeSeconds > 0) {
            // Over 72 whole hours shows days, and over 60 whole minutes shows hours; anything less
            // shows minutes. So 4000 s (66 min) shows 1 hour, exactly 3600 s stays 60 minutes, and
            // 73 hours shows 3 days.
            if (duration.inWholeHours > 72) {
                context.getString(R.string.ticket_time_remaining_days, duration.inWholeDays)
            } else if (duration.inWholeMinutes > 60) {
                context.getString(R.string.ticket_time_remaining_hours, duration.inWholeHours)
            } else {
                context.getString(R.string.ticket_time_remaining_minutes, duration.inWholeMinutes)
            }
        } else {
            null
        }
    }

    fun getTicketTimeRemainingFullUnits(): String? {
        val context = TalletixApplication.Accessors.getAppContext()
        val duration = ticketTimeRemainingSecs?.seconds

        return if (duration != null && duration.inWholeSeconds > 0) {
            if (duration.inWholeHours > 72) {
                // The count picks the plural form and also fills the format; it uses the same
                // thresholds as the short-unit version.
                context.resources.getQuantityString(R.plurals.ticket_time_remaining_days_full, duration.inWholeDays.toInt(), duration.inWholeDays)
            } else if (duration.inWholeMinutes > 60) {
                context.resources.getQuantityString(R.plurals.ticket_time_remaining_hours_full, duration.inWholeHours.toInt(), duration.inWholeHours)
            } else {
                context.resources.getQuantityString(R.plurals.ticket_time_remaining_minutes_full, duration.inWholeMinutes.toInt(), duration.inWholeMinutes)
            }
        } else {
            null
        }
    }
}

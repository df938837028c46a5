package com.talletix.models

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.utils.DateTimeHelper
import java.io.Serializable
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class VideoProgressModel(
    val videoId: Int,
    val ancestorVideoId: Int?,
    val durationSecs: Int,
    var ticketTimeRemainingSecs: Int?,
    var currentPositions: MutableList<PositionModel>
) : Serializable {

    /**
     * The percentage of the video we have viewed and in 0 to 100 format
     *
     * @return percentage
     */
    fun getPercentage(): Float {
        // A zero duration returns 0 here instead of dividing by zero.
        if (durationSecs == 0) return 0f
        var totalMs = 0
        for (position in currentPositions) {
            // This adds up every stored position rather than using only one, so the result is the
            // combined watched share.
            totalMs += position.currentTimestampMs
        }
        // Nothing clamps the result, so positions that add up past the duration give more than
        // 100. Example: positions of 30000 and 30000 ms in a 120 s video give 60000 / 120000 * 100
        // = 50.
        return (totalMs / ((durationSecs * 1000).toFloat())) * 100f
    }

    /**
     * The user's current position in the video as a formatted label
     *
     * @return the normal duration format label
     */
    fun getPositionLabel(): String {
        if (durationSecs == 0) return ""
        return DateTimeHelper.formatDurationFull(
            TalletixApplication.Accessors.getAppContext(),
            (getPercentage() * (durationSecs * 10)).toLong(),
            false
        )
    }

    /**
     * The amount of time remaining for the user to watch this video before it will expire using an abbreviated format.
     *
     * @return localized representation of ticket's time remaining in short units.
     */
    fun getTicketTimeRemainingShortUnits(): String? {
        val ctx = TalletixApplication.Accessors.getAppContext()
        val dur= ticketTimeRemainingSecs?.toDuration(DurationUnit.SECONDS)
        // A null, zero or negative remaining time gives null, not a label.
        if (dur != null && dur.inWholeSeconds > 0) {
            // Units are truncated, not rounded. For example, 100 hours shows 4 days, exactly 72
            // hours shows 72 hours, 90 minutes shows 1 hour, and under a minute shows 0 minutes.
            if (dur.inWholeHours > 72) {
                val days= dur.inWholeDays
                return ctx.getString(R.string.ticket_time_remaining_days, days)
            } else if (dur.inWholeMinutes > 60) {
                val hours = dur.inWholeHours
                return ctx.getString(R.string.ticket_time_remaining_hours, hours)
            } else {
                val minutes = dur.inWholeMinutes
                return ctx.getString(R.string.ticket_time_remaining_minutes, minutes)
            }
        }
        return null
    }

    /**
     * The amount of time remaining for the user to watch this video before it will expire using a long format.
     *
     * @return localized representation of ticket's time remaining in long units.
     */
    fun getTicketTimeRemainingFullUnits(): String? {
        val ctx = TalletixApplication.Accessors.getAppContext()
        val dur= ticketTimeRemainingSecs?.toDuration(DurationUnit.SECONDS)
        if (dur != null && dur.inWholeSeconds > 0) {
            if (dur.inWholeHours > 72) {
                val days= dur.inWholeDays
                // The plural form is chosen from the same truncated count that is shown.
                return ctx.resources.getQuantityString(R.plurals.ticket_time_remaining_days_full, days.toInt(), days)
            } else if (dur.inWholeMinutes > 60) {
                val hours = dur.inWholeHours
                return ctx.resources.getQuantityString(R.plurals.ticket_time_remaining_hours_full, hours.toInt(), hours)
            } else {
                val minutes = dur.inWholeMinutes
                return ctx.resources.getQuantityString(R.plurals.ticket_time_remaining_minutes_full, minutes.toInt(), minutes)
            }
        }
        return null
    }

    /**
     * Returns a fully formatted label for the amount of time remaining on this ticket like: Expires in [x]
     *
     * @param abbreviatedUnits - Pass true for a short units label: 'day, hrs, min', pass false for full units: 'days, hours, minutes'
     * @return "Expires in 22 hrs" / "Expires in 1 day"
     */
    fun getTicketTimeRemainingLabel(abbreviatedUnits: Boolean): String {
        val units = if (abbreviatedUnits) getTicketTimeRemainingShortUnits() else getTicketTimeRemainingFullUnits()
        if (units == null) return ""

        return TalletixApplication.Accessors.getAppContext().resources.getString(
            R.string.ticket_time_remaining_format,
            units
        )
    }
}

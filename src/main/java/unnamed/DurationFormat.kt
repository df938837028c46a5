/*
 * Turns durations into display text: formatDuration builds localized plural phrases from
 * milliseconds, and the other two build short hour and minute labels from seconds.
 */
package unnamed

import android.content.Context
import com.talletix.R

/** Duration texts for shelves and detail (moved out of MapUtils). */
object DurationFormat {
    @JvmStatic
    fun formatDuration(context: Context, millis: Long, showSeconds: Boolean): String {
        val totalSeconds = (millis / 1000).toInt()
        // For example, 5025000 ms gives 5025 s, which is 45 seconds, 23 minutes and 1 hour.
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = (totalSeconds / 3600) % 24
        // With zero hours the text starts with a space, and seconds appear only when showSeconds
        // is set.
        return (if (hours > 0) context.resources
            .getQuantityString(R.plurals.plural_hours, hours, *arrayOf<Any>(hours)) else "") + " " + context.resources
            .getQuantityString(
                R.plurals.plural_minutes,
                minutes,
                *arrayOf<Any>(minutes)
            ) + " " + if (showSeconds) context.resources.getQuantityString(
            R.plurals.plural_seconds,
            seconds,
            *arrayOf<Any>(seconds)
        ) else ""
    }

    @JvmStatic
    fun formatHoursMinutes(sec: Long): String {
        val minutes = sec / 60 % 60
        val hours = sec / 3600 % 24
        // 3900 s gives "1hr 5min", and 300 s gives "5min".
        return if (hours == 0L) String.format("%1\$dmin", minutes) else String.format(
            "%1\$dhr %2\$dmin",
            hours,
            minutes
        )
    }

    @JvmStatic
    fun formatHoursMinutesCompact(sec: Long): String {
        val minutes = sec / 60 % 60
        // Same counts in short form: 3900 s gives "1h 5m".
        val hours = sec / 3600 % 24
        return if (hours == 0L) String.format("%1\$dm", minutes) else String.format(
            "%1\$dh %2\$dm",
            hours,
            minutes
        )
    }

}

/*
 * Reads and writes OffsetDateTime values for Moshi as ISO date-time strings with an offset.
 */
package org.openapitools.kapi.infrastructure

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Adapter for serializing [OffsetDateTime] objects
 */
class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(s: String): OffsetDateTime {
        // The input must carry an offset such as Z or +02:00, or parsing throws
        // DateTimeParseException.
        return OffsetDateTime.parse(s, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @ToJson
    fun toJson(time: OffsetDateTime): String {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time)
    }
}

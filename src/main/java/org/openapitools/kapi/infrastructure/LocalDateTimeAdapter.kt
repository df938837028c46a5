/*
 * Reads and writes LocalDateTime values for Moshi as ISO date-time strings without an offset.
 */
package org.openapitools.kapi.infrastructure

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Adapter for serializing [LocalDateTime] objects
 */
class LocalDateTimeAdapter {
    @FromJson
    fun fromJson(s: String): LocalDateTime {
        // Seconds are optional when parsing, and an offset suffix makes parsing fail.
        return LocalDateTime.parse(s, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    @ToJson
    fun toJson(time: LocalDateTime): String {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(time)
    }
}

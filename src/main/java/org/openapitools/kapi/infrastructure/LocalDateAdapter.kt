/*
 * Reads and writes LocalDate values as ISO year-month-day strings for Moshi.
 */
package org.openapitools.kapi.infrastructure

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Adapter for serializing [LocalDate] objects
 */
class LocalDateAdapter {
    @FromJson
    fun fromJson(s: String): LocalDate {
        // Text with a time or offset part fails with DateTimeParseException.
        return LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @ToJson
    fun toJson(date: LocalDate): String {
        return DateTimeFormatter.ISO_LOCAL_DATE.format(date)
    }
}

package org.openapitools.kapi.infrastructure

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import unnamed.mv1
import unnamed.sa5

/**
 * Adapter for serializing [LocalDate] objects
 */
class LocalDateAdapter {
    @mv1
    fun fromJson(s: String): LocalDate {
        // Accepts only year-month-day with no time or offset; otherwise throws
        // DateTimeParseException.
        return LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @sa5
    fun toJson(date: LocalDate): String {
        return DateTimeFormatter.ISO_LOCAL_DATE.format(date)
    }
}

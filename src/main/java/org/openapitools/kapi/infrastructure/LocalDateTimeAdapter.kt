package org.openapitools.kapi.infrastructure

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import unnamed.mv1
import unnamed.sa5

/**
 * Adapter for serializing [LocalDateTime] objects
 */
class LocalDateTimeAdapter {
    @mv1
    fun fromJson(s: String): LocalDateTime {
        // Text carrying an offset or zone is rejected; seconds and fraction may be absent.
        return LocalDateTime.parse(s, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    @sa5
    fun toJson(time: LocalDateTime): String {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(time)
    }
}

/*
 * Converts UUIDs to and from JSON strings for Moshi.
 */
package org.openapitools.kapi.infrastructure

import java.util.UUID

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Adapter for serializing UUID objects
 */
class UUIDAdapter {
    @FromJson
    fun fromJson(s: String): UUID {
        val uuid = UUID.fromString(s)
        return uuid
    }

    @ToJson
    fun toJson(uuid: UUID): String {
        // Output is lowercase and hyphenated, whatever case the input used.
        return uuid.toString()
    }
}

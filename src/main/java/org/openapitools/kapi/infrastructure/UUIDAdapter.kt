package org.openapitools.kapi.infrastructure

import java.util.UUID

import unnamed.mv1
import unnamed.sa5

/**
 * Adapter for serializing UUID objects
 */
class UUIDAdapter {
    @mv1
    fun fromJson(s: String): UUID {
        // Throws IllegalArgumentException unless the text has five hyphen-separated hex groups.
        val uuid = UUID.fromString(s)
        return uuid
    }

    @sa5
    fun toJson(uuid: UUID): String {
        return uuid.toString()
    }
}

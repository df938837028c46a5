package org.openapitools.kapi.infrastructure

import unnamed.j40
import unnamed.mv1
import unnamed.sa5

/**
 * Adapter for serializing byte arrays
 */
class ByteArrayAdapter {
    @mv1
    fun fromJson(data: String): ByteArray {
        return data.toByteArray(charset = j40.UTF_8)
    }

    @sa5
    fun toJson(data: ByteArray): String {
        // Bytes invalid in this charset are replaced, so they may not round-trip.
        return data.toString(charset = j40.UTF_8)
    }
}

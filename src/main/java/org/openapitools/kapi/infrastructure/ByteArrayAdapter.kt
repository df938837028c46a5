/*
 * Maps byte arrays to JSON strings as UTF-8 text for Moshi.
 */
package org.openapitools.kapi.infrastructure

import kotlin.text.Charsets
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Adapter for serializing byte arrays
 */
class ByteArrayAdapter {
    @FromJson
    fun fromJson(data: String): ByteArray {
        // The bytes are the string's UTF-8 encoding; no Base64 decoding takes place.
        return data.toByteArray(charset = Charsets.UTF_8)
    }

    @ToJson
    fun toJson(data: ByteArray): String {
        return data.toString(charset = Charsets.UTF_8)
    }
}

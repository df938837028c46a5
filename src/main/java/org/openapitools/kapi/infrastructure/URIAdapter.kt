/*
 * Converts URIs to and from JSON strings for Moshi.
 */
package org.openapitools.kapi.infrastructure

import java.net.URI

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Adapter for serializing URI objects
 */
class URIAdapter {
    @FromJson
    fun fromJson(s: String): URI {
        // Throws IllegalArgumentException when the text breaks URI syntax.
        val uri = URI.create(s)
        return uri
    }

    @ToJson
    fun toJson(uri: URI): String {
        return uri.toString()
    }
}

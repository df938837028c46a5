package org.openapitools.kapi.infrastructure

import java.net.URI

import unnamed.mv1
import unnamed.sa5

/**
 * Adapter for serializing URI objects
 */
class URIAdapter {
    @mv1
    fun fromJson(s: String): URI {
        // Malformed text throws IllegalArgumentException, not the checked URISyntaxException.
        val uri = URI.create(s)
        return uri
    }

    @sa5
    fun toJson(uri: URI): String {
        return uri.toString()
    }
}

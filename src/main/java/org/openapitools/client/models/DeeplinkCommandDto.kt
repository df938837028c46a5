/*
 * Moshi model of a deeplink command: a type tag from a fixed set plus a shared parameter object
 * that can carry a resource, a token or a kids flag.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class DeeplinkCommandDto(
    @Json(name = "type")
    val type: Type,
    @Json(name = "parameter")
    val parameter: DeeplinkCommandParameterDto
) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {

        @Json(name = "addToWatchlist") addToWatchlist("addToWatchlist"),
        @Json(name = "openResource") openResource("openResource"),
        @Json(name = "updateToken") updateToken("updateToken"),
        @Json(name = "switchKidsMode") switchKidsMode("switchKidsMode");
    }
}

/*
 * Moshi model of a deeplink command: the type enum names the action, and the parameter object
 * carries that action's data.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class DeeplinkCommandDto(
    @Json(name = "type") val type: Type,
    @Json(name = "parameter") val parameter: DeeplinkCommandParameterDto,
) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "addToWatchlist")
        addToWatchlist("addToWatchlist"),
        @Json(name = "openResource")
        openResource("openResource"),
        @Json(name = "updateToken")
        updateToken("updateToken"),
        @Json(name = "switchKidsMode")
        switchKidsMode("switchKidsMode"),
    }
}

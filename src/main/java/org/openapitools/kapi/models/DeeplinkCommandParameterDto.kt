/*
 * Optional payload of a deeplink command; each field defaults to null when its JSON key is absent.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class DeeplinkCommandParameterDto(
    @Json(name = "resource") val resource: ResourceDto? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "kidsEnabled") val kidsEnabled: Boolean? = null,
)

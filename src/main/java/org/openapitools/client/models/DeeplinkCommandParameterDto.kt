/*
 * Optional deeplink command arguments; each field defaults to null, so any key may be missing from
 * the JSON.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class DeeplinkCommandParameterDto(
    @Json(name = "resource")
    val resource: ResourceDto? = null,
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "kidsEnabled")
    val kidsEnabled: Boolean? = null
)

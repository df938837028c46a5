package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Deeplink API response.
 */

data class ResolveDeeplinkResponseDto (

    @Json(name = "deeplinkCommands")
    val deeplinkCommands: kotlin.collections.List<DeeplinkCommandDto>

)

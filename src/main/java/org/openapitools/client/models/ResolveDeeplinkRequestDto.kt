package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Deeplink request parameter.
 */

data class ResolveDeeplinkRequestDto (

    @Json(name = "url")
    val url: kotlin.String

)

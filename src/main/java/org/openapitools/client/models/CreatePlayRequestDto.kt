/*
 * Moshi-mapped request body with required video and domain ids and optional user and visitor
 * identifiers.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CreatePlayRequestDto (

    @Json(name = "videoId")
    val videoId: kotlin.Int,

    @Json(name = "domainId")
    val domainId: kotlin.Int,

    @Json(name = "userId")
    val userId: kotlin.Int? = null,

    @Json(name = "visitorId")
    val visitorId: kotlin.String? = null

)

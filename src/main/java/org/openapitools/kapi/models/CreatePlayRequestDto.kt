/*
 * Moshi maps this request body; video and domain ids are required, while user and visitor ids
 * default to null.
 */
package org.openapitools.kapi.models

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

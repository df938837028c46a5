/*
 * Moshi maps the three required integer JSON fields of this response onto one immutable value.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreatePdaDirectSubscriptionResponseDto (
    @Json(name = "pndsid")
    val pndsid: kotlin.Int,
    @Json(name = "domainId")
    val domainId: kotlin.Int,
    @Json(name = "refFeedId")
    val refFeedId: kotlin.Int
)

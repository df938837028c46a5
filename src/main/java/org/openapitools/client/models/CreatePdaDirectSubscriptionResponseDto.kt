/*
 * Moshi-mapped reply with three non-null Int fields: pndsid, domainId and refFeedId.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CreatePdaDirectSubscriptionResponseDto(
    @Json(name = "pndsid") val pndsid: Int,
    @Json(name = "domainId") val domainId: Int,
    @Json(name = "refFeedId") val refFeedId: Int
)

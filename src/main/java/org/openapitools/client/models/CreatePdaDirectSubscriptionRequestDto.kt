/*
 * Moshi-mapped request body with a feed id, a user id and a notify flag; only comment is nullable,
 * and it defaults to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CreatePdaDirectSubscriptionRequestDto(
    @Json(name = "refFeedId") val refFeedId: Int,
    @Json(name = "userId") val userId: Int,
    @Json(name = "notifyRequester") val notifyRequester: Boolean,
    @Json(name = "comment") val comment: String? = null
)

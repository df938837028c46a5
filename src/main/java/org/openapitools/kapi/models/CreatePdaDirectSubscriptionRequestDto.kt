/*
 * JSON request body with a feed id, a user id and a notify flag, all non-null, plus an optional
 * comment that defaults to null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreatePdaDirectSubscriptionRequestDto (

    @Json(name = "refFeedId")
    val refFeedId: Int,

    @Json(name = "userId")
    val userId: Int,

    @Json(name = "notifyRequester")
    val notifyRequester: Boolean,

    @Json(name = "comment")
    val comment: String? = null

)

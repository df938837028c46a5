/*
 * Moshi maps a JSON object holding user, video and domain ids to this value class, and the
 * remaining-seconds count may be null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AccessExpiresResponseDto (

    @Json(name = "userId")
    val userId: kotlin.Int,

    @Json(name = "videoId")
    val videoId: kotlin.Int,

    @Json(name = "domainId")
    val domainId: kotlin.Int,

    @Json(name = "ticketTimeRemainingSeconds")
    val ticketTimeRemainingSeconds: kotlin.Int? = null
)

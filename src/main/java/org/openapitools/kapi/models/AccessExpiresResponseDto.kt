package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Represents the response data for an access expiration check.
 *
 * @property videoId The unique identifier of the video.
 * @property userId The unique identifier of the user associated with the access request.
 * @property domainId The unique identifier of the domain.
 * @property ticketTimeRemainingSeconds The remaining time in seconds before the access ticket expires.
 */
data class AccessExpiresResponseDto(
    @Json(name = "userId")
    val userId: kotlin.Int,
    @Json(name = "videoId")
    val videoId: kotlin.Int,
    @Json(name = "domainId")
    val domainId: kotlin.Int,
    @Json(name = "ticketTimeRemainingSeconds")
    val ticketTimeRemainingSeconds: kotlin.Int? = null
)

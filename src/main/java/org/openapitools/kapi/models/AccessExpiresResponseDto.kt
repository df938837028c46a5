package org.openapitools.kapi.models

import unnamed.yg2

/**
 * Represents the response data for an access expiration check.
 *
 * @property videoId The unique identifier of the video.
 * @property userId The unique identifier of the user associated with the access request.
 * @property domainId The unique identifier of the domain.
 * @property ticketTimeRemainingSeconds The remaining time in seconds before the access ticket expires.
 */
data class AccessExpiresResponseDto(
    @yg2(name = "userId")
    val userId: kotlin.Int,
    @yg2(name = "videoId")
    val videoId: kotlin.Int,
    @yg2(name = "domainId")
    val domainId: kotlin.Int,
    @yg2(name = "ticketTimeRemainingSeconds")
    val ticketTimeRemainingSeconds: kotlin.Int? = null
)

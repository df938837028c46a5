package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * videoId and domainId are required; userId and visitorId default to null and may be omitted.
 */
data class CreatePlayRequestDto (
    @PropertyNameAnnotation(name = "videoId")
    val videoId: kotlin.Int,
    @PropertyNameAnnotation(name = "domainId")
    val domainId: kotlin.Int,
    @PropertyNameAnnotation(name = "userId")
    val userId: kotlin.Int? = null,
    @PropertyNameAnnotation(name = "visitorId")
    val visitorId: kotlin.String? = null
)

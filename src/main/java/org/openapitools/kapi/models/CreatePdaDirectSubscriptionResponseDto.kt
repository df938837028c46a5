package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * All three ids are required Ints, and none has a default value.
 */
data class CreatePdaDirectSubscriptionResponseDto (
    @PropertyNameAnnotation(name = "pndsid")
    val pndsid: kotlin.Int,
    @PropertyNameAnnotation(name = "domainId")
    val domainId: kotlin.Int,
    @PropertyNameAnnotation(name = "refFeedId")
    val refFeedId: kotlin.Int
)

package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Only comment is optional and defaults to null; the other three are always required.
 */
data class CreatePdaDirectSubscriptionRequestDto (

    @PropertyNameAnnotation(name = "refFeedId")
    val refFeedId: Int,

    @PropertyNameAnnotation(name = "userId")
    val userId: Int,

    @PropertyNameAnnotation(name = "notifyRequester")
    val notifyRequester: Boolean,

    @PropertyNameAnnotation(name = "comment")
    val comment: String? = null

)

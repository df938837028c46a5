package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * message must always be supplied; title is optional and defaults to null.
 */
public data class KapiUserErrorMessageDto(
    @PropertyNameAnnotation(name = "message")
    public val message: kotlin.String,
    @PropertyNameAnnotation(name = "title")
    public val title: kotlin.String? = null,
)

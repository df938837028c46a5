package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * url is a plain required String; it is not parsed or checked here.
 */
data class ResolveDeeplinkRequestDto(
    @PropertyNameAnnotation(name = "url")
    val url: String
)

package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The list is never null but may be empty; as a List it keeps its order.
 */
data class ResolveDeeplinkResponseDto(
    @PropertyNameAnnotation(name = "deeplinkCommands")
    val deeplinkCommands: List<DeeplinkCommandDto>
)

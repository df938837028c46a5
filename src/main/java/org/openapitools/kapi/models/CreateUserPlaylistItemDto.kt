package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * All five fields are required with no defaults; clip bounds are whole seconds held as Int.
 */
data class CreateUserPlaylistItemDto (
    @PropertyNameAnnotation(name = "clipStartSeconds")
    val clipStartSeconds: kotlin.Int,
    @PropertyNameAnnotation(name = "clipEndSeconds")
    val clipEndSeconds: kotlin.Int,
    @PropertyNameAnnotation(name = "videoId")
    val videoId: kotlin.Int,
    @PropertyNameAnnotation(name = "title")
    val title: kotlin.String,
    @PropertyNameAnnotation(name = "description")
    val description: kotlin.String
)

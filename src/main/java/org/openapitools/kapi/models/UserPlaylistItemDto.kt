package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Every field is required. Clip bounds are whole seconds, and video holds the polymorphic wrapper,
 * not a plain video.
 */
data class UserPlaylistItemDto (
    @PropertyNameAnnotation(name = "itemId")
    val itemId: Int,
    @PropertyNameAnnotation(name = "clipStartSeconds")
    val clipStartSeconds: Int,
    @PropertyNameAnnotation(name = "clipEndSeconds")
    val clipEndSeconds: Int,
    @PropertyNameAnnotation(name = "title")
    val title: String,
    @PropertyNameAnnotation(name = "description")
    val description: String,
    @PropertyNameAnnotation(name = "video")
    val video: VideoPolymorphDto
)

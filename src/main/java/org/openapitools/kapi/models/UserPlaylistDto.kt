package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Both fields are required and map to the JSON keys named in their annotations.
 */
data class UserPlaylistDto (
    @PropertyNameAnnotation(name = "playlistId")
    val playlistId: Int,
    @PropertyNameAnnotation(name = "title")
    val title: String
)

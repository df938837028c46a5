package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Holds only the title, which is non-nullable and has no default.
 */
data class CreateUserPlaylistDto (
    @PropertyNameAnnotation(name = "title")
    val title: kotlin.String
)

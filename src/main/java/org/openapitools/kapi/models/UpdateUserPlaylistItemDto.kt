package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Clip bounds are whole seconds as Int. All four fields are required, with no defaults.
 */
data class UpdateUserPlaylistItemDto (

    @PropertyNameAnnotation(name = "clipStartSeconds") val clipStartSeconds: kotlin.Int,
    @PropertyNameAnnotation(name = "clipEndSeconds") val clipEndSeconds: kotlin.Int,
    @PropertyNameAnnotation(name = "title") val title: kotlin.String,
    @PropertyNameAnnotation(name = "description") val description: kotlin.String

)

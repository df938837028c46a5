/*
 * Holds a playlist item's clip bounds as whole seconds, with its title and description; all four
 * fields are required, none has a default.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class UpdateUserPlaylistItemDto (

    @Json(name = "clipStartSeconds") val clipStartSeconds: kotlin.Int,
    @Json(name = "clipEndSeconds") val clipEndSeconds: kotlin.Int,
    @Json(name = "title") val title: kotlin.String,
    @Json(name = "description") val description: kotlin.String

)

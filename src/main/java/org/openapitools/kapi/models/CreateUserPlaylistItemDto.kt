/*
 * Request body for one playlist item: a video id, its title and description, and a clip range in
 * whole seconds.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreateUserPlaylistItemDto (
    @Json(name = "clipStartSeconds")
    val clipStartSeconds: kotlin.Int,
    @Json(name = "clipEndSeconds")
    val clipEndSeconds: kotlin.Int,
    @Json(name = "videoId")
    val videoId: kotlin.Int,
    @Json(name = "title")
    val title: kotlin.String,
    @Json(name = "description")
    val description: kotlin.String
)

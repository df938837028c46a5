/*
 * Moshi model of one playlist entry: a clip window in seconds, its own title and description, and
 * the video it plays.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class UserPlaylistItemDto (
    @Json(name = "itemId")
    val itemId: Int,
    @Json(name = "clipStartSeconds")
    val clipStartSeconds: Int,
    @Json(name = "clipEndSeconds")
    val clipEndSeconds: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "video")
    val video: VideoPolymorphDto
)

/*
 * Moshi-mapped record of one playlist item: a clip window in whole seconds over the nested video,
 * with a title and description.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class UserPlaylistItemDto (
    @Json(name = "itemId")
    val itemId: kotlin.Int,
    @Json(name = "clipStartSeconds")
    val clipStartSeconds: kotlin.Int,
    @Json(name = "clipEndSeconds")
    val clipEndSeconds: kotlin.Int,
    @Json(name = "title")
    val title: kotlin.String,
    @Json(name = "description")
    val description: kotlin.String,
    @Json(name = "video")
    val video: VideoPolymorphDto,
)

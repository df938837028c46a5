/*
 * Moshi record of video identifiers: videoId and videoPageId are non-null with no defaults, while
 * feedId, playlistParentId and the children Int list default to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class VideoIdDto (
    @Json(name = "videoId")
    val videoId: kotlin.Int,
    @Json(name = "videoPageId")
    val videoPageId: kotlin.Int,
    @Json(name = "feedId")
    val feedId: kotlin.Int? = null,
    @Json(name = "playlistParentId")
    val playlistParentId: kotlin.Int? = null,
    @Json(name = "children")
    val children: kotlin.collections.List<kotlin.Int>? = null,
)

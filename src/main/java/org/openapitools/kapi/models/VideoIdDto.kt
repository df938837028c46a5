/*
 * Identifies a video by id and page id; feed, parent playlist and children are nullable and
 * default to null when absent.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class VideoIdDto (
    @Json(name = "videoId")
    val videoId: Int,
    @Json(name = "videoPageId")
    val videoPageId: Int,
    @Json(name = "feedId")
    val feedId: Int? = null,
    @Json(name = "playlistParentId")
    val playlistParentId: Int? = null,
    @Json(name = "children")
    val children: List<Int>? = null
)

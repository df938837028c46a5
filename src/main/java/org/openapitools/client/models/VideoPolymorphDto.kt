/*
 * Moshi-mapped JSON model for one entry whose type marks it as a video, playlist or collection;
 * the three payload fields are nullable and default to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class VideoPolymorphDto (

    @Json(name = "type")
    val type: VideoPolymorphDto.Type,

    @Json(name = "video")
    val video: VideoDto? = null,

    @Json(name = "playlist")
    val playlist: PlaylistDto? = null,

    @Json(name = "collection")
    val collection: CollectionDto? = null

) {

    /**
     * Values: video,playlist,collection
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        @Json(name = "video") video("video"),
        @Json(name = "playlist") playlist("playlist"),
        @Json(name = "collection") collection("collection");
    }

}

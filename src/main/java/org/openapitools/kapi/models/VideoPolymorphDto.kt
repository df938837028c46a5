/*
 * Wraps a video, playlist or collection, tagged by type. All three payload fields are nullable and
 * default to null. Nothing here checks that the field matching type is the one set, so readers
 * should branch on type first.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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

        @Json(name = "video")
        video(value = "video"),

        @Json(name = "playlist")
        playlist(value = "playlist"),

        @Json(name = "collection")
        collection(value = "collection");
    }
}

/*
 * Describes one history entry for Moshi JSON mapping: a required type tag, with video and playlist
 * payloads both optional and null when absent.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class HistoryItemDto(

    @Json(name = "type")
    val type: HistoryItemDto.Type,

    @Json(name = "video")
    val video: HistoryVideoDto? = null,

    @Json(name = "playlist")
    val playlist: HistoryPlaylistDto? = null

) {

    /**
     * Values: video,playlist,collection
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        @Json(name = "video")
        video("video"),
        @Json(name = "playlist")
        playlist("playlist"),
        /**
         * This constant has no matching payload field in the class.
         */
        @Json(name = "collection")
        collection("collection");
    }
}

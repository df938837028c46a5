/*
 * One watch-history entry, where type says which of the nullable payloads applies: video or
 * playlist.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

public data class HistoryItemDto(
    @Json(name = "type")
    public val type: HistoryItemType,

    @Json(name = "video")
    public val video: HistoryVideoDto? = null,

    @Json(name = "playlist")
    public val playlist: HistoryPlaylistDto? = null
) {

    /**
     * A collection entry has no payload field here, so both payloads may be null.
     */
    @JsonClass(generateAdapter = false)
    public enum class HistoryItemType(public val value: String) {

        @Json(name = "video")
        video("video"),

        @Json(name = "playlist")
        playlist("playlist"),

        @Json(name = "collection")
        collection("collection")
    }
}

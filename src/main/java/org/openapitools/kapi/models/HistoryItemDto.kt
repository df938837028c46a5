package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * video and playlist are both optional and independent of type. The collection type has no
 * matching field here.
 */
public data class HistoryItemDto(
    @PropertyNameAnnotation(name = "type")
    public val type: HistoryItemType,

    @PropertyNameAnnotation(name = "video")
    public val video: HistoryVideoDto? = null,

    @PropertyNameAnnotation(name = "playlist")
    public val playlist: HistoryPlaylistDto? = null
) {

    /**
     * As in UserRole, each value string repeats the constant's name.
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    public enum class HistoryItemType(public val value: String) {

        @PropertyNameAnnotation(name = "video")
        video("video"),

        @PropertyNameAnnotation(name = "playlist")
        playlist("playlist"),

        @PropertyNameAnnotation(name = "collection")
        collection("collection")
    }
}

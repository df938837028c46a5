package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * type says which payload applies. All three payloads default to null, and none is checked against
 * type.
 */
data class VideoPolymorphDto (
    @PropertyNameAnnotation(name = "type")
    val type: VideoPolymorphDto.Type,
    @PropertyNameAnnotation(name = "video")
    val video: VideoDto? = null,
    @PropertyNameAnnotation(name = "playlist")
    val playlist: PlaylistDto? = null,
    @PropertyNameAnnotation(name = "collection")
    val collection: CollectionDto? = null
) {

    /**
     * Values: video,playlist,collection
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class Type(val value: kotlin.String) {

        /**
         * Each constant's name, annotation name and value are the same string.
         */
        @PropertyNameAnnotation(name = "video")
        video(value = "video"),

        @PropertyNameAnnotation(name = "playlist")
        playlist(value = "playlist"),

        @PropertyNameAnnotation(name = "collection")
        collection(value = "collection");
    }
}

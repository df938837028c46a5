/*
 * Holds one playlist record decoded from JSON by Moshi, with each property mapped to the
 * identically named JSON key through @Json. Fixed string fields are decoded into nested enums
 * through Moshi's built-in enum adapter. Nested DTOs such as taxonomies, images and playlistItems
 * are decoded by their own classes. Non-null properties without defaults form the required part of
 * the payload, while the nullable ones default to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With a Kotlin-aware Moshi adapter, a missing or null value for any non-null property without a
 * default makes decoding fail. An absent optional key, such as tagline, leaves that property null.
 */
data class HistoryPlaylistDto (

    @Json(name = "videoId")
    val videoId: Int,

    @Json(name = "isKids")
    val isKids: Boolean,

    @Json(name = "needsTitleTreatment")
    val needsTitleTreatment: Boolean,

    @Json(name = "isSilent")
    val isSilent: Boolean,

    @Json(name = "productionYear")
    val productionYear: Int,

    @Json(name = "ancestorVideoIds")
    val ancestorVideoIds: List<Int>,

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "playlistType")
    val playlistType: HistoryPlaylistDto.PlaylistType,

    @Json(name = "itemCount")
    val itemCount: Int,

    @Json(name = "playlistItems")
    val playlistItems: List<HistoryPlaylistItemDto>,

    @Json(name = "playlistType2")
    val playlistType2: HistoryPlaylistDto.PlaylistType2,

    @Json(name = "alias")
    val alias: String,

    @Json(name = "descriptionHtml")
    val descriptionHtml: String,

    @Json(name = "hasBurntInCaptions")
    val hasBurntInCaptions: Boolean,

    @Json(name = "hasCaptions")
    val hasCaptions: Boolean,

    @Json(name = "taxonomies")
    val taxonomies: VideoTaxonomiesDto,

    @Json(name = "hasPublicPerformanceRights")
    val hasPublicPerformanceRights: Boolean,

    @Json(name = "isFree")
    val isFree: Boolean,

    @Json(name = "isRequestable")
    val isRequestable: Boolean,

    @Json(name = "supplementalMaterial")
    val supplementalMaterial: List<SupplementalMaterialDto>,

    @Json(name = "title")
    val title: String,

    @Json(name = "images")
    val images: VideoImagesDto,

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "starRating")
    val starRating: VideoRatingDto? = null,

    @Json(name = "durationSeconds")
    val durationSeconds: Int? = null,

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "mpaaRating")
    val mpaaRating: String? = null,

    @Json(name = "ageRatingAria")
    val ageRatingAria: String? = null,

    @Json(name = "ageRatingCountry")
    val ageRatingCountry: HistoryPlaylistDto.AgeRatingCountry? = null,

    @Json(name = "ppuTickets")
    val ppuTickets: Int? = null,

    @Json(name = "viewingWindowSeconds")
    val viewingWindowSeconds: Int? = null,

    @Json(name = "isPpSeries")
    val isPpSeries: Boolean? = null,

    @Json(name = "creditTimeRemainingSeconds")
    val creditTimeRemainingSeconds: Int? = null,

    @Json(name = "ticketTimeRemainingSeconds")
    val ticketTimeRemainingSeconds: Int? = null,

    @Json(name = "tagline")
    val tagline: String? = null,

    @Json(name = "captionLanguages")
    val captionLanguages: List<String>? = null,

    @Json(name = "ageRating")
    val ageRating: String? = null,

    @Json(name = "ageRatingIconSvg")
    val ageRatingIconSvg: String? = null,

    @Json(name = "ageRatingIconJpg")
    val ageRatingIconJpg: String? = null,

    @Json(name = "youtubeTrailerId")
    val youtubeTrailerId: String? = null,

    @Json(name = "warning")
    val warning: String? = null

) {

    /**
    * Values: playlist_regular,playlist_episodic
    */
    @JsonClass(generateAdapter = false)
    enum class PlaylistType(val value: kotlin.String) {
        @Json(name = "playlist_regular") playlist_regular("playlist_regular"),
        /**
         * Any other string in playlistType makes the enum adapter throw, which fails decoding of
         * the whole DTO, even though the property is deprecated.
         */
        @Json(name = "playlist_episodic") playlist_episodic("playlist_episodic");
    }

    /**
    * Values: single_title_playlist,multi_title_episodic_playlist,multi_title_non_episodic_playlist
    */
    @JsonClass(generateAdapter = false)
    enum class PlaylistType2(val value: kotlin.String) {
        /**
         * playlistType2 is a separate, non-deprecated field with its own set of strings, so it is
         * decoded independently of playlistType.
         */
        @Json(name = "single_title_playlist") single_title_playlist("single_title_playlist"),
        @Json(name = "multi_title_episodic_playlist") multi_title_episodic_playlist("multi_title_episodic_playlist"),
        /**
         * A JSON string outside these three names fails decoding of the whole object.
         */
        @Json(name = "multi_title_non_episodic_playlist") multi_title_non_episodic_playlist("multi_title_non_episodic_playlist");
    }

    /**
    * Values: US,AU
    */
    @JsonClass(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String) {
        /**
         * ageRatingCountry is nullable, so a missing key or JSON null gives null. A present code
         * other than "US" or "AU", such as "GB", makes decoding fail.
         */
        @Json(name = "US") US("US"),
        @Json(name = "AU") AU("AU");
    }

}

/*
 * Holds one playlist record as Moshi reads and writes it: each constructor parameter binds to the
 * JSON key named in its @Json annotation, and three nested enums turn fixed wire strings into
 * constants. Parameters without defaults, such as videoId, title and images, must be given when
 * the object is built, while the trailing nullable ones default to null. playlistType, starRating
 * and mpaaRating carry @Deprecated, so Kotlin callers that use them get warnings. playlistType2
 * holds a three-value classification beside the two-value playlistType. As a data class, its
 * equality and copy cover every parameter.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param playlistType @deprecated
 * @param starRating @deprecated
 * @param mpaaRating @deprecated
 */

data class PlaylistDto(

    @Json(name = "videoId")
    val videoId: kotlin.Int,

    @Json(name = "isKids")
    val isKids: kotlin.Boolean,

    @Json(name = "needsTitleTreatment")
    val needsTitleTreatment: kotlin.Boolean,

    @Json(name = "isSilent")
    val isSilent: kotlin.Boolean,

    @Json(name = "productionYear")
    val productionYear: kotlin.Int,

    @Json(name = "ancestorVideoIds")
    val ancestorVideoIds: kotlin.collections.List<kotlin.Int>,

    @Deprecated("This property has been marked as deprecated in the OpenAPI spec")
    @Json(name = "playlistType")
    val playlistType: PlaylistDto.PlaylistType,

    @Json(name = "itemCount")
    val itemCount: kotlin.Int,

    @Json(name = "playlistType2")
    val playlistType2: PlaylistDto.PlaylistType2,

    @Json(name = "alias")
    val alias: kotlin.String,

    @Json(name = "descriptionHtml")
    val descriptionHtml: kotlin.String,

    @Json(name = "hasBurntInCaptions")
    val hasBurntInCaptions: kotlin.Boolean,

    @Json(name = "hasCaptions")
    val hasCaptions: kotlin.Boolean,

    @Json(name = "taxonomies")
    val taxonomies: VideoTaxonomiesDto,

    @Json(name = "hasPublicPerformanceRights")
    val hasPublicPerformanceRights: kotlin.Boolean,

    @Json(name = "isFree")
    val isFree: kotlin.Boolean,

    @Json(name = "isRequestable")
    val isRequestable: kotlin.Boolean,

    @Json(name = "supplementalMaterial")
    val supplementalMaterial: kotlin.collections.List<SupplementalMaterialDto>,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "images")
    val images: VideoImagesDto,

    @Deprecated("This property has been marked as deprecated in the OpenAPI spec")
    @Json(name = "starRating")
    val starRating: VideoRatingDto? = null,

    @Json(name = "durationSeconds")
    val durationSeconds: kotlin.Int? = null,

    @Deprecated("This property has been marked as deprecated in the OpenAPI spec")
    @Json(name = "mpaaRating")
    val mpaaRating: kotlin.String? = null,

    @Json(name = "ageRatingAria")
    val ageRatingAria: kotlin.String? = null,

    @Json(name = "ageRatingCountry")
    val ageRatingCountry: AgeRatingCountry? = null,

    @Json(name = "ppuTickets")
    val ppuTickets: kotlin.Int? = null,

    @Json(name = "viewingWindowSeconds")
    val viewingWindowSeconds: kotlin.Int? = null,

    @Json(name = "isPpSeries")
    val isPpSeries: kotlin.Boolean? = null,

    @Json(name = "tagline")
    val tagline: kotlin.String? = null,

    @Json(name = "captionLanguages")
    val captionLanguages: kotlin.collections.List<kotlin.String>? = null,

    @Json(name = "ageRating")
    val ageRating: kotlin.String? = null,

    @Json(name = "ageRatingIconSvg")
    val ageRatingIconSvg: kotlin.String? = null,

    @Json(name = "ageRatingIconJpg")
    val ageRatingIconJpg: kotlin.String? = null,

    @Json(name = "youtubeTrailerId")
    val youtubeTrailerId: kotlin.String? = null,

    @Json(name = "warning")
    val warning: kotlin.String? = null

) {

    /**
     * Values: US,AU
     */
    @JsonClass(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String) {
        @Json(name = "US")
        US("US"),
        /**
         * The value field repeats the wire string, so code can get "AU" from AU without going
         * through Moshi.
         */
        @Json(name = "AU")
        AU("AU")
    }

    /**
     * Values: playlist_regular,playlist_episodic
     */
    @JsonClass(generateAdapter = false)
    enum class PlaylistType(val value: kotlin.String) {
        /**
         * This enum types only the deprecated playlistType field; its two names are the exact
         * lowercase strings expected in the JSON.
         */
        @Json(name = "playlist_regular")
        playlist_regular("playlist_regular"),
        @Json(name = "playlist_episodic")
        playlist_episodic("playlist_episodic")
    }

    /**
     * Values: single_title_playlist,multi_title_episodic_playlist,multi_title_non_episodic_playlist
     */
    @JsonClass(generateAdapter = false)
    enum class PlaylistType2(val value: kotlin.String) {
        @Json(name = "single_title_playlist")
        single_title_playlist("single_title_playlist"),
        @Json(name = "multi_title_episodic_playlist")
        multi_title_episodic_playlist("multi_title_episodic_playlist"),
        @Json(name = "multi_title_non_episodic_playlist")
        multi_title_non_episodic_playlist("multi_title_non_episodic_playlist")
    }

}

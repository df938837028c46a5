/*
 * Holds one history playlist entry as read from or written to JSON through Moshi, with each
 * property bound to its JSON key by a Json annotation on the constructor parameter. Nested DTOs
 * such as the playlist items, taxonomies and images hang off this record, so it is the root of
 * that object graph. Three nested enums turn fixed wire strings into typed constants for the
 * playlist kind, the title grouping and the rating country.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The first group of parameters has no defaults and, apart from the lists, is non-null, so code
 * building this class must supply every one of them. The second group is nullable with null
 * defaults, so leaving one out yields null rather than a made-up value.
 */
data class HistoryPlaylistDto(
    // Required
    @param:Json(name = "videoId") val videoId: Int,
    @param:Json(name = "isKids") val isKids: Boolean,
    @param:Json(name = "needsTitleTreatment") val needsTitleTreatment: Boolean,
    @param:Json(name = "isSilent") val isSilent: Boolean,
    @param:Json(name = "productionYear") val productionYear: Int,
    @param:Json(name = "ancestorVideoIds") val ancestorVideoIds: List<Int>,
    @param:Json(name = "playlistType") val playlistType: PlaylistType,
    @param:Json(name = "itemCount") val itemCount: Int,
    @param:Json(name = "playlistItems") val playlistItems: List<HistoryPlaylistItemDto>,
    @param:Json(name = "playlistType2") val playlistType2: PlaylistTitleType,
    @param:Json(name = "alias") val alias: String,
    @param:Json(name = "descriptionHtml") val descriptionHtml: String,
    @param:Json(name = "hasBurntInCaptions") val hasBurntInCaptions: Boolean,
    @param:Json(name = "hasCaptions") val hasCaptions: Boolean,
    @param:Json(name = "taxonomies") val taxonomies: VideoTaxonomiesDto,
    @param:Json(name = "hasPublicPerformanceRights") val hasPublicPerformanceRights: Boolean,
    @param:Json(name = "isFree") val isFree: Boolean,
    @param:Json(name = "isRequestable") val isRequestable: Boolean,
    @param:Json(name = "supplementalMaterial") val supplementalMaterial: List<SupplementalMaterialDto>,
    @param:Json(name = "captionLabels") val captionLabels: List<CaptionLabelDto>,
    @param:Json(name = "title") val title: String,
    @param:Json(name = "images") val images: VideoImagesDto,

    // Optional
    @param:Json(name = "captionLanguages") val captionLanguages: List<String>? = null,
    @param:Json(name = "starRating") val starRating: VideoRatingDto? = null,
    @param:Json(name = "durationSeconds") val durationSeconds: Int? = null,
    @param:Json(name = "mpaaRating") val mpaaRating: String? = null,
    @param:Json(name = "ageRatingAria") val ageRatingAria: String? = null,
    @param:Json(name = "ageRatingCountry") val ageRatingCountry: AgeRatingCountry? = null,
    @param:Json(name = "ppuTickets") val ppuTickets: Int? = null,
    @param:Json(name = "viewingWindowSeconds") val viewingWindowSeconds: Int? = null,
    @param:Json(name = "isPpSeries") val isPpSeries: Boolean? = null,
    @param:Json(name = "creditTimeRemainingSeconds") val creditTimeRemainingSeconds: Int? = null,
    @param:Json(name = "ticketTimeRemainingSeconds") val ticketTimeRemainingSeconds: Int? = null,
    @param:Json(name = "tagline") val tagline: String? = null,
    @param:Json(name = "ageRating") val ageRating: String? = null,
    @param:Json(name = "ageRatingIconSvg") val ageRatingIconSvg: String? = null,
    @param:Json(name = "ageRatingIconPng") val ageRatingIconPng: String? = null,
    @param:Json(name = "youtubeTrailerId") val youtubeTrailerId: String? = null,
    @param:Json(name = "warning") val warning: String? = null,
    @param:Json(name = "subtextLabels") val subtextLabels: List<SubtextLabelDto>? = null,
    @param:Json(name = "audioTrackLabels") val audioTrackLabels: List<AudioTrackLabelDto>? = null
) {
    // Enum definitions
    // playlistType
    @JsonClass(generateAdapter = false)
    enum class PlaylistType(val value: String) {
        /**
         * Moshi's built-in enum handling reads and writes the string in this Json annotation, not
         * the value property. Both carry the same text, so a rename must change the two together.
         */
        @Json(name = "playlist_regular")
        playlist_regular("playlist_regular"),
        @Json(name = "playlist_episodic")
        playlist_episodic("playlist_episodic"),
    }

    // playlistType2
    @JsonClass(generateAdapter = false)
    enum class PlaylistTitleType(val value: String) {
        /**
         * This enum backs playlistType2, which is separate from playlistType: it says whether the
         * playlist has one title or many, and whether a multi-title list is episodic.
         */
        @Json(name = "single_title_playlist")
        single_title_playlist("single_title_playlist"),
        @Json(name = "multi_title_episodic_playlist")
        multi_title_episodic_playlist("multi_title_episodic_playlist"),
        @Json(name = "multi_title_non_episodic_playlist")
        multi_title_non_episodic_playlist("multi_title_non_episodic_playlist"),
    }

    // ageRatingCountry
    @JsonClass(generateAdapter = false)
    enum class AgeRatingCountry(val value: String) {
        /**
         * Only these two country codes are defined, so an ageRatingCountry string other than US or
         * AU matches no constant and Moshi's standard enum adapter rejects it when parsing.
         */
        @Json(name = "US")
        US("US"),
        @Json(name = "AU")
        AU("AU"),
    }
}

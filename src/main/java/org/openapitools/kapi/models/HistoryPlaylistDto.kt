package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Parameters without defaults must all be supplied; the nullable ones default to null, so a
 * positional call can stop after images. Equality, hashCode and copy cover every parameter, and
 * the list parameters compare by content.
 */
data class HistoryPlaylistDto(
    // Required
    @param:PropertyNameAnnotation(name = "videoId") val videoId: Int,
    @param:PropertyNameAnnotation(name = "isKids") val isKids: Boolean,
    @param:PropertyNameAnnotation(name = "needsTitleTreatment") val needsTitleTreatment: Boolean,
    @param:PropertyNameAnnotation(name = "isSilent") val isSilent: Boolean,
    @param:PropertyNameAnnotation(name = "productionYear") val productionYear: Int,
    @param:PropertyNameAnnotation(name = "ancestorVideoIds") val ancestorVideoIds: List<Int>,
    @param:PropertyNameAnnotation(name = "playlistType") val playlistType: PlaylistType,
    @param:PropertyNameAnnotation(name = "itemCount") val itemCount: Int,
    @param:PropertyNameAnnotation(name = "playlistItems") val playlistItems: List<HistoryPlaylistItemDto>,
    @param:PropertyNameAnnotation(name = "playlistType2") val playlistType2: PlaylistTitleType,
    @param:PropertyNameAnnotation(name = "alias") val alias: String,
    @param:PropertyNameAnnotation(name = "descriptionHtml") val descriptionHtml: String,
    @param:PropertyNameAnnotation(name = "hasBurntInCaptions") val hasBurntInCaptions: Boolean,
    @param:PropertyNameAnnotation(name = "hasCaptions") val hasCaptions: Boolean,
    @param:PropertyNameAnnotation(name = "taxonomies") val taxonomies: VideoTaxonomiesDto,
    @param:PropertyNameAnnotation(name = "hasPublicPerformanceRights") val hasPublicPerformanceRights: Boolean,
    @param:PropertyNameAnnotation(name = "isFree") val isFree: Boolean,
    @param:PropertyNameAnnotation(name = "isRequestable") val isRequestable: Boolean,
    @param:PropertyNameAnnotation(name = "supplementalMaterial") val supplementalMaterial: List<SupplementalMaterialDto>,
    @param:PropertyNameAnnotation(name = "captionLabels") val captionLabels: List<CaptionLabelDto>,
    @param:PropertyNameAnnotation(name = "title") val title: String,
    @param:PropertyNameAnnotation(name = "images") val images: VideoImagesDto,

    // Optional
    @param:PropertyNameAnnotation(name = "captionLanguages") val captionLanguages: List<String>? = null,
    @param:PropertyNameAnnotation(name = "starRating") val starRating: VideoRatingDto? = null,
    @param:PropertyNameAnnotation(name = "durationSeconds") val durationSeconds: Int? = null,
    @param:PropertyNameAnnotation(name = "mpaaRating") val mpaaRating: String? = null,
    @param:PropertyNameAnnotation(name = "ageRatingAria") val ageRatingAria: String? = null,
    @param:PropertyNameAnnotation(name = "ageRatingCountry") val ageRatingCountry: AgeRatingCountry? = null,
    @param:PropertyNameAnnotation(name = "ppuTickets") val ppuTickets: Int? = null,
    @param:PropertyNameAnnotation(name = "viewingWindowSeconds") val viewingWindowSeconds: Int? = null,
    @param:PropertyNameAnnotation(name = "isPpSeries") val isPpSeries: Boolean? = null,
    @param:PropertyNameAnnotation(name = "creditTimeRemainingSeconds") val creditTimeRemainingSeconds: Int? = null,
    @param:PropertyNameAnnotation(name = "ticketTimeRemainingSeconds") val ticketTimeRemainingSeconds: Int? = null,
    @param:PropertyNameAnnotation(name = "tagline") val tagline: String? = null,
    @param:PropertyNameAnnotation(name = "ageRating") val ageRating: String? = null,
    @param:PropertyNameAnnotation(name = "ageRatingIconSvg") val ageRatingIconSvg: String? = null,
    @param:PropertyNameAnnotation(name = "ageRatingIconPng") val ageRatingIconPng: String? = null,
    @param:PropertyNameAnnotation(name = "youtubeTrailerId") val youtubeTrailerId: String? = null,
    @param:PropertyNameAnnotation(name = "warning") val warning: String? = null,
    @param:PropertyNameAnnotation(name = "subtextLabels") val subtextLabels: List<SubtextLabelDto>? = null,
    @param:PropertyNameAnnotation(name = "audioTrackLabels") val audioTrackLabels: List<AudioTrackLabelDto>? = null
) {
    // Enum definitions
    // playlistType
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class PlaylistType(val value: String) {
        /**
         * The annotation name, the constant name and value hold the same string; renaming one
         * alone would let them disagree.
         */
        @PropertyNameAnnotation(name = "playlist_regular")
        playlist_regular("playlist_regular"),
        /**
         * Same rule: annotation name, constant name and value must stay identical.
         */
        @PropertyNameAnnotation(name = "playlist_episodic")
        playlist_episodic("playlist_episodic"),
    }

    // playlistType2
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class PlaylistTitleType(val value: String) {
        /**
         * This enum backs playlistType2, not playlistType; its strings must match the annotation
         * names exactly.
         */
        @PropertyNameAnnotation(name = "single_title_playlist")
        single_title_playlist("single_title_playlist"),
        /**
         * Keep annotation name, constant name and value identical here too.
         */
        @PropertyNameAnnotation(name = "multi_title_episodic_playlist")
        multi_title_episodic_playlist("multi_title_episodic_playlist"),
        /**
         * Keep annotation name, constant name and value identical here too.
         */
        @PropertyNameAnnotation(name = "multi_title_non_episodic_playlist")
        multi_title_non_episodic_playlist("multi_title_non_episodic_playlist"),
    }

    // ageRatingCountry
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class AgeRatingCountry(val value: String) {
        /**
         * Only US and AU are representable here. Any new country needs an annotation name equal to
         * its value.
         */
        @PropertyNameAnnotation(name = "US")
        US("US"),
        /**
         * Keep the annotation name equal to value, like US above.
         */
        @PropertyNameAnnotation(name = "AU")
        AU("AU"),
    }
}

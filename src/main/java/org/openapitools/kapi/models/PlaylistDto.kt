package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Every property before captionLanguages has no default, so each construction must supply it. The
 * properties from captionLanguages on default to null when omitted. Because this is a data class,
 * equals, hashCode and the componentN functions cover every property in declaration order, so
 * reordering parameters changes positional construction and destructuring.
 */
data class PlaylistDto(
    @PropertyNameAnnotation(name = "videoId") val videoId: Int,
    @PropertyNameAnnotation(name = "isKids") val isKids: Boolean,
    @PropertyNameAnnotation(name = "needsTitleTreatment") val needsTitleTreatment: Boolean,
    @PropertyNameAnnotation(name = "isSilent") val isSilent: Boolean,
    /** Production year */
    @PropertyNameAnnotation(name = "productionYear") val productionYear: Int,
    @PropertyNameAnnotation(name = "ancestorVideoIds") val ancestorVideoIds: List<Int>,
    @PropertyNameAnnotation(name = "playlistType") val playlistType: PlaylistFormat,
    @PropertyNameAnnotation(name = "itemCount") val itemCount: Int,
    @PropertyNameAnnotation(name = "playlistType2") val playlistType2: TitleStructure,
    @PropertyNameAnnotation(name = "alias") val alias: String,
    @PropertyNameAnnotation(name = "descriptionHtml") val descriptionHtml: String,
    /** Has captions burnt into the video */
    @PropertyNameAnnotation(name = "hasBurntInCaptions") val hasBurntInCaptions: Boolean,
    @PropertyNameAnnotation(name = "hasCaptions") val hasCaptions: Boolean,
    @PropertyNameAnnotation(name = "taxonomies") val taxonomies: VideoTaxonomiesDto,
    /** Have public performance rights */
    @PropertyNameAnnotation(name = "hasPublicPerformanceRights") val hasPublicPerformanceRights: Boolean,
    @PropertyNameAnnotation(name = "isFree") val isFree: Boolean,
    /** Allowed to request */
    @PropertyNameAnnotation(name = "isRequestable") val isRequestable: Boolean,
    @PropertyNameAnnotation(name = "supplementalMaterial") val supplementalMaterial: List<SupplementalMaterialDto>,
    @PropertyNameAnnotation(name = "captionLabels") val captionLabels: List<CaptionLabelDto>,
    @PropertyNameAnnotation(name = "title") val title: String,
    @PropertyNameAnnotation(name = "images") val images: VideoImagesDto,
    @PropertyNameAnnotation(name = "captionLanguages") val captionLanguages: List<String>? = null,
    @PropertyNameAnnotation(name = "starRating") val starRating: VideoRatingDto? = null,
    /** Duration in seconds */
    @PropertyNameAnnotation(name = "durationSeconds") val durationSeconds: Int? = null,
    /** MPAA rating */
    @PropertyNameAnnotation(name = "mpaaRating") val mpaaRating: String? = null,
    @PropertyNameAnnotation(name = "ageRatingAria") val ageRatingAria: String? = null,
    @PropertyNameAnnotation(name = "ageRatingCountry") val ageRatingCountry: AgeRatingCountry? = null,
    @PropertyNameAnnotation(name = "ppuTickets") val ppuTickets: Int? = null,
    /** Viewing window in seconds */
    @PropertyNameAnnotation(name = "viewingWindowSeconds") val viewingWindowSeconds: Int? = null,
    @PropertyNameAnnotation(name = "isPpSeries") val isPpSeries: Boolean? = null,
    @PropertyNameAnnotation(name = "tagline") val tagline: String? = null,
    @PropertyNameAnnotation(name = "ageRating") val ageRating: String? = null,
    @PropertyNameAnnotation(name = "ageRatingIconSvg") val ageRatingIconSvg: String? = null,
    @PropertyNameAnnotation(name = "ageRatingIconPng") val ageRatingIconPng: String? = null,
    @PropertyNameAnnotation(name = "youtubeTrailerId") val youtubeTrailerId: String? = null,
    @PropertyNameAnnotation(name = "warning") val warning: String? = null,
    @PropertyNameAnnotation(name = "subtextLabels") val subtextLabels: List<SubtextLabelDto>? = null,
    @PropertyNameAnnotation(name = "audioTrackLabels") val audioTrackLabels: List<AudioTrackLabelDto>? = null
) {
    
    // Used only as the type of ageRatingCountry, which stays null when no country is given.
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class AgeRatingCountry(val value: String) {
        /**
         * Each constant's value string is the same text as its annotated name and its Kotlin name,
         * so a rename has to change all three to keep them in step.
         */
        @PropertyNameAnnotation(name = "US")
        US("US"),
        @PropertyNameAnnotation(name = "AU")
        AU("AU")
    }

    // Type of playlistType; it is distinct from TitleStructure, which backs playlistType2, so the
    // two fields cannot share values.
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class PlaylistFormat(val value: String) {
        @PropertyNameAnnotation(name = "playlist_regular")
        playlist_regular("playlist_regular"),
        @PropertyNameAnnotation(name = "playlist_episodic")
        playlist_episodic("playlist_episodic")
    }

    // Three values, against two in PlaylistFormat, so there is no one-to-one mapping between
    // playlistType2 and playlistType.
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class TitleStructure(val value: String) {
        @PropertyNameAnnotation(name = "single_title_playlist")
        single_title_playlist("single_title_playlist"),
        @PropertyNameAnnotation(name = "multi_title_episodic_playlist")
        multi_title_episodic_playlist("multi_title_episodic_playlist"),
        @PropertyNameAnnotation(name = "multi_title_non_episodic_playlist")
        multi_title_non_episodic_playlist("multi_title_non_episodic_playlist")
    }
}

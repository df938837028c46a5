/*
 * Holds one playlist record as read from or written to JSON with Moshi, with each property bound
 * to its JSON key by an @Json name. Properties with no default must be given to the constructor,
 * while the nullable ones after images default to null. Three nested enums turn the string codes
 * for rating country, playlist format and title structure into constants. Each enum also keeps the
 * same code in its value property.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Constructor order counts for positional calls: the non-null properties come first, up to images,
 * and each one must be passed. For example, PlaylistDto(videoId = 5, …, images = img) with no
 * tagline leaves tagline null and durationSeconds null.
 */
data class PlaylistDto(
    @Json(name = "videoId") val videoId: Int,
    @Json(name = "isKids") val isKids: Boolean,
    @Json(name = "needsTitleTreatment") val needsTitleTreatment: Boolean,
    @Json(name = "isSilent") val isSilent: Boolean,
    /** Production year */
    @Json(name = "productionYear") val productionYear: Int,
    @Json(name = "ancestorVideoIds") val ancestorVideoIds: List<Int>,
    @Json(name = "playlistType") val playlistType: PlaylistFormat,
    @Json(name = "itemCount") val itemCount: Int,
    @Json(name = "playlistType2") val playlistType2: TitleStructure,
    @Json(name = "alias") val alias: String,
    @Json(name = "descriptionHtml") val descriptionHtml: String,
    /** Has captions burnt into the video */
    @Json(name = "hasBurntInCaptions") val hasBurntInCaptions: Boolean,
    @Json(name = "hasCaptions") val hasCaptions: Boolean,
    @Json(name = "taxonomies") val taxonomies: VideoTaxonomiesDto,
    /** Have public performance rights */
    @Json(name = "hasPublicPerformanceRights") val hasPublicPerformanceRights: Boolean,
    @Json(name = "isFree") val isFree: Boolean,
    /** Allowed to request */
    @Json(name = "isRequestable") val isRequestable: Boolean,
    @Json(name = "supplementalMaterial") val supplementalMaterial: List<SupplementalMaterialDto>,
    @Json(name = "captionLabels") val captionLabels: List<CaptionLabelDto>,
    @Json(name = "title") val title: String,
    @Json(name = "images") val images: VideoImagesDto,
    @Json(name = "captionLanguages") val captionLanguages: List<String>? = null,
    @Json(name = "starRating") val starRating: VideoRatingDto? = null,
    /** Duration in seconds */
    @Json(name = "durationSeconds") val durationSeconds: Int? = null,
    /** MPAA rating */
    @Json(name = "mpaaRating") val mpaaRating: String? = null,
    @Json(name = "ageRatingAria") val ageRatingAria: String? = null,
    @Json(name = "ageRatingCountry") val ageRatingCountry: AgeRatingCountry? = null,
    @Json(name = "ppuTickets") val ppuTickets: Int? = null,
    /** Viewing window in seconds */
    @Json(name = "viewingWindowSeconds") val viewingWindowSeconds: Int? = null,
    @Json(name = "isPpSeries") val isPpSeries: Boolean? = null,
    @Json(name = "tagline") val tagline: String? = null,
    @Json(name = "ageRating") val ageRating: String? = null,
    @Json(name = "ageRatingIconSvg") val ageRatingIconSvg: String? = null,
    @Json(name = "ageRatingIconPng") val ageRatingIconPng: String? = null,
    @Json(name = "youtubeTrailerId") val youtubeTrailerId: String? = null,
    @Json(name = "warning") val warning: String? = null,
    @Json(name = "subtextLabels") val subtextLabels: List<SubtextLabelDto>? = null,
    @Json(name = "audioTrackLabels") val audioTrackLabels: List<AudioTrackLabelDto>? = null
) {
    
    // With generateAdapter = false no adapter is generated, so Moshi's own enum handling maps
    // constants by their @Json names. JSON "AU" reads as AU, while a code not listed here, such as
    // "GB", fails to parse.
    @JsonClass(generateAdapter = false)
    enum class AgeRatingCountry(val value: String) {
        @Json(name = "US")
        US("US"),
        @Json(name = "AU")
        AU("AU")
    }

    // Type of playlistType, whose JSON codes are "playlist_regular" and "playlist_episodic". The
    // constant names match their codes, so name and value give the same string.
    @JsonClass(generateAdapter = false)
    enum class PlaylistFormat(val value: String) {
        @Json(name = "playlist_regular")
        playlist_regular("playlist_regular"),
        @Json(name = "playlist_episodic")
        playlist_episodic("playlist_episodic")
    }

    // Type of playlistType2, which describes the title layout with three codes. A single title,
    // episodic titles and non-episodic titles each map to one constant.
    @JsonClass(generateAdapter = false)
    enum class TitleStructure(val value: String) {
        @Json(name = "single_title_playlist")
        single_title_playlist("single_title_playlist"),
        @Json(name = "multi_title_episodic_playlist")
        multi_title_episodic_playlist("multi_title_episodic_playlist"),
        @Json(name = "multi_title_non_episodic_playlist")
        multi_title_non_episodic_playlist("multi_title_non_episodic_playlist")
    }
}

package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Video DTO for detail responses.
 * @param videoId The unique video identifier
 * @param isKids True for kids content
 * @param needsTitleTreatment True if consumer should render title text
 * @param isSilent True if content has no audio track
 * @param productionYear The production year
 * @param ancestorVideoIds List of ancestor video IDs (root to parent order)
 * @param alias URL name for the video
 * @param descriptionHtml The main description in HTML format
 * @param hasBurntInCaptions True if language tracks may contain captions burnt into the video
 * @param hasCaptions True if content has any captions/subtitles
 * @param taxonomies
 * @param hasPublicPerformanceRights True if the consumer has public performance rights
 * @param isFree True if video has no purchase cost
 * @param isRequestable True if the video can be requested
 * @param supplementalMaterial List of supplemental material
 * @param title The title as it appears in video players (unless needsTitleTreatment is true)
 * @param images
 * @param starRating
 * @param durationSeconds Runtime duration in seconds
 * @param mpaaRating MPAA rating certification for US content
 * @param ageRatingAria
 * @param ageRatingCountry Country origin of the age rating
 * @param ppuTickets Price in tickets
 * @param viewingWindowSeconds Viewing window in seconds
 * @param isPpSeries True if the video belongs to a pay-per-view series
 * @param tagline Catchy introduction line
 * @param captionLanguages List of available caption languages
 * @param ageRating
 * @param ageRatingIconSvg Channel SVG URI for the icon corresponding to the video age rating
 * @param ageRatingIconJpg Channel JPG URI for the icon corresponding to the video age rating
 * @param youtubeTrailerId YouTube video ID of the trailer, if any
 * @param warning Warning about content or potential inaccuracies
 */

data class VideoDto (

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

    @Json(name = "starRating")
    @Deprecated(message = "This property is deprecated.")
    val starRating: VideoRatingDto? = null,

    @Json(name = "durationSeconds")
    val durationSeconds: kotlin.Int? = null,

    @Json(name = "mpaaRating")
    @Deprecated(message = "This property is deprecated.")
    val mpaaRating: kotlin.String? = null,

    @Json(name = "ageRatingAria")
    val ageRatingAria: kotlin.String? = null,

    @Json(name = "ageRatingCountry")
    val ageRatingCountry: VideoDto.AgeRatingCountry? = null,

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
     * Country origin of the age rating
     *
     * Values: US,AU
     */
    @JsonClass(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String) {
        @Json(name = "US") US("US"),
        @Json(name = "AU") AU("AU"),
    }
}

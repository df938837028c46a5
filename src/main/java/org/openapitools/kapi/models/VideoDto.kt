package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Properties up to images have no default, so every constructor call must supply them. From
 * captionLanguages on, each property is nullable and defaults to null, so callers may omit it. The
 * generated equals compares every property, including list contents element by element.
 */
data class VideoDto (

    @PropertyNameAnnotation(name = "videoId")
    val videoId: kotlin.Int,

    @PropertyNameAnnotation(name = "isKids")
    val isKids: kotlin.Boolean,

    @PropertyNameAnnotation(name = "needsTitleTreatment")
    val needsTitleTreatment: kotlin.Boolean,

    @PropertyNameAnnotation(name = "isSilent")
    val isSilent: kotlin.Boolean,

    @PropertyNameAnnotation(name = "productionYear")
    val productionYear: kotlin.Int,

    @PropertyNameAnnotation(name = "ancestorVideoIds")
    val ancestorVideoIds: kotlin.collections.List<kotlin.Int>,

    @PropertyNameAnnotation(name = "alias")
    val alias: kotlin.String,

    @PropertyNameAnnotation(name = "descriptionHtml")
    val descriptionHtml: kotlin.String,

    @PropertyNameAnnotation(name = "hasBurntInCaptions")
    val hasBurntInCaptions: kotlin.Boolean,

    @PropertyNameAnnotation(name = "hasCaptions")
    val hasCaptions: kotlin.Boolean,

    @PropertyNameAnnotation(name = "taxonomies")
    val taxonomies: VideoTaxonomiesDto,

    @PropertyNameAnnotation(name = "hasPublicPerformanceRights")
    val hasPublicPerformanceRights: kotlin.Boolean,

    @PropertyNameAnnotation(name = "isFree")
    val isFree: kotlin.Boolean,

    @PropertyNameAnnotation(name = "isRequestable")
    val isRequestable: kotlin.Boolean,

    @PropertyNameAnnotation(name = "supplementalMaterial")
    val supplementalMaterial: kotlin.collections.List<SupplementalMaterialDto>,

    @PropertyNameAnnotation(name = "captionLabels")
    val captionLabels: kotlin.collections.List<CaptionLabelDto>,

    @PropertyNameAnnotation(name = "title")
    val title: kotlin.String,

    @PropertyNameAnnotation(name = "images")
    val images: VideoImagesDto,

    @PropertyNameAnnotation(name = "captionLanguages")
    val captionLanguages: kotlin.collections.List<kotlin.String>? = null,

    @PropertyNameAnnotation(name = "starRating")
    val starRating: VideoRatingDto? = null,

    @PropertyNameAnnotation(name = "durationSeconds")
    val durationSeconds: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "mpaaRating")
    val mpaaRating: kotlin.String? = null,

    @PropertyNameAnnotation(name = "ageRatingAria")
    val ageRatingAria: kotlin.String? = null,

    @PropertyNameAnnotation(name = "ageRatingCountry")
    val ageRatingCountry: VideoDto.AgeRatingCountry? = null,

    @PropertyNameAnnotation(name = "ppuTickets")
    val ppuTickets: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "viewingWindowSeconds")
    val viewingWindowSeconds: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "isPpSeries")
    val isPpSeries: kotlin.Boolean? = null,

    @PropertyNameAnnotation(name = "tagline")
    val tagline: kotlin.String? = null,

    @PropertyNameAnnotation(name = "ageRating")
    val ageRating: kotlin.String? = null,

    @PropertyNameAnnotation(name = "ageRatingIconSvg")
    val ageRatingIconSvg: kotlin.String? = null,

    @PropertyNameAnnotation(name = "ageRatingIconPng")
    val ageRatingIconPng: kotlin.String? = null,

    @PropertyNameAnnotation(name = "youtubeTrailerId")
    val youtubeTrailerId: kotlin.String? = null,

    @PropertyNameAnnotation(name = "warning")
    val warning: kotlin.String? = null,

    @PropertyNameAnnotation(name = "subtextLabels")
    val subtextLabels: kotlin.collections.List<SubtextLabelDto>? = null,

    @PropertyNameAnnotation(name = "audioTrackLabels")
    val audioTrackLabels: kotlin.collections.List<AudioTrackLabelDto>? = null

) {

    // Only US and AU are modeled, so ageRatingCountry can hold no other country code. The field
    // stays null when no country is set.
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String){
        /**
         * Each constant carries the same string twice, in its annotation name and in its
         * constructor value, so a new constant should use one identical code in both.
         */
        @PropertyNameAnnotation(name = "US")
        US("US"),
        @PropertyNameAnnotation(name = "AU")
        AU("AU");
    }
}

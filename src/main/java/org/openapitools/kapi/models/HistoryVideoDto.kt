package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Each constructor parameter carries its wire name in PropertyNameAnnotation, and every name here
 * equals the Kotlin name, so renaming a property keeps the wire name only if the annotation is
 * left alone. Parameters without a default must always be passed. The nullable ones default to
 * null, so callers may omit them. Being a data class, equality and copy cover every parameter,
 * including the nested lists and DTOs.
 */
data class HistoryVideoDto (
    @PropertyNameAnnotation(name = "videoId")
    val videoId: Int,

    @PropertyNameAnnotation(name = "isKids")
    val isKids: Boolean,

    @PropertyNameAnnotation(name = "needsTitleTreatment")
    val needsTitleTreatment: Boolean,

    @PropertyNameAnnotation(name = "isSilent")
    val isSilent: Boolean,

    @PropertyNameAnnotation(name = "productionYear")
    val productionYear: Int,

    @PropertyNameAnnotation(name = "ancestorVideoIds")
    val ancestorVideoIds: kotlin.collections.List<Int>,

    @PropertyNameAnnotation(name = "currentTimestampMs")
    val currentTimestampMs: Int,

    @PropertyNameAnnotation(name = "alias")
    val alias: String,

    @PropertyNameAnnotation(name = "descriptionHtml")
    val descriptionHtml: String,

    @PropertyNameAnnotation(name = "hasBurntInCaptions")
    val hasBurntInCaptions: Boolean,

    @PropertyNameAnnotation(name = "hasCaptions")
    val hasCaptions: Boolean,

    @PropertyNameAnnotation(name = "taxonomies")
    val taxonomies: VideoTaxonomiesDto,

    @PropertyNameAnnotation(name = "hasPublicPerformanceRights")
    val hasPublicPerformanceRights: Boolean,

    @PropertyNameAnnotation(name = "isFree")
    val isFree: Boolean,

    @PropertyNameAnnotation(name = "isRequestable")
    val isRequestable: Boolean,

    @PropertyNameAnnotation(name = "supplementalMaterial")
    val supplementalMaterial: kotlin.collections.List<SupplementalMaterialDto>,

    @PropertyNameAnnotation(name = "captionLabels")
    val captionLabels: kotlin.collections.List<CaptionLabelDto>,

    @PropertyNameAnnotation(name = "title")
    val title: String,

    @PropertyNameAnnotation(name = "images")
    val images: VideoImagesDto,

    @PropertyNameAnnotation(name = "captionLanguages")
    val captionLanguages: kotlin.collections.List<String>? = null,

    @PropertyNameAnnotation(name = "starRating")
    val starRating: VideoRatingDto? = null,

    @PropertyNameAnnotation(name = "durationSeconds")
    val durationSeconds: Int? = null,

    @PropertyNameAnnotation(name = "mpaaRating")
    val mpaaRating: String? = null,

    @PropertyNameAnnotation(name = "ageRatingAria")
    val ageRatingAria: String? = null,

    @PropertyNameAnnotation(name = "ageRatingCountry")
    val ageRatingCountry: HistoryVideoDto.AgeRatingCountry? = null,

    @PropertyNameAnnotation(name = "ppuTickets")
    val ppuTickets: Int? = null,

    @PropertyNameAnnotation(name = "viewingWindowSeconds")
    val viewingWindowSeconds: Int? = null,

    @PropertyNameAnnotation(name = "isPpSeries")
    val isPpSeries: Boolean? = null,

    @PropertyNameAnnotation(name = "creditTimeRemainingSeconds")
    val creditTimeRemainingSeconds: Int? = null,

    @PropertyNameAnnotation(name = "ticketTimeRemainingSeconds")
    val ticketTimeRemainingSeconds: Int? = null,

    @PropertyNameAnnotation(name = "tagline")
    val tagline: String? = null,

    @PropertyNameAnnotation(name = "ageRating")
    val ageRating: String? = null,

    @PropertyNameAnnotation(name = "ageRatingIconSvg")
    val ageRatingIconSvg: String? = null,

    @PropertyNameAnnotation(name = "ageRatingIconPng")
    val ageRatingIconPng: String? = null,

    @PropertyNameAnnotation(name = "youtubeTrailerId")
    val youtubeTrailerId: String? = null,

    @PropertyNameAnnotation(name = "warning")
    val warning: String? = null,

    @PropertyNameAnnotation(name = "subtextLabels")
    val subtextLabels: kotlin.collections.List<SubtextLabelDto>? = null,

    @PropertyNameAnnotation(name = "audioTrackLabels")
    val audioTrackLabels: kotlin.collections.List<AudioTrackLabelDto>? = null
) {
    // The country code is the only closed set of values in this model; every other rating field is
    // a free string.
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String) {
        /**
         * The annotation name and the value string match the constant name, and any added country
         * should keep all three identical.
         */
        @PropertyNameAnnotation(name = "US")
        US("US"),

        /**
         * The trailing comma lets a further constant be appended without touching this line.
         */
        @PropertyNameAnnotation(name = "AU")
        AU("AU"),
    }
}

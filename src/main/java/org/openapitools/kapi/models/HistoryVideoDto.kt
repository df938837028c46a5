package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Each constructor parameter carries its wire name in Json, and every name here
 * equals the Kotlin name, so renaming a property keeps the wire name only if the annotation is
 * left alone. Parameters without a default must always be passed. The nullable ones default to
 * null, so callers may omit them. Being a data class, equality and copy cover every parameter,
 * including the nested lists and DTOs.
 */
data class HistoryVideoDto (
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
    val ancestorVideoIds: kotlin.collections.List<Int>,

    @Json(name = "currentTimestampMs")
    val currentTimestampMs: Int,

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
    val supplementalMaterial: kotlin.collections.List<SupplementalMaterialDto>,

    @Json(name = "captionLabels")
    val captionLabels: kotlin.collections.List<CaptionLabelDto>,

    @Json(name = "title")
    val title: String,

    @Json(name = "images")
    val images: VideoImagesDto,

    @Json(name = "captionLanguages")
    val captionLanguages: kotlin.collections.List<String>? = null,

    @Json(name = "starRating")
    val starRating: VideoRatingDto? = null,

    @Json(name = "durationSeconds")
    val durationSeconds: Int? = null,

    @Json(name = "mpaaRating")
    val mpaaRating: String? = null,

    @Json(name = "ageRatingAria")
    val ageRatingAria: String? = null,

    @Json(name = "ageRatingCountry")
    val ageRatingCountry: HistoryVideoDto.AgeRatingCountry? = null,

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

    @Json(name = "ageRating")
    val ageRating: String? = null,

    @Json(name = "ageRatingIconSvg")
    val ageRatingIconSvg: String? = null,

    @Json(name = "ageRatingIconPng")
    val ageRatingIconPng: String? = null,

    @Json(name = "youtubeTrailerId")
    val youtubeTrailerId: String? = null,

    @Json(name = "warning")
    val warning: String? = null,

    @Json(name = "subtextLabels")
    val subtextLabels: kotlin.collections.List<SubtextLabelDto>? = null,

    @Json(name = "audioTrackLabels")
    val audioTrackLabels: kotlin.collections.List<AudioTrackLabelDto>? = null
) {
    // The country code is the only closed set of values in this model; every other rating field is
    // a free string.
    @JsonClass(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String) {
        /**
         * The annotation name and the value string match the constant name, and any added country
         * should keep all three identical.
         */
        @Json(name = "US")
        US("US"),

        /**
         * The trailing comma lets a further constant be appended without touching this line.
         */
        @Json(name = "AU")
        AU("AU"),
    }
}

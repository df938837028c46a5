/*
 * Describes one video record that Moshi reads from and writes to JSON, with nested DTOs for
 * taxonomies, images, ratings, captions and labels. Each constructor parameter is tied to its JSON
 * key by `@Json`. Parameters with no default are required. Nullable ones that default to null may
 * be left out of the JSON.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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

    @Json(name = "captionLabels")
    val captionLabels: kotlin.collections.List<CaptionLabelDto>,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "images")
    val images: VideoImagesDto,

    @Json(name = "captionLanguages")
    val captionLanguages: kotlin.collections.List<kotlin.String>? = null,

    @Json(name = "starRating")
    val starRating: VideoRatingDto? = null,

    @Json(name = "durationSeconds")
    val durationSeconds: kotlin.Int? = null,

    @Json(name = "mpaaRating")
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

    @Json(name = "ageRating")
    val ageRating: kotlin.String? = null,

    @Json(name = "ageRatingIconSvg")
    val ageRatingIconSvg: kotlin.String? = null,

    @Json(name = "ageRatingIconPng")
    val ageRatingIconPng: kotlin.String? = null,

    @Json(name = "youtubeTrailerId")
    val youtubeTrailerId: kotlin.String? = null,

    @Json(name = "warning")
    val warning: kotlin.String? = null,

    @Json(name = "subtextLabels")
    val subtextLabels: kotlin.collections.List<SubtextLabelDto>? = null,

    @Json(name = "audioTrackLabels")
    val audioTrackLabels: kotlin.collections.List<AudioTrackLabelDto>? = null

) {

    // With `generateAdapter = false`, no code-generated adapter is made for this enum. Moshi's
    // built-in enum handling matches each JSON string against the constants' `@Json` names, and an
    // unlisted country code causes a parsing error rather than null.
    @JsonClass(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String){
        @Json(name = "US")
        US("US"),
        /**
         * The semicolon closes the constant list, so members added after it go below.
         */
        @Json(name = "AU")
        AU("AU");
    }
}

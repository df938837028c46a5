/*
 * A Moshi-mapped data model for one collection record, with each property bound to its JSON key by
 * @Json. The first twenty properties have no defaults, so a CollectionDto can only be built when
 * all of them are supplied. Every property after them is nullable and defaults to null, so it can
 * be left out. The two nested enums limit the age-rating country and the collection type to fixed
 * string sets.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Properties are read-only vals, so copy() is the way to derive a changed instance. Equality and
 * hashCode compare all properties, including the lists and nested DTOs.
 */
data class CollectionDto (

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

    @Json(name = "itemCount")
    val itemCount: kotlin.Int,

    @Json(name = "collectionType")
    val collectionType: CollectionType,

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
    val ageRatingCountry: AgeRatingCountry? = null,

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

    // Moshi's standard enum handling matches JSON strings against the @Json names, so only "US"
    // and "AU" decode. Any other country string makes decoding fail rather than yield null.
    @JsonClass(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String) {
        @Json(name = "US")
        US("US"),
        @Json(name = "AU")
        AU("AU");
    }

    // The constants are spelled in lower case, so each Kotlin name, its @Json name and its value
    // are the same string. For example, episodic maps to "episodic" in all three places.
    @JsonClass(generateAdapter = false)
    enum class CollectionType(val value: kotlin.String) {
        @Json(name = "generic")
        generic("generic"),
        @Json(name = "serial")
        serial("serial"),
        @Json(name = "hierarchical")
        hierarchical("hierarchical"),
        @Json(name = "episodic")
        episodic("episodic");
    }

}

package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Parameters without a default must be passed on every construction. Those defaulting to null,
 * from captionLanguages on, may be left out. As a data class, equals, hashCode and copy cover
 * every one of these properties, and the lists are compared element by element.
 */
data class CollectionDto (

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

    @PropertyNameAnnotation(name = "itemCount")
    val itemCount: kotlin.Int,

    @PropertyNameAnnotation(name = "collectionType")
    val collectionType: CollectionType,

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
    val ageRatingCountry: AgeRatingCountry? = null,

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

    // Each constant's value and annotation name repeat the constant's own name. A new constant
    // needs all three spelled the same.
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String) {
        @PropertyNameAnnotation(name = "US")
        US("US"),
        @PropertyNameAnnotation(name = "AU")
        AU("AU");
    }

    // These constant names are lowercase and equal their value and annotation name: serial carries
    // "serial" in all three places. Keep that match when adding a constant.
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class CollectionType(val value: kotlin.String) {
        @PropertyNameAnnotation(name = "generic")
        generic("generic"),
        @PropertyNameAnnotation(name = "serial")
        serial("serial"),
        @PropertyNameAnnotation(name = "hierarchical")
        hierarchical("hierarchical"),
        @PropertyNameAnnotation(name = "episodic")
        episodic("episodic");
    }

}

/*
 * Describes one video collection for JSON mapping with Moshi, where each property's @Json
 * annotation gives its wire key. Nullable extras default to null, and two nested enums turn string
 * codes into constants for the collection type and the age-rating country.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first nineteen properties, from videoId through images, have no default and must be passed
 * to the constructor. Every later property is nullable and is null when left out of the call.
 */
data class CollectionDto(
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
    val ancestorVideoIds: List<Int>,
    @Json(name = "itemCount")
    val itemCount: Int,
    @Json(name = "collectionType")
    val collectionType: CollectionType,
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
    val supplementalMaterial: List<SupplementalMaterialDto>,
    @Json(name = "title")
    val title: String,
    @Json(name = "images")
    val images: VideoImagesDto,
    @Deprecated(message = "")
    @Json(name = "starRating")
    val starRating: VideoRatingDto? = null,
    @Json(name = "durationSeconds")
    val durationSeconds: Int? = null,
    @Deprecated(message = "")
    @Json(name = "mpaaRating")
    val mpaaRating: String? = null,
    @Json(name = "ageRatingAria")
    val ageRatingAria: String? = null,
    @Json(name = "ageRatingCountry")
    val ageRatingCountry: AgeRatingCountry? = null,
    @Json(name = "ppuTickets")
    val ppuTickets: Int? = null,
    @Json(name = "viewingWindowSeconds")
    val viewingWindowSeconds: Int? = null,
    @Json(name = "isPpSeries")
    val isPpSeries: Boolean? = null,
    @Json(name = "tagline")
    val tagline: String? = null,
    @Json(name = "captionLanguages")
    val captionLanguages: List<String>? = null,
    @Json(name = "ageRating")
    val ageRating: String? = null,
    @Json(name = "ageRatingIconSvg")
    val ageRatingIconSvg: String? = null,
    @Json(name = "ageRatingIconJpg")
    val ageRatingIconJpg: String? = null,
    @Json(name = "youtubeTrailerId")
    val youtubeTrailerId: String? = null,
    @Json(name = "warning")
    val warning: String? = null,
) {
    // With generateAdapter set to false, Moshi's built-in enum adapter handles this type and
    // matches each constant by its @Json name.
    @JsonClass(generateAdapter = false)
    enum class CollectionType(val value: kotlin.String){
        /**
         * Each constant's value repeats its JSON name, so value gives back the wire string; for
         * example, serial.value is "serial".
         */
        @Json(name = "generic") generic("generic"),
        @Json(name = "serial") serial("serial"),
        @Json(name = "hierarchical") hierarchical("hierarchical"),
        @Json(name = "episodic") episodic("episodic");
    }
    // A code other than these two, such as "GB", has no matching constant, and Moshi's enum
    // adapter rejects it when decoding.
    @JsonClass(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String){
        @Json(name = "US") US("US"),
        @Json(name = "AU") AU("AU");
    }
}

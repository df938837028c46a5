/*
 * Describes one video as a JSON record that Moshi reads and writes, with each property bound to
 * the key named in its @Json annotation. Properties without a default must be present in the JSON.
 * Nullable properties default to null when their key is absent. Taxonomies, images, star rating
 * and supplemental material use their own models, and the age-rating country is limited to the
 * nested enum.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class HistoryVideoDto(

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

    @Json(name = "currentTimestampMs")
    val currentTimestampMs: kotlin.Int,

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

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "starRating")
    val starRating: VideoRatingDto? = null,

    @Json(name = "durationSeconds")
    val durationSeconds: kotlin.Int? = null,

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "mpaaRating")
    val mpaaRating: kotlin.String? = null,

    @Json(name = "ageRatingAria")
    val ageRatingAria: kotlin.String? = null,

    @Json(name = "ageRatingCountry")
    val ageRatingCountry: HistoryVideoDto.AgeRatingCountry? = null,

    @Json(name = "ppuTickets")
    val ppuTickets: kotlin.Int? = null,

    @Json(name = "viewingWindowSeconds")
    val viewingWindowSeconds: kotlin.Int? = null,

    @Json(name = "isPpSeries")
    val isPpSeries: kotlin.Boolean? = null,

    @Json(name = "creditTimeRemainingSeconds")
    val creditTimeRemainingSeconds: kotlin.Int? = null,

    @Json(name = "ticketTimeRemainingSeconds")
    val ticketTimeRemainingSeconds: kotlin.Int? = null,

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
     * Values: US,AU
     */
    @JsonClass(generateAdapter = false)
    enum class AgeRatingCountry(val value: kotlin.String) {
        @Json(name = "US")
        US("US"),
        /**
         * value repeats the JSON name, so for AU both the serialized form and value are the string
         * AU.
         */
        @Json(name = "AU")
        AU("AU");
    }
}

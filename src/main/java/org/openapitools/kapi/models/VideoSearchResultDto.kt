/*
 * Carries a set of video search results: the matching reduced videos plus the filter options
 * offered for narrowing them.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Nothing here ties count to list.size. The caption-language and ticket option lists are nullable
 * and default to null, so code building this object can leave them out.
 */
data class VideoSearchResultDto (
    @Json(name = "termFilterOptions") val termFilterOptions: List<NameIdFilterDto>,
    @Json(name = "languageFilterOptions") val languageFilterOptions: List<NameFilterDto>,
    @Json(name = "pprFilterOptions") val pprFilterOptions: List<BooleanFilterDto>,
    @Json(name = "captionFilterOptions") val captionFilterOptions: List<BooleanFilterDto>,
    @Json(name = "audioDescriptionFilterOptions") val audioDescriptionFilterOptions: List<BooleanFilterDto>,
    @Json(name = "count") val count: Int,
    @Json(name = "list") val list: List<ReducedVideoDto>,
    @Json(name = "captionsLanguageFilterOptions") val captionsLanguageFilterOptions: List<NameCodeFilterDto>? = null,
    @Json(name = "ticketFilterOptions") val ticketFilterOptions: List<NumberFilterDto>? = null
)

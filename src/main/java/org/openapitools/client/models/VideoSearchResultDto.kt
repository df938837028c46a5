/*
 * Moshi-mapped JSON model of a video search response: a list of reduced videos, a count, and
 * separate filter option lists for terms, languages, flags, captions and tickets.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only the captions-language and ticket option lists are nullable with null defaults; every other
 * field is non-null with no default.
 */
data class VideoSearchResultDto (

    @Json(name = "termFilterOptions")
    val termFilterOptions: kotlin.collections.List<NameIdFilterDto>,

    @Json(name = "languageFilterOptions")
    val languageFilterOptions: kotlin.collections.List<NameFilterDto>,

    @Json(name = "pprFilterOptions")
    val pprFilterOptions: kotlin.collections.List<BooleanFilterDto>,

    @Json(name = "captionFilterOptions")
    val captionFilterOptions: kotlin.collections.List<BooleanFilterDto>,

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "list")
    val list: kotlin.collections.List<ReducedVideoDto>,

    @Json(name = "captionsLanguageFilterOptions")
    val captionsLanguageFilterOptions: kotlin.collections.List<NameCodeFilterDto>? = null,

    @Json(name = "ticketFilterOptions")
    val ticketFilterOptions: kotlin.collections.List<NumberFilterDto>? = null

)

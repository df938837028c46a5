package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * count is stored apart from list, so nothing here keeps them equal. The last two filters default
 * to null, and null differs from empty.
 */
data class VideoSearchResultDto (
    @PropertyNameAnnotation(name = "termFilterOptions") val termFilterOptions: List<NameIdFilterDto>,
    @PropertyNameAnnotation(name = "languageFilterOptions") val languageFilterOptions: List<NameFilterDto>,
    @PropertyNameAnnotation(name = "pprFilterOptions") val pprFilterOptions: List<BooleanFilterDto>,
    @PropertyNameAnnotation(name = "captionFilterOptions") val captionFilterOptions: List<BooleanFilterDto>,
    @PropertyNameAnnotation(name = "audioDescriptionFilterOptions") val audioDescriptionFilterOptions: List<BooleanFilterDto>,
    @PropertyNameAnnotation(name = "count") val count: Int,
    @PropertyNameAnnotation(name = "list") val list: List<ReducedVideoDto>,
    @PropertyNameAnnotation(name = "captionsLanguageFilterOptions") val captionsLanguageFilterOptions: List<NameCodeFilterDto>? = null,
    @PropertyNameAnnotation(name = "ticketFilterOptions") val ticketFilterOptions: List<NumberFilterDto>? = null
)

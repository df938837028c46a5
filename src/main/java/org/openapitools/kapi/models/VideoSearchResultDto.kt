package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * count is stored apart from list, so nothing here keeps them equal. The last two filters default
 * to null, and null differs from empty.
 */
data class VideoSearchResultDto (
    @PropertyNameAnnotation("termFilterOptions") val termFilterOptions: List<NameIdFilterDto>,
    @PropertyNameAnnotation("languageFilterOptions") val languageFilterOptions: List<NameFilterDto>,
    @PropertyNameAnnotation("pprFilterOptions") val pprFilterOptions: List<BooleanFilterDto>,
    @PropertyNameAnnotation("captionFilterOptions") val captionFilterOptions: List<BooleanFilterDto>,
    @PropertyNameAnnotation("audioDescriptionFilterOptions") val audioDescriptionFilterOptions: List<BooleanFilterDto>,
    @PropertyNameAnnotation("count") val count: Int,
    @PropertyNameAnnotation("list") val list: List<ReducedVideoDto>,
    @PropertyNameAnnotation("captionsLanguageFilterOptions") val captionsLanguageFilterOptions: List<NameCodeFilterDto>? = null,
    @PropertyNameAnnotation("ticketFilterOptions") val ticketFilterOptions: List<NumberFilterDto>? = null
)

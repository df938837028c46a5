package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The list is non-null, so an empty history is an empty list.
 */
public data class HistoryItemListDto(
    @PropertyNameAnnotation(name = "list")
    public val list: List<HistoryItemDto>
)

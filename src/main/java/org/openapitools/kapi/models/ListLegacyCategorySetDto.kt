package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * list is required; extraCategorySetList defaults to null, which is distinct from an empty list.
 */
data class ListLegacyCategorySetDto(
    @PropertyNameAnnotation(name = "list")
    val list: List<TermWithChildrenDto>,
    @PropertyNameAnnotation(name = "extraCategorySetList")
    val extraCategorySetList: List<ExtraCategorySetDto>? = null
)

package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The only field is a list of category sets, and it is required.
 */
data class ListCategorySetDto(
    @PropertyNameAnnotation(name = "list")
    val list: List<CategorySetDto>
)

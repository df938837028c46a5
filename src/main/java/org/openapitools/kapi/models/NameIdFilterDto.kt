package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * count, id and name are all required, with no default.
 */
data class NameIdFilterDto(
    @PropertyNameAnnotation(name = "count")
    val count: Int,
    @PropertyNameAnnotation(name = "id")
    val id: Int,
    @PropertyNameAnnotation(name = "name")
    val name: String,
)

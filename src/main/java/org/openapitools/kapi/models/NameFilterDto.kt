package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Both count and name are required; neither has a default.
 */
data class NameFilterDto(
    @PropertyNameAnnotation(name = "count")
    val count: Int,
    @PropertyNameAnnotation(name = "name")
    val name: String,
)

package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * count, code and name are all required, with no default.
 */
data class NameCodeFilterDto(
    @PropertyNameAnnotation(name = "count")
    val count: Int,
    @PropertyNameAnnotation(name = "code")
    val code: String,
    @PropertyNameAnnotation(name = "name")
    val name: String,
)

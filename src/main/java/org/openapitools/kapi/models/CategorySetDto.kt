package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * terms cannot be null, so an empty list stands for no terms.
 */
data class CategorySetDto (

    @PropertyNameAnnotation(name = "name")
    val name: String,

    @PropertyNameAnnotation(name = "terms")
    val terms: List<TermDto>

)

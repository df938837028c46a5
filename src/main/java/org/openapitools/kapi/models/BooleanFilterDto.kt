package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * count and value are both required; neither has a default.
 */
data class BooleanFilterDto (

    @PropertyNameAnnotation(name = "count")
    val count: kotlin.Int,

    @PropertyNameAnnotation(name = "value")
    val value: kotlin.Boolean

)

package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * A group nests whole ShelfDto entries; count is a separate number.
 */
data class ShelfGroupDto (

    @PropertyNameAnnotation(name = "count")
    val count: kotlin.Int,

    @PropertyNameAnnotation(name = "list")
    val list: kotlin.collections.List<ShelfDto>

)

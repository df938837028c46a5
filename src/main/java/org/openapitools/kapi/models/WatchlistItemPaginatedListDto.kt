package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Nothing ties count to list.size; both are read independently from the payload.
 */
data class WatchlistItemPaginatedListDto (

    @PropertyNameAnnotation(name = "count")
    val count: Int,

    @PropertyNameAnnotation(name = "list")
    val list: List<WatchlistItemDto>

)

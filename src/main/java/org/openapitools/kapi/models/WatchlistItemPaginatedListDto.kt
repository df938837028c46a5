/*
 * A page of watchlist items as Moshi reads it, with a count.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class WatchlistItemPaginatedListDto (

    @Json(name = "count")
    val count: Int,

    @Json(name = "list")
    val list: List<WatchlistItemDto>

)

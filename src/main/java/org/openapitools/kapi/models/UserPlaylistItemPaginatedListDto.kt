/*
 * One page of playlist items; nothing here ties count to the list's size.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class UserPlaylistItemPaginatedListDto (
    @Json(name = "count")
    val count: Int,
    @Json(name = "list")
    val list: List<UserPlaylistItemDto>
)

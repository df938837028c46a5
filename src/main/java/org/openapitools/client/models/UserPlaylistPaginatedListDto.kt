/*
 * Same count-plus-list shape as the item list, but holding UserPlaylistDto entries.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class UserPlaylistPaginatedListDto (
    @Json(name = "count")
    val count: kotlin.Int,
    @Json(name = "list")
    val list: kotlin.collections.List<UserPlaylistDto>,
)

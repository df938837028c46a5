/*
 * Moshi payload pairing an Int count with a list of UserPlaylistItemDto entries.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class UserPlaylistItemPaginatedListDto (
    @Json(name = "count")
    val count: kotlin.Int,
    @Json(name = "list")
    val list: kotlin.collections.List<UserPlaylistItemDto>,
)

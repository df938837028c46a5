package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * count is a separate field from list, so it need not equal list.size.
 */
data class UserPlaylistItemPaginatedListDto (
    @PropertyNameAnnotation(name = "count")
    val count: Int,
    @PropertyNameAnnotation(name = "list")
    val list: List<UserPlaylistItemDto>
)

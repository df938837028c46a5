/*
 * Moshi-mapped group of shelves: a required count plus the required ShelfDto list.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ShelfGroupDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "list")
    val list: kotlin.collections.List<ShelfDto>

)

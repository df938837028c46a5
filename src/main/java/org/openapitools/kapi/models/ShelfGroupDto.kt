/*
 * Moshi model of a group of shelves with its count.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ShelfGroupDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "list")
    val list: kotlin.collections.List<ShelfDto>

)

/*
 * Pairs a numeric itemId with one VideoPolymorphDto, mapped by Moshi.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class WatchlistItemDto (

    @Json(name = "itemId")
    val itemId: Int,

    @Json(name = "video")
    val video: VideoPolymorphDto

)

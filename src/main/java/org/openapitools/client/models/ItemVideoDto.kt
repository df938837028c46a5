/*
 * Links an item id to a video id; both are required Ints.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ItemVideoDto (

    @Json(name = "itemId")
    val itemId: kotlin.Int,

    @Json(name = "videoId")
    val videoId: kotlin.Int

)

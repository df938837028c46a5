/*
 * Moshi JSON shape of four required fields: clip start and end as whole seconds, plus a title and
 * description.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json


data class UpdateUserPlaylistItemDto (

    @Json(name = "clipStartSeconds")
    val clipStartSeconds: kotlin.Int,

    @Json(name = "clipEndSeconds")
    val clipEndSeconds: kotlin.Int,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "description")
    val description: kotlin.String
)

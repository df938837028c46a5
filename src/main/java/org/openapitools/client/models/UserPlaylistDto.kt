/*
 * Moshi JSON shape pairing a required integer playlistId with a required title.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json


data class UserPlaylistDto (

    @Json(name = "playlistId")
    val playlistId: kotlin.Int,

    @Json(name = "title")
    val title: kotlin.String
)

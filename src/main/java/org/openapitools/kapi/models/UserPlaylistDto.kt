/*
 * Moshi model of one user playlist, keyed by its JSON field names.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class UserPlaylistDto (
    @Json(name = "playlistId")
    val playlistId: Int,
    @Json(name = "title")
    val title: String
)

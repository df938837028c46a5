/*
 * Request body whose only field is a required title string.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreateUserPlaylistDto (
    @Json(name = "title")
    val title: kotlin.String
)

/*
 * Moshi-mapped body that names a new user playlist by its required title.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CreateUserPlaylistDto (

    @Json(name = "title")
    val title: kotlin.String

)

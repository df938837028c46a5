/*
 * Carries a filter option's id, name and count, all required, mapped to JSON keys by Moshi.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class NameIdFilterDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "id")
    val id: kotlin.Int,

    @Json(name = "name")
    val name: kotlin.String

)

/*
 * One filter choice keyed by an integer id, with its name and count.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class NameIdFilterDto(
    @Json(name = "count")
    val count: Int,
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
)

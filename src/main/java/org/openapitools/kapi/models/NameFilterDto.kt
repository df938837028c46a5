/*
 * One filter choice holding just a name and its count, both required.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class NameFilterDto(
    @Json(name = "count")
    val count: Int,
    @Json(name = "name")
    val name: String,
)

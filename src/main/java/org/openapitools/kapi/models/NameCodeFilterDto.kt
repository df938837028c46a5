/*
 * One filter choice with its count, code and name, each required when decoding.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class NameCodeFilterDto(
    @Json(name = "count")
    val count: Int,
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: String,
)

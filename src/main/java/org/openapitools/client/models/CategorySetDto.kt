/*
 * Names a set of TermDto entries; both the name and the terms list are required.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CategorySetDto(
    @Json(name = "name") val name: String,
    @Json(name = "terms") val terms: List<TermDto>
)

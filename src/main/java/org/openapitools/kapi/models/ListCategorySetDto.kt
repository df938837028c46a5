/*
 * Wraps a required list of category sets under the JSON key list.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ListCategorySetDto(
    @Json(name = "list")
    val list: List<CategorySetDto>
)

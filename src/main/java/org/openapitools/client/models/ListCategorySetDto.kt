/*
 * Wraps a required list of CategorySetDto under the JSON key list.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ListCategorySetDto (

    @Json(name = "list")
    val list: kotlin.collections.List<CategorySetDto>

)

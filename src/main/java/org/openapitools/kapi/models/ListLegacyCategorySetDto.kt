/*
 * Wraps legacy term trees under list, while extraCategorySetList is optional and defaults to null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ListLegacyCategorySetDto(
    @Json(name = "list")
    val list: List<TermWithChildrenDto>,
    @Json(name = "extraCategorySetList")
    val extraCategorySetList: List<ExtraCategorySetDto>? = null
)

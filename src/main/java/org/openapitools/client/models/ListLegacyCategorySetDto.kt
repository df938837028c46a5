/*
 * Carries a required list of TermWithChildrenDto under the key list, plus an optional
 * extraCategorySetList that defaults to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ListLegacyCategorySetDto (

    @Json(name = "list")
    val list: kotlin.collections.List<TermWithChildrenDto>,

    @Json(name = "extraCategorySetList")
    val extraCategorySetList: kotlin.collections.List<ExtraCategorySetDto>? = null

)

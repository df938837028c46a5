package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * count is kept as sent; nothing here ties it to list.size.
 */
data class TermSearchResultDto (

    @Json("count")
    val count: kotlin.Int,

    @Json("list")
    val list: kotlin.collections.List<TermSearchResultItemDto>

)

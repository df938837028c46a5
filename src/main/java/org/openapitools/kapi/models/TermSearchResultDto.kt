/*
 * Pairs a count with a list of result items; nothing here checks that they agree.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class TermSearchResultDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "list")
    val list: kotlin.collections.List<TermSearchResultItemDto>

)

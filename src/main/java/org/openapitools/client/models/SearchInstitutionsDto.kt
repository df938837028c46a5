/*
 * Holds an institution search result, and Moshi requires both count and list in the JSON.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class SearchInstitutionsDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "list")
    val list: kotlin.collections.List<InstitutionDto>

)

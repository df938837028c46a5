/*
 * Carries a count beside the item list, and nothing here ties count to the list size.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class MissingInstitutionListDto (

    @Json(name = "count")
    val count: Int,

    @Json(name = "list")
    val list: List<MissingInstitutionItemDto>
)

/*
 * Pairs a count with missing institution items; nothing here checks count against list size.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class MissingInstitutionListDto(
    @Json(name = "count")
    val count: Int,
    @Json(name = "list")
    val list: List<MissingInstitutionItemDto>,
)

/*
 * Moshi model pairing an institution search count with the matching institutions.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class SearchInstitutionsDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "list")
    val list: kotlin.collections.List<InstitutionDto>

)

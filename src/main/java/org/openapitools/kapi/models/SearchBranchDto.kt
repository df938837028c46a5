/*
 * Moshi model of a branch search result: a count, matching libraries and optional location
 * suggestions.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class SearchBranchDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "list")
    val list: kotlin.collections.List<LibraryDto>,

    @Json(name = "locations")
    val locations: kotlin.collections.List<LocationSuggestionDto>? = null

)

/*
 * Holds a library search result. Moshi requires count and list, while locations may be absent and
 * is then null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class SearchBranchDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "list")
    val list: kotlin.collections.List<LibraryDto>,

    @Json(name = "locations")
    val locations: kotlin.collections.List<LocationSuggestionDto>? = null

)

package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * count is kept apart from list; nothing here makes them equal.
 */
data class SearchBranchDto (

    @PropertyNameAnnotation(name = "count")
    val count: kotlin.Int,

    @PropertyNameAnnotation(name = "list")
    val list: kotlin.collections.List<LibraryDto>,

    @PropertyNameAnnotation(name = "locations")
    val locations: kotlin.collections.List<LocationSuggestionDto>? = null

)

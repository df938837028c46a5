/*
 * JSON model of a named set that holds a list of TermDto entries.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CategorySetDto (

    @Json(name = "name")
    val name: String,

    @Json(name = "terms")
    val terms: List<TermDto>

)

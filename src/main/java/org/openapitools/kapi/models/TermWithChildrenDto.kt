/*
 * A term whose children are plain TermDto items, so nesting goes one level deep. The list defaults
 * to null when it is missing.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class TermWithChildrenDto (

    @Json(name = "termId")
    val termId: kotlin.Int,

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "children")
    val children: kotlin.collections.List<TermDto>? = null

)

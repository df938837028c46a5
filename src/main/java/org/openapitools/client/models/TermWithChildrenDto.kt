/*
 * Holds a term id and name, plus an optional children list that defaults to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json


data class TermWithChildrenDto (

    @Json(name = "termId")
    val termId: kotlin.Int,

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "children")
    val children: kotlin.collections.List<TermDto>? = null

)

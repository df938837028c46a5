/*
 * Pairs a required numeric term id with its name for JSON mapping.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class TermDto (

    @Json(name = "termId")
    val termId: kotlin.Int,

    @Json(name = "name")
    val name: kotlin.String

)

/*
 * Carries a term's integer id, name and vocabulary string, all required and non-null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json


data class TermSearchResultItemDto (

    @Json(name = "termId")
    val termId: kotlin.Int,

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "vocabulary")
    val vocabulary: kotlin.String

)

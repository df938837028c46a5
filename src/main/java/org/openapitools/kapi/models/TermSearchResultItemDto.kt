/*
 * One search hit with term id, name and vocabulary, all required when parsing JSON.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class TermSearchResultItemDto (

    @Json(name = "termId")
    val termId: kotlin.Int,

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "vocabulary")
    val vocabulary: kotlin.String

)

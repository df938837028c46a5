package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * vocabulary is a plain string, so any value decodes without an enum check.
 */
data class TermSearchResultItemDto (

    @Json("termId")
    val termId: kotlin.Int,

    @Json("name")
    val name: kotlin.String,

    @Json("vocabulary")
    val vocabulary: kotlin.String

)

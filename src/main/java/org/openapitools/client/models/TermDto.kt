/*
 * Moshi-mapped term with a required integer termId and a required name.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class TermDto (

    @Json(name = "termId")
    val termId: kotlin.Int,

    @Json(name = "name")
    val name: kotlin.String

)
